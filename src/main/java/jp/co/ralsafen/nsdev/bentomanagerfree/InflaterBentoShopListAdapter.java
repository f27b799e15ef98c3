/*
 * Binds InflaterBentoShopData rows to a list. A new view uses bento_shop_line_edit for style_edit
 * rows and bento_shop_line otherwise, and only the shop name is written into it.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class InflaterBentoShopListAdapter extends BaseAdapter{
	private LayoutInflater layoutInflater = null;
	private ArrayList<InflaterBentoShopData> listInflaterData = null;
	
	
	public InflaterBentoShopListAdapter(Context context, ArrayList<InflaterBentoShopData> listData){
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listInflaterData = listData; 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// The layout choice applies only when inflating; a recycled convertView keeps the layout
		// it was created with.
		if(convertView == null){
			if(listInflaterData.get(position).get_TitleStyle() == PgCommonConstants.BentoShopListActivity_TitleStyle.style_edit){
				convertView = layoutInflater.inflate(R.layout.bento_shop_line_edit,null);
			}else{
				convertView = layoutInflater.inflate(R.layout.bento_shop_line,null);
			}
		}
		
		TextView tv_BentoShop_Name = (TextView)convertView.findViewById(R.id.tv_BentoShop_Name);
		
		tv_BentoShop_Name.setText(this.listInflaterData.get(position).get_BentoShop_Name());
		
		return convertView;
	}
	
	@Override
	public int getCount() {
		
		return listInflaterData.size();
	}
	
	@Override
	public Object getItem(int position) {
		
		return listInflaterData.get(position);
	}
	
	@Override
	public long getItemId(int position) {
		return position;
	}
}
