/*
 * Holds compile-time constants: a developer-mode flag plus the ad unit, placement, tracking and
 * app identifiers that ad, analytics and social setup code reads. It has no methods or mutable
 * state; other classes read the fields directly.
 */
package com.bravonex.common;

public class NGCommonConfiguration {

    /**
     * Because this is a constant false, any code guarded by it is compiled out, so turning it on
     * requires rebuilding.
     */
    public static final boolean UIL_DEVELOPER_MODE = false;

    /**
     * Static final String constants are inlined into the classes that reference them, so changing
     * a value means recompiling every class that uses it.
     */
    public static final String GOOGLE_ADMOB_INTERSTITIAL_KEY = "YOUR_ADMOB_INTERSTITIAL_AD_UNIT_ID";
    public static final String GOOGLE_ADMOB_BANNER_KEY = "YOUR_ADMOB_BANNER_AD_UNIT_ID";

    public static final String GOOGLE_ADMOB_INTERSTITIAL_INTER_A = "YOUR_ADMOB_INTERSTITIAL_A_AD_UNIT_ID";
    public static final String GOOGLE_ADMOB_INTERSTITIAL_INTER_B = "YOUR_ADMOB_INTERSTITIAL_B_AD_UNIT_ID";
    public static final String GOOGLE_ADMOB_INTERSTITIAL_INTER_C = "YOUR_ADMOB_INTERSTITIAL_C_AD_UNIT_ID";
    public static final String GOOGLE_ADMOB_INTERSTITIAL_INTER_D = "YOUR_ADMOB_INTERSTITIAL_D_AD_UNIT_ID";

    public static final String GOOGLE_TRACKING_ID = "YOUR_GOOGLE_TRACKING_ID";
    public static final String FLURRY_KEY = "YOUR_FLURRY_KEY";

    public static final String AVIARY_API_KEY_SECRET = "YOUR_AVIARY_API_KEY_SECRET";

    public static final String FACEBOOK_APP_ID = "YOUR_FACEBOOK_APP_ID";
    public static final String FACEBOOK_APP_INTERSTITIAL_ID = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID";
    public static final String FACEBOOK_APP_INTERSTITIAL_ID_2 = "YOUR_FACEBOOK_INTERSTITIAL_PLACEMENT_ID_2";
    public static final String FACEBOOK_APP_BANNER_ID = "YOUR_FACEBOOK_BANNER_PLACEMENT_ID";

    public static final String INMOBI_APP_INTERSTITIAL_ID = "YOUR_INMOBI_INTERSTITIAL_ID";
    public static final String INMOBI_APP_INTERSTITIAL_ID_2 = "YOUR_INMOBI_INTERSTITIAL_ID_2";
    public static final String INMOBI_APP_BANNER_ID = "YOUR_INMOBI_BANNER_ID";

}
