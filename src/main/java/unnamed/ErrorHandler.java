package unnamed;

/**
 * 异常捕获处理接口。<br/>
 * 作用:1.模块接口调用出错，通过{@link #onError(int, String)}返回失败消息.<br/>
 * 2.如接口调用异常，通过{@link #onException(Throwable)} 返回异常消息
 */
public interface ErrorHandler {
    /**
     * 接口调用异常
     * @param e 异常对象
     */
    void onException(Throwable e);

    /**
     * 返回失败信息
     * @param errorCode 错误码
     * @param errorMessage  错误信息
     */
    void onError(int errorCode, String errorMessage);
}
