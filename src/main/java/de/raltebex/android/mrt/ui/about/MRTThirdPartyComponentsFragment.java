package de.raltebex.android.mrt.ui.about;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.MRTBaseActivity;

/**
 * The libraries that the app uses, one a row; a tap hands the component to the presenter.
 */
public class MRTThirdPartyComponentsFragment extends MRTAbstractAboutFragment {

    public static MRTThirdPartyComponentsFragment newInstance() {
        return new MRTThirdPartyComponentsFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Opened from the about page, so up navigation is enabled as on the developed-by page.
        ((MRTBaseActivity) getActivity()).setHomeAsUpEnabled(true);

        final ListView list = new ListView(getActivity());
        list.setAdapter(new ArrayAdapter<>(getActivity(), android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.third_party_components)));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
                presenter.usedComponentClicked((String) parent.getItemAtPosition(position));
            }
        });
        return list;
    }
}
