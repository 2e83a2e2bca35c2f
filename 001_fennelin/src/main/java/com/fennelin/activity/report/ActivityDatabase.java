/*
 * Keeps one shared instance that stores report, activity and share rows in SQLite and reads them
 * back as model lists. Every read and write takes DbLocks.LOCK, opens the database through the
 * shared helper, and closes the cursor and the database before it releases the lock, so no
 * connection outlives a call. Write errors are logged and swallowed, so callers cannot tell
 * whether a row was stored. Readers return null when the table is empty. They return the rows read
 * so far when a later row fails.
 */
package com.fennelin.activity.report;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import com.fennelin.tracking.DbLocks;
import com.fennelin.sdk.tracking.model.ActivityRecord;
import com.fennelin.sdk.tracking.model.ReportRecord;
import com.fennelin.sdk.tracking.model.ShareRecord;
import com.fennelin.sdk.tracking.common.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 存放用户的行为记录（分享记录，上报记录）
 */
public final class ActivityDatabase extends DatabaseBase {

	/**
	 * Static so that the static getReportsByType can reach it. It is set only by the constructor
	 * and stays null if building DatabaseHelper throws.
	 */
	private static DatabaseHelper helper = null;
	private static ActivityDatabase instance = null;
	/**
	 * A failure here is only logged, which leaves helper null and makes getInstance build a new
	 * instance on its next call.
	 */
	private ActivityDatabase(Context context) {
		super();
		try {
			helper = new DatabaseHelper(this, context);
		} catch (Exception e) {
			CommonUtil.logError(getClass().getName(), e.getMessage());
		}
	}

	/**
	 * Synchronized on the class, so only one thread builds the instance. While helper is null,
	 * each call tries again with the context it is given, which lets a failed first construction
	 * recover later.
	 */
	public static synchronized ActivityDatabase getInstance(Context context) {
		if (instance == null) {
			instance = new ActivityDatabase(context);
		} else {
			if(helper == null ){
				instance = new ActivityDatabase(context);
			}
		}
		return instance;
	}


	/**
	 * Runs a statement that has no bind arguments. Any Exception is logged, and the database is
	 * closed in finally. Only the two clear methods use it.
	 */
	private void executeSql(String sql) {
		SQLiteDatabase db = null;
		synchronized (DbLocks.LOCK) {
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql);
			} catch (Exception e) {
				CommonUtil.logError(this.getClass().getName(), e.getMessage());
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
	}


