/*
 * Holds a redirect record with two required fields, an enum redirect type and a URL string, and
 * two optional fields, a string item id and an int notification id, and converts it to and from
 * Thrift protocols. The string and enum fields mark absence with null, while the int field tracks
 * presence in bit 0 of a byte bitfield, so isSet checks, equals, compareTo and both wire formats
 * consult that bit for it. read and write pick a scheme by the protocol's scheme class: the
 * standard scheme writes tagged fields and validates required ones, while the tuple scheme writes
 * required values untagged followed by a 2-bit presence set. Java serialization is routed through
 * the compact protocol via writeObject and readObject.
 */
package com.cyvofen.online.bs_users;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.EnumMetaData;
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

public class BBRedirectInfo implements Serializable, Cloneable, Comparable<BBRedirectInfo>, TBase<BBRedirectInfo, BBRedirectInfo._Fields> {
    private static final TStruct STRUCT_DESC = new TStruct("BBRedirectInfo");
    /**
     * The field ids and wire types here must match the ids in _Fields and the case labels in the
     * standard scheme's read switch; changing one without the others breaks decoding.
     */
    private static final TField REDIRECT_TYPE_FIELD_DESC = new TField("redirect_type", TType.I32, (short) 1);
    private static final TField REDIRECT_URL_FIELD_DESC = new TField("redirect_url", TType.STRING, (short) 2);
    private static final TField TAOBAO_ITEM_ID_FIELD_DESC = new TField("taobao_item_id", TType.STRING, (short) 3);
    private static final TField SYS_NOTIFY_ID_FIELD_DESC = new TField("sys_notify_id", TType.I32, (short) 4);
    /**
     * Maps a scheme class to its factory; it is filled once in the static block and looked up by
     * read and write on every call.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<>();
    /**
     * Presence bits for primitive fields; only bit 0 is used, for sys_notify_id.
     */
    private byte __isset_bitfield = 0;
    public BBRedirectType redirect_type;
    public String redirect_url;
    public String taobao_item_id;
    /**
     * Assigning this public field directly does not set its presence bit, so the writers, equals
     * and toString treat it as absent until setSys_notify_id or setSys_notify_idIsSet(true) is
     * called.
     */
    public int sys_notify_id;
    /**
     * Unmodifiable per-field metadata (name, required or optional, value type), also registered
     * for this class through FieldMetaData.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    private _Fields[] optionals = {_Fields.TAOBAO_ITEM_ID, _Fields.SYS_NOTIFY_ID};

    private static final int __SYS_NOTIFY_ID_ISSET_ID = 0;

    static {
        // Registers one factory per scheme kind before any read or write can run; a protocol whose
        // scheme class is not a key here would find no factory in schemes.
        BBRedirectInfo.schemes.put(StandardScheme.class, new BBRedirectInfoStandardSchemeFactory());
        BBRedirectInfo.schemes.put(TupleScheme.class, new BBRedirectInfoTupleSchemeFactory());
        EnumMap<_Fields, FieldMetaData> tmpMap = new EnumMap<>(_Fields.class);
        tmpMap.put(_Fields.REDIRECT_TYPE, new FieldMetaData("redirect_type", TFieldRequirementType.REQUIRED, new EnumMetaData(TType.ENUM, BBRedirectType.class)));
        tmpMap.put(_Fields.REDIRECT_URL, new FieldMetaData("redirect_url", TFieldRequirementType.REQUIRED, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.TAOBAO_ITEM_ID, new FieldMetaData("taobao_item_id", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SYS_NOTIFY_ID, new FieldMetaData("sys_notify_id", TFieldRequirementType.OPTIONAL, new FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BBRedirectInfo.class, metaDataMap);
    }

    public BBRedirectInfo() {
    }

    /**
     * Copies the bitfield first so sys_notify_id's presence carries over; strings and enum
     * constants are immutable, so sharing the references gives an independent copy.
     */
    public BBRedirectInfo(BBRedirectInfo other) {
        this.__isset_bitfield = other.__isset_bitfield;
        if (other.isSetRedirect_type()) {
            this.redirect_type = other.redirect_type;
        }
        if (other.isSetRedirect_url()) {
            this.redirect_url = other.redirect_url;
        }
        if (other.isSetTaobao_item_id()) {
            this.taobao_item_id = other.taobao_item_id;
        }
        // Copied unconditionally because presence comes from the bitfield copied above, not from
        // the value.
        this.sys_notify_id = other.sys_notify_id;
    }

