// Stands in for Realm's io.realm.internal.RealmObjectProxy (no served Realm build runs on a desktop JVM): the marker
// that the generated proxies implement.
package io.realm.internal;

public interface RealmObjectProxy {
}
