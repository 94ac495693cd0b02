// Stands in for Realm's io.realm.internal.ImplicitTransaction (no served Realm build runs on a desktop JVM): the
// in-memory tables of one Realm path, which Realm keeps for the life of the process, and that path's write lock.
package io.realm.internal;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.locks.ReentrantLock;

public class ImplicitTransaction {
    private final String path;
    private final Map<String, Table> tables = new HashMap<String, Table>();
    private final ReentrantLock writeLock = new ReentrantLock();

    public ImplicitTransaction(String path) {
        this.path = path;
    }

    public synchronized boolean hasTable(String name) {
        return tables.containsKey(name);
    }

    /**
     * Creates an empty table, with no columns, the first time a name is asked for.
     */
    public synchronized Table getTable(String name) {
        Table table = tables.get(name);
        if (table == null) {
            table = new Table(name);
            tables.put(name, table);
        }
        return table;
    }

    public String getPath() {
        return path;
    }

    /**
     * Held by one thread at a time, and reentrant, so a write may nest in a write of the same thread.
     */
    public void promoteToWrite() {
        writeLock.lock();
    }

    public void commitAndContinueAsRead() {
        writeLock.unlock();
    }
}