    /**
     * Sets only the two required fields; both optionals stay absent and the bitfield stays 0.
     */
    public BBRedirectInfo(BBRedirectType redirect_type, String redirect_url) {
        this();
        this.redirect_type = redirect_type;
        this.redirect_url = redirect_url;
    }

    public BBRedirectInfo deepCopy() {
        return new BBRedirectInfo(this);
    }

    /**
     * Returns every field to absent; sys_notify_id is zeroed as well as unmarked, so a later
     * direct read of the field sees 0 rather than a stale value.
     */
    public void clear() {
        this.redirect_type = null;
        this.redirect_url = null;
        this.taobao_item_id = null;
        this.setSys_notify_idIsSet(false);
        this.sys_notify_id = 0;
    }

    public BBRedirectType getRedirect_type() {
        return this.redirect_type;
    }

    public BBRedirectInfo setRedirect_type(BBRedirectType redirect_type) {
        this.redirect_type = redirect_type;
        return this;
    }

    public void unsetRedirect_type() {
        this.redirect_type = null;
    }

    public boolean isSetRedirect_type() {
        return this.redirect_type != null;
    }

    /**
     * Passing true has no effect for this null-tracked field; presence follows only from assigning
     * a non-null value.
     */
    public void setRedirect_typeIsSet(boolean value) {
        if (!value) this.redirect_type = null;
    }

    public String getRedirect_url() {
        return this.redirect_url;
    }

    public BBRedirectInfo setRedirect_url(String redirect_url) {
        this.redirect_url = redirect_url;
        return this;
    }

    public void unsetRedirect_url() {
        this.redirect_url = null;
    }

    public boolean isSetRedirect_url() {
        return this.redirect_url != null;
    }

    public void setRedirect_urlIsSet(boolean value) {
        if (!value) this.redirect_url = null;
    }

    public String getTaobao_item_id() {
        return this.taobao_item_id;
    }

    public BBRedirectInfo setTaobao_item_id(String taobao_item_id) {
        this.taobao_item_id = taobao_item_id;
        return this;
    }

    public void unsetTaobao_item_id() {
        this.taobao_item_id = null;
    }

    public boolean isSetTaobao_item_id() {
        return this.taobao_item_id != null;
    }

    public void setTaobao_item_idIsSet(boolean value) {
        if (!value) this.taobao_item_id = null;
    }

    public int getSys_notify_id() {
        return this.sys_notify_id;
    }

