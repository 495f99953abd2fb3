package de.raltebex.android.mrt.data.models;

/**
 * Element type of a list in the anatomy image detail presenter that is never filled or read. It
 * has no fields or methods.
 */
public class MRTAVImageDrawings {
}
