/*
 * Stand-in for Google Maps' SupportMapFragment, which is not to be had here: no map is drawn.
 * Its view is a plain empty view; getMap() gives a GoogleMap that keeps what it is given.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class SupportMapFragment extends Fragment {

	private final GoogleMap map = new GoogleMap();

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return new View(getActivity());
	}

	/**
	 * Never null here; Google Maps gives null until the map is ready.
	 */
	public GoogleMap getMap() {
		return map;
	}
}
