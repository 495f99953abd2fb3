/*
 * Models one paragraph of an article that Realm stores and that is filled from server JSON.
 * deserializeAndUpdate copies the scalar fields and passes the type through setType, so that only
 * the three known paragraph types are stored. It then resolves the owning article by backend id
 * and appends this paragraph to that article's paragraph list if it is not already there. Search
 * finds a paragraph by its cleaned text, and navigating from a hit leads to the article rather
 * than the paragraph. Attached images are read in orderIndex order through
 * getArticleParagraphImagesSorted.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;

import de.raltebex.android.modules.helper.base.FMExceptionHelper;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.data.models.interfaces.MRTOrderableItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTReferenceableObject;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.data.models.types.MRTArticleParagraphType;
import de.raltebex.android.mrt.helper.MRTSortHelper;
import de.raltebex.android.mrt.helper.MRTStringHelper;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;

import io.realm.MRTArticleParagraphRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.List;

import org.json.JSONObject;

public class MRTArticleParagraph extends RealmObject implements MRTObjectPullable, MRTReferenceableObject, MRTSearchableItem, MRTOrderableItem, MRTArticleParagraphRealmProxyInterface {

    /**
     * Relative resource name that urlGet returns when paragraph records are pulled.
     */
    public static final String URL_GET = "article_paragraphs.json";

    /**
     * Primary key, which may not be null; deserializeAndUpdate never sets it, so it comes from the
     * constructor or setBeId.
     */
    @PrimaryKey
    @Required
    private String beId;
    private String text;
    private String referenceLabel;
    private String referenceKey;
    private String createdAt;
    private String updatedAt;
    /**
     * Holds one of the MRTArticleParagraphType constants when written through setType; the
     * constructor and realmSet$type store any int without a check.
     */
    private int type;
    private int orderIndex;
    private boolean isTombstoned;
    /**
     * Owning article, resolved by backend id during deserialization; it can be null when no
     * article matched, and getNavigableMenuItem then returns that null.
     */
    private MRTArticle article;
    /**
     * Nothing in this class adds to this list; sorting by orderIndex happens on read in
     * getArticleParagraphImagesSorted.
     */
    private RealmList<MRTArticleParagraphImage> articleParagraphImages;

    public MRTArticleParagraph() {
    }

    /**
     * Writes the type through realmSet$type, so unlike deserializeAndUpdate it skips the check in
     * setType.
     */
    public MRTArticleParagraph(String beId, String text, String referenceLabel, String referenceKey, String createdAt, String updatedAt, int type, int orderIndex, boolean isTombstoned, MRTArticle article, RealmList<MRTArticleParagraphImage> articleParagraphImages) {
        realmSet$beId(beId);
        realmSet$text(text);
        realmSet$referenceLabel(referenceLabel);
        realmSet$referenceKey(referenceKey);
        realmSet$createdAt(createdAt);
        realmSet$updatedAt(updatedAt);
        realmSet$type(type);
        realmSet$orderIndex(orderIndex);
        realmSet$isTombstoned(isTombstoned);
        realmSet$article(article);
        realmSet$articleParagraphImages(articleParagraphImages);
    }

    @Override
    public String getBeId() {
        return realmGet$beId();
    }

    @Override
    public void setBeId(String beId) {
        realmSet$beId(beId);
    }

    public String getText() {
        return realmGet$text();
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    public int getType() {
        return realmGet$type();
    }

    @Override
    public int getOrderIndex() {
        return realmGet$orderIndex();
    }

    @Override
    public boolean isTombstoned() {
        return realmGet$isTombstoned();
    }

    public MRTArticle getArticle() {
        return realmGet$article();
    }

    /**
     * Raw, unsorted list kept protected; other readers use the sorted variant.
     */
    protected RealmList<MRTArticleParagraphImage> getArticleParagraphImages() {
        return realmGet$articleParagraphImages();
    }

    @Override
    public boolean deserializeAndUpdate(@NonNull final Realm realm, @NonNull final JSONObject objJson) {
        realmSet$orderIndex(objJson.optInt("order_index"));
        realmSet$referenceKey(objJson.optString("reference_key"));
        realmSet$text(objJson.optString("text"));
        realmSet$referenceLabel(objJson.optString("reference_label"));

        // Goes through setType rather than realmSet$type so that an unknown type from the server
        // is reported. If the helper throws, the timestamps, the tombstone flag and the article
        // link assigned after this call stay unwritten for this record.
        this.setType(objJson.optInt("type"));

        realmSet$createdAt(objJson.optString("created_at"));
        realmSet$updatedAt(objJson.optString("updated_at"));
        realmSet$isTombstoned(objJson.optBoolean("tombstone"));
        final String articleId = objJson.optString("article_id");
        realmSet$article(MRTDatabaseManager.getInstance().getObjectForBeId(realm, articleId, MRTArticle.class));
        // Keeps the article's paragraph list in step with this link; the contains check stops
        // repeated pulls of the same paragraph from adding it twice.
        if (realmGet$article() != null) {
            final List<MRTArticleParagraph> articleParagraphs = realmGet$article().getArticleParagraphs();
            if (!articleParagraphs.contains(this)) {
                articleParagraphs.add(this);
            }
        }
        // Returns true, even when no article matched the id.
        return true;
    }

    @Override
    public void setTombstoned(final boolean isTombstoned) {
        // Tombstone state is set only from the JSON flag in deserializeAndUpdate; a direct call
        // fails with UnsupportedOperationException.
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }

    /**
     * Sets the type of this article paragraph. Only the types 0, 1 and 2 are accepted.
     *
     * @param type the type to be set with
     */
    public void setType(final int type) {
        // Stores the value only for the three MRTArticleParagraphType cases. Any other value goes
        // to FMExceptionHelper with a message built from it, and the stored type keeps its
        // previous value; for example, setType(7) produces "Unknown type: 7".
        switch (type) {
            case MRTArticleParagraphType.MRT_ARTICLE_PARAGRAPH_VERSION_UNDEFINED:
            case MRTArticleParagraphType.MRT_ARTICLE_PARAGRAPH_VERSION_SHORT:
            case MRTArticleParagraphType.MRT_ARTICLE_PARAGRAPH_VERSION_LONG:
                realmSet$type(type);
                break;
            default:
                FMExceptionHelper.throwException(false, IllegalArgumentException.class,
                        String.format("Unknown type: %d", type));
        }
    }

    @NonNull
    @Override
    public String urlGet() {
        return URL_GET;
    }

    @Override
    public int pageSize() {
        // Page size reported through the MRTObjectPullable contract; article groups report 1000.
        return 500;
    }

    @NonNull
    public List<MRTArticleParagraphImage> getArticleParagraphImagesSorted() {
        return MRTSortHelper.newOrderedListByOrderIndex(realmGet$articleParagraphImages());
    }

    @Override
    public String getSearchableText() {
        // Only the cleaned text is searchable; unlike an article group, there is no title to join.
        return MRTStringHelper.cleanUpString(getText());
    }

    @Override
    public MRTDisplayableMenuItem getNavigableMenuItem() {
        // A search hit on a paragraph opens its article; the result is null if no article is
        // linked.
        return getArticle();
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__article_paragraphs;
    }

    @Override
    public String getReferenceLabel() {
        return realmGet$referenceLabel();
    }

    @Override
    public String getReferenceKey() {
        return realmGet$referenceKey();
    }

    @Override
    public String toString() {
        return "MRTArticleParagraph(beId=" + getBeId() + ", text=" + getText() + ", referenceLabel=" + getReferenceLabel() + ", referenceKey=" + getReferenceKey() + ", createdAt=" + getCreatedAt() + ", updatedAt=" + getUpdatedAt() + ", type=" + getType() + ", orderIndex=" + getOrderIndex() + ", isTombstoned=" + isTombstoned() + ", article=" + getArticle() + ", articleParagraphImages=" + getArticleParagraphImages() + ")";
    }

    /**
     * The realmGet$/realmSet$ pairs below implement MRTArticleParagraphRealmProxyInterface; the
     * persisted-field getters and the constructor use them rather than the fields.
     */
    @Override
    public String realmGet$beId() {
        return this.beId;
    }

    @Override
    public void realmSet$beId(String beId) {
        this.beId = beId;
    }

    @Override
    public String realmGet$text() {
        return this.text;
    }

    @Override
    public void realmSet$text(String text) {
        this.text = text;
    }

    @Override
    public String realmGet$referenceLabel() {
        return this.referenceLabel;
    }

    @Override
    public void realmSet$referenceLabel(String referenceLabel) {
        this.referenceLabel = referenceLabel;
    }

    @Override
    public String realmGet$referenceKey() {
        return this.referenceKey;
    }

    @Override
    public void realmSet$referenceKey(String referenceKey) {
        this.referenceKey = referenceKey;
    }

    @Override
    public String realmGet$createdAt() {
        return this.createdAt;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public String realmGet$updatedAt() {
        return this.updatedAt;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public int realmGet$type() {
        return this.type;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }

    @Override
    public int realmGet$orderIndex() {
        return this.orderIndex;
    }

    @Override
    public void realmSet$orderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    @Override
    public boolean realmGet$isTombstoned() {
        return this.isTombstoned;
    }

    @Override
    public void realmSet$isTombstoned(boolean isTombstoned) {
        this.isTombstoned = isTombstoned;
    }

    @Override
    public MRTArticle realmGet$article() {
        return this.article;
    }

    @Override
    public void realmSet$article(MRTArticle article) {
        this.article = article;
    }

    /**
     * Uses the raw RealmList type; getArticleParagraphImages hands it out as a typed list through
     * unchecked conversion.
     */
    @Override
    public RealmList realmGet$articleParagraphImages() {
        return this.articleParagraphImages;
    }

    @Override
    public void realmSet$articleParagraphImages(RealmList articleParagraphImages) {
        this.articleParagraphImages = articleParagraphImages;
    }
}
