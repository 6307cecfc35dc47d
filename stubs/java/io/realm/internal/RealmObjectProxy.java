/* Stand-in for Realm Java's RealmObjectProxy (no JVM build is served). The in-process store keeps
   plain model objects, so no object is ever such a proxy. */
package io.realm.internal;

public interface RealmObjectProxy {
    void realm$injectObjectContext();
}
