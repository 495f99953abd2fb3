package de.raltebex.android.mrt.data.models;

/**
 * Field name constants for building Realm queries on MRTArticleGroup without writing the string
 * names by hand. Each value must equal the Java field name it mirrors, so renaming a field in
 * MRTArticleGroup, MRTImage or MRTArticle means changing the matching constant here; otherwise
 * queries built from it no longer match the schema. Each nested class stands for one link field.
 * Its "$" constant names the link itself, as used by getTopGroups() with isNull(PARENT_GROUP.$) to
 * find the root. Its other constants are dotted paths that query through the link. For example,
 * CHILD_GROUPS.TITLE is "childGroups.title", which selects groups where at least one child group
 * has the given title. The paths go only one level deep; a deeper path such as
 * "parentGroup.parentGroup.title" has no constant here.
 */
public final class MRTArticleGroupFields {

    /**
     * Realm equivalent for {@link MRTArticleGroup#beId}.
     */
    public static final String BE_ID = "beId";

    /**
     * Realm equivalent for {@link MRTArticleGroup#title}.
     */
    public static final String TITLE = "title";

    /**
     * Realm equivalent for {@link MRTArticleGroup#text}.
     */
    public static final String TEXT = "text";

    /**
     * Realm equivalent for {@link MRTArticleGroup#referenceKey}.
     */
    public static final String REFERENCE_KEY = "referenceKey";

    /**
     * Realm equivalent for {@link MRTArticleGroup#referenceLabel}.
     */
    public static final String REFERENCE_LABEL = "referenceLabel";

    /**
     * Realm equivalent for {@link MRTArticleGroup#createdAt}.
     */
    public static final String CREATED_AT = "createdAt";

    /**
     * Realm equivalent for {@link MRTArticleGroup#updatedAt}.
     */
    public static final String UPDATED_AT = "updatedAt";

    /**
     * Realm equivalent for {@link MRTArticleGroup#orderIndex}.
     */
    public static final String ORDER_INDEX = "orderIndex";

    /**
     * Realm equivalent for {@link MRTArticleGroup#isTombstoned}.
     */
    public static final String IS_TOMBSTONED = "isTombstoned";

    /**
     * Realm hierarchical equivalent for {@link MRTArticleGroup#parentGroup}.
     */
    public static final class PARENT_GROUP {

        /**
         * Realm equivalent for {@link MRTArticleGroup#parentGroup}.
         */
        public static final String $ = "parentGroup";

        /**
         * Realm equivalent for {@link MRTArticleGroup#beId}.
         */
        public static final String BE_ID = "parentGroup.beId";

        /**
         * Realm equivalent for {@link MRTArticleGroup#title}.
         */
        public static final String TITLE = "parentGroup.title";

        /**
         * Realm equivalent for {@link MRTArticleGroup#text}.
         */
        public static final String TEXT = "parentGroup.text";

        /**
         * Realm equivalent for {@link MRTArticleGroup#referenceKey}.
         */
        public static final String REFERENCE_KEY = "parentGroup.referenceKey";

        /**
         * Realm equivalent for {@link MRTArticleGroup#referenceLabel}.
         */
        public static final String REFERENCE_LABEL = "parentGroup.referenceLabel";

        /**
         * Realm equivalent for {@link MRTArticleGroup#createdAt}.
         */
        public static final String CREATED_AT = "parentGroup.createdAt";

        /**
         * Realm equivalent for {@link MRTArticleGroup#updatedAt}.
         */
        public static final String UPDATED_AT = "parentGroup.updatedAt";

        /**
         * Realm equivalent for {@link MRTArticleGroup#orderIndex}.
         */
        public static final String ORDER_INDEX = "parentGroup.orderIndex";

        /**
         * Realm equivalent for {@link MRTArticleGroup#isTombstoned}.
         */
        public static final String IS_TOMBSTONED = "parentGroup.isTombstoned";

        /**
         * Realm equivalent for {@link MRTArticleGroup#parentGroup}.
         */
        public static final String PARENT_GROUP = "parentGroup.parentGroup";

        /**
         * Realm equivalent for {@link MRTArticleGroup#image}.
         */
        public static final String IMAGE = "parentGroup.image";

        /**
         * Realm equivalent for {@link MRTArticleGroup#articles}.
         */
        public static final String ARTICLES = "parentGroup.articles";

        /**
         * Realm equivalent for {@link MRTArticleGroup#childGroups}.
         */
        public static final String CHILD_GROUPS = "parentGroup.childGroups";

    }

    /**
     * Realm hierarchical equivalent for {@link MRTArticleGroup#image}.
     */
    public static final class IMAGE {

        /**
         * Realm equivalent for {@link MRTArticleGroup#image}.
         */
        public static final String $ = "image";

        /**
         * Realm equivalent for {@link MRTImage#beId}.
         */
        public static final String BE_ID = "image.beId";

        /**
         * Realm equivalent for {@link MRTImage#remotePath}.
         */
        public static final String REMOTE_PATH = "image.remotePath";

        /**
         * Realm equivalent for {@link MRTImage#localPath}.
         */
        public static final String LOCAL_PATH = "image.localPath";

        /**
         * Realm equivalent for {@link MRTImage#createdAt}.
         */
        public static final String CREATED_AT = "image.createdAt";

        /**
         * Realm equivalent for {@link MRTImage#updatedAt}.
         */
        public static final String UPDATED_AT = "image.updatedAt";

