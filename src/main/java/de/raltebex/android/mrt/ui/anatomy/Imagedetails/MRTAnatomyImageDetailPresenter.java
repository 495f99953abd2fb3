/*
 * Drives the anatomy image-detail screen. attachView registers a local broadcast receiver for
 * article ids tapped on drawings, loads the group's drawing JSON and the images of viewports 1 to
 * 3 from Realm, and pushes them to the view. Three shared fields are read by every redraw: the
 * selection in articleDropDownList, the current viewport and the left/right image-control state.
 * The viewport click methods, menu handlers and receiver all end in view.showDisplayableImage with
 * the selected id. Tablets show all three viewports and phones show one. Most methods use view, so
 * attachView must come first; detachView unregisters the receiver.
 */
package de.raltebex.android.mrt.ui.anatomy.Imagedetails;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import de.raltebex.android.mrt.MRTApplication;
import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.anatomymodels.ArticlesNew;
import de.raltebex.android.mrt.anatomymodels.Converter;
import de.raltebex.android.mrt.anatomymodels.DrawingsChild;
import de.raltebex.android.mrt.anatomymodels.DrawingsDetail;
import de.raltebex.android.mrt.anatomymodels.IvMartel;
import de.raltebex.android.mrt.anatomymodels.PurpleChild;
import de.raltebex.android.mrt.anatomymodels.Vp;
import de.raltebex.android.mrt.data.models.MRTAVImageDrawings;
import de.raltebex.android.mrt.data.models.MRTAnatomyArticleGroup;
import de.raltebex.android.mrt.data.models.MRTAnatomyDrawing;
import de.raltebex.android.mrt.data.models.MRTAnatomyImage;
import de.raltebex.android.mrt.data.models.MRTAnatomySubArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleDropDown;
import de.raltebex.android.mrt.data.models.MRTArticleDropDownList;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTViewPort;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyContract;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyImageView;

