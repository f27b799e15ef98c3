/*
 * Drives the bento list, bento editor, shop list and shop editor with the base-class helpers,
 * starting from the sample event on the main screen. Each test checks two things: the rows a
 * screen draws, and what a fresh load from storage returns through storedBentos and storedShops,
 * so a change that shows but is not saved still fails. Shops and bentos that a test needs up front
 * are built by the private helpers straight into the shared PgInfo and saved, without going
 * through the screens. The member list opened along the way is kept in a field so a bento pick can
 * be returned to it.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** The bentos of a shop, choosing them for members, and the shop list. */
public class BentosTest extends AppTestBase {

    /** The default shop's menu, from the string-array bentoya1. */
    private static final List<String> MENU = List.of(
            "Nori bento | 400", "Karaage bento | 500", "Salmon bento | 550", "Hamburg steak bento | 600",
            "Tonkatsu bento | 650", "Makunouchi bento | 700", "Vegetable bento | 450");

    /**
     * Set only by openEventBentos, so it is null in any test that never opens the event's bentos;
     * JUnit makes a new instance for each test.
     */
    private MemberListActivity members;

    @Test
    public void tappingAMemberListsTheEventShopsBentosAndATapPicksOne() {
        // The bento list opened for member 0 shows shop 0, the event's shop in a fresh process,
        // with its seven bentos in MENU order.
        BentoListActivity bentos = openEventBentos(startMain());
        assertEquals("Select a bento", text(bentos, R.id.tv_Title));
        assertEquals("My bento shop", text(bentos, R.id.tv_Bento_shop_Name));
        assertEquals(MENU, rows(bentos));

        // Row 1 is "Karaage bento", the second entry of MENU, so the result carries that name and
        // a price of 500, and the screen finishes itself.
        tap(bentos.findViewById(R.id.listview_bento), 1, 0.5f);
        assertEquals(Activity.RESULT_OK, shadowOf(bentos).getResultCode());
        Intent result = shadowOf(bentos).getResultIntent();
        assertEquals("Karaage bento", result.getStringExtra("bento_name"));
        assertEquals(500, result.getIntExtra("bento_price", 0));
        assertTrue(bentos.isFinishing());

        // Only after the result reaches the member list does the pick show up in a fresh load, on
        // member 0 of event 0.
        returnTo(members, bentos);
        PgCommon.Member_Info member = stored().eventInfo.get(0).memberInfoArrayList.get(0);
        assertEquals("Karaage bento", member.str_Member_Bento_Name);
        assertEquals(500, member.int_Member_Bento_Price);

        // The same list is also reached from a member's context menu: long-press member row 1,
        // choose the bento submenu, then its select item.
        longPress(members.findViewById(R.id.listview_member), 1, R.id.menu_member_bento, R.id.menu_member_bento_select);
        assertEquals(MENU, rows(startNext(members, BentoListActivity.class)));
    }

    @Test
    public void addAndEditBentosThroughTheEditor() {
        BentoListActivity bentos = openEventBentos(startMain());
        // New bentos are inserted at the top, so the added one becomes row 0 and every earlier
        // bento moves down by one.
        menuButton(bentos, R.id.menu_bento_add);
        BentoEditActivity add = startNext(bentos, BentoEditActivity.class);
        fillIn(add, R.id.et_Bento_Name, "Curry bento", R.id.et_Bento_Price, "680");
        returnTo(bentos, add);
        assertEquals("Curry bento | 680", rows(bentos).get(0));

        // Position 2 is Karaage, not position 1, because the Curry bento added above now holds row
        // 0.
        longPress(bentos.findViewById(R.id.listview_bento), 2, R.id.menu_bento_edit);
        BentoEditActivity edit = startNext(bentos, BentoEditActivity.class);
        assertEquals("Karaage bento", text(edit, R.id.et_Bento_Name));
        fillIn(edit, R.id.et_Bento_Name, "Karaage bento L", R.id.et_Bento_Price, "560");
        returnTo(bentos, edit);

        // Expected order: Curry at 0, Nori at 1, the edited Karaage at 2, then the other five MENU
        // bentos unchanged.
        List<String> expected = new ArrayList<>(MENU);
        expected.add(0, "Curry bento | 680");
        expected.set(2, "Karaage bento L | 560");
        assertEquals(expected, rows(bentos));
        assertEquals(expected, storedBentos(0));
    }

