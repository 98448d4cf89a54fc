/*
 * Buffers outgoing payloads in an app-private cache file and posts them to a server over HTTP.
 * readStoredData copies the whole cache into a caller's buffer, writeStoredData appends to a named
 * file and reports whether it has grown past a size mark, and trimStoredData removes a consumed
 * prefix from the head of the cache. A caller can therefore read, send, and then trim exactly the
 * bytes that were sent. sendRequest builds a signed query string, gzips the body, uses the system
 * proxy when the connection is not direct, and decodes plain or gzipped JSON replies. Static
 * fields keep state across calls: a request counter, whether any reply has succeeded, and the last
 * device details sent.
 */
package unnamed;

import android.content.Context;
import android.net.Proxy;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UnsupportedEncodingException;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.http.HttpHost;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.conn.params.ConnRoutePNames;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.util.EntityUtils;

final class RequestStore {

    /**
     * Bumped on every sendRequest call, including calls then rejected for missing input; debug
     * builds send it as the tid parameter.
     */
    private static long requestCounter = 0L;
    /**
     * Set after the first 200 reply that decodes to a non-null result, and never cleared here; it
     * switches the User-Agent from corpId to a fixed browser string.
     */
    private static boolean responseReceived = false;
    /**
     * Last pi value seen, so pi is sent only when it differs from the previous call's value.
     */
    private static String lastPkgInfo = "";
    /**
     * Last ol value seen, used the same way as lastPkgInfo.
     */
    private static String lastOpInfo = "";

    /**
     * 从本地缓存文件中读取数据写入data，返回读取的字节数.
     */
    static synchronized int readStoredData(Context context, ByteArrayOutputStream data) {
        FileInputStream fin = null;
        try {
            // A missing cache file raises FileNotFoundException, which is an IOException, so the
            // method returns 0.
            fin = context.openFileInput("lotuseed.s");

            byte[] buf = new byte[4096];
            int c = -1, total = 0;
            // Copies in 4 KB chunks until read returns -1; a 10,000-byte file gives 4096 + 4096 +
            // 1808 = 10000 as the total.
            while ((c = fin.read(buf, 0, buf.length)) > 0) {
                data.write(buf, 0, c);
                total += c;
            }

            return total;

        } catch (IOException e) {
            // Returns 0 on a read error even if some bytes have already been written into data.
            return 0;

        } finally {
            if (fin != null) {
                try {
                    fin.close();
                } catch (IOException e1) {

                }
            }
        }
    }

    /**
     * 将数据追加到本地缓存文件中.
     */
    static synchronized int writeStoredData(Context context, String fn, byte[] data, boolean toCache) {
        // Result is -1 for a null fn or data or a failed append, otherwise 0 or 1 depending on the
        // file size.
        int typ = -1;
        if (fn != null && data != null) {
            int avail = 0;
            try {
                FileInputStream fin = context.openFileInput(fn);
                // available() on a freshly opened file serves as its current size; if the file
                // does not exist yet, avail stays 0.
                avail = fin.available();
                fin.close();
            } catch (Exception e) {
            }

            // Appends only while the file is under 500,000 bytes; at or past that size the data is
            // dropped, yet the result is still computed (and will be 1).
            if (avail < 500000L) {
                FileOutputStream fout = null;
                try {
                    fout = context.openFileOutput(fn, Context.MODE_APPEND);
                    fout.write(data);
                    fout.flush();
                    fout.close();
                    avail += data.length;
                } catch (Exception e) {
                    if (SdkConfig.debug) e.printStackTrace();
                    return typ;
                } finally {
                    if (fout != null) {
                        try {
                            fout.close();
                        } catch (IOException e1) {
                        }
                    }
                }
            }

            // Returns 1 once the file holds at least 4096 bytes after the append: 4000 existing
            // plus 200 new gives 4200, so 1; 1000 plus 200 gives 0.
            typ = avail >= 4096L ? 1 : 0;
        }

        return typ;
    }

