/*
 * Immutable pairing of an ExecutorStatus with its ExecutorResult;
 * LoginActuator.setLastExecutorStatus reads the status to set its success flags.
 */
package unnamed;

public class ExecutorState {
    public final ExecutorStatus status;
    public final ExecutorResult result;

    public ExecutorState(ExecutorStatus status, ExecutorResult result) {
        this.status = status;
        this.result = result;
    }

    @Override
    public String toString() {
        return "BAAExecutorStatus{" +
                "status=" + status +
                ", result=" + result +
                '}';
    }
}
