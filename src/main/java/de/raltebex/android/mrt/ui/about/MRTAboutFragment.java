/*
 * Shows the about screen: it inflates the about layout, binds its views with ButterKnife, fills in
 * the contact text and routes clicks. The developed-by and third-party rows are forwarded to the
 * presenter, while feedback is handled here by composing an email with app and device details. The
 * scroll offset of the content is saved in the instance state bundle and restored once the view
 * state comes back.
 */
package de.raltebex.android.mrt.ui.about;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.helper.EmailUtils;
import de.raltebex.android.mrt.ui.MRTBaseActivity;

public class MRTAboutFragment extends MRTAbstractAboutFragment {

    /**
     * Bundle key for the vertical scroll offset written in onSaveInstanceState and read back in
     * onViewStateRestored.
     */
    public static final String BUNDLE_KEY_SCROLL_VIEW_SCROLL_Y = "BUNDLE_KEY_SCROLL_VIEW_SCROLL_Y";

    @SuppressWarnings("NullableProblems")
    @BindView(R.id.scrollView)
    @NonNull ScrollView scrollView;
    @SuppressWarnings("NullableProblems")
    @BindView(R.id.contact)
    @NonNull TextView contact;
    @SuppressWarnings("NullableProblems")
    @BindView(R.id.developed_by)
    @NonNull LinearLayout developedByButton;
    @SuppressWarnings("NullableProblems")
    @BindView(R.id.feedback)
    @NonNull LinearLayout feedBackButton;
    @SuppressWarnings("NullableProblems")
    @BindView(R.id.third_party_components)
    @NonNull LinearLayout thirdPartyComponentsButton;

    public static MRTAboutFragment newInstance() {
        return new MRTAboutFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MRTBaseActivity) getActivity()).setHomeAsUpEnabled(false);

        // The host activity must be an MRTBaseActivity, because the cast above calls
        // setHomeAsUpEnabled(false) on it. Binding must follow inflation directly, since the
        // annotated fields stay null until then and the setText below would fail.
        final android.view.View view = inflater.inflate(R.layout.fragment_about, container, false);
        ButterKnife.bind(this, view);

        // The company information string is inserted as the format argument of the contact
        // template.
        contact.setText(getString(R.string.about_contact_information, getString(R.string.about_company_information)));
        
        return view;
    }

    @OnClick({R.id.developed_by, R.id.feedback, R.id.third_party_components})
    public void onClick(@NonNull android.view.View view) {
        final int id = view.getId();

        // Feedback is answered here with an email draft; the other two ids go to the presenter,
        // which decides where to navigate.
        if (id == R.id.feedback) {
            sendFeedback();
        } else if (id == R.id.developed_by) {
            presenter.developedByClicked();
        } else if (id == R.id.third_party_components) {
            presenter.thirdPartyComponentsClicked();
        }
    }

    private void sendFeedback() {
        EmailUtils.writeEmail(getActivity(), buildRecipient(), buildSubject(), buildBody());
    }


    private String buildBody() {
        // The body is the device-information header followed by the diagnostic template, filled in
        // order with the app name, the literal "1.3.4", the literal 44, the Android release and
        // the manufacturer-and-model string.
        return getString(R.string.feedback_device_information) +
                getString(
                        R.string.feedback_diagnostic_information,
                        getString(R.string.app_name),
                        "1.3.4",
                        44,
                        Build.VERSION.RELEASE,
                        buildDeviceInfo()
                );
    }

    private String buildRecipient() {
        return getString(R.string.feedback_recipient);
    }

    private String buildSubject() {
        // Uses the same "1.3.4" literal as the body, so the subject and the body have to be
        // changed together.
        return getString(R.string.feedback_subject, getString(R.string.app_name), "1.3.4");

    }


    private String buildDeviceInfo() {
        // Joins manufacturer and model with one space, so manufacturer M and model X give "M X".
        return String.format("%s %s", Build.MANUFACTURER, Build.MODEL);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        // super runs first so the base state is saved, and the offset is added to the same bundle;
        // for example, 350 is stored when the content is scrolled 350 pixels down.
        outState.putInt(BUNDLE_KEY_SCROLL_VIEW_SCROLL_Y, scrollView.getScrollY());
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // The bundle is null on first creation, so only a recreated fragment scrolls; a missing
        // key falls back to 0, the top.
        if (savedInstanceState != null) {
            scrollView.scrollTo(0, savedInstanceState.getInt(BUNDLE_KEY_SCROLL_VIEW_SCROLL_Y, 0));
        }
    }
}
