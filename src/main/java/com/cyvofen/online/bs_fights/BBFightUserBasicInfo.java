package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * The basic_info of a BBUserInfo (a player's account as a fight shows it). The app reads and writes
 * none of its fields.
 */
public class BBFightUserBasicInfo extends ThriftStruct<BBFightUserBasicInfo> {
  public BBFightUserBasicInfo() {
    super();
  }

  /**
   * Performs a deep copy on <i>other</i>.
   */
  public BBFightUserBasicInfo(BBFightUserBasicInfo other) {
    this();
    copyFrom(other);
  }
}
