/*
 * Binds InflaterBentoData rows to a list. A new view uses bento_line_edit when the row's title
 * style is style_edit and bento_line otherwise. Each row's name and price are written into it.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class InflaterBentoListAdapter extends BaseAdapter{
	private LayoutInflater layoutInflater = null;
	private ArrayList<InflaterBentoData> listInflaterData = null;
	
	
	public InflaterBentoListAdapter(Context context, ArrayList<InflaterBentoData> listData){
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listInflaterData = listData; 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// The title style picks the layout only when a new view is inflated; a recycled
		// convertView is reused as is, whatever layout it has.
		if(convertView == null){
			if(listInflaterData.get(position).get_TitleStyle() == PgCommonConstants.BentoListActivity_TitleStyle.style_edit){
				convertView = layoutInflater.inflate(R.layout.bento_line_edit,null);
			}else{
				convertView = layoutInflater.inflate(R.layout.bento_line,null);
			}

		}
		
		TextView tv_Bento_Name = (TextView)convertView.findViewById(R.id.tv_Bento_Name);
		TextView tv_Bento_Price = (TextView)convertView.findViewById(R.id.tv_Bento_Price);
		
		tv_Bento_Name.setText(this.listInflaterData.get(position).get_Bento_Name());
		// Price shown as a plain decimal integer.
		tv_Bento_Price.setText(Integer.toString(this.listInflaterData.get(position).get_Bento_Price()));
		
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
