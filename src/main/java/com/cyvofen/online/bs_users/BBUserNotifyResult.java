package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_notify_info. The app reads and writes none of its fields.
 */
public class BBUserNotifyResult extends ThriftStruct<BBUserNotifyResult> {
}
