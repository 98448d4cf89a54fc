/*
 * Process-wide singleton holding one LoadCallback; each login start through LoginNavigator
 * replaces it, including with null.
 */
package unnamed;

public final class LoginCallbackHolder {

    private static final LoginCallbackHolder instance = new LoginCallbackHolder();

    private LoginCallbackHolder() {
    }

    public static LoginCallbackHolder getInstance() {
        return instance;
    }

    /**
     * Single slot: a later set overwrites the earlier callback.
     */
    private LoadCallback callback;

    public LoadCallback getCallback() {
        return callback;
    }

    public void setCallback(LoadCallback callback) {
        this.callback = callback;
    }

}
