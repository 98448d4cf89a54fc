package unnamed;

/**
 * 多个task做聚合的基础.
 */
public interface Task<T>
{
    /**
     * 判定task是否ready(表示成功获取数据或者发生错误可以获取状态码).
     */
    boolean isReady();

    /**
     * 获取结果.
     */
    T getResult();

    /**
     * 启动task.
     */
    void execute();
}
