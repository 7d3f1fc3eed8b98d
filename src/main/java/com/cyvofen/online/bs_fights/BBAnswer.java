package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * The answer argument of submit (what localbean Answer.toNetwork gives). The app reads and writes
 * none of its fields.
 */
public class BBAnswer extends ThriftStruct<BBAnswer> {
}
