/*
 * Link result carrying a resource id and an int of flags. The broker_icon and bank_icon providers
 * return their icon id with flags set to 1.
 */
package unnamed;

public class ResourceResult implements LinkResult {

    public final int resourceId;
    public final int flags;

    public ResourceResult(int resourceId, int flags) {
        this.resourceId = resourceId;
        this.flags = flags;
    }
}
