package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.igexin.sdk.PushConsts;

/**
 * Takes what the push SDK hands the app: the install's client id, which PushNotifier saves and
 * sends to the server, and the payloads of push messages, which it shows as notifications.
 */
public class PushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        switch (intent.getIntExtra(PushConsts.CMD_ACTION, 0)) {
            case PushConsts.GET_MSG_DATA:
                PushNotifier.getInstance().onPayloadReceived(intent.getByteArrayExtra("payload"), context);
                break;
            case PushConsts.GET_CLIENTID:
                PushNotifier.getInstance().saveUserId(intent.getStringExtra("clientid"));
                break;
            default:
                break;
        }
    }
}
