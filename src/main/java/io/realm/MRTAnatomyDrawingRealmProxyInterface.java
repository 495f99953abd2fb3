/*
 * Declares the accessors for a stored anatomy drawing, with a getter and setter for each field.
 */
package io.realm;

public interface MRTAnatomyDrawingRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    /**
     * articleGroupId and parentGroupId are plain strings, not links, so reaching the group takes a
     * separate query by id.
     */
    public String realmGet$articleGroupId();
    public void realmSet$articleGroupId(String value);
    public String realmGet$parentGroupId();
    public void realmSet$parentGroupId(String value);
    public String realmGet$jsonValue();
    public void realmSet$jsonValue(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
}
