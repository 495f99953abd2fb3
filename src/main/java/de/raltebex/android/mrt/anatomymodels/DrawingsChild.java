/*
 * First nested level of the drawing tree, between Drawings and PurpleChild. Its className can only
 * be GROUP, because TentacledClassName rejects any other string during deserialization.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class DrawingsChild {
    private PurpleAttrs attrs;
    private List<PurpleChild> children;
    private TentacledClassName className;

    public PurpleAttrs getAttrs() { return attrs; }
    @JsonProperty("attrs")
    public void setAttrs(PurpleAttrs value) { this.attrs = value; }

    @JsonProperty("className")
    public TentacledClassName getClassName() { return className; }
    @JsonProperty("className")
    public void setClassName(TentacledClassName value) { this.className = value; }

    @JsonProperty("children")
    public List<PurpleChild> getChildren() { return children; }
    @JsonProperty("children")
    public void setChildren(List<PurpleChild> value) { this.children = value; }
}
