/*
 * Holds a Thrift record made of one boolean and four strings, and converts it to and from Thrift
 * protocols. read and write look up a scheme by the protocol's scheme class. The standard scheme
 * writes tagged fields that may arrive in any order and skips unknown ones. The tuple scheme
 * writes the bare values in a fixed order. The boolean's presence is kept in a bit of
 * __isset_bitfield, while a string counts as present when it is non-null, and Java serialization
 * is routed through the compact Thrift protocol.
 */
package com.cyvofen.online.bs_users;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class BBVersionInfo implements Serializable, Cloneable, Comparable<BBVersionInfo>, TBase<BBVersionInfo, BBVersionInfo._Fields> {
  /**
   * Name passed to writeStructBegin by the standard scheme; the tuple scheme writes no struct
   * header.
   */
  private static final TStruct STRUCT_DESC = new TStruct("BBVersionInfo");

  /**
   * Field headers for the standard scheme; each id and type must match the case labels in
   * BBVersionInfoStandardScheme.read and the _Fields constants, or values written by one side are
   * skipped as unknown by the other.
   */
  private static final TField HAS_NEW_VERSION_FIELD_DESC = new TField("has_new_version", TType.BOOL, (short)1);
  private static final TField NEW_VERSION_FIELD_DESC = new TField("new_version", TType.STRING, (short)2);
  private static final TField VERSION_URL_FIELD_DESC = new TField("version_url", TType.STRING, (short)3);
  private static final TField VERSION_MD5_FIELD_DESC = new TField("version_md5", TType.STRING, (short)4);
  private static final TField VERSION_DESCRIPTION_FIELD_DESC = new TField("version_description", TType.STRING, (short)5);

  /**
   * Maps a scheme class to the factory that builds its reader and writer; filled in the static
   * block below, and read and write look up only these two keys.
   */
  private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

  /**
   * A primitive cannot signal absence with null, so its presence is tracked by bit
   * __HAS_NEW_VERSION_ISSET_ID of __isset_bitfield instead.
   */
  public boolean has_new_version; // required
  /**
   * Each string field is present exactly when it is non-null; the metadata marks all four
   * REQUIRED, and validate rejects a null.
   */
  public String new_version; // required
  public String version_url; // required
  public String version_md5; // required
  public String version_description; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements TFieldIdEnum {
    /**
     * Each constant pairs a wire id with a field name; the ids must stay equal to those in the
     * TField descriptors above.
     */
    HAS_NEW_VERSION((short)1, "has_new_version"),
    NEW_VERSION((short)2, "new_version"),
    VERSION_URL((short)3, "version_url"),
    VERSION_MD5((short)4, "version_md5"),
    VERSION_DESCRIPTION((short)5, "version_description");

    /**
     * Name lookup table for findByName, filled once when the enum class initializes; the five
     * names are distinct, so no entry overwrites another.
     */
    private static final Map<String, _Fields> byName = new HashMap<String, _Fields>();

    static {
      for (_Fields field : EnumSet.allOf(_Fields.class)) {
        byName.put(field.getFieldName(), field);
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, or null if its not found.
     */
    public static _Fields findByThriftId(int fieldId) {
      // Any id outside 1 to 5, including 0 or a negative id, yields null.
      switch(fieldId) {
        case 1: // HAS_NEW_VERSION
          return HAS_NEW_VERSION;
        case 2: // NEW_VERSION
          return NEW_VERSION;
        case 3: // VERSION_URL
          return VERSION_URL;
        case 4: // VERSION_MD5
          return VERSION_MD5;
        case 5: // VERSION_DESCRIPTION
          return VERSION_DESCRIPTION;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      _Fields fields = findByThriftId(fieldId);
      // Example: findByThriftIdOrThrow(7) gets null from findByThriftId and throws
      // IllegalArgumentException with the message "Field 7 doesn't exist!".
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    @Override
    public short getThriftFieldId() {
      return _thriftId;
    }

    @Override
    public String getFieldName() {
      return _fieldName;
    }
  }

  // isset id assignments
  private static final int __HAS_NEW_VERSION_ISSET_ID = 0;
  /**
   * Only bit 0 is used, for has_new_version; the strings need no bits.
   */
  private byte __isset_bitfield = 0;
  public static final Map<_Fields, FieldMetaData> metaDataMap;

  static {
    // Both schemes are registered during class initialization, so the map is filled before any
    // instance can call read or write.
    schemes.put(StandardScheme.class, new BBVersionInfoStandardSchemeFactory());
    schemes.put(TupleScheme.class, new BBVersionInfoTupleSchemeFactory());
    // The EnumMap is keyed by _Fields, and wrapping it unmodifiable stops callers changing the
    // public metaDataMap.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.HAS_NEW_VERSION, new FieldMetaData("has_new_version", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.BOOL)));
    tmpMap.put(_Fields.NEW_VERSION, new FieldMetaData("new_version", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VERSION_URL, new FieldMetaData("version_url", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VERSION_MD5, new FieldMetaData("version_md5", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.VERSION_DESCRIPTION, new FieldMetaData("version_description", TFieldRequirementType.REQUIRED, 
        new FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registers the map under this class in the library's global metadata registry, so generic
    // Thrift code can find the field metadata by class.
    FieldMetaData.addStructMetaDataMap(BBVersionInfo.class, metaDataMap);
  }

  /**
   * Leaves every string null and the presence bit clear, so a fresh instance fails validate until
   * all four strings are assigned.
   */
  public BBVersionInfo() {
  }

  public BBVersionInfo(
    boolean has_new_version,
    String new_version,
    String version_url,
    String version_md5,
    String version_description)
  {
    this();
    this.has_new_version = has_new_version;
    // Marks the boolean present even when it is false, so a record built here passes the presence
    // check in the standard reader; string arguments may still be null and are only rejected when
    // validate runs.
    setHas_new_versionIsSet(true);
    this.new_version = new_version;
    this.version_url = version_url;
    this.version_md5 = version_md5;
    this.version_description = version_description;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BBVersionInfo(BBVersionInfo other) {
    // Copying the whole bitfield carries over the boolean's presence bit along with its value.
    // Strings are immutable, so sharing the references is enough for a deep copy.
    __isset_bitfield = other.__isset_bitfield;
    this.has_new_version = other.has_new_version;
    // When other's field is null this one already stays null from construction, which gives the
    // same result as copying.
    if (other.isSetNew_version()) {
      this.new_version = other.new_version;
    }
    if (other.isSetVersion_url()) {
      this.version_url = other.version_url;
    }
    if (other.isSetVersion_md5()) {
      this.version_md5 = other.version_md5;
    }
    if (other.isSetVersion_description()) {
      this.version_description = other.version_description;
    }
  }

  @Override
  public BBVersionInfo deepCopy() {
    return new BBVersionInfo(this);
  }

  @Override
  public void clear() {
    // Restores the state the no-arg constructor leaves: the bit is clear, the boolean is false and
    // all strings are null.
    setHas_new_versionIsSet(false);
    this.has_new_version = false;
    this.new_version = null;
    this.version_url = null;
    this.version_md5 = null;
    this.version_description = null;
  }

  public boolean isHas_new_version() {
    return this.has_new_version;
  }

  /**
   * Setters return this so calls can be chained, e.g. new
   * BBVersionInfo().setHas_new_version(true).setNew_version("2.0").
   */
  public BBVersionInfo setHas_new_version(boolean has_new_version) {
    this.has_new_version = has_new_version;
    setHas_new_versionIsSet(true);
    return this;
  }

  /**
   * Clears only the presence bit. The stored boolean keeps its last value, which the getter,
   * equals, toString and both writers still use.
   */
  public void unsetHas_new_version() {
    __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield, __HAS_NEW_VERSION_ISSET_ID);
  }

  /** Returns true if field has_new_version is set (has been assigned a value) and false otherwise */
  public boolean isSetHas_new_version() {
    // A bit test stands in for the null check the string fields use.
    return EncodingUtils.testBit(__isset_bitfield, __HAS_NEW_VERSION_ISSET_ID);
  }

  public void setHas_new_versionIsSet(boolean value) {
    // EncodingUtils.setBit sets or clears bit 0 according to value and leaves the other bits of
    // the byte unchanged.
    __isset_bitfield = EncodingUtils.setBit(__isset_bitfield, __HAS_NEW_VERSION_ISSET_ID, value);
  }

  public String getNew_version() {
    return this.new_version;
  }

  /**
   * Passing null here has the same effect as unsetNew_version.
   */
  public BBVersionInfo setNew_version(String new_version) {
    this.new_version = new_version;
    return this;
  }

  public void unsetNew_version() {
    this.new_version = null;
  }

  /** Returns true if field new_version is set (has been assigned a value) and false otherwise */
  public boolean isSetNew_version() {
    return this.new_version != null;
  }

  /**
   * Because a string's presence means non-null, passing true does nothing and only false has an
   * effect. The readers call this with true right after assigning, which leaves the value in
   * place.
   */
  public void setNew_versionIsSet(boolean value) {
    if (!value) {
      this.new_version = null;
    }
  }

  public String getVersion_url() {
    return this.version_url;
  }

  public BBVersionInfo setVersion_url(String version_url) {
    this.version_url = version_url;
    return this;
  }

  public void unsetVersion_url() {
    this.version_url = null;
  }

  /** Returns true if field version_url is set (has been assigned a value) and false otherwise */
  public boolean isSetVersion_url() {
    return this.version_url != null;
  }

  public void setVersion_urlIsSet(boolean value) {
    if (!value) {
      this.version_url = null;
    }
  }

  public String getVersion_md5() {
    return this.version_md5;
  }

  public BBVersionInfo setVersion_md5(String version_md5) {
    this.version_md5 = version_md5;
    return this;
  }

  public void unsetVersion_md5() {
    this.version_md5 = null;
  }

  /** Returns true if field version_md5 is set (has been assigned a value) and false otherwise */
  public boolean isSetVersion_md5() {
    return this.version_md5 != null;
  }

  public void setVersion_md5IsSet(boolean value) {
    if (!value) {
      this.version_md5 = null;
    }
  }

  public String getVersion_description() {
    return this.version_description;
  }

  public BBVersionInfo setVersion_description(String version_description) {
    this.version_description = version_description;
    return this;
  }

  public void unsetVersion_description() {
    this.version_description = null;
  }

  /** Returns true if field version_description is set (has been assigned a value) and false otherwise */
  public boolean isSetVersion_description() {
    return this.version_description != null;
  }

  public void setVersion_descriptionIsSet(boolean value) {
    if (!value) {
      this.version_description = null;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    // Generic setter used by reflective Thrift code. A null value unsets the field; otherwise
    // value must be a Boolean or String as the case requires, or the cast throws
    // ClassCastException. A null field makes the switch throw NullPointerException. For
    // HAS_NEW_VERSION a null value only clears the presence bit and keeps the stored boolean.
    switch (field) {
    case HAS_NEW_VERSION:
      if (value == null) {
        unsetHas_new_version();
      } else {
        setHas_new_version((Boolean)value);
      }
      break;

    case NEW_VERSION:
      if (value == null) {
        unsetNew_version();
      } else {
        setNew_version((String)value);
      }
      break;

    case VERSION_URL:
      if (value == null) {
        unsetVersion_url();
      } else {
        setVersion_url((String)value);
      }
      break;

    case VERSION_MD5:
      if (value == null) {
        unsetVersion_md5();
      } else {
        setVersion_md5((String)value);
      }
      break;

    case VERSION_DESCRIPTION:
      if (value == null) {
        unsetVersion_description();
      } else {
        setVersion_description((String)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    // The boolean is boxed and returned even when its presence bit is clear, since this switch
    // never consults isSet.
    switch (field) {
    case HAS_NEW_VERSION:
      return Boolean.valueOf(isHas_new_version());

    case NEW_VERSION:
      return getNew_version();

    case VERSION_URL:
      return getVersion_url();

    case VERSION_MD5:
      return getVersion_md5();

    case VERSION_DESCRIPTION:
      return getVersion_description();

    }
    // Reached only if the switch matches no constant, which cannot happen for the five current
    // constants; a null field throws NullPointerException from the switch before this line.
    throw new IllegalStateException();
  }

  @Override
  public boolean isSet(_Fields field) {
    // A null field is rejected here with IllegalArgumentException, unlike getFieldValue and
    // setFieldValue, where the switch itself throws.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case HAS_NEW_VERSION:
      return isSetHas_new_version();
    case NEW_VERSION:
      return isSetNew_version();
    case VERSION_URL:
      return isSetVersion_url();
    case VERSION_MD5:
      return isSetVersion_md5();
    case VERSION_DESCRIPTION:
      return isSetVersion_description();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    // Any BBVersionInfo, including a subclass, goes to the typed overload; every other type is
    // unequal.
    if (that instanceof BBVersionInfo)
      return this.equals((BBVersionInfo)that);
    return false;
  }

  public boolean equals(BBVersionInfo that) {
    if (that == null)
      return false;

    // The boolean is treated as always present, so its value is compared whatever either side's
    // presence bit says; two records that differ only in that bit are equal.
    boolean this_present_has_new_version = true;
    boolean that_present_has_new_version = true;
    if (this_present_has_new_version || that_present_has_new_version) {
      if (!(this_present_has_new_version && that_present_has_new_version))
        return false;
      if (this.has_new_version != that.has_new_version)
        return false;
    }

    // The same rule applies to each string: both null is equal, only one null is unequal, and
    // otherwise String.equals decides. Example: "1.0" against null returns false at the presence
    // check.
    boolean this_present_new_version = true && this.isSetNew_version();
    boolean that_present_new_version = true && that.isSetNew_version();
    if (this_present_new_version || that_present_new_version) {
      if (!(this_present_new_version && that_present_new_version))
        return false;
      if (!this.new_version.equals(that.new_version))
        return false;
    }

    boolean this_present_version_url = true && this.isSetVersion_url();
    boolean that_present_version_url = true && that.isSetVersion_url();
    if (this_present_version_url || that_present_version_url) {
      if (!(this_present_version_url && that_present_version_url))
        return false;
      if (!this.version_url.equals(that.version_url))
        return false;
    }

    boolean this_present_version_md5 = true && this.isSetVersion_md5();
    boolean that_present_version_md5 = true && that.isSetVersion_md5();
    if (this_present_version_md5 || that_present_version_md5) {
      if (!(this_present_version_md5 && that_present_version_md5))
        return false;
      if (!this.version_md5.equals(that.version_md5))
        return false;
    }

    boolean this_present_version_description = true && this.isSetVersion_description();
    boolean that_present_version_description = true && that.isSetVersion_description();
    if (this_present_version_description || that_present_version_description) {
      if (!(this_present_version_description && that_present_version_description))
        return false;
      if (!this.version_description.equals(that.version_description))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(BBVersionInfo other) {
    // Instances of different runtime classes are ordered by class name instead of by field values.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Fields are compared in id order, each first by presence and then by value if both are
    // present, and the first non-zero result is returned. Boolean false orders before true, so an
    // instance lacking a field sorts before one that has it.
    lastComparison = Boolean.valueOf(isSetHas_new_version()).compareTo(other.isSetHas_new_version());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetHas_new_version()) {
      // TBaseHelper orders false before true for the value itself.
      lastComparison = TBaseHelper.compareTo(this.has_new_version, other.has_new_version);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Example: this.new_version null against other.new_version "1.0" gives false.compareTo(true),
    // a negative result, and later fields are not examined.
    lastComparison = Boolean.valueOf(isSetNew_version()).compareTo(other.isSetNew_version());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNew_version()) {
      // Strings compare lexicographically, so "10.0" sorts before "9.0".
      lastComparison = TBaseHelper.compareTo(this.new_version, other.new_version);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVersion_url()).compareTo(other.isSetVersion_url());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVersion_url()) {
      lastComparison = TBaseHelper.compareTo(this.version_url, other.version_url);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVersion_md5()).compareTo(other.isSetVersion_md5());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVersion_md5()) {
      lastComparison = TBaseHelper.compareTo(this.version_md5, other.version_md5);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetVersion_description()).compareTo(other.isSetVersion_description());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetVersion_description()) {
      lastComparison = TBaseHelper.compareTo(this.version_description, other.version_description);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    return 0;
  }

  @Override
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  @Override
  public void read(TProtocol iprot) throws TException {
    // The protocol reports which scheme class it expects, StandardScheme or TupleScheme, and the
    // factory builds a new scheme object on each call.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(TProtocol oprot) throws TException {
    // Same lookup as read; under the standard scheme validate runs before anything is written.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Missing strings print as "null", and the boolean is printed whatever its presence bit says,
    // e.g. BBVersionInfo(has_new_version:true, new_version:2.0, version_url:null, ...).
    StringBuilder sb = new StringBuilder("BBVersionInfo(");

    sb.append("has_new_version:");
    sb.append(this.has_new_version);
    sb.append(", ");
    sb.append("new_version:");
    if (this.new_version == null) {
      sb.append("null");
    } else {
      sb.append(this.new_version);
    }
    sb.append(", ");
    sb.append("version_url:");
    if (this.version_url == null) {
      sb.append("null");
    } else {
      sb.append(this.version_url);
    }
    sb.append(", ");
    sb.append("version_md5:");
    if (this.version_md5 == null) {
      sb.append("null");
    } else {
      sb.append(this.version_md5);
    }
    sb.append(", ");
    sb.append("version_description:");
    if (this.version_description == null) {
      sb.append("null");
    } else {
      sb.append(this.version_description);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the four strings, in id order, so the exception names the first missing one; its
   * message appends toString, which embeds every field value.
   */
  public void validate() throws TException {
    // check for required fields
    if (new_version == null) {
      throw new TProtocolException("Required field 'new_version' was not present! Struct: " + toString());
    }
    if (version_url == null) {
      throw new TProtocolException("Required field 'version_url' was not present! Struct: " + toString());
    }
    if (version_md5 == null) {
      throw new TProtocolException("Required field 'version_md5' was not present! Struct: " + toString());
    }
    if (version_description == null) {
      throw new TProtocolException("Required field 'version_description' was not present! Struct: " + toString());
    }
  }

  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      // Java serialization stores the compact Thrift encoding instead of the default field layout.
      // The compact protocol selects the standard scheme, so validate runs and a record with a
      // null string cannot be serialized.
      write(new TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      // Wraps the TException so it fits the IOException signature that writeObject must keep.
      throw new IOException(te);
    }
  }

  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      // reset isset flags before reading
      __isset_bitfield = 0;
      // Reading also goes through the standard scheme, so a missing required field surfaces as an
      // IOException wrapping a TProtocolException.
      read(new TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  private static class BBVersionInfoStandardSchemeFactory implements SchemeFactory {
    @Override
    public BBVersionInfoStandardScheme getScheme() {
      return new BBVersionInfoStandardScheme();
    }
  }

  private static class BBVersionInfoStandardScheme extends StandardScheme<BBVersionInfo> {

    @Override
    public void read(TProtocol iprot, BBVersionInfo struct) throws TException {
      TField schemeField;
      // Reads field headers until the STOP marker. Fields may arrive in any order, and a repeated
      // id overwrites the earlier value.
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // HAS_NEW_VERSION
            // A field whose id matches but whose type differs is skipped. That leaves the member
            // as it was, so if no earlier entry set it, the required-field checks after the loop
            // reject the record.
            if (schemeField.type == TType.BOOL) {
              struct.has_new_version = iprot.readBool();
              struct.setHas_new_versionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NEW_VERSION
            if (schemeField.type == TType.STRING) {
              struct.new_version = iprot.readString();
              struct.setNew_versionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // VERSION_URL
            if (schemeField.type == TType.STRING) {
              struct.version_url = iprot.readString();
              struct.setVersion_urlIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // VERSION_MD5
            if (schemeField.type == TType.STRING) {
              struct.version_md5 = iprot.readString();
              struct.setVersion_md5IsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // VERSION_DESCRIPTION
            if (schemeField.type == TType.STRING) {
              struct.version_description = iprot.readString();
              struct.setVersion_descriptionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            // Unknown ids are skipped by their declared type, so data from a writer that sends
            // extra fields can still be read.
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // has_new_version is a primitive, so validate() does not check it
      if (!struct.isSetHas_new_version()) {
        throw new TProtocolException("Required field 'has_new_version' was not found in serialized data! Struct: " + struct.toString());
      }
      // Runs only after the loop, because fields can arrive in any order and required fields can
      // be judged only once all of them have been read.
      struct.validate();
    }

    @Override
    public void write(TProtocol oprot, BBVersionInfo struct) throws TException {
      // Validating first means nothing reaches the protocol for an incomplete record.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      // The boolean is written unconditionally, even when its presence bit is clear.
      oprot.writeFieldBegin(HAS_NEW_VERSION_FIELD_DESC);
      oprot.writeBool(struct.has_new_version);
      oprot.writeFieldEnd();
      // validate has already rejected null strings, so each of these branches is taken.
      if (struct.new_version != null) {
        oprot.writeFieldBegin(NEW_VERSION_FIELD_DESC);
        oprot.writeString(struct.new_version);
        oprot.writeFieldEnd();
      }
      if (struct.version_url != null) {
        oprot.writeFieldBegin(VERSION_URL_FIELD_DESC);
        oprot.writeString(struct.version_url);
        oprot.writeFieldEnd();
      }
      if (struct.version_md5 != null) {
        oprot.writeFieldBegin(VERSION_MD5_FIELD_DESC);
        oprot.writeString(struct.version_md5);
        oprot.writeFieldEnd();
      }
      if (struct.version_description != null) {
        oprot.writeFieldBegin(VERSION_DESCRIPTION_FIELD_DESC);
        oprot.writeString(struct.version_description);
        oprot.writeFieldEnd();
      }
      // The STOP marker ends the field list that the reader's loop waits for.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BBVersionInfoTupleSchemeFactory implements SchemeFactory {
    @Override
    public BBVersionInfoTupleScheme getScheme() {
      return new BBVersionInfoTupleScheme();
    }
  }

  private static class BBVersionInfoTupleScheme extends TupleScheme<BBVersionInfo> {

    @Override
    public void write(TProtocol prot, BBVersionInfo struct) throws TException {
      // The cast throws ClassCastException for any protocol other than TTupleProtocol; read and
      // write select this scheme only when the protocol reports TupleScheme.
      TTupleProtocol oprot = (TTupleProtocol) prot;
      // No field ids, types or presence flags are written: the five values go out in id order, and
      // the reader must consume them in that same order.
      oprot.writeBool(struct.has_new_version);
      oprot.writeString(struct.new_version);
      oprot.writeString(struct.version_url);
      oprot.writeString(struct.version_md5);
      oprot.writeString(struct.version_description);
    }

    @Override
    public void read(TProtocol prot, BBVersionInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      // Reads the values in the order write emits them and marks each present. Because all five
      // are required there is no presence bitmap to consult, and neither the boolean's presence
      // check nor validate runs on this path.
      struct.has_new_version = iprot.readBool();
      struct.setHas_new_versionIsSet(true);
      struct.new_version = iprot.readString();
      struct.setNew_versionIsSet(true);
      struct.version_url = iprot.readString();
      struct.setVersion_urlIsSet(true);
      struct.version_md5 = iprot.readString();
      struct.setVersion_md5IsSet(true);
      struct.version_description = iprot.readString();
      struct.setVersion_descriptionIsSet(true);
    }
  }

}
