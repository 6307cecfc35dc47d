/* Stand-in for the JPush SDK's NotificationMessage (not served by any registry). */
package cn.jpush.android.api;

public class NotificationMessage {

    /** The notification's extras as JSON text. */
    public String notificationExtras;
}
