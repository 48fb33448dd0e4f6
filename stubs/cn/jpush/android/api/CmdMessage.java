// Plain stand-in for the JPush push SDK (cn.jpush.android), which no registry serves: there is no push
// service here, so nothing is registered or delivered. Only the members this app calls.
package cn.jpush.android.api;

/** The result of a command sent to the push service. */
public class CmdMessage {
}
