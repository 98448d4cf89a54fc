package unnamed;

import java.io.File;

/**
 * Where the finance SDK keeps its files.
 */
public class FileConfig {

    /**
     * Pictures taken or picked for web pages, in the app's external files; ends with "/".
     */
    public static final String imageDir =
            new File(FinanceSdk.getAppContext().getExternalFilesDir(null), "images").getAbsolutePath() + "/";
}
