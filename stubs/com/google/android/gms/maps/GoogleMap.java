// Stand-in for Google Maps' GoogleMap, no renderer: it keeps the options given
// as its markers and lines.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.*;

import java.util.*;

public class GoogleMap {
	public static final int MAP_TYPE_HYBRID = 4;

	public interface OnMarkerDragListener {
		void onMarkerDragStart(Marker marker);
		void onMarkerDrag(Marker marker);
		void onMarkerDragEnd(Marker marker);
	}

	public final List<Marker> markers = new ArrayList<>();
	public final List<Polygon> polygons = new ArrayList<>();
	public int mapType;
	public CameraUpdateFactory camera;
	private OnMarkerDragListener listener;

	public void setOnMarkerDragListener(OnMarkerDragListener listener) {
		this.listener = listener;
	}

	public void setMapType(int type) {
		mapType = type;
	}

	public void moveCamera(CameraUpdateFactory update) {
		camera = update;
	}

	/**
	 * Google Maps returns a new Polygon, but this stub returns the options themselves, tied to its
	 * list so that remove works.
	 */
	public Polygon addPolygon(PolygonOptions options) {
		options.map = polygons;
		polygons.add(options);
		return options;
	}

	public Marker addMarker(MarkerOptions options) {
		markers.add(options);
		return options;
	}

	// The user's drag
	public void drag(Marker marker, LatLng to) {
		listener.onMarkerDragStart(marker);
		marker.position = to;
		listener.onMarkerDrag(marker);
		listener.onMarkerDragEnd(marker);
	}
}
