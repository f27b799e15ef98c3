package jp.co.ralsafen.nsdev.nsdevStdAdLibrary2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import java.util.ArrayList;

//------------------------------------------------------------------------------
//!	@brief		nsdev_AdCommon
//!				画面ごとの共通設定と広告の読み込み
//------------------------------------------------------------------------------
public class nsdev_AdCommon {

	//	広告の種類
	public static class NSDEV_AD_STYLE {
		public static final int BannerAd = 0;
		public static final int InterstitialAd = 1;
	}

	//	広告を出す画面
	public static class NSDEV_ACTIVITY_INFO {
		public Activity activity = null;
		public Context context = null;
		public int iActivityStyle = 0;
		public boolean bfinish = false;
	}

	//	インタースティシャル広告　読み込まれるまでnull
	public static class NSDEV_INTERSTITIALAD_INFO {
		public InterstitialAd mInterstitialAd = null;
	}

	//	メニュー項目(_menuItem_ID)のサブメニューに読み込むメニュー(_menuXmlFile_ID)
	public static class NSDEV_EQUAL_MENU_IFNO {
		public int _menuItem_ID = 0;
		public int _menuXmlFile_ID = 0;
	}

	//	メニュー項目(_menu_ID)で開くサイト
	public static class NSDEV_GOOGLE_SITE {
		public int _iSiteStyle = 0;
		public int _menu_ID = 0;
		public String _google_site_AddUrl = "";
	}

	//	起動メッセージのボタン
	public static class NSDEV_STARTUP_MESSAGE_BUTTON_INFO {
		public interface Interface_State {
			void click(NSDEV_STARTUP_MESSAGE_BUTTON_INFO button_Info);
		}

		public Interface_State Interface_State = null;
		public boolean bVisibled = true;
	}

	//	起動メッセージの各部分の表示
	public static class NSDEV_STARTUP_MESSAGE_DISP_INFO {
		public boolean bSetBackColor = false;
		public int iBackColor = 0;
		public boolean bSetTextColor = false;
		public int iTextColor = 0;
		public int iFrameSize = 0;
	}

	//	起動メッセージ
	public static class NSDEV_STARTUP_MESSAGE_INFO {
		public final int button_PositiveNo = 0;
		public final int button_NegativeNo = 1;
		public final int button_NeutralNo = 2;
		public final NSDEV_STARTUP_MESSAGE_BUTTON_INFO[] button = {
				new NSDEV_STARTUP_MESSAGE_BUTTON_INFO(),
				new NSDEV_STARTUP_MESSAGE_BUTTON_INFO(),
				new NSDEV_STARTUP_MESSAGE_BUTTON_INFO()};
		public final NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Title = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
		public final NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Message = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
		public final NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_CheckboxFrame = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
		public final NSDEV_STARTUP_MESSAGE_DISP_INFO startupMessageDispInfo_Checkbox = new NSDEV_STARTUP_MESSAGE_DISP_INFO();
		//	肯定ボタンを右に置く
		public boolean bPositiveRight = false;
	}

	//	バナー広告
	public static class NSDEV_BANNERAD_INFO {
		public boolean _bBannerAdShow = true;
		public int _iBannerAdShowHeight = 0;
		public AdSize _BannerAd_AdSize = AdSize.BANNER;
		public int _iBannerViewStyle = 0;
		public boolean _bChangeMyAd = false;
		public String _BannerAd_ID = "";
	}

	//	インタースティシャル広告
	public static class NSDEV_INTERSTITIALAD_STD_INFO {
		public boolean _bChangeMyAd = false;
	}

	//	画面ごとの共通設定　super.onCreateの前に設定する
	public static class NSDEV_STD_INFO {
		//	表示
		public int tv_appname_ID = 0;
		public int _app_name_string_ID = 0;
		public int _copyright_string_ID = 0;
		public int _btn_menu_ID = 0;
		public Class<?> _helpActivity = null;

		//	メニュー
		public int _iOptionsMenuID = 0;
		public boolean _bSkipContextMenu = false;
		public int _menu_help_ID = 0;
		public int _menu_all_apps_ID = 0;
		public int _menu_apps_googleplay_ID = 0;
		public int _menu_friends_ID = 0;
		public int _menu_update_ID = 0;
		public int _menu_review_ID = 0;
		public int _menu_reports_ID = 0;
		public int _menu_PrivacyPolicy_ID = 0;
		public int _menu_AppInfo_ID = 0;
		public int _menu_verinfo_ID = 0;
		public int _menu_end_ID = 0;
		public int _menu_ret_ID = 0;
		public final ArrayList<NSDEV_EQUAL_MENU_IFNO> equalMenuIfnoArrayList = new ArrayList<NSDEV_EQUAL_MENU_IFNO>();
		public final ArrayList<NSDEV_GOOGLE_SITE> googleSiteArrayList = new ArrayList<NSDEV_GOOGLE_SITE>();

		//	起動メッセージ　メイン画面のみ
		public boolean _bMain = false;
		public final NSDEV_STARTUP_MESSAGE_INFO startupMessageInfo = new NSDEV_STARTUP_MESSAGE_INFO();

		//	広告
		public int _iLinearLayoutID = 0;
		public LinearLayout _lladView1 = null;
		public AdView _adView1 = null;
		public NSDEV_ACTIVITY_INFO nsdevActivityInfo = null;
		public final NSDEV_BANNERAD_INFO _banneradInfo = new NSDEV_BANNERAD_INFO();
		public final NSDEV_INTERSTITIALAD_STD_INFO _interstitialad = new NSDEV_INTERSTITIALAD_STD_INFO();
	}

	//	バナーを_lladView1に入れて読み込む　表示しない場合はnull
	public static Object onCreate_AdManager_loadAd(NSDEV_ACTIVITY_INFO activityInfo, NSDEV_STD_INFO stdInfo) {
		if (!stdInfo._banneradInfo._bBannerAdShow || stdInfo._lladView1 == null) {
			return null;
		}

		AdView adView = new AdView(activityInfo.context);
		adView.setAdSize(stdInfo._banneradInfo._BannerAd_AdSize);
		adView.setAdUnitId(stdInfo._banneradInfo._BannerAd_ID);
		stdInfo._lladView1.addView(adView);
		adView.loadAd(new AdRequest.Builder().build());

		stdInfo._adView1 = adView;
		return adView;
	}

	//	広告の大きさに合わせて_lladView1の高さを決める　表示しない場合は隠す
	public static void setAd_LinearLayoutViewSize(NSDEV_STD_INFO stdInfo) {
		if (stdInfo._lladView1 == null) {
			return;
		}
		if (!stdInfo._banneradInfo._bBannerAdShow) {
			stdInfo._lladView1.setVisibility(View.GONE);
			return;
		}

		AdSize adSize = stdInfo._banneradInfo._BannerAd_AdSize;
		stdInfo._lladView1.setMinimumHeight((adSize == null)
				? stdInfo._banneradInfo._iBannerAdShowHeight
				: Nsdev_stdCommon.NSDResource.convertDpToPx(stdInfo._lladView1.getContext(), adSize.getHeight()));
	}
}
