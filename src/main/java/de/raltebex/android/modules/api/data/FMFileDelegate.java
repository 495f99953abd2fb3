/*
 * Contract for a file-backed object that is uploaded to a POST URL: it exposes its creation time,
 * an optional server id and local path, setters for both, and an extension limited to ".jpeg" or
 * ".pdf".
 */
package de.raltebex.android.modules.api.data;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.StringDef;

public interface FMFileDelegate {
    String FILE_EXTENSION_JPEG = ".jpeg";
    String FILE_EXTENSION_PDF = ".pdf";

    long getFileCreateDate();

    @Nullable String fileId();

    @NonNull String fileUrlPost();

    @NonNull @FileExtension String fileExtension();

    @Nullable String filePath();

    void setFileId(@NonNull String fileId);

    void setLocalPath(@Nullable String filePath);

    /**
     * StringDef lets lint flag any other value passed where FileExtension is required; nothing
     * checks it at run time.
     */
    @StringDef({ FILE_EXTENSION_JPEG, FILE_EXTENSION_PDF })
    @interface FileExtension {
    }
}
