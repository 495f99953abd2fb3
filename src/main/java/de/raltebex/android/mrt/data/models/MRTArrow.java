/*
 * Persists one arrow, a point with an angle that belongs to an arrow group, as a Realm object
 * filled from server JSON. Pulling code gets the endpoint from urlGet and a page size from
 * pageSize. It then hands each JSON record, with an open Realm, to deserializeAndUpdate, which
 * copies the values and links the arrow into its group's list. Public getters and the constructor
 * go through the realmGet$/realmSet$ pairs instead of the fields, so a managed Realm proxy that
 * overrides those pairs is used.
 */
package de.raltebex.android.mrt.data.models;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.interfaces.MRTObjectPullable;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;

import io.realm.MRTArrowRealmProxyInterface;
import io.realm.Realm;
import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.annotations.Required;

import org.json.JSONObject;

public class MRTArrow extends RealmObject implements
        MRTObjectPullable,
        MRTArrowRealmProxyInterface {

    public static final String URL_GET = "arrows.json";

    /**
     * Primary key and required, so every stored arrow needs a non-null beId, and two arrows with
     * one beId are the same record.
     */
    @PrimaryKey
    @Required
    private String beId;

    private double x;
    private double y;
    private double degree;
    private boolean isTombstoned;

    private MRTArrowGroup arrowGroup;

    public MRTArrow() {
        // NOP
    }

    public MRTArrow(String beId, double x, double y, double degree, boolean isTombstoned, MRTArrowGroup arrowGroup) { // NOPMD
        realmSet$beId(beId);
        realmSet$x(x);
        realmSet$y(y);
        realmSet$degree(degree);
        realmSet$isTombstoned(isTombstoned);
        realmSet$arrowGroup(arrowGroup);
    }

    @Override
    public void setBeId(String beId) {
        realmSet$beId(beId);
    }

    @Override
    public String getBeId() {
        return realmGet$beId();
    }

    public double getX() {
        return realmGet$x();
    }

    public double getY() {
        return realmGet$y();
    }

    @Override
    public boolean isTombstoned() {
        return realmGet$isTombstoned();
    }

    public MRTArrowGroup getArrowGroup() {
        return realmGet$arrowGroup();
    }

    /**
     * Always returns true. Missing keys take the org.json defaults: NaN for x, y and degree, and
     * false for tombstone. The group is looked up by arrow_group_id in the given Realm. If none is
     * found, the link is set to null and no list is touched.
     */
    @Override
    public boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject jsonObject) {
        realmSet$x(jsonObject.optDouble("x"));
        realmSet$y(jsonObject.optDouble("y"));
        realmSet$degree(jsonObject.optDouble("degree"));
        realmSet$isTombstoned(jsonObject.optBoolean("tombstone"));
        String arrowGroupBeId = jsonObject.optString("arrow_group_id");
        realmSet$arrowGroup(MRTDatabaseManager.getInstance().getObjectForBeId(realm, arrowGroupBeId, MRTArrowGroup.class));
        // The arrow is added to the group's arrows only when it is absent, which keeps the list
        // free of duplicates when the same record is pulled again.
        if (realmGet$arrowGroup() != null) {
            RealmList<MRTArrow> existingArrows = realmGet$arrowGroup().getArrows();
            if (!existingArrows.contains(this)) {
                existingArrows.add(this);
            }
        }
        return true;
    }

    @Override
    public int pageSize() {
        return 2000;
    }

    /**
     * Returns the stored angle minus 135, so a stored 180 reads as 45 and a stored 0 reads as
     * -135. toString prints this adjusted value, not the stored one.
     */
    public double getDegree() {
        // the stored value carries an offset of 135 degrees
        return realmGet$degree() - 135;
    }

    @NonNull
    @Override
    public String urlGet() {
        return URL_GET;
    }

    /**
     * Always throws. The tombstone flag is set only from the tombstone key in deserializeAndUpdate
     * or through the constructor.
     */
    @Override
    public void setTombstoned(boolean isTombstoned) {
        throw new UnsupportedOperationException("tombstoning for class " + getClass().getName() + " not supported");
    }

    @Override
    public int getHumanReadableStringRes() {
        return R.string.human_readable_name__arrows;
    }

    @Override
    public String toString() {
        return "MRTArrow("
                + "beId=" + getBeId() + ", "
                + "x=" + getX() + ", "
                + "y=" + getY() + ", "
                + "degree=" + getDegree() + ", "
                + "isTombstoned=" + isTombstoned() + ", "
                + "arrowGroup=" + getArrowGroup()
                + ")";
    }

    @Override
    public String realmGet$beId() {
        return this.beId;
    }

    @Override
    public void realmSet$beId(String beId) {
        this.beId = beId;
    }

    @Override
    public double realmGet$x() {
        return this.x;
    }

    @Override
    public void realmSet$x(double x) {
        this.x = x;
    }

    @Override
    public double realmGet$y() {
        return this.y;
    }

    @Override
    public void realmSet$y(double y) {
        this.y = y;
    }

    @Override
    public double realmGet$degree() {
        return this.degree;
    }

    @Override
    public void realmSet$degree(double degree) {
        this.degree = degree;
    }

    @Override
    public boolean realmGet$isTombstoned() {
        return this.isTombstoned;
    }

    @Override
    public void realmSet$isTombstoned(boolean isTombstoned) {
        this.isTombstoned = isTombstoned;
    }

    @Override
    public MRTArrowGroup realmGet$arrowGroup() {
        return this.arrowGroup;
    }

    @Override
    public void realmSet$arrowGroup(MRTArrowGroup arrowGroup) {
        this.arrowGroup = arrowGroup;
    }
}
