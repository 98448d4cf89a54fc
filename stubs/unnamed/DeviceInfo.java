// Stand-in for the device facts of the event-analytics SDK (see Analytics) that its internals RequestStore
// and SettingsStore read; no registry reached here serves that SDK. Each answer comes from the platform.
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.math.BigInteger;
import java.security.MessageDigest;
import java.util.UUID;

public final class DeviceInfo {
    private DeviceInfo() {
    }

    /** The running app, as the platform keeps it. */
    public static Application getApplication() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static NetworkInfo network(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        return cm == null ? null : cm.getActiveNetworkInfo();
    }

    public static String getApn(Context context) {
        NetworkInfo info = network(context);
        return info == null ? null : info.getExtraInfo();
    }

    public static String getConnectionType(Context context) {
        NetworkInfo info = network(context);
        return info == null ? null : info.getTypeName();
    }

    /** A connection through Wi-Fi (or none known) needs no carrier proxy. */
    public static boolean isDirectConnection(String connectionType) {
        return connectionType == null || "WIFI".equalsIgnoreCase(connectionType);
    }

    /** The app's package and version. */
    public static String getPiInfo() {
        Application app = getApplication();
        if (app == null) return null;
        try {
            PackageInfo info = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
            return info.packageName + "," + info.versionName + "," + info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The network operator's name. */
    public static Object getOlInfo(Context context) {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return tm == null ? null : tm.getNetworkOperatorName();
    }

    /** MD5 of the value and the key, in hex. */
    public static String sign(String value, String key) {
        try {
            byte[] md5 = MessageDigest.getInstance("MD5").digest((value + key).getBytes("UTF-8"));
            return String.format("%032x", new BigInteger(1, md5));
        } catch (Exception e) {
            return null;
        }
    }

    /** The app key the manifest gives the SDK (meta-data LOTUSEED_APPKEY), null if none. */
    public static String loadAppId(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString("LOTUSEED_APPKEY");
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    /** The app the device-id file entry belongs to. */
    public static String getDevIdFileTag(Context context) {
        return loadAppId(context);
    }

    public static String getPrimaryDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getFallbackDeviceId(Context context) {
        return UUID.nameUUIDFromBytes((Build.BRAND + Build.MODEL + Build.FINGERPRINT).getBytes()).toString();
    }
}
