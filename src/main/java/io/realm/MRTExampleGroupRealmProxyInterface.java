/*
 * Declares the accessors for a stored example group that belongs to one MRTArticle and holds a
 * list of MRTExample entries, plus text, an order index, an optional flag and timestamps.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTExample;

public interface MRTExampleGroupRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public String realmGet$referenceKey();
    public void realmSet$referenceKey(String value);
    public String realmGet$referenceLabel();
    public void realmSet$referenceLabel(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public boolean realmGet$isOptional();
    public void realmSet$isOptional(boolean value);
    public String realmGet$text();
    public void realmSet$text(String value);
    public int realmGet$orderIndex();
    public void realmSet$orderIndex(int value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    /**
     * examples and each MRTExample's exampleGroup link are stored apart, so moving an example to
     * another group means updating the old list, the new list and the link.
     */
    public RealmList<MRTExample> realmGet$examples();
    public void realmSet$examples(RealmList<MRTExample> value);
    public MRTArticle realmGet$article();
    public void realmSet$article(MRTArticle value);
}
