/*
 * Process-wide mutable flags and counters held in static fields, shared by any code that reads or
 * writes them.
 */
package com.calretor.chumenla.application;

/**
 * Global application settings.
 */
public class AppSettings {
	public static boolean debugMode = false;
	public static boolean offlineMode = false;
	public static int loginAttempts = 0;
	public static int pageSize = 1;

	public static boolean notificationsEnabled = false;

}
