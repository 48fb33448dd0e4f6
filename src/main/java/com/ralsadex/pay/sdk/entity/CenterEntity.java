package com.ralsadex.pay.sdk.entity;

import java.util.Map;

/**
 * The one object a pay call waits on: the pay screen stores the result map here and notifies it.
 */
public class CenterEntity {
    private static final CenterEntity instance = new CenterEntity();
    private Map<String, Object> map;

    public static CenterEntity getInstance() {
        return instance;
    }

    public Map<String, Object> getMap() {
        return map;
    }

    public void setMap(Map<String, Object> map) {
        this.map = map;
    }
}