    /**
     * 发送数据给服务端，并将服务端返回的数据返回给调用者.
     */
    static String sendRequest(Context context, int pid, byte[] data, String host, int port, String baseUrl, String corpId) {
        // The counter moves before validation, so rejected calls also use up a number.
        requestCounter++;

        // A null context or an empty payload returns null with no network activity.
        if (context == null || data == null || data.length == 0)
            return null;

        BasicHttpParams httpParams = new BasicHttpParams();
        // Both timeouts are 10 s; a read timeout is handled by the SocketTimeoutException branch
        // below.
        HttpConnectionParams.setConnectionTimeout(httpParams, 10 * 1000);
        HttpConnectionParams.setSoTimeout(httpParams, 10 * 1000);
        DefaultHttpClient httpClient = new DefaultHttpClient(httpParams);
        String sid = SessionTracker.getSessionId();
        SdkUtils.log("post curr sid=" + sid);
        // Only pid above 1000 adds mid. For example, pid 1005 gives "?mid=1005&st=1&sv=…" and pid
        // 5 gives "?st=1&sv=…". pid exactly 1000 gets neither mid nor the tc parameter and timing,
        // which apply below 1000.
        String command = baseUrl + "?"
                + (pid > 1000 ? "mid=" + pid + "&st=" : "st=")  //部分特殊的请求需要特殊的模块号
                + 1
                + "&sv=1.1.16.1&tm=" + System.currentTimeMillis();
        // 附加sc参数
        String sc = Analytics.getInstance().getScValue();
        if (sc != null)
            command += "&sc=" + sc;
        try {
            command += "&sid=" + URLEncoder.encode(sid, "UTF-8");
            String apn = DeviceInfo.getApn(context);
            if (apn != null)
                command += "&apn=" + URLEncoder.encode(apn, "UTF-8");
            String ct = DeviceInfo.getConnectionType(context);
            if (ct != null)
                command += "&ct=" + URLEncoder.encode(ct, "UTF-8");
            // pi参数，仅在变化时发送
            String pi = DeviceInfo.getPiInfo();
            // pi is recorded even when it is not sent, so a repeated value is suppressed on the
            // next call.
            if (!SdkUtils.isEmpty(pi)) {
                if (!pi.equals(lastPkgInfo)) {
                    command += "&pi=" + URLEncoder.encode(pi, "UTF-8");
                }
                lastPkgInfo = pi;
            }
            // ol参数，仅在变化时发送
            String ol = SdkUtils.asString(DeviceInfo.getOlInfo(context));
            if (!SdkUtils.isEmpty(ol)) {
                if (!ol.equals(lastOpInfo)) {
                    command += "&ol=" + URLEncoder.encode(ol, "UTF-8");
                }
                lastOpInfo = ol;
            }
            // pid小于1000时添加tc参数
            if (pid < 1000) {
                long t = SettingsStore.getLastRequestTime(context);
                if (t != 0L) {
                    command += "&tc=" + t;
                }
            }
        } catch (UnsupportedEncodingException e) {
            // An encoding failure only logs: parameters appended before it remain and the later
            // ones are skipped.
            Log.e("LOTUSEED", "Url encode error", e);
        }

        if (SdkConfig.debug)
            command = command + "&tid=" + requestCounter;
        // md signs everything built so far, including tid, so any parameter appended after this
        // line would fall outside the signature.
        command = String.format("%s&md=%s", command, DeviceInfo.sign(command, "SIGNING_KEY_PLACEHOLDER"));

        // command begins with baseUrl, so baseUrl needs a leading "/" to form a valid path after
        // host:port.
        HttpPost httpPost = new HttpPost("http://" + host + ":" + Integer.toString(port) + command);
        String result = null;
        try {
            // 非直连网络时使用系统Http代理
            if (!DeviceInfo.isDirectConnection(DeviceInfo.getConnectionType(context))) {
                // 组装HttpHost对象:Http代理
                String host1 = Proxy.getDefaultHost();
                int port1 = Proxy.getDefaultPort();

                if (SdkConfig.debug) {
                    Log.i("LOTUSEED", String.format("Http proxy=%s:%d", host1, port1));
                }
                if (host1 != null && host1.length() > 0) {
                    HttpHost proxy = new HttpHost(host1, port1);
                    httpClient.getParams().setParameter(ConnRoutePNames.DEFAULT_PROXY, proxy);
                }
            }
            //拼接HttpHeader
            httpPost.addHeader("User-Agent", responseReceived ? "Mozilla/5.0(Android)" : corpId);
            // Together with the shutdown in finally, each call opens a fresh connection and never
            // reuses one.
            httpPost.setHeader("Connection", "Close");
            //设置httpPost中的httpEntity赋值
            ByteArrayOutputStream bout = new ByteArrayOutputStream();
            // finish() writes the gzip trailer before the bytes are taken from bout.
            GZIPOutputStream gzout = new GZIPOutputStream(bout);
            gzout.write(data);
            gzout.finish();
            gzout.close();
            ByteArrayEntity entity = new ByteArrayEntity(bout.toByteArray());
            entity.setContentEncoding("UTF-8");
            entity.setContentType("application/unpack_chinar");
            httpPost.setEntity(entity);
            // Timing covers only execute(), not the reading of the response body.
            long t1 = System.currentTimeMillis();
            //******************执行POST请求******************
            HttpResponse response = httpClient.execute(httpPost);
            // 记录请求消息耗时（仅对pid小于1000的请求）
            long t2 = System.currentTimeMillis();
            // Only pid below 1000 stores its elapsed ms; the next such call sends it as tc.
            if (pid < 1000) {
                SettingsStore.saveLastRequestTime(context, t2 - t1);
            }
            //******************处理返回结果********************
            int respCode = response.getStatusLine().getStatusCode();
            // 获取返回结果
            if (respCode == HttpStatus.SC_OK) {
                byte[] resp = EntityUtils.toByteArray(response.getEntity());
                // A body starting with '{' is taken as raw JSON and one starting with 0x1f, the
                // first gzip magic byte, is decompressed. Anything else, including an empty body,
                // leaves result null. Both paths decode with the platform default charset.
                if (resp.length > 0 && resp[0] == '{') {
                    result = new String(resp);

                } else if (resp.length > 0 && resp[0] == 0x1f) {  // GZIP
                    ByteArrayInputStream bin = new ByteArrayInputStream(resp);
                    GZIPInputStream gzin = new GZIPInputStream(bin);
                    ByteArrayOutputStream bufout = new ByteArrayOutputStream();
                    byte[] buf = new byte[512];
                    int c = 0;

                    // Reads until gzin returns -1 at the end of the decompressed stream.
                    while ((c = gzin.read(buf)) >= 0) {
                        bufout.write(buf, 0, c);
                    }

                    gzin.close();
                    result = new String(bufout.toByteArray());
                }
                SdkUtils.log(String.format("SID:%s Get return: %s @@%d", sid, result, t2 - t1));
                // A 200 reply whose body could not be decoded does not count as received.
                if (result != null) {
                    responseReceived = true;
                }

            } else {
                // Non-200 codes are only logged, and the method returns null.
                Log.i("LOTUSEED", "Http respcode=" + respCode);
            }
        } catch (SocketTimeoutException e) {//记录请求耗时失败
            // A timeout stores -1 whatever the pid, so the next call with pid below 1000 sends
            // tc=-1.
            SettingsStore.saveLastRequestTime(context, -1L);
        } catch (ClientProtocolException e) {
            SdkUtils.log("ClientProtocolException, Failed to send message.", e);
        } catch (IOException e) {
            SdkUtils.log("IOException, Failed to send message.", e);
        } finally {
            // Runs on every path, releasing the connection because the client is never reused.
            httpClient.getConnectionManager().shutdown();
        }
        return result;
    }

