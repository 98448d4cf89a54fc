/*
 * Maps broker codes and bank ids to drawable resources by building a resource name and looking it
 * up at runtime, with a fixed default drawable when no name matches.
 */
package unnamed;

import android.content.Context;

public class BrokerIconResolver {
  public static boolean isSpecialBroker(String entryId) {
    // String.valueOf turns a null entryId into the text "null", so null needs no separate check
    // and is never special.
    return StringValidator.equals(String.valueOf(entryId), String.valueOf("2"));
  }

  public static int getBrokerIconRes(String brokerCode) {
    Context context = AppContextHolder.getAppContext();
    // Obtain resource id, for more detail see android documentations.
    int id = context.getResources().getIdentifier(
        "baa_broker_icon_" + brokerCode, "drawable", context.getPackageName()
    );
    // getIdentifier gives 0 when no drawable has that name.
    if (id <= 0) {
      id = ResourceIds.Drawables.baa_broker_icon_default;
    }
    return id;
  }

  public static int getBankIconRes(long bankId) {
    Context context = AppContextHolder.getAppContext();
    // Obtain resource id, for more detail see android documentations.
    int id = context.getResources().getIdentifier(
        "baa_bank_" + bankId, "drawable", context.getPackageName()
    );
    if (id <= 0) {
      id = ResourceIds.Drawables.baa_bank_10;
    }
    return id;
  }
}
