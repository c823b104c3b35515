/*
 * A bottom bar of four buttons that inflates its own layout into itself. Back finishes the hosting
 * activity, and home returns to MainActivity with activities above it cleared. Favourites opens
 * Modlitewnik with article type 997, unless MySingleton's guest flag is set. Settings opens
 * Ustawienia. The back listener casts the view's context to Activity, so the bar must be created
 * with an Activity context.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

public class Menu_Dolne extends RelativeLayout {
	private Context mContext;
	private LayoutInflater inflater;

	public Menu_Dolne(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		mContext = context;
		
		inflater = (LayoutInflater) context.getSystemService(
		      Context.LAYOUT_INFLATER_SERVICE);

		// Attaching to this view makes the inflated buttons its children, so the findViewById
		// calls below can find them.
		inflater.inflate(R.layout.menu_example, this, true);
		
		
		ImageButton btnBackView = (ImageButton) findViewById(R.id.back_view);
		// The listener fields are set by their initializers before the rest of this constructor
		// runs, so they are not null here.
		btnBackView.setOnClickListener(backViewListener);
		
		ImageButton btnHomeView = (ImageButton) findViewById(R.id.home_view);
		btnHomeView.setOnClickListener(homeViewListener);
		
		ImageButton btnUlubioneView = (ImageButton) findViewById(R.id.ulubione_view);
		btnUlubioneView.setOnClickListener(ulubioneViewListener);
		
		ImageButton btnUstawieniaView = (ImageButton) findViewById(R.id.ustawienia_view);
		btnUstawieniaView.setOnClickListener(ustawieniaViewListener);
	}
	/**
	 * Finishing the activity that hosts the bar takes the user back to the previous screen in the
	 * task.
	 */
	private OnClickListener backViewListener = new OnClickListener() {
		@Override
		public void onClick(View v) {
			((Activity) mContext).finish();
		}
	};
	
private OnClickListener homeViewListener = new OnClickListener() {
	@Override
	public void onClick(View v) {
		
		
		Intent intent = new Intent(getContext(),MainActivity.class);
		// With CLEAR_TOP, if MainActivity is already in the task, the activities above it are
		// finished and that instance is brought to the front.
		intent.addFlags (Intent.FLAG_ACTIVITY_CLEAR_TOP);
		getContext().startActivity(intent);
	
	}
};

private OnClickListener ulubioneViewListener = new OnClickListener() {
	@Override
	public void onClick(View v) {
		// Guests get the no-permission toast, and Modlitewnik does not open.
		if (MySingleton.getInstance().getGosc()) {
			String wiadomosc = getContext().getString(R.string.brak_uprawnien);
			Toast.makeText(getContext(),
					wiadomosc, Toast.LENGTH_LONG).show();
		} else {
		MySingleton.getInstance().setTypArtykulu(997);
		Intent myIntent = new Intent(getContext(), Modlitewnik.class);
		getContext().startActivity(myIntent);
		}
		
		
	}
};

private OnClickListener ustawieniaViewListener = new OnClickListener() {
	@Override
	public void onClick(View v) {
		
		
		Intent myIntent = new Intent(getContext(), Ustawienia.class);
		getContext().startActivity(myIntent);
		
	}
};
	
	

}
