/*
 * Shows one goods item's detail page. The goods summary comes either from MainApp's temporary slot
 * or, when the intent carries only an id, from the goods info request in netData. That response
 * fills goodsDetail, goodsNorms, mDataGs and a fresh OrderItem, and then initView, getGoodsAttr
 * and the update methods redraw the page. Buy, gift and cart taps pass through showGoodDialog,
 * which opens the shared spec popup or goes straight to entraceOrderView and AddOrderItem, which
 * write MainApp's cart lists. Actions that need a login start LoginActivity with a request code
 * and resume in onActivityResult, while a FlashTimeUpdater on MainApp's timer drives the
 * flash-sale countdown.
 */
package com.app.shanjiang.goods.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v8.renderscript.Allocation;
import android.support.v8.renderscript.Element;
import android.support.v8.renderscript.RenderScript;
import android.support.v8.renderscript.ScriptIntrinsicBlur;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.TextAppearanceSpan;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.aop.annotation.ClickTrace;
import com.galnovel.statistics.http.RequestParams;
import com.ant.liao.GifView;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.GsDetailImgAdapter;
import com.app.shanjiang.adapter.MyViewPagerAdapter;
import com.app.shanjiang.dao.CbdGoods;
import com.app.shanjiang.dao.CbdGoodsDao;
import com.app.shanjiang.data.BottomDialog;
import com.app.shanjiang.data.DataGoods;
import com.app.shanjiang.data.DataGoodsDetail;
import com.app.shanjiang.data.DataGoodsDetailAttr;
import com.app.shanjiang.data.DataGoodsDetailRec;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.ParseJsonData;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.databinding.ItemRvPickGoodsBinding;
import com.app.shanjiang.event.Event;
import com.app.shanjiang.event.EventBusUtils;
import com.app.shanjiang.goods.model.CollocationGoodsDetailBean;
import com.app.shanjiang.goods.viewmodel.GoodsDetailViewModel;
import com.app.shanjiang.main.ImagesActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderItemView;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.main.SwipeBackBaseActivity;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.model.ConsultSourceBean;
import com.app.shanjiang.model.GoodsData;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.activity.BaskSingleActivity;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.order.model.CatTypeModel;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.ui.FlowIndicator;
import com.app.shanjiang.ui.ImgGridView;
import com.app.shanjiang.ui.MyScrollView;
import com.app.shanjiang.ui.MyViewPager;
import com.app.shanjiang.ui.ZoomableLayout;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.user.common.MemberTypeEnum;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.JuZanAlert;
import com.app.shanjiang.util.NotificationUtils;
import com.app.shanjiang.util.PhoneBindUtils;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.SpannableTextViewUtils;
import com.app.shanjiang.util.StatusBarUtils;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.TeaAgentUtil;
import com.app.shanjiang.util.UITool;
import com.app.shanjiang.util.UMLouDou;
import com.app.shanjiang.view.IsCanRefresh;
import com.app.shanjiang.view.PullToRefreshView;
import com.loopj.android.http.tools.RequestListener;
import com.loopj.android.http.tools.RequestManager;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nineoldandroids.view.animation.AnimatorProxy;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.orhanobut.logger.Logger;
import com.qiyukf.unicorn.api.ProductDetail;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.TimeZone;

import org.apache.http.Header;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

import pl.droidsonroids.gif.GifDrawable;
import pl.droidsonroids.gif.GifImageView;

/**
 * 商品详情页
 */

