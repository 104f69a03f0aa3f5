// Stand-in for Google Maps' SupportMapFragment: a blank view and its map.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.*;

public class SupportMapFragment extends Fragment {
	private GoogleMap map;

	public static SupportMapFragment newInstance() {
		return new SupportMapFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		map = new GoogleMap();
		return new View(getActivity());
	}

	public GoogleMap getMap() {
		return map;
	}
}
