/*
 * One show-order tag that fills either the impress pair or the cat pair, plus two display flags.
 * It has plain getters and setters and implements Serializable for Java serialization.
 */
package com.app.shanjiang.order.model;

import java.io.Serializable;

/**
 * 晒单标签：商品印象（impress*）或热卖分类（cat*）；flag 为突出显示的印象，choose 为当前选中
 */
public class CatTypeModel implements Serializable {

    private String impressId;
    private String impressName;
    private String catId;
    private String catName;
    private boolean flag;
    private boolean choose;

    public String getImpressId() {
        return impressId;
    }

    public void setImpressId(String impressId) {
        this.impressId = impressId;
    }

    public String getImpressName() {
        return impressName;
    }

    public void setImpressName(String impressName) {
        this.impressName = impressName;
    }

    public String getCatId() {
        return catId;
    }

    public void setCatId(String catId) {
        this.catId = catId;
    }

    public String getCatName() {
        return catName;
    }

    public void setCatName(String catName) {
        this.catName = catName;
    }

    /**
     * Both booleans read false until set. The getter here is getFlag rather than isFlag, while
     * choose uses isChoose, so code that refers to these by bean property name must use the
     * matching form.
     */
    public boolean getFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }

    public boolean isChoose() {
        return choose;
    }

    public void setChoose(boolean choose) {
        this.choose = choose;
    }
}