@SuppressLint({"HandlerLeak"})
public class GoodsDetailActivity extends SwipeBackBaseActivity implements View.OnTouchListener, MainApp.OnOrderListSizeChangeListener,
        MyScrollView.ScrollViewListener, IsCanRefresh, PullToRefreshView.OnFooterRefreshListener {
    // Goods summary behind most of the page. onCreate takes it from MainApp's temporary slot, and
    // every successful load replaces it with the parsed "data" object. initView, setDiscountText,
    // AddOrderItem and others read it without a null check, so they run only after it is set.
    private DataGoods mDataGs;
    // Start data read once in onCreate. It may be null, so the phone label and the phone button
    // check it before reading the customer phone.
    private StartResponce startData;
    // Both web views get the same settings and, in initWeviewData, the same cwap URL; they fill
    // the containers above and below the goods images.
    private WebView detailWvTop;
    private WebView detailWvBottom;
    Context context;
    String content;
    String title;

    // Result of getContactType for the service button. PHONE_IM opens a chooser between phone and
    // chat, PHONE opens the phone list, and IM goes to chat, through login first when the user is
    // logged out.
    public enum KEFU_CONTACT_TYPE {
        PHONE_IM, PHONE, IM
    }

    // Used only by the bargain bar (gsSaleType 4); the add and pay areas there are whole layouts,
    // not just the text views.
    private View addGsLayout;
    private View payGsLayout;
    // Found in whichever bottom bar was inflated; updateStockNum and FlashTimeUpdater change
    // tvCheapBuy's text to show off-shelf or arrival-notice states.
    private TextView tvAddBag;
    private TextView tvCheapBuy;
    private TextView mMarketPriceTv;
    // Each stub is inflated at most once; a non-null field marks it as inflated, so repeated
    // initView calls after reloads don't inflate it a second time.
    private ViewStub gsStub, bargainStub;
    // Request codes given to LoginActivity. onActivityResult matches them to resume the action
    // that needed the login: buy, favorite, gift, cart, cart icon, chat, coupons, collocation or
    // member center.
    private static final int BUYRETURN = 101;
    private static final int FAVRETURN = 100;
    private static final int ACTIONRETURN = 102;
    private static final int BAGRETURN = 103;
    private static final int LOGIN_SUCCESS = 104;
    private static final int LOGIN_SUCCESS_FOR_CHAT = 105;
    private static final int LOGIN_COUPONS = 106;
    private static final int LOGIN_COLLOCATION = 107;
    private static final int LOGIN_MEMBER = 108;
    // Saved by the collocation callback in netData, so that after a LOGIN_COLLOCATION login
    // onActivityResult can replay chooseSpecDialogEvent with the same goods.
    public CollocationGoodsDetailBean collocationBean;
    public DataGoodsNorms collocationNorms;
    // top_gif sits on the cover page of the pager; gdrawable stays null until the gif bytes have
    // been decoded, and the pager click fetches them only while it is null.
    GifImageView top_gif;
    GifDrawable gdrawable = null;
    private ImageView img_cover;
    private ZoomableLayout mImgLayout;
    private ImageView iv_top;
    private LinearLayout serviceLin;
    private LinearLayout serviceLayout;
    private LinearLayout bagLayout, attrLayout;
    private TextView tvBagNum;
    private ImageView iv_bag;
    private LinearLayout likeLayout;
    private MyScrollView mscroll;
    private MyViewPager mViewPager;
    private FlowIndicator mIndicator;
    private List<View> viewList = new ArrayList<>();
    private View blurView;
    private ImageView btnCollect;
    // Local favorite count: set from goodsDetail in updateFavCount, raised or lowered by the
    // favorite responses, and shown by updateLikeNum.
    private int favCount;
    String recId; // 收藏ID
    // Whether the current user has this goods favorited; the like click and the FAVRETURN result
    // use it to choose between AddFavorites and CancelFavorites.
    private boolean collect;
    // Bottom button that opened the spec flow. setClickTextView passes it to both OrderItemView
    // instances, and the popup's dismiss listener clears it.
    private TextView mClickTextView;

    // Full-screen transparent layouts added to the window's decor view to host the fly-to-cart and
    // favorite animations.
    private ViewGroup anim_mask_layout;
    private ViewGroup anim_fav_layout;
    // Shared params used when the popup's OrderItemView is added to mLayout; match parent width,
    // wrap content height.
    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
    private TextView flashTimeTv;
    private TextView flashTimeHintTv;
    private View flashTimeLayout;
    private TextView mBaskSingleNumTv;
    private PullToRefreshView mPullView;
    // goodsId comes from the intent when no summary was preloaded; specialId is taken from MainApp
    // in onCreate and sent with every info request.
    private String goodsId, specialId;
    AnimatorProxy mButtonProxy;
    // Gate for cart adds and badge updates. A cart add (type 2) sets it false, and the end of the
    // fly animation or an over-limit toast sets it true again, so a second add can't start
    // mid-animation.
    private boolean isAdd = true;
    private LinearLayout layoutDesc, layoutRecommend;
    // Loading gif shown over the spec area from onCreate until getGoodsAttr hides it after a
    // response.
    GifView loadAttrGif;
    private ImageView iv_activity;
    private Dialog mCallServiceDialog;
    private Dialog mGoodsServiceDialog;
    private LinearLayout mPickGoodsMainLayout;
    private LinearLayout mPickGoodsLayout;
    private LinearLayout mImpressMainLayout;
    private TagFlowLayout mImpressTagFlowLayout;

    // Height in dp of the bottom bar; the spec popup is the screen height minus this and the
    // status bar, so it ends above the bar.
    private static final int BOTTOM_VIEW_HEIGHT = 64;
    // Returned by isCanRefresh. It stays true until a load completes, so the pull view allows the
    // footer pull that onFooterRefresh turns into a retry.
    private boolean isRefresh = true;
    // Makes setFlashEndTextView set the end label only once, although FlashTimeUpdater calls it on
    // every tick inside the sale window.
    private boolean isSale = false;

    // The activity icon sends a logged-out user to login only on the first tap; after that first
    // trip it opens the gift flow with showGoodDialog(1) directly.
    private boolean isReturn = true;
    private DataGoodsDetail goodsDetail;
    private GoodsDetailViewModel viewModel;
    // Copied into the source of each new OrderItem built by getGoodsAttr.
    private String sourcePageCode;
    // Base of the gift URL built by getParamsUrl; set only when the response has isWap 1 and
    // btnShow 1.
    private String activityUrl;
    // Taken from the response when isWap is 1. A value of 1 lets the gift action (type 1) skip
    // straight to entraceOrderView in showGoodDialog without a chosen spec.
    private int isSelectSpec;
    // Request state: 1 while a goods info request is in flight, 2 after one returned no JSON.
    // onFooterRefresh retries only in state 2 with no detail loaded.
    private int netState;
    // Hides the back-to-top button; onTouch removes any pending post of it while the user moves or
    // lifts a finger.
    private Runnable hideViewRunnable = new Runnable() {
        @Override
        public void run() {
            iv_top.setVisibility(View.GONE);
        }
    };


    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    // Sets up the page and picks one of two start paths. With only an id in the intent, just the
    // bag badge view is bound and initView waits for the response; with a preloaded summary,
    // initView runs at once so the page shows the summary while the detail loads.
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        // May be null; initView and the phone button check it before use.
        startData = MainApp.getAppInstance().getStartData();
        // Reports the page view with the caller's fromPage extra.
        UMLouDou.goodsPageShow(getApplicationContext(),getIntent().getStringExtra("fromPage"));
        setContentView(R.layout.gs_detail_new);
        loadAttrGif = (GifView) findViewById(R.id.attr_gif);
        // The loading gif stays visible until getGoodsAttr hides it when the goods info response
        // arrives.
        loadAttrGif.setVisibility(View.VISIBLE);
        if (loadAttrGif != null) {
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.GINGERBREAD_MR1) {
                loadAttrGif.setMovie(MainApp.getAppInstance().getMovie());
            }
        }
        initWebview();
        // Sets the pager background's height to the screen width, making the image area square.
        findViewById(R.id.viewpager_bg).getLayoutParams().height = MainApp.getAppInstance().getScreenWidth();
        layoutDesc = (LinearLayout) findViewById(R.id.layoutdesc);
        layoutRecommend = (LinearLayout) findViewById(R.id.layout_recommend);
        iv_activity = (ImageView) findViewById(R.id.iv_activity);

        mDataGs = MainApp.getAppInstance().getTmpDataGoods();
        // Clears MainApp's slot after taking the summary, so the next detail page opened doesn't
        // find this item there.
        MainApp.getAppInstance().setTmpDataGoods(null);
        boolean isBrand = this.getIntent().getBooleanExtra("SpecialGoodsActivity_isBrand", false);
        // Brand pages keep specialId null; otherwise an empty MainApp special id becomes "0".
        if (MainApp.getAppInstance().getSpecial_id() != null && !isBrand) {
            specialId = TextUtils.isEmpty(MainApp.getAppInstance().getSpecial_id()) ? "0" : MainApp.getAppInstance().getSpecial_id();
        }
        initBg();

        if (mDataGs == null) {
            goodsId = getIntent().getStringExtra("GoodsDetailActivity_gsId");
            // Without a preloaded summary or an id there is nothing to load, so the page closes
            // before registering with EventBus.
            if (TextUtils.isEmpty(goodsId)) {
                finish();
                return;
            }
            tvBagNum = (TextView) findViewById(R.id.tv_bg_num);
            // The id parameter is used only while mDataGs is null; netData prefers mDataGs.gsId.
            netData(true, goodsId);
        } else {
            initView();
            netData(true, null);
        }

        // Registration lets chooseSpecDialogEventBus and refreshGoodsDetail receive events;
        // onDestroy unregisters.
        EventBusUtils.register(this);
    }

    private void initWebview() {
        detailWvTop = (WebView) findViewById(R.id.goods_detail_wv_top);
        detailWvBottom = (WebView) findViewById(R.id.goods_detail_wv_bottom);
        MainApp.getAppInstance().setWebViewSetting(detailWvTop, true);
        MainApp.getAppInstance().setWebViewSetting(detailWvBottom, true);
    }

    // Runs after each successful load. An empty cwap hides both web view containers and returns;
    // otherwise both containers are shown and both views load the same URL. Does nothing while
    // goodsDetail is null.
    private void initWeviewData() {
        if (goodsDetail != null) {
            String cwap = goodsDetail.cwap;
            if (TextUtils.isEmpty(cwap)) {
                findViewById(R.id.goods_detail_ll_top).setVisibility(View.GONE);
                findViewById(R.id.goods_detail_ll_bootom).setVisibility(View.GONE);
                return;
            }
            findViewById(R.id.goods_detail_ll_top).setVisibility(View.VISIBLE);
            findViewById(R.id.goods_detail_ll_bootom).setVisibility(View.VISIBLE);
            detailWvTop.loadUrl(cwap);
            detailWvBottom.loadUrl(cwap);
        }
    }

    @Override
    protected void onResume() {
        // initBuyBag runs on every resume, so the cart badge reflects items added on other pages.
        super.onResume();
        hideSoftKeyword();
        initBuyBag();
    }

    private void hideSoftKeyword() {
    }

    // Height in pixels of the strip setBlurImg captures below the visible area, read from the
    // gsd_bottom_h dimension in initView.
    private int blurStripHeight;

    // Binds views and listeners from mDataGs, which must be set. It runs from onCreate when a
    // summary was preloaded and again after every successful load, so listeners are set again each
    // time while the bottom-bar stubs are inflated only once.
    void initView() {
        blurStripHeight = (int) getResources().getDimension(R.dimen.gsd_bottom_h);

        mImpressTagFlowLayout = (TagFlowLayout) findViewById(R.id.impress_flowlayout);
        mImpressMainLayout = (LinearLayout) findViewById(R.id.impress_main_layout);
        mTranslucenceView = findViewById(R.id.translucence_view);
        mPickGoodsMainLayout = (LinearLayout) findViewById(R.id.pick_goods_main_layout);
        mPickGoodsLayout = (LinearLayout) findViewById(R.id.pick_goods_layout);
        mBaskSingleNumTv = (TextView) findViewById(R.id.bask_single_num_tv);
        mPullView = (PullToRefreshView) findViewById(R.id.PullToRefreshView2);
        mPullView.setOnFooterRefreshListener(this);
        mPullView.setIsCanRefresh(this);
        mPullView.setIsExtend(true);
        flashTimeLayout = findViewById(R.id.flash_time_layout);
        flashTimeTv = (TextView) findViewById(R.id.tv_top_countdown);
        flashTimeHintTv = (TextView) findViewById(R.id.flash_time_hint_tv);
        mViewPager = (MyViewPager) findViewById(R.id.viewpager);
        mIndicator = (FlowIndicator) findViewById(R.id.mIndicator);
        mImgLayout = (ZoomableLayout) findViewById(R.id.layoutimgs);
        blurView = findViewById(R.id.relativeLayout1);
        iv_top = (ImageView) findViewById(R.id.iv_top);
        serviceLin = (LinearLayout) findViewById(R.id.gs_detail_service_lin);
        iv_bag = (ImageView) findViewById(R.id.iv_bag);
        bagLayout = (LinearLayout) findViewById(R.id.layout_bag);
        tvBagNum = (TextView) findViewById(R.id.tv_bg_num);
        likeLayout = (LinearLayout) findViewById(R.id.layout_like);
        btnCollect = (ImageView) findViewById(R.id.buttonSave);

        // Sale type 4 uses the bargain bar: its add area shows the low price and its pay area
        // shows the low price followed by reducePrice.
        if (mDataGs.gsSaleType == 4) {
            if (bargainStub == null) {
                bargainStub = (ViewStub) findViewById(R.id.bargain_buttom_viewstub);
                bargainStub.inflate();
                if (gsStub != null) {
                    gsStub.setVisibility(View.GONE);
                }
            }
            addGsLayout = findViewById(R.id.add_gs_layout);
            payGsLayout = findViewById(R.id.pay_gs_layout);
            tvAddBag = (TextView) addGsLayout.findViewById(R.id.tv_add_bag);
            tvCheapBuy = (TextView) payGsLayout.findViewById(R.id.textViewcheapbuy);
            mMarketPriceTv = (TextView) addGsLayout.findViewById(R.id.market_price_tv);
            TextView bargainPriceTv = (TextView) payGsLayout.findViewById(R.id.bargin_price_tv);
            // The builder holds "¥" plus Util.floatTrans of the low price; delete(1, length) keeps
            // only the "¥", and the pay label is rebuilt on it with the price and reducePrice
            // (nothing when null) appended.
            StringBuilder price = new StringBuilder();
            price.append("¥").append(Util.floatTrans(mDataGs.gsLowPrice));
            // setTextViewSpannabel sets only the leading "¥" to 13 dp; the rest of the text keeps
            // the view's own size.
            setTextViewSpannabel(mMarketPriceTv, price.toString(), 13);
            price.delete(1, price.length());
            setTextViewSpannabel(bargainPriceTv, price.append(Util.floatTrans(mDataGs.gsLowPrice)).append(mDataGs.reducePrice == null ? "" : mDataGs.reducePrice).toString(), 13);
            addGsLayout.setOnClickListener(new AddCartOnClickListener(tvAddBag));
            payGsLayout.setOnClickListener(new BuyClickListener(tvCheapBuy));

        } else {

            // Other sale types use the regular bar, whose listeners sit on the two text views
            // themselves.
            if (gsStub == null) {
                gsStub = (ViewStub) findViewById(R.id.gs_buttom_viewstub);
                gsStub.inflate();
                if (bargainStub != null) {
                    bargainStub.setVisibility(View.GONE);
                }
            }
            tvAddBag = (TextView) findViewById(R.id.tv_add_bag);
            tvCheapBuy = (TextView) findViewById(R.id.textViewcheapbuy);
            tvAddBag.setOnClickListener(new AddCartOnClickListener(tvAddBag));
            tvCheapBuy.setOnClickListener(new BuyClickListener(tvCheapBuy));
        }

        mscroll = (MyScrollView) findViewById(R.id.scrollView1);
        Button tel = (Button) findViewById(R.id.btn_tel);
        String telStr = getResources().getString(R.string.tel);
        // The tel string is a format with one placeholder for the customer phone; without start
        // data the button keeps its layout text.
        if (startData != null) {
            String phone = String.format(telStr, startData.getCustomerPhone());
            tel.setText(phone);
        }
        mscroll.setOnScrollViewListener(this);
        mscroll.setOnTouchListener(this);
        // The visible frame's top is the space taken by the status bar; ZoomableLayout receives it
        // along with the scroll view.
        Rect outRect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(outRect);
        mImgLayout.setParentView(mscroll, outRect.top);
        // A logged-out tap goes through login with LOGIN_SUCCESS, and onActivityResult then opens
        // the cart page the same way.
        bagLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Util.getLoginStatus(context)) {
                    Intent intent = new Intent(context, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, LOGIN_SUCCESS);
                } else {
                    Intent addintent = new Intent(GoodsDetailActivity.this, OrderNewActivity.class);
                    addintent.putExtra("fromPage", "购物车图标");
                    startActivity(addintent);
                }
            }
        });
        // With no impressions the list opens with type 1, otherwise with type 0; startShowList
        // does nothing until both mDataGs and goodsDetail are set.
        findViewById(R.id.bask_single_main_layout).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (null == goodsDetail || null == goodsDetail.impressList || goodsDetail.impressList.size() <= 0) {
                    startShowList(1);
                } else {
                    startShowList(0);
                }

            }
        });

        serviceLin.setOnClickListener(new View.OnClickListener() {

            @SuppressLint("NewApi")
            @Override
            public void onClick(View arg0) {
                // item, goodsNorms and norm are set only by a completed load (getGoodsAttr), so
                // before that the service button just toasts.
                if (item == null || goodsNorms == null || norm == null) {
                    Toast.makeText(GoodsDetailActivity.this, "无商品详细信息", Toast.LENGTH_SHORT).show();
                } else {
                    KEFU_CONTACT_TYPE contactType = getContactType();
                    if (KEFU_CONTACT_TYPE.PHONE_IM == contactType) {
                        showChooseIMDialog();
                    } else if (KEFU_CONTACT_TYPE.PHONE == contactType) {
                        showCustomerPhoneDialog();
                    } else if (KEFU_CONTACT_TYPE.IM == contactType) {
                        if (!Util.getLoginStatus(context)) {
                            Intent intent = new Intent(context, LoginActivity.class);
                            intent.putExtra("type", 1);
                            startActivityForResult(intent, LOGIN_SUCCESS_FOR_CHAT);
                        } else {
                            consultIMService();
                        }
                    }
                }
            }
        });

        // Disabled by updateStockNum, which removes this listener when the goods has no stock or a
        // nonzero state.
        iv_activity.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the first logged-out tap goes to login; isReturn becomes false, so later
                // taps open the gift flow whatever the login state.
                if (isReturn && !Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, ACTIONRETURN);
                    isReturn = false;
                } else {
                    showGoodDialog(1);
                }
            }
        });

        findViewById(R.id.layout_showorder).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                startShowList(1);
            }
        });

        findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Both this button and tv_more end in MainApp.goHome.
        findViewById(R.id.home_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goHome();
            }
        });

        findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                goHome();
            }
        });

        findViewById(R.id.share_btn).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the share dialog for the current summary; the other arguments are fixed
                // values.
                new ShareDialog(context, false, 0, null, mDataGs, null, 0, null);
            }
        });
        findViewById(R.id.btn_tel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Without start data the button has no number, as its label.
                if (startData != null) {
                    Util.callPhone(context, startData.getCustomerPhone());
                }
            }
        });

        // Page 0 is the cover page when coverurl is set, otherwise the first top image. Taps on
        // image pages open ImagesActivity on the matching topImgUrl index.
        mViewPager.setOnItemClickListener(new MyViewPager.OnItemClickListener() {
            @Override
            public void onItemClick(int pos) {
                if (pos == 0) {
                    // On the cover page a tap downloads the gif once: it hides the cover and round
                    // layout, shows progress, then plays the decoded gif. A decode failure leaves
                    // gdrawable null, so the next tap downloads again.
                    if (!Util.isEmpty(mDataGs.coverurl)) {
                        if (gdrawable == null) {
                            img_cover.setVisibility(View.GONE);
                            findViewById(R.id.layout_round).setVisibility(View.GONE);
                            findViewById(R.id.progressBar1).setVisibility(View.VISIBLE);
                            // The check uses coverurl but the bytes come from gifurl.
                            JsonRequest.loadImageByte(context, mDataGs.gifurl, new APIManager.OnLoadBytes() {
                                @Override
                                public void onLoadBytesOk(byte[] bytes) {
                                    try {
                                        gdrawable = new GifDrawable(bytes);
                                    } catch (IOException e) {
                                        e.printStackTrace();
                                    }
                                    findViewById(R.id.progressBar1).setVisibility(View.GONE);
                                    top_gif.setVisibility(View.VISIBLE);
                                    top_gif.setImageDrawable(gdrawable);
                                    if (gdrawable != null) {
                                        gdrawable.start();
                                    }
                                }
                            });

                        }
                    } else {
                        // Without a cover, page 0 is topImgUrl[0], so the index is passed
                        // unchanged.
                        Intent intent = new Intent(GoodsDetailActivity.this, ImagesActivity.class);
                        intent.putExtra("ImagesActivity_index", pos);
                        intent.putExtra("ImagesActivity_show", true);
                        intent.putExtra("ImagesActivity_imgs", mDataGs.topImgUrl);
                        intent.putExtra("ImagesActivity_thumbs", mDataGs.topImgUrl);
                        intent.putExtra("ImagesActivity_gsId", mDataGs.gsId);
                        startActivity(intent);
                    }
                } else {
                    Intent intent = new Intent(GoodsDetailActivity.this, ImagesActivity.class);
                    // The cover page, when there is one, comes before topImgUrl[0].
                    intent.putExtra("ImagesActivity_index", Util.isEmpty(mDataGs.coverurl) ? pos : pos - 1);
                    intent.putExtra("ImagesActivity_show", true);
                    intent.putExtra("ImagesActivity_imgs", mDataGs.topImgUrl);
                    intent.putExtra("ImagesActivity_thumbs", mDataGs.topImgUrl);
                    intent.putExtra("ImagesActivity_gsId", mDataGs.gsId);
                    startActivity(intent);
                }
            }
        });


        // Scrolls back to the top 400 ms after the tap, posted on MainApp's shared handler.
        iv_top.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                MainApp.getAppInstance().mHandler.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mscroll.scrollTo(0, 0);
                    }
                }, 400);

            }
        });
        // Replaces the tv_more listener set above; both call MainApp.goHome.
        findViewById(R.id.tv_more).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                MainApp.getAppInstance().goHome();
            }
        });
        // Fills the break text, stock and sold counts, name and discount from the summary;
        // updateDetailView fills the same views again after a load.
        if (mDataGs != null) {
            if (!TextUtils.isEmpty(mDataGs.gsBreakText)) {
                findViewById(R.id.RelativeLayout4).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.textView1)).setText(mDataGs.gsBreakText);
            }

            ((TextView) findViewById(R.id.left_tv)).setText(getString(R.string.stock) + String.valueOf(mDataGs.gsStockNum));
            ((TextView) findViewById(R.id.right_tv)).setText(getString(R.string.sold) + String.valueOf(mDataGs.baseMarketNum));
            setGoodNameText();
            setDiscountText();
        }
    }

    // Records the goods as read with the current date. A non-numeric gsId or a failed insert is
    // caught and only printed.
    private void createGoodsReadEntity(CbdGoodsDao mCbdGoodsDao) {
        try {
            CbdGoods mCbdGoods = new CbdGoods();
            mCbdGoods.setGoodsId(Integer.parseInt(mDataGs.gsId));
            mCbdGoods.setCreateDate(new Date());
            mCbdGoods.setRead(true);
            mCbdGoodsDao.insert(mCbdGoods);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    // Stores the clicked button and passes it to the popup and on-page spec views if they exist;
    // the popup's dismiss listener passes null to clear it.
    public void setClickTextView(TextView clickTextView) {
        this.mClickTextView = clickTextView;
        if (oiv != null) {
            oiv.setClickTv(this.mClickTextView);
        }

        if (attrIv != null) {
            attrIv.setClickTv(this.mClickTextView);
        }
    }

    // Builds the analytics body for a clicked view. Every call carries the page value; the add-bag
    // button also adds the goods id (the intent id before a summary exists) and its action codes.
    // The params are cleared after being turned into JSON.
    @Override
    public String getEventCode(int resourceId) {
        RequestParams params = new RequestParams();
        params.put("page", "02700000000");
        if (resourceId == R.id.tv_add_bag) {
            params.put("content_id", mDataGs == null ? goodsId : mDataGs.gsId);
            params.put("action_code", "017");
            params.put("z_action_code", "000");
        }
        String bodyString = params.formJsonString();
        params.clear();
        return bodyString;
    }

    public void showPushDialog() {
        // The hint shows at most once: the first-time flag is cleared whether or not the alert
        // appeared, and the alert appears only while notifications are off.
        if (SharedSetting.isFirstQiuyuIM(this)) {
            if (!NotificationUtils.isNotificationEnabled(this)) {
                JuZanAlert alert = JuZanAlert.newInstance(2f);
                alert.setHintContent(getString(R.string.notice_push_hint));
                alert.setHintMessage(getString(R.string.notice_hint_message));
                alert.setButtonName(getString(R.string.off_hand));
                alert.show(getSupportFragmentManager(), "pushDialog");
            }
            SharedSetting.setFirstQiuyuIM(this, false);
        }
    }

    // Agreement dialog shown before buy or cart when the goods requires it; agreeing dismisses it
    // and continues with showGoodDialog for the same type.
    private void showAgreementDialog(final int type) {
        final Dialog dialog = new CustomDialog(this, R.style.dialog);
        dialog.setContentView(R.layout.agreement_dialog);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        Button agreeBtn = (Button) dialog.findViewById(R.id.agree_btn);
        agreeBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                showGoodDialog(type);
            }
        });
        dialog.show();
    }

    // Opens the customer chat for this goods: shows the notification hint, fills a source bean
    // with the shop, group, staff and the user's VIP level, and passes it with the goods URL and
    // page title to MainApp.consultService.
    private void consultIMService() {
        showPushDialog();
        ConsultSourceBean mConsultSourceBean = new ConsultSourceBean();
        mConsultSourceBean.setShopId(mDataGs.shopId);
        mConsultSourceBean.setGroupId(mDataGs.groupId);
        mConsultSourceBean.setStaffId(mDataGs.staffId);
        mConsultSourceBean.setVipLevel(UserInfoCache.getInstance().getVipLevel(context));

        // Fills the {0} placeholder of the share_good_url pattern with the goods id, falling back
        // to the response's shareUrl when the id is empty.
        String url = !Util.isEmpty(mDataGs.gsId) ? new MessageFormat(context.getString(R.string.share_good_url)).format(new Object[]{mDataGs.gsId}) : mDataGs.shareUrl;

        ProductDetail.Builder mProductDetailBuilder = new ProductDetail.Builder();
        ProductDetail mProductDetail = mProductDetailBuilder.create();
        mProductDetailBuilder.setTitle(mDataGs.gsName);
        mProductDetailBuilder.setDesc(mDataGs.gsName);
        mProductDetailBuilder.setPicture(mDataGs.gsImgUrl2);
        mProductDetailBuilder.setNote(getGoodsPrice());
        mProductDetailBuilder.setUrl(url);
        mProductDetailBuilder.setShow(1);
        mProductDetailBuilder.setAlwaysSend(true);

        MainApp.consultService(this, url, getString(R.string.title_gs_detail), mProductDetail, mConsultSourceBean);

    }

    // Bottom sheet offering phone or chat, built on first use and cached in mCallServiceDialog. It
    // is full screen width, closes on outside touch, and each option dismisses it before acting.
    private void showChooseIMDialog() {
        if (mCallServiceDialog == null) {
            mCallServiceDialog = new Dialog(this, R.style.dialog_choose_attr);
            View view = LayoutInflater.from(this).inflate(R.layout.item_goodsdetail_services, null);
            mCallServiceDialog.setContentView(view);
            mCallServiceDialog.setCanceledOnTouchOutside(true);
            ViewGroup.LayoutParams params = view.getLayoutParams();
            params.width = getResources().getDisplayMetrics().widthPixels;
            view.setLayoutParams(params);
            TextView phoneTv = (TextView) view.findViewById(R.id.call_phone_tv);
            TextView imTv = (TextView) view.findViewById(R.id.call_service_tv);
            phoneTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallServiceDialog.dismiss();
                    showCustomerPhoneDialog();
                }
            });
            imTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mCallServiceDialog.dismiss();
                    // Chat needs a login; LOGIN_SUCCESS_FOR_CHAT brings the user back to
                    // consultIMService through onActivityResult.
                    if (!Util.getLoginStatus(context)) {
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, LOGIN_SUCCESS_FOR_CHAT);
                    } else {
                        consultIMService();
                    }
                }
            });
            mCallServiceDialog.getWindow().setGravity(Gravity.BOTTOM);
            mCallServiceDialog.getWindow().setWindowAnimations(R.style.anim_pop_bottombar);
        }
        mCallServiceDialog.show();
    }

    // Adds one tappable row to the dialog's phone list. The number travels in the row's tag and
    // the label is the visible text.
    private void addPhoneViewItem(final Dialog dialog, final String phone, String label) {
        LinearLayout phonesLayout = (LinearLayout) dialog.findViewById(R.id.phones_layout);
        View phoneItem = LayoutInflater.from(this).inflate(R.layout.customer_phone_item, null);
        phoneItem.setTag(phone);
        TextView phoneTv = (TextView) phoneItem.findViewById(R.id.phone_tv);
        phoneItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = (String) v.getTag();
                dialog.dismiss();
                callPhone(phone);
            }
        });

        phoneTv.setText(label);
        phonesLayout.addView(phoneItem);
    }

    // Always dials the number. When the user has a bound mobile and the number has an extension,
    // it first asks PhoneBindUtils to bind the extension to that mobile.
    private void callPhone(String phone) {
        String bindMobile = SharedSetting.getUserPhone(this, "");
        if (Util.isEmpty(bindMobile)) {
            Util.callPhone(context, phone);
        } else {
            if (PhoneBindUtils.isExtPhone(phone)) {
                String ext = PhoneBindUtils.getExtPhoneCode(phone);
                PhoneBindUtils.requestBindPhone(context, bindMobile, ext, phone);
            }
            Util.callPhone(context, phone);
        }
    }

    // Needs start data, otherwise nothing is shown. Uses the response's phone details, or builds
    // an after-sale-only entry from the start data's customer phone; rows with an empty number are
    // left out, and a new dialog is built on each call.
    private void showCustomerPhoneDialog() {
        StartResponce data = MainApp.getAppInstance().getStartData();
        if (data != null) {
            final Dialog dialog = new CustomDialog(this, R.style.dialog);
            dialog.setContentView(R.layout.customer_phone_dialog);
            // goodsDetail is read unguarded; every caller is reached only after a load has set
            // item, goodsNorms and norm.
            DataGoodsDetail.PhoneDetail detail = goodsDetail.phones;
            if (detail == null) {
                detail = goodsDetail.new PhoneDetail();
                detail.afterSalePhone = data.getCustomerPhone();
                detail.afterLabel = "售后   ".concat(data.getCustomerPhone());
            }
            if (!Util.isEmpty(detail.preSalePhone)) {
                addPhoneViewItem(dialog, detail.preSalePhone, detail.preLabel);
            }
            if (!Util.isEmpty(detail.afterSalePhone)) {
                addPhoneViewItem(dialog, detail.afterSalePhone, detail.afterLabel);
            }
            dialog.show();
            dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dialog.dismiss();
                }
            });
        }
    }

    // Sale type 3 is the flash discount; initSaleTypeString and FlashTimeUpdater enable or disable
    // the buttons by time only for this type.
    private boolean isFlashDiscount() {
        return mDataGs != null && mDataGs.gsSaleType == 3;
    }

    private void setDiscountText() {
        // With a discount set, the label uses the flash format for sale type 3 and the normal
        // format otherwise, each with the discount filling its placeholder.
        if (!TextUtils.isEmpty(mDataGs.gsDiscount)) {
            TextView rightDiscount = (TextView) findViewById(R.id.right_discount);
            rightDiscount.setVisibility(View.VISIBLE);
            if (isFlashDiscount()) {
                rightDiscount.setText(String.format(getResources().getString(R.string.gs_flash_numzhe), mDataGs.gsDiscount));
            } else {
                rightDiscount.setText(String.format(getResources().getString(R.string.gs_numzhe), mDataGs.gsDiscount));
            }
        }
    }

    // Note for the chat product card: "¥" plus the low price, with cutPrice appended for sale type
    // 3.
    private String getGoodsPrice() {
        StringBuilder price = new StringBuilder();
        price.append("¥").append(Util.floatTrans(mDataGs.gsLowPrice));
        if (mDataGs.gsSaleType == 3) {
            price.append(mDataGs.cutPrice);
        }

        return price.toString();
    }

    // Price line for the crazy-price view: cutPrice is appended for sale types 3 and 4 when it is
    // not empty. Only the leading "¥" is set to 15 dp; errors are caught and printed.
    private void setFlashPriceText() {
        try {
            TextView crazyPriceTv = (TextView) findViewById(R.id.crazy_price_tv);
            StringBuilder price = new StringBuilder();
            price.append("¥").append(Util.floatTrans(mDataGs.gsLowPrice));

            if (((mDataGs.gsSaleType == 3) || (mDataGs.gsSaleType == 4)) && !Util.isEmpty(mDataGs.cutPrice)) {
                price.append(mDataGs.cutPrice);
                SpannableStringBuilder ssb = new SpannableStringBuilder(price.toString());
                int yIndex = price.indexOf("¥");
                int dIndex = price.indexOf("-");
                // The price starts with "¥", so yIndex is 0 and the span covers just that
                // character.
                ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, yIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                crazyPriceTv.setText(ssb);
            } else {
                SpannableStringBuilder ssb = new SpannableStringBuilder(price.toString());
                int yIndex = price.indexOf("¥");
                ssb.setSpan(new AbsoluteSizeSpan(15, true), 0, yIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                crazyPriceTv.setText(ssb);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Hides the promotions block when the response has none, otherwise rebuilds it from scratch so
    // a reload doesn't duplicate rows.
    private void setSalePointAndFlashStockText() {
        LinearLayout promotions = (LinearLayout) findViewById(R.id.promotions_layout);
        if (goodsDetail.promotions == null || goodsDetail.promotions.length <= 0) {
            promotions.setVisibility(View.GONE);
        } else {
            promotions.setVisibility(View.VISIBLE);
            promotions.removeAllViews();
            addPromotionItemView(promotions, goodsDetail.promotions);
        }
    }

    // Adds one row per promotion. A row with a link gets an arrow and opens
    // PromotionDetailActivity with the link from its tag; a row of type 3 instead gets the coupon
    // listener, which replaces any link listener.
    private void addPromotionItemView(LinearLayout layout, DataGoodsDetail.PromotionDetail[] promotions) {
        int margin13 = Util.dip2px(this, 13);
        for (int i = 0, len = promotions.length; i < len; i++) {
            DataGoodsDetail.PromotionDetail promotion = promotions[i];
            View itemV = View.inflate(this, R.layout.gs_promotion_item, null);
            itemV.setTag(promotion.promotionLink);
            TextView labelTv = (TextView) itemV.findViewById(R.id.item_label_tv);
            String label = promotion.promotionLabel;
            if (StringUtils.isEmpty(label)) {
                labelTv.setVisibility(View.GONE);
            } else {
                labelTv.setVisibility(View.VISIBLE);
            }
            labelTv.setText(label);
            TextView hintTv = (TextView) itemV.findViewById(R.id.item_hint_tv);
            hintTv.setText(promotion.promotionInfo);

            if (!StringUtils.isEmpty(promotion.promotionLink)) {
                itemV.findViewById(R.id.arrow_iv).setVisibility(View.VISIBLE);
                itemV.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(GoodsDetailActivity.this, PromotionDetailActivity.class);
                        intent.putExtra("PromotionDetailActivity_activeUrl", (String) v.getTag());
                        startActivity(intent);
                    }
                });
            }
            // 如果是优惠券的话
            if (promotion.type == 3) {
                itemV.findViewById(R.id.arrow_iv).setVisibility(View.VISIBLE);
                itemV.setOnClickListener(new CouponClickListener());
            }

            // Every row but the last indents its divider by 13 dp; the last row keeps the layout's
            // own margins.
            if (len - 1 != i) {
                View line = itemV.findViewById(R.id.item_line);
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) line.getLayoutParams();
                params.setMargins(margin13, 0, 0, 0);
            }
            layout.addView(itemV);
        }
    }

    // The special note is HTML; it is hidden when null or empty.
    private void setSpecialNoteText() {
        View view = findViewById(R.id.special_note_layout);
        if (mDataGs.specialNote == null || "".equals(mDataGs.specialNote)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            TextView specialNoteTv = (TextView) findViewById(R.id.special_note_tv);
            specialNoteTv.setText(Html.fromHtml(mDataGs.specialNote));
        }
    }

    // When flashPrice is set, the name shows as flashPrice, " · " and the goods name.
    private void setGoodNameText() {
        if (mDataGs.gsName != null) {
            TextView nameTv = (TextView) findViewById(R.id.goods_name_tv);
            if (!Util.isEmpty(mDataGs.flashPrice)) {
                StringBuilder nameSb = new StringBuilder(mDataGs.flashPrice).append(" · ").append(mDataGs.gsName);
                nameTv.setText(nameSb);
            } else {
                nameTv.setText(mDataGs.gsName);
                nameTv.invalidate();
            }
        }
    }

    // Draws the two dotted lines in a software layer on API 11 and up.
    @SuppressLint("NewApi")
    void initBg() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            View dl2 = findViewById(R.id.dotted_line2);
            dl2.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
            View dl3 = findViewById(R.id.dotted_line3);
            dl3.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        }
    }

    Animation anim;

    // Registers for cart-size changes and, when the cart has items or hasNoPay is set, refreshes
    // the badge 300 ms later. Skipped while isAdd is false, so a running fly animation owns the
    // badge.
    void initBuyBag() {
        anim = AnimationUtils.loadAnimation(this, R.anim.bag_start);
        // Adds this activity as a cart-size listener on every resume; onDestroy removes it.
        MainApp.getAppInstance().onChangeLis.add(this);
        // With an empty cart and hasNoPay false no refresh is posted, and the badge keeps its last
        // state.
        if (!MainApp.getAppInstance().getOrderList().isEmpty() || MainApp.getAppInstance().hasNoPay) {
            MainApp.getAppInstance().mHandler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (isAdd) {
                        if (!MainApp.getAppInstance().getOrderList().isEmpty()) {
                            findViewById(R.id.layout_bg_num).setVisibility(View.VISIBLE);
                        } else {
                            findViewById(R.id.layout_bg_num).setVisibility(View.GONE);
                        }
                        // The badge shows the cart's total goods count, not the number of entries.
                        String bagNum = MainApp.getAppInstance().getOrderList() != null ? String.valueOf(MainApp.getAppInstance().getShopCarGoodsTotalCount()) : "";
                        tvBagNum.setText(bagNum);
                    }
                }
            }, 300);
        }

    }

    @Override
    public void onOrderListSizeChange(int size) {
        if (isAdd) {
            if (size <= 0 && !MainApp.getAppInstance().hasNoPay) {
                findViewById(R.id.layout_bg_num).setVisibility(View.INVISIBLE);
            } else {
                findViewById(R.id.layout_bg_num).setVisibility(View.VISIBLE);
            }
            tvBagNum.setText(size > 0 ? String.valueOf(size) : "");
        }
    }

    // Opens the reviews list for this goods; showType comes from the caller (0 or 1). Does nothing
    // until a load has set goodsDetail.
    void startShowList(int showType) {
        if (null != mDataGs && null != goodsDetail) {
            BaskSingleActivity.start(this, BaskSingleTypeEnum.CURRENT_GOODS, mDataGs.gsId, showType, 0);
        }
    }

    @SuppressLint("SimpleDateFormat")
    String getTimeStr(long time, String label) {
        SimpleDateFormat sdf = new SimpleDateFormat(label);
        sdf.setTimeZone(TimeZone.getTimeZone("GMT+00:00"));
        return sdf.format(time);
    }

    // Restores the active backgrounds on the bar that initView inflated for this sale type.
    void setEnabledBackground() {
        if (mDataGs.gsSaleType == 4) {
            addGsLayout.setBackgroundResource(R.drawable.selector_add_shopcar);
            payGsLayout.setBackgroundResource(R.drawable.color_red_selector);
        } else {
            tvCheapBuy.setBackgroundResource(R.drawable.color_red_selector);
            tvAddBag.setBackgroundResource(R.drawable.selector_add_shopcar);
        }
    }

    void setDisabledBackground() {
        // Greyed look for a disabled bar, matching the split in setEnabledBackground.
        if (mDataGs.gsSaleType == 4) {
            addGsLayout.setBackgroundColor(Color.parseColor("#e5e5e5"));
            tvAddBag.setTextColor(getResources().getColor(R.color.text_brown));
            mMarketPriceTv.setTextColor(getResources().getColor(R.color.text_brown));
            payGsLayout.setBackgroundColor(Color.parseColor("#d2d2d2"));
        } else {
            tvAddBag.setBackgroundColor(Color.parseColor("#e5e5e5"));
            tvCheapBuy.setBackgroundColor(Color.parseColor("#d2d2d2"));
        }
    }

    // Sets the countdown label and, for flash discounts, the button state from the server time in
    // currentTime. Before or at open: start label and disabled; up to close: enabled and end
    // label; after close: disabled. Does nothing when neither time is set.
    void initSaleTypeString() {
        // For example open 1,000 and close 5,000 with currentTime 3,000 takes the middle branch,
        // and the buttons are enabled.
        if (mDataGs.gsOpenTime > 0 || mDataGs.gsCloseTime > 0) {
            if (currentTime <= mDataGs.gsOpenTime) {
                flashTimeHintTv.setText(getResources().getString(R.string.flash_start_label));
                if (isFlashDiscount()) {
                    isCanClick = false;
                    isCanBillClick = false;
                    setDisabledBackground();
                }
            } else if (currentTime <= mDataGs.gsCloseTime) {
                if (isFlashDiscount()) {
                    isCanClick = true;
                    isCanBillClick = true;
                    setEnabledBackground();
                }
                setFlashEndTextView();
            } else {
                if (isFlashDiscount()) {
                    isCanClick = false;
                    isCanBillClick = false;
                    setDisabledBackground();
                }
            }
        }
    }

    private void setFlashEndTextView() {
        if (!isSale) {
            flashTimeHintTv.setText(getResources().getString(R.string.flash_end_label));
            isSale = true;
        }
    }

    void hideSubtract() {
        flashTimeLayout.setVisibility(View.GONE);
    }


    // Shows a countdown of millis in flashTimeTv. A day or more adds whole days in front:
    // 90,061,000 ms shows "1天01时01分01秒". More than an hour shows hours, and less shows minutes and
    // seconds: 125,000 ms shows "02分05秒".
    void setLimitHourMinStr(long millis) {
        if (millis >= TIME_DAY) {
            long day = millis / TIME_DAY;
            String time = getTimeStr(millis, "HH时mm分ss秒");
            flashTimeTv.setText(day + "天" + time);
        } else {
            if (millis > TIME_HOUR) {
                flashTimeTv.setText(getTimeStr(millis, "HH时mm分ss秒"));
            } else {
                flashTimeTv.setText(getTimeStr(millis, "mm分ss秒"));
            }
        }
    }

    // Disables buying when stock is at or below zero or the state is nonzero. State 2 labels the
    // button as off-shelf and other states as arrival notice, the on-page spec grid is cleared,
    // and the activity icon loses its listener. Otherwise buying is enabled.
    void updateStockNum() {
        if (mDataGs != null) {
            if (mDataGs.gsStockNum <= 0 || goodsDetail.state != 0) {
                isCanClick = false;
                setDisabledBackground();
                if (goodsDetail.state == 2) {
                    tvCheapBuy.setText(R.string.off_shelf);
                } else {
                    tvCheapBuy.setText(R.string.gs_arrivalnotice);
                }
                if (null != attrIv) {
                    attrIv.setAllGridNotSele();
                }
                iv_activity.setOnClickListener(null);
            } else {
                isCanClick = true;
                setEnabledBackground();
            }

            if (goodsDetail == null) {
                return;
            }

        }
    }

    // 更新限时秒杀
    void updateSaleType() {
        // Only sale types 3 and 4 have a countdown; initSaleTypeString sets the first state at
        // once, and the updater refreshes it on every timer tick.
        if (mDataGs.gsSaleType == 3 || mDataGs.gsSaleType == 4) {
            initSaleTypeString();
            MainApp.getAppInstance().startTimer();
            // A reload replaces the updater of the previous load, so the clock gains 1000 ms a tick.
            MainApp.getAppInstance().removeUpdateTimeInterface(refreshTime);
            refreshTime = new FlashTimeUpdater();
            MainApp.getAppInstance().setUpdateTimeInterface(refreshTime);
        } else {
            flashTimeLayout.setVisibility(View.GONE);
        }
    }

    // Sets size dp on the text from the start through the first "¥". Callers pass text beginning
    // with "¥", so only that symbol changes: "¥199" gets the size on [0, 1).
    private void setTextViewSpannabel(TextView tv, String text, int size) {
        SpannableStringBuilder ssb = new SpannableStringBuilder(text);
        int yIndex = text.indexOf("¥");
        ssb.setSpan(new AbsoluteSizeSpan(size, true), 0, yIndex + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(ssb);
    }

    // The service info sheet is built on the first tap, cached in mGoodsServiceDialog and shown
    // from the bottom at full screen width.
    private void setThreeServiceLayout() {
        serviceLayout = (LinearLayout) findViewById(R.id.three_service_layout);
        serviceLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mGoodsServiceDialog == null) {
                    mGoodsServiceDialog = new Dialog(GoodsDetailActivity.this, R.style.dialog_choose_attr);
                    View view = LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.item_dialog_goodsservice, null);
                    mGoodsServiceDialog.setContentView(view);
                    mGoodsServiceDialog.setCanceledOnTouchOutside(true);
                    ViewGroup.LayoutParams params = view.getLayoutParams();
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    view.setLayoutParams(params);
                    Window dialogWindow = mGoodsServiceDialog.getWindow();
                    dialogWindow.setWindowAnimations(R.style.anim_pop_bottombar);
                    dialogWindow.setGravity(Gravity.BOTTOM);
                }
                mGoodsServiceDialog.show();
            }
        });
    }

    private boolean isKeFuGone() {
        // The service button is hidden when kfShow is null or "0" and the response has no phone
        // details.
        return (null == mDataGs.kfShow || mDataGs.kfShow.equals("0")) && null == goodsDetail.phones;
    }

    private KEFU_CONTACT_TYPE getContactType() {
        // Traced cases: kfShow "1" with phones gives PHONE_IM; "1" without phones gives IM; any
        // other kfShow with phones gives PHONE; anything else stays IM, e.g. kfShow "2" without
        // phones.
        KEFU_CONTACT_TYPE result = KEFU_CONTACT_TYPE.IM;
        if (null != mDataGs.kfShow && mDataGs.kfShow.equals("1") && null != goodsDetail.phones) {
            result = KEFU_CONTACT_TYPE.PHONE_IM;
        } else if (null != mDataGs.kfShow && mDataGs.kfShow.equals("1")) {
            result = KEFU_CONTACT_TYPE.IM;
        } else if (null != goodsDetail.phones) {
            result = KEFU_CONTACT_TYPE.PHONE;
        }
        return result;
    }

    // Refreshes the whole upper part of the page from mDataGs and goodsDetail after a load. It
    // rebuilds the image pager too: a cover page first when a cover exists, then one page per top
    // image.
    @SuppressLint("NewApi")
    public void updateDetailView() {
        if (mDataGs != null) {
            if (!TextUtils.isEmpty(mDataGs.gsBreakText)) {
                findViewById(R.id.RelativeLayout4).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.textView1)).setText(mDataGs.gsBreakText);
            }
            if (isKeFuGone()) {
                serviceLin.setVisibility(View.GONE);
            }

            ((TextView) findViewById(R.id.left_tv)).setText(getString(R.string.stock) + String.valueOf(mDataGs.gsStockNum));
            ((TextView) findViewById(R.id.right_tv)).setText(getString(R.string.sold) + String.valueOf(mDataGs.baseMarketNum));
            TextView shopPriceTv = (TextView) findViewById(R.id.shop_price_tv);
            // The shop price is the struck-through high price shown beside the sale price.
            shopPriceTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
            shopPriceTv.getPaint().setAntiAlias(true);
            setMemberInfoText();
            setFlashPriceText();
            setGoodNameText();
            setSalePointAndFlashStockText();

            // 设置服务
            setThreeServiceLayout();

            setSpecialNoteText();
            setDiscountInfo();
            setDiscountText();
            if (!TextUtils.isEmpty(mDataGs.iconLabel)) {
                APIManager.loadUrlImage2(mDataGs.iconLabel, (ImageView) findViewById(R.id.goods_label));
            }
            if (!TextUtils.isEmpty(mDataGs.entryLabel)) {
                mBaskSingleNumTv.setText(mDataGs.entryLabel);
            }

            if (!TextUtils.isEmpty(mDataGs.gsBreakImg) && !TextUtils.isEmpty(mDataGs.gsBreakTit)) {
                findViewById(R.id.layoutbreak).setVisibility(View.VISIBLE);
                findViewById(R.id.view_break).setVisibility(View.VISIBLE);
                ((TextView) findViewById(R.id.textView10)).setText(mDataGs.gsBreakTit);
                APIManager.loadUrlImage(mDataGs.gsBreakImg, (ImageView) findViewById(R.id.imageView1));
            }
            String goodsHighPrice = "¥" + Util.floatTrans(mDataGs.gsHighPrice);
            ((TextView) findViewById(R.id.shop_price_tv)).setText(goodsHighPrice);
            // The plain text set just before is replaced at once by the spanned version with a 12
            // dp "¥".
            setTextViewSpannabel((TextView) findViewById(R.id.shop_price_tv), goodsHighPrice, 12);

            // Pages are rebuilt on each call, so clearing the list keeps a reload from adding
            // duplicate pages.
            viewList.clear();
            View gsGifView = View.inflate(this, R.layout.gsd_gif_view, null);
            top_gif = (GifImageView) gsGifView.findViewById(R.id.imageviewGif);
            img_cover = (ImageView) gsGifView.findViewById(R.id.imgCover);
            // Alpha 90 out of 255 makes the round play marker behind the cover partly transparent.
            gsGifView.findViewById(R.id.layout_round).getBackground().setAlpha(90);//设置透明度
            // The cover page is added only with both a response and a cover URL;
            // canHorizontalScroll and the pager click count pages with this page included.
            if (goodsDetail != null && !Util.isEmpty(mDataGs.coverurl)) {
                APIManager.loadUrlImage(mDataGs.coverurl, img_cover);
                viewList.add(gsGifView);
            }

            if (mDataGs.topImgUrl != null) {

                for (int i = 0, size = mDataGs.topImgUrl.length; i < size; i++) {
                    View topView = View.inflate(this, R.layout.gs_top_item, null);
                    final ImageView topImage = (ImageView) topView.findViewById(R.id.topImg);

                    // The first page shows gsImgUrl2 and later pages a default drawable until
                    // their own top image has loaded.
                    if (i == 0) {
                        APIManager.loadUrlImage(mDataGs.gsImgUrl2, topImage);
                    } else {
                        topImage.setImageResource(R.drawable.ic_default);
                    }
                    APIManager.urlImage(mDataGs.topImgUrl[i], topImage, new APIManager.LoadEndCallBackBitmap() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            if (bitmap != null) {
                                // Scales the loaded image to fit a square of screen width: 800x600
                                // on a 1080 px screen gives 1080x810, 600x800 gives 810x1080, and
                                // a square image fills 1080x1080.
                                int w = bitmap.getWidth();
                                int h = bitmap.getHeight();
                                if (w != 0 && h != 0) {
                                    float sh = (float) h / w;
                                    if (w > h) {
                                        topImage.getLayoutParams().width = MainApp.getAppInstance().getScreenWidth();
                                        topImage.getLayoutParams().height = (int) ((MainApp.getAppInstance().getScreenWidth()) * sh);
                                    } else if (w < h) {
                                        topImage.getLayoutParams().height = (MainApp.getAppInstance().getScreenWidth());
                                        topImage.getLayoutParams().width = (int) ((MainApp.getAppInstance().getScreenWidth()) / sh);
                                    } else {
                                        topImage.getLayoutParams().width = (MainApp.getAppInstance().getScreenWidth());
                                        topImage.getLayoutParams().height = (MainApp.getAppInstance().getScreenWidth());
                                    }
                                    topImage.setImageBitmap(bitmap);
                                }
                            }
                        }
                    });
                    viewList.add(topView);
                }
            }
            // The indicator count and the adapter both use the list built above, so the dots match
            // the pages.
            mIndicator.setCount(viewList.size());
            mViewPager.setAdapter(new MyViewPagerAdapter(viewList));
            mViewPager
                    .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                        @Override
                        public void onPageScrollStateChanged(int pos) {
                        }

                        @Override
                        public void onPageScrolled(int pos, float arg1, int arg2) {

                        }

                        @Override
                        public void onPageSelected(int pos) {
                            // Only the selected-page callback is used, to move the indicator dot.
                            mIndicator.setSeletion(pos);
                        }
                    });
        }

    }

    // Shown only when the response has a sale point. The indicator is raised 60 dp to clear the
    // banner, the banner shows the sale point, price label and buy price, and optional colors are
    // parsed with errors only logged.
    private void setDiscountInfo() {
        if (!TextUtils.isEmpty(goodsDetail.salePoint)) {
            ((RelativeLayout.LayoutParams) mIndicator.getLayoutParams()).setMargins(0, 0, 0, UITool.dip2px(60));
            RelativeLayout discountRela = (RelativeLayout) findViewById(R.id.discount_info_rela);
            discountRela.setVisibility(View.VISIBLE);
            LinearLayout realityLayout = (LinearLayout) findViewById(R.id.reality_layout);
            TextView discountContent = (TextView) findViewById(R.id.discount_content);
            final ImageView bottomIcon = (ImageView) findViewById(R.id.bottom_icon);
            TextView realityLabel = (TextView) findViewById(R.id.reality_label);
            TextView realityMoney = (TextView) findViewById(R.id.reality_money);

            discountContent.setTextSize(20);
            realityLabel.setTextSize(16);

            discountContent.setText(SpannableTextViewUtils.getPriceBoldStyle(goodsDetail.salePoint, 20));
            realityMoney.setText(SpannableTextViewUtils.getPriceBoldStyle("¥" + goodsDetail.buyPrice, 30));
            realityLabel.setText(goodsDetail.priceLabel);
            try {
                if (!TextUtils.isEmpty(goodsDetail.priceColor)) {
                    realityMoney.setTextColor(Color.parseColor(goodsDetail.priceColor));
                    realityLabel.setTextColor(Color.parseColor(goodsDetail.priceColor));
                }
                if (!TextUtils.isEmpty(goodsDetail.pointColor)) {
                    discountContent.setTextColor(Color.parseColor(goodsDetail.pointColor));
                }
            } catch (Exception e) {
                Logger.e("parseColor error");
            }

            // Once the banner background loads, its height is scaled to screen width: a 750x120
            // image on a 1080 px screen gives 172 px for both the image and the banner. The text
            // margins and width are then scaled through Util.getYScale and Util.getXScale.
            APIManager.loadUrlImage(goodsDetail.bottomIcon, bottomIcon, new SimpleImageLoadingListener() {
                @Override
                public void onLoadingComplete(String imageUri, View view, Bitmap bmp) {
                    super.onLoadingComplete(imageUri, view, bmp);
                    if (bmp != null && view != null) {
                        ImageView v = (ImageView) view;
                        v.setImageBitmap(bmp);
                        float w = bmp.getWidth();
                        float screenWidth = MainApp.getAppInstance().getScreenWidth();
                        float h = bmp.getHeight();
                        float finalH = h / w * screenWidth;
                        v.getLayoutParams().height = (int) finalH;
                        discountRela.getLayoutParams().height = (int) finalH;

                        int bottomMargin = Util.getYScale(h, finalH, 8);
                        ((RelativeLayout.LayoutParams) discountContent.getLayoutParams()).setMargins(Util.dip2px(context, 10), 0, 0, bottomMargin);
                        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) realityLayout.getLayoutParams();
                        layoutParams.width = Util.getXScale(w, screenWidth, 110);
                        layoutParams.setMargins(0, 0, 0, bottomMargin);

                    }
                }
            });
        }
    }

    // Shown only when the response has member info. A tap opens the member center, through login
    // with LOGIN_MEMBER when needed; NON and SVIP member types get the svip icon and others the
    // vip icon, while the explanation text is the same in both branches.
    private void setMemberInfoText() {
        if (goodsDetail.memberInfo != null ) {
            findViewById(R.id.member_info_layout).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                        Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                        intent.putExtra("type", 1);
                        startActivityForResult(intent, LOGIN_MEMBER);
                    } else {
                        MemberCenterActivity.start(GoodsDetailActivity.this, true);
                    }
                }
            });

            TextView memberPriceTv = (TextView) findViewById(R.id.member_price_tv);
            TextView memberIconTv = (TextView)findViewById(R.id.member_icon_tv);
            SpannableTextViewUtils.setTextViewSpannabel(memberPriceTv, goodsDetail.memberInfo.getMemberPrice(), 16);
            if(MemberTypeEnum.NON.getValue().intValue() == goodsDetail.memberInfo.getMemberType() || MemberTypeEnum.SVIP.getValue().intValue() == goodsDetail.memberInfo.getMemberType()){
                memberIconTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_svip,0,0,0);
                ((TextView) findViewById(R.id.member_explain_tv)).setText(SpannableTextViewUtils.getIntNumberHighLightStyle(goodsDetail.memberInfo.getMemberExplain(), getResources().getColor(R.color.flash_red)));
            }else{
                memberIconTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_vip,0,0,0);
                ((TextView) findViewById(R.id.member_explain_tv)).setText(SpannableTextViewUtils.getIntNumberHighLightStyle(goodsDetail.memberInfo.getMemberExplain(), getResources().getColor(R.color.flash_red)));
            }
        }
    }

    // Countdown to the close time that uses the device clock, not the server-based currentTime. It
    // hides the countdown once the close time has passed, and does nothing unless both open and
    // close times are set.
    class LimitTimeUpdater implements MainApp.UpdateTimeInterface {
        @Override
        public void updateLimitTime() {
            long currentTime = System.currentTimeMillis();
            if (goodsDetail.gsOpenTime > 0 && goodsDetail.gsCloseTime > 0) {
                if (currentTime <= goodsDetail.gsCloseTime) {
                    long showTime = goodsDetail.gsCloseTime - currentTime;
                    setLimitHourMinStr(showTime);
                    return;
                }
                flashTimeLayout.setVisibility(View.GONE);
            }
        }
    }

    // Ticks the flash-sale state on MainApp's timer. It does nothing unless both times are set;
    // state 2 shows off-shelf and hides the countdown. Otherwise it advances currentTime by 1000
    // ms, then checks stock and state, then the position against the open and close times.
    class FlashTimeUpdater implements MainApp.UpdateTimeInterface {
        @Override
        public void updateLimitTime() {
            if (goodsDetail.gsOpenTime != 0 && goodsDetail.gsCloseTime != 0) {
                if (goodsDetail.state == 2) {
                    isCanClick = false;
                    tvCheapBuy.setText(R.string.off_shelf);
                    flashTimeLayout.setVisibility(View.GONE);
                    setDisabledBackground();
                } else {
                    currentTime += 1000;
                    // Out of stock or state 1 shows the arrival notice and keeps counting down to
                    // close with the buttons disabled.
                    if (goodsDetail.gsStockNum < 1 || goodsDetail.state == 1) {
                        isCanClick = false;
                        flashTimeLayout.setVisibility(View.VISIBLE);
                        tvCheapBuy.setText(R.string.gs_arrivalnotice);
                        long showTime = goodsDetail.gsCloseTime - currentTime;
                        setDisabledBackground();
                        setLimitHourMinStr(showTime);
                    } else if (currentTime <= goodsDetail.gsOpenTime) {
                        flashTimeLayout.setVisibility(View.VISIBLE);
                        long showTime = goodsDetail.gsOpenTime - currentTime;
                        setLimitHourMinStr(showTime);
                        if (isFlashDiscount()) {
                            isCanClick = false;
                            isCanBillClick = false;
                            setDisabledBackground();
                        }
                    } else if (currentTime <= goodsDetail.gsCloseTime) {
                        flashTimeLayout.setVisibility(View.VISIBLE);
                        setFlashEndTextView();
                        long showTime = goodsDetail.gsCloseTime - currentTime;
                        setLimitHourMinStr(showTime);
                        if (isFlashDiscount()) {
                            isCanClick = true;
                            isCanBillClick = true;
                            setEnabledBackground();
                        }
                    } else {
                        flashTimeLayout.setVisibility(View.GONE);
                        if (isFlashDiscount()) {
                            isCanClick = false;
                            isCanBillClick = false;
                            setDisabledBackground();
                        }
                        hideSubtract();
                    }
                }
            }
        }
    }

    // Registers a LimitTimeUpdater on MainApp's timer, keeping it in limitTime.
    void updateSubtract() {
        MainApp.getAppInstance().startTimer();
        limitTime = new LimitTimeUpdater();
        MainApp.getAppInstance().setUpdateTimeInterface(limitTime);
    }

    // Writes an open or close countdown into start_end1 or time_1. With a day or more it writes
    // only a start message holding the whole day count; otherwise it shows HH:mm:ss above an hour
    // (only for a start) and mm:ss below.
    void setHourMinStr(int time, boolean isStart) {
        if (time >= TIME_DAY) {
            if (isStart) {
                int day = time / TIME_DAY;
                TextView startEnd1 = (TextView) findViewById(R.id.start_end1);
                startEnd1.setVisibility(View.VISIBLE);
                SpannableString sp = new SpannableString(String.format(getString(isStart ? R.string.gsd_start : R.string.gsd_close), day));
                sp.setSpan(new TextAppearanceSpan(this, R.style.gsd_startclose), 3, sp.length() - 4, 0);
                startEnd1.setText(sp);
            }
        } else {
            if (time > TIME_HOUR) {
                if (isStart) {
                    findViewById(R.id.start_end1).setVisibility(View.GONE);
                    findViewById(R.id.start_end2).setVisibility(View.VISIBLE);
                    String hour = getTimeStr(time, "HH:mm:ss");
                    ((TextView) findViewById(R.id.time_1)).setText(hour);
                }
            } else {
                findViewById(R.id.start_end1).setVisibility(View.GONE);
                findViewById(R.id.start_end2).setVisibility(View.VISIBLE);
                String hour = getTimeStr(time, "mm:ss");
                ((TextView) findViewById(R.id.time_1)).setText(hour);
            }
        }
    }

    // Shows the count, or the "collect" label when the count is below 1.
    private void updateLikeNum(int count, boolean resetView) {
        TextView pointNum = (TextView) findViewById(R.id.textViewLike);
        pointNum.setVisibility(View.VISIBLE);
        if (count < 1) {
            pointNum.setText(getString(R.string.collect));
        } else {
            pointNum.setText(String.valueOf(count));
        }
    }

    // Copies the favorite count, favorite id and state from the response. A favorited goods gets
    // the pressed icon and darker count text, and the like area is disabled on tap until the
    // response's 404 message enables it again.
    private void updateFavCount() {
        updateLikeNum(goodsDetail.favCount, false);
        favCount = goodsDetail.favCount;
        recId = String.valueOf(goodsDetail.fav_id);
        if (goodsDetail.isfav == 1) {
            collect = true;
            btnCollect.setImageResource(R.drawable.det_like_press);
            TextView pointNum = (TextView) findViewById(R.id.textViewLike);
            pointNum.setTextColor(Color.parseColor("#4d4d4d"));
        }

        likeLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, FAVRETURN);
                } else {
                    likeLayout.setEnabled(false);
                    if (!collect) {
                        AddFavorites();
                    } else {
                        CancelFavorites();
                    }
                }
            }
        });
    }

    // Builds the attribute table, the intro text (hidden when empty) and the recommendation grid;
    // errors from the grid are caught and printed.
    private void updateRecView() {
        getGsDesc(goodsDetail.dgdAtt);

        findViewById(R.id.tv_dec).setVisibility(TextUtils.isEmpty(goodsDetail.introduceDec) ? View.GONE : View.VISIBLE);
        ((TextView) findViewById(R.id.tv_dec)).setText(goodsDetail.introduceDec);
        try {
            getGsRecommend(goodsDetail.dgdRec);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Fills the goods image list. Each slot first gets a placeholder, and each loaded bitmap
    // replaces its own slot, so images keep their order whichever loads first.
    private void updateImgsView() {
        if (goodsDetail != null) {
            // After a load the pull view no longer allows footer pulls.
            isRefresh = false;
            findViewById(R.id.layoutpull).setVisibility(View.VISIBLE);
            boolean showTxt = !TextUtils.isEmpty(goodsDetail.html);
            if (showTxt) {
                TextView detTV = (TextView) findViewById(R.id.txt_gsd_det);
                detTV.setVisibility(View.VISIBLE);
                detTV.setText(Html.fromHtml(goodsDetail.html));
            } else {
                findViewById(R.id.txt_gsd_det2).setVisibility(View.VISIBLE);
            }
            boolean hasSizeUrl = !TextUtils.isEmpty(goodsDetail.sizeTableUrl);
            if (goodsDetail.imgUrl != null) {
                // A size table takes slot 0 and shifts the images by one: 3 images plus a size
                // table give 4 slots, with imgUrl[0..2] in slots 1 to 3.
                int size = goodsDetail.imgUrl.length + (hasSizeUrl ? 1 : 0);
                if (goodsDetail.imgUrl.length == 0 && StringUtils.isEmpty(goodsDetail.sizeTableUrl)) {
                    findViewById(R.id.goods_imgs_top_divider).setVisibility(View.GONE);
                }
                mImgLayout.removeAllViews();
                for (int i = 0; i < size; i++) {
                    View gsLy = View.inflate(this, R.layout.gs_detail_img, null);
                    mImgLayout.addView(gsLy);
                    String imgUrl = "";
                    if (hasSizeUrl) {
                        if (i == 0) {
                            imgUrl = goodsDetail.sizeTableUrl;
                        } else {
                            imgUrl = goodsDetail.imgUrl[i - 1];
                        }
                    } else {
                        imgUrl = goodsDetail.imgUrl[i];
                    }

                    final int position = i;
                    APIManager.urlImage(imgUrl, (ImageView) gsLy.findViewById(R.id.imageView1), new APIManager.LoadEndCallBackBitmap() {
                        @Override
                        public void callback(Bitmap bitmap) {
                            if (bitmap != null && mImgLayout != null) {
                                int w = bitmap.getWidth();
                                float h = bitmap.getHeight();
                                if (w != 0 && h != 0) {
                                    View gsLy1 = View.inflate(GoodsDetailActivity.this, R.layout.gs_detail_img, null);
                                    ImageView item = (ImageView) gsLy1.findViewById(R.id.imageView1);
                                    // gsTit is indexed by slot position, and a size table, when
                                    // present, counts as slot 0.
                                    if (goodsDetail.gsTit != null && position < goodsDetail.gsTit.length) {
                                        TextView txt = (TextView) gsLy1.findViewById(R.id.textView1);
                                        txt.setText(goodsDetail.gsTit[position]);
                                    }

                                    // Each image fills the screen width minus 20 dp with its
                                    // aspect kept: a width of 1040 px and an 800x1200 bitmap give
                                    // 1560 px of height.
                                    int width = MainApp.getAppInstance().getScreenWidth() - Util.dip2px(null, 20);
                                    LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                                    lp.width = width;
                                    lp.height = (int) (width * (h / w));
                                    gsLy1.setLayoutParams(lp);
                                    RelativeLayout.LayoutParams imgLp = (RelativeLayout.LayoutParams) item.getLayoutParams();
                                    imgLp.width = lp.width;
                                    imgLp.height = lp.height;
                                    item.setLayoutParams(imgLp);
                                    item.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    item.setImageBitmap(bitmap);
                                    // Replacing the placeholder at its own index keeps the child
                                    // count steady, so slot positions in later callbacks stay
                                    // valid.
                                    mImgLayout.removeViewAt(position);
                                    mImgLayout.addView(gsLy1, position);
                                }
                            }
                        }
                    });
                }

            }
        }
    }

    // Rebuilds the attribute table from scratch, one HTML string per attribute with name and value
    // in grey. The header shows when there is at least one attribute.
    void getGsDesc(DataGoodsDetailAttr[] desc) {
        if (desc != null) {
            layoutDesc.removeAllViews();
            if (desc.length > 0) {
                findViewById(R.id.layout_arr).setVisibility(View.VISIBLE);
            }
            List<String> singleRows = new ArrayList<String>();
            List<String> doubleRows = new ArrayList<String>();
            for (int i = 0; i < desc.length; i++) {
                DataGoodsDetailAttr gsDesc = desc[i];
                if (isMax((gsDesc.attributeName + gsDesc.attributeValue).length())) {
                    singleRows.add("<font color=#808080>" + gsDesc.attributeName + "</font> <font color=#808080>" + gsDesc.attributeValue + "</font>");
                } else {
                    doubleRows.add("<font color=#808080>" + gsDesc.attributeName + "</font> <font color=#808080>" + gsDesc.attributeValue + "</font>");
                }
            }
            // count is the number of double rows added; rowCount counts all rows and decides which
            // start hidden.
            int count = 0;
            int rowCount = 0;
            try {
                if (singleRows.size() != 0) {
                    for (int i = 0; i < singleRows.size(); i++) {
                        // Only the first single row, or any after a double-row pass has failed, is
                        // added directly; other entries trigger a pass over the double rows.
                        if (i == 0 || isGoOn) {
                            LinearLayout gsLayout = (LinearLayout) View.inflate(this, R.layout.good_desc_single, null);
                            gsLayout.setId(i);
                            layoutDesc.addView(gsLayout);
                            rowCount++;
                            if (rowCount > 3) {
                                gsLayout.setVisibility(View.GONE);
                            }
                            TextView txt = (TextView) gsLayout.findViewById(R.id.textView1);
                            txt.setText(Html.fromHtml(singleRows.get(i)));
                            continue;
                        }
                        try {
                            for (int j = 0; j <= doubleRows.size(); j++) {
                                LinearLayout gsLayout = (LinearLayout) View.inflate(this, R.layout.good_desc_double, null);
                                if (count < Math.ceil(Double.valueOf(doubleRows.size()) / 2)) {
                                    gsLayout.setId(count);
                                    layoutDesc.addView(gsLayout);
                                    if (++rowCount > 3) {
                                        gsLayout.setVisibility(View.GONE);
                                    }
                                    count++;
                                }
                                TextView txt1 = (TextView) gsLayout.findViewById(R.id.textView1);
                                TextView txt2 = (TextView) gsLayout.findViewById(R.id.textView2);
                                txt1.setText(Html.fromHtml(doubleRows.get(j)));
                                txt2.setText(Html.fromHtml(doubleRows.get(j + 1)));
                                j++;
                            }
                        } catch (Exception e) {
                            // the double rows ran past the end of the list: show this entry again as a single row
                            i--;
                            isGoOn = true;
                        }
                    }
                } else {
                    // Each pass fills one row from doubleRows[j] and doubleRows[j + 1], and at most
                    // ceil(size / 2) rows are added: 5 attributes give 3 rows. Reading past the end
                    // throws, and the outer catch ends the loop. With an odd count the last row shows
                    // only its first value.
                    for (int j = 0; j <= doubleRows.size(); j++) {
                        LinearLayout gsLayout = (LinearLayout) View.inflate(this, R.layout.good_desc_double, null);
                        if (count < Math.ceil(Double.valueOf(doubleRows.size()) / 2)) {
                            gsLayout.setId(count);
                            layoutDesc.addView(gsLayout);
                            if (++rowCount > 3) {
                                gsLayout.setVisibility(View.GONE);
                            }
                            count++;
                        }

                        TextView txt1 = (TextView) gsLayout.findViewById(R.id.textView1);
                        TextView txt2 = (TextView) gsLayout.findViewById(R.id.textView2);
                        txt1.setText(Html.fromHtml(doubleRows.get(j)));
                        txt2.setText(Html.fromHtml(doubleRows.get(j + 1)));
                        j++;
                    }
                }
            } catch (Exception e) {
                Logger.e(e.toString());
            }
            // Rows past the third start hidden; the dropdown shows them.
            if (rowCount > 3) {
                addDropdownView(3);
            }
        }
    }

    // Set when a double-row pass in getGsDesc fails, after which the remaining single rows are
    // added one by one.
    private boolean isGoOn;

    // Adds the expand and collapse row under the attribute table. Its tag holds the state: "0"
    // collapsed, "1" expanded. Each tap switches between showing every child and hiding those at
    // or after hideFrom.
    private void addDropdownView(final int hideFrom) {
        final View dropdownV = View.inflate(this, R.layout.good_desc_dropdown, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.setMargins(0, Util.dip2px(this, 5), 0, 0);
        dropdownV.setPadding(0, Util.dip2px(this, 5), 0, 0);
        dropdownV.setLayoutParams(lp);
        layoutDesc.addView(dropdownV);
        dropdownV.setTag("0");
        dropdownV.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String flag = (String) dropdownV.getTag();
                ImageView arrow = (ImageView) dropdownV.findViewById(R.id.dropdown_iv);
                if ("0".equals(flag)) {
                    v.setTag("1");
                    arrow.setImageResource(R.drawable.details_dropup);
                    showChildView(layoutDesc);
                } else {
                    v.setTag("0");
                    arrow.setImageResource(R.drawable.details_dropdown);
                    hideChildView(layoutDesc, hideFrom);
                }
            }
        });
    }

    private void showChildView(ViewGroup view) {
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = view.getChildAt(i);
            childAt.setVisibility(View.VISIBLE);
        }
    }

    // Hides children from index hideFrom on, skipping any child whose id is dropdown_layout.
    private void hideChildView(ViewGroup view, int hideFrom) {
        int childCount = view.getChildCount();
        for (int i = 0; i < childCount; i++) {
            if (i >= hideFrom && view.getChildAt(i).getId() != R.id.dropdown_layout) {
                view.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    // Always false, so every attribute goes to doubleRows and is laid out two per row. The single-row
    // branch in getGsDesc is never taken.
    boolean isMax(int len) {
        return false;
    }

    // Shows the recommendations as an image grid built from their image URLs. A tap opens
    // SpecialGoodsActivity with that entry's special id and the single-top flag.
    void getGsRecommend(DataGoodsDetailRec[] rec) throws Exception {
        if (rec != null) {
            layoutRecommend.removeAllViews();
            if (rec.length > 0) {
                findViewById(R.id.layout_rec).setVisibility(View.VISIBLE);
            }
            String urls[] = new String[rec.length];
            for (int i = 0; i < rec.length; i++) {
                urls[i] = rec[i].imgurl;
            }
            LinearLayout rl = (LinearLayout) View.inflate(this, R.layout.gs_gridview_layout, null);

            ImgGridView grid = (ImgGridView) rl.findViewById(R.id.gridView4);
            grid.setAdapter(new GsDetailImgAdapter(urls, this));

            layoutRecommend.addView(rl);
            grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent = new Intent(context, SpecialGoodsActivity.class);
                    intent.putExtra("fromType","商品详情，推荐商品");
                    intent.putExtra("SpecialGoodsActivity_gsId", String.valueOf(rec[position].specialId));
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    context.startActivity(intent);

                }
            });

        }

    }

    void goHome() {
        MainApp.getAppInstance().goHome();
    }

    // Blurs a copy of the bitmap with RenderScript's intrinsic blur, whose radius must lie in (0,
    // 25]. The RenderScript context and script are created on the first call and reused; the input
    // and output allocations are created anew on each call.
    public Bitmap blurBitmap(Context context, Bitmap bitmap, int radius) {
        Bitmap outBitmap = bitmap.copy(bitmap.getConfig(), true);
        if (rs == null) {
            rs = RenderScript.create(context);
            script = ScriptIntrinsicBlur.create(rs, Element.U8_4(rs));
        }
        Allocation allIn = Allocation.createFromBitmap(rs, bitmap, Allocation.MipmapControl.MIPMAP_NONE, Allocation.USAGE_SCRIPT);
        Allocation allOut = Allocation.createTyped(rs, allIn.getType());
        script.setRadius(radius);
        script.setInput(allIn);
        script.forEach(allOut);
        allOut.copyTo(outBitmap);
        return outBitmap;
    }

    private RenderScript rs;
    private ScriptIntrinsicBlur script;

    void startOrderView() {
        startOrderView(false);
    }

    // Opens the cart page. Bargain goods add the "bargain" flag and collocation purchases the
    // "collocation" flag.
    void startOrderView(boolean isCollocation) {
        Intent intent = new Intent(this, OrderNewActivity.class);
        intent.putExtra("OrderNewActivity_isShowNo", true);
        if (mDataGs.gsSaleType == 4) {
            intent.putExtra("bargain", true);
        }
        if (isCollocation) {
            intent.putExtra("collocation", true);
        }
        intent.putExtra("fromPage", "商品详情页");
        startActivity(intent);
    }

    // Draws the whole scroll view into a bitmap of the view's width and bottomH pixels;
    // translating the canvas by y makes the content at offset -y appear at the bitmap's top.
    public static Bitmap getBitmapByView(ScrollView scrollView, int y, int bottomH) {
        Bitmap bitmap = Bitmap.createBitmap(scrollView.getWidth(), bottomH, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(0, y);
        scrollView.draw(canvas);
        return bitmap;
    }

    private Bitmap blurBmp;

    void setBlurImg() {
        // The canvas is shifted by the scroll position plus the view height, so the bitmap
        // captures the strip of content just below the visible area. The strip is blurStripHeight
        // pixels tall.
        Bitmap bitmap = getBitmapByView(mscroll, -mscroll.getScrollY() - mscroll.getHeight(), blurStripHeight);
        // The previous blur is recycled before replacement; the captured strip is recycled after
        // blurring, since blurBitmap writes into its own copy.
        if (blurBmp != null && !blurBmp.isRecycled()) {
            blurBmp.recycle();
        }
        blurBmp = blurBitmap(this, bitmap, 5);
        bitmap.recycle();
        blurView.setBackgroundDrawable(new BitmapDrawable(blurBmp));
    }

    // Lets the pager swipe only with more than one page and a touch above the pager's bottom edge
    // as scrolled. With a 1080 px pager scrolled by 300, only y below 780 counts.
    public boolean canHorizontalScroll(int y) {
        return mViewPager.getChildCount() > 1 && y < (mViewPager.getHeight() - mscroll.getScrollY());
    }

    // Carries out an action after the spec is settled. Type 0 buys, type 1 sends the gift URL and
    // type 2 adds to the cart; the spec popup is dismissed in every case.
    void entraceOrderView(int type) {
        switch (type) {
            case 0:
                if (mDataGs.gsSaleType == 4) {
                    // Bargain buys remember the first chosen spec and amount in mDataGs and reuse
                    // them on later taps; the buy itself happens from the share dialog's buy
                    // button.
                    if (mDataGs.cBargainSpecId <= 0) {
                        mDataGs.cBargainGoodsNum = item.num;
                        mDataGs.cBargainSpecId = item.specId;
                    } else {
                        item.num = mDataGs.cBargainGoodsNum;
                        item.specId = mDataGs.cBargainSpecId;
                    }
                    ShareDialog dialog = new ShareDialog(context, false, 0, null, mDataGs, null, 0, null, true, ShareDialog.ShareSource.GOODS_DETAILST_DISCOUNT_BUY);
                    dialog.setBuyOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            AddOrderItem(0);
                        }
                    });
                } else {
                    AddOrderItem(type);
                    startOrderView();
                }
                break;
            case 1:
                sendGiftUrl(getParamsUrl());
                break;
            case 2:
                AddOrderItem(type);
                TeaAgentUtil.setAddCart(this, "add_cart", mDataGs.gsName, goodsDetail.gsId, item.num, true);
                // The fly animation runs only for non-bargain goods while the cart is under its
                // limit; bargain adds have just opened the cart page.
                if (mDataGs.gsSaleType != 4 && !MainApp.getAppInstance().isCartGoodsNumberUpperLimit()) {
                    UMLouDou.cartPageShow(getApplicationContext());
                    DisplayMetrics dm = new DisplayMetrics();
                    getWindowManager().getDefaultDisplay().getMetrics(dm);
                    //分别获取屏幕的宽度和高度 ---像素
                    int w_screen = dm.widthPixels;
                    int h_screen = dm.heightPixels;
                    // The icon starts 35 dp left of the screen center: on a 1080x1920 screen at
                    // density 3 that is (435, 960).
                    int[] start_location = new int[]{w_screen / 2 - Util.dip2px(context, 35), h_screen / 2};
                    ImageView iv = new ImageView(context);
                    iv.setImageResource(R.drawable.shopping_icon);// 设置buyImg的图片
                    setAnim(iv, start_location);// 开始执行动画
                }
                break;
        }
        dismissSpecPop();

    }

    // Called on confirm, back press and the popup's close button; the dim overlay is hidden in
    // every case.
    public void dismissSpecPop() {
        if (mSpecPopWindow != null) {
            mSpecPopWindow.dismiss();
        }
        mTranslucenceView.setVisibility(View.GONE);
    }

    // Puts item into MainApp's cart. Bargain goods go to the bargain list and open the cart page.
    // Other goods are gated by isAdd and the cart limit, and checked against norm.buyup_num, which
    // counts every spec of this goods already in the cart.
    private void AddOrderItem(int type) {
        if (mDataGs.gsSaleType == 4) {
            MainApp.getAppInstance().addBargainGoodsCartList(item.clone());
            startOrderView();
        } else {
            if (isAdd) {
                if (MainApp.getAppInstance().isCartGoodsNumberUpperLimit()) {
                    Toast.makeText(this, getString(R.string.cart_upper_limit), Toast.LENGTH_SHORT).show();
                } else {
                    boolean overLimit = false;

                    OrderItem tmp = MainApp.getAppInstance().getOrderItemByIdAndSpId(item.gsId, item.specId);
                    int num = MainApp.getAppInstance().countnumById(item.gsId);
                    // A cart add blocks further adds until the fly animation ends; a buy (type 0)
                    // leaves the gate open.
                    if (type == 2) {
                        isAdd = false;
                    }
                    // 已有该种类商品
                    if (tmp != null && tmp.specId == item.specId) {
                        // 添加后数量小于限购数量
                        if (num + item.num <= norm.buyup_num) {
                            tmp.num += item.num;
                            overLimit = false;
                            MainApp.getAppInstance().updateCartGsItem(tmp);
                            MainApp.getAppInstance().addCartList(item.clone(), true);
                        } else {
                            overLimit = true;
                        }
                    } else {
                        if (num + item.num <= norm.buyup_num) {
                            MainApp.getAppInstance().addOrderList(item.clone(), true);
                            MainApp.getAppInstance().addCartList(item.clone(), true);
                            overLimit = false;
                        } else {
                            overLimit = true;
                        }
                    }

                    // 超过限购
                    if (overLimit) {
                        Toast.makeText(this, "限购" + norm.buyup_num + "件", Toast.LENGTH_SHORT).show();
                        isAdd = true;
                    } else {
                        // After a successful add, showGoodDialog opens the popup on the next tap
                        // instead of reusing this spec directly; orderJson is handed to MainApp.
                        item.history = true;
                        MainApp.getAppInstance().setJSONObjectTmp(orderJson);
                    }
                }
            }
        }
    }

    // Flies the cart icon from start_location toward the bag. It fades in over 100 ms, then
    // shrinks to 18 percent while moving; at the end it disappears, the badge fades in with the
    // new total and isAdd opens the gate again.
    private void setAnim(final ImageView iv_buy, int[] start_location) {
        anim_mask_layout = createAnimLayout();
        anim_mask_layout.addView(iv_buy);
        final View view = addViewToAnimLayout(anim_mask_layout, iv_buy, start_location);
        int[] end_location = new int[2];
        iv_bag.getLocationInWindow(end_location);
        AlphaAnimation alphaAnima = new AlphaAnimation(0, 1);
        alphaAnima.setDuration(100);
        iv_buy.startAnimation(alphaAnima);
        alphaAnima.startNow();
        alphaAnima.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {
            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                ScaleAnimation scaleAn = new ScaleAnimation(1, 0.18f, 1, 0.18f, -1, 0, -1, 0);
                scaleAn.setDuration(1200);
                // x cancels the start position, so the icon ends w pixels from the left edge: 45
                // dp when the service button is hidden and 75 dp when shown. y moves it to the bag
                // icon's height.
                int x = 0 - start_location[0];
                int serviceW = serviceLin.getVisibility() == View.GONE ? 45 : 75;
                int w = Util.dip2px(context, serviceW);
                int y = end_location[1] - start_location[1];
                TranslateAnimation translateAnimationX = new TranslateAnimation(0, x + w, 0, 0);
                translateAnimationX.setInterpolator(new LinearInterpolator());
                translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
                translateAnimationX.setFillAfter(true);

                TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, y);
                translateAnimationY.setInterpolator(new AccelerateInterpolator());
                translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
                translateAnimationX.setFillAfter(true);
                AnimationSet set = new AnimationSet(false);
                set.setFillAfter(false);
                set.addAnimation(scaleAn);
                set.addAnimation(translateAnimationY);
                set.addAnimation(translateAnimationX);
                // setDuration on the set also applies to its children, so the 1200 ms scale runs
                // in 800 ms like the rest.
                set.setDuration(800);// 动画的执行时间
                view.startAnimation(set);
                set.setAnimationListener(new Animation.AnimationListener() {
                    public void onAnimationStart(Animation animation) {
                        iv_buy.setVisibility(View.VISIBLE);
                    }

                    public void onAnimationRepeat(Animation animation) {
                    }

                    public void onAnimationEnd(Animation animation) {
                        iv_buy.setVisibility(View.GONE);
                        ValueAnimator va = ObjectAnimator.ofFloat(findViewById(R.id.layout_bg_num), "alpha", 0.0f, 1.0f);
                        va.setDuration(800);
                        va.start();
                        findViewById(R.id.layout_bg_num).setVisibility(!MainApp.getAppInstance().getOrderList().isEmpty() ? View.VISIBLE : View.GONE);

                        String bagNum = MainApp.getAppInstance().getOrderList() != null ? String.valueOf(MainApp.getAppInstance().getShopCarGoodsTotalCount()) : "";
                        tvBagNum.setText(bagNum);
                        isAdd = true;
                        anim_mask_layout.removeView(iv_buy);
                    }
                });
            }
        });
    }

    // Adds a new transparent full-screen layout to the decor view on each call and returns it as
    // the host for one animation.
    private ViewGroup createAnimLayout() {

        ViewGroup rootView = (ViewGroup) this.getWindow().getDecorView();
        LinearLayout animLayout = new LinearLayout(this);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        animLayout.setLayoutParams(lp);
        animLayout.setId(R.id.gs_detail_fav_id);
        animLayout.setBackgroundResource(android.R.color.transparent);
        rootView.addView(animLayout);
        return animLayout;
    }

    // Places the view at location by left and top margins inside the host layout.
    private View addViewToAnimLayout(final ViewGroup vg, final View view, int[] location) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.leftMargin = location[0];
        lp.topMargin = location[1];
        view.setLayoutParams(lp);

        return view;
    }

    // Sends the spec action with its source to the server; the response is ignored.
    void commitAttrInfo(int actionFrom) {
        RequestManager.getInstance(context).get(JsonRequest.HOST + "m=Other&a=actionSpec&action_from=" + actionFrom, new RequestListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onProgress(int bytesWritten, int totalSize, int position) {
            }

            @Override
            public void onCompleted(int flag, JSONObject json, String error, int responseCode) {

            }
        }, 0);

    }

    // Entry point for buy (0), gift (1) and cart (2) once a load has set item, goodsNorms and
    // norm. Bargain goods with a remembered spec and amount act at once. A chosen spec, or a gift
    // with isSelectSpec 1, acts at once unless item.history is set, which reopens the popup.
    // Otherwise the popup opens.
    void showGoodDialog(int type) {

        if (item == null || goodsNorms == null || norm == null) {
            Toast.makeText(this, "无商品详细信息", Toast.LENGTH_SHORT).show();
        } else {
            if (mDataGs.gsSaleType == 4 && mDataGs.cBargainSpecId > 0 && mDataGs.cBargainGoodsNum > 0) {
                entraceOrderView(type);
            } else if (item.specId > -1 || (type == 1 && isSelectSpec == 1)) {
                if (item.history) {
                    showGoodDlg(type);
                } else {
                    entraceOrderView(type);
                }
            } else {
                showGoodDlg(type);
            }
        }
    }

    // Dim overlay shown behind the spec popup; dismissSpecPop hides it.
    private View mTranslucenceView;

    // Delivered on the main thread, as it shows the popup; only this event code is handled.
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void chooseSpecDialogEventBus(Event event) {
        if (65538 == event.getEventCode()) {
            // Events carry only the collocation goods norms, so CollocationActivity gets a null
            // collocation item from this path.
            chooseSpecDialogEvent(null, (DataGoodsNorms) event.getData());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshGoodsDetail(Event event) {
        if (65544 == event.getEventCode()) {
            // Reloads the goods info; the response redraws the whole page.
            netData(true, null);
        }
    }

    // Goods without colors or sizes take their first attribute's spec and an amount of 1 at once.
    // With a chosen spec the collocation page opens, otherwise the spec popup opens for the
    // collocation.
    private void chooseSpecDialogEvent(CollocationGoodsDetailBean collocationGoodsDetail, DataGoodsNorms collocationGoods) {
        if (norm.colors == null && norm.sizes == null) {
            item.specId = norm.attrs[0].specId;
            item.num = 1;
        }
        if (item.specId > -1) {
            startCollocationActivity(collocationGoodsDetail, collocationGoods);
        } else {
            showCollocationGoodDialog(collocationGoodsDetail, collocationGoods);
        }
    }

    // Puts the main item and the collocation item into MainApp's collocation cart as a pair and
    // opens the cart page flagged as collocation.
    private void collocationCart() {
        List<OrderItem> orderItems = new ArrayList<>();
        orderItems.add(item);
        orderItems.add(collocationItem);
        MainApp.getAppInstance().addCollocationGoodsCartList(orderItems);
        startOrderView(true);
    }

    private void showCollocationDialog() {
    }

    // Opens the spec popup for a collocation purchase and shares mSpecPopWindow with showGoodDlg.
    // When the popup is first built here, it gets no dismiss listener. Confirming with a chosen
    // spec opens the collocation page and rebuilds the on-page spec view.
    private void showCollocationGoodDialog(final CollocationGoodsDetailBean collocationGoodsDetail, final DataGoodsNorms collocationGoods) {
        if (mSpecPopWindow == null) {
            mSpecPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(BOTTOM_VIEW_HEIGHT) -
                    StatusBarUtils.getStatusBarHeight());
            final View view = View.inflate(this, R.layout.good_det_bg, null);
            mSpecPopWindow.setContentView(view);
            mSpecPopWindow.setFocusable(false);
            mSpecPopWindow.setOutsideTouchable(false);
            mSpecPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mSpecPopWindow.setAnimationStyle(R.style.anim_pop_bottombar);
            mLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
            view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSpecPop();
                }
            });
        }

        final ImageView pic = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
        final TextView price = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.goods_price);
        TextView mColorDesc = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.color_desc);
        try {
            // Shows the chosen spec image, or the first attribute's small image when none is
            // chosen; empty arrays throw, and the catch just prints.
            String picUrl = StringUtils.isEmpty(item.chooseSpecImagUrl) ? goodsNorms[0].attrs[0].smallImgUrl : item.chooseSpecImagUrl;
            APIManager.loadUrlImage(picUrl, pic);
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        if (StringUtils.isEmpty(goodsDetail.proposal)) {
            mColorDesc.setVisibility(View.GONE);
        } else {
            mColorDesc.setText(Html.fromHtml(goodsDetail.proposal));
        }
        mSpecPopWindow.getContentView().findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (goodsNorms != null) {
                    if (item.specId < 0) {
                        Toast.makeText(GoodsDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                    } else {
                        startCollocationActivity(collocationGoodsDetail, collocationGoods);
                        attrLayout.removeViewAt(1);
                        addAttrIv();
                        dismissSpecPop();
                    }
                }
            }
        });
        mLayout.removeAllViews();
        // The popup spec view and the on-page one share item and point at each other through
        // otherView.
        oiv = new OrderItemView(this, goodsNorms, true, item, null, false, new OrderItemView.OnSpecSelectlistener() {
            @Override
            public void onSelect(String price1) {
                if (!StringUtils.isEmpty(price1)) {
                    price.setText(price1);
                }
            }
        });
        mLayout.addView(oiv.view, lp);
        oiv.setOnColorSelectlistener(new OrderItemView.OnColorSelectlistener() {
            @Override
            public void onSelect(String urlImage) {
                final ImageView pic = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
                if (!StringUtils.isEmpty(urlImage)) {
                    APIManager.loadUrlImage(urlImage, pic);
                    item.chooseSpecImagUrl = urlImage;

                }
            }
        });
        oiv.otherView = attrIv;
        attrIv.otherView = oiv;
        final LinearLayout layout = (LinearLayout) mSpecPopWindow.getContentView().findViewById(R.id.spec_ll);
        layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Content taller than the popup starts at the top; shorter content sits at the
                // bottom.
                if (layout.getHeight() > mSpecPopWindow.getHeight()) {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    lp.gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
                } else {
                    FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
                    lp.gravity = Gravity.BOTTOM;
                }
            }
        });

        // A call while the popup is showing acts as the confirm button; otherwise the overlay and
        // popup are shown.
        if (mSpecPopWindow != null && mSpecPopWindow.isShowing()) {
            if (goodsNorms != null) {
                if (item.specId < 0) {
                    Toast.makeText(GoodsDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                } else {
                    startCollocationActivity(collocationGoodsDetail, collocationGoods);
                    attrLayout.removeViewAt(1);
                    addAttrIv();
                    dismissSpecPop();
                }
            }
        } else {
            mTranslucenceView.setVisibility(View.VISIBLE);
            mSpecPopWindow.showAtLocation(blurView, Gravity.BOTTOM, 0, MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(BOTTOM_VIEW_HEIGHT) -
                    StatusBarUtils.getStatusBarHeight());
        }
    }

    // Starts CollocationActivity with the main item, the collocation norms, the detail and the
    // collocation item as extras.
    private void startCollocationActivity(CollocationGoodsDetailBean collocationGoodsDetail, DataGoodsNorms collocationGoods) {
        Intent intent = new Intent(this, CollocationActivity.class);
        intent.putExtra("main_goods", item);
        intent.putExtra("collocation_goods", collocationGoods);
        intent.putExtra("goods_detail", goodsDetail);
        intent.putExtra("collocation_item", collocationGoodsDetail);
        startActivity(intent);
    }

    // Opens the spec popup for buy, gift or cart. It is built on first use, sized to the screen
    // minus the bottom bar and status bar, and clears the clicked button when dismissed. Goods
    // without colors or sizes are handled by noNormAttr, and the popup is not shown for them.
    private void showGoodDlg(final int type) {
        if (mSpecPopWindow == null) {
            // 底部弹出框
            mSpecPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(BOTTOM_VIEW_HEIGHT) -
                    StatusBarUtils.getStatusBarHeight());
            final View view = View.inflate(this, R.layout.good_det_bg, null);
            mSpecPopWindow.setContentView(view);
            mSpecPopWindow.setFocusable(false);
            mSpecPopWindow.setOutsideTouchable(false);
            mSpecPopWindow.setBackgroundDrawable(new BitmapDrawable());
            mSpecPopWindow.setAnimationStyle(R.style.anim_pop_bottombar);
            mLayout = (LinearLayout) view.findViewById(R.id.linearLayout1);
            view.findViewById(R.id.button1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismissSpecPop();
                }
            });
            //商品详情，弹框消失后置空点击的button按钮
            mSpecPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    setClickTextView(null);
                }
            });
        }
        if (!noNormAttr(type)) {
            final ImageView pic = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
            final TextView price = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.goods_price);
            final TextView mColorDesc = (TextView) mSpecPopWindow.getContentView().findViewById(R.id.color_desc);
            try {
                String picUrl = StringUtils.isEmpty(item.chooseSpecImagUrl) ? goodsNorms[0].attrs[0].smallImgUrl : item.chooseSpecImagUrl;
                APIManager.loadUrlImage(picUrl, pic);
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            if (StringUtils.isEmpty(goodsDetail.proposal)) {
                mColorDesc.setVisibility(View.GONE);
            } else {
                mColorDesc.setVisibility(View.VISIBLE);
                mColorDesc.setText(Html.fromHtml(goodsDetail.proposal));
            }
            mSpecPopWindow.getContentView().findViewById(R.id.textView1).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (goodsNorms != null) {
                        if (item.specId < 0) {
                            Toast.makeText(GoodsDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                        } else {
                            entraceOrderView(type);
                            // Removing index 1 and adding a new spec view there rebuilds the
                            // on-page spec grid from item's new selection.
                            attrLayout.removeViewAt(1);
                            addAttrIv();
                            // Marks the spec as settled, so the next showGoodDialog with this spec
                            // reopens the popup.
                            item.history = true;
                            dismissSpecPop();
                        }
                    }
                }
            });
            mLayout.removeAllViews();
            // The last flag is true only for the gift flow (type 1).
            oiv = new OrderItemView(this, goodsNorms, true, item, null, type == 1, new OrderItemView.OnSpecSelectlistener() {
                @Override
                public void onSelect(String price1) {
                    if (!StringUtils.isEmpty(price1)) {
                        price.setText(price1);
                    }
                }
            });
            oiv.setClickTv(mClickTextView);
            oiv.setOnColorSelectlistener(new OrderItemView.OnColorSelectlistener() {
                @Override
                public void onSelect(String urlImage) {
                    final ImageView pic = (ImageView) mSpecPopWindow.getContentView().findViewById(R.id.goods_pic);
                    if (!StringUtils.isEmpty(urlImage)) {
                        APIManager.loadUrlImage(urlImage, pic);
                        item.chooseSpecImagUrl = urlImage;

                    }
                }
            });
            mLayout.addView(oiv.view, lp);
            oiv.otherView = attrIv;
            attrIv.otherView = oiv;
            final LinearLayout layout = (LinearLayout) mSpecPopWindow.getContentView().findViewById(R.id.spec_ll);
            layout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    // Content taller than the popup starts at the top (no gravity). Shorter content
                    // sits at the bottom.
                    if (layout.getHeight() > mSpecPopWindow.getHeight()) {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
                        lp.gravity = FrameLayout.LayoutParams.UNSPECIFIED_GRAVITY;
                    } else {
                        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) layout.getLayoutParams();
                        lp.gravity = Gravity.BOTTOM;
                    }
                }
            });

            if (mSpecPopWindow != null && mSpecPopWindow.isShowing()) {
                if (goodsNorms != null) {
                    if (item.specId < 0) {
                        Toast.makeText(GoodsDetailActivity.this, "请选择规格", Toast.LENGTH_SHORT).show();
                    } else {
                        entraceOrderView(type);
                        attrLayout.removeViewAt(1);
                        addAttrIv();
                        item.history = true;
                        dismissSpecPop();
                    }
                }
            } else {
                mTranslucenceView.setVisibility(View.VISIBLE);
                mSpecPopWindow.showAtLocation(blurView, Gravity.BOTTOM, 0, MainApp.getAppInstance().getScreenHeight() - UITool.dip2px(BOTTOM_VIEW_HEIGHT) -
                        StatusBarUtils.getStatusBarHeight());
            }
        }
    }

    // Builds the gift URL by appending user_id, goods_id, num and spec_id to activityUrl; a spec
    // id of 0 or less leaves spec_id empty, as in "...&num=2&spec_id=".
    private String getParamsUrl() {
        StringBuilder paramsUrl = new StringBuilder();
        paramsUrl.append(activityUrl).append("user_id=").append(MainApp.getAppInstance().getUser_id())
                .append("&goods_id=").append(item.gsId)
                .append("&num=").append(item.num)
                .append("&spec_id=").append(item.specId > 0 ? item.specId : "");
        return paramsUrl.toString();
    }

    // Opens the gift page with the URL and the response's share flag, and sets MainApp's special
    // id to this goods id.
    void sendGiftUrl(String url) {
        Intent intent = new Intent(this, PromotionDetailActivity.class);
        intent.putExtra("PromotionDetailActivity_activeUrl", url);
        intent.putExtra("WebviewActivity_isShare", goodsDetail.isShare);
        MainApp.getAppInstance().setSpecial_id(mDataGs.gsId);
        startActivity(intent);
    }

    // oiv is the spec view inside the popup and attrIv the one on the page; both edit the same
    // item.
    OrderItemView oiv, attrIv;
    // goodsNorms holds all parsed norms; norm is the one matching this goods id. item is the order
    // being configured, orderJson the last response handed to MainApp after an add, and
    // collocationItem the second goods of a collocation pair.
    DataGoodsNorms[] goodsNorms;
    JSONObject orderJson;
    DataGoodsNorms norm;
    OrderItem item;
    OrderItem collocationItem;
    // Prepares a new OrderItem for each load, so a reload resets the chosen spec and amount. It
    // hides the loading gif and, when the goods has colors or sizes, rebuilds the on-page spec
    // view; out-of-stock goods get the whole grid disabled one second later.
    void getGoodsAttr(JSONObject json) {
        orderJson = json;
        item = new OrderItem();
        item.gsId = mDataGs.gsId;
        item.gsImgSmallUrl = mDataGs.gsImgSmallUrl;
        item.gsDesc = mDataGs.gsDesc;
        item.source = sourcePageCode;
        item.saleType = mDataGs.gsSaleType;
        norm = MainApp.getDataGoodsNormsById(item.gsId, goodsNorms);
        findViewById(R.id.attr_gif_layout).setVisibility(View.GONE);
        loadAttrGif.setVisibility(View.GONE);
        // Without colors or sizes, or with no matching norm, the spec section stays hidden and
        // only its top line is removed.
        if (norm == null || (norm.sizes == null && norm.colors == null)) {
            findViewById(R.id.attr_gif_top_line).setVisibility(View.GONE);
        } else {
            attrLayout = (LinearLayout) findViewById(R.id.layout_attr);
            attrLayout.setVisibility(View.VISIBLE);
            findViewById(R.id.layout_attr_total).setVisibility(View.VISIBLE);
            if (attrIv != null) {
                attrLayout.removeView(attrIv.view);
            }
            addAttrIv();
            attrLayout.postDelayed(new Runnable() {

                @Override
                public void run() {
                    if (mDataGs.gsStockNum < 1) {
                        attrIv.setAllGridNotSele();
                    }
                }
            }, 1000);
        }
    }

    // Inserts the on-page spec view at index 1 of attrLayout; callers remove the old one at index
    // 1 first, so only one stays.
    void addAttrIv() {
        attrIv = new OrderItemView(this, goodsNorms, false, item, goodsDetail.sizeTableUrl, false, null);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = Util.dip2px(null, 0);
        lp.bottomMargin = Util.dip2px(null, 10);
        attrLayout.addView(attrIv.view, 1, lp);
        attrIv.setOnColorSelectlistener(new OrderItemView.OnColorSelectlistener() {
            @Override
            public void onSelect(String urlImage) {
                if (!StringUtils.isEmpty(urlImage)) {
                    item.chooseSpecImagUrl = urlImage;
                }
            }
        });
    }

    // Goods without colors or sizes need no popup: the first attribute's spec and an amount of 1
    // are chosen, and the action runs at once. Returns true when it handled the action.
    boolean noNormAttr(int type) {
        if (norm.colors == null && norm.sizes == null) {
            item.specId = norm.attrs[0].specId;
            item.num = 1;
            switch (type) {
                case 0: // 立即购买
                    entraceOrderView(type);
                    break;
                case 1: // 赠送朋友
                    sendGiftUrl(getParamsUrl());
                    break;
                case 2: // 加入购物车
                    entraceOrderView(type);
                    break;
            }
            return true;
        } else {
            return false;
        }
    }

    // Sizes the layout to the full screen width and the screen height minus the visible frame's
    // top.
    private void setParams(WindowManager.LayoutParams layoutParams) {
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        Rect rect = new Rect();
        View view = getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(rect);
        layoutParams.height = dm.heightPixels - rect.top;
        layoutParams.width = dm.widthPixels;
    }

    LinearLayout mLayout;
    PopupWindow mSpecPopWindow;

    boolean isCanBillClick = true;

    // Retries only when the last request returned no JSON and no detail has been loaded.
    @Override
    public void onFooterRefresh(PullToRefreshView view) {
        if (goodsDetail == null && netState == 2) {
            netData(false, null);
        }
    }

    // Requests the goods info. With mDataGs null, a goods id "123" and specialId "0", the URL ends
    // "m=Goods&a=info&goods_id=123&special_id=0", with ad_source appended when the intent has one.
    void netData(boolean isLoadUrl, String goodsId) {
        StringBuilder sb = new StringBuilder(JsonRequest.HOST);
        sb.append("m=Goods&a=info");
        sb.append("&goods_id=").append(mDataGs != null ? mDataGs.gsId : goodsId);
        sb.append("&special_id=").append(specialId);
        String source = getIntent().getStringExtra("adSource");
        if (!TextUtils.isEmpty(source)) {
            sb.append("&ad_source=").append(source);
        }
        netState = 1;
        RequestManager.getInstance(context).get(sb.toString(), null, new RequestListener() {
            @Override
            public void onStart() {

            }

            @Override
            public void onProgress(int bytesWritten, int totalSize, int position) {

            }

            @Override
            public void onCompleted(int flag, JSONObject json, String error, int responseCode) {
                // Ends the footer spinner when the response follows a pull retry.
                if (mDataGs != null && mPullView.getFootState() == PullToRefreshView.REFRESHING) {
                    mPullView.onFooterRefreshComplete();
                }

                if (json == null) {
                    netState = 2;
                } else {
                    try {
                        int result = json.getInt("result");
                        // A result below 1 only leaves the back button closing the page; nothing
                        // else is updated.
                        if (result < 1) {
                            findViewById(R.id.back_btn).setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    finish();
                                }
                            });
                            return;
                        }

                        // Order matters: goodsDetail and goodsNorms are parsed before mDataGs is
                        // replaced. initView, initWeviewData, getGoodsAttr and the update methods
                        // then read all three. A JSONException skips the rest of this block, but
                        // the favorite, image and recommendation updates below still run.
                        goodsDetail = ParseJsonData.parseDataGoodsDetail(json);
                        uploadTouTiaoData(goodsDetail.gsId);
                        goodsNorms = ParseJsonData.parseDataGoodsNorms(json);
                        goodsDetail.mainNormses = goodsNorms;
                        collocationItem = new OrderItem();
                        // Tapping a collocation saves the bean and its norms first, so a login
                        // round trip can resume with them.
                        viewModel = new GoodsDetailViewModel(goodsDetail, collocationItem, GoodsDetailActivity.this, new GoodsDetailViewModel.CollocationCallback() {
                            @Override
                            public void call(CollocationGoodsDetailBean object, int position) {
                                collocationBean = object;
                                collocationNorms = goodsDetail.normses[position];
                                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                                    intent.putExtra("type", 1);
                                    startActivityForResult(intent, LOGIN_COLLOCATION);
                                } else {
                                    chooseSpecDialogEvent(object, goodsDetail.normses[position]);
                                }
                            }
                        });
                        mDataGs = ParseJsonData.parseDataGoodsItem(json.getJSONObject("data"));
                        if (mDataGs != null) {
                            // The first norm's picture is set to the summary's image, and the
                            // detail copies the low price and cut price.
                            goodsNorms[0].img320url = mDataGs.gsImgUrl2;
                            goodsDetail.goodsPrice = String.valueOf(mDataGs.gsLowPrice);
                            goodsDetail.cutPirce = mDataGs.cutPrice;
                            initView();
                        }
                        initWeviewData();
                        getGoodsAttr(json);
                        updateDetailView();
                        updateImpressView();
                        updatePickGoodsView();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (json == null) {
                        btnCollect.setVisibility(View.VISIBLE);
                        AlphaAnimation showButtonAa = new AlphaAnimation(0, 0.5f);
                        showButtonAa.setDuration(1000);
                        showButtonAa.setRepeatCount(0);
                        showButtonAa.setRepeatMode(Animation.RESTART);
                        showButtonAa.setFillEnabled(true);
                        showButtonAa.setFillAfter(true);
                        btnCollect.setAnimation(showButtonAa);
                        showButtonAa.startNow();
                    } else {
                        btnCollect.setVisibility(View.VISIBLE);
                    }
                    updateFavCount();
                    updateImgsView();
                    updateRecView();
                    if (goodsDetail != null && mDataGs != null) {
                        // The detail's stock replaces the summary's, along with the sold count,
                        // before updateStockNum reads it.
                        if (goodsDetail.gsStockNum != mDataGs.gsStockNum) {
                            mDataGs.gsStockNum = goodsDetail.gsStockNum;
                            mDataGs.baseMarketNum = goodsDetail.baseMarketNum;
                        }

                        // 是否开启 立即购买 选规格
                        if (goodsDetail.isWap == 1) {
                            isSelectSpec = goodsDetail.isSelectSpec;
                            if (goodsDetail.btnShow == 1) {
                                APIManager.loadUrlImage(goodsDetail.btnIcon, iv_activity);
                                activityUrl = goodsDetail.activityUrl;
                                iv_activity.setVisibility(View.VISIBLE);
                            }
                        } else {
                            iv_activity.setVisibility(View.GONE);
                        }
                        updateStockNum();
                        isRefresh = false;
                        // currentTime must hold the server time before updateSaleType, because
                        // initSaleTypeString and the updater compare against it.
                        currentTime = goodsDetail.currentTime;
                        updateSaleType();
                    }
                }
            }
        }, false, 0);
    }

    // Sends the page's analytics event with the goods id and login state.
    private void uploadTouTiaoData(String goods_id) {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", goods_id);
        bundle.putString("login_state", "" + Util.getLoginStatus(this));
        TeaAgentUtil.onEventUpLoad(this, "goods_detail", bundle);
    }

    // Shows up to three picked goods in a row. Each picture is a square a third of the screen
    // width minus 48 dp: a 1080 px screen with 48 dp at 144 px gives 312 px.
    private void updatePickGoodsView() {
        List<GoodsData> mDetailRecs = goodsDetail.pickGoodsList;
        if (mDetailRecs == null || mDetailRecs.size() == 0) {
            return;
        }
        mPickGoodsMainLayout.setVisibility(View.VISIBLE);
        mPickGoodsLayout.removeAllViews();
        GoodsItemClickListener mGoodsItemClickListener = new GoodsItemClickListener();
        int count = goodsDetail.pickGoodsList.size() > 3 ? 3 : goodsDetail.pickGoodsList.size();
        for (int i = 0; i < count; i++) {
            View item = LayoutInflater.from(context).inflate(R.layout.item_rv_pick_goods, null);
            ItemRvPickGoodsBinding itemBinding = DataBindingUtil.bind(item);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) itemBinding.goodsPic.getLayoutParams();
            params.width = (MainApp.getAppInstance().getScreenWidth() - UITool.dip2px(48)) / 3;
            params.height = params.width;
            params.setMargins(UITool.dip2px(11), 0, 0, 0);
            itemBinding.setModel(goodsDetail.pickGoodsList.get(i));
            itemBinding.setListener(mGoodsItemClickListener);
            itemBinding.executePendingBindings();
            mPickGoodsLayout.addView(itemBinding.getRoot());
        }
    }

    // Shows the impression tags. Highlighted tags (flag true) get the discount color and
    // background, others grey. Tapping any tag opens the review list with type 0, and returning
    // false leaves the tap unconsumed.
    private void updateImpressView() {
        List<CatTypeModel> mGoodsImpressModels = goodsDetail.impressList;
        if (mGoodsImpressModels == null || mGoodsImpressModels.size() == 0) {
            return;
        }
        mImpressMainLayout.setVisibility(View.VISIBLE);
        TagAdapter tagAdapter = new TagAdapter<CatTypeModel>(mGoodsImpressModels) {

            @Override
            public View getView(FlowLayout parent, int position, CatTypeModel model) {
                return createImpressView(parent, position, model);
            }

            public View createImpressView(FlowLayout parent, int position, CatTypeModel model) {
                TextView mImpressTagTv = (TextView) LayoutInflater.from(GoodsDetailActivity.this).inflate(R.layout.item_goodsdetail_impress, parent, false);
                mImpressTagTv.setText(model.getImpressName());
                if (model.getFlag()) {
                    mImpressTagTv.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.pick_discount_color));
                    mImpressTagTv.setBackground(ContextCompat.getDrawable(GoodsDetailActivity.this, R.drawable.shape_bg_good_impres));
                } else {
                    mImpressTagTv.setTextColor(ContextCompat.getColor(GoodsDetailActivity.this, R.color.common_gray_text_color));
                    mImpressTagTv.setBackground(ContextCompat.getDrawable(GoodsDetailActivity.this, R.drawable.order_detail_return_border));
                }
                return mImpressTagTv;
            }
        };
        mImpressTagFlowLayout.setAdapter(tagAdapter);
        mImpressTagFlowLayout.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                startShowList(0);
                return false;
            }
        });
    }

    // Reads the GoodsData from the tapped view's tag and opens another detail page for that goods
    // id.
    class GoodsItemClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            GoodsData model = (GoodsData) v.getTag();
            if(model != null){
                Intent intent = new Intent(context, GoodsDetailActivity.class);
                intent.putExtra("fromPage","商品详情页");
                intent.putExtra("GoodsDetailActivity_gsId", model.getGoodsId());
                startActivity(intent);
            }
        }
    }

    private long getCurrentTimeMillis(long time) {
        long new_time = 0;
        if (time > System.currentTimeMillis()) {
            new_time = time - System.currentTimeMillis() + System.currentTimeMillis();
        } else if (time < System.currentTimeMillis()) {
            long mTime = System.currentTimeMillis() - time;
            new_time = System.currentTimeMillis() - mTime;
        } else {
            new_time = System.currentTimeMillis();
        }
        return new_time;
    }

    @Override
    public boolean isCanRefresh() {
        return isRefresh;
    }

    // results of the add/cancel favorite requests
    Handler rsHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            // 0 and 1 update the icon and count after a cancel or an add. 404 comes from both
            // requests' finally blocks and re-enables the like area. 504 reports a failure, and
            // 604 shows an already-favorited state.
            switch (msg.what) {
                case 0:
                    btnCollect.setImageResource(R.drawable.det_like);
                    if (favCount == 0) {
                        TextView likeNumTv = ((TextView) findViewById(R.id.textViewLike));
                        likeNumTv.setVisibility(View.INVISIBLE);
                    }
                    updateLikeNum(favCount, false);
                    Toast.makeText(GoodsDetailActivity.this, getString(R.string.fav_cancel), Toast.LENGTH_SHORT).show();
                    break;
                case 1:
                    btnCollect.setImageResource(R.drawable.det_like_press);
                    ImageView fav_img = new ImageView(context);
                    fav_img.setImageResource(R.drawable.det_like_press);
                    updateLikeNum(favCount, true);
                    Toast.makeText(GoodsDetailActivity.this, getString(R.string.fav_success), Toast.LENGTH_SHORT).show();
                    break;
                case 404:
                    likeLayout.setEnabled(true);
                    break;
                case 504:
                    Toast.makeText(GoodsDetailActivity.this, getString(R.string.fav_fail), Toast.LENGTH_SHORT).show();
                    break;
                case 604:
                    btnCollect.setImageResource(R.drawable.det_like_press);
                    Toast.makeText(GoodsDetailActivity.this, getString(R.string.faved), Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    };

    // Unregisters from EventBus, the cart listeners and the flash timer, since MainApp would
    // otherwise keep calling into a closed page; errors in destroyView are only logged.
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtils.unregister(this);
        MainApp.getAppInstance().onChangeLis.remove(this);
        if (refreshTime != null) {
            MainApp.getAppInstance().removeUpdateTimeInterface(refreshTime);
        }
        try {
            destroyView();
        } catch (Exception e) {
            Logger.e("GoodsDetailActivity destroyView ERROR  " + e.getMessage(), e);
        }
    }

    // Drops view references and the pager pages, and empties the image layout.
    private void destroyView() {
        mscroll = null;
        mViewPager = null;
        mIndicator = null;
        mCallServiceDialog = null;
        if (viewList != null) {
            viewList.clear();
            viewList = null;
        }
        if (mImgLayout != null) {
            mImgLayout.removeAllViews();
            mImgLayout = null;
        }
    }

    // refreshTime is the updater now on MainApp's timer; updateSaleType swaps it on reload and
    // onDestroy removes it.
    LimitTimeUpdater limitTime;
    FlashTimeUpdater refreshTime;
    // Server time taken from the response; FlashTimeUpdater adds 1000 ms on each tick.
    private long currentTime;
    // Gate for both bottom buttons, changed by stock, state and flash timing.
    private boolean isCanClick = true;
    // One hour and one day in milliseconds, used to choose the countdown format.
    static final int TIME_HOUR = 3600000;
    static final int TIME_DAY = 86400000;

    // Sends the favorite analytics event with the goods id, special id and name.
    private void uploadTouTiaoData() {
        Bundle bundle = new Bundle();
        bundle.putString("goods_id", mDataGs.gsId);
        bundle.putString("spec_id", specialId);
        bundle.putString("goods_name", mDataGs.gsName);
        TeaAgentUtil.onEventUpLoad(this, "collect_goods", bundle);
    }

    // Adds the goods to the user's favorites, with an empty spec id when none is chosen (0 or -1).
    // Success stores the returned id and raises the count; a "-604" result marks it as already
    // favorited. Other results toast the server message, and the like area is re-enabled in every
    // case.
    private void AddFavorites() {
        String spec_id = item.specId == 0 || item.specId == -1 ? "" : String.valueOf(item.specId);
        uploadTouTiaoData();

        StringBuilder sb = new StringBuilder();
        sb.append(JsonRequest.HOST).append("m=Favorites").append("&a=add")
                .append("&goods_id=").append(mDataGs.gsId) // 商品id
                .append("&user_id=").append(MainApp.getAppInstance().getUser_id()) // 用户id
                .append("&spec_id=").append(spec_id); // 规格id

        JsonRequest.get(this, sb.toString(), new FastJsonHttpResponseHandler(this, BaseResponce.class) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (BaseResponce) response);
            }

            public void handleResponse(int statusCode, Header[] headers, BaseResponce response) {
                try {
                    if (null != response) {
                        if (response.success()) {
                            // A result that is not a number lands in the catch and sends 504.
                            int result = Integer.parseInt(response.getResult());
                            collect = true;
                            favCount++;
                            recId = String.valueOf(result); //recId 收藏商品的ID
                            rsHandler.sendEmptyMessage(1);
                        } else if ("-604".equals(response.getResult().toString())) {
                            collect = true;
                            rsHandler.sendEmptyMessage(604);
                        } else {
                            Toast.makeText(GoodsDetailActivity.this, response.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    rsHandler.sendEmptyMessage(504);
                    e.printStackTrace();
                } finally {
                    rsHandler.sendEmptyMessage(404);
                }
            }
        });
    }

    // Removes the goods from favorites; only a result of 1 clears the state and lowers the count,
    // and the like area is re-enabled in every case.
    private void CancelFavorites() {
        StringBuilder sb = new StringBuilder();
        sb.append(JsonRequest.HOST).append("m=Favorites")
                .append("&a=del")
                .append("&goods_id=").append(mDataGs.gsId)// 商品ID
                .append("&user_id=").append(MainApp.getAppInstance().getUser_id());

        JsonRequest.get(this, sb.toString(), new FastJsonHttpResponseHandler(this, BaseResponce.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, Object response) {
                handleResponse(statusCode, headers, (BaseResponce) response);
            }

            public void handleResponse(int statusCode, Header[] headers, BaseResponce response) {
                try {
                    if (response != null && Integer.parseInt(response.getResult()) == 1) {
                        collect = false;
                        favCount--;
                        rsHandler.sendEmptyMessage(0);
                    }
                } catch (Exception e) {
                    rsHandler.sendEmptyMessage(504);
                    e.printStackTrace();
                } finally {
                    rsHandler.sendEmptyMessage(404);
                }
            }
        });
    }

    // Plays a favorite burst next to the like button: the view grows from 30 to 150 percent while
    // moving 80 dp up and left, then hides.
    void setFavAnim(final View v) {
        v.setVisibility(View.VISIBLE);
        anim_fav_layout = createAnimLayout();
        anim_fav_layout.addView(v);
        int[] location = new int[2];
        btnCollect.getLocationInWindow(location);
        location[0] += Util.dip2px(context, 15);
        final View view = addViewToAnimLayout(anim_fav_layout, v, location);
        final ScaleAnimation scaleAn = new ScaleAnimation(0.3f, 1.5f, 0.3f, 1.5f, -1, 0, -1, 0);
        scaleAn.setDuration(600);
        final int toX = 0 - Util.dip2px(context, 80);
        final int toY = 0 - Util.dip2px(context, 80);
        final int fromX = -10;

        TranslateAnimation translateAnimationX = new TranslateAnimation(fromX, toX, 0, 0);
        translateAnimationX.setInterpolator(new LinearInterpolator());
        translateAnimationX.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        TranslateAnimation translateAnimationY = new TranslateAnimation(0, 0, 0, toY);
        translateAnimationY.setInterpolator(new AccelerateInterpolator());
        translateAnimationY.setRepeatCount(0);// 动画重复执行的次数
        translateAnimationX.setFillAfter(true);

        AnimationSet set = new AnimationSet(false);
        set.setFillAfter(false);
        set.addAnimation(scaleAn);
        set.addAnimation(translateAnimationY);
        set.addAnimation(translateAnimationX);
        set.setDuration(600);// 动画的执行时间
        view.startAnimation(set);
        set.setAnimationListener(new Animation.AnimationListener() {
            public void onAnimationStart(Animation animation) {

            }

            public void onAnimationRepeat(Animation animation) {
            }

            public void onAnimationEnd(Animation animation) {
                view.setVisibility(View.GONE);

            }
        });
    }

    @Override
    @SuppressLint("NewApi")
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == FAVRETURN && Util.getLoginStatus(this)) {
            if (!collect) {
                AddFavorites();
            } else {
                CancelFavorites();
            }
        } else {
            if (resultCode == RESULT_OK && requestCode == BUYRETURN) {
                showGoodDialog(0);
            } else if (resultCode == RESULT_OK && requestCode == LOGIN_MEMBER) {
                // 会员中心返回数据
                MemberCenterActivity.start(this, true);
            } else if (resultCode == RESULT_OK && requestCode == ACTIONRETURN) {
                // 有赠语
                netData(false, goodsId);
                showGoodDialog(1);
            } else if (resultCode == RESULT_OK && requestCode == BAGRETURN) {
                // 加入购物车
                showGoodDialog(2);
            } else if (resultCode == RESULT_OK && requestCode == LOGIN_SUCCESS) {
                Intent intent = new Intent(this, OrderNewActivity.class);
                intent.putExtra("fromPage", "购物车图标");
                startActivity(intent);
            } else if (resultCode == RESULT_OK && requestCode == LOGIN_COUPONS) {
                BottomDialog bottomDialog = new BottomDialog(this, null, false);
                if (null != goodsDetail.coupons && !goodsDetail.coupons.isEmpty()) {
                    bottomDialog.showEventReceiveCouponDialog(goodsDetail.coupons);
                }
            } else if (resultCode == RESULT_OK && requestCode == LOGIN_SUCCESS_FOR_CHAT) {
                if (item == null || goodsNorms == null || norm == null) {
                    Toast.makeText(this, "无商品详细信息", Toast.LENGTH_SHORT).show();
                    // The early return skips super.onActivityResult, as does the FAVRETURN branch
                    // above.
                    return;
                }
                consultIMService();
            } else if (resultCode == RESULT_OK && requestCode == LOGIN_COLLOCATION) {
                chooseSpecDialogEvent(collocationBean, collocationNorms);
            }
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onScrollChanged(int y) {
        curScrollY = y;
        if ((y > 1000) && !mscroll.isFocused()) {
            iv_top.setVisibility(View.VISIBLE);
        } else {
            iv_top.setVisibility(View.GONE);
        }

    }

    @Override
    public void scrollStop() {
    }

    @Override
    public void scrollStart() {
    }

    private int curScrollY; // 滚了多少距离

    // Cancels any pending hide of the back-to-top button during moves and lifts; returning false
    // lets the scroll view handle the touch.
    @Override
    public boolean onTouch(View v, MotionEvent e) {
        switch (e.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                MainApp.getAppInstance().mHandler.removeCallbacks(hideViewRunnable);
                break;
            case MotionEvent.ACTION_UP:
                MainApp.getAppInstance().mHandler.removeCallbacks(hideViewRunnable);
                break;
            case MotionEvent.ACTION_CANCEL:
                MainApp.getAppInstance().mHandler.removeCallbacks(hideViewRunnable);
                break;
        }
        return false;
    }

    // Back first closes an open spec popup and leaves the page only when none is showing.
    @Override
    public void onBackPressed() {
        if (mSpecPopWindow != null && mSpecPopWindow.isShowing()) {
            dismissSpecPop();
        } else {
            super.onBackPressed();
        }
    }

    // Builds the page's analytics body with the goods id, using the intent id before a summary
    // exists.
    @Override
    public String getCurrentPageCode() {
        RequestParams params = new RequestParams();
        params.put("page", "02700000000");
        if (null == mDataGs) {
            params.put("content_id", goodsId);
        } else {
            params.put("content_id", mDataGs.gsId);
        }
        String bodyString = params.formJsonString();
        params.clear();
        return bodyString;
    }

    // Add-to-cart tap: ignored while buying is disabled. A logged-out user goes through login with
    // BAGRETURN; otherwise the agreement dialog comes first when required, and the clicked text
    // view is recorded.
    class AddCartOnClickListener implements View.OnClickListener {
        private TextView textView;

        public AddCartOnClickListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        @ClickTrace
        public void onClick(View v) {
            if (isCanClick) {
                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, BAGRETURN);
                } else {
                    if (mDataGs.agreement) {
                        showAgreementDialog(2);
                    } else {
                        showGoodDialog(2);
                    }
                    setClickTextView(textView);
                }
            }
        }
    }

    // Buy tap, like the cart listener but with type 0 and BUYRETURN as the login request code.
    private class BuyClickListener implements View.OnClickListener {
        private TextView textView;

        public BuyClickListener(TextView textView) {
            this.textView = textView;
        }

        @Override
        public void onClick(View v) {
            if (isCanClick) {
                if (!Util.getLoginStatus(GoodsDetailActivity.this)) {
                    Intent intent = new Intent(GoodsDetailActivity.this, LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, BUYRETURN);
                } else {
                    if (mDataGs.agreement) {
                        showAgreementDialog(0);
                    } else {
                        showGoodDialog(0);
                    }
                    setClickTextView(textView);
                }
            }
        }
    }

    // Coupon row tap: a logged-out user goes through login with LOGIN_COUPONS. Otherwise a bottom
    // dialog is created and shows the coupons only when the response has some.
    private class CouponClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            if (!Util.getLoginStatus(context)) {
                Intent intent = new Intent(context, LoginActivity.class);
                intent.putExtra("type", 1);
                startActivityForResult(intent, LOGIN_COUPONS);
            } else {
                BottomDialog bottomDialog = new BottomDialog(GoodsDetailActivity.this, null, false);
                if (null != goodsDetail.coupons && !goodsDetail.coupons.isEmpty()) {
                    bottomDialog.showEventReceiveCouponDialog(goodsDetail.coupons);
                }
            }
        }
    }
}
