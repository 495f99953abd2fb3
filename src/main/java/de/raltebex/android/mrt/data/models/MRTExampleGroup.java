/*
 * A group of examples under one article, stored in Realm and filled from server JSON. It is
 * exposed to the display, search, ordering and navigation code. deserializeAndUpdate overwrites
 * every scalar field from one JSON record and finds the parent article by id in the caller's
 * Realm. It then adds this group to that article's example-group list, so the link exists in both
 * directions. The display methods walk that graph: siblings are the article's sorted groups, and
 * children are this group's examples in orderIndex order. The tombstone flag is set only by the
 * constructor and by deserialization, because the interface setter always throws.
 */
package de.raltebex.android.mrt.data.models;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableImage;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.data.models.interfaces.MRTOrderableItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTReferenceableObject;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.data.models.types.MRTDisplayableImageType;
import de.raltebex.android.mrt.helper.MRTSortHelper;
import de.raltebex.android.mrt.helper.MRTStringHelper;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class MRTExampleGroup extends RealmObject implements MRTObjectPullable, MRTDisplayableImage, MRTReferenceableObject, MRTSearchableItem, MRTOrderableItem {

    /**
     * Relative JSON resource path for pulling groups, returned by urlGet.
     */
    @NonNull
    public static final String URL_GET = "example_groups.json";

    @Required
    @PrimaryKey
    private String beId;

    private String title;
    private String text;
    private String referenceLabel;
    private String referenceKey;
    private String createdAt;
    private String updatedAt;

    /**
     * Position among the article's groups. Sorting uses it, and the generic labels show it plus
     * one.
     */
    private int orderIndex;
    private boolean isOptional;
    private boolean isTombstoned;

    /**
     * Holds whatever the id lookup in deserializeAndUpdate returned, so it can be null.
     */
    private MRTArticle article;
    private RealmList<MRTExample> examples;

    /**
     * Realm needs a public no-argument constructor to create managed instances.
     */
    public MRTExampleGroup() {
    }

    /**
     * Copies every argument as given, with no checks. The examples list is kept by reference.
     */
    @SuppressWarnings("SameParameterValue")
    public MRTExampleGroup(String beId,
                           String title,
                           String text,
                           String referenceLabel,
                           String referenceKey,
                           String createdAt,
                           String updatedAt,
                           int orderIndex,
                           boolean isOptional,
                           boolean isTombstoned,
                           MRTArticle article,
                           RealmList<MRTExample> examples) {

        this.beId = beId;
        this.title = title;
        this.text = text;
        this.referenceLabel = referenceLabel;
        this.referenceKey = referenceKey;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.orderIndex = orderIndex;
        this.isOptional = isOptional;
        this.isTombstoned = isTombstoned;
        this.article = article;
        this.examples = examples;
    }

    public String toString() {
        return "MRTExampleGroup(" +
                "beId=" + getBeId() +
                ", title=" + getTitle() +
                ", text=" + getText() +
                ", referenceLabel=" + getReferenceLabel() +
                ", referenceKey=" + getReferenceKey() +
                ", createdAt=" + getCreatedAt() +
                ", updatedAt=" + getUpdatedAt() +
                ", orderIndex=" + getOrderIndex() +
                ", isOptional=" + isOptional() +
                ", isTombstoned=" + isTombstoned() +
                ", article=" + getArticle() +
                ", examples=" + getExamples() +
                ")";
    }

    public void setBeId(String beId) {
        this.beId = beId;
    }

    public String getBeId() {
        return beId;
    }

    public String getTitle() {
        return title;
    }

    public String getText() {
        return text;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public int getOrderIndex() {
        return orderIndex;
    }

    public boolean isOptional() {
        return isOptional;
    }

    public boolean isTombstoned() {
        return isTombstoned;
    }

    public MRTArticle getArticle() {
        return article;
    }

    protected RealmList<MRTExample> getExamples() {
        return examples;
    }

    @Override
    public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject jsonObject) {
        orderIndex = jsonObject.optInt("order_index");
        isOptional = jsonObject.optBoolean("optional");
        title = jsonObject.optString("title");
        text = jsonObject.optString("text");
        referenceKey = jsonObject.optString("reference_key");
        referenceLabel = jsonObject.optString("reference_label");
        createdAt = jsonObject.optString("created_at");
        updatedAt = jsonObject.optString("updated_at");
        isTombstoned = jsonObject.optBoolean("tombstone");

        String articleId = jsonObject.optString("article_id");

        // The lookup only sees articles already stored in the given Realm, so articles must be
        // written before their groups for the link to resolve.
        article = MRTDatabaseManager.getInstance().getObjectForBeId(realm, articleId, MRTArticle.class);

        // register this group with its article if not already linked
        if (article != null) {
            List<MRTExampleGroup> exampleGroupList = article.getExampleGroups();

            // RealmList accepts duplicate references, so without this check the group would be
            // added again each time the same record is pulled.
            if (!exampleGroupList.contains(this)) {
                exampleGroupList.add(this);
            }
        }
        // Always returns true, whether or not the article was found.
        return true;
    }

    /**
     * Builds the short generic label from a string resource and the one-based position. For
     * example, orderIndex 2 gives the resource text followed by " 3". The number is formatted in
     * the device's default locale.
     */
    private String getReferenceLabelShort() {
        Context appContext = MRTApplication.getContext();
        String genericTitle = appContext.getString(R.string.example_generic_title_short);

        return String.format(Locale.getDefault(), "%s %d", genericTitle, orderIndex + 1);
    }

    @SuppressWarnings("unused")
    private String getReferenceLabelLong() {
        Context appContext = MRTApplication.getContext();
        String genericTitle = appContext.getString(R.string.example_generic_title_long);

        return String.format(Locale.getDefault(), "%s %d", genericTitle, orderIndex + 1);
    }

    @Override
    public String getDisplayTitle() {
        // The title shown is the server-sent reference label, not the title field.
        return referenceLabel;
    }

    @Override
    public String getDisplayText() {
        return text;
    }

    @Override
    public MRTImage getDisplayImage() {
        // A group has no image of its own; images are reached through its children.
        return null;
    }

    @Nullable
    @Override
    public String getInImageDescription() {
        return null;
    }

    @Nullable
    @Override
    public MRTDisplayableImage getParent() {
        return null;
    }

    @Override
    public List<? extends MRTDisplayableImage> getSiblings() {
        // Dereferences article, so it needs the parent link to have resolved.
        return article.getExampleGroupsSorted();
    }

    @Override
    public List<? extends MRTDisplayableImage> getChildren() {
        // Children are the examples in orderIndex order. With getInitialChildIndex returning 0,
        // display starts at the lowest-ordered example.
        return getExamplesSorted();
    }

    @Override
    public int getInitialChildIndex() {
        return 0;
    }

    @Override
    @NonNull
    public MRTArticle getAssociatedArticle() {
        // Returns the field as stored, the same value getNavigableMenuItem uses.
        return article;
    }

    @Override
    public int getDisplayType() {
        return MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_SINGLE;
    }

    @Override
    public String getReferenceLabel() {
        return referenceLabel;
    }

    @Override
    public String getReferenceKey() {
        return referenceKey;
    }

    @Override
    public String getSearchableText() {
        // Title and text are each passed through MRTStringHelper.cleanUpString and joined with one
        // space, giving the text search matches against.
        return String.format("%s %s",
                MRTStringHelper.cleanUpString(getTitle()),
                MRTStringHelper.cleanUpString(getText()));
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__example_groups;
    }

    @Override
    public int pageSize() {
        // Page size given to the pulling code: 1000 groups, against 2000 for example images.
        return 1000;
    }

    @Override
    @NonNull
    public String urlGet() {
        return URL_GET;
    }

    @Override
    public MRTDisplayableMenuItem getNavigableMenuItem() {
        // Navigating from a group leads to its parent article.
        return article;
    }

    @NonNull
    public List<MRTExample> getExamplesSorted() {
        // Orders the examples by orderIndex through MRTSortHelper.
        return MRTSortHelper.newOrderedListByOrderIndex(examples);
    }

    @Override
    public void setTombstoned(boolean tombstoned) {
        // Throws for any argument.
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }
}
