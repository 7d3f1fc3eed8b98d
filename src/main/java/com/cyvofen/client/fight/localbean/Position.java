/*
 * Carries the latitude and longitude from the latest location to the join request.
 */
package com.cyvofen.client.fight.localbean;

import com.cyvofen.online.bs_fights.BBPosition;

/**
 * Where the player is, for the adjacent match; a null position sends none.
 */
public class Position {
    private final double latitude;
    private final double longitude;

    public Position(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * A null position maps to a null BBPosition rather than an empty one, as when the location
     * lookup failed.
     */
    public static BBPosition toNetwork(Position position) {
        if (position == null) {
            return null;
        }
        BBPosition network = new BBPosition();
        network.latitude = position.latitude;
        network.longitude = position.longitude;
        return network;
    }
}
