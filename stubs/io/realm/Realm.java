// Stands in for Realm's io.realm.Realm (no served Realm build runs on a desktop JVM): an in-memory store with only
// the members this project calls. Tables live per Realm path for the life of the process.
package io.realm;

import android.content.Context;

import java.io.File;
import java.lang.reflect.InvocationTargetException;
import java.util.HashMap;
import java.util.Map;

import io.realm.internal.ImplicitTransaction;
import io.realm.internal.Row;
import io.realm.internal.Table;

public final class Realm {
    private static final String DEFAULT_REALM_NAME = "default.realm";
    private static final Map<String, ImplicitTransaction> TRANSACTIONS = new HashMap<String, ImplicitTransaction>();

    private final ImplicitTransaction transaction;
    boolean closed = false;

    private Realm(ImplicitTransaction transaction) {
        this.transaction = transaction;
    }

    /**
     * Each call gives a new instance on the app's default.realm; every instance of one path shares its tables.
     */
    public static Realm getInstance(Context context) {
        String path = new File(context.getFilesDir(), DEFAULT_REALM_NAME).getAbsolutePath();
        synchronized (TRANSACTIONS) {
            ImplicitTransaction transaction = TRANSACTIONS.get(path);
            if (transaction == null) {
                transaction = new ImplicitTransaction(path);
                TRANSACTIONS.put(path, transaction);
            }
            return new Realm(transaction);
        }
    }

    /**
     * Writers of one path take turns: a second beginTransaction waits until the first commits.
     */
    public void beginTransaction() {
        checkIfValid();
        transaction.promoteToWrite();
    }

    public void commitTransaction() {
        transaction.commitAndContinueAsRead();
    }

    /**
     * Binds a new row of the model's table to a new instance of its generated proxy.
     */
    public <E extends RealmObject> E createObject(Class<E> clazz) {
        checkIfValid();
        return bind(clazz, getTable(clazz).addEmptyRow());
    }

    public <E extends RealmObject> RealmQuery<E> where(Class<E> clazz) {
        checkIfValid();
        return new RealmQuery<E>(this, clazz);
    }

    public void checkIfValid() {
        if (closed) {
            throw new IllegalStateException("This Realm instance has already been closed");
        }
    }

    public String getPath() {
        return transaction.getPath();
    }

    /**
     * Objects read through this instance are no longer valid afterwards.
     */
    public void close() {
        closed = true;
    }

    /**
     * Runs the proxy's initTable and validateTable, as Realm does when it opens a schema, under the write lock so
     * that two threads never create the same columns twice.
     */
    Table getTable(Class<? extends RealmObject> clazz) {
        Class<?> proxyClass = getProxyClass(clazz);
        transaction.promoteToWrite();
        try {
            Table table = (Table) proxyClass.getMethod("initTable", ImplicitTransaction.class).invoke(null, transaction);
            proxyClass.getMethod("validateTable", ImplicitTransaction.class).invoke(null, transaction);
            return table;
        } catch (InvocationTargetException e) {
            throw (RuntimeException) e.getCause();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        } finally {
            transaction.commitAndContinueAsRead();
        }
    }

    <E extends RealmObject> E bind(Class<E> clazz, Row row) {
        try {
            E object = clazz.cast(getProxyClass(clazz).getConstructor().newInstance());
            object.realm = this;
            object.row = row;
            return object;
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Class<?> getProxyClass(Class<? extends RealmObject> clazz) {
        try {
            return Class.forName("io.realm." + clazz.getSimpleName() + "RealmProxy");
        } catch (ClassNotFoundException e) {
            throw new IllegalArgumentException(clazz.getName() + " has no generated RealmProxy", e);
        }
    }
}
