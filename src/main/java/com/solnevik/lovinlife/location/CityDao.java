/*
 * Maps place names to city codes and lists provinces and districts, all read from the geo table of
 * a local SQLite database through one lazily created instance. findCityCode first resolves the
 * province name with getProvince. It then tries the town, city and province names, each as given
 * and then trimmed by stripSuffix, and returns the first code found. Each public query method is
 * synchronized on the instance, opens a readable database and closes it in a finally block before
 * returning.
 */
package com.solnevik.lovinlife.location;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;
import android.util.Log;
import android.util.LruCache;

import androidx.annotation.WorkerThread;

import com.solnevik.core.BaseApp;

import java.util.ArrayList;

public class CityDao extends DatabaseHelper {

    public static final String DB_NAME = "location.db";
    public static final int DB_VERSION = 32;
    private static CityDao instance = null;

    /**
     * Builds the single instance on first use with the application object from BaseApp.
     * Synchronization stops two threads from both seeing null and creating two helpers.
     */
    public synchronized static CityDao getInstance() {
        if (instance == null)
            instance = new CityDao(BaseApp.instance);
        return instance;
    }


    /**
     * Plain holder filled from one geo row; both fields start as empty strings rather than null.
     */
    public static class CityInfo {
        public String code = "";
        public String name = "";
    }

    /**
     * Strips administrative suffixes (province, city, county, district ...) from a place name.
     */
    public static String stripSuffix(String str) {
        // Null and empty input both yield "", so callers always get a non-null result.
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        // The three multi-character suffixes handed to AutonomousNameHelper are tested before the
        // single-character ones. The first of them ends with the same character as one of the
        // single-character suffixes, so testing in another order would let that branch trim only
        // one character.
        if (str.endsWith("\u81ea\u6cbb\u533a")) {
            str = AutonomousNameHelper.getInstance().normalizeRegion(str);
        } else if (str.endsWith("\u81ea\u6cbb\u53bf")) {
            str = AutonomousNameHelper.getInstance().normalizeCounty(str);
        } else if (str.endsWith("\u81ea\u6cbb\u5dde")) {
            str = AutonomousNameHelper.getInstance().normalizePrefecture(str);
        } else if (str.endsWith("\u5730\u533a") || str.endsWith("\u6797\u53bf")) {
            // Two-character suffixes are cut whatever the length: a 4-character name keeps its
            // first 2 characters.
            str = str.substring(0, str.length() - 2);
        } else if (str.endsWith("\u53bf") || str.endsWith("\u5e02") || str.endsWith("\u7701") || str
                .endsWith("\u65d7") || str.endsWith("\u533a") || str.endsWith("\u76df")) {
            // Names of 2 characters or fewer are kept whole, so a bare suffix is never emptied. A
            // 3-character name ending in one of these drops to 2.
            if (str.length() > 2) {
                str = str.substring(0, str.length() - 1);
            }
        }
        return str;
    }


    /**
     * Resolves the city code from the given province, city and town names.
     */
    @WorkerThread
    public synchronized String findCityCode(String provinceDirty, String cityDirty, String townDirty) {
        // Null arguments become the text "null" through Java string concatenation. The three fixed
        // substrings below return fixed codes without opening the database.
        String allName = provinceDirty + cityDirty + townDirty;
        String lct = allName;
        if (lct.contains("\u9999\u6e2f")) {
            return "101320101";
        }
        if (lct.contains("\u53f0\u6e7e")) {
            return "101340101";
        }
        if (lct.contains("\u6fb3\u95e8")) {
            return "101330101";
        }
        SQLiteDatabase database = null;
        try {
            database = getReadableDatabase();
            // An unresolvable province ends the search, since every later query filters on it.
            String provinceName = getProvince(provinceDirty, database);
            if (TextUtils.isEmpty(provinceName)) {
                return null;
            }
            // The resolved province is built into the SQL text while the searched name is bound as
            // a parameter, so this one statement serves all six lookups below.
            String BASIC_SQL = "select citycode from geo where cityname = ? and prov ='" + provinceName + "' order by citycode asc";

            // The most specific name is tried first: town, then city, then province, each as given
            // and then stripped. The first non-empty code wins, and ascending citycode picks the
            // lowest when several rows match.
            String code = queryFirstString(townDirty, database, BASIC_SQL);
            if (!TextUtils.isEmpty(code)) {
                return code;
            }
            String townClean = stripSuffix(townDirty);
            code = queryFirstString(townClean, database, BASIC_SQL);
            if (!TextUtils.isEmpty(code)) {
                return code;
            }
            code = queryFirstString(cityDirty, database, BASIC_SQL);

            if (!TextUtils.isEmpty(code)) {
                return code;
            }
            String cityClean = stripSuffix(cityDirty);
            code = queryFirstString(cityClean, database, BASIC_SQL);
            if (!TextUtils.isEmpty(code)) {
                return code;
            }
            code = queryFirstString(provinceDirty, database, BASIC_SQL);
            if (!TextUtils.isEmpty(code)) {
                return code;
            }
            String provinceClean = stripSuffix(provinceDirty);
            code = queryFirstString(provinceClean, database, BASIC_SQL);
            if (!TextUtils.isEmpty(code)) {
                return code;
            }
        } finally {
            // Closing here runs on every return path, including the early returns above.
            if (database != null)
                database.close();

        }
        return null;
    }

