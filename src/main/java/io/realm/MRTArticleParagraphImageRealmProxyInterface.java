/*
 * Declares the accessors for a stored entry that joins one MRTArticleParagraph to one MRTImage,
 * with its own orderIndex and timestamps.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTArticleParagraph;
import de.raltebex.android.mrt.data.models.MRTImage;

public interface MRTArticleParagraphImageRealmProxyInterface {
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
     * Both links are to-one, and a paragraph reaches its images through its own
     * articleParagraphImages list, which is stored apart from this link.
     */
    public MRTArticleParagraph realmGet$articleParagraph();
    public void realmSet$articleParagraph(MRTArticleParagraph value);
    public MRTImage realmGet$image();
    public void realmSet$image(MRTImage value);
}
