/*
 * Keeps one friend's name, coordinates and online flag in static fields, so all client code shares
 * a single copy. update overwrites all five together, and the getters read back whatever the last
 * call supplied.
 */
package com.syritor.mod.client;

/**
 * Client-side cache of the friend's last known state.
 */
public class ClientFriendCache {
    private static String friendName  = "";
    /**
     * NaN means no position yet, and hasPosition tests for it on X and Z.
     */
    private static double friendX     = Double.NaN;
    private static double friendY     = Double.NaN;
    private static double friendZ     = Double.NaN;
    private static boolean online     = false;

    public static void update(String name, double x, double y, double z, boolean isOnline) {
        friendName = name;
        friendX    = x;
        friendY    = y;
        friendZ    = z;
        online     = isOnline;
    }

    public static String getFriendName() { return friendName; }
    public static double getFriendX()    { return friendX; }
    public static double getFriendY()    { return friendY; }
    public static double getFriendZ()    { return friendZ; }
    public static boolean isOnline()     { return online; }
    public static boolean hasPosition()  { return !Double.isNaN(friendX) && !Double.isNaN(friendZ); }
    /**
     * Stays false until update receives a non-empty name.
     */
    public static boolean hasFriend()    { return !friendName.isEmpty(); }
}
