package com.elnotia.nockonfesjonalowv4;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
