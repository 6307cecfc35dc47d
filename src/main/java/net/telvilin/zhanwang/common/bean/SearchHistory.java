/*
 * Stores a search entry, a key string and an int type, as a Realm model. The public getters and
 * setters go through realmGet$ and realmSet$, so a Realm-generated proxy subclass can override
 * those methods to read and write stored data. An unmanaged instance simply uses the two Java
 * fields.
 */
package net.telvilin.zhanwang.common.bean;

import io.realm.RealmModel;
import io.realm.annotations.RealmClass;
import io.realm.internal.RealmObjectProxy;
import io.realm.net_telvilin_zhanwang_common_bean_SearchHistoryRealmProxyInterface;

@RealmClass
public class SearchHistory implements RealmModel, net_telvilin_zhanwang_common_bean_SearchHistoryRealmProxyInterface {

    /**
     * Code should use getKey and setKey rather than this field, so that managed proxies reach
     * their stored data.
     */
    private String key;
    private int type;

    public SearchHistory() {
        // Realm proxies need their object context injected on creation
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public int getType() {
        return realmGet$type();
    }

    public void setType(int type) {
        realmSet$type(type);
    }

    public String getKey() {
        return realmGet$key();
    }

    public void setKey(String key) {
        realmSet$key(key);
    }

    @Override
    public String realmGet$key() {
        return key;
    }

    @Override
    public int realmGet$type() {
        return type;
    }

    @Override
    public void realmSet$key(String key) {
        this.key = key;
    }

    @Override
    public void realmSet$type(int type) {
        this.type = type;
    }
}
