/*
 * Builds in code a spec picker for one cart item: color and size rows of tappable options, plus a
 * minus/count/plus row in the popup variant. Each tap updates the chosen color or size and
 * resolves the pair to an in-stock spec in norm.attrs. The picker then writes specId and num into
 * the item, reports the price and color image through the listeners, and redraws. The linked
 * otherView is given the same choice, and the constructor reports the starting price once.
 */
package com.app.shanjiang.main;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.app.shanjiang.R;
import com.app.shanjiang.data.DataGoodsNorms;
import com.app.shanjiang.data.DataGoodsNormsAttr;
import com.app.shanjiang.data.OrderItem;
import com.app.shanjiang.tool.Util;
import com.zhy.view.flowlayout.FlowLayout;

/**
 * 规格选择区：颜色、尺码（无货的灰掉不可选，再点一次已选的取消），弹窗中另有数量（在起购数与限购数、库存之间）。
 * 选择写入 item 的 specId、num、chooseSpecImagUrl；otherView 为与之同步的另一个选择区（页面上的与弹窗中的）
 */
public class OrderItemView {

    public View view;
    public OrderItemView otherView;
    private final Context context;
    private final DataGoodsNorms norm;
    private final OrderItem item;
    private final OnSpecSelectlistener onSpecSelectlistener;
    private TextView clickTv;
    private OnColorSelectlistener onColorSelectlistener;
    /** 已选的颜色、尺码，未选为 null */
    private String color, size;
    private FlowLayout colorLayout, sizeLayout;
    private TextView numTv;
    /**
     * Set by setAllGridNotSele and never cleared: every option is then disabled and shown
     * unselected.
     */
    private boolean allNotSele;

    public OrderItemView(Context context, DataGoodsNorms[] norms, boolean isPopup, OrderItem item, String sizeTableUrl,
                         boolean isGift, OnSpecSelectlistener onSpecSelectlistener) {
        this.context = context;
        this.item = item;
        this.onSpecSelectlistener = onSpecSelectlistener;
        // Looked up by item.gsId and dereferenced below, so norms must contain an entry for that
        // goods id.
        norm = MainApp.getDataGoodsNormsById(item.gsId, norms);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int padding = Util.dip2px(context, 10);
        layout.setPadding(padding, 0, padding, 0);
        view = layout;
        // A preset spec (specId above -1) preselects its color and size; a row the goods lacks
        // stays null.
        if (item.specId > -1) {
            color = norm.colors == null ? null : norm.getColor(item.specId);
            size = norm.sizes == null ? null : norm.getSize(item.specId);
        }
        // addOptions returns null for a row the goods lacks, and refreshOptions skips null rows.
        colorLayout = addOptions(layout, R.string.spec_color, norm.colors, true);
        sizeLayout = addOptions(layout, R.string.spec_size, norm.sizes, false);
        if (isPopup) {
            // The popup raises num to the minimum purchase: num 0 with buydown_num 3 becomes 3.
            item.num = Math.max(item.num, minNum());
            LinearLayout numRow = new LinearLayout(context);
            numRow.setGravity(Gravity.CENTER_VERTICAL);
            numRow.addView(title(R.string.spec_num));
            numRow.addView(numButton("-", -1));
            numTv = new TextView(context);
            numTv.setPadding(padding, 0, padding, 0);
            numRow.addView(numTv);
            numRow.addView(numButton("+", 1));
            layout.addView(numRow);
        }
        refresh();
        if (onSpecSelectlistener != null) {
            onSpecSelectlistener.onSelect(getPrice());
        }
    }

    private TextView title(int textId) {
        TextView title = new TextView(context);
        title.setText(textId);
        title.setPadding(0, Util.dip2px(context, 8), Util.dip2px(context, 10), Util.dip2px(context, 8));
        return title;
    }

