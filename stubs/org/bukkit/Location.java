// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit;

import org.bukkit.util.Vector;

public class Location {

    private final double x, y, z;
    private final float yaw, pitch;

    public Location(double x, double y, double z, float yaw, float pitch) {
        this.x = x;
        this.y = y;
        this.z = z;
        this.yaw = yaw;
        this.pitch = pitch;
    }

    /** The unit vector the location looks along (yaw 0, pitch 0 looks along +z). */
    public Vector getDirection() {
        double yr = Math.toRadians(yaw), pr = Math.toRadians(pitch);
        return new Vector(-Math.sin(yr) * Math.cos(pr), -Math.sin(pr), Math.cos(yr) * Math.cos(pr));
    }

    @Override
    public String toString() { return "(" + x + ", " + y + ", " + z + ")"; }
}
