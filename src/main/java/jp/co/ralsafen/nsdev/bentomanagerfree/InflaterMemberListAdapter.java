/*
 * Feeds a list of InflaterMemberData rows to an Android list view. Each row uses one layout, and
 * the event list style only decides whether the second line (tv_item_line02 and ll_item_line02) is
 * visible. getView fills the member's text fields and computes the displayed total from price and
 * count. It also colors the change by its sign and turns each status flag into a text and a color.
 * get_str_check01 and get_color_check do that conversion and share the same coding for 1, 2 and
 * other values.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon.NSDResource;

public class InflaterMemberListAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater = null;
	private ArrayList<InflaterMemberData> listInflaterData = null;
	private Context         p_context;


	/**
	 * Stores the caller's list by reference; the context is kept for color lookups and for the
	 * status strings.
	 */
	public  InflaterMemberListAdapter(Context context,ArrayList<InflaterMemberData>data) {
		// 条件セット
		layoutInflater = (LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listInflaterData = data;
		p_context = context ;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// リストブースの変数（Viewオブジェクト）を作る
		// convertViewがnullの場合と、それ以外の場合で処理を変える
		//   1.convertViewがnullの場合は、新しくViewを作成する。
		//   2.convertViewがnull以外の場合は、Viewを再利用する。
		View rowView = convertView;

		//再利用できるViewがない場合
		if (rowView == null) {

			//リストセット
			rowView = layoutInflater.inflate(R.layout.member_line, null);

		}

		// データを表示させる
		TextView	tvMemberName		= (TextView)rowView.findViewById(R.id.tv_Member_Name);
		TextView	tvMemberGroup		= (TextView)rowView.findViewById(R.id.tv_Member_Group);
		TextView	tvMemberBentoName	= (TextView)rowView.findViewById(R.id.tv_Member_Bento_Name);
		TextView	tvMemberBento1Price	= (TextView)rowView.findViewById(R.id.tv_Member_Bento_1Price);
		TextView	tvMemberBentoCount	= (TextView)rowView.findViewById(R.id.tv_Member_Bento_Count);
		TextView	tvMemberBentoPrice	= (TextView)rowView.findViewById(R.id.tv_Member_Bento_Price);
		TextView	tvInvitation		= (TextView)rowView.findViewById(R.id.tv_Invitation);
		TextView	tvMoneyCollection	= (TextView)rowView.findViewById(R.id.tv_Money_Collection);
		TextView	tvDelivery			= (TextView)rowView.findViewById(R.id.tv_Delivery);

		// プラス設定（リストタイプによってレイアウトを切り替え）
		TextView tvMemberDeposit = (TextView)rowView.findViewById(R.id.tv_Member_Deposit);
		TextView tvMemberChange = (TextView)rowView.findViewById(R.id.tv_Member_Change);
		TextView tv_item_line02	= (TextView)rowView.findViewById(R.id.tv_item_line02);
		LinearLayout ll_item_line02	= (LinearLayout)rowView.findViewById(R.id.ll_item_line02);
		// Hide the second line before checking the style, so a recycled row that showed it for a
		// style_On member does not keep it.
		tv_item_line02.setVisibility(LinearLayout.GONE);
		ll_item_line02.setVisibility(LinearLayout.GONE);

		// イベント情報を格納
		PgCommon.Event_Info		wk_EventInfo = listInflaterData.get(position).get_EventInfo();
		if(wk_EventInfo.int_ListChangeStyle==PgCommonConstants.ListChangeStyle.style_On){
			//種類２：表示項目を表示
			tv_item_line02.setVisibility(LinearLayout.VISIBLE);
			ll_item_line02.setVisibility(LinearLayout.VISIBLE);
		}

		//結果をセットする
		tvMemberName.setText(		listInflaterData.get(position).get_Member_Name());
		tvMemberGroup.setText(		listInflaterData.get(position).get_Member_Group());
		tvMemberBentoName.setText(	listInflaterData.get(position).get_Member_Bento_Name());
		tvMemberBento1Price.setText(Integer.toString(listInflaterData.get(position).get_Member_Bento_Price()));
		tvMemberBentoCount.setText(	Integer.toString(listInflaterData.get(position).get_Member_Bento_Count()));
		// The total is worked out at display time from price and count: price 450 and count 2 show
		// 900.
		tvMemberBentoPrice.setText(	Integer.toString(listInflaterData.get(position).get_Member_Bento_Price() * listInflaterData.get(position).get_Member_Bento_Count()));

		//預かり代・お釣りの表示をセットします。
		tvMemberDeposit.setText(Integer.toString(listInflaterData.get(position).get_Member_Deposit()));
		int mc = listInflaterData.get(position).get_Member_Change();
		tvMemberChange.setText(Integer.toString(mc));
		// Zero change shows white, positive green and negative red, so -100 is red.
		if(mc == 0){
			tvMemberChange.setTextColor(NSDResource.getColor(rowView.getContext(), R.color.white));
		}else if(mc > 0){
			tvMemberChange.setTextColor(NSDResource.getColor(rowView.getContext(), R.color.green));
		}else{
			tvMemberChange.setTextColor(NSDResource.getColor(rowView.getContext(), R.color.red));
		}


		// 招待状
		tvInvitation.setText(		get_str_check01(listInflaterData.get(position).get_Member_Invitation()));
		tvInvitation.setTextColor(	get_color_check(listInflaterData.get(position).get_Member_Invitation()));

		// 集金
		tvMoneyCollection.setText(		get_str_check01(listInflaterData.get(position).get_Member_Money_Collection()));
		tvMoneyCollection.setTextColor(	get_color_check(listInflaterData.get(position).get_Member_Money_Collection()));

		// 配布
		tvDelivery.setText(		get_str_check01(listInflaterData.get(position).get_Member_Delivery()));
		tvDelivery.setTextColor(get_color_check(listInflaterData.get(position).get_Member_Delivery()));



		return rowView;
	}

	/**
	 * Maps a status flag to a color: 1 is green, 2 is white, and anything else is red, so an unset
	 * 0 shows as red.
	 */
	private int get_color_check(int c) {

		// This white default is replaced in every branch, including the default one.
		int rc = NSDResource.getColor(p_context, R.color.white);
		switch(c) {
		case 1:
			// OK
			rc = NSDResource.getColor(p_context, R.color.green);
			break;

		case 2:
			// --- 「何もしない」場合
			rc = NSDResource.getColor(p_context, R.color.white);
			break;

		default:
			// --- その他の場合
			rc = NSDResource.getColor(p_context, R.color.red);
			break;
		}

		return rc;
	}



	/**
	 * Maps a status flag to the done, none or not-yet string with the same coding as
	 * get_color_check; for example, 0 gives the not-yet string.
	 */
	private String get_str_check01(int c){
		String rs ="";
		switch(c) {
			case 1:
				// OK
				rs = p_context.getString(R.string.str_done);
				break;
			case 2:
				// --- 「何もしない」場合
				rs = p_context.getString(R.string.str_none);
				break;
			default:
				// --- その他
				rs = p_context.getString(R.string.str_not_yet);
				break;
			}
		return rs;
	}


	@Override
	public int getCount() {
		//リスト数（表示数）を返す
		return listInflaterData.size();
	}

	@Override
	public Object getItem(int position) {
		//リスト取得
		return listInflaterData.get(position);
	}

	/**
	 * Returns the position as the id, so ids shift when rows are inserted or removed before an
	 * item.
	 */
	@Override
	public long getItemId(int position) {
		//IDを取り出す
		return position;
	}
}
