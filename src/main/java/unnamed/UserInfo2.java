/*
 * Signed-in user record, serialized with MessagePack by field index and kept in cache storage
 * under "user_center". Setters change a field and queue a save; a single background thread
 * snapshots the record under a class lock and writes the copy, so writes run one at a time in
 * order. logout resets every field, tells the registered callback of the uuid change and the
 * logout, saves, and clears the avatar cache and the navigator's cached profile. getUuid creates a
 * random id on first use.
 */
package unnamed;

import android.text.TextUtils;

import com.lanrovan.android.loginregistersdk.ILoginRegisterCallback;
import com.lanrovan.android.loginregistersdk.model.LrAccountResp;

import java.io.Serializable;
import java.util.UUID;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class UserInfo2 implements Serializable {

    private static final String TAG = UserInfo2.class.getSimpleName();

    /**
     * Index values fix each field's position in stored data; changing or reusing one would misread
     * records saved earlier.
     */
    @Index(0)
    String userName;

    @Index(1)
    String uuid;

    @Index(2)
    long uid;

    @Index(3)
    String email;

    @Index(4)
    boolean emailBound;

    @Index(5)
    String mobNum;

    @Index(6)
    boolean mobNumBound;

    @Index(7)
    String token = "";

    @Index(8)
    String refreshToken = "";

    /**
     * Stored as the enum's int value and mapped back through ThirdPartyType.fromValue.
     */
    @Index(9)
    @NotNullable
    int loginType = ThirdPartyType.NORMAL.getValue();

    /**
     * No idle thread is kept: at most one worker runs, starts on demand and exits after 60 s idle,
     * while the unbounded queue holds further saves.
     */
    private final ThreadPoolExecutor ioExecutor = new ThreadPoolExecutor(0, 1, 60, TimeUnit.SECONDS, new LinkedBlockingQueue<Runnable>());

    private final Runnable saveTask = new Runnable() {
        @Override
        public void run() {
            synchronized (UserInfo2.class) {
                // Snapshotting at run time means the stored copy reflects the field values when
                // the task runs, so each of several queued saves writes the latest state.
                UserInfo2 copy = new UserInfo2();
                copy.copyFrom(UserInfo2.this);
                CacheStorage.save(copy, "user_center");
                LogUtils.error(TAG, "<-- SAVE USER -->");
            }
        }
    };

    public UserInfo2() {
    }

    /**
     * Copies a server account, passing each string through StringValidator.nullToEmpty. type must not be
     * null.
     */
    public UserInfo2(LrAccountResp loadOut, ThirdPartyType type) {
        userName = StringValidator.nullToEmpty(loadOut.userName);
        uuid = StringValidator.nullToEmpty(loadOut.uuid);
        uid = loadOut.uid;
        email = StringValidator.nullToEmpty(loadOut.email);
        emailBound = loadOut.emailBound;
        mobNum = StringValidator.nullToEmpty(loadOut.mobNum);
        mobNumBound = loadOut.mobNumBound;
        refreshToken = StringValidator.nullToEmpty(loadOut.refreshToken);
        token = StringValidator.nullToEmpty(loadOut.token);
        loginType = type.getValue();
    }

    public String getUserName() {
        return userName;
    }

    public String getMobNum() {
        return mobNum;
    }

    public void setMobNum(String mobNum) {
        this.mobNum = StringValidator.nullToEmpty(mobNum);
        save();
    }

    public boolean isMobNumBound() {
        return mobNumBound;
    }

    public void setMobNumBound(boolean mobNumBound) {
        this.mobNumBound = mobNumBound;
        save();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = StringValidator.nullToEmpty(email);
        save();
    }

    public boolean isEmailBound() {
        return emailBound;
    }

    public void setEmailBound(boolean emailBound) {
        this.emailBound = emailBound;
        save();
    }

    public String getUuid() {
        // An empty uuid is replaced with a random 32-character hex id, reported as a user change
        // and saved, e.g. on the first call after logout.
        if (TextUtils.isEmpty(uuid)) {
            resetUuid();
            save();
        }
        return uuid;
    }

    public long getUid() {
        return uid;
    }

    public void setLoginType(ThirdPartyType type) {
        // Unlike the other setters this does not save; the value is persisted only by a later
        // save.
        this.loginType = type.getValue();
    }

    public ThirdPartyType getLoginType() {
        return ThirdPartyType.fromValue(loginType);
    }

    /**
     * Copies the ten persisted fields only; the executor and save task stay with this instance.
     */
    void copyFrom(UserInfo2 userInfo) {
        this.userName = userInfo.userName;
        this.uuid = userInfo.uuid;
        this.uid = userInfo.uid;
        this.email = userInfo.email;
        this.mobNumBound = userInfo.mobNumBound;
        this.mobNum = userInfo.mobNum;
        this.emailBound = userInfo.emailBound;
        this.token = userInfo.token;
        this.refreshToken = userInfo.refreshToken;
        this.loginType = userInfo.loginType;
    }

    public void logout() {
        userName = "";
        // The old uuid is kept so the callback can be told of the change from it to the empty
        // string.
        final String oldUuid = uuid;
        uuid = "";
        uid = 0;
        token = "";
        refreshToken = "";
        mobNum = "";
        mobNumBound = false;
        email = "";
        emailBound = false;
        loginType = ThirdPartyType.NORMAL.getValue();
        // Callbacks fire before the save is queued, and the proxy drops them if no callback is
        // set.
        ILoginRegisterCallback callback = LoginRegisterManager.getCallback();
        callback.onUserChange(oldUuid, uuid);
        callback.onLogout();
        save();
        AvatarCache.clear();
        LoginNavigator.clearUserInfo();
        LogUtils.error(TAG, "<-- logout --> ");
    }

    private void resetUuid() {
        String oldUuid = uuid;
        // A random UUID without its four dashes, going from 36 characters down to 32.
        uuid = UUID.randomUUID().toString().replace("-", "");
        LoginRegisterManager.getCallback().onUserChange(oldUuid, uuid);
    }

    synchronized void save() {
        // Queues the shared task and does not wait for the write.
        ioExecutor.execute(saveTask);
    }

    static UserInfo2 load() {
        // Null when nothing is stored under the key; the log line records which.
        UserInfo2 u = CacheStorage.load(UserInfo2.class, "user_center");
        LogUtils.error(TAG, "<-- LOAD USER " + (u != null) + " -->");
        return u;
    }

    @Override
    public String toString() {
        return "WacUserInfo{" +
                "mUserName='" + userName + '\'' +
                ", mUuid='" + uuid + '\'' +
                ", mUid=" + uid +
                ", mEmail='" + email + '\'' +
                ", mIsEmailBound=" + emailBound +
                ", mMobNum='" + mobNum + '\'' +
                ", mIsMobNumBound=" + mobNumBound +
                ", mToken='" + token + '\'' +
                ", mRefreshToken='" + refreshToken + '\'' +
                ", mLoginType=" + loginType +
                ", mIoThread=" + ioExecutor +
                ", mSaveTask=" + saveTask +
                '}';
    }

}
