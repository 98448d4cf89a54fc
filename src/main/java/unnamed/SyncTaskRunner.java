package unnamed;

import java.util.ArrayList;

/**
 * 按顺序执行多个同步步骤序列。
 * 可以添加一些步骤到当前运行的流水线，但只要流水已经开始，就不能再添加额外的步骤。
 * 某个步骤被取消时停止执行；步骤失败时仍继续执行下一步骤。
 * 如果遇到不再有剩余步骤，则认为这个流水线执行完成。
 */
public class SyncTaskRunner {
  private ArrayList<SyncStep> steps;
  private boolean running;
  private Callback2 callback;

  public SyncTaskRunner() {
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
  public void start(Callback2 callback) {
    // 不能同时运行多个流水线
    if (running) {
      return;
    }
    this.callback = callback;
    running = true;
    runNext();
  }

  /**
   * Only steps still queued get cancel; the running step was already removed. Queued steps have
   * no callback yet, so their cancelled result goes nowhere and this runner's callback is not
   * called.
   */
  public void cancel() {
    for (SyncStep s : steps) {
      s.cancel();
    }
    steps.clear();
    running = false;
  }

  private void runNext() {
    if (steps.isEmpty()) {
      running = false;
      if (callback != null) {
        callback.onSuccess();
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
        // Only a cancel stops the runner. A failed step is ignored, and the next step runs.
        if (cancelled) {
          running = false;
          if (callback != null) {
            callback.onFailure();
          }
        } else {
          runNext();
        }
      }
    });
    step.start();
  }

  public interface Callback2 {
    void onSuccess();

    void onFailure();
  }
}
