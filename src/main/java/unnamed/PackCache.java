/*
 * Stores and loads finance models as msgpack bytes, one file per key in a cache subdirectory.
 * readBytes and writeBytes move raw bytes, and readObject decodes the result of readBytes with the
 * shared MessagePack from msgPack(), which is built and has its models registered on first use.
 * Every failing read ends as null, and write errors are not reported, so callers treat a missing
 * answer and an unreadable one alike.
 */
package unnamed;

import com.lanrovan.finance.advert.models.WacbaoAdvert;
import com.lanrovan.finance.advertproduct.models.AdvertProduct;
import com.lanrovan.finance.position.models.Position;
import com.lanrovan.finance.position.models.TypePosition;
import com.lanrovan.finance.position.models.UserPositions;
import com.lanrovan.finance.positiontrades.models.PositionTrade;
import com.lanrovan.finance.positiontrades.models.TradeItem;
import com.lanrovan.finance.positiontrades.models.TradesListInfo;
import com.lanrovan.finance.product.models.AppFund;
import com.lanrovan.finance.product.models.AppP2pProduct;
import com.lanrovan.finance.product.models.ProductTag;
import com.lanrovan.finance.product.models.TypeProduct;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;

import org.msgpack.MessagePack;

/**
 * The finance SDK's cache of answers: msgpack bytes in one file per key, under the cache dir
 * "fin_pack". msgPack() knows every cached finance model.
 */
public class PackCache {

    private static MessagePack msgPack;

    private PackCache() {
    }

    /**
     * Synchronized so that two threads calling at once cannot each build an instance, or use one
     * that is still being registered; later calls return the same object.
     */
    public static synchronized MessagePack msgPack() {
        if (msgPack == null) {
            msgPack = new MessagePack();
            // Parts before the models that hold them.
            for (Class<?> model : new Class<?>[]{ProductTag.class, Position.class, TypePosition.class,
                    UserPositions.class, TradeItem.class, PositionTrade.class, TradesListInfo.class,
                    WacbaoAdvert.class, AppFund.class, AppP2pProduct.class, TypeProduct.class, AdvertProduct.class}) {
                msgPack.register(model);
            }
        }
        return msgPack;
    }

    private static File file(String key) {
        // mkdirs runs on every lookup, so the directory is made again if the system cleared the
        // cache; its result is not checked.
        File dir = new File(FinanceSdk.getAppContext().getCacheDir(), "fin_pack");
        dir.mkdirs();
        return new File(dir, key);
    }

    /**
     * Null when nothing is stored under the key or it can't be read.
     */
    public static byte[] readBytes(String key) {
        File file = file(key);
        if (!file.exists()) {
            return null;
        }
        // The buffer is sized from the file's length at this moment, and the loop below fills
        // exactly that many bytes.
        byte[] bytes = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int read = 0;
            // read may return fewer bytes than asked for, so reading goes on from the offset
            // reached: a 100-byte file may arrive as 64 bytes, then 36.
            while (read < bytes.length) {
                int n = in.read(bytes, read, bytes.length - read);
                // The stream ended before the buffer was full, so the file shrank while it was
                // being read.
                if (n < 0) {
                    return null;
                }
                read += n;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        } finally {
            IoUtils.close(in);
        }
    }

    public static void writeBytes(byte[] bytes, String key) {
        FileOutputStream out = null;
        try {
            out = new FileOutputStream(file(key));
            out.write(bytes);
        } catch (IOException ignored) {
        } finally {
            IoUtils.close(out);
        }
    }

    /**
     * Null when nothing readable is stored under the key.
     */
    public static <T> T readObject(Class<T> type, String key) {
        byte[] bytes = readBytes(key);
        // An empty file counts as nothing stored.
        if (bytes == null || bytes.length == 0) {
            return null;
        }
        try {
            // Any decoding exception, such as bytes that don't match type, gives null.
            return msgPack().read(bytes, type);
        } catch (Exception e) {
            return null;
        }
    }

    public static void remove(String key) {
        // The result of delete is ignored, so a missing file is simply left as it is.
        file(key).delete();
    }
}
