/*
 * Result attached to an ExecutorState, exposing its prompt text.
 */
package unnamed;

public interface ExecutorResult {
    String getPrompt();
}
