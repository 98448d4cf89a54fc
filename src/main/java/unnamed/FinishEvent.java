package unnamed;

/**
 * Posted on the secondary event bus: each BaseActivity2 that receives it finishes its activity.
 */
public class FinishEvent {
}
