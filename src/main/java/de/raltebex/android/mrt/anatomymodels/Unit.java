/*
 * Unit strings mapped to four constants. Some JSON forms contain non-ASCII characters, so the
 * source and the input must match them exactly, because forValue compares with equals and throws
 * IOException on any mismatch.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum Unit {
    CM, EMPTY, MM, UNIT;

    @JsonValue
    public String toValue() {
        switch (this) {
            // CM is written "cm²" with a superscript two, not "cm2".
            case CM: return "cm²";
            case EMPTY: return "";
            case MM: return "mm";
            case UNIT: return "°";
        }
        return null;
    }

    @JsonCreator
    public static Unit forValue(String value) throws IOException {
        if (value.equals("cm²")) return CM;
        if (value.equals("")) return EMPTY;
        if (value.equals("mm")) return MM;
        if (value.equals("°")) return UNIT;
        throw new IOException("Cannot deserialize Unit");
    }
}
