/*
 * Process-wide application object holding shared state. onCreate stores the singleton, opens the
 * preference file, makes a main-thread Handler, restores the current user's cart, and sets up
 * logging, image loading and page statistics. Screens then use it as a hub: a per-user cart saved
 * in preferences with size listeners, and a one-second ticker fanning out to registered countdown
 * views. It also loads the start-up config and holds hand-off values between screens and web
 * pages. mShard must be set before resetOrderList, which reads the saved cart from it.
 */
package com.app.shanjiang.main;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Movie;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.app.shanjiang.BuildConfig;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.model.CenterConfBean;
import com.app.shanjiang.model.ConsultSourceBean;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.util.ACache;
import com.app.shanjiang.util.SharedSetting;
import com.galnovel.statistics.AnalysisManager;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.Unicorn;

import org.apache.http.Header;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

public class MainApp extends Application {

    /**
     * 0、2 连正式服务器，1 连测试服务器
     */
    public static int INNER_STATE = BuildConfig.INNER_STATE;

    /**
     * Null until onCreate runs; getVersion dereferences it.
     */
    private static MainApp appInstance;

    /**
     * Disk cache created in onCreate.
     */
    public ACache mCache;

    public static MainApp getAppInstance() {
        return appInstance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Stored first so getAppInstance and getVersion work during every later step.
        appInstance = this;
        mShard = getSharedPreferences(SharedSetting.PREFS_NAME, MODE_PRIVATE);
        mHandler = new Handler(Looper.getMainLooper());
        // Needs mShard from the line above; when no one is logged in the id is "", so the cart
        // saved under plain "cart_" is loaded.
        resetOrderList(getUser_id());
        Logger.addLogAdapter(new AndroidLogAdapter() {
            @Override
            public boolean isLoggable(int priority, String tag) {
                // Every log call is dropped unless the build's LOG_DEBUG flag is true.
                return BuildConfig.LOG_DEBUG;
            }
        });
        mCache = ACache.get(this);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        AnalysisManager.init();
        // One reporter object serves as the page, event and session-id callback for the statistics
        // library.
        AnalysisReporter reporter = new AnalysisReporter(this);
        AnalysisManager.setRequestActionPage(reporter);
        AnalysisManager.setRequestActionEvent(reporter);
        AnalysisManager.setRequestSessionIdChange(reporter);
    }

    public void setUser_id(String user_id) {
        // Saving a new id does not reload the cart; call resetOrderList for the new user as well.
        mShard.edit().putString(SharedSetting.USER_ID, user_id).apply();
    }

    // ---- 公共部分：登录用户、屏幕、回首页、支付倒计时、客服、页面间传递的数据 ----

    public static SharedPreferences mShard;
    /**
     * Bound to the main looper, so the pay-time callback and every timer tick run on the UI
     * thread.
     */
    public Handler mHandler;
    /** 是否有待支付订单 */
    public boolean hasNoPay;
    private StartResponce startData;
    private DataGoods tmpDataGoods;
    private String special_id;

    /**
     * 登录用户的 id，未登录时为空串
     */
    public String getUser_id() {
        return SharedSetting.getUser_id(this, "");
    }

