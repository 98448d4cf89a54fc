package unnamed;

/**
 * The app's settings, kept in its settings store (getPreferences and its other names), by part: the
 * lock's password setting.
 */
public class ConfigHolder {

    private static final String KEY_PASSWORD_ENABLED = "password_enabled";

    public Preferences getPreferences() {
        return AppFacade.getPreferences();
    }

    public Preferences getSharedPreferences() {
        return getPreferences();
    }

    public Preferences getSwitchConfig() {
        return getPreferences();
    }

    public LockConfig getLockConfig() {
        return new LockConfig();
    }

    /**
     * Marks the local (gesture) password as set up, or not.
     */
    public void setPasswordEnabled(boolean enabled) {
        AppFacade.getPreferences().edit().putBoolean(KEY_PASSWORD_ENABLED, enabled).apply();
    }

    public static class LockConfig {
        public PasswordConfig getPasswordConfig() {
            return new PasswordConfig();
        }
    }

    public static class PasswordConfig {
        public boolean isEnabled() {
            return AppFacade.getPreferences().getBoolean(KEY_PASSWORD_ENABLED, false);
        }
    }
}
