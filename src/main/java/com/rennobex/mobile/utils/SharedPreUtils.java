/*
 * Stores and reads app data in two SharedPreferences files. The typed get and put methods, the
 * Gson object and list helpers, and remove all work on the static mainShardPre, backed by the
 * "appinfo" file. initSharedPreference must set it before any of these run, or they throw
 * NullPointerException. put, get, clear, contains and getAll take a Context and open the
 * "share_data" file on each call. The typed puts commit synchronously and report success, while
 * put, remove and clear write through SharedPreferencesCompat.apply and return no result.
 */
package com.rennobex.mobile.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennobex.mobile.common.GlobalVariables;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.List;
import java.util.Map;

/**
 * 框架中sharedPreference的使用
 */
public class SharedPreUtils {
    public static final String MAIN_SHARD_PRE_NAME = "appinfo";
    public static final String FILE_NAME = "share_data";
    /**
     * Null until initSharedPreference runs; because it is public and static, every caller in the
     * process shares it.
     */
    public static SharedPreferences mainShardPre;

    /**
     * 初始化SharedPreference
     *
     * @param context 上下文
     */
    public static void initSharedPreference(Context context) {
        mainShardPre = context.getSharedPreferences(MAIN_SHARD_PRE_NAME, Context.MODE_PRIVATE);
    }

    /**
     * 获取String值
     *
     * @param key 键
     * @return 值
     */
    public static String getString(String key) {
        return getString(key, null);
    }

    /**
     * 获取String值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static String getString(String key, String defaultValue) {
        return mainShardPre.getString(key, defaultValue);
    }

    /**
     * 存储String类型数据
     *
     * @param key   键
     * @param value 值
     * @return 存储是否成功
     */
    public static boolean putString(String key, String value) {
        SharedPreferences.Editor edit = mainShardPre.edit();
        edit.putString(key, value);
        // commit() writes on the calling thread and returns whether the write succeeded, unlike
        // the apply path used elsewhere in this class.
        return edit.commit();
    }

    /**
     * 获取Int值
     *
     * @param key 键
     * @return 值
     */
    public static int getInt(String key) {
        // A missing key gives -1 for int, long and float, false for boolean and null for String,
        // so a stored -1 cannot be told apart from an absent key.
        return getInt(key, -1);
    }

    /**
     * 获取Int值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static int getInt(String key, int defaultValue) {
        return mainShardPre.getInt(key, defaultValue);
    }

    /**
     * 存储Int类型数据
     *
     * @param key   键
     * @param value 值
     * @return 存储是否成功
     */
    public static boolean putInt(String key, int value) {
        SharedPreferences.Editor edit = mainShardPre.edit();
        edit.putInt(key, value);
        return edit.commit();
    }

    /**
     * 获取Long值
     *
     * @param key 键
     * @return 值
     */
    public static long getLong(String key) {
        return getLong(key, -1);
    }

    /**
     * 获取Long值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static long getLong(String key, long defaultValue) {
        return mainShardPre.getLong(key, defaultValue);
    }

    /**
     * 存储Long类型数据
     *
     * @param key   键
     * @param value 值
     * @return 存储是否成功
     */
    public static boolean putLong(String key, long value) {
        SharedPreferences.Editor edit = mainShardPre.edit();
        edit.putLong(key, value);
        return edit.commit();
    }

    /**
     * 获取Float值
     *
     * @param key 键
     * @return 值
     */
    public static float getFloat(String key) {
        return getFloat(key, -1);
    }

    /**
     * 获取Float值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static float getFloat(String key, float defaultValue) {
        return mainShardPre.getFloat(key, defaultValue);
    }

    /**
     * 存储Float类型数据
     *
     * @param key   键
     * @param value 值
     * @return 存储是否成功
     */
    public static boolean putFloat(String key, float value) {
        SharedPreferences.Editor edit = mainShardPre.edit();
        edit.putFloat(key, value);
        return edit.commit();
    }

    /**
     * 获取Boolean值
     *
     * @param key 键
     * @return 值
     */
    public static boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    /**
     * 获取Boolean值
     *
     * @param key          键
     * @param defaultValue 默认值
     * @return 值
     */
    public static boolean getBoolean(String key, boolean defaultValue) {
        return mainShardPre.getBoolean(key, defaultValue);
    }

    /**
     * 根据key从sharedPreference中获取对应java对象
     *
     * @param key   键
     * @param clazz class 对象类型
     * @return 对应java对象，解析失败时返回null
     */
    public static <T> T getObject(String key, Class<T> clazz) {
        try {
            // A missing key yields "", which Gson turns into null rather than an exception; only
            // malformed JSON reaches the catch.
            String value = mainShardPre.getString(key, "");
            Gson gson = new Gson();
            return gson.fromJson(value, clazz);
        } catch (JsonSyntaxException e) {
            LogUtils.json(6, "shine_fire", e);
            return null;
        }
    }

