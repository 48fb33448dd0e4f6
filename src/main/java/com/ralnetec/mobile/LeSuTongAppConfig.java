/*
 * Holds the app id and secret key constants used when calling the road network server.
 */
package com.ralnetec.mobile;

public class LeSuTongAppConfig {

    /**
     * 路网服务器使用的appid
     */
    public static final String  ROAD_SERVER_APPID = "YOUR_APP_ID";

    /**
     * 路网服务器使用的密钥
     */
    public static final String  ROAD_SERVER_SECRET_KEY = "YOUR_SECRET_KEY";
}
