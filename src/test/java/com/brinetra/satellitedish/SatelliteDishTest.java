/*
 * Robolectric tests run the app through Start: they type into MainActivity, open MapActivity, and
 * then check what the stub map recorded, the elevation and skew fetched from the local
 * satellite-data server, the ads and the store link. A fresh server starts before each test and
 * points the JVM's HTTP proxy at itself. Each test that showed a dialog then waits for its
 * download to end.
 */
package com.brinetra.satellitedish;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.ViewGroup;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class SatelliteDishTest {
	@Before
	public void startServer() throws Exception {
		satdata.SatDataServer.start();
	}

	@After
	public void finishDownload() throws Exception { // no task outlives its test
		// awaitDownload reads getLatestDialog() without a null check, so it is only called when a
		// dialog exists.
		if (ShadowDialog.getLatestDialog() != null)
			Start.awaitDownload();
	}

	private static MapActivity munich() {
		return Start.open("48.14", "11.58", "19.2", "ASTRA");
	}

	@Test
	public void mainActivityOpensMapWithPlaceAndSatellite() {
		Intent intent = Start.enter("48.14", "11.58", "19.2", "ASTRA");
		assertEquals(MapActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("Bundle[{satDir=19.2, Lat=48.14, Long=11.58, satID=ASTRA}]", intent.getExtras().toString());
		assertNull(Start.enter("48.14", "", "19.2", "ASTRA"));
		assertEquals("Enter numbers", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void mapShowsLineAndAzimuthEastAndWestOfSatellite() {
		GoogleMap map = Start.map(munich());
		assertEquals(GoogleMap.MAP_TYPE_HYBRID, map.mapType);
		assertEquals("(48.14, 11.58) 16.0", map.camera.target + " " + map.camera.zoom);
		// The line runs from the site to the equator at the satellite's longitude.
		assertEquals("[(48.14, 11.58), (0.0, 19.2)]", map.polygons.get(0).points.toString());
		assertTrue(map.markers.get(0).infoWindowShown);
		// Elevation and skew stay as question marks until the download, while the azimuth is
		// already known.
		assertEquals("Elevation: ?\u00B0 Azimuth: 169.8\u00B0 Skew: ?", map.markers.get(0).snippet);
		map = Start.map(Start.open("40.4", "30", "19.2", "ASTRA"));
		// A site east of the satellite (30 against 19.2) puts the azimuth past 180.
		assertEquals("Elevation: ?\u00B0 Azimuth: 196.4\u00B0 Skew: ?", map.markers.get(0).snippet);
	}

	@Test
	public void downloadedElevationAndSkewAreShown() throws Exception {
		GoogleMap map = Start.map(munich());
		Start.awaitDownload();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Downloaded values appear on a second marker, so the first one keeps its question marks.
		assertEquals("Elevation: 34.2\u00B0 Azimuth: 169.8\u00B0 Skew: 6.8", map.markers.get(1).snippet);
	}

	@Test
	public void serverDownOrNoNetworkKeepsFirstMarker() throws Exception {
		// Starting and then stopping a second server points the proxy at a closed port, so the
		// download fails.
		satdata.SatDataServer.start().stop(0); // the proxy's server is down
		GoogleMap map = Start.map(munich());
		Start.awaitDownload();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		assertEquals("Result null", ShadowLog.getLogsForTag("Async-Example").get(2).msg);
		assertEquals(1, map.markers.size());
		// With no active network, no dialog appears and the map keeps one marker.
		shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class))
				.setActiveNetworkInfo(null);
		// Clearing the old dialog lets the final null check see only this opening.
		ShadowDialog.reset();
		assertEquals(1, Start.map(munich()).markers.size());
		assertNull(ShadowDialog.getLatestDialog());
	}

	@Test
	public void dragRedrawsLineFromMarker() {
		GoogleMap map = Start.map(munich());
		map.drag(map.markers.get(0), new LatLng(48.2, 11.6));
		// One polygon, not two, shows that the old line was removed before the new one was drawn.
		assertEquals(1, map.polygons.size());
		assertEquals("[(48.2, 11.6), (0.0, 19.2)]", map.polygons.get(0).points.toString());
	}

	@Test
	public void adsAreShown() {
		MapActivity activity = munich();
		ViewGroup ads = activity.findViewById(R.id.adsMap);
		assertSame(activity.adView, ads.getChildAt(0));
		assertEquals(100, ads.getLayoutParams().height); // twice 50 dp at mdpi
		assertTrue(activity.interstitial.shown);
	}

	@Test
	public void fullVersionOpensStorePageAndBackFinishesMap() {
		MapActivity activity = munich();
		activity.findViewById(R.id.fullVersion).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, intent.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=sampledeveloper", intent.getDataString());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