    @Test
    public void copyDeleteAndDeleteAllBentosFromTheirMenus() {
        BentoListActivity bentos = openEventBentos(startMain());
        ListView list = bentos.findViewById(R.id.listview_bento);
        // A copy is inserted at the top with "Copy of " before the name, making eight rows, and
        // Karaage moves to row 2.
        longPress(list, 1, R.id.menu_bento_copy);
        assertEquals("Copy of Karaage bento | 500", rows(bentos).get(0));

        // Row 1 is now Nori. Deleting it only asks for confirmation, so all eight rows stay until
        // the positive button is pressed.
        longPress(list, 1, R.id.menu_bento_delete);
        assertEquals(8, rows(bentos).size());
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        // After Nori is gone the list is Copy of Karaage followed by MENU rows 1 to 6, which is
        // MENU with index 0 replaced.
        List<String> expected = new ArrayList<>(MENU);
        expected.set(0, "Copy of Karaage bento | 500");
        assertEquals(expected, rows(bentos));
        assertEquals(expected, storedBentos(0));

        // Delete all also waits for confirmation, then empties both the screen and storage.
        menuButton(bentos, R.id.menu_bento_delete_all);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(), rows(bentos));
        assertEquals(List.of(), storedBentos(0));
        // The shop held 7 bentos and the event has 2 members: every stored bento is removed.
        String head = stored().bentoShopInfoArrayList.get(0).str_BentoShop_Head;
        // The head of shop 0 comes from a fresh load, and no shared-preference key may contain it
        // as a substring.
        assertEquals(List.of(), PgCommon.prefShared.getAll().keySet().stream().filter(key -> key.contains(head)).toList());
    }

    @Test
    public void moveBentosToTheTopUpDownAndToTheBottom() {
        BentoListActivity bentos = openEventBentos(startMain());
        ListView list = bentos.findViewById(R.id.listview_bento);
        // Trace from MENU: Hamburg to top gives [Hamburg, Nori, Karaage, Salmon, ...]; row 0 down
        // gives [Nori, Hamburg, Karaage, Salmon, ...]; row 3 (Salmon) up gives [Nori, Hamburg,
        // Salmon, Karaage, ...]; row 0 (Nori) to bottom gives the expected list.
        longPress(list, 3, R.id.menu_bento_move_top);
        longPress(list, 0, R.id.menu_bento_move_down);
        longPress(list, 3, R.id.menu_bento_move_up);
        longPress(list, 0, R.id.menu_bento_move_bottom);

        List<String> expected = List.of("Hamburg steak bento | 600", "Salmon bento | 550", "Karaage bento | 500",
                "Tonkatsu bento | 650", "Makunouchi bento | 700", "Vegetable bento | 450", "Nori bento | 400");
        assertEquals(expected, rows(bentos));
        assertEquals(expected, storedBentos(0));
    }

    @Test
    public void theShopButtonSwitchesTheEventToAnotherShop() {
        MainActivity main = startMain();
        // The shop is added before the bento list opens, so it sits at position 1 behind "My bento
        // shop".
        addShop("Sushi shop", "Salmon roll,900");
        BentoListActivity bentos = openEventBentos(main);
        bentos.findViewById(R.id.btn_bento_shop).performClick();
        BentoShopListActivity shops = startNext(bentos, BentoShopListActivity.class);
        assertEquals("Select a bento shop", text(shops, R.id.tv_Title));
        assertEquals(List.of("My bento shop", "Sushi shop"), rows(shops));

        // The picker returns the tapped row's position as bentoshop_id, here 1.
        tap(shops.findViewById(R.id.listview_bento), 1, 0.5f);
        assertEquals(1, shadowOf(shops).getResultIntent().getIntExtra("bentoshop_id", -1));
        returnTo(bentos, shops);

        assertEquals("Sushi shop", text(bentos, R.id.tv_Bento_shop_Name));
        assertEquals(List.of("Salmon roll | 900"), rows(bentos));
        // The event stores the chosen shop by position, as int_Select_BentoShop_Id.
        assertEquals(1, stored().eventInfo.get(0).int_Select_BentoShop_Id);

        // A shop added in the picker takes position 0; after Back, label and rows are those of position 1.
        bentos.findViewById(R.id.btn_bento_shop).performClick();
        shops = startNext(bentos, BentoShopListActivity.class);
        menuButton(shops, R.id.menu_bento_shop_add);
        BentoShopEditActivity add = startNext(shops, BentoShopEditActivity.class);
        fillIn(add, R.id.et_Bento_Shop_Name, "Sakura Deli");
        returnTo(shops, add);
        // Back is pressed instead of tapping a shop, so no new shop is chosen. returnTo still
        // hands the bento list whatever result the picker set.
        shops.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        returnTo(bentos, shops);
        assertEquals("My bento shop", text(bentos, R.id.tv_Bento_shop_Name));
        assertEquals(MENU, rows(bentos));
        // Tapping row 1 returns Karaage, so the rows the screen shows belong to the same shop as
        // its label.
        tap(bentos.findViewById(R.id.listview_bento), 1, 0.5f);
        assertEquals("Karaage bento", shadowOf(bentos).getResultIntent().getStringExtra("bento_name"));
    }

    @Test
    public void addABentoFromAnotherShop() {
        MainActivity main = startMain();
        BentoListActivity bentos = openEventBentos(main);
        openMenu(bentos);
        // With only one shop there is no other shop to copy from, so the menu item is shown
        // disabled.
        assertFalse(menuItem(R.id.menu_bento_add_from_bentoya).isEnabled());

        addShop("Sushi shop", "Salmon roll,900", "Tuna roll,950");
        addShop("Curry house", "Beef curry,800");
        openMenu(bentos);
        assertTrue(menuItem(R.id.menu_bento_add_from_bentoya).isEnabled());
        pick(R.id.menu_bento_add_from_bentoya);
        AlertDialog otherShops = (AlertDialog) ShadowDialog.getLatestDialog();
        // The dialog lists every shop except shop 0, the one the event uses, so "Sushi shop" is at
        // dialog position 0.
        assertEquals(List.of("Sushi shop", "Curry house"), items(otherShops));
        // A null view is enough here, because only the position decides which shop is chosen.
        otherShops.getListView().performItemClick(null, 0, 0);
        idle();

        BentoListActivity pickFrom = startNext(bentos, BentoListActivity.class);
        // The source shop's bentos open in picking mode, with title style 1, instead of the
        // event's bento list.
        assertTrue(pickFrom.getIntent().getBooleanExtra("bBentoSelect", false));
        assertEquals(1, pickFrom.getIntent().getIntExtra("iTitleStyle", 0));
        assertEquals("Copy a bento from another shop", text(pickFrom, R.id.tv_Title));
        assertEquals("Sushi shop", text(pickFrom, R.id.tv_Bento_shop_Name));
        // Row 1 of Sushi shop is "Tuna roll". The copy goes to the top of shop 0, and shop 1 keeps
        // both of its rolls.
        tap(pickFrom.findViewById(R.id.listview_bento), 1, 0.5f);
        returnTo(bentos, pickFrom);

        List<String> expected = new ArrayList<>(MENU);
        expected.add(0, "Tuna roll | 950");
        assertEquals(expected, rows(bentos));
        assertEquals(expected, storedBentos(0));
        assertEquals(List.of("Salmon roll | 900", "Tuna roll | 950"), storedBentos(1));
    }

    @Test
    public void addAndRenameShopsInTheShopList() {
        BentoShopListActivity shops = openShopList(startMain());
        // The title shows the shop count in parentheses.
        assertEquals("Bento shops(1)", text(shops, R.id.tv_Title_Bento_shop_Name));

        menuButton(shops, R.id.menu_bento_shop_add);
        BentoShopEditActivity add = startNext(shops, BentoShopEditActivity.class);
        fillIn(add, R.id.et_Bento_Shop_Name, "Sushi shop");
        returnTo(shops, add);
        // As with bentos, a new shop is inserted at the top.
        assertEquals(List.of("Sushi shop", "My bento shop"), rows(shops));
        assertEquals("Bento shops(2)", text(shops, R.id.tv_Title_Bento_shop_Name));

        longPress(shops.findViewById(R.id.listview_bento), 1, R.id.menu_bento_shop_edit);
        BentoShopEditActivity edit = startNext(shops, BentoShopEditActivity.class);
        assertEquals("My bento shop", text(edit, R.id.et_Bento_Shop_Name));
        fillIn(edit, R.id.et_Bento_Shop_Name, "Lunch box corner");
        returnTo(shops, edit);

        assertEquals(List.of("Sushi shop", "Lunch box corner"), rows(shops));
        assertEquals(List.of("Sushi shop", "Lunch box corner"), storedShops());
        // The renamed shop, now at position 1, keeps the whole MENU bento list.
        assertEquals(MENU, storedBentos(1));
    }

    @Test
    public void copyDeleteAndDeleteAllShops() {
        MainActivity main = startMain();
        addShop("Sushi shop", "Salmon roll,900");
        BentoShopListActivity shops = openShopList(main);
        ListView list = shops.findViewById(R.id.listview_bento);
        // The copy of shop 0 is inserted at the top. Stored shop 0 is now that copy, and it holds
        // the same bentos as the original.
        longPress(list, 0, R.id.menu_bento_shop_copy);
        assertEquals(List.of("Copy of My bento shop", "My bento shop", "Sushi shop"), rows(shops));
        assertEquals(MENU, storedBentos(0));

        // Row 1 is the original "My bento shop". Its row stays until the delete is confirmed.
        longPress(list, 1, R.id.menu_bento_shop_delete);
        assertEquals(3, rows(shops).size());
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of("Copy of My bento shop", "Sushi shop"), rows(shops));
        assertEquals(List.of("Copy of My bento shop", "Sushi shop"), storedShops());
        // Sushi shop has moved up to position 1, and its bentos go with it.
        assertEquals(List.of("Salmon roll | 900"), storedBentos(1));

        menuButton(shops, R.id.menu_bento_shop_delete_all);
        dialogButton(AlertDialog.BUTTON_POSITIVE);
        assertEquals(List.of(), rows(shops));
        assertEquals(List.of(), storedShops());
    }

    @Test
    public void moveShopsToTheTopUpDownAndToTheBottom() {
        MainActivity main = startMain();
        addShop("A shop");
        addShop("B shop");
        addShop("C shop");
        BentoShopListActivity shops = openShopList(main);
        ListView list = shops.findViewById(R.id.listview_bento);
        // Trace from [My, A, B, C]: B to top gives [B, My, A, C]; row 0 down gives [My, B, A, C];
        // row 3 (C) up gives [My, B, C, A]; row 0 (My) to bottom gives [B, C, A, My].
        longPress(list, 2, R.id.menu_bento_shop_move_top);
        longPress(list, 0, R.id.menu_bento_shop_move_down);
        longPress(list, 3, R.id.menu_bento_shop_move_up);
        longPress(list, 0, R.id.menu_bento_shop_move_bottom);

        List<String> expected = List.of("B shop", "C shop", "A shop", "My bento shop");
        assertEquals(expected, rows(shops));
        assertEquals(expected, storedShops());
    }

    @Test
    public void tappingAShopOpensItsBentosForEditing() {
        MainActivity main = startMain();
        addShop("Sushi shop", "Salmon roll,900", "Tuna roll,950");
        BentoShopListActivity shops = openShopList(main);
        tap(shops.findViewById(R.id.listview_bento), 1, 0.5f);
        BentoListActivity bentos = startNext(shops, BentoListActivity.class);
        // Opened from the shop list, the bento list is in title style 2 and gets the shop's
        // position as iNowBentoShopId.
        assertEquals(2, bentos.getIntent().getIntExtra("iTitleStyle", 0));
        assertEquals(1, bentos.getIntent().getIntExtra("iNowBentoShopId", -1));
        // The label joins the shop name and its bento count, and the shop-switch button is hidden.
        assertEquals("Sushi shop(2)", text(bentos, R.id.tv_Bento_shop_Name_value));
        assertEquals(View.GONE, bentos.findViewById(R.id.btn_bento_shop).getVisibility());

        longPress(bentos.findViewById(R.id.listview_bento), 0, R.id.menu_bento_move_down);
        assertEquals(List.of("Tuna roll | 950", "Salmon roll | 900"), rows(bentos));
        assertEquals(List.of("Tuna roll | 950", "Salmon roll | 900"), storedBentos(1));
        // Moves here change only shop 1; shop 0 is still stored in MENU order.
        assertEquals(MENU, storedBentos(0));
    }

    @Test
    public void movesAtTheEndsOfTheListsChangeNothing() {
        MainActivity main = startMain();
        addShop("Sushi shop", "Salmon roll,900");
        BentoListActivity bentos = openEventBentos(main);
        ListView list = bentos.findViewById(R.id.listview_bento);
        // Rows 0 and 6 are the first and last of the seven bentos, so each of these moves leaves
        // the list unchanged.
        longPress(list, 0, R.id.menu_bento_move_top);
        longPress(list, 0, R.id.menu_bento_move_up);
        longPress(list, 6, R.id.menu_bento_move_down);
        longPress(list, 6, R.id.menu_bento_move_bottom);
        assertEquals(MENU, rows(bentos));
        assertEquals(MENU, storedBentos(0));

        BentoShopListActivity shops = openShopList(main);
        list = shops.findViewById(R.id.listview_bento);
        longPress(list, 0, R.id.menu_bento_shop_move_top);
        longPress(list, 0, R.id.menu_bento_shop_move_up);
        // With two shops, row 1 is the last one, so moving it down or to the bottom changes
        // nothing.
        longPress(list, 1, R.id.menu_bento_shop_move_down);
        longPress(list, 1, R.id.menu_bento_shop_move_bottom);
        assertEquals(List.of("My bento shop", "Sushi shop"), rows(shops));
        assertEquals(List.of("My bento shop", "Sushi shop"), storedShops());
    }

    @Test
    public void aShopHoldsAtMost100BentosAndThereAreAtMost100Shops() {
        MainActivity main = startMain();
        List<PgCommon.Bento_Info> menu = PgCommon.PgInfo.bentoShopInfoArrayList.get(0).bentoInfoArrayList;
        // The live list is filled to 99 bentos and saved, so one copy on screen reaches the limit
        // of 100.
        while (menu.size() < 99) {
            menu.add(bento("Extra bento " + menu.size(), 100));
        }
        PgCommon.save_preferences(8);
        BentoListActivity bentos = openEventBentos(main);
        ListView list = bentos.findViewById(R.id.listview_bento);
        longPress(list, 0, R.id.menu_bento_copy);
        assertEquals(100, rows(bentos).size());
        // At 100 bentos, a second copy and a menu add are both refused: storage keeps 100, no
        // editor starts, and each refusal shows one toast.
        longPress(list, 0, R.id.menu_bento_copy);
        menuButton(bentos, R.id.menu_bento_add);
        assertEquals(100, storedBentos(0).size());
        assertNull(shadowOf(bentos).getNextStartedActivity());
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals("No more bentos can be added.", ShadowToast.getTextOfLatestToast());

        List<PgCommon.BentoShop_Info> shopList = PgCommon.PgInfo.bentoShopInfoArrayList;
        // The same check is run for shops. The toast count keeps adding up over the test, so 2
        // bento toasts plus 2 shop toasts gives 4.
        while (shopList.size() < 99) {
            shopList.add(shop("Shop " + shopList.size()));
        }
        PgCommon.save_preferences(8);
        BentoShopListActivity shops = openShopList(main);
        longPress(shops.findViewById(R.id.listview_bento), 0, R.id.menu_bento_shop_copy);
        assertEquals(100, rows(shops).size());
        longPress(shops.findViewById(R.id.listview_bento), 0, R.id.menu_bento_shop_copy);
        menuButton(shops, R.id.menu_bento_shop_add);
        assertEquals(100, storedShops().size());
        assertNull(shadowOf(shops).getNextStartedActivity());
        assertEquals(4, ShadowToast.shownToastCount());
        assertEquals("No more bento shops can be added.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void afterTheEventsShopIsDeletedItsBentoListFallsBackToShop0() {
        MainActivity main = startMain();
        addShop("Sushi shop", "Salmon roll,900");
        // The event is pointed at shop 1 and saved, then that shop is deleted from the shop list.
        PgCommon.PgInfo.eventInfo.get(0).int_Select_BentoShop_Id = 1;
        PgCommon.save_preferences(4);

        BentoShopListActivity shops = openShopList(main);
        longPress(shops.findViewById(R.id.listview_bento), 1, R.id.menu_bento_shop_delete);
        dialogButton(AlertDialog.BUTTON_POSITIVE);

        BentoListActivity bentos = openEventBentos(main);
        assertEquals("My bento shop", text(bentos, R.id.tv_Bento_shop_Name));
        assertEquals(MENU, rows(bentos));

        menuButton(bentos, R.id.menu_bento_add);
        fillIn(startNext(bentos, BentoEditActivity.class), R.id.et_Bento_Name, "Curry bento");
        // The name is filled in and the price field is not, and the stored bento has price 0. It
        // goes to shop 0, the shop the list fell back to.
        assertEquals("Curry bento | 0", storedBentos(0).get(0));
    }

    @Test
    public void changesAfterCancellingTheEditorAreStored() {
        BentoListActivity bentos = openEventBentos(startMain());
        menuButton(bentos, R.id.menu_bento_add);
        BentoEditActivity add = startNext(bentos, BentoEditActivity.class);
        // Cancel leaves the editor without adding anything, so the next check counts MENU plus
        // only the copy.
        add.findViewById(R.id.btn_Cancel).performClick();
        returnTo(bentos, add);

        longPress(bentos.findViewById(R.id.listview_bento), 0, R.id.menu_bento_copy);
        // A copy made after a cancelled edit still reaches storage, in the same order as the
        // screen shows it.
        assertEquals(rows(bentos), storedBentos(0));
        assertEquals(MENU.size() + 1, rows(bentos).size());
    }

    /** Opens the member list of the sample event, then taps its first member in the bento zone. */
    private BentoListActivity openEventBentos(MainActivity main) {
        // Taps at half width on event row 0, then on member row 0; the test expects this to start
        // the member list and then the bento list.
        tap(main.findViewById(R.id.listview_event), 0, 0.5f);
        members = startNext(main, MemberListActivity.class);
        tap(members.findViewById(R.id.listview_member), 0, 0.5f);
        return startNext(members, BentoListActivity.class);
    }

    private static BentoShopListActivity openShopList(MainActivity main) {
        // The shop list is reached from the main screen's options menu, not from a bento list.
        menu(main, R.id.menu_event_bento_shop_list);
        return startNext(main, BentoShopListActivity.class);
    }

    /** Adds a shop with "name,price" bentos at the end of the shop list and stores it. */
    private static void addShop(String name, String... bentos) {
        // Appends the shop at the end of the live shop list and saves it, without going through
        // the shop screens.
        PgCommon.PgInfo.bentoShopInfoArrayList.add(shop(name, bentos));
        PgCommon.save_preferences(8);
    }

    private static PgCommon.BentoShop_Info shop(String name, String... bentos) {
        PgCommon.BentoShop_Info shop = new PgCommon.BentoShop_Info(RuntimeEnvironment.getApplication());
        shop.str_BentoShop_Name = name;
        // The head is made from the name, so shops with different names get different heads.
        shop.str_BentoShop_Head = "head of " + name;
        for (String item : bentos) {
            // Each entry must be a name, a comma, then an integer, for example "Salmon roll,900"
            // gives name "Salmon roll" and price 900. An entry with no comma or no number throws.
            String[] cell = item.split(",");
            shop.bentoInfoArrayList.add(bento(cell[0], Integer.parseInt(cell[1])));
        }
        return shop;
    }

    private static PgCommon.Bento_Info bento(String name, int price) {
        PgCommon.Bento_Info bento = new PgCommon.Bento_Info(RuntimeEnvironment.getApplication());
        bento.str_Bento_Name = name;
        bento.int_Bento_Price = price;
        return bento;
    }

    /** Types into the editor's fields ("id, text" pairs), then presses OK. */
    private static void fillIn(Activity editor, Object... fieldsAndTexts) {
        // Arguments come in id and text pairs, so an odd count throws. OK is pressed only after
        // every field is set.
        for (int i = 0; i < fieldsAndTexts.length; i += 2) {
            ((EditText) editor.findViewById((Integer) fieldsAndTexts[i])).setText((String) fieldsAndTexts[i + 1]);
        }
        editor.findViewById(R.id.btn_OK).performClick();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Uses each adapter item's toString, which for the other-shops dialog gives the shop names.
     */
    private static List<String> items(AlertDialog dialog) {
        ListAdapter adapter = dialog.getListView().getAdapter();
        List<String> items = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            items.add(adapter.getItem(i).toString());
        }
        return items;
    }

    /**
     * Reads a fresh load from storage, not the live PgInfo, so it shows what was actually saved.
     */
    private static List<String> storedShops() {
        List<String> names = new ArrayList<>();
        for (PgCommon.BentoShop_Info shop : stored().bentoShopInfoArrayList) {
            names.add(shop.str_BentoShop_Name);
        }
        return names;
    }

    /**
     * Formats each bento as "name | price", the same way rows() joins cells, so stored lists and
     * screen lists can be compared directly.
     */
    private static List<String> storedBentos(int shop) {
        List<String> rows = new ArrayList<>();
        for (PgCommon.Bento_Info bento : stored().bentoShopInfoArrayList.get(shop).bentoInfoArrayList) {
            rows.add(bento.str_Bento_Name + " | " + bento.int_Bento_Price);
        }
        return rows;
    }
}
