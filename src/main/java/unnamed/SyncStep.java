/*
 * Base step whose start and cancel do nothing. Subclasses override them, run their request and
 * call onComplete, which forwards to the callback a runner sets. With no callback set, onComplete
 * does nothing.
 */
package unnamed;

/**
 * 一个步骤，执行一个异步请求以保证某些客户端数据的同步
 */
public class SyncStep {
  protected Callback2 callback;

  public SyncStep() {

  }

  public void start() {

  }

  public void cancel() {

  }

  public void onComplete(boolean cancelled, boolean success, String errorMessage) {
    if (callback != null) {
      callback.onComplete(cancelled, success, errorMessage);
    }
  }

  /**
   * Runners set this just before calling start, so the step's result reaches them.
   */
  public void setCallback(Callback2 callback) {
    this.callback = callback;
  }

  public interface Callback2 {
    // 完成任务后的回调
    // cancelled 是否取消任务
    // success 执行任务后是否成功
    void onComplete(boolean cancelled, boolean success, String errorMessage);
  }
}
