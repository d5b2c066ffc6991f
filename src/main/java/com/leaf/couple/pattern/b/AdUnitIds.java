package com.leaf.couple.pattern.b;

// SKELETON: to be written (settings issue)
public class AdUnitIds {
    public static final String BANNER_AD_UNIT_ID = "";
    public static final String INTERSTITIAL_AD_UNIT_ID = "";
    public static final String MORE_APPS_URL = "";
}
