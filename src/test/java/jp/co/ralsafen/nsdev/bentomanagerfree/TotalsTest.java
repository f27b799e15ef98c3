/*
 * Drives the app under Robolectric. Each totals test seeds the first stored event with members and
 * opens the bento or group totals screen from the event list or the member list. It then checks
 * the rows on screen, the background of a reused row and the text the share menu item gives.
 * MEMBERS puts one bento at two prices and splits each group over two rows, so merging and sorting
 * show in the results. The last test instead checks that a member copied after visiting the totals
 * screen is still there when preferences are read back.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** An event's totals per bento and per group, on screen and shared as text. */
public class TotalsTest extends AppTestBase {

    /**
     * The rule drawn between sections of the shared text. The text blocks insert it through %1$s,
     * and bodyOf and totalsLineOf split on it.
     */
    private static final String LINE = "-".repeat(60);

    /** group | bento | unit price | count | deposit, listed out of order on purpose. */
    private static final String[] MEMBERS = {
            "Red|Nori bento|450|1|500",
            "Blue|Nori bento|400|1|400",
            "Red|Karaage bento|500|2|1000",
            "Blue|Nori bento|400|1|0",
    };

    /**
     * "Bento kinds" counts name and price pairs, not names: two names but three kinds, because
     * Nori bento comes at 400 and 450. The double tab on the Total line is the empty unit price
     * cell.
     */
    private static final String BENTO_SHARE = ("""
            Totals per bento
            %1$s
            Sample: Sports day lunch
            Bento kinds:\t3
            %1$s

            Bento\tUnit price\tQty\tPrice
            %1$s
            Karaage bento\t500 yen\t2 pcs\t1000 yen
            Nori bento\t400 yen\t2 pcs\t800 yen
            Nori bento\t450 yen\t1 pcs\t450 yen
            %1$s
            Total\t\t5 pcs\t2250 yen
            """).formatted(LINE);

    @Test
    public void bentoTotalsGiveOneRowPerNameAndPriceAndShareThem() {
        MainActivity main = startMain();
        // List style 0 is the plain style, without deposit columns.
        giveTheSampleEvent(0, MEMBERS);
        longPress(main.findViewById(R.id.listview_event), 0, R.id.menu_event_bento_total);
        BentoGroupListActivity totals = startNext(main, BentoGroupListActivity.class);

        // Rows merge by name and price: Nori at 400 is 1 + 1 = 2 pcs for 800, Karaage is 2 × 500 =
        // 1000. The total is 5 pcs and 1000 + 800 + 450 = 2250.
        assertEquals(List.of(
                "Karaage bento | 500 | 2 | 1000",
                "Nori bento | 400 | 2 | 800",
                "Nori bento | 450 | 1 | 450",
                "Total |  | 5 | 2250"), rows(totals));
        // The first row, drawn into the view of the total row, must show no colour in that part.
        assertEquals(List.of(Color.TRANSPARENT), recycledRowBackgrounds(totals, R.id.ll_b));

        // Each totals screen offers only its own share item.
        List<Integer> offered = openMenu(totals);
        assertFalse(offered.contains(R.id.menu_event_group_total_share));
        pick(R.id.menu_event_bento_total_share);
        assertEquals(BENTO_SHARE, sharedText(totals));
    }

    @Test
    public void groupTotalsFromTheMemberListGiveOneSortedRowPerGroupAndShareThem() {
        MainActivity main = startMain();
        giveTheSampleEvent(0, MEMBERS);
        tap(main.findViewById(R.id.listview_event), 0, 0.5f);
        MemberListActivity members = startNext(main, MemberListActivity.class);
        menuButton(members, R.id.menu_event_group_total);
        GroupListActivity groups = startNext(members, GroupListActivity.class);

        assertFalse(screen(groups).contains("Deposit"));
        // Groups come out sorted by name, so Blue is first although Red is listed first. Red is
        // 450 + 2 × 500 = 1450 for 3 pcs.
        assertEquals(List.of("Blue | 2 | 800", "Red | 3 | 1450", "Total | 5 | 2250"), rows(groups));

        List<Integer> offered = openMenu(groups);
        assertFalse(offered.contains(R.id.menu_event_bento_total_share));
        pick(R.id.menu_event_group_total_share);
        String text = sharedText(groups);
        assertEquals(("""
                Totals per group
                %1$s
                Sample: Sports day lunch
                Groups:\t2
                %1$s

                Group\tQty\tPrice
                %1$s
                Blue\t2 pcs\t800 yen
                Red\t3 pcs\t1450 yen
                """).formatted(LINE), bodyOf(text));
        // The totals line is checked apart from the body because of the empty cell after its
        // label.
        assertEquals(List.of("Total", "5 pcs", "2250 yen"), totalsLineOf(text));
    }

