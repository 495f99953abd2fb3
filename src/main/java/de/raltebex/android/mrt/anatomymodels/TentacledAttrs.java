package de.raltebex.android.mrt.anatomymodels;

/**
 * Attributes of a label's Text or Tag. No key is read, so all are ignored.
 */
public class TentacledAttrs {
}
