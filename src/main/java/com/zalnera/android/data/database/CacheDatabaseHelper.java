/*
 * Keeps a SQLite cache of cover, navigation, recommendation, channel, message and tip data. Static
 * methods build and migrate the schema on a database handed in by the caller. Instance methods
 * read cached rows back into model objects through the shared DatabaseHelper. Each reader opens a
 * cursor, looks up its column indices once, maps rows in order, and logs and swallows any
 * exception, so callers get whatever was collected, possibly an empty list or 0. getChannelNav
 * joins cache_types rows to cache_channels rows by tid through getChannels.
 */
package com.zalnera.android.data.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.zalnera.android.data.model.Channel;
import com.zalnera.android.data.model.Channel$P;
import com.zalnera.android.data.model.ChannelType;
import com.zalnera.android.data.model.NoteItem;
import com.zalnera.android.data.way.WAYGet;
import com.zalnera.android.network.ParseUtil;
import com.zalnera.android.util.LogUtils;

import java.util.ArrayList;

public class CacheDatabaseHelper {
    /**
     * Set once in the constructor; every instance read method opens its database through it, while
     * the static schema methods work only on the SQLiteDatabase passed to them.
     */
    private DatabaseHelper dbHelper;

    public CacheDatabaseHelper(Context context) {
        dbHelper = DatabaseHelper.getInstance(context);
    }

    /**
     * 更新最大时间
     * @return 更新行数
     */
    public static int updateLastTime(SQLiteDatabase db, long time) {
    	// Stays -1 only when the update throws, so a caller can tell failure apart from 0, which
    	// means the table had no rows to change.
    	int n = -1;
        try {
            ContentValues values = new ContentValues();
            values.put("lasttime", time);
            // With a null where clause the new lasttime is written to every row of
            // cache_recommend_nav, and the result is the number of rows changed.
            n = db.update("cache_recommend_nav", values, null, null);
        } catch (Exception e) {
            LogUtils.error(e.toString(), e);
        }
        return n;
    }
	
   public static final String getWayId(final Context context){
        WAYGet get = WAYDatabaseHelper.getInstance(context).getCurrentGet();
        // The user type is appended to "" to make a string. "0" is returned when there is no current
        // WAYGet.
        return get != null ? get.usertype + "" : "0";
    }
    
   /**
	 * create and initial tables
	 * @param db
	 */
	public static void createTables(SQLiteDatabase db) {
		// The same path runs from upgradeTables for databases older than 612, right after
		// dropTables.
		createCoreTables(db);
	}
	
