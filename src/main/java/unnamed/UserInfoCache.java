/*
 * Keeps the logged-in user's info in memory and in a MessagePack file in the app's files
 * directory, restoring it from that file when constructed. The logged-in flag is never set
 * directly: updateLoginState derives it from the uid after every change, so a uid above 0 means
 * logged in. Changes that keep a user write the whole result back to the file, and clearing
 * removes both the memory copy and the file.
 */
package unnamed;

import android.util.Log;

import com.jalvotra.kuaidai.mode.remote.result.UserInfo;
import com.jalvotra.kuaidai.mode.remote.result.UserInfoResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.concurrent.atomic.AtomicBoolean;

import org.acra.ACRA;
import org.msgpack.packer.Packer;
import org.msgpack.unpacker.Unpacker;

public class UserInfoCache {

    /**
     * An AtomicBoolean, so isLoggedIn can be read from any thread without locking.
     */
    private AtomicBoolean loggedIn;
    private UserInfoResult userInfoResult;

    public UserInfoCache(){
        loggedIn = new AtomicBoolean(false);
        restoreFromCache();
    }


    public boolean isLoggedIn() {
        return loggedIn.get();

    }

    public void updateUserInfo(UserInfoResult userInfoResult) {
        // A null result, missing userInfo or a uid of 0 or less logs the user out in memory only;
        // the cache file and settings are left as they were.
        if(userInfoResult == null || userInfoResult.userInfo == null || userInfoResult.userInfo.uid <= 0) {
            this.userInfoResult = null;
        } else {
            this.userInfoResult = userInfoResult;
            if(this.userInfoResult.userInfo != null) {
                // Settings keys 8 and 6 receive the account and whether the uid is above 0, which
                // is always true on this branch.
                AppFacade.getSettings().putString(8, this.userInfoResult.userInfo.account);
                AppFacade.getSettings().putBoolean(6, this.userInfoResult.userInfo.uid > 0);
                saveToCache(this.userInfoResult);
                // Reporting comes after the save, so crash reports carry this uid from then on.
                reportUserInfo(this.userInfoResult);
            }
        }
        updateLoginState();
    }

    private void saveToCache(UserInfoResult userInfoResult) {

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        Packer packer = MessagePackProvider.getMessagePack().createPacker(output);
        // Any error while packing or writing is swallowed, so a failed save is silent and the
        // memory copy stays changed.
        try {
            packer.write(userInfoResult);
            FileUtil2.writeBytes(output.toByteArray(), FileUtil2.getFilesDirFile(CACHE_FILE_NAME));
        } catch(Throwable e) {
        } finally {
            ListUtils.closeQuietly(output);
            ListUtils.closeQuietly(packer);
        }
    }

    private void reportUserInfo(UserInfoResult userInfoResult) {
        if(userInfoResult != null && userInfoResult.userInfo != null && userInfoResult.userInfo.uid > 0) {
            // ACRA attaches these keys to later crash reports; PLATFORM is a fixed value.
            ACRA.getErrorReporter().putCustomData("UID", String.valueOf(userInfoResult.userInfo.uid));
            ACRA.getErrorReporter().putCustomData("MC", AppFacade.getMc());
            ACRA.getErrorReporter().putCustomData("PLATFORM", "600");
        }
    }

    public void setUserInfo(UserInfo userInfo) {
        // Ignored when logged out; when logged in, only the userInfo part of the stored result is
        // replaced before it is saved.
        if(!isLoggedIn()) {
            return;
        }
        if(userInfoResult != null) {
            userInfoResult.userInfo = userInfo;
            saveToCache(userInfoResult);
        }
    }

    public void logout() {
        clearCache();
    }

    public void clearCache() {
        userInfoResult = null;
        // Login state is recomputed before the file is deleted, so isLoggedIn turns false even if
        // the delete fails.
        updateLoginState();
        FileUtil2.deleteFile(FileUtil2.getFilesDirFile(CACHE_FILE_NAME));
    }