	/**
	 * Binds args in order to the ? placeholders. Only SQLException is caught here, so other
	 * exceptions reach the caller after finally has closed the database.
	 */
	private void executeWithArgs(String sql, Object[] args) {
		SQLiteDatabase db = null;
		synchronized (DbLocks.LOCK) {
			try {
				db = helper.getWritableDatabase();
				db.execSQL(sql, args);
			} catch (SQLException e) {
				CommonUtil.logError(this.getClass().getName(), e.getMessage());
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
	}

	public final void deleteReport(long reportId) {
		executeWithArgs("delete from reports where id = ?",
				new Object[] { Long.valueOf(reportId) });
	}

	/**
	 * Static and reads the static helper. If no instance has been built yet, helper is null, and
	 * the exception from using it is caught below. The caller then gets an empty list, not null.
	 */
	public static List<ReportRecord> getReportsByType(String reportType) {

		SQLiteDatabase db = null;
		List<ReportRecord> lsReports = new ArrayList<ReportRecord>();
		Cursor c = null;

		synchronized (DbLocks.LOCK) {
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery("select * from reports where type = ?",
						new String[] { reportType });

				// Both early returns still run finally, so the cursor and the database are closed
				// before null is returned.
				if (null != c) {
					if (c.getCount() == 0) {
						return null;
					}
				} else {
					return null;
				}

				// Reads columns by position, which ties this loop to the column order of reports:
				// 0 id, 1 url, 2 path, 3 type.
				c.moveToFirst();
				do {
					ReportRecord r = new ReportRecord();

					r.setId(c.getLong(0));
					r.setUrl(c.getString(1));
					r.setPath(c.getString(2));
					r.setType(c.getInt(3));

					lsReports.add(r);

				} while (c.moveToNext());

			} catch (Exception e) {
				// the records read before the failure are still returned
			} finally {
				if (null != c && c.isClosed() == false) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return lsReports;
		}
	}


	public final void insertReport(ReportRecord r) {
		synchronized (DbLocks.LOCK) {
			SQLiteDatabase db = null;
			try {
				db = helper.getWritableDatabase();
				db.execSQL(
						"INSERT INTO reports (url,path,type) VALUES(?,?,?)",
						new Object[] { r.getUrl(), r.getPath(), r.getType() });
			} catch (SQLException e) {
				CommonUtil.logError(this.getClass().getName(), e.getMessage());
			} finally {
				if (db != null) {
					db.close();
				}
			}

		}

	}


	public final void insertActivity(ActivityRecord a) {
		SQLiteDatabase db = null;
		synchronized (DbLocks.LOCK) {
			try {
				db = helper.getWritableDatabase();
				db.execSQL(
						"insert into activities (time,current_activity,refer_activity,activity_use_time) "
								+ "values(?,?,?,?)",
						new Object[] { a.getTime(), a.getCurrentActivity(),
								a.getReferActivity(), a.getActivityUseTime() });
			} catch (SQLException e) {
				CommonUtil.logError(this.getClass().getName(), e.getMessage());
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
	}


	/**
	 * Follows the same lock, open, read and close pattern as getReportsByType. It reads columns 0
	 * to 6 by position, and columns 5 and 6 hold up and down traffic as text.
	 */
	public final List<ActivityRecord> getActivities() {

		SQLiteDatabase db = null;
		List<ActivityRecord> activities = new ArrayList<ActivityRecord>();
		Cursor c = null;
		synchronized (DbLocks.LOCK) {
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery("select * from activities", null);

				if (null != c) {
					if (c.getCount() == 0) {
						CommonUtil.logInfo("fennelin_sdk",
								"getActivities return null c.getCount()==0");
						return null;
					}
				} else {
					CommonUtil.logError("fennelin_sdk",
							"getActivities return null Cursor==null");
					return null;
				}

				c.moveToFirst();
				do {
					ActivityRecord a = new ActivityRecord();

					a.setId(c.getLong(0));
					a.setTime(c.getString(1));
					a.setCurrentActivity(c.getString(2));
					a.setReferActivity(c.getString(3));
					a.setActivityUseTime(c.getString(4));

					try {
						// Null or empty text is read as "0". For example, "" gives 0 and "1024"
						// gives 1024L. Text that is not a number is logged and skips only this
						// field, and the row is still added.
						String up = c.getString(5);
						if (up == null || "".equals(up)) {
							up = "0";
						}
						a.upTraffic = Long.valueOf(up);
					} catch (NumberFormatException e) {
						CommonUtil.logError(this.getClass().getName(),
								e.getMessage());
					}

					try {
						String down = c.getString(6);
						if (down == null || "".equals(down)) {
							down = "0";
						}
						a.downTraffic = Long.valueOf(down);
					} catch (NumberFormatException e) {
						CommonUtil.logError(this.getClass().getName(),
								e.getMessage());
					}

					activities.add(a);

				} while (c.moveToNext());
			} catch (Exception e) {
				CommonUtil.logError(this.getClass().getName(), e.getMessage());
			} finally {
				if (null != c && c.isClosed() == false) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return activities;
		}
	}

	/**
	 * The array order must follow the placeholders: use time, up, down, then the id that selects
	 * the row.
	 */
	public final void updateActivity(ActivityRecord a) {
		executeWithArgs("update activities set activity_use_time= ? , up = ? , down = ? where id= ?",
				new Object[] { a.getActivityUseTime(), a.upTraffic,
						a.downTraffic, a.getId() });
	}


	/**
	 * Columns are looked up by name, so unlike the other readers this one does not depend on the
	 * column order of the share table.
	 */
	public final List<ShareRecord> getShares() {
		SQLiteDatabase db = null;
		List<ShareRecord> shares = new ArrayList<ShareRecord>();
		Cursor c = null;
		synchronized (DbLocks.LOCK) {
			try {
				db = helper.getReadableDatabase();
				c = db.rawQuery("select * from share", null);

				if (null != c) {
					if (c.getCount() == 0) {
						return null;
					}
				} else {
					return null;
				}

				c.moveToFirst();
				do {
					ShareRecord share = new ShareRecord();

					share.setId(c.getString(c
							.getColumnIndex("id")));
					share.setStatus(c.getString(c
							.getColumnIndex("status")));
					share.setExtra(c.getString(c
							.getColumnIndex("extra")));
					share.setShareContent(c.getString(c
							.getColumnIndex("share_content")));
					share.setSharePage(c.getString(c
							.getColumnIndex("share_page")));
					share.setShareSns(c.getString(c
							.getColumnIndex("share_sns")));
					share.setShareSrc(c.getString(c
							.getColumnIndex("share_src")));
					share.setShareTitle(c.getString(c
							.getColumnIndex("share_title")));
					share.setShareType(c.getString(c
							.getColumnIndex("share_type")));
					share.setShareUrl(c.getString(c
							.getColumnIndex("share_url")));
					share.setTime(c.getString(c
							.getColumnIndex("time")));

					shares.add(share);

				} while (c.moveToNext());
			} catch (Exception e) {
				CommonUtil.logError(this.getClass().getName(), e.getMessage());
			} finally {
				if (null != c && c.isClosed() == false) {
					c.close();
				}
				if (null != db) {
					db.close();
				}
			}
			return shares;
		}
	}

	/**
	 * Share ids are matched as strings, while report ids are longs.
	 */
	public final void deleteShare(String share_id) {
		executeWithArgs("delete from share where id = ?",
				new Object[] { share_id });
	}


	public final void clearReports() {
		executeSql("delete from reports");
	}


	/**
	 * Deletes every activity row without a condition. ActivityReporter calls this after a
	 * successful upload.
	 */
	public final void clearActivities() {
		executeSql("delete from activities");
	}
}
