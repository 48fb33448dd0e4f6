package com.ralnetec.mobile.entity;

/**
 * 功能描述: 某功能是否在维护升级中
 */
public class MaintenanceUpgradeResult {
    //是否维护升级中
    private boolean isUpgrade;
    //提示语
    private String markedWords;

    /**
     * Bean naming strips one "is", so this getter maps to the JSON property isUpgrade.
     */
    public boolean isIsUpgrade() {
        return isUpgrade;
    }

    public String getMarkedWords() {
        return markedWords;
    }
}