	/**
	 * upgrade tables
	 * @param db
	 * @param oldVersion
	 * @param newVersion
	 */
	public static void upgradeTables(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Below 612 every table is dropped first, since each CREATE uses IF NOT EXISTS and would
		// keep an old table, then created in its current full form. From 612 on, the blocks below
		// are cumulative and run in ascending order, so a database at 614 gets the 615, 616, 618
		// and 621 steps in that sequence.
		if(oldVersion<612) {
			// dropTables logs its own exceptions, so createCoreTables still runs if a drop fails.
			dropTables(db);
			createCoreTables(db);
		} else {
			if(oldVersion<613) {
				// IF NOT EXISTS in createTipApiTable leaves an existing cache_tip_api untouched,
				// so running this step on a database that already has the table changes nothing.
				createTipApiTable(db);
			}
			if(oldVersion<614) {
				// Deletes every row of cache_image but keeps the table and its columns.
				clearImageCache(db);
			}
			if(oldVersion<615) {
				// Each column added in these steps also appears in the matching CREATE statement
				// in createCoreTables, so an upgraded table ends with the same set of columns as a
				// new one, though in a different order.
				String sql = "ALTER TABLE cache_cover_list ADD COLUMN platform TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_cover_list ADD COLUMN user_level TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_nav ADD COLUMN platform TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_nav ADD COLUMN user_level TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_list ADD COLUMN platform TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_list ADD COLUMN user_level TEXT";
				DatabaseHelper.execSql(db, sql);
			}
			if(oldVersion<616) {
				String sql = "ALTER TABLE cache_cover_list ADD COLUMN recType TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_cover_list ADD COLUMN recTypeInfo TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_types ADD COLUMN recType TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_types ADD COLUMN recTypeInfo TEXT";
				DatabaseHelper.execSql(db, sql);
			}
			if(oldVersion<618) {
				String sql = "ALTER TABLE cache_recommend_nav ADD COLUMN clickid TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_nav ADD COLUMN clickname TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_nav ADD COLUMN imgtype TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_nav ADD COLUMN lasttime TEXT";
				DatabaseHelper.execSql(db, sql);
				
				sql = "ALTER TABLE cache_recommend_list ADD COLUMN recType TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_list ADD COLUMN recTypeInfo TEXT";
				DatabaseHelper.execSql(db, sql);
			}
			if(oldVersion<621) {
				String sql = "ALTER TABLE cache_cover_list ADD COLUMN recid TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_cover_list ADD COLUMN recIcon TEXT";
				DatabaseHelper.execSql(db, sql);
				
				sql = "ALTER TABLE cache_recommend_nav ADD COLUMN clicktype TEXT";
				DatabaseHelper.execSql(db, sql);
				
				sql = "ALTER TABLE cache_recommend_list ADD COLUMN recid TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_list ADD COLUMN recIcon TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_list ADD COLUMN subtitle TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_list ADD COLUMN flagurl TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_recommend_list ADD COLUMN vtype TEXT";
				DatabaseHelper.execSql(db, sql);
				
				sql = "ALTER TABLE cache_types ADD COLUMN imgtype INTEGER";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_types ADD COLUMN editable INTEGER";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_types ADD COLUMN lasttime TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_types ADD COLUMN user_level TEXT";
				DatabaseHelper.execSql(db, sql);
				sql = "ALTER TABLE cache_types ADD COLUMN platform TEXT";
				DatabaseHelper.execSql(db, sql);
				
				// This is the step where a database at 612 or later first gets cache_channels;
				// fresh and rebuilt databases get it from createCoreTables.
				createChannelsTable(db);
				
				// Sets lasttime to 0 in every cache_recommend_nav row, using the column added in
				// the 618 step; the return value is ignored here.
				updateLastTime(db, 0);
			}
		}
	}
	
