/*
 * Third nested level of the drawing tree, held in PurpleChild's children. Its className accepts
 * the shape kinds in FluffyClassName. Its children are TentacledChild leaves, which have no
 * children list of their own.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class FluffyChild {
    private FluffyAttrs attrs;
    private List<TentacledChild> children;
    private FluffyClassName className;

    @JsonProperty("attrs")
    public FluffyAttrs getAttrs() { return attrs; }
    @JsonProperty("attrs")
    public void setAttrs(FluffyAttrs value) { this.attrs = value; }

    @JsonProperty("className")
    public FluffyClassName getClassName() { return className; }
    @JsonProperty("className")
    public void setClassName(FluffyClassName value) { this.className = value; }

    @JsonProperty("children")
    public List<TentacledChild> getChildren() { return children; }
    @JsonProperty("children")
    public void setChildren(List<TentacledChild> value) { this.children = value; }
}
