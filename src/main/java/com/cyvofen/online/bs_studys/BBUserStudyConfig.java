/*
 * Holds three optional study settings, two booleans and an int word count, as an Apache Thrift
 * struct. Each field's presence is tracked by its own bit in a one-byte isset field, kept apart
 * from its value. Setters store the value and raise the bit, and unsetters lower only the bit.
 * Serialization, equality, ordering and toString all consider only fields whose bit is set. Reads
 * and writes go through a scheme chosen from a static map by the protocol's scheme class, and Java
 * serialization is routed through Thrift's compact protocol.
 */
package com.cyvofen.online.bs_studys;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.BitSet;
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
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TProtocol;
import org.apache.thrift.protocol.TProtocolUtil;
import org.apache.thrift.protocol.TStruct;
import org.apache.thrift.protocol.TTupleProtocol;
import org.apache.thrift.protocol.TType;
import org.apache.thrift.scheme.IScheme;
import org.apache.thrift.scheme.SchemeFactory;
import org.apache.thrift.scheme.StandardScheme;
import org.apache.thrift.scheme.TupleScheme;
import org.apache.thrift.transport.TIOStreamTransport;

public class BBUserStudyConfig implements Serializable, Cloneable, Comparable<BBUserStudyConfig>,
		TBase<BBUserStudyConfig, BBUserStudyConfig._Fields> {

	/**
	 * Struct name emitted by the standard scheme's writeStructBegin.
	 */
	private static final TStruct STRUCT_DESC = new TStruct(
			"BBUserStudyConfig");

	/**
	 * Each descriptor pairs a wire name, a wire type and a field id, and these ids must agree with
	 * findByThriftId and with the case labels in the standard scheme's read.
	 */
	private static final TField IS_FAST_MODE_FIELD_DESC = new TField(
			"is_fast_mode", TType.BOOL, (short) 1);
	private static final TField FAST_MODE_WORDS_COUNT_FIELD_DESC = new TField(
			"fast_mode_words_count", TType.I32, (short) 2);
	private static final TField IS_PI_MODE_FIELD_DESC = new TField(
			"is_pi_mode", TType.BOOL, (short) 3);

	/**
	 * Bit positions inside __isset_bitfield. For example, after setIs_fast_mode and setIs_pi_mode
	 * the byte holds binary 101, which is 5.
	 */
	private static final int __IS_FAST_MODE_ISSET_ID = 0;
	private static final int __FAST_MODE_WORDS_COUNT_ISSET_ID = 1;
	private static final int __IS_PI_MODE_ISSET_ID = 2;
	/**
	 * Primitives cannot be null, so presence lives here instead. Zero means no field is set.
	 */
	private byte __isset_bitfield = 0;
	private _Fields optionals[] = { _Fields.IS_FAST_MODE,
			_Fields.FAST_MODE_WORDS_COUNT, _Fields.IS_PI_MODE };

	/**
	 * These public fields can be assigned directly without touching the isset bits. A value
	 * written that way is not serialized, compared or printed until its bit is also set.
	 */
	public boolean is_fast_mode;
	public int fast_mode_words_count;
	public boolean is_pi_mode;

	/**
	 * Maps between wire id, field name and enum constant for the generic TBase accessors.
	 */
	public enum _Fields implements TFieldIdEnum {
		IS_FAST_MODE((short) 1, "is_fast_mode"), FAST_MODE_WORDS_COUNT(
				(short) 2, "fast_mode_words_count"), IS_PI_MODE((short) 3,
				"is_pi_mode");

		/**
		 * Filled once in the static block below, keyed by each constant's field name.
		 */
		private static final Map<String, _Fields> byName = new HashMap<String, BBUserStudyConfig._Fields>();

		static {
			for (_Fields field : EnumSet.allOf(_Fields.class)) {
				byName.put(field.getFieldName(), field);
			}
		}

		/**
		 * Returns null rather than throwing for an id outside 1 to 3, and fieldForId passes that
		 * null through.
		 */
		public static _Fields findByThriftId(int fieldId) {
			switch (fieldId) {
			case 1:
				return IS_FAST_MODE;
			case 2:
				return FAST_MODE_WORDS_COUNT;
			case 3:
				return IS_PI_MODE;
			default:
				return null;
			}

		}

		public static _Fields findByThriftIdOrThrow(int fieldId) {
			_Fields field = findByThriftId(fieldId);
			if (field == null)
				throw new IllegalArgumentException("Field " + fieldId
						+ " doesn't exist!");
			return field;
		}

		/**
		 * Returns null for a name that matches no field.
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

	/**
	 * All three entries are OPTIONAL. The map is wrapped as unmodifiable and also registered in
	 * FieldMetaData's per-class registry.
	 */
	public static final Map<_Fields, FieldMetaData> metaDataMap;

	static {
		Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(
				_Fields.class);
		tmpMap.put(
				_Fields.IS_FAST_MODE,
				new FieldMetaData("is_fast_mode", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.BOOL)));
		tmpMap.put(
				_Fields.FAST_MODE_WORDS_COUNT,
				new FieldMetaData("fast_mode_words_count",
						TFieldRequirementType.OPTIONAL, new FieldValueMetaData(
								TType.I32)));
		tmpMap.put(
				_Fields.IS_PI_MODE,
				new FieldMetaData("is_pi_mode", TFieldRequirementType.OPTIONAL,
						new FieldValueMetaData(TType.BOOL)));
		metaDataMap = Collections.unmodifiableMap(tmpMap);
		FieldMetaData.addStructMetaDataMap(BBUserStudyConfig.class, metaDataMap);
	}

	/**
	 * Starts with every isset bit clear and values false, 0 and false.
	 */
	public BBUserStudyConfig() {
	}

	/**
	 * Performs a deep copy on <i>other</i>.
	 */
	public BBUserStudyConfig(BBUserStudyConfig other) {
		// Copying the bitfield keeps presence identical to the source. Every field is a primitive,
		// so the copy shares no state with the original.
		__isset_bitfield = other.__isset_bitfield;
		this.is_fast_mode = other.is_fast_mode;
		this.fast_mode_words_count = other.fast_mode_words_count;
		this.is_pi_mode = other.is_pi_mode;
	}

	@Override
	public BBUserStudyConfig deepCopy() {
		return new BBUserStudyConfig(this);
	}

	/**
	 * Lowers each bit and also restores each value to its default, unlike the unset methods.
	 */
	@Override
	public void clear() {
		setIs_fast_modeIsSet(false);
		this.is_fast_mode = false;
		setFast_mode_words_countIsSet(false);
		this.fast_mode_words_count = 0;
		setIs_pi_modeIsSet(false);
		this.is_pi_mode = false;
	}

	public boolean isIs_fast_mode() {
		return this.is_fast_mode;
	}

	/**
	 * Returns this so calls can chain. For example, new
	 * BBUserStudyConfig().setIs_fast_mode(true).setFast_mode_words_count(20) leaves the bitfield
	 * at binary 011.
	 */
	public BBUserStudyConfig setIs_fast_mode(boolean is_fast_mode) {
		this.is_fast_mode = is_fast_mode;
		setIs_fast_modeIsSet(true);
		return this;
	}

	/**
	 * Clears only the presence bit. The old value stays in the field and isIs_fast_mode still
	 * returns it.
	 */
	public void unsetIs_fast_mode() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__IS_FAST_MODE_ISSET_ID);
	}

	/**
	 * Returns true if field is_fast_mode is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetIs_fast_mode() {
		return EncodingUtils.testBit(__isset_bitfield,
				__IS_FAST_MODE_ISSET_ID);
	}

	/**
	 * Changes presence without touching the value. Passing true on a fresh object marks the
	 * default false as present, so it will be written.
	 */
	public void setIs_fast_modeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__IS_FAST_MODE_ISSET_ID, value);
	}

	public int getFast_mode_words_count() {
		return this.fast_mode_words_count;
	}

	public BBUserStudyConfig setFast_mode_words_count(int fast_mode_words_count) {
		this.fast_mode_words_count = fast_mode_words_count;
		setFast_mode_words_countIsSet(true);
		return this;
	}

	public void unsetFast_mode_words_count() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__FAST_MODE_WORDS_COUNT_ISSET_ID);
	}

	/**
	 * Returns true if field fast_mode_words_count is set (has been assigned a
	 * value) and false otherwise
	 */
	public boolean isSetFast_mode_words_count() {
		return EncodingUtils.testBit(__isset_bitfield,
				__FAST_MODE_WORDS_COUNT_ISSET_ID);
	}

	public void setFast_mode_words_countIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__FAST_MODE_WORDS_COUNT_ISSET_ID, value);
	}

	public boolean isIs_pi_mode() {
		return this.is_pi_mode;
	}

	public BBUserStudyConfig setIs_pi_mode(boolean is_pi_mode) {
		this.is_pi_mode = is_pi_mode;
		setIs_pi_modeIsSet(true);
		return this;
	}

	public void unsetIs_pi_mode() {
		__isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,
				__IS_PI_MODE_ISSET_ID);
	}

	/**
	 * Returns true if field is_pi_mode is set (has been assigned a value) and
	 * false otherwise
	 */
	public boolean isSetIs_pi_mode() {
		return EncodingUtils.testBit(__isset_bitfield,
				__IS_PI_MODE_ISSET_ID);
	}

	public void setIs_pi_modeIsSet(boolean value) {
		__isset_bitfield = EncodingUtils.setBit(__isset_bitfield,
				__IS_PI_MODE_ISSET_ID, value);
	}

	/**
	 * A null value unsets the field. Otherwise the value is cast and unboxed, so a value of the
	 * wrong boxed type throws ClassCastException.
	 */
	@Override
	public void setFieldValue(_Fields field, Object value) {
		switch (field) {
		case IS_FAST_MODE:
			if (value == null) {
				unsetIs_fast_mode();
			} else {
				setIs_fast_mode((Boolean) value);
			}
			break;

		case FAST_MODE_WORDS_COUNT:
			if (value == null) {
				unsetFast_mode_words_count();
			} else {
				setFast_mode_words_count((Integer) value);
			}
			break;

		case IS_PI_MODE:
			if (value == null) {
				unsetIs_pi_mode();
			} else {
				setIs_pi_mode((Boolean) value);
			}
			break;

		}
	}

	/**
	 * Returns the boxed current value even when the field is unset, for example false or 0, so
	 * isSet is the way to tell absence. A null argument makes the enum switch throw
	 * NullPointerException.
	 */
	@Override
	public Object getFieldValue(_Fields field) {
		switch (field) {
		case IS_FAST_MODE:
			return Boolean.valueOf(isIs_fast_mode());

		case FAST_MODE_WORDS_COUNT:
			return Integer.valueOf(getFast_mode_words_count());

		case IS_PI_MODE:
			return Boolean.valueOf(isIs_pi_mode());

		}
		throw new IllegalStateException();
	}

	/**
	 * Returns true if field corresponding to fieldID is set (has been assigned
	 * a value) and false otherwise
	 */
	public boolean isSet(_Fields field) {
		// Rejects null explicitly, instead of letting the switch fail.
		if (field == null) {
			throw new IllegalArgumentException();
		}

		switch (field) {
		case IS_FAST_MODE:
			return isSetIs_fast_mode();
		case FAST_MODE_WORDS_COUNT:
			return isSetFast_mode_words_count();
		case IS_PI_MODE:
			return isSetIs_pi_mode();
		}
		throw new IllegalStateException();
	}

	@Override
	public boolean equals(Object that) {
		if (that == null)
			return false;
		if (that instanceof BBUserStudyConfig)
			return this.equals((BBUserStudyConfig) that);
		return false;
	}

	/**
	 * A field is compared only when at least one side has it set, and if only one side has it set
	 * the objects are unequal. When both sides leave a field unset its values are ignored. So two
	 * fresh objects are equal even if one has is_fast_mode assigned directly to true.
	 */
	public boolean equals(BBUserStudyConfig that) {
		if (that == null)
			return false;

		boolean this_present_is_fast_mode = true && this.isSetIs_fast_mode();
		boolean that_present_is_fast_mode = true && that.isSetIs_fast_mode();
		if (this_present_is_fast_mode || that_present_is_fast_mode) {
			if (!(this_present_is_fast_mode && that_present_is_fast_mode))
				return false;
			if (this.is_fast_mode != that.is_fast_mode)
				return false;
		}

		boolean this_present_fast_mode_words_count = true && this
				.isSetFast_mode_words_count();
		boolean that_present_fast_mode_words_count = true && that
				.isSetFast_mode_words_count();
		if (this_present_fast_mode_words_count
				|| that_present_fast_mode_words_count) {
			if (!(this_present_fast_mode_words_count && that_present_fast_mode_words_count))
				return false;
			if (this.fast_mode_words_count != that.fast_mode_words_count)
				return false;
		}

		boolean this_present_is_pi_mode = true && this.isSetIs_pi_mode();
		boolean that_present_is_pi_mode = true && that.isSetIs_pi_mode();
		if (this_present_is_pi_mode || that_present_is_pi_mode) {
			if (!(this_present_is_pi_mode && that_present_is_pi_mode))
				return false;
			if (this.is_pi_mode != that.is_pi_mode)
				return false;
		}

		return true;
	}

	@Override
	public int hashCode() {
		return 0;
	}

	/**
	 * Objects of different classes are ordered by class name. Otherwise fields are checked in id
	 * order: an unset field sorts before a set one, because Boolean false is less than true, and
	 * only then are values compared. For example, if a has only a count of 5 and b only a count of
	 * 7, is_fast_mode is unset on both, the counts are both set, and 5 versus 7 gives a negative
	 * result.
	 */
	@Override
	public int compareTo(BBUserStudyConfig other) {
		if (!getClass().equals(other.getClass())) {
			return getClass().getName().compareTo(other.getClass().getName());
		}

		int lastComparison = 0;

		lastComparison = Boolean.valueOf(isSetIs_fast_mode()).compareTo(
				other.isSetIs_fast_mode());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIs_fast_mode()) {
			lastComparison = TBaseHelper.compareTo(this.is_fast_mode,
					other.is_fast_mode);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetFast_mode_words_count())
				.compareTo(other.isSetFast_mode_words_count());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetFast_mode_words_count()) {
			lastComparison = TBaseHelper.compareTo(
					this.fast_mode_words_count,
					other.fast_mode_words_count);
			if (lastComparison != 0) {
				return lastComparison;
			}
		}
		lastComparison = Boolean.valueOf(isSetIs_pi_mode()).compareTo(
				other.isSetIs_pi_mode());
		if (lastComparison != 0) {
			return lastComparison;
		}
		if (isSetIs_pi_mode()) {
			lastComparison = TBaseHelper.compareTo(this.is_pi_mode,
					other.is_pi_mode);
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

	/**
	 * getScheme yields StandardScheme.class or TupleScheme.class, and the map below must hold a
	 * factory for that key. A fresh scheme object is created on every call.
	 */
	@Override
	public void read(TProtocol iprot) throws TException {
		schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
	}

	@Override
	public void write(TProtocol oprot) throws TException {
		schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
	}

	/**
	 * Lists only set fields, separated by commas. For example, with a count of 20 and pi mode on,
	 * the output is BBUserStudyConfig(fast_mode_words_count:20, is_pi_mode:true), and with nothing
	 * set it is BBUserStudyConfig().
	 */
	@Override
	public String toString() {
		StringBuilder sb = new StringBuilder("BBUserStudyConfig(");
		boolean first = true;

		if (isSetIs_fast_mode()) {
			sb.append("is_fast_mode:");
			sb.append(this.is_fast_mode);
			first = false;
		}
		if (isSetFast_mode_words_count()) {
			if (!first)
				sb.append(", ");
			sb.append("fast_mode_words_count:");
			sb.append(this.fast_mode_words_count);
			first = false;
		}
		if (isSetIs_pi_mode()) {
			if (!first)
				sb.append(", ");
			sb.append("is_pi_mode:");
			sb.append(this.is_pi_mode);
			first = false;
		}
		sb.append(")");
		return sb.toString();
	}

	/**
	 * Called both before writing and after reading, so a check added here would apply on both
	 * paths.
	 */
	public void validate() throws TException {
		// no required fields
	}

	/**
	 * Java serialization emits the Thrift compact encoding into the object stream. Any TException
	 * is rethrown wrapped in an IOException.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		try {
			write(new org.apache.thrift.protocol.TCompactProtocol(
					new TIOStreamTransport(out)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private void readObject(ObjectInputStream in) throws IOException,
			ClassNotFoundException {
		try {
			// reset the isset flags before reading the fields back
			__isset_bitfield = 0;
			// Must use the same compact protocol as writeObject, or the bytes will not parse.
			read(new org.apache.thrift.protocol.TCompactProtocol(
					new TIOStreamTransport(in)));
		} catch (TException te) {
			throw new IOException(te);
		}
	}

	private static class BBUserStudyConfigStandardSchemeFactory implements
			SchemeFactory {
		public BBUserStudyConfigStandardScheme getScheme() {
			return new BBUserStudyConfigStandardScheme();
		}
	}

	private static class BBUserStudyConfigStandardScheme extends
			StandardScheme<BBUserStudyConfig> {

		/**
		 * Loops until the STOP marker. A known id arriving with an unexpected type is skipped, as
		 * is any unknown id, so extra fields from other writers are tolerated. Nothing is cleared
		 * first, so a field absent from the input keeps its prior value and bit in a reused
		 * struct.
		 */
		public void read(TProtocol iprot, BBUserStudyConfig struct)
				throws TException {
			TField schemeField;
			iprot.readStructBegin();
			while (true) {
				schemeField = iprot.readFieldBegin();
				if (schemeField.type == TType.STOP) {
					break;
				}
				switch (schemeField.id) {
				case 1:
					if (schemeField.type == TType.BOOL) {
						struct.is_fast_mode = iprot.readBool();
						struct.setIs_fast_modeIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 2:
					if (schemeField.type == TType.I32) {
						struct.fast_mode_words_count = iprot.readI32();
						struct.setFast_mode_words_countIsSet(true);
					} else {
						TProtocolUtil.skip(iprot, schemeField.type);
					}
					break;
				case 3:
					if (schemeField.type == TType.BOOL) {
						struct.is_pi_mode = iprot.readBool();
						struct.setIs_pi_modeIsSet(true);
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

			struct.validate();
		}

		/**
		 * Emits only set fields, in id order, each with a header. The trailing field stop is what
		 * ends the read loop on the other side.
		 */
		public void write(TProtocol oprot, BBUserStudyConfig struct)
				throws TException {
			struct.validate();

			oprot.writeStructBegin(STRUCT_DESC);
			if (struct.isSetIs_fast_mode()) {
				oprot.writeFieldBegin(IS_FAST_MODE_FIELD_DESC);
				oprot.writeBool(struct.is_fast_mode);
				oprot.writeFieldEnd();
			}
			if (struct.isSetFast_mode_words_count()) {
				oprot.writeFieldBegin(FAST_MODE_WORDS_COUNT_FIELD_DESC);
				oprot.writeI32(struct.fast_mode_words_count);
				oprot.writeFieldEnd();
			}
			if (struct.isSetIs_pi_mode()) {
				oprot.writeFieldBegin(IS_PI_MODE_FIELD_DESC);
				oprot.writeBool(struct.is_pi_mode);
				oprot.writeFieldEnd();
			}
			oprot.writeFieldStop();
			oprot.writeStructEnd();
		}

	}

	private static class BBUserStudyConfigTupleSchemeFactory implements
			SchemeFactory {
		public BBUserStudyConfigTupleScheme getScheme() {
			return new BBUserStudyConfigTupleScheme();
		}
	}

	/**
	 * Writes no field headers: a three-bit presence set comes first, followed by the bare values
	 * in id order. For example, with only the count set, the bitset holds bit 1 and a single i32
	 * follows. Both sides must agree on this order and on the width of 3.
	 */
	private static class BBUserStudyConfigTupleScheme extends
			TupleScheme<BBUserStudyConfig> {

		@Override
		public void write(TProtocol prot, BBUserStudyConfig struct)
				throws TException {
			// The cast fails unless the protocol in use is a TTupleProtocol.
			TTupleProtocol oprot = (TTupleProtocol) prot;
			BitSet optionals = new BitSet();
			if (struct.isSetIs_fast_mode()) {
				optionals.set(0);
			}
			if (struct.isSetFast_mode_words_count()) {
				optionals.set(1);
			}
			if (struct.isSetIs_pi_mode()) {
				optionals.set(2);
			}
			oprot.writeBitSet(optionals, 3);
			if (struct.isSetIs_fast_mode()) {
				oprot.writeBool(struct.is_fast_mode);
			}
			if (struct.isSetFast_mode_words_count()) {
				oprot.writeI32(struct.fast_mode_words_count);
			}
			if (struct.isSetIs_pi_mode()) {
				oprot.writeBool(struct.is_pi_mode);
			}
		}

		@Override
		public void read(TProtocol prot, BBUserStudyConfig struct)
				throws TException {
			TTupleProtocol iprot = (TTupleProtocol) prot;
			// Each set bit means the matching value follows in stream order, so these reads must
			// stay in step with write.
			BitSet incoming = iprot.readBitSet(3);
			if (incoming.get(0)) {
				struct.is_fast_mode = iprot.readBool();
				struct.setIs_fast_modeIsSet(true);
			}
			if (incoming.get(1)) {
				struct.fast_mode_words_count = iprot.readI32();
				struct.setFast_mode_words_countIsSet(true);
			}
			if (incoming.get(2)) {
				struct.is_pi_mode = iprot.readBool();
				struct.setIs_pi_modeIsSet(true);
			}
		}
	}

	/**
	 * Populated once during class initialization, with one factory per scheme class. read and
	 * write look up their factory here.
	 */
	private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();
	static {
		schemes.put(StandardScheme.class, new BBUserStudyConfigStandardSchemeFactory());
		schemes.put(TupleScheme.class, new BBUserStudyConfigTupleSchemeFactory());
	}

}
