/*
 * Serves province and city lookups from a SQLite database bundled as a raw resource. initDatabase
 * must run first: it copies the resource into the app's database directory when needed and opens
 * it read-only into db, the one piece of state every query reads. Each query runs raw SQL on
 * T_Province or T_City and maps the ID, Code and name columns of each row into an AddressBean.
 * While db is null the queries skip the database and return an empty list or null.
 */
package com.evnotra.mindfulness.util;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.evnotra.lib.utilandview.dialog.addresspicker.AddressBean;
import com.evnotra.mindfulness.R;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class AddressDatabase {
    private final Context context;
    private SQLiteDatabase db;

    public AddressDatabase(Context context) {
        super();
        this.context = context;
    }

    /**
     * Streams the raw resource into file in 4 KB chunks; mkdirs creates the database directory if
     * it is missing, since FileOutputStream cannot create directories. Errors propagate to
     * initDatabase, which deletes the partial file.
     */
    private void copyAssetDatabase(File file) throws IOException {
        InputStream is = new BufferedInputStream(context.getResources().openRawResource(R.raw.city7));
        file.getParentFile().mkdirs();
        file.createNewFile();
        OutputStream os = new BufferedOutputStream(new FileOutputStream(file));
        int length;
        byte[] buffer = new byte[1024 * 4];
        while ((length = is.read(buffer)) != -1) {
            os.write(buffer, 0, length);
        }
        os.flush();
        os.close();
        is.close();
    }

    /**
     * Returns every T_City row whose ProID equals provinceId; the list is empty when nothing
     * matches or db is null.
     */
    public ArrayList getCitiesByProvince(int provinceId) {
        ArrayList list = new ArrayList();
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from T_City where ProID=?", new String[]{"" + provinceId});
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String cityName = cursor.getString(cursor.getColumnIndex("CityName"));
                int code = cursor.getInt(cursor.getColumnIndex("Code"));
                AddressBean addressBean = new AddressBean(id, code, cityName);
                list.add(addressBean);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * If several rows share the code, the loop leaves the last one; with no match or no open db
     * the result is null.
     */
    public AddressBean getProvinceByCode(int provinceCode) {
        AddressBean addressBean = null;
        if (db != null) {
            Cursor cursor = db.rawQuery("select * from T_Province where Code=?", new String[]{"" + provinceCode});
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String provinceName = cursor.getString(cursor.getColumnIndex("ProName"));
                int code = cursor.getInt(cursor.getColumnIndex("Code"));
                addressBean = new AddressBean(id, code, provinceName);
            }
            cursor.close();
        }
        return addressBean;
    }

    /**
     * Each flag adds codes to a NOT IN filter. With both true, CODE_AOMEN, CODE_HONGKONG,
     * CODE_TAIWAN and CODE_FORI are joined into " WHERE Code NOT IN (a,b,c,d)"; with both false no
     * WHERE clause is added and every province is returned.
     */
    public ArrayList getProvinces(boolean onlyChinaMainland, boolean onlyChinaHomeLandIncludeTaiwan) {
        ArrayList<Integer> whereCodeNotIn = new ArrayList<>();
        if (onlyChinaMainland) {
            whereCodeNotIn.add(AddressBean.CODE_AOMEN);
            whereCodeNotIn.add(AddressBean.CODE_HONGKONG);
            whereCodeNotIn.add(AddressBean.CODE_TAIWAN);
        }
        if (onlyChinaHomeLandIncludeTaiwan) {
            whereCodeNotIn.add(AddressBean.CODE_FORI);
        }
        String sql = "SELECT * FROM T_Province";
        sql += (whereCodeNotIn.isEmpty() ? "" : (" WHERE Code NOT IN (" + TextUtils.join(",", whereCodeNotIn) + ")"));
        ArrayList list = new ArrayList();
        if (db != null) {
            Cursor cursor = db.rawQuery(sql, null);
            while (cursor.moveToNext()) {
                int id = cursor.getInt(cursor.getColumnIndex("ID"));
                String name = cursor.getString(cursor.getColumnIndex("ProName"));
                int code = cursor.getInt(cursor.getColumnIndex("Code"));
                AddressBean addressBean = new AddressBean(id, code, name);
                list.add(addressBean);
            }
            cursor.close();
        }
        return list;
    }

    /**
     * The older city6.db is deleted first. city7.db is copied from resources only when it is
     * absent, so an existing file is reused as it is. A failed copy is logged and its partial file
     * removed. db stays null
     * unless the file exists afterwards.
     */
    public void initDatabase() {
        File file = context.getDatabasePath("city6.db");
        if (file.exists()) {
            file.delete();
        }
        file = context.getDatabasePath("city7.db");
        if (!file.exists()) {
            try {
                copyAssetDatabase(file);
            } catch (IOException e) {
                e.printStackTrace();
                file.delete();
            }
        }
        if (file.exists()) {
            // db is assigned only here, so any query made before initDatabase sees null.
            db = SQLiteDatabase.openDatabase(context.getDatabasePath("city7.db").getAbsolutePath(), null, SQLiteDatabase.OPEN_READONLY);
        }
    }
}
