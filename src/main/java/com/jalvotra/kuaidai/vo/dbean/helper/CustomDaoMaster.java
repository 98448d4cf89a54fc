/*
 * Extends DaoMaster with an open helper that creates, upgrades and downgrades the SQLite database,
 * which it opens at schema version 2. Both creation and dropDB create the tables and then run
 * BasicDataHelper.init. Upgrades are handed to DBUpdater, with the stored context passed along so
 * it can read its asset. Downgrades drop every table and rebuild through onCreate.
 */
package com.jalvotra.kuaidai.vo.dbean.helper;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.jalvotra.kuaidai.vo.dbean.DaoMaster;

import unnamed.LogUtil;

public class CustomDaoMaster extends DaoMaster {
	
	public CustomDaoMaster(SQLiteDatabase db) {
		super(db);
	}

	public static class CustomOpenHelper extends SQLiteOpenHelper {
		
		/**
		 * Kept so that onUpgrade can pass it to DBUpdater, which opens the update script from the
		 * app assets.
		 */
		private Context mContext;
		
	    public CustomOpenHelper(Context context) {
	        // SQLiteOpenHelper compares this version with the stored one to decide whether
	        // onCreate, onUpgrade or onDowngrade runs.
	        super(context, Config.DB_NAME, null, 2);
	        mContext = context;
	    }

	    @Override
	    public void onCreate(SQLiteDatabase db) {
	        LogUtil.info(Config.LOG_TAG, "Creating tables for schema version 2");
	        DaoMaster.createAllTables(db, false);
			BasicDataHelper.init(db);
	    }
	    
	    @Override
	    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        LogUtil.info(Config.LOG_TAG, "upgradeing schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
			DBUpdater.upgrade(mContext, db, oldVersion, newVersion);
	    }
	    
	    @Override
	    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	        LogUtil.info(Config.LOG_TAG, "downgradeing schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
	        DaoMaster.dropAllTables(db, true);
	        // Reusing onCreate after the drop gives a downgraded database the same tables and
	        // basic data as a fresh install.
	        onCreate(db);
	    }

		/**
		 * Resets an open database without changing its version: it drops all tables, recreates
		 * them and reruns the basic data setup. DBUpdater calls this when upgrading to version 100
		 * from a lower version.
		 */
		public static void dropDB(SQLiteDatabase db) {
			LogUtil.info(Config.LOG_TAG, "clean db");
			DaoMaster.dropAllTables(db, true);
			DaoMaster.createAllTables(db, false);
			BasicDataHelper.init(db);
		}
	}
}
