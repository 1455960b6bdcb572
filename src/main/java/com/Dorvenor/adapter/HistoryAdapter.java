/*
 * Binds a list of History entries to a ListView, reusing row views and filling each row's single
 * text field with the entry's toString.
 */
package com.Dorvenor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.BelviDor.R;
import com.model.History;

import java.util.List;

/**
 * 历史记录列表, 每行显示一条记录的 toString
 */
public class HistoryAdapter extends BaseAdapter {
	private Context context;
	/**
	 * Kept by reference, so changes to the caller's list appear after notifyDataSetChanged.
	 */
	private List<History> historys;

	public HistoryAdapter(Context context, List<History> historys) {
		this.context = context;
		this.historys = historys;
	}

	@Override
	public int getCount() {
		return historys.size();
	}

	@Override
	public Object getItem(int position) {
		return historys.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so an entry's id changes when entries move.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// A row is inflated only when the ListView has no recycled view to offer.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.item_listview_history, parent, false);
		}
		TextView tv_show1 = (TextView) convertView.findViewById(R.id.tv_show1);
		tv_show1.setText(historys.get(position).toString());
		return convertView;
	}
}
