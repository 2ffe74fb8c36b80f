/*
 * Lists the user's shipping addresses from the address list endpoint. It opens
 * UserAddressDetailActivity either for a new address or for a tapped one. Both paths start the
 * detail screen for result with the same request code. Only a RESULT_OK return triggers a reload,
 * which replaces the list and toggles the empty-state text. The adapter field is shared by
 * onCreate, the row click handler and the load callback.
 */
package com.app.shanjiang.main;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.app.shanjiang.R;
import com.app.shanjiang.net.FastJsonHttpResponseHandler;
import com.app.shanjiang.net.JsonRequest;
import com.app.shanjiang.user.activity.UserAddressDetailActivity;
import com.app.shanjiang.user.model.UserAddressDetailBean;
import com.app.shanjiang.user.model.UserAddressResponce;

import org.apache.http.Header;

/**
 * 收货地址列表：新增、点一条编辑，保存回来后重新加载
 */
public class UserAddrsActivity extends BaseFragmentActivity implements View.OnClickListener {

    /**
     * One request code serves both add and edit, so the single check in onActivityResult covers
     * both.
     */
    private static final int EDIT_ADDRESS = 1;
    private ArrayAdapter<UserAddressDetailBean> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_addrs);
        ((TextView) findViewById(R.id.title_tv)).setText(R.string.my_address_title);
        findViewById(R.id.btn_back).setOnClickListener(this);
        findViewById(R.id.add_addr_btn).setOnClickListener(this);
        adapter = new ArrayAdapter<UserAddressDetailBean>(this, R.layout.item_user_addr) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Reuses convertView when given; otherwise inflates the row layout without a
                // parent.
                View view = convertView != null ? convertView : View.inflate(getContext(), R.layout.item_user_addr, null);
                UserAddressDetailBean address = getItem(position);
                ((TextView) view.findViewById(R.id.addr_name_tv)).setText(address.getConsignee() + "  " + address.getMobile());
                ((TextView) view.findViewById(R.id.addr_detail_tv)).setText(address.getFullAreaName() + " "
                        + address.getAddress() + "\n" + address.getBestTime());
                return view;
            }
        };
        ListView listView = (ListView) findViewById(R.id.addr_list);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                openDetail(false, adapter.getItem(position));
            }
        });
        // The list stays empty until the first response arrives.
        loadAddresses();
    }

    private void loadAddresses() {
        JsonRequest.get(this, JsonRequest.HOST + "m=Address&a=list",
                new FastJsonHttpResponseHandler<UserAddressResponce>(this, UserAddressResponce.class) {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, UserAddressResponce responce) {
                        // A null or unsuccessful response leaves the current rows and the
                        // empty-state visibility untouched.
                        if (responce != null && responce.success()) {
                            // Clearing before adding keeps a reload from duplicating rows.
                            adapter.clear();
                            adapter.addAll(responce.getList());
                            findViewById(R.id.addr_empty_tv).setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
                        }
                    }
                });
    }

    private void openDetail(boolean add, UserAddressDetailBean address) {
        Intent intent = new Intent(this, UserAddressDetailActivity.class);
        intent.putExtra("add_address", add);
        // For add, the flag is true and the address null; for edit, the tapped bean is sent with
        // false.
        intent.putExtra("address", address);
        startActivityForResult(intent, EDIT_ADDRESS);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_back) {
            finish();
        } else if (v.getId() == R.id.add_addr_btn) {
            openDetail(true, null);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled detail screen skips the reload.
        if (requestCode == EDIT_ADDRESS && resultCode == RESULT_OK) {
            loadAddresses();
        }
    }
}
