package com.elnerex.sy4399.qh;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
