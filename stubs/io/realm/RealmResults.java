// Stands in for Realm's io.realm.RealmResults (no served Realm build runs on a desktop JVM): in memory, the rows a
// query found when it ran. Removing an element removes its row from the Realm too, so clear(), removeAll and the
// iterator's remove all delete what they drop.
package io.realm;

import java.util.AbstractList;
import java.util.List;

public class RealmResults<E extends RealmObject> extends AbstractList<E> {
    private final List<E> objects;

    RealmResults(List<E> objects) {
        this.objects = objects;
    }

    @Override
    public E get(int location) {
        return objects.get(location);
    }

    @Override
    public int size() {
        return objects.size();
    }

    @Override
    public E remove(int location) {
        E object = objects.remove(location);
        object.row.getTable().remove(object.row);
        return object;
    }
}
