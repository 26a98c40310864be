/*
 * Shows one customer's details next to an assigned technician, lists other matched technicians to
 * swap in, and submits the chosen pair for distribution. The customer id and technician code come
 * from the launching intent and are posted to pf_info by initData. Its response fills listFirst,
 * the header views and the adapter list. A child click in the list swaps technician fields between
 * listFirst and that row. The ensure button sends listFirst as a one-element list to distri
 * through initOnekeyData. processLogic relies on the views assigned in findViewById.
 */
package com.alvenix.app.apply.znfp.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.znfp.adapters.ZnfpCustomerDetailsAdapter;
import com.alvenix.app.apply.znfp.bean.ZnfpCustomerDetailsBean;
import com.alvenix.app.apply.znfp.bean.ZnfpOneKeyBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.Token_Test;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 描述:智能分配客户详情界面
 */

public class ZnfpXiangQingActivity extends Activity_Base {

    private MyTitleView znfpXiangqingBack;
    private RelativeLayout relative1;
    private RelativeLayout znfpMainRelative1;
    private TextView znfpXiangqingUserName;
    private RelativeLayout znfpMainDaifenpeiRelative1;
    private ImageView znfpMainDaifenpeiPic1;
    private TextView znfpXiangqingStore;
    private TextView znfpXiangqingNumber;
    private TextView znfpXiangqingPincileft;
    private TextView znfpXiangqingMoney;
    private TextView znfpXiangqingProjectLeft;
    private TextView znfpXiangqingPriceLeft;
    private TextView znfpXiangqingJsName;
    private ImageView znfpMainDaifenpeiPic2;
    private TextView znfpXiangqingGuanli;
    private TextView znfpXiangqingGuanli1;
    private TextView znfpXiangqingChuqin;
    private TextView znfpXiangqingPinciright;
    private TextView znfpXiangqingYeji;
    private TextView znfpXiangqingProjectRight;
    private TextView znfpXiangqingPriceRight;
    private View view2;
    private RecyclerView znfpXiangqingRecycler;
    private RelativeLayout rlBottomEnsure;
    private TextView znfpXiangqingEnsure;


    /**
     * The customer plus the currently selected technician; null until the first pf_info response
     * with status "1" arrives, and changed in place by every list swap.
     */
    private ZnfpCustomerDetailsBean.FirstBean listFirst;
    /**
     * Rebuilt on every ensure tap and serialized as the distri payload.
     */
    private List<ZnfpOneKeyBean> oneKeyList;
    private ZnfpCustomerDetailsAdapter listAdapter;
    private TextView znfpXiangQingPipei;
    private ImageView znfpMainDaifenpeiJiantou1;
    private TextView znfpMainDaifenpeiFenpei1;
    /**
     * Customer id sent to pf_info; defaults to 1 when the intent has no "id" extra.
     */
    private int user_id;
    /**
     * Technician code from the intent, used only for the pf_info request; ensure uses listFirst's
     * code instead.
     */
    private String jis;

    @Override
    protected void loadViewLayout() {
        // The layout must be set before findViewById looks up any view in it.
        setContentView(R.layout.activity_znfp_xiangqing);
        Intent intent = getIntent();
        if (intent!=null){
             user_id = intent.getIntExtra("id", 1);
             jis = intent.getStringExtra("jis");
        }

    }

