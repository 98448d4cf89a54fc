/*
 * Produces the RSA public key and a digest of its DER bytes as an observable with one value. On
 * each subscription it reads the stored DER file; when the file is absent or unreadable, it
 * fetches the key over the network, stores it and then decodes it. emit decodes for both paths, so
 * stored and fetched keys are parsed and digested the same way.
 */
package unnamed;

import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.lanrovan.idl.client.MD5Util;
import com.lanrovan.lib.extension.remote.protocol.msgpack.RemoteClient;
import com.lanrovan.lib.wacvolley.VolleyTools;
import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;
import com.lanrovan.lib.wacvolley.toolbox.ResponseParser;

import java.io.File;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import rx.Observable;
import rx.Subscriber;

/**
 * The public key bank passwords are encrypted with: kept as files/jalvotra.der (X.509 DER), which
 * is fetched from the server when absent. keyDigest, the lowercase hex MD5 of the DER, tells the
 * server which key was used; a login answered 411 deletes the file, so the next one fetches the
 * server's current key.
 */
public class PublicKeyLoader extends LazyObservable<PublicKeyLoader.PublicKeyInfo> {

    /**
     * emit sets both fields before the value is delivered.
     */
    public static class PublicKeyInfo {
        public RSAPublicKey publicKey;
        public String keyDigest;
    }

    @Override
    protected Observable<PublicKeyInfo> createObservable() {
        return Observable.create(new Observable.OnSubscribe<PublicKeyInfo>() {
            @Override
            public void call(final Subscriber<? super PublicKeyInfo> subscriber) {
                // The file lies in the app's private files directory and is checked again on each
                // subscription, so deleting it makes the next subscriber fetch the key.
                final File file = new File(FileUtils.getFilesDir(AppContextHolder.getAppContext()), "jalvotra.der");
                // A file that exists but can't be read falls through to the network path.
                byte[] stored = file.exists() ? FileUtils.readFileBytes(file) : null;
                if (stored != null) {
                    emit(subscriber, stored);
                    return;
                }
                VolleyTools.getDefaultRequestQueue().add(new ByteArrayRequestBuilder<byte[]>()
                        .setMethod(Request.Method.GET)
                        .setUrl(BaaSdk.getCacheStore().url("publicKey"))
                        .setParser(new ResponseParser<byte[]>() {
                            @Override
                            public Response<byte[]> parse(NetworkResponse response) {
                                // Any status but 200 becomes an error whose message is the
                                // response body.
                                return response.statusCode == 200 ? Response.success(response.data, null)
                                        : Response.<byte[]>error(new VolleyError(new String(response.data)));
                            }
                        })
                        .setResponseListener(new Response.Listener<byte[]>() {
                            @Override
                            public void onResponse(byte[] der) {
                                // The bytes are stored before decoding, so the next subscription
                                // reads them from disk.
                                FileUtils.writeBytesToFile(der, file);
                                emit(subscriber, der);
                            }
                        })
                        .setErrorListener(new RemoteClient.RxErrorListener(subscriber))
                        .build());
            }
        });
    }

    private static void emit(Subscriber<? super PublicKeyInfo> subscriber, byte[] der) {
        try {
            PublicKeyInfo info = new PublicKeyInfo();
            info.publicKey = (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(der));
            // The digest is taken from the same DER bytes that were decoded, so it identifies the
            // key that was actually used.
            info.keyDigest = MD5Util.checkSum(der);
            subscriber.onNext(info);
            subscriber.onCompleted();
        } catch (Exception e) {
            // Bytes that are not an X.509 RSA key, from disk or from the network, reach the
            // subscriber here as onError.
            subscriber.onError(e);
        }
    }
}
