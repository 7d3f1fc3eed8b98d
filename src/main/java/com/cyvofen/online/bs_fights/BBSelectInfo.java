package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * The argument of match (what localbean SelectInfo.toNetwork gives). The app reads and writes none
 * of its fields.
 */
public class BBSelectInfo extends ThriftStruct<BBSelectInfo> {
}
