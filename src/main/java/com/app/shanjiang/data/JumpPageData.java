/*
 * A serializable description of a page to jump to: its type, linkId, name, image, share flag and
 * where the jump came from. Some fields are public and also have accessors, so both routes read
 * the same value. fromType, index, contentCode, eventCode and templateId are private and are
 * reached only through their getters and setters. All of them stay null until set.
 */
package com.app.shanjiang.data;

import java.io.Serializable;

public class JumpPageData implements Serializable {
    /**
     * With the ID fixed at 1L, serialized copies still read back after compatible changes.
     * Changing it breaks existing streams.
     */
    private static final long serialVersionUID = 1L;
    public int type ;

    public String linkId;

    public String name;

    public String imgUrl;

    public int isShare;

    /**
     * Private and null until setFromType is called, so callers must be ready for a null source.
     */
    private FromType fromType;

    public boolean mallCat;

    public String sex;

    private String index;

    private String contentCode;

    public String getIndex() {
        return index;
    }

    public void setIndex(String index) {
        this.index = index;
    }

    public String getContentCode() {
        return contentCode;
    }

    public void setContentCode(String contentCode) {
        this.contentCode = contentCode;
    }

    public FromType getFromType() {
        return fromType;
    }

    public void setFromType(FromType fromType) {
        this.fromType = fromType;
    }

    /**
     * A static accessor that only exposes the fixed 1L ID.
     */
    public static long getSerialVersionUID() {
        return serialVersionUID;
    }

    /**
     * Enum constants serialize by name. Adding or reordering constants keeps existing streams
     * readable, but renaming one does not.
     */
    public enum FromType implements Serializable{
        HOME , MALL , TREND
    }

    private String eventCode;

    public String getEventCode() {
        return eventCode;
    }

    public void setEventCode(String eventCode) {
        this.eventCode = eventCode;
    }

    private String templateId;

    public String getTemplateId() {
        return templateId;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    /**
     * Reads the same public mallCat field that callers may also write directly.
     */
    public boolean isMallCat() {
        return mallCat;
    }

    public void setMallCat(boolean mallCat) {
        this.mallCat = mallCat;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }
}
