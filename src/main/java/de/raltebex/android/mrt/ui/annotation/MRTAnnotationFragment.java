/*
 * Hosts the annotation list screen: it inflates the layout, wires a RecyclerView with dividers to
 * an MRTAnnotationAdapter, and acts as the contract View that the presenter fills. The presenter
 * may arrive before or after the view exists. setPresenter attaches at once when a view is
 * present, and onViewCreated attaches otherwise; attaching makes the presenter call setData.
 * setData needs the adapter, which exists only after onCreateView. Row clicks go straight to the
 * presenter, while the dismiss and restore callbacks are left empty because the adapter handles
 * tombstoning itself.
 */
package de.raltebex.android.mrt.ui.annotation;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import de.raltebex.android.modules.ui.FMRecyclerDividerItemDecoration;
import de.raltebex.android.modules.ui.FMRecyclerViewClickDismissListener;
import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTAnnotation;
import de.raltebex.android.mrt.data.models.types.MRTAnnotationType;
import de.raltebex.android.mrt.manager.MRTDatabaseManager;

import io.realm.RealmResults;

public class MRTAnnotationFragment extends Fragment
        implements MRTAnnotationContract.View, FMRecyclerViewClickDismissListener<MRTAnnotation> {

    @BindView(R.id.annotation_recyclerView)
    RecyclerView recycler;

    /**
     * The view that will be shown in case of empty dataset
     */
    @BindView(R.id.empty_view)
    LinearLayout emptyView;

    @BindView(R.id.empty_image)
    ImageView emptyImageView;

    @BindView(R.id.empty_text)
    TextView emptyTextView;

    /**
     * Created in onCreateView with this fragment as its click and dismiss listener. It is null
     * before that, so setData must not run earlier.
     */
    private MRTAnnotationAdapter adapter;

    /**
     * The presenter instance provided through {@link #setPresenter(MRTAnnotationContract.Presenter)}
     */
    private MRTAnnotationContract.Presenter presenter;

    @NonNull
    public static MRTAnnotationFragment newInstance() {
        return new MRTAnnotationFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_annotation, container, false);
        ButterKnife.bind(this, root);
        recycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        recycler.setItemAnimator(new DefaultItemAnimator());
        recycler.addItemDecoration(new FMRecyclerDividerItemDecoration(
                getActivity(),
                LinearLayoutManager.VERTICAL,
                ContextCompat.getDrawable(getActivity(), R.drawable.item_divider_orange)));

        // The adapter gets the shared Realm from the database manager to write tombstone flags,
        // and the empty view to show when there are no rows.
        adapter = new MRTAnnotationAdapter(recycler, emptyView, this, MRTDatabaseManager.getInstance().getRealm());
        recycler.setAdapter(adapter);
        return root;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Covers the case where setPresenter ran before the view existed.
        if (presenter != null) presenter.attachView(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops the presenter's reference to this view together with the view; a later
        // onViewCreated attaches again.
        if (presenter != null) presenter.detachView();
    }

    @Override
    public void setPresenter(@NonNull MRTAnnotationContract.Presenter presenter) {
        this.presenter = presenter;
        // Attaches only once a view exists, because attaching pushes data into the adapter that
        // onCreateView creates.
        if (getView() != null) {
            presenter.attachView(this);
        }
    }

    @Override
    public void setData(int annotationType, @NonNull RealmResults<MRTAnnotation> annotations) {
        // The type reaches the adapter before the data, since binding rows reads the type and
        // throws while it is unset.
        setupEmptyView(annotationType);
        adapter.setAnnotationType(annotationType);
        adapter.setData(annotations);
    }

    /**
     * Sets up the empty view in case the adapter has no items.
     * @param annotationType The type of annotation to display in background (2 = note, otherwise bookmark)
     */
    private void setupEmptyView(int annotationType) {
        String text;
        int image;

        // Only the note type gets the note text and icon; every other value, including unknown
        // ones, falls back to the bookmark empty state.
        switch (annotationType) {
            case MRTAnnotationType.MRT_ANNOTATION_TYPE_NOTE:
                text = getString(R.string.empty_view_annotation_note);
                image = R.drawable.mrt_ic_note;
                break;
            default:
                text = getString(R.string.empty_view_annotation_bookmark);
                image = R.drawable.mrt_ic_bookmarks;
                break;
        }

        emptyTextView.setText(text);
        emptyImageView.setImageResource(image);
    }

    @Override
    public void onRecyclerViewItemClicked(MRTAnnotation item) {
        // The presenter chooses between bookmark and note navigation from the item's own type.
        presenter.annotationClicked(item);
    }

    @Override
    public void onRecyclerViewItemDismiss(MRTAnnotation item) {
        // Not relevant here.
    }

    @Override
    public void onRecyclerViewItemRestored(MRTAnnotation item) {
        // Not relevant here.
    }
}
