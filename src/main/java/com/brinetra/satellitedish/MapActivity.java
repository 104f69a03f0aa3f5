package com.brinetra.satellitedish;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Polygon;
import com.google.android.gms.maps.model.PolygonOptions;

import java.text.DecimalFormat;

/**
 * Shows the user's position and a line toward the satellite's longitude on the equator. Azimuth is
 * computed locally, while elevation and skew are downloaded. Dragging the marker moves the line.
 */
public class MapActivity extends FragmentActivity implements
		GoogleMap.OnMarkerDragListener {
	private GoogleMap mMap; // To hold the Google Map
	public double satDir; // To hold the satellite direction
	public Polygon polygon; // To hold the line from the location to the
							// satellite direction
	static MapActivity instance; // To hold the app instance
	/**
	 * Static so that SatInfo can write downloaded values into it; it is replaced on every
	 * onCreate.
	 */
	public static Info valores;
	Location currloc;
	SatInfo asyncTask;
	// To hold the AD banner
	public AdView adView;

	public String pl = "plus";
	public String satID; // To hold the satellite ID

	// Create interstitial ad object
	InterstitialAd interstitial;

	// Sets up the map fragment and the ads
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_map);
		instance = this;
		valores = new Info();
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();

		// A missing "Lat", "Long" or "satDir" extra reads as 0.0.
		currloc = new Location("");
		currloc.setLatitude(extras.getDouble("Lat"));
		currloc.setLongitude(extras.getDouble("Long"));
		satDir = extras.getDouble("satDir");
		satID = extras.getString("satID");

		// The fragment is only added here; the map is fetched in onResume, after the transaction
		// has run.
		SupportMapFragment mapFragment = SupportMapFragment.newInstance();
		FragmentTransaction fragmentTransaction = getSupportFragmentManager()
				.beginTransaction();
		fragmentTransaction.add(R.id.mapa, mapFragment);
		fragmentTransaction.commit();

		// Creation of AD banner
		adView = new AdView(this);
		adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
		adView.setAdSize(AdSize.SMART_BANNER);

		// Obtén la altura de la vista del anuncio (ad view)
		int heightPixels = AdSize.SMART_BANNER.getHeightInPixels(this);

		LinearLayout adsLayout = findViewById(R.id.adsMap);
		LinearLayout.LayoutParams borderParams = (LinearLayout.LayoutParams) adsLayout
				.getLayoutParams();

		System.out.println("heightPixels " + heightPixels);

		// The container is twice the smart banner height, e.g. a 50 px banner gives a 100 px
		// container.
		borderParams.height = 2 * (heightPixels); // twice the banner height
		adsLayout.setLayoutParams(borderParams);
		adsLayout.removeAllViews();
		adsLayout.addView(adView); // put the banner into its layout
		adView.loadAd(new AdRequest.Builder().build());

		// Initialize the Interstitial
		interstitial = new InterstitialAd(MapActivity.this);

		// Defines the identifier of the Interstitial
		interstitial.setAdUnitId("ca-app-pub-0000000000000000/1111111111");

		// Request the interstitial ad
		interstitial.loadAd(new AdRequest.Builder().build());

		// Listener for the Interstitial ad
		interstitial.setAdListener(new AdListener() {

			// The interstitial is shown as soon as it finishes loading.
			@Override
			public void onAdLoaded() {
				interstitial.show();
			}

		});

	}

	@Override
	protected void onResume() {
		super.onResume();
		setUpMapIfNeeded(); // Verify if the google map was initiated
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clear the static reference only if it still points here, so a newer instance is not
		// dropped.
		if (instance == this)
			instance = null;
		// A cancelled task skips onPostExecute, so its wait dialog has to be dismissed here.
		if (asyncTask != null) {
			asyncTask.cancel(true);
			asyncTask.simpleWaitDialog.dismiss();
		}
	}

	/**
	 * Runs on every resume, but the mMap null check means the line, marker and download happen
	 * once per activity.
	 */
	private void setUpMapIfNeeded() {
		// Verify if the google map was initiated
		if (mMap == null) {
			// Try to obtain the map from the SupportMapFragment.
			mMap = ((SupportMapFragment) getSupportFragmentManager()
					.findFragmentById(R.id.mapa)).getMap();
			// Check if we were successful in obtaining the map.
			if (mMap != null) {
				mMap.setOnMarkerDragListener(this);
				String pt = "poi";
				String po = "nter";
				mMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
				String xml = "functions";
				mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(
						currloc.getLatitude(), currloc.getLongitude()), 16));

				String sh = "sh";
				// A two-point polygon draws as a line from the user to (0, satDir) on the equator.
				polygon = mMap.addPolygon(new PolygonOptions()
						.add(new LatLng(currloc.getLatitude(), currloc
								.getLongitude()), new LatLng(0, satDir))
						.strokeColor(Color.RED).fillColor(Color.BLUE));

				polygon.setStrokeWidth(5);

				String ds = "di";
				// Without a network the download is skipped, and the marker shows the azimuth with
				// "?" for elevation and skew.
				if (isNetworkAvailable()) {
					// The query carries the satellite longitude, user longitude, user latitude and
					// satellite ID.
					String URL = "http://www." + ds + sh + pt + po
							+ ".com/dp" + this.pl + "/xml" + xml
							+ ".v2.php?s=" + satDir + "&l="
							+ currloc.getLongitude() + "&b="
							+ currloc.getLatitude() + "&sc=" + satID;
					asyncTask = new SatInfo();
					asyncTask.execute(URL);
				}
				double latA = toRadians(currloc.getLatitude());
				double lonA = toRadians(currloc.getLongitude());
				double latB = toRadians(0);
				double lonB = toRadians(satDir);

				// This is A minus B, the reverse of the usual bearing formula; the minus on atan2
				// below cancels it.
				double lonDiff = lonA - lonB; // Difference of longitudes

				double y = Math.sin(lonDiff) * Math.cos(latB);

				double x = Math.cos(latA) * Math.sin(latB) - Math.sin(latA)
						* Math.cos(latB) * Math.cos(lonDiff);

				// Initial bearing from the user to (0, satDir), clockwise from north. E.g. user at
				// (0,0) and satDir 90 give y = -1, x = 0, angle = π/2, shown as 90.0°.
				double angle = -Math.atan2(y, x);

				// atan2 returns (-π, π]; adding a full turn maps the result to [0, 2π).
				if (angle < 0)
					angle += 2 * Math.PI; // Checks if the angle is negative,
											// adds a full turn to it

				// Transform the angle into degrees
				DecimalFormat precision = new DecimalFormat("0.0");
				angle = ((angle * 180) / (Math.PI));
				valores.Azimuth = precision.format(angle) + "\u00B0";
				final LatLng position = new LatLng(currloc.getLatitude(),
						currloc.getLongitude());
				// The snippet takes the current valores, so elevation and skew show "?" until
				// SatInfo fills them.
				Marker marker = mMap
						.addMarker(new MarkerOptions()
								.position(position)
								.draggable(true)
								.title(getString(R.string.TEXT_PRESS_HOLD_MARKER))
								.snippet(
										getString(R.string.TEXT_ELEVATION)
												+ valores.elevation
												+ "\u00B0" + " Azimuth: "
												+ valores.Azimuth
												+ " Skew: " + valores.Skew)
								.icon(BitmapDescriptorFactory
										.fromResource(R.drawable.maker2)));
				marker.showInfoWindow();
			}
		}
	}

	public static void excCallback() {
		instance.exccallback();
	}

	/**
	 * Adds a further marker at the starting location with the downloaded values; it runs once per
	 * satdata element.
	 */
	public void exccallback() {

		final LatLng position = new LatLng(currloc.getLatitude(),
				currloc.getLongitude());
		Marker marker = mMap
				.addMarker(new MarkerOptions()
						.position(position)
						.draggable(true)
						.title(getString(R.string.TEXT_PRESS_HOLD_MARKER))
						.snippet(
								getString(R.string.TEXT_ELEVATION)
										+ valores.elevation + "\u00B0"
										+ " Azimuth: "
										+ valores.Azimuth
										+ " Skew: " + valores.Skew)
						.icon(BitmapDescriptorFactory
								.fromResource(R.drawable.maker2)));
		marker.showInfoWindow();
	}

	// Verify if Internet is available
	private boolean isNetworkAvailable() { // Method to check Internet

		ConnectivityManager connectivityManager = (ConnectivityManager) this
				.getSystemService(Activity.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetworkInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetworkInfo != null && activeNetworkInfo.isConnected();
	}

	/**
	 * Values shown before any download, or when none happens.
	 */
	static class Info {
		String Azimuth = "0.0";
		String elevation = "?";
		String Skew = "?";

	}

	// Method to change a degree angle to a radians angle
	double toRadians(double location) {
		// E.g. 180 gives π.
		return Math.PI * location / 180.0;
	}

	// Detect when a marker is being dragged
	@Override
	public void onMarkerDrag(Marker marker) {

	}

	// Detect when the drag ends
	@Override
	public void onMarkerDragEnd(Marker marker) {
		// The old line is removed first so only one is shown. polygon is set before the marker
		// exists, so it is set whenever this runs.
		polygon.remove();

		polygon = mMap.addPolygon(new PolygonOptions().add(marker.getPosition(),
				new LatLng(0, satDir)).strokeColor(Color.RED)
				.fillColor(Color.BLUE));
		polygon.setStrokeWidth(5);

	}

	// Detect when the Drag begins
	@Override
	public void onMarkerDragStart(Marker marker) {

	}

	public void FullVersionAds(View v) {

		Intent myIntent = new Intent(
				Intent.ACTION_VIEW,
				Uri.parse("https://play.google.com/store/apps/developer?id=sampledeveloper"));

		startActivity(myIntent);

	}

	/**
	 * Ends the activity directly.
	 */
	@Override
	public void onBackPressed() {
		finish();
	}
}
