/*
 * One random_match reply: fight_id with id 1 and rival with id 2, which arrive together so that no
 * separate selection round is needed.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * Result of random_match (localbean RandomMatchInfo.fromNetwork): the fight and the rival.
 */
public class BBRandomMatchInfo extends ThriftStruct<BBRandomMatchInfo> {
  private static final Field FIGHT_ID = new Field(1, "fight_id", type(TType.STRING));
  private static final Field RIVAL = new Field(2, "rival", struct(BBFightUserBasicInfo.class));

  public String fight_id;
  public BBFightUserBasicInfo rival;

  public BBRandomMatchInfo() {
    super(FIGHT_ID, RIVAL);
  }
}
