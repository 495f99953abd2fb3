/*
 * Single-constant enum whose only JSON form is "text". forValue accepts exactly that string and
 * throws IOException for anything else, which fails the Jackson read.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum FluffyName {
    TEXT;

    @JsonValue
    public String toValue() {
        switch (this) {
            case TEXT: return "text";
        }
        return null;
    }

    @JsonCreator
    public static FluffyName forValue(String value) throws IOException {
        if (value.equals("text")) return TEXT;
        throw new IOException("Cannot deserialize FluffyName");
    }
}