    public int getScreenWidth() {
        return getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * 启动配置，加载完成前为 null
     */
    public StartResponce getStartData() {
        return startData;
    }

    /**
     * 回到主页面的首页标签，关掉它上面的页面
     */
    public void goHome() {
        Intent intent = new Intent(this, MainActivity.class);
        // NEW_TASK is required when starting from the application context; CLEAR_TOP with
        // SINGLE_TOP reuses the existing MainActivity instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        startActivity(intent);
    }

    /**
     * 从 activity 回到首页；finish 为 true 时同时关掉 activity
     */
    public void returnToHome(Activity activity, boolean finish) {
        Intent intent = new Intent(activity, MainActivity.class);
        // Started from the activity, so no NEW_TASK flag is needed here.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        activity.startActivity(intent);
        if (finish) {
            activity.finish();
        }
    }

    /**
     * 支付剩余时间 seconds 秒后在主线程回调
     */
    public void refreshPayTime(int seconds, final RefreshViewTimeCallBack callBack) {
        // seconds is widened to long before multiplying, so 90 posts the callback 90000 ms later
        // without int overflow; no handle is returned to cancel it.
        mHandler.postDelayed(new Runnable() {
            @Override
            public void run() {
                callBack.callback();
            }
        }, seconds * 1000L);
    }

    public interface RefreshViewTimeCallBack {
        void callback();
    }

    /**
     * 打开客服会话
     *
     * @param sourceUrl 咨询来源（商品链接或订单号）
     * @param title     会话标题
     */
    public static void consultService(Context context, String sourceUrl, String title,
                                      ProductDetail productDetail, ConsultSourceBean sourceBean) {
        // sourceBean is dereferenced for shop, group, staff and VIP level, so it must not be null.
        ConsultSource source = new ConsultSource(sourceUrl, title, null);
        source.productDetail = productDetail;
        source.shopId = sourceBean.getShopId();
        source.groupId = sourceBean.getGroupId();
        source.staffId = sourceBean.getStaffId();
        source.vipLevel = sourceBean.getVipLevel();
        Unicorn.openServiceActivity(context, title, source);
    }

    /**
     * 交给商品详情页的商品，详情页取出后清空
     */
    public DataGoods getTmpDataGoods() {
        return tmpDataGoods;
    }

    public void setTmpDataGoods(DataGoods tmpDataGoods) {
        this.tmpDataGoods = tmpDataGoods;
    }

    /**
     * 当前专场（最近打开的商品）id
     */
    public String getSpecial_id() {
        return special_id;
    }

    public void setSpecial_id(String special_id) {
        this.special_id = special_id;
    }

    /**
     * WebView 公共设置：JS、DOM 存储；cache 为 false 时不用缓存
     */
    public void setWebViewSetting(WebView webView, boolean cache) {
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);
        // LOAD_NO_CACHE always fetches from the network, while LOAD_DEFAULT lets WebView reuse
        // valid cached pages.
        settings.setCacheMode(cache ? WebSettings.LOAD_DEFAULT : WebSettings.LOAD_NO_CACHE);
    }

    // ---- 登录与“我”：登录状态、登录时的晒单提示数据 ----

    /** 是否已登录（登录成功时置为 true） */
    public boolean isLogin;
    private JSONObject showJSONObjectTmp;
    private int availableCount;

    /**
     * 登录状态：1 已登录，0 未登录
     */
    public int getLoginStatus() {
        // Derived from the stored user id rather than isLogin, so an id Util.isEmpty treats as
        // empty gives 0.
        return Util.isEmpty(getUser_id()) ? 0 : 1;
    }

    public void setUser_name(String userName) {
        SharedSetting.setUser_name(this, userName);
    }

    /**
     * 登录时查到的可晒单商品（m=bask_order&a=goods 的应答）
     */
    public void setShowJSONObjectTmp(JSONObject showJSONObjectTmp) {
        this.showJSONObjectTmp = showJSONObjectTmp;
    }

    /**
     * 可晒单的商品数
     */
    public int getAvailableCount() {
        return availableCount;
    }

    public void setAvailableCount(int availableCount) {
        this.availableCount = availableCount;
    }

    // ---- 商品详情与晒单：屏幕高度、加载动画、共用的秒表、待晒单提示；购物车的最简形式 ----

    private Movie movie;
    /**
     * Countdown views ticked once a second in registration order; the same updater added twice is
     * ticked twice.
     */
    private final List<UpdateTimeInterface> updateTimeList = new ArrayList<>();
    /**
     * True while a tick is scheduled; this is what stops startTimer from posting a second chain.
     */
    private boolean timerRunning;
    /** 晒单的点赞有变化后置为 false */
    private boolean show = true;

