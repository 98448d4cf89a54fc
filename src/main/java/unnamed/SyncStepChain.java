/*
 * Steps are removed from the front as they run, so the list holds only pending steps. Each step's
 * completion drives runNext. The chain's callback gets (true, false) on cancel, (false, false) on
 * failure and (false, true) once the list is empty. Null steps are skipped.
 */
package unnamed;

import java.util.ArrayList;

/**
 * 按顺序执行多个同步步骤序列。
 * 可以添加一些步骤到当前运行的流水线，但只要流水已经开始，就不能再添加额外的步骤。
 * 如果流水线执行中途任意步骤失败或被取消，就不能再继续执行。
 * 如果遇到不再有剩余步骤，则认为这个流水线执行完成。
 */
public class SyncStepChain {
  private ArrayList<SyncStep> steps;
  private boolean running;
  private SyncStep.Callback2 callback;

  public SyncStepChain() {
    steps = new ArrayList<>();
    running = false;
  }

  /**
   * 添加一个步骤
   *
   * @param step
   */
  public void addStep(SyncStep step) {
    // 运行起来不再接受新的步骤
    if (running) {
      return;
    }
    steps.add(step);
  }

  /**
   * 开始调用运行
   *
   * @param callback
   */
  public void start(SyncStep.Callback2 callback) {
    // 不能同时运行多个流水线
    if (running) {
      return;
    }
    this.callback = callback;
    running = true;
    // With no steps, the callback fires before start returns.
    runNext();
  }

  private void runNext() {
    if (steps.isEmpty()) {
      // running is cleared before the callback, so the callback can add steps and start the chain
      // again.
      running = false;
      if (callback != null) {
        callback.onComplete(false, true, null);
      }
      return;
    }
    SyncStep step = steps.remove(0);
    if (step == null) {
      runNext();
      return;
    }
    step.setCallback(new SyncStep.Callback2() {
      @Override
      public void onComplete(boolean cancelled, boolean success, String errorMessage) {
        if (cancelled) {
          running = false;
          if (callback != null) {
            callback.onComplete(true, false, null);
          }
        } else if (!success) {
          running = false;
          if (callback != null) {
            callback.onComplete(false, false, null);
          }
        } else {
          // A step that completes inside its own start makes runNext nest on the call stack.
          runNext();
        }
      }
    });
    step.start();
  }
}
