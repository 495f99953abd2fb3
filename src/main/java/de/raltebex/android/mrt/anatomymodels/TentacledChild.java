/*
 * Leaf level of the drawing tree, held in FluffyChild's children. It has attrs and a className
 * limited to TAG or TEXT, and no children list, so nesting ends here.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

public class TentacledChild {
    private TentacledAttrs attrs;
    private PurpleClassName className;

    @JsonProperty("attrs")
    public TentacledAttrs getAttrs() { return attrs; }
    @JsonProperty("attrs")
    public void setAttrs(TentacledAttrs value) { this.attrs = value; }

    @JsonProperty("className")
    public PurpleClassName getClassName() { return className; }
    @JsonProperty("className")
    public void setClassName(PurpleClassName value) { this.className = value; }
}
