/*
 * String constants naming the fields of the article paragraph model, so a field can be referred to
 * without spelling its name by hand. Each value must match a Java field name exactly, so renaming
 * a field means updating its constant here too. The nested classes give dotted paths that follow a
 * link field and then a field of the linked object.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTArticleParagraphFields {
    public static final String BE_ID = "beId";
    public static final String TEXT = "text";
    public static final String REFERENCE_KEY = "referenceKey";
    public static final String REFERENCE_LABEL = "referenceLabel";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String ORDER_INDEX = "orderIndex";
    public static final String TYPE = "type";
    public static final String IS_TOMBSTONED = "isTombstoned";

    /**
     * Paths through the paragraph's article link: each value is the link name "article", a dot,
     * then a field of the article.
     */
    public static final class ARTICLE {
        /**
         * $ holds the bare link field name itself, for use where the link rather than a field
         * behind it is meant.
         */
        public static final String $ = "article";
        public static final String BE_ID = "article.beId";
        public static final String TITLE = "article.title";
        public static final String REFERENCE_KEY = "article.referenceKey";
        public static final String REFERENCE_LABEL = "article.referenceLabel";
        public static final String CREATED_AT = "article.createdAt";
        public static final String UPDATED_AT = "article.updatedAt";
        public static final String ORDER_INDEX = "article.orderIndex";
        public static final String IS_TOMBSTONED = "article.isTombstoned";
        public static final String ARTICLE_GROUP = "article.articleGroup";
        public static final String IS_PUBLISHED = "article.isPublished";
        public static final String ARTICLE_PARAGRAPHS = "article.articleParagraphs";
        public static final String ANNOTATIONS = "article.annotations";
        public static final String EXAMPLE_GROUPS = "article.exampleGroups";
        public static final String HIGHLIGHT_AS_UNREAD = "article.highlightAsUnread";
        public static final String IS_READ = "article.isRead";
    }

    /**
     * Paths through the paragraph's image list. The names after the dot match the fields declared
     * in MRTArticleParagraphImage, including its back link articleParagraph.
     */
    public static final class ARTICLE_PARAGRAPH_IMAGES {
        /**
         * The bare name of the list field; the BE_ID to ARTICLE_PARAGRAPH entries below extend it
         * with one field each.
         */
        public static final String $ = "articleParagraphImages";
        public static final String BE_ID = "articleParagraphImages.beId";
        public static final String CREATED_AT = "articleParagraphImages.createdAt";
        public static final String UPDATED_AT = "articleParagraphImages.updatedAt";
        public static final String ORDER_INDEX = "articleParagraphImages.orderIndex";
        public static final String IS_TOMBSTONED = "articleParagraphImages.isTombstoned";
        public static final String IMAGE = "articleParagraphImages.image";
        public static final String ARTICLE_PARAGRAPH = "articleParagraphImages.articleParagraph";
    }
}
