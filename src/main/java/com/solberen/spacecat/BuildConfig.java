package com.solberen.spacecat;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
