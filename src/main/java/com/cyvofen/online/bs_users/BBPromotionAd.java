package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_promotion_info. The app reads and writes none of its fields.
 */
public class BBPromotionAd extends ThriftStruct<BBPromotionAd> {
}
