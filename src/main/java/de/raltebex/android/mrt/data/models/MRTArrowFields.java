/*
 * Holds string names of the arrow model's persisted fields for string-based queries, matching its
 * Java field names. The nested ARROW_GROUP class gives dotted paths through the arrowGroup link.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTArrowFields {

    public static final String BE_ID = "beId";
    public static final String X = "x";
    public static final String Y = "y";
    public static final String DEGREE = "degree";
    public static final String IS_TOMBSTONED = "isTombstoned";

    /**
     * Each value is "arrowGroup." plus a field of the linked group; for example, ARROW_GROUP.TITLE
     * lets arrows be filtered by their group's title. The $ constant names the link itself, with
     * no field after it.
     */
    public static final class ARROW_GROUP {
        public static final String $ = "arrowGroup";
        public static final String ARROWS = "arrowGroup.arrows";
        public static final String BE_ID = "arrowGroup.beId";
        public static final String COLOR = "arrowGroup.color";
        public static final String COLOR_ENUM = "arrowGroup.colorEnum";
        public static final String COLOR_ENUM_LABEL = "arrowGroup.colorEnumLabel";
        public static final String CREATED_AT = "arrowGroup.createdAt";
        public static final String IMAGE = "arrowGroup.image";
        public static final String IS_TOMBSTONED = "arrowGroup.isTombstoned";
        public static final String REFERENCE_KEY = "arrowGroup.referenceKey";
        public static final String REFERENCE_LABEL = "arrowGroup.referenceLabel";
        public static final String TITLE = "arrowGroup.title";
        public static final String UPDATED_AT = "arrowGroup.updatedAt";
    }
}
