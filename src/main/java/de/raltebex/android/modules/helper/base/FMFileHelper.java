package de.raltebex.android.modules.helper.base;

import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

import okio.BufferedSink;
import okio.BufferedSource;
import okio.Okio;
import okio.Source;

import timber.log.Timber;

/**
 * Helps to create files and pull data from files.
 */

public final class FMFileHelper {

    private FMFileHelper(){/*private constructor - static helper*/}


    @NonNull
    public static String loadFileAsString(@NonNull File file) throws IOException {
        // The directory case is an unchecked exception, outside the IOException in the throws
        // clause.
        if (file.isDirectory()){
            throw new IllegalArgumentException("File is a directory");
        }
        try (BufferedSource source = Okio.buffer(Okio.source(file))){
            return source.readUtf8();
        }
    }

    @NonNull
    public static String loadInputStreamAsString(@NonNull InputStream in) throws IOException {
        // Closing the source also closes the passed stream; readUtf8 reads up to end of stream.
        try (BufferedSource source = Okio.buffer(Okio.source(in))) {
            return source.readUtf8();
        }
    }

    @NonNull
    public static String loadFileFromAssetsAsString(@NonNull AssetManager assetManager,
                                                    @NonNull String fileName) throws IOException {
        // The asset stream is closed by loadInputStreamAsString.
        return loadInputStreamAsString(assetManager.open(fileName));
    }

    public static void saveInputStreamToFile(@NonNull File file, @NonNull InputStream inputStream)
            throws IOException {

        File parentFile = file.getParentFile();

        // The mkdirs result is only logged; the write below then reports the failure.
        if (!parentFile.exists()) {
            Timber.d("Parent file %s does not exist. Creating it: %s",
                    parentFile.getAbsolutePath(), parentFile.mkdirs());
        }

        // Closing the Okio source also closes inputStream, so the caller cannot reuse it
        // afterwards.
        try (Source source = Okio.source(inputStream)) {
            saveInputStreamToFile(file, source);
        }
    }

    public static void saveInputStreamToFile(@NonNull File file, @NonNull Source source) throws IOException {
        try (BufferedSink sink = Okio.buffer(Okio.sink(file))) {
            sink.writeAll(source);
        }
    }

    //copy a file from src to dest

    public static void copyFile(@NonNull File src, @NonNull File dest) throws IOException {
        // Make sure the source exists before trying to copy it.
        if (!src.exists()) {
            // A missing source is not an error: the method returns normally after logging.
            Timber.w("Src %s doesn't exist! Nothing copied", src.getAbsolutePath());
            return;
        }

        // Anything that exists but is not a plain file is handled as a directory.
        if (src.isFile()) {
            copySingleFile(src, dest);
        } else {
            copyDirectory(src, dest);
        }
    }

    private static void copySingleFile(@NonNull File src, @NonNull File dest) throws IOException {
        try (Source source = Okio.source(src);
             BufferedSink sink = Okio.buffer(Okio.sink(dest))) {
            sink.writeAll(source);
        }
    }

    private static void copyDirectory(@NonNull File src, @NonNull File dest) throws IOException {
        // "src" is a folder.
        // recursively add all files inside the folder.
        for (File file : src.listFiles()) {
            // mkdir makes only dest itself, the parent of each child. Nested folders are made one
            // level at a time as the recursion goes down. An empty source folder creates nothing
            // at dest.
            File f = new File(dest, file.getName());
            f.getParentFile().mkdir();
            copyFile(file, f);
        }
    }

    public static void copyFromUri(@NonNull Context context, @NonNull Uri srcUri, @NonNull File dest)
            throws IOException {

        try (InputStream input = context.getContentResolver().openInputStream(srcUri)) {
            // A null stream becomes an IOException so callers see one failure type.
            if (input != null) {
                try (Source source = Okio.source(input);
                     BufferedSink sink = Okio.buffer(Okio.sink(dest))) {
                    sink.writeAll(source);
                }
            } else {
                throw new IOException(String.format("Couldn't create Input stream from uri: %s", srcUri.toString()));
            }
        }
    }

