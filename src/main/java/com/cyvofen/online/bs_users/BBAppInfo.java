/*
 * Holds eight string values about a device, its operating system, an app and a user position as
 * one Thrift struct, and moves them to and from a TProtocol. A value counts as present exactly
 * when its reference is non-null. Every field is marked required, so validate rejects any instance
 * with a null field before the standard write and after the standard read. read and write pick a
 * scheme from the schemes map by the protocol's scheme class. The standard scheme tags each value
 * with its field id and ends with a STOP marker, while the tuple scheme writes the eight strings
 * back to back in a fixed order; Java serialization reuses the standard path through a compact
 * protocol, and the _Fields enum ties ids and names together for generic access.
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

import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolException;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.transport.TIOStreamTransport;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.protocol.TType;

/**
 * Implements TBase so Thrift protocols can read and write it, Comparable for ordering by field
 * presence and then value, and Serializable by sending Java serialization through the compact
 * Thrift encoding in writeObject and readObject.
 */
public class BBAppInfo implements Serializable, Cloneable, Comparable<BBAppInfo>, TBase<BBAppInfo, BBAppInfo._Fields>{

  /**
   * Name passed to writeStructBegin in the standard write.
   */
  private static final TStruct STRUCT_DESC = new TStruct("BBAppInfo");

  /**
   * Each descriptor pairs a wire name with type STRING and an id. The standard write emits these
   * ids and the standard read switches on the same numbers 1 to 8, so changing an id here without
   * also changing the read cases and _Fields would put values in the wrong field or have them
   * skipped.
   */
  private static final TField DEVICE_ID_FIELD_DESC = new TField("device_id", TType.STRING, (short) 1);
  private static final TField DEVICE_MANUFACTURER_FIELD_DESC = new TField("device_manufacturer", TType.STRING, (short) 2);
  private static final TField DEVICE_MODEL_FIELD_DESC = new TField("device_model", TType.STRING, (short) 3);
  private static final TField OS_NAME_FIELD_DESC = new TField("os_name", TType.STRING, (short) 4);
  private static final TField OS_SDK_FIELD_DESC = new TField("os_sdk", TType.STRING, (short) 5);
  private static final TField APP_NAME_FIELD_DESC = new TField("app_name", TType.STRING, (short) 6);
  private static final TField APP_CHANNEL_FIELD_DESC = new TField("app_channel", TType.STRING, (short) 7);
  private static final TField USER_POSITION_FIELD_DESC = new TField("user_position", TType.STRING, (short) 8);

  /**
   * Maps a scheme class to the factory for this struct. read and write look up the protocol's
   * getScheme() result here, so a protocol reporting a class other than these two keys gets null
   * from get and fails with a NullPointerException on the chained getScheme call.
   */
  private static final Map<Class<? extends IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, org.apache.thrift.scheme.SchemeFactory>();
  static {
    // The map is only written in this static block, during class initialization.
    schemes.put(StandardScheme.class, new BBAppInfoStandardSchemeFactory());
    schemes.put(org.apache.thrift.scheme.TupleScheme.class, new BBAppInfoTupleSchemeFactory());
  }

  /**
   * Public fields can be assigned directly. null is the only unset marker, so writing null here
   * has the same effect as calling the matching unset method.
   */
  public String device_id;
  public String device_manufacturer;
  public String device_model;
  public String os_name;
  public String os_sdk;
  public String app_name;
  public String app_channel;
  public String user_position;

