package de.raltebex.android.modules.ui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputType;
import android.util.AttributeSet;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import timber.log.Timber;

/**
 * Custom EditText widget with the ability to apply custom or default typefaces.
 * <p/>
 */
@SuppressWarnings({"UnusedConstant", "unused"})
public class FMEditText extends AppCompatEditText {

    /**
     * Default font style
     */
    public static final int FONT_STYLE_ROMAN = 0;

    /**
     * Bold font style
     */
    public static final int FONT_STYLE_BOLD = 1;

    /**
     * Italic font style
     */
    public static final int FONT_STYLE_ITALIC = 2;

    /**
     * Bold italic font style
     */
    public static final int FONT_STYLE_BOLD_ITALIC = 3;

    /**
     * Maximum amount of styles for which typefaces are available.
     */
    private static final int MAX_COUNT_STYLES = 4;

    // Password classes and variations matched in updateTypeFace; these keep the platform typeface.
    private static final int[] INPUT_TYPES_INVISIBLE_PASSWORD =
            {InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_VARIATION_PASSWORD,
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD,
                    InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_WEB_PASSWORD};

    /**
     * Style which was active when the last instance of this class applied a typeface
     *
     * @see #setTypeface(Typeface, int)
     */
    private static int lastStyle;

    /**
     * Paths of default font assets.
     */
    private static String[] sFontAssets = {"fonts/FrutigerLTStd-Roman.otf",
            "fonts/FrutigerLTStd-Bold.otf",
            "fonts/FrutigerLTStd-Italic.otf",
            "fonts/FrutigerLTStd-BoldItalic.otf"};
    /**
     * Default typefaces
     */
    private static Typeface[] sTypefaces;
    /**
     * Option to reuse or customize which styles are available in this instance
     */
    private Typeface[] mCustomTypefaces;
    /**
     * While true, calls to {@link #setTypeface(Typeface, int)} don't change the stored style.
     * It is only false while {@link #setTextAppearance(Context, int)} or
     * {@link #setTextAppearance(int)} is running.
     */
    private boolean suppressSetTypefaceCall = true;
    /**
     * Font styles will be stored as {@link FontStyle} and used as indexes to select the correct
     * lists of fonts.
     *
     * @see FontStyle
     * @see #getFontStyle()
     * @see #setFontStyle(int)
     */
    @SuppressWarnings("WeakerAccess")
    @FontStyle
    private int mFontStyle = FONT_STYLE_ROMAN;

    /**
     * Constructs a new instance without style.
     *
     * @param context the context of the application
     */
    public FMEditText(Context context) {
        // Field initializers run only after the super constructor, so setTypeface calls made there
        // see suppressSetTypefaceCall false and write lastStyle.
        super(context);
        // Defaults are loaded before updateTypeFace so it finds them.
        setupDefaultTypefaces(context);
        updateTypeFace();
    }

