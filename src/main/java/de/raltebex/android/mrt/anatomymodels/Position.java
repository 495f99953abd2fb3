package de.raltebex.android.mrt.anatomymodels;

/**
 * The slice position of a view state. No key is read, so all are ignored.
 */
public class Position {
}
