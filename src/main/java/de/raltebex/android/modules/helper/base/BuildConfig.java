package de.raltebex.android.modules.helper.base;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "de.raltebex.android.modules.helper.base";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 43;
    public static final String VERSION_NAME = "0.1";
    public static final String GIT_SHA = "cc2e1d9";
}