    /**
     * Constructs a new instance from {@link AttributeSet}.
     *
     * @param context the context of the application
     * @param attrs   {@link AttributeSet}
     */
    public FMEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setupDefaultTypefaces(context);
        setupFontStyle(attrs, context);
        updateTypeFace();
    }

    /**
     * Constructs from {@link AttributeSet} and a style set.
     *
     * @param context      the context of the application
     * @param attrs        {@link AttributeSet}
     * @param defStyleAttr attribute style
     */
    public FMEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setupDefaultTypefaces(context);
        setupFontStyle(attrs, context);
        updateTypeFace();
    }

    /**
     * Creates default typefaces. If static field {@link #sTypefaces} was already set,
     * this method won't do anything.
     *
     * @param context the context of the application
     */
    private static void setupDefaultTypefaces(Context context) {
        // Loaded once per process from the first context's assets; later calls reuse the array.
        if (sTypefaces == null) {
            // Fill array with default typefaces
            Typeface[] temp = new Typeface[sFontAssets.length];
            // The array is published only after every slot is filled, so sTypefaces is never seen
            // half loaded.
            for (int i = 0; i < temp.length; i++) {
                if (temp[i] == null) {
                    temp[i] = Typeface.createFromAsset(context.getAssets(), sFontAssets[(i)]);
                }
            }

            // Don't do this inside the for-loop!
            sTypefaces = temp;
        }
    }

    /**
     * Retrieves attribute style from {@link AttributeSet} and sets mFontStyle.
     *
     * @param attrs   {@link AttributeSet}
     * @param context the context of the application
     */
    private void setupFontStyle(@Nullable AttributeSet attrs, Context context) {
        // Start from the style shared through lastStyle; an explicit textStyle attribute overrides
        // it.
        setupFontStyle();

        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.textStyle});
            // -1 means the attribute is absent.
            int textStyle = ta.getInt(0, -1);
            ta.recycle();

            mFontStyle = textStyle < 0 ? mFontStyle : textStyle;
        }
    }

    private void setupFontStyle() {
        // lastStyle is -1 when setTypeface received an out-of-range style, which falls back to
        // roman.
        mFontStyle = lastStyle >= 0 ? lastStyle : FONT_STYLE_ROMAN;
    }

    @Override
    public void setTextAppearance(@NonNull Context context, int resid) {
        // Opens a window in which the setTypeface call made while applying the appearance records
        // its style.
        suppressSetTypefaceCall = false;
        super.setTextAppearance(context, resid);
        suppressSetTypefaceCall = true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void setTextAppearance(int resid) {
        suppressSetTypefaceCall = false;
        super.setTextAppearance(resid);
        suppressSetTypefaceCall = true;
    }

    /**
     * Temporarily saves the current style for later usages.
     *
     * @param tf    not used
     * @param style the style to remember
     */
    @Override
    public void setTypeface(Typeface tf, int style) {
        if (!suppressSetTypefaceCall) {
            // Negative styles and styles above MAX_COUNT_STYLES are stored as -1; lastStyle is
            // static, so later instances start from it.
            lastStyle = style < 0 || style > MAX_COUNT_STYLES ? -1 : style;
            setupFontStyle();
        }
        // Runs on every call, so tf is never passed on; the typeface always comes from mFontStyle
        // or stays unchanged for passwords.
        updateTypeFace();
    }

    public void updateTypeFace() {
        // check if the InputType is a number password, text password or web password
        // and keep the default typeface in that case
        int inputType = super.getInputType();
        boolean isInvisiblePassword = false;
        for (int inputTypeInvisible : INPUT_TYPES_INVISIBLE_PASSWORD) {
            // Class and variation must both be equal for a match.
            if ((inputType & (InputType.TYPE_MASK_CLASS | InputType.TYPE_MASK_VARIATION)) == inputTypeInvisible) {
                isInvisiblePassword = true;
            }
        }

        // if current InputType is no password type
        if (!isInvisiblePassword) {

            // use custom Typefaces if available
            if (mCustomTypefaces != null && mCustomTypefaces.length > 0) {
                // With fewer typefaces than the style index, the first typeface is used and
                // TextView applies the style to it; two fonts and style 3 give index 0 with style
                // 3.
                if (mCustomTypefaces.length > mFontStyle) {
                    super.setTypeface(mCustomTypefaces[mFontStyle]);
                } else {
                    super.setTypeface(mCustomTypefaces[0], mFontStyle);
                }
            // use default Typefaces if available
            } else if (sTypefaces != null && sTypefaces.length > 0) {
                if (sTypefaces.length > mFontStyle) {
                    super.setTypeface(sTypefaces[mFontStyle]);
                } else {
                    super.setTypeface(sTypefaces[0], mFontStyle);
                }
            }
        }
    }

    /**
     * Returns the font style of this text view.
     *
     * @return the font style
     * @see #setFontStyle(int)
     */
    @SuppressWarnings("WeakerAccess")
    @FontStyle
    public int getFontStyle() {
        return mFontStyle;
    }

    /**
     * Sets the font style for this text view.
     *
     * @param fontStyle the value of the font style
     * @see #getFontStyle()
     */
    @SuppressWarnings("WeakerAccess")
    public void setFontStyle(@FontStyle int fontStyle) {
        mFontStyle = fontStyle;
        updateTypeFace();
    }

    /**
     * Sets custom fonts. Can be used to customize fonts per instance.
     * Fonts should be provided in order of {@link FontStyle}. If null is provided, default fonts will be used again.
     * The provided font order will be matched on the font style ints.
     *
     * @param context          valid Context if customFontAssets is not null
     * @param customFontAssets one String per font style, relative path to assets starting with assets sub-directory
     *                         and requires filename extension
     * @see #setDefaultFontAssets(Context, String[])
     * @see #getDefaultFontAssets()
     */
    @SuppressWarnings("WeakerAccess")
    public void setCustomFontAssets(@Nullable Context context, @Nullable String[] customFontAssets) {
        if (customFontAssets != null) {
            if (customFontAssets.length > 0) {
                if (context == null) {
                    Timber.w("@param context must not be null if customFontAssets is not empty. Nothing changed.");
                } else {
                    // Replaces the defaults for this instance only; the count may differ from
                    // four.
                    mCustomTypefaces = new Typeface[customFontAssets.length];
                    for (int i = 0; i < customFontAssets.length; i++) {
                        mCustomTypefaces[i] = Typeface.createFromAsset(context.getAssets(), customFontAssets[i]);
                    }
                    updateTypeFace();
                }
            } else {
                Timber.w("The provided custom font assets were empty. Continue using default fonts.");
            }
        } else {
            mCustomTypefaces = null;
            updateTypeFace();
        }
    }

    /**
     * Gets the current default font assets.
     *
     * @return the current default font assets
     * @see #setDefaultFontAssets(Context, String[])
     */
    public static String[] getDefaultFontAssets() {
        // Returns a copy so callers cannot alter the shared paths.
        String[] fontAssets = new String[sFontAssets.length];
        System.arraycopy(sFontAssets, 0, fontAssets, 0, sFontAssets.length);
        return fontAssets;
    }

    /**
     * Sets the default font assets for all {@link FMEditText} objects which don't customize the
     * fonts ({@link #setCustomFontAssets(Context, String[])}). The provided font order will be
     * matched on the font style ints.
     *
     * @param context           valid Context
     * @param defaultFontAssets one String per font style, relative path to assets starting with assets sub-directory
     *                          and requires filename extension
     * @see #getDefaultFontAssets()
     */
    public static void setDefaultFontAssets(Context context, String[] defaultFontAssets) {
        if (defaultFontAssets != null && defaultFontAssets.length > 0) {
            sFontAssets = new String[defaultFontAssets.length];
            // Copies the caller's array so later changes to it have no effect.
            System.arraycopy(defaultFontAssets, 0, sFontAssets, 0, sFontAssets.length);

            // setup defaults
            sTypefaces = null;
            // Existing instances keep their typeface until their updateTypeFace runs again.
            setupDefaultTypefaces(context);
            sTypefaces = new Typeface[sFontAssets.length];
            for (int i = 0; i < sFontAssets.length; i++) {
                sTypefaces[i] = Typeface.createFromAsset(context.getAssets(), sFontAssets[i]);
            }
        } else {
            Timber.w("The provided default font assets were empty. Keeping old Font.");
        }
    }

    /**
     * Controls possible styles using annotation
     */
    @SuppressWarnings("UnusedAnnotation")
    @IntDef({FONT_STYLE_ROMAN, FONT_STYLE_BOLD, FONT_STYLE_ITALIC, FONT_STYLE_BOLD_ITALIC})
    @Retention(RetentionPolicy.SOURCE)
    public @interface FontStyle {
    }
}
