/*
 * Holds string names of the arrow group model's persisted fields for string-based queries,
 * matching its Java field names. The nested classes give dotted paths through its two links, the
 * arrows list and the image.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTArrowGroupFields {

    public static final String BE_ID = "beId";
    public static final String COLOR = "color";
    public static final String COLOR_ENUM = "colorEnum";
    public static final String COLOR_ENUM_LABEL = "colorEnumLabel";
    public static final String TITLE = "title";
    public static final String REFERENCE_KEY = "referenceKey";
    public static final String REFERENCE_LABEL = "referenceLabel";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String IS_TOMBSTONED = "isTombstoned";

    /**
     * Paths through the arrows list; for example, ARROWS.BE_ID lets groups be matched by the beId
     * of an arrow they contain. The $ constant names the list itself.
     */
    public static final class ARROWS {
        public static final String $ = "arrows";
        public static final String ARROW_GROUP = "arrows.arrowGroup";
        public static final String BE_ID = "arrows.beId";
        public static final String DEGREE = "arrows.degree";
        public static final String IS_TOMBSTONED = "arrows.isTombstoned";
        public static final String X = "arrows.x";
        public static final String Y = "arrows.y";
    }

    /**
     * Paths through the image link, each prefixed with "image.". The $ constant names the link
     * itself, and the other constants reach the linked image's own fields, such as its paths,
     * sizes and tombstone flag.
     */
    public static final class IMAGE {
        public static final String $ = "image";
        public static final String ARROW_GROUPS = "image.arrowGroups";
        public static final String BE_ID = "image.beId";
        public static final String CREATED_AT = "image.createdAt";
        public static final String IS_TOMBSTONED = "image.isTombstoned";
        public static final String LOCAL_PATH = "image.localPath";
        public static final String ORIGINAL_HEIGHT = "image.originalHeight";
        public static final String ORIGINAL_WIDTH = "image.originalWidth";
        public static final String REMOTE_PATH = "image.remotePath";
        public static final String UPDATED_AT = "image.updatedAt";
    }
}
