/*
 * Shape kinds allowed as className at the FluffyChild level. toValue gives the JSON string for
 * each constant, and forValue matches a string back to its constant.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum FluffyClassName {
    ARC, CIRCLE, ELLIPSE, LABEL, LINE, RECT, REGULAR_POLYGON;

    @JsonValue
    public String toValue() {
        switch (this) {
            case ARC: return "Arc";
            case CIRCLE: return "Circle";
            case ELLIPSE: return "Ellipse";
            case LABEL: return "Label";
            case LINE: return "Line";
            case RECT: return "Rect";
            // REGULAR_POLYGON is written as the single camel-case word "RegularPolygon".
            case REGULAR_POLYGON: return "RegularPolygon";
        }
        // No constant reaches this line, because the switch returns for each of the seven; it
        // exists only to satisfy the compiler.
        return null;
    }

    @JsonCreator
    public static FluffyClassName forValue(String value) throws IOException {
        if (value.equals("Arc")) return ARC;
        if (value.equals("Circle")) return CIRCLE;
        if (value.equals("Ellipse")) return ELLIPSE;
        if (value.equals("Label")) return LABEL;
        if (value.equals("Line")) return LINE;
        if (value.equals("Rect")) return RECT;
        if (value.equals("RegularPolygon")) return REGULAR_POLYGON;
        // An unmatched string, such as lower-case "rect", fails deserialization here.
        throw new IOException("Cannot deserialize FluffyClassName");
    }
}
