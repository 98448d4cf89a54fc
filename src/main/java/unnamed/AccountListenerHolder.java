/*
 * Combines the host's listeners into one AccountListener. Every method delegates to the earliest
 * registered listener, and later ones are kept but never asked.
 */
package unnamed;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The registered account listeners; each answer comes from the first one registered, and with
 * none the user counts as signed out and every value is null.
 */
public class AccountListenerHolder implements AccountListener {
    /**
     * Copy-on-write, so registration and reads from different threads need no lock.
     */
    private final CopyOnWriteArrayList<AccountListener> listeners = new CopyOnWriteArrayList<>();

    public void add(AccountListener listener) {
        // addIfAbsent compares with equals, so registering the same listener twice keeps one entry
        // and leaves the first one unchanged.
        listeners.addIfAbsent(listener);
    }

    private AccountListener first() {
        // Nothing is ever removed, so once a listener is present get(0) keeps returning it across
        // both calls in each method.
        return listeners.isEmpty() ? null : listeners.get(0);
    }

    @Override
    public boolean isLoggedIn() {
        // With no listener this returns false without calling anything.
        return first() != null && first().isLoggedIn();
    }

    @Override
    public String getAccount() {
        return first() == null ? null : first().getAccount();
    }

    @Override
    public String getAccessToken() {
        return first() == null ? null : first().getAccessToken();
    }

    @Override
    public String getPlatform() {
        return first() == null ? null : first().getPlatform();
    }

    @Override
    public String getAppVersion() {
        return first() == null ? null : first().getAppVersion();
    }

    @Override
    public String getMc() {
        return first() == null ? null : first().getMc();
    }

    @Override
    public String getMd() {
        return first() == null ? null : first().getMd();
    }

    @Override
    public String getApp() {
        return first() == null ? null : first().getApp();
    }
}
