/*
 * Upgrades the locally stored Realm schema step by step, from the version on the device to the
 * current one. Realm calls migrate with the stored and target versions. Each block runs only when
 * the stored version is below its number, and the blocks are separate ifs, so an old database
 * passes through every later block in order. The version 1 block also resets the since markers of
 * five remote resources through MRTManagerLayer. equals and hashCode make all instances of this
 * class interchangeable.
 */
package de.raltebex.android.mrt.manager;

import io.realm.DynamicRealm;
import io.realm.FieldAttribute;
import io.realm.RealmMigration;
import io.realm.RealmSchema;

/**
 * MRT Migration Manager: Used for every migration of necessary migrations locally stored data.
 */
@SuppressWarnings("ALL")
public class MRTMigrationManager implements RealmMigration {

    /**
     * Works on a DynamicRealm, so classes and fields are addressed by string name, and a
     * misspelled name only shows at run time. newVersion is never read; the target is implied by
     * the last block. Example: oldVersion 1 skips the first block and applies versions 2 and 3,
     * while oldVersion 0 applies all three.
     */
    @Override
    @SuppressWarnings("NullableProblems")
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        // Access the Realm schema in order to create, modify or delete classes and their fields.
        RealmSchema schema = realm.getSchema();

        // Migrate to version 1: Removing some model data and adding new
        if (oldVersion < 1) {
            // Existing rows keep their data. New primitive fields such as colorEnum start at 0 or
            // false, and new String fields start as null.
            schema.get("MRTArrowGroup")
                    .addField("colorEnum", int.class)
                    .addField("colorEnumLabel", String.class);

            schema.get("MRTExampleGroup")
                    .addField("isOptional", boolean.class);

            schema.get("MRTExample")
                    .addField("exampleLabel", String.class);

            // Removing type discards its stored value on every existing MRTArrow.
            schema.get("MRTArrow")
                    .removeField("type");

            // Existing images get 0 for both sizes until their data is loaded again.
            schema.get("MRTImage")
                    .addField("originalWidth", int.class)
                    .addField("originalHeight", int.class);

            // year is removed and then added again under the same name, which turns it into a
            // String. The remove has to come first because the name is reused. Old values of work,
            // page and year are dropped, not converted.
            schema.get("MRTSource")
                    .removeField("work")
                    .removeField("page")
                    .removeField("year")
                    .addField("year", String.class)
                    .addField("pages", String.class)
                    .addField("title", String.class)
                    .addField("journal", String.class)
                    .addField("volume", String.class)
                    .addField("linkGeneral", String.class)
                    .addField("linkPubMed", String.class)
                    .addField("doi", String.class);

            // reset the "since" markers of the remote resources
            // arrow groups
            MRTManagerLayer.getInstance().saveSinceForUrl("arrow_groups.json", null);

            // example groups
            MRTManagerLayer.getInstance().saveSinceForUrl("example_groups.json", null);

            // examples
            MRTManagerLayer.getInstance().saveSinceForUrl("examples.json", null);

            // images
            MRTManagerLayer.getInstance().saveSinceForUrl("images.json", null);

            // sources
            MRTManagerLayer.getInstance().saveSinceForUrl("sources.json", null);


        }

        // Migrate to version 2 : Adding new fields
        if (oldVersion < 2) {
            // Every existing MRTArticle gets false for both flags.
            schema.get("MRTArticle")
                    .addField("highlightAsUnread", boolean.class)
                    .addField("isRead", boolean.class);
        }

        // Migrate to version 3: Adding Anatomy classes & sub-classes
        if (oldVersion < 3) {

            // MRTAnatomyImage
            schema.create("MRTAnatomyImage")
                    .addField("beId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("viewportId", int.class)
                    .addField("articleGroupId", String.class)
                    .addField("parentGroupId", String.class)
                    .addField("remotePath", String.class)
                    .addField("localPath", String.class)
                    .addField("orderId", String.class)
                    .addField("isTombstoned", boolean.class);

            // MRTAnatomyDrawing
            schema.create("MRTAnatomyDrawing")
                    .addField("beId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("articleGroupId", String.class)
                    .addField("parentGroupId", String.class)
                    .addField("jsonValue", String.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class)
                    .addField("isTombstoned", boolean.class);

            // MRTAnatomyArticleGroup
            schema.create("MRTAnatomyArticleGroup")
                    .addField("beId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class)
                    .addField("text", String.class)
                    .addField("referenceKey", String.class)
                    .addField("referenceLabel", String.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class)
                    .addField("orderIndex", int.class)
                    .addField("isTombstoned", boolean.class)
                    .addField("isPublished", boolean.class)
                    .addRealmObjectField("parentGroup", schema.get("MRTAnatomyArticleGroup"))
                    .addRealmObjectField("image", schema.get("MRTAnatomyImage"))
                    .addRealmListField("childGroups", schema.get("MRTAnatomyArticleGroup"));

            // MRTAnatomySubArticleGroup
            schema.create("MRTAnatomySubArticleGroup")
                    .addField("beId", String.class, FieldAttribute.PRIMARY_KEY)
                    .addField("title", String.class)
                    .addField("createdAt", String.class)
                    .addField("updatedAt", String.class)
                    .addField("isTombstoned", boolean.class);
        }
    }

    /**
     * Returns the same constant for every instance, which keeps it consistent with equals below.
     * Any two MRTMigrationManager objects therefore compare as equal, so Realm configurations
     * built with separate instances also count as equal.
     */
    @Override
    public int hashCode() {
        return 37;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof MRTMigrationManager;
    }
}
