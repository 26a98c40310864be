/*
 * Shows a customer's bill entries for one card. The extras received at start set the user, card
 * type and card name, a POST to the bill_info endpoint fetches the entries, and the adapter is
 * refilled when a successful reply arrives. Tapping an entry opens one of two detail screens,
 * chosen by the entry's ly_type, and each gets the tapped entry plus the card type and name passed
 * on from here. The request and the click handler both use the fields read from the intent, so
 * both rely on findViewById having stored them first.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.BillInfoAdapter;
import com.alvenix.app.apply.gkgl.bean.BllInfoBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Description： 账单明细界面
 */
public class Activity_GKGL_ZhangDanMingXi extends Activity_Base {
    private MyTitleView gkglZhangdanmingxiBack;
    private RecyclerView zdmxRecyclerview;
    private int userId;
    private int type_id;
    private List<BllInfoBean.ListBean> list;
    private BillInfoAdapter mAdapter;
    /**
     * Card type from the stored_card extra; the request sends it as type, and both detail screens
     * receive it under the key type.
     */
    private String stored_card;
    private String card_name;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_zhangdanmingxi);
    }

    @Override
    protected void findViewById() {
        gkglZhangdanmingxiBack = findViewById(R.id.gkgl_zhangdanmingxi_back);
        gkglZhangdanmingxiBack.setActivity(this);
        zdmxRecyclerview = findViewById(R.id.zdmx_recyclerview);
        Intent intent = getIntent();
        if (intent != null) {
            // When an extra is missing, userId falls back to 1 and type_id to 2, while the two
            // string fields stay null.
            userId = intent.getIntExtra("userId", 1);
            type_id = intent.getIntExtra("type_id", 2);
            stored_card = intent.getStringExtra("stored_card");
            card_name = intent.getStringExtra("card_name");
        }
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        zdmxRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on the list field, which is only filled once the request succeeds;
        // replaceData later swaps in the fetched entries.
        mAdapter = new BillInfoAdapter(R.layout.item_gkgl_zhangdanmingxi, list);
        zdmxRecyclerview.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                BllInfoBean.ListBean listBean = mAdapter.getData().get(position);
                // Entries whose ly_type is approval_changeorder_reg open the approval detail
                // screen, and every other type opens the general bill detail screen. Both receive
                // the entry as a serializable extra under list, which is how those screens read it
                // back.
                if(listBean.getLy_type().equals("approval_changeorder_reg")){
                    Intent intent = new Intent(Activity_GKGL_ZhangDanMingXi.this,Activity_GKGL_ZhangDanMingXi2.class);
                    intent.putExtra("list", listBean);
                    intent.putExtra("type", stored_card);
                    intent.putExtra("card_name", card_name);
                    startActivity(intent);
                }else {
                    Intent intent = new Intent(Activity_GKGL_ZhangDanMingXi.this,Activity_GKGL_ZhangDanMingXi1.class);
                    intent.putExtra("list", listBean);
                    intent.putExtra("type", stored_card);
                    intent.putExtra("card_name", card_name);
                    startActivity(intent);
                }

            }
        });
        initBillInfo();
    }

    private void initBillInfo() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        // Ints are sent as strings, so userId 5 and type_id 2 go out as "5" and "2".
        map.put("user_id", userId + "");
        map.put("type", stored_card);
        map.put("type_id", type_id + "");
        new OkUtils()
                .post("v5.user_sales/bill_info", map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList dataInfoList) {
                        // The reply list is read by position: element 0 carries the status, where
                        // "1" means success, and element 2 carries the JSON body. Any other status
                        // leaves the list unchanged and shows no message.
                        String str = dataInfoList.get(0).toString();
                        if (str != null && str.equals("1")) {
                            String string = dataInfoList.get(2).toString();
                            BllInfoBean bllInfoBean = GsonFactory.getGson().fromJson(string, BllInfoBean.class);
                            list = bllInfoBean.getList();
                            mAdapter.replaceData(list);
                        }
                    }

                    @Override
                    public void loadError(String errorMsg) {
                        // Loader errors are shown to the user as a toast, exactly as received.
                        MyToast.instance().show(errorMsg);
                    }
                })
                .execute4List();
    }

    @Override
    protected void initImmerse() {
        // Colors the status bar with the app's main color and keeps content clear of the system
        // bars.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {

    }
}
