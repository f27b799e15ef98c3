/*
 * Edits three status values for one member of one event: invitation, money collection and
 * delivery. Each value is stored as 0, 1 or 2 and shown as a three-button radio group. onCreate
 * loads the preferences, then finds the event and the member from the event_id and member_id
 * extras. initView shows the stored values. The OK button writes the checked buttons back into the
 * same memberInfo, saves, and returns RESULT_OK with member_id. Cancel returns RESULT_CANCELED
 * without changing or saving anything.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.ContextMenu;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;

/**
 *　参加者の出欠など編集Activity
 * 
 */
public class MemberCheckEditActivity extends NSDEV_adViewStdActivity {

	/**
	 * Event index taken from the "event_id" extra, with -1 if the extra is absent. It is passed to
	 * PgCommon.getEventInfo.
	 */
	private int int_Event_Id;
	/**
	 * Member index within the event's memberInfoArrayList, taken from the "member_id" extra and
	 * returned to the caller on OK.
	 */
	private int int_Member_Id;

	private RadioGroup radiog_Invitation;
	private RadioGroup radiog_Money_Collection;
	private RadioGroup radiog_Delivery;

	private PgCommon.Event_Info eventInfo;
	private PgCommon.Member_Info memberInfo;

	private TextView tv_Member_Name;

	/**
	 * 画面作成 共通事項の処理を行った後に、主に画面Viewの初期化をする
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.member_check_edit);

		//AdMob ID等の設定
		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.MemberCheckEditActivity);
		// Built from the main activity's ad info, and flagged as a sub screen with bMain false.
		PgCommonAd.argAdInfo ai = new PgCommonAd.argAdInfo(this, this, this, PgCommonAd.getMainInfo());
		ai.bMain = false;
		ai.bDEBUG = BuildConfig.bDEBUG;
		ai.bDEBUG_releaseId = false;
		ai.iLinearLayoutID = R.id.lladView1;
		ai.iLLViewLPStyle = 2;
		ai.iBannerAdId = R.string.admob_id_6;
		new PgCommonAd().setAdInfo(ai);
		setAdMenuID(R.menu.return_menu);

		//共通部分の表示処理
		PgCommon.setMenuId(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
		PgCommon.setHelpMenu(_nsdev_std_info, PgCommon.NSDevMenuIDInfo.Style_Sub_Ret);
		_nsdev_std_info.tv_appname_ID = R.id.tv_appname;
		_nsdev_std_info._app_name_string_ID = R.string.app_name;
		_nsdev_std_info._copyright_string_ID = R.string.copyright;
		_nsdev_std_info._btn_menu_ID = R.id.btn_menu;
		_nsdev_std_info._helpActivity = HelpActivity.class;
		PgCommon.setHelpMenu_VideoExplanatory(_nsdev_std_info, this);
		super.onCreate(savedInstanceState);

		//共通部分の情報を設定
		PgCommon.prefShared = getSharedPreferences(getString(R.string.Preferences), MODE_PRIVATE);
		// Preferences are loaded before getEventInfo so that the event and member are read from
		// the stored data.
		PgCommon.load_preferences(this);

		//呼び出し元から渡されたイベント・参加者の取得
		Intent intent = this.getIntent();
		int_Member_Id = intent.getIntExtra("member_id", -1);
		int_Event_Id = intent.getIntExtra("event_id", -1);
		eventInfo = PgCommon.getEventInfo(int_Event_Id, this);
		// Both ids must point at existing entries, because they are used directly as indexes with
		// no range check here.
		memberInfo = eventInfo.memberInfoArrayList.get(int_Member_Id);

		//初期化設定
		initView();
	}

	/**
	 * View 初期化
	 */
	private void initView() {
		tv_Member_Name = (TextView) findViewById(R.id.tv_member_check_edit_name);
		radiog_Invitation = (RadioGroup) findViewById(R.id.radiog_Invitation);
		radiog_Money_Collection = (RadioGroup) findViewById(R.id.radiog_Money_Collection);
		radiog_Delivery = (RadioGroup) findViewById(R.id.radiog_Delivery);

		// The member name is display-only. btnClickOKCancel never writes it back.
		tv_Member_Name.setText(memberInfo.str_Member_Name);

		// Any value other than 1 or 2 selects the _0 button. For example, a stored 5 shows as 0
		// and is saved as 0 if OK is pressed.
		switch (memberInfo.int_Member_Invitation) {
		case 1:
			radiog_Invitation.check(R.id.radiob_Invitation_1);
			break;
		case 2:
			radiog_Invitation.check(R.id.radiob_Invitation_2);
			break;
		default:
			radiog_Invitation.check(R.id.radiob_Invitation_0);
			break;
		}

		switch (memberInfo.int_Member_Money_Collection) {
		case 1:
			radiog_Money_Collection.check(R.id.radiob_Money_Collection_1);
			break;
		case 2:
			radiog_Money_Collection.check(R.id.radiob_Money_Collection_2);
			break;
		default:
			radiog_Money_Collection.check(R.id.radiob_Money_Collection_0);
			break;
		}

		switch (memberInfo.int_Member_Delivery) {
		case 1:
			radiog_Delivery.check(R.id.radiob_Delivery_1);
			break;
		case 2:
			radiog_Delivery.check(R.id.radiob_Delivery_2);
			break;
		default:
			radiog_Delivery.check(R.id.radiob_Delivery_0);
			break;
		}
	}