    /**
     * 通过key获取对应列表对象
     *
     * @param key Key
     * @param clazz 列表元素类型
     * @return List<T> java列表对象
     */
    public static <T> List<T> getList(String key, Class<T> clazz) {
        String value = mainShardPre.getString(key, "");
        // TypeToken.getParameterized builds List<clazz> at run time, because a generic List<T>
        // cannot be named statically. There is no catch here, so malformed JSON throws
        // JsonSyntaxException, and a missing key returns null.
        Type type = TypeToken.getParameterized(List.class, clazz).getType();
        Gson gson = new Gson();
        return gson.fromJson(value, type);
    }

    /**
     * 存储java对象到sharedPreference
     *
     * @param key   键
     * @param value java对象
     * @return 存储是否成功
     */
    public static boolean putObject(String key, Object value) {
        SharedPreferences.Editor edit = mainShardPre.edit();
        Gson gson = new Gson();
        // The value is stored as its Gson JSON text; a null value is stored as the string "null".
        edit.putString(key, gson.toJson(value));
        return edit.commit();
    }

    /**
     * 存储Boolean数据
     *
     * @param key   键
     * @param value 值
     * @return 存储是否成功
     */
    public static boolean putBoolean(String key, boolean value) {
        SharedPreferences.Editor edit = mainShardPre.edit();
        edit.putBoolean(key, value);
        return edit.commit();
    }

    /**
     * 存储
     */
    public static void put(Context context, String key, Object object) {

        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();

        // Each wrapper type maps to its own setter; any other object is stored as its toString()
        // text, so get cannot return it as its original type. Example: a Double 1.5 is stored as
        // the String "1.5".
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            editor.putString(key, object.toString());
        }

        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 获取保存的数据
     */
    public static Object get(Context context, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);

        // The default value's runtime type chooses the getter, so it must match the stored type; a
        // key saved as another type makes SharedPreferences throw ClassCastException. A null
        // default, or a default of any other type, returns null.
        if (defaultObject instanceof String) {
            return sp.getString(key, (String) defaultObject);
        } else if (defaultObject instanceof Integer) {
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }

        return null;
    }

    /**
     * 根据key从sharedPreference中删除对象
     */
    public static void remove(String key) {
        // Removes the key from the "appinfo" file only, whereas clear below empties "share_data";
        // neither method touches the other file.
        SharedPreferences.Editor edit = mainShardPre.edit();
        edit.remove(key);
        SharedPreferencesCompat.apply(edit);
    }

    /**
     * 清除所有数据
     */
    public static void clear(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.clear();
        SharedPreferencesCompat.apply(editor);
    }

    /**
     * 查询某个key是否存在
     */
    public static boolean contains(Context context, String key) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.contains(key);
    }

    /**
     * 返回所有的键值对
     */
    public static Map<String, ?> getAll(Context context) {
        SharedPreferences sp = context.getSharedPreferences(FILE_NAME,
                Context.MODE_PRIVATE);
        return sp.getAll();
    }

    /**
     * 创建一个解决SharedPreferencesCompat.apply方法的一个兼容类
     */
    private static class SharedPreferencesCompat {
        /**
         * Resolved once, when the nested class is first used, so later writes skip the reflection
         * lookup.
         */
        private static final Method sApplyMethod = findApplyMethod();

        /**
         * 反射查找apply的方法
         * @return
         */
        @SuppressWarnings({"unchecked", "rawtypes"})
        private static Method findApplyMethod() {
            try {
                Class clz = SharedPreferences.Editor.class;
                return clz.getMethod("apply");
            } catch (NoSuchMethodException e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * 如果找到则使用apply执行，否则使用commit
         */
        public static void apply(SharedPreferences.Editor editor) {
            try {
                if (sApplyMethod != null) {
                    // A reflection failure is printed and execution falls through to commit(), so
                    // the write still happens, synchronously.
                    sApplyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException e) {
                e.printStackTrace();
            }
            editor.commit();
        }
    }


    public static String getNotCommitOrder() {
        String key = "noc";

        // When account info is present, it is appended by string concatenation, so the key becomes
        // noc followed by its String.valueOf text and each account gets its own key. With no
        // account, the key is just noc.
        if (GlobalVariables.INSTANCE.getAccountInfo() != null) {
            key += GlobalVariables.INSTANCE.getAccountInfo();
        }
        return key;
    }

}
