package de.raltebex.android.mrt.anatomymodels;

/**
 * A point of a view state (scale center or translation). No key is read, so all are ignored.
 */
public class ScaleCenter {
}
