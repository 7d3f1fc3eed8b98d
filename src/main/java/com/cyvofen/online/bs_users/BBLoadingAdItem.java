package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_loading_ad_items. The app reads and writes none of its fields.
 */
public class BBLoadingAdItem extends ThriftStruct<BBLoadingAdItem> {
}
