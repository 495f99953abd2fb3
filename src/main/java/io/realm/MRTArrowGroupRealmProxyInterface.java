/*
 * Declares the accessors for a stored arrow group: reference and title text, a colour held in
 * three forms, a to-many list of MRTArrow and a to-one MRTImage link.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTArrow;
import de.raltebex.android.mrt.data.models.MRTImage;

public interface MRTArrowGroupRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public String realmGet$referenceKey();
    public void realmSet$referenceKey(String value);
    public String realmGet$referenceLabel();
    public void realmSet$referenceLabel(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    /**
     * color, colorEnum and colorEnumLabel are independent stored fields, so setting one neither
     * derives nor updates the other two.
     */
    public String realmGet$color();
    public void realmSet$color(String value);
    public int realmGet$colorEnum();
    public void realmSet$colorEnum(int value);
    public String realmGet$colorEnumLabel();
    public void realmSet$colorEnumLabel(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    /**
     * This list and each MRTArrow's arrowGroup link are stored separately, so adding an arrow to
     * the list leaves that arrow's arrowGroup as it was.
     */
    public RealmList<MRTArrow> realmGet$arrows();
    public void realmSet$arrows(RealmList<MRTArrow> value);
    public MRTImage realmGet$image();
    public void realmSet$image(MRTImage value);
}
