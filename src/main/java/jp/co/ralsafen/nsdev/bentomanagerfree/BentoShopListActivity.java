/*
 * Shows the shared bento shop list PgCommon.PgInfo.bentoShopInfoArrayList and edits it. The
 * "iTitleStyle" extra picks the mode: style_change returns the tapped shop's index and name as the
 * result, and style_edit opens BentoListActivity for that shop. The menus add shops through
 * BentoShopEditActivity, and copy, delete, delete all and reorder shops in place. Each change of
 * the list saves preferences and then rebuilds the view through list_bentoShop. A long press
 * records the row position and a flag before it opens the context menu; onCreateContextMenu reads
 * the flag, and onContextItemSelected uses the position.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

// 弁当屋リストActivity
//
public class BentoShopListActivity extends NSDEV_adViewStdActivity 
{
    ListView listView;
    TextView tv_Title;
    TextView tv_Title_Bento_shop_Name;
    /**
     * Set by a long press and cleared in onCreateContextMenu; it decides which menu resource is
     * inflated there.
     */
    boolean blistView_LongClickMenu = false;
    /**
     * -1 means no row has been long-pressed. Once set, it takes precedence over the adapter
     * position in onContextItemSelected.
     */
    private int listview_bento_position = -1; //位置Position

    private int int_Event_Id;
    private PgCommon.Event_Info eventInfo; // 選択されたイベント情報
    private PgCommon.BentoShop_Info bentoShopInfo; // 選択された弁当屋

    /**
     * Default mode, used when the intent has no "iTitleStyle" extra.
     */
    private int iTitleStyle = PgCommonConstants.BentoShopListActivity_TitleStyle.style_change;
    //// onCreate
    @Override
    public void onCreate(Bundle savedInstanceState)
    {
		Intent intent = getIntent();    	
		// -1 here means there is no related event; onActivityResult then builds a fresh
		// Event_Info.
		int_Event_Id = intent.getIntExtra("event_id", -1);
    	
    	iTitleStyle = intent.getIntExtra("iTitleStyle", iTitleStyle);
    	
    	// Every style except style_edit uses the plain list layout.
    	if (iTitleStyle != PgCommonConstants.BentoShopListActivity_TitleStyle.style_edit)
    	{
    		this.setContentView(R.layout.bento_shop_list);
    	}
    	else
    	{
    		// 弁当帖編集のレイアウト設定
    		this.setContentView(R.layout.bento_shop_list_edit);
    	}

        // [[ 広告情報設定 ]]
        //// setAdActivityID
        setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.BentoShopListActivity);

        //// setAdInfo　★必ずsuperのonCreate の前に入れる事
        PgCommonAd.argAdInfo _adInfo = new PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
        _adInfo.bMain 					= false;
        _adInfo.bDEBUG 					= BuildConfig.bDEBUG;
        _adInfo.bDEBUG_releaseId		= false;
        _adInfo.iLinearLayoutID 		= R.id.lladView1;
        _adInfo.iLLViewLPStyle 		= 2;

        _adInfo.iBannerAdId 			= R.string.admob_id_8;
        PgCommonAd _AD = new PgCommonAd();
        _AD.setAdInfo(_adInfo);


		// add nsdenv_std_info setting
        _nsdev_std_info._bSkipContextMenu = true;
        _nsdev_std_info._iOptionsMenuID = R.menu.bento_shop_menu;
        PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);

        PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
		_nsdev_std_info.tv_appname_ID = R.id.tv_appname;
		_nsdev_std_info._app_name_string_ID = R.string.app_name;
		_nsdev_std_info._copyright_string_ID = R.string.copyright;
		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;

		_nsdev_std_info._helpActivity = HelpActivity.class;
		PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info,this);
        
        //このクラスの処理を行う前に必ず1回は呼び出す
        super.onCreate(savedInstanceState);



		// 固有の処理開始
        PgCommon.prefShared = getSharedPreferences( getString( R.string.Preferences ), MODE_PRIVATE ); 
        PgCommon.load_preferences(this);
        
        // The event has to be resolved first, because getNowBentoShop picks the current shop from
        // it.
        eventInfo = PgCommon.getEventInfo(int_Event_Id, this);
        setNowBentoShop();
      
        
        initView();
        
        // Must come after initView, because list_bentoShop reads listView and the title views that
        // initView looks up.
        list_bentoShop();
    }

    ////
    private void initView() 
    {
        listView = (ListView)findViewById(R.id.listview_bento);
        tv_Title_Bento_shop_Name = (TextView) findViewById(R.id.tv_Title_Bento_shop_Name);
        
        tv_Title = (TextView) findViewById(R.id.tv_Title);
        
        // In any style other than these two, the title keeps the text that the layout gives it.
        if (iTitleStyle == PgCommonConstants.BentoShopListActivity_TitleStyle.style_change)
    	{
        	tv_Title.setText(getString(R.string.menu_bento_shop_list_title));
    	}
        else if (iTitleStyle == PgCommonConstants.BentoShopListActivity_TitleStyle.style_edit)
    	{
    		// タイトルを見えなくする。
    		tv_Title.setVisibility(View.GONE);
    	}
    	
        
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);
        
        // BENTO_SHOP_EDIT_CODE is the request code used by open_bento_shop_edit.
        if (requestCode == PgCommonMenu.REQUEST_CODE_INFO.BENTO_SHOP_EDIT_CODE)  // 弁当屋編集 activity
        {
            // On OK the edit screen has already saved preferences, so they are reloaded here to
            // refresh the shared list before it is redrawn.
            if (resultCode == RESULT_OK)
            {
            	PgCommon.load_preferences(this);
            	
            	// Without an event, a blank Event_Info is built and its selected shop id is set to
            	// 0.
            	if (int_Event_Id == -1)
            	{
            		// 新規作成なので、新しく作成する
            		eventInfo = new PgCommon.Event_Info(this);
            		
            		// イベントに関連がないので｛０｝を設定する
            		eventInfo.int_Select_BentoShop_Id = 0;
            	}
            	else
            	{
            		// イベントインフォメーションを取得
            		eventInfo = PgCommon.getEventInfo(int_Event_Id, this);
            	}
        		
        		setNowBentoShop();
        		
        		int idx = -1;
        		
        		// If data is null, getIntExtra throws; the exception is swallowed and idx stays
        		// -1.
        		try 
        		{
        			idx = data.getIntExtra("bentoshop_id", -1);  //idx
        		}
        		catch (Exception e)
        		{
        			
        		}
        		
            	list_bentoShop(idx);
            }
        }
    }

    
    // 選択された弁当屋インフォメーションを取得
    private void setNowBentoShop()
    {
    	// Called again after each reload so that bentoShopInfo follows the current event.
    	bentoShopInfo = PgCommon.getNowBentoShop(this,eventInfo);
    }
        

    
    
    // 弁当屋編集
    private void open_bento_shop_edit(int _int_Bento_Shop_Id)
    {
    	// Intent 定義
    	Intent intent = new Intent(this,BentoShopEditActivity.class);
    	
    	// -1 asks BentoShopEditActivity to create a shop; any other value is an index into the
    	// shared list.
    	intent.putExtra("bentoshop_id", _int_Bento_Shop_Id);
    	// 戻り値有りActivity
    	startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.BENTO_SHOP_EDIT_CODE);
    }
    
    
    // 弁当屋追加
    private void BentoShop_add(int _int_Bento_Shop_Id)
    {
    	// Passing a null name leaves the new shop with whatever name the BentoShop_Info
    	// constructor gives it.
    	BentoShop_add(_int_Bento_Shop_Id, null);
    }
    
    // 弁当屋追加
    private void BentoShop_add(int _int_Bento_Shop_Id,String _str_BentoShop_Name)
    {
   	
    	PgCommon.BentoShop_Info workBentoShopInfo;
    	
    	// 弁当屋が登録可能数を越えたら
    	if (bln_check_bento_max() == false)
    	{
		   	// トースト　弁当屋の登録可能数を越えました。
		   	Toast.makeText(this, getResources().getString(R.string.msg_bentoya_count_over), Toast.LENGTH_SHORT).show();
		   	return;
    	}
    	
    	workBentoShopInfo = new PgCommon.BentoShop_Info(this);
    	
    	
    	
		//// 新規作成の場合
		if (_int_Bento_Shop_Id == -1)
    	{
    		// The given name is applied only when a new shop is created; a copy always takes the
    		// prefixed name below.
    		if (_str_BentoShop_Name != null) workBentoShopInfo.str_BentoShop_Name = _str_BentoShop_Name;
    		// 新しく空の弁当屋のヘッダーを作成する
    		workBentoShopInfo.str_BentoShop_Head = PgCommon.get_str_random2();
    	}    	
    	//// 直前の情報をコピーして作成する
    	else
    	{
    		// 対象の弁当屋情報を保持
    		PgCommon.BentoShop_Info copyBentoShopInfo = PgCommon.PgInfo.bentoShopInfoArrayList.get(_int_Bento_Shop_Id);
    		
    		// 初めはコピー
    		workBentoShopInfo.Copy(this,copyBentoShopInfo);
    		
    		// コピーと変更
    		workBentoShopInfo.str_BentoShop_Name = getResources().getString(R.string.str_CopyOf) + " " + copyBentoShopInfo.str_BentoShop_Name;
    		// ヘッダー等はここで作成
    		workBentoShopInfo.str_BentoShop_Head = PgCommon.get_str_random2();
    		
    	}
    	
    	
    	// List最初に追加
    	PgCommon.PgInfo.bentoShopInfoArrayList.add(0,workBentoShopInfo);
    	
    	// preferencesに保存
    	PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info);

    	
    	// 弁当屋Listに追加
    	list_bentoShop();

    }


    // 弁当屋削除
    private void bento_shop_delete(int _position)
    {
    	boolean b;
    	
    	// Both bounds are checked; a position outside the list makes the method do nothing, with
    	// no message.
    	b = (0 <= _position);
    	b = b & (_position < PgCommon.PgInfo.bentoShopInfoArrayList.size());
    	
    	
    	if (b)
    	{
        	// 前処理
    		// 対象のデータを削除する
    		PgCommon.save_preferences_BentoShop_remove(_position);
    		
    		int iDataSize = PgCommon.PgInfo.bentoShopInfoArrayList.size() -1;
    		
    		if (_position != iDataSize)
    		{
    			// 最新のデータを削除する (対象のデータには最新のデータが移動するので削除)
        		PgCommon.save_preferences_BentoShop_remove(PgCommon.PgInfo.bentoShopInfoArrayList.size() -1);
    		}

    		
    		
    		
    		
    		// 対象のデータを削除する
    		PgCommon.PgInfo.bentoShopInfoArrayList.remove(_position);
    		
        	// preferencesに保存
        	PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info);

        	// 表示
        	list_bentoShop();
        	
        	Toast.makeText(this, getResources().getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show();
    	}
    }


    // 弁当屋全削除
    private void bento_shop_delete_all()
    {
    	{
        	// 前処理
    		// 全てのデータを削除する
    		for(int iX = 0; iX < PgCommon.PgInfo.bentoShopInfoArrayList.size() ; iX++) 
    		{
    			// A removal is issued for every index while the list is still full, before it is
    			// cleared.
    			PgCommon.save_preferences_BentoShop_remove(iX);
    		}

    		// 対象のデータを削除する
    		PgCommon.PgInfo.bentoShopInfoArrayList.clear();
    		
        	// preferencesに保存
    		PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info);

        	// 表示
        	list_bentoShop();
        	
        	Toast.makeText(this, getResources().getString(R.string.msg_deleted), Toast.LENGTH_SHORT).show();
    	}
    }
    
    
    
    // 弁当屋順番変更
    private void bento_shop_change(int _changePosition, int _position)
    {
    	boolean b;
    	PgCommon.BentoShop_Info objA,objB;
    	
    	// Returns without change when the positions are equal or either one is outside the list.
    	b = (_position == _changePosition);
    	b = b | (_changePosition < 0);
    	b = b | (PgCommon.PgInfo.bentoShopInfoArrayList.size()-1 < _changePosition);
    	b = b | (_position < 0);
    	b = b | (PgCommon.PgInfo.bentoShopInfoArrayList.size()-1 < _position);

    	
    	
    	if (b) return;
    	
    	
    	// データを確保する
    	objA = PgCommon.PgInfo.bentoShopInfoArrayList.get(_changePosition);
    	objB = PgCommon.PgInfo.bentoShopInfoArrayList.get(_position);
    	
    	// データのリセット
    	PgCommon.PgInfo.bentoShopInfoArrayList.set(_changePosition,null);
    	PgCommon.PgInfo.bentoShopInfoArrayList.set(_position,null);
    	
    	if (_position < _changePosition) 
    	{
    		PgCommon.PgInfo.bentoShopInfoArrayList.set(_changePosition,objB);
    		PgCommon.PgInfo.bentoShopInfoArrayList.set(_position,objA);
    	}
    	else // (_position > _changePosition)
    	{
    		PgCommon.PgInfo.bentoShopInfoArrayList.set(_position,objA);
    		PgCommon.PgInfo.bentoShopInfoArrayList.set(_changePosition,objB);
    	}
    	
    	
    	// preferencesに保存
    	PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info);

    	// 表示
    	list_bentoShop();
    	
    }
    
    


    // テーブルからListへ
    private void list_bentoShop()
	{
    	// Always passes 0 to the overload.
    	list_bentoShop(0);
	}


    
    // テーブルからListへ
    private void list_bentoShop(int _p)
	{
            // スクロール位置の保持
            int get_list_top = listView.getFirstVisiblePosition();
            int get_list_top_pixcel = 0;
            if (listView.getChildCount() > 0)
            {
            	get_list_top_pixcel = listView.getChildAt(0).getTop();
            }
	
            if (iTitleStyle == PgCommonConstants.BentoShopListActivity_TitleStyle.style_edit)
            {
		        // In edit mode the header shows the current number of shops in parentheses.
		        tv_Title_Bento_shop_Name.setText( getString(R.string.menu_event_bento_shop_list_title) + "(" + String.valueOf(PgCommon.PgInfo.bentoShopInfoArrayList.size()) + ")" );
            }
            
            ArrayList<InflaterBentoShopData> bentoShopListArray = new ArrayList<InflaterBentoShopData>();
            InflaterBentoShopData mBentoShopData;
        	PgCommon.BentoShop_Info _bentoShop;

            
        	// One row is built per shop in list order, so an adapter position equals the index in
        	// the shared list; the click and long-press handlers rely on this.
        	for (int iX = 0; iX < PgCommon.PgInfo.bentoShopInfoArrayList.size(); iX++) 
        	{
        		_bentoShop = PgCommon.PgInfo.bentoShopInfoArrayList.get(iX);

        		mBentoShopData = new InflaterBentoShopData();
        		mBentoShopData.set_BentoShop_Name(_bentoShop.str_BentoShop_Name);
        		mBentoShopData.set_TitleStyle(iTitleStyle);
        		bentoShopListArray.add(mBentoShopData);

        	}
            
        	InflaterBentoShopListAdapter mAdapter_InflatBentoShop = new InflaterBentoShopListAdapter(this,bentoShopListArray);
        	        	
        	listView.setAdapter(mAdapter_InflatBentoShop);
        	
            listView.setSelectionFromTop(get_list_top, get_list_top_pixcel);
            
            // Registered again on each rebuild, so long presses and context menus stay wired to
            // this list.
            registerForContextMenu(listView);
            
            // Returning false leaves every touch to the list's normal handling.
            listView.setOnTouchListener(new View.OnTouchListener() 
            {
            	@Override
				public boolean onTouch(View view, MotionEvent motionEvent) 
            	{
        			return false;
        		}
			});            
            
            
            listView.setOnItemClickListener( new AdapterView.OnItemClickListener() 
            {
                    @Override
                    public void onItemClick(AdapterView<?> adapter, View view, int position, long id) 
                    {    
                    	// 弁当屋情報
                    	PgCommon.BentoShop_Info _bentoShop;
                    	_bentoShop = PgCommon.PgInfo.bentoShopInfoArrayList.get(position);

                        if (iTitleStyle == PgCommonConstants.BentoShopListActivity_TitleStyle.style_change)
                    	{
                        	Intent intent = new Intent();
                        
                        	// The caller receives the index and the name of the chosen shop.
                        	intent.putExtra("bentoshop_id", position);
                        	intent.putExtra("bentoshop_name", _bentoShop.str_BentoShop_Name);
                        	setResult(RESULT_OK, intent);

                        	//Activity end
                        	finish();
                    	}
                        else if (iTitleStyle == PgCommonConstants.BentoShopListActivity_TitleStyle.style_edit)
                    	{
                        	// 弁当リストActivity 定義
                    		// Intent 定義
                    		Intent intent = new Intent(BentoShopListActivity.this._activity_info.context,
                    				BentoListActivity.class);
                    		
                    		// イベントIdを保存
                    		intent.putExtra("event_id", int_Event_Id);
                    		
                    		// 弁当屋選択IDを保存
                    		intent.putExtra("iNowBentoShopId", position);

                    		// タイトルスタイルを保存
                    		intent.putExtra("iTitleStyle", PgCommonConstants.BentoListActivity_TitleStyle.style_edit);  //弁当帖選択
                    		
                    		// 戻り値有りActivity
                    		startActivityForResult(intent, 6);
                    	}
                    }
            });
            
            final Activity activity = this;
            listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() 
            {
            	@Override
            	public boolean onItemLongClick(AdapterView<?> adapter, View view, int position, long id)
				{
					// Both the flag and the position must be set before openContextMenu, which
					// calls onCreateContextMenu synchronously and reads the flag.
					blistView_LongClickMenu = true;
                    listview_bento_position = position;
                    ListView listView_Tmp = (ListView)findViewById(R.id.listview_bento);
                    activity.openContextMenu(listView_Tmp);//コンテキストメニュー表示
					return true;
				}
			});            
	}
    


    /**
     * True only while the list holds fewer shops than int_BentoShop_Count_Max, so at the maximum
     * no more shops can be added or copied.
     */
    private boolean bln_check_bento_max()
    {
    	int _int_max_bento = PgCommonConstants.int_BentoShop_Count_Max;
    	
    	if (PgCommon.PgInfo.bentoShopInfoArrayList.size() < _int_max_bento) {
    		return true;
    	}
    	else
    	{
    		return false;
    	}

    }
    
    

    //// dispatchKeyEvent  for onKeyDown
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) 
    {
        // The back key returns RESULT_CANCELED with an empty intent and finishes through
        // finishActivity.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN ) 
        {
            //Intent で渡す
            Intent intentRet = new Intent();
            setResult(RESULT_CANCELED, intentRet);

        	finishActivity();
            return false;
        }

        return super.dispatchKeyEvent( event );
    }
    
    
    // メニュー関連
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        	// A long press shows the per-shop context menu; any other opening shows the same items
        	// as the options menu.
        	if (blistView_LongClickMenu)
        	{
        	    MenuInflater inflater = getMenuInflater();
            	inflater.inflate(R.menu.bento_shop_context_menu, menu);
        	}
        	else
        	{
        	    MenuInflater inflater = getMenuInflater();
            	inflater.inflate(R.menu.bento_shop_menu, menu);
        	}

        // Clearing the flag makes the next context menu opened without a long press fall back to
        // bento_shop_menu.
        blistView_LongClickMenu = false;
        setMenu(menu,true);


		// Add nsdev_std_info
		_nsdev_std_info._bSkipContextMenu = true;
       	PgCommon.setHelpMenu_onCreateContextMenu_After(getMenuInflater(),menu,_nsdev_std_info);        
    }

    @Override
	public boolean onContextItemSelected(MenuItem item)
	{
		// The position starts at 0, is taken from the adapter menu info when there is one, and is
		// then replaced by the long-pressed row if one was recorded.
		int checkedItemPosition = 0;
		
		AdapterView.AdapterContextMenuInfo menuInfo = (AdapterView.AdapterContextMenuInfo) item.getMenuInfo();
		if (menuInfo != null) {
			checkedItemPosition = menuInfo.position;
		}

		// 長押しで選択された位置を優先する
		if (listview_bento_position != -1)
		{
			checkedItemPosition = listview_bento_position;
		}			

		
        if (item.getItemId() == R.id.menu_bento_shop_edit) 		// 弁当屋編集
        {
        	// 弁当屋 EditActivity 定義
			open_bento_shop_edit(checkedItemPosition);
        }
        else if(item.getItemId() == R.id.menu_bento_shop_delete)
        {
        	// Captured as final so the dialog's OK listener deletes the row that was chosen when
        	// the dialog opened.
        	final int deletePosition = checkedItemPosition;
        	
        	PgCommon.BentoShop_Info checkedBentoShop = PgCommon.PgInfo.bentoShopInfoArrayList.get(deletePosition);
        	
        	//確認メッセージ
        	AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
        	alertDlg.setTitle(checkedBentoShop.str_BentoShop_Name);
    	    alertDlg.setMessage(getString(R.string.msg_comfirm_delete) );
    	    alertDlg.setPositiveButton(
    	        getString(R.string.msg_ok),
    	        new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int which) 
    	            {
					   	bento_shop_delete(deletePosition);
    	            }
    	        }
    	    );
    	    alertDlg.setNegativeButton(
    	        getString(R.string.msg_cancel),
    	        new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int which) {
    	            }
    	        }
    	    );
    	    alertDlg.setCancelable(true);
    	    alertDlg.create().show();
        }
        else if(item.getItemId() == R.id.menu_bento_shop_copy)
        {
		   	// Copies the chosen shop; the copy is placed at the top, and the count limit is
		   	// checked inside BentoShop_add.
		   	BentoShop_add(checkedItemPosition);
		}
        else if(item.getItemId() == R.id.menu_bento_shop_move_top)
        {
        	if (checkedItemPosition != 0)
        	{
        		// Bubbles the item up one step at a time. From position 3 it swaps (3,2), (2,1)
        		// and (1,0), so it lands at 0 and the rows above it move down by one. Each swap
        		// saves preferences and redraws the list.
        		for (int iX = checkedItemPosition - 1; iX > -1  ; iX-- ) 
        		{
        			bento_shop_change(iX+1, iX);
        		}
        	}
		}
        else if(item.getItemId() == R.id.menu_bento_shop_move_up)
        {
		   	if (checkedItemPosition != 0)
		   	{
		   		bento_shop_change(checkedItemPosition, checkedItemPosition - 1);
		   	}
		}
        else if(item.getItemId() == R.id.menu_bento_shop_move_down)
        {
		   	// The last row cannot move further down.
		   	if (checkedItemPosition != PgCommon.PgInfo.bentoShopInfoArrayList.size()-1)
		   	{
		   		bento_shop_change(checkedItemPosition, checkedItemPosition + 1);
		   	}
		}
        else if(item.getItemId() == R.id.menu_bento_shop_move_bottom)
        {
        	if (checkedItemPosition != PgCommon.PgInfo.bentoShopInfoArrayList.size()-1)
        	{
        		// Bubbles the item down to the last index; each swap saves preferences and redraws
        		// the list.
        		for (int iX = checkedItemPosition + 1; iX < PgCommon.PgInfo.bentoShopInfoArrayList.size() ; iX++ ) 
        		{
        			bento_shop_change(iX-1, iX);
        		}
        	}
		}
        else
        {
			// Items not handled here, such as the add and delete-all entries of bento_shop_menu,
			// go through the options-menu handler.
			onOptionsItemSelected(item);
        }

		return false;
	}
    

    
    
    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
        setMenu(menu,false);
        
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The count limit is checked before the edit screen opens, so a full list never starts the
        // create flow.
        if (item.getItemId() == R.id.menu_bento_shop_add)
        {
        	// 弁当屋が登録可能数を越えたら
        	if (bln_check_bento_max() == false)
        	{
			   	// トースト　弁当屋の登録可能数を越えました。
			   	Toast.makeText(this, getResources().getString(R.string.msg_bentoya_count_over), Toast.LENGTH_SHORT).show();
        	}
        	else
        	{
		        // 弁当屋 EditActivity 定義
		      	open_bento_shop_edit(-1);
        	}
        }
        else if(item.getItemId() == R.id.menu_bento_shop_delete_all)
        {
        	//確認メッセージ
        	AlertDialog.Builder alertDlg = new AlertDialog.Builder(this);
        	alertDlg.setTitle(R.string.msg_title_bentoya_delete_all);
    	    alertDlg.setMessage(getString(R.string.msg_comfirm_delete_all) );
    	    alertDlg.setPositiveButton(
    	        getString(R.string.msg_ok),
    	        new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int which) 
    	            {
					   	bento_shop_delete_all();
    	            }
    	        }
    	    );
    	    alertDlg.setNegativeButton(
    	        getString(R.string.msg_cancel),
    	        new DialogInterface.OnClickListener() {
    	            public void onClick(DialogInterface dialog, int which) {
    	            }
    	        }
    	    );
    	    alertDlg.setCancelable(true);
    	    alertDlg.create().show();
    	    // Returns after showing the dialog, without calling super; the deletion happens only
    	    // when the user taps OK.
    	    return true;
        }
        else
        {
        	PgCommonMenu.onOptionsItemSelected(this,this, item);
        }

        return super.onOptionsItemSelected(item);
    }



    /**
     * Called from both menu paths, with a flag telling a context menu from the options menu; its
     * body is empty, so the menus keep exactly what was inflated.
     */
    private void setMenu(Menu menu,boolean bln_context_menu)
    {

    }

}
