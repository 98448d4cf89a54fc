/*
 * Subscriber that ignores values and completion and logs only an error's message, so callers
 * override just the events they need.
 */
package unnamed;

import rx.Subscriber;

public class LoggingSubscriber<T> extends Subscriber<T> {

  @Override
  public void onCompleted() {
    // Do nothing.
  }

  @Override
  public void onError(Throwable e) {
    LogUtils.error("Error", e.getMessage());
  }

  @Override
  public void onNext(T t) {
  }

}
