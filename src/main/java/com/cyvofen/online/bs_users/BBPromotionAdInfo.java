/*
 * Holds one promotion ad entry (two 64-bit time values, an image string and a nested
 * BBRedirectInfo) and converts it to and from Thrift protocols. read() and write() pick a standard
 * or tuple scheme by the scheme class the protocol reports. The standard scheme tags each field
 * with id and type, while the tuple scheme writes the four values positionally. The two longs
 * record presence in a shared flag byte, while the string and struct count as present when
 * non-null. Java serialization is routed through the same read and write with the compact
 * protocol.
 */
package com.cyvofen.online.bs_users;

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
 * 推广场景下的广告信息
 */
public class BBPromotionAdInfo implements Serializable, Cloneable, Comparable<BBPromotionAdInfo>, TBase<BBPromotionAdInfo,BBPromotionAdInfo._Fields> {
    /**
     * Descriptors used by the standard scheme's write path: the struct name and, per field, the
     * name, wire type and id; the ids must agree with _Fields and with the literal cases in the
     * standard read switch.
     */
    private static final TStruct STRUCT_DESC = new TStruct("BBPromotionAdInfo");
    private static final TField START_TIME_FIELD_DESC = new TField("start_time", TType.I64, (short)1);
    private static final TField END_TIME_FIELD_DESC = new TField("end_time", TType.I64, (short)2);
    private static final TField IMG_URL_FIELD_DESC = new TField("img_url", TType.STRING, (short)3);
    private static final TField REDIRECT_INFO_FIELD_DESC = new TField("redirect_info", TType.STRUCT, (short)4);


    /**
     * 开始时间
     */
    public long start_time;
    /**
     * 结束时间
     */
    public long end_time;
    /**
     * 图片位置
     */
    public String img_url;
    /**
     * 跳转信息
     */
    public BBRedirectInfo redirect_info;

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        /**
         * Each constant pairs the wire id with the field name; findByThriftId and the standard
         * read switch hard-code the same ids 1 to 4, so renumbering one place means renumbering
         * all of them.
         */
        START_TIME((short)1, "start_time"),
        END_TIME((short)2, "end_time"),
        IMG_URL((short)3, "img_url"),
        REDIRECT_INFO((short)4, "redirect_info");
        
