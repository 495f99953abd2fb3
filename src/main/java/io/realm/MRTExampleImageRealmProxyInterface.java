/*
 * Declares the accessors for a stored entry that joins one MRTExample to one MRTImage, ordered by
 * its own orderIndex, in the same shape as the paragraph image entry.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTExample;
import de.raltebex.android.mrt.data.models.MRTImage;

public interface MRTExampleImageRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    /**
     * example mirrors MRTExample's exampleImages list, but writing that list does not update this
     * link.
     */
    public MRTExample realmGet$example();
    public void realmSet$example(MRTExample value);
    public MRTImage realmGet$image();
    public void realmSet$image(MRTImage value);
}
