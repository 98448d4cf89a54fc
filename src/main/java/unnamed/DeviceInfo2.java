/*
 * Reads package info, resources, device identifiers and process state through the Context held by
 * AppEnv. getDeviceId tries a chain of sources: the telephony id, then Build.SERIAL, then a random
 * id that is persisted in AppPreferences by getOrCreateDeviceId. getSdCardSerial keeps its own
 * random id in a hidden file on external storage. The process checks both query ActivityManager
 * for the current pid. The remaining helpers build intents and look up string, color and drawable
 * resources.
 */
package unnamed;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;

import com.jalvotra.daidai.R;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.List;
import java.util.UUID;

public class DeviceInfo2 {

    /**
     * Preference key under which getOrCreateDeviceId stores the generated fallback id.
     */
    static final String KEY_DVC_ID = "dvci";

    public static String getVersionName() {
        // The value "unknown" is returned when the package lookup throws NameNotFoundException.
        String ver = "unknown";
        try {
            Context context = AppEnv
                    .getAppHost().getContext();
            PackageInfo pi = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            ver = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ver;
    }

    public static int getVersionCode() {
        // A value of -1 signals that the package lookup failed.
        int ver = -1;
        try {
            Context context = AppEnv
                    .getAppHost().getContext();
            PackageInfo pi = context.getPackageManager().
                    getPackageInfo(context.getPackageName(), 0);
            ver = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return ver;
    }

    public static String getString(int resId) {
        return AppEnv.getAppHost().getContext().getString(resId);
    }

    public static String getFormattedString(int strId, Object... fmtArgs) {
        return AppEnv.getAppHost().getContext().getString(strId, fmtArgs);
    }

    public static int getColorById(int id) {
        return AppEnv.getAppHost().getContext().getResources().getColor(id);
    }

    /**
     * Returns null when CommonUtil reports no mounted SD card, or when any exception occurs while
     * reading or writing.
     */
    public static String getSdCardSerial() {
        if (!CommonUtil.isSdCardMounted()) {
            return null;
        }
        String serial = null;
        BufferedReader reader = null;
        PrintWriter writer = null;
        try {
            File sdCard = Environment.getExternalStorageDirectory();
            File folder = new File(sdCard, "Android");
            if (!folder.exists()) {
                folder.mkdir();
            }
            File file = new File(folder, ".SDCardSerialNumber");
            if (file.exists()) {
                reader = new BufferedReader(new FileReader(file));
                serial = reader.readLine();
            }
            // A new id is written when the file is missing or its first line is null or empty. The
            // UUID with its dashes stripped is 32 hex characters long.
            if (StringValidator.isEmpty(serial)) {
                serial = UUID.randomUUID().toString().replace("-", "");
                file.delete();
                writer = new PrintWriter(new BufferedWriter(new FileWriter(file)));
                writer.println(serial);
            }
        } catch (Exception ignored) {
            return null;
        } finally {
            // Closing the PrintWriter flushes it, and that flush is what actually writes the new
            // serial to the file.
            CommonUtil.closeQuietly(reader);
            CommonUtil.closeQuietly(writer);
        }
        return serial;
    }

    @SuppressLint("NewApi")
    public static String getDeviceId() {
        String deviceId = null;
        Context ctx = AppEnv
                .getAppHost().getContext();
        try {
            // Any exception here, such as a missing telephony permission, leaves deviceId null so
            // the fallbacks run.
            deviceId = ((TelephonyManager) ctx.getSystemService(
                    Context.TELEPHONY_SERVICE)).getDeviceId();
        } catch (Exception e) {
            deviceId = null;
        }

        if (StringUtil.isBlank(deviceId)) {
            // Build.SERIAL is only read on API 9 and above.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                deviceId = Build.SERIAL;
            }
        }

        // Build.UNKNOWN is the placeholder the platform reports when no serial is available, so it
        // is treated the same as blank.
        if (StringUtil.isBlank(deviceId) || Build.UNKNOWN.equals(deviceId)) {
            deviceId = getOrCreateDeviceId(AppEnv.getAppHost());
        }

        return deviceId;
    }

    private static String getOrCreateDeviceId(AppHost context) {
        final AppPreferences preference = context.getPreferences();
        String deviceId = preference.getString(KEY_DVC_ID, null);
        // commit() writes synchronously, so later calls read the same stored id instead of
        // generating a new one.
        if (StringUtil.isBlank(deviceId)) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
            preference.edit().putString(KEY_DVC_ID, deviceId).commit();
        }
        return deviceId;
    }

    public static Intent createIntentFor(Context context,
                                         Class<? extends Activity> clazz) {
        // Builds an explicit intent that targets clazz inside the given context's package.
        Intent intent = newIntent();
        intent.setClass(context, clazz);
        return intent;
    }

    public static Intent newIntent() {
        return new Intent();
    }

    /**
     * Returns true when another app's task is on top or this process is not in the foreground.
     */
    public static boolean isAppInBackground() {
        Context context = AppEnv.getContext();
        String packageName = context.getPackageName();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single topmost task is requested.
        List<ActivityManager.RunningTaskInfo> tasks = (am == null) ? null : am
                .getRunningTasks(1);
        ComponentName componentName;
        if (tasks != null && !tasks.isEmpty()) {
            componentName = tasks.get(0).topActivity;
            // The method reports background when the top activity belongs to another package.
            if (!StringValidator.equals(packageName, componentName.getPackageName())) {
                return true;
            }
        }
        List<ActivityManager.RunningAppProcessInfo> aps = (am == null) ? null : am
                .getRunningAppProcesses();
        if (aps != null && !aps.isEmpty()) {
            for (ActivityManager.RunningAppProcessInfo ap : aps) {
                if (android.os.Process.myPid() == ap.pid) {
                    // Any importance other than IMPORTANCE_FOREGROUND counts as background, and
                    // that includes a visible but unfocused process.
                    return ap.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
                }
            }
        }
        // When there is no task or process data, or this pid is not listed, the app is treated as
        // foreground.
        return false;
    }

    /**
     * Checks whether the current process is not a separately named sub-process of the app.
     *
     * @param context
     * @return
     */
    public static boolean isMainProcess(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> aps = am.getRunningAppProcesses();
        String packageName = context.getPackageName();
        // With no process list or no package name, the current process is assumed to be the main
        // one.
        if (EmptyChecks.isEmpty(aps) || StringValidator.isEmpty(packageName)) {
            return true;
        }
        for (ActivityManager.RunningAppProcessInfo ap : aps) {
            if (android.os.Process.myPid() == ap.pid) {
                // A process whose name differs from the package, for example "pkg:remote" against
                // "pkg", is reported as not main. A null process name is ignored.
                if (ap.processName != null && !StringValidator.equals(packageName, ap.processName)) {
                    return false;
                }
            }
        }
        return true;
    }


    public static int getBankIconId(Integer bankId) {
        Context context = AppEnv.getAppHost().getContext();
        // For example, bankId 3 looks up the drawable "bank_3", while a null bankId looks up
        // "bank_null".
        String idStr = "bank_" + bankId;
        int id = context.getResources().getIdentifier(idStr, "drawable",
                context.getPackageName());
        // getIdentifier returns 0 when no such drawable exists, and in that case the bank_10
        // drawable is used instead.
        if (id <= 0) {
            id = R.drawable.bank_10;
        }
        return id;
    }

}
