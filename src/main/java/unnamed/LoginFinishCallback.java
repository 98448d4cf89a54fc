package unnamed;

import android.content.Context;

/**
 * The login screen's answer as some screens name it: onFinish runs once the user has logged in.
 */
public class LoginFinishCallback extends LoginResultCallback {

    public LoginFinishCallback(Context context) {
        super(context);
    }

    @Override
    protected void onLoginSuccess() {
        onFinish();
    }

    protected void onFinish() {
        super.onLoginSuccess();
    }
}
