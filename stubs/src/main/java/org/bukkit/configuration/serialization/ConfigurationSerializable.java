// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit.configuration.serialization;

import java.util.Map;

public interface ConfigurationSerializable {

    Map<String, Object> serialize();
}
