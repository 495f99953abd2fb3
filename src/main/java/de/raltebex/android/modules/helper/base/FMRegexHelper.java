package de.raltebex.android.modules.helper.base;

/**
 * A collection of regular expressions (as Strings), to define the correct syntax for specific fields.
 */
public final class FMRegexHelper {

    private FMRegexHelper(){/*private constructor. Static helper*/}

    public static final String REGEX_STREET_AND_NUMBER = "[\\w \\.\\-\\+/]+[\\d]+[\\w \\.\\-\\+/]*";

    public static final String REGEX_EMAIL = "[[\\w&&[^_]][\\+\\.\\-]]+@[[\\w&&[^_]][\\.\\-]]+";

    /**
     * Exactly five digits; use it with matches(), as find() would also accept longer runs of
     * digits.
     */
    public static final String REGEX_ZIP = "[\\d]{5}";

}