	/**
	 * One try surrounds all thirteen drops, so an exception from any statement skips the drops
	 * after it and is only logged.
	 */
	public static void dropTables(SQLiteDatabase db) {
		try {
			String sql = "DROP TABLE IF EXISTS cache_cover_list";
			DatabaseHelper.execSql(db, sql);

			sql = "DROP TABLE IF EXISTS cache_recommend_nav";
			DatabaseHelper.execSql(db, sql);

			sql = "DROP TABLE IF EXISTS cache_recommend_list";
			DatabaseHelper.execSql(db, sql);

			sql = "DROP TABLE IF EXISTS cache_hot_keywords";
			DatabaseHelper.execSql(db, sql);

			sql = "DROP TABLE IF EXISTS cache_image";
			DatabaseHelper.execSql(db, sql);
			
			sql = "DROP TABLE IF EXISTS cache_types";
			DatabaseHelper.execSql(db, sql);
			
        	sql = "DROP TABLE IF EXISTS cache_mtbu_msg";
        	DatabaseHelper.execSql(db, sql);

        	sql = "DROP TABLE IF EXISTS cache_dimension";
        	DatabaseHelper.execSql(db, sql);
        	
        	sql = "DROP TABLE IF EXISTS cache_dimension_tag";
        	DatabaseHelper.execSql(db, sql);
        	
        	sql = "DROP TABLE IF EXISTS cache_multitags";
        	DatabaseHelper.execSql(db, sql);
        	
        	sql = "DROP TABLE IF EXISTS cache_treelefts";
        	DatabaseHelper.execSql(db, sql);
        	
        	sql = "DROP TABLE IF EXISTS cache_channels";
        	DatabaseHelper.execSql(db, sql);
        	
        	sql = "DROP TABLE IF EXISTS cache_tip_api";
        	DatabaseHelper.execSql(db, sql);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
	
	private static void clearImageCache(SQLiteDatabase db){
		try {
			// Null where clause and arguments, so every cached image row is removed.
			db.delete("cache_image", null, null);
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		}
	}
	
	private static void createTipApiTable(SQLiteDatabase db) {
		try {
			// Called from createCoreTables and from the 613 upgrade step; the IF NOT EXISTS clause
			// lets both paths run it without error when the table is already there.
			String sql = "CREATE TABLE IF NOT EXISTS cache_tip_api (_id integer primary key autoincrement, user_name_request TEXT," +
    				"tip_num TEXT,flag TEXT, message TEXT," + 
    				"id TEXT, tip__type TEXT, title TEXT, pic__path TEXT," +
    				"url TEXT,description TEXT, username TEXT,expire__time TEXT, " +
    				"is__deleted TEXT, create__time TEXT, update__time TEXT," +
    				"extern TEXT,tip__manage__id TEXT,tip_is_read TEXT);";
			DatabaseHelper.execSql(db, sql);
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}
	
	/**
	 * The first eleven tables share one try, so a failing CREATE skips the tables after it in that
	 * block.
	 */
	private static void createCoreTables(SQLiteDatabase db) {
        try {
            String coverSql = "CREATE TABLE IF NOT EXISTS cache_cover_list (_id integer primary key autoincrement, " +
            		"nav_id TEXT,vid TEXT, title TEXT,note TEXT, cover_imgurl TEXT, " +
            		"vtype TEXT, vt TEXT, platform TEXT, user_level TEXT," +
            		"recType TEXT, recTypeInfo TEXT, " +
            		"recid TEXT, recIcon TEXT " +
            		");";
			DatabaseHelper.execSql(db, coverSql);

			String navSql = "CREATE TABLE IF NOT EXISTS cache_recommend_nav (_id integer primary key autoincrement, " +
					"navid TEXT,name TEXT, image TEXT, platform TEXT, user_level TEXT, " +
					"clickid TEXT, clickname TEXT, imgtype TEXT, lasttime TEXT, " +
					"clicktype TEXT " +
					");";
			DatabaseHelper.execSql(db, navSql);

			String recSql = "CREATE TABLE IF NOT EXISTS cache_recommend_list (_id integer primary key autoincrement, " +
					"navid TEXT,vid TEXT, title TEXT, imgurl TEXT, " +
					"sloturl TEXT, pv TEXT, platform TEXT, user_level TEXT, " +
					"recType TEXT, recTypeInfo TEXT, " +
					"subtitle TEXT, flagurl TEXT, vtype TEXT, " +
					"recid TEXT, recIcon TEXT " +
					");";
			DatabaseHelper.execSql(db, recSql);

			String hotSql = "CREATE TABLE IF NOT EXISTS cache_hot_keywords (_id integer primary key autoincrement, " +
					"keyword TEXT,count TEXT, type TEXT " +
					");";
			DatabaseHelper.execSql(db, hotSql);

			String imageSql = "CREATE TABLE IF NOT EXISTS cache_image (_id integer primary key autoincrement, " +
					"url TEXT, data TEXT, time INTEGER" +
					");";
			DatabaseHelper.execSql(db, imageSql);

        	String typesSql = "CREATE TABLE IF NOT EXISTS cache_types (_id integer primary key autoincrement, " +
        			"tid TEXT, name TEXT, image TEXT, recType TEXT, recTypeInfo TEXT, " +
        			"imgtype INTEGER, editable INTEGER, platform TEXT, user_level TEXT," +
        			"lasttime TEXT" +
        			");";
        	DatabaseHelper.execSql(db, typesSql);
        	
        	String msgSql = "CREATE TABLE IF NOT EXISTS cache_mtbu_msg (_id integer primary key autoincrement," +
        			" type TEXT, content TEXT " +
        			" );";
        	DatabaseHelper.execSql(db, msgSql);
        	

        	String dimensionSql = "CREATE TABLE IF NOT EXISTS cache_dimension (_id integer primary key autoincrement," +
        			" type TEXT, id TEXT, title TEXT, default_tag TEXT, can_tag_delete TEXT " +
        			" );";
        	DatabaseHelper.execSql(db, dimensionSql);
        	
        	String dimensionTagSql = "CREATE TABLE IF NOT EXISTS cache_dimension_tag (_id integer primary key autoincrement," +
        			" type TEXT, father TEXT, id TEXT, title TEXT, param TEXT " +
        			" );";
        	DatabaseHelper.execSql(db, dimensionTagSql);
        	
        	String multitagsSql = "CREATE TABLE IF NOT EXISTS cache_multitags (_id integer primary key autoincrement," +
        			" type TEXT, dimension TEXT, title TEXT " +
        			" );";
        	DatabaseHelper.execSql(db, multitagsSql);
        	
        	String treeleftsSql = "CREATE TABLE IF NOT EXISTS cache_treelefts (_id integer primary key autoincrement," +
        			" type TEXT, tlid TEXT, name TEXT, father_tlid TEXT " +
        			" );";
        	DatabaseHelper.execSql(db, treeleftsSql);

        } catch (Exception e) {
			LogUtils.error(e.toString());
		}
        
        // These two calls sit outside the try above and catch their own exceptions, so the tip and
        // channel tables are still attempted when an earlier CREATE failed.
        createTipApiTable(db);
        createChannelsTable(db);
	}
	
	private static void createChannelsTable(SQLiteDatabase db) {
		try {
			// type, display and editable are declared INTEGER, but getChannels reads them with
			// getString and converts them with ParseUtil.parseInt.
			String sql = "CREATE TABLE IF NOT EXISTS cache_channels (_id integer primary key autoincrement, " +
					"tid TEXT, cid TEXT, title TEXT, img TEXT, type INTEGER, " +
					"tInfo TEXT, platform TEXT, user_level TEXT," +
					"clickType TEXT, display INTEGER, editable INTEGER, rec_id TEXT " +
					");";
			DatabaseHelper.execSql(db, sql);			
		} catch (Exception e) {
			LogUtils.error(e.toString());
		}
	}

	public ArrayList<Channel$P> getChannels(String tid) {
		ArrayList<Channel$P> array = new ArrayList<Channel$P>();
		Cursor c = null;

		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();

			// A null tid is sent as "", which matches rows whose tid is the empty string; rows
			// with a SQL NULL tid never match an equality test.
			c = db.query("cache_channels", null, "tid=? ", new String[] {
					tid == null ? "" : tid }, null, null, null);

			// getColumnIndexOrThrow throws when a column is missing; the catch below logs it and
			// the method returns the empty list.
			int cidCol = c.getColumnIndexOrThrow("cid");
			int titleCol = c.getColumnIndexOrThrow("title");
			int imgCol = c.getColumnIndexOrThrow("img");
			int typeCol = c.getColumnIndexOrThrow("type");
			int tInfoCol= c.getColumnIndexOrThrow("tInfo");
			int clickTypeCol = c.getColumnIndexOrThrow("clickType");
			int displayCol = c.getColumnIndexOrThrow("display");
			int editableCol = c.getColumnIndexOrThrow("editable");
			int recIdCol = c.getColumnIndexOrThrow("rec_id");
			while (c.moveToNext()) {
				Channel$P entry = new Channel$P();
				entry.setCid(c.getString(cidCol));
				entry.setTitle(c.getString(titleCol));
				entry.setImg(c.getString(imgCol));
				// Numeric fields come back as strings and go through ParseUtil, so what a
				// non-numeric or NULL value turns into depends on ParseUtil.parseInt.
				entry.setType(ParseUtil.parseInt(c.getString(typeCol)));
				entry.settInfo(c.getString(tInfoCol));
				entry.setClickType(c.getString(clickTypeCol));
				entry.setDisplay(ParseUtil.parseInt(c.getString(displayCol)));
				entry.setEditable(ParseUtil.parseInt(c.getString(editableCol)));
				entry.setRecId(c.getString(recIdCol));
				array.add(entry);
			}
		} catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			try {
				if (c != null) {
					c.close();
				}
			} catch (Exception e2) {
				LogUtils.error(e2.toString(), e2);
			}
		}
		// If an exception stops the loop partway, the entries added before it are still returned.
		return array;
	}
	
	public ArrayList<Channel> getChannelNav() {
		ArrayList<Channel> channels = new ArrayList<Channel>();
		Cursor c = null;
		
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			
			// No grouping is applied, unlike getTypes, so two cache_types rows with the same tid
			// produce two Channel objects.
			c = db.query("cache_types", null, null, null, null, null, null);
			
			int tidCol = c.getColumnIndexOrThrow("tid");
			int nameCol = c.getColumnIndexOrThrow("name");
			int imgtypeCol = c.getColumnIndexOrThrow("imgtype");
			int editableCol = c.getColumnIndexOrThrow("editable");
			while (c.moveToNext()) {
                Channel item = new Channel();
                item.setId(c.getString(tidCol));
                item.setName(c.getString(nameCol));
                
                item.setImgtype(ParseUtil.parseInt(c.getString(imgtypeCol)));
                item.setEditable(ParseUtil.parseInt(c.getString(editableCol)));
                
                channels.add(item);
            }
		} catch(Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			 try {
				 if(c!=null) {
					 c.close();
				 }
	         } catch(Exception e2) {
	        	 LogUtils.error(e2.toString(), e2);
	         }
		}
		
		// Runs after the cursor above is closed; each getChannels call opens and closes its own
		// cursor, so this makes one query per channel.
		for(Channel channel:channels) {
			channel.entries = getChannels(channel.getId());
		}
		
		// Only channels with at least one entry are kept: types A with two cached channels and B
		// with none give a result holding only A.
		ArrayList<Channel> tmp = new ArrayList<Channel>();
		for(Channel channel:channels) {
			if(channel.entries != null && !channel.entries.isEmpty()) {
				tmp.add(channel);
			}
		}
		return tmp;
	}
	
