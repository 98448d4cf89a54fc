/*
 * A static holder for the message cache client, the profile store and one shared MessagePack. init
 * must run before the two store getters return anything but null. clearOnAccountChange reads the
 * last account id stored under profile key 3. When it differs from the current user id, it deletes
 * all message and profile rows, stores the new id and clears MessageCache.
 */
package unnamed;

import com.activeandroid.query.Delete;
import com.lanrovan.android.messagecentersdk.model.DaoMessage;
import com.lanrovan.android.messagecentersdk.model.DaoProfile;

import org.msgpack.MessagePack;

/**
 * 对外数据存储模块
 */
@SuppressWarnings("unused")
public class MessageCenter {
    private static MsgCenterClient messageCache;
    private static ProfileStore profileStore;
    private static final MessagePack messagePack = new MessagePack();

    /**
     * Each call replaces both instances with new ones.
     */
    public static void init() {
        messageCache = new MsgCenterClient();
        profileStore = new ProfileStore();
    }

    public static MsgCenterClient getMessageCache() {
        return messageCache;
    }

    public static ProfileStore getProfileStore() {
        return profileStore;
    }

    public static AppUserInfo getAccountInfo() {
        // Reads the user info held by ModuleManager, so ModuleManager.init must already have run.
        return ModuleManager.getInstance().getUserInfo();
    }

    public static MessagePack getMessagePack() {
        return messagePack;
    }

    /**
     * 切换账户时清空消息缓存和配置缓存
     */
    public static synchronized void clearOnAccountChange() {
        ProfileStore profileStore = MessageCenter.getProfileStore();

        // 键 3 保存上次使用的账户 ID
        String savedId = profileStore.getString(3);
        if (!StringValidator.equals(savedId, String.valueOf(MessageCenter.getAccountInfo().getUserId()))) {
            new Delete().from(DaoMessage.class).execute();
            // This also deletes the row for key 3, so the write below creates a new row. Writing
            // the id before these deletes would lose it.
            new Delete().from(DaoProfile.class).execute();

            profileStore.setString(3, String.valueOf(MessageCenter.getAccountInfo().getUserId()));
            unnamed.MessageCache.clearCache();
        }
    }
}
