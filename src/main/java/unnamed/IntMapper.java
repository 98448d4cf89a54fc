/*
 * Single-method contract that maps one int key to an int value.
 */
package unnamed;

/**
 * @Description:对应的键值
 */
public interface IntMapper {

    int map(int key);
}
