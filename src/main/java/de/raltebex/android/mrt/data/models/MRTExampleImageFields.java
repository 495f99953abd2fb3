/*
 * String names of MRTExampleImage's persisted fields for Realm queries. The IMAGE and EXAMPLE
 * nested classes hold dotted paths through its two to-one links, with $ naming each link itself.
 * Each value must equal the field name exactly, because Realm matches query fields by name at
 * runtime.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTExampleImageFields {

    /**
     * The part after the dot must equal a field name of MRTImage.
     */
    public static final class IMAGE {
        public static final String $ = "image";

        public static final String BE_ID = "image.beId";
        public static final String ORIGINAL_HEIGHT = "image.originalHeight";
        public static final String ORIGINAL_WIDTH = "image.originalWidth";
        public static final String CREATED_AT = "image.createdAt";
        public static final String UPDATED_AT = "image.updatedAt";

        @SuppressWarnings("unused")
        public static final String ARROW_GROUPS = "image.arrowGroups";

        public static final String IS_TOMBSTONED = "image.isTombstoned";

        @SuppressWarnings("unused")
        public static final String LOCAL_PATH = "image.localPath";
        public static final String REMOTE_PATH = "image.remotePath";
    }

    /**
     * Paths through the to-one example link, so a condition tests the single owning example.
     */
    public static final class EXAMPLE {
        public static final String $ = "example";

        public static final String ORDER_INDEX = "example.orderIndex";
        public static final String CREATED_AT = "example.createdAt";
        public static final String UPDATED_AT = "example.updatedAt";

        public static final String EXAMPLE_LABEL = "example.exampleLabel";

        public static final String DEFAULT_IMAGE_INDEX = "example.defaultImageIndex";
        public static final String BE_ID = "example.beId";
        public static final String IS_TOMBSTONED = "example.isTombstoned";

        public static final String EXAMPLE_GROUP = "example.exampleGroup";
        public static final String EXAMPLE_IMAGES = "example.exampleImages";

    }

    /**
     * Names of the image's own scalar fields and primary key. The link fields are covered by the
     * nested $ values.
     */
    public static final String ORDER_INDEX = "orderIndex";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String BE_ID = "beId";
    public static final String IS_TOMBSTONED = "isTombstoned";

}
