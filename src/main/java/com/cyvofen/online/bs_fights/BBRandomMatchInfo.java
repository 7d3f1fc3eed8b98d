package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of random_match. The app reads and writes none of its fields.
 */
public class BBRandomMatchInfo extends ThriftStruct<BBRandomMatchInfo> {
}
