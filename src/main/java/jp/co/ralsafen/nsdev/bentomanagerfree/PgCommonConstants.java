/*
 * Defines fixed list limits and integer or string codes for modes, screen styles and read/write
 * targets, grouped in nested classes. The file has no state and no methods. Some groups are
 * package-private, and Pg_RW_Style values are bit flags that can be combined.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

//------------------------------------------------------------------------------
//!	@brief		PgCommonConstants
//! 変数定義
//------------------------------------------------------------------------------
public final class PgCommonConstants {
	//	list最大数----------------------------------------------------------------------------------------
	//! お弁当件数Max
	static public final int int_Bento_Count_Max		= 100;
	//! お弁当メーカー数Max
	static public final int int_BentoShop_Count_Max	= 100;
	//! イベント数Max
	static public final int int_Event_Count_Max		= 100;
	//! 出席者(メンバー)
	static public final int int_Member_Count_Max	= 100;

	//	Version Number----------------------------------------------------------------------------------------
	static public class VersionChangeNo{
		//! バージョン変更あり　未対応
		static public final int No_Unknown			=  0;
		//! バージョン変更あり
		static public final int No_1_4_0_0			=  4;
	}

	//	CheckBox多目的に使用 ----------------------------------------------------------------------------------------
	public static class OnOffMode{
		/**
		 * The string constants carry the same on/off codes as text; Mode_Unknown -1 pairs with the
		 * empty string.
		 */
		public static final int Mode_On				= 1;
		public static final int Mode_Off			= 0;
		public static final int Mode_Unknown		=-1;
		public static final String sMode_On			= "1";
		public static final String sMode_Off		= "0";
		public static final String sMode_Unknown	= "";
	}

	/**
	 * Package-private, so only this package can use these codes.
	 */
	static class ListChangeStyle{
		static final int style_On					= 1;
		static final int style_Off					= 0;
	}

	/**
	 * Three share codes, numbered 0 to 2.
	 */
	static class ShareStyle{
		static final int style_event_menber_edit_share	= 0;
		static final int style_event_bento_total_share	= 1;
		static final int style_event_group_total_share	= 2;
	}


	//	読み書き対象----------------------------------------------------------------------------------------
	public static class Pg_RW_Style{
		/**
		 * Each value is a distinct power of two, so targets can be combined and tested bit by bit.
		 */
		public static final int Style_Std_Info					= 1;
		public static final int Style_Event_Info				= 2;
		public static final int Style_Event_and_Member_Info	= 4;
		public static final int Style_BentoShop_Info			= 8;

		/**
		 * The sum is 1+2+4+8 = 15, which equals OR-ing all four flags because no bits overlap.
		 */
		public static final int Style_All = Style_Std_Info + Style_Event_Info + Style_Event_and_Member_Info + Style_BentoShop_Info;
	}

	//	選択	 ----------------------------------------------------------------------------------------
	public static class OPTION_DEPOSIT_STYLE{
		public static final int style_disp					= 0;
		public static final int count						= 1;
	}

	//	選択	 ----------------------------------------------------------------------------------------
	public static class BentoListActivity_TitleStyle{
		/**
		 * Title style codes for the bento list screen, numbered 0 to 2.
		 */
		public static final int style_select		= 0;
		public static final int style_copyselect	= 1;
		public static final int style_edit			= 2;
	}

	/**
	 * Title style codes for the shop list screen, 0 and 1.
	 */
	public static class BentoShopListActivity_TitleStyle{
		public static final int style_change		= 0;
		public static final int style_edit			= 1;
	}

	//	広告----------------------------------------------------------------------------------------
	static public class adInfo{
		//!	広告表示無しパターン
		public static final int hidden_style	= 1;
	}

	//	ビデオ広告関連----------------------------------------------------------------------------------------
	static public class videoreward{
		//!	タイマー（ミリ秒）
		public static final int timer_millisec	= 1000;
	}

	//	広告(Interstitial)----------------------------------------------------------------------------------------
	static public class InterstitialAd{
		//!	広告表示回数Count
		public static final int iOpenCount		= 2;
	}

}
