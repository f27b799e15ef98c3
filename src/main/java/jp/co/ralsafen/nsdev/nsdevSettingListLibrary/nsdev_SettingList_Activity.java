package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

//------------------------------------------------------------------------------
//!	@brief		nsdev_SettingList_Activity
//!				設定一覧画面　nsdev_SettingList.argumentList の "index" 番目を表示する
//------------------------------------------------------------------------------
public class nsdev_SettingList_Activity extends Activity {

	private nsdev_SettingList.NSDEV_SETTING_INFO settingInfo;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.nsdev_settinglist_main);

		settingInfo = nsdev_SettingList.argumentList.get(getIntent().getIntExtra("index", 0));
		settingInfo.activity = this;
		settingInfo.lladView1 = (LinearLayout) findViewById(R.id.lladView1);

		//	タイトル
		((TextView) findViewById(R.id.tv_title)).setText(settingInfo._sTitle);
		View btnReturn = findViewById(R.id.btn_return);
		btnReturn.setVisibility(settingInfo._bTitle_backButton ? View.VISIBLE : View.GONE);
		btnReturn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				finishSettingList();
			}
		});

		//	一覧
		RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(this));
		settingInfo.settingListRecyclerViewAdapter = new nsdev_SettingListRecyclerViewAdapter(settingInfo);
		recyclerView.setAdapter(settingInfo.settingListRecyclerViewAdapter);

		if (settingInfo.stateInfo != null) {
			settingInfo.stateInfo.onCreate(this, this);
			settingInfo.stateInfo.setInterstitialAd(this, this);
			settingInfo.stateInfo.setAdsView(this, settingInfo);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (settingInfo.stateInfo != null) {
			settingInfo.stateInfo.onResume();
		}
	}

	@Override
	protected void onPause() {
		if (settingInfo.stateInfo != null) {
			settingInfo.stateInfo.onPause();
		}
		super.onPause();
	}

	@Override
	protected void onDestroy() {
		if (settingInfo.stateInfo != null) {
			settingInfo.stateInfo.onDestroy();
		}
		super.onDestroy();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (settingInfo.stateInfo != null) {
			settingInfo.stateInfo.onActivityResult(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		finishSettingList();
	}

	//	StateInfoがあればその終了処理(インタースティシャル広告)に任せる
	private void finishSettingList() {
		if (settingInfo.stateInfo != null) {
			settingInfo.stateInfo.finishActivity(this);
		} else {
			finish();
		}
	}
}
