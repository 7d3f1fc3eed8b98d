package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_word_topic_assets, and the asset_info of BBGetWordAssetInfoResult. The app
 * reads and writes none of its fields.
 */
public class BBTopicAsset extends ThriftStruct<BBTopicAsset> {
}
