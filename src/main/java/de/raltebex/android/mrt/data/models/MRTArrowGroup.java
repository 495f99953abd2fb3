/*
 * Persists an arrow group, a coloured and titled set of arrows tied to one image, as a Realm
 * object filled from server JSON. deserializeAndUpdate copies the scalar values, resolves the
 * image by its id and adds this group to that image's arrowGroups list. Each arrow adds itself to
 * this group's arrows list in the same way, so the two-way links are built from the child side.
 * The group also acts as a referenceable object whose label is HTML built from its colour. As in
 * the arrow model, all reads and writes go through the realmGet$/realmSet$ pairs so a managed
 * proxy's overrides take effect.
 */
package de.raltebex.android.mrt.data.models;

import android.content.res.Resources;
import android.support.annotation.NonNull;

import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.data.models.interfaces.MRTReferenceableObject;
import de.raltebex.android.mrt.data.models.types.MRTArrowGroupColor;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;

import io.realm.MRTArrowGroupRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONObject;

public class MRTArrowGroup extends RealmObject implements
        MRTObjectPullable,
        MRTReferenceableObject,
        MRTArrowGroupRealmProxyInterface {

    /**
     * Endpoint path that urlGet returns for pulling arrow groups.
     */
    public static final String URL_GET = "arrow_groups.json";

    /**
     * Required primary key; a group is identified by its beId alone.
     */
    @PrimaryKey
    @Required
    private String beId;

    private String color;
    /**
     * Numeric colour code; getColorStringForColor maps the MRTArrowGroupColor codes to localised
     * names.
     */
    private int colorEnum;
    private String colorEnumLabel;
    private String title;
    private String referenceKey;
    /**
     * Set from JSON and from the constructor, but getReferenceLabel builds its result from color
     * instead of reading this field.
     */
    private String referenceLabel;
    private String createdAt;
    private String updatedAt;
    private boolean isTombstoned;

    /**
     * Linked image. The image keeps the reverse list, arrowGroups, which deserializeAndUpdate
     * fills.
     */
    private MRTImage image;

    /**
     * Filled by MRTArrow.deserializeAndUpdate, which appends an arrow only if it is not already
     * present.
     */
    private RealmList<MRTArrow> arrows;

    // Default no arg constructor necessary for Realm
    public MRTArrowGroup() {
        // NOP
    }

    /**
     * Sets every field through the realmSet$ accessors. The arrows list is stored as given, so on
     * an unmanaged object a null list stays null.
     */
    public MRTArrowGroup(String beId,
                         String color, int colorEnum, String colorEnumLabel, String title, // NOPMD
                         String referenceKey, String referenceLabel, String createdAt, String updatedAt,
                         boolean isTombstoned, MRTImage image, RealmList<MRTArrow> arrows) {
        realmSet$beId(beId);
        realmSet$color(color);
        realmSet$colorEnum(colorEnum);
        realmSet$colorEnumLabel(colorEnumLabel);
        realmSet$title(title);
        realmSet$referenceKey(referenceKey);
        realmSet$referenceLabel(referenceLabel);
        realmSet$createdAt(createdAt);
        realmSet$updatedAt(updatedAt);
        realmSet$isTombstoned(isTombstoned);
        realmSet$image(image);
        realmSet$arrows(arrows);
    }

    public void setBeId(String beId) {
        realmSet$beId(beId);
    }

    public String getBeId() {
        return realmGet$beId();
    }

    public String getColor() {
        return realmGet$color();
    }

    public int getColorEnum() {
        return realmGet$colorEnum();
    }

    public String getColorEnumLabel() {
        return realmGet$colorEnumLabel();
    }

    public String getTitle() {
        return realmGet$title();
    }

    public String getCreatedAt() {
        return realmGet$createdAt();
    }

    public String getUpdatedAt() {
        return realmGet$updatedAt();
    }

    @Override
    public boolean isTombstoned() {
        return realmGet$isTombstoned();
    }

    public MRTImage getImage() {
        return realmGet$image();
    }

    public RealmList<MRTArrow> getArrows() {
        return realmGet$arrows();
    }

    /**
     * Always returns true. Absent keys fall back to the org.json defaults: empty strings for the
     * text values, 0 for color_enum and false for tombstone. beId is not touched here, so it keeps
     * whatever value the object already has. The image is looked up by image_id in the given
     * Realm, and a null result leaves the image link null.
     */
    @Override
    public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject jsonObject) {
        realmSet$color(jsonObject.optString("color"));
        realmSet$colorEnum(jsonObject.optInt("color_enum"));
        realmSet$colorEnumLabel(jsonObject.optString("color_enum_label"));
        realmSet$referenceKey(jsonObject.optString("reference_key"));
        realmSet$title(jsonObject.optString("title"));
        realmSet$referenceLabel(jsonObject.optString("reference_label"));
        realmSet$createdAt(jsonObject.optString("created_at"));
        realmSet$updatedAt(jsonObject.optString("updated_at"));
        realmSet$isTombstoned(jsonObject.optBoolean("tombstone"));

        String imageBeId = jsonObject.optString("image_id");
        realmSet$image(MRTDatabaseManager.getInstance().getObjectForBeId(realm, imageBeId, MRTImage.class));
        // The back-reference is added only when absent, so pulling the same group again does not
        // duplicate it in the image's arrowGroups.
        if (realmGet$image() != null) {
            RealmList<MRTArrowGroup> existingArrowGroups = realmGet$image().getArrowGroups();
            if (!existingArrowGroups.contains(this)) {
                existingArrowGroups.add(this);
            }
        }
        return true;
    }

    /**
     * Maps each listed MRTArrowGroupColor code to a localised colour name from the app's string
     * resources. Any code that is not listed falls through to the white title.
     */
    private String getColorStringForColor(int colorInt) {
        Resources res = MRTApplication.getContext().getResources();
        switch (colorInt) {
            case MRTArrowGroupColor.RED: return res.getString(R.string.color_title_red);
            case MRTArrowGroupColor.GREEN: return res.getString(R.string.color_title_green);
            case MRTArrowGroupColor.BLUE: return res.getString(R.string.color_title_blue);
            case MRTArrowGroupColor.YELLOW: return res.getString(R.string.color_title_yellow);
            case MRTArrowGroupColor.PINK: return res.getString(R.string.color_title_pink);
            case MRTArrowGroupColor.TURQUOISE: return res.getString(R.string.color_title_turquoise);
            default: return res.getString(R.string.color_title_white);
        }
    }

    /**
     * Built fresh on each call from color. For example, a color of "red" yields a span styled
     * color:red that wraps a caret-right icon element, and an empty color gives an empty style
     * value.
     */
    @Override
    public String getReferenceLabel() {
        return "<span style=\"color:" + realmGet$color() + "\"><i class=\"fa fa-caret-right\" aria-hidden=\"true\"></i></span>";
    }

    @Override
    public String getReferenceKey() {
        return realmGet$referenceKey();
    }

    /**
     * Always throws. The flag changes only through deserializeAndUpdate or the constructor.
     */
    @Override
    public void setTombstoned(boolean isTombstoned) {
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__arrow_groups;
    }

    /**
     * Always returns null, because an arrow group offers no menu item to navigate to.
     */
    @Override
    public MRTDisplayableMenuItem getNavigableMenuItem() {
        return null;
    }

    /**
     * Fixed page size reported through MRTObjectPullable when arrow groups are pulled.
     */
    @Override
    public int pageSize() {
        return 1500;
    }

    @NonNull
    @Override
    public String urlGet() {
        return URL_GET;
    }

    /**
     * Prints referenceLabel through getReferenceLabel, so the HTML label appears, and it also
     * prints the full arrows list.
     */
    @Override
    public String toString() {
        return "MRTArrowGroup("
                + "beId=" + getBeId() + ", "
                + "color=" + getColor() + ", "
                + "colorEnum=" + getColorEnum() + ", "
                + "colorEnumLabel=" + getColorEnumLabel() + ", "
                + "title=" + getTitle() + ", "
                + "referenceKey=" + getReferenceKey() + ", "
                + "referenceLabel=" + getReferenceLabel() + ", "
                + "createdAt=" + getCreatedAt() + ", "
                + "updatedAt=" + getUpdatedAt() + ", "
                + "isTombstoned=" + isTombstoned() + ", "
                + "image=" + getImage() + ", "
                + "arrows=" + getArrows()
                + ")";
    }

    @Override
    public String realmGet$beId() {
        return this.beId;
    }

    @Override
    public void realmSet$beId(String beId) {
        this.beId = beId;
    }

    @Override
    public String realmGet$color() {
        return this.color;
    }

    @Override
    public void realmSet$color(String color) {
        this.color = color;
    }

    @Override
    public int realmGet$colorEnum() {
        return this.colorEnum;
    }

    @Override
    public void realmSet$colorEnum(int colorEnum) {
        this.colorEnum = colorEnum;
    }

    @Override
    public String realmGet$colorEnumLabel() {
        return this.colorEnumLabel;
    }

    @Override
    public void realmSet$colorEnumLabel(String colorEnumLabel) {
        this.colorEnumLabel = colorEnumLabel;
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
    public boolean realmGet$isTombstoned() {
        return this.isTombstoned;
    }

    @Override
    public void realmSet$isTombstoned(boolean isTombstoned) {
        this.isTombstoned = isTombstoned;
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
     * The RealmList in the signature has no type argument; its elements are MRTArrow, as declared
     * on the field.
     */
    @Override
    public RealmList realmGet$arrows() {
        return this.arrows;
    }

    @Override
    public void realmSet$arrows(RealmList arrows) {
        this.arrows = arrows;
    }
}
