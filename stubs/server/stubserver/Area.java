package stubserver;

/**
 * One feature's endpoints on the stand-in server, listed in Areas.
 */
public interface Area {
    void register(StubServer server);
}
