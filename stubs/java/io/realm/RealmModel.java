/* Stand-in for Realm Java's RealmModel marker interface (no JVM build is served). */
package io.realm;

public interface RealmModel {
}
