/*
 * Checks the parts every screen shares: the app name in the title bar, the menu button, the help
 * submenu, the startup message dialog, ad banners, the interstitial on leaving the option screen,
 * and ad hiding. A reflection test also checks the app's and the settings library's R fields
 * against the ids that resources resolve by name. Preferences written during a test stay for that
 * test's later starts; this is how the startup-message check sees its checkbox choice on the next
 * start.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList_Activity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenActivity;

/** Title bar and menu button, help menu, startup message, ads. */
public class CommonTest extends AppTestBase {

    private static MemberListActivity openMembers(MainActivity main) {
        // Taps event row 0 at 90% of its width, where the test expects the member list to open.
        tap(main.findViewById(R.id.listview_event), 0, 0.9f);
        return startNext(main, MemberListActivity.class);
    }

    private static AdView banner(Activity activity, int containerId) {
        LinearLayout container = activity.findViewById(containerId);
        // Returns null for an empty container, which the ad-hiding test uses to mean no banner was
        // added.
        return container.getChildCount() == 0 ? null : (AdView) container.getChildAt(0);
    }

    @Test
    public void titleBarShowsTheAppNameAndTheMenuButtonOpensTheScreensMenu() {
        MainActivity main = startMain();
        MemberListActivity members = openMembers(main);
        for (Activity screen : new Activity[] {main, members}) {
            assertEquals(screen.getString(R.string.app_name),
                    ((TextView) screen.findViewById(R.id.tv_appname)).getText().toString());
        }
        // The member screen's menu button offers the add-member item, which starts the member
        // editor.
        menuButton(members, R.id.menu_member_add);
        assertEquals(MemberEditActivity.class.getName(),
                shadowOf(members).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void helpMenuOpensHelpVideoVersionStoreAndAdHidingAndEndsTheScreen() {
        MainActivity main = startMain();
        menuButton(main, R.id.menu_main_help, R.id.menu_help);
        HelpActivity help = startNext(main, HelpActivity.class);
        // The help screen's own menu button ends it.
        help.findViewById(R.id.btn_menu).performClick();
        assertTrue(help.isFinishing());

        menuButton(main, R.id.menu_main_help, R.id.menu_video_explanatory);
        Intent video = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, video.getAction());
        assertEquals(main.getString(R.string.Help_Movie), video.getDataString());

        menuButton(main, R.id.menu_main_help, R.id.menu_apps_googleplay);
        // The store item opens the app's store page by its package name.
        assertEquals("market://details?id=" + main.getPackageName(),
                shadowOf(main).getNextStartedActivity().getDataString());

        menuButton(main, R.id.menu_main_help, R.id.menu_AdHidden);
        assertEquals(AdmobHiddenActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        menuButton(main, R.id.menu_main_help, R.id.menu_verinfo);
        String version = screen(((AlertDialog) ShadowDialog.getLatestDialog()));
        // Passes if the version dialog's text contains both the app name and "1.4.2". The text is
        // passed as the assertion message so a failure shows it.
        assertTrue(version, version.contains(main.getString(R.string.app_name)) && version.contains("1.4.2"));

        MemberListActivity members = openMembers(main);
        // The return item ends the member screen, and the end item ends the main screen.
        menuButton(members, R.id.menu_main_help, R.id.menu_ret);
        assertTrue(members.isFinishing());
        menuButton(main, R.id.menu_main_help, R.id.menu_end);
        assertTrue(main.isFinishing());
    }

    private static String screen(AlertDialog dialog) {
        return ScreenText.of(dialog.getWindow().getDecorView());
    }

    @Test
    public void startupMessageOpensAdHidingAndCanBeTurnedOff() {
        MainActivity main = startMain();
        // A fresh start shows the startup message, and its positive button opens the ad-hiding
        // screen.
        AlertDialog message = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(message.isShowing());
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(AdmobHiddenActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Clears the record of shown dialogs, so the next getLatestDialog returns only a dialog
        // from the next start.
        ShadowDialog.reset();
        startMain();
        AlertDialog again = (AlertDialog) ShadowDialog.getLatestDialog();
        // Checking the dialog's checkbox and pressing the negative button stops the message on
        // later starts, which the third start confirms.
        checkBoxOf(again.getWindow().getDecorView()).setChecked(true);
        dialogButton(AlertDialog.BUTTON_NEGATIVE);

        ShadowDialog.reset();
        startMain();
        assertNull(ShadowDialog.getLatestDialog());
    }

    private static CheckBox checkBoxOf(View view) {
        // Depth-first search that returns the first CheckBox in child order, or null if the tree
        // has none.
        if (view instanceof CheckBox) {
            return (CheckBox) view;
        }
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                CheckBox found = checkBoxOf(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void everyScreenHasItsBannerAndTheAdHidingScreenHidesNothing() {
        MainActivity main = startMain();
        AdView mainBanner = banner(main, R.id.lladView1);
        assertEquals(AdSize.BANNER, mainBanner.getAdSize());
        // Each screen uses its own ad unit string: the main screen uses admob_id_1 and the member
        // list uses admob_id_4.
        assertEquals(main.getString(R.string.admob_id_1), mainBanner.getAdUnitId());
        assertEquals(main.getString(R.string.admob_id_4), banner(openMembers(main), R.id.lladView1).getAdUnitId());

        menuButton(main, R.id.menu_main_help, R.id.menu_help);
        HelpActivity help = startNext(main, HelpActivity.class);
        assertEquals(AdSize.MEDIUM_RECTANGLE, banner(help, R.id.lladViewHelp).getAdSize());

        menuButton(main, R.id.menu_main_help, R.id.menu_AdHidden);
        // Runs the ad-hiding screen through its whole lifecycle without doing anything on it. The
        // main screen's next start must still show a banner.
        Robolectric.buildActivity(AdmobHiddenActivity.class, shadowOf(main).getNextStartedActivity()).setup().pause().stop().destroy();
        assertNotNull(banner(startMain(), R.id.lladView1));
    }

    @Test
    public void leavingTheOptionScreenShowsAnInterstitialEverySecondTime() {
        MemberListActivity members = openMembers(startMain());
        int interstitials = 0;
        // Leaves the option screen twice, counting the rounds where the first argument carries an
        // interstitial. Exactly one of the two must.
        for (int i = 0; i < 2; i++) {
            menuButton(members, R.id.menu_option);
            nsdev_SettingList_Activity option = startNext(members, nsdev_SettingList_Activity.class);
            if (nsdev_SettingList.argumentList.get(0).obj_InterstitialAd != null) {
                interstitials++;
            }
            option.findViewById(jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.btn_return).performClick();
            assertTrue(option.isFinishing());
        }
        assertEquals(1, interstitials);
    }

    @Test
    public void adRowsOfTheOptionScreenShowTheirBannerContainer() {
        MemberListActivity members = openMembers(startMain());
        // Opens the option screen with ad info attached, calling the menu helper directly instead
        // of going through the menu.
        PgCommonMenu.setMenu_Option(members, members, PgCommonAds.getAdsAddInfo(members, members), true, false);
        nsdev_SettingList_Activity option = startNext(members, nsdev_SettingList_Activity.class);
        androidx.recyclerview.widget.RecyclerView list = option.findViewById(
                jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.recycler_view);
        // The RecyclerView creates no row views until it is measured and laid out, so a fixed 320
        // by 800 size is applied first.
        list.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 320, 800);

        // Two rows are expected, and exactly one of them is the ad card, holding an AdView as its
        // first child.
        assertEquals(2, list.getChildCount());
        int adRows = 0;
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (row.getId() == R.id.ad_card_view) {
                assertTrue(((LinearLayout) row).getChildAt(0) instanceof AdView);
                adRows++;
            }
        }
        assertEquals(1, adRows);
    }

    @Test
    public void noAdsWhileAdsAreHidden() {
        MainActivity main = startMain();
        // Sets lAdHiddenUntil one minute ahead in the nsdev_AdView preferences. The member screen
        // opened next must add no banner and hide its container.
        main.getSharedPreferences("nsdev_AdView", Activity.MODE_PRIVATE).edit()
                .putLong("lAdHiddenUntil", System.currentTimeMillis() + 60_000).commit();
        MemberListActivity members = openMembers(main);
        assertNull(banner(members, R.id.lladView1));
        assertEquals(View.GONE, members.findViewById(R.id.lladView1).getVisibility());
        for (int i = 0; i < 2; i++) {
            menuButton(members, R.id.menu_option);
            // Ads stay off in the option arguments every time the menu is opened while hiding is
            // in effect.
            assertNull(nsdev_SettingList.argumentList.get(0).stateInfo);
            assertFalse(nsdev_SettingList.argumentList.get(0).bAds);
        }
    }

    @Test
    public void everyDefinedResourceHasTheIdThatRJavaGivesIt() throws Exception {
        android.content.res.Resources resources = startMain().getResources();
        int checked = 0;
        // Goes through every nested type of both R classes. Each field that resolves by name and
        // type in the app package must hold the same int as the resolved id.
        for (Class<?> r : new Class<?>[] {R.class, jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.class}) {
            for (Class<?> type : r.getDeclaredClasses()) {
                for (java.lang.reflect.Field field : type.getDeclaredFields()) {
                    int defined = resources.getIdentifier(field.getName(), type.getSimpleName(),
                            "jp.co.ralsafen.nsdev.bentomanagerfree");
                    if (defined != 0) {
                        assertEquals(type.getSimpleName() + "/" + field.getName(), field.getInt(null), defined);
                        checked++;
                    }
                }
            }
        }
        // Requires more than 400 matches, so the test cannot pass because nothing resolved.
        assertTrue(checked > 400);
    }
}
