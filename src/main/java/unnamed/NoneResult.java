/*
 * Link result meaning a provider did not accept the given data. getInstance returns one shared
 * instance, although the providers in BaaSdk create new ones.
 */
package unnamed;

public class NoneResult implements LinkResult {

    public static NoneResult getInstance() {
        return instance;
    }
    private static NoneResult instance = new NoneResult();
}
