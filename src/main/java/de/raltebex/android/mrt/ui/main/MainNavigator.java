/*
 * Central router of the main screen. Each go-to method builds a fresh navigator and presenter and
 * then does one of three things: it replaces the fragment in the content frame, starts another
 * activity, or shows a dialog. The chapter, article and note navigators built last are kept so
 * that onBackPressed and toggleProVersion reach the screen now shown. setPresenter must come first
 * because presenters and several go-to methods use the main presenter. Pro purchases, promo codes
 * and the institution login run as API loaders whose results update stored state and the tab bar.
 */
package de.raltebex.android.mrt.ui.main;

import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.LoaderManager;
import android.support.v4.app.ShareCompat;
import android.support.v4.content.Loader;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.widget.Toast;

import de.raltebex.android.modules.api.communication.FMApiResult;
import de.raltebex.android.modules.helper.base.FMDeviceHelper;
import de.raltebex.android.modules.helper.base.FMToast;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.api.MRTApiInstitutionLogin;
import de.raltebex.android.mrt.api.MRTApiRedeemPromoCode;
import de.raltebex.android.mrt.api.MRTApiValidatePromoCode;
import de.raltebex.android.mrt.data.models.MRTArticle;
import de.raltebex.android.mrt.data.models.MRTArticleGroup;
import de.raltebex.android.mrt.data.models.MRTArticleParagraph;
import de.raltebex.android.mrt.data.models.MRTArticleParagraphImage;
import de.raltebex.android.mrt.data.models.MRTExampleGroup;
import de.raltebex.android.mrt.data.models.MRTSource;
import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.data.models.interfaces.MRTReferenceableObject;
import de.raltebex.android.mrt.data.models.types.MRTAnnotationType;
import de.raltebex.android.mrt.data.models.types.MRTFormattedTextType;
import de.raltebex.android.mrt.manager.MRTManagerLayer;
import de.raltebex.android.mrt.ui.MRTMainActivity;
import de.raltebex.android.mrt.ui.about.MRTAboutContract;
import de.raltebex.android.mrt.ui.about.MRTAboutFragment;
import de.raltebex.android.mrt.ui.about.MRTAboutNavigator;
import de.raltebex.android.mrt.ui.about.MRTAboutPresenter;
import de.raltebex.android.mrt.ui.about.MRTAbstractAboutFragment;
import de.raltebex.android.mrt.ui.about.MRTDevelopedByFragment;
import de.raltebex.android.mrt.ui.about.MRTThirdPartyComponentsFragment;
import de.raltebex.android.mrt.ui.about.MRTUsedComponentFragment;
import de.raltebex.android.mrt.ui.anatomy.MRTAnatomyActivity;
import de.raltebex.android.mrt.ui.annotation.MRTAnnotationFragment;
import de.raltebex.android.mrt.ui.annotation.MRTAnnotationNavigator;
import de.raltebex.android.mrt.ui.annotation.MRTAnnotationPresenter;
import de.raltebex.android.mrt.ui.article.MRTArticleContract;
import de.raltebex.android.mrt.ui.article.MRTArticleFragment;
import de.raltebex.android.mrt.ui.article.MRTArticleNavigator;
import de.raltebex.android.mrt.ui.article.MRTArticlePresenter;
import de.raltebex.android.mrt.ui.article.exampleimagedetail.MRTExampleImageDetailActivity;
import de.raltebex.android.mrt.ui.article.literature.MRTLiteratureFragment;
import de.raltebex.android.mrt.ui.barcode.MRTBarcodeActivity;
import de.raltebex.android.mrt.ui.chapter.MRTChapterContract;
import de.raltebex.android.mrt.ui.chapter.MRTChapterFragment;
import de.raltebex.android.mrt.ui.chapter.MRTChapterNavigator;
import de.raltebex.android.mrt.ui.chapter.MRTChapterPresenter;
import de.raltebex.android.mrt.ui.note.MRTNoteContract;
import de.raltebex.android.mrt.ui.note.MRTNoteFragment;
import de.raltebex.android.mrt.ui.note.MRTNoteNavigator;
import de.raltebex.android.mrt.ui.note.MRTNotePresenter;
import de.raltebex.android.mrt.ui.proversion.MRTInstitutionLoginDialogFragment;
import de.raltebex.android.mrt.ui.proversion.MRTManualOrScanDialogFragment;
import de.raltebex.android.mrt.ui.proversion.MRTProVersionFragment;
import de.raltebex.android.mrt.ui.proversion.MRTProVersionNavigator;
import de.raltebex.android.mrt.ui.proversion.MRTProVersionPresenter;
import de.raltebex.android.mrt.ui.proversion.MRTPromoCodeInputDialogFragment;
import de.raltebex.android.mrt.ui.proversion.MRTPromoCodeSuccessDialogFragment;
import de.raltebex.android.mrt.ui.search.MRTSearchActivity;
import de.raltebex.android.stubs.billing.BillingService;

