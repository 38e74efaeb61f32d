/*
 * createChannel builds the channel with high importance and configureChannel adds its description.
 * Neither one registers the channel, so the caller passes the result to
 * NotificationManager.createNotificationChannel itself.
 */
package notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/**
 * The app's notification channel, the same one MainActivity builds inline. Needs API 26.
 */
public final class ChannelHelper {

    public static NotificationChannel createChannel() {
        return new NotificationChannel("bbazziraaata5677",
                "bbazziraaata5677 Notifications", NotificationManager.IMPORTANCE_HIGH);
    }

    public static void configureChannel(NotificationChannel channel) {
        channel.setDescription("Channel for bbazziraaata5677 App");
    }
}
