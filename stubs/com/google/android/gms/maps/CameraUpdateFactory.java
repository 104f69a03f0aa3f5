// Stand-in for Google Maps' CameraUpdateFactory; its update is one of its own.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.LatLng;

public class CameraUpdateFactory {
	public LatLng target;
	public float zoom;

	public static CameraUpdateFactory newLatLngZoom(LatLng target, float zoom) {
		CameraUpdateFactory update = new CameraUpdateFactory();
		update.target = target;
		update.zoom = zoom;
		return update;
	}
}