import io.realm.Realm;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Navigation of the main screen: builds each screen's fragment, navigator and presenter, shows the
 * fragment in R.id.contentFrame of the activity and routes back presses to the shown screen.
 */
public class MainNavigator implements MainContract.Navigator, MainContract.DropDownNavigatorInput,
        MainContract.ProVersionNavigatorInput, MainContract.AboutNavigatorInput {

    /**
     * Backend id of one article group that goToDisplayableMenuItem sends to the anatomy screen
     * instead of a chapter grid.
     */
    private static final String ANATOMY_ARTICLE_GROUP_ID = "d0dbe906-f0df-4b2e-8975-d2d815b232de";

    /**
     * Request code of the promo code scan, whose result the activity hands to onPromoCodeEntered.
     */
    public static final int REQUEST_CODE_SCAN_PROMO_CODE = 1;

    /**
     * Loader ids are distinct so that the redeem loader, started inside the validation callback,
     * does not restart the validation loader. They share no namespace with the activity request
     * code above.
     */
    private static final int LOADER_VALIDATE_PROMO_CODE = 1;
    private static final int LOADER_REDEEM_PROMO_CODE = 2;
    private static final int LOADER_INSTITUTION_LOGIN = 3;

    /**
     * Keys of the institution login's answer.
     */
    private static final String INSTITUTION_NAME_KEY = "name";
    private static final String INSTITUTION_LICENSE_KEY_KEY = "license_key";

    /**
     * The annotation list's type (MRTAnnotationType), kept in its fragment's arguments for a
     * recreated screen.
     */
    private static final String ARG_ANNOTATION_TYPE = "ARG_ANNOTATION_TYPE";

    @NonNull
    private final AppCompatActivity activity;
    /**
     * One Realm instance handed to every chapter, article, annotation and note presenter built
     * here; the navigator neither opens nor closes it.
     */
    @NonNull
    private final Realm realm;
    /**
     * True when the activity was recreated and the fragment manager brought back the shown screen
     * without its presenter.
     */
    private final boolean isRestored;
    /**
     * True in MRTArticleActivity, which has no chapter grid: a chapter opens in the main screen.
     */
    private final boolean showsSingleArticle;

    /**
     * Set by setPresenter. Every chapter and article presenter built here receives it, and several
     * go-to methods call it, so no navigation may happen before setPresenter.
     */
    private MainContract.Presenter mainPresenter;
    /**
     * Each of these three navigators is replaced whenever a new screen of its kind is built, and
     * stays null until the first one. onBackPressed picks one by the type of the shown fragment.
     */
    private MRTChapterContract.Navigator chapterNavigator;
    private MRTArticleContract.Navigator articleNavigator;
    private MRTNoteContract.Navigator noteNavigator;

    /**
     * @param savedInstanceState the activity's saved state, null on a fresh start.
     * @param showsSingleArticle true when the activity shows one article outside the main screen.
     */
    public MainNavigator(@NonNull AppCompatActivity activity, @NonNull Realm realm,
                         @Nullable Bundle savedInstanceState, boolean showsSingleArticle) {
        this.activity = activity;
        this.realm = realm;
        // Only whether a saved state exists matters here; its contents are read by the restored
        // fragments and presenters.
        this.isRestored = savedInstanceState != null;
        this.showsSingleArticle = showsSingleArticle;
    }

    @Override
    public void setPresenter(@NonNull MainContract.Presenter presenter) {
        this.mainPresenter = presenter;
        if (isRestored) {
            // The restored fragment gets a fresh presenter, which reads its level from the
            // fragment's saved state when the view is created.
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
            // Chapter, about, pro version, annotation and note screens are reattached. The
            // annotation list's type comes back from the arguments that showAnnotations stored,
            // since fragment arguments survive recreation.
            if (fragment instanceof MRTChapterFragment) {
                attachChapterPresenter((MRTChapterFragment) fragment, null);
            } else if (fragment instanceof MRTAbstractAboutFragment) {
                ((MRTAbstractAboutFragment) fragment).setPresenter(createAboutPresenter());
            } else if (fragment instanceof MRTProVersionFragment) {
                ((MRTProVersionFragment) fragment).setPresenter(new MRTProVersionPresenter(new MRTProVersionNavigator(this)));
            } else if (fragment instanceof MRTAnnotationFragment) {
                ((MRTAnnotationFragment) fragment).setPresenter(createAnnotationPresenter(fragment.getArguments().getInt(ARG_ANNOTATION_TYPE)));
            } else if (fragment instanceof MRTNoteFragment) {
                // The presenter reads its article from the fragment's saved state.
                ((MRTNoteFragment) fragment).setPresenter(createNotePresenter(null));
            }
        }
    }

    @Override
    public void setChapterNavigator(@NonNull MRTChapterContract.Navigator chapterNavigator) {
        this.chapterNavigator = chapterNavigator;
    }

    @Override
    public void setArticleNavigator(@NonNull MRTArticleContract.Navigator articleNavigator) {
        this.articleNavigator = articleNavigator;
    }

    @Override
    public void setNoteNavigator(@NonNull MRTNoteContract.Navigator noteNavigator) {
        this.noteNavigator = noteNavigator;
    }

    @Override
    public void goToChapterOverview() {
        showChapter(null);
    }

    @Override
    public void goToChapter(@NonNull MRTArticleGroup parentGroup) {
        // In the single-article activity, a chapter is opened by starting MRTMainActivity with the
        // group's class and backend id; otherwise the chapter grid in the content frame is
        // replaced.
        if (showsSingleArticle) {
            activity.startActivity(MRTMainActivity.createIntent(activity, MRTArticleGroup.class, parentGroup.getBeId()));
        } else {
            showChapter(parentGroup);
        }
    }

    @Override
    public void goToMriEssentials() {
        // Shows the same top-level chapter grid as goToChapterOverview.
        showChapter(null);
    }

    /**
     * @param articleGroup the group whose children are shown, null for the top chapters.
     */
    private void showChapter(@Nullable MRTArticleGroup articleGroup) {
        MRTChapterFragment fragment = MRTChapterFragment.newInstance();
        // The presenter is attached before the fragment is committed, so it is in place before the
        // fragment's view is created.
        attachChapterPresenter(fragment, articleGroup);
        showFragment(fragment);
    }

    private void attachChapterPresenter(@NonNull MRTChapterFragment fragment, @Nullable MRTArticleGroup articleGroup) {
        // Shared by new and restored chapter screens, so both paths leave chapterNavigator
        // pointing at the chapter now shown.
        MRTChapterNavigator navigator = new MRTChapterNavigator(this);
        setChapterNavigator(navigator);
        fragment.setPresenter(new MRTChapterPresenter(mainPresenter, navigator, realm, articleGroup));
    }

    private void showFragment(@NonNull Fragment fragment) {
        // A screen of its own (a tab or a chapter) drops the pages that the about section stacked.
        activity.getSupportFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // The pop is queued ahead of this commit, so the replace is applied after the stacked
        // pages are gone and the back stack ends empty.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentFrame, fragment)
                .commit();
    }

    @Override
    public void goToDisplayableMenuItem(@NonNull MRTDisplayableMenuItem displayableMenuItem) {
        // Order matters. An article always opens as an article. The id check runs before the group
        // check, so the group with that id opens the anatomy screen rather than its chapter. Any
        // other item type opens nothing.
        if (displayableMenuItem instanceof MRTArticle) {
            goToArticle((MRTArticle) displayableMenuItem);
        } else if (ANATOMY_ARTICLE_GROUP_ID.equals(displayableMenuItem.getBeId())) {
            goToAnatomy(displayableMenuItem);
        } else if (displayableMenuItem instanceof MRTArticleGroup) {
            goToChapter((MRTArticleGroup) displayableMenuItem);
        }
    }

    @Override
    public void goToArticle(@NonNull MRTArticle article) {
        MRTArticleFragment fragment = MRTArticleFragment.newInstance();
        // A new navigator per article replaces the stored one, so back presses and pro toggles go
        // to the article now shown.
        MRTArticleNavigator navigator = new MRTArticleNavigator(this);
        setArticleNavigator(navigator);
        // The presenter's pro flag grants the article's examples: the app is pro or the article free.
        fragment.setPresenter(new MRTArticlePresenter(mainPresenter, navigator, realm, article,
                FMDeviceHelper.isTablet(activity), article.isProVersion(), false));
        showFragment(fragment);
    }

    @Override
    public void goToArticleTest(@NonNull MRTArticle article) {
        // Opens the article exactly as goToArticle does.
        goToArticle(article);
    }

    @Override
    public boolean onBackPressed() {
        // The fragment in the content frame decides which navigator gets the back press. Any other
        // screen, such as the annotation, about or pro version screens, returns false.
        Fragment fragment = activity.getSupportFragmentManager().findFragmentById(R.id.contentFrame);
        if (fragment instanceof MRTChapterFragment) {
            return chapterNavigator.onBackPressed();
        }
        if (fragment instanceof MRTArticleFragment) {
            return articleNavigator.onBackPressed();
        }
        if (fragment instanceof MRTNoteFragment) {
            return noteNavigator.onBackPressed();
        }
        return false;
    }

    @Override
    public void goToSearch() {
        // Search runs in its own activity, so the content frame is left as it is.
        activity.startActivity(MRTSearchActivity.createIntent(activity));
    }

    @Override
    public void goToNotes() {
        // The list is shown first, and then the main presenter is told that the notes screen is
        // active; goToBookmarks does the same with the bookmark type.
        showAnnotations(MRTAnnotationType.MRT_ANNOTATION_TYPE_NOTE);
        mainPresenter.navigatedToNotes();
    }

    @Override
    public void goToBookmarks() {
        showAnnotations(MRTAnnotationType.MRT_ANNOTATION_TYPE_BOOKMARK);
        mainPresenter.navigatedToBookmarks();
    }

    private void showAnnotations(@MRTAnnotationType int annotationType) {
        MRTAnnotationFragment fragment = MRTAnnotationFragment.newInstance();
        Bundle arguments = new Bundle();
        // Stored in the arguments so that setPresenter can rebuild a presenter of the same list
        // type after recreation.
        arguments.putInt(ARG_ANNOTATION_TYPE, annotationType);
        fragment.setArguments(arguments);
        fragment.setPresenter(createAnnotationPresenter(annotationType));
        showFragment(fragment);
    }

    private MRTAnnotationPresenter createAnnotationPresenter(@MRTAnnotationType int annotationType) {
        return new MRTAnnotationPresenter(new MRTAnnotationNavigator(this), annotationType, realm);
    }

    /**
     * Back from the note returns to its article.
     */
    @Override
    public void goToNoteForArticle(@NonNull MRTArticle article) {
        MRTNoteFragment fragment = MRTNoteFragment.newInstance();
        // A new note screen gets its article here; a restored one gets null instead.
        fragment.setPresenter(createNotePresenter(article));
        showFragment(fragment);
    }

    private MRTNotePresenter createNotePresenter(@Nullable MRTArticle article) {
        MRTNoteNavigator navigator = new MRTNoteNavigator(this);
        // Replaces the stored note navigator so that onBackPressed reaches the note now shown.
        setNoteNavigator(navigator);
        return new MRTNotePresenter(navigator, realm, article);
    }

    @Override
    public void goToAnatomy(@NonNull MRTDisplayableMenuItem displayableMenuItem) {
        // The anatomy screen starts at the top regions of the anatomy group.
        activity.startActivity(MRTAnatomyActivity.createIntent(activity));
    }

    @Override
    public void goToLiterature(@NonNull List<MRTSource> sources) {
        // Shown as a dialog over the current screen and tagged with its class name, so the content
        // frame and back stack stay untouched.
        MRTLiteratureFragment.newInstance(activity, sources)
                .show(activity.getSupportFragmentManager(), MRTLiteratureFragment.class.getName());
    }

    /**
     * @param showMoreEnabled true when a reference opens the group: its images show without
     *                        swiping on to other groups.
     */
    @Override
    public void goToExampleGroup(@NonNull MRTExampleGroup expandedExampleGroup, boolean showMoreEnabled) {
        // A separate activity opens above the current screen, which stays as it is beneath it.
        activity.startActivity(MRTExampleImageDetailActivity.createIntent(activity, expandedExampleGroup, showMoreEnabled));
    }

    @Override
    public void goToImage(@NonNull MRTArticleParagraphImage image) {
        activity.startActivity(MRTExampleImageDetailActivity.createIntent(activity, image));
    }

    /**
     * Opens what a link in a text names: "art://key", "cat://key", "ex://key" or "lit://key1/key2"
     * (the type, then the reference key without the type's prefix). Arrow links open nothing.
     */
    @Override
    public void referenceClicked(@NonNull String reference) {
        String type = Uri.parse(reference).getScheme();
        // A link without a scheme, such as a relative one, names no reference.
        if (type == null) {
            return;
        }
        String keys = reference.substring(type.length() + "://".length());
        MRTManagerLayer managerLayer = MRTManagerLayer.getInstance();

        // A source link may name several sources separated by slashes. Each key is looked up on
        // its own, and keys with no match are skipped, so the literature dialog may open with
        // fewer sources than named, or none.
        if (MRTReferenceableObject.ReferenceType.SOURCE.equals(type)) {
            List<MRTSource> sources = new ArrayList<>();
            for (String key : keys.split("/")) {
                MRTReferenceableObject source = managerLayer.getReferenceableObjectForReferenceKey(realm, type, key);
                if (source != null) {
                    sources.add((MRTSource) source);
                }
            }
            goToLiterature(sources);
            return;
        }

        // Every other type names one object by the whole remainder; no match, or an object of
        // another class, opens nothing.
        MRTReferenceableObject referenced = managerLayer.getReferenceableObjectForReferenceKey(realm, type, keys);
        if (referenced instanceof MRTArticle) {
            goToArticle((MRTArticle) referenced);
        } else if (referenced instanceof MRTArticleGroup) {
            goToChapter((MRTArticleGroup) referenced);
        } else if (referenced instanceof MRTExampleGroup) {
            goToExampleGroup((MRTExampleGroup) referenced, true);
        }
    }

    /**
     * Sends the title and the long version's text, with references as plain labels.
     */
    @Override
    public void shareArticle(@NonNull MRTArticle article) {
        StringBuilder text = new StringBuilder(article.getTitle());
        // Paragraphs come in the long article's order, each after a blank line. The regex then
        // drops everything between angle brackets, so "<b>T1</b> weighted" becomes "T1 weighted".
        for (MRTArticleParagraph paragraph : article.getArticleParagraphsSorted(MRTArticleContract.ViewState.LONG_ARTICLE)) {
            text.append("\n\n").append(MRTManagerLayer.getInstance().getFormattedTextRegex(paragraph.getText(), MRTFormattedTextType.MRT_FORMATTED_TEXT_TYPE_HUMAN, article)
                    .replaceAll("<[^>]*>", ""));
        }
        // Opens the system chooser rather than one fixed app; the title also serves as the subject
        // for apps that use one, such as mail.
        activity.startActivity(ShareCompat.IntentBuilder.from(activity)
                .setType("text/plain")
                .setSubject(article.getTitle())
                .setText(text.toString())
                .setChooserTitle(R.string.article_share)
                .createChooserIntent());
    }

    @Override
    public void goToAbout() {
        MRTAboutFragment fragment = MRTAboutFragment.newInstance();
        fragment.setPresenter(createAboutPresenter());
        showFragment(fragment);
        // The main presenter is told only after the about screen has been committed; the pro
        // version tab follows the same order.
        mainPresenter.navigatedToAbout();
    }

    private MRTAboutContract.Presenter createAboutPresenter() {
        return new MRTAboutPresenter(new MRTAboutNavigator(this));
    }

    /**
     * The about section's inner pages go on the back stack, which the activity pops on back.
     */
    private void showFragmentOnBackStack(@NonNull Fragment fragment) {
        // Unlike showFragment, nothing is popped here, so each inner page stacks on the previous
        // one and back returns to it.
        activity.getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.contentFrame, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void goToDevelopedBy() {
        showFragmentOnBackStack(MRTDevelopedByFragment.newInstance());
    }

    @Override
    public void goToThirdPartyComponents() {
        MRTThirdPartyComponentsFragment fragment = MRTThirdPartyComponentsFragment.newInstance();
        // Only this inner page gets a presenter; the developed-by and component pages are created
        // without one.
        fragment.setPresenter(createAboutPresenter());
        showFragmentOnBackStack(fragment);
    }

    @Override
    public void goToUsedComponent(@NonNull String componentIdentifier) {
        showFragmentOnBackStack(MRTUsedComponentFragment.newInstance(componentIdentifier));
    }

    @Override
    public void goToProVersion() {
        MRTProVersionFragment fragment = MRTProVersionFragment.newInstance();
        fragment.setPresenter(new MRTProVersionPresenter(new MRTProVersionNavigator(this)));
        showFragment(fragment);
        mainPresenter.navigatedToProVersion();
    }

    @Override
    public void goToBuyProVersion() {
        // purchaseProVersion answers at once with a boolean. On true, the purchase is saved before
        // the tab bar and any open article are updated; on false, only a toast is shown.
        if (BillingService.purchaseProVersion()) {
            MRTManagerLayer.getInstance().saveIsPurchasedProVersion(true);
            toggleProVersion(true);
        } else {
            FMToast.showText(true, activity, R.string.pro_version_tab_buy_not_purchased, Toast.LENGTH_LONG);
        }
    }

    @Override
    public void goToEnterPromoCode() {
        // Both choices end in onPromoCodeEntered: a typed code calls it directly from the input
        // dialog, while a scanned code returns through the activity's result for
        // REQUEST_CODE_SCAN_PROMO_CODE.
        MRTManualOrScanDialogFragment dialog = MRTManualOrScanDialogFragment.newInstance();
        dialog.setManualOrScanHandler(new MRTManualOrScanDialogFragment.ManualOrScanHandler() {
            @Override
            public void selectedInputCode() {
                MRTPromoCodeInputDialogFragment inputDialog = MRTPromoCodeInputDialogFragment.newInstance();
                inputDialog.setPromoCodeInputHandler(new MRTPromoCodeInputDialogFragment.PromoCodeInputHandler() {
                    @Override
                    public void onPromoCodeInput(@NonNull String code) {
                        onPromoCodeEntered(code);
                    }
                });
                inputDialog.show(activity.getSupportFragmentManager(), null);
            }

            @Override
            public void selectedScanCode() {
                // The scan runs in its own activity, and its result arrives in the activity's
                // onActivityResult, not in this navigator.
                activity.startActivityForResult(MRTBarcodeActivity.getIntent(activity), REQUEST_CODE_SCAN_PROMO_CODE);
            }
        });
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    @Override
    public void goToInstitutionLogin() {
        MRTInstitutionLoginDialogFragment dialog = MRTInstitutionLoginDialogFragment.newInstance();
        dialog.setLoginHandler(new MRTInstitutionLoginDialogFragment.InstitutionLoginHandler() {
            @Override
            public void onLogin(@NonNull String code) {
                // The entered code goes to the login request. A refused or unreadable answer shows
                // a toast and changes no stored state.
                runApiLoader(LOADER_INSTITUTION_LOGIN, new MRTApiInstitutionLogin(activity, code), new ApiResultHandler() {
                    @Override
                    public void onResult(@NonNull FMApiResult result) {
                        JSONObject answer = result.responseJsonObject;
                        // A successful status without a JSON body counts as refused.
                        if (!result.isSuccessful() || answer == null) {
                            showRefusal(result, R.string.pro_version_tab__institution_login_dialog__error_refused);
                            return;
                        }
                        MRTManagerLayer managerLayer = MRTManagerLayer.getInstance();
                        managerLayer.saveIsInstituteProVersion(true);
                        // optString with a null fallback saves null, not an empty string, when the
                        // answer lacks the key.
                        managerLayer.saveInstitutionName(answer.optString(INSTITUTION_NAME_KEY, null));
                        managerLayer.saveInstitutionLicenseKey(answer.optString(INSTITUTION_LICENSE_KEY_KEY, null));
                        // The pro version is turned on only after the institution flag, name and
                        // key have been saved.
                        toggleProVersion(true);
                    }
                });
            }
        });
        dialog.show(activity.getSupportFragmentManager(), null);
    }

    /**
     * Validates the code, then redeems it. An empty or missing code is refused before any request.
     */
    @Override
    public void onPromoCodeEntered(@Nullable final String promoCode) {
        // TextUtils.isEmpty covers both null and "", so neither reaches the server.
        if (TextUtils.isEmpty(promoCode)) {
            FMToast.showText(true, activity, R.string.pro_version_tab_promo_code_error_empty, Toast.LENGTH_LONG);
            return;
        }
        runApiLoader(LOADER_VALIDATE_PROMO_CODE, new MRTApiValidatePromoCode(activity, promoCode), new ApiResultHandler() {
            @Override
            public void onResult(@NonNull FMApiResult result) {
                // The answer tells whether the code has been redeemed already; only an unused code
                // is redeemed.
                if (!result.isSuccessful() || result.responseJsonObject == null
                        || result.responseJsonObject.optBoolean(MRTApiValidatePromoCode.VALIDATE_PROMO_CODE_KEY, true)) {
                    // Reached for a failed request, for a missing body, or for a flag that is true
                    // or absent. optBoolean falls back to true, so an answer {} is refused, while
                    // a false flag goes on to the redeem step.
                    showRefusal(result, R.string.pro_version_tab_promo_code_error_invalid);
                    return;
                }
                // The redeem request starts only from the validation callback, so the two requests
                // run strictly one after the other with the same code.
                runApiLoader(LOADER_REDEEM_PROMO_CODE, new MRTApiRedeemPromoCode(activity, promoCode), new ApiResultHandler() {
                    @Override
                    public void onResult(@NonNull FMApiResult result) {
                        // Only the status is checked here; the redeem answer's body is not read.
                        if (!result.isSuccessful()) {
                            showRefusal(result, R.string.pro_version_tab_promo_code_error_invalid);
                            return;
                        }
                        // The server has used the code up, so the purchase is kept even if the
                        // dialog is dismissed.
                        MRTManagerLayer.getInstance().saveIsPurchasedProVersion(true);
                        MRTPromoCodeSuccessDialogFragment dialog = MRTPromoCodeSuccessDialogFragment.newInstance();
                        dialog.setPromoCodeSuccessHandler(new MRTPromoCodeSuccessDialogFragment.PromoCodeSuccessHandler() {
                            @Override
                            public void onPromoCodeSuccessAccepted(@NonNull String code) {
                                // The code handed back is not needed. The pro version turns on
                                // only when the user accepts the dialog, even though the purchase
                                // was already saved.
                                toggleProVersion(true);
                            }
                        }, promoCode);
                        dialog.show(activity.getSupportFragmentManager(), null);
                    }
                });
            }
        });
    }

    /**
     * Tells the server's refusal apart from a request that got no answer.
     */
    private void showRefusal(@NonNull FMApiResult result, @StringRes int refusal) {
        // Example: a request that failed locally shows the connection message whatever refusal was
        // passed in, while any other failing status shows the given refusal.
        FMToast.showText(true, activity, result.statusCode == FMApiResult.FAILED_LOCALLY
                ? R.string.pro_version_tab_error_connection : refusal, Toast.LENGTH_LONG);
    }

    /**
     * Runs an API loader in the activity's LoaderManager and hands its result on.
     */
    private void runApiLoader(int loaderId, @NonNull final Loader<FMApiResult> loader, @NonNull final ApiResultHandler handler) {
        // Forced at the end: the API loaders' onStartLoading waits for a content change.
        LoaderManager.getInstance(activity).restartLoader(loaderId, null, new LoaderManager.LoaderCallbacks<FMApiResult>() {
            @NonNull
            @Override
            public Loader<FMApiResult> onCreateLoader(int id, @Nullable Bundle args) {
                // Hands back the loader the caller prepared instead of building one, so the
                // request object passed to runApiLoader is the one that runs.
                return loader;
            }

            @Override
            public void onLoadFinished(@NonNull Loader<FMApiResult> finishedLoader, FMApiResult result) {
                // LoaderManager delivers this on the main thread, so the handler can show dialogs
                // and toasts or start the next loader from here.
                handler.onResult(result);
            }

            // Nothing to clear, because the handlers keep no reference to the result.
            @Override
            public void onLoaderReset(@NonNull Loader<FMApiResult> resetLoader) {
            }
        }).forceLoad();
    }

    /**
     * One callback per request, so each call site keeps its result handling inline next to the
     * request it made.
     */
    private interface ApiResultHandler {
        void onResult(@NonNull FMApiResult result);
    }

    /**
     * Updates the tab bar (the pro tab goes when enabled) and an open article.
     */
    @Override
    public void toggleProVersion(boolean enabled) {
        // The main presenter is always told. The article navigator exists only once an article has
        // been opened in this navigator's lifetime.
        mainPresenter.toggledProVersion(enabled);
        if (articleNavigator != null) {
            articleNavigator.toggleProVersion(enabled);
        }
    }
}
