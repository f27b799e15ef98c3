/*
 * Drives the event list on the main screen and the event editor through the app's own screens and
 * menus, then checks the adapter, toasts, shared preferences and PgCommon's in-memory event data.
 * Each test starts the main screen fresh. Some tests call freshProcess before starting it again,
 * to show that what was shown or stored comes back after a restart. Adds go through the editor
 * opened from the options menu, row actions go through long-press menus and confirmation dialogs,
 * and taps pick a part of a row by a fraction across it.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/** The event list and the event editor. */
public class EventsTest extends AppTestBase {

    private static ListView events(MainActivity main) {
        return main.findViewById(R.id.listview_event);
    }

    private static String eventName(MainActivity main, int row) {
        // Reads the name from the adapter's item rather than from a drawn row, so the row need not
        // be on screen.
        return ((InflaterEventData) events(main).getAdapter().getItem(row)).get_Event_Name();
    }

    /** Adds an event named name through the editor, as menu_event_add does. */
    private static void addEvent(MainActivity main, String name) {
        menu(main, R.id.menu_event_add);
        EventEditActivity edit = startNext(main, EventEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_Event_Name)).setText(name);
        edit.findViewById(R.id.btn_OK).performClick();
        returnTo(main, edit);
    }

    @Test
    public void firstStartShowsTheSampleEventAndDefaultShopAndBothSurviveARestart() {
        MainActivity main = startMain();
        String shown = screen(main);
        // The "(1)" is the event count: on first start only the sample event exists.
        assertTrue(shown, shown.contains(main.getString(R.string.layout_event_list_title) + "(1)"));
        assertTrue(shown, shown.contains(main.getString(R.string.sample_event_name) + " | "
                + main.getString(R.string.sample_event_location) + " | "));
        // Each entry of the bentoya1 array has the form "name,price" and is compared with the
        // default shop's first bento, so the default shop is built from that array in order.
        String[] bentoya1 = main.getResources().getStringArray(R.array.bentoya1);
        PgCommon.BentoShop_Info shop = PgCommon.PgInfo.bentoShopInfoArrayList.get(0);
        assertEquals(bentoya1.length, shop.bentoInfoArrayList.size());
        assertEquals(bentoya1[0], shop.bentoInfoArrayList.get(0).str_Bento_Name + ","
                + shop.bentoInfoArrayList.get(0).int_Bento_Price);

        // After a simulated restart the screen text must match exactly and the bento count must
        // still equal the array length, so loading stored data must not add the defaults a second
        // time.
        freshProcess();
        MainActivity restarted = startMain();
        assertEquals(shown, screen(restarted));
        assertEquals(bentoya1.length, PgCommon.PgInfo.bentoShopInfoArrayList.get(0).bentoInfoArrayList.size());
    }

    @Test
    public void addEventPutsItOnTopAndCancelAddsNothing() {
        MainActivity main = startMain();
        // A new event goes to row 0, above the sample, so the count goes from 1 to 2.
        addEvent(main, "Picnic");
        assertEquals(2, events(main).getAdapter().getCount());
        assertEquals("Picnic", eventName(main, 0));

        menu(main, R.id.menu_event_add);
        EventEditActivity edit = startNext(main, EventEditActivity.class);
        ((EditText) edit.findViewById(R.id.et_Event_Name)).setText("Never");
        // Cancel discards the typed name, so the count stays 2.
        edit.findViewById(R.id.btn_Cancel).performClick();
        returnTo(main, edit);
        assertEquals(2, events(main).getAdapter().getCount());
    }

    @Test
    public void editEventFromTheLeftThirdOfItsRow() {
        MainActivity main = startMain();
        // 0.1 of the row falls in its left third, which opens the editor for that row rather than
        // the member list.
        tap(events(main), 0, 0.1f);
        EventEditActivity edit = startNext(main, EventEditActivity.class);
        assertEquals(main.getString(R.string.sample_event_name),
                ((EditText) edit.findViewById(R.id.et_Event_Name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_Event_Name)).setText("Renamed");
        ((EditText) edit.findViewById(R.id.et_Event_Location)).setText("Gym");
        edit.findViewById(R.id.btn_OK).performClick();
        returnTo(main, edit);

        // Row text is name, location and a trailing " | ", so the new name and location must show
        // together.
        assertTrue(screen(main).contains("Renamed | Gym | "));
        assertEquals(1, events(main).getAdapter().getCount());
    }

    @Test
    public void copyDeleteAndMoveEventsFromTheRowMenu() {
        MainActivity main = startMain();
        String sample = eventName(main, 0);
        // The copy goes to row 0, named with the str_CopyOf text plus a space, and takes the
        // sample's two members along.
        longPress(events(main), 0, R.id.menu_event_copy);
        assertEquals(main.getString(R.string.str_CopyOf) + " " + sample, eventName(main, 0));
        assertEquals(2, PgCommon.PgInfo.eventInfo.get(0).memberInfoArrayList.size());

        // The copy is at 0 and the sample at 1. Moving row 0 to the bottom brings the sample to
        // the top, and moving row 1 up then puts the copy back on top.
        longPress(events(main), 0, R.id.menu_event_move, R.id.menu_event_move_bottom);
        assertEquals(sample, eventName(main, 0));
        longPress(events(main), 1, R.id.menu_event_move, R.id.menu_event_move_up);
        assertNotEquals(sample, eventName(main, 0));

        // Delete acts only after the dialog's positive button; then the toast shows and the copy
        // in row 0 goes, leaving the sample.
        longPress(events(main), 0, R.id.menu_event_delete);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(main.getString(R.string.msg_deleted), ShadowToast.getTextOfLatestToast());
        assertEquals(1, events(main).getAdapter().getCount());
        assertEquals(sample, eventName(main, 0));
    }

    @Test
    public void anEventOpensItsMembersAndTotals() {
        MainActivity main = startMain();
        // 0.5 of the row opens the member list, and the two long-press totals open their own
        // screens; each must carry event_id 0 for the first row.
        tap(events(main), 0, 0.5f);
        assertOpened(main, MemberListActivity.class);
        longPress(events(main), 0, R.id.menu_event_bento_total);
        assertOpened(main, BentoGroupListActivity.class);
        longPress(events(main), 0, R.id.menu_event_group_total);
        assertOpened(main, GroupListActivity.class);
    }

    private static void assertOpened(MainActivity main, Class<?> screen) {
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        // The default of -1 makes a missing extra fail instead of passing as 0.
        assertEquals(0, intent.getIntExtra("event_id", -1));
    }

    @Test
    public void storedNamesAreEncryptedAndStaleSlotsAreRemoved() {
        MainActivity main = startMain();
        addEvent(main, "Picnic");
        // Slots follow list position: slot 0 holds the new top event and slot 1 the sample, whose
        // member keys are built from its stored head value and the member index.
        SharedPreferences prefs = PgCommon.prefShared;
        String stored = prefs.getString("str_Event_Name0", "");
        // The stored name must not contain the plain text, yet must decode back with NSDevDecrypt.
        assertFalse(stored.contains("Picnic"));
        assertEquals("Picnic", NSDevCrypto.NSDevDecrypt(null, stored));
        String head = prefs.getString("str_Event_Member_Head1", "");
        assertTrue(prefs.contains("str_Member_Name_" + head + "_1"));

        // Deleting the sample in row 1 must drop the count to 1 and remove slot 1's head and
        // member keys, and the remaining event must still load after a restart.
        longPress(events(main), 1, R.id.menu_event_delete);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(1, prefs.getInt("int_Event_Count", 0));
        assertNull(prefs.getString("str_Event_Member_Head1", null));
        assertFalse(prefs.contains("str_Member_Name_" + head + "_1"));
        freshProcess();
        assertEquals("Picnic", eventName(startMain(), 0));
    }

    @Test
    public void movesAtTheListEndsChangeNothing() {
        MainActivity main = startMain();
        addEvent(main, "Picnic");
        // With Picnic at row 0 and the sample at row 1, up and top on the first row and down and
        // bottom on the last row must all change nothing.
        longPress(events(main), 0, R.id.menu_event_move, R.id.menu_event_move_up);
        longPress(events(main), 0, R.id.menu_event_move, R.id.menu_event_move_top);
        longPress(events(main), 1, R.id.menu_event_move, R.id.menu_event_move_down);
        longPress(events(main), 1, R.id.menu_event_move, R.id.menu_event_move_bottom);
        assertEquals("Picnic", eventName(main, 0));
        assertEquals(2, events(main).getAdapter().getCount());
    }

    @Test
    public void theHundredEventLimitStopsAddAndCopy() {
        MainActivity main = startMain();
        // The sample plus 99 added events make exactly 100, the limit.
        for (int i = 1; i < 100; i++) {
            PgCommon.PgInfo.eventInfo.add(new PgCommon.Event_Info(main));
        }
        String limit = main.getString(R.string.msg_event_count_over);
        menu(main, R.id.menu_event_add);
        // At the limit, add starts no editor and shows the limit toast.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertEquals(limit, ShadowToast.getTextOfLatestToast());

        // Clearing the latest toast keeps the copy check from passing on the add's toast; the copy
        // must also leave the count at 100.
        ShadowToast.reset();
        longPress(events(main), 0, R.id.menu_event_copy);
        assertEquals(limit, ShadowToast.getTextOfLatestToast());
        assertEquals(100, PgCommon.PgInfo.eventInfo.size());
    }
}
