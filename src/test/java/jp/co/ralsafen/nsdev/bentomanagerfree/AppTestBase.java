package jp.co.ralsafen.nsdev.bentomanagerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.widget.ListAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList;

/**
 * Starts screens the way the app does and drives them through their menus, rows and dialogs.
 * Static app state outlives a Robolectric test, so each test starts from a fresh one, as a new
 * process would.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    @Before
    public void freshProcess() {
        PgCommon.PgInfo = new PgCommon.PgInfoC();
        nsdev_SettingList.argumentList.clear();
    }

    /** Starts the launcher activity, as the user does. */
    protected static MainActivity startMain() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** Starts the activity that the given activity asked for last. */
    protected static <T extends Activity> T startNext(Activity from, Class<T> expected) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("no activity was started", intent);
        if (!expected.getName().equals(intent.getComponent().getClassName())) {
            fail("started " + intent.getComponent().getClassName() + ", not " + expected.getName());
        }
        return Robolectric.buildActivity(expected, intent).setup().get();
    }

    /** Ends a child screen and hands its result to the parent, as the system does. */
    protected static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(),
                shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
        idle();
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Chooses an options-menu item, as the menu key would. */
    protected static void menu(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
        idle();
    }

    /** Chooses items in the menu dialogs now showing (a submenu opens a further dialog). */
    protected static void pick(int... itemIds) {
        for (int itemId : itemIds) {
            ListView list = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            int position = menuIds().indexOf(itemId);
            if (position < 0) {
                fail("the menu has no item " + RuntimeEnvironment.getApplication().getResources().getResourceEntryName(itemId));
            }
            list.performItemClick(list.getChildAt(position), position, position);
        }
        idle();
    }

    /** The ids of the items of the menu dialog now showing. */
    protected static List<Integer> menuIds() {
        idle();
        ListAdapter adapter = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            ids.add(((MenuItem) adapter.getItem(i)).getItemId());
        }
        return ids;
    }

    /** The item of the menu dialog now showing that has this id. */
    protected static MenuItem menuItem(int itemId) {
        ListAdapter adapter = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().getAdapter();
        return (MenuItem) adapter.getItem(menuIds().indexOf(itemId));
    }

    /** Opens the screen's menu with its menu button and returns the ids of its items. */
    protected static List<Integer> openMenu(Activity activity) {
        activity.findViewById(R.id.btn_menu).performClick();
        return menuIds();
    }

    /** Opens the screen's menu with its menu button, then chooses the items. */
    protected static void menuButton(Activity activity, int... itemIds) {
        openMenu(activity);
        pick(itemIds);
    }

    /** Long-presses a row, then chooses the items of its context menu. */
    protected static void longPress(ListView list, int position, int... itemIds) {
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(position), position, position);
        pick(itemIds);
    }

    /** Taps a row at a fraction of its width, for screens whose rows have tap zones. */
    protected static void tap(ListView list, int position, float xFraction) {
        long now = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, list.getWidth() * xFraction, 1, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_CANCEL, list.getWidth() * xFraction, 1, 0));
        list.performItemClick(list.getChildAt(position), position, position);
        idle();
    }

    /** Presses a button of the latest dialog (an AlertDialog.BUTTON_* value). */
    protected static void dialogButton(int which) {
        idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(which).performClick();
        idle();
    }

    /** What the screen shows, one line per label and per list row. */
    protected static String screen(Activity activity) {
        idle();
        return ScreenText.of(activity.getWindow().getDecorView());
    }

    /** Every row of the screen's bento or shop list as its adapter draws it, cells joined by " | ". */
    protected static List<String> rows(Activity activity) {
        ListView list = activity.findViewById(R.id.listview_bento);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            rows.add(ScreenText.of(adapter.getView(i, null, list)).replaceAll("\n$", "").replace("\n", " | "));
        }
        return rows;
    }

    /** The text handed to the share chooser that the screen started last. */
    protected static String sharedText(Activity activity) {
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        return send.getStringExtra(Intent.EXTRA_TEXT);
    }

    /** What a new process would load from storage; the screens' own state is left alone. */
    protected static PgCommon.PgInfoC stored() {
        PgCommon.PgInfoC live = PgCommon.PgInfo;
        PgCommon.PgInfo = new PgCommon.PgInfoC();
        try {
            PgCommon.load_preferences(RuntimeEnvironment.getApplication());
            return PgCommon.PgInfo;
        } finally {
            PgCommon.PgInfo = live;
        }
    }
}
