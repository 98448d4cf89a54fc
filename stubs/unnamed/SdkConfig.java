// Stand-in for a setting of the event-analytics SDK (see Analytics) that its internals RequestStore and
// SettingsStore read; no registry reached here serves that SDK.
package unnamed;

public final class SdkConfig {
    /** Logs and request numbers while debugging the SDK; off. */
    public static boolean debug = false;
    /** Whether the SDK collects before its settings say otherwise. */
    public static boolean enabledByDefault = true;

    private SdkConfig() {
    }
}
