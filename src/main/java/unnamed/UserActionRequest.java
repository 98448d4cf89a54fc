/*
 * Upload body holding the logs at index 0; buildRequest creates it only when it has at least one
 * log.
 */
package unnamed;

import java.util.List;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.Optional;

@Message
public class UserActionRequest {

  @Index(0)
  @Optional
  public List<UserActionLog> logs;

  @Override
  public String toString() {
    return "UserActionRequest{" +
        "logs=" + logs +
        '}';
  }
}
