/*
 * Shows the members of one event as a list and lets the user add, copy, reorder and delete them,
 * and set each member's bento, deposit, change and three check states, with running totals.
 * onCreate configures ads and menus, reads the event id from the launching intent, loads the event
 * through PgCommon and publishes it to PgCommon.PgInfo; then initView binds the widgets and
 * list_member builds the list. Every edit changes eventInfo.memberInfoArrayList in place, saves
 * through PgCommon.save_preferences, then calls list_member, which redraws the list and refills
 * shareArgInfo. Child screens are started for a result, and onActivityResult reloads the event
 * from storage before applying the returned choice. Row taps choose an action by the horizontal
 * touch position that a touch listener records, and a long press opens the context menu.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdView;

/**
 * Activity for one event's members; member ids passed between its methods are positions in
 * eventInfo.memberInfoArrayList, which is also the order shown in the list.
 */
public class MemberListActivity extends NSDEV_adViewStdActivity {

	/**
	 * Shows the event name followed by the member count, rewritten on every list_member call.
	 */
	TextView tv_EventName;

	/**
	 * Shown only when the event's int_ListChangeStyle is style_On, together with ll_title_line02;
	 * hidden otherwise.
	 */
	LinearLayout ll_total02;
	LinearLayout ll_title_line02;
	/**
	 * The four total views are filled at the end of list_member from the sums it computes over all
	 * members.
	 */
	TextView tv_Bento_Count_Total;
	TextView tv_Bento_Price_Total;
	TextView tv_Deposit_total_value;
	TextView tv_Change_Total_value;

	ListView listView;

	/**
	 * Taken from the "event_id" extra, -1 when it is missing; it is passed to every child screen
	 * and returned to the caller on back.
	 */
	private int int_Event_Id;

	/**
	 * In-memory copy of the event; onActivityResult replaces it with a fresh load, so no method
	 * keeps an older reference across a child screen.
	 */
	private PgCommon.Event_Info eventInfo;

	/**
	 * Set in onCreateContextMenu; onContextItemSelected declares a local of the same name that
	 * shadows this field.
	 */
	private AdapterView.AdapterContextMenuInfo adapterContextMenuInfo;

	/**
	 * X coordinate of the latest touch on the list, written by the touch listener before the item
	 * click fires and read by the click handler to choose a column.
	 */
	private float float_touch_x;

	/**
	 * -1 until a long press stores the pressed row; once set, onContextItemSelected prefers it
	 * over the menu info position.
	 */
	private int listview_member_position = -1;

