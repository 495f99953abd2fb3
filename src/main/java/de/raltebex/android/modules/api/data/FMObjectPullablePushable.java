/*
 * Adds push support to pullable objects: POST and PUT URLs, a dirty flag marking local changes,
 * and serialization into JSON.
 */
package de.raltebex.android.modules.api.data;

import android.support.annotation.NonNull;

import org.json.JSONObject;

public interface FMObjectPullablePushable extends FMObjectPullable {
    String DIRTY = "dirty";

    String urlPost();

    String urlPut();

    boolean isDirty();

    void setDirty(boolean dirty);

    void serialize(@NonNull JSONObject jsonObject);
}
