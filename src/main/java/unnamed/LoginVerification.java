package unnamed;

/**
 * A captcha a bank login waits on: whether the server can send another, and the hint for the
 * answer field. The issue time and validity are taken but not used.
 */
public abstract class LoginVerification {
    private final boolean refreshable;
    private final String hint;

    public LoginVerification(long createTime, Long timeoutInterval, boolean refreshable, String hint) {
        this.refreshable = refreshable;
        this.hint = hint;
    }

    public boolean isRefreshable() {
        return refreshable;
    }

    public String getHint() {
        return hint;
    }
}
