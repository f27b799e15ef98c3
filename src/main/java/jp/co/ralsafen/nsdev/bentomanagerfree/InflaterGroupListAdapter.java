/*
 * Feeds a list of InflaterGroupData rows to an Android list view. getView inflates one of two row
 * layouts by the row's event list style and fills in the name, count and price. In the style_On
 * case it also shows deposit and change, with the change colored by its sign. Rows whose total
 * flag is 1 get a dark gray background. The adapter reads the caller's list object directly, not a
 * copy.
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

public class InflaterGroupListAdapter extends BaseAdapter{

	private LayoutInflater layoutInflater = null;
	private ArrayList<InflaterGroupData> listInflaterData = null;
	private Context         p_context;


	/**
	 * The inflater comes from the given context, which is also kept for resolving background
	 * colors; data is stored by reference.
	 */
	public  InflaterGroupListAdapter(Context context,ArrayList<InflaterGroupData>data) {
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

		// イベント情報を格納
		PgCommon.Event_Info	wk_EventInfo = listInflaterData.get(position).get_EventInfo();

		//再利用できるViewがない場合
		if (rowView == null) {

			// The layout is picked only on fresh inflation: any style other than style_Off gets
			// the deposit layout, while a recycled convertView keeps the layout it was first
			// inflated with.
			if (wk_EventInfo.int_ListChangeStyle==PgCommonConstants.ListChangeStyle.style_Off) {
				//種類１リストセット
				rowView = layoutInflater.inflate(R.layout.group_line, null);

			}else {
				//種類２リストセット
				rowView = layoutInflater.inflate(R.layout.group_line_deposit, null);
			}

		}

		// データを表示させる
		TextView	tvGroupName		= (TextView)rowView.findViewById(R.id.tv_Group_Name);
		TextView	tvBentoCount	= (TextView)rowView.findViewById(R.id.tv_Bento_Count);
		TextView	tvBentoPrice	= (TextView)rowView.findViewById(R.id.tv_Bento_Price);
		LinearLayout	ll_b		= (LinearLayout)rowView.findViewById(R.id.ll_b);

		// プラス設定（リストタイプによってレイアウトを切り替え）
		LinearLayout	ll_b2	= (LinearLayout)rowView.findViewById(R.id.ll_b2);
		TextView	tvBentoDeposit	= (TextView)rowView.findViewById(R.id.tv_Bento_Deposit);
		TextView	tvBentoChange	= (TextView)rowView.findViewById(R.id.tv_Bento_Change);
		// Hide the extra block first so a recycled row that showed it for a style_On position does
		// not keep it; ll_b2 is used here without a null check, so both layouts must contain it.
		ll_b2.setVisibility(LinearLayout.GONE);

		if(wk_EventInfo.int_ListChangeStyle==PgCommonConstants.ListChangeStyle.style_On){
			// 種類２
			ll_b2.setVisibility(LinearLayout.VISIBLE);
		}

		//結果をセットする
		tvGroupName.setText(listInflaterData.get(position).get_Group_Name());
		tvBentoCount.setText(Integer.toString(listInflaterData.get(position).get_Bento_Count()));
		tvBentoPrice.setText(Integer.toString(listInflaterData.get(position).get_Bento_Price()));


		// 結果表示（リストタイプによってレイアウトを切り替え）
		if(wk_EventInfo.int_ListChangeStyle==PgCommonConstants.ListChangeStyle.style_On){
			//預かり代・お釣りの表示をセットします。
			tvBentoDeposit.setText(Integer.toString(listInflaterData.get(position).get_Bento_Deposit()));

			int bc = listInflaterData.get(position).get_Bento_Change();
			tvBentoChange.setText(Integer.toString(bc));
			// Change is colored by sign: 0 is white, positive is green, negative is red, so a
			// change of -200 shows in red.
			if(bc == 0){
				tvBentoChange.setTextColor(NSDResource.getColor(rowView.getContext(), R.color.white));
			}else if(bc > 0){
				tvBentoChange.setTextColor(NSDResource.getColor(rowView.getContext(), R.color.green));
			}else{
				tvBentoChange.setTextColor(NSDResource.getColor(rowView.getContext(), R.color.red));
			}
		}



		// 現時点の合計行の背景色
		if (listInflaterData.get(position).get_Total_Flag()==1){
			if(wk_EventInfo.int_ListChangeStyle==PgCommonConstants.ListChangeStyle.style_On){
				ll_b2.setBackgroundColor(NSDResource.getColor(p_context, R.color.dkgray));
			}
			ll_b.setBackgroundColor(NSDResource.getColor(p_context, R.color.dkgray));
		}else{
			ll_b2.setBackgroundColor(NSDResource.getColor(p_context, android.R.color.transparent));
			ll_b.setBackgroundColor(NSDResource.getColor(p_context, android.R.color.transparent));
		}

		return rowView;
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
	 * The position doubles as the id, so an item's id changes when rows before it are added or
	 * removed.
	 */
	@Override
	public long getItemId(int position) {
		//IDを取り出す
		return position;
	}
}
