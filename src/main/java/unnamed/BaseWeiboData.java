package unnamed;

import com.soltabex.aidl.IWeiboData;

import java.util.HashMap;
import java.util.Map;

/**
 * Platform data for the share module. The number given to the constructor is the type and also
 * the slot that save() keeps the authorized account in while the app runs, so a later instance of
 * the same slot starts authorized.
 */
public abstract class BaseWeiboData implements IWeiboData {

    private static final Map<Integer, BaseWeiboData> SAVED = new HashMap<>();

    private final int type;
    private String token;
    private String refreshToken;
    private String sourceAccount;
    private String nickName;
    private long expiresTime;

    public BaseWeiboData(int type) {
        this.type = type;
        BaseWeiboData saved;
        synchronized (SAVED) {
            saved = SAVED.get(type);
        }
        if (saved != null) {
            token = saved.token;
            refreshToken = saved.refreshToken;
            sourceAccount = saved.sourceAccount;
            nickName = saved.nickName;
            expiresTime = saved.expiresTime;
        }
    }

    @Override
    public int getType() {
        return type;
    }

    @Override
    public abstract String getAppKey();

    /** Platforms that sign in on the device alone have no secret. */
    @Override
    public String getAppSecret() {
        return "";
    }

    @Override
    public abstract String getRedirectUrl();

    @Override
    public String getToken() {
        return token;
    }

    @Override
    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String getRefreshToken() {
        return refreshToken;
    }

    @Override
    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }

    @Override
    public void setExpiresTime(long expiresTime) {
        this.expiresTime = expiresTime;
    }

    @Override
    public String getSourceAccount() {
        return sourceAccount;
    }

    @Override
    public void setSourceAccount(String sourceAccount) {
        this.sourceAccount = sourceAccount;
    }

    @Override
    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    @Override
    public boolean isActivated() {
        return token != null && token.length() > 0;
    }

    @Override
    public void save() {
        synchronized (SAVED) {
            SAVED.put(type, this);
        }
    }
}
