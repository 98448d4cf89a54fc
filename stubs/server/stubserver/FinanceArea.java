package stubserver;

import com.lanrovan.finance.checkcode.client.CheckCodeIService;

import java.util.HashMap;
import java.util.Map;
import java.util.Random;

/**
 * The finance application's services (RPC under FinanceSite).
 */
public class FinanceArea implements Area {

    /** The finance application's state. */
    public static class State {
        /** The last SMS code sent to each mobile number. */
        public final Map<String, String> checkCodes = new HashMap<>();
    }

    private final Random random = new Random();

    @Override
    public void register(StubServer server) {
        server.rpc(CheckCodeIService.class, "sendCheckCode", (request, args) -> {
            String mobile = (String) args[0];
            if (mobile == null || !mobile.matches("1\\d{10}")) {
                throw new StubError(400, "手机号码格式不正确");
            }
            State state = server.store().area(State.class);
            synchronized (state) {
                state.checkCodes.put(mobile, String.format("%06d", random.nextInt(1000000)));
            }
            return Boolean.TRUE;
        });
    }
}
