/*
 * Fills a BAAIdentificationInfo with the OS release, the network type, device and network
 * identifiers, the push id, and a name:value dump of the fields declared on android.os.Build. Null
 * values are replaced with empty strings. getSystemInfo wraps getBuildInfoString so that a
 * reflection failure gives null, which the collector then turns into an empty string.
 */
package unnamed;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.lanrovan.sdk.bindacc.protocol.vo.BAAIdentificationInfo;

import java.lang.reflect.Field;

public class DeviceInfoCollector {
  /**
   * 收集登录设备信息
   *
   * @return BAAIdentificationInfo
   */
  public static BAAIdentificationInfo collectIdentificationInfo() {
    BAAIdentificationInfo d = new BAAIdentificationInfo();
    Context context = AppContextHolder.getAppContext();
    // A single try covers every field, so an exception part way through leaves the later fields
    // unset while the earlier ones stay, and the object is still returned.
    try {
      d.version = Build.VERSION.RELEASE;

      // Type 1 from NetworkUtils is sent as 1; any other value is sent as 2.
      if (NetworkUtils.getNetworkType(context) == 1) {
        d.networkType = 1;
      } else {
        d.networkType = 2;
      }

      d.macAddress = StringValidator.nullToEmpty(NetworkInfoUtil.getWifiMacAddress());// mac地址
      d.pushId = StringValidator.nullToEmpty(BaaSdk.getSdkConfig().getPushId());// pushId
      d.imsi = StringValidator.nullToEmpty(ImsiReader.getImsi(context));// imsi手机sim唯一ID

      d.sdcardId = StringValidator.nullToEmpty(DeviceInfo2.getSdCardSerial());// sd卡ID

      // On API 8 and below serialnumber is left unset.
      if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
        d.serialnumber = StringValidator.nullToEmpty(Build.SERIAL);// 手机序列号
      }

      d.androidId = StringValidator.nullToEmpty(getAndroidId());

      d.systeminfo = StringValidator.nullToEmpty(getSystemInfo());

      d.routeMac = StringValidator.nullToEmpty(NetworkInfoUtil.getWifiBssid());

    } catch (Exception e) {
      e.printStackTrace();
    }
    return d;
  }

  /**
   * get secret Android ID.<br />
   * only read when SDK_INT is larger than 8<br />
   */
  public static String getAndroidId() {
    if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
      // ingore older version
      return null;
    } else {
      return Settings.Secure.getString(
          AppContextHolder.getAppContext().getContentResolver(),
          Settings.Secure.ANDROID_ID
      );
    }
  }

  public static String getSystemInfo() {
    String result = null;
    try {
      result = getBuildInfoString();
    } catch (Exception e) {
      /* ignore it */
    }
    return result;
  }

  public static String getBuildInfoString() throws IllegalAccessException {
    Field[] fields = android.os.Build.class.getDeclaredFields();
    StringBuilder sb = new StringBuilder();
    // Produces text such as NAME:value;OTHER:value; with a trailing semicolon; setAccessible lets
    // private fields be read too.
    for (Field field : fields) {
      field.setAccessible(true);
      sb.append(field.getName()).append(':')
          .append(field.get(null)).append(';');
    }
    return sb.toString();
  }
}
