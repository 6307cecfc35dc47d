/* Stand-in for ShareSDK's Wework platform (ShareSDK is not served by any registry): its name. */
package cn.sharesdk.wework;

public class Wework {
    public static final String NAME = "Wework";
}
