/*
 * One image placed within an example, stored in Realm and filled from server JSON.
 * deserializeAndUpdate fills the scalar fields and finds the owning example by id. It adds itself
 * to that example's image list if the list does not hold it yet, then finds the image record by
 * id; both lookups use the Realm passed in. For display it is a leaf: its parent is the example,
 * its siblings are the example's sorted images, and its only child is itself. Its description and
 * article both come from the example.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableImage;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.data.models.interfaces.MRTOrderableItem;
import de.raltebex.android.mrt.data.models.types.MRTDisplayableImageType;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;

import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class MRTExampleImage extends RealmObject implements MRTObjectPullable, MRTOrderableItem, MRTDisplayableImage {
    @SuppressWarnings("SpellCheckingInspection")
    public static final String URL_GET = "example_images.json";

    /**
     * Backend id and Realm primary key; non-nullable.
     */
    @PrimaryKey
    @Required
    private String beId;
    private String createdAt;
    private String updatedAt;
    private int orderIndex;
    private boolean isTombstoned;
    /**
     * Image record found by image_id; null if the lookup found none.
     */
    private MRTImage image;
    /**
     * Owning example found by example_id.
     */
    private MRTExample example;

    public MRTExampleImage() {
    }

    @SuppressWarnings("SameParameterValue")
    public MRTExampleImage(String beId, String createdAt, String updatedAt, int orderIndex, boolean isTombstoned, MRTImage image, MRTExample example) {
        this.beId = beId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.orderIndex = orderIndex;
        this.isTombstoned = isTombstoned;
        this.image = image;
        this.example = example;
    }

    @Override
    public String toString() {
        return "MRTExampleImage(" +
                "beId=" + getBeId() +
                ", createdAt=" + getCreatedAt() +
                ", updatedAt=" + getUpdatedAt() +
                ", orderIndex=" + getOrderIndex() +
                ", isTombstoned=" + isTombstoned() +
                ", image=" + getImage() +
                ", example=" + getExample() +
                ")";
    }

    public void setBeId(String beId) {
        this.beId = beId;
    }

    public String getBeId() {
        return beId;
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

    public boolean isTombstoned() {
        return isTombstoned;
    }

    public MRTImage getImage() {
        return image;
    }

    public MRTExample getExample() {
        return example;
    }

    @Override
    public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject jsonObject) {
        // Missing keys fall back to 0, false or an empty string, as in the org.json opt methods.
        orderIndex = jsonObject.optInt("order_index");
        createdAt = jsonObject.optString("created_at");
        updatedAt = jsonObject.optString("updated_at");
        isTombstoned = jsonObject.optBoolean("tombstone");

        String exampleId = jsonObject.optString("example_id");
        // Found only if the example is already stored in this Realm.
        example = MRTDatabaseManager.getInstance().getObjectForBeId(realm, exampleId, MRTExample.class);

        // register this image with its example if not already linked
        if (example != null) {
            List<MRTExampleImage> exampleImageList = example.getExampleImages();
            // Keeps repeated pulls of the same record from adding duplicate references to the
            // example's list.
            if (!exampleImageList.contains(this)) {
                exampleImageList.add(this);
            }
        }

        String imageId = jsonObject.optString("image_id");
        image = MRTDatabaseManager.getInstance().getObjectForBeId(realm, imageId, MRTImage.class);

        // Always returns true.
        return true;
    }

    @Override
    public String getDisplayTitle() {
        throw new UnsupportedOperationException("not implemented yet");
    }

    @Override
    public String getDisplayText() {
        return "";
    }

    @Override
    public MRTImage getDisplayImage() {
        // What is shown is the linked MRTImage.
        return image;
    }

    @Nullable
    @Override
    public String getInImageDescription() {
        // The description comes from the owning example, so every image of one example shows the
        // same text.
        return example.getInImageDescription();
    }

    @Nullable
    @Override
    public MRTDisplayableImage getParent() {
        return example;
    }

    @Override
    public List<? extends MRTDisplayableImage> getSiblings() {
        // Siblings are the owning example's images in sorted order, so navigation moves between
        // images of the same example.
        return example.getExampleImagesSorted();
    }

    @Override
    public List<? extends MRTDisplayableImage> getChildren() {
        // Listing itself as the only child lets code that walks children, starting at index 0,
        // land on this image.
        return Collections.singletonList(this);
    }

    @Override
    public int getInitialChildIndex() {
        return 0;
    }

    @Override
    @NonNull
    public MRTArticle getAssociatedArticle() {
        // The article is reached through the example.
        return example.getAssociatedArticle();
    }

    @Override
    public int getDisplayType() {
        return MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_SINGLE;
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__example_images;
    }

    @Override
    public int pageSize() {
        // Page size given to the pulling code: 2000 records.
        return 2000;
    }

    @Override
    @NonNull
    public String urlGet() {
        return URL_GET;
    }

    @Override
    public void setTombstoned(boolean tombstoned) {
        // Throws for any argument.
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }
}
