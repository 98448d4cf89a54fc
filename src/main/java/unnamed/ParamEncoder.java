package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Request values of the finance SDK.
 */
public class ParamEncoder {

    private ParamEncoder() {
    }

    /**
     * The device's first IPv4 address outside loopback, or null when it has none.
     */
    public static String getRealIp() {
        try {
            for (NetworkInterface face : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(face.getInetAddresses())) {
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /**
     * The client's platform, access token and version, as HeaderRequestFilter sends them: each
     * only when it has a value.
     */
    public static Map<String, String> getParams() {
        Map<String, String> params = new LinkedHashMap<>();
        put(params, "platform", FinanceSdk.getAccountHolder().getPlatform());
        put(params, "accessToken", FinanceSdk.getAccountHolder().getAccessToken());
        put(params, "appVersion", FinanceSdk.getAccountHolder().getAppVersion());
        return params;
    }

    private static void put(Map<String, String> params, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            params.put(key, value);
        }
    }

    /**
     * getParams as a query string: "platform=600&appVersion=1.0".
     */
    public static String commonParams() {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> param : getParams().entrySet()) {
            sb.append(sb.length() == 0 ? "" : "&").append(encode(param.getKey(), param.getValue()));
        }
        return sb.toString();
    }

    /** The common parameters under the other names the finance screens use. */
    public static String buildCommonParams() {
        return commonParams();
    }

    public static String getCommonParams() {
        return commonParams();
    }

    public static String encodeParams() {
        return commonParams();
    }

    /**
     * "key=value" with the value URL-encoded; a null value gives "key=".
     */
    public static String encode(String key, Object value) {
        try {
            return key + "=" + (value == null ? "" : URLEncoder.encode(String.valueOf(value), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    /** encode under the other names the finance screens use. */
    public static String buildParam(String key, Object value) {
        return encode(key, value);
    }

    public static String encodeParam(String key, Object value) {
        return encode(key, value);
    }

    /**
     * The values of a tracking event, keyed "param1", "param2", ... in order.
     */
    public static Map<String, String> encodeParams(String... values) {
        Map<String, String> params = new LinkedHashMap<>();
        for (int i = 0; i < values.length; i++) {
            params.put("param" + (i + 1), values[i]);
        }
        return params;
    }

    /**
     * The same as encodeParams. Two values take encode(key, value) instead, which Java chooses
     * before this form.
     */
    public static Map<String, String> encode(String... values) {
        return encodeParams(values);
    }

    /**
     * An 11-digit mobile number with its middle four digits hidden: "138****8000"; others as given.
     */
    public static String formatPhone(String phone) {
        return phone != null && phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    public static void hideSoftInput(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * A name for a new picture file, from the current time.
     */
    public static String newFileName() {
        return "img_" + System.currentTimeMillis() + ".jpg";
    }

    /**
     * The file a picture of that name is kept in, under FileConfig.imageDir.
     */
    public static File imageFile(String name) {
        File dir = new File(FileConfig.imageDir);
        dir.mkdirs();
        return new File(dir, name);
    }

    /**
     * Starts the camera to take a picture into the file.
     */
    public static void openCamera(Activity activity, File file, int requestCode) {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(file));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Starts the gallery to pick a picture.
     */
    public static void openGallery(Activity activity, int requestCode) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        intent.setType("image/*");
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Copies the picked picture into imageFile(name); false when it can't be read or written.
     */
    public static boolean saveGalleryImage(Activity activity, Uri uri, String name) {
        InputStream in = null;
        OutputStream out = null;
        try {
            in = activity.getContentResolver().openInputStream(uri);
            out = new FileOutputStream(imageFile(name));
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return true;
        } catch (Exception e) {
            return false;
        } finally {
            IoUtils.close(in);
            IoUtils.close(out);
        }
    }
}
