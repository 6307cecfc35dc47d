/* Stand-in for ShareSDK (not served by any registry): platforms are looked up by name; none can
   share here (see Platform). */
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
