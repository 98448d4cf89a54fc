package unnamed;

/**
 * Ignores values and completion, and only logs an error's message. Subclasses override the parts
 * they need.
 */
public class LoggingSubscriber<T> extends bgt<T> {

  @Override
  public void b_() {
    // Do nothing.
  }

  @Override
  public void a(Throwable e) {
    LogUtils.error("Error", e.getMessage());
  }

  @Override
  public void a(T t) {
  }

}
