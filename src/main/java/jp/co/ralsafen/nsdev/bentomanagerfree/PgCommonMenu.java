/*
 * Builds and handles the app's option menu. setMenu_Option fills a settings-list descriptor with
 * one deposit toggle row and starts the settings-list screen for result. The descriptor is kept at
 * position 0 of nsdev_SettingList.argumentList and reused on later calls. When ads are enabled, it
 * also gets a stateful callback that loads banner and interstitial ads. setMenu may hide one share
 * item, and onOptionsItemSelected either builds tab-separated text from a ShareArgInfo and offers
 * it through a share chooser, or opens the ad-hiding screen. The deposit toggle stored in
 * PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle is shared state that decides whether
 * deposit and change columns appear in the shared text.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDEV_ADAPTER_INFO;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList.NSDEV_SETTING_INFO;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingListRecyclerViewAdapter.ItemViewHolder;
import jp.co.ralsafen.nsdev.nsdevSettingListLibrary.nsdev_SettingList_Activity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.AdmobHiddenActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_ACTIVITY_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_INTERSTITIALAD_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon.NSDEV_STD_INFO;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdView;

//オプションメニュー
public class PgCommonMenu {
    //ダブルスタートチェック
    public static boolean[] DoubleStart_REQUEST_CODE = null;

    //改行コード
    static String sLf = "\n";

    //タブ
    static String sTab = "\t";

    //セパレータ（－）の数
    static int iShareMinusCount = 60;

    /*** Menu & Menu ▼ ***/

    public static class arg_OptionMenuInfo {
        /**
         * The single-argument overloads forward activity and context; setMenu takes only context
         * from this holder.
         */
        public Activity activity = null;
        public Context context = null;
        public NSDEV_adViewStdActivity nsdevAdViewStdActivity = null;

        //setMenu用の変数
        public Menu menu = null;

        //onOptionsItemSelected用の変数 変数群
        public MenuItem item = null;
        /**
         * Read by both setMenu and onOptionsItemSelected; when null, setMenu changes nothing and
         * the share items return without sharing.
         */
        public ShareArgInfo shareArgInfo = null;

        //setMenu_Option用の変数群
        public SelectInfo selectInfo = null;
        /**
         * bAds decides whether setMenu_Option attaches the ad-capable StateInfo;
         * bOpenInterstitialAd is checked only inside that StateInfo, so it has no effect while
         * bAds is false.
         */
        public boolean bAds = false;
        public boolean bOpenInterstitialAd = false;
    }

    /**
     * Lets the caller add or change rows of the descriptor after the deposit row is added but
     * before the descriptor is registered and the screen is started.
     */
    public interface SelectInfo {
        void onSetSettingInfo(nsdev_SettingList.NSDEV_SETTING_INFO pm_setting_info);
    }

    //オプションを選択したときのイベント処理
    public static void setMenu_Option(arg_OptionMenuInfo pm_arg_OptionMenuInfo) {
        // Unpacks the holder into the five-argument overload; menu, item and shareArgInfo are not
        // used on this path.
        setMenu_Option(pm_arg_OptionMenuInfo.activity, pm_arg_OptionMenuInfo.context, pm_arg_OptionMenuInfo.selectInfo, pm_arg_OptionMenuInfo.bAds, pm_arg_OptionMenuInfo.bOpenInterstitialAd);
    }
    public static void setMenu_Option(Activity pm_activity, Context pm_context, SelectInfo pm_selectInfo, boolean pm_bAds, boolean pm_bOpenInterstitialAd) {
        Intent intent = new Intent(pm_context, nsdev_SettingList_Activity.class);
        // The extra is always 0, the same position this method reads from and appends to in
        // argumentList when the list starts empty.
        intent.putExtra("index", 0);

        nsdev_SettingList.NSDEV_SETTING_INFO nsdev_setting_info;
        // true means the descriptor is new and must be appended to argumentList below; false means
        // entry 0 is being reused, and appending it again would put a second reference in the
        // list.
        boolean bState = true;

        // size() - 1 >= 0 is the same as a non-empty list. The reused descriptor's rows are
        // cleared so they do not pile up: without the clear, a second opening would show the
        // deposit row twice.
        if ( nsdev_SettingList.argumentList.size() - 1 >= 0 ) {
            //２回目以降
            nsdev_setting_info = (nsdev_SettingList.NSDEV_SETTING_INFO) nsdev_SettingList.argumentList.get(0);
            nsdev_setting_info.viewInfoArrayList.clear();
            bState = false;
        }
        else {
            nsdev_setting_info = new nsdev_SettingList.NSDEV_SETTING_INFO();
        }

        //ダブルスタートチェック
        DoubleStart_REQUEST_CODE = new boolean[REQUEST_CODE_INFO.count];

        // The ad fields are reset so a reused descriptor does not carry a banner, interstitial or
        // callback from an earlier opening; with bAds false, stateInfo stays null.
        nsdev_setting_info.bAds = pm_bAds;
        nsdev_setting_info.obj_AdsView = null;
        nsdev_setting_info.obj_InterstitialAd = null;
        nsdev_setting_info.stateInfo = null;

        //ステートフルメソッド制御クラスを作成(広告が利用できるステートフルメソッド)
        if ( nsdev_setting_info.bAds == true ) {
            // An effectively final copy is made so the anonymous StateInfo below can capture the
            // descriptor.
            NSDEV_SETTING_INFO finalNsdev_setting_info = nsdev_setting_info;
            nsdev_setting_info.stateInfo = new NSDEV_SETTING_INFO.StateInfo() {
                // Only onCreate sets these two fields, and setAdsView reads them, so onCreate has
                // to run before setAdsView for the banner to get a real activity and context.
                Activity _activity = null;
                Context _context = null;

                @Override
                public void onCreate(Activity pm_activity, Context pm_context) {
                    _activity = pm_activity;
                    _context = pm_context;
                }

                // The resume, pause and destroy hooks are required by StateInfo but have nothing
                // to do here.
                @Override
                public void onResume() {
                }

                @Override
                public void onPause() {
                }

                @Override
                public void onDestroy() {
                }

                //インタースティシャル広告をセットする
                @Override
                public void setInterstitialAd(Activity pm_activity, Context pm_context) {
                    //インタースティシャル広告をセットする
                    if ( finalNsdev_setting_info.bAds == true && pm_bOpenInterstitialAd == true ) {
                        // An interstitial is loaded only when both flags are on, and it is stored
                        // on the descriptor so finishActivity can hand it to myPgEnd later.
                        finalNsdev_setting_info.obj_InterstitialAd = PgCommonAds.getInterstitialAd(pm_activity, pm_context);
                    }
                }

                // With interstitials allowed, myPgEnd gets whatever setInterstitialAd stored,
                // which is null if that method never ran. Otherwise the activity finishes
                // directly. If bAds has been switched off on the descriptor in the meantime,
                // nothing is done here and the activity is not finished.
                @Override
                public void finishActivity(Activity pm_activity) {
                    //インタースティシャル広告を表示する
                    //もしくは、非表示状態の広告終了処理
                    if ( finalNsdev_setting_info.bAds == true ) {
                        if ( pm_bOpenInterstitialAd == true ) {
                            PgCommonAds.myPgEnd(pm_activity, finalNsdev_setting_info.obj_InterstitialAd);
                        }
                        else
                        {
                            pm_activity.finish();
                        }
                    }
                }

                @Override
                public void onActivityResult(int requestCode, int resultCode, Intent data) {
                    // Clearing the flag for the returning request code lets that screen be started
                    // again; requestCode must be below REQUEST_CODE_INFO.count (14).
                    PgCommonMenu.DoubleStart_REQUEST_CODE[requestCode] = false;

                    //広告が非表示になっている場合は広告を破棄する
                    if ( nsdev_AdView.isHiddenAdv(finalNsdev_setting_info.activity).bAdHidden == true ) {
                        if ( finalNsdev_setting_info.obj_AdsView != null ) {
                            LinearLayout linearLayout = (LinearLayout) finalNsdev_setting_info.activity.findViewById(R.id.lladView1);
                            if ( linearLayout != null ) {
                                linearLayout.removeView((AdView) finalNsdev_setting_info.obj_AdsView);
                            }

                            ((AdView) finalNsdev_setting_info.obj_AdsView).destroy();
                            finalNsdev_setting_info.obj_AdsView = null;
                        }

                        if ( finalNsdev_setting_info.bAds == true ) {
                            if ( pm_bOpenInterstitialAd == true ) {
                                // pm_activity and pm_context here are the arguments of the
                                // enclosing setMenu_Option call captured by the closure, not this
                                // method's own. The interstitial info is fetched again and its
                                // mInterstitialAd cleared, so the descriptor keeps an info object
                                // with no loaded ad.
                                finalNsdev_setting_info.obj_InterstitialAd = PgCommonAds.getInterstitialAd(pm_activity, pm_context);
                                if (finalNsdev_setting_info.obj_InterstitialAd != null) {
                                    NSDEV_INTERSTITIALAD_INFO interstitialInfo = (NSDEV_INTERSTITIALAD_INFO) finalNsdev_setting_info.obj_InterstitialAd;
                                    if (interstitialInfo.mInterstitialAd != null) {
                                        interstitialInfo.mInterstitialAd = null;
                                    }
                                }
                            }
                        }
                    }
                }

                //広告を表示する
                boolean _b_setAdsView = false;
                @Override
                public void setAdsView(Activity pm_activity, NSDEV_SETTING_INFO pm_nsdev_setting_info) {

                    // The guard belongs to this StateInfo instance, and every setMenu_Option call
                    // with ads on creates a new instance, so the banner is loaded at most once per
                    // opening of the screen.
                    if ( ! _b_setAdsView ) {
                        //一回だけ実行する
                        _b_setAdsView = true;

                        //広告情報変数を作成する
                        NSDEV_ACTIVITY_INFO nsdevActivityInfo = new NSDEV_ACTIVITY_INFO();
                        // The activity and context come from onCreate, and bfinish false is passed
                        // with them.
                        nsdevActivityInfo.activity = _activity;
                        nsdevActivityInfo.iActivityStyle = 0;
                        nsdevActivityInfo.context = _context;
                        nsdevActivityInfo.bfinish = false;

                        //広告用パラメータを作成
                        NSDEV_STD_INFO pmAd = new NSDEV_STD_INFO();

                        // The banner container comes from the descriptor's lladView1, which the
                        // settings-list screen has to fill in before it calls setAdsView.
                        pmAd._lladView1		= pm_nsdev_setting_info.lladView1;
                        pmAd.nsdevActivityInfo = nsdevActivityInfo;

                        //バナー広告関係
                        pmAd._banneradInfo._bBannerAdShow		= nsdev_AdView.loadBannerDispOnOff(nsdevActivityInfo, pmAd);
                        pmAd._banneradInfo._iBannerAdShowHeight	= nsdev_AdView.loadBannerHeight(nsdevActivityInfo, pmAd);
                        pmAd._banneradInfo._BannerAd_AdSize		= AdSize.MEDIUM_RECTANGLE;
                        pmAd._banneradInfo._iBannerViewStyle	= 1;

                        // The two my-ad substitution flags are copied from PgCommonAd's main info,
                        // one for the banner and one for the interstitial.
                        PgCommonAd.argAdInfo mainInfo = PgCommonAd.getMainInfo();
                        pmAd._banneradInfo._bChangeMyAd	= mainInfo.bBannerAdChangeMyAd;
                        pmAd._interstitialad._bChangeMyAd	= mainInfo.bInterstitialAdChangeMyAd;

                        //バナー広告IDを取得している
                        PgCommonAd ad = new PgCommonAd();
                        // BuildConfig.bDEBUG selects which banner ad id PgCommonAd returns.
                        pmAd._banneradInfo._BannerAd_ID	= ad.getBannerAdId(BuildConfig.bDEBUG);

                        //広告を表示する
                        pm_nsdev_setting_info.obj_AdsView = nsdev_AdCommon.onCreate_AdManager_loadAd(nsdevActivityInfo, pmAd);

                        // The container is sized only after the ad has been requested and pmAd has
                        // been filled in by the load call.
                        nsdev_AdCommon.setAd_LinearLayoutViewSize(pmAd);

                        // Only when a view was returned and pmAd._adView1 is set are the ad view
                        // and its container switched to GONE and straight back to VISIBLE, which
                        // leaves both visible.
                        if ( pm_nsdev_setting_info.obj_AdsView != null ) {
                            if ( pmAd._adView1 != null) {
                                pmAd._adView1.setVisibility(View.GONE);
                                pmAd._adView1.setVisibility(View.VISIBLE);
                                pmAd._lladView1.setVisibility(View.GONE);
                                pmAd._lladView1.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }; //広告機能付きステートフルなメソッド制御クラスを作成
        }

        //タイトル
        nsdev_setting_info._sTitle = pm_context.getString(R.string.menu_option);
        // The list screen shows the option-menu title with a back button.
        nsdev_setting_info._bTitle_backButton = true;

        //個々の内容を設定する
        NSDEV_SETTINGLIST_VIEW_INFO settinglist_view_info = null;

        //【預り金】
        int nMenuIndex = MenuIndex.index_option_deposit;
        // This is the only row: view type 0, index index_option_deposit (0), and a minimum
        // radio-row height of 48 dp converted to pixels for this context.
        settinglist_view_info = new NSDEV_SETTINGLIST_VIEW_INFO();
        settinglist_view_info.ViewType  	= 0;
        settinglist_view_info.index			= nMenuIndex;
        settinglist_view_info.iRangeSelectRadioButtonMinimumHeight = Nsdev_stdCommon.NSDResource.convertDpToPx(pm_context, 48);
        setViewInfo_option_deposit(nsdev_setting_info, settinglist_view_info);
        nsdev_setting_info.viewInfoArrayList.add(settinglist_view_info);

        // The callback runs after the deposit row is added, so any rows it appends come after it.
        if ( pm_selectInfo != null ) {
            pm_selectInfo.onSetSettingInfo(nsdev_setting_info);
        }

        // Only a new descriptor is appended, which puts it at index 0 of an empty list. The screen
        // is then started with OPTION_REQUEST_CODE (13).
        if ( bState == true ) {
            nsdev_SettingList.argumentList.add(nsdev_setting_info);
        }

        //メインＡＰから画面開始
        pm_activity.startActivityForResult(intent, REQUEST_CODE_INFO.OPTION_REQUEST_CODE);
    }

    //オプションメニュー　【預り金】
    private static void setViewInfo_option_deposit(final NSDEV_SETTING_INFO pm_nsdev_setting_info, final NSDEV_SETTINGLIST_VIEW_INFO settinglist_view_info ) {
        // Sets the row's title string, click style 1, and the callbacks that bind and toggle it.
        settinglist_view_info.iTitleID		= R.string.menu_Deposit;
        settinglist_view_info.iViewClickStyle = 1;
        settinglist_view_info.listInfo = new NSDEV_SETTINGLIST_VIEW_INFO.SettingListInfo() {
            @Override
            public RecyclerView.ViewHolder getViewHolder(ViewGroup parent, View view) {
                return new ItemViewHolder(view);
            }

            @Override
            public void onBindViewHolder_before(RecyclerView.ViewHolder holder, int position, final NSDEV_SETTINGLIST_VIEW_INFO pm_nsdev_settinglist_view_info) {
                // Before each bind, the row's check state is copied from the global
                // int_ListChangeStyle, so the row always shows the stored value: style_On checks
                // it, and any other value leaves it unchecked.
                if ( PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On ) {
                    pm_nsdev_settinglist_view_info.bCheckOnOff = true;
                }
                else {
                    pm_nsdev_settinglist_view_info.bCheckOnOff = false;
                }
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, final NSDEV_ADAPTER_INFO pm_nsdev_adaper_info) {
                // The row binds through the holder carried in the adapter info, not the holder
                // parameter.
                ItemViewHolder itemViewHolder = pm_nsdev_adaper_info.itemViewHolder;

                itemViewHolder.item_image_left().setVisibility( View.GONE);
                itemViewHolder.item_name().setText(R.string.menu_Deposit);

                //右側の値は非表示
                itemViewHolder.item_value_right().setVisibility(View.GONE);

                // A tap on the right image flips the global style (style_Off becomes style_On,
                // anything else becomes style_Off), saves it with save_preferences, then calls
                // notifyDataSetChanged. That rebind runs onBindViewHolder_before again, so the
                // check mark follows the new value.
                itemViewHolder.item_Image_right().setClickable(true);	//クリック可
                itemViewHolder.item_Image_right().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if ( PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_Off) {
                            PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle = PgCommonConstants.ListChangeStyle.style_On;
                        }
                        else {
                            PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle = PgCommonConstants.ListChangeStyle.style_Off;
                        }

                        PgCommon.save_preferences(PgCommonConstants.Pg_RW_Style.Style_Event_Info, PgCommon.PgInfo.eventId_option);
                        // The adapter field must already be set on the descriptor by the list
                        // screen when the tap happens.
                        pm_nsdev_setting_info.settingListRecyclerViewAdapter.notifyDataSetChanged();
                    }
                });
            }

            // Cancel and dialog-list clicks do nothing for this row.
            @Override
            public void onMenuCancelClick(NSDEV_SETTINGLIST_VIEW_INFO pm_nsdev_settinglist_view_info) {} //メニュー - キャンセルボタン

            @Override
            public void onMenuDialogClick(NSDEV_SETTINGLIST_VIEW_INFO pm_nsdev_settinglist_view_info, Object obj) {} //メニュー - ダイアログ上のリストでクリックされた場合
        };
    }

    //オプションメニュー準備
    public static void setMenu(arg_OptionMenuInfo pm_arg_OptionMenuInfo) {
        // Passes context, menu and shareArgInfo; menu must already be inflated for findItem to
        // return the items.
        setMenu(pm_arg_OptionMenuInfo.context, pm_arg_OptionMenuInfo.menu, pm_arg_OptionMenuInfo.shareArgInfo);
    }
    public static void setMenu(Context pm_context, Menu pm_menu) {
        setMenu(pm_context, pm_menu, null);
    }
    /**
     * With a null ShareArgInfo the menu is left as it is. The bento style hides the group-total
     * item, the group style hides the bento-total item, and the member-edit style or any other
     * value hides nothing. A missing item is skipped.
     */
    public static void setMenu(Context pm_context, Menu pm_menu, ShareArgInfo pm_ShareArgInfo) {
        if ( pm_ShareArgInfo != null ) {
            //表示・非表示を制御する
            switch (pm_ShareArgInfo.iStyle) {
                case PgCommonConstants.ShareStyle.style_event_menber_edit_share:
                    break;
                case PgCommonConstants.ShareStyle.style_event_bento_total_share:
                    MenuItem itemMenu_event_group_total_share = pm_menu.findItem(R.id.menu_event_group_total_share);
                    if ( itemMenu_event_group_total_share != null ) {
                        itemMenu_event_group_total_share.setVisible(false);
                    }
                    break;
                case PgCommonConstants.ShareStyle.style_event_group_total_share:
                    MenuItem itemMenu_event_bento_total_share = pm_menu.findItem(R.id.menu_event_bento_total_share);
                    if ( itemMenu_event_bento_total_share != null ) {
                        itemMenu_event_bento_total_share.setVisible(false);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    //オプションメニューが選択された場合
    public static void onOptionsItemSelected(arg_OptionMenuInfo pm_arg_OptionMenuInfo) {
        // Passes activity, context, item and shareArgInfo from the holder.
        onOptionsItemSelected(pm_arg_OptionMenuInfo.activity, pm_arg_OptionMenuInfo.context, pm_arg_OptionMenuInfo.item, pm_arg_OptionMenuInfo.shareArgInfo);
    }
    public static void onOptionsItemSelected(Activity pm_activity, final Context pm_context, MenuItem pm_item) {
        onOptionsItemSelected(pm_activity, pm_context, pm_item, null);
    }
    /**
     * Any of the three share ids rewrites iStyle to match the chosen item, builds the text and
     * opens a chooser titled with that item's string, with the app name as subject. A null
     * ShareArgInfo returns first. The lists must already hold data laid out for the chosen style,
     * because setShareBody reads Item01 to Item07 by position: in the group style, for example,
     * Item02 is taken as the count.
     */
    public static void onOptionsItemSelected(Activity pm_activity, final Context pm_context, MenuItem pm_item, ShareArgInfo pm_ShareArgInfo) {
        //オプションメニューの選択処理
        if ( 	pm_item.getItemId() == R.id.menu_event_menber_edit_share ||
                pm_item.getItemId() == R.id.menu_event_bento_total_share ||
                pm_item.getItemId() == R.id.menu_event_group_total_share ) {

            if ( pm_ShareArgInfo == null ) {
                return;
            }

            //共有
            int iResId = 0;

            if ( pm_item.getItemId() == R.id.menu_event_menber_edit_share ) {
                //共有方法：オーダー単位
                pm_ShareArgInfo.iStyle = PgCommonConstants.ShareStyle.style_event_menber_edit_share;
                iResId = R.string.menu_event_menber_edit_share;
            }
            else if ( pm_item.getItemId() == R.id.menu_event_bento_total_share ) {
                //共有方法：弁当単位
                pm_ShareArgInfo.iStyle = PgCommonConstants.ShareStyle.style_event_bento_total_share;
                iResId = R.string.menu_event_bento_total_share;
            }
            else if ( pm_item.getItemId() == R.id.menu_event_group_total_share ) {
                //共有方法：グループ単位
                pm_ShareArgInfo.iStyle = PgCommonConstants.ShareStyle.style_event_group_total_share;
                iResId = R.string.menu_event_group_total_share;
            }
            // setShareBody replaces stringBuffer, so text from an earlier share never carries
            // over.
            setShareBody(pm_context, pm_ShareArgInfo);
            String s = pm_ShareArgInfo.stringBuffer.toString();
            Intent intent = new Intent(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_SUBJECT, pm_context.getString(R.string.app_name));
            intent.putExtra(Intent.EXTRA_TEXT, s);
            pm_activity.startActivity(Intent.createChooser(intent, pm_context.getString(iResId)));
        }
        else if ( pm_item.getItemId() == R.id.menu_AdHidden ) {

            //非表示に関する広告を表示する
            show_AdHidden(pm_activity, pm_context);

        }
    }

    /**
     * Parallel lists, one entry per shared row, whose meaning depends on iStyle. The order style
     * reads 01 to 05, plus 06 and 07 when the deposit toggle is on. The bento style reads 01 to
     * 04, and the group style reads 01 to 03, plus 06 and 07 when the toggle is on. Every list it
     * reads needs at least Item01.size() entries, or get(i) throws IndexOutOfBoundsException. The
     * totals are printed as given and are not computed here.
     */
    static class ShareArgInfo {
        //０：オーダー単位    １：弁当単位    ２：グループ単位
        int iStyle;
        //イベント名
        String sEvent_Name;

        /**
         * Replaced with a new buffer by every setShareBody call; the title block and body are
         * appended to it in that order.
         */
        StringBuffer stringBuffer;

        //メンバー名
        ArrayList<String> arrayList_Item01;
        //弁当名
        ArrayList<String> arrayList_Item02;
        //１個のお値段
        ArrayList<String> arrayList_Item03;
        //数量
        ArrayList<String> arrayList_Item04;
        //２個のお値段
        ArrayList<String> arrayList_Item05;

        //合計件数
        int iCount;
        //合計金
        int iTotalPrice;

        //預り金計
        ArrayList<String> arrayList_Item06;
        //お釣り計
        ArrayList<String> arrayList_Item07;
        /**
         * The deposit and change totals start at 0 and are printed only when the deposit toggle is
         * style_On.
         */
        int iTotalDeposit   = 0;
        int iTotalChange    = 0;

        /**
         * Only the lists and the two totals are initialised; sEvent_Name stays null unless the
         * caller sets it, and string concatenation would then print it as the text null in the
         * title block.
         */
        ShareArgInfo() {
            arrayList_Item01 = new ArrayList<String>();
            arrayList_Item02 = new ArrayList<String>();
            arrayList_Item03 = new ArrayList<String>();
            arrayList_Item04 = new ArrayList<String>();
            arrayList_Item05 = new ArrayList<String>();

            arrayList_Item06 = new ArrayList<String>();
            arrayList_Item07 = new ArrayList<String>();

            iTotalDeposit   = 0;
            iTotalChange    = 0;
        }
    }
    /**
     * The output is the title block from setShareTitle, one tab-separated line per row, a 60-dash
     * separator, and a totals line. Price and count unit strings are appended after each value.
     * For example, in the order style with the toggle off, row values A, B, 500, 2, 1000 become A,
     * tab, B, tab, 500 and sPrice, tab, 2 and sCount, tab, 1000 and sPrice, then a newline.
     */
    static void setShareBody(Context pm_context, ShareArgInfo pm_ShareArgInfo) {
        //本文
        pm_ShareArgInfo.stringBuffer = null;
        pm_ShareArgInfo.stringBuffer = new StringBuffer();
        String sBuffer = "";

        final String sPrice = pm_context.getString(R.string.share_price);
        final String sCount = pm_context.getString(R.string.share_count);

        //タイトル
        setShareTitle(pm_context, pm_ShareArgInfo);

        switch( pm_ShareArgInfo.iStyle) {
            case PgCommonConstants.ShareStyle.style_event_menber_edit_share:
                //オーダー単位でのリストの中身
                for ( int i = 0; i < pm_ShareArgInfo.arrayList_Item01.size(); i++ ) {
                    //メンバー名
                    sBuffer = pm_ShareArgInfo.arrayList_Item01.get(i);
                    // A first field that NSDStr.isNull reports as null becomes a single space, so
                    // each line still starts with a field before its tab; the same rule applies in
                    // all three styles.
                    if (Nsdev_stdCommon.NSDStr.isNull(sBuffer) == true) {
                        sBuffer = " ";
                    }
                    sBuffer += sTab;

                    //弁当名
                    sBuffer += pm_ShareArgInfo.arrayList_Item02.get(i);
                    sBuffer += sTab;

                    //１個のお値段
                    sBuffer += pm_ShareArgInfo.arrayList_Item03.get(i) + sPrice;
                    sBuffer += sTab;

                    //数量
                    sBuffer += pm_ShareArgInfo.arrayList_Item04.get(i) + sCount;
                    sBuffer += sTab;

                    //２個のお値段
                    sBuffer += pm_ShareArgInfo.arrayList_Item05.get(i) + sPrice;

                    // Deposit and change columns are added only when the global toggle is
                    // style_On. setShareTitle checks the same flag when building the header, so
                    // the column names and values agree.
                    if ( PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On ) {
                        //預り金
                        sBuffer += sTab;
                        sBuffer += pm_ShareArgInfo.arrayList_Item06.get(i) + sPrice;

                        //お釣り
                        sBuffer += sTab;
                        sBuffer += pm_ShareArgInfo.arrayList_Item07.get(i) + sPrice;
                    }

                    sBuffer += sLf;
                    pm_ShareArgInfo.stringBuffer.append(sBuffer);
                }

                //区切り線
                sBuffer = repeat("-", iShareMinusCount) + sLf;
                pm_ShareArgInfo.stringBuffer.append(sBuffer);

                //合計 件数
                sBuffer = pm_context.getString(R.string.share_order_total) + sTab;
                // The label is followed by two tabs, which leave an empty field before the count
                // (iCount plus sCount) and the total price.
                sBuffer += sTab;
                sBuffer += String.valueOf(pm_ShareArgInfo.iCount) + sCount;
                sBuffer += sTab;
                sBuffer += String.valueOf(pm_ShareArgInfo.iTotalPrice) + sPrice;

                if ( PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On ) {
                    //預り金
                    sBuffer += sTab;
                    sBuffer += String.valueOf(pm_ShareArgInfo.iTotalDeposit) + sPrice;

                //お釣り
                    sBuffer += sTab;
                    sBuffer += String.valueOf(pm_ShareArgInfo.iTotalChange) + sPrice;
                }

                sBuffer += sLf;
                pm_ShareArgInfo.stringBuffer.append(sBuffer);
                break;
            // The bento style never adds deposit or change columns, whatever the toggle says, and
            // its header has no such columns either.
            case PgCommonConstants.ShareStyle.style_event_bento_total_share:
                //弁当単位でのリストの中身
                for ( int i = 0; i < pm_ShareArgInfo.arrayList_Item01.size(); i++ ) {
                    //弁当名
                    sBuffer = pm_ShareArgInfo.arrayList_Item01.get(i);
                    // Item01 holds the bento name here, Item02 the unit price, Item03 the quantity
                    // and Item04 the line price.
                    if (Nsdev_stdCommon.NSDStr.isNull(sBuffer) == true) {
                        sBuffer = " ";
                    }
                    sBuffer += sTab;

                    //１個のお値段
                    sBuffer += pm_ShareArgInfo.arrayList_Item02.get(i) + sPrice;
                    sBuffer += sTab;

                    //数量
                    sBuffer += pm_ShareArgInfo.arrayList_Item03.get(i) + sCount;
                    sBuffer += sTab;

                    //２個のお値段
                    sBuffer += pm_ShareArgInfo.arrayList_Item04.get(i) + sPrice;

                    sBuffer += sLf;
                    pm_ShareArgInfo.stringBuffer.append(sBuffer);
                }

                //区切り線
                sBuffer = repeat("-", iShareMinusCount) + sLf;
                pm_ShareArgInfo.stringBuffer.append(sBuffer);

                //弁当 合計 件数
                sBuffer = pm_context.getString(R.string.share_bentou_total) + sTab;
                sBuffer += sTab;
                sBuffer += String.valueOf(pm_ShareArgInfo.iCount) + sCount;
                sBuffer += sTab;
                sBuffer += String.valueOf(pm_ShareArgInfo.iTotalPrice) + sPrice;
                sBuffer += sLf;
                pm_ShareArgInfo.stringBuffer.append(sBuffer);
                break;
            // Item01 holds the group name, Item02 the count and Item03 the price; deposit and
            // change come from Item06 and Item07 when the toggle is on.
            case PgCommonConstants.ShareStyle.style_event_group_total_share:
                //グループ単位でのリストの中身
                for ( int i = 0; i < pm_ShareArgInfo.arrayList_Item01.size(); i++ ) {
                    //グループ名
                    sBuffer = pm_ShareArgInfo.arrayList_Item01.get(i);
                    if (Nsdev_stdCommon.NSDStr.isNull(sBuffer) == true) {
                        sBuffer = " ";
                    }
                    sBuffer += sTab;

                    //件数
                    sBuffer += pm_ShareArgInfo.arrayList_Item02.get(i) + sCount;
                    sBuffer += sTab;

                    //お値段
                    sBuffer += pm_ShareArgInfo.arrayList_Item03.get(i) + sPrice;

                    if ( PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On ) {
                        //預り金
                        sBuffer += sTab;
                        sBuffer += pm_ShareArgInfo.arrayList_Item06.get(i) + sPrice;

                        //お釣り
                        sBuffer += sTab;
                        sBuffer += pm_ShareArgInfo.arrayList_Item07.get(i) + sPrice;
                    }

                    sBuffer += sLf;
                    pm_ShareArgInfo.stringBuffer.append(sBuffer);
                }

                //区切り線
                sBuffer = repeat("-", iShareMinusCount) + sLf;
                pm_ShareArgInfo.stringBuffer.append(sBuffer);

                //グループ 合計 件数
                sBuffer = pm_context.getString(R.string.share_group_total) + sTab;
                sBuffer += sTab;
                sBuffer += String.valueOf(pm_ShareArgInfo.iCount) + sCount;
                sBuffer += sTab;
                sBuffer += String.valueOf(pm_ShareArgInfo.iTotalPrice) + sPrice;

                // Deposit and change totals are appended under the same toggle as the row columns.
                if ( PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On ) {
                    //預り金
                    sBuffer += sTab;
                    sBuffer += String.valueOf(pm_ShareArgInfo.iTotalDeposit) + sPrice;

                    //お釣り
                    sBuffer += sTab;
                    sBuffer += String.valueOf(pm_ShareArgInfo.iTotalChange) + sPrice;
                }

                sBuffer += sLf;
                pm_ShareArgInfo.stringBuffer.append(sBuffer);
                break;
        }
    }
    /**
     * Concatenates s n times, so the separator with iShareMinusCount 60 is 60 dashes; n of zero or
     * less gives an empty string.
     */
    static String repeat(String s, int n) {
        StringBuffer sbuf = new StringBuffer();
        for ( int i = 0; i < n; i++ ) {
            sbuf.append(s);
        }
        return sbuf.toString();
    }
    //共有時の項目表示
    static void setShareTitle(Context pm_context, ShareArgInfo pm_ShareArgInfo) {
        //タイトル
        String sBuffer = "";

        //タイトル
        int iTitle_resid  = 0;
        // The title and count-label resource ids are chosen by style and stay 0 only for a style
        // outside the three handled cases.
        int iCount_resid  = 0;

        // Header names are collected per style. The order and group styles add the deposit and
        // change headers under the same toggle check that setShareBody uses for its columns.
        ArrayList<Integer> ItemArrayList = new ArrayList<Integer>();

        switch(pm_ShareArgInfo.iStyle ) {
            case PgCommonConstants.ShareStyle.style_event_menber_edit_share: {
                iTitle_resid  = R.string.share_list_order_title;
                iCount_resid  = R.string.share_list_order_count_title;
                ItemArrayList.add(R.string.share_order_name);
                ItemArrayList.add(R.string.share_order_bentou_name);
                ItemArrayList.add(R.string.share_order_1price);
                ItemArrayList.add(R.string.share_order_count);
                ItemArrayList.add(R.string.share_order_2price);

                if ( PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On ) {
                    ItemArrayList.add(R.string.share_order_Deposit);
                    ItemArrayList.add(R.string.share_order_Change);
                }
                break;
            }
            case PgCommonConstants.ShareStyle.style_event_bento_total_share: {
                iTitle_resid  = R.string.share_list_bentou_title;
                iCount_resid  = R.string.share_list_bentou_count_title;
                ItemArrayList.add(R.string.share_bentou_name);
                ItemArrayList.add(R.string.share_bentou_1price);
                ItemArrayList.add(R.string.share_bentou_count);
                ItemArrayList.add(R.string.share_bentou_2price);
                break;
            }
            case PgCommonConstants.ShareStyle.style_event_group_total_share: {
                iTitle_resid  = R.string.share_list_group_title;
                iCount_resid  = R.string.share_list_group_count_title;
                ItemArrayList.add(R.string.share_group_name);
                ItemArrayList.add(R.string.share_group_count);
                ItemArrayList.add(R.string.share_group_2price);

                if ( PgCommon.PgInfo.eventInfo_option.int_ListChangeStyle == PgCommonConstants.ListChangeStyle.style_On ) {
                    ItemArrayList.add(R.string.share_order_Deposit);
                    ItemArrayList.add(R.string.share_order_Change);
                }
                break;
            }
        }

        //タイトル
        sBuffer = pm_context.getString(iTitle_resid) + sLf;
        pm_ShareArgInfo.stringBuffer.append(sBuffer);

        //区切り線
        sBuffer = repeat("-", iShareMinusCount) + sLf;
        pm_ShareArgInfo.stringBuffer.append(sBuffer);

        sBuffer = pm_ShareArgInfo.sEvent_Name + sLf;
        pm_ShareArgInfo.stringBuffer.append(sBuffer);

        // The count line shows Item01.size(), the number of rows, not iCount.
        sBuffer = pm_context.getString(iCount_resid) + sTab + String.valueOf(pm_ShareArgInfo.arrayList_Item01.size()) + sLf;
        pm_ShareArgInfo.stringBuffer.append(sBuffer);

        //区切り線
        sBuffer = repeat("-", iShareMinusCount) + sLf + sLf;
        pm_ShareArgInfo.stringBuffer.append(sBuffer);

        //各項目の項目名
        sBuffer = "";
        // A tab is put before each header name once sBuffer already holds text, so names are
        // tab-separated with no leading tab.
        for ( int i = 0; i < ItemArrayList.size(); i++ ) {
            if ( Nsdev_stdCommon.NSDStr.isNull(sBuffer) == false ) {
                sBuffer += sTab;
            }
            sBuffer += pm_context.getString(ItemArrayList.get(i));
        }
        sBuffer += sLf;
        pm_ShareArgInfo.stringBuffer.append(sBuffer);

        //区切り線
        sBuffer = repeat("-", iShareMinusCount) + sLf;
        pm_ShareArgInfo.stringBuffer.append(sBuffer);
    }
    /*** Menu & Menu ▲ ***/

    static void show_AdHidden(Activity pm_activity, final Context pm_context) {
        //広告を非表示にする画面
        Intent intent = new Intent(pm_context, AdmobHiddenActivity.class);
        // The ad-hiding screen gets the debug flag, the timer in milliseconds, the hiding style
        // number and the resource id of admob_id; it gets the id, not the string itself.
        intent.putExtra("bAdvDebugFlag", BuildConfig.bDEBUG);
        intent.putExtra("iAdvTimer_millisec", PgCommonConstants.videoreward.timer_millisec);
        intent.putExtra("iAdHiddenStyleNo", PgCommonConstants.adInfo.hidden_style);
        intent.putExtra("iAdHidden_admob_Banner_ID", 			R.string.admob_id);

        Resources res = pm_activity.getResources();
        // The ad id list is passed as a string array read from the activity's resources.
        intent.putExtra("sAdHidden_admob_id_rw_list", 			res.getStringArray(R.array.adhidden_admob_id_rw_list));

        // Request code 0 is inside the 14-slot DoubleStart_REQUEST_CODE range used by
        // onActivityResult.
        pm_activity.startActivityForResult(intent, 0);
    }

    //アクションINdexの定義
    public static class ACTIVITY_ID_INFO {
        /**
         * Fixed numeric ids 1 to 12, one per app screen.
         */
        public static final int	MainActivity        = 1;
        public static final int BentoEditActivity  = 2;
        public static final int BentoGroupListActivity= 3;
        public static final int BentoListActivity   = 4;
        public static final int BentoShopEditActivity=5;
        public static final int BentoShopListActivity= 6;
        public static final int	EventEditActivity   = 7;
        public static final int GroupListActivity   = 8;
        public static final int MemberCheckEditActivity = 9;
        public static final int MemberEditActivity  = 10;
        public static final int MemberListActivity  = 11;
        public static final int HelpActivity 		= 12;
    }

    //アクティビティの遷移の定義
    public static class REQUEST_CODE_INFO {
        /**
         * count sizes DoubleStart_REQUEST_CODE; the codes used, 0 to 13, all fit, so a new code
         * needs count raised to at least that code plus one.
         */
        public static final int count                               = 14;

        public static final int EVENT_EDIT_CODE                     = 1;
        public static final int MEMBER_LIST_CODE                    = 2;
        public static final int MEMBER_EDIT_CODE                    = 3;
        public static final int MEMBER_CHECK_EDIT_CODE              = 4;
        public static final int MEMBER_FROM_ADDRESS_REQUEST_CODE    = 5;

        public static final int MEMBER_LIST_BENTO_SELECT_CODE       = 6;
        public static final int BENTO_LIST_SELECT_CODE              = 7;

        public static final int MEMBER_BENTO_SELECT_CODE            = 8;
        public static final int MEMBER_BENTO_SELECT_ALL_SAME_CODE   = 9;
        public static final int BENTO_EDIT_CODE                     = 10;
        public static final int BENTO_SHOP_LIST_CODE                = 11;
        public static final int BENTO_SHOP_EDIT_CODE                = 12;


        /**
         * 13 is the highest index the 14-slot flag array can hold.
         */
        public static final int OPTION_REQUEST_CODE                 = 13;
    }

    //メニューＩｎｄｅｘ
    public static class MenuIndex {
        /**
         * Each count is its last index plus one; index_option_deposit is the row index that
         * setMenu_Option gives the deposit row.
         */
        public static final int index_mainmenu_option		= 0;
        public static final int count_mainmenu = index_mainmenu_option + 1;

        //オプションメニューの項目
        public static final int index_option_deposit = 0;
        public static final int count_option = index_option_deposit + 1;
    }
}
