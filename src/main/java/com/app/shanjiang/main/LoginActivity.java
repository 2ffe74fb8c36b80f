/*
 * Hosts login and registration in one screen, swapping a LoginFragment or RegisterFragment into
 * the content container while an underline view slides between two tab buttons. Third-party
 * sign-in goes through ShareSDK: authorize clears cached credentials and requests the platform
 * user, and its onComplete callback posts an OTHER_LOGIN message to mHandler, which then calls
 * login3rd to send the account to the server. A successful reply either opens the binding screen
 * or stores the user through loginSuccData, which posts a MSG_SET_TAGS message back to the same
 * handler for JPush registration. The index field tracks the selected tab, so the underline only
 * animates on a real switch.
 */
package com.app.shanjiang.main;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;
import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventPublish;
import com.app.shanjiang.model.LoginResponce;
import com.app.shanjiang.model.OtherLoginResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.activity.BindingUserActivity;
import com.app.shanjiang.user.common.UserHolder;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.TeaAgentUtil;
import com.app.shanjiang.util.ToastUtils;
import com.loopj.android.http.RequestParams;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.ss.android.common.applog.TeaAgent;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.http.Header;
import org.json.JSONException;

public class LoginActivity extends BaseFragmentActivity {

    @SuppressLint("HandlerLeak")
	Handler mHandler = new Handler() {
        // Routes work from SDK callbacks back through this handler. OTHER_LOGIN reads the id,
        // name, icon and unionId strings that authorize's onComplete put in the Bundle, and pairs
        // them with the loginType field that callback just set; the auth code is always passed
        // empty. MSG_SET_TAGS expects msg.obj to be the tag Set built by setTag, and binds it to
        // the stored user id as the JPush alias.
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {

                case OTHER_LOGIN: {
                    login3rd(msg.getData().getString("id"), loginType,
                            msg.getData().getString("name"),
                            msg.getData().getString("icon"), "",
                            msg.getData().getString("unionId"));
                    break;
                }
                case MSG_SET_TAGS:
                    Set<String> tagSet = (Set<String>) msg.obj;
                    JPushInterface.setAliasAndTags(getApplicationContext(), SharedSetting.getUser_id(LoginActivity.this, ""), tagSet, null);
                    break;
                default:
                    break;
            }
        }
    };
    Context context;

    private Button btn_login;
    private Button btn_reg;
    private FragmentManager mFragmentManager;

    private LoginFragment loginFragment;
    private RegisterFragment rsFragment;

    private CustomDialog progressDialog;

    private View tabItemLine;
    /**
     * X offsets for the underline under the register and login buttons. initview computes them
     * from the screen width, and every tab slide animates between them.
     */
    private int rigthTo;
    private int leftTo;

    private boolean isYUE;
    /**
     * Platform code set in authorize's onComplete (1 QQ, 2 SinaWeibo, 4 Wechat) and read when
     * OTHER_LOGIN is handled. It keeps its previous value when the platform name matches none of
     * these.
     */
    private int loginType;
    private static final int OTHER_LOGIN = 3;
    protected YSFUserInfo userInfo;
    private static final int MSG_SET_TAGS = 1001;
    /**
     * 0 while the login tab is selected, 1 while the register tab is; loginView and regView read
     * and flip it.
     */
    private int index;
    /**
     * Intent extra with default 0. A value of 1 opens the login tab and any other value opens the
     * register tab; it is also passed to UserHolder.lginUser on success.
     */
    private int type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.login_register);

        context = this;
        mFragmentManager = getSupportFragmentManager();
        type = getIntent().getIntExtra("type", 0);
        initview(type);
        // Both branches that test type == 1 call loginView(false), so only type decides the first
        // tab; passing false skips the slide, because initview already placed the underline.
        if (MainApp.getAppInstance().getLoginStatus() == 0 && type == 1) {
            loginView(false);
        } else if (type == 1) {
            loginView(false);
        } else {
            regView(false);
        }

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // getCurrentFocus can return null when nothing has focus. Any exception from
                // hiding the keyboard is swallowed, so finish still runs.
                try {
                    final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus()
                            .getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                } catch (Exception e) {

                }
                finish();
            }
        });
        btn_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loginView(true);
            }
        });
        btn_reg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Util.hidekeyboard(LoginActivity.this, btn_reg);
                regView(true);
            }
        });
    }

    private void initview(int type) {
        btn_login = (Button) findViewById(R.id.button1);
        btn_reg = (Button) findViewById(R.id.button2);
        tabItemLine = findViewById(R.id.press_line);

        // Centers a line_width bar inside an item_width slot beside the screen middle. For
        // example, with width 1080, item_width 240 and line_width 108: rigthTo = 540 + (120 - 54)
        // = 606 and leftTo = 540 - 240 + 66 = 366.
        int width = getResources().getDisplayMetrics().widthPixels;
        int item_width = Util.dip2px(this, 80);
        int line_width = Util.dip2px(this, 36);
        rigthTo = width / 2 + (item_width / 2 - line_width / 2);
        leftTo = width / 2 - item_width + (item_width / 2 - line_width / 2);

        TranslateAnimation anim = new TranslateAnimation(0, leftTo, 0, 0);

        if (type == 0) {
            anim = new TranslateAnimation(leftTo, rigthTo, 0, 0);
            index = 1;
        } else {
            index = 0;
        }

        // A 2 ms duration with fillAfter places the underline almost instantly. For type 0 it
        // starts at rigthTo and sets index to 1, matching the register tab that onCreate opens.
        anim.setDuration(2);
        anim.setFillAfter(true);
        tabItemLine.startAnimation(anim);

        // This one dialog is handed to login3rd's response handler. Back can dismiss it; touching
        // outside cannot.
        progressDialog = CustomDialog.createDialog(context);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(true);
    }

    /**
     * Replaces the content fragment and pushes a back-stack entry, which makes onKeyDown's count
     * check pass after the first switch. commitAllowingStateLoss avoids the IllegalStateException
     * that commit throws once state has been saved.
     */
    public void changeFragment(Fragment fragment) {
        final FragmentTransaction transaction = mFragmentManager
                .beginTransaction();
        transaction.replace(R.id.content, fragment, "loginFragTag");
        transaction.addToBackStack(null);
        transaction.commitAllowingStateLoss();
    }

    @SuppressLint("ResourceAsColor")
    void loginView(boolean chage) {
        if (chage) {
            if (index == 1) {
                index = 0;
                moveTabBg(btn_login, tabItemLine, rigthTo, leftTo, 0, 0);
            }
        }

        btn_login.setTextColor(getResources().getColor(R.color.text_brown));
        btn_reg.setTextColor(getResources().getColor(R.color.time_detail_grey));
        if (loginFragment == null)
            loginFragment = new LoginFragment();
        changeFragment(loginFragment);
    }

    void regView(boolean changeAnim) {
        // Mirrors loginView. The slide from leftTo to rigthTo runs only when leaving the login
        // tab, and the RegisterFragment is created once and reused.
        if (changeAnim) {
            if (index == 0) {
                index = 1;
                moveTabBg(btn_reg, tabItemLine, leftTo, rigthTo, 0, 0);
            }
        }

        btn_login.setTextColor(getResources().getColor(R.color.time_detail_grey));
        btn_reg.setTextColor(getResources().getColor(R.color.text_brown));
        if (rsFragment == null)
            rsFragment = new RegisterFragment();
        changeFragment(rsFragment);
    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onDestroy() {
        // Hides the keyboard the same way as the back button. A null focus or any other failure is
        // ignored.
        super.onDestroy();
        try {
            final InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        } catch (Exception e) {

        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back key: when the back stack has entries the activity finishes instead of
        // popping fragments. Other keys go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (mFragmentManager.getBackStackEntryCount() > 0) {
                finish();
            }
        }
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    public void moveTabBg(View oldView, View view, int fromXValue,
                          int toXValue, int fromYValue, int toYValue) {
        // Slides the view over 200 ms. fillAfter keeps it drawn at toXValue, because a
        // TranslateAnimation does not move the view's layout position.
        TranslateAnimation anim = new TranslateAnimation(fromXValue, toXValue,
                fromYValue, toYValue);
        anim.setDuration(200);
        anim.setFillAfter(true);
        view.startAnimation(anim);
    }

    public void authorize(Platform plat) {
        // 清除所有缓存授权信息
        plat.getDb().removeAccount();
        ShareSDK.removeCookieOnAuthorize(true);
        plat.SSOSetting(false);

        plat.setPlatformActionListener(new PlatformActionListener() {
            @Override
            public void onError(Platform platform, int action, Throwable throwable) {
                Logger.e("error=" + throwable);
                // The throwable's toString is matched exactly. Only the missing-QQ-client case
                // shows a toast; every other error is only logged.
                if (throwable.toString().equals(
                        "cn.sharesdk.tencent.qq.TencentSSOClientNotInstalledException")) {
                    ToastUtils.showToast(getResources().getString(R.string.QQ_client_not_install_hint));
                }
            }

            @Override
            public void onComplete(Platform plat, int action,
                                   HashMap<String, Object> res) {

                String account = plat.getDb().getUserId();
                String name = plat.getDb().getUserName();
                String icon = "";
                String unionId = null;
                // Each platform returns its avatar under a different key. unionId is filled only
                // for Wechat and stays null otherwise, so login3rd leaves out union_id.
                if ("QQ".equals(plat.getDb().getPlatformNname())) {
                    icon = (String) res.get("figureurl_qq_1");
                    loginType = 1;
                } else if ("SinaWeibo".equals(plat.getDb().getPlatformNname())) {
                    icon = (String) res.get("head");
                    loginType = 2;
                } else if (Wechat.NAME.equals(plat.getDb().getPlatformNname())) {
                    icon = (String) res.get("headimgurl");
                    loginType = 4;
                    unionId = (String) res.get("unionid");
                }
                // Does not call login3rd here; instead the platform data is packed into a Bundle
                // and posted to mHandler.
                Message msg = new Message();
                msg.what = OTHER_LOGIN;
                Bundle b = new Bundle();
                b.putString("id", account);
                b.putString("name", name);
                b.putString("icon", icon);
                b.putString("unionId", unionId);
                msg.setData(b);
                mHandler.sendMessage(msg);
            }

            @Override
            public void onCancel(Platform platform, int action) {
            }
        });
        // Requests the current platform user. The result arrives in the listener set above, with
        // res holding the platform's profile fields.
        plat.showUser(null);
    }

    /**
     * 第三方登陆
     *
     * @param account
     * @param avatar
     */
    private void login3rd(final String account, final int other_login,
                          final String userName, final String avatar, String authCode ,String unionId) {
        // account and avatar are URI-encoded, while authCode and unionId are appended as they are,
        // and user_name goes in the request params. For example, account "a b" with other_login 4
        // yields "&account=a%20b&other_login=4", followed by avatar, source and auth_code.
        RequestParams params = null;
        String channel = Util.getChannel(this);

        progressDialog.setMessage("登录中...");
        StringBuffer url = new StringBuffer();
        url.append(JsonRequest.HOST)
                .append("m=Users")
                .append("&a=otherlogin")
                .append("&account=").append(Uri.encode(account))
                .append("&other_login=").append(other_login)
                .append("&avatar=").append(Uri.encode(avatar))
                .append("&source=").append(channel)
                .append("&auth_code=").append(authCode);
        if(!StringUtils.isEmpty(unionId)){
            url.append("&union_id=").append(unionId);
        }
        params = new RequestParams();
        params.put("user_name", userName);
        JsonRequest.get(this, url.toString(), params,
                new FastJsonHttpResponseHandler(this, OtherLoginResponce.class, progressDialog) {

                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          Object response) {
                        onLoginResponse(statusCode, headers,
                                (OtherLoginResponce) response);
                    }

                    // A null response does nothing. On success the user id may go to TeaAgent for
                    // Toutiao channels, the login method is recorded by code, and auto-login is
                    // set. An unbound account finishes this screen and opens BindingUserActivity
                    // with the data; a bound one copies the user name into the nick name and goes
                    // to loginSuccData. Any other response toasts the server message.
                    private void onLoginResponse(int statusCode,
                                                 Header[] headers, OtherLoginResponce responce) {
                        if (responce != null) {
                            if (responce.success()) {
                                if (TeaAgentUtil.isTouTiaoChannel(LoginActivity.this)) {
                                    TeaAgent.setUserUniqueID(responce.getData().getUserId());
                                }
                                if (other_login == 1) {//QQ
                                    TeaAgentUtil.setLogin(LoginActivity.this, "qq", true);
                                } else if (other_login == 2) {//weibo
                                    TeaAgentUtil.setLogin(LoginActivity.this, "weibo", true);
                                } else if (other_login == 4) {//weixin
                                    TeaAgentUtil.setLogin(LoginActivity.this, "weixin", true);
                                }

                                responce.getData().setAutoLogin(true);
                                if(!responce.getData().isBinding()){  //跳转绑定界面
                                    LoginActivity.this.finish();
                                    BindingUserActivity.start(LoginActivity.this,responce.getData());
                                }else{
                                    responce.getData().setNickName(responce.getData().getUserName());
                                    loginSuccData(responce.getData().getUserId(), responce.getData().getUserName(),
                                            false, responce.getData());
                                }
                            } else {
                                Toast.makeText(LoginActivity.this, responce.getMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, String responseString, Throwable e) {
                        // Shows the throwable's message as a long toast and logs it; the dialog
                        // handling is left to FastJsonHttpResponseHandler.
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_LONG).show();
                        Logger.e(e.getMessage(), e);
                    }
                });
    }

    /**
     * 七鱼IM系统登陆
     *
     * @param userID
     * @param nickName
     * @param userName
     */
    public void loginQiyuIMOld(final String userID, final String nickName, final String userName) {
        userInfo = new YSFUserInfo();
        userInfo.userId = userID;
        if (!TextUtils.isEmpty(nickName)) {
            userInfo.data = qiYuUserInfoData(nickName, userName, "").toJSONString();
        } else {
            userInfo.data = qiYuUserInfoData(userID, userName, "").toJSONString();
        }
        // 服务可用前每秒重试一次
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (Unicorn.isServiceAvailable()) {
                    Unicorn.setUserInfo(userInfo);
                } else {
                    mHandler.postDelayed(this, 1000);
                }
            }
        }, 1000);
    }

    /**
     * 七鱼IM系统登陆
     *
     * @param userID
     * @param nickName
     * @param userName
     */
    public void loginQiyuIM(final String userID, final String nickName, final String userName) {

        // Sets the visitor info at once, without waiting for the service. realName falls back to
        // userID when nickName is empty, userName fills the mobile_phone entry, and email is
        // empty.
        YSFUserInfo userInfo = new YSFUserInfo();
        userInfo.userId = userID;
        String realName = TextUtils.isEmpty(nickName) ? userID : nickName ;
        userInfo.data = qiYuUserInfoData(realName, userName, "").toJSONString();
        Logger.i("qiYuUserInfoData to userInfo.data   ");
        // 设置访客基本信息
        Unicorn.setUserInfo(userInfo);
    }

    /**
     * 设置用户信息
     */
    private JSONArray qiYuUserInfoData(String userName, String phone, String email) {
        JSONArray jsonArray = new JSONArray();
        jsonArray.add(userInfoDataItem("real_name", userName, false, -1, null, null));
        jsonArray.add(userInfoDataItem("mobile_phone", phone, false, -1, null, null));
        jsonArray.add(userInfoDataItem("email", email, false, -1, null, null));
        return jsonArray;
    }

    /**
     * Always writes key and value. hidden is added only when true, index only when it is 0 or
     * more, and label and href only when non-empty; every caller passes the defaults, so each item
     * holds just key and value.
     */
    private JSONObject userInfoDataItem(String key, Object value, boolean hidden, int index, String label, String href) {
        JSONObject object = new JSONObject();
        object.put("key", key);
        object.put("value", value);
        if (hidden) {
            object.put("hidden", true);
        }
        if (index >= 0) {
            object.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            object.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            object.put("href", href);
        }
        return object;
    }

    /**
     * Stores the login through UserHolder with this activity's type and the response. setTag then
     * queues the JPush tag message, and an event with code 65545 is published for subscribers.
     */
    public void loginSuccData(String userId, String userName, boolean insert, LoginResponce responce) {

        UserHolder.lginUser(this, type, userName, responce);
        setTag();
        EventPublish.sendEvent(new Event<Integer>(65545));
    }

    /**
     * Caches the user info, marks the app as logged in, sets the JPush alias and resets the order
     * list for userId. When the response has no user name, the phone becomes the user name;
     * otherwise the response name is saved as the nick name. It finishes the activity last.
     */
    private void loginCallback(String phone, String userId, boolean insert,
                               LoginResponce responce) {

        UserInfoCache userCache = UserInfoCache.getInstance();
        userCache.setUserInfo(this, userCache.createUserInfo(responce));

        MainApp appContext = (MainApp) this.getApplicationContext();
        MainApp.getAppInstance().isLogin = true;
        appContext.setUser_id(userId);

        JPushInterface.setAlias(this, userId, null);
        MainApp.getAppInstance().resetOrderList(userId);
        if (phone != null) {
            SharedSetting.setUserPhone(this, phone);
        }

        if (Util.isEmpty(responce.getUserName())) {
            appContext.setUser_name(phone);
            SharedSetting.setUser_name(this, phone);
        } else {
            SharedSetting.setNick_name(this, responce.getUserName());
        }

        finish();
    }

    /**
     * Asks the bask_order endpoint about the current user. When totals is above 0 it caches the
     * JSON, the availableCount and the loginHasShowOrder flag. A JSONException is only logged, and
     * the flow still sets RESULT_OK, finishes and toasts success; a network failure only finishes.
     */
    private void requestShowOrder() {
        JsonHttpResponseHandler handler = new JsonHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers,
                                  org.json.JSONObject jsonObject) {
                try {

                    if (jsonObject.getInt("totals") > 0) {
                        MainApp.getAppInstance().setShowJSONObjectTmp(jsonObject);
                        MainApp.getAppInstance().setAvailableCount(jsonObject.getInt("availableCount"));
                        MainApp.mShard.edit().putBoolean("loginHasShowOrder", true).commit();
                    }
                } catch (JSONException e) {
                    Logger.e("requestShowOrder=========JSONException==============");
                }
                setResult(RESULT_OK, new Intent());
                finish();
                Toast.makeText(LoginActivity.this, getString(R.string.login_success), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers,
                                  Throwable throwable, org.json.JSONObject errorResponse) {
                finish();
            }
        };
        JsonRequest.get(this, JsonRequest.HOST + "m=bask_order&a=goods&user_id="
                + MainApp.getAppInstance().getUser_id() + "&goods_id=0&index=0",
                handler);

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * 第三方登录设置TAG
     */
    private void setTag() {
        int userType = UserInfoCache.getInstance().getUserType(this).getValue();
        if (userType < 0) {
            return;
        }
        Set<String> tagSet = new LinkedHashSet<String>();
        tagSet.add(String.valueOf(userType));
        mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
    }

    @Override
    public String getCurrentPageCode() {
        com.galnovel.statistics.http.RequestParams params = new com.galnovel.statistics.http.RequestParams();
        params.put("page", "00100000000");
        String formJsonString = params.formJsonString();
        params.clear();
        return formJsonString;
    }

}