    private String queryFirstString(String key, SQLiteDatabase database,
                                    String BASIC_SQL) {
        // Empty keys skip the query and return null, so a name that stripSuffix empties costs no
        // query.
        if (TextUtils.isEmpty(key)) {
            return null;
        }
        // A null database gives "" rather than null; findCityCode treats both as not found.
        if (database == null)
            return "";
        Cursor cursorName = database.rawQuery(BASIC_SQL,
                new String[]{key});
        // Only the first column of the first row is read, and the cursor is closed on both the hit
        // and the miss path.
        if (cursorName.moveToNext()) {
            String value = cursorName.getString(0);
            closeCursor(cursorName);
            return value;
        }
        closeCursor(cursorName);
        return null;
    }

    private void closeCursor(Cursor cursor) {
        if (cursor != null) {
            cursor.close();
        }
    }

    private String getProvince(String province, SQLiteDatabase readableDatabase) {
        // Empty input comes back unchanged, which findCityCode then treats as not found.
        if (TextUtils.isEmpty(province) || readableDatabase == null) {
            return province;
        }
        Cursor cursor = null;
        try {
            cursor = readableDatabase.rawQuery(
                    "select * from geo where prov=?", new String[]{province});
            // An exact prov match returns the input unchanged. Otherwise the stripped name is
            // tried, so the name returned is the one that actually matches the prov column.
            if (cursor == null || !cursor.moveToNext()) {
                // Try again without the suffix
                String provinceName = stripSuffix(province);
                closeCursor(cursor);
                cursor = readableDatabase.rawQuery(
                        "select * from geo where prov=?",
                        new String[]{provinceName});
                if (cursor.moveToNext()) {
                    return provinceName;
                }
                return null;
            } else {
                return province;
            }
        } catch (Exception e) {
            Log.e("CityDao", "getProv:", e);
        } finally {
            // Closes whichever cursor is current, also after the returns inside the try block.
            if (cursor != null)
                closeCursor(cursor);
        }
        return null;
    }

    public static final String NOT_FOUND_CODE = "999999999";
    public static LruCache<String, String> cache = new LruCache<>(50);


    private CityDao(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    /**
     * Looks up the districts of the given province.
     */
    @WorkerThread
    public synchronized ArrayList<CityInfo> getDistricts(String province) {
        ArrayList<CityInfo> arrays = new ArrayList<>();

        SQLiteDatabase readableDatabase = getReadableDatabase();
        try {
            // Grouping by district yields one row per district of the given province.
            Cursor cursor = readableDatabase.rawQuery(
                    "select citycode,district from geo where prov=? group by district order by citycode asc",
                    new String[]{province});
            while (cursor.moveToNext()) {
                CityInfo pInfo = new CityInfo();
                pInfo.code = cursor.getString(0);
                pInfo.name = cursor.getString(1);
                // Rows whose code starts with "A" are left out of the result.
                if (!pInfo.code.startsWith("A")) {
                    arrays.add(pInfo);
                }
            }
            closeCursor(cursor);
        } finally {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
        }
        return arrays;
    }

    @WorkerThread
    public synchronized ArrayList<CityInfo> getProvinces() {
        ArrayList<CityInfo> arrays = new ArrayList<>();

        SQLiteDatabase readableDatabase = getReadableDatabase();
        try {
            // Same pattern as getDistricts but across the whole table, with one row per prov value
            // and "A" codes again skipped.
            Cursor cursor = readableDatabase.rawQuery(
                    "select citycode,prov from geo group by prov order by citycode asc",
                    new String[]{});
            while (cursor.moveToNext()) {
                CityInfo pInfo = new CityInfo();
                pInfo.code = cursor.getString(0);
                pInfo.name = cursor.getString(1);
                if (!pInfo.code.startsWith("A")) {
                    arrays.add(pInfo);
                }
            }
            closeCursor(cursor);
        } finally {
            if (readableDatabase != null) {
                readableDatabase.close();
            }
        }
        return arrays;
    }
}
