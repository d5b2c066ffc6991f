/*
 * Configures the process-wide ImageLoader singleton at start-up. By default, images are cached in
 * memory and on disk, scaled exactly to the target view and faded in over 300 ms. Disk cache files
 * are named by MD5.
 */
package com.leaf.couple.pattern;

import android.app.Application;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;

public class MyApplication extends Application {
	@Override
	public void onCreate() {
		// Runs once per process before any activity, so ImageLoader is configured before AdAppAdapter
		// reads ImageLoader.getInstance() in its field initializer.
		super.onCreate();
        DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .imageScaleType(ImageScaleType.EXACTLY)
            .displayer(new FadeInBitmapDisplayer(300))
            .build();
		
		// The options become the default for displayImage calls that pass none, like the one in
		// AdAppAdapter. The disk cache is capped at 100 * 1024 * 1024 = 104,857,600 bytes.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(getApplicationContext())
			.defaultDisplayImageOptions(options)
	        .diskCacheFileNameGenerator(new Md5FileNameGenerator())
			.diskCacheSize(100 * 1024 * 1024).build();
		ImageLoader.getInstance().init(config);
	}
}
