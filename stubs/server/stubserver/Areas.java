package stubserver;

import java.util.Arrays;
import java.util.List;

/**
 * Every area of the stand-in server: an area's class goes in this list, one line each.
 */
public class Areas {
    static final List<Area> ALL = Arrays.asList(
            new BindArea(),
            new FinanceArea(),
            new ForumArea(),
            new HomeArea(),
            new IdentArea(),
            new LoanArea(),
            new LoginArea(),
            new MeArea(),
            new MessageArea(),
            new PlatformArea(),
            new SeltadexArea(),
            new ServiceWindowArea(),
            new StatsArea(),
            new WebArea()
    );
}
