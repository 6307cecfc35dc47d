/* Stand-in for the JPush SDK's JPushMessage (not served by any registry). */
package cn.jpush.android.api;

public class JPushMessage {
}
