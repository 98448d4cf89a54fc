package unnamed;

/**
 * Key-Value辅助数据
 */
public class KeyValueItem {
    public String name;//名称（KEY）
    public String value;
    /**
     * The bank of an entry still importing.
     */
    public String bankName;
    public long timestamp;
    /**
     * 标识位，用于判断相等
     */
    public long key;

    @Override
    public boolean equals(Object o) {
        // Equality depends only on key; name, value and timestamp are ignored.
        return o != null && o instanceof KeyValueItem && ((KeyValueItem) o).key == this.key;
    }

    @Override
    public int hashCode() {
        return (int) (key ^ (key >>> 32));
    }
}