    private FlowLayout addOptions(LinearLayout layout, int titleId, String[] values, final boolean isColor) {
        if (values == null) {
            return null;
        }
        layout.addView(title(titleId));
        FlowLayout options = new FlowLayout(context, null);
        for (final String value : values) {
            TextView option = new TextView(context);
            option.setText(value);
            int padding = Util.dip2px(context, 6);
            option.setPadding(padding * 2, padding, padding * 2, padding);
            option.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    choose(isColor, value);
                }
            });
            ViewGroup.MarginLayoutParams lp = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            lp.setMargins(0, 0, padding * 2, padding * 2);
            options.addView(option, lp);
        }
        layout.addView(options);
        return options;
    }

    private TextView numButton(String text, final int step) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setBackgroundResource(R.drawable.order_detail_return_border);
        button.setGravity(Gravity.CENTER);
        button.setMinWidth(Util.dip2px(context, 32));
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeNum(step);
            }
        });
        return button;
    }

    /** 起购数，至少 1 */
    private int minNum() {
        // A buydown_num of 0 or less gives 1.
        return Math.max(1, norm.buydown_num);
    }

    private void changeNum(int step) {
        // Checked in order: below the minimum is ignored silently, over buyup_num (when positive)
        // toasts, and over the chosen spec's stock toasts. With minimum 2, limit 5, stock 3 and
        // num 3, "+" stops at the stock toast.
        int num = item.num + step;
        DataGoodsNormsAttr attr = chosenAttr();
        if (num < minNum()) {
            return;
        }
        if (norm.buyup_num > 0 && num > norm.buyup_num) {
            Toast.makeText(context, context.getString(R.string.buy_up_limit, norm.buyup_num), Toast.LENGTH_SHORT).show();
            return;
        }
        // With no complete spec chosen, attr is null and only the minimum and purchase limit
        // apply.
        if (attr != null && num > attr.stockNum) {
            Toast.makeText(context, context.getString(R.string.stock_limit, attr.stockNum), Toast.LENGTH_SHORT).show();
            return;
        }
        item.num = num;
        refresh();
        // The other picker is only redrawn here, not re-priced.
        if (otherView != null) {
            otherView.refresh();
        }
    }

    private void choose(boolean isColor, String value) {
        if (isColor) {
            // Tapping the selected value again clears it.
            color = value.equals(color) ? null : value;
        } else {
            size = value.equals(size) ? null : value;
        }
        DataGoodsNormsAttr attr = chosenAttr();
        // An incomplete or out-of-stock choice resets specId to -1, so getPrice falls back to
        // crazyPrice.
        item.specId = attr == null ? -1 : attr.specId;
        if (attr != null) {
            // Clamps num between the minimum and the stock, with the minimum winning: num 5, stock
            // 3 gives 3; stock 1, minimum 2 gives 2.
            item.num = Math.max(Math.min(item.num, attr.stockNum), minNum());
        }
        chosen(isColor);
        if (otherView != null) {
            // Copies the choice into the other picker and runs its chosen, which also fires that
            // picker's listeners.
            otherView.color = color;
            otherView.size = size;
            otherView.chosen(isColor);
        }
    }

    /** 选定后：换颜色的图片、规格的价格，刷新选项 */
    private void chosen(boolean isColor) {
        if (isColor && color != null && onColorSelectlistener != null) {
            // The first attr with the chosen color supplies the image, whether it is in stock or
            // not.
            for (DataGoodsNormsAttr one : norm.attrs) {
                if (color.equals(one.color)) {
                    onColorSelectlistener.onSelect(one.smallImgUrl);
                    break;
                }
            }
        }
        if (onSpecSelectlistener != null) {
            onSpecSelectlistener.onSelect(getPrice());
        }
        refresh();
    }

    /** 颜色、尺码都选定（没有的那一项不用选）且有货的规格，否则 null */
    private DataGoodsNormsAttr chosenAttr() {
        // A row is required only if the goods has it, so size-only goods need just a size.
        if ((norm.colors != null && color == null) || (norm.sizes != null && size == null)) {
            return null;
        }
        for (DataGoodsNormsAttr attr : norm.attrs) {
            // The first in-stock match wins; matches with no stock are skipped.
            if (matches(attr, color, size) && attr.stockNum > 0) {
                return attr;
            }
        }
        return null;
    }

    private static boolean matches(DataGoodsNormsAttr attr, String color, String size) {
        // A null filter matches any value, so one row can be tested against a partial choice.
        return (color == null || color.equals(attr.color)) && (size == null || size.equals(attr.size));
    }

    private String getPrice() {
        // Uses the chosen spec's price when specId is set, otherwise crazyPrice, prefixed with ¥.
        return "¥" + Util.floatTrans(item.specId > -1 ? norm.getPrice(item.specId) : norm.crazyPrice);
    }

    /** 按已选的规格显示各选项：已选、可选、无货（灰、不可点） */
    private void refresh() {
        refreshOptions(colorLayout, true);
        refreshOptions(sizeLayout, false);
        if (numTv != null) {
            numTv.setText(String.valueOf(item.num));
        }
    }

    private void refreshOptions(FlowLayout options, boolean isColor) {
        if (options == null) {
            return;
        }
        for (int i = 0; i < options.getChildCount(); i++) {
            TextView option = (TextView) options.getChildAt(i);
            String value = option.getText().toString();
            // An option is available if it is selected or some in-stock spec pairs it with the
            // other row's current choice. With size M chosen, a color is disabled when every M in
            // that color is out of stock.
            boolean selected = value.equals(isColor ? color : size);
            boolean inStock = false;
            for (DataGoodsNormsAttr attr : norm.attrs) {
                inStock |= attr.stockNum > 0 && (isColor ? matches(attr, value, size) : matches(attr, color, value));
            }
            // The selected option stays tappable so it can still be cleared even if its stock runs
            // out.
            option.setEnabled(!allNotSele && (selected || inStock));
            option.setSelected(selected && !allNotSele);
            // Background and text color read the states set just above, so these lines must stay
            // after them; disabled options get the fixed literal color.
            option.setBackgroundResource(option.isSelected() ? R.drawable.shape_bg_good_impres : R.drawable.order_detail_return_border);
            option.setTextColor(option.isSelected() ? context.getResources().getColor(R.color.flash_red)
                    : option.isEnabled() ? context.getResources().getColor(R.color.common_gray_text_color) : 0xFFCCCCCC);
        }
    }

    public void setClickTv(TextView clickTv) {
        this.clickTv = clickTv;
    }

    public void setOnColorSelectlistener(OnColorSelectlistener onColorSelectlistener) {
        this.onColorSelectlistener = onColorSelectlistener;
    }

    /**
     * 无货时所有规格不可选
     */
    public void setAllGridNotSele() {
        // Later choose or changeNum redraws keep everything disabled, because allNotSele is never
        // reset.
        allNotSele = true;
        refresh();
    }

    public interface OnSpecSelectlistener {
        void onSelect(String price);
    }

    public interface OnColorSelectlistener {
        void onSelect(String imgUrl);
    }
}
