package com.ralredex.simplifity;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
