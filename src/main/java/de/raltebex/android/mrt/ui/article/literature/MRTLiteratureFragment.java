/*
 * Turns a list of source records into formatted strings when the fragment is created and keeps
 * them in its arguments bundle. When the dialog is built, those strings are joined into one
 * message and shown in an AlertDialog with an OK button. Formatting happens up front with the
 * caller's context, so recreating the dialog only needs the stored string list.
 */
package de.raltebex.android.mrt.ui.article.literature;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.data.models.MRTSource;

import java.util.ArrayList;
import java.util.List;

public class MRTLiteratureFragment extends DialogFragment {

    private static final String SOURCES = "SOURCES";

    public static MRTLiteratureFragment newInstance(@NonNull Context context,
                                                    @NonNull List<MRTSource> sources) {
        MRTLiteratureFragment fragment = new MRTLiteratureFragment();

        // The capacity is 1 because the bundle holds only the SOURCES list.
        Bundle args = new Bundle(1);
        args.putStringArrayList(SOURCES, createSourceStrings(context, sources));
        fragment.setArguments(args);

        return fragment;
    }

    private static ArrayList<String> createSourceStrings(@NonNull Context context,
                                                         @NonNull List<MRTSource> sources) {
        ArrayList<String> sourceStrings = new ArrayList<>(sources.size());

        for (MRTSource source : sources) {
            // Each source becomes one string from the literature_body resource, with six format
            // arguments in this order: authors, title, journal, year, volume, pages.
            sourceStrings.add(context.getString(R.string.literature_body,
                                                source.getAuthors(),
                                                source.getTitle(),
                                                source.getJournal(),
                                                source.getYear(),
                                                source.getVolume(),
                                                source.getPages()));
        }

        return sourceStrings;
    }

    @Override
    @NonNull
    public Dialog onCreateDialog(Bundle savedInstanceState) {

        // This requires the fragment to have been built through newInstance, which is the only
        // place the SOURCES list is stored.
        ArrayList<String> sources = getArguments().getStringArrayList(SOURCES);
        StringBuilder sourcesStringBuilder = new StringBuilder();

        for (String sourceString : sources) {
            // The separator goes only between entries, so three sources A, B and C give
            // "A\n\nB\n\nC" with no leading or trailing blank lines, and an empty list gives an
            // empty message.
            if (sourcesStringBuilder.length() > 0) {
                sourcesStringBuilder.append("\n\n");
            }
            sourcesStringBuilder.append(sourceString);
        }

        return new AlertDialog.Builder(getActivity())
                .setMessage(sourcesStringBuilder.toString())
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                })
                .create();
    }

}
