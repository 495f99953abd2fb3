/*
 * Fixed set of fill colour strings, mapped to constants both ways through Jackson. toValue
 * supplies the written form, and forValue maps a read string back by exact, case-sensitive
 * comparison.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum Fill {
    FFFF80, RGBA_10010010007;

    @JsonValue
    public String toValue() {
        switch (this) {
            case FFFF80: return "#ffff80";
            case RGBA_10010010007: return "rgba(100,100,100,0.7";
        }
        return null;
    }

    @JsonCreator
    public static Fill forValue(String value) throws IOException {
        if (value.equals("#ffff80")) return FFFF80;
        if (value.equals("rgba(100,100,100,0.7")) return RGBA_10010010007;
        // Any other string stops deserialization with this IOException. A null argument throws
        // NullPointerException from equals instead.
        throw new IOException("Cannot deserialize Fill");
    }
}
