/*
 * Turns an HTTP client response into typed callbacks. The client calls the send* methods on its
 * worker thread. sendResponseMessage reads the entity into bytes, and handleRawResponse runs the
 * ResultCallback parser for status 200 and builds a failure for any other code. Each outcome
 * becomes a Message whose Object[] payload dispatchMessage unpacks into onStart, onSuccess,
 * onFailure, onRetry, onCancel or onFinish. sendMessage either dispatches inline (synchronous
 * mode) or posts to a Handler on the chosen looper. The finished flag makes onFinish run at most
 * once across success, failure, cancel and finish messages.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.concurrent.atomic.AtomicBoolean;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.StatusLine;
import org.apache.http.client.HttpResponseException;
import org.apache.http.util.ByteArrayBuffer;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

/**
 * 将 HTTP 响应交给 ResultCallback 解析，并通过 Handler 把结果投递到指定线程处理。
 * 线程被中断后不再投递消息。
 */
public abstract class AnalyticalResponseHandler<T> implements ResponseHandlerInterface {
  /**
   * These codes are the what values that dispatchMessage switches on; a code without a case there
   * is ignored.
   */
  private static final int SUCCESS_MESSAGE = 0;
  private static final int FAILURE_MESSAGE = 1;
  private static final int START_MESSAGE = 2;
  private static final int FINISH_MESSAGE = 3;
  private static final int RETRY_MESSAGE = 5;
  private static final int CANCEL_MESSAGE = 6;

  /**
   * Only parseResponse is called on it, and only for status 200.
   */
  private final ResultCallback<T> resultParser;
  /**
   * Null in synchronous mode; obtainMessage uses it as the message target and sendMessage posts to
   * it otherwise.
   */
  private Handler handler;
  private boolean synchronous;
  private URI requestUri = null;
  private Header[] responseHeaders = null;
  private Looper looper = null;
  /**
   * Never reset, so onFinish runs at most once for the lifetime of this instance, not once per
   * request.
   */
  private AtomicBoolean finished = new AtomicBoolean(false);

  /**
   * A null looper falls back to the main looper, so by default callbacks run on the main thread.
   * looper is then never null, so setUseSynchronousMode(false) below always creates a handler.
   */
  public AnalyticalResponseHandler(Looper looper, ResultCallback<T> callback) {
    this.looper = looper == null ? Looper.getMainLooper() : looper;
    resultParser = IoUtils.checkNotNull(callback);
    // Must come after the looper assignment, because setUseSynchronousMode reads looper to decide
    // whether a Handler can be built.
    setUseSynchronousMode(false);
  }

  @Override
  public final void sendResponseMessage(HttpResponse response) {
    // 线程取消后添加的事件无需链接
    if (Thread.currentThread().isInterrupted()) {
      // Returning here skips reading the body, so this path produces no success or failure
      // message.
      return;
    }
    StatusLine status = response.getStatusLine();
    byte[] responseBody = null;
    // readEntity can rethrow an IOException unchecked, which then leaves this method even though
    // it declares none.
    responseBody = readEntity(response.getEntity());

    // 线程取消后添加的事件无需链接
    if (!Thread.currentThread().isInterrupted()) {
      if (status.getStatusCode() == 200) {
        handleRawResponse(status.getStatusCode(), response.getAllHeaders(), responseBody);
      } else {
        handleRawResponse(status.getStatusCode(), response.getAllHeaders(), responseBody);
      }
    }
  }

  @Override
  public final void sendStartMessage() {
    sendMessage(obtainMessage(START_MESSAGE, null));
  }

  @Override
  public final void sendFinishMessage() {
    sendMessage(obtainMessage(FINISH_MESSAGE, null));
  }

  @Override
  public final void sendProgressMessage(int bytesWritten, int totalSize) {
  }

  @Override
  public final void sendCancelMessage() {
    sendMessage(obtainMessage(CANCEL_MESSAGE, null));
  }

  /**
   * body is never assigned, so the statusMessage reaching onSuccess and onFailure from here is
   * null. For example, a 404 yields a failure message carrying 404 and an HttpResponseException
   * with that code.
   */
  public final void handleRawResponse(int statusCode, Header[] headers, byte[] responseBody) {
    String body = null;
    if (statusCode != 200) {
      HttpResponseException error = new HttpResponseException(statusCode, body);
      sendFailureMessageWithInfo(statusCode, body, headers, error);
    } else {
      try {
        // In synchronous mode sendSuccessMessage runs onSuccess inline, so a Throwable thrown from
        // onSuccess also lands in this catch and becomes a failure message.
        T result = resultParser.parseResponse(responseBody);
        sendSuccessMessage(statusCode, body, headers, result);
      } catch (Throwable e) {
        sendFailureMessageWithInfo(statusCode, body, headers, e);
      }
    }
  }

