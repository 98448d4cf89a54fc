package stubserver;

/**
 * Hot patches, under the base address the app's PatchConfig gives (MoneySite): a published patch
 * is served at GET /money/wis/app/apatch/NAME; an unpublished name finds no endpoint (404).
 */
public final class PatchArea {

    private PatchArea() {
    }

    /** Publishes a patch under its file name, e.g. "600_1.0.0_1_mc00000001.apatch". */
    public static void publish(StubServer server, String name, byte[] patch) {
        server.raw(StubServer.sitePath("MoneySite") + "/wis/app/apatch/" + name, request -> new StubReply(200, "application/octet-stream", patch));
    }
}
