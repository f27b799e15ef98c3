/*
 * Binds InflaterEventData rows to the main_line layout. Each row shows the event name, the
 * location and the member and bento counts as decimal text.
 */
package jp.co.ralsafen.nsdev.bentomanagerfree;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class InflaterEventListAdapter extends BaseAdapter{
	private LayoutInflater layoutInflater = null;
	private ArrayList<InflaterEventData> listInflaterData = null;
	
	
	public InflaterEventListAdapter(Context context, ArrayList<InflaterEventData> listData){
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listInflaterData = listData; 
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// A recycled row view is reused as is; all four fields are rewritten below, so nothing
		// from its previous row remains.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.main_line,null);
		}
		
		TextView tv_Event_Name = (TextView)convertView.findViewById(R.id.tv_Event_Name);
		TextView tv_Event_Location = (TextView)convertView.findViewById(R.id.tv_Event_Location);
		TextView tv_Event_Member_Count = (TextView)convertView.findViewById(R.id.tv_Event_Member_Count);
		TextView tv_Event_Bento_Count = (TextView)convertView.findViewById(R.id.tv_Event_Bento_Count);
		
		tv_Event_Name.setText(this.listInflaterData.get(position).get_Event_Name());
		tv_Event_Location.setText(this.listInflaterData.get(position).get_Event_Location());
        // Counts are converted to text explicitly, because setText with a bare int would be taken
        // as a string resource id.
        tv_Event_Member_Count.setText(Integer.toString(this.listInflaterData.get(position).get_Event_Member_Count()));
		tv_Event_Bento_Count.setText(Integer.toString(this.listInflaterData.get(position).get_Event_Bento_Count()));
		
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
		// The position doubles as the item id.
		return position;
	}
}
