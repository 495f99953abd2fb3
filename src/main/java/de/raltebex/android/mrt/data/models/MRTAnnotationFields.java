/*
 * Holds string constants that name the persisted fields of an annotation model, for use where
 * queries take a field name as a string. The top-level constants are the annotation's own field
 * names. The nested ARTICLE class holds paths through the article link, each prefixed with
 * "article.", so a query can filter annotations by a property of their linked article.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTAnnotationFields {

    public static final String CREATION_DATE = "creationDate";
    public static final String ARTICLE_ID = "articleId";
    public static final String IS_DIRTY = "isDirty";
    public static final String BE_ID = "beId";
    public static final String CREATED_AT = "createdAt";
    public static final String IS_TOMBSTONED = "isTombstoned";
    public static final String TEXT = "text";
    public static final String TITLE = "title";
    public static final String TYPE = "type";
    public static final String UPDATED_AT = "updatedAt";

    /**
     * Each value is the link name joined to a field of the linked record. The $ constant is the
     * link field itself, for when the whole link is meant rather than one of its fields.
     */
    public static final class ARTICLE {
        public static final String $ = "article";
        public static final String ANNOTATIONS = "article.annotations";
        public static final String ARTICLE_GROUP = "article.articleGroup";
        public static final String ARTICLE_PARAGRAPHS = "article.articleParagraphs";
        public static final String BE_ID = "article.beId";
        public static final String CREATED_AT = "article.createdAt";
        public static final String EXAMPLE_GROUPS = "article.exampleGroups";
        public static final String HIGHLIGHT_AS_UNREAD = "article.highlightAsUnread";
        public static final String IS_PUBLISHED = "article.isPublished";
        public static final String IS_READ = "article.isRead";
        public static final String IS_TOMBSTONED = "article.isTombstoned";
        public static final String ORDER_INDEX = "article.orderIndex";
        public static final String REFERENCE_KEY = "article.referenceKey";
        public static final String REFERENCE_LABEL = "article.referenceLabel";
        public static final String TITLE = "article.title";
        public static final String UPDATED_AT = "article.updatedAt";
    }
}
