/*
 * Shows an event's bento totals grouped by member group, followed by a total row. onCreate sets up
 * ads and menus, loads preferences and looks up the event from the "event_id" extra. It stores
 * that event in PgCommon.PgInfo's option fields, then calls list_bento. list_bento sums each
 * group's price, count, deposit and change in a TreeMap and emits one row per group in key order,
 * plus a final total row. It copies the same figures into shareArgInfo, which every menu callback
 * passes to PgCommonMenu. The back key returns RESULT_CANCELED.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.SortedMap;
import java.util.TreeMap;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class GroupListActivity extends NSDEV_adViewStdActivity {

    private int int_Event_Id;
    private PgCommon.Event_Info eventInfo;
    /**
     * Share data handed to every menu call; list_bento rebuilds its lists from the event's
     * members.
     */
    private PgCommonMenu.ShareArgInfo shareArgInfo = new PgCommonMenu.ShareArgInfo();

    ListView listView;
    /**
     * Second title line, shown only when the event's list change style is on.
     */
    LinearLayout ll_title_line02;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.group_list);
        
		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.GroupListActivity);
		/////////////////////////////////////////////////////////////////////////
		{
			PgCommonAd.argAdInfo argAdInfo01 = new PgCommonAd.argAdInfo(this,this,this,PgCommonAd.getMainInfo());
			argAdInfo01.bMain 			= false;
			argAdInfo01.bDEBUG 			= BuildConfig.bDEBUG;
			argAdInfo01.bDEBUG_releaseId	= false; 
			argAdInfo01.iLinearLayoutID = R.id.lladView1;
			argAdInfo01.iLLViewLPStyle 	= 2;
			argAdInfo01.iBannerAdId    	= R.string.admob_id_7;
			PgCommonAd pgca = new PgCommonAd();
			pgca.setAdInfo(argAdInfo01); 
		}
		/////////////////////////////////////////////////////////////////////////
		setAdMenuID(R.menu.edit_menu);
		PgCommon.setMenuId		(this._nsdev_std_info,PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
		PgCommon.setHelpMenu	(this._nsdev_std_info,PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);

		this._nsdev_std_info.tv_appname_ID			= R.id.tv_appname;
		this._nsdev_std_info._app_name_string_ID 	= R.string.app_name;
		this._nsdev_std_info._copyright_string_ID	= R.string.copyright;
		this._nsdev_std_info._btn_menu_ID			= R.id.btn_menu;
		this._nsdev_std_info._helpActivity			= HelpActivity.class;
		PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, this);
		/////////////////////////////////////////////////////////////////////////
		
        super.onCreate(savedInstanceState);

        PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences),Activity.MODE_PRIVATE);
        PgCommon.load_preferences(this);

        Intent intent = getIntent();
        int_Event_Id = intent.getIntExtra("event_id",-1);
        eventInfo = PgCommon.getEventInfo(int_Event_Id, this);

        // Stores the event id and record in PgCommon.PgInfo's option fields.
        PgCommon.PgInfo.eventId_option = int_Event_Id;
        PgCommon.PgInfo.eventInfo_option = null;
        PgCommon.PgInfo.eventInfo_option = eventInfo;

        initView();
		// Share style is set before the menus are prepared, which read it through shareArgInfo.
		shareArgInfo.iStyle  = PgCommonConstants.ShareStyle.style_event_group_total_share;
        list_bento();
    }

    private void initView() {
        listView = (ListView)findViewById(R.id.listview_bento);
        ll_title_line02 = (LinearLayout) findViewById(R.id.ll_title_line02);
        // Hidden by default, so any ListChangeStyle other than style_On leaves it gone.
        ll_title_line02.setVisibility(View.GONE);
        if(eventInfo.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On){
            ll_title_line02.setVisibility(View.VISIBLE);
        }
	}

	/**
	 * Per-group accumulator. int_Price is the sum of unit price times count over the group's
	 * members, and the other fields are plain sums.
	 */
	private class Bento{
		String 		str_Name = "";
		int    		int_Price = 0;
		int    		int_Count = 0;
        int         int_Deposit = 0;
        int         int_Change = 0;
		Bento(){
		}
	}

    /**
     * Aggregates members by group, builds the list rows and the share data, and attaches a new
     * adapter to the list view.
     */
    private void list_bento() {
		// Lists, count and total price are reset so that the share data reflects only this pass.
		shareArgInfo.arrayList_Item01.clear();
		shareArgInfo.arrayList_Item02.clear();
		shareArgInfo.arrayList_Item03.clear();
		shareArgInfo.arrayList_Item06.clear();
		shareArgInfo.arrayList_Item07.clear();
		shareArgInfo.iCount 		= 0;
		shareArgInfo.iTotalPrice 	= 0;
		shareArgInfo.sEvent_Name	= eventInfo.str_Event_Name;

		// TreeMap keyed by group name: members with the same group string merge into one row, and
		// rows come out in the String natural order of the keys.
		SortedMap<String,Bento> map = new TreeMap<>();

        for(int i = 0 ; i < eventInfo.memberInfoArrayList.size() ; i++) {
            PgCommon.Member_Info member_Info = eventInfo.memberInfoArrayList.get(i);
            String str_Member_Group = member_Info.str_Member_Group;
            Bento bento = new Bento();

            // Example: in group "A", a member with price 500 and count 2 followed by one with
            // price 300 and count 1 gives int_Price 1300 and int_Count 3.
            if(map.containsKey(str_Member_Group)){
                bento = map.get(str_Member_Group);
                bento.int_Price += member_Info.int_Member_Bento_Price * member_Info.int_Member_Bento_Count;
                bento.int_Count += member_Info.int_Member_Bento_Count;
                bento.int_Deposit += member_Info.int_Member_Deposit;
                bento.int_Change += member_Info.int_Member_Change;
            }else{
                bento.str_Name = member_Info.str_Member_Group;
                bento.int_Price = member_Info.int_Member_Bento_Price * member_Info.int_Member_Bento_Count;
                bento.int_Count = member_Info.int_Member_Bento_Count;
                bento.int_Deposit = member_Info.int_Member_Deposit;
                bento.int_Change = member_Info.int_Member_Change;
            }
            map.put(str_Member_Group, bento);
        }

        ArrayList<InflaterGroupData> listData = new ArrayList<>();

        int int_Total_Count = 0;
        int int_Total_Price = 0;
        int int_Total_Deposit = 0;
        int int_Total_Change = 0;

        // firstKey plus remove drains the map in ascending key order; the map is empty when the
        // loop ends.
        while(map.size() > 0){
            String str_Member_Group = map.firstKey();
            InflaterGroupData data = new InflaterGroupData();
            data.set_EventInfo(eventInfo);
            Bento bento = map.get(str_Member_Group);
            data.set_Group_Name(bento.str_Name);
			shareArgInfo.arrayList_Item01.add(bento.str_Name);
			data.set_Bento_Count(bento.int_Count);
			shareArgInfo.arrayList_Item02.add(String.valueOf(bento.int_Count));
            data.set_Bento_Price(bento.int_Price);
			shareArgInfo.arrayList_Item03.add(String.valueOf(bento.int_Price));
			data.set_Bento_Deposit(bento.int_Deposit);
			shareArgInfo.arrayList_Item06.add(String.valueOf(bento.int_Deposit));
			data.set_Bento_Change(bento.int_Change);
			shareArgInfo.arrayList_Item07.add(String.valueOf(bento.int_Change));
            // Flag 0 marks a group row; the total row below uses 1.
            data.set_Total_Flag(0);

            int_Total_Count += bento.int_Count;
            int_Total_Price += bento.int_Price;
            int_Total_Deposit += bento.int_Deposit;
            int_Total_Change += bento.int_Change;

            listData.add(data);
            map.remove(str_Member_Group);

            // shareArgInfo totals accumulate the same sums as the local totals used for the total
            // row.
            shareArgInfo.iCount += bento.int_Count;
            shareArgInfo.iTotalPrice += bento.int_Price;
            shareArgInfo.iTotalDeposit += bento.int_Deposit;
            shareArgInfo.iTotalChange += bento.int_Change;
        }
        // total line
        InflaterGroupData data = new InflaterGroupData();
        data.set_Group_Name(getString(R.string.str_bento_group_total));
        data.set_Bento_Count(int_Total_Count);
        data.set_Bento_Price(int_Total_Price);
        data.set_Total_Flag(1);
        data.set_Bento_Deposit(int_Total_Deposit);
        data.set_Bento_Change(int_Total_Change);
        data.set_EventInfo(eventInfo);
        listData.add(data);

        InflaterGroupListAdapter adapter = new InflaterGroupListAdapter(this, listData);
        listView.setAdapter(adapter);
    }

	/**************************************************************************
	* イベント処理
	**************************************************************************/
	@Override
	public boolean dispatchKeyEvent(KeyEvent event){
		// On back key down, sets RESULT_CANCELED, calls finishActivity and returns false without
		// passing the event to super; other keys and actions go to super.
		if(event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN){
            Intent intent0 = new Intent();
            this.setResult(RESULT_CANCELED , intent0 );
			finishActivity();
			return false;
		}
		return super.dispatchKeyEvent(event);
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
    	super.onCreateContextMenu(menu, v, menuInfo);
  		// Every menu call receives shareArgInfo, so sharing uses the figures built by list_bento.
  		PgCommonMenu.setMenu(this, menu,shareArgInfo);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		PgCommonMenu.setMenu(this, menu,shareArgInfo);
		return super.onPrepareOptionsMenu(menu);
	}
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
		PgCommonMenu.onOptionsItemSelected(this, this, item ,shareArgInfo);
		return super.onOptionsItemSelected(item);
    }
}