    @Override
    protected void findViewById() {
        znfpXiangqingBack = (MyTitleView) findViewById(R.id.znfp_xiangqing_back);
        znfpXiangqingBack.setActivity(this);
        znfpMainRelative1 = (RelativeLayout) findViewById(R.id.znfp_main_relative1);
        relative1 = (RelativeLayout) findViewById(R.id.relative1);
        znfpXiangqingUserName = (TextView) findViewById(R.id.znfp_xiangqing_user_name);
        znfpXiangqingJsName = (TextView) findViewById(R.id.znfp_xiangqing_jis_name);
        znfpMainDaifenpeiRelative1 = (RelativeLayout) findViewById(R.id.znfp_main_daifenpei_relative1);
        znfpMainDaifenpeiPic1 = (ImageView) findViewById(R.id.znfp_main_daifenpei_pic1);
        znfpXiangqingStore = (TextView) findViewById(R.id.znfp_xiangqing_store);
        znfpXiangqingNumber = (TextView) findViewById(R.id.znfp_xiangqing_number);
        znfpXiangqingPincileft = (TextView) findViewById(R.id.znfp_xiangqing_pincileft);
        znfpXiangqingMoney = (TextView) findViewById(R.id.znfp_xiangqing_money);
        znfpXiangqingProjectLeft = (TextView) findViewById(R.id.znfp_xiangqing_project_left);
        znfpXiangqingPriceLeft = (TextView) findViewById(R.id.znfp_xiangqing_price_left);
        znfpMainDaifenpeiJiantou1 = (ImageView) findViewById(R.id.znfp_main_daifenpei_jiantou1);
        znfpMainDaifenpeiFenpei1 = (TextView) findViewById(R.id.znfp_main_daifenpei_fenpei1);
        znfpMainDaifenpeiPic2 = (ImageView) findViewById(R.id.znfp_main_daifenpei_pic2);
        znfpXiangqingGuanli = (TextView) findViewById(R.id.znfp_xiangqing_guanli);
        znfpXiangqingGuanli1 = (TextView) findViewById(R.id.znfp_xiangqing_guanli1);
        znfpXiangqingChuqin = (TextView) findViewById(R.id.znfp_xiangqing_chuqin);
        znfpXiangqingPinciright = (TextView) findViewById(R.id.znfp_xiangqing_pinciright);
        znfpXiangqingYeji = (TextView) findViewById(R.id.znfp_xiangqing_yeji);
        znfpXiangqingProjectRight = (TextView) findViewById(R.id.znfp_xiangqing_project_right);
        znfpXiangqingPriceRight = (TextView) findViewById(R.id.znfp_xiangqing_price_right);
        view2 = findViewById(R.id.view2);
        znfpXiangqingRecycler = (RecyclerView) findViewById(R.id.znfp_xiangqing_recycler);
        rlBottomEnsure = (RelativeLayout) findViewById(R.id.rl_bottom_ensure);
        znfpXiangqingEnsure = (TextView) findViewById(R.id.znfp_xiangqing_ensure);
        znfpXiangQingPipei = (TextView) findViewById(R.id.znfp_xiangqing_pipei);

    }

