/*
 * Single-constant enum for a font family: VERDANA reads and writes as "Verdana". forValue rejects
 * any other string, including a different letter case, with an IOException.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum FontFamily {
    VERDANA;

    @JsonValue
    public String toValue() {
        switch (this) {
            case VERDANA: return "Verdana";
        }
        return null;
    }

    @JsonCreator
    public static FontFamily forValue(String value) throws IOException {
        if (value.equals("Verdana")) return VERDANA;
        throw new IOException("Cannot deserialize FontFamily");
    }
}
