// Stands in for Realm's io.realm.RealmObject (no served Realm build runs on a desktop JVM): the base of the models,
// bound by Realm.createObject and findAll to a row of the in-memory tables.
package io.realm;

import io.realm.internal.Row;

public abstract class RealmObject {
    protected Realm realm;
    protected Row row;

    /**
     * False for an object never stored, one whose row was removed, and one whose Realm was closed.
     */
    public boolean isValid() {
        return row != null && row.isAttached() && !realm.closed;
    }
}
