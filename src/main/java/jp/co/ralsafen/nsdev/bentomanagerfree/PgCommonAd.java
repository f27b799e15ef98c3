package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdSize;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

//------------------------------------------------------------------------------
//!	@brief		PgCommonAd
//!				画面ごとの広告設定を基底Activityの_nsdev_std_infoに渡す
//------------------------------------------------------------------------------
public class PgCommonAd {

	//	メイン画面の設定
	private static argAdInfo mainInfo = null;
	//	最後に設定した画面のContext(バナーIDの取得用)
	private static Context adContext = null;

	public static class argAdInfo {
		public Context context;
		public Activity activity;
		public NSDEV_adViewStdActivity stdActivity;

		public boolean bMain = false;
		public boolean bDEBUG = false;
		//	true:デバッグ時も本番IDを使う
		public boolean bDEBUG_releaseId = false;
		public int iLinearLayoutID = 0;
		public int iLLViewLPStyle = 0;
		public int iBannerAdId = R.string.admob_id;
		public boolean bMEDIUM_RECTANGLE = false;
		public boolean bBannerAdChangeMyAd = false;
		public boolean bInterstitialAdChangeMyAd = false;

		public argAdInfo(Context context, Activity activity, NSDEV_adViewStdActivity stdActivity) {
			this.context = context;
			this.activity = activity;
			this.stdActivity = stdActivity;
		}

		//	メイン画面の設定を引き継ぐ
		public argAdInfo(Context context, Activity activity, NSDEV_adViewStdActivity stdActivity, argAdInfo main) {
			this(context, activity, stdActivity);
			bBannerAdChangeMyAd = main.bBannerAdChangeMyAd;
			bInterstitialAdChangeMyAd = main.bInterstitialAdChangeMyAd;
		}
	}

	//	メイン画面がまだ無い場合は既定値
	public static argAdInfo getMainInfo() {
		return (mainInfo != null) ? mainInfo : new argAdInfo(null, null, null);
	}

	//	super.onCreateの前に呼ぶ
	public void setAdInfo(argAdInfo info) {
		if (info.bMain) {
			mainInfo = info;
		}
		adContext = info.context.getApplicationContext();

		nsdev_AdCommon.NSDEV_STD_INFO stdInfo = info.stdActivity._nsdev_std_info;
		stdInfo._bMain = info.bMain;
		stdInfo._iLinearLayoutID = info.iLinearLayoutID;
		stdInfo._banneradInfo._BannerAd_AdSize = info.bMEDIUM_RECTANGLE ? AdSize.MEDIUM_RECTANGLE : AdSize.BANNER;
		stdInfo._banneradInfo._BannerAd_ID = info.context.getString(
				(info.bDEBUG && !info.bDEBUG_releaseId) ? R.string.admob_id_debug : info.iBannerAdId);
		stdInfo._banneradInfo._bChangeMyAd = info.bBannerAdChangeMyAd;
		stdInfo._interstitialad._bChangeMyAd = info.bInterstitialAdChangeMyAd;
	}

	//	バナー広告ID
	public String getBannerAdId(boolean bDebug) {
		return adContext.getString(bDebug ? R.string.admob_id_debug : R.string.admob_id);
	}
}
