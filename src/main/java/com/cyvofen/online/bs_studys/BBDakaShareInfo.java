/*
 * Holds one record of fourteen numbered fields (nine required, five optional) and converts it to
 * and from Thrift protocols. Presence is tracked in two ways: string and list fields count as set
 * when non-null, while the four int fields each have a bit in __isset_bitfield that setters turn
 * on and unsetters clear. read and write look up a scheme factory in the static schemes map by the
 * protocol's scheme class. The standard scheme writes id-tagged fields and skips unknown ones; the
 * tuple scheme writes the required values in fixed order, then a five-bit mask for the optionals.
 * Java serialization, equals, compareTo and toString build on the same presence rules.
 */
package com.cyvofen.online.bs_studys;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.BitSet;
import java.util.Collections;
import java.util.EnumMap;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.thrift.EncodingUtils;
import org.apache.thrift.TBase;
import org.apache.thrift.TBaseHelper;
import org.apache.thrift.TException;
import org.apache.thrift.TFieldIdEnum;
import org.apache.thrift.TFieldRequirementType;
import org.apache.thrift.meta_data.FieldMetaData;
import org.apache.thrift.meta_data.FieldValueMetaData;
import org.apache.thrift.meta_data.ListMetaData;
import org.apache.thrift.protocol.TCompactProtocol;
import org.apache.thrift.protocol.TField;
import org.apache.thrift.protocol.TList;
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

public class BBDakaShareInfo implements Serializable, Cloneable, Comparable<BBDakaShareInfo>, TBase<BBDakaShareInfo, BBDakaShareInfo._Fields> {

    /**
     * Struct name handed to writeStructBegin by the standard scheme.
     */
    private static final TStruct STRUCT_DESC = new TStruct("BBDakaShareInfo");

    /**
     * Each descriptor pairs a field name, its wire type and its id. The ids must match the _Fields
     * constants and the case labels in the standard scheme's read switch, or fields will be
     * skipped on input.
     */
    private static final TField DAKA_ID_FIELD_DESC = new TField("daka_id", TType.I32, (short)1);
    private static final TField SHOW_IMG_DAY_H_URL_FIELD_DESC = new TField("show_img_day_h_url", TType.STRING, (short)2);
    private static final TField SHOW_IMG_DAY_V_URL_FIELD_DESC = new TField("show_img_day_v_url", TType.STRING, (short)3);
    private static final TField SHOW_IMG_NIGHT_H_URL_FIELD_DESC = new TField("show_img_night_h_url", TType.STRING, (short)4);
    private static final TField SHOW_IMG_NIGHT_V_URL_FIELD_DESC = new TField("show_img_night_v_url", TType.STRING, (short)5);
    private static final TField WEIBO_SHARE_TXT_FIELD_DESC = new TField("weibo_share_txt", TType.STRING, (short)6);
    private static final TField WEIXIN_SHARE_TITLE_FIELD_DESC = new TField("weixin_share_title", TType.STRING, (short)7);
    private static final TField WEIXIN_SHARE_URL_FIELD_DESC = new TField("weixin_share_url", TType.STRING, (short)8);
    private static final TField QZONE_SHARE_URL_FIELD_DESC = new TField("qzone_share_url", TType.STRING, (short)9);
    private static final TField TOTAL_DAKA_DAYS_FIELD_DESC = new TField("total_daka_days", TType.I32, (short)10);
    private static final TField WEIBO_SHARE_IMG_URL_FIELD_DESC = new TField("weibo_share_img_url", TType.STRING, (short)11);
    private static final TField BG_COLOR_FIELD_DESC = new TField("bg_color", TType.I32, (short)12);
    private static final TField BG_COLOR_NIGHT_FIELD_DESC = new TField("bg_color_night", TType.I32, (short)13);
    /**
     * The descriptor only says LIST; the I32 element type is supplied separately when the list
     * header is written.
     */
    private static final TField FINISHED_PLAN_DATE_FIELD_DESC = new TField("finished_plan_date", TType.LIST, (short)14);

    /**
     * Keyed by scheme class, so read and write can pick a scheme from protocol.getScheme(). If a
     * protocol reports a class that is not a key here, get returns null and the following
     * getScheme() call throws NullPointerException.
     */
    private static final Map<Class<? extends IScheme>, SchemeFactory> schemes = new HashMap<Class<? extends IScheme>, SchemeFactory>();

    // isset id assignments
    private static final int __DAKA_ID_ISSET_ID = 0;
    /**
     * Each constant is a bit position inside __isset_bitfield; positions 0 to 3 cover the four int
     * fields, so a byte is wide enough.
     */
    private static final int __TOTAL_DAKA_DAYS_ISSET_ID = 1;
    private static final int __BG_COLOR_ISSET_ID = 2;
    private static final int __BG_COLOR_NIGHT_ISSET_ID = 3;
    /**
     * Presence bits for the int fields only, since an int has no null. Example: after
     * setDaka_id(7) and setBg_color(3) bits 0 and 2 are on, so the byte holds 1 + 4 = 5.
     */
    private byte __isset_bitfield = 0;
    private _Fields optionals[] = {_Fields.TOTAL_DAKA_DAYS,_Fields.WEIBO_SHARE_IMG_URL,_Fields.BG_COLOR,_Fields.BG_COLOR_NIGHT,_Fields.FINISHED_PLAN_DATE};
    /**
     * Per-field name, requirement level and value type, keyed by _Fields and filled once in the
     * static block below.
     */
    public static final Map<_Fields, FieldMetaData> metaDataMap;

