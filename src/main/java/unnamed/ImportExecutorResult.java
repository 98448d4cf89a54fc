/*
 * Import-stage ExecutorResult with a progress percentage that autoGrow nudges upward between
 * reported values. updateProgress must be called with the previous result so that progress carries
 * over instead of restarting.
 */
package unnamed;

public class ImportExecutorResult implements ExecutorResult {
    private String mPrompt;
    private double mProgress;
    private double mAutoGrowProgress;
    private double mAutoGrowLimit;

    public ImportExecutorResult(String prompt) {
        mPrompt = prompt;
    }

    /**
     * A null progress copies the previous import result's state, or zeroes it if there is none. A
     * reported progress with a previous result keeps the current value and sets a step of one
     * third of the gap; for example, 30 toward 60 gives steps of 10. Without a previous result,
     * progress jumps straight to the reported value.
     */
    public void updateProgress(ExecutorResult lastResult, Integer progress) {
        if (progress == null) {
            if (lastResult != null && lastResult instanceof ImportExecutorResult) {
                ImportExecutorResult last = (ImportExecutorResult) lastResult;

                mProgress = last.mProgress;
                mAutoGrowProgress = last.mAutoGrowProgress;
                mAutoGrowLimit = last.mAutoGrowLimit;
            } else {
                mProgress = 0;
                mAutoGrowProgress = 0;
                mAutoGrowLimit = 0;
            }
        } else {
            if (lastResult != null && lastResult instanceof ImportExecutorResult) {
                ImportExecutorResult last = (ImportExecutorResult) lastResult;

                mProgress = last.mProgress;
                mAutoGrowProgress = 0;
                mAutoGrowLimit = progress;
                mAutoGrowProgress = (mAutoGrowLimit - mProgress) / 3;
            } else {
                mProgress = progress;
                mAutoGrowProgress = 0;
                mAutoGrowLimit = 0;
            }
        }
    }

    @Override
    public String getPrompt() {
        return mPrompt;
    }

    /**
     * 自动增长百分比
     */
    public void autoGrow() {
        // Below the limit, with a step larger than 0.1, the step is added; otherwise 0.1 is added.
        // For example, 30 becomes 40, 50, 60, then 60.1. The result is capped at 95.
        double add = mProgress < mAutoGrowLimit && mAutoGrowProgress > 0.1 ? mAutoGrowProgress : 0.1;
        mProgress += add;
        mProgress = Math.min(mProgress, 95);
    }

    @Override
    public String toString() {
        return "BAAImportExecutorResult{" +
                "mPrompt='" + mPrompt + '\'' +
                ", mProgress=" + mProgress +
                ", mAutoGrowProgress=" + mAutoGrowProgress +
                ", mAutoGrowLimit=" + mAutoGrowLimit +
                '}';
    }
}
