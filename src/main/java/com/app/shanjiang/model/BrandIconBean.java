/*
 * Holds one brand icon string with its getter and setter.
 */
package com.app.shanjiang.model;

/**
 * 品牌图标。
 */
public class BrandIconBean {
    private String brandIcon;

    public String getBrandIcon() {
        return brandIcon;
    }

    public void setBrandIcon(String brandIcon) {
        this.brandIcon = brandIcon;
    }
}
