/*
 * Shows one paragraph of the short article: a markdown text in a WebView above a vertical column
 * of images loaded with Picasso. It tracks whether the text page and all images have finished
 * loading and calls the loading-finished listener once both are done. Setting that listener checks
 * at once, so a listener set after loading is still called, and it can be called again on later
 * completions. Link taps go to the reference listener and image taps to the presenter; both
 * listeners are held through weak references, so the view does not keep them alive.
 */
package de.raltebex.android.mrt.ui.article;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;

import java.lang.ref.WeakReference;
import java.util.List;

import us.feras.mdv.MarkdownView;

public class MRTParagraphShortView extends LinearLayout {

    interface OnLoadingFinishedListener {
        void onLoadingFinished();
    }

    interface OnReferenceClickedListener {
        void onReferenceClicked(@NonNull String url);
    }

    /**
     * Filled by ButterKnife.bind in initializeViews.
     */
    @BindView(R.id.image_container) LinearLayout imageContainer;
    @BindView(R.id.text) MarkdownView markDownView;

    /**
     * Set only by the four-argument constructor; image click handlers call it.
     */
    private MRTArticleContract.Presenter presenter;

    private WeakReference<OnLoadingFinishedListener> onLoadingFinishedListenerWeakReference;
    private WeakReference<OnReferenceClickedListener> onReferenceClickedListenerWeakReference;

    /**
     * The finished listener fires only when this flag and textLoadingFinished are both true.
     */
    private boolean imageLoadingFinished = false;
    /**
     * Images whose Picasso request has neither succeeded nor failed yet.
     */
    private int imagesLoading = 0;
    private boolean textLoadingFinished = false;

    public MRTParagraphShortView(Context context) {
        super(context);
        initializeViews(context);
    }

    /**
     * Inflates the layout, then loads the text and images right away.
     */
    public MRTParagraphShortView(Context context,
                                 String htmlText,
                                 List<MRTArticleParagraphImage> articleParagraphImages,
                                 MRTArticleContract.Presenter presenter) {
        super(context);
        this.presenter = presenter;
        initializeViews(context, htmlText, articleParagraphImages);
    }

    private void initializeViews(Context context,
                                 String htmlText,
                                 List<MRTArticleParagraphImage> articleParagraphImages) {
        initializeViews(context);

        update(htmlText, articleParagraphImages);
    }

    private void initializeViews(Context context) {
        // Inflates into this LinearLayout itself, so the layout's views become its children before
        // the fields are bound.
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.view_paragraph_short_article, this);
        setOrientation(LinearLayout.VERTICAL);
        ButterKnife.bind(this);

        markDownView.setBackgroundColor(Color.TRANSPARENT);
        markDownView.getSettings().setDefaultFontSize(
                context.getResources().getInteger(R.integer.font_text_size_webview)
        );

        markDownView.setWebViewClient(new WebViewClient() {
            // Marks the text as loaded each time the WebView finishes a page.
            @Override public void onPageFinished(WebView view, String url) {
                textLoadingFinished = true;
                notifyLoadingFinishedListeners();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (onReferenceClickedListenerWeakReference != null) {
                    OnReferenceClickedListener listener = onReferenceClickedListenerWeakReference.get();

                    if (listener != null) {
                        listener.onReferenceClicked(url);
                    }
                }
                // The WebView never follows the link; the URL is only reported, and dropped if the
                // listener has been collected.
                return true;
            }
        });
    }

    public void update(String text, List<MRTArticleParagraphImage> images) {
        // setText clears textLoadingFinished, so the listener waits for the new page.
        setText(text);

        // Images are appended without clearing earlier ones. They are counted before the first is
        // added, so one that loads at once does not end the wait; with none there is no wait.
        int size = images.size();
        // Example: update with 2 images sets the count to 2 and the flag to false; after both
        // callbacks the count is 0 and the flag true.
        imagesLoading += size;
        imageLoadingFinished = imagesLoading == 0;
        for (int i = 0; i < size; i++) {
            MRTArticleParagraphImage articleParagraphImage = images.get(i);
            addImage(articleParagraphImage);
        }
    }

    public void setText(@NonNull final String text) {
        textLoadingFinished = false; // Reset previous loadings
        markDownView.loadMarkdown(text, "file:///android_asset/css/font-awesome.min.css");
    }

    private void notifyLoadingFinishedListeners() {
        // imageLoadingFinished turns true once the last image completes, whether it succeeded or
        // failed.
        if (imageLoadingFinished && textLoadingFinished) {
            // Skipped when no listener is set or it has been collected.
            if (onLoadingFinishedListenerWeakReference != null) {
                OnLoadingFinishedListener listener = onLoadingFinishedListenerWeakReference.get();

                if (listener != null) {
                    listener.onLoadingFinished();
                }
            }
        }
    }

    public void setOnReferenceClickedListener(@NonNull OnReferenceClickedListener listener) {
        onReferenceClickedListenerWeakReference = new WeakReference<>(listener);
    }

    public void setOnLoadingFinishedListener(@NonNull OnLoadingFinishedListener listener) {
        onLoadingFinishedListenerWeakReference = new WeakReference<>(listener);
        // Checks at once so a listener added after both loads finished is still called.
        notifyLoadingFinishedListeners();
    }

    public void addImage(final MRTArticleParagraphImage articleParagraphImage) {
        ImageView imageView = new ImageView(getContext());
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        setBackgroundColor(0x121233);

        imageView.setLayoutParams(lp);
        imageView.setAdjustViewBounds(true);

        imageView.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View view) {
                presenter.imageClicked(articleParagraphImage);
            }
        });

        imageContainer.addView(imageView);

        // resize with centerInside scales the bitmap to fit inside a 1000 by 1000 box while
        // keeping its aspect ratio.
        Picasso.with(imageView.getContext())
                .load(articleParagraphImage.getImage().getFile())
                .resize(1000, 1000)
                .centerInside()
                .noFade()
                .into(imageView, new Callback() {
                    @Override public void onSuccess() {
                        // Success and error count down the same way; <= 0 keeps the flag true even
                        // if the count falls below zero.
                        imageLoadingFinished = --imagesLoading <= 0;
                        notifyLoadingFinishedListeners();
                    }

                    @Override public void onError() {
                        imageLoadingFinished = --imagesLoading <= 0;
                        notifyLoadingFinishedListeners();
                    }
                });
    }
}
