/*
 * Two accepted expression strings, compared exactly: "{surface}" becomes SURFACE, and any string
 * other than the two listed throws IOException. DrawingsDetail stores textExpr as a String, not as
 * this enum.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum TextExpr {
    EMPTY, SURFACE;

    @JsonValue
    public String toValue() {
        switch (this) {
            case EMPTY: return "";
            case SURFACE: return "{surface}";
        }
        return null;
    }

    @JsonCreator
    public static TextExpr forValue(String value) throws IOException {
        if (value.equals("")) return EMPTY;
        if (value.equals("{surface}")) return SURFACE;
        throw new IOException("Cannot deserialize TextExpr");
    }
}