    @Override
    protected void setListener() {
        // Only the ensure button is wired here; list child clicks are wired inside the pf_info
        // callback because the adapter only exists after that response.
        znfpXiangqingEnsure.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The layout manager is set now because the adapter is attached only later, in the network
        // callback.
        znfpXiangqingRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.znfp_xiangqing_ensure://一键分配
                // Taps before a successful load, or after a non-"1" status, are ignored because
                // there is nothing to submit.
                if (listFirst == null) {
                    break;
                }
                // A fresh list on each tap keeps the payload at exactly one entry, however often
                // the button is pressed.
                oneKeyList = new ArrayList<>();
                // This local shadows the jis field, so the request carries the technician
                // currently in listFirst, which may have been swapped from the list.
                String jis = listFirst.getJis();
                oneKeyList.add(new ZnfpOneKeyBean(Integer.toString(listFirst.getUser_id()), jis, listFirst.getJoin_code()));
                initOnekeyData();
                break;
        }
    }

    /**
     * Posts the token, customer id, technician code and join code to pf_info, then fills the
     * screen from the reply; it is also called again after a successful distribution.
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("user_id", user_id +"");
        map.put("jis", jis);
        map.put("join_code", FrameUtlis.getJoinCode());
        new OkUtils().post("v5.Zhinengfenpei/pf_info", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList jsonList) {
                // The first element is the status and the third holds the data JSON; any status
                // other than "1" leaves the screen unchanged.
                String s = jsonList.get(0).toString();
                if (s != null && s.equals("1")) {
                    String dataJson = jsonList.get(2).toString();
                    ZnfpCustomerDetailsBean znfpCustomerDetailsBean = GsonFactory.getGson().fromJson(dataJson, ZnfpCustomerDetailsBean.class);
                    // The match count is wrapped in the label, e.g. a count of 3 gives "匹配技师 (3)".
                    znfpXiangQingPipei.setText("匹配技师 (" + znfpCustomerDetailsBean.getCount() + ")");
                    listFirst = znfpCustomerDetailsBean.getFirst();
                    List<ZnfpCustomerDetailsBean.JisListBean> jis_list = znfpCustomerDetailsBean.getJis_list();
                    // Each successful load builds a new adapter and replaces the previous one.
                    listAdapter = new ZnfpCustomerDetailsAdapter(R.layout.item_znfp_xiangqing, jis_list);
                    znfpXiangqingRecycler.setAdapter(listAdapter);

                    //初始化界面数据
                    Glide.with(mContext).load(listFirst.getUser_img()).placeholder(R.mipmap.default_pic)
                            .error(R.mipmap.default_pic).into(znfpMainDaifenpeiPic1);
                    Glide.with(mContext).load(listFirst.getJis_img()).placeholder(R.mipmap.default_pic)
                            .error(R.mipmap.default_pic).into(znfpMainDaifenpeiPic2);
                    znfpXiangqingUserName.setText(listFirst.getUser_name());
                    znfpXiangqingStore.setText(listFirst.getMdname());
                    // Appending "" passes a string to setText, so a numeric value is not taken as
                    // a resource id; the same reason applies to the other numeric labels below.
                    znfpXiangqingNumber.setText(listFirst.getDdcs() + "");
                    // The (int) cast drops any fractional part, so a frequency of 2.7 would show
                    // as 到店频次：2次.
                    znfpXiangqingPincileft.setText("到店频次：" + (int) listFirst.getDdpc() + "次");
                    znfpXiangqingMoney.setText("消费金额：" + listFirst.getXfje() + "元");
                    znfpXiangqingProjectLeft.setText("消耗项目：" + listFirst.getXfxm() + "个");
                    znfpXiangqingPriceLeft.setText("耗卡单价：" + listFirst.getHkdj() + "元");

                    znfpXiangqingJsName.setText(listFirst.getJis_name());
                    znfpXiangqingGuanli.setText("" + listFirst.getJis_min());
                    // Min and max go into two views, e.g. min 3 and max 5 show as "3" and "/5".
                    znfpXiangqingGuanli1.setText("/" + listFirst.getJis_max());
                    znfpXiangqingChuqin.setText(listFirst.getJis_cql() + "");
                    znfpXiangqingPinciright.setText("到店频次：" + listFirst.getJis_ddpc() + "次");
                    znfpXiangqingYeji.setText("销售业绩：" + listFirst.getJis_xsyj() + "元");
                    znfpXiangqingProjectRight.setText("消耗项目：" + listFirst.getJis_xhxm() + "个");
                    znfpXiangqingPriceRight.setText("耗卡单价：" + listFirst.getJis_hkdj() + "元");

                    // The listener is attached to the adapter created in this callback, so a
                    // reload attaches it again to the new adapter.
                    listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                        @Override
                        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                            // The tapped row is read from the adapter's current data, which may
                            // already hold a technician swapped in earlier.
                            ZnfpCustomerDetailsBean.JisListBean jisListBean = listAdapter.getData().get(position);
                            // The technician panel is refreshed from the tapped row before the
                            // swap, so it shows the newly chosen technician.
                            znfpXiangqingJsName.setText(jisListBean.getJis_name());
                            znfpXiangqingGuanli.setText(jisListBean.getJis_min()+"");
                            znfpXiangqingGuanli1.setText("/" +jisListBean.getJis_max());
                            znfpXiangqingChuqin.setText(jisListBean.getJis_cql() + "");
                            znfpXiangqingPinciright.setText("到店频次：" + jisListBean.getJis_ddpc() + "次");
                            znfpXiangqingYeji.setText("销售业绩：" + jisListBean.getJis_xsyj() + "元");
                            znfpXiangqingProjectRight.setText("消耗项目：" + jisListBean.getJis_xhxm() + "个");
                            znfpXiangqingPriceRight.setText("耗卡单价：" + jisListBean.getJis_hkdj() + "元");

                            // Snapshot of the currently selected technician fields, taken before
                            // listFirst is overwritten; without it the previous technician would
                            // be lost.
                            ZnfpCustomerDetailsBean.FirstBean tempFirst = new ZnfpCustomerDetailsBean.FirstBean();
                            tempFirst.setAccount_id(listFirst.getAccount_id());
                            tempFirst.setJis(listFirst.getJis());
                            tempFirst.setJis_cql(listFirst.getJis_cql());
                            tempFirst.setJis_hkdj(listFirst.getJis_hkdj());
                            tempFirst.setJis_xsyj(listFirst.getJis_xsyj());
                            tempFirst.setJis_xhxm(listFirst.getJis_xhxm());
                            tempFirst.setJis_ddpc(listFirst.getJis_ddpc());
                            tempFirst.setJis_img(listFirst.getJis_img());
                            tempFirst.setJis_name(listFirst.getJis_name());
                            tempFirst.setJis_max(listFirst.getJis_max());
                            tempFirst.setJis_min(listFirst.getJis_min());

                            // Only technician fields are replaced; the customer fields in
                            // listFirst stay as loaded, so ensure submits this customer with the
                            // tapped technician.
                            listFirst.setAccount_id(jisListBean.getAccount_id());
                            listFirst.setJis(jisListBean.getJis());
                            listFirst.setJis_cql(jisListBean.getJis_cql());
                            listFirst.setJis_hkdj(jisListBean.getJis_hkdj());
                            listFirst.setJis_xsyj(jisListBean.getJis_xsyj());
                            listFirst.setJis_xhxm(jisListBean.getJis_xhxm());
                            listFirst.setJis_ddpc(jisListBean.getJis_ddpc());
                            listFirst.setJis_img(jisListBean.getJis_img());
                            listFirst.setJis_name(jisListBean.getJis_name());
                            listFirst.setJis_max(jisListBean.getJis_max());
                            listFirst.setJis_min(jisListBean.getJis_min());

                            // The previous technician goes back into the list at the tapped
                            // position. For example, with A selected and list [B, C], tapping C
                            // gives selected C and list [B, A]; tapping A again restores the
                            // original state.
                            ZnfpCustomerDetailsBean.JisListBean newBean = new ZnfpCustomerDetailsBean.JisListBean();
                            newBean.setAccount_id(tempFirst.getAccount_id());
                            newBean.setJis(tempFirst.getJis());
                            newBean.setJis_cql(tempFirst.getJis_cql());
                            newBean.setJis_hkdj(tempFirst.getJis_hkdj());
                            newBean.setJis_xsyj(tempFirst.getJis_xsyj());
                            newBean.setJis_xhxm(tempFirst.getJis_xhxm());
                            newBean.setJis_ddpc(tempFirst.getJis_ddpc());
                            newBean.setJis_img(tempFirst.getJis_img());
                            newBean.setJis_name(tempFirst.getJis_name());
                            newBean.setJis_max(tempFirst.getJis_max());
                            newBean.setJis_min(tempFirst.getJis_min());
                            // Replaces the row in place, then redraws the list so the swapped
                            // technician appears.
                            listAdapter.setData(position,newBean);
                            listAdapter.notifyDataSetChanged();

                        }
                    });

                }
            }
            @Override
            public void loadError(String errorMsg) {
                // Network or server errors are shown only as a toast and leave the screen as it
                // was.
                MyToast.instance().show(errorMsg);
            }
        }).execute4List();
    }

    /**
     * Sends oneKeyList as a JSON string under "data"; it must run after onClick fills that list.
     */
    private void initOnekeyData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        map.put("data", GsonFactory.getGson().toJson(oneKeyList));
        new OkUtils().post("v5.Zhinengfenpei/distri", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList jsonList) {
                // The reply content is not inspected; any successful callback reloads the details
                // and then closes the screen.
                initData();
                finish();
            }

            @Override
            public void loadError(String errorMsg) {
                MyToast.instance().show(errorMsg);
            }
        }).execute4List();
    }

}
