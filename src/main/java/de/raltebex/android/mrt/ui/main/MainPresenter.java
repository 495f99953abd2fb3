/*
 * Drives the main screen's action bar title and keeps up to five navigation sub-bars in sync with
 * the current position. Sub-bar presenters are handed in through setters and kept in plain fields.
 * Each navigatedTo method forwards the event to every one of them that is non-null. An event
 * received before a setter runs is not replayed to that presenter later. The activity is held only
 * weakly, so once it has been collected the title methods do nothing. This presenter has no view
 * of its own.
 */
package de.raltebex.android.mrt.ui.main;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;

import de.raltebex.android.mrt.data.models.interfaces.MRTDisplayableMenuItem;
import de.raltebex.android.mrt.ui.navigation.chapterbar.MRTChapterBarContract;
import de.raltebex.android.mrt.ui.navigation.contentbar.MRTContentBarContract;
import de.raltebex.android.mrt.ui.navigation.navigationbar.MRTNavigationBarContract;
import de.raltebex.android.mrt.ui.navigation.toolbar.MRTToolbarContract;

import java.lang.ref.WeakReference;

public class MainPresenter implements MainContract.Presenter {

    /**
     * A weak reference, so the presenter does not keep a destroyed activity alive; get() returns
     * null after collection.
     */
    @NonNull
    private final WeakReference<AppCompatActivity> activityWeakReference;
    /**
     * These five fields stay null until their setters run, which is why every forwarding method
     * checks each one.
     */
    private MRTNavigationBarContract.Presenter navigationBarPresenter;
    private MRTChapterBarContract.Presenter dropDownChapterBarPresenter;
    private MRTChapterBarContract.Presenter multiColumnChapterBarPresenter;
    private MRTToolbarContract.Presenter toolbarPresenter;
    private MRTContentBarContract.Presenter contentBarPresenter;
    /**
     * Starts at 0, so getLastViewState returns 0 until updatedViewState is first called.
     */
    private int viewState = 0;

    public MainPresenter(@NonNull AppCompatActivity activity) {
        activityWeakReference = new WeakReference<>(activity);
    }

    /**
     * This presenter uses no View, so attachView and detachView throw
     * UnsupportedOperationException and must not be called.
     */
    @Override
    public void attachView(@NonNull MainContract.View view) {
        throw new UnsupportedOperationException("Not implemented for this Presenter");
    }

    @Override
    public void detachView() {
        throw new UnsupportedOperationException("Not implemented for this Presenter");
    }

    @Override
    public void setNavigationBarPresenter(@NonNull MRTNavigationBarContract.Presenter navigationBarPresenter) {
        this.navigationBarPresenter = navigationBarPresenter;
    }

    @Override
    public void setDropDownChapterBarPresenter(@Nullable MRTChapterBarContract.Presenter dropDownChapterBarPresenter) {
        this.dropDownChapterBarPresenter = dropDownChapterBarPresenter;
    }

    @Override
    public void setMultiColumnChapterBarPresenter(@Nullable MRTChapterBarContract.Presenter multiColumnChapterBarPresenter) {
        this.multiColumnChapterBarPresenter = multiColumnChapterBarPresenter;
    }

    @Override
    public void setToolbarPresenter(@NonNull MRTToolbarContract.Presenter toolbarPresenter) {
        this.toolbarPresenter = toolbarPresenter;
    }

    @Override
    public void setContentBarPresenter(@NonNull MRTContentBarContract.Presenter contentBarPresenter) {
        this.contentBarPresenter = contentBarPresenter;
    }

