/*
 * Holds the permission name string constant declared for the app.
 */
package com.bravonex.photocollage;

public final class Manifest {
  public static final class permission {
    public static final String FLASHLIGHT="android.permission.FLASHLIGHT";
  }
}
