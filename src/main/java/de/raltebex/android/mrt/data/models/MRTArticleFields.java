/*
 * Collects Realm field names for MRTArticle as string constants so queries need not spell them
 * out. The top-level constants match the eleven scalar fields of MRTArticle; each nested class
 * names one link field in its $ constant and builds dotted paths from it, such as
 * annotations.type, for queries that reach into the linked objects.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTArticleFields {

    /**
     * Each value must equal the Java field name in MRTArticle exactly; a rename there without a
     * change here surfaces only when a query using the old name runs.
     */
    public static final String BE_ID = "beId";
    public static final String REFERENCE_KEY = "referenceKey";
    public static final String REFERENCE_LABEL = "referenceLabel";
    public static final String TITLE = "title";
    public static final String CREATED_AT = "createdAt";
    public static final String UPDATED_AT = "updatedAt";
    public static final String ORDER_INDEX = "orderIndex";
    public static final String HIGHLIGHT_AS_UNREAD = "highlightAsUnread";
    public static final String IS_READ = "isRead";
    public static final String IS_PUBLISHED = "isPublished";
    public static final String IS_TOMBSTONED = "isTombstoned";


    /**
     * Paths into the annotations list; a condition on such a path matches an article when at least
     * one linked annotation satisfies it.
     */
    public static final class ANNOTATIONS {

        /**
         * $ is the link field itself; every other constant here appends a dot and a target field
         * name, so changing $ moves them all.
         */
        public static final String $ = "annotations";
        public static final String BE_ID = $ + ".beId";
        public static final String ARTICLE = $ + ".article";
        public static final String ARTICLE_ID = $ + ".articleId";
        public static final String TYPE = $ + ".type";
        public static final String TEXT = $ + ".text";
        public static final String TITLE = $ + ".title";
        public static final String CREATED_AT = $ + ".createdAt";
        public static final String UPDATED_AT = $ + ".updatedAt";
        public static final String CREATION_DATE = $ + ".creationDate";
        /**
         * Combining this with TYPE on an article query mirrors getAnnotationsQuery, but searches
         * across articles instead of within one article's list.
         */
        public static final String IS_TOMBSTONED = $ + ".isTombstoned";
        public static final String IS_DIRTY = $ + ".isDirty";

    }


    /**
     * Paths through the single articleGroup link, which follows one object that may be null rather
     * than a list.
     */
    public static final class ARTICLE_GROUP {

        public static final String $ = "articleGroup";
        public static final String BE_ID = $ + ".beId";
        public static final String REFERENCE_KEY = $ + ".referenceKey";
        public static final String REFERENCE_LABEL = $ + ".referenceLabel";
        public static final String TEXT = $ + ".text";
        public static final String TITLE = $ + ".title";
        public static final String CREATED_AT = $ + ".createdAt";
        public static final String PARENT_GROUP = $ + ".parentGroup";
        public static final String ARTICLES = $ + ".articles";
        public static final String CHILD_GROUPS = $ + ".childGroups";
        public static final String UPDATED_AT = $ + ".updatedAt";
        public static final String IS_TOMBSTONED = $ + ".isTombstoned";
        public static final String ORDER_INDEX = $ + ".orderIndex";
        public static final String IMAGE = $ + ".image";

    }


    /**
     * Paths into the articleParagraphs list; TYPE reaches the same type field that
     * getArticleParagraphsSorted filters on.
     */
    public static final class ARTICLE_PARAGRAPHS {

        public static final String $ = "articleParagraphs";
        public static final String BE_ID = $ + ".beId";
        public static final String TEXT = $ + ".text";
        public static final String CREATED_AT = $ + ".createdAt";
        public static final String UPDATED_AT = $ + ".updatedAt";
        public static final String ARTICLE = $ + ".article";
        public static final String ORDER_INDEX = $ + ".orderIndex";
        public static final String ARTICLE_PARAGRAPH_IMAGES = $ + ".articleParagraphImages";
        public static final String TYPE = $ + ".type";
        public static final String IS_TOMBSTONED = $ + ".isTombstoned";
        public static final String REFERENCE_KEY = $ + ".referenceKey";
        public static final String REFERENCE_LABEL = $ + ".referenceLabel";

    }


    /**
     * Paths into the exampleGroups list; IS_OPTIONAL lets a query make the optional split that
     * MRTArticle otherwise makes in memory through isOptional().
     */
    public static final class EXAMPLE_GROUPS {

        public static final String $ = "exampleGroups";
        public static final String BE_ID = $ + ".beId";
        public static final String ARTICLE = $ + ".article";
        public static final String EXAMPLES = $ + ".examples";
        public static final String TITLE = $ + ".title";
        public static final String TEXT = $ + ".text";
        public static final String IS_OPTIONAL = $ + ".isOptional";
        public static final String REFERENCE_KEY = $ + ".referenceKey";
        public static final String REFERENCE_LABEL = $ + ".referenceLabel";
        public static final String CREATED_AT = $ + ".createdAt";
        public static final String UPDATED_AT = $ + ".updatedAt";
        public static final String ORDER_INDEX = $ + ".orderIndex";
        public static final String IS_TOMBSTONED = $ + ".isTombstoned";

    }

}
