package com.cyvofen.online.bs_words;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_word_asset_pack_info. The app reads and writes none of its fields.
 */
public class BBWordAssetPackInfo extends ThriftStruct<BBWordAssetPackInfo> {
}
