/*
 * Lets the user edit one article's note in a fragment whose whole view is an EditText. The
 * fragment only reacts to its lifecycle and hands the work to the presenter: onViewCreated
 * restores state and attaches, onPause passes on the text, onSaveInstanceState saves state and
 * onDestroyView detaches. setPresenter must come before onViewCreated; without a presenter every
 * one of these steps is skipped. The presenter fills the field through showNote.
 */
package de.raltebex.android.mrt.ui.note;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import de.raltebex.android.mrt.R;

/**
 * Edits the note of one article in a text field. The text is stored when the user leaves the
 * screen (back to the article, another tab, or the app).
 */
public class MRTNoteFragment extends Fragment implements MRTNoteContract.View {

    /**
     * Set in onCreateView; showNote must not run before that.
     */
    private EditText noteText;

    private MRTNoteContract.Presenter presenter;

    @NonNull
    public static MRTNoteFragment newInstance() {
        return new MRTNoteFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout's root must itself be an EditText, or this cast throws.
        noteText = (EditText) inflater.inflate(R.layout.fragment_note, container, false);
        return noteText;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // On a first creation savedInstanceState is null. Restoring comes before attachView, so
        // the presenter knows its article when the view attaches.
        if (presenter != null) {
            // A recreated screen's presenter finds its article in the saved state.
            presenter.restoreState(savedInstanceState);
            presenter.attachView(this);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (presenter != null) {
            // onPause runs each time the screen leaves the foreground, so the current text is
            // handed over every time, not only once at the end.
            presenter.writingNoteStopped(noteText.getText().toString());
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (presenter != null) {
            presenter.saveState(outState);
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (presenter != null) {
            // Pairs with attachView in onViewCreated; a view built again for the same fragment
            // attaches anew.
            presenter.detachView();
        }
    }

    @Override
    public void setPresenter(@NonNull MRTNoteContract.Presenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void showNote(String text) {
        // A null text leaves the field empty, as TextView.setText does with null.
        noteText.setText(text);
    }
}
