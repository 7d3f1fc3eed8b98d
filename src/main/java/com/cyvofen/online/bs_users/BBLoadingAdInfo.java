package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_loading_ad_info. The app reads and writes none of its fields.
 */
public class BBLoadingAdInfo extends ThriftStruct<BBLoadingAdInfo> {
}
