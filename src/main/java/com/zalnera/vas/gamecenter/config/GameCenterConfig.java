/*
 * Holds one mutable static string, a JavaScript interface name defaulting to VasJs.
 */
package com.zalnera.vas.gamecenter.config;

public class GameCenterConfig {
    public static String jsInterfaceName = "VasJs";
}
