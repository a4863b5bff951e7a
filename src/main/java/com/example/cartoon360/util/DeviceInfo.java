package com.example.cartoon360.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.example.cartoon360.detail.AdObject;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Device values, the login token and small JSON blobs, kept in one SharedPreferences file.
 */
public class DeviceInfo {
    private static final Type AD_MAP_TYPE = new TypeToken<LinkedHashMap<Object, AdObject>>() {
    }.getType();
    private static SharedPreferences prefs;

    public static void init(Context context) {
        prefs = context.getSharedPreferences("device_info", Context.MODE_PRIVATE);
        // The id is made on the first start and kept from then on.
        if (getString("deviceId").isEmpty()) {
            put("deviceId", UUID.randomUUID().toString());
        }
        put("deviceModel", Build.MODEL);
        put("phoneModelDetail", Build.MANUFACTURER + " " + Build.MODEL + " Android " + Build.VERSION.RELEASE);
    }

    public static String getString(String key) {
        return prefs.getString(key, "");
    }

    public static void put(String key, String value) {
        prefs.edit().putString(key, value).apply();
    }

    public static void save(Map<Object, AdObject> map, String key) {
        // The type is given because Gson writes an anonymous map subclass as null.
        put(key, new Gson().toJson(map, AD_MAP_TYPE));
    }

    /**
     * Returns null when nothing was saved under key. Keys come back as strings.
     */
    public static LinkedHashMap<Object, AdObject> load(String key) {
        String json = prefs.getString(key, null);
        if (json == null) {
            return null;
        }
        return new Gson().fromJson(json, AD_MAP_TYPE);
    }
}
