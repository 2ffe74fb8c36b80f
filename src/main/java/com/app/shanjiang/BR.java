/*
 * Gives each name a fixed int id, assigned in alphabetical order of the names from 0 to 37 with no
 * gaps or repeats; the class holds only these constants and no logic.
 */
package com.app.shanjiang;

public class BR {
    /**
     * Id 0 is taken by _all, which sorts ahead of every other name, so the named entries start at
     * 1.
     */
    public static final int _all = 0;

    public static final int address = 1;

    public static final int attributeSelected = 2;

    public static final int baskSingleType = 3;

    public static final int bean = 4;

    public static final int bestTime = 5;

    public static final int choose = 6;

    public static final int chooseBean = 7;

    public static final int collcation = 8;

    public static final int consignee = 9;

    public static final int dataViewModel = 10;

    public static final int delete = 11;

    public static final int fullAreaName = 12;

    public static final int goodsListener = 13;

    public static final int hint = 14;

    public static final int keyViewModel = 15;

    public static final int lastMessage = 16;

    public static final int like = 17;

    public static final int listener = 18;

    public static final int mobile = 19;

    public static final int model = 20;

    public static final int number = 21;

    public static final int orderState = 22;

    public static final int position = 23;

    public static final int praise = 24;

    public static final int priceModel = 25;

    public static final int queryType = 26;

    public static final int read = 27;

    public static final int recommend = 28;

    public static final int sceneViewModel = 29;

    public static final int select = 30;

    public static final int sessionTime = 31;

    public static final int showDeleteBt = 32;

    public static final int showStock = 33;

    public static final int templatesView = 34;

    public static final int titleBar = 35;

    public static final int unReadCount = 36;

    /**
     * Highest id, so the full set covers 38 values, counting _all.
     */
    public static final int viewModel = 37;
}
