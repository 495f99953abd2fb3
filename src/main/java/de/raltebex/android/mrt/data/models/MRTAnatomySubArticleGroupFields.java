/*
 * Names the MRTAnatomySubArticleGroup fields as constants for Realm queries; each value must equal
 * its Java field name.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTAnatomySubArticleGroupFields {

	public static final String BE_ID = "beId";
	public static final String TITLE = "title";
	public static final String CREATED_AT = "createdAt";
	public static final String UPDATED_AT = "updatedAt";
	public static final String IS_TOMBSTONED = "isTombstoned";
}
