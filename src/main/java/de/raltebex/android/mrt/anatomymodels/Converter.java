package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.ObjectReader;

import java.io.IOException;

/**
 * Parses the drawing JSON of an anatomy drawing into IvMartel. The model classes map only part of
 * the keys, so unknown keys are ignored; an unknown enum value or malformed JSON throws
 * IOException.
 */
public class Converter {
    private static ObjectReader reader;

    public static IvMartel fromJsonString(String json) throws IOException {
        return getObjectReader().readValue(json);
    }

    private static void instantiateMapper() {
        ObjectMapper mapper = new ObjectMapper();
        mapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        reader = mapper.readerFor(IvMartel.class);
    }

    private static ObjectReader getObjectReader() {
        if (reader == null) instantiateMapper();
        return reader;
    }
}
