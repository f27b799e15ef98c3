/*
 * Keeps the app's saved data (events with their members, and bento shops with their bentos) in the
 * one static PgInfo object, and moves it to and from SharedPreferences. load_preferences rebuilds
 * the lists from flat numbered keys, adds a sample event or a default shop when needed, and on the
 * first load under the current version number writes everything back once. save_preferences writes
 * event, member and shop keys by the bit flags it is given, then clears keys left in slots past
 * the current counts. Member and bento keys are named by a random head string rather than by list
 * position, so they follow an event or shop when it moves. The rest fills the ad library's startup
 * message, menu and help settings, and prints debug logs.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;
import android.view.ContextMenu;
import android.view.MenuInflater;
import android.view.MenuItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewFragmentStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.NSDEV_adViewStdActivity;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;
import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.nsdev_AdCommon;

/**
 * Every member is static, so the data, the preferences handle and the helpers are shared by every
 * screen; prefShared is never assigned here and must be set before any load, save or remove method
 * runs, or the first use throws NullPointerException.
 */
public class PgCommon {

	//------------------------------------------------------------------------
	//保存するデータ
	//------------------------------------------------------------------------
    public static class PgInfoC{
    	/**
    	 * load_preferences overwrites this with the stored value, or with No_Unknown when the key
    	 * is absent, so this initial value survives only until the first load.
    	 */
    	public int iVersionChangeNo = PgCommonConstants.VersionChangeNo.No_1_4_0_0;//バージョン変更No
    	
    	//初回起動チェック
    	public int int_first_execute = 0;//0:初回起動 0以外:２回目以降の起動
    	
    	//イベント関連
    	public final ArrayList<Event_Info> eventInfo = new ArrayList<Event_Info>();
    	/**
    	 * Filled from "int_Event_Count" at load and used as the loop bound there; save_preferences
    	 * writes eventInfo.size() under that key instead of this field.
    	 */
    	public int int_Event_Count;//保存用イベント件数
    	
    	//お弁当オプション用
    	public int eventId_option;
    	public Event_Info eventInfo_option;
    	
    	//お弁当屋さん関連
    	public int int_BentoShop_Count = 0;//保存用お弁当屋さん件数
    	/**
    	 * Position in this list is the shop id that events store in int_Select_BentoShop_Id, so
    	 * removing or reordering shops changes which shop an event points at.
    	 */
    	public final ArrayList<BentoShop_Info> bentoShopInfoArrayList = new ArrayList<BentoShop_Info>();//お弁当屋さん一覧
    	/**
    	 * Updated by getNowBentoShop each time it resolves a shop, and copied into a new event by
    	 * getEventInfo.
    	 */
    	public int int_Select_BentoShop_Id = 0;//選択したお弁当屋Id(=bentoShopInfoArrayListのattay番号)
    }
    /**
     * The single shared instance; load_preferences clears and refills its lists in place rather
     * than replacing it.
     */
    public static PgInfoC PgInfo = new PgInfoC();
    
    //保存データ：イベント用
    public static class Event_Info{
	    public String str_Event_Name;			//イベント名称
	    public String str_Event_Location = "";	//イベント場所
	    
	    /**
	     * Random key prefix made by get_str_random2; every member key of this event is "field_" +
	     * head + "_" + index, so the members stay bound to the event when its slot number changes.
	     */
	    public String str_Event_Member_Head;				//参加者情報Head
	    /**
	     * Read from preferences at load to know how many members to read; save writes
	     * memberInfoArrayList.size() instead, so the list is what counts once loaded.
	     */
	    public int int_Event_Member_Count = 0;				//保存用参加者件数
	    public final ArrayList<Member_Info> memberInfoArrayList;	//参加者情報
    	
	    /**
	     * Rebuilt at load as the sum of each member's int_Member_Bento_Count; for two members
	     * ordering 1 and 3 it ends at 4.
	     */
	    public int int_Event_Bento_Count = 0;	//保存用お弁当件数
	    
	    /**
	     * -1 is read by getNowBentoShop as shop 0; an id at or past the shop list size is reset to
	     * 0 there.
	     */
	    public int int_Select_BentoShop_Id = 0;	//選択したお弁当屋Id(=bentoShopInfoArrayListのattay番号)
	    
	    public int int_ListChangeStyle = PgCommonConstants.ListChangeStyle.style_Off;

		/**
		 * The name starts as a resource string for a new event, which callers overwrite when
		 * loading or copying.
		 */
		public Event_Info(Context context){
			memberInfoArrayList = new ArrayList<Member_Info>();

			str_Event_Name = context.getResources().getString(R.string.str_New_Event);
		}
		
		/**
		 * Deep-copies the member list by making new Member_Info objects, but appends to this list
		 * without clearing it, so only a fresh target ends with the same member count; the head is
		 * copied as is, so both objects map to the same member keys in preferences.
		 */
		public void Copy(Context context,Event_Info event_Info){
	    	this.str_Event_Name = event_Info.str_Event_Name;			//イベント名称
	    	this.str_Event_Location = event_Info.str_Event_Location;	//イベント場所
	    	this.str_Event_Member_Head = event_Info.str_Event_Member_Head;	//参加者情報Head
	    	this.int_Event_Member_Count = event_Info.int_Event_Member_Count;//保存用参加者件数

	    	// Each member is copied field by field into a new object, so later edits to the copy's
	    	// members leave the source's members untouched.
	    	for(int memberCnt = 0;memberCnt < event_Info.memberInfoArrayList.size();memberCnt++){
				Member_Info member_Info = event_Info.memberInfoArrayList.get(memberCnt);
				
				Member_Info new_member_Info = new Member_Info(context);
				new_member_Info.Copy(member_Info);
				
				this.memberInfoArrayList.add(new_member_Info);
			}
			
			this.int_Event_Bento_Count = event_Info.int_Event_Bento_Count;
			this.int_Select_BentoShop_Id = event_Info.int_Select_BentoShop_Id;
			this.int_ListChangeStyle = event_Info.int_ListChangeStyle;
	    }
    }
    
    //保存データ：お弁当屋さん用
    public static class BentoShop_Info{
	    public String str_BentoShop_Name;	//お弁当屋さん名
	    public String str_BentoShop_Head;	//お弁当屋さんHead
	    /**
	     * Used only as the loop bound when reading bentos at load; saves write
	     * bentoInfoArrayList.size().
	     */
	    public int int_BentoInfo_Count = 0;					//保存用お弁当情報件数
	    public final ArrayList<Bento_Info> bentoInfoArrayList;	//お弁当情報

		/**
		 * Like Event_Info, the default name comes from a string resource, which needs a Context
		 * for every new object.
		 */
		public BentoShop_Info(Context context){
			bentoInfoArrayList = new ArrayList<Bento_Info>();

			str_BentoShop_Name = context.getResources().getString(R.string.str_New_Bento_shop_Name);
		}
		
