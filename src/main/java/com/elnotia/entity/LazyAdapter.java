/*
 * Feeds a list view from parallel string arrays, one row per index. Each row shows a title,
 * subtitle, start and end text and an id, and passes its image string with the row's ImageView to
 * imageLoader.
 */
package com.elnotia.entity;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elnotia.nockonfesjonalowv4.R;

public class LazyAdapter extends BaseAdapter{
	
	private Activity activity;
	private String[] imagedata;
	private String[] tytulydata;
	private String[] subTytulydata;
	private String[] sId;
	private String[] dataSpowiedzistart;
	private String[] dataSpowiedzikoniec;
	/**
	 * Static, so it is shared by every instance and replaced by each constructor call.
	 */
	private static LayoutInflater inflater = null;
	public ImageLoader imageLoader;
	
	
	/**
	 * Every array must be at least as long as img, because getCount uses img's length and getView
	 * reads all arrays at the same position. A shorter array throws ArrayIndexOutOfBoundsException
	 * for the last rows.
	 */
	public LazyAdapter(Activity a, String[] img, String[] tyt, String[] sTyt, String[] ID, String[] dataSpowiedzistart, String[] dataSpowiedzikoniec)
	{
		activity = a;
		imagedata = img;
		tytulydata = tyt;
		subTytulydata = sTyt;
		sId = ID;
		this.dataSpowiedzistart = dataSpowiedzistart;
		this.dataSpowiedzikoniec = dataSpowiedzikoniec;
		inflater = (LayoutInflater)activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		imageLoader=new ImageLoader(activity.getApplicationContext());
	}

	@Override
	public int getCount() 
	{
		return imagedata.length;
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the position itself, not the row's data, so callers must read the arrays
		// directly.
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		View vi = convertView;
		// A recycled view skips inflation, but every lookup below still runs on each call because
		// no holder is cached.
		if(convertView == null)
			vi = inflater.inflate(R.layout.item, null);
		
		TextView text = (TextView)vi.findViewById(R.id.text);
		TextView subtext = (TextView)vi.findViewById(R.id.subtext);
		ImageView image = (ImageView)vi.findViewById(R.id.image);
		
		text.setText(tytulydata[position]);
		subtext.setText(subTytulydata[position]);
		
		TextView subDataSpowiedziStart = (TextView)vi.findViewById(R.id.subDataSpowiedziStart);
		TextView subDataSpowiedziKoniec = (TextView)vi.findViewById(R.id.subDataSpowiedziKoniec);
		
		subDataSpowiedziStart.setText(dataSpowiedzistart[position]);
		subDataSpowiedziKoniec.setText(dataSpowiedzikoniec[position]);
		
		TextView id = (TextView)vi.findViewById(R.id.item_id);
		id.setText(sId[position]);
		
		imageLoader.DisplayImage(imagedata[position], image);
		
		return vi;
	}

	
	
	
}
