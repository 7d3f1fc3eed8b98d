/*
 * Holds one reply of the halftime-list call as four Thrift fields: two lists of strings and two
 * single strings. The constructor hands their descriptors to ThriftStruct, and the public fields
 * below hold the values.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

import java.util.List;

import org.apache.thrift.protocol.TType;

/**
 * Result of get_word_media_halftime_list: the media paths of the word FM's halftimes, two lists
 * and two single border paths. WordMediaMidRecordAdapter turns them into records of types 0 to 3.
 */
public class BBWordMediaHalftimeList extends ThriftStruct<BBWordMediaHalftimeList> {
  /**
   * Ids 1 to 4 are the wire field numbers and must match the peer's; each list element is a Thrift
   * string.
   */
  private static final Field HALFTIME_AUDIOS = new Field(1, "halftime_audios", list(type(TType.STRING)));
  private static final Field HALFTIME_MUSICS = new Field(2, "halftime_musics", list(type(TType.STRING)));
  private static final Field BEGIN_AUDIO = new Field(3, "begin_audio", type(TType.STRING));
  private static final Field END_AUDIO = new Field(4, "end_audio", type(TType.STRING));

  public List<String> halftime_audios;
  public List<String> halftime_musics;
  public String begin_audio;
  public String end_audio;

  /**
   * Descriptors are passed in id order, 1 to 4.
   */
  public BBWordMediaHalftimeList() {
    super(HALFTIME_AUDIOS, HALFTIME_MUSICS, BEGIN_AUDIO, END_AUDIO);
  }
}