	public long getLastTime() {
		long time = 0;
		Cursor c = null;
		
		try {
			SQLiteDatabase db = dbHelper.getWritableDatabase();
			
			// No order is given, so the value comes from whichever cache_types row the query
			// returns first; all rows are read but only the first is used.
			c = db.query("cache_types", new String[]{"lasttime"}, null, null, null, null, null);
			// An empty table, like any caught exception, leaves time at 0.
			if(c != null&&c.moveToFirst()) {
				time = ParseUtil.parseLong(c.getString(0));
			}
		} catch(Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			 try {
				 if(c != null) {
					 c.close();
				 }
	         } catch(Exception e2) {
	        	 LogUtils.error(e2.toString(), e2);
	         }
		}
		
		return time;
	}
	
	public ArrayList<NoteItem> getMtbuMsg() {
		ArrayList<NoteItem> array = new ArrayList<NoteItem>();
        Cursor c = null;

        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();

            c = db.query("cache_mtbu_msg", null, null, null, null, null, null);

            // Both column indices are resolved before the loop, so a missing column ends the
            // method with an empty list instead of failing midway.
            int typeCol = c.getColumnIndexOrThrow("type");
            int contentCol = c.getColumnIndexOrThrow("content");
            while (c.moveToNext()) {
                NoteItem item = new NoteItem();
                // type is stored as text and turned into an int through ParseUtil.
                item.type = ParseUtil.parseInt(c.getString(typeCol));
                item.content = c.getString(contentCol);
                array.add(item);
            }
        } catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			 try {
				 if(c!=null) {
					 c.close();
				 }
	         } catch(Exception e2) {
	        	 LogUtils.error(e2.toString(), e2);
	         }
		}

		return array;
	}
	
   public ArrayList<ChannelType> getTypes() {
	   ArrayList<ChannelType> types = new ArrayList<ChannelType>();
       Cursor c = null;

       try {
           SQLiteDatabase db = dbHelper.getWritableDatabase();

           // Grouping by tid yields one row per tid, and SQLite fills the other columns from one
           // row of that group; ordering by _id then sorts these rows. For example, two rows with
           // tid "3" give a single ChannelType.
           c = db.query("cache_types", null, null, null, "tid", null, "_id");
           
           int tidCol = c.getColumnIndexOrThrow("tid");
           int nameCol = c.getColumnIndexOrThrow("name");
           int imageCol = c.getColumnIndexOrThrow("image");
           int recTypeCol = c.getColumnIndexOrThrow("recType");
           int rectInfoCol = c.getColumnIndexOrThrow("recTypeInfo");
           while (c.moveToNext()) {
           	ChannelType type = new ChannelType();
           	// tid is parsed into an int id here, while getChannelNav keeps the same column as a
           	// string id.
           	type.setId(ParseUtil.parseInt(c.getString(tidCol)));
           	type.setName(c.getString(nameCol));
           	type.setImage(c.getString(imageCol));
           	// recType is put into subtitle and recTypeInfo into description; no other columns are
           	// mapped.
           	type.subtitle = c.getString(recTypeCol);
           	type.description = c.getString(rectInfoCol);
               types.add(type);
           }
       } catch (Exception e) {
			LogUtils.error(e.toString(), e);
		} finally {
			 try {
				 if(c!=null) {
					 c.close();
				 }
	         } catch(Exception e) {
	        	 LogUtils.error(e.toString(), e);
	         }
		}

		return types;
	}
    
}
