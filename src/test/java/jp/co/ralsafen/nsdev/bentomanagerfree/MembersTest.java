/*
 * Drives an event's member list and the screens it opens: member editor, check editor, bento list,
 * contact picker, options list and shared text. openMembers starts the main screen, lets a test
 * change the sample event, stores it, and taps the event row to reach the member list. The sample
 * event has two members, each with one Nori bento at 500. Tests act through taps, long-press and
 * option menus and dialogs, read drawn rows through rowView, and compare with storedEvent, which
 * reads the saved data apart from the running state. Deposit mode, switched by
 * int_ListChangeStyle, adds a second line to each row and to the totals for deposit and change,
 * where change is deposit minus count times unit price.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList_Activity;

/**
 * The member list of an event, its editors, menus, sharing and options. A tall screen leaves room
 * for two rows of deposit mode, which take two lines each.
 */
@Config(qualifiers = "h800dp")
public class MembersTest extends AppTestBase {

    /**
     * Views of a member row's first line, in drawn order: name, group, bento, unit price, count,
     * price.
     */
    private static final int[] ROW = {R.id.tv_Member_Name, R.id.tv_Member_Group, R.id.tv_Member_Bento_Name,
            R.id.tv_Member_Bento_1Price, R.id.tv_Member_Bento_Count, R.id.tv_Member_Bento_Price};
    /**
     * The three check columns, invitation, money collection and delivery; each shows Done, None or
     * Not yet.
     */
    private static final int[] CHECKS = {R.id.tv_Invitation, R.id.tv_Money_Collection, R.id.tv_Delivery};
    /**
     * Bento columns followed by the deposit-mode deposit and change.
     */
    private static final int[] BENTO = {R.id.tv_Member_Bento_Name, R.id.tv_Member_Bento_1Price,
            R.id.tv_Member_Bento_Count, R.id.tv_Member_Bento_Price, R.id.tv_Member_Deposit, R.id.tv_Member_Change};
    /**
     * The 60-dash separator between blocks of the shared order text.
     */
    private static final String LINE = "-".repeat(60) + "\n";

    // ---- screens and menus ----

    @Test
    public void memberListShowsRowsChecksAndTotals() {
        MemberListActivity list = openMembers();
        // The title is the event name followed by the member count.
        assertEquals("Sample: Sports day lunch(2 people)", label(list, R.id.tv_EventName));
        assertEquals("Member 1 | Group A | Nori bento | 500 | 1 | 500", text(list, 1, ROW));
        assertEquals("Not yet | Not yet | Not yet", text(list, 1, CHECKS));
        // Two members at 1 × 500 give a count total of 2 and a price total of 1000.
        assertEquals("2 1000", label(list, R.id.tv_Bento_Count_Total) + " " + label(list, R.id.tv_Bento_Price_Total));
        // Outside deposit mode the second totals line and each row's second line are hidden, and
        // the all-members menu lacks the deposit-zero item.
        assertEquals(View.GONE, list.findViewById(R.id.ll_total02).getVisibility());
        assertEquals(View.GONE, rowView(list, 0).findViewById(R.id.ll_item_line02).getVisibility());
        menuButton(list, R.id.menu_member_all);
        assertFalse(menuIds().contains(R.id.menu_member_bento_all_deposit_zero));

        // Deposits 1000 and 200; member 0 then gets count 2, price 450, change 100 and check
        // values 1 and 2, which show as Done and None in green and white, while Not yet shows red.
        MemberListActivity deposits = openMembers(event -> {
            depositMode(event, 1000, 200);
            PgCommon.Member_Info first = event.memberInfoArrayList.get(0);
            first.int_Member_Bento_Count = 2;
            first.int_Member_Bento_Price = 450;
            first.int_Member_Change = 100;
            first.int_Member_Invitation = 1;
            first.int_Member_Money_Collection = 2;
        });
        assertEquals("Member 0 | Group A | Nori bento | 450 | 2 | 900", text(deposits, 0, ROW));
        assertEquals("Done | None | Not yet", text(deposits, 0, CHECKS));
        assertEquals(Arrays.asList(color(R.color.green), color(R.color.white), color(R.color.red)), colors(deposits, 0, CHECKS));
        // Member 1 keeps 1 × 500, so its change is 200 − 500 = −300, drawn red, while member 0's
        // positive change is green.
        assertEquals("1000 | 100 | -300", text(deposits, 0, R.id.tv_Member_Deposit, R.id.tv_Member_Change)
                + " | " + text(deposits, 1, R.id.tv_Member_Change));
        assertEquals(color(R.color.green), (int) colors(deposits, 0, R.id.tv_Member_Change).get(0));
        assertEquals(color(R.color.red), (int) colors(deposits, 1, R.id.tv_Member_Change).get(0));
        assertEquals(View.VISIBLE, rowView(deposits, 0).findViewById(R.id.ll_item_line02).getVisibility());
        assertEquals(View.VISIBLE, deposits.findViewById(R.id.ll_total02).getVisibility());
        // Totals: count 2 + 1 = 3, price 900 + 500 = 1400, deposits 1000 + 200 = 1200, change 100
        // − 300 = −200.
        assertEquals("3 1400 1200 -200", label(deposits, R.id.tv_Bento_Count_Total) + " " + label(deposits, R.id.tv_Bento_Price_Total)
                + " " + label(deposits, R.id.tv_Deposit_total_value) + " " + label(deposits, R.id.tv_Change_Total_value));
        menuButton(deposits, R.id.menu_member_all);
        assertTrue(menuIds().contains(R.id.menu_member_bento_all_deposit_zero));
    }

