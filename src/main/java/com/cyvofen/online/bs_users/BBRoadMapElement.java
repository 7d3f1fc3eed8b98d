package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of roadmap_by_word_level. The app reads and writes none of its fields.
 */
public class BBRoadMapElement extends ThriftStruct<BBRoadMapElement> {
}
