package de.raltebex.android.mrt.ui.navigation.navigationbar.tabbar;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.ColorRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.analyzer.MRTAppAnalyzer;
import de.raltebex.android.mrt.ui.navigation.navigationbar.FMIconTintHelper;
import de.raltebex.android.mrt.ui.navigation.navigationbar.MRTNavigationBarContract;

import timber.log.Timber;

/**
 * Tab bar that presents the following screens: - MRI and Body Essentials - Bookmarks - Notes -
 * About - Pro Version (only if pro version not unlocked)
 */
public class MRTTabBarView extends TabLayout implements MRTNavigationBarContract.View {

  /**
   * Identifies the pro version tab, which is added and removed at runtime and found again only by
   * this tag.
   */
  private static final String TAG_PRO_VERSION_TAB = "TAG_PRO_VERSION_TAB";

  @Nullable
  MRTNavigationBarContract.Presenter presenter;

  // set while a tab is selected programmatically, so that the presenter does not receive a click
  private boolean onlyHighlight = false;

  public MRTTabBarView(Context context) {
    this(context, null);
  }

  public MRTTabBarView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public MRTTabBarView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  public void addTab(@NonNull Tab tab, int position, boolean setSelected) {
    // Tabs added through the standard overload get the default icon tint selector.
    addTab(tab, position, setSelected, R.color.selector_tab_bar_icon);
  }

  /**
   * Add a tab at a specific position, but also provide a color resource to override the default tint
   * resource
   */
  public void addTab(@NonNull Tab tab, int position, boolean setSelected,
      @ColorRes int colorTint) {
    // Tabs without an icon are added untinted.
    if (tab.getIcon() != null) {
      tab.setIcon(FMIconTintHelper.applyColorStateListTint(getContext(), tab.getIcon(), colorTint));
    }
    super.addTab(tab, position, setSelected);
  }

  @Override
  public void setPresenter(@NonNull final MRTNavigationBarContract.Presenter presenter) {
    this.presenter = presenter;
    presenter.attachView(this);

    // attach a click listener to the tab bar
    addOnTabSelectedListener(new OnTabSelectedListener() {
      @Override
      public void onTabSelected(Tab tab) {
        // if the tab bar has been highlighted through a navigation action,
        // reset highlight only and do not notify the presenter
        if (onlyHighlight) {
          // The flag covers exactly one selection event and is cleared by it.
          onlyHighlight = false;
          return;
        }

        // The tap is logged before the switch, so even unmapped positions are tracked.
        MRTAppAnalyzer
            .tappedMenuTabTitle(getHumanreadableStringForTabIndex(tab.getPosition()));
        // Positions are fixed: 0 MRI, 1 bookmarks, 2 notes, 3 about, 4 pro version. They must
        // match the highlight methods and getHumanreadableStringForTabIndex. Other positions do
        // nothing.
        switch (tab.getPosition()) {
          case 0:
            presenter.clickMriEssentials();
            break;
          case 1:
            presenter.clickBookmarks();
            break;
          case 2:
            presenter.clickNotes();
            break;
          case 3:
            presenter.clickAbout();
            break;
          case 4:
            presenter.clickProVersion();
            break;
          default:
            break;
        }
      }

      @Override
      public void onTabUnselected(Tab tab) {
      }

      // Tapping the already selected tab triggers no navigation.
      @Override
      public void onTabReselected(Tab tab) {
      }
    });
  }

  @Override
  public void hide() {
    // GONE rather than INVISIBLE, so the layout reclaims the bar's space.
    setVisibility(GONE);
  }

  @Override
  public void show() {
    setVisibility(VISIBLE);
  }

  @Override
  public void highlightMri() {
    setHighlightedTab(0);
  }

  @Override
  public void highlightBookmarks() {
    setHighlightedTab(1);
  }

  @Override
  public void highlightNotes() {
    setHighlightedTab(2);
  }

  @Override
  public void highlightAbout() {
    setHighlightedTab(3);
  }

  @Override
  public void highlightProVersion() {
    setHighlightedTab(4);
  }

