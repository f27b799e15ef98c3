/*
 * Shows how many bentos the members of one event ordered, grouped by name and price, with a final
 * total row. onCreate sets up ads and menus, loads preferences, looks up the event from the
 * "event_id" extra and stores its id and info on PgCommon.PgInfo. It then calls initView and
 * list_bento in that order, because list_bento needs both the list view and the event. list_bento
 * fills the ListView through InflaterBentoGroupListAdapter and copies the same figures into
 * shareArgInfo. The context and option menu methods hand shareArgInfo to PgCommonMenu, so its
 * menus work from the figures shown on screen.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class BentoGroupListActivity extends NSDEV_adViewStdActivity {

    // コントロール
    ListView listView;

    private int int_Event_Id;
	private PgCommon.Event_Info eventInfo;
    /**
     * Filled by list_bento: Item01 holds names, Item02 unit prices, Item03 counts and Item04 line
     * totals, one entry per group in the same order; iCount and iTotalPrice hold the sums.
     */
    private PgCommonMenu.ShareArgInfo shareArgInfo = new PgCommonMenu.ShareArgInfo();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bento_group_list);

		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.BentoGroupListActivity);
		// 広告対応-------------------------------------------------------
        PgCommonAd.argAdInfo _adInfo = new PgCommonAd.argAdInfo(this,this,this,PgCommonAd.getMainInfo());
        _adInfo.bMain = false;
        _adInfo.bDEBUG = BuildConfig.bDEBUG;
        _adInfo.bDEBUG_releaseId = false;
        _adInfo.iLinearLayoutID = R.id.lladView1;
        _adInfo.iLLViewLPStyle = 2;
        _adInfo.iBannerAdId = R.string.admob_id_9;
        new PgCommonAd().setAdInfo(_adInfo);
		// 広告対応以上---------------------------------------------------

        setAdMenuID(R.menu.edit_menu);

        // 広告対応-------------------------------------------------------
        PgCommon.setMenuId(_nsdev_std_info,PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
        // 広告対応以上---------------------------------------------------

        PgCommon.setHelpMenu(_nsdev_std_info,PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);

        _nsdev_std_info.tv_appname_ID = R.id.tv_appname;
        _nsdev_std_info._app_name_string_ID = R.string.app_name;
        _nsdev_std_info._copyright_string_ID = R.string.copyright;
        _nsdev_std_info._btn_menu_ID = R.id.btn_menu;
        _nsdev_std_info._helpActivity = HelpActivity.class;

        PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info,this);

		super.onCreate(savedInstanceState);
        PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);
        PgCommon.load_preferences(this);
		// データ受け取り
        int_Event_Id = getIntent().getIntExtra("event_id", -1);

		// イベント表示中のイベント情報
        eventInfo = PgCommon.getEventInfo(int_Event_Id, this);
		// The event id and info are stored on shared static PgInfo fields that other code can
		// read.
		PgCommon.PgInfo.eventId_option = int_Event_Id;

		PgCommon.PgInfo.eventInfo_option = null;
		PgCommon.PgInfo.eventInfo_option = eventInfo;

		initView();

		// The share style is set before the list is built, so shareArgInfo is complete once
		// onCreate ends.
		shareArgInfo.iStyle = PgCommonConstants.ShareStyle.style_event_bento_total_share;

		// データの表示
        list_bento();
    }

    // コントロールの初期化
    private void initView() {
        listView = (ListView) findViewById(R.id.listview_bento);
    }

    private void list_bento() {
        /*
         * イベントのメンバー情報より弁当を集計しリスト表示
         */
        // リストに表示する内容
        shareArgInfo.arrayList_Item01.clear();
        shareArgInfo.arrayList_Item02.clear();
        shareArgInfo.arrayList_Item03.clear();
        shareArgInfo.arrayList_Item04.clear();
        shareArgInfo.iCount = 0;
        shareArgInfo.iTotalPrice = 0;

        shareArgInfo.sEvent_Name = eventInfo.str_Event_Name;
        // 弁当名と価格の組ごとに個数を合算
        SortedMap<String, Bento> mapBento = new TreeMap<>();
        for (int intEventMember = 0; intEventMember < eventInfo.memberInfoArrayList
                .size(); intEventMember++) {
            PgCommon.Member_Info member_Info = eventInfo.memberInfoArrayList
                    .get(intEventMember);
            String strBento_Name = member_Info.str_Member_Bento_Name + "-"
                    + IntToString(member_Info.int_Member_Bento_Price);
            Bento bento = new Bento();
            // A repeated key adds the member's count to the stored group; members ordering 1 and 2
            // of "Karaage-500" give a count of 3.
            if (mapBento.containsKey(strBento_Name)) {
                bento = mapBento.get(strBento_Name);
                bento.int_Count += member_Info.int_Member_Bento_Count;
            } else {
                bento.str_Name = member_Info.str_Member_Bento_Name;
                bento.int_Price = member_Info.int_Member_Bento_Price;
                bento.int_Count = member_Info.int_Member_Bento_Count;
            }
            // For a key already in the map this re-puts the same object, so the put only matters
            // for new keys.
            mapBento.put(strBento_Name, bento);
        }
        ArrayList<InflaterBentoGroupData> inflaterBentoGroupDataList = new ArrayList<>();
        int intEventCount = 0;
        int intEventTotalPrice = 0;
        // Taking firstKey and then removing it visits groups in sorted key order and leaves the
        // map empty at the end.
        while (mapBento.size() > 0) {
            String strBento_Name = mapBento.firstKey();
            InflaterBentoGroupData inflaterBentoGroupData = new InflaterBentoGroupData();
            Bento bento = mapBento.get(strBento_Name);
            inflaterBentoGroupData.set_Bento_Name(bento.str_Name);
            shareArgInfo.arrayList_Item01.add(bento.str_Name);
            inflaterBentoGroupData.set_Bento_Count(bento.int_Count);
            shareArgInfo.arrayList_Item03.add(String.valueOf(bento.int_Count));
            inflaterBentoGroupData.set_Bento_Price(bento.int_Price);
            shareArgInfo.arrayList_Item02.add(String.valueOf(bento.int_Price));
            inflaterBentoGroupData.set_Total_Flag(0);

            intEventCount += bento.int_Count;
            // The line total is count times unit price, e.g. 3 × 500 = 1500, and it is added to
            // the event total.
            int intItemTotalPrice = bento.int_Count * bento.int_Price;
            intEventTotalPrice += intItemTotalPrice;

            inflaterBentoGroupDataList.add(inflaterBentoGroupData);
            mapBento.remove(strBento_Name);
            shareArgInfo.arrayList_Item04.add(String.valueOf(intItemTotalPrice));
            shareArgInfo.iCount += bento.int_Count;
            shareArgInfo.iTotalPrice += intItemTotalPrice;
        }
        // 合計行
        InflaterBentoGroupData inflaterBentoGroupData = new InflaterBentoGroupData();
        inflaterBentoGroupData.set_Bento_Name(getString(R.string.str_bento_group_total));
        inflaterBentoGroupData.set_Bento_Count(intEventCount);
        inflaterBentoGroupData.set_Bento_Price(intEventTotalPrice);
        inflaterBentoGroupData.set_Total_Flag(1);
        inflaterBentoGroupDataList.add(inflaterBentoGroupData);
        InflaterBentoGroupListAdapter inflaterBentoGroupListAdapter = new InflaterBentoGroupListAdapter(
                this, inflaterBentoGroupDataList);

        listView.setAdapter(inflaterBentoGroupListAdapter);
    }

    // コンテキストメニュー作成時にコールされる
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,
                                    ContextMenu.ContextMenuInfo menuInfo) {
        super.onCreateContextMenu(menu, v, menuInfo);

        // Passing shareArgInfo lets the menu share the totals built by list_bento.
        PgCommonMenu.setMenu(this, menu,shareArgInfo);
    }

    // オプションメニューが表示される直前にコールされる
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {

        PgCommonMenu.setMenu(this, menu,shareArgInfo);

        return super.onPrepareOptionsMenu(menu);
    }

    @Override // オプションメニューアイテムが選択された時の処理
    public boolean onOptionsItemSelected(final MenuItem item) {
        PgCommonMenu.onOptionsItemSelected(this, this, item,shareArgInfo);
        return super.onOptionsItemSelected(item);
    }

	/**
	 * Turns the price into decimal text for the grouping key.
	 */
	private String IntToString(int iInput) {
		try {
			return Integer.toString(iInput);
		} catch (Exception e) {
			return "";
		}
	}

	/**
	 * Holds one group while counting: its name and unit price, and the count summed over all
	 * members who chose it.
	 */
	private class Bento {
		String str_Name;
		int int_Price;
		int int_Count;

		public Bento() {
			str_Name = "";
			int_Price = 0;
			int_Count = 0;
		}
	}

}
