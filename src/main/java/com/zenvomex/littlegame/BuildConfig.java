package com.zenvomex.littlegame;

public final class BuildConfig {
  public static final boolean DEBUG = true;
}
