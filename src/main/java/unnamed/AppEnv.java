package unnamed;

/**
 * The running app's environment, as the app's helpers read it.
 */
public class AppEnv {

    /**
     * Whether the app is a debug build (its manifest's debuggable flag).
     */
    public static boolean isDebug() {
        return AppFacade.isDebug();
    }
}