    private void restoreFromCache() {
        byte[] data = FileUtil2.readBytes(FileUtil2.getFilesDirFile(CACHE_FILE_NAME));
        // A missing or empty file means logged out.
        if(data != null && data.length >= 1) {
            ByteArrayInputStream input = new ByteArrayInputStream(data);
            Unpacker unpacker = MessagePackProvider.getMessagePack().createUnpacker(input);
            try {
                userInfoResult = unpacker.read(UserInfoResult.class);
                // A record whose userInfo is null throws here, and the catch below then clears the
                // cache as it does for any other read failure.
                if(userInfoResult == null || userInfoResult.userInfo.uid <= 0) {
                    userInfoResult = null;
                }
                updateLoginState();
            } catch(Throwable error) {
                clearCache();
                Log.e("UserRestore", "can't restore user!", error);
            } finally {
                ListUtils.closeQuietly(input);
                ListUtils.closeQuietly(unpacker);
            }
        } else {
            userInfoResult = null;
            updateLoginState();
        }
    }

    private synchronized void updateLoginState() {
        final long uid = getUid();
        loggedIn.set(uid > 0);
        if(loggedIn.get() ) {
        }
    }

    private static final String CACHE_FILE_NAME = "cache_file_no_1";

    public long getUid() {
        // Returns 0 when no result is stored, which keeps the logged-in flag false.
        return userInfoResult == null ? 0 : userInfoResult.userInfo.uid;
    }
    public String getAccount() {
        if(userInfoResult == null || userInfoResult.userInfo == null) {
            return null;
        }
        // Falls back from account to mobile to email, skipping any that is empty or the literal
        // text null; the match here is case-sensitive, while getMobile ignores case.
        if(!StringValidator.isEmpty(userInfoResult.userInfo.account) && !userInfoResult.userInfo.account.equals("null")) {
            return userInfoResult.userInfo.account;
        } else if(!StringValidator.isEmpty(userInfoResult.userInfo.mob) && !userInfoResult.userInfo.mob.equals("null")) {
            return userInfoResult.userInfo.mob;
        } else if(!StringValidator.isEmpty(userInfoResult.userInfo.email) && !userInfoResult.userInfo.email.equals("null")) {
            return userInfoResult.userInfo.email;
        } else {
            return null;
        }
    }
    // The account's other names.
    public String getUserName() {
        return getAccount();
    }

    public String getUsername() {
        return getAccount();
    }

    public String getEmail() {
        return userInfoResult == null || userInfoResult.userInfo == null || StringValidator.isEmpty(userInfoResult.userInfo.email)
                || userInfoResult.userInfo.email.equals("null") ? null : userInfoResult.userInfo.email;
    }
    /**
     * 如果没有返回null
     */
    public String getMobile() {
        return userInfoResult == null || userInfoResult.userInfo == null || StringValidator.isEmpty(userInfoResult.userInfo.mob)
                || "null".equalsIgnoreCase(userInfoResult.userInfo.mob) ? null : userInfoResult.userInfo.mob;
    }

    public String getPhone() {
        return getMobile();
    }

    public void setMobile(String mob) {
        // Does not check login state, unlike setUserInfo, and saves the whole result.
        if(userInfoResult != null && userInfoResult.userInfo != null) {
            userInfoResult.userInfo.mob = mob;
            saveToCache(userInfoResult);
        }
    }

    public boolean hasBoundMobile() {
        // True when the settings string under key 9 is non-empty; hasLocalPwd and isPeepEnabled
        // return this same value.
        return !StringValidator.isEmpty(AppFacade.getSettings().getString(9, null));
    }

    /**
     * Whether a gesture lock pattern is stored: value 9 of the settings, the one hasBoundMobile reads.
     */
    public boolean hasLocalPwd() {
        return hasBoundMobile();
    }

    public boolean isPeepEnabled() {
        return hasLocalPwd();
    }
}
