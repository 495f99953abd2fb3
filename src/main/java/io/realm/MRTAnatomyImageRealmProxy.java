/*
 * Maps the MRTAnatomyImage model onto the Realm table "class_MRTAnatomyImage". That table has
 * eight columns and is keyed by the string beId. Each instance is a managed proxy: every realmGet$
 * and realmSet$ call reads or writes the native row held in proxyState, using column indices
 * cached in MRTAnatomyImageColumnInfo. Static methods create or validate the schema and table, and
 * move values between JSON, unmanaged objects and rows by creating, copying, inserting, updating
 * or detaching. A proxy takes its Realm, row and column info from the thread-local
 * BaseRealm.objectContext, so callers set that context just before constructing one and clear it
 * right after.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import de.raltebex.android.mrt.data.models.MRTAnatomyImage;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.SharedRealm;
import io.realm.internal.Table;
import io.realm.log.RealmLog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live view of one table row rather than a holder of values. Equality and hashing depend on
 * where the row is (Realm path, table name, row index), never on the field values.
 */
public class MRTAnatomyImageRealmProxy extends MRTAnatomyImage
    implements RealmObjectProxy, MRTAnatomyImageRealmProxyInterface {

    /**
     * Native column index of each of the eight fields, resolved by name against one table. Every
     * accessor and native write uses these indices instead of names, so they must come from the
     * file actually open or reads and writes land in the wrong columns.
     */
    static final class MRTAnatomyImageColumnInfo extends ColumnInfo
        implements Cloneable {

        public long beIdIndex;
        public long viewportIdIndex;
        public long articleGroupIdIndex;
        public long parentGroupIdIndex;
        public long remotePathIndex;
        public long localPathIndex;
        public long orderIdIndex;
        public long isTombstonedIndex;

        /**
         * Resolves the fields one by one in FIELD_NAMES order with getValidColumnIndex, scoped by
         * the Realm path and the MRTAnatomyImage class name. Each index is stored twice: in its
         * typed field for fast access and in the name-to-index map passed to setIndicesMap. The
         * map is sized for the eight entries.
         */
        MRTAnatomyImageColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(8);
            this.beIdIndex = getValidColumnIndex(path, table, "MRTAnatomyImage", "beId");
            indicesMap.put("beId", this.beIdIndex);

            this.viewportIdIndex = getValidColumnIndex(path, table, "MRTAnatomyImage", "viewportId");
            indicesMap.put("viewportId", this.viewportIdIndex);

            this.articleGroupIdIndex = getValidColumnIndex(path, table, "MRTAnatomyImage", "articleGroupId");
            indicesMap.put("articleGroupId", this.articleGroupIdIndex);

            this.parentGroupIdIndex = getValidColumnIndex(path, table, "MRTAnatomyImage", "parentGroupId");
            indicesMap.put("parentGroupId", this.parentGroupIdIndex);

            this.remotePathIndex = getValidColumnIndex(path, table, "MRTAnatomyImage", "remotePath");
            indicesMap.put("remotePath", this.remotePathIndex);

            this.localPathIndex = getValidColumnIndex(path, table, "MRTAnatomyImage", "localPath");
            indicesMap.put("localPath", this.localPathIndex);

            this.orderIdIndex = getValidColumnIndex(path, table, "MRTAnatomyImage", "orderId");
            indicesMap.put("orderId", this.orderIdIndex);

            this.isTombstonedIndex = getValidColumnIndex(path, table, "MRTAnatomyImage", "isTombstoned");
            indicesMap.put("isTombstoned", this.isTombstonedIndex);

            setIndicesMap(indicesMap);
        }

        /**
         * Replaces every index with those of other, and takes other's name map as well, so the
         * typed fields and the map stay consistent. other must be an MRTAnatomyImageColumnInfo, or
         * the cast throws ClassCastException.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final MRTAnatomyImageColumnInfo otherInfo = (MRTAnatomyImageColumnInfo) other;
            this.beIdIndex = otherInfo.beIdIndex;
            this.viewportIdIndex = otherInfo.viewportIdIndex;
            this.articleGroupIdIndex = otherInfo.articleGroupIdIndex;
            this.parentGroupIdIndex = otherInfo.parentGroupIdIndex;
            this.remotePathIndex = otherInfo.remotePathIndex;
            this.localPathIndex = otherInfo.localPathIndex;
            this.orderIdIndex = otherInfo.orderIdIndex;
            this.isTombstonedIndex = otherInfo.isTombstonedIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the return type of ColumnInfo.clone so callers receive the typed column info
         * without a cast of their own.
         */
        @Override
        public final MRTAnatomyImageColumnInfo clone() {
            return (MRTAnatomyImageColumnInfo) super.clone();
        }

    }

    /**
     * Both fields start null and are filled by injectObjectContext, either in the constructor or
     * in whichever accessor runs first during the model's own construction.
     */
    private MRTAnatomyImageColumnInfo columnInfo;
    private ProxyState<MRTAnatomyImage> proxyState;
    /**
     * The eight persisted field names, in the same order initTable creates the columns.
     * getFieldNames hands out this one shared list, so it is wrapped unmodifiable to keep callers
     * from altering the schema description.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("beId");
        fieldNames.add("viewportId");
        fieldNames.add("articleGroupId");
        fieldNames.add("parentGroupId");
        fieldNames.add("remotePath");
        fieldNames.add("localPath");
        fieldNames.add("orderId");
        fieldNames.add("isTombstoned");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private, so proxies are built only by code in io.realm that has set
     * BaseRealm.objectContext for this thread first, as createOrUpdateUsingJsonObject and
     * copyOrUpdate do. The null check skips injection when an accessor already ran it during the
     * model constructor. setConstructionFinished closes the window in which setters either ignore
     * values or write them as defaults.
     */
    MRTAnatomyImageRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Moves Realm, row, column info, the accept-default flag and the excluded fields from the
     * thread-local context into a new ProxyState. It must run before the caller clears that
     * context; otherwise the proxy would be bound to whatever the context then holds.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MRTAnatomyImageColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<MRTAnatomyImage>(MRTAnatomyImage.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    @SuppressWarnings("cast")
    public String realmGet$beId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.beIdIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$beId(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        // Once the object has been created, the primary key can no longer be changed.
        if (proxyState.isUnderConstruction()) {
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        throw new RealmException("Primary key field 'beId' cannot be changed after object was created.");
    }

    /**
     * The column is an INTEGER, read as a long. Values written through realmSet$viewportId are
     * ints, so the cast returns them unchanged. A wider value stored by other means would lose its
     * high 32 bits; for example, 4294967297 reads back as 1.
     */
    public int realmGet$viewportId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.viewportIdIndex);
    }

    /**
     * During construction a value is written only if the context allowed default values; otherwise
     * it is dropped, and the row keeps what it was created with. After construction the value goes
     * straight to the row, behind the validity check.
     */
    public void realmSet$viewportId(int value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // Writes through the table, addressing the row by index, with the trailing flag set to
            // true; this call form is used only while the proxy is under construction.
            row.getTable().setLong(columnInfo.viewportIdIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setLong(columnInfo.viewportIdIndex, value);
        }
    }

    /**
     * A null stored in the nullable column comes back as Java null.
     */
    @SuppressWarnings("cast")
    public String realmGet$articleGroupId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.articleGroupIdIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$articleGroupId(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.articleGroupIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.articleGroupIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.articleGroupIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.articleGroupIdIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$parentGroupId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.parentGroupIdIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$parentGroupId(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.parentGroupIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.parentGroupIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.parentGroupIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.parentGroupIdIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$remotePath() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.remotePathIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$remotePath(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.remotePathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.remotePathIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.remotePathIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.remotePathIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$localPath() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.localPathIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$localPath(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.localPathIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.localPathIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.localPathIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.localPathIndex, value);
            }
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$orderId() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.orderIdIndex);
    }

    @SuppressWarnings("cast")
    public void realmSet$orderId(String value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.orderIdIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.orderIdIndex, row.getIndex(), value, true);
            }
        } else {
            proxyState.getRealm$realm().checkIfValid();
            if (value == null) {
                proxyState.getRow$realm().setNull(columnInfo.orderIdIndex);
            } else {
                proxyState.getRow$realm().setString(columnInfo.orderIdIndex, value);
            }
        }
    }

    /**
     * Boolean column that initTable creates non-nullable, so every row holds true or false.
     */
    public boolean realmGet$isTombstoned() {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTombstonedIndex);
    }

    /**
     * Same two-branch pattern as realmSet$viewportId. It has no null case because the parameter is
     * a primitive boolean.
     */
    public void realmSet$isTombstoned(boolean value) {
        if (proxyState == null) {
            // Called from model's constructor
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTombstonedIndex, row.getIndex(), value, true);
        } else {
            proxyState.getRealm$realm().checkIfValid();
            proxyState.getRow$realm().setBoolean(columnInfo.isTombstonedIndex, value);
        }
    }

    /**
     * Registers MRTAnatomyImage in the schema only when absent. An existing entry is returned
     * unchanged and is not compared with these properties. beId is the only property whose first
     * two boolean flags are true, in line with initTable making it the indexed primary key. The
     * last flag is true exactly for beId, viewportId and isTombstoned, the three columns initTable
     * creates non-nullable.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("MRTAnatomyImage")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("MRTAnatomyImage");
            realmObjectSchema.add(new Property("beId", RealmFieldType.STRING, true, true, true));
            realmObjectSchema.add(new Property("viewportId", RealmFieldType.INTEGER, false, false, true));
            realmObjectSchema.add(new Property("articleGroupId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("parentGroupId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("remotePath", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("localPath", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("orderId", RealmFieldType.STRING, false, false, false));
            realmObjectSchema.add(new Property("isTombstoned", RealmFieldType.BOOLEAN, false, false, true));
            return realmObjectSchema;
        }
        return realmSchema.get("MRTAnatomyImage");
    }

    /**
     * Creates the table and its eight columns only when the table does not exist yet. An existing
     * table is returned untouched, and checking it is left to validateTable. The third addColumn
     * argument is the nullability flag: it is true only for the five optional string columns.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_MRTAnatomyImage")) {
            Table table = sharedRealm.getTable("class_MRTAnatomyImage");
            table.addColumn(RealmFieldType.STRING, "beId", false);
            table.addColumn(RealmFieldType.INTEGER, "viewportId", false);
            table.addColumn(RealmFieldType.STRING, "articleGroupId", true);
            table.addColumn(RealmFieldType.STRING, "parentGroupId", true);
            table.addColumn(RealmFieldType.STRING, "remotePath", true);
            table.addColumn(RealmFieldType.STRING, "localPath", true);
            table.addColumn(RealmFieldType.STRING, "orderId", true);
            table.addColumn(RealmFieldType.BOOLEAN, "isTombstoned", false);
            // The search index is added before beId is made the primary key. validateTable later
            // rejects a file in which beId lacks either one.
            table.addSearchIndex(table.getColumnIndex("beId"));
            table.setPrimaryKey("beId");
            return table;
        }
        return sharedRealm.getTable("class_MRTAnatomyImage");
    }

    /**
     * Checks an existing file against this model and returns its resolved column indices. Any
     * mismatch throws RealmMigrationNeededException; the one exception is a nullable primary key
     * column that holds a null, which throws IllegalStateException. The checks run in a fixed
     * order (column count, primary key, then each field's presence, type and nullability), so the
     * first failing check decides the message.
     */
    public static MRTAnatomyImageColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_MRTAnatomyImage")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'MRTAnatomyImage' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_MRTAnatomyImage");
        final long columnCount = table.getColumnCount();
        // For example, 7 columns always throw. 9 columns are only logged when allowExtraColumns is
        // true, and throw when it is false. Exactly 8 passes this step even if the names differ;
        // the per-name checks below catch that case.
        if (columnCount != 8) {
            if (columnCount < 8) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 8 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 8 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 8 but was " + columnCount);
            }
        }
        // Built over every column, extra ones included, so the per-field lookups below depend only
        // on names, not on column positions.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Resolved before the key checks so the primary key can be compared by column index
        // against the beId index.
        final MRTAnatomyImageColumnInfo columnInfo = new MRTAnatomyImageColumnInfo(sharedRealm.getPath(), table);

        // Rejects a table with no primary key, and also one whose key is a column other than beId;
        // in that case the message names the current key column.
        if (!table.hasPrimaryKey()) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary key not defined for field 'beId' in existing Realm file. @PrimaryKey was added.");
        } else {
            if (table.getPrimaryKey() != columnInfo.beIdIndex) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Primary Key annotation definition was changed, from field " + table.getColumnName(table.getPrimaryKey()) + " to field beId");
            }
        }

        if (!columnTypes.containsKey("beId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'beId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("beId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'beId' in existing Realm file.");
        }
        // A nullable beId column is allowed only while no row holds null in it. findFirstNull
        // returns -1 when there is none; any other result throws.
        if (table.isColumnNullable(columnInfo.beIdIndex)) {
            if (table.findFirstNull(columnInfo.beIdIndex) != -1L) {
                throw new IllegalStateException("Cannot migrate an object with null value in field 'beId'. Either maintain the same type for primary key field 'beId', or remove the object with null value before migration.");
            }
        }
        // The search index on beId is mandatory, matching what initTable sets up for new tables.
        if (!table.hasSearchIndex(table.getColumnIndex("beId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'beId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("viewportId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'viewportId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("viewportId") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'viewportId' in existing Realm file.");
        }
        // viewportId backs a primitive int, so a column that allows null cannot be read into it
        // and is rejected.
        if (table.isColumnNullable(columnInfo.viewportIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'viewportId' does support null values in the existing Realm file. Use corresponding boxed type for field 'viewportId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("articleGroupId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'articleGroupId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("articleGroupId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'articleGroupId' in existing Realm file.");
        }
        // The five string fields must be nullable. A required column here does not match a model
        // that lets these fields hold null.
        if (!table.isColumnNullable(columnInfo.articleGroupIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'articleGroupId' is required. Either set @Required to field 'articleGroupId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("parentGroupId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'parentGroupId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("parentGroupId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'parentGroupId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.parentGroupIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'parentGroupId' is required. Either set @Required to field 'parentGroupId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("remotePath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'remotePath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("remotePath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'remotePath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.remotePathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'remotePath' is required. Either set @Required to field 'remotePath' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("localPath")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'localPath' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("localPath") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'localPath' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.localPathIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'localPath' is required. Either set @Required to field 'localPath' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("orderId")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'orderId' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderId") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'orderId' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.orderIdIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'orderId' is required. Either set @Required to field 'orderId' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isTombstoned")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isTombstoned' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isTombstoned") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isTombstoned' in existing Realm file.");
        }
        // isTombstoned backs a primitive boolean, so, as with viewportId, a nullable column is
        // rejected.
        if (table.isColumnNullable(columnInfo.isTombstonedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isTombstoned' does support null values in the existing Realm file. Use corresponding boxed type for field 'isTombstoned' or migrate using RealmObjectSchema.setNullable().");
        }
        // Every check passed, so these indices match the file and can serve as this class's column
        // info.
        return columnInfo;
    }

    /**
     * Realm table name: the class name prefixed with class_. It must match the literal used in
     * initTable and validateTable.
     */
    public static String getTableName() {
        return "class_MRTAnatomyImage";
    }

    /**
     * Returns the shared unmodifiable list; callers can read it but not change it.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Builds or refreshes a managed object from a JSONObject. With update true, a row whose key
     * equals the JSON's beId is wrapped and overwritten. Otherwise, or when no row matches, a new
     * row is created. Only keys present in the JSON are written, so absent fields keep their
     * stored or initial values.
     */
    @SuppressWarnings("cast")
    public static MRTAnatomyImage createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        final List<String> excludeFields = Collections.<String> emptyList();
        MRTAnatomyImage obj = null;
        if (update) {
            Table table = realm.getTable(MRTAnatomyImage.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = -1L;
            // A JSON null key skips the lookup, leaving rowIndex at -1, so the creation branch
            // below handles it.
            if (!json.isNull("beId")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("beId"));
            }
            if (rowIndex != -1L) {
                // The proxy constructor reads this thread-local context, so it is set right before
                // new and cleared in finally even if construction throws. The false flag stops
                // setters from writing during construction.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(MRTAnatomyImage.class), false, Collections.<String> emptyList());
                    obj = new io.realm.MRTAnatomyImageRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        if (obj == null) {
            // A missing beId key throws even in update mode. A JSON null is passed to
            // createObjectInternal as a null key, and a string is passed as is.
            if (json.has("beId")) {
                if (json.isNull("beId")) {
                    obj = (io.realm.MRTAnatomyImageRealmProxy) realm.createObjectInternal(MRTAnatomyImage.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.MRTAnatomyImageRealmProxy) realm.createObjectInternal(MRTAnatomyImage.class, json.getString("beId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'beId'.");
            }
        }
        // A JSON null for viewportId throws, because the field is a primitive int. A present,
        // non-null value overwrites the column.
        if (json.has("viewportId")) {
            if (json.isNull("viewportId")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'viewportId' to null.");
            } else {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$viewportId((int) json.getInt("viewportId"));
            }
        }
        // For the optional strings a JSON null clears the column through the setter's setNull
        // branch, and a string value replaces it.
        if (json.has("articleGroupId")) {
            if (json.isNull("articleGroupId")) {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$articleGroupId(null);
            } else {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$articleGroupId((String) json.getString("articleGroupId"));
            }
        }
        if (json.has("parentGroupId")) {
            if (json.isNull("parentGroupId")) {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$parentGroupId(null);
            } else {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$parentGroupId((String) json.getString("parentGroupId"));
            }
        }
        if (json.has("remotePath")) {
            if (json.isNull("remotePath")) {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$remotePath(null);
            } else {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$remotePath((String) json.getString("remotePath"));
            }
        }
        if (json.has("localPath")) {
            if (json.isNull("localPath")) {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$localPath(null);
            } else {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$localPath((String) json.getString("localPath"));
            }
        }
        if (json.has("orderId")) {
            if (json.isNull("orderId")) {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$orderId(null);
            } else {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$orderId((String) json.getString("orderId"));
            }
        }
        // Like viewportId, a null isTombstoned throws. The exception comes after the key was used,
        // so in the create branch the new row already exists when it is thrown.
        if (json.has("isTombstoned")) {
            if (json.isNull("isTombstoned")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTombstoned' to null.");
            } else {
                ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$isTombstoned((boolean) json.getBoolean("isTombstoned"));
            }
        }
        // obj is a constructed proxy whose construction has finished, so every setter call above
        // wrote directly to its row.
        return obj;
    }

    /**
     * Streams one JSON object into an unmanaged model and hands it to realm.copyToRealm. Unlike
     * the JSONObject path this never updates an existing row. Values are applied in the order
     * their keys appear in the stream.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static MRTAnatomyImage createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // A plain model with no Realm row. Nothing reaches the database until copyToRealm at the
        // end.
        MRTAnatomyImage obj = new MRTAnatomyImage();
        boolean hasBeId = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("beId")) {
                // skipValue consumes the null token so the reader is positioned at the next name.
                // A null beId still counts as present for the check after the loop.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$beId(null);
                } else {
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$beId((String) reader.nextString());
                }
                hasBeId = true;
            } else if (name.equals("viewportId")) {
                // A null for the int field is consumed and then rejected, which abandons the whole
                // object.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'viewportId' to null.");
                } else {
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$viewportId((int) reader.nextInt());
                }
            } else if (name.equals("articleGroupId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$articleGroupId(null);
                } else {
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$articleGroupId((String) reader.nextString());
                }
            } else if (name.equals("parentGroupId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$parentGroupId(null);
                } else {
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$parentGroupId((String) reader.nextString());
                }
            } else if (name.equals("remotePath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$remotePath(null);
                } else {
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$remotePath((String) reader.nextString());
                }
            } else if (name.equals("localPath")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$localPath(null);
                } else {
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$localPath((String) reader.nextString());
                }
            } else if (name.equals("orderId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$orderId(null);
                } else {
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$orderId((String) reader.nextString());
                }
            } else if (name.equals("isTombstoned")) {
                // Same rejection as viewportId, because isTombstoned is a primitive boolean.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTombstoned' to null.");
                } else {
                    ((MRTAnatomyImageRealmProxyInterface) obj).realmSet$isTombstoned((boolean) reader.nextBoolean());
                }
            } else {
                // Unknown keys are consumed whole by skipValue, nested objects and arrays
                // included, so unexpected input does not desynchronise the reader.
                reader.skipValue();
            }
        }
        reader.endObject();
        // Checked only after the object has been read completely, so an object without beId is
        // fully parsed and then rejected.
        if (!hasBeId) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'beId'.");
        }
        return realm.copyToRealm(obj);
    }

    /**
     * Returns a managed equivalent of object in this Realm. A proxy from a Realm on another thread
     * is rejected, and one already in a Realm with the same path is returned as is. A cache hit
     * returns the earlier result, so an object met twice in one operation maps to one row. With
     * update true and a row matching beId, that row is overwritten through update; otherwise copy
     * creates a new row.
     */
    public static MRTAnatomyImage copyOrUpdate(Realm realm, MRTAnatomyImage object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        // The thread check runs before the path check, so an object from the same file opened on
        // another thread still throws.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
            throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
        }
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return object;
        }
        final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // The cache is keyed by the source object, so repeated references share one managed result
        // for the length of one copy operation.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (MRTAnatomyImage) cachedRealmObject;
        }

        MRTAnatomyImage realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(MRTAnatomyImage.class);
            long pkColumnIndex = table.getPrimaryKey();
            // The source's beId is the lookup key. A result of -1 means no match and falls through
            // to copy.
            long rowIndex = table.findFirstString(pkColumnIndex, ((MRTAnatomyImageRealmProxyInterface) object).realmGet$beId());
            if (rowIndex == -1L) {
                canUpdate = false;
            } else {
                try {
                    // Same set, construct, clear pattern as the JSON path, so the proxy binds to
                    // the found row and is not left attached to a stale context.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(MRTAnatomyImage.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.MRTAnatomyImageRealmProxy();
                    // Cached before update runs, so the source maps to this proxy while its fields
                    // are copied.
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            }
        }

        // canUpdate is false both when update was false and when no row matched beId; in either
        // case copy creates a new row.
        return (canUpdate) ? update(realm, realmObject, object, cache) : copy(realm, object, update, cache);
    }

    /**
     * Creates a row keyed by newObject's beId and copies the other seven fields through the new
     * proxy's setters. Callers that pass a cached object get the earlier result back without a
     * second row.
     */
    public static MRTAnatomyImage copy(Realm realm, MRTAnatomyImage newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (MRTAnatomyImage) cachedRealmObject;
        }

        MRTAnatomyImage realmObject = realm.createObjectInternal(MRTAnatomyImage.class, ((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$beId(), false, Collections.<String>emptyList());
        // Cached before the fields are copied, so a lookup of newObject during the copy finds this
        // row instead of creating another.
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$viewportId(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$viewportId());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$articleGroupId(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$articleGroupId());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$parentGroupId(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$parentGroupId());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$remotePath(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$remotePath());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$localPath(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$localPath());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$orderId(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$orderId());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$isTombstoned(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$isTombstoned());
        // The key is not copied by setter here, because it was fixed when createObjectInternal
        // made the row.
        return realmObject;
    }

    /**
     * Stores object with native table calls, without building a proxy, and returns the row index.
     * An object already managed by a Realm at the same path returns its own row index unchanged. A
     * beId already in the table leads to throwDuplicatePrimaryKeyException instead of overwriting.
     * A null beId is not looked up and is passed to addEmptyRowWithPrimaryKey as is.
     */
    public static long insert(Realm realm, MRTAnatomyImage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MRTAnatomyImage.class);
        // The native pointer is fetched once so each field write below goes straight to the native
        // setters.
        long tableNativePtr = table.getNativeTablePointer();
        MRTAnatomyImageColumnInfo columnInfo = (MRTAnatomyImageColumnInfo) realm.schema.getColumnInfo(MRTAnatomyImage.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$beId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // Duplicate key branch: insert never overwrites an existing row; that is what
            // insertOrUpdate is for.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Records the object's row for the caller; the value is the same index this method
        // returns.
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.viewportIdIndex, rowIndex, ((MRTAnatomyImageRealmProxyInterface) object).realmGet$viewportId(), false);

        String realmGet$articleGroupId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$articleGroupId();
        // A null string is simply not written, and the column keeps whatever the freshly added row
        // holds. insertOrUpdate writes null explicitly instead.
        if (realmGet$articleGroupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.articleGroupIdIndex, rowIndex, realmGet$articleGroupId, false);
        }

        String realmGet$parentGroupId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$parentGroupId();
        if (realmGet$parentGroupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentGroupIdIndex, rowIndex, realmGet$parentGroupId, false);
        }

        String realmGet$remotePath = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$remotePath();
        if (realmGet$remotePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remotePathIndex, rowIndex, realmGet$remotePath, false);
        }

        String realmGet$localPath = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
        }

        String realmGet$orderId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$orderId();
        if (realmGet$orderId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderIdIndex, rowIndex, realmGet$orderId, false);
        }
        // The primitive fields viewportId and isTombstoned are always written, since they cannot
        // be null.
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTombstonedIndex, rowIndex, ((MRTAnatomyImageRealmProxyInterface) object).realmGet$isTombstoned(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insert. Table, pointer, column info and key column are looked up once for the
     * whole batch. Objects already in cache are skipped, so an object repeated in the iterator is
     * stored once. Each element is cast to MRTAnatomyImage, so an element of another model type
     * throws ClassCastException.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MRTAnatomyImage.class);
        long tableNativePtr = table.getNativeTablePointer();
        MRTAnatomyImageColumnInfo columnInfo = (MRTAnatomyImageColumnInfo) realm.schema.getColumnInfo(MRTAnatomyImage.class);
        long pkColumnIndex = table.getPrimaryKey();
        MRTAnatomyImage object = null;
        while (objects.hasNext()) {
            object = (MRTAnatomyImage) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // A managed object from this Realm path is only recorded with its existing row
                    // index; none of its fields are rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    String primaryKeyValue = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$beId();
                    long rowIndex = -1L;
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex == -1L) {
                        rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                    } else {
                        // As in the single insert, a key already present goes to
                        // throwDuplicatePrimaryKeyException, which ends the batch at that element.
                        Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                    }
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.viewportIdIndex, rowIndex, ((MRTAnatomyImageRealmProxyInterface) object).realmGet$viewportId(), false);

                    String realmGet$articleGroupId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$articleGroupId();
                    if (realmGet$articleGroupId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.articleGroupIdIndex, rowIndex, realmGet$articleGroupId, false);
                    }

                    String realmGet$parentGroupId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$parentGroupId();
                    if (realmGet$parentGroupId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.parentGroupIdIndex, rowIndex, realmGet$parentGroupId, false);
                    }

                    String realmGet$remotePath = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$remotePath();
                    if (realmGet$remotePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.remotePathIndex, rowIndex, realmGet$remotePath, false);
                    }

                    String realmGet$localPath = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$localPath();
                    if (realmGet$localPath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
                    }

                    String realmGet$orderId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$orderId();
                    if (realmGet$orderId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.orderIdIndex, rowIndex, realmGet$orderId, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTombstonedIndex, rowIndex, ((MRTAnatomyImageRealmProxyInterface) object).realmGet$isTombstoned(), false);
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has this beId is reused and overwritten instead of
     * rejected. Every column is written, and null strings are set to null explicitly. For example,
     * an existing row with localPath "a" and an object with localPath null ends up holding null.
     */
    public static long insertOrUpdate(Realm realm, MRTAnatomyImage object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(MRTAnatomyImage.class);
        long tableNativePtr = table.getNativeTablePointer();
        MRTAnatomyImageColumnInfo columnInfo = (MRTAnatomyImageColumnInfo) realm.schema.getColumnInfo(MRTAnatomyImage.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$beId();
        long rowIndex = -1L;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == -1L) {
            // A row is added only when no row holds this key; otherwise the found row is
            // overwritten below.
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        Table.nativeSetLong(tableNativePtr, columnInfo.viewportIdIndex, rowIndex, ((MRTAnatomyImageRealmProxyInterface) object).realmGet$viewportId(), false);

        String realmGet$articleGroupId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$articleGroupId();
        if (realmGet$articleGroupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.articleGroupIdIndex, rowIndex, realmGet$articleGroupId, false);
        } else {
            // Needed here, unlike in insert, because a reused row may still hold an old value.
            Table.nativeSetNull(tableNativePtr, columnInfo.articleGroupIdIndex, rowIndex, false);
        }

        String realmGet$parentGroupId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$parentGroupId();
        if (realmGet$parentGroupId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.parentGroupIdIndex, rowIndex, realmGet$parentGroupId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.parentGroupIdIndex, rowIndex, false);
        }

        String realmGet$remotePath = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$remotePath();
        if (realmGet$remotePath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.remotePathIndex, rowIndex, realmGet$remotePath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.remotePathIndex, rowIndex, false);
        }

        String realmGet$localPath = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$localPath();
        if (realmGet$localPath != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.localPathIndex, rowIndex, false);
        }

        String realmGet$orderId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$orderId();
        if (realmGet$orderId != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.orderIdIndex, rowIndex, realmGet$orderId, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.orderIdIndex, rowIndex, false);
        }
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTombstonedIndex, rowIndex, ((MRTAnatomyImageRealmProxyInterface) object).realmGet$isTombstoned(), false);
        return rowIndex;
    }

    /**
     * Bulk form of insertOrUpdate with the same per-object rules. Shared table data is looked up
     * once, and objects already in cache are skipped.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(MRTAnatomyImage.class);
        long tableNativePtr = table.getNativeTablePointer();
        MRTAnatomyImageColumnInfo columnInfo = (MRTAnatomyImageColumnInfo) realm.schema.getColumnInfo(MRTAnatomyImage.class);
        long pkColumnIndex = table.getPrimaryKey();
        MRTAnatomyImage object = null;
        while (objects.hasNext()) {
            object = (MRTAnatomyImage) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Objects already managed in this Realm are recorded with their own row and
                    // not rewritten.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                } else {
                    String primaryKeyValue = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$beId();
                    long rowIndex = -1L;
                    if (primaryKeyValue != null) {
                        rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                    }
                    if (rowIndex == -1L) {
                        // Existing keys reuse their row, so two objects with the same beId in one
                        // batch both write to a single row, and the later one's values win.
                        rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                    }
                    cache.put(object, rowIndex);
                    Table.nativeSetLong(tableNativePtr, columnInfo.viewportIdIndex, rowIndex, ((MRTAnatomyImageRealmProxyInterface) object).realmGet$viewportId(), false);

                    String realmGet$articleGroupId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$articleGroupId();
                    if (realmGet$articleGroupId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.articleGroupIdIndex, rowIndex, realmGet$articleGroupId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.articleGroupIdIndex, rowIndex, false);
                    }

                    String realmGet$parentGroupId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$parentGroupId();
                    if (realmGet$parentGroupId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.parentGroupIdIndex, rowIndex, realmGet$parentGroupId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.parentGroupIdIndex, rowIndex, false);
                    }

                    String realmGet$remotePath = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$remotePath();
                    if (realmGet$remotePath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.remotePathIndex, rowIndex, realmGet$remotePath, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.remotePathIndex, rowIndex, false);
                    }

                    String realmGet$localPath = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$localPath();
                    if (realmGet$localPath != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.localPathIndex, rowIndex, realmGet$localPath, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.localPathIndex, rowIndex, false);
                    }

                    String realmGet$orderId = ((MRTAnatomyImageRealmProxyInterface) object).realmGet$orderId();
                    if (realmGet$orderId != null) {
                        Table.nativeSetString(tableNativePtr, columnInfo.orderIdIndex, rowIndex, realmGet$orderId, false);
                    } else {
                        Table.nativeSetNull(tableNativePtr, columnInfo.orderIdIndex, rowIndex, false);
                    }
                    Table.nativeSetBoolean(tableNativePtr, columnInfo.isTombstonedIndex, rowIndex, ((MRTAnatomyImageRealmProxyInterface) object).realmGet$isTombstoned(), false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object. It returns null past maxDepth or for null
     * input. The cache keeps a single copy per source object and the shallowest depth at which it
     * was made. A copy cached at the same or a shallower depth is returned as is; one first made
     * deeper is refilled, and its minDepth is lowered. For example, cached at depth 2 and
     * requested at depth 1: 1 is less than 2, so the fields are copied again and minDepth becomes
     * 1.
     */
    public static MRTAnatomyImage createDetachedCopy(MRTAnatomyImage realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        MRTAnatomyImage unmanagedObject;
        if (cachedObject != null) {
            if (currentDepth >= cachedObject.minDepth) {
                return (MRTAnatomyImage) cachedObject.object;
            }
            unmanagedObject = (MRTAnatomyImage) cachedObject.object;
            cachedObject.minDepth = currentDepth;
        } else {
            // Cached before the fields are filled, so any path that reaches the same source during
            // this copy gets this object.
            unmanagedObject = new MRTAnatomyImage();
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        }
        ((MRTAnatomyImageRealmProxyInterface) unmanagedObject).realmSet$beId(((MRTAnatomyImageRealmProxyInterface) realmObject).realmGet$beId());
        ((MRTAnatomyImageRealmProxyInterface) unmanagedObject).realmSet$viewportId(((MRTAnatomyImageRealmProxyInterface) realmObject).realmGet$viewportId());
        ((MRTAnatomyImageRealmProxyInterface) unmanagedObject).realmSet$articleGroupId(((MRTAnatomyImageRealmProxyInterface) realmObject).realmGet$articleGroupId());
        ((MRTAnatomyImageRealmProxyInterface) unmanagedObject).realmSet$parentGroupId(((MRTAnatomyImageRealmProxyInterface) realmObject).realmGet$parentGroupId());
        ((MRTAnatomyImageRealmProxyInterface) unmanagedObject).realmSet$remotePath(((MRTAnatomyImageRealmProxyInterface) realmObject).realmGet$remotePath());
        ((MRTAnatomyImageRealmProxyInterface) unmanagedObject).realmSet$localPath(((MRTAnatomyImageRealmProxyInterface) realmObject).realmGet$localPath());
        ((MRTAnatomyImageRealmProxyInterface) unmanagedObject).realmSet$orderId(((MRTAnatomyImageRealmProxyInterface) realmObject).realmGet$orderId());
        ((MRTAnatomyImageRealmProxyInterface) unmanagedObject).realmSet$isTombstoned(((MRTAnatomyImageRealmProxyInterface) realmObject).realmGet$isTombstoned());
        return unmanagedObject;
    }

    /**
     * Overwrites every non-key field of the managed realmObject with newObject's values and
     * returns realmObject. beId is skipped: the rows already match on it, and its setter would
     * throw once construction is finished.
     */
    static MRTAnatomyImage update(Realm realm, MRTAnatomyImage realmObject, MRTAnatomyImage newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$viewportId(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$viewportId());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$articleGroupId(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$articleGroupId());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$parentGroupId(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$parentGroupId());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$remotePath(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$remotePath());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$localPath(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$localPath());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$orderId(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$orderId());
        ((MRTAnatomyImageRealmProxyInterface) realmObject).realmSet$isTombstoned(((MRTAnatomyImageRealmProxyInterface) newObject).realmGet$isTombstoned());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object prints a fixed text instead of reading from its row.
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        // Each field is appended as {name:value}, separated by commas, for example MRTAnatomyImage
        // = [{beId:x},{viewportId:3},...]. Nullable strings print as the word null through the
        // explicit check, and those getters are read twice.
        StringBuilder stringBuilder = new StringBuilder("MRTAnatomyImage = [");
        stringBuilder.append("{beId:");
        stringBuilder.append(realmGet$beId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{viewportId:");
        stringBuilder.append(realmGet$viewportId());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{articleGroupId:");
        stringBuilder.append(realmGet$articleGroupId() != null ? realmGet$articleGroupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{parentGroupId:");
        stringBuilder.append(realmGet$parentGroupId() != null ? realmGet$parentGroupId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{remotePath:");
        stringBuilder.append(realmGet$remotePath() != null ? realmGet$remotePath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{localPath:");
        stringBuilder.append(realmGet$localPath() != null ? realmGet$localPath() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderId:");
        stringBuilder.append(realmGet$orderId() != null ? realmGet$orderId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTombstoned:");
        stringBuilder.append(realmGet$isTombstoned());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public ProxyState realmGet$proxyState() {
        // Exposes the Realm and row, so the static methods above can tell whether an object is
        // already managed by a given Realm.
        return proxyState;
    }

    @Override
    public int hashCode() {
        // Assumes proxyState is set, which the constructor guarantees for every proxy.
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // Uses the same inputs as equals: Realm path, table name and row index, so two proxies for
        // one row hash alike whatever their field values.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by XORing its halves. For example, index 5 gives
        // 5, and index 2^32 gives 2^32 XOR 1, which casts to 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // A plain MRTAnatomyImage never equals a proxy, even one holding the same values, because
        // the classes differ.
        if (o == null || getClass() != o.getClass()) return false;

        MRTAnatomyImageRealmProxy aMRTAnatomyImage = (MRTAnatomyImageRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMRTAnatomyImage.proxyState.getRealm$realm().getPath();
        // Comparing paths rather than Realm instances makes proxies for the same row from two
        // instances of one file equal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMRTAnatomyImage.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Rows match only by index within the same file and table; the field values are never
        // compared.
        if (proxyState.getRow$realm().getIndex() != aMRTAnatomyImage.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
