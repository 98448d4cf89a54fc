/*
 * Plain ExecutorResult that holds only its prompt; unlike ImportExecutorResult, it tracks no
 * progress.
 */
package unnamed;

public class NormalExecutorResult implements ExecutorResult {
    private String mPrompt;

    public NormalExecutorResult(String prompt) {
        mPrompt = prompt;
    }

    public String getPrompt() {
        return mPrompt;
    }

    @Override
    public String toString() {
        return "BAANormalExecutorResult{" +
                "mPrompt='" + mPrompt + '\'' +
                '}';
    }
}
