/*
 * String constants naming the fields of MRTExample, each value matching a declared field name such
 * as exampleLabel or defaultImageIndex. The nested classes give dotted paths through its two
 * links, the exampleGroup link and the exampleImages list. Each path is the link name, a dot and a
 * field of the linked object. Renaming a field in these models requires renaming the matching
 * constant here.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTExampleFields {
    public static final String BE_ID = "beId";
    public static final String EXAMPLE_LABEL = "exampleLabel";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String ORDER_INDEX = "orderIndex";
    /**
     * Names the field that holds an index into the images sorted by orderIndex.
     */
    public static final String DEFAULT_IMAGE_INDEX = "defaultImageIndex";
    public static final String IS_TOMBSTONED = "isTombstoned";

    /**
     * Paths through the example's group link; $ is the bare link name exampleGroup.
     */
    public static final class EXAMPLE_GROUP {
        public static final String $ = "exampleGroup";
        public static final String BE_ID = "exampleGroup.beId";
        public static final String REFERENCE_KEY = "exampleGroup.referenceKey";
        public static final String TITLE = "exampleGroup.title";
        public static final String TEXT = "exampleGroup.text";
        public static final String REFERENCE_LABEL = "exampleGroup.referenceLabel";
        public static final String CREATED_AT = "exampleGroup.createdAt";
        public static final String UPDATED_AT = "exampleGroup.updatedAt";
        public static final String ORDER_INDEX = "exampleGroup.orderIndex";
        public static final String IS_TOMBSTONED = "exampleGroup.isTombstoned";
        public static final String ARTICLE = "exampleGroup.article";
        public static final String IS_OPTIONAL = "exampleGroup.isOptional";
        /**
         * The group's list of examples, which MRTExample.deserializeAndUpdate appends to.
         */
        public static final String EXAMPLES = "exampleGroup.examples";
    }

    /**
     * Paths through the exampleImages list; each entry after $ reaches one field of a linked
     * example image.
     */
    public static final class EXAMPLE_IMAGES {
        public static final String $ = "exampleImages";
        public static final String BE_ID = "exampleImages.beId";
        public static final String CREATED_AT = "exampleImages.createdAt";
        public static final String UPDATED_AT = "exampleImages.updatedAt";
        public static final String ORDER_INDEX = "exampleImages.orderIndex";
        public static final String IS_TOMBSTONED = "exampleImages.isTombstoned";
        /**
         * Points from each image back to its example, the reverse of the exampleImages list.
         */
        public static final String EXAMPLE = "exampleImages.example";
        public static final String IMAGE = "exampleImages.image";
    }
}
