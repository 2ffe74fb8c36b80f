/*
 * Keeps inserted records in an in-memory list; insert returns the size after adding, so the first
 * insert returns 1.
 */
package com.app.shanjiang.dao;

import java.util.ArrayList;
import java.util.List;

/**
 * 看过的商品的存取
 */
public class CbdGoodsDao {
    private final List<CbdGoods> rows = new ArrayList<>();

    /**
     * @return 新记录的行号
     */
    public long insert(CbdGoods entity) {
        rows.add(entity);
        return rows.size();
    }
}
