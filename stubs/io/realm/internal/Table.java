// Stands in for Realm's io.realm.internal.Table (no served Realm build runs on a desktop JVM): one in-memory table,
// its columns in the order they were added and its rows in the order they were created.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class Table {
    private final String name;
    private final List<String> columnNames = new ArrayList<String>();
    private final List<ColumnType> columnTypes = new ArrayList<ColumnType>();
    private final List<Row> rows = new ArrayList<Row>();

    Table(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    public long addColumn(ColumnType type, String name) {
        columnNames.add(name);
        columnTypes.add(type);
        return columnNames.size() - 1;
    }

    /**
     * The proxy passes "" for a model without a primary key, the only kind here, so there is nothing to keep.
     */
    public void setPrimaryKey(String columnName) {
    }

    public long getColumnCount() {
        return columnNames.size();
    }

    public String getColumnName(long columnIndex) {
        return columnNames.get((int) columnIndex);
    }

    public ColumnType getColumnType(long columnIndex) {
        return columnTypes.get((int) columnIndex);
    }

    /**
     * -1 for a name that is not a column.
     */
    public long getColumnIndex(String columnName) {
        return columnNames.indexOf(columnName);
    }

    /**
     * A new row holds 0 and false in every column.
     */
    public synchronized Row addEmptyRow() {
        Row row = new Row(this, columnNames.size());
        rows.add(row);
        return row;
    }

    public synchronized List<Row> getRows() {
        return new ArrayList<Row>(rows);
    }

    /**
     * The rows after it move up one index, as Realm's indices do.
     */
    public synchronized void remove(Row row) {
        rows.remove(row);
    }

    synchronized long getIndex(Row row) {
        return rows.indexOf(row);
    }
}
