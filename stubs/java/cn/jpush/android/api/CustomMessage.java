/* Stand-in for the JPush SDK's CustomMessage (not served by any registry). */
package cn.jpush.android.api;

public class CustomMessage {
}
