/*
 * Declares the accessors for a stored image: an original width and height as ints, remote and
 * local path strings, timestamps and a list of MRTArrowGroup entries.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTArrowGroup;

public interface MRTImageRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public int realmGet$originalWidth();
    public void realmSet$originalWidth(int value);
    public int realmGet$originalHeight();
    public void realmSet$originalHeight(int value);
    /**
     * remotePath and localPath are independent strings, so setting one does not change the other.
     */
    public String realmGet$remotePath();
    public void realmSet$remotePath(String value);
    public String realmGet$localPath();
    public void realmSet$localPath(String value);
    public String realmGet$createdAt();
    public void realmSet$createdAt(String value);
    public String realmGet$updatedAt();
    public void realmSet$updatedAt(String value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    /**
     * arrowGroups and each MRTArrowGroup's image link are stored separately, so the caller must
     * keep them in step.
     */
    public RealmList<MRTArrowGroup> realmGet$arrowGroups();
    public void realmSet$arrowGroups(RealmList<MRTArrowGroup> value);
}
