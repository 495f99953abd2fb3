/*
 * Seven optional measurement slots attached to a DrawingsDetail, all typed Angle whatever they
 * measure. A slot stays null when its key is absent, so a detail can carry any subset of the
 * measurements.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

public class Quant {
    /**
     * Every slot shares the Angle type, so code that reads one slot can read any other the same
     * way.
     */
    private Angle surface;
    private Angle min;
    private Angle max;
    private Angle mean;
    /**
     * Bound to the camel-case key "stdDev"; every other field's key equals its field name.
     */
    private Angle stdDev;
    private Angle length;
    private Angle angle;

    @JsonProperty("surface")
    public Angle getSurface() { return surface; }
    @JsonProperty("surface")
    public void setSurface(Angle value) { this.surface = value; }

    @JsonProperty("min")
    public Angle getMin() { return min; }
    @JsonProperty("min")
    public void setMin(Angle value) { this.min = value; }

    @JsonProperty("max")
    public Angle getMax() { return max; }
    @JsonProperty("max")
    public void setMax(Angle value) { this.max = value; }

    @JsonProperty("mean")
    public Angle getMean() { return mean; }
    @JsonProperty("mean")
    public void setMean(Angle value) { this.mean = value; }

    @JsonProperty("stdDev")
    public Angle getStdDev() { return stdDev; }
    @JsonProperty("stdDev")
    public void setStdDev(Angle value) { this.stdDev = value; }

    @JsonProperty("length")
    public Angle getLength() { return length; }
    @JsonProperty("length")
    public void setLength(Angle value) { this.length = value; }

    @JsonProperty("angle")
    public Angle getAngle() { return angle; }
    @JsonProperty("angle")
    public void setAngle(Angle value) { this.angle = value; }
}
