package stubserver;

/**
 * Hot patches, under the base address the app's PatchConfig gives: a published patch is served
 * at GET /wis/app/apatch/NAME; an unpublished name finds no endpoint (404).
 */
public final class PatchArea {

    private PatchArea() {
    }

    /** Publishes a patch under its file name, e.g. "7_1.0.0_1_mc9.apatch". */
    public static void publish(StubServer server, String name, byte[] patch) {
        server.raw("/wis/app/apatch/" + name, request -> new StubReply(200, "application/octet-stream", patch));
    }
}
