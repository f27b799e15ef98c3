/*
 * Lets the user edit one member of an event (name, group, bento, count, price, deposit and
 * change), or create a new one. onCreate reads the event and member ids from the Intent, loads the
 * event, and either creates a fresh Member_Info or takes the existing list entry. It then fills
 * the fields through initView. Count, price and deposit edits keep the change field recalculated.
 * Picking a bento goes through BentoListActivity and comes back in onActivityResult, and OK writes
 * the fields back, saves the event, returns the member id and closes the screen.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdView;

public class MemberEditActivity extends NSDEV_adViewStdActivity {

	/**
	 * Stays -1 if the Intent has no "event_id"; it is used both to load the event and to save it.
	 */
	private int int_Event_Id = -1;
	/**
	 * Index into eventInfo.memberInfoArrayList; -1 means a new member not yet in the list, and it
	 * becomes 0 once OK inserts it at the front.
	 */
	private	int int_Member_Id = -1;

	private EditText et_Member_Name, et_Member_Group;
	private EditText et_Member_Bento_Name;
	private EditText et_Member_Bento_Count, et_Member_Bento_Price;

	private LinearLayout ll_Deposit;
	private EditText et_Member_Deposit, et_Member_Change;

	private PgCommon.Event_Info eventInfo;
	/**
	 * For an existing member this is the list element itself, so the assignments in
	 * btnClickOKCancel change the event's list directly before it is saved.
	 */
	private PgCommon.Member_Info memberInfo = null;



	//Activityインスタンス生成時の処理
	@Override
	public void onCreate(Bundle savedInstanceState) {
		//レイアウトのセット
		setContentView(R.layout.member_edit);

		//AdActivityID設定
		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.MemberEditActivity);

		//ad設定
		PgCommonAd.argAdInfo adInfo = new	PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
		adInfo.bMain = false;						//ボタンを押したら広告表示 or 起動ごとに広告表示
		adInfo.bDEBUG = BuildConfig.bDEBUG;			//リリースコードで表示
		adInfo.bDEBUG_releaseId = false;			//リリースコードで表示 true.強制的に本番IDを使う false.DEBUGの値と同じ IDを使う
		adInfo.iLinearLayoutID = R.id.lladView1;	//レイアウトBaseLayoutID
		adInfo.iLLViewLPStyle = 2;	//広告表示場所style
		adInfo.iBannerAdId = R.string.admob_id_5;	//バナーid
		PgCommonAd pgAd = new PgCommonAd();
		pgAd.setAdInfo(adInfo);

		//OptionMenuId
		setAdMenuID(R.menu.option_menu);

		//共通処理設定
		PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);		//MenuID ヘルプメニュー名
		PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);	//ヘルプ用ファイルの名前の末尾文字列
		_nsdev_std_info.tv_appname_ID = R.id.tv_appname;				//app名を入れるViewID
		_nsdev_std_info._app_name_string_ID  = R.string.app_name;		//app名のID
		_nsdev_std_info._copyright_string_ID  = R.string.copyright;		//著作権表示 文章のID
		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;					//メニューボタンID, 検出処理に使用
		_nsdev_std_info._helpActivity = HelpActivity.class;				//Help表示Activity
		PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, this);	//ヘルプ動画設定

		//superメソッドを実行 adActivity内でContentViewを読み込む
		super.onCreate(savedInstanceState);

		//preferences 読み込み
		PgCommon.prefShared = getSharedPreferences(
				getString( R.string.Preferences ),
				Context.MODE_PRIVATE 
		);
		PgCommon.load_preferences(this);

		//IntentデータをGET
		Intent intent = this.getIntent();
		// A missing extra gives -1, so the screen then behaves as "add new member".
		int_Member_Id = intent.getIntExtra("member_id", -1);
		int_Event_Id = intent.getIntExtra("event_id", -1);

		//EventInfo取得
		eventInfo = PgCommon.getEventInfo(
				int_Event_Id, 
				this
		);

		//MemberInfo設定
		if(int_Member_Id == -1)
		{
			memberInfo = new PgCommon.Member_Info(this);
		}
		else
		{
			// The id is used as a list index, so an id outside the list throws
			// IndexOutOfBoundsException here.
			memberInfo = eventInfo.memberInfoArrayList.get(int_Member_Id);
		}

		// Must run after memberInfo is assigned, because it copies memberInfo's fields into the
		// views.
		initView();
	}

	private void initView() {
		//view IDと設定
		et_Member_Name = (EditText)findViewById( R.id.et_Member_Name );
		et_Member_Group = (EditText)findViewById( R.id.et_Member_Group );
		et_Member_Bento_Name = (EditText)findViewById( R.id.et_Member_Bento_Name );
		et_Member_Bento_Count = (EditText)findViewById( R.id.et_Member_Bento_Count );
		et_Member_Bento_Price = (EditText)findViewById( R.id.et_Member_Bento_Price );

		ll_Deposit = (LinearLayout)findViewById( R.id.ll_Deposit );
		et_Member_Deposit = (EditText)findViewById( R.id.et_member_Deposit );
		et_Member_Change = (EditText)findViewById( R.id.et_member_Change );

		et_Member_Name.setText( memberInfo.str_Member_Name );
		et_Member_Group.setText( memberInfo.str_Member_Group );
		et_Member_Bento_Name.setText( memberInfo.str_Member_Bento_Name );
		// Numeric fields are shown as decimal text, and StringToInt turns them back into numbers
		// when they are read.
		et_Member_Bento_Count.setText( IntToString(memberInfo.int_Member_Bento_Count) );
		et_Member_Bento_Price.setText( IntToString(memberInfo.int_Member_Bento_Price) );
		et_Member_Deposit.setText( IntToString(memberInfo.int_Member_Deposit) );
		et_Member_Change.setText( IntToString(memberInfo.int_Member_Change) );


		//EditTextに変更があった場合の処理
		setEt_calcChange( et_Member_Bento_Count );
		setEt_calcChange( et_Member_Bento_Price );
		setEt_calcChange( et_Member_Deposit );

		//預かり金表示を設定
		setDepositView();
	}

	/**
	 * 子ののActivityから戻ってきた時の処理
	 */
	@Override
	protected void onActivityResult(
			int requestCode, int resultCode, Intent data) {
		// The event and member are reloaded because the child screen may have saved preferences;
		// the text fields are not refilled, so unsaved edits stay on screen and are what OK will
		// store.
		super.onActivityResult( requestCode, resultCode, data );

		//preferences 読み込み
		PgCommon.load_preferences(this);

		//EventInfo取得
		eventInfo = PgCommon.getEventInfo(
				int_Event_Id, 
				this
		);

		//MemberInfo設定
		if(int_Member_Id == -1)
		{
			memberInfo = new PgCommon.Member_Info(this);
		}
		else
		{
			memberInfo = eventInfo.memberInfoArrayList.get(int_Member_Id);
		}

		switch (requestCode) {
		case PgCommonMenu.REQUEST_CODE_INFO.MEMBER_BENTO_SELECT_CODE:
			//弁当選択
			if (resultCode == Activity.RESULT_OK && data != null) {
				//弁当選択された時
				final String selectBentoName = data.getStringExtra("bento_name");
				// Defaults to 0 when the result has no price.
				final int selectBentoPrice = data.getIntExtra("bento_price", 0);

				et_Member_Bento_Name.setText(selectBentoName);

				//個数が何もない場合は自動的に１個にする
				if(StringToInt(et_Member_Bento_Count.getText().toString()) < 1)
					et_Member_Bento_Count.setText(IntToString(1));

				// These setText calls fire the watchers, so the change is recalculated with the
				// chosen bento's price.
				et_Member_Bento_Price.setText(IntToString(selectBentoPrice));
			}
			break;
		case PgCommonMenu.REQUEST_CODE_INFO.OPTION_REQUEST_CODE:
			//預かり金リスト作成
			setDepositView();
			break;
		default:
			//NOP
			break;
		}



	}

	//預かり金表示　の表示非表示を設定
	private void setDepositView()
	{
		// Hidden by default; only style_On shows the deposit and change row.
		ll_Deposit.setVisibility(View.GONE);
		if(eventInfo.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On)
		{
			ll_Deposit.setVisibility(View.VISIBLE);
		}
	}

	//ボタンタップ
	public void btnClickOKCancel( View view ) {

		Intent intent = new Intent();
		// Any view other than btn_OK is treated as cancel.
		if( view.getId() == R.id.btn_OK ) {
			//OKの時の処理

			memberInfo.str_Member_Name = et_Member_Name.getText().toString();
			memberInfo.str_Member_Group = et_Member_Group.getText().toString();
			memberInfo.str_Member_Bento_Name = et_Member_Bento_Name.getText().toString();
			// Empty or non-numeric text is stored as 0 (see StringToInt).
			memberInfo.int_Member_Bento_Count = StringToInt(et_Member_Bento_Count.getText().toString());
			memberInfo.int_Member_Bento_Price = StringToInt(et_Member_Bento_Price.getText().toString());
			memberInfo.int_Member_Deposit = StringToInt(et_Member_Deposit.getText().toString());
			memberInfo.int_Member_Change = StringToInt(et_Member_Change.getText().toString());

			//新規追加時は配列にAdd
			if(int_Member_Id == -1)
			{
				//参加者追加
				eventInfo.memberInfoArrayList.add(0, memberInfo);
				// The new member now sits at index 0, so the id returned to the caller points at
				// it.
				int_Member_Id = 0;
			}

			//メンバー情報を保存
			PgCommon.save_preferences( PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info, int_Event_Id );

			//編集後のIDを保存
			intent.putExtra( "member_id", int_Member_Id );
			setResult(Activity.RESULT_OK, intent);
		}
		else {
			setResult(Activity.RESULT_CANCELED, intent);
		}

		// The screen closes on both OK and cancel.
		finish();
	}

	//弁当選択ボタンがタップされた
	public void btnSelectBento( View view ) {

		if( view.getId() == R.id.btn_Select_Bento ) {
			Intent intent = new Intent(this, BentoListActivity.class);

			intent.putExtra("event_id", int_Event_Id);
			intent.putExtra("member_id", int_Member_Id);
			// Passes the event's current bento shop so the list opens on that shop.
			intent.putExtra("iNowBentoShopId", eventInfo.int_Select_BentoShop_Id);
			intent.putExtra("iTitleStyle", PgCommonConstants.BentoListActivity_TitleStyle.style_select);
			this.startActivityForResult(intent, PgCommonMenu.REQUEST_CODE_INFO.MEMBER_BENTO_SELECT_CODE);
		}
		return;
	}

	//弁当ボタンがタップされた
	public void btnMinusPlus( View view ) {
		if( view.getId() == R.id.btn_Member_Bento_Minus ) {
			// Floors the count at 0: "0" gives -1 < 0, so it stays "0", and empty text also parses
			// as 0.
			if((StringToInt(et_Member_Bento_Count.getText().toString()) - 1) < 0)
				et_Member_Bento_Count.setText(IntToString(0));
			else
				et_Member_Bento_Count.setText(IntToString(StringToInt(et_Member_Bento_Count.getText().toString()) - 1));
		}
		else if( view.getId() == R.id.btn_Member_Bento_Plus ) {
			// Empty text counts as 0, so a single tap gives "1".
			et_Member_Bento_Count.setText(IntToString(StringToInt(et_Member_Bento_Count.getText().toString()) + 1));
		}

		return;
	}

	/**
	 * Each edit calls calcChange twice, once per callback; calcChange writes only
	 * et_Member_Change, which has no watcher, so this does not recurse.
	 */
	private void setEt_calcChange( EditText et ) {
		//Textbox変更時の処理を設定
		et.addTextChangedListener(new TextWatcher() {
			//内容を変更する前に呼び出される
			@Override
			public void beforeTextChanged(CharSequence s, int start,
					int count, int after) { }
			//テキストに変化があった時に呼び出される
			@Override
			public void onTextChanged(CharSequence s, int start,
					int before, int count) { 
				calcChange();
			}
			//内容を変更した後（TextChangedの後）に呼び出される
			@Override
			public void afterTextChanged(Editable s) {
				calcChange();
			}
		});	
	}

	//お釣りを計算
	private void calcChange() {
		final int count = StringToInt(et_Member_Bento_Count.getText().toString());
		final int price = StringToInt(et_Member_Bento_Price.getText().toString());
		final int deposit = StringToInt(et_Member_Deposit.getText().toString());
		// For example, count 2, price 500 and deposit 1000 give change 0, and a deposit of 800
		// gives -200, which is shown as negative; int multiplication wraps on overflow.
		final int total = count * price;
		int change = deposit - total;

		et_Member_Change.setText(IntToString(change));
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v,
			ContextMenu.ContextMenuInfo menuInfo) {
		//ContextMenuの生成と初期化
		super.onCreateContextMenu(menu, v, menuInfo);
		// Menu items are added by PgCommonMenu.setMenu, both here and in onPrepareOptionsMenu.
		PgCommonMenu.setMenu(this, menu);
	}

	/**
	 * OnCreateOptionsMenu の代替となるメソッド
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		PgCommonMenu.setMenu(this, menu);

		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * オプションメニューが押されたときに呼ばれます。
	 * @see android.app.Activity#onOptionsItemSelected(android.view.MenuItem)
	 */
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		int menuitemID = item.getItemId();

		if(menuitemID == R.id.menu_option) {
			// オプションメニューが実行された

			//PgCommonMenuで使用する変数をセット
			PgCommon.PgInfo.eventInfo_option = null;
			// Published through a static field so PgCommonMenu's option screen works on this
			// event.
			PgCommon.PgInfo.eventInfo_option = eventInfo;

			//メニューから広告表示判断
			boolean bAdView = false;
			nsdev_AdView.AD_HIDDEN_INFO pgHiddenAd = nsdev_AdView.isHiddenAdv(this);
			// The interstitial open count is set before _isAdOpen is asked whether to show the ad
			// this time.
			nsdev_AdView.setAdOpenSetCount(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd, PgCommonConstants.InterstitialAd.iOpenCount);
			bAdView = _isAdOpen(nsdev_AdCommon.NSDEV_AD_STYLE.InterstitialAd);

			// bAdHidden is negated, so the flag passed means "ads are shown".
			PgCommonMenu.setMenu_Option(this, this, null, !pgHiddenAd.bAdHidden, bAdView);
		}//if

		else{
			//共通メニュー処理
			PgCommonMenu.onOptionsItemSelected(this, this, item);
		}//else


		// super is called for every item, whichever branch handled it.
		return super.onOptionsItemSelected(item);
	}//onOptionsItemSelected

	/**
	 * Int to String
	 * 変換できない場合は"";を戻す
	 */
	private String IntToString( int i ){
		String tempstr = "";
		try{
			// Integer.toString does not throw for any int, so this returns the decimal form, for
			// example -200 gives "-200".
			tempstr = Integer.toString( i );
		}catch( Exception e ){
		}
		return tempstr;
	}

	/**
	 * String to Int
	 * 変換できない場合は0を戻す
	 */
	private int StringToInt(String str){
		int i = 0;
		try{
			// Integer.valueOf throws NumberFormatException on empty, non-numeric or
			// out-of-int-range text; that is caught and 0 is returned, so "abc" gives 0 and "12"
			// gives 12.
			i = Integer.valueOf(str);
		}catch( Exception e ){
		}
		return i;
	}//StringToInt

}
