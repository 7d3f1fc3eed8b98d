package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_ad_custom_menu. The app reads and writes none of its fields.
 */
public class BBAdCustomMenu extends ThriftStruct<BBAdCustomMenu> {
}
