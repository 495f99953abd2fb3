/*
 * Second nested level of the drawing tree, held in DrawingsChild's children. Like its parent, its
 * className accepts only GROUP, and its children list holds FluffyChild nodes.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class PurpleChild {
    /**
     * Uses the same PurpleAttrs type as DrawingsChild, so both group levels read one attribute
     * shape.
     */
    private PurpleAttrs attrs;
    private List<FluffyChild> children;
    private TentacledClassName className;

    @JsonProperty("attrs")
    public PurpleAttrs getAttrs() { return attrs; }
    @JsonProperty("attrs")
    public void setAttrs(PurpleAttrs value) { this.attrs = value; }

    @JsonProperty("className")
    public TentacledClassName getClassName() { return className; }
    @JsonProperty("className")
    public void setClassName(TentacledClassName value) { this.className = value; }

    @JsonProperty("children")
    public List<FluffyChild> getChildren() { return children; }
    @JsonProperty("children")
    public void setChildren(List<FluffyChild> value) { this.children = value; }
}