        /**
         * Built once in the static block from every constant, so findByName resolves only exact
         * names such as "img_url" and returns null for anything else, including different casing.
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
            // Ids outside 1 to 4 fall to the default branch and return null; fieldForId passes
            // that null straight through to its caller instead of throwing.
            switch(fieldId) {
                case 1: // START_TIME
                    return START_TIME;
                case 2: // END_TIME
                    return END_TIME;
                case 3: // IMG_URL
                    return IMG_URL;
                case 4: // REDIRECT_INFO
                    return REDIRECT_INFO;
                default:
                    return null;
            }
        }
        
        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Same lookup as findByThriftId, but the null for an unknown id becomes an
            // IllegalArgumentException, e.g. id 5 gives "Field 5 doesn't exist!".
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
        
        public short getThriftFieldId() {
            return _thriftId;
        }
        
        public String getFieldName() {
            return _fieldName;
        }
    }

    // isset id assignments
    private static final int __START_TIME_ISSET_ID = 0;
    /**
     * Bit positions in __isset_bitfield: bit 0 marks start_time and bit 1 marks end_time as
     * assigned, which is needed because a primitive long has no null and 0 is a valid value.
     */
    private static final int __END_TIME_ISSET_ID = 1;
    /**
     * Only bits 0 and 1 of this byte are used; the copy constructor copies the whole byte, and
     * readObject resets it to zero before reading.
     */
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // All four fields are marked REQUIRED. The map is wrapped read-only and registered with
        // FieldMetaData so generic library code can look up this class's field metadata.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.START_TIME, new FieldMetaData("start_time", TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.END_TIME, new FieldMetaData("end_time", TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(TType.I64)));
        tmpMap.put(_Fields.IMG_URL, new FieldMetaData("img_url", TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.REDIRECT_INFO, new FieldMetaData("redirect_info", TFieldRequirementType.REQUIRED, 
            new org.apache.thrift.meta_data.StructMetaData(TType.STRUCT, BBRedirectInfo.class)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BBPromotionAdInfo.class, metaDataMap);
    }

    public BBPromotionAdInfo() {
    }

    /**
     * Only the two longs need their flags raised explicitly, since the string and struct count as
     * set once non-null; passing null for img_url or redirect_info leaves them unset, and a later
     * standard write then fails validation.
     */
    public BBPromotionAdInfo(
      long start_time,
      long end_time,
      String img_url,
      BBRedirectInfo redirect_info)
    {
        this();
        this.start_time = start_time;
        setStart_timeIsSet(true);
        this.end_time = end_time;
        setEnd_timeIsSet(true);
        this.img_url = img_url;
        this.redirect_info = redirect_info;
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public BBPromotionAdInfo(BBPromotionAdInfo other) {
        // Copying the flag byte keeps the presence of both longs identical to the source, even for
        // a long that is unset but holds a nonzero value.
        __isset_bitfield = other.__isset_bitfield;
        this.start_time = other.start_time;
        this.end_time = other.end_time;
        if (other.isSetImg_url()) {
            this.img_url = other.img_url;
        }
        if (other.isSetRedirect_info()) {
            // The nested struct is copied through its own copy constructor so the two objects do
            // not share it; img_url is shared directly because Java strings are immutable.
            this.redirect_info = new BBRedirectInfo(other.redirect_info);
        }
    }

    public BBPromotionAdInfo deepCopy() {
        return new BBPromotionAdInfo(this);
    }

    @Override
    public void clear() {
        // Returns the object to the state of the no-arg constructor: both flags cleared, both
        // longs zeroed, both references nulled.
        setStart_timeIsSet(false);
        this.start_time = 0;
        setEnd_timeIsSet(false);
        this.end_time = 0;
        this.img_url = null;
        this.redirect_info = null;
    }

    /**
     * 开始时间
     */
    public long getStart_time() {
        return this.start_time;
    }

    /**
     * 开始时间
     */
    public BBPromotionAdInfo setStart_time(long start_time) {
        this.start_time = start_time;
        setStart_timeIsSet(true);
        return this;
    }

    /**
     * Only the flag is cleared; the stored long stays, so getStart_time still returns it and
     * equals, which compares raw longs, still sees it.
     */
    public void unsetStart_time() {
        this.__isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __START_TIME_ISSET_ID);
    }

    /** Returns true if field start_time is set (has been assigned a value) and false otherwise */
    public boolean isSetStart_time() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __START_TIME_ISSET_ID);
    }

    public void setStart_timeIsSet(boolean value) {
        // Sets or clears bit 0 without touching bit 1, so the two long flags are independent.
        this.__isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __START_TIME_ISSET_ID, value);
    }

    /**
     * 结束时间
     */
    public long getEnd_time() {
        return this.end_time;
    }

    /**
     * 结束时间
     */
    public BBPromotionAdInfo setEnd_time(long end_time) {
        this.end_time = end_time;
        setEnd_timeIsSet(true);
        return this;
    }

    public void unsetEnd_time() {
        // Like unsetStart_time, only bit 1 is cleared and end_time keeps its value.
        this.__isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __END_TIME_ISSET_ID);
    }

    /** Returns true if field end_time is set (has been assigned a value) and false otherwise */
    public boolean isSetEnd_time() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __END_TIME_ISSET_ID);
    }

    public void setEnd_timeIsSet(boolean value) {
        this.__isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __END_TIME_ISSET_ID, value);
    }

    /**
     * 图片位置
     */
    public String getImg_url() {
        return this.img_url;
    }

    /**
     * 图片位置
     */
    public BBPromotionAdInfo setImg_url(String img_url) {
        this.img_url = img_url;
        return this;
    }

    public void unsetImg_url() {
        this.img_url = null;
    }

    /** Returns true if field img_url is set (has been assigned a value) and false otherwise */
    public boolean isSetImg_url() {
        return this.img_url != null;
    }

    /**
     * Passing true has no effect, because presence of this field is derived from the value being
     * non-null; only false changes state, by nulling the string.
     */
    public void setImg_urlIsSet(boolean value) {
        if (!value) {
            this.img_url = null;
        }
    }

    /**
     * 跳转信息
     */
    public BBRedirectInfo getRedirect_info() {
        return this.redirect_info;
    }

    /**
     * 跳转信息
     */
    public BBPromotionAdInfo setRedirect_info(BBRedirectInfo redirect_info) {
        this.redirect_info = redirect_info;
        return this;
    }

    public void unsetRedirect_info() {
        this.redirect_info = null;
    }

    /** Returns true if field redirect_info is set (has been assigned a value) and false otherwise */
    public boolean isSetRedirect_info() {
        return this.redirect_info != null;
    }

    /**
     * As with img_url, true is a no-op and false nulls the nested struct.
     */
    public void setRedirect_infoIsSet(boolean value) {
        if (!value) {
            this.redirect_info = null;
        }
    }

    /**
     * Null unsets the field; any other value is cast to the field's Java type, so a wrong type
     * such as an Integer for a long field raises ClassCastException. A null field makes the enum
     * switch throw NullPointerException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case START_TIME:
            if (value == null) {
                unsetStart_time();
            } else {
                setStart_time((Long)value);
            }
            break;

        case END_TIME:
            if (value == null) {
                unsetEnd_time();
            } else {
                setEnd_time((Long)value);
            }
            break;

        case IMG_URL:
            if (value == null) {
                unsetImg_url();
            } else {
                setImg_url((String)value);
            }
            break;

        case REDIRECT_INFO:
            if (value == null) {
                unsetRedirect_info();
            } else {
                setRedirect_info((BBRedirectInfo)value);
            }
            break;

        }
    }

    public Object getFieldValue(_Fields field) {
        switch (field) {
        case START_TIME:
            // The longs are boxed and returned even when unset, so a 0 here does not tell whether
            // the field was assigned; isSet answers that.
            return Long.valueOf(getStart_time());

        case END_TIME:
            return Long.valueOf(getEnd_time());

        case IMG_URL:
            return getImg_url();

        case REDIRECT_INFO:
            return getRedirect_info();

        }
        // Reached only if a _Fields constant exists without a matching case above.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected up front, so callers get IllegalArgumentException rather than
        // the NullPointerException an enum switch on null would raise.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case START_TIME:
            return isSetStart_time();
        case END_TIME:
            return isSetEnd_time();
        case IMG_URL:
            return isSetImg_url();
        case REDIRECT_INFO:
            return isSetRedirect_info();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof BBPromotionAdInfo)
            return this.equals((BBPromotionAdInfo)that);
        return false;
    }

    /**
     * The two longs are compared by value regardless of their flags, while the string and the
     * struct must be either both absent or both present and equal.
     */
    public boolean equals(BBPromotionAdInfo that) {
        if (that == null)
            return false;

        if (this.start_time != that.start_time)
            return false;

        if (this.end_time != that.end_time)
            return false;

        boolean this_present_img_url = this.isSetImg_url();
        boolean that_present_img_url = that.isSetImg_url();
        // Example: this img_url null and that "a" gives present false and true; the inner test
        // fails and false is returned. Both null skips the block and counts as equal.
        if (this_present_img_url || that_present_img_url) {
            if (!(this_present_img_url && that_present_img_url))
                return false;
            if (!this.img_url.equals(that.img_url))
                return false;
        }

        boolean this_present_redirect_info = this.isSetRedirect_info();
        boolean that_present_redirect_info = that.isSetRedirect_info();
        if (this_present_redirect_info || that_present_redirect_info) {
            if (!(this_present_redirect_info && that_present_redirect_info))
                return false;
            if (!this.redirect_info.equals(that.redirect_info))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders by field id: for each field an unset value sorts before a set one, and only when both
     * are set are the values compared; the first nonzero result decides.
     */
    public int compareTo(BBPromotionAdInfo other) {
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison;

        // Example: this has start_time set and other does not, so true compared with false is
        // positive and this sorts after other, whatever the stored longs are.
        lastComparison = Boolean.valueOf(isSetStart_time()).compareTo(other.isSetStart_time());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetStart_time()) { 
            lastComparison = TBaseHelper.compareTo(this.start_time, other.start_time);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetEnd_time()).compareTo(other.isSetEnd_time());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetEnd_time()) { 
            lastComparison = TBaseHelper.compareTo(this.end_time, other.end_time);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetImg_url()).compareTo(other.isSetImg_url());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetImg_url()) { 
            lastComparison = TBaseHelper.compareTo(this.img_url, other.img_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetRedirect_info()).compareTo(other.isSetRedirect_info());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetRedirect_info()) { 
            // Delegates to BBRedirectInfo's own ordering through the library helper; both
            // references are non-null here because both flags were just found true.
            lastComparison = TBaseHelper.compareTo(this.redirect_info, other.redirect_info);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    public void read(TProtocol iprot) throws TException {
        // The scheme is chosen by the class the protocol reports from getScheme(). Only StandardScheme and TupleScheme are
        // registered below; any other class makes the map lookup return null and this line throws
        // NullPointerException.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        // Uses the same scheme-class lookup as read, so a protocol reporting an unregistered
        // scheme class fails here too.
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // The longs are printed whatever their flags say, so an unset start_time shows its stored
        // value, e.g. 0 after clear().
        StringBuilder sb = new StringBuilder("BBPromotionAdInfo(");

        sb.append("start_time:");
        sb.append(this.start_time);
        sb.append(", ");
        sb.append("end_time:");
        sb.append(this.end_time);
        sb.append(", ");
        sb.append("img_url:");
        if (this.img_url == null) {
            sb.append("null");
        } else {
            sb.append(this.img_url);
        }
        sb.append(", ");
        sb.append("redirect_info:");
        if (this.redirect_info == null) {
            sb.append("null");
        } else {
            sb.append(this.redirect_info);
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the two reference fields and then recurses into redirect_info's own validate;
     * the presence of the two longs is checked after a standard-scheme read.
     */
    public void validate() throws TException {
        if (img_url == null) {
            throw new TProtocolException("Required field 'img_url' was not present! Struct: " + toString());
        }
        if (redirect_info == null) {
            throw new TProtocolException("Required field 'redirect_info' was not present! Struct: " + toString());
        }
        if (redirect_info != null) {
            redirect_info.validate();
        }
    }

    private void writeObject(java.io.ObjectOutputStream out) throws java.io.IOException {
        try {
            // Java serialization goes through write() and read() instead of the default field
            // dump. The library's TException is wrapped because these hooks may only throw
            // IOException.
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    private void readObject(java.io.ObjectInputStream in) throws java.io.IOException, ClassNotFoundException {
        try {
            // deserialization does not run field initializers, so reset the isset flags
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException te) {
            throw new java.io.IOException(te);
        }
    }

    /**
     * Registered in the schemes map below; each getScheme call returns a new scheme object, which
     * holds no fields of its own.
     */
    private static class BBPromotionAdInfoStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        public BBPromotionAdInfoStandardScheme getScheme() {
            return new BBPromotionAdInfoStandardScheme();
        }
    }

    private static class BBPromotionAdInfoStandardScheme extends StandardScheme<BBPromotionAdInfo> {

        /**
         * Loops over tagged fields until a STOP marker, so fields may arrive in any order and
         * unknown ids are skipped; a field sent twice keeps the last value read.
         */
        public void read(TProtocol iprot, BBPromotionAdInfo struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                if (schemeField.type == TType.STOP) { 
                    break;
                }
                switch (schemeField.id) {
                    case 1: // START_TIME
                        // The type byte must match the one in START_TIME_FIELD_DESC. On a
                        // mismatch, or for an unknown id (default branch), the data goes to TProtocolUtil.skip
                        // and the field keeps whatever value it had.
                        if (schemeField.type == TType.I64) {
                            struct.start_time = iprot.readI64();
                            struct.setStart_timeIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // END_TIME
                        if (schemeField.type == TType.I64) {
                            struct.end_time = iprot.readI64();
                            struct.setEnd_timeIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // IMG_URL
                        if (schemeField.type == TType.STRING) {
                            struct.img_url = iprot.readString();
                            struct.setImg_urlIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // REDIRECT_INFO
                        if (schemeField.type == TType.STRUCT) {
                            // A fresh BBRedirectInfo is created before reading, so any earlier
                            // nested object is replaced rather than merged with the incoming data.
                            struct.redirect_info = new BBRedirectInfo();
                            struct.redirect_info.read(iprot);
                            struct.setRedirect_infoIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetStart_time()) {
                throw new TProtocolException("Required field 'start_time' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetEnd_time()) {
                throw new TProtocolException("Required field 'end_time' was not found in serialized data! Struct: " + toString());
            }
            // Runs after the flag checks, so a missing img_url or redirect_info is reported only
            // once both longs were found in the input.
            struct.validate();
        }

        public void write(TProtocol oprot, BBPromotionAdInfo struct) throws TException {
            // Validation runs before anything is emitted, so a struct missing img_url or
            // redirect_info fails without writing a partial struct; after it passes, both null
            // checks below are true.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // The longs are written unconditionally, even when their flags are clear, so an unset
            // start_time goes out as its stored value.
            oprot.writeFieldBegin(START_TIME_FIELD_DESC);
            oprot.writeI64(struct.start_time);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(END_TIME_FIELD_DESC);
            oprot.writeI64(struct.end_time);
            oprot.writeFieldEnd();
            if (struct.img_url != null) {
                oprot.writeFieldBegin(IMG_URL_FIELD_DESC);
                oprot.writeString(struct.img_url);
                oprot.writeFieldEnd();
            }
            if (struct.redirect_info != null) {
                oprot.writeFieldBegin(REDIRECT_INFO_FIELD_DESC);
                struct.redirect_info.write(oprot);
                oprot.writeFieldEnd();
            }
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class BBPromotionAdInfoTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        public BBPromotionAdInfoTupleScheme getScheme() {
            return new BBPromotionAdInfoTupleScheme();
        }
    }

    /**
     * Writes the four values in a fixed order with no ids, types or presence bits, so reader and
     * writer must agree on that order exactly; since all four fields are required, no
     * optional-field bitset is written.
     */
    private static class BBPromotionAdInfoTupleScheme extends org.apache.thrift.scheme.TupleScheme<BBPromotionAdInfo> {

        @Override
        public void write(TProtocol prot, BBPromotionAdInfo struct) throws TException {
            // The cast throws ClassCastException if the protocol passed in is not a
            // TTupleProtocol.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeI64(struct.start_time);
            oprot.writeI64(struct.end_time);
            oprot.writeString(struct.img_url);
            struct.redirect_info.write(oprot);
        }

        @Override
        public void read(TProtocol prot, BBPromotionAdInfo struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // Reads in the same order the tuple write emits and marks each field present, so the
            // result always has all four set and no required-field check is needed.
            struct.start_time = iprot.readI64();
            struct.setStart_timeIsSet(true);
            struct.end_time = iprot.readI64();
            struct.setEnd_timeIsSet(true);
            struct.img_url = iprot.readString();
            struct.setImg_urlIsSet(true);
            // A new nested object replaces any existing one before its data is read from the same
            // protocol.
            struct.redirect_info = new BBRedirectInfo();
            struct.redirect_info.read(iprot);
            struct.setRedirect_infoIsSet(true);
        }
    }

    /**
     * Keyed by the scheme class a protocol reports; filled once in the static block below and only
     * looked up afterwards, by read() and write().
     */
    private static final Map<Class<? extends IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<>();
    static {
        schemes.put(StandardScheme.class, new BBPromotionAdInfoStandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new BBPromotionAdInfoTupleSchemeFactory());
    }

}
