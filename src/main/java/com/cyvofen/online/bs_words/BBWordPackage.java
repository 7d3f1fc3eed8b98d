/*
 * Carries one word package as three Thrift fields: two i32 ids and the zpk_path string. Chaining
 * setters let a package be built in one expression.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * A word package (zpk) of a topic (get_word_package, get_search_word_package);
 * TopicRecordObservables builds one from a zpk url.
 */
public class BBWordPackage extends ThriftStruct<BBWordPackage> {
  private static final Field TAG_ID = new Field(1, "tag_id", type(TType.I32));
  private static final Field TOPIC_ID = new Field(2, "topic_id", type(TType.I32));
  private static final Field ZPK_PATH = new Field(3, "zpk_path", type(TType.STRING));

  public int tag_id;
  public int topic_id;
  public String zpk_path;

  public BBWordPackage() {
    super(TAG_ID, TOPIC_ID, ZPK_PATH);
  }

  /**
   * An int has no null to show absence, so this setter also marks TAG_ID as set; setTopic_id does
   * the same for TOPIC_ID.
   */
  public BBWordPackage setTag_id(int tag_id) {
    this.tag_id = tag_id;
    setIsSet(TAG_ID, true);
    return this;
  }

  public BBWordPackage setTopic_id(int topic_id) {
    this.topic_id = topic_id;
    setIsSet(TOPIC_ID, true);
    return this;
  }

  /**
   * Returns this like the int setters, but it changes no isset flag.
   */
  public BBWordPackage setZpk_path(String zpk_path) {
    this.zpk_path = zpk_path;
    return this;
  }
}
