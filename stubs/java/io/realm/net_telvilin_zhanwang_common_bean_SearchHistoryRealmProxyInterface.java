/* Stand-in for the accessor interface Realm's annotation processor writes for the app's
   SearchHistory model (the processor is not run here). */
package io.realm;

public interface net_telvilin_zhanwang_common_bean_SearchHistoryRealmProxyInterface {
    String realmGet$key();

    void realmSet$key(String value);

    int realmGet$type();

    void realmSet$type(int value);
}
