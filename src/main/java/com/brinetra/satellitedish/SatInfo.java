/*
 * Downloads the page at the URL passed to execute on a background thread while a wait dialog shows
 * over MapActivity.instance; on the UI thread the elev and dskew attributes of each satdata tag
 * are copied into MapActivity.valores, and MapActivity.excCallback adds a marker showing them.
 */
package com.brinetra.satellitedish;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.util.Log;

import java.io.IOException;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

class SatInfo extends AsyncTask<String, Integer, Elements> {

	ProgressDialog simpleWaitDialog;

	@Override
	protected Elements doInBackground(String... param) { // Background Work

		Document doc = null;

		try {

			// Download the satellite data page; values are in <satdata> tags
			doc = Jsoup.connect(param[0]).get();

		} catch (IOException e) {
			e.printStackTrace();
		}

		// Null means the download failed, so onPostExecute leaves the values unchanged.
		return (doc != null) ? doc.getElementsByTag("satdata") : null;
	}

	@Override
	protected void onPreExecute() { // before work

		// called before doInBackground() is started
		Log.i("Async-Example", "onPreExecute Called");
		simpleWaitDialog = ProgressDialog.show(MapActivity.instance, "Wait",
				"Downloading Image");

	}

	@Override
	protected void onPostExecute(Elements result) { // after work

		Log.i("Async-Example", "onPostExecute Called");
		if (result != null) {
			// Each tag overwrites the shared values and adds another marker.
			for (Element link : result) {
				String elevation = link.attr("elev");
				String Skew = link.attr("dskew");
				MapActivity.valores.elevation = elevation;
				MapActivity.valores.Skew = Skew;
				System.out.println("Elevation " + elevation);
				System.out.println("Skew " + Skew);
				MapActivity.excCallback(); // Shows the marker with the
											// downloaded data
			}
		} else {
			Log.i("Async-Example", "Result null");
		}
		// Reached for both results and null.
		simpleWaitDialog.dismiss();
	}

}
