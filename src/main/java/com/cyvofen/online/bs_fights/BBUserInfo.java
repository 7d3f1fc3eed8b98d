/*
 * Holds four values (a nested BBFightUserBasicInfo, an int network, a double app_version and an os
 * string) and moves them to and from Apache Thrift protocols. The two object fields count as
 * present when non-null, while the two primitives count as present by bits in a one-byte bitfield;
 * setters, unset methods, the copy constructor, equals, compareTo and the read paths all work
 * through these two mechanisms. read and write look up a scheme in a static map keyed by the
 * protocol's scheme class. The standard scheme writes tagged fields and checks the required ones;
 * the tuple scheme writes all four values in a fixed order with no tags. Java serialization goes
 * through the same write and read, using the compact protocol.
 */
package com.cyvofen.online.bs_fights;

import java.io.Serializable;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;

/**
 * Implementing TBase lets generic Thrift code read, write, copy and inspect this struct field by
 * field through _Fields. Comparable orders instances by each field's presence and then its value,
 * in id order 1 to 4.
 */
public class BBUserInfo implements Serializable, Cloneable, Comparable<BBUserInfo>, org.apache.thrift.TBase<BBUserInfo, BBUserInfo._Fields> {
  /**
   * The struct name and the field descriptors are what the standard scheme writes before the
   * struct and before each field. The ids 1 to 4 must match those in _Fields and in the standard
   * read switch, or a reader will skip those values as unknown.
   */
  private static final org.apache.thrift.protocol.TStruct STRUCT_DESC = new org.apache.thrift.protocol.TStruct("BBUserInfo");
  private static final org.apache.thrift.protocol.TField BASIC_INFO_FIELD_DESC = new org.apache.thrift.protocol.TField("basic_info", org.apache.thrift.protocol.TType.STRUCT, (short)1);
  private static final org.apache.thrift.protocol.TField NETWORK_FIELD_DESC = new org.apache.thrift.protocol.TField("network", org.apache.thrift.protocol.TType.I32, (short)2);
  private static final org.apache.thrift.protocol.TField APP_VERSION_FIELD_DESC = new org.apache.thrift.protocol.TField("app_version", org.apache.thrift.protocol.TType.DOUBLE, (short)3);
  private static final org.apache.thrift.protocol.TField OS_FIELD_DESC = new org.apache.thrift.protocol.TField("os", org.apache.thrift.protocol.TType.STRING, (short)4);

  /**
   * Filled only in the static block below and never changed afterwards. read and write index it
   * with the protocol's getScheme() result and ask the factory for a new scheme object on each
   * call.
   */
  private static final Map<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends org.apache.thrift.scheme.IScheme>, org.apache.thrift.scheme.SchemeFactory>();
  static {
    schemes.put(org.apache.thrift.scheme.StandardScheme.class, new BBUserInfoStandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new BBUserInfoTupleSchemeFactory());
  }

  /**
   * The fields are public and can be assigned directly. Assigning network or app_version that way
   * does not set their isset bits, so isSetNetwork and isSetApp_version stay false and compareTo
   * skips those values, although the standard write still sends them.
   */
  public BBFightUserBasicInfo basic_info; // required
  public int network; // required
  public double app_version; // required
  public String os; // required

