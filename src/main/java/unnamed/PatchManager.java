/*
 * Downloads hot-patch files over HTTP with Volley, saves them in a folder per app version, and
 * hands their paths to a PatchStore. initialize must run first, since it builds the request queue,
 * the store and the folder. Later calls throw without a config and return quietly without a store.
 * loadPatches registers the files carrying the highest patch number N found on disk, and
 * fetchPatch requests N+1 in general, channel and per-id forms. Saved names end in _N.apatch,
 * which findLatestPatchVersion parses to get N.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.RetryPolicy;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.json.JSONObject;

public class PatchManager {
    /**
     * Eagerly created single instance; all state lives in its fields, which initialize fills.
     */
    private static final PatchManager INSTANCE = new PatchManager();

    private RequestQueue requestQueue;
    private PatchConfig config;
    private PatchStore patchStore;

    /**
     * Named by the current app version, so listing it only sees files saved for that version.
     */
    private File patchDir;

    private PatchManager() {
    }

    public static PatchManager getInstance() {
        return INSTANCE;
    }

    /**
     * config is stored before the null check, so even a failing call replaces the previous config.
     * Errors after the check go to config.onError instead of being thrown. If building the queue
     * or the store throws, this call does not assign patchStore.
     */
    public void initialize(PatchConfig config) {
        this.config = config;
        if (null == this.config || null == this.config.getContext()) {
            throw new RuntimeException("Hot Patch Sdk can't init!!!");
        }
        try {
            requestQueue = Volley.newRequestQueue(this.config.getContext());
            patchStore = new PatchStore(this.config.getContext());
            patchDir = new File(buildPatchDir(this.config.getContext(), getAppVersionName(this.config.getContext())));
            // A failed mkdirs is reported but not fatal. Listing the missing folder then gives
            // null, which findLatestPatchVersion turns into 0, and loadPatches adds nothing.
            if (!patchDir.exists() && !patchDir.mkdirs()) {

                this.config.onError(new RuntimeException("Make dirs failed!"));
            }
        } catch (Throwable e) {

            this.config.onError(e);
        }
    }

    public void loadPatches() {
        if (null == config) {
            throw new RuntimeException("Hot Patch Sdk not init!!!");
        }

        if (null == patchStore) {
            return;
        }
        try {
            String appVersion = getAppVersionName(config.getContext());
            // The highest N over every kind of patch file decides which files load. Example: files
            // 2.0_1.apatch and 2.0_mc7_2.apatch give N=2, so only the second is added.
            int currentVersion = findLatestPatchVersion();

            patchStore.setAppVersion(appVersion);
            patchStore.load();

            // With no numbered patch file on disk, N is 0 and nothing is added.
            if (currentVersion > 0) {
                String suffix = "_" + currentVersion + ".apatch";
                File[] files = patchDir.listFiles();
                if (null != files) {
                    for (File file : files) {
                        String name = file.getName();
                        // The prefix and suffix checks together match plain, per-id and channel
                        // files that share the top number.
                        if (name.startsWith(appVersion + "_") && name.endsWith(suffix)) {
                            patchStore.addPatch(file.getPath());
                        }
                    }
                }
            }
        } catch (Throwable e) {
            config.onError(e);
        }
    }

    public void fetchPatch(long weId, String lsqid) {
        if (null == config) {
            throw new RuntimeException("Hot Patch Sdk not init!!!");
        }

        if (null == patchStore) {
            return;
        }

        try {
            String appVersion = getAppVersionName(config.getContext());
            // All requests name N+1; example, with 2.0_3.apatch present each asks for version 4.
            // With an empty lsqid the channel URL gets no _mc part and equals the general one.
            int currentVersion = findLatestPatchVersion();
            /**
             *  patch for everyone [last version + 1]
             */
            downloadPatch(appVersion, currentVersion + 1, 0L, null);

            /**
             *  channel patch [last version + 1]_mc[qid]
             */
            downloadPatch(appVersion, currentVersion + 1, 0L, lsqid);

            /**
             *  weid patch [last version + 1]_[weid]
             */
            if (weId > 0) {
                // Sent only for a positive weId, the same test downloadPatch uses before adding
                // the id to the URL.
                downloadPatch(appVersion, currentVersion + 1, weId, null);
            }
        } catch (Throwable e) {
            config.onError(e);
        }
    }

    /**
     * URL shape is baseUrl/wis/app/apatch/appId_appVersion_patchVersion, then _weId if positive
     * and _mc plus qid if not empty, then .apatch. Example: app 5, version 2.0, patch 4, qid 7
     * gives .../5_2.0_4_mc7.apatch. Results reach only the disk and patchStore, not the caller.
     */
    private void downloadPatch(final String appVersion, final int patchVersion, long weId, String qid) {

        StringBuilder urlBuilder = new StringBuilder();
        urlBuilder.append(config.getBaseUrl()).append("/wis/app/apatch/")
                .append(config.getAppId()).append("_")
                .append(appVersion).append("_")
                .append(patchVersion);
        if (weId > 0) {
            urlBuilder.append("_").append(weId);
        }

        if (!TextUtils.isEmpty(qid)) {
            urlBuilder.append("_mc").append(qid);
        }
        urlBuilder.append(".apatch");
        // Volley runs parseNetworkResponse on a network thread, so the file write and addPatch
        // happen there, not on the main thread.
        requestQueue.add(new Request<Object>(Request.Method.GET, urlBuilder.toString(), null) {

            @Override
            protected Response<Object> parseNetworkResponse(NetworkResponse response) {
                // Only a 200 with a non-empty body is examined; every other response becomes a
                // ParseError at the end.
                if (Integer.valueOf(200).equals(response.statusCode) &&
                        null != response.data && response.data.length > 0) {
                    try {
                        // JSON whose error string is non-empty counts as success and writes
                        // nothing, while JSON with an empty error becomes a ParseError. A non-JSON
                        // body, or JSON without an error key, throws here and falls into the catch
                        // below.
                        String result = new JSONObject(new String(response.data, HttpHeaderParser.parseCharset(response.headers, "UTF-8"))).getString("error");
                        if (!TextUtils.isEmpty(result)) {
                            return Response.success(null, null);
                        }
                        return Response.error(new ParseError(response));
                    } catch (Throwable notJson) {
                        // The body is not a JSON error message, so it is stored as the patch file
                        OutputStream os = null;

                        try {
                            // The patch kind goes before the version, so each kind keeps its own file and the
                            // version stays last for findLatestPatchVersion.
                            String kind = (weId > 0 ? weId + "_" : "") + (TextUtils.isEmpty(qid) ? "" : "mc" + qid + "_");
                            String path = patchDir.getPath() + "/" + appVersion + "_" + kind + patchVersion + ".apatch";
                            os = new FileOutputStream(path);
                            // The body is written unchanged, and its path goes to patchStore only
                            // after the write and flush succeed.
                            os.write(response.data);
                            os.flush();
                            patchStore.addPatch(path);
                            return Response.success(null, null);
                        } catch (Throwable e) {

                            // A failed write, or addPatch throwing, becomes a ParseError; the
                            // finally block still closes the stream.
                            return Response.error(new ParseError(e));
                        } finally {
                            try {
                                if (null != os) {
                                    os.close();
                                }
                            } catch (IOException e) {

                                e.printStackTrace();
                            }
                        }
                    }
                }
                return Response.error(new ParseError(response));
            }

            // Nothing is delivered, because all handling happens in parseNetworkResponse.
            @Override
            protected void deliverResponse(Object response) {

            }

            @Override
            public Priority getPriority() {
                return Priority.HIGH;
            }

            @Override
            public RetryPolicy getRetryPolicy() {
                // 10,000 ms timeout, zero retries and a backoff multiplier of 1, so each URL is
                // tried once per fetchPatch call.
                return new DefaultRetryPolicy(10000, 0, 1f);
            }
        });
    }

    /**
     * Example: files dir /data/x/files, package p and version 2.0 give
     * /data/x/files/acme/patch/p/2.0.
     */
    private static String buildPatchDir(Context context, String appVersion) {
        StringBuilder sb = new StringBuilder();
        sb.append(context.getFilesDir())
                .append("/acme/patch/")
                .append(context.getPackageName()).append("/")
                .append(appVersion);
        return sb.toString();
    }

    /**
     * Returns the largest N among names of the form stem_N.apatch, ignoring case in the extension.
     * Names without a numeric tail after an underscore are skipped, and any other failure, such as
     * a null listing, gives 0.
     */
    private int findLatestPatchVersion() {
        int currentVersion = 0;
        try {
            for (File file : patchDir.listFiles()) {
                String fileName = file.getName();
                // lastIndexOf keeps the dots inside the version. Example: 2.0_mc7_3.apatch splits
                // into 2.0_mc7_3 and .apatch, and the last underscore then yields 3.
                int index = fileName.lastIndexOf('.');
                if (index > 0 && index < fileName.length()) {
                    String verisonName = fileName.substring(0, index);
                    String patchExt = fileName.substring(index);
                    if (!patchExt.equalsIgnoreCase(".apatch")) {
                        continue;
                    }
                    try {
                        index = verisonName.lastIndexOf('_');
                        if (index > 0 && index < verisonName.length()) {
                            int patchVersion = Integer.parseInt(verisonName.substring(index + 1));
                            if (patchVersion > currentVersion) {
                                currentVersion = patchVersion;
                            }
                        }
                    } catch (NumberFormatException e) {
                        continue;
                    }
                }
            }
        } catch (Throwable e) {
            currentVersion = 0;
        }
        return currentVersion;
    }

    /**
     * Falls back to "unknown" when the package is not found, and that value then names the patch
     * folder and the file prefix.
     */
    private static String getAppVersionName(Context context) {
        String versionName = "unknown";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
        } catch (PackageManager.NameNotFoundException e) {

        }
        return versionName;
    }
}
