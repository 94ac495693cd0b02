// Stands in for Realm's io.realm.internal.ColumnType (no served Realm build runs on a desktop JVM): the column types
// the generated proxy creates and validates in the in-memory tables.
package io.realm.internal;

public enum ColumnType {
    INTEGER,
    BOOLEAN
}
