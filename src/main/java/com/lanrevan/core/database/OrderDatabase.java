package com.lanrevan.core.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;

import com.lanrevan.data.StoredOrder;
import com.lanrevan.pay.Client;
import com.lanrevan.sms.BlueUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Transaction reports that could not be sent yet, kept until they are.
 */
public class OrderDatabase extends SQLiteOpenHelper {
    private static final String TABLE = "orders";
    private final Context context;

    public OrderDatabase(Context context) {
        super(context, "lanrevan_orders.db", null, 1);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (transactionId TEXT PRIMARY KEY, description TEXT, actionType INTEGER,"
                + " productId TEXT, promotionId TEXT, imsi TEXT, userId TEXT, timestamp TEXT, version TEXT, sdkVersion TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public boolean insert(String transactionId, String desc, String imsi, String timestamp, int actionType) {
        ContentValues values = new ContentValues();
        values.put("transactionId", transactionId);
        values.put("description", desc);
        values.put("actionType", actionType);
        values.put("productId", Client.getProductId());
        values.put("promotionId", Client.getPromotionId());
        values.put("imsi", imsi);
        values.put("userId", BlueUtils.getUserId(context));
        values.put("timestamp", timestamp);
        values.put("version", BlueUtils.getVersionName(context));
        values.put("sdkVersion", "" + Build.VERSION.SDK_INT);
        return getWritableDatabase().insertWithOnConflict(TABLE, null, values, SQLiteDatabase.CONFLICT_REPLACE) != -1;
    }

    public boolean delete(String transactionId) {
        return getWritableDatabase().delete(TABLE, "transactionId = ?", new String[]{transactionId}) > 0;
    }

    public List<StoredOrder> queryAll() {
        List<StoredOrder> orders = new ArrayList<StoredOrder>();
        try (Cursor cursor = getReadableDatabase().query(TABLE, null, null, null, null, null, null)) {
            while (cursor.moveToNext()) {
                StoredOrder order = new StoredOrder();
                order.transactionId = cursor.getString(cursor.getColumnIndexOrThrow("transactionId"));
                order.desc = cursor.getString(cursor.getColumnIndexOrThrow("description"));
                order.actionType = cursor.getInt(cursor.getColumnIndexOrThrow("actionType"));
                order.productId = cursor.getString(cursor.getColumnIndexOrThrow("productId"));
                order.promotionId = cursor.getString(cursor.getColumnIndexOrThrow("promotionId"));
                order.imsi = cursor.getString(cursor.getColumnIndexOrThrow("imsi"));
                order.userId = cursor.getString(cursor.getColumnIndexOrThrow("userId"));
                order.timestamp = cursor.getString(cursor.getColumnIndexOrThrow("timestamp"));
                order.version = cursor.getString(cursor.getColumnIndexOrThrow("version"));
                order.sdkVersion = cursor.getString(cursor.getColumnIndexOrThrow("sdkVersion"));
                orders.add(order);
            }
        }
        return orders;
    }
}