  /**
   * Field metadata keyed by _Fields, with every entry typed STRING and marked REQUIRED. It is
   * wrapped unmodifiable and registered with FieldMetaData under this class, so generic Thrift
   * tooling can look it up.
   */
  public static final Map<_Fields, FieldMetaData> metaDataMap;
  static {
    // An EnumMap iterates in the enum's declaration order, which is also field-id order here.
    Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
    // REQUIRED here matches the null checks in validate; read and write in this class do not
    // consult the metadata themselves.
    tmpMap.put(_Fields.DEVICE_ID, new FieldMetaData("device_id", TFieldRequirementType.REQUIRED,
      new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_MANUFACTURER, new FieldMetaData("device_manufacturer", TFieldRequirementType.REQUIRED,
      new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.DEVICE_MODEL, new FieldMetaData("device_model", TFieldRequirementType.REQUIRED,
      new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OS_NAME, new FieldMetaData("os_name", TFieldRequirementType.REQUIRED,
      new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.OS_SDK, new FieldMetaData("os_sdk", TFieldRequirementType.REQUIRED,
      new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.APP_NAME, new FieldMetaData("app_name", TFieldRequirementType.REQUIRED,
      new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.APP_CHANNEL, new FieldMetaData("app_channel", TFieldRequirementType.REQUIRED,
      new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
    tmpMap.put(_Fields.USER_POSITION, new FieldMetaData("user_position", TFieldRequirementType.REQUIRED,
      new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
    metaDataMap = Collections.unmodifiableMap(tmpMap);
    // Registration runs when this class is initialized, so the metadata is available from the
    // first use of BBAppInfo.
    FieldMetaData.addStructMetaDataMap(BBAppInfo.class, metaDataMap);
  }

  /**
   * Leaves every field null, so the new instance fails validate until all eight values are
   * assigned.
   */
  public BBAppInfo() {
  }

  /**
   * Assigns the arguments as given without checking them; a null argument leaves that field unset,
   * and validate will then throw.
   */
  public BBAppInfo(
    String device_id,
    String device_manufacturer,
    String device_model,
    String os_name,
    String os_sdk,
    String app_name,
    String app_channel,
    String user_position)
  {
    this();
    this.device_id = device_id;
    this.device_manufacturer = device_manufacturer;
    this.device_model = device_model;
    this.os_name = os_name;
    this.os_sdk = os_sdk;
    this.app_name = app_name;
    this.app_channel = app_channel;
    this.user_position = user_position;
  }

  /**
   * Copies only the fields that are set. Unset means null and the new object starts with nulls, so
   * the copy has the same presence as other. Strings are immutable, so sharing the references is
   * enough for an independent copy.
   */
  public BBAppInfo(BBAppInfo other) {
    if (other.isSetDevice_id()) {
      this.device_id = other.device_id;
    }
    if (other.isSetDevice_manufacturer()) {
      this.device_manufacturer = other.device_manufacturer;
    }
    if (other.isSetDevice_model()) {
      this.device_model = other.device_model;
    }
    if (other.isSetOs_name()) {
      this.os_name = other.os_name;
    }
    if (other.isSetOs_sdk()) {
      this.os_sdk = other.os_sdk;
    }
    if (other.isSetApp_name()) {
      this.app_name = other.app_name;
    }
    if (other.isSetApp_channel()) {
      this.app_channel = other.app_channel;
    }
    if (other.isSetUser_position()) {
      this.user_position = other.user_position;
    }
  }

  /**
   * Returns a new instance through the copy constructor; later setter calls on either object do
   * not affect the other.
   */
  public BBAppInfo deepCopy() {
    return new BBAppInfo(this);
  }

  /**
   * Sets all eight fields to null, which makes every isSet method return false and makes validate
   * throw on the first field it checks, device_id.
   */
  public void clear() {
    this.device_id = null;
    this.device_manufacturer = null;
    this.device_model = null;
    this.os_name = null;
    this.os_sdk = null;
    this.app_name = null;
    this.app_channel = null;
    this.user_position = null;
  }

  public String getDevice_id() {
    return this.device_id;
  }

  /**
   * Returns this so setters can be chained, for example new
   * BBAppInfo().setDevice_id(a).setOs_name(b); passing null unsets the field.
   */
  public BBAppInfo setDevice_id(String device_id) {
    this.device_id = device_id;
    return this;
  }

  public void unsetDevice_id() {
    this.device_id = null;
  }

  /**
   * Presence is derived from the reference alone, so there is no separate flag to keep in step
   * with the value.
   */
  public boolean isSetDevice_id() {
    return this.device_id != null;
  }

  /**
   * Only false has an effect, and it clears the value. true leaves the field as it is, because
   * presence cannot be switched on without a value; the readers call this with true only after
   * assigning.
   */
  public void setDevice_idIsSet(boolean value) {
    if (!value) {
      this.device_id = null;
    }
  }

  public String getDevice_manufacturer() {
    return this.device_manufacturer;
  }

  public BBAppInfo setDevice_manufacturer(String device_manufacturer) {
    this.device_manufacturer = device_manufacturer;
    return this;
  }

  public void unsetDevice_manufacturer() {
    this.device_manufacturer = null;
  }

  public boolean isSetDevice_manufacturer() {
    return this.device_manufacturer != null;
  }

  public void setDevice_manufacturerIsSet(boolean value) {
    if (!value) {
      this.device_manufacturer = null;
    }
  }

  public String getDevice_model() {
    return this.device_model;
  }

  public BBAppInfo setDevice_model(String device_model) {
    this.device_model = device_model;
    return this;
  }

  public void unsetDevice_model() {
    this.device_model = null;
  }

  public boolean isSetDevice_model() {
    return this.device_model != null;
  }

  public void setDevice_modelIsSet(boolean value) {
    if (!value) {
      this.device_model = null;
    }
  }

  public String getOs_name() {
    return this.os_name;
  }

  public BBAppInfo setOs_name(String os_name) {
    this.os_name = os_name;
    return this;
  }

  public void unsetOs_name() {
    this.os_name = null;
  }

  public boolean isSetOs_name() {
    return this.os_name != null;
  }

  public void setOs_nameIsSet(boolean value) {
    if (!value) {
      this.os_name = null;
    }
  }

  public String getOs_sdk() {
    return this.os_sdk;
  }

  public BBAppInfo setOs_sdk(String os_sdk) {
    this.os_sdk = os_sdk;
    return this;
  }

  public void unsetOs_sdk() {
    this.os_sdk = null;
  }

  public boolean isSetOs_sdk() {
    return this.os_sdk != null;
  }

  public void setOs_sdkIsSet(boolean value) {
    if (!value) {
      this.os_sdk = null;
    }
  }

  public String getApp_name() {
    return this.app_name;
  }

  public BBAppInfo setApp_name(String app_name) {
    this.app_name = app_name;
    return this;
  }

  public void unsetApp_name() {
    this.app_name = null;
  }

  public boolean isSetApp_name() {
    return this.app_name != null;
  }

  public void setApp_nameIsSet(boolean value) {
    if (!value) {
      this.app_name = null;
    }
  }

  public String getApp_channel() {
    return this.app_channel;
  }

  public BBAppInfo setApp_channel(String app_channel) {
    this.app_channel = app_channel;
    return this;
  }

  public void unsetApp_channel() {
    this.app_channel = null;
  }

  public boolean isSetApp_channel() {
    return this.app_channel != null;
  }

  public void setApp_channelIsSet(boolean value) {
    if (!value) {
      this.app_channel = null;
    }
  }

  public String getUser_position() {
    return this.user_position;
  }

  public BBAppInfo setUser_position(String user_position) {
    this.user_position = user_position;
    return this;
  }

  public void unsetUser_position() {
    this.user_position = null;
  }

  public boolean isSetUser_position() {
    return this.user_position != null;
  }

  public void setUser_positionIsSet(boolean value) {
    if (!value) {
      this.user_position = null;
    }
  }

  /**
   * Generic setter driven by _Fields constants. A null value unsets the field, and any other value
   * is cast to String, so passing a non-String throws ClassCastException; a null field makes the
   * switch throw NullPointerException.
   */
  public void setFieldValue(_Fields field, Object value) {
    switch (field) {
    case DEVICE_ID:
      if (value == null) {
        unsetDevice_id();
      } else {
        setDevice_id((String)value);
      }
      break;

    case DEVICE_MANUFACTURER:
      if (value == null) {
        unsetDevice_manufacturer();
      } else {
        setDevice_manufacturer((String)value);
      }
      break;

    case DEVICE_MODEL:
      if (value == null) {
        unsetDevice_model();
      } else {
        setDevice_model((String)value);
      }
      break;

    case OS_NAME:
      if (value == null) {
        unsetOs_name();
      } else {
        setOs_name((String)value);
      }
      break;

    case OS_SDK:
      if (value == null) {
        unsetOs_sdk();
      } else {
        setOs_sdk((String)value);
      }
      break;

    case APP_NAME:
      if (value == null) {
        unsetApp_name();
      } else {
        setApp_name((String)value);
      }
      break;

    case APP_CHANNEL:
      if (value == null) {
        unsetApp_channel();
      } else {
        setApp_channel((String)value);
      }
      break;

    case USER_POSITION:
      if (value == null) {
        unsetUser_position();
      } else {
        setUser_position((String)value);
      }
      break;

    }
  }

  /**
   * Returns the raw reference, which is null for an unset field. Every current constant returns
   * inside the switch, so the trailing IllegalStateException is reached only by a constant that
   * has no case here; a new _Fields entry needs a case added.
   */
  public Object getFieldValue(_Fields field) {
    switch (field) {
    case DEVICE_ID:
      return getDevice_id();

    case DEVICE_MANUFACTURER:
      return getDevice_manufacturer();

    case DEVICE_MODEL:
      return getDevice_model();

    case OS_NAME:
      return getOs_name();

    case OS_SDK:
      return getOs_sdk();

    case APP_NAME:
      return getApp_name();

    case APP_CHANNEL:
      return getApp_channel();

    case USER_POSITION:
      return getUser_position();

    }
    throw new IllegalStateException();
  }

  /**
   * Unlike getFieldValue, a null field is rejected up front with IllegalArgumentException rather
   * than failing inside the switch.
   */
  public boolean isSet(_Fields field) {
    if (field == null) {
      throw new IllegalArgumentException();
    }

    switch (field) {
    case DEVICE_ID:
      return isSetDevice_id();
    case DEVICE_MANUFACTURER:
      return isSetDevice_manufacturer();
    case DEVICE_MODEL:
      return isSetDevice_model();
    case OS_NAME:
      return isSetOs_name();
    case OS_SDK:
      return isSetOs_sdk();
    case APP_NAME:
      return isSetApp_name();
    case APP_CHANNEL:
      return isSetApp_channel();
    case USER_POSITION:
      return isSetUser_position();
    }
    throw new IllegalStateException();
  }

  /**
   * Delegates to the typed overload only for BBAppInfo instances; anything else, including null,
   * is unequal.
   */
  @Override
  public boolean equals(Object that) {
    if (that == null)
      return false;
    if (that instanceof BBAppInfo)
      return this.equals((BBAppInfo)that);
    return false;
  }

  /**
   * Compares field by field in id order. Two unset fields match, one set and one unset do not, and
   * two set fields are compared with String.equals, so case matters. The first mismatch returns
   * false.
   */
  public boolean equals(BBAppInfo that) {
    if (that == null)
      return false;

    // The present flags come from isSet, so the equals calls below run only when both references
    // are non-null.
    boolean this_present_device_id = true && this.isSetDevice_id();
    boolean that_present_device_id = true && that.isSetDevice_id();
    if (this_present_device_id || that_present_device_id) {
      // Reached when only one side has the field, for example this.device_id is "x" and
      // that.device_id is null.
      if (!(this_present_device_id && that_present_device_id))
        return false;
      if (!this.device_id.equals(that.device_id))
        return false;
    }

    boolean this_present_device_manufacturer = true && this.isSetDevice_manufacturer();
    boolean that_present_device_manufacturer = true && that.isSetDevice_manufacturer();
    if (this_present_device_manufacturer || that_present_device_manufacturer) {
      if (!(this_present_device_manufacturer && that_present_device_manufacturer))
        return false;
      if (!this.device_manufacturer.equals(that.device_manufacturer))
        return false;
    }

    boolean this_present_device_model = true && this.isSetDevice_model();
    boolean that_present_device_model = true && that.isSetDevice_model();
    if (this_present_device_model || that_present_device_model) {
      if (!(this_present_device_model && that_present_device_model))
        return false;
      if (!this.device_model.equals(that.device_model))
        return false;
    }

    boolean this_present_os_name = true && this.isSetOs_name();
    boolean that_present_os_name = true && that.isSetOs_name();
    if (this_present_os_name || that_present_os_name) {
      if (!(this_present_os_name && that_present_os_name))
        return false;
      if (!this.os_name.equals(that.os_name))
        return false;
    }

    boolean this_present_os_sdk = true && this.isSetOs_sdk();
    boolean that_present_os_sdk = true && that.isSetOs_sdk();
    if (this_present_os_sdk || that_present_os_sdk) {
      if (!(this_present_os_sdk && that_present_os_sdk))
        return false;
      if (!this.os_sdk.equals(that.os_sdk))
        return false;
    }

    boolean this_present_app_name = true && this.isSetApp_name();
    boolean that_present_app_name = true && that.isSetApp_name();
    if (this_present_app_name || that_present_app_name) {
      if (!(this_present_app_name && that_present_app_name))
        return false;
      if (!this.app_name.equals(that.app_name))
        return false;
    }

    boolean this_present_app_channel = true && this.isSetApp_channel();
    boolean that_present_app_channel = true && that.isSetApp_channel();
    if (this_present_app_channel || that_present_app_channel) {
      if (!(this_present_app_channel && that_present_app_channel))
        return false;
      if (!this.app_channel.equals(that.app_channel))
        return false;
    }

    boolean this_present_user_position = true && this.isSetUser_position();
    boolean that_present_user_position = true && that.isSetUser_position();
    if (this_present_user_position || that_present_user_position) {
      if (!(this_present_user_position && that_present_user_position))
        return false;
      if (!this.user_position.equals(that.user_position))
        return false;
    }

    return true;
  }

  @Override
  public int hashCode() {
    return 0;
  }

  /**
   * Orders first by class name when the runtime classes differ, then field by field in id order.
   * For each field, presence is compared before value, and the first non-zero result is returned.
   */
  public int compareTo(BBAppInfo other) {
    if (!getClass().equals(other.getClass())) {
      return getClass().getName().compareTo(other.getClass().getName());
    }

    int lastComparison = 0;

    // Boolean.compareTo puts false before true, so an instance lacking device_id sorts before one
    // that has it: unset against set gives -1, and set against unset gives 1.
    lastComparison = Boolean.valueOf(isSetDevice_id()).compareTo(other.isSetDevice_id());
    if (lastComparison != 0) {
      return lastComparison;
    }
    // Values are compared only when this side is set. The presence check above has already
    // returned unless both sides agree, so other's value is also non-null here.
    if (isSetDevice_id()) {
      // Compares the two strings by their natural String ordering, so "a" against "b" gives a
      // negative result and ends the comparison.
      lastComparison = TBaseHelper.compareTo(this.device_id, other.device_id);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice_manufacturer()).compareTo(other.isSetDevice_manufacturer());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_manufacturer()) {
      lastComparison = TBaseHelper.compareTo(this.device_manufacturer, other.device_manufacturer);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetDevice_model()).compareTo(other.isSetDevice_model());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetDevice_model()) {
      lastComparison = TBaseHelper.compareTo(this.device_model, other.device_model);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOs_name()).compareTo(other.isSetOs_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOs_name()) {
      lastComparison = TBaseHelper.compareTo(this.os_name, other.os_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetOs_sdk()).compareTo(other.isSetOs_sdk());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetOs_sdk()) {
      lastComparison = TBaseHelper.compareTo(this.os_sdk, other.os_sdk);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApp_name()).compareTo(other.isSetApp_name());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApp_name()) {
      lastComparison = TBaseHelper.compareTo(this.app_name, other.app_name);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetApp_channel()).compareTo(other.isSetApp_channel());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetApp_channel()) {
      lastComparison = TBaseHelper.compareTo(this.app_channel, other.app_channel);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    lastComparison = Boolean.valueOf(isSetUser_position()).compareTo(other.isSetUser_position());
    if (lastComparison != 0) {
      return lastComparison;
    }
    if (isSetUser_position()) {
      lastComparison = TBaseHelper.compareTo(this.user_position, other.user_position);
      if (lastComparison != 0) {
        return lastComparison;
      }
    }
    // Zero only when every field has the same presence and an equal value on both sides, which
    // agrees with equals for this class.
    return 0;
  }

  /**
   * Maps a numeric id to its constant, returning null for ids outside 1 to 8.
   */
  public _Fields fieldForId(int fieldId) {
    return _Fields.findByThriftId(fieldId);
  }

  /**
   * Chooses the scheme from the protocol's getScheme() result. The factory builds a new scheme
   * object on each call, so no state carries over between reads.
   */
  public void read(TProtocol iprot) throws TException {
    schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
  }

  /**
   * Same dispatch as read. With the standard scheme, validate runs first, so nothing is written
   * for an instance with a null field.
   */
  public void write(TProtocol oprot) throws TException {
    schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
  }

  @Override
  public String toString() {
    // Builds name:value pairs in id order separated by ", ", printing the text null for unset
    // fields; an instance whose only value is device_id "d1" renders starting with
    // BBAppInfo(device_id:d1, device_manufacturer:null.
    StringBuilder sb = new StringBuilder("BBAppInfo(");

    sb.append("device_id:");
    if (this.device_id == null) {
      sb.append("null");
    } else {
      sb.append(this.device_id);
    }
    sb.append(", ");
    sb.append("device_manufacturer:");
    if (this.device_manufacturer == null) {
      sb.append("null");
    } else {
      sb.append(this.device_manufacturer);
    }
    sb.append(", ");
    sb.append("device_model:");
    if (this.device_model == null) {
      sb.append("null");
    } else {
      sb.append(this.device_model);
    }
    sb.append(", ");
    sb.append("os_name:");
    if (this.os_name == null) {
      sb.append("null");
    } else {
      sb.append(this.os_name);
    }
    sb.append(", ");
    sb.append("os_sdk:");
    if (this.os_sdk == null) {
      sb.append("null");
    } else {
      sb.append(this.os_sdk);
    }
    sb.append(", ");
    sb.append("app_name:");
    if (this.app_name == null) {
      sb.append("null");
    } else {
      sb.append(this.app_name);
    }
    sb.append(", ");
    sb.append("app_channel:");
    if (this.app_channel == null) {
      sb.append("null");
    } else {
      sb.append(this.app_channel);
    }
    sb.append(", ");
    sb.append("user_position:");
    if (this.user_position == null) {
      sb.append("null");
    } else {
      sb.append(this.user_position);
    }
    sb.append(")");
    return sb.toString();
  }

  /**
   * Checks the eight required fields in id order and throws TProtocolException for the first null
   * one, with toString in the message; when device_id and os_name are both null, only device_id is
   * reported.
   */
  public void validate() throws TException {
    // check for required fields
    if (device_id == null) {
      throw new TProtocolException("Required field 'device_id' was not present! Struct: " + toString());
    }
    if (device_manufacturer == null) {
      throw new TProtocolException("Required field 'device_manufacturer' was not present! Struct: " + toString());
    }
    if (device_model == null) {
      throw new TProtocolException("Required field 'device_model' was not present! Struct: " + toString());
    }
    if (os_name == null) {
      throw new TProtocolException("Required field 'os_name' was not present! Struct: " + toString());
    }
    if (os_sdk == null) {
      throw new TProtocolException("Required field 'os_sdk' was not present! Struct: " + toString());
    }
    if (app_name == null) {
      throw new TProtocolException("Required field 'app_name' was not present! Struct: " + toString());
    }
    if (app_channel == null) {
      throw new TProtocolException("Required field 'app_channel' was not present! Struct: " + toString());
    }
    if (user_position == null) {
      throw new TProtocolException("Required field 'user_position' was not present! Struct: " + toString());
    }
  }

  /**
   * Java serialization stores the object as compact-protocol Thrift bytes instead of the default
   * field form. TCompactProtocol reports the standard scheme, so validate runs, and a null field
   * surfaces as an IOException wrapping the TProtocolException.
   */
  private void writeObject(ObjectOutputStream out) throws IOException {
    try {
      write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Fills the fields by reading the compact bytes written by writeObject. read ends with validate,
   * so a stream missing any field raises IOException.
   */
  private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
    try {
      read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
    } catch (TException te) {
      throw new IOException(te);
    }
  }

  /**
   * Returns a fresh scheme each time; the schemes map holds the factory, not a shared scheme.
   */
  private static class BBAppInfoStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public BBAppInfoStandardScheme getScheme() {
      return new BBAppInfoStandardScheme();
    }
  }

  /**
   * Field-tagged encoding: each written field carries its id and type, so a reader can skip ids it
   * does not know.
   */
  private static class BBAppInfoStandardScheme extends StandardScheme<BBAppInfo> {

    /**
     * Reads field headers until STOP, in whatever order they arrive. A repeated id overwrites the
     * earlier value, and ids outside 1 to 8 are skipped.
     */
    public void read(TProtocol iprot, BBAppInfo struct) throws TException {
      TField schemeField;
      iprot.readStructBegin();
      while (true)
      {
        schemeField = iprot.readFieldBegin();
        // STOP ends the struct; apart from an exception thrown by the protocol, this is the loop's
        // only exit.
        if (schemeField.type == TType.STOP) { 
          break;
        }
        switch (schemeField.id) {
          case 1: // DEVICE_ID
            // A known id with a type code other than 11, the code used by every descriptor here,
            // is handed to TProtocolUtil.skip exactly as an unknown id would be.
            if (schemeField.type == TType.STRING) {
              struct.device_id = iprot.readString();
              // Has no effect with true; the assignment above already made the field present.
              struct.setDevice_idIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 2: // DEVICE_MANUFACTURER
            if (schemeField.type == TType.STRING) {
              struct.device_manufacturer = iprot.readString();
              struct.setDevice_manufacturerIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 3: // DEVICE_MODEL
            if (schemeField.type == TType.STRING) {
              struct.device_model = iprot.readString();
              struct.setDevice_modelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 4: // OS_NAME
            if (schemeField.type == TType.STRING) {
              struct.os_name = iprot.readString();
              struct.setOs_nameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 5: // OS_SDK
            if (schemeField.type == TType.STRING) {
              struct.os_sdk = iprot.readString();
              struct.setOs_sdkIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 6: // APP_NAME
            if (schemeField.type == TType.STRING) {
              struct.app_name = iprot.readString();
              struct.setApp_nameIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 7: // APP_CHANNEL
            if (schemeField.type == TType.STRING) {
              struct.app_channel = iprot.readString();
              struct.setApp_channelIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          case 8: // USER_POSITION
            if (schemeField.type == TType.STRING) {
              struct.user_position = iprot.readString();
              struct.setUser_positionIsSet(true);
            } else { 
              TProtocolUtil.skip(iprot, schemeField.type);
            }
            break;
          // Unknown ids are skipped according to their type, so the stream stays aligned for the
          // next field header.
          default:
            TProtocolUtil.skip(iprot, schemeField.type);
        }
        iprot.readFieldEnd();
      }
      iprot.readStructEnd();

      // Validation runs after the whole struct has been consumed, so a missing required field is
      // reported only after the protocol has moved past the struct end.
      struct.validate();
    }

    public void write(TProtocol oprot, BBAppInfo struct) throws TException {
      // Validating before writeStructBegin means a failing instance emits nothing. Once it passes,
      // every null check below holds, so all eight fields are written in id order.
      struct.validate();

      oprot.writeStructBegin(STRUCT_DESC);
      if (struct.device_id != null) {
        oprot.writeFieldBegin(DEVICE_ID_FIELD_DESC);
        oprot.writeString(struct.device_id);
        oprot.writeFieldEnd();
      }
      if (struct.device_manufacturer != null) {
        oprot.writeFieldBegin(DEVICE_MANUFACTURER_FIELD_DESC);
        oprot.writeString(struct.device_manufacturer);
        oprot.writeFieldEnd();
      }
      if (struct.device_model != null) {
        oprot.writeFieldBegin(DEVICE_MODEL_FIELD_DESC);
        oprot.writeString(struct.device_model);
        oprot.writeFieldEnd();
      }
      if (struct.os_name != null) {
        oprot.writeFieldBegin(OS_NAME_FIELD_DESC);
        oprot.writeString(struct.os_name);
        oprot.writeFieldEnd();
      }
      if (struct.os_sdk != null) {
        oprot.writeFieldBegin(OS_SDK_FIELD_DESC);
        oprot.writeString(struct.os_sdk);
        oprot.writeFieldEnd();
      }
      if (struct.app_name != null) {
        oprot.writeFieldBegin(APP_NAME_FIELD_DESC);
        oprot.writeString(struct.app_name);
        oprot.writeFieldEnd();
      }
      if (struct.app_channel != null) {
        oprot.writeFieldBegin(APP_CHANNEL_FIELD_DESC);
        oprot.writeString(struct.app_channel);
        oprot.writeFieldEnd();
      }
      if (struct.user_position != null) {
        oprot.writeFieldBegin(USER_POSITION_FIELD_DESC);
        oprot.writeString(struct.user_position);
        oprot.writeFieldEnd();
      }
      // This STOP marker is what ends the read loop on the receiving side.
      oprot.writeFieldStop();
      oprot.writeStructEnd();
    }

  }

  private static class BBAppInfoTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
    public BBAppInfoTupleScheme getScheme() {
      return new BBAppInfoTupleScheme();
    }
  }

  /**
   * Positional encoding: no field ids, types or STOP marker are written, so both ends must agree
   * on the exact field order.
   */
  private static class BBAppInfoTupleScheme extends org.apache.thrift.scheme.TupleScheme<BBAppInfo> {

    /**
     * Writes the eight strings in id order with no presence bits and without calling validate.
     * read must consume them in the same order, so reordering either method breaks decoding of
     * data written earlier.
     */
    public void write(TProtocol prot, BBAppInfo struct) throws TException {
      TTupleProtocol oprot = (TTupleProtocol) prot;
      oprot.writeString(struct.device_id);
      oprot.writeString(struct.device_manufacturer);
      oprot.writeString(struct.device_model);
      oprot.writeString(struct.os_name);
      oprot.writeString(struct.os_sdk);
      oprot.writeString(struct.app_name);
      oprot.writeString(struct.app_channel);
      oprot.writeString(struct.user_position);
    }

    /**
     * Reads positionally in the order write used, treats every field as present, and does not call
     * validate.
     */
    public void read(TProtocol prot, BBAppInfo struct) throws TException {
      TTupleProtocol iprot = (TTupleProtocol) prot;
      struct.device_id = iprot.readString();
      struct.setDevice_idIsSet(true);
      struct.device_manufacturer = iprot.readString();
      struct.setDevice_manufacturerIsSet(true);
      struct.device_model = iprot.readString();
      struct.setDevice_modelIsSet(true);
      struct.os_name = iprot.readString();
      struct.setOs_nameIsSet(true);
      struct.os_sdk = iprot.readString();
      struct.setOs_sdkIsSet(true);
      struct.app_name = iprot.readString();
      struct.setApp_nameIsSet(true);
      struct.app_channel = iprot.readString();
      struct.setApp_channelIsSet(true);
      struct.user_position = iprot.readString();
      struct.setUser_positionIsSet(true);
    }
  }

  /**
   * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
   */
  public enum _Fields implements org.apache.thrift.TFieldIdEnum {
    /**
     * Each constant carries the wire id that the descriptors and read cases also use, plus the
     * name that findByName looks up.
     */
    DEVICE_ID((short) 1, "device_id"),
    DEVICE_MANUFACTURER((short) 2, "device_manufacturer"),
    DEVICE_MODEL((short) 3, "device_model"),
    OS_NAME((short) 4, "os_name"),
    OS_SDK((short) 5, "os_sdk"),
    APP_NAME((short) 6, "app_name"),
    APP_CHANNEL((short) 7, "app_channel"),
    USER_POSITION((short) 8, "user_position");

    /**
     * Name-to-constant index, filled once by the static block below.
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
      // Switches on the numeric id: 5 returns OS_SDK, and 0 or 9 return null.
      switch(fieldId) {
        case 1: // DEVICE_ID
          return DEVICE_ID;
        case 2: // DEVICE_MANUFACTURER
          return DEVICE_MANUFACTURER;
        case 3: // DEVICE_MODEL
          return DEVICE_MODEL;
        case 4: // OS_NAME
          return OS_NAME;
        case 5: // OS_SDK
          return OS_SDK;
        case 6: // APP_NAME
          return APP_NAME;
        case 7: // APP_CHANNEL
          return APP_CHANNEL;
        case 8: // USER_POSITION
          return USER_POSITION;
        default:
          return null;
      }
    }

    /**
     * Find the _Fields constant that matches fieldId, throwing an exception
     * if it is not found.
     */
    public static _Fields findByThriftIdOrThrow(int fieldId) {
      // Wraps findByThriftId so an unknown id fails at once; 9 throws IllegalArgumentException
      // with the message "Field 9 doesn't exist!".
      _Fields fields = findByThriftId(fieldId);
      if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
      return fields;
    }

    /**
     * Find the _Fields constant that matches name, or null if its not found.
     */
    public static _Fields findByName(String name) {
      // Exact, case-sensitive lookup on the wire names: "os_sdk" finds OS_SDK, while "OS_SDK"
      // returns null.
      return byName.get(name);
    }

    private final short _thriftId;
    private final String _fieldName;

    _Fields(short thriftId, String fieldName) {
      _thriftId = thriftId;
      _fieldName = fieldName;
    }

    public short getThriftFieldId() {
      return _thriftId;
    }

    public String getFieldName() {
      return _fieldName;
    }
  }
}
