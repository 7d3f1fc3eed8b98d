package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of other_login. The app reads and writes none of its fields.
 */
public class BBOtherLoginResult extends ThriftStruct<BBOtherLoginResult> {
}
