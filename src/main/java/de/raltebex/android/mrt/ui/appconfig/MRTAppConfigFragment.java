/*
 * Displays build and version details on a screen of labelled text views. newInstance packs the
 * eight values into the fragment arguments under fixed keys. onCreateView binds the views, reads
 * the values back and appends each one to the label text that the layout already holds. Because
 * the values live in the arguments, a fragment recreated by the system shows them again without
 * the presenter; the presenter reference is only stored.
 */
package de.raltebex.android.mrt.ui.appconfig;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.raltebex.android.mrt.R;

public class MRTAppConfigFragment extends Fragment implements MRTAppConfigContract.View {

    /**
     * Argument keys. Each is written in newInstance and read back with the same constant in
     * onCreateView.
     */
    private static final String ARG_BUILDTYPE = "ARG_BUILDTYPE";
    private static final String ARG_BUILDFLAVOR = "ARG_BUILDFLAVOR";
    private static final String ARG_BUILDTIME = "ARG_BUILDTIME";
    private static final String ARG_VERSIONNAME = "ARG_VERSIONNAME";
    private static final String ARG_VERSIONCODE = "ARG_VERSIONCODE";
    private static final String ARG_GITBRANCH = "ARG_GITBRANCH";
    private static final String ARG_GITSHA = "ARG_GITSHA";
    private static final String ARG_GITCOMMITS = "ARG_GITCOMMIT";

    /**
     * Assigned by the view binder after inflation, and not private so the binder can set it.
     */
    @BindView(R.id.appconfig_buildtype)
    public TextView buildTypeView;

    @BindView(R.id.appconfig_buildflavor)
    public TextView buildFlavorView;

    @BindView(R.id.appconfig_buildtime)
    public TextView buildTimeView;

    @BindView(R.id.appconfig_versionname)
    public TextView versionNameView;

    @BindView(R.id.appconfig_versioncode)
    public TextView versionCodeView;

    @BindView(R.id.appconfig_gitbranch)
    public TextView gitBranchView;

    @BindView(R.id.appconfig_gitsha)
    public TextView gitshaView;

    @BindView(R.id.appconfig_gitcommits)
    public TextView gitCommitsView;

    MRTAppConfigPresenter presenter;

    /**
     * The parameter order differs from the order of the put calls, so callers must pass values in
     * the position declared here, for example buildTime second.
     */
    public static MRTAppConfigFragment newInstance(String buildType,
                                                   String buildTime,
                                                   String buildFlavor,
                                                   String versionName,
                                                   String versionCode,
                                                   String gitSha,
                                                   String gitBranch,
                                                   String gitCommits) {
        MRTAppConfigFragment fragment = new MRTAppConfigFragment();
        Bundle b = new Bundle();
        b.putString(ARG_BUILDTYPE, buildType);
        b.putString(ARG_BUILDFLAVOR, buildFlavor);
        b.putString(ARG_BUILDTIME, buildTime);

        b.putString(ARG_VERSIONNAME, versionName);
        b.putString(ARG_VERSIONCODE, versionCode);
        b.putString(ARG_GITBRANCH, gitBranch);
        b.putString(ARG_GITSHA, gitSha);
        b.putString(ARG_GITCOMMITS, gitCommits);
        fragment.setArguments(b);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_appconfig, container, false);
        ButterKnife.bind(this, root);

        // Guarded because a fragment made without newInstance has no arguments; the labels then
        // stay as inflated.
        if (getArguments() != null) {
            // Each line appends a value to its label, so a label "Build type: " plus "debug"
            // becomes "Build type: debug". For a missing key, getString returns null and the
            // concatenation writes the text null.
            buildTypeView.setText(buildTypeView.getText() + getArguments().getString(ARG_BUILDTYPE));
            buildFlavorView.setText(buildFlavorView.getText() + getArguments().getString(ARG_BUILDFLAVOR));
            buildTimeView.setText(buildTimeView.getText() + getArguments().getString(ARG_BUILDTIME));

            versionNameView.setText(versionNameView.getText() + getArguments().getString(ARG_VERSIONNAME));
            versionCodeView.setText(versionCodeView.getText() + getArguments().getString(ARG_VERSIONCODE));
            gitBranchView.setText(gitBranchView.getText() + getArguments().getString(ARG_GITBRANCH));
            gitshaView.setText(gitshaView.getText() + getArguments().getString(ARG_GITSHA));
            gitCommitsView.setText(gitCommitsView.getText() + getArguments().getString(ARG_GITCOMMITS));
        }

        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void setPresenter(@NonNull MRTAppConfigContract.Presenter presenter) {
        // The cast ties this view to the concrete presenter class; any other Presenter
        // implementation throws ClassCastException.
        this.presenter = (MRTAppConfigPresenter)presenter;
    }

}
