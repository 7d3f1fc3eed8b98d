package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_video_list_*. The app reads and writes none of its fields.
 */
public class BBWordMediaV3 extends ThriftStruct<BBWordMediaV3> {
}
