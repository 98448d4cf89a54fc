package unnamed;

import android.content.Context;

/**
 * Answer of the login screen opened through LoginNavigator: onLoginSuccess runs once the user has
 * logged in; a screen overrides it to go on where it left off.
 */
public class LoginResultCallback implements LoadCallback {

    protected final Context context;

    public LoginResultCallback(Context context) {
        this.context = context;
    }

    @Override
    public void onSuccess() {
        onLoginSuccess();
    }

    @Override
    public void onFailure() {
    }

    protected void onLoginSuccess() {
    }
}
