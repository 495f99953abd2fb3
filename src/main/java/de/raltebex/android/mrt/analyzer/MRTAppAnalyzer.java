/*
 * Turns each user tap into one info-level Timber log line and keeps no state between calls. Each
 * static method takes the tapped item or a plain value and fills it into a fixed message. Most of
 * them log the item's beId through %s, the anatomy slider logs how many images it holds, and the
 * segmented control logs the raw text version number.
 */
package de.raltebex.android.mrt.analyzer;

import android.support.annotation.NonNull;

import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableImage;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTSearchableItem;

import java.util.List;

import timber.log.Timber;

/**
 * Records what the user taps. The app ships no analytics library, so the events go to the log.
 */
public final class MRTAppAnalyzer {

    /**
     * The private constructor keeps the class from being instantiated, so it is used only through
     * its static methods.
     */
    private MRTAppAnalyzer() {
    }

    public static void tappedMenuItem(@NonNull MRTDisplayableMenuItem menuItem) {
        Timber.i("Tapped menu item %s", menuItem.getBeId());
    }

    /**
     * This logs the same beId as the menu item tap, and only the message prefix tells which
     * control the tap came from.
     */
    public static void tappedSideBarWithDisplayableMenuItem(@NonNull MRTDisplayableMenuItem menuItem) {
        Timber.i("Tapped side bar item %s", menuItem.getBeId());
    }

    public static void tappedDropDownDisplayableMenuItem(@NonNull MRTDisplayableMenuItem menuItem) {
        Timber.i("Tapped drop down item %s", menuItem.getBeId());
    }

    public static void tappedOverviewButton() {
        Timber.i("Tapped overview button");
    }

    /**
     * The title is formatted with %s, so a null title logs as the text "null" and does not throw.
     */
    public static void tappedMenuTabTitle(String title) {
        Timber.i("Tapped menu tab %s", title);
    }

    public static void tappedNavigationBarUpButton() {
        Timber.i("Tapped navigation bar up button");
    }

    public static void tappedNavigationBarLeftButton() {
        Timber.i("Tapped navigation bar left button");
    }

    public static void tappedNavigationBarRightButton() {
        Timber.i("Tapped navigation bar right button");
    }

    public static void tappedNavigationBarDisplayableMenuItem(@NonNull MRTDisplayableMenuItem menuItem) {
        Timber.i("Tapped navigation bar item %s", menuItem.getBeId());
    }

    /**
     * Only the number of images is logged, not which ones: a list of three logs "with 3 images",
     * and an empty list logs 0.
     */
    public static void tappedAnatomyImageSliderForDisplayableImage(@NonNull List<MRTAnatomyImage> images) {
        Timber.i("Tapped anatomy image slider with %d images", images.size());
    }

    public static void tappedSearchResultWithSearchableItem(@NonNull MRTSearchableItem searchableItem) {
        Timber.i("Tapped search result %s", searchableItem.getBeId());
    }

    public static void tappedArticleParagraphImage(@NonNull MRTArticleParagraphImage articleParagraphImage) {
        Timber.i("Tapped article paragraph image %s", articleParagraphImage.getBeId());
    }

    /**
     * The int is logged as it is and is not mapped to a name, so readers of the log must know what
     * each value means.
     */
    public static void tappedSegmentedControlWithTextVersion(int textVersion) {
        Timber.i("Tapped text version %d", textVersion);
    }

    public static void tappedCreateNoteButtonForArticle(@NonNull MRTArticle article) {
        Timber.i("Tapped create note for article %s", article.getBeId());
    }

    public static void tappedEditNoteButtonForArticle(@NonNull MRTArticle article) {
        Timber.i("Tapped edit note for article %s", article.getBeId());
    }

    public static void tappedShareButtonForArticle(@NonNull MRTArticle article) {
        Timber.i("Tapped share for article %s", article.getBeId());
    }

    public static void tappedBookmarkButtonForArticle(@NonNull MRTArticle article) {
        Timber.i("Tapped bookmark for article %s", article.getBeId());
    }

    public static void tappedArticleExampleGroup(@NonNull MRTExampleGroup exampleGroup) {
        Timber.i("Tapped example group %s", exampleGroup.getBeId());
    }

    /**
     * The beId comes from the displayable image itself, not from the example group it belongs to.
     */
    public static void tappedExampleImageSliderForDisplayableImage(@NonNull MRTDisplayableImage displayableImage) {
        Timber.i("Tapped example image slider of %s", displayableImage.getBeId());
    }

    public static void tappedDisplayableImage(@NonNull MRTDisplayableImage displayableImage) {
        Timber.i("Tapped image %s", displayableImage.getBeId());
    }
}
