package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.ads.AdSize;

//------------------------------------------------------------------------------
//!	@brief		nsdev_AdView
//!				広告の表示・非表示の判定
//------------------------------------------------------------------------------
public class nsdev_AdView {

	//	広告非表示の保存先
	static final String PREFERENCES = "nsdev_AdView";
	//	この時刻(ミリ秒)まで広告を非表示にする　リワード動画を見た時のみ書かれる
	static final String KEY_AD_HIDDEN_UNTIL = "lAdHiddenUntil";

	//	広告スタイルごとの表示間隔と呼び出し回数
	private static final int[] iAdOpenSetCount = {1, 1};
	private static final int[] iAdOpenCount = {0, 0};

	public static class AD_HIDDEN_INFO {
		public boolean bAdHidden = false;
	}

	//	保存されている非表示期限を読む
	public static AD_HIDDEN_INFO isHiddenAdv(Activity activity) {
		AD_HIDDEN_INFO info = new AD_HIDDEN_INFO();
		long lHiddenUntil = activity.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE)
				.getLong(KEY_AD_HIDDEN_UNTIL, 0);
		info.bAdHidden = System.currentTimeMillis() < lHiddenUntil;
		return info;
	}

	//	iCount回に1回広告を出す
	public static void setAdOpenSetCount(int iStyle, int iCount) {
		iAdOpenSetCount[iStyle] = iCount;
	}

	//	呼び出しを数え、iAdOpenSetCount回目ごとにtrue
	static boolean countAdOpen(int iStyle) {
		iAdOpenCount[iStyle]++;
		return iAdOpenCount[iStyle] % iAdOpenSetCount[iStyle] == 0;
	}

	//	バナーを出すか
	public static boolean loadBannerDispOnOff(nsdev_AdCommon.NSDEV_ACTIVITY_INFO activityInfo, nsdev_AdCommon.NSDEV_STD_INFO stdInfo) {
		return !isHiddenAdv(activityInfo.activity).bAdHidden;
	}

	//	標準バナーの高さ(px)
	public static int loadBannerHeight(nsdev_AdCommon.NSDEV_ACTIVITY_INFO activityInfo, nsdev_AdCommon.NSDEV_STD_INFO stdInfo) {
		return Nsdev_stdCommon.NSDResource.convertDpToPx(activityInfo.context, AdSize.BANNER.getHeight());
	}
}
