// Stand-in for JPush (cn.jiguang.sdk:jpush): not served by Maven Central; a notification, as JPushMessageReceiver reads it from a NOTIFICATION_RECEIVED or NOTIFICATION_OPENED intent.
package cn.jpush.android.api;

public class NotificationMessage {
    /**
     * Only these five fields exist in this stub; the real NotificationMessage carries more fields
     * about the notification.
     */
    public String msgId;
    public int notificationId;
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;

    @Override
    public String toString() {
        return "NotificationMessage{msgId='" + msgId + "', notificationId=" + notificationId
                + ", notificationTitle='" + notificationTitle + "', notificationContent='" + notificationContent
                + "', notificationExtras='" + notificationExtras + "'}";
    }
}
