/*
 * Carries one String in a public field that callers read and set directly.
 */
package unnamed;

public class ValueHolder {

    public String value;

}
