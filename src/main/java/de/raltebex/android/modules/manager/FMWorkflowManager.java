package de.raltebex.android.modules.manager;

/**
 * ManagerLayer, which is defined in a lower layer, can just define an abstract implementation of
 * the workflow manager, since it will be implemented in a higher layer
 */
public abstract class FMWorkflowManager {
}
