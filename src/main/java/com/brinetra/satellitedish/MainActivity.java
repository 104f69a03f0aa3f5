/*
 * Reads latitude, longitude and satellite direction as numbers and the satellite id as plain text
 * from four fields, then starts MapActivity with them as extras named Lat, Long, satDir and satID.
 */
package com.brinetra.satellitedish;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

public class MainActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
	}

	public void openMap(View v) {
		Intent intent = new Intent(this, MapActivity.class);
		try {
			intent.putExtra("Lat", Double.parseDouble(text(R.id.latitude)));
			intent.putExtra("Long", Double.parseDouble(text(R.id.longitude)));
			intent.putExtra("satDir", Double.parseDouble(text(R.id.satDir)));
		} catch (NumberFormatException e) {
			// An empty or non-numeric field, such as an empty longitude, ends here with this toast
			// and no map.
			Toast.makeText(this, R.string.not_a_number, Toast.LENGTH_SHORT).show();
			return;
		}
		startActivity(intent.putExtra("satID", text(R.id.satID)));
	}

	private String text(int id) {
		return ((EditText) findViewById(id)).getText().toString();
	}
}
