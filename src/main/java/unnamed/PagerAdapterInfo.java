package unnamed;

/**
 * 用于获取横滑adapter的信息
 */
public interface PagerAdapterInfo {

    /**
     * 分页数
     */
    int getCount();

    /**
     * 每页的宽度
     */
    int getItemWidth(int position);
}
