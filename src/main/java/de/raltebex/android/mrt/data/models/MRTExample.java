/*
 * A Realm-stored example belonging to an example group and holding an ordered list of example
 * images. deserializeAndUpdate fills its scalar fields from server JSON, resolves the group by id
 * through MRTDatabaseManager, and adds itself to that group's list. It does not touch
 * exampleImages. For display it is one step in a hierarchy: the group is its parent and the
 * group's sorted examples are its siblings. Its images sorted by orderIndex are its children, and
 * defaultImageIndex picks both the first child shown and the image whose size and content stand
 * for the example. Title, text and article all come from the group, so most display calls need
 * exampleGroup set.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableImage;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.data.models.interfaces.MRTOrderableItem;
import de.raltebex.android.mrt.data.models.types.MRTDisplayableImageType;
import de.raltebex.android.mrt.data.models.types.MRTExampleType;
import de.raltebex.android.mrt.helper.MRTSortHelper;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.List;

import org.json.JSONObject;

public class MRTExample extends RealmObject implements MRTObjectPullable, MRTDisplayableImage, MRTOrderableItem {

    @PrimaryKey
    @Required
    private String beId;
    private String exampleLabel;
    private String createdAt;
    private String updatedAt;
    private int orderIndex;
    /**
     * An index into the images sorted by orderIndex, not into exampleImages as stored.
     */
    private int defaultImageIndex;
    private boolean isTombstoned;

    private MRTExampleGroup exampleGroup;
    /**
     * Not filled by deserializeAndUpdate. The display methods below read it, and getDisplayImage
     * needs it non-empty.
     */
    private RealmList<MRTExampleImage> exampleImages;

    public MRTExample() {/* Stub for Realm */}

    public MRTExample(String beId, String exampleLabel, String createdAt, String updatedAt, int orderIndex, int defaultImageIndex, boolean isTombstoned, MRTExampleGroup exampleGroup, RealmList<MRTExampleImage> exampleImages) {
        this.beId = beId;
        this.exampleLabel = exampleLabel;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.orderIndex = orderIndex;
        this.defaultImageIndex = defaultImageIndex;
        this.isTombstoned = isTombstoned;
        this.exampleGroup = exampleGroup;
        this.exampleImages = exampleImages;
    }

    @Override
    public void setBeId(String beId) {
        this.beId = beId;
    }

    @Override
    public String getBeId() {
        return beId;
    }

    public String getExampleLabel() {
        return exampleLabel;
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

    public int getDefaultImageIndex() {
        return defaultImageIndex;
    }

    @Override
    public boolean isTombstoned() {
        return isTombstoned;
    }

    public MRTExampleGroup getExampleGroup() {
        return exampleGroup;
    }

    /**
     * Protected and unsorted; callers outside the package and subclasses get the ordered view from
     * getExampleImagesSorted.
     */
    protected RealmList<MRTExampleImage> getExampleImages() {
        return exampleImages;
    }

    /**
     * Missing keys fall back to optX defaults: 0 for the indexes, "" for the strings and false for
     * the tombstone. A missing default_image_index therefore selects the first sorted image.
     */
    @Override
    public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject jsonObject) {
        exampleLabel = jsonObject.optString("example_label");
        orderIndex = jsonObject.optInt("order_index");
        defaultImageIndex = jsonObject.optInt("default_image_index");
        createdAt = jsonObject.optString("created_at");
        updatedAt = jsonObject.optString("updated_at");
        isTombstoned = jsonObject.optBoolean("tombstone");

        String exampleGroupBeId = jsonObject.optString("example_group_id");
        // The group link is replaced on every pull; the null check leaves the group's list alone
        // when the id does not resolve.
        exampleGroup = MRTDatabaseManager.getInstance().getObjectForBeId(realm, exampleGroupBeId, MRTExampleGroup.class);
        if (exampleGroup != null) {
            final RealmList<MRTExample> groupExamples = exampleGroup.getExamples();
            // The contains check stops repeated pulls from adding this example more than once.
            if (!groupExamples.contains(this)) {
                groupExamples.add(this);
            }
        }

        // Always reports success, whether or not the group was found.
        return true;
    }

    @Override
    public void setTombstoned(boolean tombstoned) {
        // Tombstone state is only set from the "tombstone" key during deserialization; setting it
        // directly always throws.
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }

    @NonNull
    public List<MRTExampleImage> getExampleImagesSorted() {
        // Returns the list MRTSortHelper builds from exampleImages ordered by orderIndex. Both
        // getChildren and getDisplayImage index into this order.
        return MRTSortHelper.newOrderedListByOrderIndex(exampleImages);
    }

    @Override
    public List<? extends MRTDisplayableImage> getSiblings() {
        // Throws if exampleGroup is null, as do the other methods that delegate to the group.
        return getExampleGroup().getExamplesSorted();
    }

    @Override
    public List<? extends MRTDisplayableImage> getChildren() {
        return getExampleImagesSorted();
    }

    @Override
    public int getInitialChildIndex() {
        // The same index getDisplayImage uses, so the first child shown matches the display image.
        return getDefaultImageIndex();
    }

    public int getOriginalWidth() {
        // Both size getters go through getDisplayImage and inherit its index and non-empty
        // requirements.
        return getDisplayImage().getOriginalWidth();
    }

    public int getOriginalHeight() {
        return getDisplayImage().getOriginalHeight();
    }

    @Override
    public int getDisplayType() {
        // Stacked only when there are two or more images; 0 or 1 image gives single. For example,
        // 3 images give stacked.
        return getExampleImages().size() > 1 ? MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_STACKED : MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_SINGLE;
    }

    public int getType() {
        // Uses the same more-than-one threshold as getDisplayType, but returns an MRTExampleType
        // value.
        return getExampleImages().size() > 1 ? MRTExampleType.MRT_EXAMPLE_TYPE_STACK : MRTExampleType.MRT_EXAMPLE_TYPE_SINGLE;
    }

    @Override
    public String getDisplayTitle() {
        return getExampleGroup().getDisplayTitle();
    }

    @Override
    public String getDisplayText() {
        return getExampleGroup().getDisplayText();
    }

    @Override
    public MRTImage getDisplayImage() {
        // defaultImageIndex indexes the images sorted by orderIndex, as getInitialChildIndex does,
        // and must lie in 0..size-1. getOriginalWidth and getOriginalHeight go through this call too.
        return getExampleImagesSorted().get(getDefaultImageIndex()).getImage();
    }

    @Nullable
    @Override
    public String getInImageDescription() {
        // A null or empty label both come back as "", so this never returns null despite the
        // annotation.
        return TextUtils.isEmpty(getExampleLabel()) ? "" : getExampleLabel();
    }

    @Nullable
    @Override
    public MRTDisplayableImage getParent() {
        // The parent is the example group, which is also the source of getSiblings.
        return getExampleGroup();
    }

    @NonNull
    @Override
    public MRTArticle getAssociatedArticle() {
        return getExampleGroup().getArticle();
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__examples;
    }

    @Override
    public String toString() {
        return "MRTExample(" +
                "beId=" + getBeId() +
                ", exampleLabel=" + getExampleLabel() +
                ", createdAt=" + getCreatedAt() +
                ", updatedAt=" + getUpdatedAt() +
                ", orderIndex=" + getOrderIndex() +
                ", defaultImageIndex=" + getDefaultImageIndex() +
                ", isTombstoned=" + isTombstoned() +
                ", exampleGroup=" + getExampleGroup() +
                ", exampleImages=" + getExampleImages() +
                ")";
    }

    /**
     * The relative endpoint for pulling examples; urlGet returns it.
     */
    public static final String URL_GET = "examples.json";

    @NonNull
    @Override
    public String urlGet() {
        return URL_GET;
    }

    @Override
    public int pageSize() {
        // The number of examples asked for per page when pulling.
        return 1500;
    }
}
