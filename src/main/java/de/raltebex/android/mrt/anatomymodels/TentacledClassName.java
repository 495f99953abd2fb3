/*
 * Single-constant enum used as className by DrawingsChild and PurpleChild. Only "Group"
 * deserializes, so any other class name at those two levels makes forValue throw IOException.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonValue;

import java.io.IOException;

public enum TentacledClassName {
    GROUP;

    @JsonValue
    public String toValue() {
        switch (this) {
            case GROUP: return "Group";
        }
        return null;
    }

    @JsonCreator
    public static TentacledClassName forValue(String value) throws IOException {
        if (value.equals("Group")) return GROUP;
        throw new IOException("Cannot deserialize TentacledClassName");
    }
}
