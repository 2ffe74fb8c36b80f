/*
 * Builds the personal-center screen inside the main activity: an avatar and name header,
 * order-count badges, recent logistics entries and a grid of link cells supplied by the server,
 * with content switched by login state. onActivityCreated binds views and listeners, makes sure
 * start data is loading and lays out the link grid. onResume re-reads login state through
 * resetInfo and then either fetches center data and the unread count or shows placeholders. Clicks
 * go through onClick; a target that needs a login first opens the login screen with a request
 * code, and onActivityResult maps that code back to the same destination once login returns OK.
 * Changing the avatar chains a permission check, the camera or gallery, a crop step writing to
 * mCutUri, and then decoding, showing and uploading that file.
 */
package com.app.shanjiang.main;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.goods.viewmodel.FavorViewModel;
import com.app.shanjiang.main.frame.ContentFragment;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.model.CenterConfBean;
import com.app.shanjiang.model.CenterResponce;
import com.app.shanjiang.model.CenterResponce.CenterData;
import com.app.shanjiang.model.PersonalLinkBean;
import com.app.shanjiang.model.StartResponce;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.OrderQueryType;
import com.app.shanjiang.order.activity.BaskSingleActivity;
import com.app.shanjiang.order.enums.BaskSingleTypeEnum;
import com.app.shanjiang.tool.FileUtils;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.user.activity.MessageCenterActivity;
import com.app.shanjiang.user.activity.ReferrerActivity;
import com.app.shanjiang.user.common.GuideUserCenterComponent;
import com.app.shanjiang.user.common.GuideUserCenterHeadComponent;
import com.app.shanjiang.user.common.MemberTypeEnum;
import com.app.shanjiang.user.common.MessageUtils;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.user.model.HeadModel;
import com.app.shanjiang.user.model.UserLogisticsBean;
import com.app.shanjiang.util.PersonalLinkUtils;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StatusBarUtils;
import com.app.shanjiang.view.CircleImageView;
import com.app.shanjiang.view.PullToRefreshView;
import com.blog.www.guideview.Guide;
import com.blog.www.guideview.GuideBuilder;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.orhanobut.logger.Logger;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.URI;
import java.util.List;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.apache.http.Header;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.AppSettingsDialog;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * "我"Fragment
 */
public class MeFragment extends ContentFragment implements View.OnClickListener, PullToRefreshView.OnHeaderRefreshListener, EasyPermissions.PermissionCallbacks {


    /**
     * The hosting activity, stored in onActivityCreated; link cells and logistics rows are
     * inflated with it, and several destinations are started through it.
     */
    private Context context;
    /**
     * Either taken from MainApp or filled in later by the StartDataObservable callback, so it can
     * still be null when the settings screen is opened and receives it.
     */
    private StartResponce startData;
    /**
     * Cached login state, refreshed by initView and resetInfo; most click handlers read this field
     * instead of asking UserInfoCache again, so it reflects the last resume.
     */
    private boolean islogin;
    private ViewGroup memberCenterLayout;
    private TextView memberIconTv;
    private CircleImageView headIv;
    private ViewGroup loginUserLayout;
    private View logoutLayout;
    private ViewGroup logisticsLayout;
    private TextView userLikeGoodsTv, userHistoryTv, userlikeBrand;
    private TextView waitPayTv, waitSendTv, waitGoodsTv, reGoodsTv;
    private TextView noReadNumberTv;
    /**
     * Member level from the last center response, passed on to MemberCenterActivity; it stays 0
     * until the first successful load.
     */
    private int memberType;
    /**
     * Entry link from the center response; when empty, me_enter_iv is hidden and clicks on it do
     * nothing.
     */
    private String entryUrl;
    /**
     * The request codes from here on, in the range 101 to 116, go with login intents so
     * onActivityResult can open the destination that was blocked; each must stay distinct from the
     * others and from the image and permission codes below.
     */
    public static final int CELL_MYSHOWORDER = 107;//我的+晒单
    public static final int CELL_MYORDER = 105;

    /**
     * As used in onActivityResult, REQUEST_CODE_GETIMAGE_BYCROP tags the gallery pick,
     * REQUEST_CODE_GETIMAGE_BYCAMERA tags the camera shot, and REQUEST_CODE_GETIMAGE_BYSDCARD tags
     * the crop step that follows either of them.
     */
    public static final int REQUEST_CODE_GETIMAGE_BYSDCARD = 0x3001;
    public static final int REQUEST_CODE_GETIMAGE_BYCAMERA = 0x3002;
    public static final int REQUEST_CODE_GETIMAGE_BYCROP = 0x3003;
    /**
     * Permission request codes; they also key the AfterPermissionGranted annotations and the
     * settings dialogs in onPermissionsDenied, so each must match on both sides.
     */
    public static final int RC_CAMERA = 0x2001;
    public static final int RC_STORAGE = 0x2002;
    /**
     * Crop output size in pixels for both width and height, used together with a 1:1 aspect ratio
     * in both crop intents.
     */
    private static final int CROP = 200;
    /**
     * File URI of the crop output, set when a crop intent is built and read when the crop returns
     * and again by editHead; it keeps its last value between avatar changes.
     */
    private Uri mCutUri;

    public static final int REL_WAITSEND = 109;
    public static final int REL_HISTORY = 108;
    public static final int REL_MEMBER_CENTER = 114;
    /**
     * Set when a WAP link that shows a badge is opened; the next onResume clears it and refreshes
     * the badges through reloadLinkView(true).
     */
    private boolean clickLinkWap;
    public static final int MESSAGE = 113;//我的消息

    public static final int REFERRER = 115;//我的推介人
    public static final int REFERRER_REQUEST_CODE = 116;//我的推介人
    public static final int REL_REGOODS = 110;
    public static final int REL_BARGAIN = 111;
    public static final int REL_BRAND = 112;
    public static final int CELL_USERADDRS = 106;
    public static final int REL_NOPAY = 101;
    public static final int REL_WAITGOODS = 102;
    public static final int REL_LIKE = 104;

    /**
     * Callback through which MainApp delivers start data that wasn't ready yet; loadStartData
     * registers one that writes into startData.
     */
    public interface StartDataObservable {
        void updateStartData(StartResponce responce);
    }