    @Test
    public void depositModeAddsDepositAndChangeToGroupTotalsButNotToBentoTotals() {
        MainActivity main = startMain();
        // Style 1 switches on deposit mode, which adds the deposit and change columns.
        giveTheSampleEvent(1, MEMBERS);
        ListView events = main.findViewById(R.id.listview_event);

        longPress(events, 0, R.id.menu_event_group_total);
        GroupListActivity groups = startNext(main, GroupListActivity.class);
        assertTrue(screen(groups).contains("Deposit\nChange\n"));
        // Deposit and change sum per group: Blue deposits 400 + 0 = 400, so change is 400 − 800 =
        // −400. Red deposits 500 + 1000 = 1500, so change is 1500 − 1450 = 50. The totals are 1900
        // and −350.
        assertEquals(List.of(
                "Blue | 2 | 800 |  | 400 | -400",
                "Red | 3 | 1450 |  | 1500 | 50",
                "Total | 5 | 2250 |  | 1900 | -350"), rows(groups));
        assertEquals(List.of(Color.TRANSPARENT, Color.TRANSPARENT), recycledRowBackgrounds(groups, R.id.ll_b, R.id.ll_b2));
        menuButton(groups, R.id.menu_event_group_total_share);
        String text = sharedText(groups);
        assertTrue(text, bodyOf(text).endsWith("""
                Group\tQty\tPrice\tDeposit\tChange
                %1$s
                Blue\t2 pcs\t800 yen\t400 yen\t-400 yen
                Red\t3 pcs\t1450 yen\t1500 yen\t50 yen
                """.formatted(LINE)));
        assertEquals(List.of("Total", "5 pcs", "2250 yen", "1900 yen", "-350 yen"), totalsLineOf(text));

        longPress(events, 0, R.id.menu_event_bento_total);
        BentoGroupListActivity totals = startNext(main, BentoGroupListActivity.class);
        menuButton(totals, R.id.menu_event_bento_total_share);
        // Deposit mode leaves bento totals unchanged, so the text is the same as in plain mode.
        assertEquals(BENTO_SHARE, sharedText(totals));
    }

    @Test
    public void memberChangesAfterViewingTheTotalsAreStored() {
        MainActivity main = startMain();
        tap(main.findViewById(R.id.listview_event), 0, 0.5f);
        MemberListActivity members = startNext(main, MemberListActivity.class);
        menuButton(members, R.id.menu_event_bento_total);
        BentoGroupListActivity totals = startNext(members, BentoGroupListActivity.class);
        totals.onBackPressed();
        // The member list must be active again before its context menu is used.
        returnTo(members, totals);

        longPress(members.findViewById(R.id.listview_member), 0, R.id.menu_member_copy);
        // The count is read back from stored preferences, not from memory, so the copy only counts
        // if it was saved.
        freshProcess();
        PgCommon.load_preferences(members);
        assertEquals(3, PgCommon.PgInfo.eventInfo.get(0).memberInfoArrayList.size());
    }

    /**
     * Replaces the sample event's members with "group|bento|price|count|deposit" rows, sets its
     * list style (1 is deposit mode) and stores it, as the member screens would.
     */
    private static void giveTheSampleEvent(int listStyle, String... members) {
        PgCommon.Event_Info event = PgCommon.PgInfo.eventInfo.get(0);
        event.int_ListChangeStyle = listStyle;
        event.memberInfoArrayList.clear();
        for (String row : members) {
            // split takes a regular expression, so the bar must be escaped; a bare "|" would split
            // between every character.
            String[] cell = row.split("\\|");
            PgCommon.Member_Info member = new PgCommon.Member_Info(RuntimeEnvironment.getApplication());
            member.str_Member_Group = cell[0];
            member.str_Member_Bento_Name = cell[1];
            member.int_Member_Bento_Price = Integer.parseInt(cell[2]);
            member.int_Member_Bento_Count = Integer.parseInt(cell[3]);
            member.int_Member_Deposit = Integer.parseInt(cell[4]);
            // Change is deposit minus price times count. For example, the second Blue row gives 0
            // − 400 × 1 = −400.
            member.int_Member_Change = member.int_Member_Deposit
                    - member.int_Member_Bento_Price * member.int_Member_Bento_Count;
            event.memberInfoArrayList.add(member);
        }
        PgCommon.save_preferences(4);
    }

    /**
     * The background colours of the given parts of the first row when the list draws it in the
     * view of the total row (the last row), as it does when that view scrolls off and is reused.
     */
    private static List<Integer> recycledRowBackgrounds(Activity totals, int... partIds) {
        ListView list = totals.findViewById(R.id.listview_bento);
        ListAdapter adapter = list.getAdapter();
        // The inner call builds the view of the last position, the total row. The outer call
        // reuses it as convertView for position 0, as the list does when recycling. With three
        // bento rows the count is 4, so that is position 3.
        View row = adapter.getView(0, adapter.getView(adapter.getCount() - 1, null, list), list);
        List<Integer> colors = new ArrayList<>();
        for (int partId : partIds) {
            Drawable background = row.findViewById(partId).getBackground();
            // A part with no background, or a drawable that is not a plain colour, counts as
            // transparent.
            colors.add(background instanceof ColorDrawable color ? color.getColor() : Color.TRANSPARENT);
        }
        return colors;
    }

    /** The shared text up to the rule above its totals line. */
    private static String bodyOf(String text) {
        // LINE occurs several times, and the last one is the rule above the totals line. If the
        // text has no rule, lastIndexOf gives −1 and substring throws.
        return text.substring(0, text.lastIndexOf(LINE));
    }

    /**
     * The filled cells of the totals line, the last line of the shared text. Every share style
     * puts an empty cell after the label, so only the filled cells are compared.
     */
    private static List<String> totalsLineOf(String text) {
        // Skips the rule itself. trim drops the newlines around the totals line, so only
        // tab-separated cells remain.
        String line = text.substring(text.lastIndexOf(LINE) + LINE.length()).trim();
        return Arrays.stream(line.split("\t")).filter(cell -> !cell.isEmpty()).toList();
    }
}
