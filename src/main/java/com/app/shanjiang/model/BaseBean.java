/*
 * Common part of server replies: a result string, and success(), which judges the outcome from it.
 */
package com.app.shanjiang.model;

import java.io.Serializable;

/**
 * 服务器应答的公共部分：result 为正整数表示成功（可能带回新记录的 id），0 或负数为失败码
 */
public class BaseBean implements Serializable {

    private String result;

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public boolean success() {
        try {
            // Trims, then parses: " 12 " succeeds, while "0", "-3", null, empty or non-numeric
            // text all count as failure.
            return result != null && Integer.parseInt(result.trim()) > 0;
        } catch (NumberFormatException e) {
            return false;
        }
    }
}
