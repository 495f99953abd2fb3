/*
 * Contract for an object pulled from a backend GET URL and kept in Realm: a backend id, a
 * tombstone flag for deleted records, deserialization from JSON into a given Realm, and a string
 * resource naming it for display.
 */
package de.raltebex.android.modules.api.data;

import android.support.annotation.NonNull;
import android.support.annotation.StringRes;

import io.realm.Realm;

import org.json.JSONObject;

public interface FMObjectPullable {
    String TOMBSTONE = "tombstone";
    String BE_ID = "be_id";

    @NonNull String urlGet();
    @NonNull String getBeId();

    boolean isTombstoned();

    void setTombstoned(boolean tombstone);

    void setBeId(String beId);

    boolean deserializeAndUpdate(@NonNull Realm realm, @NonNull JSONObject jsonObject);

    @StringRes int getHumanReadableStringRes();
}
