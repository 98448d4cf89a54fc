/*
 * Holds a type string with an arbitrary payload object; both fields are final, set once by the
 * constructor, and toString prints both.
 */
package unnamed;

public class Action {

    private final String type;

    private final Object data;

    public Action(String type, Object data) {
        this.type = type;
        this.data = data;
    }

    public String getType() {
        return type;
    }

    public Object getData() {
        return data;
    }

    @Override
    public String toString() {
        return "Action{" +
                "type='" + type + '\'' +
                ", data=" + data +
                '}';
    }
}
