package unnamed;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Starts idle: not loading, lastTime 0, no listeners.
 */
public class AsyncState {

    /**
     * 数据是否正在加载
     */
    private AtomicBoolean loading = new AtomicBoolean(false);

    /**
     * 最后一次执行加载的时间
     */
    private long lastTime = 0;

    /**
     * 监听器
     */
    private final ArrayList<StateListener> listeners =
            new ArrayList<StateListener>(2);

    /**
     * Marks the data stale: the next load fetches it again however recent the last one was.
     */
    public void refresh() {
        lastTime = 0;
    }
}
