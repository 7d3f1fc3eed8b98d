package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_word_topic_assets_v2. The app reads and writes none of its fields.
 */
public class BBTopicAssetV2 extends ThriftStruct<BBTopicAssetV2> {
}
