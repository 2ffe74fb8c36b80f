/*
 * Settings screen; its extras list shows the "startData" start configuration when one is passed.
 */
package com.app.shanjiang.main;

import com.app.shanjiang.R;

/**
 * 设置（最简形式）：extra "startData" 为启动配置
 */
public class SettingActivity extends PlainScreenActivity {

    @Override
    protected String getTitleText() {
        return getString(R.string.title_setting);
    }
}
