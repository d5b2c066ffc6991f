/*
 * Wraps the KeyguardManager fetched from the given context; every getInstance call builds a fresh
 * wrapper, and isSecure answers false rather than failing when that service is unavailable.
 */
package com.leaf.couple.pattern.util;

import android.app.KeyguardManager;
import android.content.Context;

/**
 * Whether the device's own keyguard is secured by a PIN, pattern or password.
 */
public class DeviceSecurity {
    private final KeyguardManager keyguardManager;

    private DeviceSecurity(Context context) {
        keyguardManager = (KeyguardManager) context.getSystemService(Context.KEYGUARD_SERVICE);
    }

    public static DeviceSecurity getInstance(Context context) {
        return new DeviceSecurity(context);
    }

    public boolean isSecure() {
        return keyguardManager != null && keyguardManager.isKeyguardSecure();
    }
}
