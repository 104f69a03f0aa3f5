// Stand-in for Google Maps' Marker.
package com.google.android.gms.maps.model;

public class Marker {
	public LatLng position;
	public String title, snippet;
	public boolean infoWindowShown;

	public LatLng getPosition() {
		return position;
	}

	/**
	 * Only sets the flag; nothing is displayed.
	 */
	public void showInfoWindow() {
		infoWindowShown = true;
	}
}
