/*
 * Name strings mapped to seven constants. Each hyphenated JSON value, such as "shape-arc", becomes
 * an underscore constant, such as SHAPE_ARC, and toValue reverses this for output.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum PurpleName {
    ANCHOR, LABEL, SHAPE, SHAPE_ARC, SHAPE_TICK0, SHAPE_TICK1, SHAPE_TRIANGLE;

    @JsonValue
    public String toValue() {
        switch (this) {
            case ANCHOR: return "anchor";
            case LABEL: return "label";
            case SHAPE: return "shape";
            case SHAPE_ARC: return "shape-arc";
            // The digit suffix stays attached: SHAPE_TICK0 is written "shape-tick0", with no
            // separator before the 0.
            case SHAPE_TICK0: return "shape-tick0";
            case SHAPE_TICK1: return "shape-tick1";
            case SHAPE_TRIANGLE: return "shape-triangle";
        }
        return null;
    }

    @JsonCreator
    public static PurpleName forValue(String value) throws IOException {
        if (value.equals("anchor")) return ANCHOR;
        if (value.equals("label")) return LABEL;
        if (value.equals("shape")) return SHAPE;
        if (value.equals("shape-arc")) return SHAPE_ARC;
        if (value.equals("shape-tick0")) return SHAPE_TICK0;
        if (value.equals("shape-tick1")) return SHAPE_TICK1;
        if (value.equals("shape-triangle")) return SHAPE_TRIANGLE;
        // Matching is exact, so "Shape-Arc" or "shape_arc" fall through to this IOException.
        throw new IOException("Cannot deserialize PurpleName");
    }
}
