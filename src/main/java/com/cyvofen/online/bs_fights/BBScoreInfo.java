package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of user_score. The app reads and writes none of its fields.
 */
public class BBScoreInfo extends ThriftStruct<BBScoreInfo> {
}
