/*
 * Implements the TBase contract generically from a Field array that each subclass supplies.
 * Reflection maps each Field to the public Java field named by fieldName, and a BitSet indexed by
 * the Field's position records whether each primitive field is set. The static read, write and
 * compare routines only walk a Field list, so ThriftException, which extends TException instead,
 * reuses them. Reading calls readValue for each known field and stores the result through
 * setFieldValue; writing calls writeValue for each field in array order. Bit positions and lookups
 * depend on the array's indices, so each subclass keeps one fixed order.
 */
package com.cyvofen.online.structs;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.meta_data.MapMetaData;
import org.apache.thrift.meta_data.StructMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
import org.apache.thrift.protocol.TMap;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TType;

/**
 * Common part of the thrift structs of com.cyvofen.online that are written by hand (the BB*
 * structs without schemes of their own and every service's <m>_args and <m>_result): the standard
 * scheme read and write and the TBase members, driven by the Field list a struct hands to this
 * constructor. Each field's value is the struct's public Java field of the same name, as in
 * generated code, reached by reflection. As there, a primitive field counts as set once assigned
 * through a setter, setFieldValue or read, any other field while it is not null; a primitive
 * field is written whether set or not, except a result's success (id 0), written only when set.
 */
public abstract class ThriftStruct<T extends ThriftStruct<T>> implements TBase<T, ThriftStruct.Field> {

  /** One field of a struct: its thrift id, its name and the type of its value. */
  public static final class Field implements TFieldIdEnum, Serializable {
    /**
     * Narrowed to short, the width of a Thrift field id; fieldForId and indexOf compare it with
     * int ids by widening. Ids must be unique within a struct, since both methods take the first
     * match.
     */
    private final short thriftId;
    private final String fieldName;
    /**
     * Its type byte picks the readValue and writeValue branch and must equal the wire type for
     * read to accept the field; the Struct, List and Map subclasses also carry the nested types.
     */
    private final FieldValueMetaData valueMetaData;

    public Field(int thriftId, String fieldName, FieldValueMetaData valueMetaData) {
      this.thriftId = (short) thriftId;
      this.fieldName = fieldName;
      this.valueMetaData = valueMetaData;
    }

    public short getThriftFieldId() {
      return thriftId;
    }

    public String getFieldName() {
      return fieldName;
    }

    public FieldValueMetaData getValueMetaData() {
      return valueMetaData;
    }
  }

  /**
   * Helpers for subclass Field declarations; for example, list(struct(X.class)) describes a list
   * of X structs, which readValue and writeValue recurse into.
   */
  protected static FieldValueMetaData type(byte type) {
    return new FieldValueMetaData(type);
  }

  protected static FieldValueMetaData struct(Class<? extends TBase> structClass) {
    return new StructMetaData(TType.STRUCT, structClass);
  }

  protected static FieldValueMetaData list(FieldValueMetaData elemType) {
    return new ListMetaData(TType.LIST, elemType);
  }

  protected static FieldValueMetaData map(FieldValueMetaData keyType, FieldValueMetaData valueType) {
    return new MapMetaData(TType.MAP, keyType, valueType);
  }

  /**
   * This order is the wire write order, the comparison order and the index into
   * __isset_bit_vector.
   */
  protected final Field[] fields;
  /**
   * Bit i belongs to fields[i] and matters only for primitive fields; any other field counts as
   * set while it is non-null.
   */
  private final BitSet __isset_bit_vector = new BitSet();

  protected ThriftStruct(Field... fields) {
    this.fields = fields;
  }

