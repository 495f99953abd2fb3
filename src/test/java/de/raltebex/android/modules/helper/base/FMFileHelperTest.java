/*
 * Checks that FMFileHelper.zip and unzipFile keep a folder's name and files. The first case zips a
 * folder holding one file and an empty subfolder, unpacks it, and expects the file under the
 * folder's name. The second case unpacks a hand-made archive that lists its folder as its own
 * entry before the file. Both unpack into the same out folder, and TemporaryFolder deletes
 * everything afterwards.
 */
package de.raltebex.android.modules.helper.base;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class FMFileHelperTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void foldersZipAndUnzipWithTheirFiles() throws IOException {
        // A folder with a subfolder zips its own files.
        File videos = folder.newFolder("videos");
        Files.write(new File(videos, "a.txt").toPath(), "a".getBytes(StandardCharsets.UTF_8));
        // The empty subfolder checks that zipping does not fail on a folder without files.
        new File(videos, "sub").mkdir();
        File videosZip = new File(folder.getRoot(), "videos.zip");
        FMFileHelper.zip(videos, videosZip);
        File out = folder.newFolder("out");
        FMFileHelper.unzipFile(videosZip, out);
        // The path starts with videos/, so the archive holds the folder's name, not just its
        // contents.
        assertEquals("a", read(new File(out, "videos/a.txt")));

        // An archive that lists its folder as an entry of its own.
        File docsZip = new File(folder.getRoot(), "docs.zip");
        // Closing the stream writes the archive's directory; without that unzipFile would see a
        // broken file.
        try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(docsZip))) {
            // A name ending in "/" is a directory entry; starting the next entry closes this one.
            zip.putNextEntry(new ZipEntry("docs/"));
            zip.putNextEntry(new ZipEntry("docs/b.txt"));
            zip.write("b".getBytes(StandardCharsets.UTF_8));
        }
        FMFileHelper.unzipFile(docsZip, out);
        assertEquals("b", read(new File(out, "docs/b.txt")));
    }

    private static String read(File file) throws IOException {
        // Read as UTF-8, the same charset the files were written with.
        return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
    }
}
