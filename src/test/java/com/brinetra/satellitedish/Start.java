// The app's start under Robolectric: types -Dlat -Dlon -DsatDir -DsatID into
// MainActivity, opens the map and prints it.
package com.brinetra.satellitedish;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.gms.maps.*;
import com.google.android.gms.maps.model.Marker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class Start {
	/**
	 * Types the fields in the order latitude, longitude, satellite direction, satellite id, clicks
	 * the button and returns the intent it started, or null when a field did not parse; passing
	 * fewer than four fields throws.
	 */
	static Intent enter(String... fields) {
		MainActivity main = Robolectric.setupActivity(MainActivity.class);
		int[] ids = { R.id.latitude, R.id.longitude, R.id.satDir, R.id.satID };
		for (int i = 0; i < 4; i++)
			((EditText) main.findViewById(ids[i])).setText(fields[i]);
		main.findViewById(R.id.openMap).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	static GoogleMap map(MapActivity activity) {
		return ((SupportMapFragment) activity.getSupportFragmentManager()
				.findFragmentById(R.id.mapa)).getMap();
	}

	static MapActivity open(String... fields) {
		// The intent that MainActivity built is passed on, so MapActivity reads the same extras.
		return Robolectric.buildActivity(MapActivity.class, enter(fields)).setup().get();
	}

	static void awaitDownload() throws InterruptedException {
		// Polls up to 200 times at 50 ms each, about 10 seconds; each round idles the main looper
		// so the tasks posted to it meanwhile run. A dialog must exist, or this throws.
		for (int i = 0; i < 200 && ShadowDialog.getLatestDialog().isShowing(); i++) {
			Thread.sleep(50);
			shadowOf(Looper.getMainLooper()).idle();
		}
	}

	@Test
	public void run() throws Exception {
		satdata.SatDataServer.start();
		GoogleMap map = map(open(System.getProperty("lat"), System.getProperty("lon"),
				System.getProperty("satDir"), System.getProperty("satID")));
		System.out.println("Line: " + map.polygons.get(0).points);
		awaitDownload();
		for (Marker marker : map.markers)
			System.out.println(marker.title + " | " + marker.snippet);
	}
}
