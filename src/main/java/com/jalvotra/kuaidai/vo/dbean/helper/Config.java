/*
 * Holds the constants that the database helpers share: the database file name and the log tag.
 */
package com.jalvotra.kuaidai.vo.dbean.helper;

public class Config {
	public static final String DB_NAME = "kuaidai.so";
	public static final String LOG_TAG = "db-info";
	
	private Config() {}
}
