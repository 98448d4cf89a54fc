package unnamed;

/**
 * Told whether the login a finance page asked for succeeded; a caller overrides what it needs.
 */
public class LoginListener {

    public void onLogin(boolean isOk) {
    }
}