	/**
	 * OK / Cancel ボタン押下時の処理
	 * 
	 * @param view
	 */
	public void btnClickOKCancel(View view) {
		Intent intent = new Intent();
		if (view.getId() == R.id.btn_OK) {
			//== OK button ==
			// 各IDが入っているので、一時退避
			int int_radiog_Invitation;
			int int_radiog_Money_Collection;
			int int_radiog_Delivery;

			// Each group maps its checked button back to a number. If no button is checked,
			// getCheckedRadioButtonId returns -1, which falls through to 0.
			int_radiog_Invitation = radiog_Invitation.getCheckedRadioButtonId();
			if (int_radiog_Invitation == R.id.radiob_Invitation_1) {
				memberInfo.int_Member_Invitation = 1;
			} else if (int_radiog_Invitation == R.id.radiob_Invitation_2) {
				memberInfo.int_Member_Invitation = 2;
			} else {
				memberInfo.int_Member_Invitation = 0;
			}

			int_radiog_Money_Collection = radiog_Money_Collection.getCheckedRadioButtonId();
			if (int_radiog_Money_Collection == R.id.radiob_Money_Collection_1) {
				memberInfo.int_Member_Money_Collection = 1;
			} else if (int_radiog_Money_Collection == R.id.radiob_Money_Collection_2) {
				memberInfo.int_Member_Money_Collection = 2;
			} else {
				memberInfo.int_Member_Money_Collection = 0;
			}

			int_radiog_Delivery = radiog_Delivery.getCheckedRadioButtonId();
			if (int_radiog_Delivery == R.id.radiob_Delivery_1) {
				memberInfo.int_Member_Delivery = 1;
			} else if (int_radiog_Delivery == R.id.radiob_Delivery_2) {
				memberInfo.int_Member_Delivery = 2;
			} else {
				memberInfo.int_Member_Delivery = 0;
			}

			//保存処理
			PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info);

			// Only the OK path puts member_id in the result intent. On cancel the intent has no
			// extras.
			intent.putExtra("member_id", int_Member_Id);

			//OKのため呼び出し元にRESULT_OKを設定。
			this.setResult(Activity.RESULT_OK, intent);

		} else {
			//== CANCEL button ==
			//呼び出し元にRESULT_CANCELEDを設定。
			this.setResult(Activity.RESULT_CANCELED, intent);
		}
		// 子画面の終了
		finish();
	}

	//Contextメニューの作成
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);

		// The context menu and the options menu are filled by the same PgCommonMenu.setMenu call.
		PgCommonMenu.setMenu(this, menu);
	}

	/**
	 * 
	 * @see android.app.Activity#onPrepareOptionsMenu(android.view.Menu)
	 */
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		PgCommonMenu.setMenu(this, menu);
		return super.onPrepareOptionsMenu(menu);
	}

	/**
	 * オプションメニューの選択イベント
	 */

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Menu selections go to PgCommonMenu before the base class handles them.
		PgCommonMenu.onOptionsItemSelected(this, this, item);
		return super.onOptionsItemSelected(item);
	}

}
