/*
 * Declares the accessors for a stored anatomy article group, with one realmGet$ and one realmSet$
 * method per field. Realm model classes and their proxies implement these so that reads and writes
 * reach the stored object. Groups nest through childGroups and parentGroup, and a group can link
 * to one MRTAnatomyImage.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;

public interface MRTAnatomyArticleGroupRealmProxyInterface {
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
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
    public boolean realmGet$isPublished();
    public void realmSet$isPublished(boolean value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    /**
     * childGroups and parentGroup are separate stored links, so setting a child's parent does not
     * add the child to the parent's list and callers must write both sides.
     */
    public RealmList<MRTAnatomyArticleGroup> realmGet$childGroups();
    public void realmSet$childGroups(RealmList<MRTAnatomyArticleGroup> value);
    public MRTAnatomyArticleGroup realmGet$parentGroup();
    public void realmSet$parentGroup(MRTAnatomyArticleGroup value);
    public MRTAnatomyImage realmGet$image();
    public void realmSet$image(MRTAnatomyImage value);
}
