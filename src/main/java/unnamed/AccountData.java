package unnamed;

import com.lanrovan.sdk.bindacc.protocol.vo.BAABroker;
import com.lanrovan.sdk.bindacc.protocol.vo.BAANbkBank;

import java.util.List;

/**
 * The brokers and banks the new choose-account screen lists, under the name it uses; either may
 * be null.
 */
public class AccountData extends BindAccountData {

    public AccountData(List<BAABroker> brokers, List<BAANbkBank> banks) {
        super(brokers, banks);
    }
}
