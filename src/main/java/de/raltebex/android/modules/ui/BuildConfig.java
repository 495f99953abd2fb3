package de.raltebex.android.modules.ui;

public final class BuildConfig {
    public static final boolean DEBUG = Boolean.parseBoolean("true");
    public static final String APPLICATION_ID = "de.raltebex.android.modules.ui";
    public static final String BUILD_TYPE = "debug";
    public static final String FLAVOR = "";
    public static final int VERSION_CODE = 16;
    public static final String VERSION_NAME = "0.1";
    public static final String GIT_SHA = "6a38b06";
}
