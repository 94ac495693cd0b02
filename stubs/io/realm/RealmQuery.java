// Stands in for Realm's io.realm.RealmQuery (no served Realm build runs on a desktop JVM): in memory, only findAll.
package io.realm;

import java.util.ArrayList;
import java.util.List;

import io.realm.internal.Row;

public class RealmQuery<E extends RealmObject> {
    private final Realm realm;
    private final Class<E> clazz;

    RealmQuery(Realm realm, Class<E> clazz) {
        this.realm = realm;
        this.clazz = clazz;
    }

    /**
     * Every row of the model's table, in the order they were added, each bound to its own proxy.
     */
    public RealmResults<E> findAll() {
        List<E> objects = new ArrayList<E>();
        for (Row row : realm.getTable(clazz).getRows()) {
            objects.add(realm.bind(clazz, row));
        }
        return new RealmResults<E>(objects);
    }
}
