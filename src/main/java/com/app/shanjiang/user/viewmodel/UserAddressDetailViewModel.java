/*
 * Drives the add/edit address screen around one bean bound to the layout. The constructor picks
 * the bean from the intent, the area and best-time dialogs write chosen values into it, and
 * saveAddressDetail validates it and posts it to the server. Area choice chains three list dialogs
 * from a raw JSON resource: province, then city, then district, each opened from the previous
 * click handler, and only the district click writes to the bean. The progress dialog created by a
 * save is kept in a field, so progressDialogDismiss and onDestroy can close it.
 */
package com.app.shanjiang.user.viewmodel;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.app.shanjiang.R;
import com.app.shanjiang.databinding.ActivityUserAddressDetailBinding;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.ui.CustomDialog;
import com.app.shanjiang.user.model.UserAddressDetailBean;
import com.app.shanjiang.user.model.UserAddressResponce;
import com.app.shanjiang.util.StringUtils;
import com.app.shanjiang.util.ToastUtils;
import com.app.shanjiang.viewmodel.BaseViewModel;
import com.loopj.android.http.RequestParams;

import org.apache.http.Header;

import java.io.InputStream;
import java.util.Scanner;

/**
 * 新增或编辑收货地址：地区选择（省、市、区依次选）、送货时间选择、校验后保存
 */
public class UserAddressDetailViewModel extends BaseViewModel {

    /**
     * The callback is called only on a successful save, never on a validation or server failure.
     */
    public interface SaveAddressDetailCallback {
        /**
         * 保存成功，intent 的 "address" 为保存后的地址
         */
        void callback(Intent intent);
    }

    private final Activity activity;
    private final UserAddressDetailBean bean;
    private CustomDialog progressDialog;

    public UserAddressDetailViewModel(ActivityUserAddressDetailBinding binding, Intent intent) {
        activity = (Activity) binding.getRoot().getContext();
        // In edit mode the passed address is used. When "add_address" is true or no address is
        // passed, a fresh bean is used, so add mode ignores any "address" extra.
        UserAddressDetailBean address = (UserAddressDetailBean) intent.getSerializableExtra("address");
        bean = address != null && !intent.getBooleanExtra("add_address", false) ? address : new UserAddressDetailBean();
        // A new or unset address starts with the first entry of best_time_arr, so best_time has a
        // value before the user picks one.
        if (StringUtils.isEmpty(bean.getBestTime())) {
            bean.setBestTime(activity.getResources().getStringArray(R.array.best_time_arr)[0]);
        }
        // The dialogs edit and the save reads this same bean instance.
        binding.setModel(bean);
    }

