/*
 * Pairs a success flag with a LinkResult and substitutes NoneResult's instance for a null value,
 * so value is never null.
 */
package unnamed;

public class Outcome {

    public final boolean ok;
    public final LinkResult value;

    public Outcome(boolean ok, LinkResult value) {
        this.ok = ok;
        if (value == null) {
            value= NoneResult.getInstance();
        }
        this.value = value;
    }
}
