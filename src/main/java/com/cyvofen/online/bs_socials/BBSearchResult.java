package com.cyvofen.online.bs_socials;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * One user found by BSSocials.search_user. The app reads and writes none of its fields.
 */
public class BBSearchResult extends ThriftStruct<BBSearchResult> {
  public BBSearchResult() {
    super();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BBSearchResult(BBSearchResult other) {
    this();
    copyFrom(other);
  }
}