    @Test
    public void addAndEditAMemberInTheEditor() {
        // Deposit mode on, so the editor shows its deposit field.
        MemberListActivity list = openMembers(event -> event.int_ListChangeStyle = 1);
        menuButton(list, R.id.menu_member_add);
        MemberEditActivity add = startNext(list, MemberEditActivity.class);
        // A new member is opened with member_id -1.
        assertEquals(-1, add.getIntent().getIntExtra("member_id", 0));
        assertEquals(View.VISIBLE, add.findViewById(R.id.ll_Deposit).getVisibility());
        type(add, R.id.et_Member_Name, "Taro");
        type(add, R.id.et_Member_Group, "Team B");
        type(add, R.id.et_Member_Bento_Name, "Curry");
        type(add, R.id.et_Member_Bento_Price, "450");
        // Plus, plus, minus must leave count 2, and with deposit 1000 the change field shows 1000
        // − 2 × 450 = 100.
        add.findViewById(R.id.btn_Member_Bento_Plus).performClick();
        add.findViewById(R.id.btn_Member_Bento_Plus).performClick();
        add.findViewById(R.id.btn_Member_Bento_Minus).performClick();
        type(add, R.id.et_member_Deposit, "1000");
        assertEquals("2 100", field(add, R.id.et_Member_Bento_Count) + " " + field(add, R.id.et_member_Change));
        add.findViewById(R.id.btn_OK).performClick();
        returnTo(list, add);
        // The new member goes to the top of the list.
        assertEquals(Arrays.asList("Taro", "Member 0", "Member 1"), names(list));
        assertEquals("Taro | Team B | Curry | 450 | 2 | 900", text(list, 0, ROW));

        // 0.1 of the row opens the editor for row 0, which shows the saved deposit 1000.
        tap(members(list), 0, 0.1f);
        MemberEditActivity edit = startNext(list, MemberEditActivity.class);
        assertEquals("Taro 1000", field(edit, R.id.et_Member_Name) + " " + field(edit, R.id.et_member_Deposit));
        type(edit, R.id.et_Member_Name, "Jiro");
        edit.findViewById(R.id.btn_Select_Bento).performClick();
        // Choosing row 2 fills Salmon bento at 550 and keeps count 2, so change becomes 1000 − 2 ×
        // 550 = −100.
        chooseBento(edit, 2);
        assertEquals("Salmon bento 550 -100", field(edit, R.id.et_Member_Bento_Name) + " "
                + field(edit, R.id.et_Member_Bento_Price) + " " + field(edit, R.id.et_member_Change));
        edit.findViewById(R.id.btn_OK).performClick();
        returnTo(list, edit);
        assertEquals("Jiro | Team B | Salmon bento | 550 | 2 | 1100", text(list, 0, ROW));
        // The stored member must carry the new name, deposit and change, not only the screen.
        PgCommon.Member_Info stored = storedMembers().get(0);
        assertEquals("Jiro 1000 -100", stored.str_Member_Name + " " + stored.int_Member_Deposit + " " + stored.int_Member_Change);
    }

