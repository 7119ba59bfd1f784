package com.bravonex.common.admob.facebook;

/**
 * Declares no fields or methods, so instances carry no state.
 */
public class FacebookAdmobCustomEventBanner {
}
