package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

/**
 * Result element of problem. The app reads and writes none of its fields.
 */
public class BBProblem extends ThriftStruct<BBProblem> {
}
