package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

//------------------------------------------------------------------------------
//!	@brief		nsdev_SettingList
//!				設定一覧画面に渡す情報　画面は argumentList の "index" 番目を表示する
//------------------------------------------------------------------------------
public class nsdev_SettingList {

	public static final ArrayList<NSDEV_SETTING_INFO> argumentList = new ArrayList<NSDEV_SETTING_INFO>();

	public static class NSDObject {
		public static boolean isNull(Object obj) {
			return obj == null;
		}
	}

	//	画面全体
	public static class NSDEV_SETTING_INFO {
		//	画面の状態ごとに呼ばれる処理(広告など)
		public interface StateInfo {
			void onCreate(Activity pm_activity, Context pm_context);
			void onResume();
			void onPause();
			void onDestroy();
			void setInterstitialAd(Activity pm_activity, Context pm_context);
			void finishActivity(Activity pm_activity);
			void onActivityResult(int requestCode, int resultCode, Intent data);
			void setAdsView(Activity pm_activity, NSDEV_SETTING_INFO pm_nsdev_setting_info);
		}

		public String _sTitle = "";
		public boolean _bTitle_backButton = true;
		public final ArrayList<NSDEV_SETTINGLIST_VIEW_INFO> viewInfoArrayList = new ArrayList<NSDEV_SETTINGLIST_VIEW_INFO>();

		public StateInfo stateInfo = null;
		public boolean bAds = false;
		public Object obj_AdsView = null;
		public Object obj_InterstitialAd = null;

		//	表示中の画面で設定される
		public Activity activity = null;
		public LinearLayout lladView1 = null;
		public nsdev_SettingListRecyclerViewAdapter settingListRecyclerViewAdapter = null;
	}

	//	一覧の１行
	public static class NSDEV_SETTINGLIST_VIEW_INFO {
		public interface SettingListInfo {
			RecyclerView.ViewHolder getViewHolder(ViewGroup parent, View itemView);
			void onBindViewHolder_before(RecyclerView.ViewHolder holder, int position, NSDEV_SETTINGLIST_VIEW_INFO iteminfo);
			void onBindViewHolder(RecyclerView.ViewHolder holder, int position, NSDEV_ADAPTER_INFO adapterInfo);
			void onMenuCancelClick(NSDEV_SETTINGLIST_VIEW_INFO info);
			void onMenuDialogClick(NSDEV_SETTINGLIST_VIEW_INFO info, Object objTarget);
		}

		//	0:設定行　1:layoutIdの行
		public int ViewType = 0;
		public int layoutId = 0;
		public int index = 0;
		public int iTitleID = 0;
		//	1:右の画像をオン・オフで表示する
		public int iViewClickStyle = 0;
		public boolean bCheckOnOff = false;
		public int iRangeSelectRadioButtonMinimumHeight = 0;
		public SettingListInfo listInfo = null;
	}

	//	onBindViewHolderに渡す情報
	public static class NSDEV_ADAPTER_INFO {
		public nsdev_SettingListRecyclerViewAdapter.ItemViewHolder itemViewHolder = null;
	}
}