    /**
     * 连接type:
     * wap:地址为快讯
     * address:收货地址
     * like:喜欢的商品
     * bargain:我的砍价
     * bask:买家秀
     * preferences:推荐清零
     * history:浏览历史
     * brand:收藏品牌
     * feedback:意见反馈
     */
    public enum LinkTag {
        /**
         * Each string is compared with PersonalLinkBean.getTag() in setItemClickListener, so the
         * server must send these exact strings, for example "memberCenter" and "referees" rather
         * than the constant names.
         */
        WAP("wap"), ADDRESS("address"), LIKE("like"), BARGAIN("bargain"),
        BASK("bask"), PREFERENCES("preferences"),
        HISTORY("history"), BRAND("brand"), FEEDBACK("feedback"), MEMBER("memberCenter"),
        REFERRER("referees");

        private String tag;

        LinkTag(String tag) {
            this.tag = tag;
        }

        public String getTag() {
            return tag;
        }
    }


    /**
     * Views are looked up later through getActivity().findViewById in onActivityCreated, so this
     * inflated layout must already be attached to the activity by then.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View rootView = inflater.inflate(R.layout.userinfo_view, container, false);
        setStatusTitleBarHeight(rootView);
        return rootView;
    }

    /**
     * From KitKat on, the title_bar_layout spacer is shown, its height is set to the status bar
     * height, and the status bar switches to light mode; on older versions the spacer keeps the
     * visibility its layout gives it.
     */
    private void setStatusTitleBarHeight(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            View titleBarLayout = view.findViewById(R.id.title_bar_layout);
            titleBarLayout.setVisibility(View.VISIBLE);
            int statusBarHeight = getStatusBarHeight();
            titleBarLayout.getLayoutParams().height = statusBarHeight;
            StatusBarUtils.statusBarLightMode(getActivity());
        }
    }

    /**
     * Sizes the user status area to 408/720 of the screen width and sets the top margin of
     * login_user_layout from getScaledMargin. Any exception, such as a missing view or other
     * layout params, is logged and the layout keeps its inflated sizes.
     */
    private void initViewPage(View rootView) {
        try {
            RelativeLayout ustatusLayout = (RelativeLayout) rootView.findViewById(R.id.user_status_layout);
            // Example: a screen width of 1080 gives (408 / 720) * 1080 = 612, which
            // getScaledMargin turns into a top margin of 45.
            int height = (int) ((408.0f / 720.0f) * MainApp.getAppInstance().getScreenWidth());
            ustatusLayout.getLayoutParams().height = height;
            float ustatusHeight = ustatusLayout.getLayoutParams().height;
            float heightDpi = 408.0f;
            float marginBottom = 30.0f;
            float marginTop = getScaledMargin(ustatusHeight, heightDpi, marginBottom);
            View loginUserLayout = rootView.findViewById(R.id.login_user_layout);
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) loginUserLayout.getLayoutParams();
            params.setMargins(0, (int) marginTop, 0, 0);
        } catch (Exception e) {
            Logger.e("set view margin top error ", e);
        }
    }

    /**
     * Scales the fixed margin of 30 on a 408-high layout to the scaled height, adding 30/408 of
     * the extra height. Example: ustatusHeight 612 gives top = 378 and center = 612 - 30 - 378 =
     * 204, so the result is (30 / 408) * 204 + 30 = 45. With ustatusHeight equal to 408, center is
     * 0 and the result stays 30. The caller applies the result as a top margin.
     */
    private float getScaledMargin(float ustatusHeight, float heightDpi, float marginBottom) {
        float top = heightDpi - marginBottom;
        float center = ustatusHeight - marginBottom - top;
        return (marginBottom / heightDpi) * center + marginBottom;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The context must be set before initView and the link grid are built, because inflation
        // and launches use it. initView must run before initListener, because the listeners attach
        // to headIv and logoutLayout, which initView finds.
        this.context = this.getActivity();
        initView();
        initListener();
        loadStartData();
        addPersoneLinkView();
    }

    /**
     * Uses the link config that MainApp already caches; otherwise it loads the config from the
     * server and builds the grid from scratch in the callback.
     */
    private void addPersoneLinkView() {
        CenterConfBean confLinksCatch = MainApp.getAppInstance().getConfLinks();
        if (confLinksCatch == null) {
            reloadLinkView(false);
        } else {
            setPersoneLinkView(confLinksCatch.getLinks());
        }
    }

    /**
     * @param isUpdate is just refresh  current view
     */
    public void reloadLinkView(final boolean isUpdate) {
        // With isUpdate true, only the tags and badges of existing cells change, so a grid must
        // already exist. With false, the grid is rebuilt. A null list from the loader leaves the
        // screen unchanged.
        PersonalLinkUtils utils = PersonalLinkUtils.newInstance(getActivity());
        utils.setOnLoadDataListener(new PersonalLinkUtils.OnLoadDataListener() {
            @Override
            public void execute(List<PersonalLinkBean> links) {
                if (links != null) {
                    if (isUpdate) {
                        updatePersoneLinkView(links);
                    } else {
                        setPersoneLinkView(links);
                    }
                }
            }
        });
        utils.loadCenterConf();
    }

    /**
     * just link icon status (更新角标使用)
     *
     * @param links
     */
    private void updatePersoneLinkView(List<PersonalLinkBean> links) {
        // Walks the rows and cells in grid order, keeping a 1-based running index, and pairs each
        // tagged cell with links.get(index - 1). This only lines up when the new list is in the
        // same order as the list that built the grid. Example: the third cell of the second row
        // has index 7 and reads links.get(6).
        LinearLayout linksLayout = (LinearLayout) getActivity().findViewById(R.id.links_layout);
        int count = linksLayout.getChildCount();
        int index = 0;
        for (int i = 0; i < count; i++) {
            ViewGroup rowLayout = (ViewGroup) linksLayout.getChildAt(i);
            int len = rowLayout.getChildCount();
            for (int j = 0; j < len; j++) {
                index++;
                ViewGroup view = (ViewGroup) rowLayout.getChildAt(j);
                PersonalLinkBean link = (PersonalLinkBean) view.getTag();
                // Padding cells and the blank cells of null links lack a tag; they are skipped,
                // and index still counts them so later cells keep their positions.
                if (link == null) {
                    continue;
                } else {
                    PersonalLinkBean linkServer = links.get(index - 1);
                    if (linkServer != null) {
                        view.setTag(linkServer);
                        // Badges show only for a logged-in user whose link reports isHave; when
                        // logged out, every tagged cell's badge is hidden, whatever the server
                        // says.
                        if (islogin) {
                            view.findViewById(R.id.no_read_iv).setVisibility(linkServer.isHave() ? View.VISIBLE : View.GONE);
                        } else {
                            view.findViewById(R.id.no_read_iv).setVisibility(View.GONE);
                        }
                    }
                }
            }
        }
    }

    /**
     * reset current links icon and name(显示所有服务端返回数据)
     *
     * @param links
     */
    private void setPersoneLinkView(List<PersonalLinkBean> links) {
        // A null or empty list returns before removeAllViews, so the grid built earlier stays on
        // screen.
        if (links == null || links.isEmpty()) {
            return;
        }
        LinearLayout linksLayout = (LinearLayout) getActivity().findViewById(R.id.links_layout);
        linksLayout.removeAllViews();
        int size = links.size();
        // Each cell is a quarter of the screen width and 0.90555555 of that in height. Example: a
        // 1080 screen gives cells 270 wide and (int) 244.5 = 244 high.
        int width = MainApp.getAppInstance().getScreenWidth() / 4;
        int height = (int) (0.90555555f * width);
        ViewGroup layout = null;
        for (int i = 0; i < size; i++) {
            // A new horizontal row starts at i = 0, 4, 8 and so on, so layout always holds the
            // current row of at most four cells.
            if (i % 4 == 0) {
                layout = new LinearLayout(getActivity());
                layout.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
                ((LinearLayout) layout).setOrientation(LinearLayout.HORIZONTAL);
                linksLayout.addView(layout);
            }
            // A null entry still gets an inflated cell, left blank and without a tag, so later
            // links keep their grid positions for updatePersoneLinkView.
            View linkView = View.inflate(context, R.layout.item_userinfo_view, null);
            linkView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            layout.addView(linkView);
            PersonalLinkBean link = links.get(i);
            if (link != null) {
                linkView.setTag(link);
                setItemClickListener(linkView, link);
                ImageView iconImageView = (ImageView) linkView.findViewById(R.id.icon_iv);
                APIManager.transparentImage(link.getIcon(), iconImageView);
                TextView nameTextView = (TextView) linkView.findViewById(R.id.link_tv);
                nameTextView.setText(link.getName());
                View itemNoReadView = linkView.findViewById(R.id.no_read_iv);
                itemNoReadView.setVisibility(link.isHave() ? View.VISIBLE : View.GONE);
            }
        }
        // Pads the last row with empty cells so every row holds four cells of equal width.
        // Example: 6 links give ceil(6 / 4) * 4 = 8 cells, so 2 blanks are added; 8 links add
        // none. The blanks carry no tag, and updatePersoneLinkView relies on that to skip them. layout
        // is always set here because the empty check above ensures at least one row exists.
        double screenCount = Math.ceil(size / 4.0f) * 4;
        int departCount = (int) screenCount - size;
        for (int i = 0; i < departCount; i++) {
            View linkView = View.inflate(context, R.layout.item_userinfo_view, null);
            linkView.setLayoutParams(new FrameLayout.LayoutParams(width, height));
            layout.addView(linkView);
        }
    }


    @Override
    public void onHeaderRefresh(PullToRefreshView view) {
        // Pull-to-refresh reloads only the center data; the link grid and the unread count are
        // refreshed by onResume, not here.
        loadCenterInfo();
    }

    /**
     * When MainApp has no start data yet, the observer is registered before the load is started,
     * so the callback is in place whenever the result arrives; if data already exists, it is used
     * as it is.
     */
    private void loadStartData() {
        startData = MainApp.getAppInstance().getStartData();
        if (startData == null) {
            MainApp.getAppInstance().setStartDataObservable(new StartDataObservable() {

                @Override
                public void updateStartData(StartResponce responce) {
                    startData = responce;
                }
            });
            MainApp.getAppInstance().loadStartData();
        }
    }

    private void initView() {
        // Login state is read once here for the first layout; onResume re-reads it through
        // resetInfo.
        islogin = UserInfoCache.getInstance().isLogin(context);
        loginUserLayout = (ViewGroup) getActivity().findViewById(R.id.login_user_layout);
        memberCenterLayout = (ViewGroup) getActivity().findViewById(R.id.member_center_layout);
        logisticsLayout = (ViewGroup) getActivity().findViewById(R.id.logistics_layout);
        userLikeGoodsTv = (TextView) getActivity().findViewById(R.id.user_like);
        userlikeBrand = (TextView) getActivity().findViewById(R.id.user_brand);
        userHistoryTv = (TextView) getActivity().findViewById(R.id.user_history);
        waitPayTv = (TextView) getActivity().findViewById(R.id.tv_waitpay_nums);
        waitSendTv = (TextView) getActivity().findViewById(R.id.tv_waitsend_nums);
        waitGoodsTv = (TextView) getActivity().findViewById(R.id.tv_waitgoods_nums);
        reGoodsTv = (TextView) getActivity().findViewById(R.id.tv_regoods_nums);
        memberIconTv = (TextView) getActivity().findViewById(R.id.member_icon_tv);
        logoutLayout = getActivity().findViewById(R.id.login_register_tv);
        headIv = (CircleImageView) getActivity().findViewById(R.id.head_iv);
        // Deferred with post so it runs after the current layout work, when headIv has a position
        // to highlight. The guide shows only to a logged-in user whose guide flag is still unset,
        // and the flag is set before showing, so it appears at most once.
        headIv.post(new Runnable() {
            @Override
            public void run() {
                if (Util.getLoginStatus(getActivity())) {
                    if (!SharedSetting.isUserCenterShowGuide(getContext(), false)) {
                        SharedSetting.setUserCenterGuide(getContext(), true);
                        showGuideView();
                    }
                }
            }
        });
        noReadNumberTv = (TextView) getActivity().findViewById(R.id.message_num_tv);

    }


    /**
     * Every listener set here is this fragment, so each view id must have a case in onClick;
     * package-private, and expected to run after initView.
     */
    void initListener() {
        headIv.setOnClickListener(this);
        logoutLayout.setOnClickListener(this);
        getActivity().findViewById(R.id.user_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.me_enter_iv).setOnClickListener(this);
        getActivity().findViewById(R.id.member_center_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.cell_myorder).setOnClickListener(this);
        getActivity().findViewById(R.id.rel_nopay).setOnClickListener(this);
        getActivity().findViewById(R.id.rel_waitsend).setOnClickListener(this);
        getActivity().findViewById(R.id.rel_waitgoods).setOnClickListener(this);
        getActivity().findViewById(R.id.rel_regoods).setOnClickListener(this);
        getActivity().findViewById(R.id.modiinfo).setOnClickListener(this);
        getActivity().findViewById(R.id.user_like_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.user_brand_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.user_history_layout).setOnClickListener(this);
        getActivity().findViewById(R.id.message).setOnClickListener(this);
    }

    private void showGuideView() {
        // Highlights headIv under a dim overlay with alpha 130 and adds two guide components. The
        // visibility callbacks are empty, so nothing else happens when it shows or closes.
        GuideBuilder builder = new GuideBuilder();
        builder.setTargetView(headIv).setAlpha(130).setHighTargetGraphStyle(1)
                .setOverlayTarget(false).setOutsideTouchable(false);
        builder.setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
            @Override
            public void onShown() {
            }

            @Override
            public void onDismiss() {

            }
        });
        builder.addComponent(new GuideUserCenterComponent());
        builder.addComponent(new GuideUserCenterHeadComponent());
        Guide guide = builder.createGuide();
        guide.setShouldCheckLocInWindow(false);
        guide.show(getActivity());
    }

    /**
     * Gives each link cell the same view id as the matching fixed view, so onClick's switch
     * handles both. For example, a "like" cell gets user_like and shares the case of
     * user_like_layout. A tag matching no LinkTag gets no listener, so that cell ignores taps.
     */
    private void setItemClickListener(View linkView, PersonalLinkBean link) {
        String tag = link.getTag();
        if (LinkTag.ADDRESS.getTag().equals(tag)) {
            linkView.setId(R.id.user_address);
            linkView.setOnClickListener(this);
        } else if (LinkTag.LIKE.getTag().equals(tag)) {
            linkView.setId(R.id.user_like);
            linkView.setOnClickListener(this);
        } else if (LinkTag.FEEDBACK.getTag().equals(tag)) {
            linkView.setId(R.id.user_feedback);
            linkView.setOnClickListener(this);
        } else if (LinkTag.BRAND.getTag().equals(tag)) {
            linkView.setId(R.id.user_brand);
            linkView.setOnClickListener(this);
        } else if (LinkTag.BARGAIN.getTag().equals(tag)) {
            linkView.setId(R.id.user_bargain);
            linkView.setOnClickListener(this);
        } else if (LinkTag.HISTORY.getTag().equals(tag)) {
            linkView.setId(R.id.user_history);
            linkView.setOnClickListener(this);
        } else if (LinkTag.MEMBER.getTag().equals(tag)) {
            linkView.setId(R.id.user_member);
            linkView.setOnClickListener(this);
        } else if (LinkTag.REFERRER.getTag().equals(tag)) {
            linkView.setId(R.id.referrer);
            linkView.setOnClickListener(this);
        } else if (LinkTag.PREFERENCES.getTag().equals(tag)) {
            linkView.setId(R.id.user_preferences);
            linkView.setOnClickListener(this);
        } else if (LinkTag.BASK.getTag().equals(tag)) {
            linkView.setId(R.id.user_bask);
            linkView.setOnClickListener(this);
        } else if (LinkTag.WAP.getTag().equals(tag)) {
            // WAP cells get their own listener and read islogin when tapped, not when bound. A
            // logged-in tap opens the link with the user id appended, and a link with a badge also
            // sets clickLinkWap so the next resume refreshes badges.
            linkView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!islogin) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        intent.putExtra("type", 1);
                        startActivity(intent);
                        return;
                    } else {
                        Intent intent = new Intent(context, PromotionDetailActivity.class);
                        intent.putExtra("PromotionDetailActivity_activeUrl",
                                MainApp.getAppInstance().appendHTTPUrlParamsUserId(link.getUrl()));
                        intent.putExtra("PromotionDetailActivity_title", link.getName());
                        if (link.isHave()) {
                            clickLinkWap = true;
                        }
                        context.startActivity(intent);
                    }
                }
            });
        }
    }

    /**
     * 退出
     */
    private void loginout() {
        // Clears the app-wide unpaid flag before logging out, then asks MainActivity to switch to
        // the home page; getActivity() must be a MainActivity for the cast to succeed.
        MainApp.getAppInstance().hasNoPay = false;
        Util.loginout(context);
        ((MainActivity) getActivity()).changeFragmentToHomePage(true);
    }

    /**
     * Shows a zero count as "0", because hiding is off; see the two-argument form for capping.
     */
    private String getValue(int count) {
        return getValue(count, false);
    }

    /**
     * 根据需求调用比较
     *
     * @param count
     * @param isHidden 是否隐藏 0
     * @return
     */
    private String getValue(int count, boolean isHidden) {
        // Only counts of zero or below with isHidden set become "--". Counts above 99 become
        // "99+", and anything else prints as it is. Examples: (0, true) gives "--", (0, false)
        // gives "0", (150, any) gives "99+", (99, any) gives "99".
        if (count <= 0 && isHidden) {
            return "--";
        }
        if (count > 99) {
            return "99+";
        }
        return String.valueOf(count);
    }

    private void requestNoReadNumber() {
        final MessageUtils messageUtils = new MessageUtils();
        // On the result, the badge text comes from MessageUtils.getNumber; the badge is hidden at
        // zero, and the same total is applied to the launcher icon badge through ShortcutBadger.
        messageUtils.requestNoReadNumber(getActivity(), new MessageUtils.NoReadNumber() {
            @Override
            public void result(int pageTotal) {
                noReadNumberTv.setText(messageUtils.getNumber(pageTotal));
                noReadNumberTv.setVisibility(pageTotal > 0 ? View.VISIBLE : View.GONE);
                ShortcutBadger.applyCount(context, pageTotal);
            }
        });

    }

    /**
     * 加载个人中心信息
     */
    private void loadCenterInfo() {
        // Sends a GET request to HOST plus "m=Users&a=center". A null response or one that isn't a
        // success changes nothing, so the screen keeps its previous values.
        StringBuffer url = new StringBuffer();
        url.append(JsonRequest.HOST).append("m=Users&a=center");
        JsonRequest.get(getActivity(), url.toString(), new FastJsonHttpResponseHandler<CenterResponce>(getActivity(), CenterResponce.class) {

            @SuppressLint("ResourceAsColor")
            @Override
            public void onSuccess(int statusCode, Header[] headers, CenterResponce responce) {
                if (responce != null && responce.success()) {
                    CenterData data = responce.getData();
                    // An empty head icon URL falls back to the default non-member drawable, so an
                    // avatar from an earlier load doesn't linger.
                    if (!TextUtils.isEmpty(data.getHeadIcon())) {
                        APIManager.loadUrlImage3(data.getHeadIcon(), headIv);
                    } else {
                        headIv.setImageResource(R.drawable.non_member_head);
                    }

                    entryUrl = data.getEntryUrl();
                    if (TextUtils.isEmpty(entryUrl)) {
                        getActivity().findViewById(R.id.me_enter_iv).setVisibility(View.GONE);
                    } else {
                        getActivity().findViewById(R.id.me_enter_iv).setVisibility(View.VISIBLE);
                    }
                    // The text, member and logistics updates all read the same CenterData, which
                    // is assumed non-null once success() is true.
                    setViewTextValues(data);
                    setMemberTypeIcon(data);
                    addLogisticsItemViews(data);
                }
            }
        });
    }

    /**
     * @param data response note
     */
    private void setViewTextValues(CenterData data) {

        // The unpaid and awaiting-shipment counts arrive as strings and are parsed only to decide
        // visibility, while the raw strings are shown as they are, so "120" displays as "120" and
        // isn't capped to "99+".
        boolean hasNoPay = false, hasWaitSend = false, hasWaitGoods = false, hasReGoods = false;
        if (Integer.parseInt(data.getNopayCount()) > 0) hasNoPay = true;
        if (Integer.parseInt(data.getWaitSendCount()) > 0) hasWaitSend = true;
        if (data.getWaitgoodsCount() > 0) hasWaitGoods = true;
        if (data.getReGoodsCount() > 0) hasReGoods = true;
        // MainApp.hasNoPay is shared state; listeners are notified only when its value actually
        // flips, not on every load.
        if (hasNoPay != MainApp.getAppInstance().hasNoPay) {
            MainApp.getAppInstance().hasNoPay = hasNoPay;
            MainApp.getAppInstance().triggerOnOrderListSizeChangeListener();
        }
        userLikeGoodsTv.setText(getValue(data.getLikeCount()));
        userlikeBrand.setText(getValue(data.getBrandCount()));
        // History uses the hiding variant, so a count of zero shows "--" while likes and brands
        // show "0".
        userHistoryTv.setText(getValue(data.getHistoryCount(), true));
        waitPayTv.setVisibility(hasNoPay ? View.VISIBLE : View.GONE);
        waitPayTv.setText(data.getNopayCount());
        waitSendTv.setVisibility(hasWaitSend ? View.VISIBLE : View.GONE);
        waitSendTv.setText(data.getWaitSendCount());
        waitGoodsTv.setVisibility(hasWaitGoods ? View.VISIBLE : View.GONE);
        waitGoodsTv.setText(String.valueOf(data.getWaitgoodsCount()));
        reGoodsTv.setVisibility(hasReGoods ? View.VISIBLE : View.GONE);
        reGoodsTv.setText(String.valueOf(data.getReGoodsCount()));
    }


    private void addLogisticsItemViews(CenterData data) {
        // A non-empty list rebuilds the rows from scratch, so repeated loads never duplicate them.
        // An empty or null list hides the separator line and clears the rows.
        final List<UserLogisticsBean> logisticsBeans = data.getLogistics();
        if (logisticsBeans != null && !logisticsBeans.isEmpty()) {
            View visibleFrame = getActivity().findViewById(R.id.logistics_line);
            logisticsLayout.removeAllViews();
            int margin = Util.dip2px(getContext(), 9);
            int size = logisticsBeans.size();
            int index = 0;
            for (UserLogisticsBean userLogisticsBean : logisticsBeans) {
                View itemLayout = View.inflate(context, R.layout.item_user_logistics, null);
                itemLayout.setTag(userLogisticsBean);
                ImageView iconIv = (ImageView) itemLayout.findViewById(R.id.goods_iv);
                View lineView = itemLayout.findViewById(R.id.vertical_line);
                RelativeLayout.LayoutParams lineParams = (RelativeLayout.LayoutParams) lineView.getLayoutParams();
                index++;
                // The first row's vertical line gets a top margin of 9 dp and the last row's gets
                // a bottom margin. With a single row both checks pass and the second setMargins
                // replaces the first, leaving only the bottom margin.
                if (index == 1) {
                    lineParams.setMargins(0, margin, 0, 0);
                }
                if (size == index) {
                    lineParams.setMargins(0, 0, 0, margin);
                }
                TextView statusTv = (TextView) itemLayout.findViewById(R.id.status_tv);
                TextView logisticsTv = (TextView) itemLayout.findViewById(R.id.logistics_time_tv);
                TextView logisticsStapTv = (TextView) itemLayout.findViewById(R.id.logistics_step_tv);
                statusTv.setText(userLogisticsBean.getOrderStatus());
                logisticsTv.setText(userLogisticsBean.getLogisticsTime());
                logisticsStapTv.setText(userLogisticsBean.getLogisticsStepLog());
                APIManager.loadUrlImage3(userLogisticsBean.getImageUrl(), iconIv);
                itemLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The bean is read back from the clicked view's tag, so each row opens the
                        // order detail screen for its own order code.
                        UserLogisticsBean bean = (UserLogisticsBean) v.getTag();
                        Intent intent = new Intent(getContext(), UserOrderDetailActivity.class);
                        intent.putExtra("order_no", bean.getOrderCode());
                        intent.putExtra("goods_name", "");
                        intent.putExtra("isShowScoll", true);
                        getContext().startActivity(intent);
                    }
                });
                logisticsLayout.addView(itemLayout);
            }
            visibleFrame.setVisibility(View.VISIBLE);
        } else {
            View visibleFrame = getActivity().findViewById(R.id.logistics_line);
            visibleFrame.setVisibility(View.GONE);
            logisticsLayout.removeAllViews();

        }
    }

    /**
     * Any member type other than VIP or SVIP, including 0 before any load, shows the buy-member
     * text with no icon.
     */
    private void setMemberTypeIcon(CenterData data) {
        memberType = data.getMemberType();
        if (MemberTypeEnum.VIP.getValue() == memberType) {
            memberIconTv.setText(getActivity().getText(R.string.vip_name_zh));
            memberIconTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_vip, 0, 0, 0);
        } else if (MemberTypeEnum.SVIP.getValue() == memberType) {
            memberIconTv.setText(getActivity().getText(R.string.svip_name_zh));
            memberIconTv.setCompoundDrawablesWithIntrinsicBounds(R.drawable.me_svip, 0, 0, 0);
        } else {
            memberIconTv.setText(getActivity().getText(R.string.buy_member));
            memberIconTv.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // resetInfo must run first because islogin, which everything below depends on, is
        // refreshed there.
        resetInfo();
        getActivity().findViewById(R.id.message).setVisibility(islogin ? View.VISIBLE : View.GONE);//消息
        if (islogin) {
            loadCenterInfo();
            requestNoReadNumber();
            // The flag is cleared before the reload, so one opened WAP link triggers a single
            // badge refresh.
            if (clickLinkWap) {
                clickLinkWap = false;
                reloadLinkView(true);
            }
        } else {
            headIv.setImageResource(R.drawable.non_member_head);
            logisticsLayout.removeAllViews();
            // When logged out, the grid is refreshed in place if MainApp already caches the
            // config, which hides every badge; otherwise it is rebuilt from a fresh load.
            reloadLinkView(MainApp.getAppInstance().getConfLinks() != null);
        }
    }

    private void resetInfo() {
        // Logged-in and logged-out layouts are toggled as a pair. Logging out also resets the
        // shared unpaid flag, hides every order badge, and sets the counts to "--" until the next
        // successful load.
        islogin = UserInfoCache.getInstance().isLogin(getActivity());
        if (islogin) {
            loginUserLayout.setVisibility(View.VISIBLE);
            memberCenterLayout.setVisibility(View.VISIBLE);
            logoutLayout.setVisibility(View.GONE);

        } else {
            loginUserLayout.setVisibility(View.GONE);
            memberCenterLayout.setVisibility(View.GONE);
            logoutLayout.setVisibility(View.VISIBLE);
            MainApp.getAppInstance().hasNoPay = false;
            waitPayTv.setVisibility(View.GONE);
            waitSendTv.setVisibility(View.GONE);
            waitGoodsTv.setVisibility(View.GONE);
            reGoodsTv.setVisibility(View.GONE);
            userLikeGoodsTv.setText("--");
            userlikeBrand.setText("--");
            userHistoryTv.setText("--");
        }
        String userNameStr = UserInfoCache.getInstance().getUserName(context);
        String nikeNameStr = UserInfoCache.getInstance().getNikeName(context);
        String usernameStr;
        // A nickname, when present, wins over the formatted user name.
        if (!Util.isEmpty(nikeNameStr)) {
            usernameStr = nikeNameStr;
        } else {
            usernameStr = Util.getFormatUserName(userNameStr);
        }
        TextView userNameTv = (TextView) getActivity().findViewById(R.id.username_tv);
        userNameTv.setText(usernameStr);
    }

    @Override
    public void onClick(View v) {
        // Most cases follow one pattern: when islogin is false, the login screen opens with the
        // case's request code so onActivityResult can resume; otherwise the destination opens
        // directly. head_iv and the login entries ask UserInfoCache directly and start login
        // without a request code, so nothing resumes after that login.
        switch (v.getId()) {
            case R.id.head_iv://头像点击 修改头像
                if (UserInfoCache.getInstance().isLogin(getActivity())) {
                    choosePicDialog();
                } else {
                    Intent intentLg = new Intent(context, LoginActivity.class);
                    intentLg.putExtra("type", 1);
                    startActivity(intentLg);
                }
                break;
            case R.id.login_register_tv://去登录
            case R.id.user_layout:
                // When already logged in, taps on the login entry and the user area do nothing.
                if (!UserInfoCache.getInstance().isLogin(context)) {
                    Intent intentLg = new Intent(context, LoginActivity.class);
                    intentLg.putExtra("type", 1);
                    startActivity(intentLg);
                }
                break;
            case R.id.me_enter_iv:
                if (!TextUtils.isEmpty(entryUrl)) {
                    Intent intent = new Intent(context, PromotionDetailActivity.class);
                    intent.putExtra("PromotionDetailActivity_activeUrl", entryUrl);
                    context.startActivity(intent);
                }
                break;
            case R.id.member_center_layout:
            case R.id.user_member:
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REL_MEMBER_CENTER);
                } else {
                    MemberCenterActivity.start(getActivity(), memberType);
                }
                break;
            case R.id.modiinfo:
                // Settings opens without a login check and receives startData, which may still be
                // null.
                Intent settingIntent = new Intent(getActivity(), SettingActivity.class);
                settingIntent.putExtra("startData", startData);
                getActivity().startActivity(settingIntent);
                break;
            case R.id.cell_myorder:
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, CELL_MYORDER);
                    return;
                } else {
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.ALL_ORDER, null);
                }
                break;
            case R.id.user_address://收货地址
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, CELL_USERADDRS);
                } else {
                    Intent intent = new Intent(getActivity(), UserAddrsActivity.class);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.rel_nopay://待付款
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REL_NOPAY);
                } else {
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAITPAY, null);
                }
                break;
            case R.id.rel_waitsend://待发货
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REL_WAITSEND);
                } else {
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAITSEND, null);
                }
                break;
            case R.id.rel_waitgoods://待收货
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REL_WAITGOODS);
                } else {
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAITRECEIVE, null);
                }
                break;
            case R.id.rel_regoods://退款/售后
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REL_REGOODS);
                } else {
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.REJECT, null);
                }
                break;
            case R.id.user_like_layout:
            case R.id.user_like://喜欢的商品
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REL_LIKE);
                } else {
                    Intent intent = new Intent(getActivity(), FavorActivity.class);
                    intent.putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
                    getActivity().startActivity(intent);
                }
                break;
            case R.id.user_brand_layout:
            case R.id.user_brand://关注品牌
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REL_BRAND);
                } else {
                    Intent intent = new Intent(getActivity(), FavorActivity.class);
                    intent.putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_BRAND);
                    getActivity().startActivity(intent);

                }
                break;
            case R.id.referrer: //我的推介人
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REFERRER);
                } else {
                    ReferrerActivity.startForResult(this, REFERRER_REQUEST_CODE);
                }
                break;
            case R.id.user_bargain: //我的砍价
                if (!islogin) {
                    Intent intent = new Intent(getActivity(), LoginActivity.class);
                    intent.putExtra("type", 1);
                    startActivityForResult(intent, REL_BARGAIN);
                } else {
                    Intent intent = new Intent(getActivity(), MyBargainActivity.class);
                    getActivity().startActivity(intent);

                }
                break;
            // Preferences and feedback need no login; the preferences case needs the host to be a
            // MainActivity.
            case R.id.user_preferences:
                ((MainActivity) getActivity()).loadUserPreference();
                break;
            case R.id.user_feedback:
                Intent intent = new Intent(getActivity(), FeedbackActivity.class);
                startActivity(intent);
                break;
            case R.id.user_bask:
                if (!islogin) {
                    Intent intentLg = new Intent(getActivity(), LoginActivity.class);
                    intentLg.putExtra("type", 1);
                    startActivityForResult(intentLg, CELL_MYSHOWORDER);
                } else {
                    //增加买家秀
                    BaskSingleActivity.start(this.getActivity(), BaskSingleTypeEnum.MY_BASK_SINGLE, null, 0, 0);
                }
                break;
            case R.id.user_history:
            case R.id.user_history_layout:
                if (!islogin) {
                    Intent goodsInfoIntent = new Intent(getActivity(), LoginActivity.class);
                    goodsInfoIntent.putExtra("type", 1);
                    startActivityForResult(goodsInfoIntent, REL_HISTORY);
                } else {
                    Intent goodsInfoIntent = new Intent(getActivity(), FavorActivity.class);
                    goodsInfoIntent.putExtra("favor_type", FavorViewModel.FavorTypeEnume.LOOK_HISTORY);
                    getActivity().startActivity(goodsInfoIntent);
                }
                break;
            case R.id.message://消息
                if (!islogin) {
                    Intent goodsInfoIntent = new Intent(getActivity(), LoginActivity.class);
                    goodsInfoIntent.putExtra("type", 1);
                    startActivityForResult(goodsInfoIntent, MESSAGE);
                } else {
                    Intent goodsInfoIntent = new Intent(getActivity(), MessageCenterActivity.class);
                    startActivity(goodsInfoIntent);
                }
                break;
        }
    }


    /**
     * 选择照片
     */
    public void choosePicDialog() {
        // Item 1 of the camerae_choose array starts the camera flow and any other index starts the
        // gallery flow, so the array's order must match. The photo count is reset to 0 after
        // either choice.
        String[] array = getActivity().getResources().getStringArray(R.array.camerae_choose);
        new AlertDialog.Builder(getActivity())
                .setTitle(getActivity().getString(R.string.sel_image))
                .setItems(array, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (which == 1) {
                            cameraTask();
                        } else {
                            storageTask();
                        }
                        MainApp.getAppInstance().setPhotoNum(0);
                    }
                }).create().show();
    }

    /**
     * The camera flow asks for storage permissions together with the camera permission, and
     * cameraTask proceeds only when all three are granted.
     */
    public static String[] PERMISSIONS_CAMERA =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.CAMERA,
            };

    public static String[] PERMISSIONS_STORAGE =
            {
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    /**
     * 检查相机权限
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void cameraTask() {
        // When anything is missing, EasyPermissions requests it, and because of
        // AfterPermissionGranted(RC_CAMERA) the library calls this method again once every
        // permission is granted, which then takes the first branch.
        if (EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_CAMERA)) {
            cameraPic();
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera), RC_CAMERA, PERMISSIONS_CAMERA);
            return;
        }
    }

    /**
     * 相册权限
     */
    @AfterPermissionGranted(RC_STORAGE)
    public void storageTask() {
        // Works like cameraTask with the storage set only; on grant, EasyPermissions calls this
        // method again and the gallery opens.
        if (EasyPermissions.hasPermissions(getActivity(), PERMISSIONS_STORAGE)) {
            startImagePick();
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.rationale_camera_choose), RC_STORAGE, PERMISSIONS_STORAGE);
        }
    }

    /**
     * Empty because the annotated task methods are called again automatically after a grant.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // Only a permanent denial shows a settings dialog, with a rationale chosen by request
        // code. A plain denial ends the flow without feedback, and the user can tap the avatar
        // again.
        if (EasyPermissions.somePermissionPermanentlyDenied(this, perms)) {
            if (requestCode == RC_CAMERA) {
                new AppSettingsDialog.Builder(this)
                        .setRationale(getString(R.string.rationale_camera_ask_again))
                        .setPositiveButton(getString(R.string.setting))
                        .setNegativeButton(getString(R.string.cancel))
                        .setRequestCode(RC_CAMERA)
                        .build()
                        .show();
            } else if (requestCode == RC_STORAGE) {
                new AppSettingsDialog.Builder(this)
                        .setRationale(getString(R.string.rationale_camera_choose_again))
                        .setPositiveButton(getString(R.string.setting))
                        .setNegativeButton(getString(R.string.cancel))
                        .setRequestCode(RC_STORAGE)
                        .build()
                        .show();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwards results to EasyPermissions, which drives onPermissionsGranted,
        // onPermissionsDenied and the annotated re-invocation; without this call none of them
        // would fire.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 用户相册选择
     */
    private void startImagePick() {
        // Picks any image type; the result comes back under REQUEST_CODE_GETIMAGE_BYCROP and is
        // then sent to the crop step.
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");
        startActivityForResult(i, REQUEST_CODE_GETIMAGE_BYCROP);
    }

    private void cameraPic() {
        // The photo goes to output.png in the external cache directory, and onActivityResult
        // rebuilds the same path for the crop. The old file is deleted and recreated, so an
        // earlier shot is never reused; creation failures are only printed, and the camera still
        // starts.
        File externalFilesDir = getActivity().getExternalCacheDir();
        File file = new File(externalFilesDir, "output.png");
        try {
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (Exception e) {
            e.printStackTrace();
        }
        Uri tempUri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            tempUri = FileUtils.getUriByFileProvider(getActivity(), file);
        } else {
            tempUri = Uri.fromFile(file);
        }
        // 启动拍照,并保存到临时文件
        Intent mIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        mIntent.putExtra(MediaStore.EXTRA_OUTPUT, tempUri);
        startActivityForResult(mIntent, REQUEST_CODE_GETIMAGE_BYCAMERA);
    }

    /**
     * Builds a square crop of the picked image, writing a 200 by 200 JPEG to cutcamera.png in the
     * external storage root and recording that URI in mCutUri. If the output file can't be
     * created, it returns null instead of an intent.
     */
    private Intent CutForPhoto(Uri filePath) {// filePath为截图uri路径
        Intent intent = null;
        try {
            intent = new Intent("com.android.camera.action.CROP");
            File file = new File(Environment.getExternalStorageDirectory()
                    .getPath(), "cutcamera.png");
            if (file.exists()) file.delete();
            file.createNewFile();
            Uri uri = Uri.fromFile(file);
            mCutUri = uri;
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", CROP);
            intent.putExtra("outputY", CROP);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (filePath != null)
                intent.setDataAndType(filePath, "image/*");
            if (uri != null)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } catch (IOException e) {
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }

    /**
     * Same crop setup as CutForPhoto, but the source is the camera file at path and fileName. On N
     * and later it gets a FileProvider URI and a read grant, while the output stays a file URI
     * stored in mCutUri.
     */
    private Intent CutForCamera(String path, String fileName) { //path为保存拍照下来的图片路径，fileName为文件名
        Intent intent = null;
        try {
            File file = new File(Environment
                    .getExternalStorageDirectory().getPath(), "cutcamera.png");
            if (file.exists()) file.delete();
            file.createNewFile();
            intent = new Intent("com.android.camera.action.CROP");
            File f = new File(path, fileName);//原始照片地址
            Uri photoUri;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                photoUri = FileUtils.getUriByFileProvider(getActivity(), f);

            } else {
                photoUri = Uri.fromFile(f);
            }
            Uri uri = Uri.fromFile(file);
            mCutUri = uri;
            intent.putExtra("crop", true);
            intent.putExtra("aspectX", 1);
            intent.putExtra("aspectY", 1);
            intent.putExtra("outputX", CROP);
            intent.putExtra("outputY", CROP);
            intent.putExtra("scale", true);
            intent.putExtra("return-data", false);
            if (photoUri != null)
                intent.setDataAndType(photoUri, "image/*");
            if (uri != null)
                intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
            intent.putExtra("noFaceDetection", true); // no face detection
            intent.putExtra("outputFormat", Bitmap.CompressFormat.JPEG.toString());
        } catch (IOException e) {
            e.printStackTrace();
            intent = null;
        }
        return intent;
    }

    private void editHead() {
        // Posts the cropped file as the "head" multipart field to HOST plus "m=Users&a=imageHead".
        // If mCutUri can't be turned into a File, the error is printed and the request goes out
        // without that field. The reply is only printed, and the header keeps the local bitmap
        // until the next center load.
        RequestParams mParam = new RequestParams();
        try {
            File file = new File(new URI(mCutUri.toString()));
            mParam.put("head", file);
        } catch (Exception e) {
            e.printStackTrace();
        }
        StringBuffer url = new StringBuffer();
        url.append(JsonRequest.HOST).append("m=Users&a=imageHead");
        JsonRequest.post(getActivity(), url.toString(), mParam, new FastJsonHttpResponseHandler<HeadModel>(getActivity(),
                HeadModel.class) {

            @Override
            public void onSuccess(int statusCode, Header[] headers, HeadModel responce) {
                if (responce != null) {
                    System.out.print(responce.getHeadIcon());
                }
            }

        });
    }

    @Override
    public void onActivityResult(int requestCode, final int resultCode, Intent data) {
        // Only RESULT_OK results are handled, so a cancelled login, camera, pick or crop ends its
        // chain quietly. super is called for every result.
        if (resultCode == getActivity().RESULT_OK) {
            final Intent extras;
            switch (requestCode) {
                case CELL_USERADDRS: //用户地址
                    extras = new Intent(getActivity(), UserAddrsActivity.class);
                    startActivity(extras);
                    break;
                case CELL_MYSHOWORDER: //我的+晒单
                    BaskSingleActivity.start(this.getActivity(), BaskSingleTypeEnum.MY_BASK_SINGLE, null, 0, 0);
                    break;
                case REL_MEMBER_CENTER: //会员中心
                    MemberCenterActivity.start(getActivity(), memberType);
                    break;
                case REL_BARGAIN: //我的砍价
                    extras = new Intent(getActivity(), MyBargainActivity.class);
                    startActivity(extras);
                    break;
                case REL_NOPAY: //待付款
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAITPAY, null);
                    break;
                case REL_WAITGOODS://待收货
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAITRECEIVE, null);
                    break;
                case REL_WAITSEND: //待发货
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.WAITSEND, null);
                    break;
                case REL_LIKE: //喜欢的商品
                    extras = new Intent(getActivity(), FavorActivity.class);
                    extras.putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_GOODS);
                    startActivity(extras);
                    break;
                case REL_REGOODS://退款/售后
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.REJECT, null);
                    break;
                case REL_BRAND://关注品牌
                    extras = new Intent(getActivity(), FavorActivity.class);
                    extras.putExtra("favor_type", FavorViewModel.FavorTypeEnume.FAVOR_BRAND);
                    startActivity(extras);
                    break;
                case MESSAGE://我的消息
                    extras = new Intent(getActivity(), MessageCenterActivity.class);
                    startActivity(extras);
                    break;
                case REFERRER:
                    //我的推介人
                    ReferrerActivity.startForResult(this, REFERRER_REQUEST_CODE);
                    break;
                case REFERRER_REQUEST_CODE:
                    reloadLinkView(false);
                    break;
                case REL_HISTORY: //浏览历史
                    extras = new Intent(getActivity(), FavorActivity.class);
                    extras.putExtra("favor_type", FavorViewModel.FavorTypeEnume.LOOK_HISTORY);
                    startActivity(extras);

                    break;
                case CELL_MYORDER://全部订单
                    UIHelper.toOrderActivity(getActivity(), OrderQueryType.ALL_ORDER, null);

                    break;
                case REQUEST_CODE_GETIMAGE_BYCAMERA: {
                    // The directory and "output.png" must match the file cameraPic created, since
                    // the crop reads the shot from there.
                    startActivityForResult(CutForCamera(getActivity().getExternalCacheDir().getPath(), "output.png"), REQUEST_CODE_GETIMAGE_BYSDCARD);
                }
                break;
                case REQUEST_CODE_GETIMAGE_BYCROP: // 调用Gallery返回的
                    // The gallery's content URI is passed straight to the crop intent.
                    Intent cropIntent = CutForPhoto(data.getData());
                    startActivityForResult(cropIntent,
                            REQUEST_CODE_GETIMAGE_BYSDCARD);
                    break;
                case REQUEST_CODE_GETIMAGE_BYSDCARD:// 取得裁剪后的图片
                    // Crop result: the image is read from mCutUri rather than from the intent
                    // (return-data is false, so data may be null), then shown and uploaded.
                    if (mCutUri != null) {
                        try (InputStream stream = getActivity()
                                    .getContentResolver()
                                    .openInputStream(mCutUri)) {
                            Bitmap m = BitmapFactory.decodeStream(stream);
                            headIv.setImageBitmap(m);
                            editHead();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    public void onStop() {
        super.onStop();
        // Clears Universal Image Loader's memory cache whenever the screen stops; System.gc only
        // requests a collection.
        ImageLoader.getInstance().clearMemoryCache();
        System.gc();
    }

    @Override
    public String getCurrentPageCode() {
        // Builds a JSON string holding the fixed page code through the statistics RequestParams,
        // clearing the params once the string has been produced.
        com.galnovel.statistics.http.RequestParams requestParams = new com.galnovel.statistics.http.RequestParams();
        requestParams.put("page", "03500000000");
        String jsonStr = requestParams.formJsonString();
        requestParams.clear();
        return jsonStr;
    }

}
