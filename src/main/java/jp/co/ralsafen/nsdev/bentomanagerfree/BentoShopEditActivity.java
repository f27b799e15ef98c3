/*
 * Lets the user edit the name of one bento shop, or create a new one, in the shared list
 * PgCommon.PgInfo.bentoShopInfoArrayList. The launcher passes an index in the "bentoshop_id"
 * extra, where -1 means a new shop. onCreate loads preferences and then binds either a new
 * BentoShop_Info or the existing list entry to the name field. On OK, btnClickOKCancel writes the
 * name back, puts a new shop at the front of the list, saves preferences and returns the shop's
 * index. Any other button returns RESULT_CANCELED.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

// 弁当屋編集Activity
//
public class BentoShopEditActivity extends NSDEV_adViewStdActivity //Activity
{
    //// onCreate
    @Override
    public void onCreate(Bundle savedInstanceState) 
    {
        // 広告　(1)レイアウト設定
        this.setContentView(R.layout.bento_shop_edit);

        // [[ 広告情報設定 ]]
        //// setAdActivityID
        setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.BentoShopEditActivity);

        //// setAdInfo　★必ずsuperのonCreate の前に入れる事
        PgCommonAd.argAdInfo _adInfo = new PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
        _adInfo.bMain 					= false;
        _adInfo.bDEBUG 					= BuildConfig.bDEBUG;
        _adInfo.bDEBUG_releaseId		= false;
        _adInfo.iLinearLayoutID 		= R.id.lladView1;
        _adInfo.iLLViewLPStyle 		= 2;

        _adInfo.iBannerAdId 			= R.string.admob_id_10;
        PgCommonAd _AD = new PgCommonAd();
        _AD.setAdInfo(_adInfo);


        // 広告　(2)メニュー設定
        setAdMenuID(R.menu.return_menu);
        // 広告　(3)共通メニュー設定
        PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);

		// add nsdenv_std_info setting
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
        // Preferences must be loaded before the lookup below, because they fill the list that the
        // index points into.
        PgCommon.load_preferences(this);

        
        Intent intent = getIntent();
        // A missing extra gives 0, so the first shop is edited; only an explicit -1 starts a new
        // shop.
        int_Bento_Shop_Id = intent.getIntExtra("bentoshop_id", 0);  //idx
    	if (int_Bento_Shop_Id == -1)
    	{
    		// 新規作成なので、新しく作成する
    		bentoShopInfo = new PgCommon.BentoShop_Info(this);
    	}
    	else
    	{
    		// 選択された弁当屋インフォメーションを取得
    		bentoShopInfo = PgCommon.PgInfo.bentoShopInfoArrayList.get(int_Bento_Shop_Id);
    	}
    	
		// 画面へ表示
		initView();
    }
    
    
	
	/**
	 * For an existing shop this is the same object that the shared list holds, so the name
	 * assignment on OK changes the list entry directly.
	 */
	private PgCommon.BentoShop_Info bentoShopInfo;
	private EditText et_Bento_Shop_Name;
	/**
	 * Index of the shop in the list, or -1 until OK inserts a new shop, after which it becomes 0.
	 */
	private int int_Bento_Shop_Id = 0;
	
	
	// 画面初期化
	private void initView()
	{
		// 弁当屋名を表示
		et_Bento_Shop_Name = (EditText)findViewById(R.id.et_Bento_Shop_Name);
		et_Bento_Shop_Name.setText(bentoShopInfo.str_BentoShop_Name);
	}
	
	/**
	 * Handler for both buttons; any view whose id is not btn_OK is treated as cancel.
	 */
	public void btnClickOKCancel(View v)
	{
		Intent intentReturn = new Intent();
		
		if (v.getId() == R.id.btn_OK)
		{
			// 入力された弁当屋名を保存
			bentoShopInfo.str_BentoShop_Name	 = et_Bento_Shop_Name.getText().toString();
			
			// 新規作成の場合-1となっているので、新しくBentoShopInfoArrayListへ保存をする
			if (int_Bento_Shop_Id == -1)
			{
				// A new shop gets its head string and its place in the list only here, so a
				// cancelled new shop never reaches the list or the preferences.
				bentoShopInfo.str_BentoShop_Head = PgCommon.get_str_random2();

    			// Inserting at the front shifts every existing shop down by one; with 3 shops, old
    			// index 0 becomes 1 and the new shop is 0.
    			PgCommon.PgInfo.bentoShopInfoArrayList.add(0,bentoShopInfo);
    			
				// 挿入したので０にする。
				int_Bento_Shop_Id = 0;
			}
			
			// プリファレンス、保存
			PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info);
			
			// データ、保存
			intentReturn.putExtra("bentoshop_id",int_Bento_Shop_Id);
			// The caller reads "bentoshop_id" from this result to know which entry was saved.
			setResult(RESULT_OK, intentReturn);
		}
		else
		{
			setResult(RESULT_CANCELED, intentReturn);
		}

		finish();
	}
	

    /**
     * All menu building and handling below is delegated to PgCommonMenu.
     */
    @Override
    public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo)
    {
        super.onCreateContextMenu(menu, v, menuInfo);

        PgCommonMenu.setMenu(this,menu);
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu)
    {
    	PgCommonMenu.setMenu(this,menu);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
    	PgCommonMenu.onOptionsItemSelected(this,this, item);
        return super.onOptionsItemSelected(item);
    }


}
