package de.raltebex.android.modules.helper.base;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StyleRes;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;

import timber.log.Timber;

/**
 * A helper for String operations like string building
 */
public final class FMStringHelper {

    private FMStringHelper() {
    }

    /* String Builder */

    /**
     * Builds style for a String text based on the given styles.
     *
     * @param context      The context which has to be used for creating styles
     * @param text         The String text to style
     * @param defaultStyle The style to be used for the text
     * @return Styled String in SpannableString
     */
    public static SpannableString buildStyledString(Context context, String text, @StyleRes int defaultStyle) {
        // An empty id array means the whole text falls back to defaultStyle.
        return buildStyledString(context, new String[]{text}, new int[0], defaultStyle);
    }

    /**
     * Builds style for a String text based on the given styles.
     *
     * @param context      The context which has to be used for creating styles
     * @param text         The String text to style
     * @param id           The id of the style to be used for styling the text
     * @param defaultStyle The style to be used if no other style is given
     * @return Styled String in SpannableString
     */
    public static SpannableString buildStyledString(Context context, String text, int id, @StyleRes int defaultStyle) {
        return buildStyledString(context, new String[]{text}, new int[]{id}, defaultStyle);
    }

    /**
     * Builds style for Strings taken by the arguments
     *
     * @param context      The context which has to be used for creating styles
     * @param texts        The Strings to style
     * @param ids          The ids of the styles to be used for styling the texts. If there are less styles
     *                     than texts, the defaultStyle will be used. If there are more styles, the additional
     *                     styles won't be used.
     * @param defaultStyle The style to be used for texts without a given style
     * @return Styled String in SpannableString
     */
    public static SpannableString buildStyledString(Context context, String[] texts, int[] ids, @StyleRes int defaultStyle) {
        // An empty array is rejected. A count mismatch is only logged, because missing ids fall
        // back to defaultStyle and extra ids are ignored.
        if (texts.length == 0) {
            throw new IllegalArgumentException("No strings were given.");
        } else if (texts.length != ids.length) {
            Timber.w("Number of strings and corresponding styles doesn't match.");
        }

        // Each span covers one part of the joined text, placed by a running offset. For the parts
        // "ab" and "cde", the ranges are 0-2 and 2-5.
        String noStyleString = TextUtils.concat(texts).toString();
        SpannableString spannableString = new SpannableString(noStyleString);

        int start = 0;
        for (int i = 0; i < texts.length; i++) {
            int id = defaultStyle;
            if (i < ids.length) { // Check array bounds before using it
                id = ids[i];
            }

            // Each text gets a fresh span object. The start offset must advance by the same length
            // that ends this span, or later spans shift.
            spannableString.setSpan(new TextAppearanceSpan(context, id), start, start + texts[i].length(), 0);
            start += texts[i].length();
        }

        return spannableString;
    }

    /* Null Handling */

    @NonNull
    public static String emptyStringIfNull(@Nullable String text) {
        // Non-null input is trimmed as well, so " a " comes back as "a", not unchanged.
        return text == null ? "" : text.trim();
    }

}
