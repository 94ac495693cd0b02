// Stands in for Realm's io.realm.internal.Row (no served Realm build runs on a desktop JVM): one row of an in-memory
// table. Every object bound to the same row shares this instance, so a write through one is read through the others.
package io.realm.internal;

public class Row {
    private final Table table;
    /**
     * INTEGER columns hold their value, BOOLEAN columns 1 or 0.
     */
    private final long[] values;

    Row(Table table, int columnCount) {
        this.table = table;
        this.values = new long[columnCount];
    }

    public long getLong(long columnIndex) {
        return values[(int) columnIndex];
    }

    public void setLong(long columnIndex, long value) {
        values[(int) columnIndex] = value;
    }

    public boolean getBoolean(long columnIndex) {
        return values[(int) columnIndex] != 0L;
    }

    public void setBoolean(long columnIndex, boolean value) {
        values[(int) columnIndex] = value ? 1L : 0L;
    }

    public Table getTable() {
        return table;
    }

    /**
     * The row's current position in its table, -1 once it has been removed.
     */
    public long getIndex() {
        return table.getIndex(this);
    }

    public boolean isAttached() {
        return getIndex() != -1L;
    }
}
