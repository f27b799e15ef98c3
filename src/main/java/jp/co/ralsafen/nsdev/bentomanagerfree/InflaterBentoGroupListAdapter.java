/*
 * Binds InflaterBentoGroupData rows to the bento_group_line layout. Every row shows its name. A
 * normal row shows its unit price, count and their product on a transparent background. A row with
 * total flag 1 leaves the unit price blank, shows count and price as stored, and uses a dark gray
 * background. Row views are reused through convertView.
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

import jp.co.ralsafen.nsdev.nsdevStdAdLibrary2.Nsdev_stdCommon;

public class InflaterBentoGroupListAdapter extends BaseAdapter{
	
	private LayoutInflater layoutInflater = null;
	private ArrayList<InflaterBentoGroupData> listInflaterData = null;
    /**
     * Kept to resolve background colors in getView.
     */
    private Context     context = null;
	
	public InflaterBentoGroupListAdapter(Context context, ArrayList<InflaterBentoGroupData> listData){
		layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		listInflaterData = listData;
        this.context = context;
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent){
		// A view is inflated only when no recycled one is offered.
		if(convertView == null){
			convertView = layoutInflater.inflate(R.layout.bento_group_line,null);
		}
		
		TextView tv_Bento_Name = (TextView)convertView.findViewById(R.id.tv_Bento_Name);
        TextView tv_Bento_1Price = (TextView)convertView.findViewById(R.id.tv_Bento_1Price);
		TextView tv_Bento_Count = (TextView)convertView.findViewById(R.id.tv_Bento_Count);
		TextView tv_Bento_Price = (TextView)convertView.findViewById(R.id.tv_Bento_Price);
        LinearLayout ll_b = (LinearLayout) convertView.findViewById(R.id.ll_b);

		tv_Bento_Name.setText(this.listInflaterData.get(position).get_Bento_Name());
        // Both branches set all three numbers and the background. A recycled view may come from
        // the other kind of row, so each field must be overwritten.
        if(this.listInflaterData.get(position).get_Total_Flag() == 1) {
            tv_Bento_1Price.setText("");
            tv_Bento_Count.setText(Integer.toString(this.listInflaterData.get(position).get_Bento_Count()));
            tv_Bento_Price.setText(Integer.toString(this.listInflaterData.get(position).get_Bento_Price()));
            ll_b.setBackgroundColor( Nsdev_stdCommon.NSDResource.getColor(context,R.color.dkgray) );
        }else{
            tv_Bento_1Price.setText(Integer.toString(this.listInflaterData.get(position).get_Bento_Price()));
            tv_Bento_Count.setText(Integer.toString(this.listInflaterData.get(position).get_Bento_Count()));
            // Example: a unit price of 500 and a count of 3 show 1500, computed as int
            // multiplication.
            tv_Bento_Price.setText(Integer.toString(
                this.listInflaterData.get(position).get_Bento_Price() *
                this.listInflaterData.get(position).get_Bento_Count()));
            ll_b.setBackgroundColor( Nsdev_stdCommon.NSDResource.getColor(context,android.R.color.transparent) );

        }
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
