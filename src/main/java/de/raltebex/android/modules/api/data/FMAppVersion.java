/*
 * Holds one app-version check record: a version string, force-update and OS-update flags, a store
 * id and a message, plus a local shown flag. The JSON constructor reads exactly five keys and
 * always starts with shown false. The other constructors are for building or restoring an instance
 * directly. Callers mark a record as presented with setShown and test it with wasShown. Because
 * equality ignores shown, a freshly parsed record can be compared with one already presented to
 * tell whether anything new arrived.
 */
package de.raltebex.android.modules.api.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import org.json.JSONException;
import org.json.JSONObject;

public class FMAppVersion {
    private static final String JSON_CURRENT_VERSION = "currentVersion";
    private static final String JSON_FORCE_UPDATE = "forceUpdate";
    private static final String JSON_OS_UPDATE = "osUpdate";
    private static final String JSON_STORE_ID = "storeId";
    private static final String JSON_UPDATE_MESSAGE = "updateMessage";

    public final String currentVersion;
    public final boolean forceUpdate;
    public final boolean osUpdate;
    public final String storeId;
    public final String updateMessage;
    /**
     * Local state only: it is never read from JSON, and it can only go from false to true, through
     * setShown.
     */
    private boolean shown;


    /**
     * getString and getBoolean throw JSONException when a key is missing or has the wrong type, so
     * each of the five keys is required and construction fails as a whole rather than leaving a
     * field half set.
     */
    public FMAppVersion(@NonNull JSONObject json) throws JSONException {
        this(json.getString(JSON_CURRENT_VERSION), json.getBoolean(JSON_FORCE_UPDATE), json.getBoolean(JSON_OS_UPDATE), json.getString(JSON_STORE_ID), json.getString(JSON_UPDATE_MESSAGE), false);
    }

    /**
     * Full constructor, including shown, for rebuilding a record whose presented state was kept
     * elsewhere; every string may be null.
     */
    public FMAppVersion(@Nullable String currentVersion, boolean forceUpdate, boolean osUpdate, @Nullable String storeId, @Nullable String updateMessage, boolean shown) {
        this.currentVersion = currentVersion;
        this.forceUpdate = forceUpdate;
        this.osUpdate = osUpdate;
        this.storeId = storeId;
        this.updateMessage = updateMessage;
        this.shown = shown;
    }

    /**
     * Same as the full constructor with shown set to false, as for a record that has not yet been
     * presented.
     */
    public FMAppVersion(@Nullable String currentVersion, boolean forceUpdate, boolean osUpdate, @Nullable String storeId, @Nullable String updateMessage) {
        this(currentVersion, forceUpdate, osUpdate, storeId, updateMessage, false);
    }

    public void setShown() {
        this.shown = true;
    }

    public boolean wasShown() {
        return shown;
    }

    /**
     * The shown flag is left out, here and in hashCode, so an already presented instance equals a
     * freshly parsed one with the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }

        if (!(o instanceof FMAppVersion)) {
            return false;
        }

        FMAppVersion that = (FMAppVersion) o;

        // Strings are compared null-safely: two nulls are equal, and null never equals a non-null
        // value.
        if (currentVersion == null ? that.currentVersion != null : !currentVersion.equals(that.currentVersion)) {
            return false;
        }

        if (storeId == null ? that.storeId != null : !storeId.equals(that.storeId)) {
            return false;
        }

        if (updateMessage == null ? that.updateMessage != null : !updateMessage.equals(that.updateMessage)) {
            return false;
        }

        return this.forceUpdate == that.forceUpdate && this.osUpdate == that.osUpdate;
    }

    @Override
    public int hashCode() {
        // Uses the same five fields as equals, each folded in with multiplier 31 and with null or
        // false counting as 0, so equal records always get equal hashes.
        int result = currentVersion != null ? currentVersion.hashCode() : 0;
        result = 31 * result + (forceUpdate ? 1 : 0);
        result = 31 * result + (osUpdate ? 1 : 0);
        result = 31 * result + (storeId != null ? storeId.hashCode() : 0);
        result = 31 * result + (updateMessage != null ? updateMessage.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        // Missing strings print as the text null, and the shown flag is appended under the label
        // wasShown even though equals leaves it out.
        return String.format("(%s: %s, %s: %s, %s: %s, %s: %s, %s: %s, %s: %s)",
                JSON_CURRENT_VERSION, currentVersion != null ? currentVersion : "null",
                JSON_FORCE_UPDATE, String.valueOf(forceUpdate),
                JSON_OS_UPDATE, String.valueOf(osUpdate),
                JSON_STORE_ID, storeId != null ? storeId : "null",
                JSON_UPDATE_MESSAGE, updateMessage != null ? updateMessage : "null",
                "wasShown", String.valueOf(wasShown()));
    }
}
