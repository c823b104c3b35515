/*
 * Shows one text row per string in miasta. Each row view is inflated once, and its TextView is
 * cached in a tagged holder so scrolled rows are reused.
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

public class MiastaListaAdapter extends BaseAdapter{

	private Activity activity;
	private String[] miasta;

	/**
	 * Static and shared across instances, so each new adapter replaces it.
	 */
	private static LayoutInflater inflater = null;
	
	private static class ViewHolder {
		TextView tytul;
	}
	
	public MiastaListaAdapter(Activity a,
			String[] miasta) {
		activity = a;
		this.miasta = miasta;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	@Override
	public int getCount() {
		// Rows come from miasta's length: an empty array gives an empty list, and a null array
		// throws here.
		return miasta.length;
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
		// A fresh view gets its holder stored as its tag. A recycled view returns that holder,
		// which is why every view must come from this branch.
		if (convertView == null) {
			vi = inflater.inflate(R.layout.miasto_item, parent, false);

			// well set up the ViewHolder
			holder = new ViewHolder();
			holder.tytul = (TextView) vi.findViewById(R.id.textMiasto);

			// store the holder with the view.
			vi.setTag(holder);
		} else {
			// we've just avoided calling findViewById() on resource everytime
			// just use the viewHolder
			holder = (ViewHolder) vi.getTag();
		}

		holder.tytul.setText(miasta[position]);

		return vi;
	}
	
}
