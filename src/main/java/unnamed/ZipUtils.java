/*
 * Unpacks a zip archive onto disk, streaming each entry from one ZipInputStream into its own file.
 * An entry whose path resolves outside the target stops the run with an IOException, and the
 * entries before it stay written.
 */
package unnamed;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ZipUtils {

    /**
     * Extracts every entry of the zip file into dirPath, making the directories it needs.
     */
    public static void unzip(String zipPath, String dirPath) throws IOException {
        ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
        try {
            String canonicalDir = new File(dirPath).getCanonicalPath();
            ZipEntry entry;
            while ((entry = zip.getNextEntry()) != null) {
                File target = new File(dirPath, entry.getName());
                String canonicalTarget = target.getCanonicalPath();
                // The added separator keeps a sibling such as /data/out2 from passing as inside
                // /data/out, and a name like "../x" resolves outside the target and throws.
                if (!canonicalTarget.equals(canonicalDir)
                        && !canonicalTarget.startsWith(canonicalDir + File.separator)) {
                    throw new IOException("Entry outside target directory: " + entry.getName());
                }
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                target.getParentFile().mkdirs();
                FileOutputStream out = new FileOutputStream(target);
                try {
                    byte[] buffer = new byte[8192];
                    int n;
                    // read returns -1 at the end of the current entry, not of the archive, so each
                    // file gets only its own bytes.
                    while ((n = zip.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                } finally {
                    IoUtils.closeQuietly(out);
                }
            }
        } finally {
            IoUtils.closeQuietly(zip);
        }
    }
}
