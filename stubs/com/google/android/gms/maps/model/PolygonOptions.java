// Stand-in for Google Maps' PolygonOptions.
package com.google.android.gms.maps.model;

import java.util.Collections;

public class PolygonOptions extends Polygon {
	public PolygonOptions add(LatLng... points) {
		Collections.addAll(this.points, points);
		return this;
	}

	/**
	 * Colors are ignored, unlike Google Maps.
	 */
	public PolygonOptions strokeColor(int color) {
		return this;
	}

	public PolygonOptions fillColor(int color) {
		return this;
	}
}
