package de.raltebex.android.mrt.anatomymodels;

/**
 * One measurement of a drawing. No key is read, so all are ignored.
 */
public class Angle {
}
