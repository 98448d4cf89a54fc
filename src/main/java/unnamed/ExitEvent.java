package unnamed;

/**
 * Asks the main web page to close the app, on the application's event bus.
 */
public class ExitEvent {
}
