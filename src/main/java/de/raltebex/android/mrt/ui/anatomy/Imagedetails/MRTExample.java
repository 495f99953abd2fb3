/*
 * Declares an empty class in this package with no members.
 */
package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

public class MRTExample {
}
