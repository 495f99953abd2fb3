/*
 * Lists the MRTAnatomyImage field names as constants for Realm queries; each value has to equal
 * the matching Java field name, or Realm rejects the query.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTAnatomyImageFields {

	public static final String BE_ID = "beId";
	public static final String ARTICLE_GROUP_ID = "articleGroupId";
	public static final String VIEWPORT_ID = "viewportId";
	public static final String REMOTE_PATH = "remotePath";
	public static final String LOCAL_PATH = "localPath";
	public static final String ORDER_ID = "orderId";
	public static final String PARENT_GROUP_ID = "parentGroupId";
	public static final String IS_TOMBSTONED = "isTombstoned";
}
