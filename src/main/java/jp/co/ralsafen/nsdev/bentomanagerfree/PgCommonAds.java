/*
 * Creates Google Mobile Ads banner and medium-rectangle views, loads an interstitial ad that is
 * shown when an activity ends, and supplies a list hook that inserts one ad row into a settings
 * list. getAds and getAdsAddInfo take their unit id from getAdsId, while getInterstitialAd reads a
 * separate pair of string resources. getInterstitialAd returns its holder at once and fills
 * mInterstitialAd later from the load callback. myPgEnd reads that field, so the ad is shown only
 * if loading has finished; otherwise the activity just finishes. The static music volume is saved
 * when the interstitial shows and written back when it closes or fails to show.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdView;

//------------------------------------------------------------------------------
//!	@brief		PgCommonAds
//!				広告表示用
//------------------------------------------------------------------------------
public class PgCommonAds {

	/**
	 * One static value shared by every interstitial created here; it starts at 0 and is
	 * overwritten each time an ad is shown.
	 */
	public static int iVolume_STREAM_MUSIC = 0;

	/**
	 * Style codes accepted by getAds.
	 */
	public static class NSDEV_ADS_SIZE_STYLE{
		public final static int style_BANNER = 0;    					//	style_BANNER
		public final static int style_MEDIUM_RECTANGLE = 1;    			//	style_MEDIUM_RECTANGLE
	}


	//------------------------------------------------------------------------------
	//!	@brief		getAds
	//!	@param[in]	style	ADS情報
	//! @return		Object	AdView
	//------------------------------------------------------------------------------
	public static Object getAds(Context context, int style){
		final AdView adView = new AdView(context);

		// Any code other than the two known ones falls back to BANNER, so style 7 gives the same
		// 320x50 banner as style 0.
		switch(style){
		case NSDEV_ADS_SIZE_STYLE.style_BANNER:
			adView.setAdSize(AdSize.BANNER);
			break;
		case NSDEV_ADS_SIZE_STYLE.style_MEDIUM_RECTANGLE:
			adView.setAdSize(AdSize.MEDIUM_RECTANGLE);
			break;
		default:
			adView.setAdSize(AdSize.BANNER);
			break;
		}

		// The Ads SDK needs both the size and the unit id set before loadAd is called.
		adView.setAdUnitId(getAdsId(context));

		AdRequest adRequest = new AdRequest.Builder().build();
		// loadAd works asynchronously, so the view is returned before any ad has arrived.
		adView.loadAd(adRequest);
		// The return type is Object, so callers must cast the result back to AdView.
		return adView;
	}

	//------------------------------------------------------------------------------
	//!	@brief		getInterstitialAd
	//!	@param[in]	activity
	//! @return		Object	NSDEV_INTERSTITIALAD_INFO
	//------------------------------------------------------------------------------
	public static Object getInterstitialAd(final Activity activity, Context context){
		//	AdMobの取得
		final int iNoAd = (BuildConfig.bDEBUG) ? R.string.admob_id_is_debug : R.string.admob_id_is;

		// Interstitials Ad
		AdRequest adRequest = new AdRequest.Builder().build();

		//	NSDEV_INTERSTITIALAD_INFOの作成
		final nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo = new nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO();

		//	Interstitialの作成	インタースティシャル広告を読み込む
		InterstitialAd.load(context, context.getString(iNoAd), adRequest, new InterstitialAdLoadCallback() {
			// Storing the ad and attaching the full-screen callbacks here, before any show, lets
			// myPgEnd show it and still have the activity finish afterwards.
			@Override
			public void onAdLoaded(final InterstitialAd mInterstitialAd) {
				super.onAdLoaded(mInterstitialAd);

				//	NSDEV_INTERSTITIALAD_INFOを取得
				nsdevInterstitialadInfo.mInterstitialAd = mInterstitialAd;

				//	広告の表示に関するコールバックを設定
				nsdevInterstitialadInfo.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
					@Override
					public void onAdFailedToShowFullScreenContent(AdError adError) {
						// 広告の表示に失敗した場合
						super.onAdFailedToShowFullScreenContent(adError);

						//	音楽を戻す
						AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
						// Writes back the volume saved in onAdShowedFullScreenContent; flag 0
						// means no volume UI is shown.
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, iVolume_STREAM_MUSIC, 0);

						//	Activity終了
						activity.finish();

						//	Interstitial開放
						nsdevInterstitialadInfo.mInterstitialAd = null;
					}

					@Override
					public void onAdShowedFullScreenContent() {
						// 広告の表示に成功した場合
						super.onAdShowedFullScreenContent();

						//	音楽を消す
						AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
						// The current volume is read before muting so that dismissal can restore
						// it.
						iVolume_STREAM_MUSIC = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0);

						//	終了時はこれを読まないようにする
						nsdevInterstitialadInfo.mInterstitialAd = null;
					}

					@Override
					public void onAdDismissedFullScreenContent() {
						// インタースティシャル広告が閉じられた場合
						super.onAdDismissedFullScreenContent();

						//	音楽を戻す
						AudioManager audioManager = (AudioManager)activity.getSystemService(Context.AUDIO_SERVICE);
						audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, iVolume_STREAM_MUSIC, 0);

						//	Activity終了
						activity.finish();

						//	Interstitial開放
						nsdevInterstitialadInfo.mInterstitialAd = null;
					}

				});

			}

			// On load failure the field stays null, so myPgEnd takes its plain finish branch.
			@Override
			public void onAdFailedToLoad(LoadAdError loadAdError) {
				// インタースティシャル広告の読み込みに失敗した場合
				super.onAdFailedToLoad(loadAdError);

				//	Interstitial開放
				nsdevInterstitialadInfo.mInterstitialAd = null;
			}

		});

		// The holder is returned before loading completes; mInterstitialAd stays null until
		// onAdLoaded runs.
		return nsdevInterstitialadInfo;
	}


	//------------------------------------------------------------------------------
	//!	@brief		myPgEnd
	//! @param[in]	activity		activity
	//! @param[in]	obj_ads			then Interstitial
	//! @return		void
	//------------------------------------------------------------------------------
	public static void myPgEnd(Activity activity, Object obj_ads){
		//	広告を表示したのち閉じる
		if (!nsdev_SettingList.NSDObject.isNull(obj_ads)) {
			//	obj_adsを読む
			nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO nsdevInterstitialadInfo = (nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO)obj_ads;
			// mInterstitialAd is null while loading is still running, after a load failure, and
			// after the ad was shown. In the show branch, finishing the activity is left to the
			// full-screen callbacks.
			if (!nsdev_SettingList.NSDObject.isNull(nsdevInterstitialadInfo.mInterstitialAd)){
				//	広告を表示したのち閉じる
				nsdevInterstitialadInfo.mInterstitialAd.show(activity);
			}else{
				//	Activity終了
				activity.finish();
			}
		}else{
			//	Activity終了
			activity.finish();
		}
	}


	//------------------------------------------------------------------------------
	//!	@brief		getAdsAddInfo
	//! @param[in]	activity
	//! @return		SelectInfo
	//------------------------------------------------------------------------------
	public static PgCommonMenu.SelectInfo getAdsAddInfo(Activity activity, final Context context){
		PgCommonMenu.SelectInfo selectInfo;

		//	広告非表示ではないか？
		if (nsdev_AdView.isHiddenAdv(activity).bAdHidden){
			// Callers must handle null, which means no ad row should be added.
			return null;
		}

		//	サイズ表示の判定
		final com.google.android.gms.ads.AdView adView_list = new com.google.android.gms.ads.AdView(context);
		int iStyle = Nsdev_stdCommon.NSDNumeric.IntRandom(0, 10);
		// Random values up to 5 choose the medium rectangle and larger values choose the banner.
		if (iStyle <= 5) {
			adView_list.setAdSize(com.google.android.gms.ads.AdSize.MEDIUM_RECTANGLE);
		} else {
			adView_list.setAdSize(com.google.android.gms.ads.AdSize.BANNER);
		}
		adView_list.setAdUnitId(getAdsId(context));

		//	広告表示に追加する
		com.google.android.gms.ads.AdRequest adRequest1 = new com.google.android.gms.ads.AdRequest.Builder().build();
		// The view is loaded once here and the same instance is reused on every bind.
		adView_list.loadAd(adRequest1);


		// The hook runs when the list is built and inserts one ad row at a random position among
		// the existing rows.
		selectInfo = new PgCommonMenu.SelectInfo() {
			@Override
			public void onSetSettingInfo(nsdev_SettingList.NSDEV_SETTING_INFO info) {
				//  追加作業
				nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO newinfo = new nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO();
				//	バナー表示
				newinfo.ViewType = 1;
				// ViewType 1 with this layout marks the ad row; getViewHolder wraps it in
				// AdViewHolder, which onBindViewHolder casts back.
				newinfo.layoutId = R.layout.banner_ad_container;

				//	ビューに追加する位置を指定
				int iSetIndex = Nsdev_stdCommon.NSDNumeric.IntRandom(0, info.viewInfoArrayList.size() - 1);
				// Inserting at iSetIndex shifts every later row down by one position.
				info.viewInfoArrayList.add(iSetIndex, newinfo);

				//	広告表示に関する追加
				newinfo.listInfo = new nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO.SettingListInfo() {
					@Override
					public void onMenuDialogClick(nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO info, Object objTarget) {
						//  処理しない場合は空
					}

					@Override
					public void onMenuCancelClick(nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO info) {
						//  処理しない場合は空
					}

					@Override
					public void onBindViewHolder_before(RecyclerView.ViewHolder holder, int position, nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO iteminfo) {
						//  処理しない場合は空
					}

					@Override
					public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, nsdev_SettingList.NSDEV_ADAPTER_INFO adapterInfo) {
						//	BindView作業
						AdViewHolder adViewHolder = (AdViewHolder) holder;
						ViewGroup v = (ViewGroup) adViewHolder.itemView;

						// Recycled holders may still contain the ad view or other views, so the
						// container is emptied first.
						if (v.getChildCount() > 0) {
							//	全ビューの削除
							v.removeAllViews();
						}

						// A View can have only one parent, and addView throws
						// IllegalStateException if the ad is still attached to another row's
						// container.
						if (adView_list.getParent() != null) {
							//	Containerから自分を削除
							((ViewGroup) adView_list.getParent()).removeView(adView_list);
						}

						//	Containerに自分追加
						v.addView(adView_list);

					}

					@Override
					public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, View itemView) {
						//	createViewHolderの縛り
						return new AdViewHolder(itemView);
					}

				};

			}
		};

		return selectInfo;
	}



	//------------------------------------------------------------------------------
	//!	@brief		AdViewHolder
	//------------------------------------------------------------------------------
	public static class AdViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Holds no extra fields; the ad container is reached through itemView.
		 */
		AdViewHolder(View itemView) {
			super(itemView);
		}
	}


	//------------------------------------------------------------------------------
	//!	@brief		getAdsId
	//!	@param[in]	context
	//! @return		String	id
	//------------------------------------------------------------------------------
	public static String getAdsId(Context context){
		//	AdMobの取得
		final int iNoAd = (BuildConfig.bDEBUG) ? R.string.admob_id_debug : R.string.admob_id;
		// BuildConfig.bDEBUG selects the debug or the release unit id resource.
		return context.getString(iNoAd);
	}

}
