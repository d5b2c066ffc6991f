/*
 * Writes the current time and date into the pattern screen's clock labels on each run. The
 * SET_TIME_FORMATE preference picks how the time and its second label are shown, and the date is
 * written the same way in every case.
 */
package com.leaf.couple.pattern.activity;

import android.annotation.SuppressLint;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class ClockUpdater implements Runnable {
	final PPatternActivity activity;
	
	ClockUpdater(PPatternActivity activity) {
		this.activity = activity;
	}

	@SuppressLint("SimpleDateFormat")
	@Override
	public void run() {
		// Any exception is swallowed, so a failed update leaves the labels showing their previous
		// text.
		try {
			Date now = new Date();
			int hours = now.getHours();
			int minutes = now.getMinutes();
			int seconds = now.getSeconds();
			// Minutes are zero-padded, so 9:05 is shown as 9:05.
			String time = hours + ":" + (minutes < 10 ? "0" : "") + minutes;
			int format = activity.prefs.getInt("SET_TIME_FORMATE", 0);
			// Format 0, also the default when unset: hh:mm gives 12-hour time padded to two
			// digits, such as 09:05, and the second label gets the AM/PM marker.
			if (format == 0) {
				SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
				String currentTime = sdf.format(Calendar.getInstance().getTime());				
				sdf = new SimpleDateFormat("a");
				String am_pm = sdf.format(Calendar.getInstance().getTime());
				activity.timeView.setText(currentTime);
				activity.timeAmView.setText(" " + am_pm);
			} else {
				// Any other value gives unpadded hours from 0 to 23 and puts the seconds in the
				// second label, so 21:05 and " 7".
				activity.timeView.setText(time);
				activity.timeAmView.setText(" " + seconds);
			}
			SimpleDateFormat sd = new SimpleDateFormat("EEE, d MMM, yyyy");
			String currentTime = sd.format(Calendar.getInstance().getTime());
			activity.dateView.setText(currentTime);
		} catch (Exception ex) {
		}
	}

}
