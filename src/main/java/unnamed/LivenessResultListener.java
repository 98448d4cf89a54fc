package unnamed;

/**
 * Implementations receive the four box values by position. The controller names them left, top,
 * right, bottom and forwards them in the same order.
 */
public interface LivenessResultListener {
  /**
   * 活检完成且活体保护通过时的回调
   * @param pair : 底层打包的一批图片
   */
  public void onSuccess(DecodedPair pair);

  /**
   * 活检完成但活体保护没有通过时的回调
   * @param errorCode : 错误码
   * @param pair : 底层打包的一批图片
   */
  public void onFail(int errorCode, DecodedPair pair);

  /**
   * 当用户活检过程中frame上检测到人脸时的回调
   * 在活检过程中每frame都会检测一次人脸, 当检测到人脸时该函数会被回调
   * @param top : 人脸框的上边界
   * @param left : 人脸框的左边界
   * @param right : 人脸框的右边界
   * @param bottom : 人脸框的下边界
   */
  public void onFaceRect(int top, int left, int right, int bottom);

  /**
   * 当用户活检过程中frame上人脸消失时的回调
   * 在活检过程中每frame都会检测一次人脸, 当原本采集到人脸，后续frame上无法采集人脸时，该函数会被回调
   * @param top : 人脸框的上边界
   * @param left : 人脸框的左边界
   * @param right : 人脸框的右边界
   * @param bottom : 人脸框的下边界
   */
  public void onFaceRectClear(int top, int left, int right, int bottom);
}