    static {
        // Both factories are registered during class initialisation, before any instance can call
        // read or write.
        schemes.put(StandardScheme.class, new BBDakaShareInfoStandardSchemeFactory());
        schemes.put(TupleScheme.class, new BBDakaShareInfoTupleSchemeFactory());

        // An EnumMap keeps entries in _Fields declaration order, which is the same order as the
        // field ids.
        Map<_Fields, FieldMetaData> tmpMap = new EnumMap<_Fields, FieldMetaData>(_Fields.class);
        // daka_id is marked REQUIRED here, but as a primitive it cannot be checked by validate, so
        // the standard read checks its isset bit instead.
        tmpMap.put(_Fields.DAKA_ID, new FieldMetaData("daka_id", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.SHOW_IMG_DAY_H_URL, new FieldMetaData("show_img_day_h_url", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SHOW_IMG_DAY_V_URL, new FieldMetaData("show_img_day_v_url", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SHOW_IMG_NIGHT_H_URL, new FieldMetaData("show_img_night_h_url", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.SHOW_IMG_NIGHT_V_URL, new FieldMetaData("show_img_night_v_url", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.WEIBO_SHARE_TXT, new FieldMetaData("weibo_share_txt", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.WEIXIN_SHARE_TITLE, new FieldMetaData("weixin_share_title", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.WEIXIN_SHARE_URL, new FieldMetaData("weixin_share_url", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.QZONE_SHARE_URL, new FieldMetaData("qzone_share_url", TFieldRequirementType.REQUIRED, 
            new FieldValueMetaData(TType.STRING)));
        // Fields from id 10 onward are OPTIONAL: the writers emit them only when present and
        // validate does not check them.
        tmpMap.put(_Fields.TOTAL_DAKA_DAYS, new FieldMetaData("total_daka_days", TFieldRequirementType.OPTIONAL, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.WEIBO_SHARE_IMG_URL, new FieldMetaData("weibo_share_img_url", TFieldRequirementType.OPTIONAL, 
            new FieldValueMetaData(TType.STRING)));
        tmpMap.put(_Fields.BG_COLOR, new FieldMetaData("bg_color", TFieldRequirementType.OPTIONAL, 
            new FieldValueMetaData(TType.I32)));
        tmpMap.put(_Fields.BG_COLOR_NIGHT, new FieldMetaData("bg_color_night", TFieldRequirementType.OPTIONAL, 
            new FieldValueMetaData(TType.I32)));
        // Declares finished_plan_date as a list whose elements are I32 values.
        tmpMap.put(_Fields.FINISHED_PLAN_DATE, new FieldMetaData("finished_plan_date", TFieldRequirementType.OPTIONAL, 
            new ListMetaData(TType.LIST, 
                new FieldValueMetaData(TType.I32))));
        // Wrapped as unmodifiable so callers of the public metaDataMap cannot change the per-field
        // entries.
        metaDataMap = Collections.unmodifiableMap(tmpMap);
        // Registers this map with the Thrift library's global table under this class.
        FieldMetaData.addStructMetaDataMap(BBDakaShareInfo.class, metaDataMap);
    }

    /**
     * These fields are public, so code may assign them directly. A direct assignment to an int
     * field does not touch its isset bit: setting bg_color = 3 by hand leaves isSetBg_color()
     * false, and the standard writer will then omit it.
     */
    public int daka_id;
    public String show_img_day_h_url;
    public String show_img_day_v_url;
    public String show_img_night_h_url;
    public String show_img_night_v_url;
    public String weibo_share_txt;
    public String weixin_share_title;
    public String weixin_share_url;
    public String qzone_share_url;
    /**
     * Optional; its presence is bit 1 of __isset_bitfield, not its value, so 0 can be a real, set
     * value.
     */
    public int total_daka_days;
    public String weibo_share_img_url;
    public int bg_color;
    public int bg_color_night;
    /**
     * null means the field is absent. The setter stores the caller's list as is, so later changes
     * to that list show through here.
     */
    public List<Integer> finished_plan_date;

    /**
     * Leaves every string and the list null and all isset bits clear, so validate fails until the
     * eight required strings are assigned.
     */
    public BBDakaShareInfo() {
    }

    /**
     * Fills the required fields only. daka_id gets its bit set explicitly; a string passed as null
     * stays unset because string presence is just non-null. The optional fields stay absent.
     */
    public BBDakaShareInfo(
            int daka_id,
            String show_img_day_h_url,
            String show_img_day_v_url,
            String show_img_night_h_url,
            String show_img_night_v_url,
            String weibo_share_txt,
            String weixin_share_title,
            String weixin_share_url,
            String qzone_share_url) {
        this();
        this.daka_id = daka_id;
        setDaka_idIsSet(true);
        this.show_img_day_h_url = show_img_day_h_url;
        this.show_img_day_v_url = show_img_day_v_url;
        this.show_img_night_h_url = show_img_night_h_url;
        this.show_img_night_v_url = show_img_night_v_url;
        this.weibo_share_txt = weibo_share_txt;
        this.weixin_share_title = weixin_share_title;
        this.weixin_share_url = weixin_share_url;
        this.qzone_share_url = qzone_share_url;
    }

 
    /**
     * Performs a deep copy on <i>other</i>.
     */
    public BBDakaShareInfo(BBDakaShareInfo other) {
        // The bit byte is copied first so the int fields below carry the same presence as in
        // other. Their values are copied even when unset, which is harmless because the bit
        // decides presence.
        __isset_bitfield = other.__isset_bitfield;
        this.daka_id = other.daka_id;
        // Strings are immutable, so sharing the reference is enough for a deep copy.
        if (other.isSetShow_img_day_h_url()) {
            this.show_img_day_h_url = other.show_img_day_h_url;
        }
        if (other.isSetShow_img_day_v_url()) {
            this.show_img_day_v_url = other.show_img_day_v_url;
        }
        if (other.isSetShow_img_night_h_url()) {
            this.show_img_night_h_url = other.show_img_night_h_url;
        }
        if (other.isSetShow_img_night_v_url()) {
            this.show_img_night_v_url = other.show_img_night_v_url;
        }
        if (other.isSetWeibo_share_txt()) {
            this.weibo_share_txt = other.weibo_share_txt;
        }
        if (other.isSetWeixin_share_title()) {
            this.weixin_share_title = other.weixin_share_title;
        }
        if (other.isSetWeixin_share_url()) {
            this.weixin_share_url = other.weixin_share_url;
        }
        if (other.isSetQzone_share_url()) {
            this.qzone_share_url = other.qzone_share_url;
        }
        this.total_daka_days = other.total_daka_days;
        if (other.isSetWeibo_share_img_url()) {
            this.weibo_share_img_url = other.weibo_share_img_url;
        }
        this.bg_color = other.bg_color;
        this.bg_color_night = other.bg_color_night;
        if (other.isSetFinished_plan_date()) {
            // The list gets a new ArrayList, so adding to or removing from the copy does not
            // change other. The Integer elements themselves are shared, which is fine because they
            // are immutable.
            List<Integer> __this__finished_plan_date = new ArrayList<Integer>();
            for (Integer other_element : other.finished_plan_date) {
                __this__finished_plan_date.add(other_element);
            }
            this.finished_plan_date = __this__finished_plan_date;
        }
    }

    /**
     * Same as the copy constructor; the result equals this instance but owns its own list.
     */
    public BBDakaShareInfo deepCopy() {
        return new BBDakaShareInfo(this);
    }

    /**
     * Returns the instance to the state of the no-arg constructor: every isset bit cleared, every
     * int zeroed, every reference nulled.
     */
    public void clear() {
        setDaka_idIsSet(false);
        this.daka_id = 0;
        this.show_img_day_h_url = null;
        this.show_img_day_v_url = null;
        this.show_img_night_h_url = null;
        this.show_img_night_v_url = null;
        this.weibo_share_txt = null;
        this.weixin_share_title = null;
        this.weixin_share_url = null;
        this.qzone_share_url = null;
        setTotal_daka_daysIsSet(false);
        this.total_daka_days = 0;
        this.weibo_share_img_url = null;
        setBg_colorIsSet(false);
        this.bg_color = 0;
        setBg_color_nightIsSet(false);
        this.bg_color_night = 0;
        this.finished_plan_date = null;
    }

    /**
     * Returns the stored value whether or not it is set; an unset daka_id reads as 0 or as
     * whatever was last stored.
     */
    public int getDaka_id() {
        return this.daka_id;
    }

    /**
     * Stores the value, marks it present, and returns this so setters can be chained.
     */
    public BBDakaShareInfo setDaka_id(int daka_id) {
        this.daka_id = daka_id;
        setDaka_idIsSet(true);
        return this;
    }

    /**
     * Clears only the presence bit; the old int value stays in the field and getDaka_id still
     * returns it.
     */
    public void unsetDaka_id() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,__DAKA_ID_ISSET_ID);
    }

    /** Returns true if field daka_id is set (has been assigned a value) and false otherwise */
    public boolean isSetDaka_id() {
        return EncodingUtils.testBit(__isset_bitfield,__DAKA_ID_ISSET_ID);
    }

    /**
     * Used by the scheme readers after they assign the field directly, and by setDaka_id and
     * clear.
     */
    public void setDaka_idIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__DAKA_ID_ISSET_ID,value);
    }

    public String getShow_img_day_h_url() {
        return this.show_img_day_h_url;
    }

    /**
     * Passing null leaves the field unset, because presence for strings is only a non-null check.
     */
    public BBDakaShareInfo setShow_img_day_h_url(String show_img_day_h_url) {
        this.show_img_day_h_url = show_img_day_h_url;
        return this;
    }

    /**
     * For reference fields, unsetting means nulling, so the value itself is discarded.
     */
    public void unsetShow_img_day_h_url() {
        this.show_img_day_h_url = null;
    }

    /** Returns true if field show_img_day_h_url is set (has been assigned a value) and false otherwise */
    public boolean isSetShow_img_day_h_url() {
        return this.show_img_day_h_url != null;
    }

    /**
     * Only false has an effect here; true changes nothing, because a string is set exactly when it
     * is non-null. The readers call it with true after assigning, which is a no-op.
     */
    public void setShow_img_day_h_urlIsSet(boolean value) {
        if (!value) {
            this.show_img_day_h_url = null;
        }
    }

    public String getShow_img_day_v_url() {
        return this.show_img_day_v_url;
    }

    public BBDakaShareInfo setShow_img_day_v_url(String show_img_day_v_url) {
        this.show_img_day_v_url = show_img_day_v_url;
        return this;
    }

    public void unsetShow_img_day_v_url() {
        this.show_img_day_v_url = null;
    }

    /** Returns true if field show_img_day_v_url is set (has been assigned a value) and false otherwise */
    public boolean isSetShow_img_day_v_url() {
        return this.show_img_day_v_url != null;
    }

    public void setShow_img_day_v_urlIsSet(boolean value) {
        if (!value) {
            this.show_img_day_v_url = null;
        }
    }

    public String getShow_img_night_h_url() {
        return this.show_img_night_h_url;
    }

    public BBDakaShareInfo setShow_img_night_h_url(String show_img_night_h_url) {
        this.show_img_night_h_url = show_img_night_h_url;
        return this;
    }

    public void unsetShow_img_night_h_url() {
        this.show_img_night_h_url = null;
    }

    /** Returns true if field show_img_night_h_url is set (has been assigned a value) and false otherwise */
    public boolean isSetShow_img_night_h_url() {
        return this.show_img_night_h_url != null;
    }

    public void setShow_img_night_h_urlIsSet(boolean value) {
        if (!value) {
            this.show_img_night_h_url = null;
        }
    }

    public String getShow_img_night_v_url() {
        return this.show_img_night_v_url;
    }

    public BBDakaShareInfo setShow_img_night_v_url(String show_img_night_v_url) {
        this.show_img_night_v_url = show_img_night_v_url;
        return this;
    }

    public void unsetShow_img_night_v_url() {
        this.show_img_night_v_url = null;
    }

    /** Returns true if field show_img_night_v_url is set (has been assigned a value) and false otherwise */
    public boolean isSetShow_img_night_v_url() {
        return this.show_img_night_v_url != null;
    }

    public void setShow_img_night_v_urlIsSet(boolean value) {
        if (!value) {
            this.show_img_night_v_url = null;
        }
    }

    public String getWeibo_share_txt() {
        return this.weibo_share_txt;
    }

    public BBDakaShareInfo setWeibo_share_txt(String weibo_share_txt) {
        this.weibo_share_txt = weibo_share_txt;
        return this;
    }

    public void unsetWeibo_share_txt() {
        this.weibo_share_txt = null;
    }

    /** Returns true if field weibo_share_txt is set (has been assigned a value) and false otherwise */
    public boolean isSetWeibo_share_txt() {
        return this.weibo_share_txt != null;
    }

    public void setWeibo_share_txtIsSet(boolean value) {
        if (!value) {
            this.weibo_share_txt = null;
        }
    }

    public String getWeixin_share_title() {
        return this.weixin_share_title;
    }

    public BBDakaShareInfo setWeixin_share_title(String weixin_share_title) {
        this.weixin_share_title = weixin_share_title;
        return this;
    }

    public void unsetWeixin_share_title() {
        this.weixin_share_title = null;
    }

    /** Returns true if field weixin_share_title is set (has been assigned a value) and false otherwise */
    public boolean isSetWeixin_share_title() {
        return this.weixin_share_title != null;
    }

    public void setWeixin_share_titleIsSet(boolean value) {
        if (!value) {
            this.weixin_share_title = null;
        }
    }

    public String getWeixin_share_url() {
        return this.weixin_share_url;
    }

    public BBDakaShareInfo setWeixin_share_url(String weixin_share_url) {
        this.weixin_share_url = weixin_share_url;
        return this;
    }

    public void unsetWeixin_share_url() {
        this.weixin_share_url = null;
    }

    /** Returns true if field weixin_share_url is set (has been assigned a value) and false otherwise */
    public boolean isSetWeixin_share_url() {
        return this.weixin_share_url != null;
    }

    public void setWeixin_share_urlIsSet(boolean value) {
        if (!value) {
            this.weixin_share_url = null;
        }
    }

    public String getQzone_share_url() {
        return this.qzone_share_url;
    }

    public BBDakaShareInfo setQzone_share_url(String qzone_share_url) {
        this.qzone_share_url = qzone_share_url;
        return this;
    }

    public void unsetQzone_share_url() {
        this.qzone_share_url = null;
    }

    /** Returns true if field qzone_share_url is set (has been assigned a value) and false otherwise */
    public boolean isSetQzone_share_url() {
        return this.qzone_share_url != null;
    }

    public void setQzone_share_urlIsSet(boolean value) {
        if (!value) {
            this.qzone_share_url = null;
        }
    }

    /**
     * Like the other int getters, this returns 0 or a stale value when the field is unset; check
     * isSetTotal_daka_days first.
     */
    public int getTotal_daka_days() {
        return this.total_daka_days;
    }

    /**
     * Marks bit 1 so the optional value is written by both schemes and shows in toString.
     */
    public BBDakaShareInfo setTotal_daka_days(int total_daka_days) {
        this.total_daka_days = total_daka_days;
        setTotal_daka_daysIsSet(true);
        return this;
    }

    /**
     * The value stays in the field, but writers, toString, equals and compareTo all ignore it from
     * now on.
     */
    public void unsetTotal_daka_days() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,__TOTAL_DAKA_DAYS_ISSET_ID);
    }

    /** Returns true if field total_daka_days is set (has been assigned a value) and false otherwise */
    public boolean isSetTotal_daka_days() {
        return EncodingUtils.testBit(__isset_bitfield,__TOTAL_DAKA_DAYS_ISSET_ID);
    }

    public void setTotal_daka_daysIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__TOTAL_DAKA_DAYS_ISSET_ID,value);
    }

    public String getWeibo_share_img_url() {
        return this.weibo_share_img_url;
    }

    /**
     * Setting null here makes this optional field absent again.
     */
    public BBDakaShareInfo setWeibo_share_img_url(String weibo_share_img_url) {
        this.weibo_share_img_url = weibo_share_img_url;
        return this;
    }

    public void unsetWeibo_share_img_url() {
        this.weibo_share_img_url = null;
    }

    /** Returns true if field weibo_share_img_url is set (has been assigned a value) and false otherwise */
    public boolean isSetWeibo_share_img_url() {
        return this.weibo_share_img_url != null;
    }

    public void setWeibo_share_img_urlIsSet(boolean value) {
        if (!value) {
            this.weibo_share_img_url = null;
        }
    }

    public int getBg_color() {
        return this.bg_color;
    }

    /**
     * Sets bit 2. This and the night colour are plain ints, and the code gives them no range or
     * format.
     */
    public BBDakaShareInfo setBg_color(int bg_color) {
        this.bg_color = bg_color;
        setBg_colorIsSet(true);
        return this;
    }

    public void unsetBg_color() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,__BG_COLOR_ISSET_ID);
    }

    /** Returns true if field bg_color is set (has been assigned a value) and false otherwise */
    public boolean isSetBg_color() {
        return EncodingUtils.testBit(__isset_bitfield,__BG_COLOR_ISSET_ID);
    }

    public void setBg_colorIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__BG_COLOR_ISSET_ID,value);
    }

    public int getBg_color_night() {
        return this.bg_color_night;
    }

    /**
     * Sets bit 3, independent of bg_color's bit, so either colour may be present without the
     * other.
     */
    public BBDakaShareInfo setBg_color_night(int bg_color_night) {
        this.bg_color_night = bg_color_night;
        setBg_color_nightIsSet(true);
        return this;
    }

    public void unsetBg_color_night() {
        __isset_bitfield = EncodingUtils.clearBit(__isset_bitfield,__BG_COLOR_NIGHT_ISSET_ID);
    }

    /** Returns true if field bg_color_night is set (has been assigned a value) and false otherwise */
    public boolean isSetBg_color_night() {
        return EncodingUtils.testBit(__isset_bitfield,__BG_COLOR_NIGHT_ISSET_ID);
    }

    public void setBg_color_nightIsSet(boolean value) {
        __isset_bitfield = EncodingUtils.setBit(__isset_bitfield,__BG_COLOR_NIGHT_ISSET_ID,value);
    }

    /**
     * An absent list reports size 0, the same as an empty one; use isSetFinished_plan_date to tell
     * them apart.
     */
    public int getFinished_plan_dateSize() {
        return (this.finished_plan_date == null) ? 0 : this.finished_plan_date.size();
    }

    /**
     * Returns null, not an empty iterator, when the list is absent, so callers must check before
     * iterating.
     */
    public Iterator<Integer> getFinished_plan_dateIterator() {
        return (this.finished_plan_date == null) ? null : this.finished_plan_date.iterator();
    }

    /**
     * Creates the list on first use, so this also makes the field present. Example: on a fresh
     * instance addToFinished_plan_date(5) leaves the list as [5] and isSetFinished_plan_date()
     * true.
     */
    public void addToFinished_plan_date(int elem) {
        if (this.finished_plan_date == null) {
            this.finished_plan_date = new ArrayList<Integer>();
        }
        this.finished_plan_date.add(elem);
    }

    /**
     * Returns the live list, not a copy, so changes made through it change this record.
     */
    public List<Integer> getFinished_plan_date() {
        return this.finished_plan_date;
    }

    /**
     * Keeps the caller's list reference; null makes the field absent.
     */
    public BBDakaShareInfo setFinished_plan_date(List<Integer> finished_plan_date) {
        this.finished_plan_date = finished_plan_date;
        return this;
    }

    public void unsetFinished_plan_date() {
        this.finished_plan_date = null;
    }

    /** Returns true if field finished_plan_date is set (has been assigned a value) and false otherwise */
    public boolean isSetFinished_plan_date() {
        return this.finished_plan_date != null;
    }

    /**
     * As with the string fields, only false has an effect; presence is decided by non-null.
     */
    public void setFinished_plan_dateIsSet(boolean value) {
        if (!value) {
            this.finished_plan_date = null;
        }
    }

    /**
     * Generic setter keyed by _Fields. A null value unsets the field; otherwise the value is cast
     * to the field's type, so a wrong type throws ClassCastException. Integer values are unboxed
     * for the int fields.
     */
    public void setFieldValue(_Fields field, Object value) {
        switch (field) {
        case DAKA_ID:
            if (value == null) {
                unsetDaka_id();
            } else {
                setDaka_id((Integer)value);
            }
            break;

        case SHOW_IMG_DAY_H_URL:
            if (value == null) {
                unsetShow_img_day_h_url();
            } else {
                setShow_img_day_h_url((String)value);
            }
            break;

        case SHOW_IMG_DAY_V_URL:
            if (value == null) {
                unsetShow_img_day_v_url();
            } else {
                setShow_img_day_v_url((String)value);
            }
            break;

        case SHOW_IMG_NIGHT_H_URL:
            if (value == null) {
                unsetShow_img_night_h_url();
            } else {
                setShow_img_night_h_url((String)value);
            }
            break;

        case SHOW_IMG_NIGHT_V_URL:
            if (value == null) {
                unsetShow_img_night_v_url();
            } else {
                setShow_img_night_v_url((String)value);
            }
            break;

        case WEIBO_SHARE_TXT:
            if (value == null) {
                unsetWeibo_share_txt();
            } else {
                setWeibo_share_txt((String)value);
            }
            break;

        case WEIXIN_SHARE_TITLE:
            if (value == null) {
                unsetWeixin_share_title();
            } else {
                setWeixin_share_title((String)value);
            }
            break;

        case WEIXIN_SHARE_URL:
            if (value == null) {
                unsetWeixin_share_url();
            } else {
                setWeixin_share_url((String)value);
            }
            break;

        case QZONE_SHARE_URL:
            if (value == null) {
                unsetQzone_share_url();
            } else {
                setQzone_share_url((String)value);
            }
            break;

        case TOTAL_DAKA_DAYS:
            if (value == null) {
                unsetTotal_daka_days();
            } else {
                setTotal_daka_days((Integer)value);
            }
            break;

        case WEIBO_SHARE_IMG_URL:
            if (value == null) {
                unsetWeibo_share_img_url();
            } else {
                setWeibo_share_img_url((String)value);
            }
            break;

        case BG_COLOR:
            if (value == null) {
                unsetBg_color();
            } else {
                setBg_color((Integer)value);
            }
            break;

        case BG_COLOR_NIGHT:
            if (value == null) {
                unsetBg_color_night();
            } else {
                setBg_color_night((Integer)value);
            }
            break;

        case FINISHED_PLAN_DATE:
            if (value == null) {
                unsetFinished_plan_date();
            } else {
                // The cast cannot check element types, so a list of non-Integer values is accepted
                // here and fails only when an element is read as int.
                setFinished_plan_date((List<Integer>)value);
            }
            break;

        }
    }

    /**
     * Generic getter. Int fields come back boxed even when unset, for example Integer 0, so this
     * alone cannot show presence.
     */
    public Object getFieldValue(_Fields field) {
        switch (field) {
        case DAKA_ID:
            return getDaka_id();

        case SHOW_IMG_DAY_H_URL:
            return getShow_img_day_h_url();

        case SHOW_IMG_DAY_V_URL:
            return getShow_img_day_v_url();

        case SHOW_IMG_NIGHT_H_URL:
            return getShow_img_night_h_url();

        case SHOW_IMG_NIGHT_V_URL:
            return getShow_img_night_v_url();

        case WEIBO_SHARE_TXT:
            return getWeibo_share_txt();

        case WEIXIN_SHARE_TITLE:
            return getWeixin_share_title();

        case WEIXIN_SHARE_URL:
            return getWeixin_share_url();

        case QZONE_SHARE_URL:
            return getQzone_share_url();

        case TOTAL_DAKA_DAYS:
            return getTotal_daka_days();

        case WEIBO_SHARE_IMG_URL:
            return getWeibo_share_img_url();

        case BG_COLOR:
            return getBg_color();

        case BG_COLOR_NIGHT:
            return getBg_color_night();

        case FINISHED_PLAN_DATE:
            return getFinished_plan_date();

        }
        // Reached only if the switch matches no constant. A null field never gets here, because a
        // switch on a null enum throws NullPointerException first.
        throw new IllegalStateException();
    }

    /** Returns true if field corresponding to fieldID is set (has been assigned a value) and false otherwise */
    public boolean isSet(_Fields field) {
        // Rejects null up front rather than letting the switch throw NullPointerException.
        if (field == null) {
            throw new IllegalArgumentException();
        }

        switch (field) {
        case DAKA_ID:
            return isSetDaka_id();
        case SHOW_IMG_DAY_H_URL:
            return isSetShow_img_day_h_url();
        case SHOW_IMG_DAY_V_URL:
            return isSetShow_img_day_v_url();
        case SHOW_IMG_NIGHT_H_URL:
            return isSetShow_img_night_h_url();
        case SHOW_IMG_NIGHT_V_URL:
            return isSetShow_img_night_v_url();
        case WEIBO_SHARE_TXT:
            return isSetWeibo_share_txt();
        case WEIXIN_SHARE_TITLE:
            return isSetWeixin_share_title();
        case WEIXIN_SHARE_URL:
            return isSetWeixin_share_url();
        case QZONE_SHARE_URL:
            return isSetQzone_share_url();
        case TOTAL_DAKA_DAYS:
            return isSetTotal_daka_days();
        case WEIBO_SHARE_IMG_URL:
            return isSetWeibo_share_img_url();
        case BG_COLOR:
            return isSetBg_color();
        case BG_COLOR_NIGHT:
            return isSetBg_color_night();
        case FINISHED_PLAN_DATE:
            return isSetFinished_plan_date();
        }
        throw new IllegalStateException();
    }

    @Override
    public boolean equals(Object that) {
        // Other types, including null, are never equal; matching instances go to the typed
        // overload.
        if (that == null)
            return false;
        if (that instanceof BBDakaShareInfo)
            return this.equals((BBDakaShareInfo)that);
        return false;
    }

    /**
     * Compares fields in id order. For each field, presence must agree on both sides and, when
     * both are present, the values must match. Two records where the same optional field is absent
     * are equal on that field whatever their stored values.
     */
    public boolean equals(BBDakaShareInfo that) {
        if (that == null)
            return false;

        // Both flags are constant true, so daka_id values are always compared, even when neither
        // side has its bit set.
        boolean this_present_daka_id = true;
        boolean that_present_daka_id = true;
        if (this_present_daka_id || that_present_daka_id) {
            if (!(this_present_daka_id && that_present_daka_id))
                return false;
            if (this.daka_id != that.daka_id)
                return false;
        }

        // Both null counts as equal for this field. Exactly one null returns false before equals
        // is called, so the dereference below never sees null on this side.
        boolean this_present_show_img_day_h_url = true && this.isSetShow_img_day_h_url();
        boolean that_present_show_img_day_h_url = true && that.isSetShow_img_day_h_url();
        if (this_present_show_img_day_h_url || that_present_show_img_day_h_url) {
            if (!(this_present_show_img_day_h_url && that_present_show_img_day_h_url))
                return false;
            if (!this.show_img_day_h_url.equals(that.show_img_day_h_url))
                return false;
        }

        boolean this_present_show_img_day_v_url = true && this.isSetShow_img_day_v_url();
        boolean that_present_show_img_day_v_url = true && that.isSetShow_img_day_v_url();
        if (this_present_show_img_day_v_url || that_present_show_img_day_v_url) {
            if (!(this_present_show_img_day_v_url && that_present_show_img_day_v_url))
                return false;
            if (!this.show_img_day_v_url.equals(that.show_img_day_v_url))
                return false;
        }

        boolean this_present_show_img_night_h_url = true && this.isSetShow_img_night_h_url();
        boolean that_present_show_img_night_h_url = true && that.isSetShow_img_night_h_url();
        if (this_present_show_img_night_h_url || that_present_show_img_night_h_url) {
            if (!(this_present_show_img_night_h_url && that_present_show_img_night_h_url))
                return false;
            if (!this.show_img_night_h_url.equals(that.show_img_night_h_url))
                return false;
        }

        boolean this_present_show_img_night_v_url = true && this.isSetShow_img_night_v_url();
        boolean that_present_show_img_night_v_url = true && that.isSetShow_img_night_v_url();
        if (this_present_show_img_night_v_url || that_present_show_img_night_v_url) {
            if (!(this_present_show_img_night_v_url && that_present_show_img_night_v_url))
                return false;
            if (!this.show_img_night_v_url.equals(that.show_img_night_v_url))
                return false;
        }

        boolean this_present_weibo_share_txt = true && this.isSetWeibo_share_txt();
        boolean that_present_weibo_share_txt = true && that.isSetWeibo_share_txt();
        if (this_present_weibo_share_txt || that_present_weibo_share_txt) {
            if (!(this_present_weibo_share_txt && that_present_weibo_share_txt))
                return false;
            if (!this.weibo_share_txt.equals(that.weibo_share_txt))
                return false;
        }

        boolean this_present_weixin_share_title = true && this.isSetWeixin_share_title();
        boolean that_present_weixin_share_title = true && that.isSetWeixin_share_title();
        if (this_present_weixin_share_title || that_present_weixin_share_title) {
            if (!(this_present_weixin_share_title && that_present_weixin_share_title))
                return false;
            if (!this.weixin_share_title.equals(that.weixin_share_title))
                return false;
        }

        boolean this_present_weixin_share_url = true && this.isSetWeixin_share_url();
        boolean that_present_weixin_share_url = true && that.isSetWeixin_share_url();
        if (this_present_weixin_share_url || that_present_weixin_share_url) {
            if (!(this_present_weixin_share_url && that_present_weixin_share_url))
                return false;
            if (!this.weixin_share_url.equals(that.weixin_share_url))
                return false;
        }

        boolean this_present_qzone_share_url = true && this.isSetQzone_share_url();
        boolean that_present_qzone_share_url = true && that.isSetQzone_share_url();
        if (this_present_qzone_share_url || that_present_qzone_share_url) {
            if (!(this_present_qzone_share_url && that_present_qzone_share_url))
                return false;
            if (!this.qzone_share_url.equals(that.qzone_share_url))
                return false;
        }

        // Int values are compared only when both bits are on. Example: if both records have
        // total_daka_days unset but stored values 3 and 9, this field still counts as equal.
        boolean this_present_total_daka_days = true && this.isSetTotal_daka_days();
        boolean that_present_total_daka_days = true && that.isSetTotal_daka_days();
        if (this_present_total_daka_days || that_present_total_daka_days) {
            if (!(this_present_total_daka_days && that_present_total_daka_days))
                return false;
            if (this.total_daka_days != that.total_daka_days)
                return false;
        }

        boolean this_present_weibo_share_img_url = true && this.isSetWeibo_share_img_url();
        boolean that_present_weibo_share_img_url = true && that.isSetWeibo_share_img_url();
        if (this_present_weibo_share_img_url || that_present_weibo_share_img_url) {
            if (!(this_present_weibo_share_img_url && that_present_weibo_share_img_url))
                return false;
            if (!this.weibo_share_img_url.equals(that.weibo_share_img_url))
                return false;
        }

        boolean this_present_bg_color = true && this.isSetBg_color();
        boolean that_present_bg_color = true && that.isSetBg_color();
        if (this_present_bg_color || that_present_bg_color) {
            if (!(this_present_bg_color && that_present_bg_color))
                return false;
            if (this.bg_color != that.bg_color)
                return false;
        }

        boolean this_present_bg_color_night = true && this.isSetBg_color_night();
        boolean that_present_bg_color_night = true && that.isSetBg_color_night();
        if (this_present_bg_color_night || that_present_bg_color_night) {
            if (!(this_present_bg_color_night && that_present_bg_color_night))
                return false;
            if (this.bg_color_night != that.bg_color_night)
                return false;
        }

        boolean this_present_finished_plan_date = true && this.isSetFinished_plan_date();
        boolean that_present_finished_plan_date = true && that.isSetFinished_plan_date();
        if (this_present_finished_plan_date || that_present_finished_plan_date) {
            if (!(this_present_finished_plan_date && that_present_finished_plan_date))
                return false;
            // List.equals is order-sensitive, so [1, 2] and [2, 1] make the records unequal.
            if (!this.finished_plan_date.equals(that.finished_plan_date))
                return false;
        }

        return true;
    }

    @Override
    public int hashCode() {
        return 0;
    }

    /**
     * Orders records field by field in id order. For each field, an absent value sorts before a
     * present one, because Boolean false is less than true. When both are present, the values
     * decide. The first difference found is returned.
     */
    public int compareTo(BBDakaShareInfo other) {
        // Instances of different runtime classes are ordered by class name. A null other throws
        // NullPointerException here.
        if (!getClass().equals(other.getClass())) {
            return getClass().getName().compareTo(other.getClass().getName());
        }

        int lastComparison = 0;

        // Example: if this has daka_id set and other does not, true.compareTo(false) is positive,
        // so this sorts after other.
        lastComparison = Boolean.valueOf(isSetDaka_id()).compareTo(other.isSetDaka_id());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetDaka_id()) {
            lastComparison = TBaseHelper.compareTo(this.daka_id, other.daka_id);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetShow_img_day_h_url()).compareTo(other.isSetShow_img_day_h_url());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShow_img_day_h_url()) {
            lastComparison = TBaseHelper.compareTo(this.show_img_day_h_url, other.show_img_day_h_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetShow_img_day_v_url()).compareTo(other.isSetShow_img_day_v_url());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShow_img_day_v_url()) {
            lastComparison = TBaseHelper.compareTo(this.show_img_day_v_url, other.show_img_day_v_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetShow_img_night_h_url()).compareTo(other.isSetShow_img_night_h_url());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShow_img_night_h_url()) {
            lastComparison = TBaseHelper.compareTo(this.show_img_night_h_url, other.show_img_night_h_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetShow_img_night_v_url()).compareTo(other.isSetShow_img_night_v_url());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetShow_img_night_v_url()) {
            lastComparison = TBaseHelper.compareTo(this.show_img_night_v_url, other.show_img_night_v_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWeibo_share_txt()).compareTo(other.isSetWeibo_share_txt());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWeibo_share_txt()) {
            lastComparison = TBaseHelper.compareTo(this.weibo_share_txt, other.weibo_share_txt);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWeixin_share_title()).compareTo(other.isSetWeixin_share_title());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWeixin_share_title()) {
            lastComparison = TBaseHelper.compareTo(this.weixin_share_title, other.weixin_share_title);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWeixin_share_url()).compareTo(other.isSetWeixin_share_url());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWeixin_share_url()) {
            lastComparison = TBaseHelper.compareTo(this.weixin_share_url, other.weixin_share_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetQzone_share_url()).compareTo(other.isSetQzone_share_url());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetQzone_share_url()) {
            lastComparison = TBaseHelper.compareTo(this.qzone_share_url, other.qzone_share_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Example: this lacks total_daka_days and other has it, so false.compareTo(true) gives a
        // negative result, and this sorts first without looking at either stored value.
        lastComparison = Boolean.valueOf(isSetTotal_daka_days()).compareTo(other.isSetTotal_daka_days());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetTotal_daka_days()) {
            lastComparison = TBaseHelper.compareTo(this.total_daka_days, other.total_daka_days);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetWeibo_share_img_url()).compareTo(other.isSetWeibo_share_img_url());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetWeibo_share_img_url()) {
            lastComparison = TBaseHelper.compareTo(this.weibo_share_img_url, other.weibo_share_img_url);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBg_color()).compareTo(other.isSetBg_color());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBg_color()) {
            lastComparison = TBaseHelper.compareTo(this.bg_color, other.bg_color);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        lastComparison = Boolean.valueOf(isSetBg_color_night()).compareTo(other.isSetBg_color_night());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetBg_color_night()) {
            lastComparison = TBaseHelper.compareTo(this.bg_color_night, other.bg_color_night);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        // Same rule for the list: absent sorts before present, and the contents are compared only
        // when both sides have a list.
        lastComparison = Boolean.valueOf(isSetFinished_plan_date()).compareTo(other.isSetFinished_plan_date());
        if (lastComparison != 0) {
            return lastComparison;
        }
        if (isSetFinished_plan_date()) {
            lastComparison = TBaseHelper.compareTo(this.finished_plan_date, other.finished_plan_date);
            if (lastComparison != 0) {
                return lastComparison;
            }
        }
        return 0;
    }

    /**
     * Returns null for an id outside 1 to 14.
     */
    public _Fields fieldForId(int fieldId) {
        return _Fields.findByThriftId(fieldId);
    }

    /**
     * Dispatch on the protocol's scheme class: tuple protocols get the positional reader; others
     * get the tagged one.
     */
    public void read(TProtocol iprot) throws TException {
        schemes.get(iprot.getScheme()).getScheme().read(iprot, this);
    }

    /**
     * Same dispatch as read; which scheme is chosen also decides whether validate runs, since only
     * the standard writer calls it.
     */
    public void write(TProtocol oprot) throws TException {
        schemes.get(oprot.getScheme()).getScheme().write(oprot, this);
    }

    /**
     * Required fields are always listed, with the text null for a missing string. daka_id is
     * printed even when its bit is clear. Optional fields appear only when set. Example: a fresh
     * instance prints daka_id:0 followed by eight string entries reading null, and no optional
     * entries.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("BBDakaShareInfo(");
        boolean first = true;

        sb.append("daka_id:");
        sb.append(this.daka_id);
        // By this point first is already false, so every later entry gets a leading ", "
        // separator.
        first = false;
        if (!first) sb.append(", ");
        sb.append("show_img_day_h_url:");
        if (this.show_img_day_h_url == null) {
            sb.append("null");
        } else {
            sb.append(this.show_img_day_h_url);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("show_img_day_v_url:");
        if (this.show_img_day_v_url == null) {
            sb.append("null");
        } else {
            sb.append(this.show_img_day_v_url);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("show_img_night_h_url:");
        if (this.show_img_night_h_url == null) {
            sb.append("null");
        } else {
            sb.append(this.show_img_night_h_url);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("show_img_night_v_url:");
        if (this.show_img_night_v_url == null) {
            sb.append("null");
        } else {
            sb.append(this.show_img_night_v_url);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("weibo_share_txt:");
        if (this.weibo_share_txt == null) {
            sb.append("null");
        } else {
            sb.append(this.weibo_share_txt);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("weixin_share_title:");
        if (this.weixin_share_title == null) {
            sb.append("null");
        } else {
            sb.append(this.weixin_share_title);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("weixin_share_url:");
        if (this.weixin_share_url == null) {
            sb.append("null");
        } else {
            sb.append(this.weixin_share_url);
        }
        first = false;
        if (!first) sb.append(", ");
        sb.append("qzone_share_url:");
        if (this.qzone_share_url == null) {
            sb.append("null");
        } else {
            sb.append(this.qzone_share_url);
        }
        first = false;
        // From here on, each optional entry is wrapped in its presence check, so an absent
        // optional adds neither a separator nor a label.
        if (isSetTotal_daka_days()) {
            if (!first) sb.append(", ");
            sb.append("total_daka_days:");
            sb.append(this.total_daka_days);
            first = false;
        }
        if (isSetWeibo_share_img_url()) {
            if (!first) sb.append(", ");
            sb.append("weibo_share_img_url:");
            if (this.weibo_share_img_url == null) {
                sb.append("null");
            } else {
                sb.append(this.weibo_share_img_url);
            }
            first = false;
        }
        if (isSetBg_color()) {
            if (!first) sb.append(", ");
            sb.append("bg_color:");
            sb.append(this.bg_color);
            first = false;
        }
        if (isSetBg_color_night()) {
            if (!first) sb.append(", ");
            sb.append("bg_color_night:");
            sb.append(this.bg_color_night);
            first = false;
        }
        if (isSetFinished_plan_date()) {
            if (!first) sb.append(", ");
            sb.append("finished_plan_date:");
            if (this.finished_plan_date == null) {
                sb.append("null");
            } else {
                sb.append(this.finished_plan_date);
            }
            first = false;
        }
        sb.append(")");
        return sb.toString();
    }

    /**
     * Checks only the eight required strings and throws at the first one that is null, with the
     * whole record in the message. daka_id is not checked here, since an int always has a value;
     * the standard reader checks its bit instead.
     */
    public void validate() throws TException {
        // check for required fields
        if (show_img_day_h_url == null) {
            throw new TProtocolException("Required field 'show_img_day_h_url' was not present! Struct: " + toString());
        }
        if (show_img_day_v_url == null) {
            throw new TProtocolException("Required field 'show_img_day_v_url' was not present! Struct: " + toString());
        }
        if (show_img_night_h_url == null) {
            throw new TProtocolException("Required field 'show_img_night_h_url' was not present! Struct: " + toString());
        }
        if (show_img_night_v_url == null) {
            throw new TProtocolException("Required field 'show_img_night_v_url' was not present! Struct: " + toString());
        }
        if (weibo_share_txt == null) {
            throw new TProtocolException("Required field 'weibo_share_txt' was not present! Struct: " + toString());
        }
        if (weixin_share_title == null) {
            throw new TProtocolException("Required field 'weixin_share_title' was not present! Struct: " + toString());
        }
        if (weixin_share_url == null) {
            throw new TProtocolException("Required field 'weixin_share_url' was not present! Struct: " + toString());
        }
        if (qzone_share_url == null) {
            throw new TProtocolException("Required field 'qzone_share_url' was not present! Struct: " + toString());
        }
    }        

    /**
     * The set of fields this struct contains, along with convenience methods for finding and manipulating them.
     */
    public static enum _Fields implements TFieldIdEnum  {
        /**
         * Each constant carries the same id and name as the matching descriptor at the top of the
         * class.
         */
        DAKA_ID((short)1, "daka_id"),
        SHOW_IMG_DAY_H_URL((short)2, "show_img_day_h_url"),
        SHOW_IMG_DAY_V_URL((short)3, "show_img_day_v_url"),
        SHOW_IMG_NIGHT_H_URL((short)4, "show_img_night_h_url"),
        SHOW_IMG_NIGHT_V_URL((short)5, "show_img_night_v_url"),
        WEIBO_SHARE_TXT((short)6, "weibo_share_txt"),
        WEIXIN_SHARE_TITLE((short)7, "weixin_share_title"),
        WEIXIN_SHARE_URL((short)8, "weixin_share_url"),
        QZONE_SHARE_URL((short)9, "qzone_share_url"),
        TOTAL_DAKA_DAYS((short)10, "total_daka_days"),
        WEIBO_SHARE_IMG_URL((short)11, "weibo_share_img_url"),
        BG_COLOR((short)12, "bg_color"),
        BG_COLOR_NIGHT((short)13, "bg_color_night"),
        FINISHED_PLAN_DATE((short)14, "finished_plan_date");

        /**
         * Name-to-constant lookup, filled once from every constant's field name when the enum is
         * initialised.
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
            // Maps a wire id to its constant; any other id gives null, which callers use to skip
            // unknown fields.
            switch(fieldId) {
                case 1: // DAKA_ID
                    return DAKA_ID;
                case 2: // SHOW_IMG_DAY_H_URL
                    return SHOW_IMG_DAY_H_URL;
                case 3: // SHOW_IMG_DAY_V_URL
                    return SHOW_IMG_DAY_V_URL;
                case 4: // SHOW_IMG_NIGHT_H_URL
                    return SHOW_IMG_NIGHT_H_URL;
                case 5: // SHOW_IMG_NIGHT_V_URL
                    return SHOW_IMG_NIGHT_V_URL;
                case 6: // WEIBO_SHARE_TXT
                    return WEIBO_SHARE_TXT;
                case 7: // WEIXIN_SHARE_TITLE
                    return WEIXIN_SHARE_TITLE;
                case 8: // WEIXIN_SHARE_URL
                    return WEIXIN_SHARE_URL;
                case 9: // QZONE_SHARE_URL
                    return QZONE_SHARE_URL;
                case 10: // TOTAL_DAKA_DAYS
                    return TOTAL_DAKA_DAYS;
                case 11: // WEIBO_SHARE_IMG_URL
                    return WEIBO_SHARE_IMG_URL;
                case 12: // BG_COLOR
                    return BG_COLOR;
                case 13: // BG_COLOR_NIGHT
                    return BG_COLOR_NIGHT;
                case 14: // FINISHED_PLAN_DATE
                    return FINISHED_PLAN_DATE;
                default:
                    return null;
            }
        }

        /**
         * Find the _Fields constant that matches fieldId, throwing an exception
         * if it is not found.
         */
        public static _Fields findByThriftIdOrThrow(int fieldId) {
            // Strict variant for callers that treat an unknown id as an error.
            _Fields fields = findByThriftId(fieldId);
            if (fields == null) throw new IllegalArgumentException("Field " + fieldId + " doesn't exist!");
            return fields;
        }

        /**
         * Find the _Fields constant that matches name, or null if its not found.
         */
        public static _Fields findByName(String name) {
            // Match is exact and case-sensitive; an unknown name gives null.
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

    /**
     * Hands out a new scheme on every call; the schemes keep no state between calls.
     */
    private static class BBDakaShareInfoStandardSchemeFactory implements SchemeFactory {
        public BBDakaShareInfoStandardScheme getScheme() {
            return new BBDakaShareInfoStandardScheme();
        }
    }

    /**
     * Tagged encoding: each field is written with its id and type, so readers can skip ids they do
     * not know and fields may arrive in any order.
     */
    private static class BBDakaShareInfoStandardScheme extends StandardScheme<BBDakaShareInfo> {

        /**
         * Reads fields into the given instance until a STOP marker. The instance is not cleared
         * first, so a field missing from the input keeps whatever value or bit it had before. Each
         * required field is checked only after the whole struct has been read.
         */
        public void read(TProtocol iprot, BBDakaShareInfo struct) throws TException {
            TField schemeField;
            iprot.readStructBegin();
            while (true)
            {
                schemeField = iprot.readFieldBegin();
                // STOP ends the field list. Without this check the loop would never exit.
                if (schemeField.type == TType.STOP) {
                    break;
                }
                switch (schemeField.id) {
                    case 1: // DAKA_ID
                        // A field is accepted only when its wire type matches the expected one. A
                        // mismatch is skipped, not failed, and leaves the field as it was.
                        if (schemeField.type == TType.I32) {
                            struct.daka_id = iprot.readI32();
                            struct.setDaka_idIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 2: // SHOW_IMG_DAY_H_URL
                        if (schemeField.type == TType.STRING) {
                            struct.show_img_day_h_url = iprot.readString();
                            struct.setShow_img_day_h_urlIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 3: // SHOW_IMG_DAY_V_URL
                        if (schemeField.type == TType.STRING) {
                            struct.show_img_day_v_url = iprot.readString();
                            struct.setShow_img_day_v_urlIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 4: // SHOW_IMG_NIGHT_H_URL
                        if (schemeField.type == TType.STRING) {
                            struct.show_img_night_h_url = iprot.readString();
                            struct.setShow_img_night_h_urlIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 5: // SHOW_IMG_NIGHT_V_URL
                        if (schemeField.type == TType.STRING) {
                            struct.show_img_night_v_url = iprot.readString();
                            struct.setShow_img_night_v_urlIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 6: // WEIBO_SHARE_TXT
                        if (schemeField.type == TType.STRING) {
                            struct.weibo_share_txt = iprot.readString();
                            struct.setWeibo_share_txtIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 7: // WEIXIN_SHARE_TITLE
                        if (schemeField.type == TType.STRING) {
                            struct.weixin_share_title = iprot.readString();
                            struct.setWeixin_share_titleIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 8: // WEIXIN_SHARE_URL
                        if (schemeField.type == TType.STRING) {
                            struct.weixin_share_url = iprot.readString();
                            struct.setWeixin_share_urlIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 9: // QZONE_SHARE_URL
                        if (schemeField.type == TType.STRING) {
                            struct.qzone_share_url = iprot.readString();
                            struct.setQzone_share_urlIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 10: // TOTAL_DAKA_DAYS
                        if (schemeField.type == TType.I32) {
                            struct.total_daka_days = iprot.readI32();
                            struct.setTotal_daka_daysIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 11: // WEIBO_SHARE_IMG_URL
                        if (schemeField.type == TType.STRING) {
                            struct.weibo_share_img_url = iprot.readString();
                            struct.setWeibo_share_img_urlIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 12: // BG_COLOR
                        if (schemeField.type == TType.I32) {
                            struct.bg_color = iprot.readI32();
                            struct.setBg_colorIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 13: // BG_COLOR_NIGHT
                        if (schemeField.type == TType.I32) {
                            struct.bg_color_night = iprot.readI32();
                            struct.setBg_color_nightIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    case 14: // FINISHED_PLAN_DATE
                        if (schemeField.type == TType.LIST) {
                            {
                                TList list = iprot.readListBegin();
                                // Presizes the list with the count from the header, then reads
                                // exactly that many I32 values. Any earlier list is replaced, not
                                // appended to.
                                struct.finished_plan_date = new ArrayList<Integer>(list.size);
                                for (int i = 0; i < list.size; ++i)
                                {
                                    int elem = iprot.readI32(); 
                                    struct.finished_plan_date.add(elem);
                                }
                                iprot.readListEnd();
                            }
                            struct.setFinished_plan_dateIsSet(true);
                        } else { 
                            TProtocolUtil.skip(iprot, schemeField.type);
                        }
                        break;
                    default:
                        // Unknown ids are skipped whole, so input with extra fields still reads.
                        TProtocolUtil.skip(iprot, schemeField.type);
                }
                iprot.readFieldEnd();
            }
            iprot.readStructEnd();

            // check for required fields of primitive type, which can't be checked in the validate method
            if (!struct.isSetDaka_id()) {
                // Fires when no valid daka_id arrived, including when it came with the wrong type
                // and was skipped.
                throw new TProtocolException("Required field 'daka_id' was not found in serialized data! Struct: " + toString());
            }

            // The string checks come last, after the int check, so a record missing both reports
            // daka_id first.
            struct.validate();
        }

        public void write(TProtocol oprot, BBDakaShareInfo struct) throws TException {
            // Validates before writing anything, so a missing required string throws before any
            // bytes reach the protocol.
            struct.validate();

            oprot.writeStructBegin(STRUCT_DESC);
            // Written without checking its bit, so an unset daka_id goes out as its stored value,
            // normally 0.
            oprot.writeFieldBegin(DAKA_ID_FIELD_DESC);
            oprot.writeI32(struct.daka_id);
            oprot.writeFieldEnd();
            if (struct.show_img_day_h_url != null) {
                oprot.writeFieldBegin(SHOW_IMG_DAY_H_URL_FIELD_DESC);
                oprot.writeString(struct.show_img_day_h_url);
                oprot.writeFieldEnd();
            }
            if (struct.show_img_day_v_url != null) {
                oprot.writeFieldBegin(SHOW_IMG_DAY_V_URL_FIELD_DESC);
                oprot.writeString(struct.show_img_day_v_url);
                oprot.writeFieldEnd();
            }
            if (struct.show_img_night_h_url != null) {
                oprot.writeFieldBegin(SHOW_IMG_NIGHT_H_URL_FIELD_DESC);
                oprot.writeString(struct.show_img_night_h_url);
                oprot.writeFieldEnd();
            }
            if (struct.show_img_night_v_url != null) {
                oprot.writeFieldBegin(SHOW_IMG_NIGHT_V_URL_FIELD_DESC);
                oprot.writeString(struct.show_img_night_v_url);
                oprot.writeFieldEnd();
            }
            if (struct.weibo_share_txt != null) {
                oprot.writeFieldBegin(WEIBO_SHARE_TXT_FIELD_DESC);
                oprot.writeString(struct.weibo_share_txt);
                oprot.writeFieldEnd();
            }
            if (struct.weixin_share_title != null) {
                oprot.writeFieldBegin(WEIXIN_SHARE_TITLE_FIELD_DESC);
                oprot.writeString(struct.weixin_share_title);
                oprot.writeFieldEnd();
            }
            if (struct.weixin_share_url != null) {
                oprot.writeFieldBegin(WEIXIN_SHARE_URL_FIELD_DESC);
                oprot.writeString(struct.weixin_share_url);
                oprot.writeFieldEnd();
            }
            if (struct.qzone_share_url != null) {
                oprot.writeFieldBegin(QZONE_SHARE_URL_FIELD_DESC);
                oprot.writeString(struct.qzone_share_url);
                oprot.writeFieldEnd();
            }
            // Optional ints are written only when their bits are on, so a stored but unset value
            // never leaves this object.
            if (struct.isSetTotal_daka_days()) {
                oprot.writeFieldBegin(TOTAL_DAKA_DAYS_FIELD_DESC);
                oprot.writeI32(struct.total_daka_days);
                oprot.writeFieldEnd();
            }
            if (struct.weibo_share_img_url != null) {
                // For the optional string, both checks reduce to the same non-null test.
                if (struct.isSetWeibo_share_img_url()) {
                    oprot.writeFieldBegin(WEIBO_SHARE_IMG_URL_FIELD_DESC);
                    oprot.writeString(struct.weibo_share_img_url);
                    oprot.writeFieldEnd();
                }
            }
            if (struct.isSetBg_color()) {
                oprot.writeFieldBegin(BG_COLOR_FIELD_DESC);
                oprot.writeI32(struct.bg_color);
                oprot.writeFieldEnd();
            }
            if (struct.isSetBg_color_night()) {
                oprot.writeFieldBegin(BG_COLOR_NIGHT_FIELD_DESC);
                oprot.writeI32(struct.bg_color_night);
                oprot.writeFieldEnd();
            }
            if (struct.finished_plan_date != null) {
                if (struct.isSetFinished_plan_date()) {
                    oprot.writeFieldBegin(FINISHED_PLAN_DATE_FIELD_DESC);
                    {
                        // The list header records the element type, I32, and the element count,
                        // which the standard reader uses to presize its list.
                        oprot.writeListBegin(new TList(TType.I32, struct.finished_plan_date.size()));
                        for (int elem : struct.finished_plan_date)
                        {
                            oprot.writeI32(elem);
                        }
                        oprot.writeListEnd();
                    }
                    oprot.writeFieldEnd();
                }
            }
            // The STOP marker is what ends the reader's loop; without it the reader would run past
            // this struct.
            oprot.writeFieldStop();
            oprot.writeStructEnd();
        }

    }

    /**
     * Supplies the positional scheme used when the protocol reports TupleScheme.
     */
    private static class BBDakaShareInfoTupleSchemeFactory implements SchemeFactory {
        public BBDakaShareInfoTupleScheme getScheme() {
            return new BBDakaShareInfoTupleScheme();
        }
    }

    /**
     * Positional encoding with no field ids or types. Writer and reader must agree exactly on the
     * order and the set of fields, so any change to the fields breaks compatibility with existing
     * data.
     */
    private static class BBDakaShareInfoTupleScheme extends TupleScheme<BBDakaShareInfo> {

        @Override
        public void write(TProtocol prot, BBDakaShareInfo struct) throws TException {
            // Casts to TTupleProtocol for its bitset methods; any other protocol type throws
            // ClassCastException.
            TTupleProtocol oprot = (TTupleProtocol) prot;
            // The nine required values are written in id order with no presence check and no call
            // to validate.
            oprot.writeI32(struct.daka_id);
            oprot.writeString(struct.show_img_day_h_url);
            oprot.writeString(struct.show_img_day_v_url);
            oprot.writeString(struct.show_img_night_h_url);
            oprot.writeString(struct.show_img_night_v_url);
            oprot.writeString(struct.weibo_share_txt);
            oprot.writeString(struct.weixin_share_title);
            oprot.writeString(struct.weixin_share_url);
            oprot.writeString(struct.qzone_share_url);
            // Bit i stands for optional field id 10 + i. Example: total_daka_days and
            // finished_plan_date present gives bits 0 and 4.
            BitSet optionals = new BitSet();
            if (struct.isSetTotal_daka_days()) {
                optionals.set(0);
            }
            if (struct.isSetWeibo_share_img_url()) {
                optionals.set(1);
            }
            if (struct.isSetBg_color()) {
                optionals.set(2);
            }
            if (struct.isSetBg_color_night()) {
                optionals.set(3);
            }
            if (struct.isSetFinished_plan_date()) {
                optionals.set(4);
            }
            // The mask is written with a fixed width of five, matching the readBitSet(5) call in
            // read.
            oprot.writeBitSet(optionals, 5);
            // Present optional values follow the mask in the same order as its bits, which is the
            // order the reader expects.
            if (struct.isSetTotal_daka_days()) {
                oprot.writeI32(struct.total_daka_days);
            }
            if (struct.isSetWeibo_share_img_url()) {
                oprot.writeString(struct.weibo_share_img_url);
            }
            if (struct.isSetBg_color()) {
                oprot.writeI32(struct.bg_color);
            }
            if (struct.isSetBg_color_night()) {
                oprot.writeI32(struct.bg_color_night);
            }
            if (struct.isSetFinished_plan_date()) {
                {
                    // Unlike the standard scheme, only the element count goes out here, as a plain
                    // I32, with no element type.
                    oprot.writeI32(struct.finished_plan_date.size());
                    for (int elem : struct.finished_plan_date)
                    {
                        oprot.writeI32(elem);
                    }
                }
            }
        }

        @Override
        public void read(TProtocol prot, BBDakaShareInfo struct) throws TException {
            // Mirrors write: nine required values in id order, then the mask, then each optional
            // value whose bit is on.
            TTupleProtocol iprot = (TTupleProtocol) prot;
            struct.daka_id = iprot.readI32();
            // Every required field is marked present right away, because tuple data carries no
            // presence information for them.
            struct.setDaka_idIsSet(true);
            struct.show_img_day_h_url = iprot.readString();
            struct.setShow_img_day_h_urlIsSet(true);
            struct.show_img_day_v_url = iprot.readString();
            struct.setShow_img_day_v_urlIsSet(true);
            struct.show_img_night_h_url = iprot.readString();
            struct.setShow_img_night_h_urlIsSet(true);
            struct.show_img_night_v_url = iprot.readString();
            struct.setShow_img_night_v_urlIsSet(true);
            struct.weibo_share_txt = iprot.readString();
            struct.setWeibo_share_txtIsSet(true);
            struct.weixin_share_title = iprot.readString();
            struct.setWeixin_share_titleIsSet(true);
            struct.weixin_share_url = iprot.readString();
            struct.setWeixin_share_urlIsSet(true);
            struct.qzone_share_url = iprot.readString();
            struct.setQzone_share_urlIsSet(true);
            // Bits 0 to 4 line up with optional ids 10 to 14, in the same order write used.
            BitSet incoming = iprot.readBitSet(5);
            if (incoming.get(0)) {
                struct.total_daka_days = iprot.readI32();
                struct.setTotal_daka_daysIsSet(true);
            }
            if (incoming.get(1)) {
                struct.weibo_share_img_url = iprot.readString();
                struct.setWeibo_share_img_urlIsSet(true);
            }
            if (incoming.get(2)) {
                struct.bg_color = iprot.readI32();
                struct.setBg_colorIsSet(true);
            }
            if (incoming.get(3)) {
                struct.bg_color_night = iprot.readI32();
                struct.setBg_color_nightIsSet(true);
            }
            if (incoming.get(4)) {
                {
                    // Rebuilds a list header from the plain I32 count; the element type is fixed
                    // as I32 here rather than read from the data.
                    TList list = new TList(TType.I32, iprot.readI32());
                    struct.finished_plan_date = new ArrayList<Integer>(list.size);
                    for (int i = 0; i < list.size; ++i)
                    {
                        int elem = iprot.readI32(); 
                        struct.finished_plan_date.add(elem);
                    }
                }
                // Optional fields whose bits are off are left untouched, so earlier values in the
                // instance remain.
                struct.setFinished_plan_dateIsSet(true);
            }
        }
    }

    /**
     * Java serialization delegates to the Thrift write path over the stream, using the compact
     * protocol. That protocol reports the standard scheme, so the tagged writer and its validate
     * call are used.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        try {
            write(new TCompactProtocol(new TIOStreamTransport(out)));
        } catch (TException e) {
            // A Thrift failure, for example a missing required string, is wrapped so it surfaces
            // as the IOException serialization expects.
            throw new IOException(e);
        }
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        try {
            // it doesn't seem like you should have to do this, but java serialization is wacky, and doesn't call the default constructor.
            __isset_bitfield = 0;
            // Fills this instance through the standard reader, which also enforces the
            // required-field checks.
            read(new TCompactProtocol(new TIOStreamTransport(in)));
        } catch (TException e) {
            // Read failures such as malformed data or a missing daka_id become IOException, which
            // ends deserialization.
            throw new IOException(e);
        }
    }

}