		/**
		 * Bento entries are new copies appended to this list without clearing it; the head is
		 * shared with the source, so both point at the same bento keys when saved.
		 */
		public void Copy(Context context,BentoShop_Info bentoShop_Info){
			this.str_BentoShop_Name = bentoShop_Info.str_BentoShop_Name;
			this.str_BentoShop_Head = bentoShop_Info.str_BentoShop_Head;
	    	
	    	for(int bentoInfoCnt = 0;bentoInfoCnt < bentoShop_Info.bentoInfoArrayList.size();bentoInfoCnt++){
				Bento_Info bento_Info = bentoShop_Info.bentoInfoArrayList.get(bentoInfoCnt);
				
				Bento_Info newBento_Info = new Bento_Info(context);
				newBento_Info.Copy(bento_Info);
				
				this.bentoInfoArrayList.add(newBento_Info);
			}
	    }
    }
    
    //保存データ：参加者情報用
    public static class Member_Info{
        public String str_Member_Name = "";						//参加者名
        public String str_Member_Group = "";					//参加者グループ
        public String str_Member_Bento_Name = "";				//お弁当名
        /**
         * Starts at 1, which is also the fallback at load when the count key is missing, so a
         * member without a stored count orders one bento.
         */
        public int int_Member_Bento_Count = 1;					//お弁当個数
        public int int_Member_Bento_Price = 0;					//お弁当料金

	    //参加者ごと集計
        public int int_Member_Invitation = 0;						//参加者お弁当料金
        public int int_Member_Money_Collection = 0;					//集金
        public int int_Member_Delivery = 0;							//宅配料
        public int int_Member_Deposit = 0;							//預かり金
        public int int_Member_Change = 0;							//おつり

		/**
		 * Only the name needs a Context; the other text fields start as empty strings and the
		 * money fields at 0.
		 */
		public Member_Info(Context context){
			str_Member_Name = context.getResources().getString(R.string.str_New_Member_Name);
		}
		
		/**
		 * A flat copy of every field; all are strings or ints, so nothing is left shared except
		 * the string objects themselves.
		 */
		public void Copy(Member_Info member_Info){
			this.str_Member_Name = member_Info.str_Member_Name;
			this.str_Member_Group = member_Info.str_Member_Group;
			this.str_Member_Bento_Name = member_Info.str_Member_Bento_Name;
			this.int_Member_Bento_Count = member_Info.int_Member_Bento_Count;
			this.int_Member_Bento_Price = member_Info.int_Member_Bento_Price;
			this.int_Member_Invitation = member_Info.int_Member_Invitation;
			this.int_Member_Money_Collection = member_Info.int_Member_Money_Collection;
			this.int_Member_Delivery = member_Info.int_Member_Delivery;
			this.int_Member_Deposit = member_Info.int_Member_Deposit;
			this.int_Member_Change = member_Info.int_Member_Change;
	    }
    }
    
    /**
     * A single menu item of a shop; the price stays 0 until set because Java zeroes int fields.
     */
    public static class Bento_Info{
        public String str_Bento_Name;				//お弁当名
        public int int_Bento_Price;					//お弁当料金

		public Bento_Info(Context context){
			str_Bento_Name = context.getResources().getString(R.string.str_New_Bento_Name);
		}
		
		/**
		 * Copies name and price only; no Context is needed since no new resource string is read.
		 */
		public void Copy(Bento_Info bento_Info){
			this.str_Bento_Name = bento_Info.str_Bento_Name;
			this.int_Bento_Price = bento_Info.int_Bento_Price;
	    }
    }
    
    //イベント情報取得
    public static Event_Info getEventInfo(int iInLineFocusPosition,Context context){
    	// Returns the live event at the position, or a new one that is not added to eventInfo; the
    	// caller must add it to keep it.
    	Event_Info event_Info;
    	// A position past the end or exactly -1 yields a new event; with three events, position 3
    	// gives 2 < 3 and so a new one, while any other negative number reaches get and throws
    	// IndexOutOfBoundsException.
    	if(         ( PgCommon.PgInfo.eventInfo.size() - 1 < iInLineFocusPosition)
    			||   iInLineFocusPosition == -1 )
    	{
        	//領域確保のみ　次の画面の入力でチェック		
        	event_Info = new Event_Info(context);
    		// The new event starts on the shop last resolved by getNowBentoShop.
    		event_Info.int_Select_BentoShop_Id = PgInfo.int_Select_BentoShop_Id;
        }
        else{
        	event_Info = PgCommon.PgInfo.eventInfo.get(iInLineFocusPosition);
        }
    	
    	return event_Info;
    }

	//その日の弁当取得＆Error時のSet処理
public static BentoShop_Info getNowBentoShop(Context context,Event_Info event_Info) {

		// Returned unchanged when the shop list is empty, so the caller then receives a blank shop
		// that belongs to no list.
		BentoShop_Info bentoShop_Info = new BentoShop_Info(context);//結果
		
		// Stays 0 for a null event or a stored id of -1, so either case falls back to the first
		// shop.
		int int_Select_BentoShop_Id_event = 0;//このイベントの選択された弁当
		if(event_Info != null){
			if(event_Info.int_Select_BentoShop_Id != -1){
				int_Select_BentoShop_Id_event = event_Info.int_Select_BentoShop_Id;
			}
		}
		
		int int_Select_BentoShop_Id_final = 0;//最終的に選択された弁当
		// A stale id is written back as 0 into the event itself: with three shops and an id of 5,
		// the event is set to 0 and shop 0 is returned.
		if(PgCommon.PgInfo.bentoShopInfoArrayList.size() <= int_Select_BentoShop_Id_event){
			//弁当データの数がおかしい 削除時選択場所でありえる
			if(event_Info != null){
				event_Info.int_Select_BentoShop_Id = 0;
			}
		}
		else{
			int_Select_BentoShop_Id_final = int_Select_BentoShop_Id_event;
		}
		
		// Only false when the list is empty, since the final id is 0 or an index already checked
		// to be below the size.
		if(int_Select_BentoShop_Id_final < PgCommon.PgInfo.bentoShopInfoArrayList.size()){
			bentoShop_Info = PgCommon.PgInfo.bentoShopInfoArrayList.get(int_Select_BentoShop_Id_final);
		}
		
		// Records the resolved id globally even on the fallback path, so getEventInfo gives new
		// events this shop.
		PgInfo.int_Select_BentoShop_Id = int_Select_BentoShop_Id_final;
		
		return bentoShop_Info;
	}

	//保存データ：暗号化用KEY
    private static final byte[] ankey = {( byte )( 0x00 ), ( byte )( 0x00 ), ( byte )( 0x00 ), ( byte )( 0x00 ),
    						   			 ( byte )( 0x00 ), ( byte )( 0x00 ), ( byte )( 0x00 ), ( byte )( 0x00 ),
    						   			 ( byte )( 0x00 ), ( byte )( 0x00 ), ( byte )( 0x00 ), ( byte )( 0x00 ),
    						   			 ( byte )( 0x00 ), ( byte )( 0x00 ), ( byte )( 0x00 ), ( byte )( 0x00 )};
	
