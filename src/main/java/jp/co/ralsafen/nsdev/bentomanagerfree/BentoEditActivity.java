/*
 * Lets the user create or edit one bento's name and price inside a shop kept in the shared
 * PgCommon.PgInfo shop list. onCreate sets up the ad banner and menus, loads preferences, reads
 * the shop and bento positions from the launching intent, and picks either an existing Bento_Info
 * or a fresh one; initView copies it into two text fields. On OK, btnClickOKCancel writes the
 * fields back, inserts a new bento at the front of the list, saves, and returns the bento's
 * position as "bento_id". Cancel returns RESULT_CANCELED and writes nothing.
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
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

public class BentoEditActivity extends NSDEV_adViewStdActivity {

    /**
     * Position of the shop in PgCommon.PgInfo.bentoShopInfoArrayList; -1 when the intent gives
     * none.
     */
    private int iNowBentoShopId = -1;

	// intentからのデータ受け取り
	private int int_Bento_Id;

	// コントロール
	private EditText et_Bento_Name;
	private EditText et_Bento_Price;

	// データ
	private PgCommon.Bento_Info m_BentoInfo;
	private PgCommon.BentoShop_Info m_BentoShopInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.bento_edit);

		setAdActivityID(PgCommonMenu.ACTIVITY_ID_INFO.BentoEditActivity);
		// 広告対応-------------------------------------------------------
        PgCommonAd.argAdInfo _adInfo = new PgCommonAd.argAdInfo(this,this,this,PgCommonAd.getMainInfo());
        _adInfo.bMain = false;
        _adInfo.bDEBUG = BuildConfig.bDEBUG;
        _adInfo.bDEBUG_releaseId = false;
        _adInfo.iLinearLayoutID = R.id.lladView1;
        _adInfo.iLLViewLPStyle = 2;
        _adInfo.iBannerAdId = R.string.admob_id_10;
        new PgCommonAd().setAdInfo(_adInfo);
		// 広告対応以上---------------------------------------------------
		setAdMenuID(R.menu.return_menu);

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
		Intent intent = getIntent();
		// A missing "bento_id" extra yields -1, which selects the new-bento path below.
		int_Bento_Id = intent.getIntExtra("bento_id", -1);
        iNowBentoShopId = intent.getIntExtra("iNowBentoShopId", -1);

		// With no shops stored, a fresh BentoShop_Info gives the bento a list to go into; it is
		// not added to the shop list here.
		if (0 == PgCommon.PgInfo.bentoShopInfoArrayList.size()) {
			m_BentoShopInfo = new PgCommon.BentoShop_Info(this);
		}
		// A shop position from the intent replaces the fresh shop made above.
		if (iNowBentoShopId != -1)
			m_BentoShopInfo = PgCommon.PgInfo.bentoShopInfoArrayList.get(iNowBentoShopId);

        // 弁当IDが無ければ新規作成
        if (int_Bento_Id == -1) {
			m_BentoInfo = new PgCommon.Bento_Info(this);
		} else {
			// The bento is taken by its position in the shop's list, so edits on OK change that
			// stored object directly.
			m_BentoInfo = m_BentoShopInfo.bentoInfoArrayList.get(int_Bento_Id);
		}
		initView();
	}

	// コントロールの初期化
	private void initView() {
		et_Bento_Name = (EditText) findViewById(R.id.et_Bento_Name);
		et_Bento_Price = (EditText) findViewById(R.id.et_Bento_Price);

		et_Bento_Name.setText(m_BentoInfo.str_Bento_Name);
		// The price is shown as decimal text, e.g. 500 becomes "500".
		et_Bento_Price.setText(Integer.toString(m_BentoInfo.int_Bento_Price));
	}

	public void btnClickOKCancel(View view) {
		Intent intent = new Intent();

		if (view.getId() == R.id.btn_OK) {
			m_BentoInfo.str_Bento_Name = et_Bento_Name.getText().toString();
			m_BentoInfo.int_Bento_Price = Nsdev_stdCommon.NSDNumeric
					.ToInt(et_Bento_Price.getText().toString());
			// An existing bento needs no insertion because its object was already changed in place
			// above.
			if (int_Bento_Id == -1) {
				// 新規の弁当は先頭に追加
				m_BentoShopInfo.bentoInfoArrayList.add(0, m_BentoInfo);
				// The returned id must match the new position; the bento is now at index 0 and
				// older entries shift up by one.
				int_Bento_Id = 0;
			}
			// Writes the shop data, which includes the changed bento list.
			PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info);
			intent.putExtra("bento_id", int_Bento_Id);
			setResult(RESULT_OK, intent);
		} else {
			// On cancel the result intent carries no "bento_id".
			setResult(RESULT_CANCELED, intent);
		}

		finish();
	}

	// コンテキストメニュー作成時にコールされる
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		super.onCreateContextMenu(menu, v, menuInfo);
		PgCommonMenu.setMenu(this, menu);
	}

	// オプションメニューが表示される直前にコールされる
	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		// メニュー設定
		PgCommonMenu.setMenu(this, menu);

		return super.onPrepareOptionsMenu(menu);
	}

	@Override // オプションメニューアイテムが選択された時の処理
	public boolean onOptionsItemSelected(final MenuItem item) {
		// Menu actions are handled by PgCommonMenu before the base class sees the item.
		PgCommonMenu.onOptionsItemSelected(this, this, item);
		return super.onOptionsItemSelected(item);
	}
}
