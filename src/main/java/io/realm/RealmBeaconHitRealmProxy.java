/*
 * Backs RealmBeaconHit objects with a row of the Realm table "class_RealmBeaconHit", which has
 * five columns: two integer beacon numbers, two long values dateEntered and dateExited, and a
 * boolean appOpen. initTable creates the table, and validateTable checks an existing schema and
 * stores each column's index in static fields that every getter and setter reads, so validateTable
 * must run before any accessor. Objects are filled from an org.json object, from an Android
 * JsonReader stream, or by copying field by field from another RealmBeaconHit. Identity for equals
 * and hashCode is the Realm path, table name and row index, not the field values.
 */
package io.realm;

import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.exceptions.RealmMigrationNeededException;
import io.realm.internal.ColumnType;
import io.realm.internal.ImplicitTransaction;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Table;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import allelor.com.scheels.analytics.beacon.RealmBeaconHit;

import org.json.JSONException;
import org.json.JSONObject;

public class RealmBeaconHitRealmProxy extends RealmBeaconHit
        implements RealmObjectProxy {
    /**
     * Column positions in the table; as static longs they stay 0 until validateTable assigns them
     * from the table's column names.
     */
    private static long INDEX_BEACONMAJOR;
    private static long INDEX_BEACONMINOR;
    private static long INDEX_DATEENTERED;
    private static long INDEX_DATEEXITED;
    private static long INDEX_APPOPEN;
    /**
     * Field name to column index, filled by validateTable; getColumnIndices returns null before
     * that first run.
     */
    private static Map<String, Long> columnIndices;

    /**
     * Field names in schema order, wrapped unmodifiable so callers of getFieldNames cannot change
     * the list that validateTable iterates.
     */
    private static final List<String> FIELD_NAMES;
    static {
        List<String> fieldNames = new ArrayList<String>();
        fieldNames.add("beaconMajor");
        fieldNames.add("beaconMinor");
        fieldNames.add("dateEntered");
        fieldNames.add("dateExited");
        fieldNames.add("appOpen");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Each accessor first calls realm.checkIfValid() and then reads or writes the row at the
     * cached column index; the integer column is read as a long, so the getter narrows it with an
     * int cast.
     */
    @Override
    public int getBeaconMajor() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_BEACONMAJOR);
    }

    @Override
    public void setBeaconMajor(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_BEACONMAJOR, value);
    }

    @Override
    public int getBeaconMinor() {
        realm.checkIfValid();
        return (int) row.getLong(INDEX_BEACONMINOR);
    }

    @Override
    public void setBeaconMinor(int value) {
        realm.checkIfValid();
        row.setLong(INDEX_BEACONMINOR, value);
    }

    /**
     * The long fields pass straight through to their INTEGER columns with no narrowing.
     */
    @Override
    public long getDateEntered() {
        realm.checkIfValid();
        return row.getLong(INDEX_DATEENTERED);
    }

    @Override
    public void setDateEntered(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_DATEENTERED, value);
    }

    @Override
    public long getDateExited() {
        realm.checkIfValid();
        return row.getLong(INDEX_DATEEXITED);
    }

    @Override
    public void setDateExited(long value) {
        realm.checkIfValid();
        row.setLong(INDEX_DATEEXITED, value);
    }

    /**
     * The appOpen flag uses the row's boolean accessors to match its BOOLEAN column.
     */
    @Override
    public boolean isAppOpen() {
        realm.checkIfValid();
        return row.getBoolean(INDEX_APPOPEN);
    }

    @Override
    public void setAppOpen(boolean value) {
        realm.checkIfValid();
        row.setBoolean(INDEX_APPOPEN, value);
    }

    /**
     * Creates the table and its five columns only when the transaction lacks it; an existing table
     * is returned untouched, with no schema check, which is left to validateTable.
     */
    public static Table initTable(ImplicitTransaction transaction) {
        Table table;
        if (!transaction.hasTable("class_RealmBeaconHit")) {
            table = transaction.getTable("class_RealmBeaconHit");
            table.addColumn(ColumnType.INTEGER, "beaconMajor");
            table.addColumn(ColumnType.INTEGER, "beaconMinor");
            table.addColumn(ColumnType.INTEGER, "dateEntered");
            table.addColumn(ColumnType.INTEGER, "dateExited");
            table.addColumn(ColumnType.BOOLEAN, "appOpen");
            table.setPrimaryKey("");
        }
        else {
            table = transaction.getTable("class_RealmBeaconHit");
        }
        return table;
    }

    /**
     * Throws RealmMigrationNeededException at the first mismatch: missing table, a column count
     * other than 5, a field name with no column, or a column of the wrong type.
     */
    public static void validateTable(ImplicitTransaction transaction) {
        if (!transaction.hasTable("class_RealmBeaconHit")) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "The RealmBeaconHit class is missing from the schema for this Realm.");
        }
        Table table = transaction.getTable("class_RealmBeaconHit");
        if (table.getColumnCount() != 5L) {
            throw new RealmMigrationNeededException(transaction.getPath(),
                    "Field count does not match - expected 5 but was " + table.getColumnCount());
        }

        // Maps each of the five column names to its type so the type checks below can look fields
        // up by name.
        Map<String, ColumnType> columnTypes = new HashMap<String, ColumnType>();
        for (long i = 0L; i < 5L; i++) {
            columnTypes.put(table.getColumnName(i), table.getColumnType(i));
        }

        // A fresh map is built on each run, and a field whose getColumnIndex is -1 stops
        // validation before any INDEX field is assigned.
        columnIndices = new HashMap<String, Long>();
        for (String fieldName : getFieldNames()) {
            long index = table.getColumnIndex(fieldName);
            if (index == -1L) {
                throw new RealmMigrationNeededException(transaction.getPath(),
                        "Field '" + fieldName + "' not found for type RealmBeaconHit");
            }
            columnIndices.put(fieldName, index);
        }
        // The static indices are set only after every field name was found, so the accessors
        // follow this table's actual column order.
        INDEX_BEACONMAJOR = table.getColumnIndex("beaconMajor");
        INDEX_BEACONMINOR = table.getColumnIndex("beaconMinor");
        INDEX_DATEENTERED = table.getColumnIndex("dateEntered");
        INDEX_DATEEXITED = table.getColumnIndex("dateExited");
        INDEX_APPOPEN = table.getColumnIndex("appOpen");

        // Java int and long both map to an INTEGER column, so only the message text differs
        // between these checks.
        if (!columnTypes.containsKey("beaconMajor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beaconMajor'");
        } else if (columnTypes.get("beaconMajor") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'beaconMajor'");
        }
        if (!columnTypes.containsKey("beaconMinor")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'beaconMinor'");
        } else if (columnTypes.get("beaconMinor") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'int' for field 'beaconMinor'");
        }
        if (!columnTypes.containsKey("dateEntered")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateEntered'");
        } else if (columnTypes.get("dateEntered") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'dateEntered'");
        }
        if (!columnTypes.containsKey("dateExited")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'dateExited'");
        } else if (columnTypes.get("dateExited") != ColumnType.INTEGER) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'long' for field 'dateExited'");
        }
        if (!columnTypes.containsKey("appOpen")) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Missing field 'appOpen'");
        } else if (columnTypes.get("appOpen") != ColumnType.BOOLEAN) {
            throw new RealmMigrationNeededException(transaction.getPath(), "Invalid type 'boolean' for field 'appOpen'");
        }
    }

    public static String getTableName() {
        return "class_RealmBeaconHit";
    }

    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    public static Map<String,Long> getColumnIndices() {
        return columnIndices;
    }

    /**
     * Always creates a new row; org.json's isNull is true for an absent key as well as for a JSON
     * null, so such fields keep the new row's defaults. For example
     * {"beaconMajor":3,"appOpen":null} sets only beaconMajor to 3.
     */
    public static RealmBeaconHit createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
            throws JSONException {
        RealmBeaconHit obj = realm.createObject(RealmBeaconHit.class);
        if (json.isNull("beaconMajor")) {
        } else {
            obj.setBeaconMajor(json.getInt("beaconMajor"));
        }
        if (json.isNull("beaconMinor")) {
        } else {
            obj.setBeaconMinor(json.getInt("beaconMinor"));
        }
        if (json.isNull("dateEntered")) {
        } else {
            obj.setDateEntered(json.getLong("dateEntered"));
        }
        if (json.isNull("dateExited")) {
        } else {
            obj.setDateExited(json.getLong("dateExited"));
        }
        if (json.isNull("appOpen")) {
        } else {
            obj.setAppOpen(json.getBoolean("appOpen"));
        }
        return obj;
    }

    /**
     * The reader must sit at the start of an object, since beginObject is called first; a null
     * value or an unknown name falls to skipValue, which consumes that value so the next nextName
     * lines up. For example {"beaconMinor":null,"x":1} sets nothing.
     */
    public static RealmBeaconHit createUsingJsonStream(Realm realm, JsonReader reader)
            throws IOException {
        RealmBeaconHit obj = realm.createObject(RealmBeaconHit.class);
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("beaconMajor") && reader.peek() != JsonToken.NULL) {
                obj.setBeaconMajor(reader.nextInt());
            } else if (name.equals("beaconMinor") && reader.peek() != JsonToken.NULL) {
                obj.setBeaconMinor(reader.nextInt());
            } else if (name.equals("dateEntered") && reader.peek() != JsonToken.NULL) {
                obj.setDateEntered(reader.nextLong());
            } else if (name.equals("dateExited") && reader.peek() != JsonToken.NULL) {
                obj.setDateExited(reader.nextLong());
            } else if (name.equals("appOpen") && reader.peek() != JsonToken.NULL) {
                obj.setAppOpen(reader.nextBoolean());
            } else {
                reader.skipValue();
            }
        }
        reader.endObject();
        return obj;
    }

    /**
     * An object already managed by a Realm with the same path is returned as is; an unmanaged
     * object, or one from another Realm file, is copied into a new row.
     */
    public static RealmBeaconHit copyOrUpdate(Realm realm, RealmBeaconHit object, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        if (object.realm != null) {
            if (object.realm.getPath().equals(realm.getPath())) {
                return object;
            }
        }
        return copy(realm, object, update, cache);
    }

    /**
     * Creates a new row and records the source-to-copy pair in cache before copying the five
     * fields; the cast relies on createObject returning a RealmObjectProxy instance.
     */
    public static RealmBeaconHit copy(Realm realm, RealmBeaconHit newObject, boolean update, Map<RealmObject,RealmObjectProxy> cache) {
        RealmBeaconHit realmObject = realm.createObject(RealmBeaconHit.class);
        cache.put(newObject, (RealmObjectProxy) realmObject);
        realmObject.setBeaconMajor(newObject.getBeaconMajor());
        realmObject.setBeaconMinor(newObject.getBeaconMinor());
        realmObject.setDateEntered(newObject.getDateEntered());
        realmObject.setDateExited(newObject.getDateExited());
        realmObject.setAppOpen(newObject.isAppOpen());
        return realmObject;
    }

    /**
     * Overwrites all five fields of an existing managed object with those of newObject and returns
     * that same object, so no new row is made.
     */
    static RealmBeaconHit update(Realm realm, RealmBeaconHit realmObject, RealmBeaconHit newObject, Map<RealmObject,RealmObjectProxy> cache) {
        realmObject.setBeaconMajor(newObject.getBeaconMajor());
        realmObject.setBeaconMinor(newObject.getBeaconMinor());
        realmObject.setDateEntered(newObject.getDateEntered());
        realmObject.setDateExited(newObject.getDateExited());
        realmObject.setAppOpen(newObject.isAppOpen());
        return realmObject;
    }

    @Override
    public String toString() {
        // An invalid object returns a fixed text instead of reading its row.
        if (!isValid()) {
            return "Invalid object";
        }
        // Output looks like RealmBeaconHit =
        // [{beaconMajor:1},{beaconMinor:2},{dateEntered:10},{dateExited:20},{appOpen:true}].
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("RealmBeaconHit = [");
        stringBuilder.append("{beaconMajor:");
        stringBuilder.append(getBeaconMajor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{beaconMinor:");
        stringBuilder.append(getBeaconMinor());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateEntered:");
        stringBuilder.append(getDateEntered());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{dateExited:");
        stringBuilder.append(getDateExited());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{appOpen:");
        stringBuilder.append(isAppOpen());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    @Override
    public int hashCode() {
        // Hashes the same three values that equals compares, so equal proxies get equal codes.
        String realmName = realm.getPath();
        String tableName = row.getTable().getName();
        long rowIndex = row.getIndex();

        // Starts at 17 and multiplies by 31 per term: with path hash p, table hash t and row index
        // 5 the result is 31*(31*(527+p)+t)+5 in wrapping int arithmetic.
        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // Folds the 64-bit index into 32 bits: row 5 gives 5, while row 2^32+1 gives (2^32+1) xor
        // 1 = 2^32, which casts to 0.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * Two proxies are equal when they point at the same row, meaning the same Realm path, table
     * name and row index; field values are not compared.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass must match exactly, so a plain RealmBeaconHit or any subclass is never equal to
        // this proxy.
        if (o == null || getClass() != o.getClass()) return false;
        RealmBeaconHitRealmProxy aRealmBeaconHit = (RealmBeaconHitRealmProxy)o;

        String path = realm.getPath();
        String otherPath = aRealmBeaconHit.realm.getPath();
        // Null paths compare equal to each other, and a null on one side only makes the objects
        // unequal.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = row.getTable().getName();
        String otherTableName = aRealmBeaconHit.row.getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        if (row.getIndex() != aRealmBeaconHit.row.getIndex()) return false;

        return true;
    }

}
