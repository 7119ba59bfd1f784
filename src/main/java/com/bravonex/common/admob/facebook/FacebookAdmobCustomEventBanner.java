/*
 * Declares an empty class that holds no state and defines no behavior.
 */
package com.bravonex.common.admob.facebook;

public class FacebookAdmobCustomEventBanner {
}