    @Test
    public void addAMemberFromTheContacts() {
        // Registers ContactsStub under the authority test.contacts, so the result Uri fed back
        // below resolves to it.
        Robolectric.setupContentProvider(ContactsStub.class, "test.contacts");
        MemberListActivity list = openMembers();
        menuButton(list, R.id.menu_member_add_from_address);
        // The contact pick goes out as a chooser with request code 5 that wraps a GET_CONTENT for
        // phone items.
        ShadowActivity.IntentForResult chooser = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(5, chooser.requestCode);
        assertEquals(Intent.ACTION_CHOOSER, chooser.intent.getAction());
        Intent pick = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        assertEquals(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE, pick.getType());

        // Feeds back a result pointing at the stub; after idle, the stub's display name must be a
        // new top member, both shown and stored.
        shadowOf(list).receiveResult(chooser.intent, Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://test.contacts/data/7")));
        idle();
        assertEquals(Arrays.asList("Hanako Yamada", "Member 0", "Member 1"), names(list));
        assertEquals(names(list), storedNames());
    }

    @Test
    public void copyMoveAndDeleteMembers() {
        MemberListActivity list = openMembers();
        ListView rows = members(list);
        // A copy of row 1 goes to the top with the "Copy of " prefix and the same bento.
        longPress(rows, 1, R.id.menu_member_copy);
        assertEquals(Arrays.asList("Copy of Member 1", "Member 0", "Member 1"), names(list));
        assertEquals("Copy of Member 1 | Group A | Nori bento | 500 | 1 | 500", text(list, 0, ROW));
        // Each move is checked against the order left by the one before: bottom, top, down one, up
        // one.
        longPress(rows, 0, R.id.menu_member_move, R.id.menu_member_move_bottom);
        assertEquals(Arrays.asList("Member 0", "Member 1", "Copy of Member 1"), names(list));
        longPress(rows, 2, R.id.menu_member_move, R.id.menu_member_move_top);
        assertEquals(Arrays.asList("Copy of Member 1", "Member 0", "Member 1"), names(list));
        longPress(rows, 0, R.id.menu_member_move, R.id.menu_member_move_down);
        assertEquals(Arrays.asList("Member 0", "Copy of Member 1", "Member 1"), names(list));
        longPress(rows, 2, R.id.menu_member_move, R.id.menu_member_move_up);
        assertEquals(Arrays.asList("Member 0", "Member 1", "Copy of Member 1"), names(list));

        // A long-press delete only asks; the row stays until the dialog's positive button.
        longPress(rows, 1, R.id.menu_member_delete);
        assertEquals(3, names(list).size());
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(Arrays.asList("Member 0", "Copy of Member 1"), names(list));
        assertEquals(names(list), storedNames());

        // Delete all also asks first, and afterwards both the list and the stored data are empty.
        menuButton(list, R.id.menu_member_all, R.id.menu_member_delete_all);
        assertEquals(2, names(list).size());
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, names(list).size());
        assertEquals(0, storedNames().size());
    }

    @Test
    public void chooseClearAndZeroTheBentosOfMembers() {
        // Deposits 1000 and 600 give changes 500 and 100 before any bento is chosen.
        MemberListActivity list = openMembers(event -> depositMode(event, 1000, 600));
        ListView rows = members(list);
        // Choosing for one member starts the bento list with request code 6. Salmon bento at 550
        // then gives 1000 − 550 = 450.
        longPress(rows, 0, R.id.menu_member_bento, R.id.menu_member_bento_select);
        assertEquals(6, shadowOf(list).getNextStartedActivityForResult().requestCode);
        chooseBento(list, 2);
        assertEquals("Salmon bento | 550 | 1 | 550 | 1000 | 450", text(list, 0, BENTO));

        // Same bento for all uses request code 9. Nori bento at 400 gives 1000 − 400 = 600 and 600
        // − 400 = 200.
        menuButton(list, R.id.menu_member_all, R.id.menu_member_bento_all_same);
        assertEquals(9, shadowOf(list).getNextStartedActivityForResult().requestCode);
        chooseBento(list, 0);
        assertEquals("Nori bento | 400 | 1 | 400 | 1000 | 600", text(list, 0, BENTO));
        assertEquals("Nori bento | 400 | 1 | 400 | 600 | 200", text(list, 1, BENTO));

        // After confirmation, zeroing the deposits leaves change 0 − 400 = −400.
        menuButton(list, R.id.menu_member_all, R.id.menu_member_bento_all_deposit_zero);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Nori bento | 400 | 1 | 400 | 0 | -400", text(list, 1, BENTO));

        // The no-bento item writes its name and zeroes every number. Clear zeroes them too but
        // leaves the name empty, and clear-all does the same for every member and is stored.
        longPress(rows, 1, R.id.menu_member_bento, R.id.menu_member_bento_unnecessary);
        assertEquals("No bento needed | 0 | 0 | 0 | 0 | 0", text(list, 1, BENTO));
        longPress(rows, 0, R.id.menu_member_bento, R.id.menu_member_bento_clear);
        assertEquals(" | 0 | 0 | 0 | 0 | 0", text(list, 0, BENTO));

        menuButton(list, R.id.menu_member_all, R.id.menu_member_bento_all_clear);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(" | 0 | 0 | 0 | 0 | 0", text(list, 1, BENTO));
        assertEquals("", storedMembers().get(1).str_Member_Bento_Name);
    }

