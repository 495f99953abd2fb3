/*
 * Declares the accessors for a stored article group that links down to MRTArticle entries and
 * child groups, up to a parent group, and to one MRTImage.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTImage;

public interface MRTArticleGroupRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public String realmGet$referenceKey();
    public void realmSet$referenceKey(String value);
    public String realmGet$referenceLabel();
    public void realmSet$referenceLabel(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$text();
    public void realmSet$text(String value);
    /**
     * orderIndex is only a stored int and nothing here sorts articles or childGroups by it, so
     * list order stays the order in which entries were added.
     */
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    public RealmList<MRTArticle> realmGet$articles();
    public void realmSet$articles(RealmList<MRTArticle> value);
    /**
     * childGroups and parentGroup are stored independently, so attaching a child means setting
     * both.
     */
    public RealmList<MRTArticleGroup> realmGet$childGroups();
    public void realmSet$childGroups(RealmList<MRTArticleGroup> value);
    public MRTArticleGroup realmGet$parentGroup();
    public void realmSet$parentGroup(MRTArticleGroup value);
    public MRTImage realmGet$image();
    public void realmSet$image(MRTImage value);
}
