package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of do_daka(_v2). The app reads and writes none of its fields.
 */
public class BBDakaInfo extends ThriftStruct<BBDakaInfo> {
}
