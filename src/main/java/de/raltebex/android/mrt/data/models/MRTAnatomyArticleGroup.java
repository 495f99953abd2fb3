/*
 * A Realm model for one group of the anatomy tree, filled record by record from the JSON of
 * URL_GET. deserializeAndUpdate copies the scalar fields and resolves the parent and image by
 * beId. It also adds the group to its parent's childGroups, so the tree can be walked downward
 * from the root. getTopGroups finds the root by its null parent, and the sorted-children helpers
 * order each level by orderIndex. The region at the end holds plain field accessors that the rest
 * of the class goes through.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTAnatomyDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.helper.FreeProAnatomyVersionHelper;
import de.raltebex.android.mrt.helper.MRTSortHelper;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import io.realm.MRTAnatomyArticleGroupRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;

/**
 * Realm-persisted node of the anatomy group tree, pulled from URL_GET. Like the article group
 * tree it has one root, the only group whose parentGroup is null. A group holds its child groups
 * and an anatomy image, but no articles.
 */
public class MRTAnatomyArticleGroup extends RealmObject implements MRTObjectPullable, MRTAnatomyDisplayableMenuItem,
		MRTAnatomyArticleGroupRealmProxyInterface {

	/**
	 * Returned unchanged by urlGet().
	 */
	public static final String URL_GET = "https://backend.example/anatomy_api/article-groups";

	@PrimaryKey
	@Required
	private String beId;
	private String title;
	private String text;
	private String referenceKey;
	private String referenceLabel;
	private String createdAt;
	private String updatedAt;
	/**
	 * This is the sort key used by getChildGroupsSorted and therefore by getTopGroups and
	 * getSiblings.
	 */
	private int orderIndex;
	private boolean isTombstoned;
	private boolean isPublished;
	/**
	 * The parent link and the parent's childGroups are stored separately. deserializeAndUpdate
	 * sets both, so that the tree can be read upward and downward.
	 */
	private MRTAnatomyArticleGroup parentGroup;
	private MRTAnatomyImage image;
	private RealmList<MRTAnatomyArticleGroup> childGroups;

	/**
	 * Realm needs a public no-argument constructor to create instances.
	 */
	public MRTAnatomyArticleGroup() {
	}

	/**
	 * Fills this group from one JSON record and links it into its parent, which must already be
	 * stored. Missing keys give "", 0 and false, as org.json's opt methods do. Always returns true.
	 */
	@Override
	public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject json) {
		// optString returns "" for a missing key, so these fields are never null after an update;
		// an absent order_index becomes 0 and absent flags become false.
		realmSet$title(json.optString("title"));
		realmSet$text(json.optString("text"));
		realmSet$referenceKey(json.optString("reference_key"));
		realmSet$referenceLabel(json.optString("reference_label"));
		realmSet$createdAt(json.optString("created_at"));
		realmSet$updatedAt(json.optString("updated_at"));
		realmSet$orderIndex(json.optInt("order_index"));
		realmSet$isTombstoned(json.optBoolean("tombstone"));
		realmSet$isPublished(json.optBoolean("published"));
		// Parents must be pulled before their children. If the lookup yields null, the group has
		// no parent and becomes a root candidate for getTopGroups.
		realmSet$parentGroup(MRTDatabaseManager.getInstance().getObjectForBeId(realm, json.optString("parent_group_id"), MRTAnatomyArticleGroup.class));
		if (realmGet$parentGroup() != null) {
			final List<MRTAnatomyArticleGroup> parentChildGroups = realmGet$parentGroup().realmGet$childGroups();
			// The contains check stops a second pull of the same record from adding the group to
			// its parent's list twice.
			if (!parentChildGroups.contains(this)) {
				parentChildGroups.add(this);
			}
		}
		// The image is resolved the same way as the parent, so images have to be stored before the
		// groups that point to them.
		realmSet$image(MRTDatabaseManager.getInstance().getObjectForBeId(realm, json.optString("image_id"), MRTAnatomyImage.class));
		return true;
	}

	/**
	 * The children of the root, sorted; an empty list when nothing is stored.
	 */
	@NonNull
	public static List<MRTAnatomyArticleGroup> getTopGroups(@NonNull Realm realm) {
		// findFirst takes the first group with no parent, so this relies on there being exactly
		// one root.
		final MRTAnatomyArticleGroup rootGroup = realm.where(MRTAnatomyArticleGroup.class)
				.isNull("parentGroup")
				.findFirst();
		if (rootGroup != null) {
			return rootGroup.getChildGroupsSorted();
		}
		return Collections.emptyList();
	}

	/**
	 * A new list, ordered by orderIndex, which callers may sort again.
	 */
	@NonNull
	public List<MRTAnatomyArticleGroup> getChildGroupsSorted() {
		// Returns a new list, so sorting it again does not change the stored RealmList.
		return MRTSortHelper.newOrderedListByOrderIndex(realmGet$childGroups());
	}

	/**
	 * A top group is a direct child of the root.
	 */
	public boolean isTopGroup() {
		// This must not be called on the root, whose parent is null and would throw. For example,
		// with root R, child A and grandchild B, A gives true because R's parent is null, and B
		// gives false because A's parent is R.
		return getParentGroup().getParentGroup() == null;
	}

	@Override
	public List<? extends MRTAnatomyDisplayableMenuItem> getSiblings() {
		// The siblings include this group itself; the root has no parent and so gets an empty
		// list.
		final MRTAnatomyArticleGroup parent = getParentGroup();
		if (parent == null) {
			return Collections.emptyList();
		}
		return parent.getChildGroupsSorted();
	}

	@Override
	public boolean highlightFreeProVersion() {
		// In the pro version this is always false; otherwise FreeProAnatomyVersionHelper decides.
		return !MRTManagerLayer.getInstance().isProVersion()
				&& FreeProAnatomyVersionHelper.isFreeProVersion(this);
	}

	/**
	 * Anatomy groups hold no articles, so nothing below them is flagged as updated.
	 */
	@Override
	public boolean highlightUpdateAvailable() {
		return false;
	}

	@Override
	public int getHumanReadableStringRes() {
		return R.string.human_readable_name__anatomy_article_groups;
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

	@Override
	public void setBeId(String beId) {
		realmSet$beId(beId);
	}

	@NonNull
	@Override
	public String getBeId() {
		return realmGet$beId();
	}

	@Override
	public String getTitle() {
		return realmGet$title();
	}

	@Override
	public int getOrderIndex() {
		return realmGet$orderIndex();
	}

	@Override
	public boolean isPublished() {
		return realmGet$isPublished();
	}

	@Override
	public boolean isTombstoned() {
		return realmGet$isTombstoned();
	}

	/**
	 * Tombstone state comes only from the server flag. Setting it locally throws.
	 */
	@Override
	public void setTombstoned(boolean tombstoned) {
		// Any local attempt to tombstone throws, so the flag can only change through
		// deserializeAndUpdate.
		throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
	}

	@Override
	public MRTAnatomyArticleGroup getParentGroup() {
		return realmGet$parentGroup();
	}

	@Override
	public MRTAnatomyImage getImage() {
		return realmGet$image();
	}

	//region generated code

	@Override
	public String realmGet$beId() {
		// On an unmanaged instance these accessors read and write the fields directly, while on a
		// managed object Realm's generated proxy overrides them.
		return beId;
	}

	@Override
	public void realmSet$beId(String beId) {
		this.beId = beId;
	}

	@Override
	public String realmGet$referenceKey() {
		return referenceKey;
	}

	@Override
	public void realmSet$referenceKey(String referenceKey) {
		this.referenceKey = referenceKey;
	}

	@Override
	public String realmGet$referenceLabel() {
		return referenceLabel;
	}

	@Override
	public void realmSet$referenceLabel(String referenceLabel) {
		this.referenceLabel = referenceLabel;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}

	@Override
	public String realmGet$text() {
		return text;
	}

	@Override
	public void realmSet$text(String text) {
		this.text = text;
	}

	@Override
	public int realmGet$orderIndex() {
		return orderIndex;
	}

	@Override
	public void realmSet$orderIndex(int orderIndex) {
		this.orderIndex = orderIndex;
	}

	@Override
	public boolean realmGet$isPublished() {
		return isPublished;
	}

	@Override
	public void realmSet$isPublished(boolean isPublished) {
		this.isPublished = isPublished;
	}

	@Override
	public String realmGet$createdAt() {
		return createdAt;
	}

	@Override
	public void realmSet$createdAt(String createdAt) {
		this.createdAt = createdAt;
	}

	@Override
	public String realmGet$updatedAt() {
		return updatedAt;
	}

	@Override
	public void realmSet$updatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	@Override
	public boolean realmGet$isTombstoned() {
		return isTombstoned;
	}

	@Override
	public void realmSet$isTombstoned(boolean isTombstoned) {
		this.isTombstoned = isTombstoned;
	}

	@Override
	public RealmList<MRTAnatomyArticleGroup> realmGet$childGroups() {
		return childGroups;
	}

	@Override
	public void realmSet$childGroups(RealmList<MRTAnatomyArticleGroup> childGroups) {
		this.childGroups = childGroups;
	}

	@Override
	public MRTAnatomyArticleGroup realmGet$parentGroup() {
		return parentGroup;
	}

	@Override
	public void realmSet$parentGroup(MRTAnatomyArticleGroup parentGroup) {
		this.parentGroup = parentGroup;
	}

	@Override
	public MRTAnatomyImage realmGet$image() {
		return image;
	}

	@Override
	public void realmSet$image(MRTAnatomyImage image) {
		this.image = image;
	}

	//endregion
}