    @Test
    public void setTheChecksOfMembers() {
        MemberListActivity list = openMembers();
        ListView rows = members(list);
        // The check editor opens on the long-pressed member. OK saves the chosen buttons:
        // radiob_Invitation_1 shows Done and radiob_Money_Collection_2 shows None.
        longPress(rows, 1, R.id.menu_member_check, R.id.menu_member_check_edit);
        MemberCheckEditActivity checks = startNext(list, MemberCheckEditActivity.class);
        assertEquals("Member 1", label(checks, R.id.tv_member_check_edit_name));
        radio(checks, R.id.radiog_Invitation, R.id.radiob_Invitation_1);
        radio(checks, R.id.radiog_Money_Collection, R.id.radiob_Money_Collection_2);
        checks.findViewById(R.id.btn_OK).performClick();
        returnTo(list, checks);
        assertEquals("Done | None | Not yet", text(list, 1, CHECKS));

        // Reopening shows the saved money-collection choice, and Cancel throws away the delivery
        // change.
        longPress(rows, 1, R.id.menu_member_check, R.id.menu_member_check_edit);
        MemberCheckEditActivity cancelled = startNext(list, MemberCheckEditActivity.class);
        assertEquals(R.id.radiob_Money_Collection_2,
                ((RadioGroup) cancelled.findViewById(R.id.radiog_Money_Collection)).getCheckedRadioButtonId());
        radio(cancelled, R.id.radiog_Delivery, R.id.radiob_Delivery_1);
        cancelled.findViewById(R.id.btn_Cancel).performClick();
        returnTo(list, cancelled);
        assertEquals("Done | None | Not yet", text(list, 1, CHECKS));

        // The row's all-Done, all-None and all-Not-yet items set all three checks of that member
        // only.
        longPress(rows, 0, R.id.menu_member_check, R.id.menu_member_check_all_DONE);
        assertEquals("Done | Done | Done", text(list, 0, CHECKS));
        longPress(rows, 0, R.id.menu_member_check, R.id.menu_member_check_all_NONE);
        assertEquals("None | None | None", text(list, 0, CHECKS));
        longPress(rows, 0, R.id.menu_member_check, R.id.menu_member_check_all_NY);
        assertEquals("Not yet | Not yet | Not yet", text(list, 0, CHECKS));

        // These option items set one check to Done for every member, as both rows and the stored
        // delivery value 1 show.
        menuButton(list, R.id.menu_member_check, R.id.menu_member_check_Invitation_1);
        assertEquals("Done | Not yet | Not yet", text(list, 0, CHECKS));
        menuButton(list, R.id.menu_member_check, R.id.menu_member_check_Money_Collection_1);
        assertEquals("Done | Done | Not yet", text(list, 0, CHECKS));
        menuButton(list, R.id.menu_member_check, R.id.menu_member_check_Delivery_1);
        assertEquals("Done | Done | Done", text(list, 0, CHECKS));
        assertEquals("Done | Done | Done", text(list, 1, CHECKS));
        assertEquals(1, storedMembers().get(1).int_Member_Delivery);

        // Clearing all checks waits for confirmation, then sets every check of every member to Not
        // yet, stored as 0.
        menuButton(list, R.id.menu_member_check, R.id.menu_member_check_clear_all);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals("Not yet | Not yet | Not yet", text(list, 0, CHECKS));
        assertEquals("Not yet | Not yet | Not yet", text(list, 1, CHECKS));
        assertEquals(0, storedMembers().get(1).int_Member_Invitation);
    }

