/*
 * Edits an event's name and location and hands the event id back to the caller. onCreate sets up
 * the ad banner and the standard menu info, then calls super.onCreate. It then loads the shared
 * preferences, looks up the event from the "event_id" extra and fills two text fields; an id of -1
 * means a new event. btnClickOKCancel copies the fields back into the event and, for a new event,
 * inserts it at the head of PgCommon.PgInfo.eventInfo. It then saves and returns RESULT_OK with
 * the id; any other button returns RESULT_CANCELED.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

public class EventEditActivity extends NSDEV_adViewStdActivity {
	
	/**
	 * Id of the event being edited. It is -1 for a new event until OK inserts it at index 0, after
	 * which it becomes 0.
	 */
	private int int_Event_Id;

    private EditText et_Event_Name;
    private EditText et_Event_Location;

    /**
     * Record being edited; OK writes the field values into it before saving.
     */
    private PgCommon.Event_Info eventInfo;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The layout, ad banner and _nsdev_std_info settings are all assigned before
        // super.onCreate, so they are already set when the superclass's onCreate runs.
        setContentView(R.layout.event_edit);
        
		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.EventEditActivity);
		/////////////////////////////////////////////////////////////////////////
		{
			// Sub-screen banner placed in R.id.lladView1, using the admob_id_3 unit.
			PgCommonAd.argAdInfo argAdInfo01 = new PgCommonAd.argAdInfo(this,this,this,PgCommonAd.getMainInfo());
			argAdInfo01.bMain 			= false;
			argAdInfo01.bDEBUG 			= BuildConfig.bDEBUG;
			argAdInfo01.bDEBUG_releaseId	= false; 
			argAdInfo01.iLinearLayoutID = R.id.lladView1;
			argAdInfo01.iLLViewLPStyle 	= 2;
			argAdInfo01.iBannerAdId    	= R.string.admob_id_3;
			PgCommonAd pgca = new PgCommonAd();
			pgca.setAdInfo(argAdInfo01); 
		}
		/////////////////////////////////////////////////////////////////////////
		setAdMenuID(R.menu.return_menu);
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
        
        // Preferences are opened and loaded before the event lookup below.
        PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences),Activity.MODE_PRIVATE);
        PgCommon.load_preferences(this);

        Intent intent = getIntent();
        // A missing extra yields -1, which the code treats as creating a new event.
        int_Event_Id = intent.getIntExtra("event_id",-1);
        eventInfo = PgCommon.getEventInfo( int_Event_Id, this );

        // new event
        if(int_Event_Id == -1){
            // A new event starts with bento shop selection 0.
            eventInfo.int_Select_BentoShop_Id = 0;
        }
        initView();
    }
    
    private void initView() {
        et_Event_Name = (EditText) findViewById(R.id.et_Event_Name);
        et_Event_Location = (EditText) findViewById(R.id.et_Event_Location);
        et_Event_Name.setText(eventInfo.str_Event_Name);
        et_Event_Location.setText(eventInfo.str_Event_Location);
    }

    /**
     * Shared click handler for both buttons: only R.id.btn_OK saves, and any other view id cancels
     * without touching stored data.
     */
    public void btnClickOKCancel(View view) {
    	Intent intent = new Intent();
    	
    	if(view.getId() == R.id.btn_OK){
    		eventInfo.str_Event_Name = et_Event_Name.getText().toString();
            eventInfo.str_Event_Location = et_Event_Location.getText().toString();

            // new event
            if(int_Event_Id == -1) {
                // A new event gets its member head string from PgCommon.get_str_random2 only at
                // the moment it is first saved.
                eventInfo.str_Event_Member_Head = PgCommon.get_str_random2();
                // Ids act as positions in PgCommon.PgInfo.eventInfo, so inserting at index 0 makes
                // the new event's id 0.
                PgCommon.PgInfo.eventInfo.add(0, eventInfo);
                int_Event_Id = 0;
            }

	        // Saves event and member info for both new and edited events.
	        PgCommon.save_preferences( PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info );
	        
	        // The caller receives the id, which may be the new 0, only on OK; the cancel intent
	        // carries no extra.
	        intent.putExtra( "event_id" , this.int_Event_Id );
	        setResult(Activity.RESULT_OK , intent );
    	}else{
    		setResult(Activity.RESULT_CANCELED , intent );
    	}
    	finish();
    }
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v,ContextMenu.ContextMenuInfo menuInfo) {
    	super.onCreateContextMenu(menu, v, menuInfo);    	
 		// Menu building and handling are delegated to PgCommonMenu for context, options and item
 		// selection alike.
 		PgCommonMenu.setMenu(this, menu);
    }
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
		PgCommonMenu.setMenu(this, menu);
		return super.onPrepareOptionsMenu(menu);
	}
    @Override
    public boolean onOptionsItemSelected( MenuItem item ) {
    	PgCommonMenu.onOptionsItemSelected(this, this, item ); 
    	return super.onOptionsItemSelected(item);
    }
}
