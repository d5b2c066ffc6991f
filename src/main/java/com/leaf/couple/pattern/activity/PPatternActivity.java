/*
 * Fills the preview from the saved preferences: the background drawable, two optional photos, and
 * the font and text colour for the clock, date and slide hint. A pattern callback and the drawer
 * listeners handle input. A self-repeating runnable refreshes the clock once a second while the
 * screen is resumed.
 */
package com.leaf.couple.pattern.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.widget.ImageView;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.leaf.couple.pattern.PatternView;
import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.service.LockscreenViewService;

/**
 * The lock screen as a screen of its own, opened from settings as a preview: the saved pattern
 * closes it.
 */
public class PPatternActivity extends Activity {
	SharedPreferences prefs;
	TextView timeView, timeAmView, dateView, slideHint;
	private Vibrator vibrator;
	private final Handler handler = new Handler();
	private final Runnable clockUpdater = new ClockUpdater(this);
	/**
	 * Runs the clock update, then reposts itself 1000 ms later; onPause removes it, so no ticks
	 * run while the screen is hidden.
	 */
	private final Runnable tick = new Runnable() {
		@Override
		public void run() {
			clockUpdater.run();
			handler.postDelayed(this, 1000);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.p_lock_activity);
		prefs = PreferenceManager.getDefaultSharedPreferences(this);
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		SlidingDrawer slidingDrawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);
		slidingDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));
		slidingDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		((PatternView) findViewById(R.id.lock_9_view)).setCallBack(new PatternUnlockListener(this));

		slideHint = (TextView) findViewById(R.id.txtSlide);
		timeView = (TextView) findViewById(R.id.txtScTime);
		timeAmView = (TextView) findViewById(R.id.txtScTimeAm);
		dateView = (TextView) findViewById(R.id.txtScDate);

		// CHK_THEME holds a drawable resource id as the background chooser stores it; t_1 is used
		// when none is stored.
		findViewById(R.id.relativeLayout).setBackgroundResource(prefs.getInt("CHK_THEME", R.drawable.t_1));
		String img = prefs.getString("BIT_FOR_SAVE", null);
		// Each photo is set only when its key has a value; otherwise the image view keeps what the
		// layout gives it.
		if (img != null)
			((ImageView) findViewById(R.id.imgPhotoDual1)).setImageBitmap(LockscreenViewService.decodeBitmap(img));
		String img2 = prefs.getString("BIT_FOR_SAVE2", null);
		if (img2 != null)
			((ImageView) findViewById(R.id.imgPhotoDual2)).setImageBitmap(LockscreenViewService.decodeBitmap(img2));

		// LatoThin.ttf is the first entry of the font list, so the default matches the font
		// screen's first choice.
		Typeface typeface = Typeface.createFromAsset(getAssets(), prefs.getString("CHK_FONTS", "LatoThin.ttf"));
		int colorChose = prefs.getInt("SET_COLOR", Color.WHITE);
		for (TextView view : new TextView[] {timeView, timeAmView, dateView, slideHint}) {
			view.setTypeface(typeface);
			view.setTextColor(colorChose);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Posting on resume fills the clock at once instead of after the first second.
		handler.post(tick);
	}

	@Override
	protected void onPause() {
		handler.removeCallbacks(tick);
		super.onPause();
	}

	void vibrate(int duration) {
		// Vibrates only when CHK_VIBRATE is 1, which is also the default, so it stays on until
		// another value is stored.
		if (prefs.getInt("CHK_VIBRATE", 1) == 1)
			vibrator.vibrate(duration);
	}
}
