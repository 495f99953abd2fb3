package us.feras.mdv;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

import org.commonmark.parser.Parser;
import org.commonmark.renderer.html.HtmlRenderer;

/**
 * Stand-in for the markdownview library's us.feras.mdv.MarkdownView, which no registry serves: a
 * WebView that turns markdown into HTML with commonmark (HTML in the markdown, such as the app's
 * reference links, passes through) and shows it with the stylesheet that the caller names.
 */
public class MarkdownView extends WebView {

    private static final Parser PARSER = Parser.builder().build();
    private static final HtmlRenderer RENDERER = HtmlRenderer.builder().build();

    public MarkdownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadMarkdown(String markdown, String cssFileUrl) {
        String html = "<html><head><link rel=\"stylesheet\" type=\"text/css\" href=\"" + cssFileUrl + "\" /></head><body>"
                + RENDERER.render(PARSER.parse(markdown)) + "</body></html>";
        loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
    }
}
