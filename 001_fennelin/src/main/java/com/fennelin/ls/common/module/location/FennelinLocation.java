/*
 * Serializable holder for one located or stored position. Coordinates of -1 and empty strings mark
 * fields never set. changed is true only when the listener found the address different from the
 * stored one.
 */
package com.fennelin.ls.common.module.location;

import java.io.Serializable;

public final class FennelinLocation implements Serializable {
    public double latitude = -1d;
    public double longitude = -1d;
    public String city = "";
    public String address = "";
    public boolean changed;

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("FennelinLocation [");
        sb.append(" latitude=").append(latitude);
        sb.append(", longtitude=").append(longitude);
        sb.append(", city=").append(city);
        sb.append(", address=").append(address);
        sb.append(",isChanged=").append(changed);
        sb.append("]");
        return sb.toString();
    }
}
