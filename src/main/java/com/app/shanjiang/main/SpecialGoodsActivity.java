/*
 * Special-collection screen, showing its title above the inherited extras list.
 */
package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 专场（最简形式）
 */
public class SpecialGoodsActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_special_goods);
    }
}
