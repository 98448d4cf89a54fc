/*
 * Status part of an upload reply in MessagePack form: the code is required at index 0 and the info
 * text is optional at index 1. UserActionUploader treats code 200 as success and logs the info
 * otherwise.
 */
package unnamed;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;
import org.msgpack.annotation.NotNullable;
import org.msgpack.annotation.Optional;

@Message
public class ResponseStatus2 {

  /**
   * 响应码
   */
  @Index(0)
  @NotNullable
  public int responseCode;


  /**
   * 响应信息
   */
  @Index(1)
  @Optional
  public String responseInfo;


  @Override
  public String toString() {
    return "ResponseStatus{" +
        "responseCode=" + responseCode +
        ", responseInfo='" + responseInfo + '\'' +
        '}';
  }
}
