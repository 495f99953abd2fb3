/*
 * Declares the accessors for a stored article, the most linked model here. It links up to one
 * MRTArticleGroup and down to lists of annotations, example groups and paragraphs. It also carries
 * flags for published, read and highlight-as-unread.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraph;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;

public interface MRTArticleRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public String realmGet$referenceKey();
    public void realmSet$referenceKey(String value);
    public String realmGet$referenceLabel();
    public void realmSet$referenceLabel(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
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
     * isRead and highlightAsUnread are separate booleans, so setting isRead to true does not clear
     * highlightAsUnread and a caller that means both must write both.
     */
    public boolean realmGet$isRead();
    public void realmSet$isRead(boolean value);
    public boolean realmGet$highlightAsUnread();
    public void realmSet$highlightAsUnread(boolean value);
    /**
     * These three lists are to-many links whose entries also hold their own article link, and
     * writing one side leaves the other as it was.
     */
    public RealmList<MRTAnnotation> realmGet$annotations();
    public void realmSet$annotations(RealmList<MRTAnnotation> value);
    public RealmList<MRTExampleGroup> realmGet$exampleGroups();
    public void realmSet$exampleGroups(RealmList<MRTExampleGroup> value);
    public RealmList<MRTArticleParagraph> realmGet$articleParagraphs();
    public void realmSet$articleParagraphs(RealmList<MRTArticleParagraph> value);
    public MRTArticleGroup realmGet$articleGroup();
    public void realmSet$articleGroup(MRTArticleGroup value);
}
