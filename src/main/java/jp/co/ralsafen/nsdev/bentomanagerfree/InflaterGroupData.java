/*
 * Holds one row of the group list: a group name, its bento count and total price, a flag marking
 * the total row, and deposit and change amounts, plus the event info whose list style
 * InflaterGroupListAdapter reads to pick the row layout and whether deposit and change are shown.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

public class  InflaterGroupData{

	// イベント情報
	private PgCommon.Event_Info	eventInfo			= null;

	// 共通項目
	private String	str_Group_Name		= "";		// グループ名
	private int		int_Bento_Count		= 0;		// お弁当の個数
	private int		int_Bento_Price		= 0;		// お弁当の合計代
	/**
	 * The adapter shades the row dark gray only when this is exactly 1; any other value leaves it
	 * transparent.
	 */
	private int		int_Total_Flag		= 0;		// 合計項目フラグ

	// 預かりタイプ専用項目
	private int		int_Deposit		= 0;
	private int		int_Change		= 0;


	// イベント情報 ---------------------------------
	public PgCommon.Event_Info get_EventInfo() {
		return eventInfo;
	}

	public void set_EventInfo(PgCommon.Event_Info value) {
		eventInfo = value;
	}

	// グループ名 ---------------------------------
	public String get_Group_Name() {
		return str_Group_Name;
	}

	public void set_Group_Name(String value) {
		str_Group_Name = value;
	}

	// お弁当の合計代 ---------------------------------
	public int get_Bento_Price() {
		return int_Bento_Price;
	}

	public void set_Bento_Price(int value) {
		int_Bento_Price = value;
	}

	// お弁当の個数 ---------------------------------
	public int get_Bento_Count() {
		return int_Bento_Count;
	}

	public void set_Bento_Count(int value) {
		int_Bento_Count = value;
	}

	// 合計行フラグ
	public int get_Total_Flag() {
		return int_Total_Flag;
	}

	public void set_Total_Flag(int value) {
		int_Total_Flag = value;
	}


	// 預かり代
	public int get_Bento_Deposit() {
		return int_Deposit;
	}
	public void set_Bento_Deposit(int value) {
		int_Deposit = value;
	}

	// お釣り
	public int get_Bento_Change() {
		return int_Change;
	}
	public void set_Bento_Change(int value) {
		int_Change = value;
	}

}
