/*
 * Shows the contact details screen as six icon-and-text rows and turns a tap on a row into a
 * system intent: dialing a number, drafting an email, opening a web page or searching a map. Each
 * row gets an icon, a title from a string resource and this fragment as its click listener.
 * onClick maps the row id to a helper that builds the intent, and each helper ends in startIntent,
 * which launches only if some installed app can handle the intent.
 */
package de.raltebex.android.mrt.ui.about;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import de.raltebex.android.mrt.R;
import de.raltebex.android.mrt.ui.MRTBaseActivity;
import de.raltebex.android.mrt.ui.widgets.FMIconText;

public class MRTDevelopedByFragment
        extends MRTAbstractAboutFragment
    implements
        MRTAboutContract.View,
        android.view.View.OnClickListener {

    public static MRTDevelopedByFragment newInstance() {
        return new MRTDevelopedByFragment();
    }

    @Nullable
    @Override
    public android.view.View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ((MRTBaseActivity) getActivity()).setHomeAsUpEnabled(true);

        final android.view.View rootView = inflater.inflate(R.layout.fragment_developed_by, container, false);

        // The casts assume the layout declares these ids as FMIconText. Each row shows the same
        // string resource that onClick later dials, mails or searches for, so changing a title
        // also changes its action.
        FMIconText phone = (FMIconText) rootView.findViewById(R.id.fragment_imprint__raltebex_phone);
        phone.setIcon(R.drawable.ic_phone);
        phone.setTitle(R.string.fragment_imprint__raltebex_phone);
        phone.setOnClickListener(this);

        FMIconText email = (FMIconText) rootView.findViewById(R.id.fragment_imprint__raltebex_email);
        email.setIcon(R.drawable.ic_email);
        email.setTitle(R.string.fragment_imprint__raltebex_email);
        email.setOnClickListener(this);

        // For the two web rows the title only labels the row; onClick opens fixed URLs rather than
        // the title text.
        FMIconText web = (FMIconText) rootView.findViewById(R.id.fragment_imprint__raltebex_web);
        web.setIcon(R.drawable.ic_public);
        web.setTitle(R.string.fragment_imprint__raltebex_web);
        web.setOnClickListener(this);

        FMIconText address = (FMIconText) rootView.findViewById(R.id.fragment_imprint__raltebex_address);
        address.setIcon(R.drawable.ic_place);
        address.setTitle(R.string.fragment_imprint__raltebex_address);
        address.setOnClickListener(this);

        FMIconText notionEmail = (FMIconText) rootView.findViewById(R.id.fragment_imprint__notion_lab_email);
        notionEmail.setIcon(R.drawable.ic_email);
        notionEmail.setTitle(R.string.fragment_imprint__notion_lab_email);
        notionEmail.setOnClickListener(this);

        FMIconText notionWeb = (FMIconText) rootView.findViewById(R.id.fragment_imprint__notion_lab_web);
        notionWeb.setIcon(R.drawable.ic_public);
        notionWeb.setTitle(R.string.fragment_imprint__notion_lab_web);
        notionWeb.setOnClickListener(this);

        return rootView;
    }

    @Override
    public void onClick(android.view.View v) {
        // An id not listed here does nothing; every listener attached above uses one of these six
        // ids.
        switch (v.getId()) {
            case R.id.fragment_imprint__raltebex_address:
                openAddress(getString(R.string.fragment_imprint__raltebex_address));
                break;
            case R.id.fragment_imprint__raltebex_email:
                openEmail(getString(R.string.fragment_imprint__raltebex_email));
                break;
            case R.id.fragment_imprint__raltebex_phone:
                openPhone(getString(R.string.fragment_imprint__raltebex_phone));
                break;
            case R.id.fragment_imprint__raltebex_web:
                openUrl("https://studio.example/");
                break;
            case R.id.fragment_imprint__notion_lab_email:
                openEmail(getString(R.string.fragment_imprint__notion_lab_email));
                break;
            case R.id.fragment_imprint__notion_lab_web:
                openUrl("http://design-partner.example");
                break;
        }
    }

    private void openPhone(@NonNull final String phone) {
        // ACTION_DIAL with a tel: URI opens the dialer with the number filled in but does not
        // place the call; for example "123" becomes tel:123.
        final String phoneNumber = "tel:" + phone;

        startIntent(new Intent(Intent.ACTION_DIAL, Uri.parse(phoneNumber)));
    }

    private void openEmail(@NonNull final String email) {
        // Uri.fromParts puts the address into the scheme-specific part of a mailto URI, and
        // ACTION_SENDTO limits the handlers to apps for that scheme.
        final Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                "mailto", email, null));

        startIntent(intent);
    }

    private void openUrl(@NonNull final String url) {
        final Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        startIntent(browserIntent);
    }

    private void openAddress(@NonNull final String address) {
        // A geo URI with 0,0 coordinates and a q parameter asks map apps to search for the given
        // address text rather than show a fixed point.
        final Intent mapsIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("geo:0,0?q=" + address));

        startIntent(mapsIntent);
    }

    private void startIntent(final Intent intent) {
        // resolveActivity returns null when no installed app handles the intent. Skipping
        // startActivity in that case avoids ActivityNotFoundException, and the tap simply does
        // nothing.
        if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
            startActivity(intent);
        }
    }

}
