package com.misarex.turkey_sounds;

public final class BuildConfig {
  public final static boolean DEBUG = Boolean.parseBoolean("false");
}
