/*
 * Holds two update times as Thrift i64 fields, ids 1 and 2; the constructor passes both
 * descriptors to the base class, and a getter exposes the halftime audio time.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Update times the app checks (check_infos); WordMediaMidRefreshRequest reads the halftime audio
 * one, StudyManager the word TV one.
 */
public class BBCheckInfo extends ThriftStruct<BBCheckInfo> {
  private static final Field UPDATE_AT_OF_WORD_FM_HALFTIME_AUDIO = new Field(1, "update_at_of_word_fm_halftime_audio", type(TType.I64));
  private static final Field UPDATE_AT_OF_WORD_TV = new Field(2, "update_at_of_word_tv", type(TType.I64));

  /**
   * Both are Java longs to match the I64 wire type, and until set they hold 0.
   */
  public long update_at_of_word_fm_halftime_audio;
  public long update_at_of_word_tv;

  public BBCheckInfo() {
    super(UPDATE_AT_OF_WORD_FM_HALFTIME_AUDIO, UPDATE_AT_OF_WORD_TV);
  }

  public long getUpdate_at_of_word_fm_halftime_audio() {
    return this.update_at_of_word_fm_halftime_audio;
  }
}