    public static File createFileWithParentDirectories(@NonNull String parentPath,
                                                       @NonNull String filename){
        return createFileWithParentDirectories(new File(parentPath), filename);
    }

    /**
     * The argument is the target file itself; only its parent folders are made and the file is not
     * created on disk.
     */
    public static File createFileWithParentDirectories(@NonNull File fileToCreate){
        File parentFile = fileToCreate.getParentFile();
        if(!parentFile.exists()){
            parentFile.mkdirs();
        }
        return fileToCreate;
    }

    /**
     * The returned File is not created on disk.
     */
    public static File createFileWithParentDirectories(@NonNull File parentFile, @NonNull String filename){
        if(!parentFile.exists()){
            parentFile.mkdirs();
        }
        return new File(parentFile, filename);
    }

    public static boolean deleteFile(@NonNull File file) {
        boolean ok = false;
        // Returns false both when the file is missing and when delete fails; File.delete removes
        // only empty directories.
        if (file.exists()){
            ok = file.delete();
            Timber.i("Delete: %s: %s", file.getAbsolutePath(), ok ? "OK" : "FAIL");
        } else {
            Timber.i("Delete: %s: NOT FOUND", file.getAbsolutePath());
        }
        return ok;
    }


    /**
     * Children go first because File.delete removes only empty directories. Failures are only
     * logged.
     */
    public static void deleteDirectory(@NonNull File file){
        if(file.isDirectory()){
            for (File f : file.listFiles()){
                if(f.isDirectory()){
                    deleteDirectory(f);
                } else {
                    Timber.d("Deleting file: %s \t success: %s", f.getPath(), f.delete());
                }
            }
            Timber.d("Deleting dir: %s \t success: %s", file.getPath(), file.delete());
        } else {
            Timber.d("Deleting file: %s \t success: %s", file.getPath(), file.delete());
        }
    }

    public static void zip(@NonNull File srcDir, @NonNull File zipFile) throws IOException {
        FMFileHelper.zip(srcDir, null, zipFile);
    }

    public static void zip(@NonNull File[] srcFiles, @NonNull File zipFile) throws IOException {
        FMFileHelper.zip(null, srcFiles, zipFile);
    }

    /**
     * Zips the files directly inside a directory. It uses the output zip file and puts all files inside the src
     * directory into a folder with the name of the src directory
     * Example: Output Zip file: "GoatVideos.zip" with goatVideos in it. SRC directory: "goatVideos"
     *          Zip file content: GoatVideos/<filesFromSRCDirectory>
     *
     * If you just want to zip the content of the directory use
     * {@link #zip(File[], File)} and call {@link File#listFiles()}
     *
     * @param srcDir The directory to zip
     * @param inFiles An array of files that will be zipped into the output Zip file
     * @param outZipFile The final zip file
     * @throws IOException If zipping goes wrong
     */
    public static void zip(@Nullable File srcDir,
                           @Nullable File[] inFiles,
                           @NonNull File outZipFile) throws IOException {

        // Returns before the output file is opened, so no empty archive is written.
        if(srcDir == null && inFiles == null){
            Timber.w("You didn't pass any Files or any Directory to zip. Returning without zipping anything.");
            return;
        }

        File[] outFiles = inFiles;
        if(inFiles == null){
            // With no explicit files, only the direct children of srcDir are listed.
            outFiles = srcDir.listFiles();
        }

        byte data[] = new byte[8192];
        try (ZipOutputStream out = new ZipOutputStream(new BufferedOutputStream(new FileOutputStream(outZipFile)))) {
            for (File inFile : outFiles) {
                // Subdirectories are skipped: only the files directly inside are zipped.
                if (inFile.isDirectory()) continue;
                // Without srcDir the entry names are bare file names, so two inputs with the same
                // name make putNextEntry throw a ZipException.
                String fileName = getNewFilePath(srcDir, inFile);
                Timber.i("Zipping file %s", fileName);

                ZipEntry entry = new ZipEntry(fileName);
                out.putNextEntry(entry);

                try (BufferedInputStream buff = new BufferedInputStream(
                        new FileInputStream(inFile),
                        8192
                )) {
                    int count;
                    // The one buffer is reused for every entry; only the first count bytes of each
                    // read are written.
                    while ((count = buff.read(data, 0, 8192)) != -1) {
                        out.write(data, 0, count);
                    }
                    out.flush();
                }
            }
        }
    }

