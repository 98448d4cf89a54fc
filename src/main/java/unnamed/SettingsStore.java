/*
 * Keeps SDK-wide settings in two forms: static in-memory values (app context, session code, app
 * and device ids, the on/off switch) and persisted values. Most persisted values live in one
 * private SharedPreferences file, read back with fixed defaults when a key was never written.
 * Other state goes to files: a JSON config array, serialized list files, and a signed copy of the
 * device id on external storage. saveDevId writes that signed copy, and readStoredDevId prefers it
 * when its tag and signature check out, falling back to preferences otherwise. The lazy getters
 * for app id and device id cache their result in static fields. Lock objects serialize config-file
 * edits and track-number increments.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class SettingsStore {

    /**
     * Application context cached either by setAppContext or lazily by getAppContext.
     */
    private static Context appContext = null;
    /**
     * Holds at most 256 characters; see setSessionCode.
     */
    private static String sessionCode = null;
    private static String appId = null;
    private static String deviceId = null;
    /**
     * Starts from the build default; setEnabled changes it only in memory for the life of the
     * process.
     */
    private static boolean isEnabled = SdkConfig.enabledByDefault;
    private static boolean initialized = false;
    /**
     * Empty array used purely as a monitor for read-modify-write of the config file in
     * updateConfigValue and saveConfig.
     */
    private static byte[] cfgLock = new byte[0];
    /**
     * Makes the read, increment and commit in nextTrackNo atomic within the process, so two
     * threads never get the same number.
     */
    private static byte[] idLock = new byte[0];  // 跟踪序号
    private static byte[] psFilesLock = new byte[0];

    static Context getAppContext() {
        // When no context has been set, derives one from DeviceInfo.getApplication; if that also
        // fails, logs an error and returns null.
        if (appContext == null) {
            Application app = DeviceInfo.getApplication();
            if (app != null)
                appContext = app.getApplicationContext();
        }

        if (appContext == null)
            Log.e("LOTUSEED", "请确保APP初始化时首先在UI线程调用了SDK的startXXX()接口，然后再调用其他接口！");

        return appContext;
    }

    /**
     * 保存当前APP的context.
     */
    static void setAppContext(Context context) {
        // Null is ignored so an earlier context survives; only the application context is stored,
        // never the passed component itself.
        if (context != null)
            SettingsStore.appContext = context.getApplicationContext();
    }

    /**
     * 保存devinfo值.
     */
    static void saveDevInfo(Context context, int bf) {
        // commit() writes synchronously, so the value is on disk when the method returns; the
        // other preference setters below work the same way.
        SharedPreferences _prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        SharedPreferences.Editor _ed = _prefs.edit();
        _ed.putInt("devinfo", bf);
        _ed.commit();
    }

    /**
     * 保存业务参数更新时间点.
     */
    static void saveParamUpdate(Context context, long paramUpd) {
        SharedPreferences _prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        SharedPreferences.Editor _ed = _prefs.edit();
        _ed.putLong("paramupd", paramUpd);
        _ed.commit();
    }

    /**
     * 保存上次RB,UB的时间.
     */
    static void saveLastTimes(Context context, long rb, long ub) {
        SharedPreferences _prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        SharedPreferences.Editor _ed = _prefs.edit();
        _ed.putLong("lasturb", rb);
        _ed.putLong("lastutb", ub);
        _ed.commit();
    }

    /**
     * 保存realtime标志.
     */
    static void saveRealtime(Context context, Boolean b) {
        SharedPreferences _prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        SharedPreferences.Editor _ed = _prefs.edit();
        _ed.putBoolean("realtime", b);
        _ed.commit();
    }

    /**
     * 保存Device ID.
     */
    static void saveDevId(Context context, String devid) {
        SharedPreferences _prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        SharedPreferences.Editor _ed = _prefs.edit();
        // Preferences get the trimmed id, while the external file below stores and signs the
        // untrimmed devid.
        _ed.putString("devid", devid.trim());
        _ed.commit();

        // 同时保存至外存储中
        try {
            // The external copy goes to a hidden .system directory at the root of external
            // storage.
            File sdpath = Environment.getExternalStorageDirectory();

            String path = sdpath.getPath() + File.separator + ".system" + File.separator;
            File dir = new File(path);
            // A failed mkdir is not checked; FileWriter then throws, which the outer catch logs,
            // and the preferences copy is already committed.
            if (!dir.isDirectory()) {
                try {
                    dir.mkdir();
                } catch (Exception e) {
                }
            }

            String appid = DeviceInfo.getDevIdFileTag(context);

            // Writes three tab-separated fields (tag, id, signature of id); a null tag becomes an
            // empty first field, which readStoredDevId expects to split into exactly three parts.
            String value = String.format("%s\t%s\t%s", appid != null ? appid : "", devid, DeviceInfo.sign(devid, "SIGNING_KEY_PLACEHOLDER"));

            path += "lotuseed.devid";
            File file = new File(path);
            // FileWriter replaces any existing file content rather than appending.
            FileWriter writer = new FileWriter(file);
            try {
                writer.write(value);
            } finally {
                writer.close();
            }

        } catch (Exception e) {
            Log.w("LOTUSEED", e);
        }
    }

    /**
     * 修改全局配置参数.
     *
     * @param context ctx
     * @param index   参数键
     * @param value   新值
     */
    static void updateConfigValue(Context context, String index, String value) {

        byte[] buf = null;
        // The whole read-modify-write runs under cfgLock; saveConfig takes the same lock again,
        // which Java monitors allow on the same thread.
        synchronized (cfgLock) {
            try {
                FileInputStream finp = context.openFileInput("lotuseed.config");
                if (finp != null) {
                    // available() is used as the file size and filled with a single read.
                    int avail = finp.available();
                    buf = new byte[avail];
                    finp.read(buf, 0, avail);
                    finp.close();
                }
            } catch (Exception e) {
            }

            // With no existing config file nothing happens; no new entry is ever created here.
            if (buf != null) {

                try {
                    JSONArray rootA = new JSONArray(new String(buf));
                    // Each entry needs k, v and f; a missing key throws, aborting the update
                    // before anything is saved.
                    for (int i = 0; i < rootA.length(); i++) {
                        JSONObject rootO = rootA.getJSONObject(i);

                        String k = rootO.getString("k");
                        String v = rootO.getString("v");
                        int f = rootO.getInt("f");

                        // Updates only the first entry whose key matches and whose f is non-zero;
                        // entries with f equal to 0 are never changed here.
                        if (k.equals(index) && f != 0) {
                            rootO.put("v", value);
                            break;
                        }
                    }
                    // Rewrites the file even when no entry matched.
                    saveConfig(context, rootA);

                } catch (Exception e) {
                }
            }
        }
    }

    /**
     * 将控制参数信息保存到配置文件中.
     *
     * @param context ctx
     * @param config  config
     */
    static void saveConfig(Context context, JSONArray config) {
        // A null array is ignored; otherwise the file is overwritten with the JSON text in the
        // default charset.
        if (config != null) {
            synchronized (cfgLock) {
                try {
                    FileOutputStream fout = context.openFileOutput("lotuseed.config", Context.MODE_PRIVATE);
                    fout.write(config.toString().getBytes());
                    fout.close();

                } catch (Exception e) {
                    Log.w("LOTUSEED", e);
                }
            }
        }
    }

    /**
     * 设置session标识，最长256个字符.
     */
    static void setSessionCode(String s) {
        if (s != null) {
            // A 300-character string keeps its first 256 characters; null leaves the previous code
            // in place.
            sessionCode = s.substring(0, Math.min(256, s.length()));
        }
    }

    /**
     * 设置模块是否开启.
     */
    static void setEnabled(boolean b) {
        isEnabled = b;
    }

    /**
     * 将任务列表保存到文件中.
     */
    static boolean saveTaskList(Context context, ArrayList list) {
        String fn = context.getFilesDir().getAbsolutePath() + File.separator + "lotuseed.task";

        // True only when the stored list differed and was rewritten.
        return persistListIfChanged(list, fn);
    }

    /**
     * 将一个ArrayList对象持久化到一个指定的文件名中.
     */
    private static boolean persistListIfChanged(ArrayList list, String pname) {
        // 读取历史值并比较与传入的数值是否相同
        boolean changed = false;
        // Stays null when the file is missing, unreadable or does not hold an ArrayList, which
        // forces a write below.
        ArrayList readed = null;
        try {
            FileInputStream fin = new FileInputStream(pname);
            try {
                ObjectInputStream oi = new ObjectInputStream(fin);
                readed = (ArrayList) oi.readObject();
            } finally {
                fin.close();
            }

        } catch (Exception e) {
        }

        // 将传入的数值写入至文件
        try {
            // ArrayList.equals compares element by element, so an identical list causes no write;
            // elements must be Serializable or writeObject throws and false is returned.
            if (readed == null || !readed.equals(list)) {
                FileOutputStream fout = new FileOutputStream(pname);
                try {
                    ObjectOutputStream so = new ObjectOutputStream(fout);
                    so.writeObject(list);
                    so.flush();
                } finally {
                    fout.close();
                }
                // Set only after writeObject and close have succeeded.
                changed = true;
            }

        } catch (Exception e) {
        }
        return changed;
    }

    /**
     * 获取session标识.
     */
    static String getSessionCode() {
        return sessionCode;
    }

    /**
     * 获取数据的唯一ID.
     */
    static String getAppId(Context context) {
        if (appId == null) {
            // Loaded once; a null result is retried on the next call.
            appId = DeviceInfo.loadAppId(context);
        }
        return appId;
    }

    /**
     * 保存业务参数版本信息.
     */
    static void saveParamVersion(Context context, int version) {
        SharedPreferences _prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        SharedPreferences.Editor _ed = _prefs.edit();
        _ed.putInt("paramver", version);
        _ed.commit();
    }

    /**
     * 保存上次请求耗时.
     */
    static void saveLastRequestTime(Context context, long time) {
        SharedPreferences _prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        SharedPreferences.Editor _ed = _prefs.edit();
        _ed.putLong("lasttreq", time);
        _ed.commit();
    }

    /**
     * 保存APK是否被替换掉的标志值.
     */
    public static void saveReplacedFlag(Context context, Boolean b) {
        SharedPreferences _prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        SharedPreferences.Editor _ed = _prefs.edit();
        _ed.putBoolean("replaced", b);
        _ed.commit();
    }

    /**
     * 设置数据的唯一ID.
     */
    static void setAppId(String id) {
        appId = id;
    }

    /**
     * 保存PS消息.
     */
    static boolean savePendingItem(Context context, String json) {
        String fn = context.getFilesDir().getAbsolutePath() + File.separator + "lotuseed.ps";

        // Wraps a single item in a one-element list, so the file holds only the latest item and
        // saving the same item twice returns false.
        ArrayList alist = new ArrayList();
        alist.add(json);
        return persistListIfChanged(alist, fn);
    }

    /**
     * 获取设备标识.
     */
    static String getDeviceId(Context context) {
        if (deviceId == null) {
            // Tries the primary source, then the fallback, then "Unknown"; whatever is found,
            // including "Unknown", is cached, so later calls do not retry.
            deviceId = DeviceInfo.getPrimaryDeviceId(context);
        }
        if (deviceId == null) {
            deviceId = DeviceInfo.getFallbackDeviceId(context);
        }
        if (deviceId == null) {
            deviceId = "Unknown";
        }
        return deviceId;
    }

    /**
     * 设置设备标识.
     */
    static void setDeviceId(String id) {
        // Setting null makes the next getDeviceId look the id up again.
        deviceId = id;
    }

    /**
     * 判断SDK总开关是否打开.
     */
    static boolean isEnabled() {
        return isEnabled;
    }

    /**
     * 从外存储中读取历史的Devid.
     */
    static String readStoredDevId(Context context) {
        String devid = null;
        try {
            String path = Environment.getExternalStorageDirectory().getPath()
                    + File.separator + ".system" + File.separator + "lotuseed.devid";
            File file = new File(path);
            FileReader freader = new FileReader(file);
            // Reads the whole file into a buffer sized from its length.
            char[] c = new char[(int) file.length()];
            freader.read(c);
            freader.close();

            String[] dat = new String(c).split("\t");

            // Only a well-formed three-field record is considered.
            if (dat.length == 3) {
                String appid = DeviceInfo.getDevIdFileTag(context);
                // With no local tag any file tag is accepted; otherwise the stored tag must equal
                // it.
                if (appid == null || (appid != null && dat[0].equals(appid))) {
                    String v = DeviceInfo.sign(dat[1], "SIGNING_KEY_PLACEHOLDER");
                    // The signature is recomputed over the id and must match the stored one
                    // exactly.
                    if (dat[2].equals(v)) {
                        devid = dat[1];
                    }
                }

            }

        } catch (Exception e) {
        }

        // 首先尝试从外存储中恢复，失败后才尝试内存储系统中读取
        if (SdkUtils.isEmpty(devid)) {
            // Used when the external copy is missing, invalid or empty; may still return null.
            SharedPreferences prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
            devid = prefs.getString("devid", null);
        }

        return devid;
    }

    /**
     * 获取已保存的设备信息.
     */
    static int getDevInfo(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        // Returns 0 when never saved.
        return prefs.getInt("devinfo", 0);
    }

    /**
     * 获取realtime标志，非调试模式下总是false.
     */
    static boolean isRealtimeEnabled(Context context) {
        // Outside debug builds always false; in debug builds defaults to true when never saved.
        if (SdkConfig.debug) {
            SharedPreferences prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
            return prefs.getBoolean("realtime", true);
        }
        return false;
    }

    /**
     * 获取APK已被替换的标志，读取后清除.
     */
    public static boolean consumeReplacedFlag(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        boolean ret = prefs.getBoolean("replaced", false);
        // Cleared right after reading, so only the first call after the flag is set returns true.
        saveReplacedFlag(context, false);
        SdkUtils.log("getAPKReplacedFlag: " + ret);
        return ret;
    }

    /**
     * 获取保存的业务参数版本信息.
     */
    static int getParamVersion(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        // Returns 0 when never saved.
        return prefs.getInt("paramver", 0);
    }

    /**
     * 获取已保存的业务参数更新时间点.
     */
    static long getParamUpdate(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        // Returns 0 when never saved.
        return prefs.getLong("paramupd", 0);
    }

    /**
     * 获取上次RB,UB的时间.
     */
    static long[] getLastTimes(Context context) {
        long[] ret = new long[2];
        SharedPreferences prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        // Index 0 holds rb and index 1 holds ub; both are 0 when never saved.
        ret[0] = prefs.getLong("lasturb", 0);
        ret[1] = prefs.getLong("lastutb", 0);
        return ret;
    }

    /**
     * 获取上次请求耗时.
     */
    static long getLastRequestTime(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
        // Duration in ms of the last timed request, -1 after a timeout, 0 when none has been
        // recorded.
        return prefs.getLong("lasttreq", 0);
    }

    /**
     * 获取跟踪编号, 每次自动加1.
     */
    static long nextTrackNo(Context context) {
        long id = 0;

        synchronized (idLock) {
            SharedPreferences prefs = context.getSharedPreferences("lotuseed_global", Context.MODE_PRIVATE);
            // The first call ever returns 1 and stores 2.
            id = prefs.getLong("trackno", 1);
            SharedPreferences.Editor ed = prefs.edit();
            // Math.max handles overflow: Long.MAX_VALUE + 1 wraps to Long.MIN_VALUE, so 1 is
            // stored and numbering restarts.
            ed.putLong("trackno", Math.max(1 + id, 1));

            ed.commit();
        }

        return id;
    }
}
