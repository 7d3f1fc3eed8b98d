/*
 * Holds the match reply as two lists and two single values, field ids 1 to 4. matched and fight_id
 * belong together and are both unset before a mutual choice.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import java.util.List;

import org.apache.thrift.protocol.TType;

/**
 * Result of match (localbean MatchInfo.fromNetwork): the candidates near the player, the tokens of
 * those that selected it, and, once the selected rival selected it back, that rival and the fight.
 */
public class BBMatchInfo extends ThriftStruct<BBMatchInfo> {
  private static final Field CANDIDATES = new Field(1, "candidates", list(struct(BBFightUserBasicInfo.class)));
  private static final Field SELECT_ME = new Field(2, "select_me", list(type(TType.STRING)));
  private static final Field MATCHED = new Field(3, "matched", struct(BBFightUserBasicInfo.class));
  private static final Field FIGHT_ID = new Field(4, "fight_id", type(TType.STRING));

  public List<BBFightUserBasicInfo> candidates;
  /**
   * Holds tokens only, so a candidate is recognised here by comparing its BBFightUserBasicInfo
   * token with these strings.
   */
  public List<String> select_me;
  public BBFightUserBasicInfo matched;
  public String fight_id;

  public BBMatchInfo() {
    super(CANDIDATES, SELECT_ME, MATCHED, FIGHT_ID);
  }
}
