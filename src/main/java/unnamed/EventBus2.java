package unnamed;

/**
 * Hands the message center's changes (an action name and its data) to the one MessageStore set
 * as handler, the store of the message list on screen.
 */
public class EventBus2 {

    private static final EventBus2 instance = new EventBus2();

    private MessageStore handler;

    public static EventBus2 getInstance() {
        return instance;
    }

    public void setHandler(MessageStore handler) {
        this.handler = handler;
    }

    public void post(String action, Object data) {
        if (handler != null) {
            handler.handle(action, data);
        }
    }
}
