// Stand-in for Google Maps' Polygon.
package com.google.android.gms.maps.model;

import java.util.*;

public class Polygon {
	public final List<LatLng> points = new ArrayList<>();
	public List<Polygon> map;

	/**
	 * Ignored, unlike Google Maps.
	 */
	public void setStrokeWidth(float width) {
	}

	public void remove() {
		map.remove(this);
	}
}
