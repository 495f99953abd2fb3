/*
 * Backs the MRTArticle model with a Realm table row: each realmGet$/realmSet$ accessor reads or
 * writes a column of the row held in proxyState, using column positions resolved once into
 * MRTArticleColumnInfo. The static methods cover the schema side (createRealmObjectSchema,
 * initTable, validateTable) and every way an article enters or leaves the database: JSON import,
 * copyOrUpdate with copy and update for graphs of unmanaged objects, insert and insertOrUpdate
 * which write through native table pointers, and createDetachedCopy which builds unmanaged copies.
 * A proxy takes its Realm, row and column info from the thread-local BaseRealm.objectContext, so
 * callers set that context before constructing a proxy and clear it afterwards, as
 * createOrUpdateUsingJsonObject and copyOrUpdate do. The copy and insert paths share a cache keyed
 * by the source object, so an object reached twice through links is written once and cyclic graphs
 * end.
 */
package io.realm;

import android.annotation.TargetApi;
import android.os.Build;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmException;
import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnInfo;
import io.realm.internal.LinkView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stands in for MRTArticle whenever an article lives in a Realm: every field accessor is
 * overridden to go to the database row instead of a Java field. The interface gives the static
 * helpers a typed handle on the realmGet$/realmSet$ pairs, both on proxies and on plain MRTArticle
 * objects, which they also cast to it.
 */
