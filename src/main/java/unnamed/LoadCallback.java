/*
 * Callback reporting whether a load succeeded or failed, with no payload.
 */
package unnamed;

public interface LoadCallback {
    public void onSuccess();

    public void onFailure();
}
