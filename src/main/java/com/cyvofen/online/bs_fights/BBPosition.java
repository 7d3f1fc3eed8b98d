package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * The position argument of join (what localbean Position.toNetwork gives). The app reads and writes
 * none of its fields.
 */
public class BBPosition extends ThriftStruct<BBPosition> {
}
