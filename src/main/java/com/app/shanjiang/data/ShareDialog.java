/*
 * The constructor builds the dialog and shows it at once: one row per share target, a hidden or
 * visible buy button, and a dismiss listener that reports closeDialog. Tapping a target fills
 * share parameters from goods, or else from special, starts the share through ShareSDK, then
 * dismisses. ShareSDK later reports the outcome to the PlatformActionListener methods, which show
 * a toast and pass a result code on to callBack. So callBack gets shareState(1), then closeDialog,
 * and only afterwards onResult.
 */
package com.app.shanjiang.data;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;

import java.text.MessageFormat;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * 分享对话框：从底部弹出，列出分享去处（types：1 微信好友，2 朋友圈；null 为两者），分享商品或专场；
 * 砍价购时另有"立即购买"按钮
 */
public class ShareDialog extends Dialog implements PlatformActionListener {

    public enum ShareSource {
        GOODS_DETAILST_DISCOUNT_BUY
    }

    public interface ShareDialogCallBack {
        /** 开始分享：1 */
        void shareState(int state);

        /** 分享结果：1 成功，0 取消，-1 失败 */
        void onResult(int result);

        void closeDialog();
    }

    private final Context context;
    /**
     * When both goods and special are set, share uses goods.
     */
    private final DataGoods goods;
    private final DataSpeciallist special;
    private final ShareDialogCallBack callBack;

    /**
     * The first two constructors delegate to the full one with showBuy false.
     */
    public ShareDialog(Context context, boolean isWap, int showType, int[] types, DataGoods goods, DataSpeciallist special,
                       int index, ShareDialogCallBack callBack) {
        this(context, isWap, showType, types, goods, special, index, callBack, false, null);
    }

    public ShareDialog(Context context, boolean isWap, int showType, int[] types, DataGoods goods, DataSpeciallist special,
                       int index, ShareDialogCallBack callBack, ShareSource shareSource) {
        this(context, isWap, showType, types, goods, special, index, callBack, false, shareSource);
    }

    public ShareDialog(Context context, boolean isWap, int showType, int[] types, DataGoods goods, DataSpeciallist special,
                       int index, ShareDialogCallBack callBack, boolean showBuy, ShareSource shareSource) {
        super(context, R.style.dialog_choose_attr);
        this.context = context;
        this.goods = goods;
        this.special = special;
        this.callBack = callBack;
        setContentView(R.layout.share_dialog);
        LinearLayout targets = (LinearLayout) findViewById(R.id.share_targets);
        // A null types array means both targets. Values other than 1 and 2 are skipped, and a
        // repeated value adds a repeated row; for example, {2, 5} yields a single moments row.
        for (int type : types == null ? new int[]{1, 2} : types) {
            if (type == 1 || type == 2) {
                addTarget(targets, type == 1 ? Wechat.NAME : WechatMoments.NAME,
                        context.getString(type == 1 ? R.string.share_wechat : R.string.share_moments));
            }
        }
        // The button only gets a click handler through setBuyOnClickListener.
        findViewById(R.id.share_buy_btn).setVisibility(showBuy ? View.VISIBLE : View.GONE);
        findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // Runs on every dismissal (cancel button, share, buy button, back key), so closeDialog can
        // be reported more than once over the dialog's life.
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (ShareDialog.this.callBack != null) {
                    ShareDialog.this.callBack.closeDialog();
                }
            }
        });
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        getWindow().setGravity(Gravity.BOTTOM);
        show();
    }

    private void addTarget(LinearLayout targets, final String platformName, String title) {
        TextView target = (TextView) getLayoutInflater().inflate(R.layout.share_target_item, targets, false);
        target.setText(title);
        target.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(platformName);
            }
        });
        targets.addView(target);
    }

    /**
     * A goods item with a gsId gets a URL built from the share_good_url pattern, with gsId as
     * argument {0}; because gsId is a String, it is inserted as it stands. MessageFormat treats
     * single quotes in the pattern as quoting. If goods and special are both null, the parameters
     * stay empty.
     */
    private void share(String platformName) {
        Platform.ShareParams params = new Platform.ShareParams();
        if (goods != null) {
            params.setTitle(goods.gsName);
            params.setText(goods.gsDesc);
            params.setImageUrl(goods.gsImgUrl2);
            params.setUrl(goods.gsId != null ? new MessageFormat(context.getString(R.string.share_good_url)).format(new Object[]{goods.gsId}) : goods.shareUrl);
        } else if (special != null) {
            params.setTitle(special.share_title);
            params.setText(special.share_content);
            params.setImageUrl(special.imgUrl);
            params.setUrl(special.activeUrl);
        }
        Platform platform = ShareSDK.getPlatform(platformName);
        // Registers this dialog, so ShareSDK reports the outcome to onComplete, onError or
        // onCancel below.
        platform.setPlatformActionListener(this);
        if (callBack != null) {
            // Reported before the share starts, so the caller sees the start before any result.
            callBack.shareState(1);
        }
        platform.share(params);
        // Dismissing here fires closeDialog before ShareSDK reports a result.
        dismiss();
    }

    /**
     * listener must not be null. The dialog dismisses before calling it, so closeDialog reaches
     * callBack first.
     */
    public void setBuyOnClickListener(final View.OnClickListener listener) {
        findViewById(R.id.share_buy_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                listener.onClick(v);
            }
        });
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        onShareResult(1, R.string.share_success);
    }

    @Override
    public void onError(Platform platform, int action, Throwable t) {
        onShareResult(-1, R.string.share_fail);
    }

    @Override
    public void onCancel(Platform platform, int action) {
        onShareResult(0, R.string.share_cancel);
    }

    /**
     * Shows a toast using the stored context, then passes the code (1 success, 0 cancel, -1
     * failure) to callBack if there is one.
     */
    private void onShareResult(int result, int textRes) {
        Toast.makeText(context, textRes, Toast.LENGTH_SHORT).show();
        if (callBack != null) {
            callBack.onResult(result);
        }
    }
}
