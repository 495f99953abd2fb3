/*
 * Adds a page size to the FMObjectPullable contract.
 */
package de.raltebex.android.mrt.data.models.interfaces;

import de.raltebex.android.modules.api.data.FMObjectPullable;

public interface MRTObjectPullable extends FMObjectPullable {

    int pageSize();
}
