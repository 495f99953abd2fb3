/*
 * Holds one anatomy sub article group in Realm, keyed by beId, with a title and the server's
 * timestamps kept as text. deserializeAndUpdate fills every field except beId from a server JSON
 * object, so the key comes from the constructor or setBeId. All getters read through the realmGet$
 * accessors that a managed Realm proxy overrides.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;

import io.realm.MRTAnatomySubArticleGroupRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONObject;

public class MRTAnatomySubArticleGroup extends RealmObject implements MRTObjectPullable,
		MRTAnatomySubArticleGroupRealmProxyInterface {

	public static final String URL_GET = "https://backend.example/anatomy_api/structure-categories";

	@PrimaryKey
	@Required
	private String beId;

	private String title;
	private String createdAt;
	private String updatedAt;
	private boolean isTombstoned;

	@Override
	public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject json) {
		// Missing keys give "" from optString, so they clear the stored title and timestamps
		// rather than keeping them.
		realmSet$title(json.optString("title"));
		realmSet$createdAt(json.optString("created_at"));
		realmSet$updatedAt(json.optString("updated_at"));
		// A missing "tombstone" key gives false, which leaves the group live.
		realmSet$isTombstoned(json.optBoolean("tombstone"));
		// Returns true for every input; nothing is validated.
		return true;
	}

	@Override
	public int getHumanReadableStringRes() {
		// Returns the resource id of the display name, not the text.
		return R.string.human_readable_name_anatomy_sub_article_groups;
	}

	@Override
	public int pageSize() {
		// Fixed at 0 for this type; the caller of the pull interface decides how the value is
		// used.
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
		// Builds the text from the getters, so a managed object shows its stored values.
		return "MRTAnatomySubArticleGroup(" +
				"beId=" + getBeId() + ", " +
				"title=" + getTitle() + ", " +
				"createdAt=" + getCreatedAt() + ", " +
				"updatedAt=" + getUpdatedAt() + ", " +
				"isTombstoned=" + isTombstoned() +
				')';
	}

	public MRTAnatomySubArticleGroup() {
	}

	public MRTAnatomySubArticleGroup(
			String beId,
			String title,
			String createdAt,
			String updatedAt,
			boolean isTombstoned) {
		// Writes through realmSet$ like the rest of the class, so one path sets every field.
		realmSet$beId(beId);
		realmSet$title(title);
		realmSet$createdAt(createdAt);
		realmSet$updatedAt(updatedAt);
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

	public String getTitle() {
		return realmGet$title();
	}

	public String getCreatedAt() {
		return realmGet$createdAt();
	}

	public String getUpdatedAt() {
		return realmGet$updatedAt();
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
	public String realmGet$beId() {
		return beId;
	}

	@Override
	public String realmGet$createdAt() {
		return createdAt;
	}

	@Override
	public boolean realmGet$isTombstoned() {
		return isTombstoned;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public String realmGet$updatedAt() {
		return updatedAt;
	}

	@Override
	public void realmSet$beId(String beId) {
		this.beId = beId;
	}

	@Override
	public void realmSet$createdAt(String createdAt) {
		this.createdAt = createdAt;
	}

	@Override
	public void realmSet$isTombstoned(boolean isTombstoned) {
		this.isTombstoned = isTombstoned;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}

	@Override
	public void realmSet$updatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	//endregion

}
