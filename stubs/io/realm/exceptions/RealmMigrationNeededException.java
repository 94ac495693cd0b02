// Stands in for Realm's io.realm.exceptions.RealmMigrationNeededException (no served Realm build runs on a desktop
// JVM): thrown by a generated proxy's validateTable when the in-memory table does not have the model's shape.
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
