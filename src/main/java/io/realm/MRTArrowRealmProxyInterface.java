/*
 * Declares the accessors for a stored arrow: a point given by the doubles x and y, a degree value,
 * a tombstone flag and a link back to its MRTArrowGroup.
 */
package io.realm;

import de.raltebex.android.mrt.data.models.MRTArrowGroup;

public interface MRTArrowRealmProxyInterface {
    public String realmGet$beId();
    public void realmSet$beId(String value);
    public double realmGet$x();
    public void realmSet$x(double value);
    public double realmGet$y();
    public void realmSet$y(double value);
    public double realmGet$degree();
    public void realmSet$degree(double value);
    public boolean realmGet$isTombstoned();
    public void realmSet$isTombstoned(boolean value);
    public MRTArrowGroup realmGet$arrowGroup();
    public void realmSet$arrowGroup(MRTArrowGroup value);
}
