/*
 * Payment-by-another screen that shows its title above the inherited extras list.
 */
package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 找人代付（最简形式）
 */
public class OtherPaySuccessActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_other_pay);
    }
}
