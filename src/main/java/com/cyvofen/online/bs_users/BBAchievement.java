/*
 * Holds three required i32 counters and a byte of isset bits that records which ones have been
 * assigned. Constructors and setters store a value and set its bit; the unset methods and clear
 * drop the bits. read and write pick the standard scheme or the tuple scheme by the protocol's
 * scheme class. The standard scheme reads tagged fields in any order, skips unknown ids, and
 * rejects data missing any of the three fields. The tuple scheme reads and writes three bare i32
 * values in fixed order. Java serialization goes through the compact protocol.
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

public class BBAchievement implements Serializable, Cloneable, Comparable<BBAchievement>, TBase<BBAchievement, BBAchievement._Fields> {

    /**
     * The struct name and the three field descriptors are written by the standard scheme, and each
     * descriptor pairs a name with wire type I32 and ids 1, 2 and 3, the ids that the read switch
     * dispatches on.
     */
    private static final TStruct STRUCT_DESC = new TStruct("BBAchievement");
    private static final TField BOOK_DONE_COUNT_FIELD_DESC = new TField("book_done_count", TType.I32, (short)1);
    private static final TField WORD_DONE_COUNT_FIELD_DESC = new TField("word_done_count", TType.I32, (short)2);
    private static final TField DAY_DONE_COUNT_FIELD_DESC = new TField("day_done_count", TType.I32, (short)3);

    /**
     * read and write look up their scheme by the class that getScheme() returns. A class that is not a key
     * gives null here, and the following getScheme() call then throws a NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, org.apache.thrift.scheme.SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, org.apache.thrift.scheme.SchemeFactory>();
    static {
        // StandardScheme maps to the tagged, self-describing format, and TupleScheme maps to the
        // positional format with no field headers.
        schemes.put(StandardScheme.class, new BBAchievementStandardSchemeFactory());
        schemes.put(org.apache.thrift.scheme.TupleScheme.class, new BBAchievementTupleSchemeFactory());
    }

    /**
     * The fields are public, and assigning one directly bypasses its isset bit: both schemes still
     * write the value, but isSet reports false and compareTo ignores it.
     */
    public int book_done_count; // required
    public int word_done_count; // required
    public int day_done_count; // required

    /** The set of fields this struct contains, along with convenience methods for finding and manipulating them. */
    public enum _Fields implements org.apache.thrift.TFieldIdEnum {
        BOOK_DONE_COUNT((short)1, "book_done_count"),
        WORD_DONE_COUNT((short)2, "word_done_count"),
        DAY_DONE_COUNT((short)3, "day_done_count");

        private static final Map<String, _Fields> byName = new HashMap<>();

        static {
            // Every constant is indexed by its wire name, so findByName("word_done_count") gives
            // WORD_DONE_COUNT, while an unknown name gives null.
            for (_Fields field : EnumSet.allOf(_Fields.class)) {
                byName.put(field.getFieldName(), field);
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, or null if its not found.
         */
        public static _Fields findByThriftId(int fieldId) {
            // These ids must stay in step with the FIELD_DESC ids, the isset ids and metaDataMap;
            // a field added to one and not the others would be skipped or misread.
            switch(fieldId) {
                case 1: // BOOK_DONE_COUNT
                    return BOOK_DONE_COUNT;
                case 2: // WORD_DONE_COUNT
                    return WORD_DONE_COUNT;
                case 3: // DAY_DONE_COUNT
                    return DAY_DONE_COUNT;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // For callers that treat an unknown id as an error, findByThriftIdOrThrow(4) throws
            // "Field 4 doesn't exist!".
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) {
                throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            }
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
    private static final int __BOOK_DONE_COUNT_ISSET_ID = 0;
    /**
     * These are bit positions in __isset_bitfield: bit 0 for book, 1 for word and 2 for day. With
     * all three set the byte is 0b111, which is 7.
     */
    private static final int __WORD_DONE_COUNT_ISSET_ID = 1;
    private static final int __DAY_DONE_COUNT_ISSET_ID = 2;
    private byte __isset_bitfield = 0;
    public static final Map<_Fields, FieldMetaData> metaDataMap;
    static {
        // Each field is recorded as REQUIRED with an I32 value type. The read-only map is also
        // registered with FieldMetaData under this class, so it can be found by class.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        tmpMap.put(_Fields.BOOK_DONE_COUNT, new FieldMetaData("book_done_count", TFieldRequirementType.REQUIRED,
            new org.apache.thrift.meta_data.FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.WORD_DONE_COUNT, new FieldMetaData("word_done_count", TFieldRequirementType.REQUIRED,
            new org.apache.thrift.meta_data.FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.DAY_DONE_COUNT, new FieldMetaData("day_done_count", TFieldRequirementType.REQUIRED,
            new org.apache.thrift.meta_data.FieldValueMetaData(TType.I32)));
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        FieldMetaData.addStructMetaDataMap(BBAchievement.class, metaDataMap);
    }

    public BBAchievement() {
    }

    /**
     * After this constructor all three isset bits are set, whereas the no-argument constructor
     * leaves the values at 0 and the bitfield at 0.
     */
    public BBAchievement(
        int book_done_count,
        int word_done_count,
        int day_done_count)
    {
        this();
        this.book_done_count = book_done_count;
        setBook_done_countIsSet(true);
        this.word_done_count = word_done_count;
        setWord_done_countIsSet(true);
        this.day_done_count = day_done_count;
        setDay_done_countIsSet(true);
    }

    /**
     * Performs a deep copy on <i>other</i>.
     */
    public BBAchievement(BBAchievement other) {
        // Copying the bitfield keeps each field's set or unset state. All fields are primitive, so
        // this copy shares nothing with other.
        __isset_bitfield = other.__isset_bitfield;
        this.book_done_count = other.book_done_count;
        this.word_done_count = other.word_done_count;
        this.day_done_count = other.day_done_count;
    }

    public BBAchievement deepCopy() {
        return new BBAchievement(this);
    }

    @Override
    public void clear() {
        // After clear every getter returns 0 and every isSet returns false; since an unset field
        // also reads as 0, isSet is the only way to tell "never assigned" from an assigned 0.
        setBook_done_countIsSet(false);
        this.book_done_count = 0;
        setWord_done_countIsSet(false);
        this.word_done_count = 0;
        setDay_done_countIsSet(false);
        this.day_done_count = 0;
    }

    public int getBook_done_count() {
        return this.book_done_count;
    }

    /**
     * Setters return this so calls chain, for example new
     * BBAchievement().setBook_done_count(3).setWord_done_count(40), which leaves the day bit
     * unset.
     */
    public BBAchievement setBook_done_count(int book_done_count) {
        this.book_done_count = book_done_count;
        setBook_done_countIsSet(true);
        return this;
    }

    public void unsetBook_done_count() {
        // Only the bit is cleared; the int keeps its previous value, and both schemes' write
        // methods still emit it.
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __BOOK_DONE_COUNT_ISSET_ID);
    }

    /** Returns true if field book_done_count is set (has been assigned a value) and false otherwise */
    public boolean isSetBook_done_count() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __BOOK_DONE_COUNT_ISSET_ID);
    }

    public void setBook_done_countIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __BOOK_DONE_COUNT_ISSET_ID, value);
    }

    public int getWord_done_count() {
        return this.word_done_count;
    }

    public BBAchievement setWord_done_count(int word_done_count) {
        this.word_done_count = word_done_count;
        setWord_done_countIsSet(true);
        return this;
    }

    public void unsetWord_done_count() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __WORD_DONE_COUNT_ISSET_ID);
    }

    /** Returns true if field word_done_count is set (has been assigned a value) and false otherwise */
    public boolean isSetWord_done_count() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __WORD_DONE_COUNT_ISSET_ID);
    }

    public void setWord_done_countIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __WORD_DONE_COUNT_ISSET_ID, value);
    }

    public int getDay_done_count() {
        return this.day_done_count;
    }

    public BBAchievement setDay_done_count(int day_done_count) {
        this.day_done_count = day_done_count;
        setDay_done_countIsSet(true);
        return this;
    }

    public void unsetDay_done_count() {
        __isset_bitfield = org.apache.thrift.EncodingUtils.clearBit(__isset_bitfield, __DAY_DONE_COUNT_ISSET_ID);
    }

    /** Returns true if field day_done_count is set (has been assigned a value) and false otherwise */
    public boolean isSetDay_done_count() {
        return org.apache.thrift.EncodingUtils.testBit(__isset_bitfield, __DAY_DONE_COUNT_ISSET_ID);
    }

    public void setDay_done_countIsSet(boolean value) {
        __isset_bitfield = org.apache.thrift.EncodingUtils.setBit(__isset_bitfield, __DAY_DONE_COUNT_ISSET_ID, value);
    }

    /**
     * A null value unsets the field, and any other value is cast to Integer, so passing a Long or
     * a String throws ClassCastException.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case BOOK_DONE_COUNT:
            if (value == null) {
                unsetBook_done_count();
            } else {
                setBook_done_count((Integer)value);
            }
            break;

        case WORD_DONE_COUNT:
            if (value == null) {
                unsetWord_done_count();
            } else {
                setWord_done_count((Integer)value);
            }
            break;

        case DAY_DONE_COUNT:
            if (value == null) {
                unsetDay_done_count();
            } else {
                setDay_done_count((Integer)value);
            }
            break;

        }
    }

    /**
     * The int is autoboxed to Integer and returned even when the field is unset, so an unset field
     * comes back as 0.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case BOOK_DONE_COUNT:
            return getBook_done_count();

        case WORD_DONE_COUNT:
            return getWord_done_count();

        case DAY_DONE_COUNT:
            return getDay_done_count();

        }
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // A null field is rejected here with IllegalArgumentException before the switch would be
        // reached.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case BOOK_DONE_COUNT:
            return isSetBook_done_count();
        case WORD_DONE_COUNT:
            return isSetWord_done_count();
        case DAY_DONE_COUNT:
            return isSetDay_done_count();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        if (that == null)
            return false;
        if (that instanceof BBAchievement)
            return this.equals((BBAchievement)that);
        return false;
    }

    /**
     * Only the three int values are compared, not the isset bits, so a struct with book_done_count
     * unset equals one where it was explicitly set to 0.
     */
    public boolean equals(BBAchievement that) {
        if (that == null)
            return false;

        if (this.book_done_count != that.book_done_count)
            return false;

        if (this.word_done_count != that.word_done_count)
            return false;

        if (this.day_done_count != that.day_done_count)
            return false;

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    public int compareTo(BBAchievement other) {
        // Objects of different classes are ordered by class name. Within this class, each field is
        // compared first by isset state, where unset sorts before set, and then by value if both
        // are set.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Example: this has book_done_count set to 5 and other has it unset, so true is compared
        // with false and the result is positive before any value is examined.
        lastComparison = Boolean.valueOf(isSetBook_done_count()).compareTo(other.isSetBook_done_count());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBook_done_count()) {
            // Reached only when both sides have the field set, because the isset comparison above
            // already returned if they differed.
            lastComparison = TBaseHelper.compareTo(this.book_done_count, other.book_done_count);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWord_done_count()).compareTo(other.isSetWord_done_count());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWord_done_count()) {
            lastComparison = TBaseHelper.compareTo(this.word_done_count, other.word_done_count);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetDay_done_count()).compareTo(other.isSetDay_done_count());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDay_done_count()) {
            lastComparison = TBaseHelper.compareTo(this.day_done_count, other.day_done_count);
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
        // The protocol's scheme class chooses the standard or the tuple reader, and a fresh scheme
        // object is obtained for each call.
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    @Override
    public String toString() {
        // All three values are printed whether or not their isset bits are set.
        StringBuilder sb = new StringBuilder("BBAchievement(");

        sb.append("book_done_count:");
        sb.append(this.book_done_count);
        sb.append(", ");
        sb.append("word_done_count:");
        sb.append(this.word_done_count);
        sb.append(", ");
        sb.append("day_done_count:");
        sb.append(this.day_done_count);
        sb.append(")");
        return sb.toString();
    }

    /**
     * No checks are made here, so a struct with unset fields still passes validate and is written;
     * the required-field checks run only at the end of the standard read.
     */
    public void validate() throws TException {
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            // Java serialization is routed through the protocol write. Its checked exception TException is
            // wrapped in IOException, which is what writeObject may throw.
            write(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // deserialization skips the field initializers, so the isset flags are reset here
            __isset_bitfield = 0;
            read(new org.apache.thrift.protocol.TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            throw new IOException(e);
        }
    }

    private static class BBAchievementStandardSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        public BBAchievementStandardScheme getScheme() {
            return new BBAchievementStandardScheme();
        }
    }

    /**
     * On the wire, each field comes after a header holding its type and id, and the struct ends
     * with a STOP marker.
     */
    private static class BBAchievementStandardScheme extends StandardScheme<BBAchievement> {

        public void read(TProtocol iprot, BBAchievement struct) throws TException {
            iprot.readStructBegin();
            while (true) {
                TField schemeField = iprot.readFieldBegin();
                // Because fields are matched by id rather than position, their order on the wire
                // does not matter; a repeated id overwrites the earlier value.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // BOOK_DONE_COUNT
                        // A field under a known id whose type byte is not 8 is handed to TProtocolUtil.skip and
                        // never stored. The required checks after the loop then reject it.
                        if (schemeField.type == TType.I32) {
                            struct.book_done_count = iprot.readI32();
                            struct.setBook_done_countIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // WORD_DONE_COUNT
                        if (schemeField.type == TType.I32) {
                            struct.word_done_count = iprot.readI32();
                            struct.setWord_done_countIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // DAY_DONE_COUNT
                        if (schemeField.type == TType.I32) {
                            struct.day_done_count = iprot.readI32();
                            struct.setDay_done_countIsSet(true);
                        } else {
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are passed to TProtocolUtil.skip rather than failing, so data carrying
                        // extra fields can still be read.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                // Every field, whether stored or skipped, is closed with readFieldEnd before the
                // next header is read.
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // all three fields are required
            if (!struct.isSetBook_done_count()) {
                throw new TProtocolException("Required field 'book_done_count' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetWord_done_count()) {
                throw new TProtocolException("Required field 'word_done_count' was not found in serialized data! Struct: " + toString());
            }
            if (!struct.isSetDay_done_count()) {
                throw new TProtocolException("Required field 'day_done_count' was not found in serialized data! Struct: " + toString());
            }
            // These checks rely on the isset bits, so they work only because readObject and the
            // constructors start from a cleared bitfield.
            struct.validate();
        }

        public void write(TProtocol oprot, BBAchievement struct) throws TException {
            // All three fields are written with their headers in id order, followed by STOP,
            // whether or not their isset bits are set.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            oprot.writeFieldBegin(BOOK_DONE_COUNT_FIELD_DESC);
            oprot.writeI32(struct.book_done_count);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(WORD_DONE_COUNT_FIELD_DESC);
            oprot.writeI32(struct.word_done_count);
            oprot.writeFieldEnd();
            oprot.writeFieldBegin(DAY_DONE_COUNT_FIELD_DESC);
            oprot.writeI32(struct.day_done_count);
            oprot.writeFieldEnd();
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    private static class BBAchievementTupleSchemeFactory implements org.apache.thrift.scheme.SchemeFactory {
        public BBAchievementTupleScheme getScheme() {
            return new BBAchievementTupleScheme();
        }
    }

    /**
     * The tuple form carries no ids, types or STOP marker, only the three i32 values in order. For
     * example, 2, 150 and 30 are written as three consecutive i32 values, so both ends must agree
     * on field count and order.
     */
    private static class BBAchievementTupleScheme extends org.apache.thrift.scheme.TupleScheme<BBAchievement> {

        @Override
        public void write(TProtocol prot, BBAchievement struct) throws TException {
            // The cast throws ClassCastException unless the protocol is a TTupleProtocol.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            oprot.writeI32(struct.book_done_count);
            oprot.writeI32(struct.word_done_count);
            oprot.writeI32(struct.day_done_count);
        }

        @Override
        public void read(TProtocol prot, BBAchievement struct) throws TException {
            TTupleProtocol iprot = (TTupleProtocol) prot;
            // The read order mirrors the write order exactly, and every isset bit is set
            // unconditionally because there is no presence information to check.
            struct.book_done_count = iprot.readI32();
            struct.setBook_done_countIsSet(true);
            struct.word_done_count = iprot.readI32();
            struct.setWord_done_countIsSet(true);
            struct.day_done_count = iprot.readI32();
            struct.setDay_done_countIsSet(true);
        }
    }

}
