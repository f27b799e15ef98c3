package jp.co.ralsafen.nsdev.nsdevSettingListLibrary;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

//------------------------------------------------------------------------------
//!	@brief		nsdev_SettingListRecyclerViewAdapter
//!				NSDEV_SETTING_INFO.viewInfoArrayListを１行ずつ表示する
//------------------------------------------------------------------------------
public class nsdev_SettingListRecyclerViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	private final nsdev_SettingList.NSDEV_SETTING_INFO settingInfo;

	public nsdev_SettingListRecyclerViewAdapter(nsdev_SettingList.NSDEV_SETTING_INFO settingInfo) {
		this.settingInfo = settingInfo;
	}

	//	設定行
	public static class ItemViewHolder extends RecyclerView.ViewHolder {
		public ItemViewHolder(View itemView) {
			super(itemView);
		}

		public ImageView item_image_left() {
			return (ImageView) itemView.findViewById(R.id.menu_item_image);
		}

		public TextView item_name() {
			return (TextView) itemView.findViewById(R.id.menu_item_name);
		}

		public TextView item_value_right() {
			return (TextView) itemView.findViewById(R.id.menu_item_value_right);
		}

		public ImageView item_Image_right() {
			return (ImageView) itemView.findViewById(R.id.menu_item_image_right);
		}
	}

	//	ViewType 1 の行はレイアウトごとに別の種類とする
	@Override
	public int getItemViewType(int position) {
		nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO viewInfo = settingInfo.viewInfoArrayList.get(position);
		return (viewInfo.ViewType == 1) ? viewInfo.layoutId : 0;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		int iLayoutId = (viewType == 0) ? R.layout.nsdev_settinglist_item_list01 : viewType;
		View view = LayoutInflater.from(parent.getContext()).inflate(iLayoutId, parent, false);

		for (int i = 0; i < settingInfo.viewInfoArrayList.size(); i++) {
			nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO viewInfo = settingInfo.viewInfoArrayList.get(i);
			if (getItemViewType(i) == viewType && viewInfo.listInfo != null) {
				return viewInfo.listInfo.getViewHolder(parent, view);
			}
		}
		return new ItemViewHolder(view);
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
		nsdev_SettingList.NSDEV_SETTINGLIST_VIEW_INFO viewInfo = settingInfo.viewInfoArrayList.get(position);
		if (viewInfo.listInfo != null) {
			viewInfo.listInfo.onBindViewHolder_before(holder, position, viewInfo);
		}

		nsdev_SettingList.NSDEV_ADAPTER_INFO adapterInfo = new nsdev_SettingList.NSDEV_ADAPTER_INFO();
		if (holder instanceof ItemViewHolder) {
			adapterInfo.itemViewHolder = (ItemViewHolder) holder;
			if (viewInfo.iTitleID != 0) {
				adapterInfo.itemViewHolder.item_name().setText(viewInfo.iTitleID);
			}
			if (viewInfo.iViewClickStyle == 1) {
				adapterInfo.itemViewHolder.item_Image_right().setImageResource(viewInfo.bCheckOnOff
						? R.drawable.ic_outline_toggle_on_48 : R.drawable.ic_outline_toggle_off_48);
			}
		}

		if (viewInfo.listInfo != null) {
			viewInfo.listInfo.onBindViewHolder(holder, position, adapterInfo);
		}
	}

	@Override
	public int getItemCount() {
		return settingInfo.viewInfoArrayList.size();
	}
}
