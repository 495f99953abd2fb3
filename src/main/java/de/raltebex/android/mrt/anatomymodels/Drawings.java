/*
 * Root of a drawing tree that Jackson binds from JSON. attrs holds the visibility flags. children
 * opens the nested levels DrawingsChild, PurpleChild, FluffyChild and TentacledChild.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

public class Drawings {
    private DrawingsAttrs attrs;
    private List<DrawingsChild> children;
    /**
     * Unlike the child levels, the root's className is a plain String, so any value loads here
     * without an enum check.
     */
    private String className;

    @JsonProperty("attrs")
    public DrawingsAttrs getAttrs() { return attrs; }
    @JsonProperty("attrs")
    public void setAttrs(DrawingsAttrs value) { this.attrs = value; }

    @JsonProperty("className")
    public String getClassName() { return className; }
    @JsonProperty("className")
    public void setClassName(String value) { this.className = value; }

    @JsonProperty("children")
    public List<DrawingsChild> getChildren() { return children; }
    @JsonProperty("children")
    public void setChildren(List<DrawingsChild> value) { this.children = value; }
}