    @Test
    public void shareTheOrderListAsText() {
        MemberListActivity list = openMembers();
        // Outside deposit mode the text has a title, the event, the member count, a header, one
        // line per member with yen and pcs units, and a total, with blocks split by LINE.
        menuButton(list, R.id.menu_event_menber_edit_share);
        assertEquals("Bento orders\n" + LINE + "Sample: Sports day lunch\n" + "Members:\t2\n" + LINE + "\n"
                + "Name\tBento\tUnit price\tQty\tPrice\n" + LINE
                + "Member 0\tNori bento\t500 yen\t1 pcs\t500 yen\n"
                + "Member 1\tNori bento\t500 yen\t1 pcs\t500 yen\n"
                + LINE + "Total\t\t2 pcs\t1000 yen\n", sharedText(list));
    }

    @Test
    public void optionScreenSwitchesDepositModeOnAndOff() {
        MemberListActivity list = openMembers();
        // The options list opens with the deposit toggle off.
        nsdev_SettingList_Activity options = openOptions(list);
        String shown = screen(options);
        assertTrue(shown, shown.contains("Options\n"));
        assertTrue(shown, shown.contains("Record deposits and change\n"));
        assertEquals(jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.drawable.ic_outline_toggle_off_48, toggleImage(options));

        // Turning it on stores int_ListChangeStyle 1 at once; after the options close, the member
        // list shows the deposit lines.
        toggleDeposit(options);
        assertEquals(jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.drawable.ic_outline_toggle_on_48, toggleImage(options));
        assertEquals(1, storedEvent().int_ListChangeStyle);
        closeOptions(list, options);
        assertEquals(View.VISIBLE, list.findViewById(R.id.ll_total02).getVisibility());
        assertEquals(View.VISIBLE, rowView(list, 0).findViewById(R.id.ll_item_line02).getVisibility());

        // Turning it off again stores 0 and hides both lines once the list is back.
        nsdev_SettingList_Activity again = openOptions(list);
        toggleDeposit(again);
        assertEquals(0, storedEvent().int_ListChangeStyle);
        closeOptions(list, again);
        assertEquals(View.GONE, list.findViewById(R.id.ll_total02).getVisibility());
        assertEquals(View.GONE, rowView(list, 0).findViewById(R.id.ll_item_line02).getVisibility());
    }

    // ---- rules ----

    @Test
    public void eachTapZoneOfAMemberRowDoesItsJob() {
        MemberListActivity list = openMembers();
        ListView rows = members(list);
        // Fractions across the row pick the zone: 0.2 edits the member and 0.5 opens the bento
        // list with request code 6, both for member_id 1.
        tap(rows, 1, 0.2f);
        ShadowActivity.IntentForResult edit = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(MemberEditActivity.class.getName(), edit.intent.getComponent().getClassName());
        assertEquals(1, edit.intent.getIntExtra("member_id", -1));
        tap(rows, 1, 0.5f);
        ShadowActivity.IntentForResult bento = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(BentoListActivity.class.getName(), bento.intent.getComponent().getClassName());
        assertEquals(6, bento.requestCode);
        assertEquals(1, bento.intent.getIntExtra("member_id", -1));

        // Keeps the last started screen so that assertSame below can show that the three check
        // taps started none.
        ShadowActivity.IntentForResult lastStarted = shadowOf(list).peekNextStartedActivityForResult();
        // 0.75, 0.85 and 0.95 flip invitation, money collection and delivery of that row only; row
        // 0 must stay Not yet.
        tap(rows, 1, 0.75f);
        assertEquals("Done | Not yet | Not yet", text(list, 1, CHECKS));
        tap(rows, 1, 0.85f);
        assertEquals("Done | Done | Not yet", text(list, 1, CHECKS));
        tap(rows, 1, 0.95f);
        assertEquals("Done | Done | Done", text(list, 1, CHECKS));
        assertEquals("Not yet | Not yet | Not yet", text(list, 0, CHECKS));
        assertSame("a check zone started a screen", lastStarted, shadowOf(list).peekNextStartedActivityForResult());
    }

    @Test
    public void checkTapsCycleThroughDoneAndNoneBackToNotYet() {
        MemberListActivity list = openMembers();
        // Each round taps all three check zones, and the values go Not yet → Done → None → Not
        // yet; after three rounds all are stored as 0.
        String[] expected = {"Done | Done | Done", "None | None | None", "Not yet | Not yet | Not yet"};
        for (String checks : expected) {
            for (float zone : new float[] {0.75f, 0.85f, 0.95f}) {
                tap(members(list), 0, zone);
            }
            assertEquals(checks, text(list, 0, CHECKS));
        }
        PgCommon.Member_Info stored = storedMembers().get(0);
        assertEquals("0 0 0", stored.int_Member_Invitation + " " + stored.int_Member_Money_Collection + " " + stored.int_Member_Delivery);
    }

