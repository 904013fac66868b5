// Stand-in for JPush (cn.jiguang.sdk:jpush): not served by Maven Central; a custom (in-app) message, as JPushMessageReceiver reads it from a MESSAGE_RECEIVED intent.
package cn.jpush.android.api;

public class CustomMessage {
    public String messageId;
    public String title;
    public String message;
    public String contentType;
    public String extra;

    @Override
    public String toString() {
        return "CustomMessage{messageId='" + messageId + "', title='" + title + "', message='" + message
                + "', contentType='" + contentType + "', extra='" + extra + "'}";
    }
}
