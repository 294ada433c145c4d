/*
 * Stores mahjong games and their per-hand scoring history in a local SQLite database with two
 * tables. Games holds one row per game name with four player names. GameHistory holds one row per
 * recorded hand, keyed by the same game name. Every read goes through the private query helper,
 * which returns either null or a cursor already on its first row, so callers can read row one
 * before advancing. Each public method opens the database through the shared helper on demand.
 */
package com.renrelin.mahjongscorelib;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteQueryBuilder;
import android.text.format.DateFormat;

import java.util.Date;

public class MyDatabase {
	private static final String DATABASE_NAME = "mahjong";
	private static final int DATABASE_VERSION = 1;
	/**
	 * The table and column names here are shared by the CREATE statements and all queries, so
	 * renaming one changes the schema of new databases only.
	 */
	private static final String TABLE_NAME_GAME = "Games";
	private static final String TABLE_NAME_HISTORY = "GameHistory";
	private static final String KEY_GAME_NAME = "GameName";
	private static final String KEY_PLAYER1 = "Player1";
	private static final String KEY_PLAYER2 = "Player2";
	private static final String KEY_PLAYER3 = "Player3";
	private static final String KEY_PLAYER4 = "Player4";
	private static final String KEY_DATE = "Date";
	private static final String KEY_WINNER = "Winner";
	private static final String KEY_LOSER = "Loser";
	private static final String KEY_FAN_NUMBER = "FanNumber";
	private static final String KEY_FAN_DETAIL = "FanDetail";
	
	/**
	 * Owns the connection; getReadableDatabase and getWritableDatabase create the tables on first
	 * use through onCreate.
	 */
	private MyDatabaseOpenHelper mDatabaseOpenHelper;
	private Context mContext;
	
	public MyDatabase(Context context) {
		mContext = context;
		mDatabaseOpenHelper = new MyDatabaseOpenHelper(context);
	}
	
	/**
	 * Removes the whole database file, so every game and every history row is lost at once.
	 */
	public void wipeAllData() {
		mContext.deleteDatabase(DATABASE_NAME);
	}
	
	/**
	 * One scored hand as read back from GameHistory. winner and loser are seat indices 0 to 3 into
	 * the player array, and a negative loser marks a self-drawn win in
	 * PlayGameActivity.updateScore. date is only filled when reading.
	 */
	public static class HistoryRecord {
		public String date;
		public int winner;
		public int loser;
		public int fan;
		public String detail;
	}
	
	/**
	 * rec.date is ignored; the row is stamped with the current time instead.
	 */
	public long addHistory(String gname, HistoryRecord rec) {
		return addHistory(gname, rec.winner, rec.loser, rec.fan, rec.detail);
	}
	
	public long addHistory(String gname, int winner, int loser, int fan, String detail) {
		// Timestamp text is year/month/day then hour:minute on a 24-hour clock, so rows sort as
		// text in time order.
		CharSequence date = DateFormat.format("yyyy/MM/dd kk:mm", (new Date()).getTime());
		ContentValues initialValues = new ContentValues();
        initialValues.put(KEY_GAME_NAME, gname);
        initialValues.put(KEY_DATE, (String)date);
        initialValues.put(KEY_WINNER, winner);
        initialValues.put(KEY_LOSER, loser);
        initialValues.put(KEY_FAN_NUMBER, fan);
        initialValues.put(KEY_FAN_DETAIL, detail);
		SQLiteDatabase db = mDatabaseOpenHelper.getWritableDatabase();
		// Returns the new row id, or -1 if SQLite rejects the insert.
		return db.insert(TABLE_NAME_HISTORY, null, initialValues);
	}
	
	/**
	 * Returns null, not an empty array, when the game has no history, because query gives null for
	 * an empty result. Rows come back in whatever order SQLite returns them, since no ORDER BY is
	 * given.
	 */
	public HistoryRecord[] getHistory(String gname) {
		HistoryRecord[] hrs = null;
		String selection = KEY_GAME_NAME + " = ?";
		String[] selectionArgs = new String[]{gname};
		
		String[] columns = new String[]{
				KEY_DATE,
				KEY_WINNER,
				KEY_LOSER,
				KEY_FAN_NUMBER,
				KEY_FAN_DETAIL
				};
		Cursor cursor = query(TABLE_NAME_HISTORY, selection, selectionArgs, columns);
		
		if (cursor != null){
			MyLogger.v("getHistory found: " + cursor.getCount());
			hrs = new HistoryRecord[cursor.getCount()];
			
			int index = 0;
			// A do-while fits here because query has already moved to the first row; a plain while
			// on moveToNext would skip it.
			do {
				hrs[index] = new HistoryRecord();
				
				hrs[index].date = cursor.getString(0);
				hrs[index].winner = cursor.getInt(1);
				hrs[index].loser = cursor.getInt(2);
				hrs[index].fan = cursor.getInt(3);
				hrs[index].detail = cursor.getString(4);
				index += 1;
			} while (cursor.moveToNext());
						
			cursor.close();
		}
		return hrs;
	}
	