    /**
     * 从缓存文件头部裁剪掉trimSize字节.
     */
    static synchronized void trimStoredData(Context context, int trimSize) {
        // Zero or negative sizes do nothing.
        if (trimSize > 0) {
            String fname = context.getFilesDir().getAbsolutePath() + File.separator + "lotuseed.s";
            File rf = new File(fname);
            // A missing file has length 0, and any trimSize larger than the file also leaves it
            // untouched.
            int rbytelen = (int) rf.length();
            // Trimming exactly the whole file deletes it rather than truncating it to zero.
            if (rbytelen == trimSize) {
                context.deleteFile("lotuseed.s");
            }
            else if (rbytelen > trimSize) {
                // A 10,000-byte file trimmed by 4,096 gives a 5,904-byte buffer that holds the
                // tail.
                byte[] buf = new byte[rbytelen - trimSize];
                RandomAccessFile rfile = null;
                try {
                    // "rwd" makes each content write reach the device synchronously.
                    rfile = new RandomAccessFile(rf, "rwd");
                    rfile.seek(trimSize);
                    rfile.read(buf, 0, buf.length);

                    if (buf.length > 0) {
                        // Moves the tail to offset 0; setLength then drops the stale bytes left
                        // after it. Errors are swallowed and may leave the file partly rewritten.
                        rfile.seek(0L);
                        rfile.write(buf, 0, buf.length);
                        rfile.setLength(buf.length);  // 设置文件长度，剪掉剩余部分
                    }
                } catch (Exception e) {

                } finally {
                    if (rfile != null) {
                        try {
                            rfile.close();
                        } catch (Exception e2) {
                        }
                    }
                }
            }
        }
    }
}
