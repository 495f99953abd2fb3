/*
 * String constants naming the fields of MRTArticleParagraphImage, matching its declared field
 * names beId, createdAt, updatedAt, orderIndex and isTombstoned. The nested classes give dotted
 * paths through its two link fields, image and articleParagraph, each value being the link name, a
 * dot and a field of the linked object. A renamed field in either model must be renamed here too.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTArticleParagraphImageFields {
    public static final String BE_ID = "beId";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String ORDER_INDEX = "orderIndex";
    public static final String IS_TOMBSTONED = "isTombstoned";

    /**
     * Paths through the image link; $ is the bare link name and the others each reach one field of
     * the linked image.
     */
    public static final class IMAGE {
        public static final String $ = "image";
        public static final String BE_ID = "image.beId";
        public static final String CREATED_AT = "image.createdAt";
        public static final String UPDATED_AT = "image.updatedAt";
        public static final String IS_TOMBSTONED = "image.isTombstoned";
        public static final String LOCAL_PATH = "image.localPath";
        public static final String REMOTE_PATH = "image.remotePath";
        public static final String ORIGINAL_WIDTH = "image.originalWidth";
        public static final String ORIGINAL_HEIGHT = "image.originalHeight";
        public static final String ARROW_GROUPS = "image.arrowGroups";
    }

    /**
     * Paths through the articleParagraph link. They mirror the top-level names in
     * MRTArticleParagraphFields, each with an "articleParagraph." prefix.
     */
    public static final class ARTICLE_PARAGRAPH {
        public static final String $ = "articleParagraph";
        public static final String BE_ID = "articleParagraph.beId";
        public static final String TEXT = "articleParagraph.text";
        public static final String REFERENCE_KEY = "articleParagraph.referenceKey";
        public static final String REFERENCE_LABEL = "articleParagraph.referenceLabel";
        public static final String CREATED_AT = "articleParagraph.createdAt";
        public static final String UPDATED_AT = "articleParagraph.updatedAt";
        public static final String ORDER_INDEX = "articleParagraph.orderIndex";
        public static final String TYPE = "articleParagraph.type";
        public static final String IS_TOMBSTONED = "articleParagraph.isTombstoned";
        public static final String ARTICLE = "articleParagraph.article";
        /**
         * Points back to the paragraph's image list, which deserializeAndUpdate in
         * MRTArticleParagraphImage appends to.
         */
        public static final String ARTICLE_PARAGRAPH_IMAGES = "articleParagraph.articleParagraphImages";
    }
}