  /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum
  {
    BASIC_INFO((short)1, "basic_info"),
    NETWORK((short)2, "network"),
    APP_VERSION((short)3, "app_version"),
    OS((short)4, "os");

    /**
     * Built once in the static block from each constant's field name, so findByName("os") gives
     * OS. Any name not among the four, including null, gives null.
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
      // Maps the wire id read from the stream back to a constant. Ids outside 1 to 4 return null,
      // which the standard reader handles by skipping the value.
      switch(fieldId) {
        case 1: // BASIC_INFO
          return BASIC_INFO;
        case 2: // NETWORK
          return NETWORK;
        case 3: // APP_VERSION
          return APP_VERSION;
        case 4: // OS
          return OS;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Same lookup as findByThriftId, but an unknown id such as 7 raises IllegalArgumentException
      // instead of returning null.
      _Fields fields = findByThriftId(fieldId);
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
  private static final int __NETWORK_ISSET_ID = 0;
  /**
   * Bit positions inside __isset_bitfield: bit 0 records network and bit 1 records app_version.
   */
  private static final int __APP_VERSION_ISSET_ID = 1;
  /**
   * Presence flags for the two primitives, which cannot be null. With both set the byte is 3; with
   * only app_version set it is 2; a fresh instance holds 0.
   */
  private byte __isset_bitfield = 0;
  /**
   * An EnumMap with one entry per field, giving its name, REQUIRED status and wire type. It is
   * wrapped as unmodifiable and registered with FieldMetaData under this class.
   */
  public static final Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> metaDataMap;
  static {
    Map<_Fields, org.apache.thrift.meta_data.FieldMetaData> tmpMap = new EnumMap<_Fields, org.apache.thrift.meta_data.FieldMetaData>(_Fields.class);
    tmpMap.put(_Fields.BASIC_INFO, new org.apache.thrift.meta_data.FieldMetaData("basic_info", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.StructMetaData(org.apache.thrift.protocol.TType.STRUCT, BBFightUserBasicInfo.class)));
    tmpMap.put(_Fields.NETWORK, new org.apache.thrift.meta_data.FieldMetaData("network", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.I32)));
    tmpMap.put(_Fields.APP_VERSION, new org.apache.thrift.meta_data.FieldMetaData("app_version", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.DOUBLE)));
    tmpMap.put(_Fields.OS, new org.apache.thrift.meta_data.FieldMetaData("os", org.apache.thrift.TFieldRequirementType.REQUIRED, 
        new org.apache.thrift.meta_data.FieldValueMetaData(org.apache.thrift.protocol.TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    org.apache.thrift.meta_data.FieldMetaData.addStructMetaDataMap(BBUserInfo.class, metaDataMap);
  }

  /**
   * Leaves every field unset: both references null, both primitives 0 and the bitfield 0.
   */
  public BBUserInfo() {
  }

  public BBUserInfo(
    BBFightUserBasicInfo basic_info,
    int network,
    double app_version,
    String os)
  {
    // Setting the two isset bits here makes network and app_version count as present. basic_info
    // and os count as present only if the arguments passed in are non-null.
    this();
    this.basic_info = basic_info;
    this.network = network;
    setNetworkIsSet(true);
    this.app_version = app_version;
    setApp_versionIsSet(true);
    this.os = os;
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BBUserInfo(BBUserInfo other) {
    // Copying the bitfield first carries over the presence of the primitives. basic_info is
    // deep-copied through its own copy constructor; os is shared, which is harmless because Java
    // strings are immutable.
    __isset_bitfield = other.__isset_bitfield;
    if (other.isSetBasic_info()) {
      this.basic_info = new BBFightUserBasicInfo(other.basic_info);
    }
    this.network = other.network;
    this.app_version = other.app_version;
    if (other.isSetOs()) {
      this.os = other.os;
    }
  }

  @Override
  public BBUserInfo deepCopy() {
    return new BBUserInfo(this);
  }

  @Override
  public void clear() {
    // Returns the object to the no-arg state: nulls, zeros and both isset bits cleared.
    this.basic_info = null;
    setNetworkIsSet(false);
    this.network = 0;
    setApp_versionIsSet(false);
    this.app_version = 0.0;
    this.os = null;
  }

  public BBFightUserBasicInfo getBasic_info() {
    return this.basic_info;
  }

  public BBUserInfo setBasic_info(BBFightUserBasicInfo basic_info) {
    this.basic_info = basic_info;
    return this;
  }

  public void unsetBasic_info() {
    this.basic_info = null;
  }

  /** Returns true if field basic_info is set (has been assigned a value) and false otherwise */
  public boolean isSetBasic_info() {
    return this.basic_info != null;
  }

  /**
   * Passing true does nothing, since presence for this field comes only from holding a non-null
   * value; passing false drops the value.
   */
  public void setBasic_infoIsSet(boolean value) {
    if (!value) {
      this.basic_info = null;
    }
  }

  public int getNetwork() {
    return this.network;
  }

  public BBUserInfo setNetwork(int network) {
    this.network = network;
    setNetworkIsSet(true);
    return this;
  }

  public void unsetNetwork() {
    // Clears only the presence bit. The stored number stays, so getNetwork still returns the old
    // value and equals still compares it.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __NETWORK_ISSET_ID);
  }

  /** Returns true if field network is set (has been assigned a value) and false otherwise */
  public boolean isSetNetwork() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __NETWORK_ISSET_ID);
  }

  public void setNetworkIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __NETWORK_ISSET_ID, value);
  }

  public double getApp_version() {
    return this.app_version;
  }

  public BBUserInfo setApp_version(double app_version) {
    this.app_version = app_version;
    setApp_versionIsSet(true);
    return this;
  }

  public void unsetApp_version() {
    // Like unsetNetwork, this clears bit 1 but keeps the old double in app_version.
    __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __APP_VERSION_ISSET_ID);
  }

  /** Returns true if field app_version is set (has been assigned a value) and false otherwise */
  public boolean isSetApp_version() {
    return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __APP_VERSION_ISSET_ID);
  }

  public void setApp_versionIsSet(boolean value) {
    __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __APP_VERSION_ISSET_ID, value);
  }

  public String getOs() {
    return this.os;
  }

  public BBUserInfo setOs(String os) {
    this.os = os;
    return this;
  }

  public void unsetOs() {
    this.os = null;
  }

  /** Returns true if field os is set (has been assigned a value) and false otherwise */
  public boolean isSetOs() {
    return this.os != null;
  }

  /**
   * Mirrors setBasic_infoIsSet. True has no effect, and false nulls os.
   */
  public void setOsIsSet(boolean value) {
    if (!value) {
      this.os = null;
    }
  }

  @Override
  public void setFieldValue(_Fields field, Object value) {
    // Generic setter used by reflective Thrift code. A null value unsets the field. Any other
    // value is cast to the field's type, so an Integer for OS, for example, throws
    // ClassCastException, and Integer and Double are unboxed.
    switch (field) {
    case BASIC_INFO:
      if (value == null) {
        unsetBasic_info();
      } else {
        setBasic_info((BBFightUserBasicInfo)value);
      }
      break;

    case NETWORK:
      if (value == null) {
        unsetNetwork();
      } else {
        setNetwork((Integer)value);
      }
      break;

    case APP_VERSION:
      if (value == null) {
        unsetApp_version();
      } else {
        setApp_version((Double)value);
      }
      break;

    case OS:
      if (value == null) {
        unsetOs();
      } else {
        setOs((String)value);
      }
      break;

    }
  }

  @Override
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case BASIC_INFO:
      return getBasic_info();

    case NETWORK:
      // Primitives are boxed and returned whether or not their isset bit is set, so an unset
      // network comes back as 0.
      return Integer.valueOf(getNetwork());

    case APP_VERSION:
      return Double.valueOf(getApp_version());

    case OS:
      return getOs();

    }
    // Each of the four constants returns above, so this line runs only for a constant not handled
    // in the switch.
    throw new IllegalStateException();
  }

  /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
  @Override
  public boolean isSet(_Fields field) {
    // Null is rejected explicitly, because a switch on a null enum would otherwise throw
    // NullPointerException.
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case BASIC_INFO:
      return isSetBasic_info();
    case NETWORK:
      return isSetNetwork();
    case APP_VERSION:
      return isSetApp_version();
    case OS:
      return isSetOs();
    }
    throw new IllegalStateException();
  }

  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BBUserInfo)
      return this.equals((BBUserInfo)that);
    return false;
  }

  public boolean equals(BBUserInfo that) {
    if (that == null)
      return false;

    // Object fields match when both are absent. If exactly one side holds a value, the structs
    // differ; otherwise the values are compared with equals.
    boolean this_present_basic_info = true && this.isSetBasic_info();
    boolean that_present_basic_info = true && that.isSetBasic_info();
    if (this_present_basic_info || that_present_basic_info) {
      if (!(this_present_basic_info && that_present_basic_info))
        return false;
      if (!this.basic_info.equals(that.basic_info))
        return false;
    }

    // Primitives are compared by value alone and their isset bits are ignored. Because the double
    // check uses !=, a NaN app_version never equals another NaN, while 0.0 and -0.0 count as
    // equal.
    if (this.network != that.network)
      return false;

    if (this.app_version != that.app_version)
      return false;

    boolean this_present_os = true && this.isSetOs();
    boolean that_present_os = true && that.isSetOs();
    if (this_present_os || that_present_os) {
      if (!(this_present_os && that_present_os))
        return false;
      if (!this.os.equals(that.os))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  @Override
  public int compareTo(BBUserInfo other) {
    // Only a subclass instance can reach this branch. Its fully qualified class name is then
    // compared with this one to give a stable order.
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean ordering puts false before true, so an unset field sorts first. For example, if this
    // lacks basic_info and other has it, false.compareTo(true) gives -1 and the comparison ends
    // here.
    lastComparison = Boolean.valueOf(isSetBasic_info()).compareTo(other.isSetBasic_info());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetBasic_info()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.basic_info, other.basic_info);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetNetwork()).compareTo(other.isSetNetwork());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetNetwork()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.network, other.network);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApp_version()).compareTo(other.isSetApp_version());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApp_version()) {
      // TBaseHelper compares the two doubles numerically. The first field that differs decides the
      // result, so os is reached only when the first three fields tie.
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.app_version, other.app_version);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOs()).compareTo(other.isSetOs());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOs()) {
      lastComparison = org.apache.thrift.TBaseHelper.compareTo(this.os, other.os);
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
  public void read(org.apache.thrift.protocol.TProtocol iprot) throws org.apache.thrift.TException {
    // The scheme is looked up under whatever iprot.getScheme() returns. Only the two classes put in
    // schemes have entries, and any other key gives null here.
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  @Override
  public void write(org.apache.thrift.protocol.TProtocol oprot) throws org.apache.thrift.TException {
    // Same scheme lookup as read: the protocol decides whether tagged standard encoding or compact
    // tuple encoding is used.
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Primitives are printed even when unset (as 0 and 0.0). Absent objects print as the word
    // null.
    StringBuilder sb = new StringBuilder("BBUserInfo(");

    sb.append("basic_info:");
    if (this.basic_info == null) {
      sb.append("null");
    } else {
      sb.append(this.basic_info);
    }
    sb.append(", ");
    sb.append("network:");
    sb.append(this.network);
    sb.append(", ");
    sb.append("app_version:");
    sb.append(this.app_version);
    sb.append(", ");
    sb.append("os:");
    if (this.os == null) {
      sb.append("null");
    } else {
      sb.append(this.os);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks only the two object fields; the primitives are checked by the standard reader, where
   * their isset bits are known. The nested struct is then validated in turn, so a fault deep
   * inside basic_info also raises TProtocolException.
   */
  public void validate() throws org.apache.thrift.TException {
    // check for required fields
    if (basic_info == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'basic_info' was not present! Struct: " + toString());
    }
    if (os == null) {
      throw new org.apache.thrift.protocol.TProtocolException("Required field 'os' was not present! Struct: " + toString());
    }
    // check for sub-struct validity
    if (basic_info != null) {
      basic_info.validate();
    }
  }

  /**
   * Java serialization is replaced by a Thrift write in compact protocol straight onto the object
   * stream. Any TException is wrapped in IOException to fit the ObjectOutputStream contract.
   */
  private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(out)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
    try {
      // Java deserialization does not run the default constructor, so the bitfield is reset here.
      __isset_bitfield = 0;
      read(new org.apache.thrift.protocol.TCompactProtocol(new org.apache.thrift.transport.TIOStreamTransport(in)));
    } catch (org.apache.thrift.TException te) {
      throw new java.io.IOException(te);
    }
  }

  private static class BBUserInfoStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public BBUserInfoStandardScheme getScheme() {
      return new BBUserInfoStandardScheme();
    }
  }

  /**
   * Tagged encoding: each field is preceded by its id and type, so readers can accept fields in
   * any order and skip ones they do not know.
   */
  private static class BBUserInfoStandardScheme extends org.apache.thrift.scheme.StandardScheme<BBUserInfo> {

    @Override
    public void read(org.apache.thrift.protocol.TProtocol iprot, BBUserInfo struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        // Each pass reads one field header with an id and a type. The loop runs until the STOP
        // header that write places after the last field.
        schemeField = iprot.readFieldBegin();
        // field type 0 marks the end of the struct
        if (schemeField.type == org.apache.thrift.protocol.TType.STOP) { 
          break;
        }
        // Fields may arrive in any order. An unknown id, or a known id with the wrong type code,
        // is passed to org.apache.thrift.protocol.TProtocolUtil.skip instead of being stored. A repeated id overwrites the earlier
        // value.
        switch (schemeField.id) {
          case 1: // BASIC_INFO
            if (schemeField.type == org.apache.thrift.protocol.TType.STRUCT) {
              // A new nested object is created before reading, so a repeated field id 1 replaces
              // the earlier struct instead of merging into it.
              struct.basic_info = new BBFightUserBasicInfo();
              struct.basic_info.read(iprot);
              struct.setBasic_infoIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // NETWORK
            if (schemeField.type == org.apache.thrift.protocol.TType.I32) {
              struct.network = iprot.readI32();
              struct.setNetworkIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // APP_VERSION
            if (schemeField.type == org.apache.thrift.protocol.TType.DOUBLE) {
              struct.app_version = iprot.readDouble();
              struct.setApp_versionIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // OS
            if (schemeField.type == org.apache.thrift.protocol.TType.STRING) {
              // Storing a non-null string is what makes os count as present; the setOsIsSet(true)
              // call that follows has no further effect.
              struct.os = iprot.readString();
              struct.setOsIsSet(true);
            } else { 
              org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          default:
            org.apache.thrift.protocol.TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // check for required fields of primitive type, which can't be checked in the validate method
      if (!struct.isSetNetwork()) {
        // The exception message uses the scheme object's toString, not the struct's, so it does
        // not show the partly read field values.
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'network' was not found in serialized data! Struct: " + toString());
      }
      if (!struct.isSetApp_version()) {
        throw new org.apache.thrift.protocol.TProtocolException("Required field 'app_version' was not found in serialized data! Struct: " + toString());
      }
      // Runs after the primitive checks, so a stream that lacks basic_info or os also fails here,
      // after all its fields have already been stored in struct.
      struct.validate();
    }

    @Override
    public void write(org.apache.thrift.protocol.TProtocol oprot, BBUserInfo struct) throws org.apache.thrift.TException {
      // Validation comes before any bytes are written, so a struct missing basic_info or os writes
      // nothing and throws TProtocolException instead.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.basic_info != null) {
        oprot.writeFieldBegin(BASIC_INFO_FIELD_DESC);
        struct.basic_info.write(oprot);
        oprot.writeFieldEnd();
      }
      // Both primitives are always written, whatever their isset bits say, so a value assigned
      // directly to the public field is still sent.
      oprot.writeFieldBegin(NETWORK_FIELD_DESC);
      oprot.writeI32(struct.network);
      oprot.writeFieldEnd();
      oprot.writeFieldBegin(APP_VERSION_FIELD_DESC);
      oprot.writeDouble(struct.app_version);
      oprot.writeFieldEnd();
      if (struct.os != null) {
        oprot.writeFieldBegin(OS_FIELD_DESC);
        oprot.writeString(struct.os);
        oprot.writeFieldEnd();
      }
      // The STOP marker is what ends the reader's loop; the struct end call that follows frames
      // the struct for protocols that need it.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BBUserInfoTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    @Override
    public BBUserInfoTupleScheme getScheme() {
      return new BBUserInfoTupleScheme();
    }
  }

  /**
   * Tuple encoding writes no field ids, types or stop marker, only the raw values. Reader and
   * writer must therefore use exactly the same order: basic_info, network, app_version, os.
   */
  private static class BBUserInfoTupleScheme extends org.apache.thrift.scheme.TupleScheme<BBUserInfo> {

    @Override
    public void write(org.apache.thrift.protocol.TProtocol prot, BBUserInfo struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TTupleProtocol oprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // All four fields are written with no presence bitset, because each is required. Field order
      // here fixes the byte layout that read below depends on.
      struct.basic_info.write(oprot);
      oprot.writeI32(struct.network);
      oprot.writeDouble(struct.app_version);
      oprot.writeString(struct.os);
    }

    @Override
    public void read(org.apache.thrift.protocol.TProtocol prot, BBUserInfo struct) throws org.apache.thrift.TException {
      org.apache.thrift.protocol.TTupleProtocol iprot = (org.apache.thrift.protocol.TTupleProtocol) prot;
      // Reads back in the same order as write and marks all four fields present. No validate call
      // is made, so the nested struct is checked only by its own read.
      struct.basic_info = new BBFightUserBasicInfo();
      struct.basic_info.read(iprot);
      struct.setBasic_infoIsSet(true);
      struct.network = iprot.readI32();
      struct.setNetworkIsSet(true);
      struct.app_version = iprot.readDouble();
      struct.setApp_versionIsSet(true);
      struct.os = iprot.readString();
      struct.setOsIsSet(true);
    }
  }

}
