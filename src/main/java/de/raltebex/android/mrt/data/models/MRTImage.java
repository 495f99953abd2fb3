/*
 * Realm-persisted record of one image pulled from the backend's images.json in pages of 500, with
 * its arrow groups kept as a linked list. deserializeAndUpdate copies timestamps, original
 * dimensions, the tombstone flag and the medium-size URL from a JSON object into the fields. The
 * local path is set separately through setLocalPath, which stores it as a file URI. fileName,
 * isDownloaded and getFile then compare and resolve the remote and local paths by their last path
 * segment and that URI prefix.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;

import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public class MRTImage extends RealmObject implements MRTObjectPullable {

    public static final String URL_GET = "images.json";
    /**
     * Prefix that setLocalPath adds and getFile strips, so localPath is always held in file URI
     * form after setLocalPath.
     */
    private static final String FILE_PREFIX = "file:///";

    @PrimaryKey
    @Required
    private String beId;
    private String createdAt;
    private String updatedAt;
    private String remotePath;
    private String localPath;
    private int originalWidth;
    private int originalHeight;
    private boolean isTombstoned;
    private RealmList<MRTArrowGroup> arrowGroups;

    @Override
    public String toString() {
        return "MRTImage(beId=" + this.getBeId() + ", createdAt=" + this.getCreatedAt() + ", updatedAt=" + this.getUpdatedAt() + ", remotePath=" + this.getRemotePath() + ", localPath=" + this.getLocalPath() + ", originalWidth=" + this.getOriginalWidth() + ", originalHeight=" + this.getOriginalHeight() + ", isTombstoned=" + this.isTombstoned() + ", arrowGroups=" + this.getArrowGroups() + ")";
    }

    public MRTImage() {
    }

    public MRTImage(String beId, String createdAt, String updatedAt, String remotePath, String localPath, int originalWidth, int originalHeight, boolean isTombstoned, RealmList<MRTArrowGroup> arrowGroups) {
        this.beId = beId;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
        this.remotePath = remotePath;
        this.localPath = localPath;
        this.originalWidth = originalWidth;
        this.originalHeight = originalHeight;
        this.isTombstoned = isTombstoned;
        this.arrowGroups = arrowGroups;
    }

    @Override
    public void setBeId(String beId) {
        this.beId = beId;
    }

    @Override
    public String getBeId() {
        return beId;
    }

    public String getRemotePath() {
        return remotePath;
    }

    public String getLocalPath() {
        return localPath;
    }

    @Override
    public boolean isTombstoned() {
        return isTombstoned;
    }

    public RealmList<MRTArrowGroup> getArrowGroups() {
        return arrowGroups;
    }

    @NonNull
    @Override
    public String urlGet() {
        return URL_GET;
    }

    @Override
    public int pageSize() {
        return 500;
    }

    @Override
    public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull final JSONObject obj) {
        // optString yields an empty string, and optInt and optBoolean yield 0 and false, when a
        // key is absent, so missing keys overwrite earlier values with these defaults instead of
        // keeping them.
        createdAt = obj.optString("created_at");
        updatedAt = obj.optString("updated_at");

        originalWidth = obj.optInt("original_width");
        originalHeight = obj.optInt("original_height");

        isTombstoned = obj.optBoolean("tombstone");

        // The URL sits at file_path.medium.url; if any level is missing, or the URL is a JSON null
        // (which optString renders as the text "null"), remotePath keeps whatever it held before.
        JSONObject filePathStateObj = obj.optJSONObject("file_path");
        if (filePathStateObj != null) {
            JSONObject mediumStateObj = filePathStateObj.optJSONObject("medium");
            if (mediumStateObj != null) {
                String urlAsPath = mediumStateObj.optString("url");
                if (urlAsPath != null && !urlAsPath.equals("null")) {
                    Log.v("Url", urlAsPath);
                    remotePath = urlAsPath;
                }
            }
        }

        // Returns true for every input, since the opt lookups never throw on missing keys or wrong
        // types.
        return true;
    }

    /**
     * @return ex: <code>Anatomie_des_gebenden_Systems_Arterienseitig_a.jpg</code>
     *
     * @see #getRemotePath()
     */
    public String fileName() {
        return extractFileName(getRemotePath());
    }

    public boolean isDownloaded() {
        return getLocalPath() != null && Objects.equals(extractFileName(getLocalPath()), fileName());
    }

    @Nullable
    public File getFile() {
        if (getLocalPath() == null) {
            return null;
        }
        return new File(getLocalPath().replace(FILE_PREFIX, ""));
    }

    /**
     * @return ex: <code>Anatomie_des_gebenden_Systems_Arterienseitig_a.jpg</code>
     */
    private String extractFileName(@NonNull final String path) {
        // String.split drops trailing empty strings, so a/b/ yields b, and a path without any
        // slash is returned whole.
        final String[] split = path.split("/");
        return split[split.length - 1];
    }

    public void setLocalPath(@NonNull final String localPath) {
        this.localPath = localPath.startsWith(FILE_PREFIX)
                ? localPath
                : String.format("%s%s", FILE_PREFIX, localPath);
    }

    @Override
    public void setTombstoned(boolean isTombstoned) {
        // Tombstone state comes only from the backend through deserializeAndUpdate; setting it
        // locally always throws.
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__image_data;
    }

    public int getOriginalWidth() {
        return originalWidth;
    }

    public int getOriginalHeight() {
        return originalHeight;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }


}