    /**
     * Does nothing if the activity is gone or has no support action bar.
     */
    @Override
    public void showTitle(@StringRes int titleResId) {
        AppCompatActivity appCompatActivity = activityWeakReference.get();
        if (appCompatActivity != null) {
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(titleResId);
            }
        }
    }

    @Override
    public void showTitle(@Nullable String title) {
        AppCompatActivity appCompatActivity = activityWeakReference.get();
        if (appCompatActivity != null) {
            ActionBar actionBar = appCompatActivity.getSupportActionBar();
            if (actionBar != null) {
                actionBar.setTitle(title);
            }
        }
    }

    /**
     * The cast picks the String overload, and passing null to it clears the title text.
     */
    @Override
    public void hideTitle() {
        showTitle((String) null);
    }

    /**
     * Every registered bar is reset to its top level.
     */
    @Override
    public void navigatedToTopLevelItems() {
        if (navigationBarPresenter != null) {
            navigationBarPresenter.navigatedToTopLevelChapters();
        }
        if (dropDownChapterBarPresenter != null) {
            dropDownChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (multiColumnChapterBarPresenter != null) {
            multiColumnChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (toolbarPresenter != null) {
            toolbarPresenter.navigatedToTopLevelChapters();
        }
        if (contentBarPresenter != null) {
            contentBarPresenter.navigatedToTopLevelItems();
        }
    }

    /**
     * The item goes to the chapter bars, toolbar and content bar so they can show it; the
     * navigation bar gets only a sub-level notice without the item.
     */
    @Override
    public void navigatedToSubLevelItem(@NonNull MRTDisplayableMenuItem displayableMenuItem) {
        if (navigationBarPresenter != null) {
            navigationBarPresenter.navigatedToSubLevelChapter();
        }
        if (dropDownChapterBarPresenter != null) {
            dropDownChapterBarPresenter.navigatedToDisplayableMenuItem(displayableMenuItem);
        }
        if (multiColumnChapterBarPresenter != null) {
            multiColumnChapterBarPresenter.navigatedToDisplayableMenuItem(displayableMenuItem);
        }
        if (toolbarPresenter != null) {
            toolbarPresenter.navigatedToSubLevelChapter(displayableMenuItem);
        }
        if (contentBarPresenter != null) {
            contentBarPresenter.navigatedToDisplayableMenuItem(displayableMenuItem);
        }
    }

    /**
     * Only the navigation bar learns that bookmarks are shown; the chapter bars, toolbar and
     * content bar are reset to top level, as in navigatedToTopLevelItems.
     */
    @Override
    public void navigatedToBookmarks() {
        if (navigationBarPresenter != null) {
            navigationBarPresenter.navigatedToBookmarks();
        }
        if (dropDownChapterBarPresenter != null) {
            dropDownChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (multiColumnChapterBarPresenter != null) {
            multiColumnChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (toolbarPresenter != null) {
            toolbarPresenter.navigatedToTopLevelChapters();
        }
        if (contentBarPresenter != null) {
            contentBarPresenter.navigatedToTopLevelItems();
        }
    }

    /**
     * Same pattern as bookmarks: the navigation bar gets the notes-specific call, and the other
     * four are reset to top level.
     */
    @Override
    public void navigatedToNotes() {
        if (navigationBarPresenter != null) {
            navigationBarPresenter.navigatedToNotes();
        }
        if (dropDownChapterBarPresenter != null) {
            dropDownChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (multiColumnChapterBarPresenter != null) {
            multiColumnChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (toolbarPresenter != null) {
            toolbarPresenter.navigatedToTopLevelChapters();
        }
        if (contentBarPresenter != null) {
            contentBarPresenter.navigatedToTopLevelItems();
        }
    }

    /**
     * Same pattern as bookmarks, with the about-specific call on the navigation bar.
     */
    @Override
    public void navigatedToAbout() {
        if (navigationBarPresenter != null) {
            navigationBarPresenter.navigatedToAbout();
        }
        if (dropDownChapterBarPresenter != null) {
            dropDownChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (multiColumnChapterBarPresenter != null) {
            multiColumnChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (toolbarPresenter != null) {
            toolbarPresenter.navigatedToTopLevelChapters();
        }
        if (contentBarPresenter != null) {
            contentBarPresenter.navigatedToTopLevelItems();
        }
    }

    /**
     * Same pattern as bookmarks, with the pro-version call on the navigation bar.
     */
    @Override
    public void navigatedToProVersion() {
        if (navigationBarPresenter != null) {
            navigationBarPresenter.navigatedToProVersion();
        }
        if (dropDownChapterBarPresenter != null) {
            dropDownChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (multiColumnChapterBarPresenter != null) {
            multiColumnChapterBarPresenter.navigatedToTopLevelItems();
        }
        if (toolbarPresenter != null) {
            toolbarPresenter.navigatedToTopLevelChapters();
        }
        if (contentBarPresenter != null) {
            contentBarPresenter.navigatedToTopLevelItems();
        }
    }

    /**
     * Only the navigation bar reacts to the pro-version flag; the other bars are not told.
     */
    @Override
    public void toggledProVersion(boolean enabled) {
        if (navigationBarPresenter != null) {
            navigationBarPresenter.unlockedProVersion(enabled);
        }
    }

    /**
     * Stores any int as given, with no checks.
     */
    @Override
    public void updatedViewState(int newState) {
        viewState = newState;
    }

    @Override
    public int getLastViewState() {
        return viewState;
    }
}
