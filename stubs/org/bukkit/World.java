// Stand-in for the Bukkit API (no Minecraft server can be had here): only what the plug-in calls.
package org.bukkit;

import java.util.ArrayList;
import java.util.List;

public class World {

    /** Where lightning struck, for the server and tests to read. */
    public final List<Location> strikes = new ArrayList<>();

    /** Lightning that is seen and heard but does no damage. */
    public void strikeLightningEffect(Location at) {
        strikes.add(at);
        Server.show("[world] lightning at " + at);
    }
}
