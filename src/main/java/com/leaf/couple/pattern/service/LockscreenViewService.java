/*
 * Draws the lock screen as a full-screen window added straight through WindowManager, and removes
 * it once the user unlocks. Each start command, when the ISLOCK flag read through AdHelper is set,
 * tears down any earlier window and then runs setupWindow, inflateLockView and attachLockView in
 * that order, since each step needs fields the previous one filled. bindViews then wires the
 * pattern view and drawer to listener classes that reach back into the package-visible fields
 * here, applies stored preferences for theme, photos, font and color, and starts a TickTimer
 * thread. detachLockView removes the window and stops the service by its start id.
 */
package com.leaf.couple.pattern.service;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.graphics.Typeface;
import android.os.Build;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.util.Base64;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.leaf.couple.pattern.PatternView;
import com.leaf.couple.pattern.R;
import com.leaf.couple.pattern.b.AdHelper;
import com.leaf.couple.pattern.util.DeviceSecurity;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class LockscreenViewService extends Service {
	private final int slideThreshold = 50;
	private Context context = null;

	private WindowManager.LayoutParams layoutParams;
	private WindowManager windowManager;
	private LayoutInflater layoutInflater = null;

	private PatternView patternView;

	SlidingDrawer slidingDrawer;
	TextView timeText, amPmText, dateText;
	TextView slideHintText;
	Vibrator vibrator;
	ImageView slideImage;
	RelativeLayout slideLayout;

	SharedPreferences prefs;
	Typeface typeface;
	private View lockView = null;


	private RelativeLayout backgroundLayout, contentLayout, leftLayout, rightLayout;

	ImageView photoDual1, photoDual2;

    private boolean secureMode = false;
    private boolean showWhenLocked = false;

	private int savedY = 0;
	/**
	 * Right-hand end of the slide track: resetSlide animates toward it and SlideAnimationListener
	 * parks the layout there before unlocking.
	 */
	int slideLimit = 0;
	/**
	 * Written by SlideTouchListener while a drag is in progress.
	 */
	float dragOffset = 0.0f;
	/**
	 * Start id of the latest onStartCommand, passed to stopSelf so a stop only takes effect when
	 * no newer start has arrived.
	 */
	private int startId =0;

	private View.OnTouchListener touchListener = new SlideTouchListener(this);

	/**
	 * Turns a Base64 string kept in preferences back into a bitmap; BitmapFactory.decodeByteArray
	 * yields null when the bytes are not a decodable image.
	 */
	public static Bitmap decodeBitmap(String b64String) {
		byte[] b64Data = Base64.decode(b64String, Base64.DEFAULT);
		return BitmapFactory.decodeByteArray(b64Data, 0, b64Data.length);
	}

	/**
	 * A drag released short of slideLimit steps the layout back to x = 0; one released at or past
	 * it animates 300 ms toward slideLimit, and SlideAnimationListener then detaches the lock
	 * view.
	 */
	void resetSlide(float lastX) {
		if (lastX < slideLimit) {
			for (int i = slideLimit; i >= 0; i--) {
				slideLayout.setX(i);
			}
		} else {
			TranslateAnimation transAnimation = new TranslateAnimation(0, slideLimit, 0, 0);
			transAnimation.setDuration(300);
			transAnimation.setAnimationListener(new SlideAnimationListener(this));
			slideLayout.startAnimation(transAnimation);
		}
	}

	void vibrate(long duration) {
		// Vibration is on by default: an unset CHK_VIBRATE reads as 1.
		if (prefs.getInt("CHK_VIBRATE", 1) == 1)
			vibrator.vibrate(duration);
	}

	private void setupWindow() {
		secureMode = DeviceSecurity.getInstance(context).isSecure();

		// Secure devices get a TYPE_SYSTEM_ERROR overlay; others get a TYPE_PHONE window that also
		// dismisses the keyguard and shows over it. Both are non-focusable and translucent.
		if (secureMode) {
			layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_SYSTEM_ERROR,
					WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
		} else {
			layoutParams = new WindowManager.LayoutParams(
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.MATCH_PARENT,
					WindowManager.LayoutParams.TYPE_PHONE,
					WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD
							| WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED
							| WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,
					PixelFormat.TRANSLUCENT);
		}

		// On Lollipop and later the status bar is made translucent only when both secureMode and
		// showWhenLocked are true, otherwise the window draws the system bar backgrounds; older
		// versions always use a translucent status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			if (secureMode && showWhenLocked) {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
            } else {
                layoutParams.flags |= WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS;
            }
		} else {
			layoutParams.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
		}

		// An existing manager is kept; onStartCommand nulls it first when it rebuilds the window.
		if (windowManager == null) {
			windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		}
	}

	private void inflateLockView() {
		if (layoutInflater == null) {
			layoutInflater = (LayoutInflater) getBaseContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}
		// The layout is inflated once and reused until detachLockView or onStartCommand clears
		// lockView.
		if (lockView == null) {
			lockView = layoutInflater.inflate(R.layout.p_lock_activity, null);

		}

	}

	private boolean isLockEnabled() {
		return AdHelper.getBoolean("ISLOCK");
	}

	private void attachLockView() {
		// All three must be set, so setupWindow and inflateLockView have to run first; bindViews
		// runs only after addView has placed the view in the window.
		if ((windowManager != null) && (lockView != null) && (layoutParams != null)) {
			// NoopTouchListener returns false, so touches on the root are left unconsumed and pass
			// on to normal view handling.
			lockView.setOnTouchListener(new NoopTouchListener(this));
			windowManager.addView(lockView, layoutParams);

			bindViews();
		}
	}


    /**
     * Returns true only when a view was attached; clearing lockView and windowManager makes a
     * second call, such as the one from onDestroy after stopSelf, return false without touching
     * the window manager.
     */
    final boolean detachLockView() {
		Log.e("Service", "dettachLockScreenView");
		if ((windowManager != null) && (lockView != null)) {
			windowManager.removeView(lockView);

			lockView = null;
			windowManager = null;
			stopSelf(this.startId);
			return true;
		}
		return false;
	}

	/**
	 * Needs lockView inflated and attached; the pattern view and drawer get listeners that read
	 * and write this service's fields such as prefs and slideHintText.
	 */
	private void bindViews() {

		// prefrence class
		prefs = PreferenceManager.getDefaultSharedPreferences(context);
		// slide to unlock
		slidingDrawer = (SlidingDrawer) lockView.findViewById(R.id.SlidingDrawer);
		patternView = (PatternView) lockView.findViewById(R.id.lock_9_view);
		patternView.setCallBack(new PatternUnlockListener(this));
		slideHintText = (TextView) lockView.findViewById(R.id.txtSlide);

		slidingDrawer.setOnDrawerOpenListener(new DrawerOpenListener(this));

		slidingDrawer.setOnDrawerCloseListener(new DrawerCloseListener(this));
		// vibrator on Unlocking
		vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);

		RelativeLayout adLayout = (RelativeLayout) lockView.findViewById(R.id.relativeLayout);
		timeText = (TextView) lockView.findViewById(R.id.txtScTime);
		amPmText = (TextView) lockView.findViewById(R.id.txtScTimeAm);
		dateText = (TextView) lockView.findViewById(R.id.txtScDate);

		photoDual1 = (ImageView) lockView.findViewById(R.id.imgPhotoDual1);
		photoDual2 = (ImageView) lockView.findViewById(R.id.imgPhotoDual2);

		// Theme background falls back to drawable t_1 when CHK_THEME is unset.
		adLayout.setBackgroundResource(prefs.getInt("CHK_THEME", R.drawable.t_1));

		// Each photo is stored as a Base64 string; a missing key leaves the layout's own image in
		// place.
		String img = prefs.getString("BIT_FOR_SAVE", null);

		if (img != null) {
			Bitmap b = decodeBitmap(img);
			photoDual1.setImageBitmap(b);
		}
		String img2 = prefs.getString("BIT_FOR_SAVE2",null);
		if (img2 != null) {
			Bitmap b = decodeBitmap(img2);
			photoDual2.setImageBitmap(b);
		}

		// The font file name is looked up in the assets folder, defaulting to LatoThin.ttf.
		typeface = Typeface.createFromAsset(getAssets(), prefs.getString("CHK_FONTS", "LatoThin.ttf"));

		timeText.setTypeface(typeface);
		amPmText.setTypeface(typeface);
		slideHintText.setTypeface(typeface);
		dateText.setTypeface(typeface);

		int colorChose = prefs.getInt("SET_COLOR", Color.WHITE);
		timeText.setTextColor(colorChose);
		amPmText.setTextColor(colorChose);
		slideHintText.setTextColor(colorChose);
		dateText.setTextColor(colorChose);
		// Large and extra-large screens get bigger clock text, 120 sp for the time and 35 sp for
		// the marker.
		if (isLargeScreen(context)) {
			timeText.setTextSize(120);
			amPmText.setTextSize(35);
		}


		// A fresh TickTimer thread is started, with this service passed in, on every bindViews
		// run.
		TickTimer mTickTimer = new TickTimer(this);
		new Thread(mTickTimer).start();
	}

    /**
     * SET_TIME_FORMATE 0, the default, shows 12-hour hh:mm plus the AM/PM marker; any other value
     * shows hour and zero-padded minute built by hand with seconds in the marker field, e.g.
     * "9:05" and " 7" at 09:05:07. Any exception is caught and ignored.
     */
    public void updateClock() {
		try {
			Date d = new Date();
			int hr = d.getHours();
			int min = d.getMinutes();
			int sec = d.getSeconds();
			String finalTime = "" + hr + ":" + (min < 10 ? "0" : "") + min;
			if (prefs.getInt("SET_TIME_FORMATE", 0) == 0) {
				SimpleDateFormat sdf = new SimpleDateFormat("hh:mm");
				SimpleDateFormat ampmFormat = new SimpleDateFormat("a");
				String currentTime = sdf.format(Calendar.getInstance().getTime());
				String currentAmPm = ampmFormat.format(Calendar.getInstance().getTime());
				timeText.setText(currentTime);
				amPmText.setText(" " + currentAmPm);
			} else {
				timeText.setText(finalTime);
				amPmText.setText(" " + sec);
			}
			// Date shows abbreviated weekday, day, abbreviated month and four-digit year,
			// separated by commas.
			SimpleDateFormat simpleDate = new SimpleDateFormat("EEE, d MMM, yyyy");
			String strDt = simpleDate.format(Calendar.getInstance().getTime());
			dateText.setText(strDt);
		} catch (Exception e) {

		}
	}

	/**
	 * Masks screenLayout down to its size bits and compares them with the LARGE and XLARGE size
	 * classes.
	 */
	public boolean isLargeScreen(Context context) {
		boolean xlarge = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_XLARGE);
		boolean large = ((context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
		return (xlarge || large);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public void onCreate()
	{
		super.onCreate();

		context = this;


		// AdHelper.init runs once per service creation, before any start command calls
		// isLockEnabled.
		AdHelper.init(context);
	}

	@Override
	public void onDestroy() {
		// Removes the window if it is still attached; after an unlock has already detached it, the
		// fields are null and this does nothing.
		detachLockView();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {

		Log.e("Service", "lockScreenViewService");
		this.startId = startId;
		// With ISLOCK false no window is built and the service simply stays started.
		if (isLockEnabled()) {
			// A leftover window from an earlier start is removed and every window field reset, so
			// the three steps below rebuild everything instead of adding the same view twice.
			if (windowManager != null) {
				if (lockView != null) {
					windowManager.removeView(lockView);
				}
				windowManager = null;
				layoutParams = null;
				layoutInflater = null;
				lockView = null;


			}

			setupWindow();
			inflateLockView();
			attachLockView();
		}

		// START_NOT_STICKY means a killed service is not recreated until something starts it
		// again.
		return START_NOT_STICKY;
	}
}
