/*
 * Gets the telephony service, reads its subscriber id, logs it under TAG and returns it unchanged.
 */
package unnamed;

import android.content.Context;
import android.telephony.TelephonyManager;

/**
 * IMSI读取
 */

public class ImsiReader {

    private static final String TAG = ImsiReader.class.getSimpleName();

    public static String getImsi(Context context) {
        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        String imsi = telephonyManager.getSubscriberId();
        LogUtils.info(TAG, " IMSI\uff1a" + imsi);
        return imsi;
    }
}
