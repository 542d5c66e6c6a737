package com.gartavia.mi;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
