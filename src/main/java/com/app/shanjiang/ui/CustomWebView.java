package com.app.shanjiang.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebStorage;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.AnalysisManager;
import com.galnovel.statistics.activity.AnalysisActivity;
import com.galnovel.statistics.activity.AnalysisSwipeBackActivity;
import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.DataSpeciallist;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.data.ShareDialog;
import com.app.shanjiang.fashionshop.activity.BrandGoodsListActivity;
import com.app.shanjiang.goods.activity.GoodsDetailActivity;
import com.app.shanjiang.main.ClassifyActivity;
import com.app.shanjiang.main.LoginActivity;
import com.app.shanjiang.main.MainApp;
import com.app.shanjiang.main.OrderDealOkActivity;
import com.app.shanjiang.main.OrderNewActivity;
import com.app.shanjiang.main.PromotionDetailActivity;
import com.app.shanjiang.main.SpecialGoodsActivity;
import com.app.shanjiang.main.UserOrderDetailActivity;
import com.app.shanjiang.main.frame.MainActivity;
import com.app.shanjiang.net.APIManager;
import com.app.shanjiang.tool.FileUtils;
import com.app.shanjiang.tool.MD5;
import com.app.shanjiang.tool.Util;
import com.app.shanjiang.user.activity.MemberCenterActivity;
import com.app.shanjiang.user.common.UserInfoCache;
import com.app.shanjiang.util.NetworkUtils;
import com.app.shanjiang.util.SharedSetting;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.UITool;

