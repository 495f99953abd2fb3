package de.raltebex.android.mrt.ui.util;

/**
 * Point-in-polygon test for the outlines of the anatomy drawings (ROI and free-hand shapes), in
 * bitmap pixels.
 */
public final class CFG {

    public static class Point {
        public int x;
        public int y;

        public Point(int x, int y) {
            this.x = x;
            this.y = y;
        }
    }

    private CFG() {
    }

    /**
     * Even-odd rule: a ray from p to the right crosses the polygon's edges an odd number of times
     * when p lies inside. Fewer than three corners enclose nothing.
     *
     * @param n the number of corners of polygon to use.
     */
    public static boolean isInside(Point[] polygon, int n, Point p) {
        if (n < 3) {
            return false;
        }
        boolean inside = false;
        for (int i = 0, j = n - 1; i < n; j = i++) {
            Point a = polygon[i];
            Point b = polygon[j];
            // The edge spans p's height; where it crosses that height lies right of p.
            if ((a.y > p.y) != (b.y > p.y)
                    && p.x < a.x + (double) (b.x - a.x) * (p.y - a.y) / (b.y - a.y)) {
                inside = !inside;
            }
        }
        return inside;
    }
}
