/*
 * Shows the bentos of one shop in a list and lets the user pick, add, copy, edit, delete and
 * reorder them, saving each change through PgCommon. Intent extras choose the title style and
 * whether the screen is a plain picker of another shop's bentos (bBentoSelect), which hides the
 * editing menus and ignores long-press. The shop list and the selected shop index live in the
 * shared PgInfo object, so onCreate and onActivityResult reload preferences and event data before
 * setNowBentoShop picks the shop and list_bento rebuilds the rows. Tapping a row in a non-edit
 * style returns its index, name and price to the caller; copying from another shop starts a second
 * instance of this screen in picker mode and inserts what it returns.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import static jp.co.ralsafen.nsdev.bentomanagerfree.PgCommon.PgInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.ContextMenu.ContextMenuInfo;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.widget.AdapterView;
import android.widget.AdapterView.AdapterContextMenuInfo;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import jp.co.ralsafen.nsdev.bentomanagerfree.PgCommon.BentoShop_Info;
import jp.co.ralsafen.nsdev.bentomanagerfree.PgCommon.Bento_Info;
import jp.co.ralsafen.nsdev.bentomanagerfree.PgCommonAd.argAdInfo;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class BentoListActivity extends NSDEV_adViewStdActivity {
	// List of bento
	ListView listView;
	// Button
	Button btn_bento_shop;

	/**
	 * Event data fetched for int_Event_Id and replaced on every activity result; its
	 * int_Select_BentoShop_Id is passed to saves and is checked against the shop count before a
	 * new bento can be added.
	 */
	private PgCommon.Event_Info eventInfo;
	/**
	 * Shop whose bentos are listed; its bentoInfoArrayList is changed in place by add, delete and
	 * reorder before the shops are saved.
	 */
	private PgCommon.BentoShop_Info bentoShopInfo;
	// Event ID
	private int int_Event_Id;
	// Member ID
	private int int_Member_Id;

	/**
	 * True when this screen was started as a picker of another shop's bentos; it hides the add and
	 * delete menus, makes long-press show nothing and makes setNowBentoShop read the shop by index
	 * instead of from the event.
	 */
	private boolean bBentoSelect = false;

	/**
	 * Index into PgInfo.bentoShopInfoArrayList of the shown shop, -1 until one is known; it is
	 * also passed on to the edit screen.
	 */
	private int iNowBentoShopId = -1;

	//Titleの表示スタイル
	private int iTitleStyle = PgCommonConstants.BentoListActivity_TitleStyle.style_select;

	//タイトル
	TextView tv_Title;
	/**
	 * In the select and copy-select styles tv_Bento_shop_Name shows the shop name; in edit style
	 * it holds the edit title and tv_Bento_shop_Name_value shows the name with the bento count.
	 */
	TextView tv_Bento_shop_Name;
	TextView tv_Bento_shop_Name_value;

	/** Called when the activity is first created.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Extras are read first because the title style picks the layout below and the shop index
		// must be in shared PgInfo before any shop is looked up.
		Intent intent = getIntent();	

		//Titleの表示スタイル
		//iTitleStyle = 1 : 順番コピー Title
		iTitleStyle = intent.getIntExtra("iTitleStyle", iTitleStyle);

		// Event ID
		int_Event_Id = intent.getIntExtra("event_id", -1);
		// Member ID
		int_Member_Id = intent.getIntExtra("member_id", -1);

		bBentoSelect = intent.getBooleanExtra("bBentoSelect", false);

		iNowBentoShopId = intent.getIntExtra("iNowBentoShopId", -1);

		// Overwrites the shared selection with the incoming index, or -1 when the extra is
		// missing.
		PgInfo.int_Select_BentoShop_Id = iNowBentoShopId;
		
		// Only style_edit uses the edit layout; the select and copy-select styles share
		// bento_list.
		if (iTitleStyle != PgCommonConstants.BentoListActivity_TitleStyle.style_edit) {
			setContentView(R.layout.bento_list);
		} else {
			setContentView(R.layout.bento_list_edit);
		}

		//----- 広告表示 ----- START
		{
			// 広告出力
			setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.BentoListActivity);
			// The banner goes into the lladView1 container of whichever layout was set above, so
			// setContentView has to come first.
			argAdInfo args = new argAdInfo(this, this, this, PgCommonAd.getMainInfo());
			args.bMain = false;
			args.bDEBUG = BuildConfig.bDEBUG;	//テスト
			args.bDEBUG_releaseId = false;	// テスト用広告
			args.iLinearLayoutID = R.id.lladView1;
			args.iLLViewLPStyle = 2;
			args.iBannerAdId = R.string.admob_id_8;
			PgCommonAd pgCommonAd = new PgCommonAd();
			pgCommonAd.setAdInfo(args);
		}

		//メインメニュー無効
		super._nsdev_std_info._bSkipContextMenu = true;
		// Menu, help and title resources are written into _nsdev_std_info before super.onCreate
		// runs.
		super._nsdev_std_info._iOptionsMenuID = R.menu.bento_menu;
		PgCommon.setMenuId(super._nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
		PgCommon.setHelpMenu(super._nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
		super._nsdev_std_info.tv_appname_ID = R.id.tv_appname;
		super._nsdev_std_info._app_name_string_ID = R.string.app_name;
		super._nsdev_std_info._copyright_string_ID = R.string.copyright;
		super._nsdev_std_info._btn_menu_ID = R.id.btn_menu;
		super._nsdev_std_info._helpActivity = HelpActivity.class;
		PgCommon.setHelpMenu_VideoExplanatory(super._nsdev_std_info, this);
		
		//上位クラスコール
		super.onCreate(savedInstanceState);

		// Preferences
		PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences),MODE_PRIVATE);
		// Preference Load
		PgCommon.load_preferences(this);

		// Event Information obtained
		eventInfo = PgCommon.getEventInfo(int_Event_Id, this);

		// initView must run before the next two calls: setNowBentoShop writes into its text views
		// and list_bento reads listView.
		initView();
		// Show the menu shop
		setNowBentoShop();
	
		// The menu of display
		list_bento();
	}

	/**
	 * Looks up the views and sets the title for the style; in style_edit the edit title goes into
	 * tv_Bento_shop_Name and tv_Title is left as the layout has it.
	 */
	private void initView(){
		tv_Bento_shop_Name = (TextView) findViewById(R.id.tv_Bento_shop_Name);
		tv_Bento_shop_Name_value = (TextView) findViewById(R.id.tv_Bento_shop_Name_value);

		tv_Title = (TextView) findViewById(R.id.tv_Title);
		switch (this.iTitleStyle) {
		case PgCommonConstants.BentoListActivity_TitleStyle.style_select: //おべんとう選択
			tv_Title.setText(getString(R.string.layout_title_bento_list_select));
			break;
		case PgCommonConstants.BentoListActivity_TitleStyle.style_copyselect: //順番コピー Title
			tv_Title.setText(getString(R.string.layout_title_bento_list_copyselect));
			break;
		case PgCommonConstants.BentoListActivity_TitleStyle.style_edit: //編集画面
			tv_Bento_shop_Name.setText(getString(R.string.layout_title_bento_list_edit));
			break;
		}

		listView = (ListView) findViewById(R.id.listview_bento);

		btn_bento_shop = (Button) findViewById(R.id.btn_bento_shop);
		btn_bento_shop.setOnClickListener(new View.OnClickListener() {
			public void onClick(View view) {
				openBentoShopList();
			}
		});
		// Hidden by default and shown only when editing a shop's list outside edit style, never in
		// picker mode.
		btn_bento_shop.setVisibility(View.GONE);
		if(bBentoSelect == false && iTitleStyle != PgCommonConstants.BentoListActivity_TitleStyle.style_edit) {
			btn_bento_shop.setVisibility(View.VISIBLE);
		}
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#onActivityResult(int, int, android.content.Intent)
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		//上位クラスコール
		super.onActivityResult(requestCode, resultCode, data);

		// Each return reloads preferences and event data, since the child screen may have saved
		// changes, and then restores this screen's shop index. Any exception inside is caught and
		// dropped, leaving whatever state had been reached.
		try {
			// Load the data in the event
			PgCommon.load_preferences(this);
			eventInfo = PgCommon.getEventInfo(int_Event_Id, this);
			// Selected Shop
			eventInfo.int_Select_BentoShop_Id = iNowBentoShopId;

			int bento_id = -1;
			switch(requestCode) {
			//----- Copy from another shop -----
			case PgCommonMenu.REQUEST_CODE_INFO.BENTO_LIST_SELECT_CODE:
				// Now Shop
				setNowBentoShop();
				if (resultCode == Activity.RESULT_OK) {
					// Newly created bento
					bento_add(-1);
					// bento_add inserts at index 0, so the fresh bento there is filled with the
					// name and price the picker returned, and then only this shop is saved.
					Bento_Info bentoInfo = bentoShopInfo.bentoInfoArrayList.get(0);
					bentoInfo.str_Bento_Name = data.getStringExtra("bento_name");
					bentoInfo.int_Bento_Price =  data.getIntExtra("bento_price", 0);
					PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info, eventInfo.int_Select_BentoShop_Id);
					list_bento();
				}
				break;

			//----- Bento edit -----
			case PgCommonMenu.REQUEST_CODE_INFO.BENTO_EDIT_CODE:
				// Now Shop (the data was reloaded above, also after Cancel)
				setNowBentoShop();
				if (resultCode == Activity.RESULT_OK) {
					try {
						// Stays -1 when the editor sends no bento_id.
						bento_id = data.getIntExtra("bento_id", -1);
					} catch (Exception e) {}
					list_bento(bento_id);
				}
				break;
			//----- Select bento shop -----
			case PgCommonMenu.REQUEST_CODE_INFO.BENTO_SHOP_LIST_CODE:
				// Now Shop
				if(PgInfo.bentoShopInfoArrayList.size() == 0) {
					setNowBentoShop();
					list_bento();
				} else {
					// -1 means no shop was chosen: the shop at the current position is re-read and
					// its label and rows are redrawn (shops may have been added, copied or moved).
					int int_Select_BentoShop_Id = data.getIntExtra("bentoshop_id", -1);
					// A chosen shop becomes current in three places: this field, the event record,
					// which is saved, and the shared PgInfo selection.
					if (int_Select_BentoShop_Id != -1) {
						iNowBentoShopId = int_Select_BentoShop_Id;
						
						eventInfo.int_Select_BentoShop_Id = int_Select_BentoShop_Id;
						PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_Info, int_Event_Id);
						PgInfo.int_Select_BentoShop_Id = iNowBentoShopId;
						setNowBentoShop();
						list_bento();
					} else {
						setNowBentoShop();
						list_bento();
					}
				}
				break;
			}
		} catch (Exception e) {}
	}

	/**
	 * Display the menu shop
	 */
	private void setNowBentoShop() {
		// In editing mode the shop comes from PgCommon.getNowBentoShop and the index is copied
		// back from PgInfo. In picker mode an index past the end falls back to 0: with 3 shops and
		// index 5, 2 < 5 gives 0. With no shops an empty BentoShop_Info is used so the label and
		// rows still render. Exceptions are swallowed, keeping the previous shop.
		try {
			if(bBentoSelect == false) {
				//おべんとう編集モード
				bentoShopInfo = PgCommon.getNowBentoShop(this, eventInfo);
				iNowBentoShopId = PgInfo.int_Select_BentoShop_Id;
			} else {
				// おべんとう選択モード
				if(PgInfo.bentoShopInfoArrayList.size() -1 < iNowBentoShopId) {
					iNowBentoShopId = 0;
				}
				if(PgInfo.bentoShopInfoArrayList.size() == 0) {
					bentoShopInfo = new BentoShop_Info(this);
				} else {
					bentoShopInfo = PgInfo.bentoShopInfoArrayList.get(iNowBentoShopId);
				}
			}
			// In edit style the label adds the bento count, so a shop named Deli with 4 bentos
			// shows as Deli(4).
			if (iTitleStyle != PgCommonConstants.BentoListActivity_TitleStyle.style_edit) {
				tv_Bento_shop_Name.setText(bentoShopInfo.str_BentoShop_Name);
			} else {
				tv_Bento_shop_Name_value.setText(bentoShopInfo.str_BentoShop_Name + "(" + bentoShopInfo.bentoInfoArrayList.size() + ")");
			}
		} catch (Exception e) {
			//意味なし
		}
	}

	/**
	 * Open the bento shop list screen
	 */
	private void openBentoShopList() {
		// The result comes back under BENTO_SHOP_LIST_CODE with an optional bentoshop_id.
		Intent intent = new Intent(this, BentoShopListActivity.class);
		intent.putExtra("event_id", int_Event_Id);
		startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.BENTO_SHOP_LIST_CODE);
	}

	/**
	 * Open the bento edit screen
	 */
	private void open_bento_edit(int int_Bento_id) {
		// bento_id -1 asks the editor for a new bento, otherwise it is the row index; the result
		// comes back under BENTO_EDIT_CODE.
		Intent intent = new Intent(this, BentoEditActivity.class);
		intent.putExtra("bento_id", int_Bento_id);
		intent.putExtra("iNowBentoShopId", iNowBentoShopId);
		startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.BENTO_EDIT_CODE);
	}

	/**
	 * Add bento
	 * @param position おべんとうポジション
	 */
	private void bento_add(int position) {
		bento_add(position, null);
	}

	/**
	 * Add bento
	 * @param position おべんとうポジション
	 * @param str_Bento_Name おべんとう名
	 */
	private void bento_add(int position, String str_Bento_Name) {
		// Refuses with a toast at the bento limit. Position -1 makes a new bento with price 0 and
		// the given name if any; any other position copies that row's price and puts the localized
		// copy label before its name.
		if(bln_check_bento_max() == false) {
			Toast.makeText(this, getResources().getString(R.string.msg_bento_count_over), Toast.LENGTH_SHORT).show();
			return;
		}
		Bento_Info bentoInfo = new Bento_Info(this);
		if (position == -1 ) {
			if (str_Bento_Name != null) {
				bentoInfo.str_Bento_Name = str_Bento_Name;
			}
			bentoInfo.int_Bento_Price = 0;
		} else {
			// Select Bento add
			Bento_Info oriBentoInfo = bentoShopInfo.bentoInfoArrayList.get(position);
			bentoInfo.str_Bento_Name = getResources().getString(R.string.str_CopyOf) + " " + oriBentoInfo.str_Bento_Name;
			bentoInfo.int_Bento_Price = oriBentoInfo.int_Bento_Price;
		}

		// With no shops yet, the shown shop, which may be the empty one from setNowBentoShop, is
		// added to the shared list so the save has a shop to write.
		if(PgInfo.bentoShopInfoArrayList.size() == 0) {
			//通知されてくる前に、えずはあるものを使用できるようにする
			PgInfo.bentoShopInfoArrayList.add(bentoShopInfo);
		}

		// New and copied bentos go to the top of the list, index 0.
		bentoShopInfo.bentoInfoArrayList.add(0, bentoInfo);
		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info);
		list_bento();
	}

	/**
	 * おべんとう削除
	 * @param position おべんとうポジション
	 */
	private void bento_delete(int position) {
		// Clears two stored slots because the list shrinks by one: the deleted index and the last
		// index. With 5 bentos and position 1, slots 1 and 4 are cleared before
		// the shops are saved with the 4 left.
		if(position >=0 & position < bentoShopInfo.bentoInfoArrayList.size()) {
			PgCommon.save_preferences_BentoInfo_remove(position, bentoShopInfo.str_BentoShop_Head);
			// Taken from the size before the removal below, so 5 bentos give 4; reading it after
			// remove would give 3 and leave the old last slot stored.
			int iRemoveId = bentoShopInfo.bentoInfoArrayList.size() -1;
			if(position != iRemoveId) PgCommon.save_preferences_BentoInfo_remove(iRemoveId, bentoShopInfo.str_BentoShop_Head);
			bentoShopInfo.bentoInfoArrayList.remove(position);
			//bentoの情報のみ保存
			PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info);
			list_bento();
			Toast.makeText(this, getResources().getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Delete all bento
	 */
	private void bento_delete_all() {
		// Each stored slot is cleared by index while the list still has its full size; clearing
		// the list first would make this loop run zero times.
		for (int i_bento_info = 0; i_bento_info < bentoShopInfo.bentoInfoArrayList.size(); i_bento_info++) {
			//bentoの保存領域を削除
			PgCommon.save_preferences_BentoInfo_remove(i_bento_info, bentoShopInfo.str_BentoShop_Head);
		}
		bentoShopInfo.bentoInfoArrayList.clear();
		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info);
		list_bento();
		Toast.makeText(this, getResources().getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show();
	}
	
	/**
	 * オベントウ順番を変更する。(１つ単位) おべんとうID入替
	 * @param Srcposition 入替元のposition
	 * @param Desposition 入替先のposition
	 */
	private void bento_change(int Srcposition, int Desposition ){
		// Swaps the bentos at two indexes, saves this shop and redraws. Nothing happens when the
		// indexes are equal or either lies outside 0 to size-1: with 3 bentos, swapping 2 and 3
		// returns at once. Each call saves, so a move to top or bottom saves once per step.
		if( Desposition == Srcposition
				| Srcposition < 0
				| bentoShopInfo.bentoInfoArrayList.size() -1 < Srcposition
				| Desposition < 0
				| bentoShopInfo.bentoInfoArrayList.size() -1 < Desposition
		) return ;
		//値取り出し
		Bento_Info srcBentoInfo = bentoShopInfo.bentoInfoArrayList.get(Srcposition);
		Bento_Info despBentoInfo = bentoShopInfo.bentoInfoArrayList.get(Desposition);
		
		//null代入
		bentoShopInfo.bentoInfoArrayList.set(Srcposition, null);
		bentoShopInfo.bentoInfoArrayList.set(Desposition, null);
		
		//セットし直し
		bentoShopInfo.bentoInfoArrayList.set(Srcposition, despBentoInfo);
		bentoShopInfo.bentoInfoArrayList.set(Desposition, srcBentoInfo);
		
		//リストの保存
		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info, eventInfo.int_Select_BentoShop_Id);
		list_bento();
	}

	/**
	 * Add bento from Bentoya
	 */
	private void bento_add_from_bentoya() {
		
		// Lists every shop except the selected one and opens a picker copy of this screen on the
		// chosen shop.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle(R.string.menu_bentoya_copylist);
		String[] items;
		// Maps a dialog row back to a shop index: with shops 0 to 3 and shop 1 selected, rows 0,
		// 1, 2 map to shops 0, 2, 3.
		ArrayList<Integer> arrayList_id = new ArrayList<Integer>();
		// One slot fewer than the shop count, since the selected shop is skipped; setMenu disables
		// this menu item when there are fewer than two shops.
		items = new String[PgInfo.bentoShopInfoArrayList.size() -1];
		int int_item = 0;
		
		// A -1 selection is treated as shop 0, so the loop skips one shop and fills the array.
		if(eventInfo.int_Select_BentoShop_Id == -1) {
			eventInfo.int_Select_BentoShop_Id = 0;
		}
		
		for(int i = 0; i< PgInfo.bentoShopInfoArrayList.size(); i++) {
			if(i != eventInfo.int_Select_BentoShop_Id) {
				BentoShop_Info bentoShopInfo = PgInfo.bentoShopInfoArrayList.get(i);
				items[int_item] = bentoShopInfo.str_BentoShop_Name;
				int_item++;
				arrayList_id.add(i);
			}
		}
		builder.setSingleChoiceItems(items, -1, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				try {
					int iNewBentoShopId = arrayList_id.get(which);
					//おべんとうその中にも順番があり、処理がかわるので、別処理とする。
					//おべんとう選択モードをセットしてから起動
					Intent intent = new Intent(_activity_info.context, BentoListActivity.class);
					// Picker mode with the copy-select title; the chosen bento comes back under
					// BENTO_LIST_SELECT_CODE and onActivityResult inserts it.
					intent.putExtra("bBentoSelect", true);
					intent.putExtra("iNowBentoShopId", iNewBentoShopId);
					intent.putExtra("event_id", int_Event_Id);
					intent.putExtra("iTitleStyle", PgCommonConstants.BentoListActivity_TitleStyle.style_copyselect);
					startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.BENTO_LIST_SELECT_CODE);
				} catch (Exception e) {
					//意味なし
				}
				dialog.cancel();
			}
		});
		builder.setCancelable(true);		
		builder.create().show();	
	}

	/**
	 * The menu of display
	 */
	private void list_bento() {
		list_bento(0);
	}

	/**
	 * The menu of display
	 */
	private void list_bento(int bento_id) {
		// Now, read the position of the scroll
		int index = this.listView.getFirstVisiblePosition();
		//index of position of the View of child
		int top = (listView.getChildCount() > 0) ? listView.getChildAt(0).getTop() : 0;

		// In edit style the shop is re-read so the count in the label matches the rows.
		if (iTitleStyle == PgCommonConstants.BentoListActivity_TitleStyle.style_edit) {
			setNowBentoShop(); //(Count)を表示するため
		}
		// Builds a new adapter from bentoShopInfo on each call, then restores the first visible
		// row and its pixel offset read above, so the scroll does not jump to the top after an
		// edit. The context menu and listeners are registered again on each rebuild.
		ArrayList<InflaterBentoData> listInflaterBentoData = new ArrayList<InflaterBentoData>();
		
		for (int i_bento_info = 0; i_bento_info <= bentoShopInfo.bentoInfoArrayList.size() -1; i_bento_info++) {
			//おべんとう情報取得
			Bento_Info bentoInfo = bentoShopInfo.bentoInfoArrayList.get(i_bento_info);
			InflaterBentoData Bento_data = new InflaterBentoData();
			//おべんとう名を設定
			Bento_data.set_Bento_Name(bentoInfo.str_Bento_Name);
			//値段を設定
			Bento_data.set_Bento_Price(bentoInfo.int_Bento_Price);

			Bento_data.set_TitleStyle(iTitleStyle);
			listInflaterBentoData.add(Bento_data);
		}
		// create custom adapter and array_list
		InflaterBentoListAdapter inflaterBentoListAdapter = new InflaterBentoListAdapter(this, listInflaterBentoData);
		// set bento to listView
		listView.setAdapter(inflaterBentoListAdapter);
		// Set position of list
		listView.setSelectionFromTop(index, top);
		// Register listView for the context menu
		registerForContextMenu(listView);
		// Touch events are not consumed
		listView.setOnTouchListener(new OnTouchListener(){
			// Returning false leaves the touch to the list's own click and long-click handling.
			public boolean onTouch(View v,MotionEvent event) {
				return false;
			}
		});
		// Return the selected bento to the caller
		listView.setOnItemClickListener(new OnItemClickListener(){
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				//--- ここより場合分け
				if (iTitleStyle != PgCommonConstants.BentoListActivity_TitleStyle.style_edit) {
					// ---------- 呼び出しもとに戻す
					//戻る場合は、取得する。
					Bento_Info bentoInfo;
					// A position outside the list ends without a result.
					try {
						bentoInfo = bentoShopInfo.bentoInfoArrayList.get(position);
					} catch (Exception e) {
						return;
					}

					Intent intent = new Intent();
					//おべんとう１個選択
					//メンバIDをセット
					intent.putExtra("member_id", int_Member_Id);
					//おべんとう情報をセット
					intent.putExtra("bento_id", position);
					// bento_id sent with these is the row index, not a stored id.
					intent.putExtra("bento_name", bentoInfo.str_Bento_Name);
					intent.putExtra("bento_price", bentoInfo.int_Bento_Price);
					//instruction of return value and resets
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		// Long selection of the listView
		listView.setOnItemLongClickListener(new OnItemLongClickListener(){
			@Override
			public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
				// In picker mode the long-press shows nothing but is still consumed by returning
				// true.
				if(bBentoSelect == false) {
					// The flag makes onCreateContextMenu inflate the row menu, and the saved
					// position is read by onContextItemSelected.
					blistView_LongClickMenu = true;
					listview_bento_position = position;
					ListView lv_bento = (ListView)findViewById(R.id.listview_bento);
					openContextMenu(lv_bento);
				}
				return true;
			}
		});
	}

	/**
	 * Set by a long-press and cleared once onCreateContextMenu has read it; while false that
	 * method inflates the options menu instead.
	 */
	boolean blistView_LongClickMenu = false;
	/**
	 * Row of the last long-press; when not -1 it wins over the position from the menu info.
	 */
	private int listview_bento_position = -1;

	/**
	 * whether the bento count is below the upper limit
	 * @return true check OK
	 */
	private boolean bln_check_bento_max() {
		// Strictly below the limit, so at exactly int_Bento_Count_Max bentos adding is refused.
		return bentoShopInfo.bentoInfoArrayList.size() < PgCommonConstants.int_Bento_Count_Max;
	}

	/* (非 Javadoc)
	 * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
	 */
	public boolean dispatchKeyEvent(KeyEvent event) {
		// Back on key-down sets RESULT_CANCELED with an empty intent and calls finishActivity, and
		// returning false skips the default back handling; every other key goes to super.
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
			Intent intent = new Intent();
			setResult(RESULT_CANCELED, intent);
			finishActivity();
			return false;
		}
		return super.dispatchKeyEvent(event);
	}

	/* (non-Javadoc)
	 * メニューレイアウト変更
	 */
	private void setMenu(Menu menu, boolean bContextMenu) {
		// Copying from another shop needs at least two shops, because the current one is left out
		// of the choices.
		MenuItem item = menu.findItem(R.id.menu_bento_add_from_bentoya);
		if(item != null) {
			item.setEnabled((PgInfo.bentoShopInfoArrayList.size() < 2)?false : true);
		}
		// Picker mode hides add, copy from another shop and delete-all.
		if(bBentoSelect == true) {
			item = menu.findItem(R.id.menu_bento_add);
			if(item != null) item.setVisible(false);
			item = menu.findItem(R.id.menu_bento_add_from_bentoya);
			if(item != null) item.setVisible(false);
			item = menu.findItem(R.id.menu_bento_delete_all);
			if(item != null) item.setVisible(false);
		}
		// The shop list item is hidden in picker mode and in edit style.
		if(bBentoSelect == true || iTitleStyle == PgCommonConstants.BentoListActivity_TitleStyle.style_edit) {
			item = menu.findItem(R.id.menu_bento_shop_list);
			if(item != null) item.setVisible(false);
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenuInfo menuInfo) {
		//上位クラスコール
		super.onCreateContextMenu(menu, v, menuInfo);

		// Cleared after use so a later menu call without a long-press gets the options menu.
		if(blistView_LongClickMenu == true) {
			//リストビューのロングクリック
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.bento_context_menu, menu);
		} else {
			//メインメニューのオプションメニューから呼びだされた場合
			MenuInflater inflater = getMenuInflater();
			inflater.inflate(R.menu.bento_menu, menu);
		}
		blistView_LongClickMenu = false;

		// The same rules as the options menu are applied to whichever menu was inflated.
		setMenu(menu, true);

		//メインメニュー無効
		super._nsdev_std_info._bSkipContextMenu = true;
		PgCommon.setHelpMenu_onCreateContextMenu_After(getMenuInflater(), menu, super._nsdev_std_info);
	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		//一番目がコンテクストメニューの対象になる(どこのメニューからも呼べるようにする為)
		int listview_position = 0;
		//onCreateContextMenuの menuInfoがnullの場合があるのでこっちにする。
		AdapterView.AdapterContextMenuInfo contextData = (AdapterContextMenuInfo) item.getMenuInfo();
		// The row is 0 by default, then the adapter menu info position if present, then the last
		// long-press position, which takes precedence.
		if (contextData != null) {
			listview_position = contextData.position;
		} 
		if(listview_bento_position != -1) {
			listview_position = listview_bento_position;
		}
		if(item.getItemId() == R.id.menu_bento_edit) {
			open_bento_edit(listview_position);
		} else if(item.getItemId() == R.id.menu_bento_delete) {
			//Bring the bento name
			Bento_Info bentoInfo = bentoShopInfo.bentoInfoArrayList.get(listview_position);
			/////// Delete dialog ///////
			final int deletePosition = listview_position;
			// Deletion happens only on OK; deletePosition is the final copy the callback needs.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(bentoInfo.str_Bento_Name);
			builder.setMessage(getString(R.string.msg_comfirm_delete));
			builder.setPositiveButton(getString(R.string.msg_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					bento_delete(deletePosition);
				}});
			builder.setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					return;
				}});
			builder.setCancelable(true);
			builder.create().show();	
		} else if(item.getItemId() == R.id.menu_bento_copy) {
			// Copies the row into a new bento at the top, subject to the bento limit.
			bento_add(listview_position);
		} else if(item.getItemId() == R.id.menu_bento_move_top) {
			//先頭に
			if (listview_position != 0) {
				//--- １つづつ交換
				for (int i = listview_position -1; i > -1 ; i--) {
					// Move to top walks the row up one swap at a time: from index 3 it swaps 3-2,
					// 2-1, then 1-0, so each row above shifts down one.
					bento_change(i + 1, i);
				}
			}
		} else if(item.getItemId() == R.id.menu_bento_move_up) {
			//上に
			if (listview_position != 0) {
				//--- １つづつ交換
				bento_change(listview_position, listview_position -1);
			}
		} else if(item.getItemId() == R.id.menu_bento_move_down) {
			//下に
			if (listview_position != bentoShopInfo.bentoInfoArrayList.size() -1) {
				//--- １つづつ交換
				bento_change(listview_position, listview_position +1);
			}
		} else if(item.getItemId() == R.id.menu_bento_move_bottom) {
			//最後に
			if (listview_position != bentoShopInfo.bentoInfoArrayList.size() -1) {
				//--- １つづつ交換
				for (int i = listview_position + 1 ; i < bentoShopInfo.bentoInfoArrayList.size(); i++) {
					// Move to bottom swaps forward to the last index: with 5 rows from index 2 it
					// swaps 2-3, then 3-4.
					bento_change(i - 1, i);
				}
			}
		} else {
			// Other items, such as the options entries that share this menu, go to the options
			// handler.
			onOptionsItemSelected(item);
		}
		return false;
	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		setMenu(menu, false);
		return super.onPrepareOptionsMenu(menu);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Add checks the limit first, then that the selected shop index is inside the shop list,
		// and only then opens the editor for a new bento.
		if(item.getItemId() == R.id.menu_bento_add) {
			//おべんとう選択しているかの確認
			if(bln_check_bento_max() == false) {
				//おべんとう数オーバー
				Toast.makeText(this, getResources().getString(R.string.msg_bento_count_over), Toast.LENGTH_SHORT).show();
			} else if(eventInfo.int_Select_BentoShop_Id < PgInfo.bentoShopInfoArrayList.size()) {
				//おべんとう編集者に遷移
				open_bento_edit(-1);
			} else {
				//おべんとうやを選択してください。
				Toast.makeText(this, getResources().getString(R.string.msg_select_bentoya), Toast.LENGTH_SHORT).show();
			}
			return true;
		} else if(item.getItemId() == R.id.menu_bento_add_from_bentoya) {
			// The copy dialog is shown only below the limit, since each copy adds a bento.
			if(bln_check_bento_max() == false) {
				//おべんとう数オーバー
				Toast.makeText(this, getResources().getString(R.string.msg_bento_count_over), Toast.LENGTH_SHORT).show();
			} else {
				//おべんとうやからコピーする画面へ
				bento_add_from_bentoya();
			}
			return true;
		} else if(item.getItemId() == R.id.menu_bento_delete_all) {
			// Everything in this shop is deleted only after OK.
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setTitle(R.string.msg_title_bento_delete_all);
			builder.setMessage(getString(R.string.msg_comfirm_delete_all));
			builder.setPositiveButton(getString(R.string.msg_ok), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					bento_delete_all();
				}});
			builder.setNegativeButton(getString(R.string.msg_cancel), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					return;
				}});
			builder.setCancelable(true);
			builder.create().show();	
			return true;
		} else if(item.getItemId() == R.id.menu_bento_shop_list) {
			//おべんとうやの編集へ
			openBentoShopList();
		} else {
			//共通メニューを表示
			PgCommonMenu.onOptionsItemSelected(this, this, item);
		}
		// The shop list item and the common menu items also fall through to super.
		return super.onOptionsItemSelected(item);
	}
}
