/*
 * Class names allowed at the TentacledChild leaf level: "Tag" maps to TAG and "Text" maps to TEXT.
 * forValue throws IOException for any other string, so an unknown leaf type fails deserialization.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum PurpleClassName {
    TAG, TEXT;

    @JsonValue
    public String toValue() {
        switch (this) {
            case TAG: return "Tag";
            case TEXT: return "Text";
        }
        return null;
    }

    @JsonCreator
    public static PurpleClassName forValue(String value) throws IOException {
        if (value.equals("Tag")) return TAG;
        if (value.equals("Text")) return TEXT;
        throw new IOException("Cannot deserialize PurpleClassName");
    }
}