import io.realm.Realm;
import io.realm.RealmResults;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class MRTAnatomyImageDetailPresenter implements MRTAnatomyImageDetailContract.Presenter {

    /**
     * Used both for queries and for the write transaction in menuItemClicked. Results that are
     * kept as lists are first copied out with copyFromRealm.
     */
    private final Realm realm;
    /**
     * Chooses, in every redraw, between showing all three viewports together (true) and one
     * viewport at a time (false).
     */
    private final boolean isTablet;
    private MRTAnatomyImageDetailContract.NavigatorInput navigatorInput;
    private MRTAnatomyContract.Presenter mainPresenter;
    private MRTAnatomyImageDetailContract.View view;
    private MRTArticleGroup articleGroupTest;
    /**
     * Group whose images and drawing are shown. Its beId keys the MRTAnatomyImage and
     * MRTAnatomyDrawing queries, and backClicked navigates to its parent group.
     */
    private MRTAnatomyArticleGroup articleGroup;
    /**
     * Parsed drawing JSON for the group. It stays null when no drawing row exists or parsing
     * throws, and then the selection redraws in selectedArticleIdDrawing and articleIdDrawing do
     * nothing.
     */
    private IvMartel data;
    private Map<String, List<MRTArticleDropDown>> dropdownList;
    /**
     * After attachView this holds three entries, vp1 to vp3 at indices 0 to 2. The viewport click
     * methods index into it, so they need attachView to have filled it.
     */
    private List<MRTViewPort> mrtViewPorts = new ArrayList<>();
    private MRTAnatomyDrawing mrtAnatomyDrawing;
    private List<MRTAVImageDrawings> mrtaImageDrawingsList = new ArrayList<>();
    /**
     * These two flags gate the selection dialog for multi-id broadcasts. Opening the dialog clears
     * both, so it opens once per broadcast. At start only articleMultiFlag is set, so the first
     * multi-id broadcast opens the dialog. A later multi-id broadcast needs a single-id broadcast
     * or a dropdown pick first.
     */
    private boolean articleSingleFlag = false;
    private boolean articleMultiFlag = true;
    /**
     * Current selection. Its beId is the highlight id passed to redraws, and isKey tells whether a
     * stored article exists for it.
     */
    private MRTArticleDropDownList articleDropDownList;
    /**
     * Article picked from the menu and marked read. articleIdDrawing highlights its beId on
     * tablets.
     */
    private MRTArticle article;
    private boolean articleSelectionFlag = false;
    private boolean article2 = false, article3 = false, article4 = false;
    /**
     * Left/right image-control state passed to each redraw. It starts at the right control.
     */
    private int viewImageState = MRTAnatomyImageDetailContract.ViewImageState.IMAGE_CONTROL_RIGHT;
    private Map<String, String[]> articles;
    /**
     * Name of the viewport shown on phones: vp1, vp2 or vp3. Only the viewport click methods set
     * it, and the phone redraw switches read it.
     */
    private String viewport;

    @Override
    public void selectedArticleId(String articleId) {

    }

    // Receives the article ids tapped on a drawing: one id selects it directly, several open a selection dialog
    private final BroadcastReceiver selectedArticleIdReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (MyImageView.ACTION_SELECTED_ARTICLE_ID.equals(intent.getAction())) {
                if (intent != null) {
                    if (intent.getStringArrayListExtra("message") != null) {
                        List<String> articleIds = intent.getStringArrayListExtra("message");
                        // With exactly one id, the flags are set so that a later multi-id
                        // broadcast opens the dialog through the first branch below. The id is
                        // then selected at once.
                        if (articleIds.size() == 1) {
                            articleSingleFlag = true;
                            articleMultiFlag = false;
                            String articleId = articleIds.get(0);
                            String viewport = intent.getExtras().getString("viewport");
                            selectDrawingArticle(articleId, viewport);
                        } else {
                            // Both checks run in turn, but the first clears articleMultiFlag, so
                            // at most one dialog opens per broadcast.
                            if (articleSingleFlag) {
                                articleSingleFlag = false;
                                articleMultiFlag = false;
                                article3 = true;
                                view.showArticleSelectDialog();
                                presentSelectableArticles(articleIds);
                            }
                            if (articleMultiFlag) {
                                articleMultiFlag = false;
                                view.showArticleSelectDialog();
                                presentSelectableArticles(articleIds);
                            }
                        }
                    }
                }
            }
        }
    };

    /**
     * Registers itself with navigatorInput at once, so back presses reach backClicked even before
     * a view is attached.
     */
    public MRTAnatomyImageDetailPresenter(MRTAnatomyContract.Presenter mainPresenter, MRTAnatomyImageDetailContract.NavigatorInput navigatorInput, Realm realm, MRTAnatomyArticleGroup articleGroup, boolean isTablet) {
        this.mainPresenter = mainPresenter;
        this.navigatorInput = navigatorInput;
        this.realm = realm;
        this.articleGroup = articleGroup;
        this.isTablet = isTablet;
        this.navigatorInput.attachPresenter(this);
    }

    @Override
    public void saveState(@NonNull Bundle outState) {

    }

    @Override
    public void restoreState(@Nullable Bundle savedInstanceState) {

    }

    @Override
    public void attachView(@NonNull MRTAnatomyImageDetailContract.View view) {
        this.view = view;

        // Registered here and unregistered in detachView, so tap broadcasts arrive only while a
        // view is attached.
        LocalBroadcastManager.getInstance(MRTApplication.getContext())
                .registerReceiver(selectedArticleIdReceiver,
                        new IntentFilter(MyImageView.ACTION_SELECTED_ARTICLE_ID));

        // Needs view to be set first, because notifyMainPresenter writes the title to the view.
        contentUpdated();
        view.setToolbarTitle(articleGroup.getTitle());
        // Sets the three static flags shared through MRTAnatomyImageView to true each time a view
        // attaches.
        MRTAnatomyImageView.vp1PositionUnset = true;
        MRTAnatomyImageView.vp2PositionUnset = true;
        MRTAnatomyImageView.vp3PositionUnset = true;

        // The dropdown gets every MRTAnatomySubArticleGroup in Realm, not only those of this
        // group, with position 0 preselected.
        RealmResults<MRTAnatomySubArticleGroup> subArticleGroupResults = realm.where(MRTAnatomySubArticleGroup.class).findAll();
        List<MRTAnatomySubArticleGroup> subArticleGroups = realm.copyFromRealm(subArticleGroupResults);

        presentDropDownData(subArticleGroups, 0);

        // Runs before the viewports are drawn, so data is ready for the showDisplayableImage calls
        // below.
        loadViewportDrawings();

        // Cleared first, so a second attachView rebuilds the three viewports instead of appending
        // three more.
        mrtViewPorts.clear();
        for (int i = 1; i <= 3; i++) {
            RealmResults<MRTAnatomyImage> imageResults = realm.where(MRTAnatomyImage.class)
                    .equalTo("articleGroupId", articleGroup.getBeId())
                    .equalTo("viewportId", i)
                    .findAll();
            List<MRTAnatomyImage> images = realm.copyFromRealm(imageResults);
            // Sorts ascending by orderId; for example, 3, 1, 2 becomes 1, 2, 3. Equal orderIds
            // compare as 0, and Collections.sort is stable, so ties keep Realm's result order.
            Collections.sort(images, new Comparator<MRTAnatomyImage>() {
                @Override
                public int compare(MRTAnatomyImage first, MRTAnatomyImage second) {
                    int firstOrderId = first.getOrderId();
                    int secondOrderId = second.getOrderId();
                    return (firstOrderId < secondOrderId ? -1 : (firstOrderId == secondOrderId ? 0 : 1));
                }
            });

            mrtViewPorts.add(new MRTViewPort("vp" + i, images));
        }

        // Tablets show all three viewports with an empty highlight id. Phones start on viewport
        // one, which also sets viewport.
        if (isTablet) {
            this.view.showDisplayableImage(mrtViewPorts, MRTAnatomyImageDetailContract.ViewState.UNDEFINED, viewImageState, data, "");
        } else {
            viewportOneClicked();
        }
    }

    /**
     * Takes the first drawing row for the group. A parse failure is only printed and leaves data
     * as it was (null on first load), so nothing is highlighted.
     */
    private void loadViewportDrawings() {
        mrtAnatomyDrawing = realm.where(MRTAnatomyDrawing.class).equalTo("articleGroupId", articleGroup.getBeId()).findFirst();
        if (mrtAnatomyDrawing != null) {
            String values = mrtAnatomyDrawing.getJsonValue();
            try {
                data = Converter.fromJsonString(values);
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Log.d("data", "Drawings are not available.");
        }
    }

    private void contentUpdated() {
        notifyMainPresenter();
    }

    /**
     * Articles are marked read and then redrawn highlighted. Groups highlight their position among
     * their siblings and open a dialog with the group's title. Any other item type throws
     * IllegalArgumentException.
     */
    @Override
    public void menuItemClicked(@NonNull MRTDisplayableMenuItem item) {

        MRTAppAnalyzer.tappedMenuItem(item);

        if (item instanceof MRTArticle) {
            // The read flag is set between beginTransaction and commitTransaction so that Realm
            // records the change.
            realm.beginTransaction();
            article = (MRTArticle) item;
            article.setRead(true);
            realm.commitTransaction();
            articleIdDrawing();
        } else if (item instanceof MRTArticleGroup) {
            MRTArticleGroup articleGroup = (MRTArticleGroup) item;
            view.showHighliteMenuItem(item.getSiblings().indexOf(item));
            view.showArticleDialog(articleGroup.getTitle());
        } else {
            throw new IllegalArgumentException(String.format("Unknown menu item of type %s", item.getClass().getName()));
        }
    }

    /**
     * Also sets articleSingleFlag, which lets the next multi-id broadcast open the selection
     * dialog.
     */
    @Override
    public void menuItemClicked(@NonNull MRTArticleDropDownList articleDropDownList) {
        this.articleDropDownList = articleDropDownList;
        articleSingleFlag = true;
        selectedArticleIdDrawing();
    }

    /**
     * Redraws with the selection highlighted and shows its title, but only when both a selection
     * and drawing data exist. On phones it re-enters the click method for the current viewport,
     * which reads articleDropDownList's beId itself. A viewport name other than vp1 to vp3 shows
     * nothing.
     */
    private void selectedArticleIdDrawing() {
        if (articleDropDownList != null && data != null) {
            if (isTablet) {
                view.showDisplayableImage(mrtViewPorts, MRTAnatomyImageDetailContract.ViewState.UNDEFINED, viewImageState, data, articleDropDownList.getBeId());
                view.showArticleTitle(articleDropDownList.getName(), articleDropDownList.isKey());
            } else {
                switch (viewport) {
                    case "vp1":
                        viewportOneClicked();
                        view.showArticleTitle(articleDropDownList.getName(), articleDropDownList.isKey());
                        break;
                    case "vp2":
                        viewportTwoClicked();
                        view.showArticleTitle(articleDropDownList.getName(), articleDropDownList.isKey());
                        break;
                    case "vp3":
                        viewportThreeClicked();
                        view.showArticleTitle(articleDropDownList.getName(), articleDropDownList.isKey());
                        break;
                }
            }
        }
    }

    /**
     * Builds the article list for one sub-group. It gathers the ids grouped under the sub-group's
     * beId in all three viewports' drawing data and drops duplicates. Ids found in Realm become
     * key entries, and the drawing's new articles of that category are added in the device
     * language. The list is then sorted by name.
     */
    @Override
    public void anatomyMenuItemClicked(@NonNull MRTAnatomySubArticleGroup subArticleGroup, int position) {
        view.showAnatomyHighliteMenuItem(position);
        view.showArticleDialog(subArticleGroup.getTitle());

        List<String> articleContent = new ArrayList<>();
        if (data != null) {
            // Walks viewports 1 to 3 in order, so ids are gathered in vp1, vp2, vp3 order before
            // duplicates are removed.
            for (int j = 1; j <= 3; j++) {
                switch (j) {
                    case 1:
                        if (data.getVp1().getGroupedArticles() != null) {
                            String[] articlevp1 = data.getVp1().getGroupedArticles().get(subArticleGroup.getBeId());
                            if (articlevp1 != null) {
                                articleContent.addAll(Arrays.asList(articlevp1));
                            }
                        }
                        break;
                    case 2:
                        if (data.getVp2().getGroupedArticles() != null) {
                            String[] articlevp2 = data.getVp2().getGroupedArticles().get(subArticleGroup.getBeId());
                            if (articlevp2 != null) {
                                articleContent.addAll(Arrays.asList(articlevp2));
                            }
                        }
                        break;
                    case 3:
                        if (data.getVp3().getGroupedArticles() != null) {
                            String[] articlevp3 = data.getVp3().getGroupedArticles().get(subArticleGroup.getBeId());
                            if (articlevp3 != null) {
                                articleContent.addAll(Arrays.asList(articlevp3));
                            }
                        }
                        break;
                }
            }
        }

        // Keeps the first occurrence of each id; for example, [a, b, a, c] becomes [a, b, c]. Each
        // contains check scans the list built so far.
        List<String> distinctArticleContent = new ArrayList<>();
        for (String articleId : articleContent) {
            if (!distinctArticleContent.contains(articleId))
                distinctArticleContent.add(articleId);
        }

        List<MRTArticle> articles = new ArrayList<>();
        List<MRTArticleDropDownList> articlesFinal = new ArrayList<>();
        for (String articleId : distinctArticleContent) {
            MRTArticle article = realm.where(MRTArticle.class)
                    .equalTo("beId", articleId)
                    .findFirst();

            // Ids with no stored article are dropped here, whereas presentSelectableArticles keeps
            // them as non-key entries.
            if (article != null) {
                articlesFinal.add(new MRTArticleDropDownList(article.getBeId(), article.getTitle(), true));
            }
            if (article != null) {
                articles.add(article);
            }
        }

        if (data != null) {
            ArticlesNew[] articlesNews = data.getArticlesNew();
            if (articlesNews != null) {
                for (ArticlesNew newArticles : articlesNews) {
                    if (newArticles.getCategory().equals(subArticleGroup.getBeId())) {
                        // Only en and de add entries; with any other device language the new
                        // articles are left out. The trimmed name serves as the id, and isKey
                        // false makes showSelectedArticle show a message instead of navigating.
                        String defaultLanguage = Locale.getDefault().getLanguage();
                        if (defaultLanguage.equals("en")) {
                            articlesFinal.add(new MRTArticleDropDownList(newArticles.getEn().trim(), newArticles.getEn(), false));
                        } else if (defaultLanguage.equals("de")) {
                            articlesFinal.add(new MRTArticleDropDownList(newArticles.getDe().trim(), newArticles.getDe(), false));
                        }
                    }
                }
            }
        }

        // Compares names ignoring case, so key and non-key entries interleave; for example, aorta,
        // Arm, bone.
        Collections.sort(articlesFinal, new Comparator<MRTArticleDropDownList>() {

            @Override
            public int compare(MRTArticleDropDownList lhs, MRTArticleDropDownList rhs) {
                return lhs.getName().compareToIgnoreCase(rhs.getName());
            }
        });
        articlePresentData(articlesFinal);
    }

    /**
     * A non-empty name redraws and shows the entry; a null or empty name shows an empty non-key
     * article. getName is called on the argument right away, so the argument must not be null.
     */
    @Override
    public void articleMenuItemClicked(MRTArticleDropDownList articleDropDownList) {
        this.articleDropDownList = articleDropDownList;
        articleSelectionFlag = true;

        String name = this.articleDropDownList.getName();
        if (name != null && !name.equals("")) {
            selectedArticleIdDrawing();
            if (this.articleDropDownList != null) {
                view.showArticle(this.articleDropDownList.getName(), this.articleDropDownList.isKey());
            }
        } else {
            view.showArticle("", false);
        }
    }

    /**
     * Navigates only for key entries, which come from a stored MRTArticle. articleDropDownList is
     * read without a check, so a selection must have been made first.
     */
    @Override
    public void showSelectedArticle() {
        if (articleDropDownList.isKey()) {
            navigatorInput.goToArticle(articleDropDownList);
        } else {
            view.showMessage("No article available");
        }
    }

    /**
     * Records vp1 as current and shows only the first viewport, highlighting the selection's beId,
     * or an empty id when nothing is selected. The other two click methods do the same with
     * indices 1 and 2.
     */
    @Override
    public void viewportOneClicked() {
        viewport = "vp1";
        List<MRTViewPort> mrtViewPort = new ArrayList<>();
        mrtViewPort.add(mrtViewPorts.get(0));
        if (articleDropDownList != null) {
            view.showDisplayableImage(mrtViewPort, MRTAnatomyImageDetailContract.ViewState.VIEWPORT_ONE, viewImageState, data, articleDropDownList.getBeId());
        } else {
            view.showDisplayableImage(mrtViewPort, MRTAnatomyImageDetailContract.ViewState.VIEWPORT_ONE, viewImageState, data, "");
        }
    }

    @Override
    public void viewportTwoClicked() {
        viewport = "vp2";
        List<MRTViewPort> mrtViewPort = new ArrayList<>();
        mrtViewPort.add(mrtViewPorts.get(1));
        if (articleDropDownList != null) {
            view.showDisplayableImage(mrtViewPort, MRTAnatomyImageDetailContract.ViewState.VIEWPORT_TWO, viewImageState, data, articleDropDownList.getBeId());
        } else {
            view.showDisplayableImage(mrtViewPort, MRTAnatomyImageDetailContract.ViewState.VIEWPORT_TWO, viewImageState, data, "");
        }
    }

    @Override
    public void viewportThreeClicked() {
        viewport = "vp3";
        List<MRTViewPort> mrtViewPort = new ArrayList<>();
        mrtViewPort.add(mrtViewPorts.get(2));
        if (articleDropDownList != null) {
            view.showDisplayableImage(mrtViewPort, MRTAnatomyImageDetailContract.ViewState.VIEWPORT_THREE, viewImageState, data, articleDropDownList.getBeId());
        } else {
            view.showDisplayableImage(mrtViewPort, MRTAnatomyImageDetailContract.ViewState.VIEWPORT_THREE, viewImageState, data, "");
        }
    }

    /**
     * Stores the left control state and redraws with it; rightControlSelected does the same for
     * the right control.
     */
    @Override
    public void leftControlSelected() {
        viewImageState = MRTAnatomyImageDetailContract.ViewImageState.IMAGE_CONTROL_LEFT;
        selectedLeftRightImageControl();
    }

    @Override
    public void rightControlSelected() {
        viewImageState = MRTAnatomyImageDetailContract.ViewImageState.IMAGE_CONTROL_RIGHT;
        selectedLeftRightImageControl();
    }

    /**
     * Tablets redraw all viewports, passing the selected id only when both a selection and data
     * exist and an empty id otherwise. On phones both branches re-enter the current viewport's
     * click method, which chooses the id itself.
     */
    private void selectedLeftRightImageControl() {
        if (articleDropDownList != null && data != null) {
            if (isTablet) {
                view.showDisplayableImage(mrtViewPorts, MRTAnatomyImageDetailContract.ViewState.UNDEFINED, viewImageState, data, articleDropDownList.getBeId());
            } else {
                switch (viewport) {
                    case "vp1":
                        viewportOneClicked();
                        break;
                    case "vp2":
                        viewportTwoClicked();
                        break;
                    case "vp3":
                        viewportThreeClicked();
                        break;
                }
            }
        } else {
            if (isTablet) {
                view.showDisplayableImage(mrtViewPorts, MRTAnatomyImageDetailContract.ViewState.UNDEFINED, viewImageState, data, "");
            } else {
                switch (viewport) {
                    case "vp1":
                        viewportOneClicked();
                        break;
                    case "vp2":
                        viewportTwoClicked();
                        break;
                    case "vp3":
                        viewportThreeClicked();
                        break;
                }
            }
        }
    }

    /**
     * Does nothing unless a menu article and drawing data exist. Tablets highlight the menu
     * article's beId, while on phones the viewport click methods highlight articleDropDownList's
     * id.
     */
    @Override
    public void articleIdDrawing() {
        if (article != null && data != null) {
            if (isTablet) {
                view.showDisplayableImage(mrtViewPorts, MRTAnatomyImageDetailContract.ViewState.UNDEFINED, viewImageState, data, article.getBeId());
            } else {
                switch (viewport) {
                    case "vp1":
                        viewportOneClicked();
                        break;
                    case "vp2":
                        viewportTwoClicked();
                        break;
                    case "vp3":
                        viewportThreeClicked();
                        break;
                }
            }
        }
    }

    /**
     * Returns true when any group in the viewport's drawings, looked up in drawingsDetails by the
     * group's ID attribute, carries the beId of the article field; a null vp gives false. The
     * article field must be set before this runs.
     */
    private boolean getSelectedArticleViewPort(Vp vp) {
        boolean selectedStatus = false;
        if (vp != null) {
            if (vp.getDrawings().getChildren().size() > 0) {
                for (DrawingsChild drawing : vp.getDrawings().getChildren()) {
                    Log.d("data", "First Children");
                    for (PurpleChild group : drawing.getChildren()) {
                        String groupId = group.getAttrs().getID();
                        DrawingsDetail drawingsDetails = vp.getDrawingsDetails().get(groupId);
                        String articleId = drawingsDetails.getArticleID();
                        if (articleId != null && articleId.equals(article.getBeId())) {
                            selectedStatus = true;
                        }
                    }
                }
            }
        }
        return selectedStatus;
    }

    private void articlePresentData(@NonNull List<MRTArticleDropDownList> data) {
        view.setArticleContent(data);
    }

    private void presentData(@NonNull List<? extends MRTDisplayableMenuItem> data, int position) {
        view.setContentData(data, position);
    }

    private void presentDropDownData(List<MRTAnatomySubArticleGroup> articleGroups, int position) {
        view.setAnatomyContentData(articleGroups, position);
    }

    /**
     * Sets the view title and tells the main presenter which level is shown; a non-null group is
     * reported as a sub-level item.
     */
    private void notifyMainPresenter() {
        view.showTitle(articleGroup.getTitle());
        if (articleGroup == null) {
            mainPresenter.navigatedToTopLevelItems();
        } else {
            mainPresenter.navigatedToSubLevelItem(articleGroup);
        }
    }

    /**
     * The receiver is unregistered before view is cleared, so no later broadcast reaches a null
     * view.
     */
    @Override
    public void detachView() {
        LocalBroadcastManager.getInstance(MRTApplication.getContext()).unregisterReceiver(selectedArticleIdReceiver);
        this.view = null;
    }

    /**
     * Always consumes back by moving to the parent group, so the navigator's onBackPressed returns
     * true once this presenter is attached.
     */
    @Override
    public boolean backClicked() {
        navigatorInput.goToAnatomyArticleGroup(articleGroup.getParentGroup());
        return true;
    }

    /**
     * Keeps every tapped id in its order, duplicates included. Stored articles become key entries
     * titled from Realm; unknown ids become non-key entries named by the raw id, with the trimmed
     * id as beId.
     */
    private void presentSelectableArticles(List<String> articleIds) {
        List<MRTArticleDropDownList> articleLists = new ArrayList<>();
        for (String articleId : articleIds) {
            MRTArticle article = realm.where(MRTArticle.class)
                    .equalTo("beId", articleId)
                    .findFirst();

            if (article != null) {
                articleLists.add(new MRTArticleDropDownList(article.getBeId(), article.getTitle(), true));
            } else {
                articleLists.add(new MRTArticleDropDownList(articleId.trim(), articleId, false));
            }
        }
        view.setArticleSelectContent(articleLists);
    }

    /**
     * Replaces the selection with the tapped id, whether or not it is stored, then redraws and
     * shows it. A null or empty id only shows an empty article.
     */
    private void selectDrawingArticle(String articleId, String viewport) {
        if (articleId != null && !articleId.equals("")) {
            MRTArticle article = realm.where(MRTArticle.class)
                    .equalTo("beId", articleId)
                    .findFirst();

            if (article != null) {
                articleDropDownList = new MRTArticleDropDownList(article.getBeId(), article.getTitle(), true);
            } else {
                articleDropDownList = new MRTArticleDropDownList(articleId.trim(), articleId, false);
            }
            selectedArticleIdDrawing();
            if (articleDropDownList != null) {
                view.showArticle(articleDropDownList.getName(), articleDropDownList.isKey());
            }

        } else {
            view.showArticle("", false);
        }
    }
}
