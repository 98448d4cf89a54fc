/*
 * Plain result holder: isSuccess starts true and tip is null until set; toString prints both
 * fields.
 */
package unnamed;

/**
 * 执行成功或失败的一个操作信息，
 */
public class OperationResult {
  // 成功
  public boolean isSuccess = true;

  // 提示信息
  public String tip;

  @Override
  public String toString() {
    return "OperationResult{" +
            "isSuccess=" + isSuccess +
            ", tip='" + tip + '\'' +
            '}';
  }
}