	/**
	 * Reused across list_member calls: its lists and totals are cleared and refilled each time,
	 * then passed to PgCommonMenu for sharing.
	 */
	private PgCommonMenu.ShareArgInfo shareArgInfo = new PgCommonMenu.ShareArgInfo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.member_list);
		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.MemberListActivity);
		// パラメータを設定してみる
		{
			// Ad settings for this screen: not the main screen, banner placed in R.id.lladView1
			// and using the admob_id_4 string resource.
			PgCommonAd.argAdInfo arg_adInfo = new PgCommonAd.argAdInfo(this, this, this,
					PgCommonAd.getMainInfo());
			arg_adInfo.bMain = false;
			arg_adInfo.bDEBUG = BuildConfig.bDEBUG;
			arg_adInfo.bDEBUG_releaseId = false;
			arg_adInfo.iLinearLayoutID = R.id.lladView1;
			arg_adInfo.iLLViewLPStyle = 2;
			arg_adInfo.iBannerAdId = R.string.admob_id_4;
			PgCommonAd adCommon = new PgCommonAd();
			adCommon.setAdInfo(arg_adInfo);
		}

		// このActivity用の設定

		_nsdev_std_info._bSkipContextMenu = true;

		// The same member_menu resource is also inflated as a context menu for views other than
		// the list.
		_nsdev_std_info._iOptionsMenuID = R.menu.member_menu; // オプションメニューをセット
		PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);

		PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);

		_nsdev_std_info.tv_appname_ID = R.id.tv_appname;

		_nsdev_std_info._app_name_string_ID = R.string.app_name;
		_nsdev_std_info._copyright_string_ID = R.string.copyright;
		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;

		_nsdev_std_info._helpActivity = HelpActivity.class;

		PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, this);

		// The base class's onCreate runs only after _nsdev_std_info has been filled in above, so
		// those menu, help and title settings are in place when it starts.
		super.onCreate(savedInstanceState);

		// ///////////////////////////////////////////////////////////////
		// アプリのプリファレンスを取得(prefSharedに保存)
		PgCommon.prefShared = getSharedPreferences(
				getString(R.string.Preferences), MODE_PRIVATE);

		// アプリのプリファレンスの各項目をロード
		PgCommon.load_preferences(this);
		// ///////////////////////////////////////////////////////////////

		Intent intent = getIntent();
		// -1 when the launcher sent no event id; that value goes straight to getEventInfo.
		int_Event_Id = intent.getIntExtra("event_id", -1);

		// Must come before initView, which dereferences eventInfo for the title.
		eventInfo = PgCommon.getEventInfo(int_Event_Id, this);
		
		//////////////////////////////////////////////////////////////////////////
		// オプション情報をセット
		PgCommon.PgInfo.eventId_option = int_Event_Id;
		// Publishes the current event in PgCommon.PgInfo so the option menu path works on this
		// event.
		PgCommon.PgInfo.eventInfo_option = null;
		PgCommon.PgInfo.eventInfo_option = eventInfo;
		//////////////////////////////////////////////////////////////////////////

		shareArgInfo.iStyle = PgCommonConstants.ShareStyle.style_event_menber_edit_share;

		// initView must run first because list_member writes to the views it binds.
		initView();
		list_member();
	}

	/**
	 * Binds the views once; list_member assumes these fields are set.
	 */
	private void initView() {
		tv_EventName = (TextView) findViewById(R.id.tv_EventName);
		tv_EventName.setText(eventInfo.str_Event_Name);

		tv_Bento_Count_Total = (TextView) findViewById(R.id.tv_Bento_Count_Total);
		tv_Bento_Price_Total = (TextView) findViewById(R.id.tv_Bento_Price_Total);
		tv_Deposit_total_value = (TextView) findViewById(R.id.tv_Deposit_total_value);
		tv_Change_Total_value = (TextView) findViewById(R.id.tv_Change_Total_value);

		ll_total02 = (LinearLayout) findViewById(R.id.ll_total02);
		ll_title_line02 = (LinearLayout) findViewById(R.id.ll_title_line02);

		listView = (ListView) findViewById(R.id.listview_member);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode,
			Intent intent) {
		// Handles results from every child screen this activity starts; the event is reloaded
		// first so changes a child saved to storage are visible here.
		super.onActivityResult(requestCode, resultCode, intent);

		PgCommon.load_preferences(this);
		// Replaces eventInfo with a fresh load, so all edits below act on the stored state rather
		// than the copy held before the child opened.
		eventInfo = PgCommon.getEventInfo(int_Event_Id, this);
		
		//////////////////////////////////////////////////////////////////////////
		// オプション情報をセット
		PgCommon.PgInfo.eventId_option = int_Event_Id;
		PgCommon.PgInfo.eventInfo_option = null;
		PgCommon.PgInfo.eventInfo_option = eventInfo;
		//////////////////////////////////////////////////////////////////////////

		int member_id = -1;
		// The catch keeps member_id at -1 when the intent is null or reading the extra throws;
		// only the single-member bento case and the refresh calls use it.
		try {
			member_id = intent.getIntExtra("member_id", -1);
		} catch (Exception e) {
		}

		// Any result other than RESULT_OK, and MEMBER_EDIT_CODE and MEMBER_CHECK_EDIT_CODE from the
		// edit screens, only refresh the list.
		if (resultCode == RESULT_OK) {

			switch (requestCode) {

			// アドレスから選択時
			case PgCommonMenu.REQUEST_CODE_INFO.MEMBER_FROM_ADDRESS_REQUEST_CODE:
				// Contact pick: queries the returned Uri for the display name and phone number and
				// uses the display name of the first row.
				if (intent != null) {
					Uri _uri = intent.getData();
					if (_uri != null) {
						String[] _return_str = {
								ContactsContract.Contacts.DISPLAY_NAME,
								ContactsContract.CommonDataKinds.Phone.NUMBER };
						Cursor _cursor = getContentResolver().query(_uri,
								_return_str, null, null, null);

						if (_cursor != null) {
							_cursor.moveToFirst();

							String _name = _cursor.getString(0);
							_cursor.close();
							// -1 makes member_add create a new member with the contact's name
							// instead of copying one.
							member_add(-1, _name);
						}
					}
				}
				break;

			// Single-member bento choice: relies on the result carrying the "member_id" that
			// open_member_bento_select sent out, used as a list index.
			case PgCommonMenu.REQUEST_CODE_INFO.MEMBER_LIST_BENTO_SELECT_CODE:
				if (intent != null) {
					String bento_name = intent.getStringExtra("bento_name");
					int bento_price = intent.getIntExtra("bento_price", 0);

					PgCommon.Member_Info member_Info = eventInfo.memberInfoArrayList
							.get(member_id);

					member_Info.str_Member_Bento_Name = bento_name;

					// Choosing a bento implies at least one portion, so a count of 0 becomes 1
					// while a count of 3 stays 3.
					if (member_Info.int_Member_Bento_Count < 1)
						member_Info.int_Member_Bento_Count = 1;

					member_Info.int_Member_Bento_Price = bento_price;

					// Change is deposit minus price times count; e.g. deposit 1000, price 450,
					// count 2 gives 1000 - 900 = 100, and deposit 0 gives -900.
					member_Info.int_Member_Change = member_Info.int_Member_Deposit
							- (member_Info.int_Member_Bento_Price * member_Info.int_Member_Bento_Count);

					PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
					list_member(member_id);
				}
				break;

			// Applies the chosen bento to every member with the same count floor and change
			// formula as the single-member case, then saves once.
			case PgCommonMenu.REQUEST_CODE_INFO.MEMBER_BENTO_SELECT_ALL_SAME_CODE:
				if (intent != null) {
					String bento_name = intent.getStringExtra("bento_name");
					int bento_price = intent.getIntExtra("bento_price", 0);

					for (int loop_counter = 0; loop_counter < eventInfo.memberInfoArrayList
							.size(); loop_counter++) {

						PgCommon.Member_Info member_Info = eventInfo.memberInfoArrayList
								.get(loop_counter);
						member_Info.str_Member_Bento_Name = bento_name;

						if (member_Info.int_Member_Bento_Count < 1)
							member_Info.int_Member_Bento_Count = 1;

						member_Info.int_Member_Bento_Price = bento_price;

						member_Info.int_Member_Change = member_Info.int_Member_Deposit
								- (member_Info.int_Member_Bento_Price * member_Info.int_Member_Bento_Count);
					}

					PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
					list_member();
				}
				break;

			// Any other OK result, such as the edit and check screens or request code 0, only
			// redraws the list.
			default:
				list_member(member_id);
				break;
			}

		} else {
			list_member(member_id);
		}
	}

	/**
	 * member_id -1 asks the edit screen for a new member; its MEMBER_EDIT_CODE result reaches the
	 * default refresh branch.
	 */
	private void open_member_edit(int member_id) {
		Intent intent = new Intent(MemberListActivity.this, MemberEditActivity.class);
		intent.putExtra("event_id", int_Event_Id);
		intent.putExtra("member_id", member_id);
		startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.MEMBER_EDIT_CODE);
	}

	/**
	 * Copy path: a list index copies that member, and -1 creates a blank one.
	 */
	private void member_add(int member_id) {
		member_add(member_id, null);
	}

	/**
	 * Checks the member limit, builds the new Member_Info, inserts it at the top and saves; on the
	 * limit it only shows a toast.
	 */
	private void member_add(int member_id, String str_Member_Name) {
		if (!bln_check_member_max()) {
			Toast.makeText(
					this,
					getResources()
							.getString(R.string.msg_member_count_over), Toast.LENGTH_SHORT).show();
		} else {
			PgCommon.Member_Info member_Info = new PgCommon.Member_Info(this);

			if (member_id == -1) {
				if (str_Member_Name != null)
					member_Info.str_Member_Name = str_Member_Name;
			} else {
				PgCommon.Member_Info _member_Info = eventInfo.memberInfoArrayList
						.get(member_id);

				
				// Copies the source's data, then replaces the name with the str_CopyOf text, a
				// space and the original name, so the copy can be told apart.
				member_Info.Copy(_member_Info);
				
				member_Info.str_Member_Name = getResources().getString(
						R.string.str_CopyOf)
						+ " " + _member_Info.str_Member_Name;
			}

			// Inserting at index 0 shifts every existing member down by one position.
			eventInfo.memberInfoArrayList.add(0, member_Info);

			PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info, int_Event_Id);
			list_member();
		}
	}

	/**
	 * Opens a chooser for phone contact items; the result returns through
	 * MEMBER_FROM_ADDRESS_REQUEST_CODE, where member_add checks the limit again.
	 */
	private void member_add_from_address() {
		if (bln_check_member_max()) {

			Intent _intent = new Intent(Intent.ACTION_GET_CONTENT);

			_intent.setType(ContactsContract.CommonDataKinds.Phone.CONTENT_ITEM_TYPE);
			startActivityForResult(Intent.createChooser(_intent, getResources()
					.getString(R.string.msg_member_add_from_address)), PgCommonMenu.REQUEST_CODE_INFO.MEMBER_FROM_ADDRESS_REQUEST_CODE);
		} else {
			Toast.makeText(
					this,
					getResources()
							.getString(R.string.msg_member_count_over), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Out-of-range ids do nothing; otherwise the stored entries for the deleted index and the last
	 * index are cleared, because the list, one shorter after the remove, no longer has an entry at
	 * the last index.
	 */
	private void member_delete(int member_id) {

		if (member_id >= 0 & member_id < eventInfo.memberInfoArrayList.size()) {

			PgCommon.save_preferences_memberInfo_remove(member_id,
					eventInfo.str_Event_Member_Head);

			if (member_id != eventInfo.memberInfoArrayList.size() - 1)
				PgCommon.save_preferences_memberInfo_remove(
						eventInfo.memberInfoArrayList.size() - 1,
						eventInfo.str_Event_Member_Head);

			eventInfo.memberInfoArrayList.remove(member_id);

			PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
			list_member();

			Toast.makeText(this,
					getResources().getString(R.string.msg_deleted),
					Toast.LENGTH_SHORT).show();
		}

	}

	/**
	 * Clears the stored entry for every current index before emptying the list; the order matters
	 * because size() drops to 0 after clear().
	 */
	private void member_delete_all() {
		for (int loop_counter = 0; loop_counter < eventInfo.memberInfoArrayList
				.size(); loop_counter++) {
			PgCommon.save_preferences_memberInfo_remove(loop_counter,
					eventInfo.str_Event_Member_Head);
		}

		eventInfo.memberInfoArrayList.clear();
		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
		list_member();

		Toast.makeText(this, getResources().getString(R.string.msg_deleted),
				Toast.LENGTH_SHORT).show();

	}

	/**
	 * Sends the row's index as "member_id" so the result can update that one member.
	 */
	private void open_member_bento_select(int member_id) {
		Intent intent = new Intent(MemberListActivity.this, BentoListActivity.class);
		intent.putExtra("event_id", int_Event_Id);
		intent.putExtra("member_id", member_id);
		intent.putExtra("iNowBentoShopId", eventInfo.int_Select_BentoShop_Id);
		intent.putExtra("iTitleStyle", PgCommonConstants.BentoListActivity_TitleStyle.style_select);
		// MEMBER_LIST_BENTO_SELECT_CODE updates only this member in onActivityResult.
		startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.MEMBER_LIST_BENTO_SELECT_CODE);
	}

	/**
	 * No "member_id" is sent, so the result uses no member index.
	 */
	private void open_member_bento_select_all_same() {
		Intent intent = new Intent(MemberListActivity.this, BentoListActivity.class);
		intent.putExtra("event_id", int_Event_Id);
		intent.putExtra("iNowBentoShopId", eventInfo.int_Select_BentoShop_Id);
		intent.putExtra("iTitleStyle", PgCommonConstants.BentoListActivity_TitleStyle.style_select);
		// MEMBER_BENTO_SELECT_ALL_SAME_CODE, sent without a member id, applies the chosen bento to all
		// members.
		startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.MEMBER_BENTO_SELECT_ALL_SAME_CODE);
	}

	/**
	 * With count and price 0 the change equals the deposit, e.g. deposit 500 gives change 500; the
	 * name is set to the str_bento_unnecessary text.
	 */
	private void member_bento_unnecessary(int member_id) {
		PgCommon.Member_Info _member_Info = eventInfo.memberInfoArrayList.get(member_id);

		_member_Info.str_Member_Bento_Name = getResources().getString(
				R.string.str_bento_unnecessary);
		
		_member_Info.int_Member_Bento_Count = 0;
		_member_Info.int_Member_Bento_Price = 0;

		_member_Info.int_Member_Change = _member_Info.int_Member_Deposit
				- (_member_Info.int_Member_Bento_Price * _member_Info.int_Member_Bento_Count);

		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
		list_member(member_id);
	}

	/**
	 * Same as member_bento_unnecessary but leaves the bento name empty.
	 */
	private void member_bento_clear(int member_id) {
		PgCommon.Member_Info _member_Info = eventInfo.memberInfoArrayList.get(member_id);

		_member_Info.str_Member_Bento_Name = "";
		_member_Info.int_Member_Bento_Count = 0;
		_member_Info.int_Member_Bento_Price = 0;

		_member_Info.int_Member_Change = _member_Info.int_Member_Deposit
				- (_member_Info.int_Member_Bento_Price * _member_Info.int_Member_Bento_Count);

		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
		list_member(member_id);
	}

	/**
	 * Clears every member's bento, making each change equal that member's deposit, then saves
	 * once.
	 */
	private void member_bento_all_clear() {

		PgCommon.Member_Info member_Info;

		for (int loop_counter = 0; loop_counter < eventInfo.memberInfoArrayList
				.size(); loop_counter++) {
			member_Info = eventInfo.memberInfoArrayList.get(loop_counter);

			member_Info.str_Member_Bento_Name = "";
			member_Info.int_Member_Bento_Count = 0;
			member_Info.int_Member_Bento_Price = 0;
			member_Info.int_Member_Change = member_Info.int_Member_Deposit
					- (member_Info.int_Member_Bento_Price * member_Info.int_Member_Bento_Count);
		}

		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
		list_member();

	}

	/**
	 * With deposit 0 the change becomes minus the bill, e.g. price 450 times 2 gives -900.
	 */
	private void member_bento_all_deposit_zero() {

		PgCommon.Member_Info member_Info;

		for (int loop_counter = 0; loop_counter < eventInfo.memberInfoArrayList
				.size(); loop_counter++) {
			member_Info = eventInfo.memberInfoArrayList.get(loop_counter);

			member_Info.int_Member_Deposit = 0;

			member_Info.int_Member_Change = member_Info.int_Member_Deposit
					- (member_Info.int_Member_Bento_Price * member_Info.int_Member_Bento_Count);
		}

		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
		list_member();

	}

	/**
	 * Opens the detailed check editor for one member; its result only redraws the list.
	 */
	private void open_member_check_edit(int member_id) {
		Intent intent = new Intent(MemberListActivity.this, MemberCheckEditActivity.class);
		intent.putExtra("event_id", int_Event_Id);
		intent.putExtra("member_id", member_id);
		startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.MEMBER_CHECK_EDIT_CODE);
	}

	/**
	 * Style 1 steps Delivery, 2 Money_Collection and 3 Invitation through 0, 1, 2 and back to 0 (2
	 * + 1 = 3 becomes 0); any other style changes nothing but still saves.
	 */
	private void open_member_check_edit(int member_id, int style) {

		PgCommon.Member_Info member_Info = eventInfo.memberInfoArrayList.get(member_id);

		switch (style) {
		case 1:
			member_Info.int_Member_Delivery++;

			if (member_Info.int_Member_Delivery > 2)
				member_Info.int_Member_Delivery = 0;
			break;
		case 2:
			member_Info.int_Member_Money_Collection++;

			if (member_Info.int_Member_Money_Collection > 2)
				member_Info.int_Member_Money_Collection = 0;
			break;
		case 3:
			member_Info.int_Member_Invitation++;

			if (member_Info.int_Member_Invitation > 2)
				member_Info.int_Member_Invitation = 0;
			break;
		}

		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
		list_member(member_id);
	}

	/**
	 * Resets all three check states of every member to 0 and saves once.
	 */
	private void clear_all_member_check() {
		for (int loop_counter = 0; loop_counter < eventInfo.memberInfoArrayList
				.size(); loop_counter++) {

			PgCommon.Member_Info member_Info = eventInfo.memberInfoArrayList
					.get(loop_counter);

			member_Info.int_Member_Invitation = 0;
			member_Info.int_Member_Money_Collection = 0;
			member_Info.int_Member_Delivery = 0;
		}

		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
		list_member();
	}

	/**
	 * Here id 1 is Invitation, 3 Money_Collection and 4 Delivery, a numbering different from the
	 * style codes of open_member_check_edit; any other id leaves members unchanged.
	 */
	private void set_all_member_check(int check_item_id, int int_check) {
		for (int loop_counter = 0; loop_counter < eventInfo.memberInfoArrayList
				.size(); loop_counter++) {

			PgCommon.Member_Info member_Info = eventInfo.memberInfoArrayList
					.get(loop_counter);

			switch (check_item_id) {
			case 1:
				member_Info.int_Member_Invitation = int_check;
				break;
			case 3:
				member_Info.int_Member_Money_Collection = int_check;
				break;
			case 4:
				member_Info.int_Member_Delivery = int_check;
				break;
			}
		}

		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
		list_member();
	}

	/**
	 * Sets all three check states of one member to the same value; the context menu passes 0, 1 or
	 * 2, matching the cycle above.
	 */
	private void set_member_check(int member_id, int int_check) {
		PgCommon.Member_Info member_Info = eventInfo.memberInfoArrayList.get(member_id);

		member_Info.int_Member_Invitation = int_check;
		member_Info.int_Member_Money_Collection = int_check;
		member_Info.int_Member_Delivery = int_check;

		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
		list_member();
	}

	/**
	 * Takes the event id as an argument; request code 0 matches no named case in onActivityResult.
	 */
	public void open_bento_total(int int_event_id) {
		Intent intent = new Intent(MemberListActivity.this, BentoGroupListActivity.class);
		intent.putExtra("event_id", int_event_id);
		// The totals screen reloads the stored data, so the result path reloads this event too.
		startActivityForResult(intent, 0);
	}

	public void open_group_total(int int_event_id) {
		Intent intent = new Intent(MemberListActivity.this, GroupListActivity.class);
		intent.putExtra("event_id", int_event_id);
		// The totals screen reloads the stored data, so the result path reloads this event too.
		startActivityForResult(intent, 0);
	}

	/**
	 * Swaps the two entries when both indexes are in range and differ, otherwise does nothing;
	 * e.g. [A, B, C] with (2, 1) becomes [A, C, B]. Each call saves and redraws.
	 */
	private void member_change(int member_id_move, int member_id_insert_position) {
		if (member_id_insert_position == member_id_move
				| member_id_move < 0
				| eventInfo.memberInfoArrayList.size() - 1 < member_id_move
				| member_id_insert_position < 0
				| eventInfo.memberInfoArrayList.size() - 1 < member_id_insert_position) {
		} else {

			PgCommon.Member_Info member_Info_move = eventInfo.memberInfoArrayList
					.get(member_id_move);
			PgCommon.Member_Info member_Info_insert_position = eventInfo.memberInfoArrayList
					.get(member_id_insert_position);

			eventInfo.memberInfoArrayList.set(member_id_move, null);
			eventInfo.memberInfoArrayList.set(member_id_insert_position, null);

			eventInfo.memberInfoArrayList.set(member_id_move,
					member_Info_insert_position);
			eventInfo.memberInfoArrayList.set(member_id_insert_position,
					member_Info_move);

			PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);
			list_member();
		}
	}

	/**
	 * Full redraw; the saved scroll position is still restored.
	 */
	private void list_member() {
		list_member(0);
	}

	/**
	 * Rebuilds all row data and totals from eventInfo, installs a new adapter and restores the
	 * previous scroll position, so every edit shows without jumping the list.
	 */
	private void list_member(int top_position) {

		// リストの位置を保持
		final int index = listView.getFirstVisiblePosition();
		// With no rows the first child is null, so the offset falls back to 0.
		final View v = listView.getChildAt(0);
		final int top = (v == null) ? 0 : v.getTop();
		// //////////////

		ll_title_line02.setVisibility(LinearLayout.GONE);
		ll_total02.setVisibility(LinearLayout.GONE);
		// Total and title rows appear only in the style_On list layout.
		if (eventInfo.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On) {
			ll_title_line02.setVisibility(LinearLayout.VISIBLE);
			ll_total02.setVisibility(LinearLayout.VISIBLE);
		}

		// /////////////////////////////////////////////////////////
		shareArgInfo.sEvent_Name = eventInfo.str_Event_Name;
		// E.g. event "Lunch" with 3 members shows "Lunch(3" followed by the str_people text and
		// ")".
		tv_EventName.setText(eventInfo.str_Event_Name
				+ "("
				+ Integer.toString(eventInfo.memberInfoArrayList.size())
				+ getResources().getString(R.string.str_people) + ")");

		// 共通画面出力
		shareArgInfo.arrayList_Item01.clear();
		// The lists are cleared because shareArgInfo outlives each call; without this every redraw
		// would append the members again.
		shareArgInfo.arrayList_Item02.clear();
		shareArgInfo.arrayList_Item03.clear();
		shareArgInfo.arrayList_Item04.clear();
		shareArgInfo.arrayList_Item05.clear();
		shareArgInfo.arrayList_Item06.clear();
		shareArgInfo.arrayList_Item07.clear();
		shareArgInfo.iCount = 0;
		shareArgInfo.iTotalPrice = 0;
		shareArgInfo.iTotalDeposit = 0;
		shareArgInfo.iTotalChange = 0;
		
		
		int int_Bento_Count_total = 0;
		int int_Bento_Price_total = 0;

		InflaterMemberData inflaterMemberData;

		ArrayList<InflaterMemberData> inflaterMemberDataArrayList = new ArrayList<InflaterMemberData>();

		PgCommon.Member_Info member_Info;

		for (int loop_counter = 0; loop_counter < eventInfo.memberInfoArrayList
				.size(); loop_counter++) {
			member_Info = eventInfo.memberInfoArrayList.get(loop_counter);

			inflaterMemberData = new InflaterMemberData();
			inflaterMemberData.set_EventInfo(eventInfo);
			inflaterMemberData.set_Member_Name(member_Info.str_Member_Name);
			// Share columns: Item01 name, Item02 bento name, Item03 unit price, Item04 count,
			// Item05 line total, Item06 deposit, Item07 change.
			shareArgInfo.arrayList_Item01.add(member_Info.str_Member_Name);
			inflaterMemberData.set_Member_Group(member_Info.str_Member_Group);
			inflaterMemberData.set_Member_Bento_Name(
					member_Info.str_Member_Bento_Name);
			shareArgInfo.arrayList_Item02.add(member_Info.str_Member_Bento_Name);
			inflaterMemberData
					.set_Member_Bento_Count(member_Info.int_Member_Bento_Count);
			shareArgInfo.arrayList_Item04.add(
					String.valueOf(member_Info.int_Member_Bento_Count));
			inflaterMemberData
					.set_Member_Bento_Price(member_Info.int_Member_Bento_Price);
			shareArgInfo.arrayList_Item03.add(
					String.valueOf(member_Info.int_Member_Bento_Price));

			inflaterMemberData
					.set_Member_Invitation(member_Info.int_Member_Invitation);
			inflaterMemberData
					.set_Member_Money_Collection(member_Info.int_Member_Money_Collection);
			inflaterMemberData
					.set_Member_Delivery(member_Info.int_Member_Delivery);

			int_Bento_Count_total = int_Bento_Count_total
					+ member_Info.int_Member_Bento_Count;
			// Line total is count times price, e.g. 2 times 450 adds 900.
			int_Bento_Price_total = int_Bento_Price_total
					+ (member_Info.int_Member_Bento_Count * member_Info.int_Member_Bento_Price);
			
			inflaterMemberDataArrayList.add(inflaterMemberData);
			
			// 共通画面出力
			shareArgInfo.arrayList_Item05.add(
					String.valueOf(member_Info.int_Member_Bento_Count
							* member_Info.int_Member_Bento_Price));
			// iCount and iTotalPrice repeat the two local totals, kept for sharing.
			shareArgInfo.iCount = shareArgInfo.iCount + member_Info.int_Member_Bento_Count;
			shareArgInfo.iTotalPrice = shareArgInfo.iTotalPrice + 
					(member_Info.int_Member_Bento_Count * member_Info.int_Member_Bento_Price);

			inflaterMemberData.set_Member_Deposit(member_Info.int_Member_Deposit);
			shareArgInfo.arrayList_Item06.add(
					String.valueOf(member_Info.int_Member_Deposit));

			inflaterMemberData.set_Member_Change(member_Info.int_Member_Change);
			shareArgInfo.arrayList_Item07.add(
					String.valueOf(member_Info.int_Member_Change));

			shareArgInfo.iTotalDeposit = shareArgInfo.iTotalDeposit + 
					member_Info.int_Member_Deposit;
			// Sums the stored change of each member rather than recomputing it from deposit and
			// bill.
			shareArgInfo.iTotalChange = shareArgInfo.iTotalChange + 
					member_Info.int_Member_Change;
		}

		tv_Bento_Count_Total
				.setText(IntToString(int_Bento_Count_total));
		tv_Bento_Price_Total
				.setText(IntToString(int_Bento_Price_total));
		
		tv_Deposit_total_value.setText(IntToString(shareArgInfo.iTotalDeposit));
		tv_Change_Total_value.setText(IntToString(shareArgInfo.iTotalChange));		

		// A new adapter each call, built from the freshly filled data list.
		InflaterMemberListAdapter inflaterMemberListAdapter = new InflaterMemberListAdapter(
				this, inflaterMemberDataArrayList);
		listView.setAdapter(inflaterMemberListAdapter);

		// リストの位置を保持
		// // セット
		listView.setSelectionFromTop(index, top);
		// /////////

		registerForContextMenu(listView);

		// Records the touch x and returns false so the event still reaches item click handling.
		listView.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				float_touch_x = event.getX();

				return false;
			}
		});		
		
		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterlistView,
					View ll_item, int position, long id) {
				// Columns by share of width: above 90% steps Delivery, 80 to 90% Money_Collection,
				// 70 to 80% Invitation, 35 to 70% opens bento select, otherwise opens edit; e.g.
				// width 1000 with x 950 steps Delivery and x 200 opens edit.
				if (float_touch_x > adapterlistView.getWidth() * 9.0F / 10.0F) {
					// 確認
					open_member_check_edit(position, 1);
				} else if (float_touch_x > adapterlistView.getWidth() * 8.0F / 10.0F) {
					// 金
					open_member_check_edit(position, 2);
				} else if (float_touch_x > adapterlistView.getWidth() * 7.0F / 10.0F) {
					// 案内
					open_member_check_edit(position, 3);
				} else if (float_touch_x > adapterlistView.getWidth() * 3.5F / 10.0F) {
					// 弁当
					open_member_bento_select(position);
				} else {
					// 編集
					open_member_edit(position);
				}
			}
		});

		final MemberListActivity activity = this;

		// Stores the pressed row for onContextItemSelected, opens the list's context menu, and
		// returns true so the long press is consumed.
		listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

			@Override
			public boolean onItemLongClick(AdapterView<?> adapterlistView,
					View view, int pos, long id) {
				listview_member_position = pos;
				ListView listView = (ListView) findViewById(R.id.listview_member);
				activity.openContextMenu(listView);
				return true;
			}
		});

	}

	/**
	 * False once the member count reaches PgCommonConstants.int_Member_Count_Max; add, copy and
	 * contact import check it first.
	 */
	private boolean bln_check_member_max() {
		if (eventInfo.memberInfoArrayList.size() >= PgCommonConstants.int_Member_Count_Max) {
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Back on key down returns RESULT_OK with the event id and finishes through the base class,
	 * returning false; back key up and all other keys go to super.
	 */
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		switch (event.getKeyCode()) {
		case KeyEvent.KEYCODE_BACK:
			if (event.getAction() == KeyEvent.ACTION_DOWN) {
				Intent intent = new Intent();
				intent.putExtra("event_id", int_Event_Id);
				setResult(RESULT_OK, intent);
				finishActivity();				

				return false;
			}
		}

		return super.dispatchKeyEvent(event);

	}

	/**
	 * The deposit-zero item is visible only in the style_On list layout.
	 */
	private void setMenu(Menu menu, boolean showAllResourceMenu) {
		MenuItem menuItem;
	   	
		menuItem = menu.findItem(R.id.menu_member_bento_all_deposit_zero);
		if (menuItem != null) {
			menuItem.setVisible(eventInfo.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On);
		}
	}
	
	/**
	 * The list gets the per-member context menu; any other view gets the options menu items,
	 * filtered by setMenu.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {

		super.onCreateContextMenu(menu, v, menuInfo);
		adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) menuInfo;

		if (v.getId() == R.id.listview_member) { // リスト上でのコンテキストメニュー

			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(R.menu.member_context_menu, menu);
		} else {
			MenuInflater menuInflater = getMenuInflater();
			menuInflater.inflate(R.menu.member_menu, menu);
			setMenu(menu, true);
		}
		
		_nsdev_std_info._bSkipContextMenu = true;
		PgCommon.setHelpMenu_onCreateContextMenu_After(
				getMenuInflater(), menu, _nsdev_std_info);

	}

	/**
	 * Resolves the target row: the menu info position if present, replaced by
	 * listview_member_position once a long press has stored one.
	 */
	@Override
	public boolean onContextItemSelected(MenuItem aItem) {

		final int member_id;

		int iTemp_member_id = 0;
		AdapterView.AdapterContextMenuInfo adapterContextMenuInfo = (AdapterView.AdapterContextMenuInfo) aItem
				.getMenuInfo();

		if (adapterContextMenuInfo != null) {
			iTemp_member_id = adapterContextMenuInfo.position;
		}

		if (listview_member_position != -1) {
			iTemp_member_id = listview_member_position;
		}

		member_id = iTemp_member_id;


		if (aItem.getItemId() == R.id.menu_member_bento_select) {
			open_member_bento_select(member_id);
			return false;

		} else if (aItem.getItemId() == R.id.menu_member_bento_unnecessary) {
			member_bento_unnecessary(member_id);
			return false;

		} else if (aItem.getItemId() == R.id.menu_member_bento_clear) {
			member_bento_clear(member_id);
			return false;

		} else if (aItem.getItemId() == R.id.menu_member_check_edit) {
			open_member_check_edit(member_id);
			return false;

		} else if (aItem.getItemId() == R.id.menu_member_check_all_NY) {
			// Values 0, 1 and 2 are the same states open_member_check_edit cycles through.
			set_member_check(member_id, 0);
			return false;

		} else if (aItem.getItemId() == R.id.menu_member_check_all_DONE) {
			set_member_check(member_id, 1);
			return false;

		} else if (aItem.getItemId() == R.id.menu_member_check_all_NONE) {
			set_member_check(member_id, 2);
			return false;

		} else if (aItem.getItemId() == R.id.menu_member_edit) {
			open_member_edit(member_id);
			return false;

		} else if (aItem.getItemId() == R.id.menu_member_delete) {
			// Final copy so the dialog's click listener can capture the index.
			final int ipos = member_id;

			PgCommon.Member_Info member_Info = eventInfo.memberInfoArrayList.get(ipos);

			// 確認ダイアログを表示
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			// The confirmation dialog shows the member's name as its title; deletion runs only on
			// the positive button.
			builder.setTitle(member_Info.str_Member_Name);
			builder.setMessage(getString(R.string.msg_comfirm_delete));

			builder.setPositiveButton( // 「はい」ボタンとクリック時の処理の設定
					getString(R.string.msg_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							member_delete(ipos);
						}
					});

			builder.setNegativeButton( // 「いいえ」ボタンとクリック時の処理の設定
					getString(R.string.msg_cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 処理なし（ダイアログが閉じるだけ）
						}
					});

			builder.setCancelable(true);
			AlertDialog alert = builder.create();
			alert.show();

			return false;

		} else if (aItem.getItemId() == R.id.menu_member_copy) {
			// Copying passes a real index, so member_add duplicates that member and inserts the
			// copy at the top.
			member_add(member_id);
			return false;

		// 移動
		} else if (aItem.getItemId() == R.id.menu_member_move_top) {
			// Moves the member to the top by adjacent swaps; e.g. member 3 swaps (3,2), (2,1),
			// (1,0), shifting the others down by one. Each swap saves and redraws.
			if (member_id != 0)
				for (int loop_counter = member_id - 1; loop_counter > -1; loop_counter--)
					member_change(loop_counter + 1, loop_counter);

			return false;
		} else if (aItem.getItemId() == R.id.menu_member_move_up) {
			if (member_id != 0)
				member_change(member_id, member_id - 1);

			return false;
		} else if (aItem.getItemId() == R.id.menu_member_move_down) {
			if (member_id != eventInfo.memberInfoArrayList.size() - 1)
				member_change(member_id, member_id + 1);

			return false;
		} else if (aItem.getItemId() == R.id.menu_member_move_bottom) {
			// Mirror of move to top: adjacent swaps toward the end, one save and redraw per step.
			if (member_id != eventInfo.memberInfoArrayList.size() - 1)
				for (int loop_counter = member_id + 1; loop_counter < eventInfo.memberInfoArrayList
						.size(); loop_counter++)
					member_change(loop_counter - 1, loop_counter);

			return false;

		} else {
			// Items that are not per-member actions are handled as option items, so options
			// inflated as a context menu work the same way.
			this.onOptionsItemSelected(aItem);
			return false;
		}
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		if (item.getItemId() == R.id.menu_member_add) {
			if (!bln_check_member_max()) {
				Toast.makeText(
						this,
						getResources().getString(
								R.string.msg_member_count_over), Toast.LENGTH_SHORT).show();
			} else {
				// -1 opens the edit screen for a new member.
				open_member_edit(-1);
			}

			return true;
		}

		if (item.getItemId() == R.id.menu_member_add_from_address) {
			member_add_from_address();

			return true;
		}

		// 一括
		if (item.getItemId() == R.id.menu_member_bento_all_clear) {
			// All-member bento clear runs only after the user confirms.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.msg_title_member_bento_clear_all);
			builder.setMessage(getString(R.string.msg_comfirm_clear_all));

			builder.setPositiveButton( // 「はい」ボタンとクリック時の処理の設定
					getString(R.string.msg_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							member_bento_all_clear();
						}
					});

			builder.setNegativeButton( // 「いいえ」ボタンとクリック時の処理の設定
					getString(R.string.msg_cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 処理なし（ダイアログが閉じるだけ）
						}
					});

			builder.setCancelable(true);
			AlertDialog alert = builder.create();
			alert.show();

			return true;
		}

		// The chosen bento returns through MEMBER_BENTO_SELECT_ALL_SAME_CODE and is applied to
		// every member.
		if (item.getItemId() == R.id.menu_member_bento_all_same) {
			open_member_bento_select_all_same();
			return true;
		}

		// 全員削除
		if (item.getItemId() == R.id.menu_member_delete_all) {
			// 確認ダイアログを表示
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.msg_title_member_delete_all);
			builder.setMessage(getString(R.string.msg_comfirm_delete_all));
			builder.setPositiveButton( // 「はい」ボタンとクリック時の処理の設定
					getString(R.string.msg_ok),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							member_delete_all();
						}
					});

			builder.setNegativeButton( // 「いいえ」ボタンとクリック時の処理の設定
					getString(R.string.msg_cancel),
					new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 処理なし（ダイアログが閉じるだけ）
						}
					});
			builder.setCancelable(true);
			AlertDialog alert = builder.create();
			alert.show();
			return true;
		}

		// 入金額全員クリア
		if (item.getItemId() == R.id.menu_member_bento_all_deposit_zero) {
			// 確認ダイアログを表示
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.msg_title_member_deposit_all_zero);
			builder.setMessage(getString(R.string.msg_comfirm_clear_all));

			builder.setPositiveButton( // 「はい」ボタンとクリック時の処理の設定
					getString(R.string.msg_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							member_bento_all_deposit_zero();
						}
					});

			builder.setNegativeButton( // 「いいえ」ボタンとクリック時の処理の設定
					getString(R.string.msg_cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 処理なし（ダイアログが閉じるだけ）
						}
					});

			builder.setCancelable(true);
			AlertDialog alert = builder.create();
			alert.show();

			return true;
		}

		// チェッククリア全員
		if (item.getItemId() == R.id.menu_member_check_clear_all) {
			// 確認ダイアログを表示
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.msg_title_member_check_clear_all);
			builder.setMessage(getString(R.string.msg_comfirm_clear_all));

			builder.setPositiveButton( // 「はい」ボタンとクリック時の処理の設定
					getString(R.string.msg_ok),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {

							clear_all_member_check();
						}
					});

			builder.setNegativeButton( // 「いいえ」ボタンとクリック時の処理の設定
					getString(R.string.msg_cancel),
					new DialogInterface.OnClickListener() {

						@Override
						public void onClick(DialogInterface dialog, int which) {
							// 処理なし（ダイアログが閉じるだけ）
						}
					});

			builder.setCancelable(true);
			AlertDialog alert = builder.create();
			alert.show();

			return true;
		}

		if (item.getItemId() == R.id.menu_member_check_Invitation_1) {
			// Sets Invitation, code 1 in set_all_member_check, to 1 for every member.
			set_all_member_check(1, 1);
			return true;
		}

		if (item.getItemId() == R.id.menu_member_check_Money_Collection_1) {
			// Code 3 is Money_Collection.
			set_all_member_check(3, 1);
			return true;
		}

		if (item.getItemId() == R.id.menu_member_check_Delivery_1) {
			// Code 4 is Delivery.
			set_all_member_check(4, 1);
			return true;
		}

		// Only the branches below reach the super call at the end; every earlier item returned
		// true.
		if (item.getItemId() == R.id.menu_event_bento_total) {

			open_bento_total(int_Event_Id);
		} else if (item.getItemId() == R.id.menu_event_group_total) {

			open_group_total(int_Event_Id);
		} else if (item.getItemId() == R.id.menu_option) {

			// The option menu is told whether ads are shown and whether an interstitial should
			// open on this visit.
			nsdev_AdView.AD_HIDDEN_INFO adHiddenInfo = nsdev_AdView.isHiddenAdv(this);

			// 2回に1回広告を出す
			nsdev_AdView.setAdOpenSetCount(
					nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd, PgCommonConstants.InterstitialAd.iOpenCount);

			boolean bln_ad_open
					= _isAdOpen(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd);

			PgCommonMenu.setMenu_Option(this, this, null, adHiddenInfo.bAdHidden == false,
					bln_ad_open);

		} else {
			// Remaining items go to the shared menu handler with shareArgInfo, which holds the
			// data from the latest list_member call.
			PgCommonMenu.onOptionsItemSelected(
					this, this, item, shareArgInfo);
		}

		return super.onOptionsItemSelected(item);
	}

	/**
	 * Decimal text of the value, e.g. -900 gives "-900"; the empty string is returned only if the
	 * conversion throws.
	 */
	private String IntToString(int iInt) {

		String s_return = "";

		try {
			s_return = Integer.toString(iInt);
		} catch (Exception e) {
		}

		return s_return;
	}

}
