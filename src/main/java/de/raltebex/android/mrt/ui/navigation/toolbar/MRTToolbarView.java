/*
 * Toolbar that hosts an optional overview button, which ButterKnife binds after inflation. Clicks
 * on the button go to the presenter, and the presenter toggles its visibility through
 * showOverviewButton. The button may be absent from the layout, so every access checks for null.
 */
package de.raltebex.android.mrt.ui.navigation.toolbar;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.raltebex.android.mrt.R;

/**
 * Custom toolbar view that can display an "Overview" button if needed.
 */

public class MRTToolbarView extends Toolbar implements MRTToolbarContract.View {

  @Nullable
  @BindView(R.id.overview_button)
  LinearLayout overviewButton;

  /**
   * Null until setPresenter is called, and clicks before that are dropped.
   */
  private MRTToolbarContract.Presenter presenter;

  public MRTToolbarView(Context context) {
    super(context);
  }

  public MRTToolbarView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
  }

  public MRTToolbarView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    // Binds overviewButton from the inflated children; because the field is @Nullable, it stays
    // null when the layout has no overview_button.
    ButterKnife.bind(this);

    if (overviewButton != null) {
      overviewButton.setOnClickListener(new OnClickListener() {
        @Override
        public void onClick(android.view.View v) {
          if (presenter != null) {
            presenter.clickOverview();
          }
        }
      });
    }
  }

  @Override
  public void setPresenter(@NonNull MRTToolbarContract.Presenter presenter) {
    this.presenter = presenter;
    presenter.attachView(this);
  }

  @Override
  public void showOverviewButton(boolean visible) {
    if (overviewButton != null) {
      // Uses GONE rather than INVISIBLE so the hidden button takes up no space in the toolbar.
      overviewButton.setVisibility(visible ? VISIBLE : GONE);
    }
  }
}
