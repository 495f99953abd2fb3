package de.raltebex.android.mrt.ui.about;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import java.util.Arrays;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.MRTBaseActivity;

/**
 * The licence notice of one component of the third-party list: its name, copyright line and the
 * licence's short notice, found by the component's place in R.array.third_party_components.
 */
public class MRTUsedComponentFragment extends MRTAbstractAboutFragment {

    private static final String ARG_COMPONENT = "ARG_COMPONENT";

    public static MRTUsedComponentFragment newInstance(@NonNull String component) {
        final MRTUsedComponentFragment fragment = new MRTUsedComponentFragment();
        final Bundle arguments = new Bundle();
        // Kept in the arguments, so the name survives the fragment being recreated.
        arguments.putString(ARG_COMPONENT, component);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        ((MRTBaseActivity) getActivity()).setHomeAsUpEnabled(true);

        final String component = getArguments().getString(ARG_COMPONENT);
        final int index = Arrays.asList(getResources().getStringArray(R.array.third_party_components)).indexOf(component);

        final TextView notice = new TextView(getActivity());
        // 16dp converted to pixels: at density 2.0 this is 32 px, with any fraction cut off by the
        // cast.
        final int padding = (int) (16 * getResources().getDisplayMetrics().density);
        notice.setPadding(padding, padding, padding, padding);
        notice.setText(component + "\n"
                + getResources().getStringArray(R.array.third_party_component_copyrights)[index] + "\n\n"
                + getResources().getStringArray(R.array.third_party_component_licences)[index]);

        final ScrollView scrollView = new ScrollView(getActivity());
        scrollView.addView(notice);
        return scrollView;
    }
}
