/*
 * Wraps FMFileHelper so that an IOException is logged through Timber instead of thrown. The string
 * loaders return "" on failure, and the write, copy, zip and unzip methods return true on success
 * or false on failure. Every method except the Source overload of saveInputStreamToFile passes its
 * arguments straight to the FMFileHelper method of the same name; that overload does the write
 * itself. Only IOException is caught, so other runtime exceptions still reach the caller.
 */
package de.raltebex.android.modules.helper.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import okio.BufferedSink;
import okio.Okio;
import okio.Source;

import timber.log.Timber;

/**
 * Catches IOExceptions trying to operate on files and directories and logs them. Returns an empty String or
 * {@code false} respectively.
 */
public class FMLoggedFileHelper {

    @NonNull
    public static String loadFileAsString(@NonNull File file){
        try {
            return FMFileHelper.loadFileAsString(file);
        } catch (IOException e) {
            Timber.e(e, "Could not read from file %s" , file.getPath());
        }
        // An empty file also yields "", so this result can't tell an empty file from a failed
        // read. A directory argument still throws IllegalArgumentException from FMFileHelper,
        // because only IOException is caught.
        return "";
    }

    @NonNull
    public static String loadInputStreamAsString(@NonNull InputStream in){
        try {
            return FMFileHelper.loadInputStreamAsString(in);
        } catch (IOException e) {
            Timber.e(e, "Could not read from inputstream");
        }
        return "";
    }

    @NonNull
    public static String loadFileFromAssetsAsString(@NonNull AssetManager assetManager,
                                                    @NonNull String fileName){
        try {
            return FMFileHelper.loadFileFromAssetsAsString(assetManager, fileName);
        } catch (IOException e) {
            Timber.e(e, "Could not open asset: %s", fileName);
        }
        return "";
    }

    /**
     * FMFileHelper creates missing parent directories before writing, so a missing parent folder
     * doesn't make this return false.
     */
    public static boolean saveInputStreamToFile(@NonNull File file, @NonNull InputStream inputStream){
        try {
            FMFileHelper.saveInputStreamToFile(file, inputStream);
            return true;
        } catch (IOException e) {
            Timber.e(e, "Could not write to file %s", file.getPath());
            return false;
        }
    }

    /**
     * Unlike the InputStream overload, this creates no parent directories, so a missing parent
     * folder makes Okio.sink fail and this returns false.
     */
    public static boolean saveInputStreamToFile(@NonNull File file, @NonNull Source source){
        // Same write as FMFileHelper.saveInputStreamToFile(File, Source), done inline so an
        // IOException becomes false; the sink is closed on failure too.
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source);
            return true;
        }catch (IOException e) {
            Timber.e(e, "Could not write to file %s", file.getPath());
            return false;
        }
    }

    public static boolean copyFile(@NonNull File src, @NonNull File dest) {
        try {
            // FMFileHelper.copyFile only logs a warning and returns when src doesn't exist, so
            // that case still logs OK and returns true.
            FMFileHelper.copyFile(src, dest);
            Timber.i("Copying file from %s to %s: OK", src.toString(), dest.toString());
            return true;
        } catch (IOException e){
            Timber.e(e, "Error copying file from %s to %s.",
                    src.toString(),
                    dest.toString()
            );
            return false;
        }
    }

    public static boolean copyFromUri(@NonNull Context context,
                                      @NonNull Uri srcUri,
                                      @NonNull File dest) {
        try {
            // If the content resolver returns a null stream, FMFileHelper turns it into an
            // IOException, so that case also returns false.
            FMFileHelper.copyFromUri(context, srcUri, dest);

            return true;
        } catch (IOException e) {
            Timber.e(e, "Error copying from Uri %s", srcUri.toString());
            return false;
        }
    }

    /**
     * Entries go into a folder named after srcDir, and subdirectories of srcDir are skipped.
     */
    public static boolean zip(@NonNull File srcDir, @NonNull File zipFile){
        try {
            FMFileHelper.zip(srcDir, zipFile);
            return true;
        } catch (IOException e) {
            Timber.e(e, "Error zipping Dir");
            return false;
        }
    }

    public static boolean zip(@Nullable File[] inFiles, @NonNull File outZipFile){
        try {
            // A null inFiles reaches FMFileHelper.zip(null, null, outZipFile), which logs a
            // warning and writes nothing, so this still returns true.
            FMFileHelper.zip(inFiles, outZipFile);
            return true;
        } catch (IOException e) {
            Timber.e(e, "Error zipping Files");
            return false;
        }
    }

    public static boolean zip(@Nullable File srcDir,
                              @Nullable File[] inFiles,
                              @NonNull File outZipFile){
        try {
            FMFileHelper.zip(srcDir, inFiles, outZipFile);

            return true;
        } catch (IOException e) {
            Timber.e(e, "Error zipping Files");
            return false;
        }
    }

    public static boolean unzipFile(@NonNull File inputZipFile, @NonNull File directoryOut) {
        try {
            // A missing zip file throws here and gives false. An entry that resolves outside
            // directoryOut also gives false, and entries written before it stay on disk.
            FMFileHelper.unzipFile(inputZipFile, directoryOut);
            return true;
        } catch (IOException e) {
            Timber.e(e, "Error unzipping Dir");
            return false;
        }
    }

    /**
     * zipStream is closed by FMFileHelper's try-with-resources on the ZipInputStream that wraps
     * it, whether this returns true or false.
     */
    public static boolean unzipStrealm(@NonNull InputStream zipStream, @NonNull File directoryOut){
        try {
            FMFileHelper.unzipStream(zipStream, directoryOut);
            return true;
        } catch (IOException e) {
            Timber.e(e, "Error unzipping Stream");
            return false;
        }
    }

}
