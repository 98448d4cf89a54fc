/*
 * Stores objects as MessagePack bytes in files under the app cache directory, with one
 * subdirectory per dir argument and one file per key. Each file is named by the MD5 hex of its
 * key. save and load register the class with the shared MessagePack instance before writing or
 * reading. Failures are swallowed: save returns false and load returns null. loadAsync runs load
 * on the io scheduler and delivers on the main thread.
 */
package unnamed;

import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import org.msgpack.MessagePack;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class DiskCache {

    /**
     * One instance serves all calls, so class registrations build up on it over time.
     */
    private static final MessagePack messagePack = new MessagePack();

    public static MessagePack getMessagePack() {
        return messagePack;
    }

    /**
     * Returns true only when writeBytesToFile reports success. A null object, an empty key or any
     * thrown error gives false.
     */
    public static boolean save(Object saveObj, String dir, String saveKey) {
        boolean ret = false;
        if (saveObj != null && !TextUtils.isEmpty(saveKey)) {
            try {
                messagePack.register(saveObj.getClass());
                final byte[] bytes = messagePack.write(saveObj);

                File saveDir = new File(FileUtils.getCacheDir(AppContextHolder.getAppContext()), dir);
                // The mkdirs result is not checked, so the write attempt alone decides the
                // outcome.
                if (!saveDir.exists()) {
                    saveDir.mkdirs();
                }
                ret = FileUtils.writeBytesToFile(bytes, new File(saveDir, md5(saveKey)));
            } catch (Throwable ignored) {

            }
        }
        return ret;
    }

    /**
     * Returns null for a null class, an empty key, a missing file or any read error. A cache miss
     * and a failure look the same to the caller.
     */
    public static <E> E load(Class<E> eClass, String dir, String saveKey) {
        E obj = null;
        if (eClass != null && !TextUtils.isEmpty(saveKey)) {
            FileInputStream in = null;
            try {
                messagePack.register(eClass);

                File saveDir = new File(FileUtils.getCacheDir(AppContextHolder.getAppContext()), dir);
                File file = new File(saveDir, md5(saveKey));
                in = new FileInputStream(file);
                obj = messagePack.read(in, eClass);
            } catch (final Throwable th) {
                //ignored
            } finally {
                // Runs on every path. in is still null if opening the file failed.
                Preconditions.closeQuietly(in);
            }
        }
        return obj;
    }

    /**
     * Falls back to the raw key if MD5 is unavailable. Each byte becomes two hex digits, high
     * nibble first, so the name has 32 characters; for example, byte 0x05 gives "05" and byte -1
     * gives "ff". The key is encoded with the platform default charset.
     */
    private static String md5(String string) {
        String result = string;

        try {
            MessageDigest messageDigest = java.security.MessageDigest.getInstance("MD5");
            byte[] bytes = string.getBytes();
            messageDigest.update(bytes);
            bytes = messageDigest.digest();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) {
                sb.append(Integer.toHexString((b >> 4) & 0xf));
                sb.append(Integer.toHexString(b & 0xf));
            }
            result = sb.toString().toLowerCase();

        } catch (NoSuchAlgorithmException e) {
        }

        return result;
    }

    /**
     * The arguments are checked at call time. After subscription the stream emits load's result,
     * which may be null, and then completes, so onError is never called.
     */
    public static <T> Observable<T> loadAsync(final Class<T> eClass, final String dir, final String key) {
        Preconditions.checkArgument(eClass != null, "eClass can't be null !");
        Preconditions.checkArgument(!TextUtils.isEmpty(key), "saveKey can't be empty !");
        return Observable.create(new Observable.OnSubscribe<T>() {
            @Override
            public void call(Subscriber<? super T> callback) {
                T cached = null;
                try {
                    cached = DiskCache.load(eClass, dir, key);
                } catch (final Throwable ignored) {

                }
                callback.onNext(cached);
                callback.onCompleted();
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }

}
