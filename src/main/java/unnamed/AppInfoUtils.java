/*
 * Reads app facts from the package manager and device APIs: the platform number and market code
 * from manifest meta-data, the version name from the package info, and a device id. getDeviceId
 * stores the first id it resolves in the "app_preferences" shared preferences under "device_id"
 * and returns that stored value on later calls. readDeviceId resolves a new id by trying the
 * telephony device id first, then Build.SERIAL, and finally a random dashless UUID.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class AppInfoUtils {
    /**
     * Flags 0 ask only for the basic package fields, which is enough for versionName.
     */
    private static PackageInfo getPackageInfo(Context context) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
    }

    /**
     * @param context any context instance
     * @return the platform from the PLATFORM meta-data, or 0
     * @throws PackageManager.NameNotFoundException the package is not found
     */
    public static int getPlatform(Context context) throws PackageManager.NameNotFoundException {
        if (context != null) {
            ApplicationInfo applicationInfo = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            // Bundle.getInt gives 0 when the key is absent or holds a non-int value, so a string
            // value falls through to the string lookup below.
            int platform = applicationInfo.metaData.getInt("PLATFORM");
            if (platform > 0) {
                return platform;
            }
            // A string value such as "12" becomes 12. A non-numeric string makes parseInt throw
            // NumberFormatException to the caller.
            String platformName = applicationInfo.metaData.getString("PLATFORM");
            if (!TextUtils.isEmpty(platformName)) {
                return Integer.parseInt(platformName);
            }
        }

        // Reached for a null context, or when neither lookup yields a value (for example an int
        // value of 0 or less).
        return 0;
    }

    /**
     * @param context any context instance
     * @return the version name
     * @throws PackageManager.NameNotFoundException the package is not found
     */
    public static String getVersionName(Context context) throws PackageManager.NameNotFoundException {
        if (context == null) {
            return "";
        }

        return getPackageInfo(context).versionName;
    }

    /**
     * @param context any context instance
     * @return the market code
     * @throws PackageManager.NameNotFoundException the package is not found
     */
    public static String getMarketCode(Context context) throws PackageManager.NameNotFoundException {
        if (context == null) {
            return "";
        }

        ApplicationInfo applicationInfo = context.getPackageManager()
                .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);

        // Any Throwable from the string lookup is swallowed, so a wrong-typed value falls through
        // to the integer path.
        try {
            final String marketCode = applicationInfo.metaData.getString("MARKET_CODE");
            if (!TextUtils.isEmpty(marketCode)) {
                return marketCode;
            }
        } catch (Throwable ignored) {
        }

        // An absent key gives 0 here, so the result is "00000000".
        String marketCode = String.valueOf(applicationInfo.metaData.getInt("MARKET_CODE"));
        // Left-pads with zeros to 8 characters: 1234 becomes "00001234". Values already 8 or more
        // characters long are kept as they are.
        for (int i = marketCode.length(); i < 8; i++) {
            marketCode = "0" + marketCode;
        }
        return marketCode;
    }

    /**
     * @param context any context instance
     * @return the device id string
     */
    public static String getDeviceId(Context context) {
        // Only an empty or absent stored value triggers a new read, so the first non-empty id
        // stays fixed across runs, even when it came from a random UUID.
        SharedPreferences sp = context.getSharedPreferences("app_preferences", Context.MODE_PRIVATE);

        String savedId = sp.getString("device_id", null);
        if (TextUtils.isEmpty(savedId)) {
            savedId = readDeviceId(context);
            sp.edit().putString("device_id", savedId).apply();
        }

        return savedId;
    }

    private static String readDeviceId(Context context) {
        if (context == null) {
            return "";
        }

        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception here, such as a missing telephony service or a denied permission, is
            // caught and leads to the fallbacks below.
            String deviceId = tm.getDeviceId();
            if (!TextUtils.isEmpty(deviceId)) {
                return deviceId;
            }
        } catch (Exception ignored) {
        }

        final String deviceId;
        // Build.SERIAL exists from API 9. Older versions, or a hidden serial, get a random UUID.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD && !Build.UNKNOWN.equals(Build.SERIAL)) {
            deviceId = Build.SERIAL;
        } else {
            deviceId = generateUuid();
        }

        return deviceId;
    }

    /**
     * Returns 32 hex characters: UUID.toString gives 36 characters, and its 4 hyphens are removed.
     */
    public static String generateUuid() {
        UUID uuid = UUID.randomUUID();
        return uuid.toString().replace("-", "");
    }
}
