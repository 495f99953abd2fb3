/*
 * Declares an empty class with no fields, methods or supertype.
 */
package de.raltebex.android.mrt.data.models;

public class MRTAnatomyModel {
}