    @Test
    public void movesPastTheEndsOfTheListChangeNothing() {
        MemberListActivity list = openMembers();
        ListView rows = members(list);
        // With two members, top and up on row 0 and down and bottom on row 1 must leave both the
        // shown and the stored order as they were.
        longPress(rows, 0, R.id.menu_member_move, R.id.menu_member_move_top);
        longPress(rows, 0, R.id.menu_member_move, R.id.menu_member_move_up);
        longPress(rows, 1, R.id.menu_member_move, R.id.menu_member_move_down);
        longPress(rows, 1, R.id.menu_member_move, R.id.menu_member_move_bottom);
        assertEquals(Arrays.asList("Member 0", "Member 1"), names(list));
        assertEquals(names(list), storedNames());
    }

    @Test
    public void noMemberIsAddedBeyondOneHundred() {
        MemberListActivity list = openMembers(event -> {
            // The two sample members plus the added ones reach 99, so one copy makes exactly 100.
            while (event.memberInfoArrayList.size() < 99) {
                event.memberInfoArrayList.add(new PgCommon.Member_Info(RuntimeEnvironment.getApplication()));
            }
        });
        longPress(members(list), 0, R.id.menu_member_copy);
        assertEquals(100, names(list).size());

        String over = list.getString(R.string.msg_member_count_over);
        // At 100, add, add from contacts and copy each show the over-limit toast. Add starts no
        // screen, copy adds no row, and the stored names stay at 100; resetting the toast between
        // checks keeps an old toast from passing the next check.
        menuButton(list, R.id.menu_member_add);
        assertEquals(over, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        ShadowToast.reset();
        menuButton(list, R.id.menu_member_add_from_address);
        assertEquals(over, ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(list).getNextStartedActivity());
        ShadowToast.reset();
        longPress(members(list), 0, R.id.menu_member_copy);
        assertEquals(over, ShadowToast.getTextOfLatestToast());
        assertEquals(100, names(list).size());
        assertEquals(100, storedNames().size());
    }

    @Test
    public void changeIsDepositMinusCountTimesPriceWhileEditingAndAfterABentoIsChosen() {
        MemberListActivity list = openMembers(event -> {
            // Member 1's count is set to 2 after depositMode ran, so its stored change still
            // reflects count 1 until a bento is chosen for it.
            depositMode(event, 1000, 1000);
            event.memberInfoArrayList.get(1).int_Member_Bento_Count = 2;
        });
        tap(members(list), 0, 0.1f);
        MemberEditActivity edit = startNext(list, MemberEditActivity.class);
        // Member 0 starts at 1 × 500 with deposit 1000, so change is 500. Price 300 gives 700, and
        // deposit 250 gives 250 − 300 = −50.
        assertEquals("500", field(edit, R.id.et_member_Change));
        type(edit, R.id.et_Member_Bento_Price, "300");
        assertEquals("700", field(edit, R.id.et_member_Change));
        type(edit, R.id.et_member_Deposit, "250");
        assertEquals("-50", field(edit, R.id.et_member_Change));
        // Two minus clicks from count 1 stop at 0, so change equals the whole deposit, 250.
        edit.findViewById(R.id.btn_Member_Bento_Minus).performClick();
        edit.findViewById(R.id.btn_Member_Bento_Minus).performClick();
        assertEquals("0 250", field(edit, R.id.et_Member_Bento_Count) + " " + field(edit, R.id.et_member_Change));
        // Choosing Salmon bento at 550 while the count is 0 sets the count to 1: 250 − 550 = −300.
        // Plus makes 2, and Nori at 400 keeps 2: 250 − 800 = −550.
        edit.findViewById(R.id.btn_Select_Bento).performClick();
        chooseBento(edit, 2);
        assertEquals("1 -300", field(edit, R.id.et_Member_Bento_Count) + " " + field(edit, R.id.et_member_Change));
        edit.findViewById(R.id.btn_Member_Bento_Plus).performClick();
        edit.findViewById(R.id.btn_Select_Bento).performClick();
        chooseBento(edit, 0);
        assertEquals("2 -550", field(edit, R.id.et_Member_Bento_Count) + " " + field(edit, R.id.et_member_Change));
        // Cancel keeps none of these edits, so the row still shows 1 × 500 with change 500.
        edit.findViewById(R.id.btn_Cancel).performClick();
        returnTo(list, edit);
        assertEquals("Nori bento | 500 | 1 | 500 | 1000 | 500", text(list, 0, BENTO));

        // Choosing from the row zone recomputes change with the count kept: 1000 − 2 × 400 = 200,
        // which is also stored.
        tap(members(list), 1, 0.5f);
        chooseBento(list, 0);
        assertEquals("Nori bento | 400 | 2 | 800 | 1000 | 200", text(list, 1, BENTO));
        // After a clear, the choice brings the count back to 1: 1000 − 400 = 600.
        longPress(members(list), 0, R.id.menu_member_bento, R.id.menu_member_bento_clear);
        tap(members(list), 0, 0.5f);
        chooseBento(list, 0);
        assertEquals("Nori bento | 400 | 1 | 400 | 1000 | 600", text(list, 0, BENTO));
        assertEquals(200, storedMembers().get(1).int_Member_Change);
    }

    @Test
    public void sharedTextInDepositModeAddsDepositAndChangeColumns() {
        MemberListActivity list = openMembers(event -> {
            // Member 1's empty name is shared as a single space.
            depositMode(event, 1000, 500);
            event.memberInfoArrayList.get(1).str_Member_Name = "";
        });
        menuButton(list, R.id.menu_event_menber_edit_share);
        // After the split, indices 6, 8, 9 and 11 are the header, the two member rows and the
        // total. The extra columns total deposits 1000 + 500 = 1500 and change 500 + 0 = 500.
        String[] lines = sharedText(list).split("\n");
        assertEquals("Name\tBento\tUnit price\tQty\tPrice\tDeposit\tChange", lines[6]);
        assertEquals("Member 0\tNori bento\t500 yen\t1 pcs\t500 yen\t1000 yen\t500 yen", lines[8]);
        assertEquals(" \tNori bento\t500 yen\t1 pcs\t500 yen\t500 yen\t0 yen", lines[9]);
        assertEquals("Total\t\t2 pcs\t1000 yen\t1500 yen\t500 yen", lines[11]);
    }

    // ---- helpers ----

    /** A contacts provider with one contact, for the contact picker's result. */
    public static class ContactsStub extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Builds one row with a column for each requested projection entry. The display-name
            // column gets the contact name and every other column gets the phone string, so
            // whichever columns are asked for resolve.
            MatrixCursor cursor = new MatrixCursor(projection);
            Object[] row = new Object[projection.length];
            for (int i = 0; i < projection.length; i++) {
                row[i] = ContactsContract.Contacts.DISPLAY_NAME.equals(projection[i]) ? "Hanako Yamada" : "090-0000-0000";
            }
            cursor.addRow(row);
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private MemberListActivity openMembers() {
        return openMembers(event -> { });
    }

    /** Opens the sample event's member list from the event list, after storing a change to the event. */
    private MemberListActivity openMembers(Consumer<PgCommon.Event_Info> change) {
        MainActivity main = startMain();
        // The change goes into the live event and is then saved, so the member list opened next
        // sees it.
        change.accept(PgCommon.PgInfo.eventInfo.get(0));
        PgCommon.save_preferences(4);
        // 0.9 of the row opens the member list for row 0.
        tap(main.findViewById(R.id.listview_event), 0, 0.9f);
        return startNext(main, MemberListActivity.class);
    }

    /** Deposit mode on, with these deposits and the change they leave. */
    private static void depositMode(PgCommon.Event_Info event, int... deposits) {
        event.int_ListChangeStyle = 1;
        for (int i = 0; i < deposits.length; i++) {
            PgCommon.Member_Info member = event.memberInfoArrayList.get(i);
            member.int_Member_Deposit = deposits[i];
            // Change is deposit minus count × unit price, using each member's current count and
            // price; members beyond the given deposits are left alone.
            member.int_Member_Change = deposits[i] - member.int_Member_Bento_Count * member.int_Member_Bento_Price;
        }
    }

    /** Picks a bento in the bento list that the screen opened, and returns to the screen. */
    private static void chooseBento(Activity from, int row) {
        BentoListActivity bentos = startNext(from, BentoListActivity.class);
        // The bento list must open with iTitleStyle 0.
        assertEquals(0, bentos.getIntent().getIntExtra("iTitleStyle", -1));
        // The tap at 0.5 picks that row, and returnTo takes control back to the calling screen.
        tap(bentos.findViewById(R.id.listview_bento), row, 0.5f);
        returnTo(from, bentos);
    }

    private static nsdev_SettingList_Activity openOptions(MemberListActivity list) {
        menuButton(list, R.id.menu_option);
        nsdev_SettingList_Activity options = startNext(list, nsdev_SettingList_Activity.class);
        layOut(options);
        return options;
    }

    private static void toggleDeposit(nsdev_SettingList_Activity options) {
        // Clicks the right image of the first setting row, the deposit switch, then lays the list
        // out again so the redrawn image can be read.
        recycler(options).getChildAt(0)
                .findViewById(jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.menu_item_image_right).performClick();
        layOut(options);
    }

    private static int toggleImage(nsdev_SettingList_Activity options) {
        // Gives the drawable's resource id, compared with the library's toggle on and off icons.
        return shadowOf(((android.widget.ImageView) recycler(options).getChildAt(0)
                .findViewById(jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.menu_item_image_right)).getDrawable())
                .getCreatedFromResId();
    }

    private static void closeOptions(MemberListActivity list, nsdev_SettingList_Activity options) {
        options.findViewById(jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.btn_return).performClick();
        // The return button must finish the options screen before control goes back to the list.
        assertTrue(options.isFinishing());
        returnTo(list, options);
    }

    private static RecyclerView recycler(Activity options) {
        return options.findViewById(jp.co.ralsafen.nsdev.nsdevSettingListLibrary.R.id.recycler_view);
    }

    private static void layOut(Activity options) {
        idle();
        RecyclerView recycler = recycler(options);
        // Lays the list out at a fixed 320 × 480 only when it has no rows or is waiting for
        // layout, so that getChildAt(0) has a row to read.
        if (recycler.getChildCount() == 0 || recycler.isLayoutRequested()) {
            recycler.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY));
            recycler.layout(0, 0, 320, 480);
        }
    }

    private static ListView members(Activity list) {
        return list.findViewById(R.id.listview_member);
    }

    private static View rowView(Activity list, int row) {
        idle();
        ListView rows = members(list);
        // ListView children are only the drawn rows, so the list position is offset by the first
        // visible one; idle first lets pending redraws finish.
        return rows.getChildAt(row - rows.getFirstVisiblePosition());
    }

    /** The texts of the given views of a shown row, joined by " | ". */
    private static String text(Activity list, int row, int... ids) {
        View view = rowView(list, row);
        List<String> texts = new ArrayList<>();
        for (int id : ids) {
            texts.add(((TextView) view.findViewById(id)).getText().toString());
        }
        return String.join(" | ", texts);
    }

    private static List<Integer> colors(Activity list, int row, int... ids) {
        View view = rowView(list, row);
        List<Integer> colors = new ArrayList<>();
        for (int id : ids) {
            colors.add(((TextView) view.findViewById(id)).getCurrentTextColor());
        }
        return colors;
    }

    private static int color(int id) {
        return RuntimeEnvironment.getApplication().getColor(id);
    }

    private static List<String> names(MemberListActivity list) {
        // Names come from the adapter, so rows not drawn count too, as with 100 members.
        ListAdapter adapter = members(list).getAdapter();
        List<String> names = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            names.add(((InflaterMemberData) adapter.getItem(i)).get_Member_Name());
        }
        return names;
    }

    private static String label(Activity activity, int id) {
        // idle lets pending updates reach the view before its text is read.
        idle();
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String field(Activity activity, int id) {
        return ((EditText) activity.findViewById(id)).getText().toString();
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static void radio(Activity activity, int groupId, int buttonId) {
        ((RadioGroup) activity.findViewById(groupId)).check(buttonId);
    }

    /** The sample event as stored, read the way a new process would, leaving the running state alone. */
    private static PgCommon.Event_Info storedEvent() {
        return stored().eventInfo.get(0);
    }

    private static List<PgCommon.Member_Info> storedMembers() {
        return storedEvent().memberInfoArrayList;
    }

    private static List<String> storedNames() {
        List<String> names = new ArrayList<>();
        for (PgCommon.Member_Info member : storedMembers()) {
            names.add(member.str_Member_Name);
        }
        return names;
    }
}
