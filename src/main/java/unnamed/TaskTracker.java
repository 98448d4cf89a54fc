package unnamed;

/**
 * The shopping-account bind in progress: the loan (aid) it is for and the id of its task, kept
 * while the bind screen is open.
 */
public class TaskTracker {

    private static final TaskTracker instance = new TaskTracker();

    private String userId;
    private String taskId;

    public static TaskTracker getInstance() {
        return instance;
    }

    /**
     * Starts a task, named by the time it starts, for the given loan.
     */
    public synchronized void startTracking(String userId) {
        this.userId = userId;
        this.taskId = String.valueOf(System.currentTimeMillis());
    }

    public synchronized String getUserId() {
        return userId;
    }

    public synchronized String getTaskId() {
        return taskId;
    }

    public synchronized void stopTracking() {
        userId = null;
        taskId = null;
    }
}
