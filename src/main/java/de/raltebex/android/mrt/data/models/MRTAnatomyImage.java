package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;

import io.realm.MRTAnatomyImageRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.io.File;
import java.util.Objects;

import org.json.JSONObject;

public class MRTAnatomyImage extends RealmObject implements MRTObjectPullable, MRTAnatomyImageRealmProxyInterface {

	public static final String URL_GET = "https://backend.example/draw-dashboard/api/getAllS3Images";
	/**
	 * Prefix that setLocalPath adds and getFile removes; both must use the same text for the round
	 * trip to work.
	 */
	private static final String FILE_PREFIX = "file:///";

	@PrimaryKey @Required private String beId;
	private int viewportId;
	private String articleGroupId;
	private String parentGroupId;
	private String remotePath;
	private String localPath;
	private String orderId;
	private boolean isTombstoned;

	@Override
	public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject json) {
		// optInt yields 0 when viewport_id is missing or not a number.
		realmSet$viewportId(json.optInt("viewport_id"));
		realmSet$orderId(json.optString("order"));
		realmSet$articleGroupId(json.optString("article_group_id"));
		realmSet$parentGroupId(json.optString("parent_group_id"));
		realmSet$isTombstoned(json.optBoolean("tombstone"));

		// A JSON null arrives from optString as the text "null" and is skipped, leaving the
		// earlier remotePath in place; a missing key yields "" and does overwrite it.
		final String url = json.optString("file_path");
		if (url != null && !url.equals("null")) {
			Log.v("Url", url);
			realmSet$remotePath(url);
		}
		return true;
	}

	public String fileName() {
		// Requires a non-null remotePath. For example, a remote path ending in "/img/head.png"
		// gives "head.png", and a path with no slash is returned whole.
		return extractFileName(realmGet$remotePath());
	}

	public boolean isDownloaded() {
		return realmGet$localPath() != null && Objects.equals(extractFileName(realmGet$localPath()), fileName());
	}

	@Nullable
	public File getFile() {
		if(realmGet$localPath() == null) {
			return null;
		}
		return new File(realmGet$localPath().replace(FILE_PREFIX, ""));
	}

	private String extractFileName(@NonNull String url) {
		final String[] split = url.split("/");
		// split drops trailing empty strings, so a path ending in "/" yields the segment before
		// that slash.
		return split[split.length - 1];
	}

	public void setLocalPath(@NonNull String path) {
		realmSet$localPath(path.startsWith(FILE_PREFIX) ? path : String.format("%s%s", FILE_PREFIX, path));
	}

	@Override
	public int getHumanReadableStringRes() {
		return R.string.human_readable_name__anatomy_image_data;
	}

	@Override
	public int pageSize() {
		return 0;
	}

	@NonNull
	@Override
	public String urlGet() {
		return URL_GET;
	}

	//region generated code

	@Override
	public String toString() {
		return "MRTAnatomyImage(" +
				"beId=" + getBeId() + ", " +
				"viewportId=" + getViewportId() + ", " +
				"articleGroupId=" + getArticleGroupId() + ", " +
				"parentGroupId=" + getParentGroupId() + ", " +
				"remotePath=" + getRemotePath() + ", " +
				"localPath=" + getLocalPath() + ", " +
				"orderId=" + getOrderId() + ", " +
				"isTombstoned=" + isTombstoned() +
				')';
	}

	public MRTAnatomyImage() {
	}

	public MRTAnatomyImage(
			String beId,
			int viewportId,
			String articleGroupId,
			String parentGroupId,
			String remotePath,
			String localPath,
			String orderId,
			boolean isTombstoned) {
		realmSet$beId(beId);
		realmSet$viewportId(viewportId);
		realmSet$articleGroupId(articleGroupId);
		realmSet$parentGroupId(parentGroupId);
		realmSet$remotePath(remotePath);
		// Stores localPath exactly as given, without the prefix that setLocalPath adds.
		realmSet$localPath(localPath);
		realmSet$orderId(orderId);
		realmSet$isTombstoned(isTombstoned);
	}

	@Override
	public void setBeId(String beId) {
		realmSet$beId(beId);
	}

	@Override
	public String getBeId() {
		return realmGet$beId();
	}

	public String getArticleGroupId() {
		return realmGet$articleGroupId();
	}

	public String getParentGroupId() {
		return realmGet$parentGroupId();
	}

	public String getRemotePath() {
		return realmGet$remotePath();
	}

	public String getLocalPath() {
		return realmGet$localPath();
	}


	public int getViewportId() {
		return realmGet$viewportId();
	}

	/**
	 * orderId is kept as text. A record without an order stores "" or "null", which counts as 0.
	 */
	public int getOrderId() {
		final String orderId = realmGet$orderId();
		// Integer.parseInt throws NumberFormatException for any other non-numeric text.
		return TextUtils.isEmpty(orderId) || orderId.equals("null") ? 0 : Integer.parseInt(orderId);
	}

	@Override
	public boolean isTombstoned() {
		return realmGet$isTombstoned();
	}

	@Override
	public void setTombstoned(boolean tombstoned) {
		throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
	}

	@Override
	public String realmGet$articleGroupId() {
		return articleGroupId;
	}

	@Override
	public String realmGet$beId() {
		return beId;
	}

	@Override
	public boolean realmGet$isTombstoned() {
		return isTombstoned;
	}

	@Override
	public String realmGet$localPath() {
		return localPath;
	}

	@Override
	public String realmGet$orderId() {
		return orderId;
	}

	@Override
	public String realmGet$parentGroupId() {
		return parentGroupId;
	}

	@Override
	public String realmGet$remotePath() {
		return remotePath;
	}

	@Override
	public int realmGet$viewportId() {
		return viewportId;
	}

	@Override
	public void realmSet$articleGroupId(String articleGroupId) {
		this.articleGroupId = articleGroupId;
	}

	@Override
	public void realmSet$beId(String beId) {
		this.beId = beId;
	}

	@Override
	public void realmSet$isTombstoned(boolean isTombstoned) {
		this.isTombstoned = isTombstoned;
	}

	@Override
	public void realmSet$localPath(String localPath) {
		this.localPath = localPath;
	}

	@Override
	public void realmSet$orderId(String orderId) {
		this.orderId = orderId;
	}

	@Override
	public void realmSet$parentGroupId(String parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	@Override
	public void realmSet$remotePath(String remotePath) {
		this.remotePath = remotePath;
	}

	@Override
	public void realmSet$viewportId(int viewportId) {
		this.viewportId = viewportId;
	}

	//endregion

}