public class MRTArticleRealmProxy extends de.raltebex.android.mrt.data.models.MRTArticle
    implements RealmObjectProxy, MRTArticleRealmProxyInterface {

    /**
     * Maps each persisted field of MRTArticle to its column position in one opened table.
     * Positions are looked up by name, so they follow the layout of the file actually opened
     * rather than the order of the fields here; every accessor and every native write in this
     * class addresses columns through an instance of this type.
     */
    static final class MRTArticleColumnInfo extends ColumnInfo implements Cloneable {

        /**
         * One column position per persisted field, named after the field plus Index, so
         * orderIndexIndex is the position of the orderIndex field. Link and list fields get
         * positions like any other column, and the getters hand those to getLink and getLinkList.
         */
        public long beIdIndex;
        public long referenceKeyIndex;
        public long referenceLabelIndex;
        public long titleIndex;
        public long createdAtIndex;
        public long updatedAtIndex;
        public long orderIndexIndex;
        public long highlightAsUnreadIndex;
        public long isReadIndex;
        public long isPublishedIndex;
        public long isTombstonedIndex;
        public long articleGroupIndex;
        public long annotationsIndex;
        public long exampleGroupsIndex;
        public long articleParagraphsIndex;

        /**
         * Resolves all fifteen names against the table through getValidColumnIndex, passing the
         * path and the class name for that method's use. Each result is kept twice: in the typed
         * field for direct access, and in a name-keyed map registered with the base class. The
         * map's initial capacity equals the field count.
         */
        MRTArticleColumnInfo(String path, Table table) {
            final Map<String, Long> indicesMap = new HashMap<String, Long>(15);
            this.beIdIndex = getValidColumnIndex(path, table, "MRTArticle", "beId");
            indicesMap.put("beId", this.beIdIndex);
            this.referenceKeyIndex = getValidColumnIndex(path, table, "MRTArticle", "referenceKey");
            indicesMap.put("referenceKey", this.referenceKeyIndex);
            this.referenceLabelIndex = getValidColumnIndex(path, table, "MRTArticle", "referenceLabel");
            indicesMap.put("referenceLabel", this.referenceLabelIndex);
            this.titleIndex = getValidColumnIndex(path, table, "MRTArticle", "title");
            indicesMap.put("title", this.titleIndex);
            this.createdAtIndex = getValidColumnIndex(path, table, "MRTArticle", "createdAt");
            indicesMap.put("createdAt", this.createdAtIndex);
            this.updatedAtIndex = getValidColumnIndex(path, table, "MRTArticle", "updatedAt");
            indicesMap.put("updatedAt", this.updatedAtIndex);
            this.orderIndexIndex = getValidColumnIndex(path, table, "MRTArticle", "orderIndex");
            indicesMap.put("orderIndex", this.orderIndexIndex);
            this.highlightAsUnreadIndex = getValidColumnIndex(path, table, "MRTArticle", "highlightAsUnread");
            indicesMap.put("highlightAsUnread", this.highlightAsUnreadIndex);
            this.isReadIndex = getValidColumnIndex(path, table, "MRTArticle", "isRead");
            indicesMap.put("isRead", this.isReadIndex);
            this.isPublishedIndex = getValidColumnIndex(path, table, "MRTArticle", "isPublished");
            indicesMap.put("isPublished", this.isPublishedIndex);
            this.isTombstonedIndex = getValidColumnIndex(path, table, "MRTArticle", "isTombstoned");
            indicesMap.put("isTombstoned", this.isTombstonedIndex);
            this.articleGroupIndex = getValidColumnIndex(path, table, "MRTArticle", "articleGroup");
            indicesMap.put("articleGroup", this.articleGroupIndex);
            this.annotationsIndex = getValidColumnIndex(path, table, "MRTArticle", "annotations");
            indicesMap.put("annotations", this.annotationsIndex);
            this.exampleGroupsIndex = getValidColumnIndex(path, table, "MRTArticle", "exampleGroups");
            indicesMap.put("exampleGroups", this.exampleGroupsIndex);
            this.articleParagraphsIndex = getValidColumnIndex(path, table, "MRTArticle", "articleParagraphs");
            indicesMap.put("articleParagraphs", this.articleParagraphsIndex);

            // Registers the name-to-position map with ColumnInfo, so code that works by field name
            // sees the same positions as the typed fields.
            setIndicesMap(indicesMap);
        }

        /**
         * Overwrites every position with those of another instance of this class, then adopts that
         * instance's name map, leaving both describing the same layout. Passing any other
         * ColumnInfo subtype fails the cast with ClassCastException before anything is assigned.
         */
        @Override
        public final void copyColumnInfoFrom(ColumnInfo other) {
            final MRTArticleColumnInfo otherInfo = (MRTArticleColumnInfo) other;
            this.beIdIndex = otherInfo.beIdIndex;
            this.referenceKeyIndex = otherInfo.referenceKeyIndex;
            this.referenceLabelIndex = otherInfo.referenceLabelIndex;
            this.titleIndex = otherInfo.titleIndex;
            this.createdAtIndex = otherInfo.createdAtIndex;
            this.updatedAtIndex = otherInfo.updatedAtIndex;
            this.orderIndexIndex = otherInfo.orderIndexIndex;
            this.highlightAsUnreadIndex = otherInfo.highlightAsUnreadIndex;
            this.isReadIndex = otherInfo.isReadIndex;
            this.isPublishedIndex = otherInfo.isPublishedIndex;
            this.isTombstonedIndex = otherInfo.isTombstonedIndex;
            this.articleGroupIndex = otherInfo.articleGroupIndex;
            this.annotationsIndex = otherInfo.annotationsIndex;
            this.exampleGroupsIndex = otherInfo.exampleGroupsIndex;
            this.articleParagraphsIndex = otherInfo.articleParagraphsIndex;

            setIndicesMap(otherInfo.getIndicesMap());
        }

        /**
         * Narrows the ColumnInfo clone to this class so callers receive an MRTArticleColumnInfo
         * without a cast of their own.
         */
        @Override
        public final MRTArticleColumnInfo clone() {
            return (MRTArticleColumnInfo) super.clone();
        }

    }

    /**
     * Column positions for the Realm this proxy is bound to; assigned only in injectObjectContext
     * and read by every accessor.
     */
    private MRTArticleColumnInfo columnInfo;
    /**
     * Binds the proxy to its Realm, its row, the accept-default flag and the excluded field names.
     * It stays null until injectObjectContext runs, which is why every accessor tests it first.
     */
    private ProxyState<de.raltebex.android.mrt.data.models.MRTArticle> proxyState;
    /**
     * Lazily built wrapper around the annotations link list. Once created, realmGet$annotations
     * returns this same instance, so changes made through it are seen by every later caller of the
     * getter on this proxy.
     */
    private RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> annotationsRealmList;
    /**
     * Same lazy caching as annotationsRealmList, for the exampleGroups list; the next field does
     * the same for articleParagraphs.
     */
    private RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> exampleGroupsRealmList;
    private RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> articleParagraphsRealmList;
    /**
     * Persisted field names in the order the schema declares them. The list is wrapped as
     * unmodifiable, so the one returned by getFieldNames cannot be changed by callers.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("beId");
        fieldNames.add("referenceKey");
        fieldNames.add("referenceLabel");
        fieldNames.add("title");
        fieldNames.add("createdAt");
        fieldNames.add("updatedAt");
        fieldNames.add("orderIndex");
        fieldNames.add("highlightAsUnread");
        fieldNames.add("isRead");
        fieldNames.add("isPublished");
        fieldNames.add("isTombstoned");
        fieldNames.add("articleGroup");
        fieldNames.add("annotations");
        fieldNames.add("exampleGroups");
        fieldNames.add("articleParagraphs");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Package-private: instances come only from paths that first fill the thread-local object
     * context. The superclass constructor runs before this body, and if it calls an overridden
     * accessor, that accessor has already injected the context, hence the null check. Marking
     * construction finished switches every setter from the default-value path to the checked write
     * path and makes the primary key setter throw from then on.
     */
    MRTArticleRealmProxy() {
        if (proxyState == null) {
            injectObjectContext();
        }
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the Realm, row, column info, accept-default flag and excluded fields out of the
     * thread-local BaseRealm.objectContext. It must run while a caller holds that context set, as
     * createOrUpdateUsingJsonObject and copyOrUpdate do by calling set before construction and
     * clear in a finally block. The proxy keeps its own references afterwards, so clearing the
     * context does not unbind it.
     */
    private void injectObjectContext() {
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (MRTArticleColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<de.raltebex.android.mrt.data.models.MRTArticle>(de.raltebex.android.mrt.data.models.MRTArticle.class, this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * Returns the primary key of the bound row. If the proxy was not bound yet,
     * injectObjectContext binds it from the thread-local context first; the Realm's checkIfValid
     * then runs before the row is read, as in every accessor here.
     */
    @SuppressWarnings("cast")
    public String realmGet$beId() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.beIdIndex);
    }

    /**
     * Ignores the value while the object is being built, because the key was already written when
     * the row was created; copy, for example, passes beId to createObjectInternal. Once
     * construction has finished any call throws RealmException, so the primary key of a stored
     * article can never change through this proxy, and update accordingly never calls this setter.
     */
    public void realmSet$beId(String value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (!proxyState.isUnderConstruction()) {
            proxyState.getRealm$realm().checkIfValid();
            throw new RealmException("Primary key field 'beId' cannot be changed after object was created.");
        }
    }

    /**
     * Reads the optional referenceKey column; a cleared column comes back as null, which toString
     * prints as the word null.
     */
    @SuppressWarnings("cast")
    public String realmGet$referenceKey() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referenceKeyIndex);
    }

    /**
     * Has two write paths. During construction the value is a default assigned by the model,
     * written through the Table by row index only when the context accepts defaults; otherwise it
     * is dropped and the row keeps what it already holds. After construction the Realm is checked
     * and the value goes through the Row. A null value clears the nullable column rather than
     * storing text.
     */
    public void realmSet$referenceKey(String value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            // False when a proxy is built over an existing row, as in the update paths, so
            // defaults assigned by the model's constructor cannot overwrite stored data.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referenceKeyIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.referenceKeyIndex, row.getIndex(), value, true);
            }
            return;
        }
        // Past construction every write first passes checkIfValid on the owning Realm before the
        // row is touched.
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referenceKeyIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referenceKeyIndex, value);
        }
    }

    /**
     * Returns the stored referenceLabel, or null when the column was cleared or never written.
     */
    @SuppressWarnings("cast")
    public String realmGet$referenceLabel() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.referenceLabelIndex);
    }

    /**
     * Same two-path write as realmSet$referenceKey, for the referenceLabel column. Null is
     * accepted because initTable creates the column nullable and validateTable rejects files where
     * it is not.
     */
    public void realmSet$referenceLabel(String value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.referenceLabelIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.referenceLabelIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.referenceLabelIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.referenceLabelIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$title() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.titleIndex);
    }

    /**
     * Writes title through the same construction and post-construction paths as the other string
     * fields. copy and update feed it whatever the source object returns, so a null title on the
     * source clears the column here.
     */
    public void realmSet$title(String value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.titleIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.titleIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.titleIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.titleIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$createdAt() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.createdAtIndex);
    }

    /**
     * createdAt is held as a plain nullable string; nothing here parses or checks its format, so
     * any text, or null, is stored exactly as given.
     */
    public void realmSet$createdAt(String value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.createdAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.createdAtIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.createdAtIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.createdAtIndex, value);
        }
    }

    @SuppressWarnings("cast")
    public String realmGet$updatedAt() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.updatedAtIndex);
    }

    /**
     * Handled like createdAt: free text or null, written through the Table during construction and
     * through the Row afterwards.
     */
    public void realmSet$updatedAt(String value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.getTable().setNull(columnInfo.updatedAtIndex, row.getIndex(), true);
            } else {
                row.getTable().setString(columnInfo.updatedAtIndex, row.getIndex(), value, true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.updatedAtIndex);
        } else {
            proxyState.getRow$realm().setString(columnInfo.updatedAtIndex, value);
        }
    }

    /**
     * The column stores a 64-bit integer and the cast narrows it to int. Every write in this class
     * comes from an int, so a stored 7 reads back as 7.
     */
    @SuppressWarnings("cast")
    public int realmGet$orderIndex() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.orderIndexIndex);
    }

    /**
     * Primitive field, so there is no null branch: the int is widened to long for setLong. JSON
     * import rejects a null orderIndex before this setter is reached.
     */
    public void realmSet$orderIndex(int value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.orderIndexIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.orderIndexIndex, value);
    }

    /**
     * Reads the non-nullable boolean column; the cast to boolean changes nothing.
     */
    @SuppressWarnings("cast")
    public boolean realmGet$highlightAsUnread() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.highlightAsUnreadIndex);
    }

    /**
     * Boolean setter with the usual two paths and no null case, since initTable creates the column
     * non-nullable and validateTable insists on it.
     */
    public void realmSet$highlightAsUnread(boolean value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.highlightAsUnreadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.highlightAsUnreadIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isRead() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isReadIndex);
    }

    /**
     * Like the other boolean setters, during construction it writes only when defaults are
     * accepted, so an article wrapped around an existing row keeps its stored read state.
     */
    public void realmSet$isRead(boolean value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isReadIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isReadIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isPublished() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isPublishedIndex);
    }

    /**
     * isPublished is written like the other flags; both JSON importers refuse a null for it before
     * the setter is reached.
     */
    public void realmSet$isPublished(boolean value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isPublishedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isPublishedIndex, value);
    }

    @SuppressWarnings("cast")
    public boolean realmGet$isTombstoned() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        return (boolean) proxyState.getRow$realm().getBoolean(columnInfo.isTombstonedIndex);
    }

    /**
     * Setting isTombstoned only stores the flag; nothing in this class removes or skips rows
     * because of it.
     */
    public void realmSet$isTombstoned(boolean value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setBoolean(columnInfo.isTombstonedIndex, row.getIndex(), value, true);
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setBoolean(columnInfo.isTombstonedIndex, value);
    }

    /**
     * Returns null when the link column holds no link. Otherwise it asks the Realm for an
     * MRTArticleGroup bound to the linked row index, with accept-default false and no excluded
     * fields, so the returned object reflects the stored row rather than model defaults.
     */
    @SuppressWarnings("cast")
    public de.raltebex.android.mrt.data.models.MRTArticleGroup realmGet$articleGroup() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.articleGroupIndex)) {
            return null;
        }
        return (de.raltebex.android.mrt.data.models.MRTArticleGroup) proxyState.getRealm$realm().get(de.raltebex.android.mrt.data.models.MRTArticleGroup.class, proxyState.getRow$realm().getLink(columnInfo.articleGroupIndex), false, Collections.<String>emptyList());
    }

    /**
     * Links this article to one MRTArticleGroup row, or removes the link for null. The
     * construction path may first copy an unmanaged group into the Realm, while the
     * post-construction path refuses unmanaged objects instead. Both require the target to be
     * valid and to belong to this exact Realm instance, and both store the target's row index in
     * the link column.
     */
    public void realmSet$articleGroup(de.raltebex.android.mrt.data.models.MRTArticleGroup value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields named in excludeFields are left untouched during construction;
            // createOrUpdateUsingJsonObject lists the link fields present in its JSON here, so
            // they are written only once, from the JSON, afterwards.
            if (proxyState.getExcludeFields$realm().contains("articleGroup")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // An unmanaged group set as a model default is persisted first so that it has a
                // row to link to; the managed object returned by copyToRealm replaces value.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.articleGroupIndex);
            } else {
                if (!RealmObject.isValid(value)) {
                    throw new IllegalArgumentException("'value' is not a valid managed object.");
                }
                // Reference comparison: a managed group from another Realm instance, even one
                // opened on the same file, is rejected, since the link stores a bare row index
                // into this Realm's table.
                if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                    throw new IllegalArgumentException("'value' belongs to a different Realm.");
                }
                row.getTable().setLink(columnInfo.articleGroupIndex, row.getIndex(), ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex(), true);
            }
            return;
        }
        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.articleGroupIndex);
        } else {
            if (!RealmObject.isManaged(value) || !RealmObject.isValid(value)) {
                throw new IllegalArgumentException("'value' is not a valid managed object.");
            }
            if (((RealmObjectProxy)value).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("'value' belongs to a different Realm.");
            }
            proxyState.getRow$realm().setLink(columnInfo.articleGroupIndex, ((RealmObjectProxy)value).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * After the validity check, returns the cached list, or on the first call wraps the row's
     * LinkView for the annotations column in a RealmList bound to this Realm and caches it. Every
     * later call on this proxy returns that same list.
     */
    @SuppressWarnings("cast")
    public RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> realmGet$annotations() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (annotationsRealmList != null) {
            return annotationsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.annotationsIndex);
            annotationsRealmList = new RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation>(de.raltebex.android.mrt.data.models.MRTAnnotation.class, linkView, proxyState.getRealm$realm());
            return annotationsRealmList;
        }
    }

    /**
     * Replaces the whole annotations list. Unlike the scalar setters, the construction branch only
     * prepares value and then falls through to the shared write below, so both paths end with the
     * same clear-and-relink steps. The early returns for rejected defaults and excluded fields
     * happen before the list is touched.
     */
    public void realmSet$annotations(RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("annotations")) {
                return;
            }
            // An unmanaged list is rebuilt into a new list in which each unmanaged element is
            // copied into this Realm and each null or already managed element is kept as is; for
            // [managedA, plainB] the result is [managedA, copy of plainB].
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> original = value;
                value = new RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation>();
                for (de.raltebex.android.mrt.data.models.MRTAnnotation item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.annotationsIndex);
        // The link list is emptied before the new elements are checked. A null value therefore
        // leaves the list empty, and an element that fails a check stops the loop with the
        // elements before it already linked and the rest not.
        links.clear();
        if (value == null) {
            return;
        }
        // Each element must be managed, valid and from this same Realm instance. Its row index is
        // appended, so the order in value becomes the stored order, and an element given twice is
        // stored as two links to the same row.
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same caching as realmGet$annotations, for the exampleGroups link list; the first call fixes
     * the RealmList instance this proxy hands out.
     */
    @SuppressWarnings("cast")
    public RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> realmGet$exampleGroups() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (exampleGroupsRealmList != null) {
            return exampleGroupsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.exampleGroupsIndex);
            exampleGroupsRealmList = new RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup>(de.raltebex.android.mrt.data.models.MRTExampleGroup.class, linkView, proxyState.getRealm$realm());
            return exampleGroupsRealmList;
        }
    }

    /**
     * Same whole-list replacement as realmSet$annotations, for the exampleGroups column with
     * MRTExampleGroup elements: unmanaged input is copied in during construction, then the stored
     * list is cleared and refilled in the given order.
     */
    public void realmSet$exampleGroups(RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("exampleGroups")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> original = value;
                value = new RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup>();
                for (de.raltebex.android.mrt.data.models.MRTExampleGroup item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.exampleGroupsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Same caching as the other two list getters, for articleParagraphs; paragraph order is
     * whatever order the row's link list holds.
     */
    @SuppressWarnings("cast")
    public RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> realmGet$articleParagraphs() {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (articleParagraphsRealmList != null) {
            return articleParagraphsRealmList;
        } else {
            LinkView linkView = proxyState.getRow$realm().getLinkList(columnInfo.articleParagraphsIndex);
            articleParagraphsRealmList = new RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph>(de.raltebex.android.mrt.data.models.MRTArticleParagraph.class, linkView, proxyState.getRealm$realm());
            return articleParagraphsRealmList;
        }
    }

    /**
     * Whole-list replacement for articleParagraphs with the same rules as the other list setters:
     * every element must end up managed, valid and from this Realm, and order and repeats are kept
     * as given.
     */
    public void realmSet$articleParagraphs(RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> value) {
        if (proxyState == null) {
            // Called from an Realm accessor, but proxy is not injected yet. Try to inject,
            // if not possible, throw an error.
            injectObjectContext();
        }
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("articleParagraphs")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> original = value;
                value = new RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph>();
                for (de.raltebex.android.mrt.data.models.MRTArticleParagraph item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        LinkView links = proxyState.getRow$realm().getLinkList(columnInfo.articleParagraphsIndex);
        links.clear();
        if (value == null) {
            return;
        }
        for (RealmModel linkedObject : (RealmList<? extends RealmModel>) value) {
            if (!(RealmObject.isManaged(linkedObject) && RealmObject.isValid(linkedObject))) {
                throw new IllegalArgumentException("Each element of 'value' must be a valid managed object.");
            }
            if (((RealmObjectProxy)linkedObject).realmGet$proxyState().getRealm$realm() != proxyState.getRealm$realm()) {
                throw new IllegalArgumentException("Each element of 'value' must belong to the same Realm.");
            }
            links.add(((RealmObjectProxy)linkedObject).realmGet$proxyState().getRow$realm().getIndex());
        }
    }

    /**
     * Registers the MRTArticle class and its fifteen properties in a RealmSchema, or returns the
     * registered class if it already exists, so repeated calls add nothing. Each linked class is
     * registered first, when missing, through its own proxy, because a link property needs
     * realmSchema.get of its target to return that class.
     */
    public static RealmObjectSchema createRealmObjectSchema(RealmSchema realmSchema) {
        if (!realmSchema.contains("MRTArticle")) {
            RealmObjectSchema realmObjectSchema = realmSchema.create("MRTArticle");
            // beId is the only primary key, indexed and required, matching the non-nullable column
            // with a search index in initTable and the checks in validateTable.
            realmObjectSchema.add(new Property("beId", RealmFieldType.STRING, Property.PRIMARY_KEY, Property.INDEXED, Property.REQUIRED));
            // The five string properties are optional, so null is a legal value for each; the
            // primitive properties that follow are required, since a Java int or boolean cannot
            // hold null.
            realmObjectSchema.add(new Property("referenceKey", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("referenceLabel", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("title", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("createdAt", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("updatedAt", RealmFieldType.STRING, !Property.PRIMARY_KEY, !Property.INDEXED, !Property.REQUIRED));
            realmObjectSchema.add(new Property("orderIndex", RealmFieldType.INTEGER, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("highlightAsUnread", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("isRead", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("isPublished", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            realmObjectSchema.add(new Property("isTombstoned", RealmFieldType.BOOLEAN, !Property.PRIMARY_KEY, !Property.INDEXED, Property.REQUIRED));
            if (!realmSchema.contains("MRTArticleGroup")) {
                MRTArticleGroupRealmProxy.createRealmObjectSchema(realmSchema);
            }
            // A single-object link; the three list properties below use RealmFieldType.LIST with
            // the element class instead.
            realmObjectSchema.add(new Property("articleGroup", RealmFieldType.OBJECT, realmSchema.get("MRTArticleGroup")));
            if (!realmSchema.contains("MRTAnnotation")) {
                MRTAnnotationRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("annotations", RealmFieldType.LIST, realmSchema.get("MRTAnnotation")));
            if (!realmSchema.contains("MRTExampleGroup")) {
                MRTExampleGroupRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("exampleGroups", RealmFieldType.LIST, realmSchema.get("MRTExampleGroup")));
            if (!realmSchema.contains("MRTArticleParagraph")) {
                MRTArticleParagraphRealmProxy.createRealmObjectSchema(realmSchema);
            }
            realmObjectSchema.add(new Property("articleParagraphs", RealmFieldType.LIST, realmSchema.get("MRTArticleParagraph")));
            return realmObjectSchema;
        }
        return realmSchema.get("MRTArticle");
    }

    /**
     * Builds the class_MRTArticle table when the shared Realm lacks it, else returns the existing
     * table unchanged, so a second call neither adds nor alters columns. Plain columns come first
     * in field order, then the link columns, then the search index and primary key on beId.
     */
    public static Table initTable(SharedRealm sharedRealm) {
        if (!sharedRealm.hasTable("class_MRTArticle")) {
            // Reached only when the table is absent; the columns added next are what give the
            // empty table its shape.
            Table table = sharedRealm.getTable("class_MRTArticle");
            table.addColumn(RealmFieldType.STRING, "beId", !Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "referenceKey", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "referenceLabel", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "title", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "createdAt", Table.NULLABLE);
            table.addColumn(RealmFieldType.STRING, "updatedAt", Table.NULLABLE);
            table.addColumn(RealmFieldType.INTEGER, "orderIndex", !Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "highlightAsUnread", !Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "isRead", !Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "isPublished", !Table.NULLABLE);
            table.addColumn(RealmFieldType.BOOLEAN, "isTombstoned", !Table.NULLABLE);
            // A link target table has to exist before addColumnLink can point at it, so a missing
            // target is created through its own proxy's initTable; the same holds for each of the
            // three list columns.
            if (!sharedRealm.hasTable("class_MRTArticleGroup")) {
                MRTArticleGroupRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.OBJECT, "articleGroup", sharedRealm.getTable("class_MRTArticleGroup"));
            if (!sharedRealm.hasTable("class_MRTAnnotation")) {
                MRTAnnotationRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "annotations", sharedRealm.getTable("class_MRTAnnotation"));
            if (!sharedRealm.hasTable("class_MRTExampleGroup")) {
                MRTExampleGroupRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "exampleGroups", sharedRealm.getTable("class_MRTExampleGroup"));
            if (!sharedRealm.hasTable("class_MRTArticleParagraph")) {
                MRTArticleParagraphRealmProxy.initTable(sharedRealm);
            }
            table.addColumnLink(RealmFieldType.LIST, "articleParagraphs", sharedRealm.getTable("class_MRTArticleParagraph"));
            // Index and primary key are set only after all columns exist; getColumnIndex finds
            // beId by name.
            table.addSearchIndex(table.getColumnIndex("beId"));
            table.setPrimaryKey("beId");
            return table;
        }
        return sharedRealm.getTable("class_MRTArticle");
    }

    /**
     * Compares an existing class_MRTArticle table with what this class expects and returns the
     * column positions to use for it. A missing table, wrong column count, wrong primary key,
     * missing field, wrong type, wrong nullability, missing index or wrong link target throws
     * RealmMigrationNeededException with the file path; nulls in a nullable beId throw
     * IllegalStateException instead.
     */
    public static MRTArticleColumnInfo validateTable(SharedRealm sharedRealm, boolean allowExtraColumns) {
        if (!sharedRealm.hasTable("class_MRTArticle")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "The 'MRTArticle' class is missing from the schema for this Realm.");
        }
        Table table = sharedRealm.getTable("class_MRTArticle");
        final long columnCount = table.getColumnCount();
        // Exactly 15 columns pass silently and fewer always fail. More fail unless
        // allowExtraColumns is set, in which case the count is only logged; for 17 columns with
        // the flag set, the method logs and continues, and the two extra columns are never
        // checked.
        if (columnCount != 15) {
            if (columnCount < 15) {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is less than expected - expected 15 but was " + columnCount);
            }
            if (allowExtraColumns) {
                RealmLog.debug("Field count is more than expected - expected 15 but was %1$d", columnCount);
            } else {
                throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field count is more than expected - expected 15 but was " + columnCount);
            }
        }
        // Name-to-type map of every column in the file, used below to test the presence and type
        // of each expected field regardless of position.
        Map<String, RealmFieldType> columnTypes = new HashMap<String, RealmFieldType>();
        for (long i = 0; i < columnCount; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // Positions are resolved here, before the per-field checks, because the nullability, index
        // and link-target checks below address columns by these positions.
        final MRTArticleColumnInfo columnInfo = new MRTArticleColumnInfo(sharedRealm.getPath(), table);

        // The file must declare a primary key and it must sit on the beId column; a key on any
        // other column is reported with that column's name.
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
        // A nullable beId column is tolerated only while no row holds null in it; findFirstNull
        // returning NO_MATCH means none does.
        if (table.isColumnNullable(columnInfo.beIdIndex) && table.findFirstNull(columnInfo.beIdIndex) != Table.NO_MATCH) {
            throw new IllegalStateException("Cannot migrate an object with null value in field 'beId'. Either maintain the same type for primary key field 'beId', or remove the object with null value before migration.");
        }
        if (!table.hasSearchIndex(table.getColumnIndex("beId"))) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Index not defined for field 'beId' in existing Realm file. Either set @Index or migrate using io.realm.internal.Table.removeSearchIndex().");
        }
        if (!columnTypes.containsKey("referenceKey")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'referenceKey' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("referenceKey") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'referenceKey' in existing Realm file.");
        }
        // String fields must be nullable in the file to match their optional schema properties; a
        // non-nullable column here is rejected.
        if (!table.isColumnNullable(columnInfo.referenceKeyIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'referenceKey' is required. Either set @Required to field 'referenceKey' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("referenceLabel")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'referenceLabel' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("referenceLabel") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'referenceLabel' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.referenceLabelIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'referenceLabel' is required. Either set @Required to field 'referenceLabel' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("title")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'title' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("title") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'title' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.titleIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'title' is required. Either set @Required to field 'title' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("createdAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'createdAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("createdAt") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'createdAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.createdAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'createdAt' is required. Either set @Required to field 'createdAt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("updatedAt")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'updatedAt' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("updatedAt") != RealmFieldType.STRING) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'String' for field 'updatedAt' in existing Realm file.");
        }
        if (!table.isColumnNullable(columnInfo.updatedAtIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'updatedAt' is required. Either set @Required to field 'updatedAt' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("orderIndex")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'orderIndex' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("orderIndex") != RealmFieldType.INTEGER) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'int' for field 'orderIndex' in existing Realm file.");
        }
        // The reverse rule for primitives: orderIndex and the four booleans must be non-nullable,
        // because an int or boolean field has no way to receive null.
        if (table.isColumnNullable(columnInfo.orderIndexIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'orderIndex' does support null values in the existing Realm file. Use corresponding boxed type for field 'orderIndex' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("highlightAsUnread")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'highlightAsUnread' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("highlightAsUnread") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'highlightAsUnread' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.highlightAsUnreadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'highlightAsUnread' does support null values in the existing Realm file. Use corresponding boxed type for field 'highlightAsUnread' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isRead")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isRead' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isRead") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isRead' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isReadIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isRead' does support null values in the existing Realm file. Use corresponding boxed type for field 'isRead' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isPublished")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isPublished' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isPublished") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isPublished' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isPublishedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isPublished' does support null values in the existing Realm file. Use corresponding boxed type for field 'isPublished' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("isTombstoned")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'isTombstoned' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        if (columnTypes.get("isTombstoned") != RealmFieldType.BOOLEAN) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'boolean' for field 'isTombstoned' in existing Realm file.");
        }
        if (table.isColumnNullable(columnInfo.isTombstonedIndex)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Field 'isTombstoned' does support null values in the existing Realm file. Use corresponding boxed type for field 'isTombstoned' or migrate using RealmObjectSchema.setNullable().");
        }
        if (!columnTypes.containsKey("articleGroup")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'articleGroup' in existing Realm file. Either remove field or migrate using io.realm.internal.Table.addColumn().");
        }
        // Each link check has three steps: the column type must be OBJECT here, or LIST for the
        // list fields; the target table must exist; and the column's link target must have the
        // same schema as that table.
        if (columnTypes.get("articleGroup") != RealmFieldType.OBJECT) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'MRTArticleGroup' for field 'articleGroup'");
        }
        if (!sharedRealm.hasTable("class_MRTArticleGroup")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_MRTArticleGroup' for field 'articleGroup'");
        }
        Table table_2 = sharedRealm.getTable("class_MRTArticleGroup");
        if (!table.getLinkTarget(columnInfo.articleGroupIndex).hasSameSchema(table_2)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmObject for field 'articleGroup': '" + table.getLinkTarget(columnInfo.articleGroupIndex).getName() + "' expected - was '" + table_2.getName() + "'");
        }
        if (!columnTypes.containsKey("annotations")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'annotations'");
        }
        if (columnTypes.get("annotations") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'MRTAnnotation' for field 'annotations'");
        }
        if (!sharedRealm.hasTable("class_MRTAnnotation")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_MRTAnnotation' for field 'annotations'");
        }
        Table table_3 = sharedRealm.getTable("class_MRTAnnotation");
        if (!table.getLinkTarget(columnInfo.annotationsIndex).hasSameSchema(table_3)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'annotations': '" + table.getLinkTarget(columnInfo.annotationsIndex).getName() + "' expected - was '" + table_3.getName() + "'");
        }
        if (!columnTypes.containsKey("exampleGroups")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'exampleGroups'");
        }
        if (columnTypes.get("exampleGroups") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'MRTExampleGroup' for field 'exampleGroups'");
        }
        if (!sharedRealm.hasTable("class_MRTExampleGroup")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_MRTExampleGroup' for field 'exampleGroups'");
        }
        Table table_4 = sharedRealm.getTable("class_MRTExampleGroup");
        if (!table.getLinkTarget(columnInfo.exampleGroupsIndex).hasSameSchema(table_4)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'exampleGroups': '" + table.getLinkTarget(columnInfo.exampleGroupsIndex).getName() + "' expected - was '" + table_4.getName() + "'");
        }
        if (!columnTypes.containsKey("articleParagraphs")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing field 'articleParagraphs'");
        }
        if (columnTypes.get("articleParagraphs") != RealmFieldType.LIST) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid type 'MRTArticleParagraph' for field 'articleParagraphs'");
        }
        if (!sharedRealm.hasTable("class_MRTArticleParagraph")) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Missing class 'class_MRTArticleParagraph' for field 'articleParagraphs'");
        }
        Table table_5 = sharedRealm.getTable("class_MRTArticleParagraph");
        if (!table.getLinkTarget(columnInfo.articleParagraphsIndex).hasSameSchema(table_5)) {
            throw new RealmMigrationNeededException(sharedRealm.getPath(), "Invalid RealmList type for field 'articleParagraphs': '" + table.getLinkTarget(columnInfo.articleParagraphsIndex).getName() + "' expected - was '" + table_5.getName() + "'");
        }
        return columnInfo;
    }

    /**
     * Returns the shared unmodifiable list, not a copy.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * The class name with the class_ prefix used for every table name in this class.
     */
    public static String getTableName() {
        return "class_MRTArticle";
    }

    /**
     * Builds or updates a managed article from a JSONObject. With update set and a non-null beId
     * that matches a row, the existing row is wrapped; otherwise a new row is created keyed by
     * beId. Only keys present in the JSON are then applied, so absent keys leave stored or default
     * values alone, and nested objects are built by their own proxies with the same update flag.
     */
    @SuppressWarnings("cast")
    public static de.raltebex.android.mrt.data.models.MRTArticle createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Sized for the four link fields, the only names ever added to it.
        final List<String> excludeFields = new ArrayList<String>(4);
        de.raltebex.android.mrt.data.models.MRTArticle obj = null;
        if (update) {
            Table table = realm.getTable(de.raltebex.android.mrt.data.models.MRTArticle.class);
            long pkColumnIndex = table.getPrimaryKey();
            long rowIndex = Table.NO_MATCH;
            // JSONObject.isNull is true for a missing key as well as an explicit null, so in both
            // cases rowIndex stays NO_MATCH, no lookup happens, and control falls through to
            // creating a new object.
            if (!json.isNull("beId")) {
                rowIndex = table.findFirstString(pkColumnIndex, json.getString("beId"));
            }
            if (rowIndex != Table.NO_MATCH) {
                // The proxy constructor reads its binding from this thread-local context, so the
                // context is filled just before construction and cleared in finally even if
                // construction throws. Accept-default is false so model defaults do not overwrite
                // the stored row.
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(de.raltebex.android.mrt.data.models.MRTArticle.class), false, Collections.<String> emptyList());
                    obj = new io.realm.MRTArticleRealmProxy();
                } finally {
                    objectContext.clear();
                }
            }
        }
        // Reached when update is off, no key was given, or no row matched. Link fields present in
        // the JSON are excluded from construction defaults because they are written from the JSON
        // below anyway.
        if (obj == null) {
            if (json.has("articleGroup")) {
                excludeFields.add("articleGroup");
            }
            if (json.has("annotations")) {
                excludeFields.add("annotations");
            }
            if (json.has("exampleGroups")) {
                excludeFields.add("exampleGroups");
            }
            if (json.has("articleParagraphs")) {
                excludeFields.add("articleParagraphs");
            }
            // beId must be present as a key; an explicit JSON null is passed to
            // createObjectInternal as a null key, while a missing key throws
            // IllegalArgumentException.
            if (json.has("beId")) {
                if (json.isNull("beId")) {
                    obj = (io.realm.MRTArticleRealmProxy) realm.createObjectInternal(de.raltebex.android.mrt.data.models.MRTArticle.class, null, true, excludeFields);
                } else {
                    obj = (io.realm.MRTArticleRealmProxy) realm.createObjectInternal(de.raltebex.android.mrt.data.models.MRTArticle.class, json.getString("beId"), true, excludeFields);
                }
            } else {
                throw new IllegalArgumentException("JSON object doesn't have the primary key field 'beId'.");
            }
        }
        // Every optional string follows the same rule: an absent key means no change, JSON null
        // clears the column, and anything else is read with getString.
        if (json.has("referenceKey")) {
            if (json.isNull("referenceKey")) {
                ((MRTArticleRealmProxyInterface) obj).realmSet$referenceKey(null);
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$referenceKey((String) json.getString("referenceKey"));
            }
        }
        if (json.has("referenceLabel")) {
            if (json.isNull("referenceLabel")) {
                ((MRTArticleRealmProxyInterface) obj).realmSet$referenceLabel(null);
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$referenceLabel((String) json.getString("referenceLabel"));
            }
        }
        if (json.has("title")) {
            if (json.isNull("title")) {
                ((MRTArticleRealmProxyInterface) obj).realmSet$title(null);
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$title((String) json.getString("title"));
            }
        }
        if (json.has("createdAt")) {
            if (json.isNull("createdAt")) {
                ((MRTArticleRealmProxyInterface) obj).realmSet$createdAt(null);
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$createdAt((String) json.getString("createdAt"));
            }
        }
        if (json.has("updatedAt")) {
            if (json.isNull("updatedAt")) {
                ((MRTArticleRealmProxyInterface) obj).realmSet$updatedAt(null);
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$updatedAt((String) json.getString("updatedAt"));
            }
        }
        // Primitive fields reject JSON null with IllegalArgumentException. By then the row has
        // been created or found and the earlier fields have been set, so those writes are not
        // undone by this method.
        if (json.has("orderIndex")) {
            if (json.isNull("orderIndex")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'orderIndex' to null.");
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$orderIndex((int) json.getInt("orderIndex"));
            }
        }
        if (json.has("highlightAsUnread")) {
            if (json.isNull("highlightAsUnread")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'highlightAsUnread' to null.");
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$highlightAsUnread((boolean) json.getBoolean("highlightAsUnread"));
            }
        }
        if (json.has("isRead")) {
            if (json.isNull("isRead")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$isRead((boolean) json.getBoolean("isRead"));
            }
        }
        if (json.has("isPublished")) {
            if (json.isNull("isPublished")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isPublished' to null.");
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$isPublished((boolean) json.getBoolean("isPublished"));
            }
        }
        if (json.has("isTombstoned")) {
            if (json.isNull("isTombstoned")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'isTombstoned' to null.");
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmSet$isTombstoned((boolean) json.getBoolean("isTombstoned"));
            }
        }
        if (json.has("articleGroup")) {
            if (json.isNull("articleGroup")) {
                ((MRTArticleRealmProxyInterface) obj).realmSet$articleGroup(null);
            } else {
                // The nested group is created or updated from its own JSON object with the same
                // update flag, then passed to the link setter, which accepts only a valid managed
                // object from this Realm.
                de.raltebex.android.mrt.data.models.MRTArticleGroup articleGroupObj = MRTArticleGroupRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("articleGroup"), update);
                ((MRTArticleRealmProxyInterface) obj).realmSet$articleGroup(articleGroupObj);
            }
        }
        // A JSON null empties the list through the setter. An array first clears the current list,
        // then appends one nested object per element in array order; an article that had five
        // annotations and receives an array of two ends with exactly those two.
        if (json.has("annotations")) {
            if (json.isNull("annotations")) {
                ((MRTArticleRealmProxyInterface) obj).realmSet$annotations(null);
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmGet$annotations().clear();
                // getJSONArray throws JSONException when the value is not an array, and by then
                // the existing list has already been cleared.
                JSONArray array = json.getJSONArray("annotations");
                for (int i = 0; i < array.length(); i++) {
                    de.raltebex.android.mrt.data.models.MRTAnnotation item = MRTAnnotationRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((MRTArticleRealmProxyInterface) obj).realmGet$annotations().add(item);
                }
            }
        }
        // Same clear-then-append handling for exampleGroups, each element created or updated by
        // the MRTExampleGroup proxy.
        if (json.has("exampleGroups")) {
            if (json.isNull("exampleGroups")) {
                ((MRTArticleRealmProxyInterface) obj).realmSet$exampleGroups(null);
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmGet$exampleGroups().clear();
                JSONArray array = json.getJSONArray("exampleGroups");
                for (int i = 0; i < array.length(); i++) {
                    de.raltebex.android.mrt.data.models.MRTExampleGroup item = MRTExampleGroupRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((MRTArticleRealmProxyInterface) obj).realmGet$exampleGroups().add(item);
                }
            }
        }
        // Same handling for articleParagraphs; the resulting paragraph order is the JSON array
        // order.
        if (json.has("articleParagraphs")) {
            if (json.isNull("articleParagraphs")) {
                ((MRTArticleRealmProxyInterface) obj).realmSet$articleParagraphs(null);
            } else {
                ((MRTArticleRealmProxyInterface) obj).realmGet$articleParagraphs().clear();
                JSONArray array = json.getJSONArray("articleParagraphs");
                for (int i = 0; i < array.length(); i++) {
                    de.raltebex.android.mrt.data.models.MRTArticleParagraph item = MRTArticleParagraphRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    ((MRTArticleRealmProxyInterface) obj).realmGet$articleParagraphs().add(item);
                }
            }
        }
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged MRTArticle, then copies it into the Realm and
     * returns the result. Names may come in any order, unknown names are skipped, and the whole
     * object is read before the key check, so a stream lacking beId is fully consumed before the
     * exception.
     */
    @SuppressWarnings("cast")
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public static de.raltebex.android.mrt.data.models.MRTArticle createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        final de.raltebex.android.mrt.data.models.MRTArticle obj = new de.raltebex.android.mrt.data.models.MRTArticle();
        boolean jsonHasPrimaryKey = false;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            // An explicit null beId still counts as having the key; only a stream with no beId
            // name at all is rejected at the end.
            if (name.equals("beId")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$beId(null);
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$beId((String) reader.nextString());
                }
                jsonHasPrimaryKey = true;
            } else if (name.equals("referenceKey")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$referenceKey(null);
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$referenceKey((String) reader.nextString());
                }
            } else if (name.equals("referenceLabel")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$referenceLabel(null);
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$referenceLabel((String) reader.nextString());
                }
            } else if (name.equals("title")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$title(null);
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$title((String) reader.nextString());
                }
            } else if (name.equals("createdAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$createdAt(null);
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$createdAt((String) reader.nextString());
                }
            } else if (name.equals("updatedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$updatedAt(null);
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$updatedAt((String) reader.nextString());
                }
            } else if (name.equals("orderIndex")) {
                // The null token is consumed before throwing, so the reader is positioned past the
                // value, but the method still fails for any primitive field given null.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'orderIndex' to null.");
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$orderIndex((int) reader.nextInt());
                }
            } else if (name.equals("highlightAsUnread")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'highlightAsUnread' to null.");
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$highlightAsUnread((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isRead")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isRead' to null.");
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$isRead((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isPublished")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isPublished' to null.");
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$isPublished((boolean) reader.nextBoolean());
                }
            } else if (name.equals("isTombstoned")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'isTombstoned' to null.");
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$isTombstoned((boolean) reader.nextBoolean());
                }
            } else if (name.equals("articleGroup")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$articleGroup(null);
                } else {
                    de.raltebex.android.mrt.data.models.MRTArticleGroup articleGroupObj = MRTArticleGroupRealmProxy.createUsingJsonStream(realm, reader);
                    ((MRTArticleRealmProxyInterface) obj).realmSet$articleGroup(articleGroupObj);
                }
            } else if (name.equals("annotations")) {
                // The list starts as an empty RealmList on the unmanaged object; each array
                // element is then read by the nested class's stream reader and appended in order.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$annotations(null);
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$annotations(new RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        de.raltebex.android.mrt.data.models.MRTAnnotation item = MRTAnnotationRealmProxy.createUsingJsonStream(realm, reader);
                        ((MRTArticleRealmProxyInterface) obj).realmGet$annotations().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("exampleGroups")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$exampleGroups(null);
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$exampleGroups(new RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        de.raltebex.android.mrt.data.models.MRTExampleGroup item = MRTExampleGroupRealmProxy.createUsingJsonStream(realm, reader);
                        ((MRTArticleRealmProxyInterface) obj).realmGet$exampleGroups().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("articleParagraphs")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    ((MRTArticleRealmProxyInterface) obj).realmSet$articleParagraphs(null);
                } else {
                    ((MRTArticleRealmProxyInterface) obj).realmSet$articleParagraphs(new RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        de.raltebex.android.mrt.data.models.MRTArticleParagraph item = MRTArticleParagraphRealmProxy.createUsingJsonStream(realm, reader);
                        ((MRTArticleRealmProxyInterface) obj).realmGet$articleParagraphs().add(item);
                    }
                    reader.endArray();
                }
            } else {
                // Unrecognised names have their whole value skipped, nested objects and arrays
                // included, so extra JSON keys do no harm.
                reader.skipValue();
            }
        }
        reader.endObject();
        if (!jsonHasPrimaryKey) {
            throw new IllegalArgumentException("JSON object doesn't have the primary key field 'beId'.");
        }
        // All reading finishes before anything touches the Realm; copyToRealm then turns the
        // unmanaged graph into managed rows.
        return realm.copyToRealm(obj);
    }

    /**
     * Entry point for putting an article into this Realm. An object managed by a Realm on another
     * thread is rejected; one managed by a Realm on this thread and path is returned unchanged;
     * anything else is copied, or, with update set and a matching beId row, merged into that row.
     * The cache maps source objects to their managed results across one whole graph copy.
     */
    public static de.raltebex.android.mrt.data.models.MRTArticle copyOrUpdate(Realm realm, de.raltebex.android.mrt.data.models.MRTArticle object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm() != null) {
                // Objects are compared by the owning Realm's threadId, and one from another
                // thread's Realm is refused before any of its fields are read.
                if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                } else {
                    // Same thread but a different file path falls through and is copied like an
                    // unmanaged object.
                    if (((RealmObjectProxy) object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                        return object;
                    }
                }
            }
        }
        // An object already handled earlier in this graph returns that earlier result, so shared
        // or cyclic references end up as one row.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (de.raltebex.android.mrt.data.models.MRTArticle) cachedRealmObject;
        }
        de.raltebex.android.mrt.data.models.MRTArticle realmObject = null;
        boolean canUpdate = update;
        if (canUpdate) {
            Table table = realm.getTable(de.raltebex.android.mrt.data.models.MRTArticle.class);
            long pkColumnIndex = table.getPrimaryKey();
            String value = ((MRTArticleRealmProxyInterface) object).realmGet$beId();
            // Looks for the row whose primary key equals the source's beId. NO_MATCH turns the
            // operation into a plain copy below, while the update flag still goes to copy for the
            // linked objects.
            long rowIndex = table.findFirstString(pkColumnIndex, value);
            if (rowIndex != Table.NO_MATCH) {
                final BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
                try {
                    // The existing row is wrapped with accept-default false and entered in the
                    // cache before update follows links, so a link cycle that comes back to this
                    // article finds it in the cache.
                    objectContext.set(realm, table.getUncheckedRow(rowIndex), realm.schema.getColumnInfo(de.raltebex.android.mrt.data.models.MRTArticle.class), false, Collections.<String> emptyList());
                    realmObject = new io.realm.MRTArticleRealmProxy();
                    cache.put(object, (RealmObjectProxy) realmObject);
                } finally {
                    objectContext.clear();
                }
            } else {
                canUpdate = false;
            }
        }

        if (canUpdate) {
            // update receives the proxy over the matched row and copies the fields onto it; copy
            // creates a fresh row instead.
            return update(realm, realmObject, object, cache);
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row keyed by the source's beId and copies every field into it. The new proxy
     * is cached before any link is followed, which is what stops a cycle such as article to group
     * to article from recursing forever. Linked objects reuse cached results or go through their
     * own copyOrUpdate with the caller's update flag.
     */
    public static de.raltebex.android.mrt.data.models.MRTArticle copy(Realm realm, de.raltebex.android.mrt.data.models.MRTArticle newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy realmObjectProxy = cache.get(newObject);
        if (realmObjectProxy != null) {
            return (de.raltebex.android.mrt.data.models.MRTArticle) realmObjectProxy;
        }

        // Accept-default is false, so model defaults are not written; each field is set explicitly
        // below.
        de.raltebex.android.mrt.data.models.MRTArticle realmObject = realm.createObjectInternal(de.raltebex.android.mrt.data.models.MRTArticle.class, ((MRTArticleRealmProxyInterface) newObject).realmGet$beId(), false, Collections.<String>emptyList());
        cache.put(newObject, (RealmObjectProxy) realmObject);
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$referenceKey(((MRTArticleRealmProxyInterface) newObject).realmGet$referenceKey());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$referenceLabel(((MRTArticleRealmProxyInterface) newObject).realmGet$referenceLabel());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$title(((MRTArticleRealmProxyInterface) newObject).realmGet$title());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$createdAt(((MRTArticleRealmProxyInterface) newObject).realmGet$createdAt());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$updatedAt(((MRTArticleRealmProxyInterface) newObject).realmGet$updatedAt());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$orderIndex(((MRTArticleRealmProxyInterface) newObject).realmGet$orderIndex());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$highlightAsUnread(((MRTArticleRealmProxyInterface) newObject).realmGet$highlightAsUnread());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$isRead(((MRTArticleRealmProxyInterface) newObject).realmGet$isRead());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$isPublished(((MRTArticleRealmProxyInterface) newObject).realmGet$isPublished());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$isTombstoned(((MRTArticleRealmProxyInterface) newObject).realmGet$isTombstoned());

        // Reuses a copy of the group made earlier in this graph if there is one, else copies or
        // updates the group through its own proxy; a null source group leaves the link set to
        // null.
        de.raltebex.android.mrt.data.models.MRTArticleGroup articleGroupObj = ((MRTArticleRealmProxyInterface) newObject).realmGet$articleGroup();
        if (articleGroupObj != null) {
            de.raltebex.android.mrt.data.models.MRTArticleGroup cachearticleGroup = (de.raltebex.android.mrt.data.models.MRTArticleGroup) cache.get(articleGroupObj);
            if (cachearticleGroup != null) {
                ((MRTArticleRealmProxyInterface) realmObject).realmSet$articleGroup(cachearticleGroup);
            } else {
                ((MRTArticleRealmProxyInterface) realmObject).realmSet$articleGroup(MRTArticleGroupRealmProxy.copyOrUpdate(realm, articleGroupObj, update, cache));
            }
        } else {
            ((MRTArticleRealmProxyInterface) realmObject).realmSet$articleGroup(null);
        }

        // A null source list leaves the new row's list empty; otherwise elements are appended in
        // source order, each looked up in the cache before being copied.
        RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> annotationsList = ((MRTArticleRealmProxyInterface) newObject).realmGet$annotations();
        if (annotationsList != null) {
            RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> annotationsRealmList = ((MRTArticleRealmProxyInterface) realmObject).realmGet$annotations();
            for (int i = 0; i < annotationsList.size(); i++) {
                de.raltebex.android.mrt.data.models.MRTAnnotation _item = (de.raltebex.android.mrt.data.models.MRTAnnotation) cache.get(annotationsList.get(i));
                if (_item != null) {
                    annotationsRealmList.add(_item);
                } else {
                    annotationsRealmList.add(MRTAnnotationRealmProxy.copyOrUpdate(realm, annotationsList.get(i), update, cache));
                }
            }
        }

        RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> exampleGroupsList = ((MRTArticleRealmProxyInterface) newObject).realmGet$exampleGroups();
        if (exampleGroupsList != null) {
            RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> exampleGroupsRealmList = ((MRTArticleRealmProxyInterface) realmObject).realmGet$exampleGroups();
            for (int i = 0; i < exampleGroupsList.size(); i++) {
                de.raltebex.android.mrt.data.models.MRTExampleGroup _item = (de.raltebex.android.mrt.data.models.MRTExampleGroup) cache.get(exampleGroupsList.get(i));
                if (_item != null) {
                    exampleGroupsRealmList.add(_item);
                } else {
                    exampleGroupsRealmList.add(MRTExampleGroupRealmProxy.copyOrUpdate(realm, exampleGroupsList.get(i), update, cache));
                }
            }
        }

        RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> articleParagraphsList = ((MRTArticleRealmProxyInterface) newObject).realmGet$articleParagraphs();
        if (articleParagraphsList != null) {
            RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> articleParagraphsRealmList = ((MRTArticleRealmProxyInterface) realmObject).realmGet$articleParagraphs();
            for (int i = 0; i < articleParagraphsList.size(); i++) {
                de.raltebex.android.mrt.data.models.MRTArticleParagraph _item = (de.raltebex.android.mrt.data.models.MRTArticleParagraph) cache.get(articleParagraphsList.get(i));
                if (_item != null) {
                    articleParagraphsRealmList.add(_item);
                } else {
                    articleParagraphsRealmList.add(MRTArticleParagraphRealmProxy.copyOrUpdate(realm, articleParagraphsList.get(i), update, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Writes one unmanaged article straight through the native table pointer, without building
     * proxies, and returns its row index. An object already managed by a Realm on the same path is
     * not written; its own row index is returned. insert never overwrites an existing row.
     */
    public static long insert(Realm realm, de.raltebex.android.mrt.data.models.MRTArticle object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(de.raltebex.android.mrt.data.models.MRTArticle.class);
        long tableNativePtr = table.getNativeTablePointer();
        MRTArticleColumnInfo columnInfo = (MRTArticleColumnInfo) realm.schema.getColumnInfo(de.raltebex.android.mrt.data.models.MRTArticle.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = (String) ((MRTArticleRealmProxyInterface) object).realmGet$beId();
        long rowIndex = Table.NO_MATCH;
        // A null key skips the lookup and goes straight to addEmptyRowWithPrimaryKey with null.
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        } else {
            // A matching key is treated as a duplicate and handed to
            // throwDuplicatePrimaryKeyException rather than overwritten.
            Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
        }
        // Recorded before the links are written, so cycles and shared objects resolve to this row
        // index instead of being inserted again.
        cache.put(object, rowIndex);
        String realmGet$referenceKey = ((MRTArticleRealmProxyInterface) object).realmGet$referenceKey();
        // Null strings are simply not written, so the new row keeps its initial value for that
        // column, unlike insertOrUpdate, which writes null explicitly.
        if (realmGet$referenceKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceKeyIndex, rowIndex, realmGet$referenceKey, false);
        }
        String realmGet$referenceLabel = ((MRTArticleRealmProxyInterface) object).realmGet$referenceLabel();
        if (realmGet$referenceLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceLabelIndex, rowIndex, realmGet$referenceLabel, false);
        }
        String realmGet$title = ((MRTArticleRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        }
        String realmGet$createdAt = ((MRTArticleRealmProxyInterface) object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
        }
        String realmGet$updatedAt = ((MRTArticleRealmProxyInterface) object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, realmGet$updatedAt, false);
        }
        // Primitives are always written; they have no null case.
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndexIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$orderIndex(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.highlightAsUnreadIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$highlightAsUnread(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPublishedIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isPublished(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTombstonedIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isTombstoned(), false);

        // A cached row index for the group is reused; otherwise the group is inserted through its
        // own proxy first and the index it returns is linked. A null group leaves the link unset.
        de.raltebex.android.mrt.data.models.MRTArticleGroup articleGroupObj = ((MRTArticleRealmProxyInterface) object).realmGet$articleGroup();
        if (articleGroupObj != null) {
        Long cacheItemIndexarticleGroup = cache.get(articleGroupObj);
        if (cacheItemIndexarticleGroup == null) {
            cacheItemIndexarticleGroup = MRTArticleGroupRealmProxy.insert(realm, articleGroupObj, cache);
        }
            Table.nativeSetLink(tableNativePtr, columnInfo.articleGroupIndex, rowIndex, cacheItemIndexarticleGroup, false);
        }

        RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> annotationsList = ((MRTArticleRealmProxyInterface) object).realmGet$annotations();
        if (annotationsList != null) {
            // The row is new, so its link list starts empty and elements are appended without
            // clearing; each element reuses a cached row index or is inserted through its own
            // proxy.
            long annotationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.annotationsIndex, rowIndex);
            for (de.raltebex.android.mrt.data.models.MRTAnnotation annotationsItem : annotationsList) {
                Long cacheItemIndexannotations = cache.get(annotationsItem);
                if (cacheItemIndexannotations == null) {
                    cacheItemIndexannotations = MRTAnnotationRealmProxy.insert(realm, annotationsItem, cache);
                }
                LinkView.nativeAdd(annotationsNativeLinkViewPtr, cacheItemIndexannotations);
            }
        }

        RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> exampleGroupsList = ((MRTArticleRealmProxyInterface) object).realmGet$exampleGroups();
        if (exampleGroupsList != null) {
            long exampleGroupsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.exampleGroupsIndex, rowIndex);
            for (de.raltebex.android.mrt.data.models.MRTExampleGroup exampleGroupsItem : exampleGroupsList) {
                Long cacheItemIndexexampleGroups = cache.get(exampleGroupsItem);
                if (cacheItemIndexexampleGroups == null) {
                    cacheItemIndexexampleGroups = MRTExampleGroupRealmProxy.insert(realm, exampleGroupsItem, cache);
                }
                LinkView.nativeAdd(exampleGroupsNativeLinkViewPtr, cacheItemIndexexampleGroups);
            }
        }

        RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> articleParagraphsList = ((MRTArticleRealmProxyInterface) object).realmGet$articleParagraphs();
        if (articleParagraphsList != null) {
            long articleParagraphsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.articleParagraphsIndex, rowIndex);
            for (de.raltebex.android.mrt.data.models.MRTArticleParagraph articleParagraphsItem : articleParagraphsList) {
                Long cacheItemIndexarticleParagraphs = cache.get(articleParagraphsItem);
                if (cacheItemIndexarticleParagraphs == null) {
                    cacheItemIndexarticleParagraphs = MRTArticleParagraphRealmProxy.insert(realm, articleParagraphsItem, cache);
                }
                LinkView.nativeAdd(articleParagraphsNativeLinkViewPtr, cacheItemIndexarticleParagraphs);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk form of insert: the table, its native pointer, the column info and the key column are
     * looked up once and reused for every object. Objects already in the cache are skipped, and
     * managed objects on the same path are recorded with their existing row index instead of being
     * written.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(de.raltebex.android.mrt.data.models.MRTArticle.class);
        long tableNativePtr = table.getNativeTablePointer();
        MRTArticleColumnInfo columnInfo = (MRTArticleColumnInfo) realm.schema.getColumnInfo(de.raltebex.android.mrt.data.models.MRTArticle.class);
        long pkColumnIndex = table.getPrimaryKey();
        de.raltebex.android.mrt.data.models.MRTArticle object = null;
        while (objects.hasNext()) {
            object = (de.raltebex.android.mrt.data.models.MRTArticle) objects.next();
            // An object that appears twice in the iterator, or was already inserted as another
            // object's link, is written only once.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // The managed object's own row index is cached, so links to it from later
                    // objects point at its stored row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = (String) ((MRTArticleRealmProxyInterface) object).realmGet$beId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                } else {
                    Table.throwDuplicatePrimaryKeyException(primaryKeyValue);
                }
                cache.put(object, rowIndex);
                String realmGet$referenceKey = ((MRTArticleRealmProxyInterface) object).realmGet$referenceKey();
                if (realmGet$referenceKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceKeyIndex, rowIndex, realmGet$referenceKey, false);
                }
                String realmGet$referenceLabel = ((MRTArticleRealmProxyInterface) object).realmGet$referenceLabel();
                if (realmGet$referenceLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceLabelIndex, rowIndex, realmGet$referenceLabel, false);
                }
                String realmGet$title = ((MRTArticleRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                }
                String realmGet$createdAt = ((MRTArticleRealmProxyInterface) object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
                }
                String realmGet$updatedAt = ((MRTArticleRealmProxyInterface) object).realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, realmGet$updatedAt, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndexIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$orderIndex(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.highlightAsUnreadIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$highlightAsUnread(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isRead(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPublishedIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isPublished(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTombstonedIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isTombstoned(), false);

                de.raltebex.android.mrt.data.models.MRTArticleGroup articleGroupObj = ((MRTArticleRealmProxyInterface) object).realmGet$articleGroup();
                if (articleGroupObj != null) {
                    Long cacheItemIndexarticleGroup = cache.get(articleGroupObj);
                    if (cacheItemIndexarticleGroup == null) {
                        cacheItemIndexarticleGroup = MRTArticleGroupRealmProxy.insert(realm, articleGroupObj, cache);
                    }
                    table.setLink(columnInfo.articleGroupIndex, rowIndex, cacheItemIndexarticleGroup, false);
                }

                RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> annotationsList = ((MRTArticleRealmProxyInterface) object).realmGet$annotations();
                if (annotationsList != null) {
                    long annotationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.annotationsIndex, rowIndex);
                    for (de.raltebex.android.mrt.data.models.MRTAnnotation annotationsItem : annotationsList) {
                        Long cacheItemIndexannotations = cache.get(annotationsItem);
                        if (cacheItemIndexannotations == null) {
                            cacheItemIndexannotations = MRTAnnotationRealmProxy.insert(realm, annotationsItem, cache);
                        }
                        LinkView.nativeAdd(annotationsNativeLinkViewPtr, cacheItemIndexannotations);
                    }
                }

                RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> exampleGroupsList = ((MRTArticleRealmProxyInterface) object).realmGet$exampleGroups();
                if (exampleGroupsList != null) {
                    long exampleGroupsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.exampleGroupsIndex, rowIndex);
                    for (de.raltebex.android.mrt.data.models.MRTExampleGroup exampleGroupsItem : exampleGroupsList) {
                        Long cacheItemIndexexampleGroups = cache.get(exampleGroupsItem);
                        if (cacheItemIndexexampleGroups == null) {
                            cacheItemIndexexampleGroups = MRTExampleGroupRealmProxy.insert(realm, exampleGroupsItem, cache);
                        }
                        LinkView.nativeAdd(exampleGroupsNativeLinkViewPtr, cacheItemIndexexampleGroups);
                    }
                }

                RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> articleParagraphsList = ((MRTArticleRealmProxyInterface) object).realmGet$articleParagraphs();
                if (articleParagraphsList != null) {
                    long articleParagraphsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.articleParagraphsIndex, rowIndex);
                    for (de.raltebex.android.mrt.data.models.MRTArticleParagraph articleParagraphsItem : articleParagraphsList) {
                        Long cacheItemIndexarticleParagraphs = cache.get(articleParagraphsItem);
                        if (cacheItemIndexarticleParagraphs == null) {
                            cacheItemIndexarticleParagraphs = MRTArticleParagraphRealmProxy.insert(realm, articleParagraphsItem, cache);
                        }
                        LinkView.nativeAdd(articleParagraphsNativeLinkViewPtr, cacheItemIndexarticleParagraphs);
                    }
                }
            }
        }
    }

    /**
     * Like insert, but a row that already has this beId is reused and overwritten instead of being
     * treated as a duplicate. Because that row may hold older values, every field is written: null
     * strings clear their column, a null group removes the link, and each list is cleared before
     * the new elements are appended.
     */
    public static long insertOrUpdate(Realm realm, de.raltebex.android.mrt.data.models.MRTArticle object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(de.raltebex.android.mrt.data.models.MRTArticle.class);
        long tableNativePtr = table.getNativeTablePointer();
        MRTArticleColumnInfo columnInfo = (MRTArticleColumnInfo) realm.schema.getColumnInfo(de.raltebex.android.mrt.data.models.MRTArticle.class);
        long pkColumnIndex = table.getPrimaryKey();
        String primaryKeyValue = (String) ((MRTArticleRealmProxyInterface) object).realmGet$beId();
        long rowIndex = Table.NO_MATCH;
        if (primaryKeyValue != null) {
            rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
        }
        // A new row is added only when no row matched; otherwise rowIndex already points at the
        // row to overwrite.
        if (rowIndex == Table.NO_MATCH) {
            rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
        }
        cache.put(object, rowIndex);
        String realmGet$referenceKey = ((MRTArticleRealmProxyInterface) object).realmGet$referenceKey();
        if (realmGet$referenceKey != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceKeyIndex, rowIndex, realmGet$referenceKey, false);
        } else {
            // Explicit null: an existing row whose referenceKey is "old", written from an object
            // with a null referenceKey, ends up null here, where insert would leave the column
            // alone.
            Table.nativeSetNull(tableNativePtr, columnInfo.referenceKeyIndex, rowIndex, false);
        }
        String realmGet$referenceLabel = ((MRTArticleRealmProxyInterface) object).realmGet$referenceLabel();
        if (realmGet$referenceLabel != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.referenceLabelIndex, rowIndex, realmGet$referenceLabel, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.referenceLabelIndex, rowIndex, false);
        }
        String realmGet$title = ((MRTArticleRealmProxyInterface) object).realmGet$title();
        if (realmGet$title != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
        }
        String realmGet$createdAt = ((MRTArticleRealmProxyInterface) object).realmGet$createdAt();
        if (realmGet$createdAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
        }
        String realmGet$updatedAt = ((MRTArticleRealmProxyInterface) object).realmGet$updatedAt();
        if (realmGet$updatedAt != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, realmGet$updatedAt, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.orderIndexIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$orderIndex(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.highlightAsUnreadIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$highlightAsUnread(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isRead(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isPublishedIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isPublished(), false);
        Table.nativeSetBoolean(tableNativePtr, columnInfo.isTombstonedIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isTombstoned(), false);

        de.raltebex.android.mrt.data.models.MRTArticleGroup articleGroupObj = ((MRTArticleRealmProxyInterface) object).realmGet$articleGroup();
        if (articleGroupObj != null) {
            Long cacheItemIndexarticleGroup = cache.get(articleGroupObj);
            if (cacheItemIndexarticleGroup == null) {
                cacheItemIndexarticleGroup = MRTArticleGroupRealmProxy.insertOrUpdate(realm, articleGroupObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.articleGroupIndex, rowIndex, cacheItemIndexarticleGroup, false);
        } else {
            // Removes a link left over from the stored row when the object has no group.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.articleGroupIndex, rowIndex);
        }

        // The list is cleared even when the object's list is null, so a null list leaves the
        // stored list empty; an existing row with three annotations written from an object with
        // one ends with one.
        long annotationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.annotationsIndex, rowIndex);
        LinkView.nativeClear(annotationsNativeLinkViewPtr);
        RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> annotationsList = ((MRTArticleRealmProxyInterface) object).realmGet$annotations();
        if (annotationsList != null) {
            for (de.raltebex.android.mrt.data.models.MRTAnnotation annotationsItem : annotationsList) {
                Long cacheItemIndexannotations = cache.get(annotationsItem);
                if (cacheItemIndexannotations == null) {
                    cacheItemIndexannotations = MRTAnnotationRealmProxy.insertOrUpdate(realm, annotationsItem, cache);
                }
                LinkView.nativeAdd(annotationsNativeLinkViewPtr, cacheItemIndexannotations);
            }
        }

        long exampleGroupsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.exampleGroupsIndex, rowIndex);
        LinkView.nativeClear(exampleGroupsNativeLinkViewPtr);
        RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> exampleGroupsList = ((MRTArticleRealmProxyInterface) object).realmGet$exampleGroups();
        if (exampleGroupsList != null) {
            for (de.raltebex.android.mrt.data.models.MRTExampleGroup exampleGroupsItem : exampleGroupsList) {
                Long cacheItemIndexexampleGroups = cache.get(exampleGroupsItem);
                if (cacheItemIndexexampleGroups == null) {
                    cacheItemIndexexampleGroups = MRTExampleGroupRealmProxy.insertOrUpdate(realm, exampleGroupsItem, cache);
                }
                LinkView.nativeAdd(exampleGroupsNativeLinkViewPtr, cacheItemIndexexampleGroups);
            }
        }

        long articleParagraphsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.articleParagraphsIndex, rowIndex);
        LinkView.nativeClear(articleParagraphsNativeLinkViewPtr);
        RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> articleParagraphsList = ((MRTArticleRealmProxyInterface) object).realmGet$articleParagraphs();
        if (articleParagraphsList != null) {
            for (de.raltebex.android.mrt.data.models.MRTArticleParagraph articleParagraphsItem : articleParagraphsList) {
                Long cacheItemIndexarticleParagraphs = cache.get(articleParagraphsItem);
                if (cacheItemIndexarticleParagraphs == null) {
                    cacheItemIndexarticleParagraphs = MRTArticleParagraphRealmProxy.insertOrUpdate(realm, articleParagraphsItem, cache);
                }
                LinkView.nativeAdd(articleParagraphsNativeLinkViewPtr, cacheItemIndexarticleParagraphs);
            }
        }
        return rowIndex;
    }

    /**
     * Bulk insertOrUpdate with the per-table lookups moved out of the loop; each object not
     * already in the cache is written with the same overwrite rules as the single-object form.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(de.raltebex.android.mrt.data.models.MRTArticle.class);
        long tableNativePtr = table.getNativeTablePointer();
        MRTArticleColumnInfo columnInfo = (MRTArticleColumnInfo) realm.schema.getColumnInfo(de.raltebex.android.mrt.data.models.MRTArticle.class);
        long pkColumnIndex = table.getPrimaryKey();
        de.raltebex.android.mrt.data.models.MRTArticle object = null;
        while (objects.hasNext()) {
            object = (de.raltebex.android.mrt.data.models.MRTArticle) objects.next();
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                String primaryKeyValue = (String) ((MRTArticleRealmProxyInterface) object).realmGet$beId();
                long rowIndex = Table.NO_MATCH;
                if (primaryKeyValue != null) {
                    rowIndex = Table.nativeFindFirstString(tableNativePtr, pkColumnIndex, primaryKeyValue);
                }
                if (rowIndex == Table.NO_MATCH) {
                    rowIndex = table.addEmptyRowWithPrimaryKey(primaryKeyValue, false);
                }
                // Cached before any links are written, as in insert, so back-references from
                // linked objects resolve to this row.
                cache.put(object, rowIndex);
                String realmGet$referenceKey = ((MRTArticleRealmProxyInterface) object).realmGet$referenceKey();
                if (realmGet$referenceKey != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceKeyIndex, rowIndex, realmGet$referenceKey, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referenceKeyIndex, rowIndex, false);
                }
                String realmGet$referenceLabel = ((MRTArticleRealmProxyInterface) object).realmGet$referenceLabel();
                if (realmGet$referenceLabel != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.referenceLabelIndex, rowIndex, realmGet$referenceLabel, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.referenceLabelIndex, rowIndex, false);
                }
                String realmGet$title = ((MRTArticleRealmProxyInterface) object).realmGet$title();
                if (realmGet$title != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.titleIndex, rowIndex, realmGet$title, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.titleIndex, rowIndex, false);
                }
                String realmGet$createdAt = ((MRTArticleRealmProxyInterface) object).realmGet$createdAt();
                if (realmGet$createdAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.createdAtIndex, rowIndex, realmGet$createdAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.createdAtIndex, rowIndex, false);
                }
                String realmGet$updatedAt = ((MRTArticleRealmProxyInterface) object).realmGet$updatedAt();
                if (realmGet$updatedAt != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, realmGet$updatedAt, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.updatedAtIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.orderIndexIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$orderIndex(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.highlightAsUnreadIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$highlightAsUnread(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isReadIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isRead(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isPublishedIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isPublished(), false);
                Table.nativeSetBoolean(tableNativePtr, columnInfo.isTombstonedIndex, rowIndex, ((MRTArticleRealmProxyInterface) object).realmGet$isTombstoned(), false);

                de.raltebex.android.mrt.data.models.MRTArticleGroup articleGroupObj = ((MRTArticleRealmProxyInterface) object).realmGet$articleGroup();
                if (articleGroupObj != null) {
                    Long cacheItemIndexarticleGroup = cache.get(articleGroupObj);
                    if (cacheItemIndexarticleGroup == null) {
                        cacheItemIndexarticleGroup = MRTArticleGroupRealmProxy.insertOrUpdate(realm, articleGroupObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.articleGroupIndex, rowIndex, cacheItemIndexarticleGroup, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.articleGroupIndex, rowIndex);
                }

                // Cleared for existing and new rows alike before refilling, so a list never keeps
                // entries from an earlier write of the same key.
                long annotationsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.annotationsIndex, rowIndex);
                LinkView.nativeClear(annotationsNativeLinkViewPtr);
                RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> annotationsList = ((MRTArticleRealmProxyInterface) object).realmGet$annotations();
                if (annotationsList != null) {
                    for (de.raltebex.android.mrt.data.models.MRTAnnotation annotationsItem : annotationsList) {
                        Long cacheItemIndexannotations = cache.get(annotationsItem);
                        if (cacheItemIndexannotations == null) {
                            cacheItemIndexannotations = MRTAnnotationRealmProxy.insertOrUpdate(realm, annotationsItem, cache);
                        }
                        LinkView.nativeAdd(annotationsNativeLinkViewPtr, cacheItemIndexannotations);
                    }
                }

                long exampleGroupsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.exampleGroupsIndex, rowIndex);
                LinkView.nativeClear(exampleGroupsNativeLinkViewPtr);
                RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> exampleGroupsList = ((MRTArticleRealmProxyInterface) object).realmGet$exampleGroups();
                if (exampleGroupsList != null) {
                    for (de.raltebex.android.mrt.data.models.MRTExampleGroup exampleGroupsItem : exampleGroupsList) {
                        Long cacheItemIndexexampleGroups = cache.get(exampleGroupsItem);
                        if (cacheItemIndexexampleGroups == null) {
                            cacheItemIndexexampleGroups = MRTExampleGroupRealmProxy.insertOrUpdate(realm, exampleGroupsItem, cache);
                        }
                        LinkView.nativeAdd(exampleGroupsNativeLinkViewPtr, cacheItemIndexexampleGroups);
                    }
                }

                long articleParagraphsNativeLinkViewPtr = Table.nativeGetLinkView(tableNativePtr, columnInfo.articleParagraphsIndex, rowIndex);
                LinkView.nativeClear(articleParagraphsNativeLinkViewPtr);
                RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> articleParagraphsList = ((MRTArticleRealmProxyInterface) object).realmGet$articleParagraphs();
                if (articleParagraphsList != null) {
                    for (de.raltebex.android.mrt.data.models.MRTArticleParagraph articleParagraphsItem : articleParagraphsList) {
                        Long cacheItemIndexarticleParagraphs = cache.get(articleParagraphsItem);
                        if (cacheItemIndexarticleParagraphs == null) {
                            cacheItemIndexarticleParagraphs = MRTArticleParagraphRealmProxy.insertOrUpdate(realm, articleParagraphsItem, cache);
                        }
                        LinkView.nativeAdd(articleParagraphsNativeLinkViewPtr, cacheItemIndexarticleParagraphs);
                    }
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed article and of its links down to maxDepth. Depth
     * counts link hops from the starting object; past maxDepth, or for a null input, null is
     * returned. The cache maps managed objects to their copies together with the smallest depth at
     * which each was filled, so an object reached twice shares one copy.
     */
    public static de.raltebex.android.mrt.data.models.MRTArticle createDetachedCopy(de.raltebex.android.mrt.data.models.MRTArticle realmObject, int currentDepth, int maxDepth, Map<RealmModel, CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        CacheData<RealmModel> cachedObject = cache.get(realmObject);
        de.raltebex.android.mrt.data.models.MRTArticle standaloneObject;
        // A copy filled at a depth no greater than the current one already holds at least as much
        // of the graph and is returned. One filled deeper is refilled from here; cached at
        // minDepth 2 and reached now at depth 1, its fields are rewritten and minDepth becomes 1.
        if (cachedObject != null) {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                return (de.raltebex.android.mrt.data.models.MRTArticle) cachedObject.object;
            } else {
                standaloneObject = (de.raltebex.android.mrt.data.models.MRTArticle) cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        } else {
            standaloneObject = new de.raltebex.android.mrt.data.models.MRTArticle();
            // Cached before the fields are copied, so a cycle back to this article returns this
            // same object instead of recursing.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, standaloneObject));
        }
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$beId(((MRTArticleRealmProxyInterface) realmObject).realmGet$beId());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$referenceKey(((MRTArticleRealmProxyInterface) realmObject).realmGet$referenceKey());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$referenceLabel(((MRTArticleRealmProxyInterface) realmObject).realmGet$referenceLabel());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$title(((MRTArticleRealmProxyInterface) realmObject).realmGet$title());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$createdAt(((MRTArticleRealmProxyInterface) realmObject).realmGet$createdAt());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$updatedAt(((MRTArticleRealmProxyInterface) realmObject).realmGet$updatedAt());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$orderIndex(((MRTArticleRealmProxyInterface) realmObject).realmGet$orderIndex());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$highlightAsUnread(((MRTArticleRealmProxyInterface) realmObject).realmGet$highlightAsUnread());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$isRead(((MRTArticleRealmProxyInterface) realmObject).realmGet$isRead());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$isPublished(((MRTArticleRealmProxyInterface) realmObject).realmGet$isPublished());
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$isTombstoned(((MRTArticleRealmProxyInterface) realmObject).realmGet$isTombstoned());

        // Deep copy of articleGroup
        ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$articleGroup(MRTArticleGroupRealmProxy.createDetachedCopy(((MRTArticleRealmProxyInterface) realmObject).realmGet$articleGroup(), currentDepth + 1, maxDepth, cache));

        // Deep copy of annotations
        if (currentDepth == maxDepth) {
            ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$annotations(null);
        } else {
            // Reached only below maxDepth; at maxDepth each list field is set to null instead.
            // With maxDepth 1 and the article at depth 0, its annotations are copied with depth 1.
            RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> managedannotationsList = ((MRTArticleRealmProxyInterface) realmObject).realmGet$annotations();
            RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> standaloneannotationsList = new RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation>();
            ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$annotations(standaloneannotationsList);
            int nextDepth = currentDepth + 1;
            int size = managedannotationsList.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied one level deeper and appended in the managed list's
                // order, keeping the stored sequence in the detached copy.
                de.raltebex.android.mrt.data.models.MRTAnnotation item = MRTAnnotationRealmProxy.createDetachedCopy(managedannotationsList.get(i), nextDepth, maxDepth, cache);
                standaloneannotationsList.add(item);
            }
        }

        // Deep copy of exampleGroups
        if (currentDepth == maxDepth) {
            ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$exampleGroups(null);
        } else {
            RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> managedexampleGroupsList = ((MRTArticleRealmProxyInterface) realmObject).realmGet$exampleGroups();
            RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> standaloneexampleGroupsList = new RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup>();
            ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$exampleGroups(standaloneexampleGroupsList);
            int nextDepth = currentDepth + 1;
            int size = managedexampleGroupsList.size();
            for (int i = 0; i < size; i++) {
                de.raltebex.android.mrt.data.models.MRTExampleGroup item = MRTExampleGroupRealmProxy.createDetachedCopy(managedexampleGroupsList.get(i), nextDepth, maxDepth, cache);
                standaloneexampleGroupsList.add(item);
            }
        }

        // Deep copy of articleParagraphs
        if (currentDepth == maxDepth) {
            ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$articleParagraphs(null);
        } else {
            RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> managedarticleParagraphsList = ((MRTArticleRealmProxyInterface) realmObject).realmGet$articleParagraphs();
            RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> standalonearticleParagraphsList = new RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph>();
            ((MRTArticleRealmProxyInterface) standaloneObject).realmSet$articleParagraphs(standalonearticleParagraphsList);
            int nextDepth = currentDepth + 1;
            int size = managedarticleParagraphsList.size();
            for (int i = 0; i < size; i++) {
                de.raltebex.android.mrt.data.models.MRTArticleParagraph item = MRTArticleParagraphRealmProxy.createDetachedCopy(managedarticleParagraphsList.get(i), nextDepth, maxDepth, cache);
                standalonearticleParagraphsList.add(item);
            }
        }

        // The returned object is a plain MRTArticle, not bound to any row, so changes to it stay
        // out of the database until it is copied back in.
        return standaloneObject;
    }

    /**
     * Overwrites an existing managed article with the fields of newObject; beId is not copied
     * because the row was found by that key. Links resolve through the cache or the linked class's
     * copyOrUpdate with update forced to true, and each list is cleared and rebuilt, so a null
     * list on newObject leaves the stored list empty.
     */
    static de.raltebex.android.mrt.data.models.MRTArticle update(Realm realm, de.raltebex.android.mrt.data.models.MRTArticle realmObject, de.raltebex.android.mrt.data.models.MRTArticle newObject, Map<RealmModel, RealmObjectProxy> cache) {
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$referenceKey(((MRTArticleRealmProxyInterface) newObject).realmGet$referenceKey());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$referenceLabel(((MRTArticleRealmProxyInterface) newObject).realmGet$referenceLabel());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$title(((MRTArticleRealmProxyInterface) newObject).realmGet$title());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$createdAt(((MRTArticleRealmProxyInterface) newObject).realmGet$createdAt());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$updatedAt(((MRTArticleRealmProxyInterface) newObject).realmGet$updatedAt());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$orderIndex(((MRTArticleRealmProxyInterface) newObject).realmGet$orderIndex());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$highlightAsUnread(((MRTArticleRealmProxyInterface) newObject).realmGet$highlightAsUnread());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$isRead(((MRTArticleRealmProxyInterface) newObject).realmGet$isRead());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$isPublished(((MRTArticleRealmProxyInterface) newObject).realmGet$isPublished());
        ((MRTArticleRealmProxyInterface) realmObject).realmSet$isTombstoned(((MRTArticleRealmProxyInterface) newObject).realmGet$isTombstoned());

        // A null group on newObject removes the stored link rather than keeping the old one.
        de.raltebex.android.mrt.data.models.MRTArticleGroup articleGroupObj = ((MRTArticleRealmProxyInterface) newObject).realmGet$articleGroup();
        if (articleGroupObj != null) {
            de.raltebex.android.mrt.data.models.MRTArticleGroup cacheitemarticleGroup = (de.raltebex.android.mrt.data.models.MRTArticleGroup) cache.get(articleGroupObj);
            if (cacheitemarticleGroup != null) {
                ((MRTArticleRealmProxyInterface) realmObject).realmSet$articleGroup(cacheitemarticleGroup);
            } else {
                ((MRTArticleRealmProxyInterface) realmObject).realmSet$articleGroup(MRTArticleGroupRealmProxy.copyOrUpdate(realm, articleGroupObj, true, cache));
            }
        } else {
            ((MRTArticleRealmProxyInterface) realmObject).realmSet$articleGroup(null);
        }

        // The managed list is cleared before the loop, so entries of the stored row that are
        // absent from newObject are dropped, not merged.
        RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> annotationsList = ((MRTArticleRealmProxyInterface) newObject).realmGet$annotations();
        RealmList<de.raltebex.android.mrt.data.models.MRTAnnotation> annotationsRealmList = ((MRTArticleRealmProxyInterface) realmObject).realmGet$annotations();
        annotationsRealmList.clear();
        if (annotationsList != null) {
            for (int i = 0; i < annotationsList.size(); i++) {
                de.raltebex.android.mrt.data.models.MRTAnnotation annotationsItem = annotationsList.get(i);
                de.raltebex.android.mrt.data.models.MRTAnnotation cacheitemannotations = (de.raltebex.android.mrt.data.models.MRTAnnotation) cache.get(annotationsItem);
                if (cacheitemannotations != null) {
                    annotationsRealmList.add(cacheitemannotations);
                } else {
                    annotationsRealmList.add(MRTAnnotationRealmProxy.copyOrUpdate(realm, annotationsList.get(i), true, cache));
                }
            }
        }

        RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> exampleGroupsList = ((MRTArticleRealmProxyInterface) newObject).realmGet$exampleGroups();
        RealmList<de.raltebex.android.mrt.data.models.MRTExampleGroup> exampleGroupsRealmList = ((MRTArticleRealmProxyInterface) realmObject).realmGet$exampleGroups();
        exampleGroupsRealmList.clear();
        if (exampleGroupsList != null) {
            for (int i = 0; i < exampleGroupsList.size(); i++) {
                de.raltebex.android.mrt.data.models.MRTExampleGroup exampleGroupsItem = exampleGroupsList.get(i);
                de.raltebex.android.mrt.data.models.MRTExampleGroup cacheitemexampleGroups = (de.raltebex.android.mrt.data.models.MRTExampleGroup) cache.get(exampleGroupsItem);
                if (cacheitemexampleGroups != null) {
                    exampleGroupsRealmList.add(cacheitemexampleGroups);
                } else {
                    exampleGroupsRealmList.add(MRTExampleGroupRealmProxy.copyOrUpdate(realm, exampleGroupsList.get(i), true, cache));
                }
            }
        }

        RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> articleParagraphsList = ((MRTArticleRealmProxyInterface) newObject).realmGet$articleParagraphs();
        RealmList<de.raltebex.android.mrt.data.models.MRTArticleParagraph> articleParagraphsRealmList = ((MRTArticleRealmProxyInterface) realmObject).realmGet$articleParagraphs();
        articleParagraphsRealmList.clear();
        if (articleParagraphsList != null) {
            for (int i = 0; i < articleParagraphsList.size(); i++) {
                de.raltebex.android.mrt.data.models.MRTArticleParagraph articleParagraphsItem = articleParagraphsList.get(i);
                de.raltebex.android.mrt.data.models.MRTArticleParagraph cacheitemarticleParagraphs = (de.raltebex.android.mrt.data.models.MRTArticleParagraph) cache.get(articleParagraphsItem);
                if (cacheitemarticleParagraphs != null) {
                    articleParagraphsRealmList.add(cacheitemarticleParagraphs);
                } else {
                    articleParagraphsRealmList.add(MRTArticleParagraphRealmProxy.copyOrUpdate(realm, articleParagraphsList.get(i), true, cache));
                }
            }
        }
        return realmObject;
    }

    /**
     * Reports an invalid object without calling any accessor. Otherwise every field is printed as
     * {name:value}; null strings print as the word null, a linked group prints only as
     * MRTArticleGroup, and a list prints as its type and size, e.g. RealmList<MRTAnnotation>[3].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("MRTArticle = [");
        stringBuilder.append("{beId:");
        stringBuilder.append(realmGet$beId() != null ? realmGet$beId() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referenceKey:");
        stringBuilder.append(realmGet$referenceKey() != null ? realmGet$referenceKey() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{referenceLabel:");
        stringBuilder.append(realmGet$referenceLabel() != null ? realmGet$referenceLabel() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{title:");
        stringBuilder.append(realmGet$title() != null ? realmGet$title() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{createdAt:");
        stringBuilder.append(realmGet$createdAt() != null ? realmGet$createdAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{updatedAt:");
        stringBuilder.append(realmGet$updatedAt() != null ? realmGet$updatedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{orderIndex:");
        stringBuilder.append(realmGet$orderIndex());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{highlightAsUnread:");
        stringBuilder.append(realmGet$highlightAsUnread());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isRead:");
        stringBuilder.append(realmGet$isRead());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isPublished:");
        stringBuilder.append(realmGet$isPublished());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{isTombstoned:");
        stringBuilder.append(realmGet$isTombstoned());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{articleGroup:");
        // Shows only whether a group is linked, not its fields.
        stringBuilder.append(realmGet$articleGroup() != null ? "MRTArticleGroup" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{annotations:");
        // Calling the list getter here creates and caches the RealmList if it did not exist yet.
        stringBuilder.append("RealmList<MRTAnnotation>[").append(realmGet$annotations().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{exampleGroups:");
        stringBuilder.append("RealmList<MRTExampleGroup>[").append(realmGet$exampleGroups().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{articleParagraphs:");
        stringBuilder.append("RealmList<MRTArticleParagraph>[").append(realmGet$articleParagraphs().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives static helpers and other proxies access to this object's binding; null until
     * injectObjectContext has run.
     */
    @Override
    public ProxyState realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Identity comes from the Realm file path, the table name and the row index, the same three
     * values equals compares, so proxies that are equal hash equally. Field values play no part.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        // Starts from 17 and multiplies by 31 before adding each part, so the same parts in
        // another order give a different hash.
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit row index into an int by xoring its high and low halves; row 5
        // contributes 5, and an index of 2^32 contributes 1.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they are of this exact class and point at the same row index of
     * the same-named table in a Realm with the same path, so proxies from two Realm instances on
     * one file compare equal for the same row.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        MRTArticleRealmProxy aMRTArticle = (MRTArticleRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aMRTArticle.proxyState.getRealm$realm().getPath();
        // Null-safe comparison: two null paths count as equal, one null against a non-null path
        // does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aMRTArticle.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // Row index is the last test; path and table name have already matched, so the same index
        // here means the same row.
        if (proxyState.getRow$realm().getIndex() != aMRTArticle.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
