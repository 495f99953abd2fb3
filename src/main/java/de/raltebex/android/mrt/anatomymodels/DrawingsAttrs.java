/*
 * Three optional flags read from the attrs object of the drawing root. Each is a boxed Boolean, so
 * a key missing from the JSON leaves null rather than false.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

public class DrawingsAttrs {
    /**
     * Callers must check these for null before unboxing them, or a NullPointerException follows.
     */
    private Boolean hitGraphEnabled;
    private Boolean listening;
    private Boolean visible;

    @JsonProperty("listening")
    public Boolean getListening() { return listening; }
    @JsonProperty("listening")
    public void setListening(Boolean value) { this.listening = value; }

    @JsonProperty("visible")
    public Boolean getVisible() { return visible; }
    @JsonProperty("visible")
    public void setVisible(Boolean value) { this.visible = value; }

    @JsonProperty("hitGraphEnabled")
    public Boolean getHitGraphEnabled() { return hitGraphEnabled; }
    @JsonProperty("hitGraphEnabled")
    public void setHitGraphEnabled(Boolean value) { this.hitGraphEnabled = value; }
}
