/*
 * Stores one article as a Realm object, fills it from a server JSON record and serves it to menus,
 * reference lists, search and annotation views. deserializeAndUpdate copies the scalar fields,
 * passes the tombstone flag on to every attached annotation and links the article into its article
 * group's article list. Display methods read the stored lists: example groups and paragraphs come
 * back as new ordered lists, while bookmark and note lookups run Realm queries over the
 * annotations that skip tombstoned entries. Pro status combines the app-wide flag from
 * MRTManagerLayer with a per-article check in FreeProVersionHelper.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.data.models.interfaces.MRTOrderableItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTReferenceableObject;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.data.models.types.MRTAnnotationType;
import de.raltebex.android.mrt.helper.FreeProVersionHelper;
import de.raltebex.android.mrt.helper.MRTSortHelper;
import de.raltebex.android.mrt.helper.MRTStringHelper;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import io.realm.MRTArticleRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmQuery;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

@SuppressWarnings("WeakerAccess")
public class MRTArticle extends RealmObject implements MRTObjectPullable,
        MRTDisplayableMenuItem, MRTReferenceableObject, MRTSearchableItem, MRTOrderableItem,
        MRTArticleRealmProxyInterface {

    /**
     * Realm primary key; with Required a null value is rejected, so every stored article must
     * carry one.
     */
    @PrimaryKey @Required
    private String beId;
    private String referenceKey;
    private String referenceLabel;
    private String title;
    private String createdAt;
    private String updatedAt;
    /**
     * Position among siblings, taken from order_index and exposed through getOrderIndex for
     * ordering.
     */
    private int orderIndex;
    private boolean highlightAsUnread;
    /**
     * Local read state: deserializeAndUpdate never writes it, so a value set through setRead
     * survives later server updates.
     */
    private boolean isRead;
    private boolean isPublished;
    /**
     * Comes from the JSON tombstone flag; setTombstoned refuses to change it, leaving sync and the
     * Realm setter as the only writers.
     */
    private boolean isTombstoned;
    /**
     * Parent group, resolved by id in deserializeAndUpdate; null when the lookup finds no group.
     */
    private MRTArticleGroup articleGroup;
    /**
     * deserializeAndUpdate never replaces this list; it only walks it to copy the tombstone flag
     * onto each entry.
     */
    private RealmList<MRTAnnotation> annotations;
    private RealmList<MRTExampleGroup> exampleGroups;
    private RealmList<MRTArticleParagraph> articleParagraphs;

    /**
     * Relative endpoint for pulling articles, handed out by urlGet.
     */
    public static final String URL_GET = "articles.json";

    /**
     * Realm needs a public no-argument constructor to create instances when reading from the
     * database.
     */
    public MRTArticle() {}

    /**
     * Stores every argument as given, the three lists included, with no checks.
     */
    public MRTArticle(String beId, String referenceKey, String referenceLabel, String title, String createdAt, String updatedAt, int orderIndex, boolean highlightAsUnread, boolean isRead, boolean isPublished, boolean isTombstoned, MRTArticleGroup articleGroup, RealmList<MRTAnnotation> annotations, RealmList<MRTExampleGroup> exampleGroups, RealmList<MRTArticleParagraph> articleParagraphs) {
        this.beId = beId;
        this.referenceKey = referenceKey;
        this.referenceLabel = referenceLabel;
        this.title = title;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.orderIndex = orderIndex;
        this.highlightAsUnread = highlightAsUnread;
        this.isRead = isRead;
        this.isPublished = isPublished;
        this.isTombstoned = isTombstoned;
        this.articleGroup = articleGroup;
        this.annotations = annotations;
        this.exampleGroups = exampleGroups;
        this.articleParagraphs = articleParagraphs;
    }

    @Override
    public void setBeId(String beId) {
        this.beId = beId;
    }

    @Override
    public String getBeId() {
        return beId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    @Override
    public int getOrderIndex() {
        return orderIndex;
    }

    public boolean isHighlightAsUnread() {
        return highlightAsUnread;
    }

    public void setRead(boolean read) {
        isRead = read;
    }

    public boolean isRead() {
        return isRead;
    }

    public boolean isPublished() {
        return isPublished;
    }

    @Override
    public boolean isTombstoned() {
        return isTombstoned;
    }

    public MRTArticleGroup getArticleGroup() {
        return articleGroup;
    }

    public RealmList<MRTAnnotation> getAnnotations() {
        return annotations;
    }

    /**
     * Raw list in stored order; public callers go through getExampleGroupsSorted or the optional
     * and non-optional variants.
     */
    protected RealmList<MRTExampleGroup> getExampleGroups() {
        return exampleGroups;
    }

    protected RealmList<MRTArticleParagraph> getArticleParagraphs() {
        return articleParagraphs;
    }

    // region MRTObjectPullable

    @Override
    public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject jsonObject) {
        // The opt methods fall back to a default for absent keys (false for booleans, 0 for ints),
        // so a missing field overwrites the stored value rather than keeping it.
        isPublished = jsonObject.optBoolean("published");
        referenceKey = jsonObject.optString("reference_key");
        orderIndex = jsonObject.optInt("order_index");
        highlightAsUnread = jsonObject.optBoolean("highlight_as_unread");
        title = jsonObject.optString("title");
        referenceLabel = jsonObject.optString("reference_label");
        createdAt = jsonObject.optString("created_at");
        updatedAt = jsonObject.optString("updated_at");
        isTombstoned = jsonObject.optBoolean("tombstone");
        // Runs after isTombstoned is assigned so each annotation receives the article's new flag;
        // a tombstoned article thereby also hides its bookmarks and notes, since
        // getAnnotationsQuery keeps only annotations whose isTombstoned is false.
        setTombstonedOnAnnotations(isTombstoned);
        String theArticleGroupId = jsonObject.optString("article_group_id");
        // Looks the group up in the caller's realm; a null result clears any earlier group link.
        articleGroup = MRTDatabaseManager.getInstance().getObjectForBeId(realm,theArticleGroupId,MRTArticleGroup.class);
        if(articleGroup != null) {
            List<MRTArticle> theArticleList = articleGroup.getArticles();
            // The contains check keeps repeated syncs of the same article from adding it to the
            // group's list twice.
            if (!theArticleList.contains(this)) {
                theArticleList.add(this);
            }
        }
        // No input makes this method report failure.
        return true;
    }

    @Override
    public void setTombstoned(boolean isTombstoned) {
        // Direct tombstoning is rejected; the flag changes only through deserializeAndUpdate or
        // realmSet$isTombstoned.
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }

    /**
     * Sets the flag on each annotation in list order; an empty list leaves nothing to change.
     */
    public void setTombstonedOnAnnotations(boolean isTombstoned) {
        int theCount = annotations.size();
        for (int theX = 0; theX < theCount; theX++) {
            annotations.get(theX).setTombstoned(isTombstoned);
        }
    }

    @NonNull
    @Override
    public String urlGet() {
        return URL_GET;
    }

    // endregion

    // region MRTDisplayableMenuItem

    @NonNull
    public List<MRTExampleGroup> getExampleGroupsNonOptional() {
        return getExampleGroupsFilteredOptional(false);
    }

    @NonNull
    public List<MRTExampleGroup> getExampleGroupsOptional() {
        return getExampleGroupsFilteredOptional(true);
    }

    /**
     * Orders first and filters second, so both public variants keep the order
     * getExampleGroupsSorted produced. Example: if that list is A (optional), B, C, the
     * non-optional call yields [B, C] and the optional call [A].
     */
    private List<MRTExampleGroup> getExampleGroupsFilteredOptional(boolean optional) {
        List<MRTExampleGroup> theSortedExampleGroups = getExampleGroupsSorted();
        // Capacity matches the full list, the most the filter can keep.
        List<MRTExampleGroup> theFilteredExampleGroups = new ArrayList<>(theSortedExampleGroups.size());
        for (MRTExampleGroup theExampleGroup : theSortedExampleGroups) {
            if (theExampleGroup.isOptional() == optional) {
                theFilteredExampleGroups.add(theExampleGroup);
            }
        }
        return theFilteredExampleGroups;
    }

    @NonNull
    public List<MRTExampleGroup> getExampleGroupsSorted() {
        return MRTSortHelper.newOrderedListByOrderIndex(getExampleGroups());
    }

    @NonNull
    public List<MRTArticleParagraph> getArticleParagraphsSorted(int type) {
        // A Realm query on this article's own list keeps only paragraphs of the given type before
        // ordering, so other types never reach the result.
        return MRTSortHelper.newOrderedListByOrderIndex(
                getArticleParagraphs()
                        .where()
                        .equalTo("type", type)
                        .findAll());
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public MRTImage getImage() {
        // Walks paragraphs in stored list order, not ordered by index, and takes the first image
        // of the first paragraph whose image list is non-empty.
        RealmList<MRTArticleParagraph> theMRTArticleParagraphs = getArticleParagraphs();
        int theCount = theMRTArticleParagraphs.size();
        for(int theX = 0; theX < theCount; theX++) {
            MRTArticleParagraph theMRTArticleParagraph = theMRTArticleParagraphs.get(theX);
            if(theMRTArticleParagraph.getArticleParagraphImages() != null && theMRTArticleParagraph.getArticleParagraphImages().size() > 0) {
                MRTArticleParagraphImage theMRTArticleParagraphImage = theMRTArticleParagraph.getArticleParagraphImages().first();
                return theMRTArticleParagraphImage.getImage();
            }
        }
        // Fallback when no paragraph has an image: the group's image, or none without a group.
        return articleGroup != null ? articleGroup.getImage() : null;
    }

    @Override
    public MRTArticleGroup getParentGroup() {
        return articleGroup;
    }

    @Override
    public List<? extends MRTDisplayableMenuItem> getSiblings() {
        // Siblings are the group's articles in sorted order. Without a group the article stands
        // alone.
        return articleGroup != null ? articleGroup.getArticlesSorted() : Collections.singletonList(this);
    }

    // endregion

    // region MRTReferenceableObject

    @Override
    public boolean highlightUpdateAvailable() {
        // True only while the server flag is set and the article is not yet marked read:
        // highlightAsUnread true and isRead false give true; after setRead(true) it turns false.
        return isHighlightAsUnread() && !isRead();
    }

    @Override
    public boolean highlightFreeProVersion() {
        // In pro mode this is false. Otherwise isProVersion reduces to
        // FreeProVersionHelper.isFreeProVersion(this), so the result is true only when that check
        // passes.
        return !MRTManagerLayer.getInstance().isProVersion() && isProVersion();
    }

    @Override
    public String getReferenceLabel() {
        return referenceLabel;
    }

    @Override
    public String getReferenceKey() {
        return referenceKey;
    }

    // endregion

    // region MRTSearchableItem

    @Override
    public String getSearchableText() {
        // Search matches run against the cleaned title alone, not paragraph text.
        return MRTStringHelper.cleanUpString(getTitle());
    }

    // endregion

    // region Annotations

    // annotation type 1 = bookmark
    @NonNull
    public RealmResults<MRTAnnotation> getBookmarks() {
        RealmQuery<MRTAnnotation> theBookmarksQuery = getAnnotationsQuery(MRTAnnotationType.MRT_ANNOTATION_TYPE_BOOKMARK);
        return theBookmarksQuery.findAll();
    }

    public boolean hasBookmark() {
        RealmQuery<MRTAnnotation> theBookmarksQuery = getAnnotationsQuery(MRTAnnotationType.MRT_ANNOTATION_TYPE_BOOKMARK);
        // count is evaluated by the query without building a result list.
        return theBookmarksQuery.count() > 0;
    }

    // annotation type 2 = note
    @NonNull
    public RealmResults<MRTAnnotation> getNotes() {
        RealmQuery<MRTAnnotation> theNotesQuery = getAnnotationsQuery(MRTAnnotationType.MRT_ANNOTATION_TYPE_NOTE);
        return theNotesQuery.findAll();
    }

    public boolean hasNote() {
        RealmQuery<MRTAnnotation> theNotesQuery = getAnnotationsQuery(MRTAnnotationType.MRT_ANNOTATION_TYPE_NOTE);
        return theNotesQuery.count() > 0;
    }

    @NonNull
    private RealmQuery<MRTAnnotation> getAnnotationsQuery(int type) {
        // Each call builds a fresh query on this article's annotation list; both conditions must
        // hold, so a tombstoned bookmark is missing from getBookmarks and hasBookmark alike.
        RealmQuery<MRTAnnotation> theAnnotationQuery = getAnnotations().where();
        theAnnotationQuery.equalTo("type", type);
        theAnnotationQuery.equalTo("isTombstoned", false);
        return theAnnotationQuery;
    }

    // endregion

    public boolean isProVersion() {
        // True when the whole app is pro or FreeProVersionHelper accepts this particular article.
        return MRTManagerLayer.getInstance().isProVersion() || FreeProVersionHelper.isFreeProVersion(this);
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__articles;
    }

    @Override
    public MRTDisplayableMenuItem getNavigableMenuItem() {
        // An article serves as its own navigation target.
        return this;
    }

    @Override
    public int pageSize() {
        return 1500;
    }

    public String toString() {
        // Includes the group and all three lists through their own toString, so the output can be
        // long.
        return "MRTArticle(beId=" + this.getBeId() + ", referenceKey=" + this.getReferenceKey() + ", referenceLabel=" + this.getReferenceLabel() + ", title=" + this.getTitle() + ", createdAt=" + this.getCreatedAt() + ", updatedAt=" + this.getUpdatedAt() + ", orderIndex=" + this.getOrderIndex() + ", highlightAsUnread=" + this.isHighlightAsUnread() + ", isRead=" + this.isRead() + ", isPublished=" + this.isPublished() + ", isTombstoned=" + this.isTombstoned() + ", articleGroup=" + this.getArticleGroup() + ", annotations=" + this.getAnnotations() + ", exampleGroups=" + this.getExampleGroups() + ", articleParagraphs=" + this.getArticleParagraphs() + ")";
    }

    /**
     * The proxy-interface accessors below read and write the fields directly with no extra logic,
     * mirroring the plain getters and setters.
     */
    @Override
    public RealmList realmGet$annotations() {
        return annotations;
    }

    @Override
    public MRTArticleGroup realmGet$articleGroup() {
        return articleGroup;
    }

    @Override
    public RealmList realmGet$articleParagraphs() {
        return articleParagraphs;
    }

    @Override
    public String realmGet$beId() {
        return beId;
    }

    @Override
    public String realmGet$createdAt() {
        return createdAt;
    }

    @Override
    public RealmList realmGet$exampleGroups() {
        return exampleGroups;
    }

    @Override
    public boolean realmGet$highlightAsUnread() {
        return highlightAsUnread;
    }

    @Override
    public boolean realmGet$isPublished() {
        return isPublished;
    }

    @Override
    public boolean realmGet$isRead() {
        return isRead;
    }

    @Override
    public boolean realmGet$isTombstoned() {
        return isTombstoned;
    }

    @Override
    public int realmGet$orderIndex() {
        return orderIndex;
    }

    @Override
    public String realmGet$referenceKey() {
        return referenceKey;
    }

    @Override
    public String realmGet$referenceLabel() {
        return referenceLabel;
    }

    @Override
    public String realmGet$title() {
        return title;
    }

    @Override
    public String realmGet$updatedAt() {
        return updatedAt;
    }

    @Override
    public void realmSet$annotations(RealmList annotations) {
        this.annotations = annotations;
    }

    @Override
    public void realmSet$articleGroup(MRTArticleGroup articleGroup) {
        this.articleGroup = articleGroup;
    }

    @Override
    public void realmSet$articleParagraphs(RealmList articleParagraphs) {
        this.articleParagraphs = articleParagraphs;
    }

    @Override
    public void realmSet$beId(String beId) {
        this.beId = beId;
    }

    @Override
    public void realmSet$createdAt(String createdAt) {
        this.createdAt = createdAt;
    }

    @Override
    public void realmSet$exampleGroups(RealmList exampleGroups) {
        this.exampleGroups = exampleGroups;
    }

    @Override
    public void realmSet$highlightAsUnread(boolean highlightAsUnread) {
        this.highlightAsUnread = highlightAsUnread;
    }

    @Override
    public void realmSet$isPublished(boolean isPublished) {
        this.isPublished = isPublished;
    }

    @Override
    public void realmSet$isRead(boolean isRead) {
        this.isRead = isRead;
    }

    /**
     * Unlike deserializeAndUpdate, this changes the flag without passing it on to the annotations.
     */
    @Override
    public void realmSet$isTombstoned(boolean isTombstoned) {
        this.isTombstoned = isTombstoned;
    }

    @Override
    public void realmSet$orderIndex(int orderIndex) {
        this.orderIndex = orderIndex;
    }

    @Override
    public void realmSet$referenceKey(String referenceKey) {
        this.referenceKey = referenceKey;
    }

    @Override
    public void realmSet$referenceLabel(String referenceLabel) {
        this.referenceLabel = referenceLabel;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
    }

    @Override
    public void realmSet$updatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
