/*
 * Checks that FMEditText picks its typeface from the XML attributes it is built with, under
 * Robolectric with a plain Application. Each test builds new edit texts from a Robolectric
 * attribute set. It then compares the font family name held by the Typeface's shadow with the
 * expected font asset path.
 */
package de.raltebex.android.modules.ui;

import android.graphics.Typeface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FMEditTextTest {

    @Test
    public void eachTextStylePicksItsFont() {
        String[] styles = {"normal", "bold", "italic", "bold|italic"};
        // The two arrays are parallel: styles[i] must yield the file named by fonts[i], so the
        // combined flag "bold|italic" maps to the BoldItalic file.
        String[] fonts = {"Roman", "Bold", "Italic", "BoldItalic"};
        for (int i = 0; i < styles.length; i++) {
            // Each style gets its own FMEditText, so a typeface chosen for one style cannot carry
            // over to the next.
            FMEditText editText = new FMEditText(RuntimeEnvironment.getApplication(),
                    Robolectric.buildAttributeSet().addAttribute(android.R.attr.textStyle, styles[i]).build());
            Typeface typeface = editText.getTypeface();
            assertEquals("fonts/FrutigerLTStd-" + fonts[i] + ".otf",
                    shadowOf(typeface).getFontDescription().getFamilyName());
        }
    }

    @Test
    public void fieldsOtherThanHiddenPasswordsGetTheFont() {
        // None of these input types hides its text, so each must get the regular Roman font.
        for (String inputType : new String[]{"textUri", "textPostalAddress", "textVisiblePassword", "textWebEmailAddress"}) {
            FMEditText editText = new FMEditText(RuntimeEnvironment.getApplication(),
                    Robolectric.buildAttributeSet().addAttribute(android.R.attr.inputType, inputType).build());
            // The input type doubles as the assertion message, so a failure names the type that
            // broke.
            assertEquals(inputType, "fonts/FrutigerLTStd-Roman.otf",
                    shadowOf(editText.getTypeface()).getFontDescription().getFamilyName());
        }
    }
}
