/*
 * Sends the player's coordinates to join as two Thrift doubles, latitude with id 1 and longitude
 * with id 2; a default-built instance holds 0.0 for both.
 */
package com.cyvofen.online.bs_fights;

import com.cyvofen.online.structs.ThriftStruct;

import org.apache.thrift.protocol.TType;

/**
 * The position argument of join (localbean Position.toNetwork): where the player is, for the
 * adjacent match.
 */
public class BBPosition extends ThriftStruct<BBPosition> {
  private static final Field LATITUDE = new Field(1, "latitude", type(TType.DOUBLE));
  private static final Field LONGITUDE = new Field(2, "longitude", type(TType.DOUBLE));

  public double latitude;
  public double longitude;

  public BBPosition() {
    super(LATITUDE, LONGITUDE);
  }
}
