package unnamed;

import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

import java.util.List;

/**
 * The brokers and banks a choose-account screen lists; either may be null.
 */
public class BindAccountData {
    public final List<BAABroker> brokers;
    public final List<BAANbkBank> banks;

    public BindAccountData(List<BAABroker> brokers, List<BAANbkBank> banks) {
        this.brokers = brokers;
        this.banks = banks;
    }
}
