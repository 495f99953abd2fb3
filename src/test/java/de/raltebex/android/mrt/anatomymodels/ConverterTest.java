/*
 * Checks Converter.fromJsonString against the drawing.json test resource. One test walks the
 * parsed tree from slices to groups to shapes, and then the article maps, comparing values. The
 * other feeds two damaged copies of the same text and expects IOException. Both read the resource
 * through drawingJson.
 */
package de.raltebex.android.mrt.anatomymodels;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

// A plain Application: parsing needs none of the app's start-up.
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ConverterTest {

    private String drawingJson() {
        InputStream in = getClass().getResourceAsStream("drawing.json");
        // The delimiter \A matches only at the start of input, so next() returns the whole stream
        // as one token.
        return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
    }

    // The Konva keys that the classes don't model (draggable, closed, fontSize, quant values, ...)
    // are in the document too, and must not fail it.
    @Test
    public void drawingDocumentParsesToWhatTheViewerReads() throws IOException {
        IvMartel data = Converter.fromJsonString(drawingJson());

        // The slice, group and shape sit at depths one, two and three of vp1's drawing tree, each
        // taken as child 0.
        DrawingsChild slice = data.getVp1().getDrawings().getChildren().get(0);
        assertEquals("img-2", slice.getAttrs().getImageID());
        PurpleChild group = slice.getChildren().get(0);
        assertEquals("roi-group", group.getAttrs().getName());
        assertEquals("shape-1", group.getAttrs().getID());
        assertEquals(5.0, group.getAttrs().getX(), 0);
        assertEquals(-3.5, group.getAttrs().getY(), 0);

        FluffyChild shape = group.getChildren().get(0);
        assertEquals(FluffyClassName.LINE, shape.getClassName());
        // Points form a flat list of x, y pairs: three points, (10, 20), (30.5, 20) and (30, 40).
        assertEquals(Arrays.asList(10.0, 20.0, 30.5, 20.0, 30.0, 40.0), shape.getAttrs().getPoints());
        assertEquals("#ff0000", shape.getAttrs().getStroke());
        assertEquals(2f, shape.getAttrs().getStrokeWidth().floatValue(), 0);
        // The group's second child is checked only through its x and y attributes.
        FluffyAttrs label = group.getChildren().get(1).getAttrs();
        assertEquals(10.0, label.getX(), 0);
        assertEquals(20.0, label.getY(), 0);
        // A slice without x reads back as null, not as 0.
        assertNull(slice.getAttrs().getX());

        String articleId = "3f0c9a52-1b2d-4c3e-9f4a-5b6c7d8e9f01";
        // drawingsDetails is keyed by the group's ID shape-1 and groupedArticles by category
        // cat-1, and both lead to the same article ID. vp2 has no grouped articles and returns
        // null.
        assertEquals(articleId, data.getVp1().getDrawingsDetails().get("shape-1").getArticleID());
        assertArrayEquals(new String[]{articleId}, data.getVp1().getGroupedArticles().get("cat-1"));
        assertNull(data.getVp2().getGroupedArticles());

        ArticlesNew extra = data.getArticlesNew()[0];
        assertEquals("cat-1", extra.getCategory());
        // The trailing spaces in the names come through as stored; the parse does not trim them.
        assertEquals("Optic nerve ", extra.getEn());
        assertEquals("Sehnerv ", extra.getDe());
    }

    // The presenter catches IOException and runs on without drawings.
    @Test
    public void brokenDocumentThrowsIOException() {
        String json = drawingJson();
        // The first copy is cut off halfway through the text. The second has the class name Line
        // replaced by Star, a value the converter rejects. Each must end in IOException; any other
        // exception fails the test outright.
        for (String broken : new String[]{json.substring(0, json.length() / 2), json.replace("\"Line\"", "\"Star\"")}) {
            try {
                Converter.fromJsonString(broken);
                // Reached only if a broken input parsed; the message shows which one.
                fail("parsed: " + broken);
            } catch (IOException expected) {
            }
        }
    }
}
