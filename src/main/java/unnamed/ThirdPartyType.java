/*
 * Enum whose constants carry fixed int codes 0 to 5, which getValue and fromValue convert between.
 */
package unnamed;

import java.io.Serializable;

public enum ThirdPartyType implements Serializable {

    NORMAL(0),

    QQ(1),

    SINA(2),

    TECENT_WEIBO(3),

    WEIXIN(4),

    REGISTER(5);

    private int value;

      private ThirdPartyType(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /**
     * Any code other than 1 to 5, including 0 and negatives, maps to NORMAL, so
     * fromValue(t.getValue()) returns t for every constant.
     */
    public static ThirdPartyType fromValue(int value) {
        return value == 1 ? QQ : (// 1
                value == 2 ? SINA : // 2
                        (value == 3 ? TECENT_WEIBO : // 3
                                (value == 4 ? WEIXIN : // 4
                                        (value == 5 ? REGISTER : // 5
                                                NORMAL)))); // 0
    }
}