  public final void sendSuccessMessage(int statusCode, String statusMessage, Header[] headers,
                                       T result) {
    // Payload layout: index 0 status code, 1 status message, 2 headers, 3 result. dispatchMessage
    // reads the same indices.
    sendMessage(obtainMessage(SUCCESS_MESSAGE, new Object[]{statusCode, statusMessage, headers, result}));
  }

  @Override
  public final void sendFailureMessage(int statusCode, Header[] headers, byte[] responseBody,
                                       Throwable error) {
    // The response body is not carried; slot 1 is null, matching the layout used by
    // sendFailureMessageWithInfo.
    sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[]{statusCode, null, headers, error}));
  }

  public final void sendFailureMessageWithInfo(int statusCode, String statusMessage,
                                               Header[] headers,
                                               Throwable error) {
    sendMessage(obtainMessage(FAILURE_MESSAGE, new Object[]{statusCode, statusMessage, headers, error}));
  }

  @Override
  public final void sendRetryMessage(int retryNo) {
    // A one-element payload; dispatchMessage calls onRetry only when the length is exactly 1.
    sendMessage(obtainMessage(RETRY_MESSAGE, new Object[]{retryNo}));
  }

  @Override
  public final void sendSuccessMessage(int statusCode, Header[] headers, byte[] responseBody) {
    // The interface's success path also goes through handleRawResponse, so the parser runs here
    // and a non-200 code still ends as a failure.
    handleRawResponse(statusCode, headers, responseBody);
  }

  @Override
  public URI getRequestURI() {
    return requestUri;
  }

  @Override
  public Header[] getRequestHeaders() {
    return responseHeaders;
  }

  @Override
  public void setRequestURI(URI uri) {
    this.requestUri = uri;
  }

  @Override
  public void setRequestHeaders(Header[] headers) {
    this.responseHeaders = headers;
  }

  /**
   * 设置是否同步处理消息。没有可用的 Looper 时强制使用同步模式。
   *
   * @param sync true 表示同步处理
   */
  public void setUseSynchronousMode(boolean sync) {
    if (!sync && looper == null) {
      sync = true;
      LogUtils.warn("AnalyticalHttpResponseHandler",
              "Current thread has not called Looper.prepare(). Forcing synchronous mode.", null);
    }

    // A handler is created only once; repeated calls with false reuse it, while switching to true
    // drops it and a later false builds a new one.
    if (!sync && handler == null) {
      // Use asynchronous mode
      handler = new ResponseMessageHandler(this, looper);
    } else if (sync && handler != null) {
      // Use synchronous mode from asynchronous using
      handler = null;
    }
    synchronous = sync;
  }

  @Override
  public boolean getUseSynchronousMode() {
    return synchronous;
  }

  /**
   * Both hooks are final and empty, so subclasses cannot add pre- or post-processing.
   */
  @Override
  public final void onPreProcessResponse(ResponseHandlerInterface bhrh, HttpResponse response) {
  }

  @Override
  public final void onPostProcessResponse(ResponseHandlerInterface bhrh, HttpResponse response) {
  }

  /**
   * 请求开始
   */
  public void onStart() {

  }

  /**
   * 请求重试时的通知
   *
   * @param retryNo 重试序号
   */
  public void onRetry(int retryNo) {
    LogUtils.debug("AnalyticalHttpResponseHandler", String.format("Request retry no. %d", retryNo));
  }

  /**
   * 请求取消
   */
  public void onCancel() {
    LogUtils.debug("AnalyticalHttpResponseHandler", "Request got cancelled");
  }

  /**
   * 请求成功
   */
  public abstract void onSuccess(int statusCode, String statusMessage, Header[] headers, T result);

  /**
   * 请求失败
   */
  public abstract void onFailure(int statusCode, String statusMessage, Header[] headers,
                                 Throwable e);

  /**
   * compareAndSet lets only the first caller through, even when messages arrive on different
   * threads in synchronous mode.
   */
  private void finishOnce() {
    if (finished.compareAndSet(false, true)) {
      onFinish();
    }
  }

  /**
   * 请求结束。注意：请求成功或失败后都会执行，请求取消也会执行。仅执行一次。
   */
  public void onFinish() {

  }

  protected void sendMessage(Message msg) {
    // Inline dispatch runs the callbacks on the calling thread, which is the client's worker
    // thread, and skips the interrupt check below.
    if (getUseSynchronousMode() || handler == null) {
      dispatchMessage(msg);
    } else {
      // 线程取消后添加的事件无需链接
      if (Thread.currentThread().isInterrupted()) {
        return;
      }
      IoUtils.checkState(handler != null, "handler should not be null!");

      handler.sendMessage(msg);
    }
  }

  protected Message obtainMessage(int what, Object obj) {
    // Message.obtain takes a pooled message. Its target is null in synchronous mode, where the
    // message is dispatched directly and never queued.
    return Message.obtain(this.handler, what, obj);
  }

  /**
   * Returns null when the entity or its content stream is null; otherwise returns all bytes read,
   * or the bytes read before an interrupt.
   */
  protected byte[] readEntity(HttpEntity entity) {
    byte[] responseBody = null;
    if (entity != null) {
      InputStream instream = null;
      try {
        instream = entity.getContent();
        if (instream != null) {
          long contentLength = entity.getContentLength();
          // This IllegalArgumentException is not caught by the catches below, so it leaves
          // readEntity as thrown.
          if (contentLength > Integer.MAX_VALUE) {
            throw new IllegalArgumentException("HTTP entity too large to be buffered in memory");
          }
          // A length of 10000 preallocates 10000 bytes. An unknown length (-1) or 0 starts at
          // 4096, and the buffer grows as chunks are appended.
          int buffersize = (contentLength > 0) ? (int) contentLength : 1024 * 4;
          ByteArrayBuffer buffer = new ByteArrayBuffer(buffersize);
          try {
            byte[] tmp = new byte[1024 * 4];
            int l;
            int count = 0;
            while ((l = instream.read(tmp)) != -1) {
              if (Thread.currentThread().isInterrupted()) {
                // Stop the reading thread
                break;
              }
              count += l;
              buffer.append(tmp, 0, l);
              // A total of 1 stands in when the length is unknown, so the total is never 0.
              // sendProgressMessage has an empty body, so these calls have no effect.
              sendProgressMessage(count, (int) (contentLength <= 0 ? 1 : contentLength));
            }
          } finally {
            // Runs even when a read throws, so the stream is closed and the entity is ended on
            // every exit from the loop.
            IoUtils.closeQuietly(instream);
            AsyncHttpClient.endEntityViaReflection(entity);
          }
          responseBody = buffer.toByteArray();
        }
      } catch (OutOfMemoryError e) {
        System.gc();
        // An OutOfMemoryError is turned into an IOException thrown unchecked, so callers see one
        // exception type for oversized bodies.
        throw sneakyThrow(new IOException("File too large to fit into available memory"));
      } catch (IOException e) {
        throw sneakyThrow(e);
      }
    }
    return responseBody;
  }

  // 抛出受检异常而无需在方法签名中声明
  @SuppressWarnings("unchecked")
  private static <E extends Throwable> RuntimeException sneakyThrow(Throwable t) throws E {
    // The cast is erased at runtime, so t is thrown unchanged and this method never returns. The
    // RuntimeException return type lets callers write throw for flow analysis.
    throw (E) t;
  }

  /**
   * 分发消息
   *
   * @param message 待处理的消息
   */
  @SuppressWarnings("unchecked")
  protected void dispatchMessage(Message message) {
    // In asynchronous mode this runs on the handler's looper thread, which by default is the main
    // thread. SUCCESS, FAILURE and CANCEL each end with finishOnce; START and RETRY do not.
    Object[] resp;
    switch (message.what) {
      case SUCCESS_MESSAGE:
        resp = (Object[]) message.obj;
        if (resp != null && resp.length >= 3) {
          // 根据 resultParser 的类型匹配
          onSuccess((Integer) resp[0], (String) resp[1], (Header[]) resp[2], (T) resp[3]);
        } else {
          LogUtils.error("AnalyticalHttpResponseHandler", "SUCCESS_MESSAGE didn't got enough params");
        }
        // onFinish follows onSuccess here. The client's later FINISH_MESSAGE then finds the flag
        // set and does nothing.
        finishOnce();
        break;
      case FAILURE_MESSAGE:
        resp = (Object[]) message.obj;
        if (resp != null && resp.length >= 4) {
          onFailure((Integer) resp[0], (String) resp[1], (Header[]) resp[2], (Throwable) resp[3]);
        } else {
          LogUtils.error("AnalyticalHttpResponseHandler", "FAILURE_MESSAGE didn't got enough params");
        }
        finishOnce();
        break;
      case START_MESSAGE:
        onStart();
        break;
      case FINISH_MESSAGE:
        finishOnce();
        break;
      case RETRY_MESSAGE:
        resp = (Object[]) message.obj;
        if (resp != null && resp.length == 1) {
          onRetry((Integer) resp[0]);
        } else {
          LogUtils.error("AnalyticalHttpResponseHandler", "RETRY_MESSAGE didn't get enough params");
        }
        break;
      case CANCEL_MESSAGE:
        // onCancel runs before finishOnce, so onFinish follows it unless an earlier result already
        // consumed the flag.
        onCancel();
        finishOnce();
        break;
    }
  }

  /**
   * Static nested class with a strong reference to its owner; every message it receives is
   * forwarded to the owner's dispatchMessage on the looper's thread.
   */
  static class ResponseMessageHandler extends Handler {
    private final AnalyticalResponseHandler owner;

    ResponseMessageHandler(AnalyticalResponseHandler owner, Looper looper) {
      super(looper);
      this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
      owner.dispatchMessage(msg);
    }
  }
}
