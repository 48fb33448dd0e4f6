/*
 * Stores the app id under "app_id" and uses GDTTsspInitManager.getInstance() as the initializer.
 */
package com.dortavik.network.gdt;

import com.dortavik.core.api.TsspInitConfig;

public class GDTTsspInitConfig extends TsspInitConfig{
    public GDTTsspInitConfig(String appId){
        paramMap.put("app_id", appId);
        this.initMediation = GDTTsspInitManager.getInstance();
    }
}
