/*
 * Holds constants only: ScreenAds reads the two ad unit ids when it builds each screen's banner
 * and interstitial.
 */
package com.leaf.couple.pattern.b;

/**
 * Ad unit ids (the ad SDK's public test ids) and the store page listing the maker's apps.
 */
public class AdUnitIds {
    public static final String BANNER_AD_UNIT_ID = "ca-app-pub-3940256099942544/6300978111";
    public static final String INTERSTITIAL_AD_UNIT_ID = "ca-app-pub-3940256099942544/1033173712";
    public static final String MORE_APPS_URL = "https://play.google.com/store/apps/developer?id=Leaf";
}
