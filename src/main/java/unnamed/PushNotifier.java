/*
 * Turns a push payload into a system notification. onPayloadReceived decodes the bytes to a JSON
 * string, parserMsg maps that string to a PushMessage, and showNotification posts a notification
 * whose tap opens LaunchActivity with the message URL and news id. getInstance hands out one
 * shared instance. saveUserId stores the push user id in preferences and then posts the push
 * module's upload to the main thread.
 */
package unnamed;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.jalvotra.daidai.R;
import com.jalvotra.kuaidai.app.activity.LaunchActivity;
import com.jalvotra.kuaidai.vo.PushMessage;

import org.json.JSONObject;

public class PushNotifier {

    private static PushNotifier instance;

    private PushNotifier() {

    }

    public static PushNotifier getInstance() {
        // Both the check and the return run under the class lock, so concurrent first calls
        // receive the same instance.
        synchronized (PushNotifier.class) {
            if (instance == null) {
                instance = new PushNotifier();
            }
            return instance;
        }
    }

    public void onPayloadReceived(byte[] payload, Context context) {
        if (payload == null || context == null) return;
        // new String(byte[]) decodes with the platform default charset.
        String data = new String(payload);
        LogUtil.debug("GetuiSdkDemo", "Got Payload:" + data);
        PushMessage msg = parserMsg(data);
        // A null result means the JSON could not be parsed or lacked custom_content.newsId, and in
        // that case nothing is shown.
        if (msg == null) {
            return;
        }
        showNotification(msg, context);

    }

    private PushMessage parserMsg(String data) {

        PushMessage msg = null;
        try {
            JSONObject object = new JSONObject(data);
            String title = object.optString("title", "");
            String description = object.optString("description", "");
            String url = object.optString("url", "");
            // Unlike the optional fields above, newsId is required: a missing custom_content
            // object or newsId key throws, and the catch below turns that into a null message.
            String newsId = object.getJSONObject("custom_content").getString("newsId");
            int style = object.optInt("notification_basic_style", 0);
            msg = new PushMessage(StringValidator.normalize(title), StringValidator.normalize(description), StringValidator.normalize(url), style, newsId);
        } catch (Exception e) {
            LogUtil.errorWithThrowable("PushErr", "parserMsg", e);
        }
        return msg;
    }

    private void showNotification(PushMessage message, Context context) {
        long when = System.currentTimeMillis();
        // The same id is used for notify and inside the intent category built by
        // buildPendingIntent.
        int notificationId = SequenceGenerator.nextSequence();

        int mask = 0;

        // The style picks default effects: 2 adds sound, 3 vibration and 4 lights, while 1 sets
        // every bit (-1, equal to DEFAULT_ALL). Any other value, including 0 when the key is
        // absent, leaves no defaults.
        switch (message.getStyle()) {
            case 2:
                mask |= NotificationCompat.DEFAULT_SOUND;
                break;
            case 4:
                mask |= NotificationCompat.DEFAULT_LIGHTS;
                break;
            case 3:
                mask |= NotificationCompat.DEFAULT_VIBRATE;
                break;
            case 1:
                mask = -1;
                break;
            default:
                break;
        }

        // The visible title is a fixed string resource; the message title becomes the content text
        // and the big text instead.
        String title = context.getString(R.string.assets_calendar_notification_title);

        NotificationManager mNotifyManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Since Android 8 a notification shows only in a channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second channel, so this
            // can run for every notification.
            mNotifyManager.createNotificationChannel(new NotificationChannel("push", title, NotificationManager.IMPORTANCE_DEFAULT));
        }
        NotificationCompat.Builder mBuilder = new NotificationCompat.Builder(context, "push").setAutoCancel(true).setDefaults(mask).setContentTitle(title).setContentText(StringValidator.normalize(message.getTitle())).setContentIntent(buildPendingIntent(context, message.getUrl(), message.getmNewsId(), notificationId)).setStyle(new NotificationCompat.BigTextStyle().setSummaryText(message.getDescription()).setBigContentTitle(title).bigText(StringValidator.normalize(message.getTitle()))).setSmallIcon(R.drawable.logo).setWhen(when);


        mNotifyManager.notify(notificationId, mBuilder.build());
        new StatsReporter().recordEvent(6234, message.getmNewsId());
    }


    /**
     * The category contains the notification id so that intents for different notifications do not
     * compare equal. PendingIntent matching ignores extras, so without the category
     * FLAG_UPDATE_CURRENT would overwrite the url and newsId of an earlier notification's
     * request-code-0 intent.
     */
    private PendingIntent buildPendingIntent(Context context, String url, String newsId, int notificationId) {
        Intent intent = DeviceInfo2.createIntentFor(context, LaunchActivity.class);
        intent.putExtra("kuai_dai_url", url);
        intent.putExtra("newsId", newsId);
        intent.addCategory("prevent" + notificationId);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        return pendingIntent;
    }

    public void saveUserId(String userId) {

        SharedPreferences.Editor editor = AppFacade.getPreferences().edit();
        editor.putString("push_user_id", StringValidator.normalize(userId));
        // commit writes synchronously, so the new id is already stored when the posted upload
        // runs.
        editor.commit();

        AppFacade.postToMain(new Runnable() {
            @Override
            public void run() {
                AppFacade.getModuleManager().getPushModule().uploadUserId();
            }
        });
    }
}
