package com.BelviDor;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
