package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of get_all_notify_msgs. The app reads and writes none of its fields.
 */
public class BBUserNotifyMsg extends ThriftStruct<BBUserNotifyMsg> {
}