  /** The field's value, a primitive one boxed. */
  public Object getFieldValue(Field field) {
    try {
      // Field.get boxes primitives, so an int field holding 5 comes back as Integer 5, which
      // writeValue later unboxes by a cast.
      return javaField(field).get(this);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  /** Stores value in field: null only for a non-primitive field, a primitive value boxed. */
  private void assign(Field field, Object value) {
    try {
      // setFieldValue swaps in defaultValue before calling here, so through that path a primitive
      // field never receives null.
      javaField(field).set(this, value);
    } catch (IllegalAccessException e) {
      throw new IllegalStateException(e);
    }
  }

  private java.lang.reflect.Field javaField(Field field) {
    try {
      // Resolves through fields[indexOf(field)] rather than field itself, so a Field that matches
      // only by id still finds this struct's own name; getField needs the Java field to be public,
      // and an unknown id makes indexOf throw IllegalArgumentException.
      return getClass().getField(fields[indexOf(field)].fieldName);
    } catch (NoSuchFieldException e) {
      throw new IllegalStateException(e);
    }
  }

  public Field fieldForId(int fieldId) {
    // Linear scan that returns null for an id this struct does not declare; read then skips that
    // field, and ThriftResult uses the null to detect a void method with no success field.
    for (Field field : fields) {
      if (field.thriftId == fieldId) {
        return field;
      }
    }
    return null;
  }

  public boolean isSet(Field field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }
    // For example, an I32 field holding 0 counts as set only if setFieldValue, setIsSet or read
    // turned its bit on, while a STRING field counts as set exactly when it is non-null.
    return isPrimitive(field.valueMetaData) ? __isset_bit_vector.get(indexOf(field)) : getFieldValue(field) != null;
  }

  /** A null value unsets the field (a primitive one goes back to 0 or false). */
  public void setFieldValue(Field field, Object value) {
    boolean primitive = isPrimitive(field.valueMetaData);
    // For example, setFieldValue(i64Field, null) stores 0L and clears the bit, while
    // setFieldValue(i64Field, 7L) stores 7 and sets it.
    assign(field, value == null && primitive ? defaultValue(field.valueMetaData) : value);
    if (primitive) {
      __isset_bit_vector.set(indexOf(field), value != null);
    }
  }

  /** Marks a primitive field set or unset; unsetting any other field clears it. */
  protected void setIsSet(Field field, boolean value) {
    if (isPrimitive(field.valueMetaData)) {
      __isset_bit_vector.set(indexOf(field), value);
    } else if (!value) {
      assign(field, null);
    }
  }

  /**
   * Goes through setFieldValue with null, so primitive fields return to their defaults with their
   * bits cleared, and every other field becomes null.
   */
  public void clear() {
    for (Field field : fields) {
      setFieldValue(field, null);
    }
  }

  /** Makes this a deep copy of other. */
  protected void copyFrom(T other) {
    // Only non-null values are copied, so a field that other leaves null keeps this instance's
    // current value; on the fresh instance made by deepCopy, that value is the default.
    for (Field field : fields) {
      Object value = other.getFieldValue(field);
      if (value != null) {
        assign(field, deepCopyValue(value));
      }
    }
    // ORs rather than assigns, so bits set in other are added and bits already set here stay; on a
    // freshly constructed copy, the bits end up equal to other's.
    __isset_bit_vector.or(((ThriftStruct<T>) other).__isset_bit_vector);
  }

  @SuppressWarnings("unchecked")
  public T deepCopy() {
    // Needs an accessible no-arg constructor on the subclass; otherwise newInstance wraps the
    // reflective failure in IllegalStateException.
    T copy = (T) newInstance(getClass());
    copy.copyFrom((T) this);
    return copy;
  }

  /** Required fields are not known for these structs, so there is nothing to check. */
  public void validate() throws TException {
  }

  public int compareTo(T other) {
    return compare(this, other, fields);
  }

  @SuppressWarnings("unchecked")
  @Override
  public boolean equals(Object that) {
    // Equal means the same runtime class and a field-wise compare result of 0; compare checks
    // set-ness before values, so an unset primitive 0 differs from a set one.
    return that != null && that.getClass() == getClass() && compareTo((T) that) == 0;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  public void read(TProtocol iprot) throws TException {
    read(this, iprot);
  }

  public void write(TProtocol oprot) throws TException {
    write(this, fields, oprot);
  }

  /** Field-wise order of generated compareTo: an unset field sorts before a set one. */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public static int compare(TBase a, TBase b, Field[] fields) {
    // Structs of different classes are ordered by class name, so they never compare equal.
    if (!a.getClass().equals(b.getClass())) {
      return a.getClass().getName().compareTo(b.getClass().getName());
    }
    for (Field field : fields) {
      // false sorts before true, so the unset side of a field comes first; for example, a unset
      // and b set gives -1.
      int lastComparison = Boolean.valueOf(a.isSet(field)).compareTo(b.isSet(field));
      if (lastComparison == 0 && a.isSet(field)) {
        // TBaseHelper.compareTo dispatches on the value's runtime type: boxed primitives, strings,
        // lists, maps and Comparable structs.
        lastComparison = TBaseHelper.compareTo(a.getFieldValue(field), b.getFieldValue(field));
      }
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  /** Standard scheme read: a field of unknown id or of another type is skipped. */
  public static void read(TBase<?, Field> struct, TProtocol iprot) throws TException {
    iprot.readStructBegin();
    // Reads until the STOP marker, so field order on the wire does not matter, and a repeated id
    // overwrites the earlier value.
    while (true) {
      TField schemeField = iprot.readFieldBegin();
      if (schemeField.type == TType.STOP) {
        break;
      }
      Field field = struct.fieldForId(schemeField.id);
      // A type mismatch is skipped rather than rejected; for example, an I64 arriving under an id
      // declared I32 leaves that field untouched.
      if (field != null && schemeField.type == field.valueMetaData.type) {
        struct.setFieldValue(field, readValue(iprot, field.valueMetaData));
      } else {
        TProtocolUtil.skip(iprot, schemeField.type);
      }
      iprot.readFieldEnd();
    }
    iprot.readStructEnd();
  }

  /** Standard scheme write, fields in the given order. */
  public static void write(TBase<?, Field> struct, Field[] fields, TProtocol oprot) throws TException {
    oprot.writeStructBegin(new TStruct(struct.getClass().getSimpleName()));
    for (Field field : fields) {
      // A non-primitive field is written only while it is non-null. A primitive field is always
      // written, as 0 or false if never set, except id 0, whose presence tells ThriftResult that
      // the call succeeded.
      if (struct.isSet(field) || (isPrimitive(field.valueMetaData) && field.thriftId != 0)) {
        oprot.writeFieldBegin(new TField(field.fieldName, field.valueMetaData.type, field.thriftId));
        writeValue(oprot, field.valueMetaData, struct.getFieldValue(field));
        oprot.writeFieldEnd();
      }
    }
    oprot.writeFieldStop();
    oprot.writeStructEnd();
  }

  private static Object readValue(TProtocol iprot, FieldValueMetaData type) throws TException {
    switch (type.type) {
      case TType.BOOL:
        return iprot.readBool();
      case TType.I32:
        return iprot.readI32();
      case TType.I64:
        return iprot.readI64();
      case TType.DOUBLE:
        return iprot.readDouble();
      case TType.STRING:
        return iprot.readString();
      case TType.STRUCT:
        // A nested struct is built through its no-arg constructor and reads itself, so a nested
        // ThriftStruct recurses back into read.
        TBase<?, ?> struct = newInstance(((StructMetaData) type).structClass);
        struct.read(iprot);
        return struct;
      case TType.LIST:
        FieldValueMetaData elemType = ((ListMetaData) type).elemMetaData;
        TList list = iprot.readListBegin();
        List<Object> elems = new ArrayList<Object>(list.size);
        for (int i = 0; i < list.size; ++i) {
          elems.add(readValue(iprot, elemType));
        }
        iprot.readListEnd();
        return elems;
      case TType.MAP:
        MapMetaData mapType = (MapMetaData) type;
        TMap map = iprot.readMapBegin();
        // A capacity of 2 * size keeps the HashMap from resizing at its default 0.75 load factor;
        // for example, 6 entries ask for 12, which rounds up to 16 buckets with threshold 12.
        Map<Object, Object> entries = new HashMap<Object, Object>(2 * map.size);
        for (int i = 0; i < map.size; ++i) {
          // The key is read into a local first, because the wire carries the key before the value
          // and both readValue calls consume the stream.
          Object key = readValue(iprot, mapType.keyMetaData);
          entries.put(key, readValue(iprot, mapType.valueMetaData));
        }
        iprot.readMapEnd();
        return entries;
    }
    // Types outside the switch, such as SET or I16, end the read with this exception.
    throw new TProtocolException("Unsupported field type " + type.type);
  }

  private static void writeValue(TProtocol oprot, FieldValueMetaData type, Object value) throws TException {
    switch (type.type) {
      case TType.BOOL:
        // These casts unbox, so the value must be the boxed type of the declared type; an I64
        // field needs a Long, not an Integer.
        oprot.writeBool((Boolean) value);
        return;
      case TType.I32:
        oprot.writeI32((Integer) value);
        return;
      case TType.I64:
        oprot.writeI64((Long) value);
        return;
      case TType.DOUBLE:
        oprot.writeDouble((Double) value);
        return;
      case TType.STRING:
        oprot.writeString((String) value);
        return;
      case TType.STRUCT:
        ((TBase<?, ?>) value).write(oprot);
        return;
      case TType.LIST:
        FieldValueMetaData elemType = ((ListMetaData) type).elemMetaData;
        List<?> list = (List<?>) value;
        // The element type from the metadata and the list's size head the list on the wire.
        oprot.writeListBegin(new TList(elemType.type, list.size()));
        for (Object elem : list) {
          writeValue(oprot, elemType, elem);
        }
        oprot.writeListEnd();
        return;
      case TType.MAP:
        MapMetaData mapType = (MapMetaData) type;
        Map<?, ?> map = (Map<?, ?>) value;
        oprot.writeMapBegin(new TMap(mapType.keyMetaData.type, mapType.valueMetaData.type, map.size()));
        for (Map.Entry<?, ?> entry : map.entrySet()) {
          writeValue(oprot, mapType.keyMetaData, entry.getKey());
          writeValue(oprot, mapType.valueMetaData, entry.getValue());
        }
        oprot.writeMapEnd();
        return;
    }
    throw new TProtocolException("Unsupported field type " + type.type);
  }

  private static Object deepCopyValue(Object value) {
    if (value instanceof TBase) {
      // A nested struct copies itself, so a ThriftStruct recurses back into copyFrom.
      return ((TBase<?, ?>) value).deepCopy();
    }
    if (value instanceof List) {
      List<Object> copy = new ArrayList<Object>();
      for (Object elem : (List<?>) value) {
        copy.add(deepCopyValue(elem));
      }
      return copy;
    }
    if (value instanceof Map) {
      Map<Object, Object> copy = new HashMap<Object, Object>();
      for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
        copy.put(deepCopyValue(entry.getKey()), deepCopyValue(entry.getValue()));
      }
      return copy;
    }
    // Strings and boxed primitives are immutable, so they are shared as they are.
    return value;
  }

  private static <S> S newInstance(Class<S> type) {
    try {
      return type.getDeclaredConstructor().newInstance();
    } catch (ReflectiveOperationException e) {
      throw new IllegalStateException(e);
    }
  }

  private static boolean isPrimitive(FieldValueMetaData type) {
    // These four types live in Java primitives and need the bit vector for set-ness; STRING,
    // STRUCT and the container types use null for unset.
    return type.type == TType.BOOL || type.type == TType.I32 || type.type == TType.I64 || type.type == TType.DOUBLE;
  }

  private static Object defaultValue(FieldValueMetaData type) {
    switch (type.type) {
      case TType.BOOL:
        return false;
      case TType.I32:
        return 0;
      case TType.I64:
        return 0L;
      // Callers pass only the types isPrimitive accepts, so DOUBLE is the only one left for this
      // branch.
      default:
        return 0.0;
    }
  }

  private int indexOf(Field field) {
    for (int i = 0; i < fields.length; ++i) {
      // Matches by id, not identity, so an equal-id Field from another instance finds the same
      // slot.
      if (fields[i].thriftId == field.thriftId) {
        return i;
      }
    }
    throw new IllegalArgumentException("Field " + field.fieldName + " doesn't exist!");
  }
}
