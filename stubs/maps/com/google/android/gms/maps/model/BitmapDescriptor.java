/*
 * Stand-in for Google Maps' BitmapDescriptor: the drawable resource of a marker.
 */
package com.google.android.gms.maps.model;

public class BitmapDescriptor {

	/**
	 * Google Maps' BitmapDescriptor exposes no such field.
	 */
	public final int resourceId;

	BitmapDescriptor(int resourceId) {
		this.resourceId = resourceId;
	}
}
