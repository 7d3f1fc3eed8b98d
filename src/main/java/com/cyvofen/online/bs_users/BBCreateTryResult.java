package com.cyvofen.online.bs_users;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of have_a_try. The app reads and writes none of its fields.
 */
public class BBCreateTryResult extends ThriftStruct<BBCreateTryResult> {
}