    /**
     * 地区选择：省、市、区三个列表依次弹出，选完填入地区
     */
    public void openChooseAreaDialog() {
        // The area file is read and parsed each time the dialog opens, and the "\\A" delimiter
        // makes Scanner return the whole stream as one token. The expected shape is an array of
        // provinces with "name" and "cities", where each city has "name" and a "districts" array
        // of strings.
        InputStream in = activity.getResources().openRawResource(R.raw.area);
        final JSONArray provinces = JSON.parseArray(new Scanner(in, "UTF-8").useDelimiter("\\A").next());
        chooseItem(provinces, new OnChoose() {
            @Override
            public void choose(final JSONObject province) {
                // province is final so the district handler, two levels down, can still read its
                // name.
                chooseItem(province.getJSONArray("cities"), new OnChoose() {
                    @Override
                    public void choose(JSONObject city) {
                        final JSONArray districts = city.getJSONArray("districts");
                        final String provinceName = province.getString("name");
                        final String cityName = city.getString("name");
                        // Districts are plain strings, so they go straight to showList instead of
                        // through chooseItem, which expects objects with a "name" field.
                        showList(districts.toArray(new String[0]), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                bean.setProvince(provinceName);
                                bean.setCity(cityName);
                                bean.setDistrict(districts.getString(which));
                                // The full area name joins the parts with single spaces; province
                                // A, city B and district C give "A B C". Validation checks this
                                // field rather than the three parts.
                                bean.setFullAreaName(provinceName + " " + cityName + " " + districts.getString(which));
                            }
                        });
                    }
                });
            }
        });
    }

    private interface OnChoose {
        void choose(JSONObject item);
    }

    /**
     * Lists each object's "name" and passes the whole chosen object on, so the caller can read its
     * nested arrays.
     */
    private void chooseItem(final JSONArray items, final OnChoose onChoose) {
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.getJSONObject(i).getString("name");
        }
        showList(names, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onChoose.choose(items.getJSONObject(which));
            }
        });
    }

    private void showList(String[] items, DialogInterface.OnClickListener listener) {
        // All three area lists share the choose_area title.
        new AlertDialog.Builder(activity).setTitle(R.string.choose_area).setItems(items, listener).show();
    }

    public void showBestTimeDialog() {
        // This is the same array the constructor defaults from, so index 0 is the default option.
        final String[] times = activity.getResources().getStringArray(R.array.best_time_arr);
        new AlertDialog.Builder(activity).setTitle(R.string.choose_best_time)
                .setItems(times, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        bean.setBestTime(times[which]);
                    }
                }).show();
    }

    /**
     * 收货人、手机号、地区、详细地址都要填；通过后提交，保存成功时回调
     */
    public void saveAddressDetail(final SaveAddressDetailCallback callback) {
        // 0 means no error because resource ids are nonzero. The checks run in order, and only the
        // first failure is toasted.
        int error = 0;
        if (StringUtils.isEmpty(trim(bean.getConsignee()))) {
            error = R.string.consignee_empty;
        } else if (!StringUtils.isPhoneNum(trim(bean.getMobile()))) {
            error = R.string.mobile_error;
        } else if (StringUtils.isEmpty(bean.getFullAreaName())) {
            error = R.string.area_empty;
        } else if (StringUtils.isEmpty(trim(bean.getAddress()))) {
            error = R.string.address_empty;
        }
        if (error != 0) {
            ToastUtils.showToast(activity.getString(error));
            return;
        }
        RequestParams params = new RequestParams();
        // A new address has no id and sends an empty address_id; an edited address sends its
        // existing id.
        params.put("address_id", bean.getAddressId() == null ? "" : bean.getAddressId());
        params.put("consignee", trim(bean.getConsignee()));
        params.put("mobile", trim(bean.getMobile()));
        params.put("province", bean.getProvince());
        params.put("city", bean.getCity());
        params.put("district", bean.getDistrict());
        params.put("address", trim(bean.getAddress()));
        params.put("best_time", bean.getBestTime());
        // The progress dialog is passed to the handler and also kept in the field, so onDestroy
        // can close it if the activity ends while the request is pending.
        progressDialog = CustomDialog.createDialog(activity);
        progressDialog.setMessage(activity.getString(R.string.saving));
        JsonRequest.post(activity, JsonRequest.HOST + "m=Address&a=save", params,
                new FastJsonHttpResponseHandler<UserAddressResponce>(activity, UserAddressResponce.class, progressDialog) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, UserAddressResponce responce) {
                        if (responce == null) {
                            return;
                        }
                        if (responce.success()) {
                            // The callback receives the address returned by the server, not the
                            // local bean, under the "address" extra.
                            callback.callback(new Intent().putExtra("address", responce.getData()));
                        } else {
                            ToastUtils.showToast(responce.getMessage());
                        }
                    }
                });
    }

    /**
     * This trim keeps null as null, so validation and params can handle fields the user never
     * filled in.
     */
    private static String trim(String text) {
        return text == null ? null : text.trim();
    }

    public void progressDialogDismiss() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Closes the progress dialog and cancels the requests started with this activity as their
     * context.
     */
    public void onDestroy() {
        progressDialogDismiss();
        JsonRequest.cancelRequest(activity);
    }
}
