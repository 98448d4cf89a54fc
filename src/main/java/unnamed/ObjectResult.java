/*
 * Link result wrapping any value a provider returns. The value is fixed at construction and may be
 * null.
 */
package unnamed;

public class ObjectResult implements LinkResult {

    public final Object value;

    public ObjectResult(Object value) {
        this.value = value;
    }
}
