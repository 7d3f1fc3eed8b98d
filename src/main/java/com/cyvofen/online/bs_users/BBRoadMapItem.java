package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of roadmap_by_word_level_v2. The app reads and writes none of its fields.
 */
public class BBRoadMapItem extends ThriftStruct<BBRoadMapItem> {
}