    /**
     * Sets the value and bit 0 together; this is the path that makes the optional int count as
     * present.
     */
    public BBRedirectInfo setSys_notify_id(int sys_notify_id) {
        this.sys_notify_id = sys_notify_id;
        this.setSys_notify_idIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the stored int keeps its old value but is ignored by equals,
     * compareTo, toString and both writers.
     */
    public void unsetSys_notify_id() {
        this.__isset_bitfield = EncodingUtils.clearBit(this.__isset_bitfield, 0);
    }

    public boolean isSetSys_notify_id() {
        return EncodingUtils.testBit(this.__isset_bitfield, 0);
    }

    public void setSys_notify_idIsSet(boolean value) {
        this.__isset_bitfield = EncodingUtils.setBit(this.__isset_bitfield, 0, value);
    }

    /**
     * Generic setter keyed by _Fields: null unsets the field, otherwise the value is cast to the
     * field's type, so a wrong type such as a Long for SYS_NOTIFY_ID throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
            case REDIRECT_TYPE:
                if (value == null) {
                    this.unsetRedirect_type();
                } else {
                    this.setRedirect_type((BBRedirectType)value);
                }
                break;

            case REDIRECT_URL:
                if (value == null) {
                    this.unsetRedirect_url();
                } else {
                    this.setRedirect_url((String)value);
                }
                break;

            case TAOBAO_ITEM_ID:
                if (value == null) {
                    this.unsetTaobao_item_id();
                } else {
                    this.setTaobao_item_id((String)value);
                }
                break;

            case SYS_NOTIFY_ID:
                if (value == null) {
                    this.unsetSys_notify_id();
                } else {
                    this.setSys_notify_id((Integer)value);
                }
                break;

        }
    }

    /**
     * Returns the stored value even when unset; for SYS_NOTIFY_ID that means a boxed 0 or stale
     * int rather than null, so callers that need presence must use isSet.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
            case REDIRECT_TYPE:
                return this.getRedirect_type();
            case REDIRECT_URL:
                return this.getRedirect_url();
            case TAOBAO_ITEM_ID:
                return this.getTaobao_item_id();
            case SYS_NOTIFY_ID:
                return this.getSys_notify_id();
        }
        // Reached only if a _Fields constant has no case in the switch above.
        throw new IllegalStateException();
    }

    public boolean isSet(_Fields field) {
        // A null field is rejected with IllegalArgumentException before the switch is reached.
        if (field == null) {
            throw new IllegalArgumentException();
        } else {
            switch (field) {
                case REDIRECT_TYPE:
                    return this.isSetRedirect_type();
                case REDIRECT_URL:
                    return this.isSetRedirect_url();
                case TAOBAO_ITEM_ID:
                    return this.isSetTaobao_item_id();
                case SYS_NOTIFY_ID:
                    return this.isSetSys_notify_id();
            }
            throw new IllegalStateException();
        }
    }

    public boolean equals(Object that) {
        return that == null ? false : (that instanceof BBRedirectInfo ? this.equals((BBRedirectInfo)that) : false);
    }

    /**
     * Compares field by field in id order: two absent fields count as equal, one present and one
     * absent is unequal, and sys_notify_id values are compared only when both have the bit set, so
     * records differing only in an unset int's stale value are equal.
     */
    public boolean equals(BBRedirectInfo that) {
        if (that == null) {
            return false;
        } else {
            boolean this_present_redirect_type = this.isSetRedirect_type();
            boolean that_present_redirect_type = that.isSetRedirect_type();
            if (!this_present_redirect_type && !that_present_redirect_type || this_present_redirect_type && that_present_redirect_type && this.redirect_type.equals(that.redirect_type)) {
                boolean this_present_redirect_url = this.isSetRedirect_url();
                boolean that_present_redirect_url = that.isSetRedirect_url();
                if (!this_present_redirect_url && !that_present_redirect_url || this_present_redirect_url && that_present_redirect_url && this.redirect_url.equals(that.redirect_url)) {
                    boolean this_present_taobao_item_id = this.isSetTaobao_item_id();
                    boolean that_present_taobao_item_id = that.isSetTaobao_item_id();
                    if (!this_present_taobao_item_id && !that_present_taobao_item_id || this_present_taobao_item_id && that_present_taobao_item_id && this.taobao_item_id.equals(that.taobao_item_id)) {
                        boolean this_present_sys_notify_id = this.isSetSys_notify_id();
                        boolean that_present_sys_notify_id = that.isSetSys_notify_id();
                        if (!this_present_sys_notify_id && !that_present_sys_notify_id || this_present_sys_notify_id && that_present_sys_notify_id && this.sys_notify_id == that.sys_notify_id) {
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    public int hashCode() {
        return 0;
    }

    /**
     * Orders by class name when classes differ, then field by field in id order; for each field
     * presence is compared first, and since Boolean false sorts before true, an unset field ranks
     * lower, e.g. this without taobao_item_id against other with it gives -1 before any value is
     * compared. Values are compared only when both are set, and the first nonzero result is
     * returned.
     */
    public int compareTo(BBRedirectInfo other) {
        if (!this.getClass().equals(other.getClass())) {
            return this.getClass().getName().compareTo(other.getClass().getName());
        } else {
            int lastComparison = Boolean.valueOf(this.isSetRedirect_type()).compareTo(other.isSetRedirect_type());
            if (lastComparison == 0) {
                if (this.isSetRedirect_type()) {
                    // Enum comparison goes by declaration order, which here matches the ascending
                    // numeric values.
                    lastComparison = TBaseHelper.compareTo(this.redirect_type, other.redirect_type);
                    if (lastComparison != 0) {
                        return lastComparison;
                    }
                }

                lastComparison = Boolean.valueOf(this.isSetRedirect_url()).compareTo(other.isSetRedirect_url());
                if (lastComparison == 0) {
                    if (this.isSetRedirect_url()) {
                        lastComparison = TBaseHelper.compareTo(this.redirect_url, other.redirect_url);
                        if (lastComparison != 0) {
                            return lastComparison;
                        }
                    }

                    lastComparison = Boolean.valueOf(this.isSetTaobao_item_id()).compareTo(other.isSetTaobao_item_id());
                    if (lastComparison == 0) {
                        if (this.isSetTaobao_item_id()) {
                            lastComparison = TBaseHelper.compareTo(this.taobao_item_id, other.taobao_item_id);
                            if (lastComparison != 0) {
                                return lastComparison;
                            }
                        }

                        lastComparison = Boolean.valueOf(this.isSetSys_notify_id()).compareTo(other.isSetSys_notify_id());
                        if (lastComparison == 0) {
                            if (this.isSetSys_notify_id()) {
                                lastComparison = TBaseHelper.compareTo(this.sys_notify_id, other.sys_notify_id);
                                if (lastComparison != 0) {
                                    return lastComparison;
                                }
                            }

                            return 0;
                        } else {
                            return lastComparison;
                        }
                    } else {
                        return lastComparison;
                    }
                } else {
                    return lastComparison;
                }
            } else {
                return lastComparison;
            }
        }
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Looks up the factory for the protocol's scheme class and builds a fresh standard or tuple
     * scheme for each call.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Always prints the two required fields, showing null when missing, and prints each optional
     * only when present.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("BBRedirectInfo(");
        sb.append("redirect_type:");
        if (this.redirect_type == null) {
            sb.append("null");
        } else {
            sb.append(this.redirect_type);
        }

        sb.append(", ");
        sb.append("redirect_url:");
        if (this.redirect_url == null) {
            sb.append("null");
        } else {
            sb.append(this.redirect_url);
        }

        if (this.isSetTaobao_item_id()) {
            sb.append(", ");
            sb.append("taobao_item_id:");
            if (this.taobao_item_id == null) {
                sb.append("null");
            } else {
                sb.append(this.taobao_item_id);
            }
        }

        if (this.isSetSys_notify_id()) {
            sb.append(", ");
            sb.append("sys_notify_id:");
            sb.append(this.sys_notify_id);
        }

        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the required fields, redirect_type first, so a record missing both reports
     * redirect_type.
     */
    public void validate() throws TException {
        if (this.redirect_type == null) {
            throw new TProtocolException("Required field 'redirect_type' was not present! Struct: " + this.toString());
        } else if (this.redirect_url == null) {
            throw new TProtocolException("Required field 'redirect_url' was not present! Struct: " + this.toString());
        }
    }

    /**
     * Java serialization writes the Thrift compact encoding instead of the default field layout,
     * wrapping TException as IOException; the standard scheme validates first, so a record missing
     * a required field cannot be serialized.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            this.write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Clears the presence bits before reading so sys_notify_id counts as set only when the stream
     * carries field 4; the read also validates required fields at its end.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            this.__isset_bitfield = 0;
            this.read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new IOException(te);
        }
    }

    /**
     * Positional layout with no field ids: both required values, then a 2-bit presence set, then
     * each present optional in bit order. Reader and writer must follow exactly the same order,
     * since nothing in the stream identifies a value.
     */
    private static class BBRedirectInfoTupleScheme extends TupleScheme<BBRedirectInfo> {
        public void write(TProtocol portocol, BBRedirectInfo struct) throws TException {
            TTupleProtocol oprot = (TTupleProtocol)portocol;
            // The enum goes out as its numeric value from getValue.
            oprot.writeI32(struct.redirect_type.getValue());
            oprot.writeString(struct.redirect_url);
            // bit 0: taobao_item_id present, bit 1: sys_notify_id present
            BitSet optionals = new BitSet();
            if (struct.isSetTaobao_item_id()) {
                optionals.set(0);
            }

            if (struct.isSetSys_notify_id()) {
                optionals.set(1);
            }

            // Example: with only sys_notify_id set the bits are {1}, so the reader expects exactly
            // one I32 after the bit set and no string.
            oprot.writeBitSet(optionals, 2);
            if (struct.isSetTaobao_item_id()) {
                oprot.writeString(struct.taobao_item_id);
            }

            if (struct.isSetSys_notify_id()) {
                oprot.writeI32(struct.sys_notify_id);
            }

        }

        public void read(TProtocol portocol, BBRedirectInfo struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol)portocol;
            // Reads in the writer's order; an int outside the enum's values becomes null through
            // findByValue.
            struct.redirect_type = BBRedirectType.findByValue(iprot.readI32());
            struct.setRedirect_typeIsSet(true);
            struct.redirect_url = iprot.readString();
            struct.setRedirect_urlIsSet(true);
            BitSet incoming = iprot.readBitSet(2);
            if (incoming.get(0)) {
                struct.taobao_item_id = iprot.readString();
                struct.setTaobao_item_idIsSet(true);
            }

            if (incoming.get(1)) {
                struct.sys_notify_id = iprot.readI32();
                struct.setSys_notify_idIsSet(true);
            }

        }
    }

    private static class BBRedirectInfoTupleSchemeFactory implements SchemeFactory {
        private BBRedirectInfoTupleSchemeFactory() {
        }

        public BBRedirectInfoTupleScheme getScheme() {
            return new BBRedirectInfoTupleScheme();
        }
    }

    /**
     * Tagged-field format: each field carries its id and type, so fields may arrive in any order
     * and unknown or mistyped ones are skipped.
     */
    private static class BBRedirectInfoStandardScheme extends StandardScheme<BBRedirectInfo> {
        public void read(TProtocol portocol, BBRedirectInfo struct) throws TException {
            TProtocol iprot = portocol;
            iprot.readStructBegin();

            // Loops until the STOP marker; a repeated id overwrites the earlier value.
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) {
                    iprot.readStructEnd();
                    // Required fields are enforced only after the whole struct is read, so a
                    // stream lacking field 1 or 2, or with a redirect_type number that findByValue
                    // maps to null, fails here with TProtocolException.
                    struct.validate();
                    return;
                }

                switch (schemeField.id) {
                    case 1:
                        // A known id with the wrong wire type is skipped rather than rejected,
                        // leaving that field absent.
                        if (schemeField.type == TType.I32) {
                            struct.redirect_type = BBRedirectType.findByValue(iprot.readI32());
                            struct.setRedirect_typeIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 2:
                        if (schemeField.type == TType.STRING) {
                            struct.redirect_url = iprot.readString();
                            struct.setRedirect_urlIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 3:
                        if (schemeField.type == TType.STRING) {
                            struct.taobao_item_id = iprot.readString();
                            struct.setTaobao_item_idIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    case 4:
                        if (schemeField.type == TType.I32) {
                            struct.sys_notify_id = iprot.readI32();
                            struct.setSys_notify_idIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;

                    default:
                        // Unknown ids are skipped, so data from a writer with extra fields still
                        // decodes.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }

                iprot.readFieldEnd();
            }
        }

        public void write(TProtocol portocol, BBRedirectInfo struct) throws TException {
            // Validation runs before any bytes are written, so a missing required field throws
            // without emitting a partial struct.
            struct.validate();
            portocol.writeStructBegin(BBRedirectInfo.STRUCT_DESC);
            if (struct.redirect_type != null) {
                portocol.writeFieldBegin(BBRedirectInfo.REDIRECT_TYPE_FIELD_DESC);
                portocol.writeI32(struct.redirect_type.getValue());
                portocol.writeFieldEnd();
            }

            if (struct.redirect_url != null) {
                portocol.writeFieldBegin(BBRedirectInfo.REDIRECT_URL_FIELD_DESC);
                portocol.writeString(struct.redirect_url);
                portocol.writeFieldEnd();
            }

            if (struct.taobao_item_id != null && struct.isSetTaobao_item_id()) {
                portocol.writeFieldBegin(BBRedirectInfo.TAOBAO_ITEM_ID_FIELD_DESC);
                portocol.writeString(struct.taobao_item_id);
                portocol.writeFieldEnd();
            }

            // The int has no null state, so the presence bit alone decides whether field 4 is
            // written.
            if (struct.isSetSys_notify_id()) {
                portocol.writeFieldBegin(BBRedirectInfo.SYS_NOTIFY_ID_FIELD_DESC);
                portocol.writeI32(struct.sys_notify_id);
                portocol.writeFieldEnd();
            }

            // The stop marker ends the struct; the read loop above depends on it to terminate.
            portocol.writeFieldStop();
            portocol.writeStructEnd();
        }
    }

    private static class BBRedirectInfoStandardSchemeFactory implements SchemeFactory {
        private BBRedirectInfoStandardSchemeFactory() {
        }

        public BBRedirectInfoStandardScheme getScheme() {
            return new BBRedirectInfoStandardScheme();
        }
    }

    /**
     * Maps each field to its Thrift id and name for the generic accessors and metadata; ids must
     * stay in step with the descriptors at the top and the scheme switches.
     */
    public static enum _Fields implements TFieldIdEnum {
        REDIRECT_TYPE((short) 1, "redirect_type"),
        REDIRECT_URL((short) 2, "redirect_url"),
        TAOBAO_ITEM_ID((short) 3, "taobao_item_id"),
        SYS_NOTIFY_ID((short) 4, "sys_notify_id");

        private static final Map<String, _Fields> byName = new HashMap();
        private final short _thriftId;
        private final String _fieldName;

        /**
         * Returns null for any id other than 1 to 4; findByThriftIdOrThrow turns that into
         * IllegalArgumentException.
         */
        public static _Fields findByThriftId(int fieldId) {
            switch (fieldId) {
                case 1:
                    return REDIRECT_TYPE;
                case 2:
                    return REDIRECT_URL;
                case 3:
                    return TAOBAO_ITEM_ID;
                case 4:
                    return SYS_NOTIFY_ID;
                default:
                    return null;
            }
        }

        public static _Fields findByThriftIdOrThrow(int fieldId) {
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            } else {
                return fields;
            }
        }

        /**
         * Exact-name lookup in the map built by the static block; an unknown or differently cased
         * name returns null.
         */
        public static _Fields findByName(String name) {
            return byName.get(name);
        }

        private _Fields(short thriftId, String fieldName) {
            this._thriftId = thriftId;
            this._fieldName = fieldName;
        }

        public short getThriftFieldId() {
            return this._thriftId;
        }

        public String getFieldName() {
            return this._fieldName;
        }

        static {
            // Enum static initialisers run after the constants exist, so each constant is
            // registered by its field name here.
            Iterator<_Fields> it = EnumSet.allOf(_Fields.class).iterator();

            while (it.hasNext()) {
                _Fields field = it.next();
                byName.put(field.getFieldName(), field);
            }

        }
    }
}
