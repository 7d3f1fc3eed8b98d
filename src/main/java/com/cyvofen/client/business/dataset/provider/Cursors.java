/*
 * Moves values by reflection between cursor rows or ContentValues and plain objects, guided by a
 * field-to-column map. Reading creates each object through its no-argument constructor and fills
 * only the columns the cursor has. Writing turns every mapped field into one value. The list and
 * single readers both close the cursor they are given. Reflection failures come out as
 * IllegalArgumentException carrying the class name.
 */
package com.cyvofen.client.business.dataset.provider;

import android.content.ContentValues;
import android.database.Cursor;

import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Maps rows to records and records to rows by a model's COLUMN_MAP (field name to column name).
 * Fields may be private; int, long and String fields are mapped. Columns missing from the cursor
 * leave their fields at the default.
 */
public final class Cursors {

    private Cursors() {
    }

    /**
     * Every row, in cursor order; the cursor is closed. A null cursor gives an empty list.
     */
    public static <T> List<T> mapToList(Cursor c, Class<T> clazz, Map<String, String> columnMap) {
        List<T> list = new ArrayList<T>();
        if (c == null) {
            return list;
        }
        try {
            // Visits each row once, starting from the cursor's current position.
            while (c.moveToNext()) {
                list.add(map(c, clazz, columnMap));
            }
        } finally {
            // Closed even when mapping a row throws.
            c.close();
        }
        return list;
    }

    /**
     * The first row, or null for a null or empty cursor; the cursor is closed.
     */
    public static <T> T mapToUnique(Cursor c, Class<T> clazz, Map<String, String> columnMap) {
        if (c == null) {
            return null;
        }
        try {
            // Rows after the first are ignored.
            return c.moveToFirst() ? map(c, clazz, columnMap) : null;
        } finally {
            c.close();
        }
    }

    /**
     * One ContentValues per record; fields named in excludedFields (may be null) are left out.
     */
    public static <T> ContentValues[] bulkConvertContentValues(Collection<T> records, Class<T> clazz,
                                                               Map<String, String> columnMap, Set<String> excludedFields) {
        // An empty collection gives an empty array.
        ContentValues[] values = new ContentValues[records.size()];
        int i = 0;
        for (T record : records) {
            values[i++] = convertContentValues(record, clazz, columnMap, excludedFields);
        }
        return values;
    }

    public static <T> ContentValues convertContentValues(T record, Class<T> clazz, Map<String, String> columnMap,
                                                         Set<String> excludedFields) {
        ContentValues values = new ContentValues();
        try {
            for (Map.Entry<String, String> entry : columnMap.entrySet()) {
                if (excludedFields != null && excludedFields.contains(entry.getKey())) {
                    continue;
                }
                // getDeclaredField finds only fields declared on the class itself, not inherited
                // ones. A mapped name with no such field throws NoSuchFieldException, which is
                // rethrown below.
                Object value = field(clazz, entry.getKey()).get(record);
                String column = entry.getValue();
                if (value == null) {
                    values.putNull(column);
                } else if (value instanceof Number) {
                    // Every number, int or long, is stored as a long, so int and long fields give
                    // the same column type.
                    values.put(column, ((Number) value).longValue());
                } else {
                    // Other values go in as their toString, so a boolean field is stored as
                    // "true".
                    values.put(column, value.toString());
                }
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
        return values;
    }

    private static Field field(Class<?> clazz, String name) throws NoSuchFieldException {
        Field field = clazz.getDeclaredField(name);
        // Lets private fields be read and written.
        field.setAccessible(true);
        return field;
    }

    private static <T> T map(Cursor c, Class<T> clazz, Map<String, String> columnMap) {
        try {
            // Needs a no-argument constructor, which may be private.
            Constructor<T> constructor = clazz.getDeclaredConstructor();
            constructor.setAccessible(true);
            T record = constructor.newInstance();
            for (Map.Entry<String, String> entry : columnMap.entrySet()) {
                int index = c.getColumnIndex(entry.getValue());
                // Columns the cursor lacks are skipped, as with a narrow projection.
                if (index < 0) {
                    continue;
                }
                Field field = field(clazz, entry.getKey());
                Class<?> type = field.getType();
                if (type == int.class || type == Integer.class) {
                    // Boxed and primitive fields are read the same way.
                    field.set(record, c.getInt(index));
                } else if (type == long.class || type == Long.class) {
                    field.set(record, c.getLong(index));
                } else {
                    // Any other field type is given a String. A field that is not int, long or
                    // String fails here with Field.set's own IllegalArgumentException.
                    field.set(record, c.getString(index));
                }
            }
            return record;
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException(clazz.getName(), e);
        }
    }
}
