package unnamed;

/**
 * 请求错误时调用的回调，<br>
 * 相比{@link ErrorHandler}，可以收到更详细的错误信息
 */
public interface DetailedErrorHandler extends ErrorHandler {
    /**
     * 业务错误时候调用
     * @param errorCode 错误码
     * @param errorMessage  错误消息
     * @param errorDetail   错误详情
     */
    void onErrorDetail(int errorCode, String errorMessage, ErrorDetail errorDetail);

    /**
     * A marker with no members. Implementations decide what detail they carry.
     */
    interface ErrorDetail {
    }
}
