/*
 * A Jackson bean for a shape's attributes. It uses boxed types, so every key that is missing stays
 * null instead of becoming 0. Callers must therefore check for null before unboxing.
 */
package de.raltebex.android.mrt.anatomymodels;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;

/**
 * Attributes of a shape, in pixels of the image. points is a flat list x0, y0, x1, y1, ...
 */
public class FluffyAttrs {
    /**
     * x and y are Double, while the size fields below are Long, so a shape's position can be
     * fractional and its size cannot.
     */
    private Double x;
    private Double y;
    private Long width;
    private Long height;
    private Long radiusX;
    private Long radiusY;
    /**
     * The stroke is kept as the raw string from the JSON and is not parsed into a colour here.
     */
    private String stroke;
    private Double strokeWidth;
    /**
     * The points are not paired by this class, so readers must step through them in twos: point i
     * is at indices 2i and 2i+1. For example, [10, 20, 30, 40] gives (10, 20) and (30, 40).
     */
    private List<Double> points;

    @JsonProperty("x")
    public Double getX() { return x; }
    @JsonProperty("x")
    public void setX(Double value) { this.x = value; }

    @JsonProperty("y")
    public Double getY() { return y; }
    @JsonProperty("y")
    public void setY(Double value) { this.y = value; }

    @JsonProperty("width")
    public Long getWidth() { return width; }
    @JsonProperty("width")
    public void setWidth(Long value) { this.width = value; }

    @JsonProperty("height")
    public Long getHeight() { return height; }
    @JsonProperty("height")
    public void setHeight(Long value) { this.height = value; }

    @JsonProperty("radiusX")
    public Long getRadiusX() { return radiusX; }
    @JsonProperty("radiusX")
    public void setRadiusX(Long value) { this.radiusX = value; }

    @JsonProperty("radiusY")
    public Long getRadiusY() { return radiusY; }
    @JsonProperty("radiusY")
    public void setRadiusY(Long value) { this.radiusY = value; }

    @JsonProperty("stroke")
    public String getStroke() { return stroke; }
    @JsonProperty("stroke")
    public void setStroke(String value) { this.stroke = value; }

    @JsonProperty("strokeWidth")
    public Double getStrokeWidth() { return strokeWidth; }
    @JsonProperty("strokeWidth")
    public void setStrokeWidth(Double value) { this.strokeWidth = value; }

    @JsonProperty("points")
    public List<Double> getPoints() { return points; }
    @JsonProperty("points")
    public void setPoints(List<Double> value) { this.points = value; }
}
