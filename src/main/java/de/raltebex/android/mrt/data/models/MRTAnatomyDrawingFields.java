/*
 * Lists the MRTAnatomyDrawing field names as string constants, so Realm queries can name those
 * fields without spelling them inline; each value must match its Java field name exactly.
 */
package de.raltebex.android.mrt.data.models;

public final class MRTAnatomyDrawingFields {

	public static final String BE_ID = "beId";
	public static final String ARTICLE_GROUP_ID = "articleGroupId";
	public static final String PARENT_GROUP_ID = "parentGroupId";
	public static final String JSON_VALUE = "jsonValue";
	public static final String CREATED_AT = "createdAt";
	public static final String UPDATED_AT = "updatedAt";
	public static final String IS_TOMBSTONED = "isTombstoned";
}
