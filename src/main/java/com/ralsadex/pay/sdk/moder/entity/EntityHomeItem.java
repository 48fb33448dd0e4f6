package com.ralsadex.pay.sdk.moder.entity;

/**
 * One tile of the home grid: its icon and its name.
 */
public class EntityHomeItem {
    private final int itemIcon;
    private final String itemName;

    public EntityHomeItem(int itemIcon, String itemName) {
        this.itemIcon = itemIcon;
        this.itemName = itemName;
    }

    public int getItemIcon() {
        return itemIcon;
    }

    public String getItemName() {
        return itemName;
    }
}
