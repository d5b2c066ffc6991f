/*
 * Checks the app's start path under Robolectric: PSettingsActivity is driven through create, start
 * and resume with the package's launch intent, and then the application object must be
 * MyApplication, the shared ImageLoader must already be initialised, and the activity must not
 * have finished itself.
 */
package com.leaf.couple.pattern;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.leaf.couple.pattern.activity.PSettingsActivity;
import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void launcherStartsWithTheImageLoaderReady() {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.leaf.couple.pattern");
        PSettingsActivity activity = (PSettingsActivity) Robolectric.buildActivity(PSettingsActivity.class, launch)
                .setup().get();
        assertTrue(RuntimeEnvironment.getApplication() instanceof MyApplication);
        assertTrue(ImageLoader.getInstance().isInited());
        assertTrue(!activity.isFinishing());
    }
}
