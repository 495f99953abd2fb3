/*
 * Holds one anatomy drawing record that Realm persists, keyed by beId, and that the pull interface
 * fills from a server JSON object. deserializeAndUpdate copies each JSON key into its field
 * through the realmSet$ accessors, and every getter reads back through realmGet$. A managed Realm
 * proxy overrides those accessors, so it serves the stored values instead of the plain Java
 * fields. The JSON step does not set beId, so the key has to be assigned through the constructor
 * or setBeId before the object is stored.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;

import io.realm.MRTAnatomyDrawingRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONObject;

public class MRTAnatomyDrawing extends RealmObject implements MRTObjectPullable, MRTAnatomyDrawingRealmProxyInterface {

	public static final String URL_GET = "https://backend.example/draw-dashboard/api/getAllDrawApiJson";

	@PrimaryKey
	@Required
	private String beId;
	private String articleGroupId;
	private String parentGroupId;
	/**
	 * Holds the drawing payload as raw text taken from the "json" key; nothing in this class
	 * parses it.
	 */
	private String jsonValue;
	/**
	 * createdAt and updatedAt keep the server's strings as they are; no date parsing happens in
	 * this class.
	 */
	private String createdAt;
	private String updatedAt;
	private boolean isTombstoned;

	@Override
	public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject json) {
		// optString yields "" for a missing key, so an absent field overwrites any earlier value
		// with an empty string rather than keeping it.
		realmSet$articleGroupId(json.optString("article_group_id"));
		realmSet$parentGroupId(json.optString("parent_group_id"));
		realmSet$jsonValue(json.optString("json"));
		realmSet$createdAt(json.optString("created_at"));
		realmSet$updatedAt(json.optString("updated_at"));
		// optBoolean yields false when "tombstone" is missing, so records without the flag count
		// as live.
		realmSet$isTombstoned(json.optBoolean("tombstone"));
		// Returns true for every input; nothing is rejected here.
		return true;
	}

	@Override
	public int getHumanReadableStringRes() {
		// Returns a string resource id naming this data set, not the text itself.
		return R.string.human_readable_name__anatomy_drawing_data;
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
		return "MRTAnatomyDrawing(" +
				"beId=" + getBeId() + ", " +
				"articleGroupId=" + getArticleGroupId() + ", " +
				"parentGroupId=" + getParentGroupId() + ", " +
				"jsonValue=" + getJsonValue() + ", " +
				"createdAt=" + getCreatedAt() + ", " +
				"updatedAt=" + getUpdatedAt() + ", " +
				"isTombstoned=" + isTombstoned() +
				')';
	}

	public MRTAnatomyDrawing() {
	}

	public MRTAnatomyDrawing(
			String beId,
			String articleGroupId,
			String parentGroupId,
			String jsonValue,
			String createdAt,
			String updatedAt,
			boolean isTombstoned) {
		// Sets every field through realmSet$, the same path used for managed objects.
		realmSet$beId(beId);
		realmSet$articleGroupId(articleGroupId);
		realmSet$parentGroupId(parentGroupId);
		realmSet$jsonValue(jsonValue);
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

	public String getArticleGroupId() {
		return realmGet$articleGroupId();
	}

	public String getParentGroupId() {
		return realmGet$parentGroupId();
	}

	public String getJsonValue() {
		return realmGet$jsonValue();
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
	public String realmGet$articleGroupId() {
		return articleGroupId;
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
	public String realmGet$jsonValue() {
		return jsonValue;
	}

	@Override
	public String realmGet$parentGroupId() {
		return parentGroupId;
	}

	@Override
	public String realmGet$updatedAt() {
		return updatedAt;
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
	public void realmSet$createdAt(String createdAt) {
		this.createdAt = createdAt;
	}

	@Override
	public void realmSet$isTombstoned(boolean isTombstoned) {
		this.isTombstoned = isTombstoned;
	}

	@Override
	public void realmSet$jsonValue(String jsonValue) {
		this.jsonValue = jsonValue;
	}

	@Override
	public void realmSet$parentGroupId(String parentGroupId) {
		this.parentGroupId = parentGroupId;
	}

	@Override
	public void realmSet$updatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	//endregion

}