import java.io.File;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CustomWebView extends WebView {

    /**
     * Gate for running scripts: false from onPageStarted until onPageFinished. While it is false,
     * stringByEvaluatingJavaScriptFromString queues commands in jsCommand instead of running them.
     */
    private boolean isJsCanRunnable = false;
    /**
     * Script bodies without the "javascript:" prefix, kept in request order. onPageFinished runs
     * them and then clears the list.
     */
    private List<String> jsCommand = new ArrayList<>();
    /**
     * The page's pending file-chooser callback. Each openFileChooser overload sets it, and each
     * picker launch hands it to MainApp. This class only completes it, with null, when the source
     * dialog is cancelled.
     */
    private ValueCallback<Uri> mUploadMessage;
    /**
     * 相机
     */
    private static final int REQ_CAMERA = 2;
    /**
     * Absolute path of the JPEG the camera is asked to write. openCamera rebuilds it with a fresh
     * timestamp each time.
     */
    String imagePaths;
    /**
     * FileProvider content Uri for the file at imagePaths, which is passed to the camera as its
     * output target.
     */
    Uri cameraUri;
    /**
     * 本地相册
     */
    private static final int REQ_CHOOSE = 3;
    /**
     * 上传文件流
     */
    public final static int FILECHOOSER_RESULTCODE = 1;

    /**
     * Chrome client that turns page alerts into app dialogs, reports load progress on progressbar,
     * and routes file inputs to the picker methods of the outer view.
     */
    private class CustomChromeClient extends WebChromeClient {

        /**
         * Replaces the system alert with the upimg_dialog layout, hiding linearLayout1 so only the
         * message and one confirm button show. The button confirms the JsResult and a back-press
         * cancels it, so the page's alert() returns either way. Returning true tells WebView the
         * alert is handled and no default dialog should appear.
         */
        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {

            if (activity != null) {
                final Dialog dialog = new Dialog(activity, R.style.dialog);
                dialog.setContentView(R.layout.upimg_dialog);
                dialog.setCanceledOnTouchOutside(false);
                // A touch outside does not close the dialog, but back does, and back goes through
                // the cancel listener below.
                dialog.setCancelable(true);
                dialog.findViewById(R.id.linearLayout1).setVisibility(
                        View.GONE);
                TextView textMsg = (TextView) dialog
                        .findViewById(R.id.textView_msg);
                textMsg.setText(message);
                final TextView button = (TextView) dialog
                        .findViewById(R.id.textView_btn);

                button.setText(activity.getString(R.string.sure));

                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                        result.confirm();
                    }
                });
                dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        result.cancel();
                    }
                });
                dialog.show();
            }
            return true;
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // At 100 the bar is filled and hidden. Any lower value shows it again if hidden, so a
            // new navigation after a finished one brings the bar back.
            if (newProgress == 100) {
                progressbar.setProgress(newProgress);
                progressbar.setVisibility(GONE);
            } else {
                if (progressbar.getVisibility() == GONE)
                    progressbar.setVisibility(VISIBLE);
                progressbar.setProgress(newProgress);
            }
            super.onProgressChanged(view, newProgress);
        }

        @Override
        public void onReachedMaxAppCacheSize(long requiredStorage, long quota, WebStorage.QuotaUpdater quotaUpdater) {
            // Grants twice the size requested each time. For example, a request needing 4 MB sets
            // the quota to 8 MB.
            quotaUpdater.updateQuota(requiredStorage * 2);
        }

        @Override
        public boolean onShowFileChooser(WebView webView, final ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
            openFileChooser(new ValueCallback<Uri>() {
                @Override
                public void onReceiveValue(Uri uri) {
                    filePathCallback.onReceiveValue(uri == null ? null : new Uri[]{uri});
                }
            }, "", "");
            return true;
        }

        /**
         * Each overload stores the callback before opening a picker, because the result arrives
         * later through the hosting activity. This three-argument form shows the album/camera
         * choice.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType, String capture) {
            mUploadMessage = valueCallback;
            selectImage();
        }

        /**
         * The accept type is not consulted. This form and the one-argument form below open the
         * gallery picker directly, without the source dialog.
         */
        public void openFileChooser(ValueCallback<Uri> valueCallback, String acceptType) {
            mUploadMessage = valueCallback;
            chosePic();
        }

        public void openFileChooser(ValueCallback<Uri> valueCallback) {
            mUploadMessage = valueCallback;
            chosePic();
        }
    }

    /**
     * Unlike the two-argument constructor, this one creates no progress bar, so progressbar stays
     * unset.
     */
    public CustomWebView(Context context) {
        super(context);
        this.ctx = context;
        init();
    }

    /**
     * The constructor used for XML inflation. It is the only one that inflates the progress bar,
     * and it adds the bar as a child only when the view's XML id is gs_webview.
     */
    public CustomWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.ctx = context;
        init();
        progressbar = (ProgressBar) LayoutInflater.from(context).inflate(R.layout.preheat_load_progress, null);
        // AbsoluteLayout params take width, height, x and y. Here that gives a bar that spans the
        // full width, is 5 pixels high and sits at the top-left corner.
        progressbar.setLayoutParams(new AbsoluteLayout.LayoutParams(AbsoluteLayout.LayoutParams.MATCH_PARENT, 5, 0, 0));
        if (this.getId() == R.id.gs_webview) {
            addView(progressbar);
        }
    }

    /**
     * Like the one-argument constructor, this one creates no progress bar.
     */
    public CustomWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.ctx = context;
        init();
    }

    /**
     * The construction context. It is used for the FileProvider Uri in openCamera and for the
     * UserInfoCache lottery flag.
     */
    Context ctx;

    /**
     * Assigned only in the two-argument constructor.
     */
    public ProgressBar progressbar;

    public TitleOnListener getOnWebtitle() {
        return ontitle;
    }

    public void setOnWebtitle(TitleOnListener ontitle) {
        this.ontitle = ontitle;
    }

    private TitleOnListener ontitle;

    private String webCurrentPageCode;

    /**
     * Called at the end of every onPageFinished, after any queued scripts have been sent.
     */
    private AlertStockNoticeListener alerStockListener;

    public void setOnAlertStockNoticeListener(AlertStockNoticeListener alerStockListener) {
        this.alerStockListener = alerStockListener;
    }

    public HideCloseListener getHideClose() {
        return hideClose;
    }

    public void setHideClose(HideCloseListener hideClose) {
        this.hideClose = hideClose;
    }

    /**
     * After each finished page, told whether the WebView has history to go back to.
     */
    private HideCloseListener hideClose;

    public PageFinishListener getPageFinish() {
        return pageFinish;
    }

    public void setPageFinish(PageFinishListener pageFinish) {
        this.pageFinish = pageFinish;
    }

    /**
     * Receives true after each finished page. Nothing in this class sends false.
     */
    private PageFinishListener pageFinish;

    public String getWebCurrentPageCode() {
        return webCurrentPageCode;
    }

    public void setWebCurrentPageCode(String webCurrentPageCode) {
        this.webCurrentPageCode = webCurrentPageCode;
    }

    /**
     * Requires the context to be an Activity, since it is cast. Every dialog, picker and
     * navigation below goes through that activity. Settings from MainApp are applied before both
     * clients are registered. Remote debugging is enabled on API 19 and up, where
     * setWebContentsDebuggingEnabled exists. That call is a process-wide switch.
     */
    @SuppressLint("InlinedApi")
    private void init() {
        activity = ((Activity) getContext());
        MainApp.getAppInstance().setWebViewSetting(this, true);
        setWebViewClient(webViewClient);
        setWebChromeClient(new CustomChromeClient());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setWebContentsDebuggingEnabled(true);
        }
    }

    /**
     * check sdcard
     */
    public final boolean checkSDcard() {
        // Only the MEDIA_MOUNTED state counts as available. Any other state, including a read-only
        // mount, shows a toast and returns false.
        final boolean flag = Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        if (!flag) {
            Toast.makeText(activity, "请插入手机存储卡再使用本功能", Toast.LENGTH_SHORT).show();
        }
        return flag;
    }

    protected final void selectImage() {
        // Returns before any dialog is shown when storage is not mounted.
        if (!checkSDcard())
            return;
        String[] selectPicture = {"相册图片", "拍照"};

        Dialog selectDialog = new AlertDialog.Builder(activity)
                .setItems(selectPicture, new DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {

                        // Item index 0 is the album entry and index 1 is the camera entry,
                        // matching the order of selectPicture.
                        switch (which) {
                            case 0:
                                chosePic();
                                break;
                            case 1:


                                openCamera();

                                break;
                            default:
                                break;
                        }
                    }
                }).create();
        selectDialog.setCanceledOnTouchOutside(true);
        selectDialog.setCancelable(true);
        // Cancelling, by back or by a touch outside, gives the page a null result so its file
        // input is released. The field is then cleared.
        selectDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                mUploadMessage.onReceiveValue(null);
                mUploadMessage = null;

            }
        });
        selectDialog.show();

    }

    String compressPath = "";

    /**
     * Each capture targets sdjj/temp/<currentTimeMillis>.jpg under the external storage root, so
     * two captures never share a name unless started in the same millisecond.
     */
    private void openCamera() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        imagePaths = Environment.getExternalStorageDirectory().getPath() + "/sdjj/temp/" + System.currentTimeMillis() + ".jpg";
        // 必须确保文件夹路径存在，否则拍照后无法完成回调
        File vFile = new File(imagePaths);
        // A missing file gets its parent directories created first. An existing file of that name
        // is deleted so the camera writes a new image.
        if (!vFile.exists()) {
            File vDirPath = vFile.getParentFile();
            vDirPath.mkdirs();
        } else {
            if (vFile.exists()) {
                vFile.delete();
            }

        }
        cameraUri = FileUtils.getUriByFileProvider(ctx, vFile);
        // Read permission on the content Uri goes with the intent, and EXTRA_OUTPUT tells the
        // camera to write the full image there.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, cameraUri);
        activity.startActivityForResult(intent, REQ_CAMERA);
        // The callback, path and Uri are stored in MainApp, because the capture result goes to the
        // hosting activity rather than to this view.
        MainApp.getAppInstance().setmUploadMessage(mUploadMessage);
        MainApp.getAppInstance().setImagePath(imagePaths);
        MainApp.getAppInstance().setCameraUri(cameraUri);
    }

    private void chosePic() {
        // Opens an image-only content picker wrapped in a system chooser with no title. Only the
        // callback is stored in MainApp, since there is no file path to keep.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        activity.startActivityForResult(Intent.createChooser(intent, null), REQ_CHOOSE);
        MainApp.getAppInstance().setmUploadMessage(mUploadMessage);
    }

    DataGoodsNorms[] dgns;
    DataGoodsNorms norm;
    View mBuyBag;
    TextView mSize;

    /**
     * Builds a flat JSON object by joining strings, copying each key and value between quotes as
     * they are. A null or empty map gives the text "null". For example, {a=1, b=2} becomes
     * {"a":"1","b":"2",}, and then substring removes the last comma. Entry order follows the map's
     * iteration order.
     */
    public String simpleMapToJsonStr(Map<String, String> map) {
        String jsonStr = "null";
        if (null != map && !map.isEmpty()) {
            jsonStr = "{";
            for (Object key : map.keySet()) {
                jsonStr += "\"" + key + "\":\"" + map.get(key) + "\",";
            }
            jsonStr = jsonStr.substring(0, jsonStr.length() - 1) + "}";
        }
        return jsonStr;
    }

    /**
     * Marks the current activity's result as OK with an empty intent, then opens
     * OrderDealOkActivity with the pay number and pay_method "web". The current activity is not
     * finished here.
     */
    private void getPaySuccess(String payNo) {
        activity.setResult(Activity.RESULT_OK, new Intent());
        Intent intent = new Intent(activity, OrderDealOkActivity.class);
        intent.putExtra("pay_no", payNo);
        intent.putExtra("pay_method", "web");
        activity.startActivity(intent);
    }

    /**
     * Set in init from getContext(), and used as the host for every dialog and started activity.
     */
    private Activity activity;

    Animation anim;

    /**
     * A field initializer, so it is assigned after super() and before the constructor bodies run.
     * That order lets init() register it.
     */
    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        @SuppressLint("LongLogTag")
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (url.startsWith("sdjj://")) {
                // 只响应应用自己服务器上的页面
                String pageHost = view.getUrl() == null ? null : Uri.parse(view.getUrl()).getHost();
                // Compares the host of the page now shown with the host of APIManager.HOST. When
                // the current URL is null or the hosts differ, the call is consumed without any
                // action.
                if (pageHost == null || !pageHost.equals(Uri.parse(APIManager.HOST).getHost())) {
                    return true;
                }
                String[] array = url.split("\\?", 2);
                String action = array[0];
                Map<String, String> paramMap = null;
                JSONObject shareJson = null;
                try {
                    // params is replaced with an empty object on every sdjj call. Handlers here,
                    // and a later updateLoginData, see only this call's parameters, or whatever
                    // was parsed before an error.
                    paramMap = new HashMap<String, String>();
                    params = new JSONObject();
                    if (array.length == 2) {
                        String[] paramsections = array[1].split("&");
                        for (String str : paramsections) {
                            // A pair must split into exactly two parts. For example, "a=b=c" gives
                            // three parts and "a=" gives one (String.split drops trailing
                            // empties), so both are skipped.
                            String[] kvArr = str.split("=");
                            if (kvArr.length == 2) {
                                if (!"shareConf".equals(kvArr[0])) {
                                    paramMap.put(kvArr[0], kvArr[1]);
                                    params = new JSONObject(URLDecoder.decode(simpleMapToJsonStr(paramMap), "UTF-8"));
                                } else {
                                    // shareConf is decoded and parsed on its own, because its
                                    // value is a JSON document. It is read only by the share
                                    // action.
                                    shareJson = new JSONObject(URLDecoder.decode(kvArr[1], "UTF-8"));
                                }

                                // isCheck=1 in any action sends the getOS callback at once, in
                                // addition to whatever the action itself does.
                                if ("isCheck".equals(kvArr[0]) && "1".equals(kvArr[1])) {
                                    loadUrl("javascript:getOS(android)");
                                }
                            }
                        }

                    }
                } catch (Exception e) {
                    // Parse errors are only printed. The action below still runs with whatever
                    // params holds.
                    e.printStackTrace();
                }

                if (action.equals("sdjj://checkOS")) {
                    loadUrl("javascript:getOS(android)");
                } else if (action.equals("sdjj://checkVersion")) {
                    String versionNo = MainApp.getVersion();
                    loadUrl("javascript:getVersion(" + versionNo + ")");

                } else if (action.equals("sdjj://paySuccess")) {//支付成功
                    try {
                        // Without a payno key, getString throws, the error is printed and no
                        // screen opens.
                        String payNo = params.getString("payno");
                        getPaySuccess(payNo);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sdjj://payFalure")) {//支付失败
                    try {
                        Toast.makeText(activity, params.getString("desc"), Toast.LENGTH_SHORT).show();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sdjj://checkLogin")) {//检查登录状态
                    String user_id = MainApp.getAppInstance().getUser_id();
                    loadUrl("javascript:isLogin(" + user_id + ")");
                    return true;
                } else if (action.equals("sdjj://login")) {//调起登录界面

                    // The JSON argument is not read by loginToApp. The follow-up in
                    // updateLoginData reads the params field instead.
                    loginToApp(params);

                } else if (action.equals("sdjj://close")) {//关闭当前webView界面

                    activity.finish();
                } else if (action.equals("sdjj://backHome")) {//切换tab回到首页

                    goHome();
                } else if (action.equals("sdjj://experienceVip")) {

                    // Only records the lottery-complete flag in UserInfoCache. The page gets no
                    // reply.
                    UserInfoCache.getInstance().setLotteryComplete(ctx, true);
                } else if (action.equals("sdjj://web")) {//调起native webView跳转，并简单请求参数传递
                    try {
                        startWebViewActivity(params.getString("url"));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sdjj://buy")) {//添加到购物车
                    try {

                        // The three keys are parallel comma-separated lists. For example,
                        // goods_id=11,12, num=1,2 and spec_id=5,6 give two items, goods 11 ×1 with
                        // spec 5 and goods 12 ×2 with spec 6. Each item goes into both the order
                        // list and the cart list, and then the cart screen opens. The goods_id
                        // list sets the count. Any failure, such as a missing key, a non-number or
                        // a shorter list, stops the loop without a message and skips the cart
                        // screen, but items already added stay.
                        String goodsIds = params.getString("goods_id");
                        String nums = params.getString("num");
                        String productIds = params.getString("spec_id");
                        String[] goods_idArr = goodsIds.split("\\,");
                        String[] numArr = nums.split("\\,");
                        String[] productIdArr = productIds.split("\\,");
                        for (int i = 0; i < goods_idArr.length; i++) {
                            OrderItem item = new OrderItem();
                            item.gsId = goods_idArr[i];
                            item.num = Integer.valueOf(numArr[i]);
                            item.specId = Integer.valueOf(productIdArr[i]);
                            MainApp.getAppInstance().addOrderList(item, true);
                            MainApp.getAppInstance().addCartList(item, true);
                        }
                        entraceOrderView();
                    } catch (Exception e) {
                    }

                } else if (action.equals("sdjj://goods")) {
                    Intent intent = new Intent(activity, GoodsDetailActivity.class);
                    try {
                        intent.putExtra("GoodsDetailActivity_gsId", params.getString("goodsId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // SINGLE_TOP reuses a GoodsDetailActivity that is already on top instead of
                    // stacking a second one.
                    intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    activity.startActivity(intent);
                } else if (action.equals("sdjj://coupon")) {

                    // The intent is never started. It only carries couponCode back as the current
                    // activity's result, and the activity then finishes. A missing coupon key
                    // leaves the activity open.
                    Intent intent = new Intent(activity, OrderNewActivity.class);
                    try {
                        intent.putExtra("couponCode", params.getString("coupon"));
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sdjj://classifySpecial")) {

                    Intent intent = new Intent(activity, ClassifyActivity.class);
                    try {
                        intent.putExtra("ClassifyActivity_cartId", params.getString("catId"));
                        intent.putExtra("ClassifyActivity_title", params.getString("catName"));
                    } catch (JSONException e) {
                        Log.e("classifySpecial params error ", e.getMessage());
                    }
                    activity.startActivity(intent);

                } else if (action.equals("sdjj://memberCenter")) {

                    MemberCenterActivity.start(activity);

                } else if (action.equals("sdjj://special")) {

                    // From a SpecialGoodsActivity the new one is started without SINGLE_TOP, so
                    // another instance is stacked on top. From any other activity, single-top is
                    // used.
                    Intent intent = new Intent(activity, SpecialGoodsActivity.class);
                    try {
                        intent.putExtra("SpecialGoodsActivity_gsId", params.getString("specialId"));
                        intent.putExtra("fromType", "");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    if (activity instanceof SpecialGoodsActivity) {
                        activity.startActivity(intent);
                    } else {
                        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
                        activity.startActivity(intent);
                    }
                } else if (action.equals("sdjj://webHeight")) {

                    int height = 0;
                    try {
                        // The height is read in dp and converted to pixels by UITool.dip2px. The
                        // same params object is also stored as the view's tag.
                        height = Integer.parseInt(params.getString("height"));
                        RadioGroup.LayoutParams layoutParams = new RadioGroup.LayoutParams(
                                LayoutParams.WRAP_CONTENT, UITool.dip2px(height));
                        setLayoutParams(layoutParams);
                        setTag(layoutParams);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sdjj://brand")) {//品牌街

                    try {
                        String brandId = params.getString("brandId");
                        String brand_index = params.getString("brandStyleId");
                        String title = params.getString("title");
                        BrandGoodsListActivity.start(activity, title, brandId, null, brand_index);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sdjj://activity")) {//活动

                    Intent intent = new Intent(activity, PromotionDetailActivity.class);
                    try {
                        intent.putExtra("PromotionDetailActivity_activityId", params.getString("activityId"));
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    activity.startActivity(intent);
                } else if (action.equals("sdjj://share")) {

                    // Collects share data from params. wxMini is true only when wxMiniPath is
                    // present and non-empty. Share types come from shareConf's shareData[].type. A
                    // missing key stops filling at that point, but the dialog below is still shown
                    // with what was filled, and showType stays 0 if the error came before it was
                    // read.
                    int showType = 0;
                    int[] types = null;
                    DataSpeciallist data = new DataSpeciallist();
                    try {
                        if (!Util.isEmpty(MainApp.getAppInstance().getSpecial_id()))
                            data.spId = MainApp.getAppInstance().getSpecial_id();
                        data.imgUrl = params.getString("imgUrl");
                        data.share_content = params.getString("shareContent");
                        data.share_title = params.getString("shareTitle");
                        if (!params.isNull("wxMiniPath")) {
                            data.wxMiniPath = params.getString("wxMiniPath");
                            data.wxMini = !StringUtils.isEmpty(data.wxMiniPath);
                        } else {
                            data.wxMini = false;
                        }

                        data.isWapShare = true;
                        data.activeUrl = params.getString("activeUrl");
                        String share_type = params.getString("showType");
                        showType = Integer.valueOf(share_type);
                        if (shareJson != null) {
                            JSONArray jsonArray = shareJson.getJSONArray("shareData");
                            types = new int[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                types[i] = Integer.valueOf(jsonArray.getJSONObject(i).getString("type"));
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    // dialogFlag blocks a second share dialog while one is open. It becomes false
                    // right after a dialog is created and true again only when the dialog reports
                    // closeDialog.
                    if (dialogFlag) {

                        new ShareDialog(activity, true,
                                showType, types, null, data, 0, new ShareDialog.ShareDialogCallBack() {


                            @Override
                            public void shareState(int state) {

                            }

                            @Override
                            public void onResult(int result) {

                            }

                            @Override
                            public void closeDialog() {
                                dialogFlag = true;
                            }
                        }, activity instanceof PromotionDetailActivity ? ((PromotionDetailActivity) activity).getShareSource() : null);

                        // Reads the share-from-wap value at the moment the dialog is created, and
                        // tells the page shareResult(1, ...) only when that value is 1.
                        if (MainApp.getAppInstance().getShareFromWap() == 1) {
                            loadUrl("javascript:shareResult(" + MainApp.getAppInstance().getShareFromWap() + ",android)");
                        }
                        dialogFlag = false;

                    }
                } else if (action.equals("sdjj://order")) {
                    // When the user is not logged in, nothing happens and the page gets no reply.
                    if (Util.getLoginStatus(activity)) {
                        Intent intent = new Intent(activity, UserOrderDetailActivity.class);
                        try {
                            intent.putExtra("order_no", params.getString("orderno"));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        activity.startActivity(intent);
                    }
                } else if (action.equals("sdjj://call")) {
                    try {
                        if (!TextUtils.isEmpty(params.getString("phone"))) {
                            Util.callPhone(activity, params.getString("phone"));
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sdjj://myStock")) {
                    try {
                        // The value is stored only when it is non-empty. The page gets no reply.
                        String myWealth = params.getString("myWealth");
                        if (!TextUtils.isEmpty(myWealth)) {
                            SharedSetting.setMyWealth(activity, myWealth);
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sdjj://pageCode")) {
                    try {
                        // First sends the pending page-action report through AnalysisManager, then
                        // builds this page's code from page, contentId and position.
                        AnalysisManager.requestPageActionHttp();
                        // 承接上一个界面
                        String currentPageCode = getCurrentPageCode(params);
                        if (!TextUtils.isEmpty(currentPageCode)) {
                            Activity context = (Activity) getContext();
                            // A non-empty wapRegion skips the request params, the start time and
                            // the stored page code, but still updates the last page code and asks
                            // the page to confirm with isSetPageCode(). Without it, a new page
                            // action is recorded with the current code and the previous last code,
                            // the activity's own last code is synchronized and the timer restarts.
                            boolean isLoadStart = isWapRegion(params);
                            if (isLoadStart) {
                                // wap出现的需要单独出现的
                            } else {
                                RequestParams requestParams = new RequestParams();
                                requestParams.put("c_page_code", currentPageCode);
                                requestParams.put("last_page_code", AnalysisManager.getLastPageCode());
                                // 这里要确保当前界面的上个界面的pageCode正确
                                if (context instanceof AnalysisSwipeBackActivity) {
                                    ((AnalysisSwipeBackActivity) context).setLastPageCode(AnalysisManager.getLastPageCode());
                                } else if (context instanceof AnalysisActivity) {
                                    ((AnalysisActivity) context).setLastPageCode(AnalysisManager.getLastPageCode());
                                }

                                AnalysisManager.setPageActionParams(requestParams);
                                AnalysisManager.setStartTime(System.currentTimeMillis());
                                setWebCurrentPageCode(currentPageCode);
                            }
                            // 赋值上个界面PageCode
                            AnalysisManager.setLastPageCode(currentPageCode);
                            if(isLoadStart) {
                                loadUrl("javascript:isSetPageCode()");
                            }
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                } else if (action.equals("sdjj://networkType")) {

                    // Passes the integer from NetworkUtils as the argument of getNetworkType in
                    // the page.
                    int networkType = NetworkUtils.getNetworkType();
                    loadUrl("javascript:getNetworkType(" + networkType + ")");

                }
                return true;
            } else {
                return super.shouldOverrideUrlLoading(view, url);
            }
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            // Closes the script gate, so commands sent while the new page loads are queued instead
            // of run against a half-loaded page.
            isJsCanRunnable = false;
            super.onPageStarted(view, url, favicon);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            if (ontitle != null) {
                ontitle.setWebViewTitle(view.getTitle());
            }
            if (pageFinish != null) {
                pageFinish.setPageFinish(true);
            }
            if (hideClose != null) {
                // True when there is history to go back to. At the first page of the view's
                // history, false.
                if (view.canGoBack()) {
                    hideClose.setHideClose(true);
                } else {
                    hideClose.setHideClose(false);
                }
            }
            isJsCanRunnable = true;
            // Queued commands go straight to loadUrl, not back through
            // stringByEvaluatingJavaScriptFromString, so the list is not changed while it is being
            // looped over. It is cleared afterwards.
            if (jsCommand.size() != 0) {
                for (String command : jsCommand) {
                    loadUrl("javascript:" + command);
                }
                jsCommand.clear();
            }
            if (alerStockListener != null) {
                alerStockListener.showAlertStockNotice();
            }
            super.onPageFinished(view, url);
        }
    };

    /**
     * True when no share dialog from this view is open. It is flipped by the share handler and its
     * closeDialog callback.
     */
    private boolean dialogFlag = true;

    /**
     * True only when wapRegion is present, not JSON null, and a non-empty string.
     */
    private boolean isWapRegion(JSONObject paramsJson) throws JSONException {
        return !paramsJson.isNull("wapRegion") && !TextUtils.isEmpty(paramsJson.getString("wapRegion"));
    }

    /**
     * Collects page, contentId as content_id, and position into a RequestParams, skipping keys
     * that are absent, null or empty. It then returns that object's formJsonString text. A null
     * params gives "", which the pageCode handler treats as no page code.
     */
    private String getCurrentPageCode(JSONObject paramsJson) throws JSONException {
        if (null == paramsJson) {
            return "";
        }
        String currentPageCode;
        RequestParams requestParams = new RequestParams();
        if (!paramsJson.isNull("page")) {
            String page = paramsJson.getString("page");
            if (!TextUtils.isEmpty(page)) {
                requestParams.put("page", page);
            }
        }

        if (!paramsJson.isNull("contentId")) {
            String contentId = paramsJson.getString("contentId");
            if (!TextUtils.isEmpty(contentId)) {
                requestParams.put("content_id", contentId);
            }
        }

        if (!paramsJson.isNull("position")) {
            String position = paramsJson.getString("position");
            if (!TextUtils.isEmpty(position)) {
                requestParams.put("position", position);
            }
        }
        currentPageCode = requestParams.formJsonString();
        // The string has already been built, so clearing the parameters afterwards does not change
        // the value returned.
        requestParams.clear();
        return currentPageCode;
    }

    /**
     * URL that updateLoginData loads after login. It is reset to null at the start of each run.
     */
    String return_url = null;
    /**
     * Parameters of the most recent sdjj call, shared by the URL handler and updateLoginData. It
     * stays null until the first sdjj call.
     */
    JSONObject params = null;

    /**
     * Builds a call to the page's invokeWap function with the action and response in single
     * quotes, and params as JSON or a bare null. A null response becomes ''. For example, "login"
     * with {uid=7} and "x" gives invokeWap('login', {"uid":"7"}, 'x'). It goes through the queue,
     * so it waits while a page is loading.
     */
    public void invokeWap(String action, Map params, String response) {
        String jsonParams = "null";
        if (params != null) {
            JSONObject json = new JSONObject(params);
            jsonParams = json.toString();
        }
        if (response == null) {
            response = "";
        }
        String command = "invokeWap('" + action + "', " + jsonParams + ", " + "'" + response + "'" + ")";
        stringByEvaluatingJavaScriptFromString(command);
    }

    // stringByEvaluatingJavaScriptFromString 通过webview执行js脚本
    public void stringByEvaluatingJavaScriptFromString(String command) {
        // Commands are passed without the "javascript:" prefix, which is added here when the page
        // is ready.
        if (isJsCanRunnable) {
            loadUrl("javascript:" + command);
        } else {
            jsCommand.add(command);
        }
    }

    /**
     * 重新登录
     */
    private void loginToApp(JSONObject p) {

        // When the user is already logged in, the login follow-up runs at once. Otherwise
        // LoginActivity opens with type 1 and request code 100, and its result goes to the hosting
        // activity. setLoginStatus(true) is the public way to run the follow-up afterwards.
        if (Util.getLoginStatus(activity)) {
            updateLoginData();
        } else {
            Intent cIntent = new Intent(activity, LoginActivity.class);
            cIntent.putExtra("type", 1);
            activity.startActivityForResult(cIntent, 100);
        }
    }

    /**
     * 重新登录
     */
    private void loginToWap(final String action) {
        // A logged-in user's uid, plus key = MD5 of uid followed by APIManager.preEncrypt, is sent
        // to the page as invokeWap('login', params, action). Otherwise the main screen opens on
        // its login fragment, and a follow-up Runnable that sends the same data is registered in
        // MainApp.
        if (Util.getLoginStatus(activity)) {
            Map<String, String> params = new HashMap<String, String>();
            String user_id = MainApp.getAppInstance().getUser_id();
            params.put("uid", user_id);
            String key = MD5.Md5(user_id + APIManager.preEncrypt);
            params.put("key", key);
            invokeWap("login", params, action);
        } else {
            Intent cIntent = new Intent(activity, MainActivity.class);
            cIntent.putExtra("fromPage", "loginFragment");
            activity.startActivity(cIntent);
            MainApp.getAppInstance().setFollowHandler(new Runnable() {
                @Override
                public void run() {
                    Map<String, String> params = new HashMap<String, String>();
                    String user_id = MainApp.getAppInstance().getUser_id();
                    params.put("uid", user_id);
                    String key = MD5.Md5(user_id + APIManager.preEncrypt);
                    params.put("key", key);
                    invokeWap("login", params, action);
                }
            });
        }

    }

    public void goHome() {
        // Delegates to MainApp, which decides how the home tab is reached.
        MainApp.getAppInstance().goHome();
    }

    /**
     * 进入购物车
     */
    void entraceOrderView() {
        // Opens the cart/order screen in a new activity, labelled with a fromPage extra. The
        // current activity is not finished.
        Intent intent = new Intent(activity, OrderNewActivity.class);
        intent.putExtra("fromPage", "购物车图标");
        activity.startActivity(intent);
    }

    /**
     * 进入WebView的公共界面
     */
    private void startWebViewActivity(String activeUrl) {
        // Opens PromotionDetailActivity, which receives the URL through its activeUrl extra.
        Intent intent = new Intent(activity, PromotionDetailActivity.class);
        intent.putExtra("PromotionDetailActivity_activeUrl", activeUrl);
        activity.startActivity(intent);
    }

    /**
     * Receives the page title after each finished load.
     */
    public interface TitleOnListener {
        public void setWebViewTitle(String title);
    }

    /**
     * Called after each finished page, once queued scripts have been sent.
     */
    public interface AlertStockNoticeListener {

        public void showAlertStockNotice();
    }

    public interface HideCloseListener {
        public void setHideClose(boolean isHide);
    }

    public interface PageFinishListener {
        public void setPageFinish(boolean finish);
    }

    /**
     * Only true triggers the login follow-up; false does nothing.
     */
    public void setLoginStatus(boolean isLogin) {
        if (isLogin) {
            updateLoginData();
        }
    }

    /**
     * 更新登录后的页面
     */
    private void updateLoginData() {

        // Checks in order of precedence, all read from the last sdjj params: type 1 opens the main
        // screen's login fragment and stops. Otherwise a return_url is loaded. Otherwise reload=1
        // reloads the page. If none applies, nothing happens. For example, {return_url=u,
        // reload=1} loads u and the reload flag is ignored. getInt accepts the string "1" that the
        // query parser stores.
        int userType = 0;
        if (params != null) {
            if (params.has("type")) {
                try {
                    userType = params.getInt("type");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                if (userType == 1) {
                    Intent intent = new Intent(activity, MainActivity.class);
                    intent.putExtra("fromPage", "loginFragment");
                    activity.startActivity(intent);
                    return;
                }
            }
        }
        // Cleared on every run so a return_url from an earlier call is never loaded again.
        return_url = null;
        if (params != null) {
            if (params.has("return_url")) {
                try {
                    return_url = params.getString("return_url");
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }

        if (return_url == null) {

            if (params != null) {
                if (params.has("reload")) {

                    int isReload = 0;
                    try {

                        isReload = params.getInt("reload");
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    if (isReload == 1) {
                        // Reloads the current page, so its scripts can see the new login state.
                        reload();
                    }
                }
            }
        } else {
            loadUrl(return_url);
        }
    }
}
