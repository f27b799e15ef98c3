package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

//------------------------------------------------------------------------------
//!	@brief		R.java
//------------------------------------------------------------------------------
public final class R {

    //	コンストラクター
    private R() {
    }

    //	アクセス定義
    public static final class id {
        //	コンストラクター
        private id() {}

        //	メインレイアウト
        public static int ll_main = 2131296538;
        public static int ll_title = 2131296543;
        public static int tv_title = 2131296964;
        public static int rg_list  = 2131296776;
        public static int rg_list2 = 2131296777;
        public static int rg_sub   = 2131296778;
        public static int rg_sub2   = 2131296779;
        public static int iv_title = 2131296512;
        public static int sv_list   = 2131296844;
        public static int ll_sub_list   = 2131296542;

        public static int tv_sub_title = 2131296962;
        public static int tv_sub_cancel_upline = 2131296960;
        public static int tv_sub_title_underline = 2131296963;

        public static int sv_command = 2131296843;
        public static int ll_sub_cancel1 = 2131296540;
        public static int ll_sub_cancel2 = 2131296541;
        public static int tv_sub_cancel1 = 2131296958;
        public static int tv_sub_kugiri2 = 2131296961;
        public static int tv_sub_cancel2 = 2131296959;

        public static int fl_list       = 2131296477;      //  ＜必要＞
        public static int ll_button = 2131296533;

        //	ボタン関連
        public static int iv_sub_before2 = 2131296511;
        public static int btn_return = 2131296376;

        //	メニュー項目関連----------------------------------------------------------------------------------------
        public static int menu_item_card_view = 2131296625;
        public static int menu_ll_item_value = 2131296632;
        public static int menu_item_name = 2131296628;

        public static int menu_item_value_right = 2131296629;
        public static int menu_ll = 2131296630;
        public static int menu_ll_01 = 2131296631;
        public static int menu_item_image = 2131296626;
        public static int menu_item_image_right = 2131296627;

        //	リスト関連----------------------------------------------------------------------------------------
        public static int recycler_view = 2131296773;   //  ＜必要＞

        //	広告関連----------------------------------------------------------------------------------------
        public static int lladView1 = 2131296549;       //  広告表示をする場合は必要
    }

    public static final class layout {
        //	コンストラクター
        private layout() {}

        public static int nsdev_settinglist_item_list01 = 2131493013;
        public static int nsdev_settinglist_item_list02 = 2131493014;
        public static int nsdev_settinglist_item_list03 = 2131493015;
        public static int nsdev_settinglist_main = 2131493016;
        public static int nsdev_settinglist_select = 2131493017;        //  ＜必要＞
    }

    //	アクセス定義
    public static final class color {
        //	コンストラクター
        private color() {}

        //	色の指定
        public static int SETLIST_TPL_black = 2131099653;
        public static int SETLIST_TPL_white = 2131099654;
        public static int SETLIST_black = 2131099655;
        public static int SETLIST_cyan = 2131099656;
        public static int SETLIST_white = 2131099681;

        public static int SETLIST_tpl_main_bg_color = 2131099679;
        public static int SETLIST_transparent = 2131099680;

        //	round template----------------------------------------------------------------------------------------
        public static int SETLIST_tpl_bg_start = 2131099663;
        public static int SETLIST_tpl_bg_center = 2131099657;
        public static int SETLIST_tpl_bg_end = 2131099660;

        public static int SETLIST_tpl_bg_start_dark = 2131099664;
        public static int SETLIST_tpl_bg_center_dark = 2131099658;
        public static int SETLIST_tpl_bg_end_dark = 2131099661;

        public static int SETLIST_tpl_bg_start_light = 2131099665;
        public static int SETLIST_tpl_bg_center_light = 2131099659;
        public static int SETLIST_tpl_bg_end_light = 2131099662;

        public static int SETLIST_tpl_btn_bg_start = 2131099674;
        public static int SETLIST_tpl_btn_bg_center = 2131099666;
        public static int SETLIST_tpl_btn_bg_end = 2131099670;

        public static int SETLIST_tpl_btn_bg_start_dark = 2131099675;
        public static int SETLIST_tpl_btn_bg_center_dark = 2131099667;
        public static int SETLIST_tpl_btn_bg_end_dark = 2131099671;

        public static int SETLIST_tpl_btn_bg_start_light = 2131099676;
        public static int SETLIST_tpl_btn_bg_center_light = 2131099668;
        public static int SETLIST_tpl_btn_bg_end_light = 2131099672;

        public static int SETLIST_tpl_btn_bg_start_pushed = 2131099677;            //  押された時のボタンの色
        public static int SETLIST_tpl_btn_bg_center_pushed = 2131099669;           //  押された時のボタンの色
        public static int SETLIST_tpl_btn_bg_end_pushed = 2131099673;              //  押された時のボタンの色

        public static int SETLIST_tpl_btn_text_color = 2131099678;
    }

    public static final class string {
        //	コンストラクター
        private string() {}

        public static int SETLIST_main_title = 2131820560;            //  ＜必要＞
        public static int SETLIST_msg_ok = 2131820562;                //  ＜必要＞
        public static int SETLIST_msg_cancel = 2131820561;            //  ＜必要＞
        public static int SETLIST_msg_return = 2131820563;            //  ＜必要＞

        public static int SETLIST_kugiri = 2131820559;
    }

    public static final class drawable {
        //	コンストラクター
        private drawable() {}

        public static int ic_arrow_back_black_48dp = 2131230884;
        public static int ic_baseline_arrow_back_48 = 2131230885;
        public static int ic_baseline_navigate_before_48 = 2131230887;
        public static int ic_baseline_navigate_next_48 = 2131230888;
        public static int ic_outline_chevron_right_48 = 2131230906;
        public static int ic_outline_toggle_off_48 = 2131230907;
        public static int ic_outline_toggle_on_48 = 2131230908;

        //	round template----------------------------------------------------------------------------------------
        public static int shape_rouded_corners_5dp_black = 2131230986;
        public static int shape_rouded_corners_5dp_cyan = 2131230987;
        public static int tpl_btn_bg = 2131230991;
    }
}
