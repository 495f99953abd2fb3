package de.raltebex.android.mrt.helper;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

/**
 * Text helpers for search.
 */
public final class MRTStringHelper {

    private MRTStringHelper() {
    }

    /**
     * Plain text of a stored text for matching and for the search snippet: without zero width
     * spaces, placeholders, HTML tags, references such as "/art/knee_mri" and markdown markers,
     * with all white space as single spaces. Null gives "".
     */
    @NonNull
    public static String cleanUpString(@Nullable String text) {
        if (text == null) {
            return "";
        }
        return text.replace("\u200B", "")
                .replaceAll("<!(DD|MERKE)!>", "")
                .replaceAll("<[^>]*>", "")
                .replaceAll("(?i)/(lit|art|arr|cat|ex)/[a-z0-9_.-]*", "")
                .replaceAll("[*#]", "")
                .replaceAll("\\s+", " ")
                .trim();
    }
}
