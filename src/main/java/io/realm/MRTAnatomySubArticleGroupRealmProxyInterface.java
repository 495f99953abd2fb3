/*
 * Declares the accessors for a stored anatomy sub-group: an id, a title, two timestamp strings and
 * a tombstone flag, each with a getter and a setter.
 */
package io.realm;

public interface MRTAnatomySubArticleGroupRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public String realmGet$title();
    public void realmSet$title(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
}
