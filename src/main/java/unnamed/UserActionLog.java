/*
 * Wire form of one stored action in MessagePack: the event key as type at index 0, the time in
 * milliseconds at 1, the uid at 2 and the info at 3. buildRequest fills it from a
 * UserActionRecord, so the optional boxed uid is always set.
 */
package unnamed;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class UserActionLog {

  @Index(0)
  @NotNullable
  public int type;

  @Index(1)
  @NotNullable
  public long time;

  @Index(2)
  @Optional
  public Long uid;

  @Index(3)
  @Optional
  public String info;


  @Override
  public String toString() {
    return "UserActionLog{" +
        "type=" + type +
        ", time=" + time +
        ", uid=" + uid +
        ", info='" + info + '\'' +
        '}';
  }
}
