/*
 * Builds a horizontally scrolling menu bar by inflating the top_menu layout into itself, then
 * gives each of its six image buttons a click listener. One button finishes the hosting activity.
 * Three buttons store an article type (2, 3 or 4) on the shared MySingleton instance and then open
 * Modlitewnik, so that one screen is reached with different values. The other two buttons open
 * Apteczka and LazyList without setting any value.
 */
package com.elnotia.nockonfesjonalowv4;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageButton;

import com.elnotia.nockonfesjonalowv4.application.MySingleton;

public class TopMenu extends HorizontalScrollView {
	private LayoutInflater inflater;
	/**
	 * Kept so the first listener can cast it to Activity, so this view must be created with an
	 * Activity context or that cast throws ClassCastException.
	 */
	private Context mContext; 
	private View.OnClickListener rachunekViewListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
        	((Activity)mContext).finish();
        }
    };
    
    private View.OnClickListener przewodnikViewListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
        	// This value is stored before startActivity, so it is already in place when the launch
        	// happens; the three Modlitewnik listeners differ only in it.
        	MySingleton.getInstance().setTypArtykulu(2);
        	Intent myIntent = new Intent(getContext(),Modlitewnik.class); 
        	// CLEAR_TOP makes the system finish any activities above an existing instance of the
        	// target in the task, instead of stacking another copy on top.
        	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getContext().startActivity(myIntent); 
        }
    };
    private View.OnClickListener modlitewnikViewListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
        	MySingleton.getInstance().setTypArtykulu(3);
        	Intent myIntent = new Intent(getContext(),Modlitewnik.class); 
        	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getContext().startActivity(myIntent); 
        }
    }; 
    private View.OnClickListener spiewnikViewListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
        	MySingleton.getInstance().setTypArtykulu(4);
        	Intent myIntent = new Intent(getContext(),Modlitewnik.class); 
        	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getContext().startActivity(myIntent); 
        }
    };
    private View.OnClickListener apteczkaViewListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
        	Intent myIntent = new Intent(getContext(),Apteczka.class); 
        	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getContext().startActivity(myIntent); 
        }
    };
    private View.OnClickListener kosciolyViewListener = new View.OnClickListener() {
        @Override
        public void onClick( View v ) {
        	// Unlike the Modlitewnik buttons, this one leaves the singleton's article type at its
        	// last value.
        	Intent myIntent = new Intent(getContext(),LazyList.class); 
        	myIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			getContext().startActivity(myIntent); 
        }
    };
	
	public TopMenu(Context context, AttributeSet attrs) {
	        super(context, attrs);
	        mContext = context;
	        inflater =(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	        // Passing true attaches the inflated buttons as children of this view, which the
	        // findViewById calls below rely on.
	        inflater.inflate(R.layout.top_menu, this, true);
	        ImageButton rachunekView = (ImageButton)findViewById(R.id.rachunek_view);
	        rachunekView.setOnClickListener(rachunekViewListener);
	        ImageButton przewodnikView = (ImageButton)findViewById(R.id.przewodnik_view);
	        przewodnikView.setOnClickListener(przewodnikViewListener);
	        ImageButton modlitewnikView = (ImageButton)findViewById(R.id.modlitewnik_view);
	        modlitewnikView.setOnClickListener(modlitewnikViewListener);
	        ImageButton spiewnikView = (ImageButton)findViewById(R.id.spiewnik_view);
	        spiewnikView.setOnClickListener(spiewnikViewListener);
	        ImageButton apteczkaView = (ImageButton)findViewById(R.id.apteczka_view);
	        apteczkaView.setOnClickListener(apteczkaViewListener);
	        ImageButton kosciolyView = (ImageButton)findViewById(R.id.koscioly_view);
	        kosciolyView.setOnClickListener(kosciolyViewListener);
	}
}
