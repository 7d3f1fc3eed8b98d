package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_shopping_ad. The app reads and writes none of its fields.
 */
public class BBShoppingAd extends ThriftStruct<BBShoppingAd> {
}
