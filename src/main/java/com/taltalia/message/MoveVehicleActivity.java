/*
 * Shows a vehicle-move notice: onCreate reads the licensePlateNumber and timestamp string extras
 * from the launching Intent, greets the owner by plate in one TextView, shows the timestamp in
 * another, and the notice button's click closes the screen.
 */
package com.taltalia.message;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.taltalia.R;

/**
 * 
 *
 *移车通知
 *
 */
public class MoveVehicleActivity extends Activity implements View.OnClickListener{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_move_vehicle);
		String lincensePlateNumber=getIntent().getStringExtra("licensePlateNumber");
		String timestamp=getIntent().getStringExtra("timestamp");
		TextView licensePlate=(TextView) findViewById(R.id.licensePlateNumber_textView1);
		// If the extra is absent, the string concatenation puts the text "null" in front of the
		// greeting.
		licensePlate.setText(lincensePlateNumber+"的车主你好");
		TextView timestampTextView=(TextView) findViewById(R.id.timestamp_textView3);
		timestampTextView.setText(timestamp);
		findViewById(R.id.notice_button1).setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		finish();
	}
}
