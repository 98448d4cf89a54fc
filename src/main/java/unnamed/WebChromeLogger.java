package unnamed;

/**
 * The page bridge of BaseWebChromeClient under the name the plain web screen gives it.
 */
public class WebChromeLogger extends BaseWebChromeClient {

    public WebChromeLogger(String name, Class methods) {
        super(name, methods);
    }
}
