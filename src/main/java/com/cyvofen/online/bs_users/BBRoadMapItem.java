/*
 * Holds the single I32 field topic_id, id 1; the roadmap reply carries one of these per word.
 */
package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * One word of the studied book's roadmap (roadmap_by_word_level_v2), in learning order.
 */
public class BBRoadMapItem extends ThriftStruct<BBRoadMapItem> {
  private static final Field TOPIC_ID = new Field(1, "topic_id", type(TType.I32));

  public int topic_id;

  public BBRoadMapItem() {
    super(TOPIC_ID);
  }
}
