/*
 * Declares the accessors for a stored article paragraph: text, an int type, a reference key and
 * label, a link to its MRTArticle and a list of MRTArticleParagraphImage entries.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;

public interface MRTArticleParagraphRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
    /**
     * type is a bare int, and the contract places no range on the values it accepts.
     */
    public int realmGet$type();
    public void realmSet$type(int value);
    public String realmGet$referenceKey();
    public void realmSet$referenceKey(String value);
    public String realmGet$referenceLabel();
    public void realmSet$referenceLabel(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    public MRTArticle realmGet$article();
    public void realmSet$article(MRTArticle value);
    /**
     * This list and each image entry's articleParagraph link are separate fields, so both need
     * updating together.
     */
    public RealmList<MRTArticleParagraphImage> realmGet$articleParagraphImages();
    public void realmSet$articleParagraphImages(RealmList<MRTArticleParagraphImage> value);
}
