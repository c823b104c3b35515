/*
 * Lists rows from three parallel arrays holding title, subtitle and id. A tagged ViewHolder caches
 * each row's three TextViews, so recycled views skip the lookups.
 */
package com.elnotia.entity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elnotia.nockonfesjonalowv4.R;

public class ModlitwyAdapter extends BaseAdapter {

	private Activity activity;
	private String[] tytulydata;
	private String[] subTytulydata;
	private String[] modlitwyId;

	/**
	 * Static, so it is shared by all instances and overwritten by each constructor.
	 */
	private static LayoutInflater inflater = null;

	private static class ViewHolder {
		TextView tytul;
		TextView subtext;
		TextView id;
	}

	/**
	 * The subtitle and id arrays must be at least as long as the title array, because getView
	 * indexes all three by the same position.
	 */
	public ModlitwyAdapter(Activity a, String[] img, String[] tyt,
			String[] sTyt, String[] ID) {
		activity = a;
		tytulydata = tyt;
		subTytulydata = sTyt;
		modlitwyId = ID;
		inflater = (LayoutInflater) activity
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// The title array alone sets the row count, for example 5 titles give 5 rows.
		return tytulydata.length;
	}

	@Override
	public Object getItem(int position) {
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View vi = convertView;
		ViewHolder holder;
		if (convertView == null) {
			// Passing parent with false applies the parent's layout params without attaching the
			// view, since the list view adds it itself.
			vi = inflater.inflate(R.layout.modlitwy_list_item, parent, false);

			// well set up the ViewHolder
			holder = new ViewHolder();
			holder.tytul = (TextView) vi.findViewById(R.id.text);
			holder.subtext = (TextView) vi.findViewById(R.id.subtext);
			holder.id = (TextView) vi.findViewById(R.id.item_id);

			// store the holder with the view.
			vi.setTag(holder);
		} else {
			// we've just avoided calling findViewById() on resource everytime
			// just use the viewHolder
			holder = (ViewHolder) vi.getTag();
		}

		holder.tytul.setText(tytulydata[position]);
		holder.subtext.setText(subTytulydata[position]);
		holder.id.setText(modlitwyId[position]);

		return vi;
	}

}
