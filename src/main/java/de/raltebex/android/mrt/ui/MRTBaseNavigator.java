package de.raltebex.android.mrt.ui;

/**
 * Interface for Navigator class.
 */
public interface MRTBaseNavigator {
}
