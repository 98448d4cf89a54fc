/*
 * Extends the byte-array request builder so that a request body can be given as an object and sent
 * as MessagePack bytes. UserActionApi uses it to build the upload request.
 */
package unnamed;

import com.lanrovan.lib.wacvolley.builder.ByteArrayRequestBuilder;

import java.io.IOException;

public class MsgpackRequestBuilder<T> extends ByteArrayRequestBuilder<T> {


  public MsgpackRequestBuilder<T> withBody(Object body) {
    LogUtils.debug("PointSDK HttpRequest", "request { " + (body == null ? "" : body.toString()) + " }");

    // A null body leaves the body unset. If serialization throws IOException, the trace is printed
    // and the builder is returned without a body.
    if (body != null) {
      try {
        setBody(DiskCache.getMessagePack().write(body));
      } catch (IOException e) {
        e.printStackTrace();
      }
    }

    return this;
  }

}