    public static void unzipFile(@NonNull File zipFile, @NonNull File directoryOut) throws IOException {
        if (!zipFile.exists()) throw new IOException("Input has to exist");
        try (FileInputStream fileInputStream = new FileInputStream(zipFile)) {
            unzipStream(fileInputStream, directoryOut);
        }
    }

    public static void unzipStream(@NonNull InputStream inputStream, @NonNull File directoryOut) throws IOException {
        // mkdirs does nothing on an existing plain file, so the isFile check that follows catches
        // that case.
        if (!directoryOut.exists()) directoryOut.mkdirs();
        if (directoryOut.isFile()) throw new IOException("Output has to be a directory or non existent");

        byte[] buffer = new byte[8192];
        try (ZipInputStream zipInputStream = new ZipInputStream(inputStream)) {

            // The trailing separator makes the prefix test match only paths inside directoryOut,
            // so a sibling folder such as "out2" does not pass for "out".
            String outPath = directoryOut.getCanonicalPath() + File.separator;
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            while (zipEntry != null) {
                // getCanonicalPath resolves ".." segments in the entry name, so the check below
                // sees where the file would really land.
                File newFile = new File(directoryOut, zipEntry.getName());
                // reject entries that would end up outside of the output directory
                if (!newFile.getCanonicalPath().startsWith(outPath)) {
                    throw new IOException("Zip entry is outside of the output directory: " + zipEntry.getName());
                }
                // Entries can name nested paths whose folders were not stored as separate entries,
                // so parent folders are made before the file is opened.
                newFile.getParentFile().mkdirs();

                // A directory entry is made as a folder, not written as an empty file.
                if (zipEntry.isDirectory()) {
                    newFile.mkdirs();
                } else {
                    try (FileOutputStream fos = new FileOutputStream(newFile)) {
                        int len;
                        // read on a ZipInputStream returns -1 at the end of the current entry, not
                        // of the archive, so each file gets only its own bytes.
                        while ((len = zipInputStream.read(buffer, 0, 8192)) != -1) {
                            fos.write(buffer, 0, len);
                        }
                        fos.flush();
                    }
                }

                zipEntry = zipInputStream.getNextEntry();
            }
        }
    }

    @Nullable
    public static String getFileNameFromUri(Context context, Uri uri){
        Cursor returnCursor = context.getContentResolver().query(uri, null, null, null, null);
        //can be null
        if(returnCursor == null) return null;
        int nameIndex = returnCursor.getColumnIndex(OpenableColumns.DISPLAY_NAME);
        String name = nameIndex >= 0 && returnCursor.moveToFirst() ? returnCursor.getString(nameIndex) : null;
        returnCursor.close();
        return name;
    }

    /**
     * Uses the srcDir and the inFile to create a new file path for the zip inFile.
     * If the inFile lies inside srcDir, the path relative to srcDir is prefixed with the name of srcDir,
     * otherwise only the name of the inFile is used.
     */
    private static String getNewFilePath(@Nullable File srcDir, @NonNull File inFile) {
        if(srcDir == null){
            return inFile.getName();
        }

        String newFilePath = inFile.getAbsolutePath().replace(srcDir.getAbsolutePath(), "");

        // If inFile is not under srcDir the replace changes nothing, and only the bare name is
        // used.
        if(newFilePath.equals(inFile.getAbsolutePath())){
            return inFile.getName();
        } else {
            return srcDir.getName() + newFilePath;
        }
    }
}
