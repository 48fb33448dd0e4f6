// Plain stand-in for the JPush push SDK (cn.jpush.android), which no registry serves: there is no push
// service here, so nothing is registered or delivered. Only the members this app calls.
package cn.jpush.android.api;

/** A notification push: its title, text and extras as a JSON string. */
public class NotificationMessage {
    public String notificationTitle;
    public String notificationContent;
    public String notificationExtras;
}