    public int getScreenHeight() {
        return getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 加载中的动画（res/raw/loading.gif）；不能解码时为 null
     */
    public Movie getMovie() {
        // Decoded on first use and cached; if decoding gives null, the next call tries again.
        if (movie == null) {
            movie = Movie.decodeStream(getResources().openRawResource(R.raw.loading));
        }
        return movie;
    }

    public interface UpdateTimeInterface {
        void updateLimitTime();
    }

    private final Runnable timerTick = new Runnable() {
        @Override
        public void run() {
            // Recomputed on every tick: an empty list ends the chain and clears the flag, so a
            // later startTimer can restart it.
            timerRunning = !updateTimeList.isEmpty();
            if (timerRunning) {
                // Iterates a copy so an updater may remove itself or register others during its
                // callback.
                for (UpdateTimeInterface updater : new ArrayList<>(updateTimeList)) {
                    updater.updateLimitTime();
                }
                mHandler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * 秒表：每秒调用一次登记的 UpdateTimeInterface，没有登记的就停下
     */
    public void startTimer() {
        // Calling while a chain is scheduled does nothing; the first tick comes one second after
        // start.
        if (!timerRunning) {
            timerRunning = true;
            mHandler.postDelayed(timerTick, 1000);
        }
    }

    public void setUpdateTimeInterface(UpdateTimeInterface updater) {
        // Registering does not start ticking; startTimer must also be called, and again after the
        // list has emptied and the chain stopped.
        updateTimeList.add(updater);
    }

    public void removeUpdateTimeInterface(UpdateTimeInterface updater) {
        updateTimeList.remove(updater);
    }

    /**
     * 取待晒单的商品数；有可晒单的商品时在 layout 中显示"立即晒单"提示，否则隐藏它
     *
     * @param onLoaded 取到后调用，可为 null
     */
    public void getSingleList(int page, final RelativeLayout layout, final Runnable onLoaded) {
        // With no logged-in user, the count is reset to 0 and the hint hidden without sending a
        // request.
        if (getUser_id().isEmpty()) {
            setAvailableCount(0);
            if (layout != null) {
                layout.setVisibility(View.GONE);
            }
            return;
        }
        // page is sent as index; goods_id is always 0.
        JsonRequest.get(this, JsonRequest.HOST + "m=bask_order&a=goods&user_id=" + getUser_id() + "&goods_id=0&index=" + page,
                new JsonHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                        // optInt gives 0 for missing fields, so a reply without availableCount
                        // hides the hint, and one without totals stores false under
                        // loginHasShowOrder.
                        setAvailableCount(response.optInt("availableCount"));
                        mShard.edit().putBoolean("loginHasShowOrder", response.optInt("totals") > 0).apply();
                        if (layout != null) {
                            // Old children are removed first so repeated calls leave a single
                            // hint; the text is still added when the count is 0, but the layout is
                            // then GONE.
                            layout.removeAllViews();
                            layout.setVisibility(getAvailableCount() > 0 ? View.VISIBLE : View.GONE);
                            TextView hint = new TextView(MainApp.this);
                            hint.setText(getString(R.string.bask_single_hint, getAvailableCount()));
                            layout.addView(hint);
                        }
                        // Runs only after a successful reply; a failed request never calls
                        // onLoaded.
                        if (onLoaded != null) {
                            onLoaded.run();
                        }
                    }
                });
    }

    public void setShow(boolean show) {
        this.show = show;
    }

    /** 购物车件数的上限 */
    private static final int CART_LIMIT = 99;
    /** 各用户的购物车存在 mShard 的这个键加用户 id 下 */
    private static final String CART_KEY = "cart_";
    /**
     * The cart itself, saved as JSON under "cart_" plus the user id after every add or update.
     */
    private final List<OrderItem> orderList = new ArrayList<>();
    /**
     * Add-to-cart records kept in memory only; this class never writes them to preferences.
     */
    private final List<OrderItem> cartList = new ArrayList<>();
    /**
     * Holds at most one item, replaced on each addBargainGoodsCartList call.
     */
    private final List<OrderItem> bargainList = new ArrayList<>();
    private final List<OrderItem> collocationList = new ArrayList<>();
    private JSONObject jsonObjectTmp;
    /** 购物车件数的监听：同一个只记一次，页面关掉后自然去掉 */
    public Set<OnOrderListSizeChangeListener> onChangeLis = Collections.newSetFromMap(new WeakHashMap<OnOrderListSizeChangeListener, Boolean>());

    public interface OnOrderListSizeChangeListener {
        void onOrderListSizeChange(int size);
    }

    /** 购物车中的商品（同一商品同一规格只占一项） */
    public List<OrderItem> getOrderList() {
        return orderList;
    }

    /** 购物车中的件数 */
    public int getShopCarGoodsTotalCount() {
        // Counts pieces, not entries: two entries with num 2 and 3 give 5.
        int count = 0;
        for (OrderItem item : orderList) {
            count += item.num;
        }
        return count;
    }

    public boolean isCartGoodsNumberUpperLimit() {
        // True at 99 pieces or more.
        return getShopCarGoodsTotalCount() >= CART_LIMIT;
    }

    public OrderItem getOrderItemByIdAndSpId(String gsId, int specId) {
        for (OrderItem item : orderList) {
            // Both goods id and spec must match; the stored object is returned, so edits to it
            // change the cart but are saved only through updateCartGsItem.
            if (item.gsId.equals(gsId) && item.specId == specId) {
                return item;
            }
        }
        return null;
    }

    /** 购物车中这件商品（各规格）的件数 */
    public int countnumById(String gsId) {
        int count = 0;
        for (OrderItem item : orderList) {
            // Sums every spec of the goods: spec A with 1 and spec B with 2 give 3.
            if (item.gsId.equals(gsId)) {
                count += item.num;
            }
        }
        return count;
    }

    /** 购物车中的 item 数量已改 */
    public void updateCartGsItem(OrderItem item) {
        // Saves and announces the whole list; the changed item must be the object already held in
        // orderList for its change to be stored.
        saveOrderList();
        notifyOrderListSize();
    }

    /** 加入购物车的记录 */
    public void addCartList(OrderItem item, boolean notify) {
        cartList.add(item);
        if (notify) {
            notifyOrderListSize();
        }
    }

    public void addOrderList(OrderItem item, boolean notify) {
        // Appends without checking for an existing entry, so callers look up
        // getOrderItemByIdAndSpId first to keep one entry per goods and spec. The list is saved
        // before listeners are told.
        orderList.add(item);
        saveOrderList();
        if (notify) {
            notifyOrderListSize();
        }
    }

    /** 砍价购只买一件商品 */
    public void addBargainGoodsCartList(OrderItem item) {
        bargainList.clear();
        bargainList.add(item);
    }

    public List<OrderItem> getBargainGoodsCartList() {
        return bargainList;
    }

    /** 搭配购：主商品和搭配商品 */
    public void addCollocationGoodsCartList(List<OrderItem> items) {
        // Replaces the whole set; an empty list clears it.
        collocationList.clear();
        collocationList.addAll(items);
    }

    public List<OrderItem> getCollocationGoodsCartList() {
        return collocationList;
    }

    /**
     * 换了登录用户：购物车换成该用户保存的
     */
    public void resetOrderList(String userId) {
        // Cleared first so a user with nothing saved gets an empty cart, not the previous user's.
        orderList.clear();
        String saved = mShard.getString(CART_KEY + userId, null);
        if (saved != null) {
            orderList.addAll(JSON.parseArray(saved, OrderItem.class));
        }
        // Listeners are told even when nothing changed.
        notifyOrderListSize();
    }

    private void saveOrderList() {
        // The key uses the current user id, so setUser_id must come before saving for a new user,
        // or the cart is written under the old user's key.
        mShard.edit().putString(CART_KEY + getUser_id(), JSON.toJSONString(orderList)).apply();
    }

    private void notifyOrderListSize() {
        // Iterates a copy because the weak set can change during callbacks; the total is
        // recomputed for each listener.
        for (OnOrderListSizeChangeListener listener : new ArrayList<>(onChangeLis)) {
            listener.onOrderListSizeChange(getShopCarGoodsTotalCount());
        }
    }

    /** 本商品的规格：norms 中 goods_id 为 gsId 的一项，没有时为 null */
    public static DataGoodsNorms getDataGoodsNormsById(String gsId, DataGoodsNorms[] norms) {
        if (norms != null) {
            for (DataGoodsNorms norm : norms) {
                // Null entries and a null gsId never match.
                if (norm != null && gsId != null && gsId.equals(norm.goods_id)) {
                    return norm;
                }
            }
        }
        return null;
    }

    /** 下单时的商品数据 */
    public void setJSONObjectTmp(JSONObject json) {
        jsonObjectTmp = json;
    }

    private CenterConfBean confLinks;
    private int photoNum;
    private MeFragment.StartDataObservable startDataObservable;

    /**
     * 个人中心的入口配置，加载前为 null
     */
    public CenterConfBean getConfLinks() {
        return confLinks;
    }

    public void setConfLinks(CenterConfBean confLinks) {
        this.confLinks = confLinks;
    }

    /**
     * 启动配置加载完成时通知 observable
     */
    public void setStartDataObservable(MeFragment.StartDataObservable startDataObservable) {
        this.startDataObservable = startDataObservable;
    }

    /**
     * 加载启动配置（m=Index&a=start）
     */
    public void loadStartData() {
        JsonRequest.get(this, JsonRequest.HOST + "m=Index&a=start",
                new FastJsonHttpResponseHandler<StartResponce>(this, StartResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, StartResponce responce) {
                        // Only a successful reply replaces startData; a failed one leaves the
                        // previous config in place.
                        if (responce != null && responce.success()) {
                            startData = responce;
                            if (startDataObservable != null) {
                                startDataObservable.updateStartData(responce);
                            }
                        }
                    }
                });
    }

    /**
     * 给 wap 地址加上登录用户的 user_id
     */
    public String appendHTTPUrlParamsUserId(String url) {
        // "a.html" becomes "a.html?user_id=…" and "a.html?x=1" becomes "a.html?x=1&user_id=…";
        // with no user logged in the parameter is still added, with an empty value.
        return url + (url.contains("?") ? "&" : "?") + "user_id=" + getUser_id();
    }

    /**
     * 已选照片数（选头像前清零）
     */
    public void setPhotoNum(int photoNum) {
        this.photoNum = photoNum;
    }

    /**
     * 通知购物车件数的监听者（待付款状态变了，角标要跟着变）
     */
    public void triggerOnOrderListSizeChangeListener() {
        notifyOrderListSize();
    }

    // ---- 网页（CustomWebView）：页面选图片的回调与拍照文件、网页分享、版本号、登录后继续的事 ----

    private ValueCallback<Uri> mUploadMessage;
    private String imagePath;
    private Uri cameraUri;
    private int shareFromWap;
    private Runnable followHandler;

    /**
     * 页面 file 输入框的回调：宿主页在 onActivityResult（请求 2 拍照、3 相册）里把图片交回
     */
    public ValueCallback<Uri> getmUploadMessage() {
        return mUploadMessage;
    }

    public void setmUploadMessage(ValueCallback<Uri> mUploadMessage) {
        this.mUploadMessage = mUploadMessage;
    }

    /**
     * 拍照保存的文件路径
     */
    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    /**
     * 拍照文件交给相机的 Uri
     */
    public Uri getCameraUri() {
        return cameraUri;
    }

    public void setCameraUri(Uri cameraUri) {
        this.cameraUri = cameraUri;
    }

    /**
     * 网页发起的分享已分享出去时为 1
     */
    public int getShareFromWap() {
        return shareFromWap;
    }

    /**
     * 版本号（versionCode），交给网页比较
     */
    public static String getVersion() {
        try {
            // Returns versionCode as a string, or "0" if the package lookup fails.
            return String.valueOf(appInstance.getPackageManager().getPackageInfo(appInstance.getPackageName(), 0).versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "0";
        }
    }

    /**
     * 登录后要继续做的事
     */
    public void setFollowHandler(Runnable followHandler) {
        this.followHandler = followHandler;
    }
}
