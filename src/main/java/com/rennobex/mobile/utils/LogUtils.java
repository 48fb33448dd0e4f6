package com.rennobex.mobile.utils;

import android.util.Log;

import com.google.gson.GsonBuilder;

/**
 * Log output through android.util.Log under one default tag, with a switch to turn all of it off.
 * Several contents are joined with spaces; json() pretty-prints any object (or JSON text) as JSON.
 */
public class LogUtils {
    private static final String DEFAULT_TAG = "LogUtils";
    private static final Config CONFIG = new Config();

    public static Config getConfig() {
        return CONFIG;
    }

    public static void d(Object... contents) {
        log(Log.DEBUG, DEFAULT_TAG, contents);
    }

    public static void i(Object... contents) {
        log(Log.INFO, DEFAULT_TAG, contents);
    }

    public static void w(Object... contents) {
        log(Log.WARN, DEFAULT_TAG, contents);
    }

    public static void e(Object... contents) {
        log(Log.ERROR, DEFAULT_TAG, contents);
    }

    public static void dTag(String tag, Object... contents) {
        log(Log.DEBUG, tag, contents);
    }

    public static void iTag(String tag, Object... contents) {
        log(Log.INFO, tag, contents);
    }

    public static void wTag(String tag, Object... contents) {
        log(Log.WARN, tag, contents);
    }

    public static void eTag(String tag, Object... contents) {
        log(Log.ERROR, tag, contents);
    }

    public static void json(Object content) {
        json(Log.DEBUG, DEFAULT_TAG, content);
    }

    /** @param type an android.util.Log priority, e.g. Log.WARN (5) or Log.ERROR (6) */
    public static void json(int type, String tag, Object content) {
        if (!CONFIG.logSwitch) return;
        String text;
        if (content instanceof String) {
            try {
                text = new GsonBuilder().setPrettyPrinting().create()
                        .toJson(com.google.gson.JsonParser.parseString((String) content));
            } catch (RuntimeException notJson) {
                text = (String) content;
            }
        } else {
            text = new GsonBuilder().setPrettyPrinting().serializeNulls().create().toJson(content);
        }
        Log.println(type, tag, text);
    }

    private static void log(int priority, String tag, Object... contents) {
        if (!CONFIG.logSwitch) return;
        StringBuilder sb = new StringBuilder();
        if (contents == null) {
            sb.append("null");
        } else {
            for (Object content : contents) {
                if (sb.length() > 0) sb.append(' ');
                sb.append(content instanceof Throwable ? Log.getStackTraceString((Throwable) content) : String.valueOf(content));
            }
        }
        Log.println(priority, tag, sb.toString());
    }

    public static class Config {
        private boolean logSwitch = true;

        public Config setLogSwitch(boolean logSwitch) {
            this.logSwitch = logSwitch;
            return this;
        }
    }
}
