/*
 * Feedback option with a fixed id and label and a selection flag that starts false.
 */
package com.app.shanjiang.user.model;

/**
 * 反馈类型：id 从 "1" 起，按 feedback_type_arr 的顺序
 */
public class FeedBackTypeModel {
    private final String id;
    private final String type;
    /**
     * The only mutable field, so selection changes without rebuilding the option.
     */
    private boolean isChoose;

    public FeedBackTypeModel(String id, String type) {
        this.id = id;
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isChoose() {
        return isChoose;
    }

    public void setChoose(boolean choose) {
        isChoose = choose;
    }
}
