// Stand-in for the Bukkit API (Paper 1.20.4): only the members that the plug-in calls.
package org.bukkit;

public final class GameRule<T> {

    public static final GameRule<Boolean> DO_MOB_SPAWNING = new GameRule<>("doMobSpawning");
    public static final GameRule<Boolean> DO_DAYLIGHT_CYCLE = new GameRule<>("doDaylightCycle");
    public static final GameRule<Boolean> DO_WEATHER_CYCLE = new GameRule<>("doWeatherCycle");
    public static final GameRule<Boolean> DO_IMMEDIATE_RESPAWN = new GameRule<>("doImmediateRespawn");
    public static final GameRule<Boolean> ANNOUNCE_ADVANCEMENTS = new GameRule<>("announceAdvancements");
    public static final GameRule<Boolean> SHOW_DEATH_MESSAGES = new GameRule<>("showDeathMessages");

    private final String name;

    private GameRule(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
