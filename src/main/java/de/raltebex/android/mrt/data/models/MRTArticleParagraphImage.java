/*
 * A Realm-stored record that ties one image to one article paragraph, with an order index and
 * tombstone flag. It is filled from server JSON by deserializeAndUpdate. That method resolves the
 * paragraph and image ids through MRTDatabaseManager against the given Realm and adds this record
 * to the paragraph's image list. For display it acts as a single image with no parent: it is its
 * own only child, and its siblings are the images of the same paragraph. Any display method that
 * walks to the paragraph or its article needs articleParagraph to be set first.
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
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

public class MRTArticleParagraphImage extends RealmObject implements MRTObjectPullable, MRTOrderableItem, MRTDisplayableImage {

    /**
     * The server id is both the Realm primary key and required, so every stored record needs a
     * non-null beId.
     */
    @PrimaryKey
    @Required
    private String beId;
    private String createdAt;
    private String updatedAt;
    private int orderIndex;
    private boolean isTombstoned;

    private MRTImage image;
    private MRTArticleParagraph articleParagraph;

    /**
     * Realm needs a public no-argument constructor to create managed instances; it leaves every
     * field at its default.
     */
    public MRTArticleParagraphImage() {/* Stub for Realm */}

    public MRTArticleParagraphImage(String beId, String createdAt, String updatedAt, int orderIndex, boolean isTombstoned, MRTImage image, MRTArticleParagraph articleParagraph) {
        this.beId = beId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.orderIndex = orderIndex;
        this.isTombstoned = isTombstoned;
        this.image = image;
        this.articleParagraph = articleParagraph;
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

    @Override
    public boolean isTombstoned() {
        return isTombstoned;
    }

    public MRTImage getImage() {
        return image;
    }

    public MRTArticleParagraph getArticleParagraph() {
        return articleParagraph;
    }

    /**
     * Absent JSON keys do not fail here: optInt gives 0, optString gives "" and optBoolean gives
     * false, so a sparse object quietly resets those fields.
     */
    @Override
    public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject jsonObject) {
        orderIndex = jsonObject.optInt("order_index");
        createdAt = jsonObject.optString("created_at");
        updatedAt = jsonObject.optString("updated_at");
        isTombstoned = jsonObject.optBoolean("tombstone");

        String articleParagraphBeId = jsonObject.optString("article_paragraph_id");
        // The paragraph link is replaced on every pull by whatever the lookup returns for the id.
        // The null check below means an unresolved paragraph leaves the image list untouched.
        articleParagraph = MRTDatabaseManager.getInstance().getObjectForBeId(realm, articleParagraphBeId, MRTArticleParagraph.class);

        if (articleParagraph != null) {
            final RealmList<MRTArticleParagraphImage> articleParagraphImages = articleParagraph.getArticleParagraphImages();
            // The contains check stops repeated pulls of the same record from adding it to the
            // paragraph's list more than once.
            if (!articleParagraphImages.contains(this)) {
                articleParagraphImages.add(this);
            }
        }

        String imageBeId = jsonObject.optString("image_id");
        // Resolved after the paragraph, so the image link also takes whatever the lookup returns
        // for the given id.
        image = MRTDatabaseManager.getInstance().getObjectForBeId(realm, imageBeId, MRTImage.class);

        // Always reports success, even when neither link could be resolved.
        return true;
    }

    @Override
    public String toString() {
        return "MRTArticleParagraphImage(" +
                "beId=" + getBeId() +
                ", createdAt=" + getCreatedAt() +
                ", updatedAt=" + getUpdatedAt() +
                ", orderIndex=" + getOrderIndex() +
                ", isTombstoned=" + isTombstoned() +
                ", image=" + getImage() +
                ", articleParagraph=" + getArticleParagraph() +
                ")";
    }

    /**
     * The relative endpoint for pulling these records; urlGet hands it out for the puller.
     */
    public static final String URL_GET = "article_paragraph_images.json";

    @NonNull
    @Override
    public String urlGet() {
        return URL_GET;
    }

    @Override
    public int pageSize() {
        // The number of records asked for per page when pulling this type.
        return 2000;
    }

    @Override
    public String getDisplayText() {
        return "";
    }

    @Override
    public String getDisplayTitle() {
        // Walks paragraph to article, so this call throws if either link is null.
        return getArticleParagraph().getArticle().getTitle();
    }

    @Override
    public int getDisplayType() {
        // Always shown as one image, never as a stack.
        return MRTDisplayableImageType.MRT_DISPLAYABLE_IMAGE_TYPE_SINGLE;
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__article_paragraph_images;
    }

    @Override
    public int getInitialChildIndex() {
        return 0;
    }

    @Nullable
    @Override
    public MRTDisplayableImage getParent() {
        return null;
    }

    @Override
    public MRTImage getDisplayImage() {
        return getImage();
    }

    @Nullable
    @Override
    public String getInImageDescription() {
        return null;
    }

    @Override
    public List<? extends MRTDisplayableImage> getSiblings() {
        // The paragraph's list is returned as stored, in insertion order rather than sorted by
        // orderIndex, and it includes this record itself.
        return getArticleParagraph().getArticleParagraphImages();
    }

    @Override
    public List<? extends MRTDisplayableImage> getChildren() {
        // A one-item list holding this record, so getInitialChildIndex of 0 always points at it.
        return Collections.singletonList(this);
    }

    @NonNull
    @Override
    public MRTArticle getAssociatedArticle() {
        return getArticleParagraph().getArticle();
    }

    @Override
    public void setTombstoned(boolean tombstoned) {
        // Tombstone state only comes from the "tombstone" key in deserializeAndUpdate; setting it
        // directly always throws.
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }
}
