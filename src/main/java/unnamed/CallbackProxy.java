/*
 * Forwards login callbacks to a replaceable target, so callers can hold this one object while the
 * target is set, swapped or absent.
 */
package unnamed;

import com.lanrovan.android.loginregistersdk.ILoginRegisterCallback;
import com.soltabex.aidl.IWeiboData;

public final class CallbackProxy implements ILoginRegisterCallback {

    private ILoginRegisterCallback callback;

    public void setCallback(ILoginRegisterCallback cb) {
        callback = cb;
    }

    @Override
    public IWeiboData getWeiboData(ThirdPartyType type) {
        // Reading the field once keeps the null check and the call on the same target if
        // setCallback runs meanwhile; with no target the result is null.
        ILoginRegisterCallback cb = callback;
        return cb == null ? null : cb.getWeiboData(type);
    }

    @Override
    public void onLogout() {
        ILoginRegisterCallback cb = callback;
        if (cb != null) {
            cb.onLogout();
        }
    }

    @Override
    public void onUserChange(String oldUuid, String newUuid) {
        ILoginRegisterCallback cb = callback;
        if (cb != null) {
            cb.onUserChange(oldUuid, newUuid);
        }
    }

}
