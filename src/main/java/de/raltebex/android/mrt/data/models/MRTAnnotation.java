/*
 * Models a user annotation on an article, stored in Realm under a random UUID key and linked to
 * its MRTArticle both by id text and by object reference. The article constructor builds the link
 * both ways by adding the annotation to the article's annotation list. refreshArticleRelationship
 * restores the reference later from articleId when it is missing. getAnnotations selects live
 * annotations of one type that still have an article, and getSearchableText and
 * getNavigableMenuItem let search results show the annotation and lead to its article.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;

import de.raltebex.android.modules.api.data.FMObjectPullablePushable;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;
import de.raltebex.android.mrt.helper.MRTStringHelper;

import io.realm.MRTAnnotationRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.RealmResults;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import java.util.UUID;

import org.json.JSONObject;
import org.threeten.bp.Instant;

public class MRTAnnotation extends RealmObject implements FMObjectPullablePushable, MRTSearchableItem,
		MRTAnnotationRealmProxyInterface {

	@PrimaryKey
	@Required
	private String beId;
	private String title;
	private String text;
	/**
	 * Id of the linked article. It is kept alongside article so the link can be rebuilt by query
	 * when the reference is null.
	 */
	private String articleId;
	private String createdAt;
	private String updatedAt;
	/**
	 * Milliseconds since the epoch, set by the article constructor.
	 */
	private long creationDate;
	/**
	 * Plain int that getAnnotations matches exactly; no set of allowed values is checked here.
	 */
	private int type;
	/**
	 * Only setDirty and the full constructor change this flag in this class.
	 */
	private boolean isDirty;
	private boolean isTombstoned;
	private MRTArticle article;

	//region generated code

	@Override
	public String toString() {
		return "MRTAnnotation(" +
				"beId=" + getBeId() + ", " +
				"title=" + getTitle() + ", " +
				"text=" + getText() + ", " +
				"articleId=" + getArticleId() + ", " +
				"createdAt=" + getCreatedAt() + ", " +
				"updatedAt=" + getUpdatedAt() + ", " +
				"creationDate=" + getCreationDate() + ", " +
				"type=" + getType() + ", " +
				"isDirty=" + isDirty() + ", " +
				"isTombstoned=" + isTombstoned() + ", " +
				"article=" + getArticle() +
				')';
	}

	public MRTAnnotation(
			String beId,
			String title,
			String text,
			String articleId,
			String createdAt,
			String updatedAt,
			long creationDate,
			int type,
			boolean isDirty,
			boolean isTombstoned,
			MRTArticle article) {
		realmSet$beId(beId);
		realmSet$title(title);
		realmSet$text(text);
		realmSet$articleId(articleId);
		realmSet$createdAt(createdAt);
		realmSet$updatedAt(updatedAt);
		realmSet$creationDate(creationDate);
		realmSet$type(type);
		realmSet$isDirty(isDirty);
		realmSet$isTombstoned(isTombstoned);
		realmSet$article(article);
	}

	@Override
	public String getBeId() {
		return realmGet$beId();
	}

	@Override
	public void setBeId(String beId) {
		realmSet$beId(beId);
	}

	public String getTitle() {
		return realmGet$title();
	}

	public void setTitle(String title) {
		realmSet$title(title);
	}

	public String getText() {
		return realmGet$text();
	}

	public void setText(String text) {
		realmSet$text(text);
	}

	public String getArticleId() {
		return realmGet$articleId();
	}

	public void setArticleId(String articleId) {
		realmSet$articleId(articleId);
	}

	public String getCreatedAt() {
		return realmGet$createdAt();
	}

	public String getUpdatedAt() {
		return realmGet$updatedAt();
	}

	public long getCreationDate() {
		return realmGet$creationDate();
	}

	public int getType() {
		return realmGet$type();
	}

	public void setType(int type) {
		realmSet$type(type);
	}

	@Override
	public boolean isDirty() {
		return realmGet$isDirty();
	}

	@Override
	public void setDirty(boolean dirty) {
		realmSet$isDirty(dirty);
	}

	@Override
	public boolean isTombstoned() {
		return realmGet$isTombstoned();
	}

	@Override
	public void setTombstoned(boolean tombstoned) {
		realmSet$isTombstoned(tombstoned);
	}

	public MRTArticle getArticle() {
		return realmGet$article();
	}

	@Override
	public MRTArticle realmGet$article() {
		return article;
	}

	@Override
	public String realmGet$articleId() {
		return articleId;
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
	public long realmGet$creationDate() {
		return creationDate;
	}

	@Override
	public boolean realmGet$isDirty() {
		return isDirty;
	}

	@Override
	public boolean realmGet$isTombstoned() {
		return isTombstoned;
	}

	@Override
	public String realmGet$text() {
		return text;
	}

	@Override
	public String realmGet$title() {
		return title;
	}

	@Override
	public int realmGet$type() {
		return type;
	}

	@Override
	public String realmGet$updatedAt() {
		return updatedAt;
	}

	@Override
	public void realmSet$article(MRTArticle article) {
		this.article = article;
	}

	@Override
	public void realmSet$articleId(String articleId) {
		this.articleId = articleId;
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
	public void realmSet$creationDate(long creationDate) {
		this.creationDate = creationDate;
	}

	@Override
	public void realmSet$isDirty(boolean isDirty) {
		this.isDirty = isDirty;
	}

	@Override
	public void realmSet$isTombstoned(boolean isTombstoned) {
		this.isTombstoned = isTombstoned;
	}

	@Override
	public void realmSet$text(String text) {
		this.text = text;
	}

	@Override
	public void realmSet$title(String title) {
		this.title = title;
	}

	@Override
	public void realmSet$type(int type) {
		this.type = type;
	}

	@Override
	public void realmSet$updatedAt(String updatedAt) {
		this.updatedAt = updatedAt;
	}

	//endregion

	/**
	 * Needed for {@link RealmObject}.
	 */
	public MRTAnnotation() {

	}

	/**
	 * Creates an annotation associated with the given article.
	 *
	 * @param article associated article
	 * @param type annotation type
	 */
	public MRTAnnotation(@NonNull MRTArticle article, int type) {
		// A fresh random UUID gives each new annotation its own primary key without a lookup.
		realmSet$beId(UUID.randomUUID().toString());
		// The title is copied, so later changes to the article title don't reach this annotation.
		realmSet$title(article.getTitle());
		realmSet$type(type);
		realmSet$articleId(article.getBeId());
		realmSet$article(article);
		realmSet$creationDate(Instant.now().toEpochMilli());

		// Adds this object to the article's list so the link exists from both sides. For a managed
		// article, Realm accepts this only inside a write transaction.
		realmGet$article().getAnnotations().add(this);
	}

	@Override
	public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject json) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@NonNull
	@Override
	public String urlGet() {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public void serialize(@NonNull JSONObject json) {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public String urlPut() {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public String urlPost() {
		throw new UnsupportedOperationException("not implemented yet");
	}

	public static RealmResults<MRTAnnotation> getAnnotations(@NonNull Realm realm, int type) {
		// The field names here are plain strings and must match the fields above. The results are
		// live: Realm updates them as matching annotations are added, tombstoned or lose their
		// article.
		return realm.where(MRTAnnotation.class)
				.equalTo("type", type)
				.equalTo("isTombstoned", false)
				.isNotNull("article")
				.findAll();
	}

	@Override
	public int getHumanReadableStringRes() {
		throw new UnsupportedOperationException("not implemented yet");
	}

	@Override
	public String getSearchableText() {
		// Joins the cleaned title and text with one space. For example, title "Knee" and text
		// "Note" give "Knee Note" if cleanUpString leaves them as they are.
		return String.format("%s %s",
				MRTStringHelper.cleanUpString(getTitle()),
				MRTStringHelper.cleanUpString(getText()));
	}

	@Override
	public MRTDisplayableMenuItem getNavigableMenuItem() {
		// Search navigation goes to the linked article, which may be null until
		// refreshArticleRelationship has found it.
		return realmGet$article();
	}

	/**
	 * Updates the article relationship.
	 *
	 * @param realm realm
	 */
	public void refreshArticleRelationship(@NonNull Realm realm) {
		// Does nothing once a reference is set, so a changed articleId is not picked up while the
		// old article is still linked.
		if (realmGet$article() == null) {
			// findFirst returns null when no article has that beId, and the method then ends with
			// article still null.
			realmSet$article(realm.where(MRTArticle.class).equalTo("beId", realmGet$articleId()).findFirst());

			if (realmGet$article() != null) {
				RealmList<MRTAnnotation> annotations = realmGet$article().getAnnotations();
				// The contains check keeps the article's list free of duplicates when the
				// reference was lost but the list entry remains.
				if (!annotations.contains(this)) {
					annotations.add(this);
				}
			}
		}
	}

}
