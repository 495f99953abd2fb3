/*
 * Declares the accessors for a stored anatomy image, which names its group by id strings rather
 * than by linked objects.
 */
package io.realm;

public interface MRTAnatomyImageRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public String realmGet$articleGroupId();
    public void realmSet$articleGroupId(String value);
    public String realmGet$parentGroupId();
    public void realmSet$parentGroupId(String value);
    public String realmGet$remotePath();
    public void realmSet$remotePath(String value);
    public String realmGet$localPath();
    public void realmSet$localPath(String value);
    public int realmGet$viewportId();
    public void realmSet$viewportId(int value);
    /**
     * orderId is a String, unlike the int orderIndex of other models, so a text sort puts "10"
     * before "9".
     */
    public String realmGet$orderId();
    public void realmSet$orderId(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
}
