/*
 * Declares the accessors for a stored example: a label, an order index, a default image index, a
 * link to its MRTExampleGroup and a list of MRTExampleImage entries.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTExampleImage;

public interface MRTExampleRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
    public String realmGet$exampleLabel();
    public void realmSet$exampleLabel(String value);
    /**
     * defaultImageIndex is a plain int that nothing here binds to exampleImages, so a reader using
     * it as a position must check it against the list size; 3 with two images is out of range.
     */
    public int realmGet$defaultImageIndex();
    public void realmSet$defaultImageIndex(int value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    public MRTExampleGroup realmGet$exampleGroup();
    public void realmSet$exampleGroup(MRTExampleGroup value);
    public RealmList<MRTExampleImage> realmGet$exampleImages();
    public void realmSet$exampleImages(RealmList<MRTExampleImage> value);
}
