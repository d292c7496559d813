package com.android.agemonitor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
