/*
 * Holds one row of the member list: the member's name and group, bento name, unit price, count and
 * price, three status flags for invitation, money collection and delivery, and deposit and change
 * amounts. The event info it carries tells InflaterMemberListAdapter whether the row's second line
 * is visible.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

public class  InflaterMemberData{

	// イベント情報
	private PgCommon.Event_Info	eventInfo			= null;

	// 共通項目
	private String	str_Member_Name					= "";		// メンバー名
	private String	str_Member_Group				= "";		// グループ名
	private String	str_Member_Bento_Name			= "";		// メンバーのお弁当名
	private int		int_Member_Bento_1Price			= 0;		// メンバーのお弁当の単価（１個の値段）
	private int		int_Member_Bento_Count			= 0;		// メンバーのお弁当の個数
	/**
	 * The adapter multiplies this by the count for its total column, e.g. 450 and 2 show 900.
	 */
	private int		int_Member_Bento_Price			= 0;		// メンバーのお弁当の合計代
	/**
	 * The three flags share one coding in the adapter: 1 shows the done text in green, 2 the none
	 * text in white, and any other value, including the default 0, the not-yet text in red.
	 */
	private int		int_Member_Invitation			= 0;		// 招待状フラグ
	private int		int_Member_Money_Collection		= 0;		// 集金フラグ
	private int		int_Member_Delivery				= 0;		// 配布フラグ

	// 預かりタイプ専用項目
	private int		int_Member_Deposit				= 0;
	/**
	 * Shown with its sign as color: zero is white, positive is green, negative is red.
	 */
	private int		int_Member_Change				= 0;


	// イベント情報 ---------------------------------
	public PgCommon.Event_Info get_EventInfo() {
		return eventInfo;
	}

	public void set_EventInfo(PgCommon.Event_Info value) {
		eventInfo = value;
	}

	// メンバー名 ---------------------------------
	public String get_Member_Name() {
		return str_Member_Name;
	}

	public void set_Member_Name(String value) {
		str_Member_Name = value;
	}

	// グループ名 ---------------------------------
	public String get_Member_Group() {
		return str_Member_Group;
	}

	public void set_Member_Group(String value) {
		str_Member_Group = value;
	}

	// メンバーのお弁当名 ---------------------------------
	public String get_Member_Bento_Name() {
		return str_Member_Bento_Name;
	}

	public void set_Member_Bento_Name(String value) {
		str_Member_Bento_Name = value;
	}

	// メンバーのお弁当の単価（１個の値段） ---------------------------------
	public int get_Member_Bento_1Price() {
		return int_Member_Bento_1Price;
	}

	public void set_Member_Bento_1Price(int value) {
		int_Member_Bento_1Price = value;
	}

	// メンバーのお弁当の合計代 ---------------------------------
	public int get_Member_Bento_Price() {
		return int_Member_Bento_Price;
	}

	public void set_Member_Bento_Price(int value) {
		int_Member_Bento_Price = value;
	}

	// メンバーのお弁当の個数 ---------------------------------
	public int get_Member_Bento_Count() {
		return int_Member_Bento_Count;
	}

	public void set_Member_Bento_Count(int value) {
		int_Member_Bento_Count = value;
	}

	// 預かり代
	public int get_Member_Deposit() {
		return int_Member_Deposit;
	}
	public void set_Member_Deposit(int value) {
		int_Member_Deposit = value;
	}

	// お釣り
	public int get_Member_Change() {
		return int_Member_Change;
	}
	public void set_Member_Change(int value) {
		int_Member_Change = value;
	}



	// 招待状 ---------------------------------
	public int get_Member_Invitation() {
		return int_Member_Invitation;
	}

	public void set_Member_Invitation(int value) {
		int_Member_Invitation = value;
	}

	// 集金 ---------------------------------
	public int get_Member_Money_Collection() {
		return int_Member_Money_Collection;
	}

	public void set_Member_Money_Collection(int value) {
		int_Member_Money_Collection = value;
	}

	// 配布 ---------------------------------
	public int get_Member_Delivery() {
		return int_Member_Delivery;
	}

	public void set_Member_Delivery(int value) {
		int_Member_Delivery = value;
	}


}
