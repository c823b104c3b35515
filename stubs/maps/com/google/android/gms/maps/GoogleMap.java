/*
 * Stand-in for Google Maps' GoogleMap: draws nothing, keeps the markers and camera updates it is given.
 */
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public class GoogleMap {

	public interface CancelableCallback {
	}

	public final List<MarkerOptions> markers = new ArrayList<MarkerOptions>();
	public final List<CameraUpdate> cameraUpdates = new ArrayList<CameraUpdate>();

	public void addMarker(MarkerOptions options) {
		markers.add(options);
	}

	public void moveCamera(CameraUpdate update) {
		cameraUpdates.add(update);
	}

	/**
	 * Duration and callback are ignored here; Google Maps animates and calls back.
	 */
	public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
		cameraUpdates.add(update);
	}
}
