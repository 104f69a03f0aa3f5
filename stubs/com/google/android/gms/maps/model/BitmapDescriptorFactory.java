// Stand-in for Google Maps' BitmapDescriptorFactory: a descriptor is the image's id.
package com.google.android.gms.maps.model;

public class BitmapDescriptorFactory {
	public static Integer fromResource(int resourceId) {
		return resourceId;
	}
}