	//プレファレンス初期化・設定
	public static SharedPreferences prefShared;
	/**
	 * Reads the flat keys into fresh lists, adds a sample event when there is nothing to show,
	 * builds a default shop on the first load without a version number, and then saves once to
	 * record that version.
	 */
	public static void load_preferences(Context context){
		
		//設定読み込み
		PgCommon.PgInfo.iVersionChangeNo = prefShared.getInt("iVersionChangeNo", PgCommonConstants.VersionChangeNo.No_Unknown);
		PgCommon.PgInfo.int_first_execute = prefShared.getInt("int_first_execute", PgCommon.PgInfo.int_first_execute);
		// With no stored count the fallback is the field's own value, 0 on a new install, so the
		// loop reads nothing.
		PgCommon.PgInfo.int_Event_Count = prefShared.getInt("int_Event_Count", PgCommon.PgInfo.int_Event_Count);

		// Clearing first means calling load twice does not double the list.
		PgCommon.PgInfo.eventInfo.clear();
		//event
		for(int intCnt=0; intCnt < PgCommon.PgInfo.int_Event_Count ; intCnt++) {
			Event_Info event_Info = new Event_Info(context);
			
			//暗号化 イベント名称、イベント場所
			event_Info.str_Event_Name = NSDevCrypto.NSDevDecrypt(
						PgCommon.ankey,
						PgCommon.prefShared.getString("str_Event_Name" + intCnt, "")
						);
			event_Info.str_Event_Location = NSDevCrypto.NSDevDecrypt(
						PgCommon.ankey,
						PgCommon.prefShared.getString("str_Event_Location" + intCnt, "")
						);
			
			// The head is read before the member loop because every member key below is built from
			// it.
			event_Info.str_Event_Member_Head = prefShared.getString("str_Event_Member_Head" + intCnt, "");
			// This count decides how many member slots are read; member keys past it are never
			// looked at.
			event_Info.int_Event_Member_Count = prefShared.getInt("int_Event_Member_Count" + intCnt, 0);
			event_Info.int_Select_BentoShop_Id = prefShared.getInt("int_Select_BentoShop_Id" + intCnt, 0);
			event_Info.int_ListChangeStyle = prefShared.getInt("int_ListChangeStyle" + intCnt, PgCommonConstants.ListChangeStyle.style_Off);
			
			// Text fields go through NSDevDecrypt; counts and money stay plain ints.
			for(int intMemCnt=0; intMemCnt < event_Info.int_Event_Member_Count ; intMemCnt++) {
				Member_Info member_Info = new Member_Info(context);
				
				//暗号化 参加者名、参加者グループ、お弁当名
				member_Info.str_Member_Name
						= NSDevCrypto.NSDevDecrypt(
								PgCommon.ankey,
								PgCommon.prefShared.getString("str_Member_Name_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, "")
								);
				member_Info.str_Member_Group
						= NSDevCrypto.NSDevDecrypt(
								PgCommon.ankey,
								PgCommon.prefShared.getString("str_Member_Group_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, "")
								);
				member_Info.str_Member_Bento_Name
						= NSDevCrypto.NSDevDecrypt(
								PgCommon.ankey,
								PgCommon.prefShared.getString("str_Member_Bento_Name_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, "")
								);
				member_Info.int_Member_Bento_Count
						= PgCommon.prefShared.getInt("int_Member_Bento_Count_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, 1);
				member_Info.int_Member_Bento_Price
						= PgCommon.prefShared.getInt("int_Member_Bento_Price_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, 0);
				member_Info.int_Member_Invitation
						= PgCommon.prefShared.getInt("int_Member_Invitation_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, 0);
				member_Info.int_Member_Money_Collection
						= PgCommon.prefShared.getInt("int_Member_Money_Collection_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, 0);
				member_Info.int_Member_Delivery
						= PgCommon.prefShared.getInt("int_Member_Delivery_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, 0);
				member_Info.int_Member_Deposit
						= PgCommon.prefShared.getInt("int_Member_Deposit_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, 0);
				member_Info.int_Member_Change
						= PgCommon.prefShared.getInt("int_Member_Change_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, 0);
			
				event_Info.memberInfoArrayList.add(member_Info);
				
				// The event's bento total is rebuilt here rather than read from the
				// "int_Event_Bento_Count" key that save writes.
				event_Info.int_Event_Bento_Count += member_Info.int_Member_Bento_Count;
			}
			
			PgCommon.PgInfo.eventInfo.add(event_Info);
		}

		// Runs on a first start and also whenever no events are stored, so an empty list always
		// gets the sample event back in memory.
		if(PgCommon.PgInfo.int_first_execute == 0 || PgCommon.PgInfo.eventInfo.size() == 0){
			//初回動作時や0件時 サンプル作成
			Event_Info event_Info = new Event_Info(context);

			event_Info.str_Event_Name = context.getResources().getString(R.string.sample_event_name);
			event_Info.str_Event_Location = context.getResources().getString(R.string.sample_event_location);
			// A new unique head is needed before members are added so the sample's member keys
			// cannot clash with those of any saved event.
			event_Info.str_Event_Member_Head = get_str_random2();

			// Two sample members are made, named by the resource name followed by 0 and 1.
			for(int intMemCnt=0; intMemCnt < 2 ; intMemCnt++) {
				Member_Info member_Info = new Member_Info(context);
				
				member_Info.str_Member_Name = context.getResources().getString(R.string.sample_event_member_name) + String.valueOf(intMemCnt);
				member_Info.str_Member_Group = context.getResources().getString(R.string.sample_event_group_name);
				member_Info.str_Member_Bento_Name = context.getResources().getString(R.string.sample_event_bento_name);
				member_Info.int_Member_Bento_Price = Nsdev_stdCommon.NSDNumeric.ToInt(
						context.getResources().getString(R.string.sample_event_bento_price),0);
				
				member_Info.int_Member_Bento_Count = 1;
				member_Info.int_Member_Deposit = 0;
				// Change is deposit minus price times count; if the price resource parses to 500,
				// this is 0 - 500 * 1 = -500.
				member_Info.int_Member_Change
						= member_Info.int_Member_Deposit
					    - ( member_Info.int_Member_Bento_Price * member_Info.int_Member_Bento_Count);
				
				event_Info.int_Event_Bento_Count += member_Info.int_Member_Bento_Count;

				event_Info.memberInfoArrayList.add(member_Info);
			}
			
			// The stored count is set from the list so it matches what save_preferences would
			// write.
			event_Info.int_Event_Member_Count = event_Info.memberInfoArrayList.size();
			
			PgCommon.PgInfo.eventInfo.add(event_Info);
		}

		//BentoShop
		PgCommon.PgInfo.bentoShopInfoArrayList.clear();
		// Read only now, after the event section, because the shop section is separate and may be
		// missing on old installs.
		PgCommon.PgInfo.int_BentoShop_Count = PgCommon.prefShared.getInt("int_BentoShop_Count", PgCommon.PgInfo.int_BentoShop_Count);
		for(int intCnt=0;intCnt < PgCommon.PgInfo.int_BentoShop_Count;intCnt++){
			BentoShop_Info bentoShop_Info = new BentoShop_Info(context);
			
			//暗号化 お弁当屋さん名
			bentoShop_Info.str_BentoShop_Name
					= NSDevCrypto.NSDevDecrypt(
								PgCommon.ankey,
								PgCommon.prefShared.getString("str_BentoShop_Name" + intCnt, "")
							);
			// As with events, the shop's bento keys are built from this head, so it must be read
			// before the bento loop.
			bentoShop_Info.str_BentoShop_Head = PgCommon.prefShared.getString("str_BentoShop_Head"+intCnt,"");
			bentoShop_Info.int_BentoInfo_Count = PgCommon.prefShared.getInt("int_BentoInfo_Count" + intCnt, 0);
			
			// Bento names are decrypted; prices are plain ints defaulting to 0.
			for(int intMemCnt=0; intMemCnt < bentoShop_Info.int_BentoInfo_Count ; intMemCnt++) {
				Bento_Info bento_Info = new Bento_Info(context);
				
				//暗号化 お弁当名
				bento_Info.str_Bento_Name = NSDevCrypto.NSDevDecrypt(
						PgCommon.ankey,
								PgCommon.prefShared.getString("str_Bento_Name_" + bentoShop_Info.str_BentoShop_Head + "_" + intMemCnt, "")
						);
				bento_Info.int_Bento_Price = PgCommon.prefShared.getInt("int_Bento_Price_" + bentoShop_Info.str_BentoShop_Head + "_" + intMemCnt, 0);
				
				bentoShop_Info.bentoInfoArrayList.add(bento_Info);
			}
			
			PgCommon.PgInfo.bentoShopInfoArrayList.add(bentoShop_Info);
		}
		
		//iVersionChangeNoが0の場合、お弁当屋さんを自動作成
		if( PgCommon.PgInfo.iVersionChangeNo == PgCommonConstants.VersionChangeNo.No_Unknown ) {
			// int_first_execute is 1 only for a user who has run the app before but has no version
			// key, so their bentos are moved from the older flat "str_Bento_Name_" + index keys
			// into one shop; those names are read without decryption.
			if( PgCommon.PgInfo.int_first_execute == 1 ) {
				//BentoShop
				BentoShop_Info bentoShop_Info = new BentoShop_Info(context);
				
				bentoShop_Info.str_BentoShop_Name = context.getString(R.string.bentoshop_name);
				bentoShop_Info.str_BentoShop_Head = get_str_random2();
				
				// The older layout kept one bento count and flat numbered bento keys with no shop
				// head.
				int int_Bento_Count
					= PgCommon.prefShared.getInt("int_Bento_Count", 0);			//保存用お弁当件数
				
				// With a stored count of 3, indexes 0 to 2 are read into the new shop's list.
				for(int intMemCnt=0; intMemCnt < int_Bento_Count ; intMemCnt++){
					Bento_Info bento_Info = new Bento_Info(context);
					
					bento_Info.str_Bento_Name
							= PgCommon.prefShared.getString("str_Bento_Name_" + intMemCnt, "");
					bento_Info.int_Bento_Price
							= PgCommon.prefShared.getInt("int_Bento_Price_" + intMemCnt, 0);
					
					bentoShop_Info.bentoInfoArrayList.add(bento_Info);
				}
				
				PgCommon.PgInfo.bentoShopInfoArrayList.add(bentoShop_Info);
			}
			else{
				//BentoShop
				BentoShop_Info bentoShop_Info = new BentoShop_Info(context);
				bentoShop_Info.str_BentoShop_Name = context.getString(R.string.bentoshop_name);

				bentoShop_Info.str_BentoShop_Head = get_str_random2();
				
				// The bentos come from the "bentoya1" string array looked up by name at run time;
				// if no such array exists getIdentifier returns 0 and getStringArray throws
				// Resources.NotFoundException.
				String[] bentoData = context.getResources().getStringArray(context.getResources().getIdentifier("bentoya1", "array", context.getPackageName()));
				
				bentoShop_Info.int_BentoInfo_Count = bentoData.length;
				for( int intMemCnt = 0; intMemCnt < bentoData.length ; intMemCnt++ ){
					// Each entry is "name,price": "Karaage,500" gives name "Karaage" and price
					// 500; an entry with no comma throws ArrayIndexOutOfBoundsException at index
					// 1.
					String[] TempStrArray = bentoData[intMemCnt].split(",");
					
					Bento_Info bento_Info = new Bento_Info(context);
					
					bento_Info.str_Bento_Name = TempStrArray[0];
					// ToInt is given 0 as its second argument for a price that cannot be read.
					bento_Info.int_Bento_Price = Nsdev_stdCommon.NSDNumeric.ToInt( TempStrArray[1] ,0 );
					
					bentoShop_Info.bentoInfoArrayList.add(bento_Info);
				}
				
				PgCommon.PgInfo.bentoShopInfoArrayList.add(bentoShop_Info);
			}
		}

		// This block runs only while the version is unknown; after it, the version key is saved,
		// so on the next load it is skipped along with the default shop creation.
		if(PgCommon.PgInfo.iVersionChangeNo == PgCommonConstants.VersionChangeNo.No_Unknown){
			if(PgCommon.PgInfo.int_first_execute == 0){
				PgCommon.PgInfo.int_first_execute = 1;
			}
			
			// Setting the version before saving matters because save_preferences writes
			// iVersionChangeNo first.
			PgCommon.PgInfo.iVersionChangeNo = PgCommonConstants.VersionChangeNo.No_1_4_0_0;
			// Style_All covers every style, so events, members and shops are all written.
			save_preferences(PgCommonConstants.Pg_RW_Style.Style_All);
		}
	}
	
	//プレファレンス保存
	//iSaveFlg 2:イベント 4:イベント＋参加者情報 8:お弁当屋さん
	public static void save_preferences(int iSaveFlg) {
		save_preferences(iSaveFlg,-1);
	}
	/**
	 * iOne of -1 writes every event and shop; any other value writes only that index, while counts
	 * and the cleanup of slots past the end always run.
	 */
	public static void save_preferences(int iSaveFlg,int iOne) {
		SharedPreferences.Editor editor = PgCommon.prefShared.edit();
		
		// Written on every save, whatever the flags, so the version survives even a shop-only
		// save.
		editor.putInt("iVersionChangeNo", PgCommon.PgInfo.iVersionChangeNo);
		
		// Either event flag writes the event keys; only the member flag also writes member keys.
		if(    ( iSaveFlg & PgCommonConstants.Pg_RW_Style.Style_Event_Info ) != 0
			|| ( iSaveFlg & PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info ) != 0
				) {
			editor.putInt("int_first_execute", PgCommon.PgInfo.int_first_execute);
			// The stored count comes from the list size, so after one of four events is removed in
			// memory, 3 is written and load then reads slots 0 to 2.
			editor.putInt("int_Event_Count", PgCommon.PgInfo.eventInfo.size());//100件の設計
	
			//保存しているデータもしくは、100件分まで更新
			for(int intCnt=0; intCnt < PgCommon.PgInfo.eventInfo.size() ; intCnt++) {
				// With iOne = 2, only slot 2 is rewritten, leaving other slots as last saved.
				if( ( iOne == -1 ) || (iOne == intCnt ) ){
					Event_Info event_Info = PgCommon.PgInfo.eventInfo.get(intCnt);
					
					//暗号化 イベント名称、イベント場所
					editor.putString("str_Event_Name"+intCnt, NSDevCrypto.NSDevEncrypt(event_Info.str_Event_Name));
					editor.putString("str_Event_Location"+intCnt, NSDevCrypto.NSDevEncrypt(event_Info.str_Event_Location));
			
					editor.putString("str_Event_Member_Head" + intCnt, event_Info.str_Event_Member_Head);
					// The saved member count is taken from the list, so it always matches the
					// member keys written below.
					editor.putInt("int_Event_Member_Count" + intCnt, event_Info.memberInfoArrayList.size());
					// Written for every event but never read back by load, which recomputes the
					// total.
					editor.putInt("int_Event_Bento_Count" + intCnt, event_Info.int_Event_Bento_Count);
					editor.putInt("int_Select_BentoShop_Id" + intCnt, event_Info.int_Select_BentoShop_Id);
					editor.putInt("int_ListChangeStyle" + intCnt, event_Info.int_ListChangeStyle);
					
			    	// Member keys are written through the same editor, so they land in the same
			    	// commit as the event keys.
			    	if(( iSaveFlg & PgCommonConstants.Pg_RW_Style.Style_Event_and_Member_Info ) != 0) {
		    			save_preferences_memberInfo(event_Info,editor);
		    		}
				}
			}
			
			//現在の件数以降、100件までの削除データチェック
			for(int intCnt = PgCommon.PgInfo.eventInfo.size();intCnt < PgCommonConstants.int_Event_Count_Max ; intCnt++) {
				// Looks at slots from the current count up to int_Event_Count_Max; a slot whose
				// head key is missing is skipped.
				String Str_Event_Member_Head = PgCommon.prefShared.getString("str_Event_Member_Head"+intCnt,"");
				// A stored head in such a slot means an event was once saved there and now lies
				// past the end of the list.
				if(Nsdev_stdCommon.NSDStr.isNull(Str_Event_Member_Head) == false){
					//削除されるデータが存在するか確認
					boolean bExistenceFlg = false;
					// If the head still belongs to a live event, that event only moved to a lower
					// slot, so its members are kept.
					for(int intEv_Cnt=0; intEv_Cnt < PgCommon.PgInfo.eventInfo.size() ; intEv_Cnt++) {
						Event_Info event_Info = PgCommon.PgInfo.eventInfo.get(intEv_Cnt);
						
						if(Nsdev_stdCommon.NSDStr.isEqual(Str_Event_Member_Head, event_Info.str_Event_Member_Head)){
							{
								bExistenceFlg = true;
								
								// For a moved event, member slots from its current size up to
								// int_Member_Count_Max are cleared, removing keys of members it no
								// longer has.
								for(int intMemCnt=event_Info.memberInfoArrayList.size(); intMemCnt < PgCommonConstants.int_Member_Count_Max ; intMemCnt++) {
									save_preferences_memberInfo_remove(intMemCnt,Str_Event_Member_Head,editor);
								}

								break;
							}
						}
					}
					
					// A head owned by no live event is a deleted event, so its members and slot
					// keys are removed.
					if(bExistenceFlg == false){
						//削除
						//このイベントに対するメンバー情報を削除
						int int_Event_Member_Count = prefShared.getInt("int_Event_Member_Count"+intCnt, 0);
						// The member count comes from the old stored slot, because the deleted
						// event is no longer in memory.
						for(int intCnt2=0; intCnt2 < int_Event_Member_Count ; intCnt2++) {
							save_preferences_memberInfo_remove(intCnt2,Str_Event_Member_Head,editor);
						}
						
						// Slot keys not removed here are ignored at load, which only reads slots
						// below the saved count.
						editor.remove("str_Event_Name"+intCnt);
						editor.remove("str_Event_Location"+intCnt);
				
						editor.remove("str_Event_Member_Head"+intCnt);
						editor.remove("int_Event_Member_Count"+intCnt);
						editor.remove("int_Event_Bento_Count"+intCnt);
					}
				}
			}
		}
    	
    	//弁当屋さん追加
    	if(( iSaveFlg & PgCommonConstants.Pg_RW_Style.Style_BentoShop_Info ) != 0){
			// The in-memory count is synced to the list before writing, so later loads loop over
			// the right number of shops.
			PgCommon.PgInfo.int_BentoShop_Count = PgCommon.PgInfo.bentoShopInfoArrayList.size();
			editor.putInt("int_BentoShop_Count", PgCommon.PgInfo.int_BentoShop_Count);
			
			for(int intCnt=0; intCnt < PgCommon.PgInfo.int_BentoShop_Count ; intCnt++){
				
				// iOne selects one shop index here as it selected one event above; the same value
				// applies to both sections.
				if( ( iOne == -1 ) || (iOne == intCnt ) ){
					BentoShop_Info bentoShop_Info = PgCommon.PgInfo.bentoShopInfoArrayList.get(intCnt);
					
					editor.putString("str_BentoShop_Name"+intCnt, NSDevCrypto.NSDevEncrypt(bentoShop_Info.str_BentoShop_Name));
					editor.putString("str_BentoShop_Head"+intCnt, bentoShop_Info.str_BentoShop_Head);
					// Bento keys are written by index under the shop head; keys past the new size
					// are cleared in the cleanup below only when this shop appears in a slot past
					// the end.
					editor.putInt("int_BentoInfo_Count" + intCnt, bentoShop_Info.bentoInfoArrayList.size());
					
					for(int intCnt2=0; intCnt2 < bentoShop_Info.bentoInfoArrayList.size();intCnt2++){
						Bento_Info bento_Info = bentoShop_Info.bentoInfoArrayList.get(intCnt2);
						
						//暗号化 お弁当名
						editor.putString("str_Bento_Name_" + bentoShop_Info.str_BentoShop_Head + "_" + intCnt2, NSDevCrypto.NSDevEncrypt(bento_Info.str_Bento_Name));
						editor.putInt("int_Bento_Price_" + bentoShop_Info.str_BentoShop_Head + "_" + intCnt2, bento_Info.int_Bento_Price);
					}
				}
			}
			
			//現在の件数以降、100件までの削除データチェック
			for(int intCnt = PgCommon.PgInfo.bentoShopInfoArrayList.size();intCnt < PgCommonConstants.int_BentoShop_Count_Max ; intCnt++) {
				// An empty or missing head means the slot never held a shop, so nothing is
				// removed.
				String Str_BentoShop_Head = PgCommon.prefShared.getString("str_BentoShop_Head"+intCnt,"");
				if(Nsdev_stdCommon.NSDStr.isNull(Str_BentoShop_Head) == false){
					//削除されるデータが存在するか確認
					boolean bExistenceFlg = false;
					for(int intEv_Cnt=0; intEv_Cnt < PgCommon.PgInfo.bentoShopInfoArrayList.size() ; intEv_Cnt++) {
						BentoShop_Info bentoShop_Info = PgCommon.PgInfo.bentoShopInfoArrayList.get(intEv_Cnt);
						
						if(Nsdev_stdCommon.NSDStr.isEqual(Str_BentoShop_Head, bentoShop_Info.str_BentoShop_Head)){
							{
								bExistenceFlg = true;
								
								// A shop that only moved keeps its bentos; slots from its current
								// size up to int_Bento_Count_Max are cleared.
								for(int intMemCnt=bentoShop_Info.bentoInfoArrayList.size(); intMemCnt < PgCommonConstants.int_Bento_Count_Max ; intMemCnt++) {
									save_preferences_BentoInfo_remove(intMemCnt,Str_BentoShop_Head,editor);
								}

								break;
							}
						}
					}
					
					// A head owned by no live shop means the shop was deleted; its bento count is
					// read from the old slot to know how many entries to clear.
					if(bExistenceFlg == false){
						//削除
						int int_BentoInfo_Count = PgCommon.prefShared.getInt("int_BentoInfo_Count" + intCnt, 0);
						
						// Each bento slot removes only the name and price keys under that head.
						for(int intCnt2=0; intCnt2 < int_BentoInfo_Count ; intCnt2++) {
							save_preferences_BentoInfo_remove(intCnt2,Str_BentoShop_Head,editor);
						}
						
						editor.remove("str_BentoShop_Name"+intCnt);
						editor.remove("str_BentoShop_Head"+intCnt);
						editor.remove("int_BentoInfo_Count" + intCnt);
					}
				}
			}
    	}
		
		//最後に１回のみEDITOR変更
		editor.commit();
	}

	/**
	 * Only puts keys into the given editor; the caller must commit, as save_preferences does once
	 * at the end.
	 */
	public static void save_preferences_memberInfo(Event_Info event_Info,SharedPreferences.Editor editor){
		
		for(int intMemCnt=0; intMemCnt < event_Info.memberInfoArrayList.size() ; intMemCnt++) {
			Member_Info member_Info = event_Info.memberInfoArrayList.get(intMemCnt);
			
			//暗号化 参加者名、参加者グループ、お弁当名
			editor.putString("str_Member_Name_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, NSDevCrypto.NSDevEncrypt(member_Info.str_Member_Name));
			editor.putString("str_Member_Group_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, NSDevCrypto.NSDevEncrypt(member_Info.str_Member_Group));
			editor.putString("str_Member_Bento_Name_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, NSDevCrypto.NSDevEncrypt(member_Info.str_Member_Bento_Name));
			editor.putInt("int_Member_Bento_Count_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, member_Info.int_Member_Bento_Count);
			editor.putInt("int_Member_Bento_Price_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, member_Info.int_Member_Bento_Price);
			editor.putInt("int_Member_Invitation_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, member_Info.int_Member_Invitation);
			editor.putInt("int_Member_Money_Collection_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, member_Info.int_Member_Money_Collection);
			editor.putInt("int_Member_Delivery_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, member_Info.int_Member_Delivery);
			editor.putInt("int_Member_Deposit_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, member_Info.int_Member_Deposit);
			editor.putInt("int_Member_Change_" + event_Info.str_Event_Member_Head + "_" + intMemCnt, member_Info.int_Member_Change);
		}
		
	}
	/**
	 * Must be called while the event is still at iPosition in eventInfo, since the head and member
	 * count are read from it; it clears only that slot and does not shift later slots.
	 */
	public static void save_preferences_event_remove(int iPosition){
		SharedPreferences.Editor editor = prefShared.edit();
		
		// Reading the event first gives its head, needed to name its member keys.
		PgCommon.Event_Info event_Info = PgCommon.PgInfo.eventInfo.get(iPosition);
		
		editor.remove("str_Event_Name"+iPosition);
		editor.remove("str_Event_Location"+iPosition);
		
		editor.remove("str_Event_Member_Head"+iPosition);
		editor.remove("int_Event_Member_Count"+iPosition);
		editor.remove("int_Event_Bento_Count"+iPosition);
		
		// Each member index removes all ten member keys under the event's head.
		for(int intCnt=0; intCnt < event_Info.memberInfoArrayList.size() ; intCnt++) {
			save_preferences_memberInfo_remove(intCnt,event_Info.str_Event_Member_Head,editor);
		}

		//最後に１回のみEDITOR変更
		editor.commit();
	}
	/**
	 * A one-member removal that commits on its own; the three-argument form is used when batching
	 * into another editor.
	 */
	public static void save_preferences_memberInfo_remove(int intCnt,String Str_Event_Member_Head){
		SharedPreferences.Editor editor = prefShared.edit();
		
		save_preferences_memberInfo_remove(intCnt,Str_Event_Member_Head,editor);
	
		//最後に１回のみEDITOR変更
		editor.commit();
	}
	//参加者情報の削除
	public static void save_preferences_memberInfo_remove(int intCnt, String Str_Event_Member_Head,SharedPreferences.Editor editor){
		// Key names must match save_preferences_memberInfo and load exactly, or removed members
		// would reappear on the next load.
		editor.remove("str_Member_Name_" + Str_Event_Member_Head + "_" + intCnt);
		editor.remove("str_Member_Group_" + Str_Event_Member_Head + "_" + intCnt);
		editor.remove("str_Member_Bento_Name_" + Str_Event_Member_Head + "_" + intCnt);
		editor.remove("int_Member_Bento_Count_" + Str_Event_Member_Head + "_" + intCnt);
		editor.remove("int_Member_Bento_Price_" + Str_Event_Member_Head + "_" + intCnt);
		editor.remove("int_Member_Invitation_" + Str_Event_Member_Head + "_" + intCnt);
		editor.remove("int_Member_Money_Collection_" + Str_Event_Member_Head + "_" + intCnt);
		editor.remove("int_Member_Delivery_" + Str_Event_Member_Head + "_" + intCnt);
		editor.remove("int_Member_Deposit_" + Str_Event_Member_Head + "_" + intCnt);
		editor.remove("int_Member_Change_" + Str_Event_Member_Head + "_" + intCnt);
	}
	
	/**
	 * Like the event removal: call while the shop is still at this index, since its head and bento
	 * count come from the list.
	 */
	public static void save_preferences_BentoShop_remove(int intCnt){
		SharedPreferences.Editor editor = prefShared.edit();
		
		// The shop object supplies the head that prefixes its bento keys.
		PgCommon.BentoShop_Info bentoShop_Info = PgCommon.PgInfo.bentoShopInfoArrayList.get(intCnt);
		
		editor.remove("str_BentoShop_Name"+intCnt);
		editor.remove("str_BentoShop_Head"+intCnt);
		editor.remove("int_BentoInfo_Count" + intCnt);
		
		for(int intCnt2=0; intCnt2 < bentoShop_Info.bentoInfoArrayList.size() ;intCnt2++){
			save_preferences_BentoInfo_remove(intCnt2,bentoShop_Info.str_BentoShop_Head,editor);
		}
		
		//最後に１回のみEDITOR変更
		editor.commit();
	}
	//お弁当情報の削除
	public static void save_preferences_BentoInfo_remove(int intCnt,String Str_BentoShop_Head){
		// Commits immediately; use the editor overload to combine with other changes.
		SharedPreferences.Editor editor = prefShared.edit();
		
		save_preferences_BentoInfo_remove(intCnt,Str_BentoShop_Head,editor);
	
		//最後に１回のみEDITOR変更
		editor.commit();
	}
	//お弁当情報の削除
	public static void save_preferences_BentoInfo_remove(int intCnt,String Str_BentoShop_Head,SharedPreferences.Editor editor){
		// Bentos have only two keys, a name and a price.
		editor.remove("str_Bento_Name_" + Str_BentoShop_Head + "_" + intCnt);
		editor.remove("int_Bento_Price_" + Str_BentoShop_Head + "_" + intCnt);
	}
	
	/**
	 * Repeats get_str_random until the value equals none of the strings it is compared with in the
	 * event list and the shop list, then returns it.
	 */
	public static String get_str_random2(){
		
		String str_Random = "";
		
		// The labeled break leaves the endless loop only when no match was found; the for loops'
		// own breaks just stop the scan early.
		MakeSureRandomSearch:
		while(true){
			
			//ランダムＨＥＡＤ取得
			str_Random =  get_str_random();
			
			//重複ランダムがあるかを確認
			boolean bDuplicateRandom = false;
			
			//イベント重複確認
			for(int intCnt = 0;intCnt < PgCommon.PgInfo.eventInfo.size();intCnt++){
				// Any match restarts the outer loop with a new candidate.
				if(Nsdev_stdCommon.NSDStr.isEqual(str_Random, PgCommon.PgInfo.eventInfo.get(intCnt).str_Event_Member_Head)){
					bDuplicateRandom = true;
					break;
				}
			}
			
			//お弁当屋さん重複確認
			for(int intCnt = 0;intCnt < PgCommon.PgInfo.bentoShopInfoArrayList.size();intCnt++){
				if(Nsdev_stdCommon.NSDStr.isEqual(str_Random, PgCommon.PgInfo.bentoShopInfoArrayList.get(intCnt).str_BentoShop_Name)){
					bDuplicateRandom = true;
					break;
				}
			}
			
			// When neither scan found a match, the candidate is accepted.
			if(!bDuplicateRandom){
				break MakeSureRandomSearch;
			}
		}
		
		return 	str_Random;
	}
	
	/**
	 * Builds a candidate from the time to the millisecond followed by a random integer, so two
	 * calls within the same millisecond can still differ.
	 */
	private static String get_str_random(){
		
		String str_Random = "";
		// The time is read fresh on each call, so repeated candidates in the loop above change as
		// time passes.
		Calendar today = Calendar.getInstance();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMddHHmmssSSS");
		// The pattern gives 17 digits; a random int from 0 up to 89998 and a constant tail follow
		// it.
		str_Random = sdf.format(today.getTime())
				+ String.valueOf((( int)( Math.random() * ( 99999 - 10000 ))))
				+ "10000";
		
		return str_Random;
	}
	
	//***********************************************************************
	// NSdevLibrary2 用
	//***********************************************************************
    static  void setAdMessage(final Activity activity ,final Context context,nsdev_AdCommon.NSDEV_STD_INFO _NSDEV_STD_INFO,
			NSDEV_adViewStdActivity pThis){
    	
    	// Both overloads do the same two steps for the two activity types the ad library offers.
    	pThis.setStartupMsgPositiveRight(true);
		
    	setAdMessage_setInfo(activity,context,_NSDEV_STD_INFO);
	}
	
    /**
     * Same as the overload above, for the fragment-based activity.
     */
    static  void setAdMessage(final Activity activity ,final Context context,nsdev_AdCommon.NSDEV_STD_INFO _NSDEV_STD_INFO,
			NSDEV_adViewFragmentStdActivity pThis){
    	
    	pThis.setStartupMsgPositiveRight(true);
		
    	setAdMessage_setInfo(activity,context,_NSDEV_STD_INFO);
	}
    
    /**
     * Fills the startup message styling: a gray title and black message, each with white text and
     * a 1 dp frame, a white checkbox frame and a black checkbox with white text.
     */
    static void setAdMessage_setInfo(final Activity activity ,final Context context,nsdev_AdCommon.NSDEV_STD_INFO _NSDEV_STD_INFO) {
    	
    	// Each bSet flag is set together with its color, so the library receives both the flag and
    	// the value.
    	_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Title.bSetBackColor = true;
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Title.iBackColor
					= Nsdev_stdCommon.NSDResource.getColor(context,R.color.gray);
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Title.bSetTextColor = true;
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Title.iTextColor
					= Nsdev_stdCommon.NSDResource.getColor(context,R.color.white);
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Title.iFrameSize
					= Nsdev_stdCommon.NSDResource.convertDpToPx(context,1);
		
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Message.bSetBackColor = true;
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Message.iBackColor
					= Nsdev_stdCommon.NSDResource.getColor(context,R.color.black);
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Message.bSetTextColor = true;
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Message.iTextColor
					= Nsdev_stdCommon.NSDResource.getColor(context,R.color.white);
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Message.iFrameSize
					= Nsdev_stdCommon.NSDResource.convertDpToPx(context,1);
		
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_CheckboxFrame.bSetBackColor = true;
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_CheckboxFrame.iBackColor
					= Nsdev_stdCommon.NSDResource.getColor(context,R.color.white);
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_CheckboxFrame.iFrameSize
					= Nsdev_stdCommon.NSDResource.convertDpToPx(context,1);
		
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Checkbox.bSetBackColor = true;
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Checkbox.iBackColor
					= Nsdev_stdCommon.NSDResource.getColor(context,R.color.black);
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Checkbox.bSetTextColor = true;
		_NSDEV_STD_INFO.startupMessageInfo.startupMessageDispInfo_Checkbox.iTextColor
					= Nsdev_stdCommon.NSDResource.getColor(context,R.color.white);
		
		// The positive button's click opens the ad-hidden screen through PgCommonMenu, using the
		// activity and context captured here.
		_NSDEV_STD_INFO.startupMessageInfo.button[_NSDEV_STD_INFO.startupMessageInfo.button_PositiveNo].Interface_State
																			= new nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO.Interface_State() {
			@Override
			public void click(nsdev_AdCommon.NSDEV_STARTUP_MESSAGE_BUTTON_INFO button_Info){
	    		PgCommonMenu.show_AdHidden(activity,context);
	    	}
    	};
    	
    	// The neutral button is hidden, leaving only the other buttons on the startup message.
    	_NSDEV_STD_INFO.startupMessageInfo.button[_NSDEV_STD_INFO.startupMessageInfo.button_NeutralNo].bVisibled = false;
    }
	
    //標準メニュー　各プロジェクトごとの設定
    public static void setMenuId(nsdev_AdCommon.NSDEV_STD_INFO _NSDEV_STD_INFO,int menuStyle) {
    	
    	/**************************************************
    	 * 共通内容
    	 *************************************************/
    	
    	_NSDEV_STD_INFO._menu_help_ID = R.id.menu_help;
    	// These ids are set for every style; only the end and return ids below depend on
    	// menuStyle.
    	_NSDEV_STD_INFO._menu_all_apps_ID = R.id.menu_all_apps;
		
		_NSDEV_STD_INFO._menu_apps_googleplay_ID = R.id.menu_apps_googleplay;
		_NSDEV_STD_INFO._menu_friends_ID = R.id.menu_friends;
		_NSDEV_STD_INFO._menu_update_ID = R.id.menu_update;
		_NSDEV_STD_INFO._menu_review_ID = R.id.menu_review;
		_NSDEV_STD_INFO._menu_reports_ID = R.id.menu_report;
		_NSDEV_STD_INFO._menu_PrivacyPolicy_ID = R.id.menu_privacy_policy;
		
		_NSDEV_STD_INFO._menu_AppInfo_ID = R.id.menu_appinfo;
		_NSDEV_STD_INFO._menu_verinfo_ID = R.id.menu_verinfo;
		
    	// Style_Main_End sets only the end id; Style_Main_Ret and Style_Sub_Ret set only the
    	// return id; any other value sets neither.
    	switch (menuStyle) {
		case NSDevMenuIDInfo.Style_Main_End:
			//終了 メインのみ
			_NSDEV_STD_INFO._menu_end_ID = R.id.menu_end;
			
			break;
		case NSDevMenuIDInfo.Style_Main_Ret:						//戻る
		case NSDevMenuIDInfo.Style_Sub_Ret:							//戻るのみ
			//戻る
			_NSDEV_STD_INFO._menu_ret_ID = R.id.menu_ret;
			
			break;

		default:
			break;
		}
	}
    
    //ヘルプメニュー
    public static void setHelpMenu(nsdev_AdCommon.NSDEV_STD_INFO _NSDEV_STD_INFO,int menuStyle) {
    	
    	// Each call adds a new entry to equalMenuIfnoArrayList, so calling twice adds two entries.
    	nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO pNSDEV_EQUAL_MENU_IFNO = new nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO();
    	
    	// Both main styles share one help submenu file; the sub style uses another; an unknown
    	// style leaves the file id unset.
    	switch (menuStyle) {
    		case NSDevMenuIDInfo.Style_Main_End:
    		case NSDevMenuIDInfo.Style_Main_Ret:						//戻る
    			pNSDEV_EQUAL_MENU_IFNO._menuXmlFile_ID = R.menu.equalmenu_help_main_menulist;
    			
    			break;
    		case NSDevMenuIDInfo.Style_Sub_Ret:							//戻るのみ
    			pNSDEV_EQUAL_MENU_IFNO._menuXmlFile_ID = R.menu.equalmenu_help_sub_menulist;
    			
    			break;
    		
    		default:
    			break;
    	}
    	
    	// The submenu is attached under the menu_main_help item, whatever the style.
    	pNSDEV_EQUAL_MENU_IFNO._menuItem_ID = R.id.menu_main_help;
    	_NSDEV_STD_INFO.equalMenuIfnoArrayList.add(pNSDEV_EQUAL_MENU_IFNO);
    }
    
    /**
     * Inflates each listed help submenu into the submenu of its parent item, after the base
     * context menu exists.
     */
    public static void setHelpMenu_onCreateContextMenu_After(final MenuInflater inflater,
									final ContextMenu menu,nsdev_AdCommon.NSDEV_STD_INFO _NSDEV_STD_INFO){
		// Nothing is done unless the library's _bSkipContextMenu flag is set.
		if(_NSDEV_STD_INFO._bSkipContextMenu){
			for(int intCnt = 0;intCnt < _NSDEV_STD_INFO.equalMenuIfnoArrayList.size();intCnt++){
				nsdev_AdCommon.NSDEV_EQUAL_MENU_IFNO pNSDEV_EQUAL_MENU_IFNO = _NSDEV_STD_INFO.equalMenuIfnoArrayList.get(intCnt);
				
				// An entry needs both a parent item id and a menu file id that are not 0;
				// otherwise it is passed over.
				if(pNSDEV_EQUAL_MENU_IFNO._menuItem_ID != 0){
					if(pNSDEV_EQUAL_MENU_IFNO._menuXmlFile_ID != 0){
						final MenuItem main_item = menu.findItem(pNSDEV_EQUAL_MENU_IFNO._menuItem_ID );
						if(main_item != null){
				    	    // A parent item missing from this menu is skipped, so entries for
				    	    // other screens do no harm.
				    	    inflater.inflate(pNSDEV_EQUAL_MENU_IFNO._menuXmlFile_ID , main_item.getSubMenu());
						}
					}
				}
			}
		}
	}
    
    //動画説明
    public static void setHelpMenu_VideoExplanatory(nsdev_AdCommon.NSDEV_STD_INFO _NSDEV_STD_INFO,Context context) {
    	
    	// Adds one site entry tying the video menu item to a URL text taken from a string
    	// resource.
    	nsdev_AdCommon.NSDEV_GOOGLE_SITE pNSDEV_GOOGLE_SITE = new nsdev_AdCommon.NSDEV_GOOGLE_SITE();
    	pNSDEV_GOOGLE_SITE._iSiteStyle = 3;
    	pNSDEV_GOOGLE_SITE._menu_ID = R.id.menu_video_explanatory;
    	
    	// Only the URL string is set from resources; the rest of the site settings are the fixed
    	// values above.
    	pNSDEV_GOOGLE_SITE._google_site_AddUrl = context.getString(R.string.Help_Movie);
    	
    	_NSDEV_STD_INFO.googleSiteArrayList.add(pNSDEV_GOOGLE_SITE);
    }
    
    //***********************************************************************

    /**
     * メニュータイプ
     */
    static class NSDevMenuIDInfo {
		/**
		 * These three styles select the menu ids in setMenuId and the help submenu file in
		 * setHelpMenu.
		 */
		static final int Style_Main_End = 0;						//終了 メインのみ
		static final int Style_Main_Ret = 1;						//戻る
		static final int Style_Sub_Ret = 2;							//戻るのみ
	}
    
    //デバッグログ取り出し
    public static void setLog(String str, int no){
		// Logs the text and number alone, with no key and value pairs.
		setLog(str, no, null, null);
	}
	/**
	 * Keys and Values are paired by index; Keys must be at least as long as Values, or an
	 * exception is thrown when Values is not null.
	 */
	public static void setLog(String str, int no, String[] Keys, Object[] Values){
		
    	// Nothing is built or logged unless BuildConfig.bDEBUG is true.
    	if(BuildConfig.bDEBUG){
    		String logString = str + " " + String.valueOf(no);
    		
    		if(Values != null){
    			for(int intCnt = 0;intCnt < Values.length;intCnt++){
    				// For str "save", no 2, Keys {"n"} and Values {5}, the line reads "save 2
    				// n:5".
    				logString += " " + Keys[intCnt] + ":" + Values[intCnt];
    			}
    		}
    		
    		// Written at info level under the tag "Test".
    		Log.i("Test", logString);
    	}
	}
}
