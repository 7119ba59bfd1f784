package com.bravonex.photocollage;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
