/*
 * Reads and writes whole text files by name in the app's private files directory. Both methods are
 * synchronized on the class, so a read never overlaps a write made through this class. Errors are
 * printed and swallowed instead of thrown.
 */
package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * The type File storage.
 */
public class FileStorage {

    /**
     * Write text file.
     *
     * @param fileName   the file name
     * @param jsonString the json string
     */
    public static synchronized void writeTextFile(Context ctx, String fileName, String jsonString) {
        FileOutputStream fos = null;
        try {
            // MODE_PRIVATE truncates any existing file. The file is therefore already emptied if
            // the write below fails, for instance on a null jsonString.
            fos = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
            fos.write(jsonString.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Read text file string.
     *
     * @param fileName the file name
     * @return the string
     */
    public static synchronized String readTextFile(Context ctx, String fileName) {
        // The method returns null when the file does not exist or when reading fails.
        String jsonString = null;
        FileInputStream fis = null;
        BufferedReader br = null;
        try {
            File f = ctx.getFileStreamPath(fileName);
            if (f.exists()) {
                fis = ctx.openFileInput(fileName);
                br = new BufferedReader(new InputStreamReader(fis));
                StringBuilder sb = new StringBuilder();
                String str = null;
                while ((str = br.readLine()) != null) {
                    // readLine strips line terminators and lines are appended with no separator,
                    // so the content "a\nb" comes back as "ab".
                    sb.append(str);
                }
                jsonString = sb.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (fis != null) {
                try {
                    fis.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (br != null) {
                try {
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonString;
    }

}
