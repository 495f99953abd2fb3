/*
 * Models a node in a tree of article groups that Realm stores and that is filled from server JSON.
 * deserializeAndUpdate copies the scalar fields and resolves the parent group and image from their
 * backend ids through MRTDatabaseManager. It also keeps the parent's childGroups list in step with
 * the parent link. Readers walk the tree through getTopGroups (the children of the first
 * parentless group), getChildGroupsSorted, getArticlesSorted and getSiblings, all ordered by
 * orderIndex. highlightUpdateAvailable searches articles and child groups recursively and
 * remembers a negative answer in a field that Realm does not persist.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.data.models.interfaces.MRTReferenceableObject;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.helper.FreeProVersionHelper;
import de.raltebex.android.mrt.helper.MRTSortHelper;
import de.raltebex.android.mrt.helper.MRTStringHelper;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import io.realm.MRTArticleGroupRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

import timber.log.Timber;

public class MRTArticleGroup extends RealmObject implements MRTObjectPullable, MRTDisplayableMenuItem, MRTReferenceableObject, MRTSearchableItem, MRTArticleGroupRealmProxyInterface {

    /**
     * Relative resource name that urlGet returns when group records are pulled.
     */
    public static final String URL_GET = "article_groups.json";

    /**
     * The backend id is the Realm primary key and may not be null; deserializeAndUpdate never
     * writes it, so it comes from the constructor or setBeId.
     */
    @PrimaryKey
    @Required
    private String beId;
    private String title;
    private String text;
    private String referenceKey;
    private String referenceLabel;
    private String createdAt;
    private String updatedAt;
    /**
     * Sort key that MRTSortHelper uses when groups and articles are listed in order.
     */
    private int orderIndex;
    private boolean isTombstoned;
    /**
     * A null parent marks a root: getTopGroups finds the root by this null, and isTopGroup looks
     * for it two levels up.
     */
    private MRTArticleGroup parentGroup;
    private MRTImage image;
    private RealmList<MRTArticle> articles;
    /**
     * Inverse of parentGroup, filled by each child's deserializeAndUpdate rather than by this
     * group's own JSON.
     */
    private RealmList<MRTArticleGroup> childGroups;

    /**
     * Realm ignores this field, so it lives only on this Java instance: null means not yet
     * computed and false means an earlier check found nothing; highlightUpdateAvailable never
     * stores true here.
     */
    @Ignore
    private Boolean cacheHighlightUpdate;

    public MRTArticleGroup() {
    }

    /**
     * Sets every persisted field through its realmSet$ accessor; the cache flag is assigned
     * directly because Realm ignores it and it has no accessor.
     */
    public MRTArticleGroup(String beId, String title, String text, String referenceKey, String referenceLabel, String createdAt, String updatedAt, int orderIndex, boolean isTombstoned, MRTArticleGroup parentGroup, MRTImage image, RealmList<MRTArticle> articles, RealmList<MRTArticleGroup> childGroups, Boolean cacheHighlightUpdate) {
        realmSet$beId(beId);
        realmSet$title(title);
        realmSet$text(text);
        realmSet$referenceKey(referenceKey);
        realmSet$referenceLabel(referenceLabel);
        realmSet$createdAt(createdAt);
        realmSet$updatedAt(updatedAt);
        realmSet$orderIndex(orderIndex);
        realmSet$isTombstoned(isTombstoned);
        realmSet$parentGroup(parentGroup);
        realmSet$image(image);
        realmSet$articles(articles);
        realmSet$childGroups(childGroups);
        this.cacheHighlightUpdate = cacheHighlightUpdate;
    }

    @Override
    public String getBeId() {
        return realmGet$beId();
    }

    @Override
    public void setBeId(String beId) {
        realmSet$beId(beId);
    }

    @Override
    public String getTitle() {
        return realmGet$title();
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

    @Override
    public int getOrderIndex() {
        return realmGet$orderIndex();
    }

    @Override
    public boolean isTombstoned() {
        return realmGet$isTombstoned();
    }

    @Override
    public MRTArticleGroup getParentGroup() {
        return realmGet$parentGroup();
    }

    @Override
    public MRTImage getImage() {
        return realmGet$image();
    }

    /**
     * Raw, unsorted lists kept protected; deserializeAndUpdate on other groups edits a parent's
     * child list through getChildGroups, while outside readers use the sorted variants.
     */
    protected RealmList<MRTArticle> getArticles() {
        return realmGet$articles();
    }

    protected RealmList<MRTArticleGroup> getChildGroups() {
        return realmGet$childGroups();
    }

    public Boolean getCacheHighlightUpdate() {
        return cacheHighlightUpdate;
    }

    @Override
    public boolean deserializeAndUpdate(@NonNull final Realm realm, @NonNull final JSONObject objJson) {
        realmSet$referenceKey(objJson.optString("reference_key"));
        realmSet$orderIndex(objJson.optInt("order_index"));
        realmSet$title(objJson.optString("title"));
        realmSet$text(objJson.optString("text"));
        realmSet$referenceLabel(objJson.optString("reference_label"));
        realmSet$createdAt(objJson.optString("created_at"));
        realmSet$updatedAt(objJson.optString("updated_at"));
        realmSet$isTombstoned(objJson.optBoolean("tombstone"));
        final String parentGroupBeId = objJson.optString("parent_group_id");
        // Captured before the parent is replaced, so that the group can be removed from the old
        // parent's list below.
        final MRTArticleGroup oldParentGroup = realmGet$parentGroup();
        realmSet$parentGroup(MRTDatabaseManager.getInstance().getObjectForBeId(realm, parentGroupBeId, MRTArticleGroup.class));
        // Keeps both sides of the link in step: a group moved to another parent leaves the old
        // parent's childGroups, and the parent's childGroups must contain this group. The contains
        // check stops a repeated pull of the same record from adding the group twice.
        if (oldParentGroup != null && !oldParentGroup.equals(realmGet$parentGroup())) {
            oldParentGroup.getChildGroups().remove(this);
        }
        if (realmGet$parentGroup() != null) {
            final List<MRTArticleGroup> parentChildGroups = realmGet$parentGroup().getChildGroups();
            if (!parentChildGroups.contains(this)) {
                parentChildGroups.add(this);
            }
        }
        // The image link is one-way; nothing on MRTImage is updated here.
        final String imageBeId = objJson.optString("image_id");
        realmSet$image(MRTDatabaseManager.getInstance().getObjectForBeId(realm, imageBeId, MRTImage.class));
        return true;
    }

    @Override
    public void setTombstoned(final boolean isTombstoned) {
        // Tombstone state reaches this class only through the tombstone flag in the JSON; any
        // direct call fails with UnsupportedOperationException.
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }

    @NonNull
    @Override
    public String urlGet() {
        return URL_GET;
    }

    @Override
    public int pageSize() {
        // Page size reported through the MRTObjectPullable contract; paragraphs report 500.
        return 1000;
    }

    @NonNull
    public List<MRTArticleGroup> getChildGroupsSorted() {
        return MRTSortHelper.newOrderedListByOrderIndex(realmGet$childGroups());
    }

    @NonNull
    public List<MRTArticle> getArticlesSorted() {
        return MRTSortHelper.newOrderedListByOrderIndex(realmGet$articles());
    }

    public boolean isTopGroup() {
        // True when the parent is itself parentless, so the group sits at the level that
        // getTopGroups returns.
        return getParentGroup().getParentGroup() == null;
    }

    @NonNull
    public static List<MRTArticleGroup> getTopGroups(@NonNull final Realm realm) {
        // Takes the first group without a parent as the root and returns its children, not the
        // root itself. If no such group is stored, the result is an immutable empty list.
        final MRTArticleGroup topArticleGroup = realm.where(MRTArticleGroup.class)
                .isNull(MRTArticleGroupFields.PARENT_GROUP.$)
                .findFirst();
        if (topArticleGroup != null) {
            return topArticleGroup.getChildGroupsSorted();
        }
        return Collections.emptyList();
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__article_groups;
    }

    /**
     * Returns sibling {@link MRTArticleGroup}s. Thus, all groups that have the same parent
     * article group as this group.
     *
     * @return {@link MRTDisplayableMenuItem}s displayable in menu
     */
    @Override
    public List<? extends MRTDisplayableMenuItem> getSiblings() {
        final MRTArticleGroup parentGroup = getParentGroup();
        if (parentGroup == null) {
            // we are root of hierarchy
            Timber.w("Trying to get siblings from root article group");
            return Collections.emptyList();
        }
        // If deserializeAndUpdate set the link, the parent's child list holds this group too, so
        // the result includes this group among its siblings.
        return parentGroup.getChildGroupsSorted();
    }

    @Override
    public boolean highlightUpdateAvailable() {
        // Only a negative result is cached, and a true result is recomputed on every call. For
        // example, if the first call finds nothing, later calls on this instance keep returning
        // false even after an article changes, until the group is loaded as a new instance.
        if (cacheHighlightUpdate == null) {
            final boolean shouldHighlightUpdate = checkHighlightUpdate();
            if (!shouldHighlightUpdate) {
                cacheHighlightUpdate = false;
            }
            return shouldHighlightUpdate;
        } else {
            return cacheHighlightUpdate;
        }
    }

    private boolean checkHighlightUpdate() {
        // Depth-first and short-circuiting: the articles come first, then each child group through
        // its own highlightUpdateAvailable, which also caches that child's false answer.
        for (final MRTArticle article : getArticles()) {
            if (article.highlightUpdateAvailable()) {
                return true;
            }
        }
        for (final MRTArticleGroup childGroup : getChildGroups()) {
            if (childGroup.highlightUpdateAvailable()) {
                return true;
            }
        }

        return false;
    }

    @Override
    public boolean highlightFreeProVersion() {
        // Free-pro highlighting applies only when the app is not the pro version;
        // FreeProVersionHelper decides which groups qualify.
        return !MRTManagerLayer.getInstance().isProVersion()
                && FreeProVersionHelper.isFreeProVersion(this);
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
    public String getSearchableText() {
        // The cleaned title and cleaned text are joined by a single space into one searchable
        // string.
        return String.format("%s %s",
                MRTStringHelper.cleanUpString(getTitle()),
                MRTStringHelper.cleanUpString(getText())
        );
    }

    @Override
    public MRTDisplayableMenuItem getNavigableMenuItem() {
        // A group is its own menu target, unlike a paragraph, which navigates to its article.
        return this;
    }

    @Override
    public String toString() {
        return "MRTArticleGroup(beId=" + getBeId() + ", title=" + getTitle() + ", text=" + getText() + ", referenceKey=" + getReferenceKey() + ", referenceLabel=" + getReferenceLabel() + ", createdAt=" + getCreatedAt() + ", updatedAt=" + getUpdatedAt() + ", orderIndex=" + getOrderIndex() + ", isTombstoned=" + isTombstoned() + ", parentGroup=" + getParentGroup() + ", image=" + getImage() + ", articles=" + getArticles() + ", childGroups=" + getChildGroups() + ", cacheHighlightUpdate=" + getCacheHighlightUpdate() + ")";
    }

    /**
     * The realmGet$/realmSet$ pairs below implement MRTArticleGroupRealmProxyInterface; the
     * persisted-field getters, the setters and the constructor all go through them rather than the
     * fields.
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
    public String realmGet$title() {
        return this.title;
    }

    @Override
    public void realmSet$title(String title) {
        this.title = title;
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
    public String realmGet$referenceKey() {
        return this.referenceKey;
    }

    @Override
    public void realmSet$referenceKey(String referenceKey) {
        this.referenceKey = referenceKey;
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
    public MRTArticleGroup realmGet$parentGroup() {
        return this.parentGroup;
    }

    @Override
    public void realmSet$parentGroup(MRTArticleGroup parentGroup) {
        this.parentGroup = parentGroup;
    }

    @Override
    public MRTImage realmGet$image() {
        return this.image;
    }

    @Override
    public void realmSet$image(MRTImage image) {
        this.image = image;
    }

    /**
     * Uses the raw RealmList type; getArticles and getChildGroups hand it out as typed lists
     * through unchecked conversion.
     */
    @Override
    public RealmList realmGet$articles() {
        return this.articles;
    }

    @Override
    public void realmSet$articles(RealmList articles) {
        this.articles = articles;
    }

    @Override
    public RealmList realmGet$childGroups() {
        return this.childGroups;
    }

    @Override
    public void realmSet$childGroups(RealmList childGroups) {
        this.childGroups = childGroups;
    }
}