        /**
         * Realm equivalent for {@link MRTImage#originalHeight}.
         */
        public static final String ORIGINAL_HEIGHT = "image.originalHeight";

        /**
         * Realm equivalent for {@link MRTImage#originalWidth}.
         */
        public static final String ORIGINAL_WIDTH = "image.originalWidth";

        /**
         * Realm equivalent for {@link MRTImage#isTombstoned}.
         */
        public static final String IS_TOMBSTONED = "image.isTombstoned";

        /**
         * Realm equivalent for {@link MRTImage#arrowGroups}.
         */
        public static final String ARROW_GROUPS = "image.arrowGroups";

    }

    /**
     * Realm hierarchical equivalent for {@link MRTArticleGroup#articles}.
     */
    public static final class ARTICLES {

        /**
         * Realm equivalent for {@link MRTArticleGroup#articles}.
         */
        public static final String $ = "articles";

        /**
         * Realm equivalent for {@link MRTArticle#beId}.
         */
        public static final String BE_ID = "articles.beId";

        /**
         * Realm equivalent for {@link MRTArticle#title}.
         */
        public static final String TITLE = "articles.title";

        /**
         * Realm equivalent for {@link MRTArticle#articleGroup}.
         */
        public static final String ARTICLE_GROUP = "articles.articleGroup";

        /**
         * Realm equivalent for {@link MRTArticle#referenceKey}.
         */
        public static final String REFERENCE_KEY = "articles.referenceKey";

        /**
         * Realm equivalent for {@link MRTArticle#referenceLabel}.
         */
        public static final String REFERENCE_LABEL = "articles.referenceLabel";

        /**
         * Realm equivalent for {@link MRTArticle#createdAt}.
         */
        public static final String CREATED_AT = "articles.createdAt";

        /**
         * Realm equivalent for {@link MRTArticle#updatedAt}.
         */
        public static final String UPDATED_AT = "articles.updatedAt";

        /**
         * Realm equivalent for {@link MRTArticle#isRead}.
         */
        public static final String IS_READ = "articles.isRead";

        /**
         * Realm equivalent for {@link MRTArticle#orderIndex}.
         */
        public static final String ORDER_INDEX = "articles.orderIndex";

        /**
         * Realm equivalent for {@link MRTArticle#isPublished}.
         */
        public static final String IS_PUBLISHED = "articles.isPublished";

        /**
         * Realm equivalent for {@link MRTArticle#highlightAsUnread}.
         */
        public static final String HIGHLIGHT_AS_UNREAD = "articles.highlightAsUnread";

        /**
         * Realm equivalent for {@link MRTArticle#isTombstoned}.
         */
        public static final String IS_TOMBSTONED = "articles.isTombstoned";

        /**
         * Realm equivalent for {@link MRTArticle#articleParagraphs}.
         */
        public static final String ARTICLE_PARAGRAPHS = "articles.articleParagraphs";

        /**
         * Realm equivalent for {@link MRTArticle#annotations}.
         */
        public static final String ANNOTATIONS = "articles.annotations";

        /**
         * Realm equivalent for {@link MRTArticle#exampleGroups}.
         */
        public static final String EXAMPLE_GROUPS = "articles.exampleGroups";

    }

    /**
     * Realm hierarchical equivalent for {@link MRTArticleGroup#childGroups}.
     */
    public static final class CHILD_GROUPS {

        /**
         * Realm equivalent for {@link MRTArticleGroup#childGroups}.
         */
        public static final String $ = "childGroups";

        /**
         * Realm equivalent for {@link MRTArticleGroup#beId}.
         */
        public static final String BE_ID = "childGroups.beId";

        /**
         * Realm equivalent for {@link MRTArticleGroup#title}.
         */
        public static final String TITLE = "childGroups.title";

        /**
         * Realm equivalent for {@link MRTArticleGroup#text}.
         */
        public static final String TEXT = "childGroups.text";

        /**
         * Realm equivalent for {@link MRTArticleGroup#referenceKey}.
         */
        public static final String REFERENCE_KEY = "childGroups.referenceKey";

        /**
         * Realm equivalent for {@link MRTArticleGroup#referenceLabel}.
         */
        public static final String REFERENCE_LABEL = "childGroups.referenceLabel";

        /**
         * Realm equivalent for {@link MRTArticleGroup#createdAt}.
         */
        public static final String CREATED_AT = "childGroups.createdAt";

        /**
         * Realm equivalent for {@link MRTArticleGroup#updatedAt}.
         */
        public static final String UPDATED_AT = "childGroups.updatedAt";

        /**
         * Realm equivalent for {@link MRTArticleGroup#orderIndex}.
         */
        public static final String ORDER_INDEX = "childGroups.orderIndex";

        /**
         * Realm equivalent for {@link MRTArticleGroup#isTombstoned}.
         */
        public static final String IS_TOMBSTONED = "childGroups.isTombstoned";

        /**
         * Realm equivalent for {@link MRTArticleGroup#parentGroup}.
         */
        public static final String PARENT_GROUP = "childGroups.parentGroup";

        /**
         * Realm equivalent for {@link MRTArticleGroup#image}.
         */
        public static final String IMAGE = "childGroups.image";

        /**
         * Realm equivalent for {@link MRTArticleGroup#articles}.
         */
        public static final String ARTICLES = "childGroups.articles";

        /**
         * Realm equivalent for {@link MRTArticleGroup#childGroups}.
         */
        public static final String CHILD_GROUPS = "childGroups.childGroups";

    }

}
