/*
 * Runs a feedback form where the user picks a feedback type from a grid, writes text, optionally
 * gives a QQ number and phone, and may attach orders chosen on another screen, then sends
 * everything as one GET request. onCreate finds the views, attaches listeners, fills the type grid
 * and creates the order list. Grid clicks set typeId and show or hide the "required" label. Picked
 * orders come back through onActivityResult into mSelectOrderList, which the order adapter
 * displays. doSubmit validates the fields in a fixed order and closes the screen only when the
 * server reports success, while both back paths ask for confirmation once anything has been
 * entered.
 */
package com.app.shanjiang.main;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.galnovel.statistics.http.RequestParams;
import com.app.shanjiang.R;
import com.app.shanjiang.adapter.BaseAdapterHelper;
import com.app.shanjiang.adapter.QuickAdapter;
import com.app.shanjiang.model.BaseResponce;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.order.adapter.ProblemOrderSelectAdapter;
import com.app.shanjiang.order.model.OrderListDataModel;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.activity.ProblemOrderActivity;
import com.app.shanjiang.user.model.FeedBackTypeModel;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;

/**
 * 投诉反馈
 */
public class FeedbackActivity extends SwipeBackBaseActivity implements View.OnClickListener {
    private EditText mContentEt;//反馈内容
    private EditText mQQEt;//qq
    private EditText mPhontEt;//手机号码
    private GridView mSuggestTypeGv;//反馈类型
    private QuickAdapter<FeedBackTypeModel> mTypeAdapter;
    /**
     * Id of the chosen type as a 1-based string; it stays null until a grid item is clicked, which
     * blocks submit and makes isEdit ignore it.
     */
    private String typeId;
    /**
     * Set to true only after a successful response; while it is true, doSubmit sends nothing.
     */
    private boolean isclick;
    private RelativeLayout mSelectOrderLayout;//选择问题订单
    /**
     * Its visibility also acts as state: doSubmit reads it to decide whether at least one order
     * must be selected.
     */
    private TextView mTvMustSelect;//是否必选
    private ListView mOrderListView;//订单展示
    /**
     * The same list instance is handed to mOrderAdapter, so onActivityResult changes its contents
     * in place instead of replacing it, letting the adapter see the new items.
     */
    private List<OrderListDataModel> mSelectOrderList;
    private ProblemOrderSelectAdapter mOrderAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initView must run first, because the other setup steps use the views it finds;
        // setAdapter creates the list that isEdit and doSubmit later read.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback);
        initView();
        setListener();
        showTypeData();
        setAdapter();
    }
    private void setAdapter() {
        mSelectOrderList = new ArrayList<>();
        mOrderAdapter = new ProblemOrderSelectAdapter(this, mSelectOrderList);
        mOrderListView.setAdapter(mOrderAdapter);
    }

    /**
     * Builds one model per string in the resource array with ids "1" to "n", e.g. three strings
     * give ids "1", "2" and "3" for indexes 0, 1 and 2, then binds them to the grid.
     */
    private void showTypeData() {
        String[] typeArr = getResources().getStringArray(R.array.feedback_type_arr);
        final List<FeedBackTypeModel> typeList = new ArrayList<>();
        // The counter starts at 1 so each id is 1-based while typeArr[i - 1] still reads from
        // index 0.
        for (int i = 1; i < typeArr.length + 1; i++) {
            typeList.add(new FeedBackTypeModel("" + i, typeArr[i - 1]));
        }
        mTypeAdapter = new QuickAdapter<FeedBackTypeModel>(this, R.layout.item_feedback_type, typeList) {
            @Override
            protected void convert(BaseAdapterHelper helper, FeedBackTypeModel item) {
                bindTypeItem(helper, item);
            }

            // The chosen item gets the highlighted background and every other item gets the border
            // shape, so only one looks selected after each refresh.
            protected void bindTypeItem(BaseAdapterHelper helper, FeedBackTypeModel item) {
                helper.setText(R.id.type_name, item.getType());
                helper.setBackgroundResources(R.id.type_name, item.isChoose() ? R.drawable.shape_bg_scene_select : R.drawable.order_detail_return_border);
            }
        };
        mSuggestTypeGv.setAdapter(mTypeAdapter);
        mSuggestTypeGv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Ids "1" to "3", the first three array entries, make an order required; choosing
                // any later type hides the label again, and doSubmit then stops asking for orders.
                if (typeList.get(position).getId().equals("1") || typeList.get(position).getId().equals("2") || typeList.get(position).getId().equals("3")) {
                    mTvMustSelect.setVisibility(View.VISIBLE);
                } else {
                    mTvMustSelect.setVisibility(View.GONE);
                }
                updaTypeStatus(typeList, position);
            }
        });
    }

    /**
     * Keeps single selection by marking only the clicked position and clearing all others, records
     * its id in typeId, then redraws the grid; clicking the same item again leaves it selected.
     */
    private void updaTypeStatus(List<FeedBackTypeModel> typeList, int position) {
        for (int i = 0; i < typeList.size(); i++) {
            if (i == position) {
                typeList.get(i).setChoose(true);
                typeId = typeList.get(i).getId();
            } else {
                typeList.get(i).setChoose(false);
            }
        }
        mTypeAdapter.notifyDataSetChanged();
    }

    private void initView() {
        TextView title = (TextView) findViewById(R.id.title_tv);
        title.setText(getString(R.string.suggest));
        TextView actionbar = (TextView) findViewById(R.id.text_action);
        actionbar.setVisibility(View.VISIBLE);
        actionbar.setText("提交");
        actionbar.setOnClickListener(this);
        mContentEt = (EditText) findViewById(R.id.edt_text);
        mSuggestTypeGv = (GridView) findViewById(R.id.suggest_type_gv);
        mQQEt = (EditText) findViewById(R.id.contact_QQ);
        mPhontEt = (EditText) findViewById(R.id.contact_phone);
        mSelectOrderLayout = (RelativeLayout) findViewById(R.id.rel_select_order);
        mTvMustSelect = (TextView) findViewById(R.id.tv_is_must);
        mOrderListView = (ListView) findViewById(R.id.order_select);
        mSelectOrderLayout.setOnClickListener(this);
    }

    /**
     * Wires the title back button and the content watcher; the submit and order-row clicks were
     * already attached in initView.
     */
    private void setListener() {
        findViewById(R.id.btn_back).setOnClickListener(this);
        mContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fires only when the length equals exactly 500 after a change, so a paste that
                // jumps from 490 to 510 characters shows no toast.
                if (s.length() == 500) {
                    ToastUtils.showToast(getString(R.string.feedback_content_limit_hint));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * Checks run in order and only the first failure is shown, e.g. with a type chosen and content
     * "a" the length-1 text gives the "at least 2 characters" toast. QQ and phone are checked only
     * when they are not empty.
     */
    private void doSubmit() {
        String qqNo = mQQEt.getText().toString();
        String phone = mPhontEt.getText().toString();
        if (StringUtils.isEmpty(typeId)) {
            ToastUtils.showToast(getString(R.string.please_choose_feedback_type));
        } else if (mContentEt.getText().length() == 0) {
            Toast.makeText(this, "请填写反馈信息", Toast.LENGTH_SHORT).show();
        } else if (mContentEt.getText().length() < 2) {
            Toast.makeText(this, "输入字数不低于2位", Toast.LENGTH_SHORT).show();
        } else if (!StringUtils.isEmpty(qqNo) && !StringUtils.isQQNum(qqNo)) {
            ToastUtils.showToast(getString(R.string.feedback_contact_match_hint));
        } else if (!StringUtils.isEmpty(phone) && !StringUtils.isPhoneNum(phone)) {
            ToastUtils.showToast(getString(R.string.feedback_contact_match_hint));
        } else if (mTvMustSelect.getVisibility() == View.VISIBLE && mSelectOrderList.size() == 0) {
            ToastUtils.showToast("请选择问题订单");
        } else {
            // Order ids are joined with commas; each order's goods are joined with "|" and the
            // groups with commas in the same order, e.g. order A with goods g1, g2 and order B
            // with g3 give orderIds "A,B" and goodsIds "g1|g2,g3".
            StringBuilder ordIds = new StringBuilder();//订单id
            StringBuilder goodsId = new StringBuilder();//商品id
            OrderListDataModel dataModel;
            for (int i = 0; i < mSelectOrderList.size(); i++) {
                dataModel = mSelectOrderList.get(i);
                ordIds.append(dataModel.getOrderId());
                if (i < mSelectOrderList.size() - 1) {
                    ordIds.append(",");
                }
                int goodsSize = dataModel.getSeleGoods().size();
                for (int j = 0; j < goodsSize; j++) {
                    goodsId.append(dataModel.getSeleGoods().get(j).getGoodsId());
                    if (j < goodsSize - 1) {
                        goodsId.append("|");
                    }
                }
                // The group comma is added even for an order with no selected goods, so positions
                // still line up with orderIds, e.g. "g1|g2,,g3".
                if (i < mSelectOrderList.size() - 1) {
                    goodsId.append(",");
                }
            }

            if (!isclick) {
                MainApp application = (MainApp) getApplication();
                String user_id = application.getUser_id();
                String content = mContentEt.getText().toString();
                StringBuilder builder = new StringBuilder();
                // Only the content is URI-encoded. QQ and phone go in as typed after passing
                // validation, and a null version name is appended as the text "null".
                builder.append(JsonRequest.HOST)
                        .append("m=Other")
                        .append("&a=feedback")
                        .append("&user_id=").append(user_id)
                        .append("&msg_content=").append(Uri.encode(content))
                        .append("&opinion_type=").append(typeId)//反馈类型
                        .append("&qq=").append(qqNo)
                        .append("&mobile=").append(phone)//联系方式
                        .append("&version=").append(getVersionName())//版本号
                        .append("&orderIds=").append(ordIds.toString())//订单id
                        .append("&goodsIds=").append(goodsId.toString());//商品id
                Log.e("model","ordIds="+ordIds.toString()+",goodsId="+goodsId.toString());

                JsonRequest.get(FeedbackActivity.this, builder.toString(), new FastJsonHttpResponseHandler<BaseResponce>(this, BaseResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, BaseResponce response) {
                        handleResponse(statusCode, headers, response);
                    }

                    // Shows the server message on every non-null response, but closes the screen
                    // only on success, leaving the form filled so the user can retry.
                    public void handleResponse(int statusCode, Header[] headers, BaseResponce response) {
                        if (response != null) {
                            Toast.makeText(FeedbackActivity.this, response.getMessage().toString(), Toast.LENGTH_SHORT).show();
                            if (response.success()) {
                                isclick = true;
                                finish();
                            }
                        }
                    }

                });
            }
        }
    }

    /**
     * Looks up the version by a fixed package name and returns null if that package is not found.
     */
    private String getVersionName() {
        PackageManager packageManager = getPackageManager();
        String versionName = null;
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo("com.app.shanjiang", 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                // Going back with anything entered asks for confirmation first; an empty form
                // closes at once.
                if(isEdit()){
                    showDialog();
                }else{
                    finish();
                }
                hideKeyB();
                break;
            case R.id.text_action:
                doSubmit();
                hideKeyB();
                break;
            case R.id.rel_select_order://选择问题订单
                Intent intent = new Intent(this, ProblemOrderActivity.class);
                // Request code 123 is the one matched in onActivityResult.
                startActivityForResult(intent, 123);
                hideKeyB();
                break;
            default:
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // Applies the same confirmation rule to the system back key as the title back button uses.
        if(isEdit()){
            showDialog();
        }else{
            super.onBackPressed();
        }
    }

    /**
     * The confirm button finishes the activity and then dismisses the dialog; cancel only
     * dismisses it and keeps the form.
     */
    private void showDialog(){
        final  Dialog dialog = new CustomDialog(this, R.style.dialog);
        dialog.setContentView(R.layout.custom_dialog);
        TextView txt=(TextView) dialog.findViewById(R.id.txt_content);
        txt.setText(R.string.order_conform);
        dialog.show();
        dialog.findViewById(R.id.btn_sure).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
                dialog.dismiss();
            }
        });
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
    }

    /**
     * Returns true if any of these is filled in: the type, the content, QQ, phone or the selected
     * orders.
     */
    private boolean isEdit(){
        String qqNo = mQQEt.getText().toString();
        String phone = mPhontEt.getText().toString();
        if(!StringUtils.isEmpty(typeId)||mContentEt.getText().length()!=0||!StringUtils.isEmpty(qqNo)
                ||!StringUtils.isEmpty(phone)||mSelectOrderList.size()!=0){
            return true;
        }else{
            return false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or unrelated result leaves the earlier selection untouched; an accepted one
        // fully replaces it.
        if (requestCode == 123 && resultCode == RESULT_OK) {
            // The chosen orders are expected under "selectOrder" as a serialized ArrayList of
            // OrderListDataModel.
            ArrayList<OrderListDataModel> orderSeleList = (ArrayList<OrderListDataModel>) data.getSerializableExtra("selectOrder");
            int seleSize = orderSeleList.size();
            mSelectOrderList.clear();
            if (seleSize == 1) {
                mSelectOrderList.addAll(orderSeleList);
                mOrderAdapter.notifyDataSetChanged();
            } else {
                mSelectOrderList.addAll(orderSeleList);
                mOrderAdapter.notifyDataSetChanged();
            }
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Hides the keyboard as the screen is torn down, as the click handlers also do.
        hideKeyB();
    }

    @Override
    public String getCurrentPageCode() {
        RequestParams par = new RequestParams();
        // The page code is fixed for this screen; it is turned into a JSON string before the
        // params are cleared.
        par.put("page", "06300000000");
        String jsonStr = par.formJsonString();
        par.clear();
        return jsonStr;
    }
    void hideKeyB(){
        InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        // The token comes from the content field, but it belongs to the whole window, so the
        // keyboard is hidden whichever field has focus.
        imm.hideSoftInputFromWindow(mContentEt.getWindowToken(), 0);
    }
}
