/*
 * Stroke colour strings: "#ffff80" maps to FFFF80 and "#999" maps to THE_999. Fill uses the same
 * "#ffff80" value, but Stroke is a separate type, so the two cannot be assigned to each other.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum Stroke {
    FFFF80, THE_999;

    @JsonValue
    public String toValue() {
        switch (this) {
            case FFFF80: return "#ffff80";
            case THE_999: return "#999";
        }
        return null;
    }

    @JsonCreator
    public static Stroke forValue(String value) throws IOException {
        if (value.equals("#ffff80")) return FFFF80;
        if (value.equals("#999")) return THE_999;
        throw new IOException("Cannot deserialize Stroke");
    }
}
