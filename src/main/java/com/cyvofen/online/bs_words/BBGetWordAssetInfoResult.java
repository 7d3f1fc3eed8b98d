/*
 * A two-field Thrift struct pairing a book id with a BBTopicAsset, read through plain getters.
 */
package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * The asset info of one asked book and topic (get_word_assets_info_by_topic_and_book_id).
 */
public class BBGetWordAssetInfoResult extends ThriftStruct<BBGetWordAssetInfoResult> {
  private static final Field BOOK_ID = new Field(1, "book_id", type(TType.I32));
  private static final Field ASSET_INFO = new Field(2, "asset_info", struct(BBTopicAsset.class));

  public int book_id;
  /**
   * No setter marks either field as set; if never assigned, asset_info is null and book_id is 0.
   */
  public BBTopicAsset asset_info;

  public BBGetWordAssetInfoResult() {
    super(BOOK_ID, ASSET_INFO);
  }

  public int getBook_id() {
    return this.book_id;
  }

  public BBTopicAsset getAsset_info() {
    return this.asset_info;
  }
}