  @Override
  public void showProVersionTab(boolean visible) {
    int tabCount = getTabCount();
    Tab proVersionTab = null;

    // Loop to search for the proVersionTab
    for (int i = 0; i < tabCount; i++) {
      Tab currentTab = getTabAt(i);
      if (TAG_PRO_VERSION_TAB.equals(currentTab.getTag())) {
        proVersionTab = currentTab;
      }
    }

    // Calling again with the same flag leaves the tabs unchanged, so at most one pro tab exists.
    if (proVersionTab == null) {
      // when the proVersionTab is null, it means it is not yet attached to the TabView
      // Only attach it, when we want to show it
      if (visible) {
        addProVersionTab();
      }
    } else {
      // when the proVersionTab is available we only need to remove it, if it should not be shown
      if (!visible) {
        removeTab(proVersionTab);
      }
    }
  }

  /**
   * Adds the pro version tab at the end of the TabLayout
   */
  private void addProVersionTab() {
    Tab proVersionTab = newTab();
    proVersionTab.setTag(TAG_PRO_VERSION_TAB);
    proVersionTab.setText(getContext().getString(R.string.menu_pro_version));
    proVersionTab
        .setIcon(ContextCompat.getDrawable(getContext(), R.drawable.mrt_ic_pro_version_tab));

    // inflate the view
    proVersionTab.setCustomView(R.layout.view_tab_item);
    proVersionTab.getCustomView()
        .setBackground(getResources().getDrawable(R.drawable.selector_tab_bar_item_pro));

    // Appended last, so it lands at index 4 only when the four regular tabs already exist. It is
    // selected only if it is the first tab in the bar.
    addTab(proVersionTab, getTabCount(), getTabCount() < 1,
        R.color.selector_tab_bar_icon_pro);
  }

  /**
   * Selects the tab with a specific position, without notifying the presenter
   */
  private void setHighlightedTab(int tabPosition) {
    // nothing to do if the tab is already selected
    if (tabPosition == getSelectedTabPosition()) {
      // This early return matters. select() on the current tab fires onTabReselected instead of
      // onTabSelected, which would leave onlyHighlight set and swallow the user's next tap.
      return;
    }

    Tab tab = getTabAt(tabPosition);
    if (tab != null) {
      // notify the OnTabSelectionListener that it only should highlight the tab and not send
      // anything to the presenter
      onlyHighlight = true;
      tab.select();
    } else {
      // A missing index, such as 4 after the pro tab is removed, is only logged.
      Timber.w(
          "Tried to highlight a tab at an index where not tab could be found. Index to highlight: %d  Total count of tabs: %d",
          tabPosition, getTabCount());
    }
  }

  @Override
  public Parcelable onSaveInstanceState() {
    Parcelable superState = super.onSaveInstanceState();
    SavedState savedState = new SavedState(superState);
    // May be -1 when nothing is selected. Restoring that only logs a warning or does nothing.
    savedState.tabIndex = getSelectedTabPosition();
    savedState.visibility = getVisibility();
    return savedState;
  }

  @Override
  public void onRestoreInstanceState(Parcelable state) {
    if (!(state instanceof SavedState)) {
      super.onRestoreInstanceState(state);
      return;
    }

    SavedState savedState = (SavedState) state;
    // Restores the selection through setHighlightedTab, so restoring state does not trigger
    // navigation.
    super.onRestoreInstanceState(savedState.getSuperState());

    setHighlightedTab(savedState.tabIndex);
    setVisibility(savedState.visibility);
  }

  /**
   * Labels sent to analytics, keyed by the same fixed tab positions.
   */
  private String getHumanreadableStringForTabIndex(int tabIndex) {
    switch (tabIndex) {
      case 0:
        return "compendium";
      case 1:
        return "bookmarks";
      case 2:
        return "notes";
      case 3:
        return "about";
      case 4:
        return "proversion";
      default:
        return "Index does not exist";
    }
  }

  public static class SavedState extends BaseSavedState {

    public static final Creator<SavedState> CREATOR =
        new Creator<SavedState>() {
          @Override
          public SavedState createFromParcel(Parcel in) {
            return new SavedState(in);
          }

          @Override
          public SavedState[] newArray(int size) {
            return new SavedState[size];
          }
        };

    int tabIndex;
    int visibility;

    SavedState(Parcelable superState) {
      super(superState);
    }

    private SavedState(Parcel in) {
      super(in);

      // Must be read in the same order writeToParcel writes them: tabIndex, then visibility.
      this.tabIndex = in.readInt();
      this.visibility = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
      super.writeToParcel(out, flags);
      out.writeInt(this.tabIndex);
      out.writeInt(this.visibility);
    }
  }
}
