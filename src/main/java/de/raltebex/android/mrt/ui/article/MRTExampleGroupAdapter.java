/*
 * Lists an article's example groups in a RecyclerView: first the non-optional groups, then one
 * header row only if optional groups exist, then the optional groups. Each group row shows its
 * example images in a flexbox, sized by their original widths, and a markdown text that starts
 * with the group's reference label. Taps on the images and links in the text go to the listener.
 * setData swaps in both lists and redraws every row; getItemViewType, getItemCount and getItem
 * must agree on where the header sits.
 */
package de.raltebex.android.mrt.ui.article;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.flexbox.FlexboxLayout;
import com.squareup.picasso.Picasso;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTExample;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTImage;
import de.raltebex.android.mrt.data.models.types.MRTFormattedTextType;
import de.raltebex.android.mrt.helper.MRTExampleImageSizeHelper;
import de.raltebex.android.mrt.manager.MRTManagerLayer;

import java.util.Collections;
import java.util.List;

import timber.log.Timber;

import us.feras.mdv.MarkdownView;

public class MRTExampleGroupAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Layout ids serve as view types, so onCreateViewHolder inflates viewType directly.
     */
    private static final int VIEW_TYPE_HEADER_MORE = R.layout.item_example_group_header;
    private static final int VIEW_TYPE_EXAMPLE_GROUP = R.layout.item_example_group;

    /**
     * Both lists start empty, so the adapter reports zero rows before setData.
     */
    private List<MRTExampleGroup> exampleGroupsNonOptional = Collections.emptyList();
    private List<MRTExampleGroup> exampleGroupsOptional = Collections.emptyList();

    @NonNull private final Context context;
    private final OnItemClickListener listener;
    private final RecyclerView recyclerView;
    /**
     * Margin between images used while the RecyclerView has no measured width.
     */
    private final int fallBackMargin;

    MRTExampleGroupAdapter(@NonNull Context context, @Nullable OnItemClickListener listener,
                           @NonNull RecyclerView recyclerView)
    {
        this.context = context;
        this.listener = listener;
        this.recyclerView = recyclerView;

        fallBackMargin = context.getResources().getDimensionPixelSize(R.dimen.fallback_image_margin);
    }

    @Override public int getItemViewType(int position) {

        // The header sits right after the last non-optional group: with 3 non-optional groups it
        // is at position 3. Without optional groups getItemCount ends at 3, so position 3 is never
        // asked for.
        if (position == exampleGroupsNonOptional.size()) {
            return VIEW_TYPE_HEADER_MORE;
        }

        return VIEW_TYPE_EXAMPLE_GROUP;
    }

    @Override public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);

        if (viewType == VIEW_TYPE_EXAMPLE_GROUP) {
            final ViewHolderItem viewHolderItem = new ViewHolderItem(view);

            initMarkdownView(viewHolderItem.markdownView);

            // Set once per holder; the position is read at click time, so a recycled holder
            // reports the group it shows now, and NO_POSITION during pending layout changes is
            // ignored.
            viewHolderItem.imageContainer.setOnClickListener(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    if (listener != null) {
                        int position = viewHolderItem.getAdapterPosition();
                        if (position != RecyclerView.NO_POSITION) {
                            listener.onItemClicked(getItem(position));
                        }
                    }
                }
            });
            return viewHolderItem;
        } else {
            return new ViewHolderHeader(view);
        }
    }

    private void initMarkdownView(@NonNull MarkdownView markdownView) {
        markdownView.setBackgroundColor(Color.TRANSPARENT);
        markdownView.getSettings().setDefaultFontSize(
                markdownView.getContext().getResources().getInteger(R.integer.font_text_size_webview_example)
        );

        // Every link URL goes to the listener; returning true keeps the WebView from loading it,
        // even when there is no listener.
        markdownView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                if (listener != null) {
                    listener.referenceClicked(url);
                }
                return true;
            }
        });
    }

    @Override public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder.getItemViewType() == VIEW_TYPE_EXAMPLE_GROUP) {
            ViewHolderItem viewHolderItem = (ViewHolderItem) holder;
            MRTExampleGroup exampleGroup = getItem(position);
            // Holders are reused, so images from the group shown before are removed first.
            viewHolderItem.imageContainer.removeAllViews();

            List<MRTExample> examples = exampleGroup.getExamplesSorted();
            int exampleSize = examples.size();

            /*
             * Margin of 2% of the RecyclerView's width between images.
             * If that width is 0, a fallback image margin is used instead.
             */
            int containerWidth = recyclerView.getWidth();
            // Example: a 1000 px wide RecyclerView gives 20 px between images.
            int marginPx = containerWidth == 0 ? fallBackMargin : (int) (containerWidth * 0.02f);
            if (containerWidth == 0) {
                Timber.i("Container width is 0, using fallback margin.");
            }

            for (int i = 0; i < exampleSize; i++) {
                MRTExample example = examples.get(i);

                // Examples without images add no view; the tag holds the index in the sorted
                // example list, not the child position.
                if (example.getExampleImagesSorted().size() > 0) {
                    MRTImage image = example.getDisplayImage();

                    ImageView imageView = new ImageView(context);
                    imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                    imageView.setAdjustViewBounds(true);
                    imageView.setTag(i); // Store the example index

                    viewHolderItem.imageContainer.addView(imageView);
                    FlexboxLayout.LayoutParams layoutParams = (FlexboxLayout.LayoutParams) imageView.getLayoutParams();
                    layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;

                    // The helper turns the image's original width into a share of the container
                    // width, used as flex basis.
                    float percentageWidthRespectToWidth = MRTExampleImageSizeHelper.imageSizePercentageForWidth(image.getOriginalWidth());

                    layoutParams.setFlexBasisPercent(percentageWidthRespectToWidth);
                    // Checked after addView, so the first image (child count 1) gets no left
                    // margin and each later one gets marginPx.
                    layoutParams.leftMargin = viewHolderItem.imageContainer.getChildCount() > 1 ? marginPx : 0;

                    Picasso.with(context).load(image.getFile()).noFade().into(imageView);
                }
            }

            // The label and a colon come first, followed by the group text after the manager layer
            // applies its link formatting for the group's associated article.
            String exampleGroupMarkdownWithReference = String.format("%s: ", exampleGroup.getReferenceLabel())
                    + MRTManagerLayer.getInstance().getFormattedTextRegex(exampleGroup.getText(),
                    MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_LINK,
                    exampleGroup.getAssociatedArticle());

            viewHolderItem.markdownView.loadMarkdown(exampleGroupMarkdownWithReference, "file:///android_asset/css/font-awesome.min.css");
        }
    }

    @Override public int getItemCount() {

        // Example: 2 non-optional and 3 optional groups give 2 + 3 + 1 = 6 rows; with no optional
        // groups there is no header row.
        int sum = exampleGroupsNonOptional.size() + exampleGroupsOptional.size();

        // +1 if there are any optional example groups because of the VIEW_TYPE_HEADER_MORE
        sum += exampleGroupsOptional.size() > 0 ? 1 : 0;

        return sum;
    }

    public void setData(@NonNull MRTArticle article) {
        exampleGroupsNonOptional = article.getExampleGroupsNonOptional();
        exampleGroupsOptional = article.getExampleGroupsOptional();

        // Every row is redrawn; no item-level change events are sent.
        notifyDataSetChanged();
    }

    /**
     * onItemClicked gets the group whose images were tapped; referenceClicked gets each link URL
     * from a group's text.
     */
    interface OnItemClickListener {
        void onItemClicked(@NonNull MRTExampleGroup exampleGroup);

        void referenceClicked(@NonNull String url);
    }

    /**
     * Holder for the header row, which has no bound fields.
     */
    static class ViewHolderHeader extends RecyclerView.ViewHolder {
        public ViewHolderHeader(View itemView) {
            super(itemView);
        }
    }

    static class ViewHolderItem extends RecyclerView.ViewHolder {
        @BindView(R.id.example_group_image_container) FlexboxLayout imageContainer;
        @BindView(R.id.example_group_text) MarkdownView markdownView;

        public ViewHolderItem(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Maps an adapter position to its example group, skipping the header that sits between
     * the non-optional and the optional example groups.
     */
    private MRTExampleGroup getItem(int index) {
        int exampleGroupNonOptionalSize = exampleGroupsNonOptional.size();
        // If there are optional example groups, set +1 to the header optional
        int headerCount = exampleGroupsOptional.size() > 0 ? 1 : 0;
        // Example: with 2 non-optional and 3 optional groups, position 4 maps to optional index 4
        // - (2 + 1) = 1. Only group rows call this, so the header position is never passed in.
        if (index < exampleGroupNonOptionalSize) {
            return exampleGroupsNonOptional.get(index);
        } else {
            return exampleGroupsOptional.get(index
                    - (exampleGroupNonOptionalSize + headerCount));
        }
    }

}
