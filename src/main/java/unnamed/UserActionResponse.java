/*
 * Upload reply with one required status at index 0; UserActionUploader checks that status for code
 * 200.
 */
package unnamed;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;

@Message
public class UserActionResponse {

  @Index(0)
  @NotNullable
  public ResponseStatus2 status;


  @Override
  public String toString() {
    return "UserActionResponse{" +
        "status=" + status +
        '}';
  }
}