	/**
	 * The Games table has no uniqueness constraint, so this lookup is what keeps game names
	 * distinct. It returns -1 when the name already exists, otherwise the insert result.
	 */
	public long addGame(String gname, String n1, String n2, String n3, String n4) {
		long ret = -1;
		
		// check DB to see if gname exists
		String[] pls = getPlayers(gname);
		if (pls == null){
			ContentValues initialValues = new ContentValues();
	        initialValues.put(KEY_GAME_NAME, gname);
	        initialValues.put(KEY_PLAYER1, n1);
	        initialValues.put(KEY_PLAYER2, n2);
	        initialValues.put(KEY_PLAYER3, n3);
	        initialValues.put(KEY_PLAYER4, n4);
			SQLiteDatabase db = mDatabaseOpenHelper.getWritableDatabase();
			ret = db.insert(TABLE_NAME_GAME, null, initialValues);
		}
		return ret;
	}
	
	/**
	 * History rows are removed too, so a later game reusing the name starts with no hands.
	 */
	public void deleteGame(String gname) {
		SQLiteDatabase db = mDatabaseOpenHelper.getWritableDatabase();
		db.delete(TABLE_NAME_GAME, KEY_GAME_NAME + "=?", new String[]{gname});
		db.delete(TABLE_NAME_HISTORY, KEY_GAME_NAME+ "=?", new String[]{gname});
	}
	
	/**
	 * Returns null rather than an empty array when no games exist.
	 */
	public String[] getGameNames() {
		String[] columns = new String[]{KEY_GAME_NAME};
		Cursor cursor = query(TABLE_NAME_GAME, null, null, columns);
		String[] games= null;
		
		if (cursor != null) {
			MyLogger.v("getGameNames found: " + cursor.getCount());
			games = new String[cursor.getCount()];
			
			int index = 0;
			do {
				games[index] = cursor.getString(0);
				// A null name is logged and turned into an empty string, so callers never see a
				// null entry.
				if (games[index] == null){
					MyLogger.e("getGameNames return null");
					games[index] = "";
				}
				index += 1;
			} while (cursor.moveToNext());
						
			cursor.close();
		}
		return games;
	}
	
	/**
	 * Reads only the first matching row and returns the four names in seat order. It returns null
	 * when the game does not exist, which addGame and PlayGameActivity rely on.
	 */
	public String[] getPlayers(String gname) {
		String[] players = null;
		String selection = KEY_GAME_NAME + " = ?";
		String[] selectionArgs = new String[]{gname};
		
		String[] columns = new String[]{
				KEY_PLAYER1,
				KEY_PLAYER2,
				KEY_PLAYER3,
				KEY_PLAYER4
				};
		Cursor cursor = query(TABLE_NAME_GAME, selection, selectionArgs, columns);
		
		if (cursor != null) {
			players = new String[]{cursor.getString(cursor.getColumnIndex(KEY_PLAYER1)),
					cursor.getString(cursor.getColumnIndex(KEY_PLAYER2)),
					cursor.getString(cursor.getColumnIndex(KEY_PLAYER3)),
					cursor.getString(cursor.getColumnIndex(KEY_PLAYER4))};
			cursor.close();
		}
		
		return players;
	}
	
	/**
	 * Contract for every caller: null when nothing matches, otherwise an open cursor already on
	 * row one that the caller must close.
	 */
	private Cursor query(String tableName, String selection, String[] selectionArgs, String[] columns) {
		Cursor cursor = null;
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

        queryBuilder.setTables(tableName);

        SQLiteDatabase db = mDatabaseOpenHelper.getReadableDatabase();
        cursor = queryBuilder.query(db, columns,
                                    selection, selectionArgs,
                                    null, null, null);

        if (cursor == null) {
            return null;
        } else if (!cursor.moveToFirst()) {
            cursor.close();
            return null;
        }
		return cursor;
	}
	
	/**
	 * Creates both tables on first open of the file.
	 */
	private class MyDatabaseOpenHelper extends SQLiteOpenHelper {

		private static final String HISTORY_TABLE_CREATE =
	                "CREATE TABLE " + TABLE_NAME_HISTORY + " (" +
	                KEY_GAME_NAME + " TEXT, " +
	                KEY_DATE + " TEXT, " +
	                KEY_WINNER + " INTEGER, " +
	                KEY_LOSER + " INTEGER, " +
	                KEY_FAN_NUMBER + " INTEGER, " +
	                KEY_FAN_DETAIL + " TEXT);";
		
		private static final String GAMES_TABLE_CREATE =
	                "CREATE TABLE " + TABLE_NAME_GAME + " (" +
	                KEY_GAME_NAME + " TEXT, " +
	                KEY_PLAYER1 + " TEXT, " +
	                KEY_PLAYER2 + " TEXT, " +
	                KEY_PLAYER3 + " TEXT, " +
	                KEY_PLAYER4 + " TEXT);";
		
		public MyDatabaseOpenHelper(Context context) {
			   super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(GAMES_TABLE_CREATE);
			db.execSQL(HISTORY_TABLE_CREATE);
		}

		/**
		 * Left empty while DATABASE_VERSION is 1; raising the version with no body here would keep
		 * the old schema.
		 */
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}

	}
}
