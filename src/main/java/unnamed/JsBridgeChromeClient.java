package unnamed;

/**
 * A chrome client that gives the page the JavaScript bridge BaseWebChromeClient builds.
 */
public class JsBridgeChromeClient extends BaseWebChromeClient {

    public JsBridgeChromeClient(String name, Class methods) {
        super(name, methods);
    }
}
