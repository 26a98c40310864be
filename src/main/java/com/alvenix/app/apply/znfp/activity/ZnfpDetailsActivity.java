/*
 * Shows one pending customer assignment and lets the user confirm it. The customer row arrives as
 * a serialized extra. processLogic posts that row's user id and jis to pf_info and parses the
 * reply into a ZnfpCustomerDetailsBean. It fills the left (customer) and right (current
 * technician) panels from the reply's first record and lists the other candidate technicians.
 * Tapping a child view in a row swaps that technician into the shared listFirst record and puts
 * the one it replaces back into the row. The confirm button posts listFirst's user id, jis and
 * join code to distri and closes the screen when that request reports success.
 */
package com.alvenix.app.apply.znfp.activity;

import android.content.Context;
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
import com.alvenix.app.apply.znfp.bean.ZnfpMainDaiFenPeiBean;
import com.alvenix.app.apply.znfp.bean.ZnfpOneKeyBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.Token_Test;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 智能分配详细界面
 */
public class ZnfpDetailsActivity extends Activity_Base {
    private MyTitleView znfpXiangqingBack;
    private RelativeLayout znfpMainRelative1;
    private RelativeLayout relative1;
    private TextView znfpXiangqingUserName;
    private TextView znfpXiangqingJsName;
    private RelativeLayout znfpMainDaifenpeiRelative1;
    private ImageView znfpMainDaifenpeiPic1;
    private TextView znfpXiangqingStore;
    private TextView znfpXiangqingNumber;
    private TextView znfpXiangqingPincileft;
    private TextView znfpXiangqingMoney;
    private TextView znfpXiangqingProjectLeft;
    private TextView znfpXiangqingPriceLeft;

    private ImageView znfpMainDaifenpeiJiantou1;
    private TextView znfpMainDaifenpeiFenpei1;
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
     * Customer row handed over under the "listBean" extra; initData reads its user id and jis with
     * no null check, so the screen needs that extra in order to load.
     */
    private ZnfpMainDaiFenPeiBean.ListBean listBean;
    private ZnfpCustomerDetailsAdapter listAdapter;
    /**
     * First record of the detail reply; null until pf_info succeeds, then it holds the customer
     * figures plus the technician shown on the right, and the row swap rewrites its technician
     * fields in place.
     */
    private ZnfpCustomerDetailsBean.FirstBean listFirst;
    /**
     * Payload for distri, rebuilt on every confirm tap so it carries exactly one entry.
     */
    private List<ZnfpOneKeyBean> oneKeyList;
    private TextView znfpXiangQingPipei;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_znfp_xiangqing);

        Intent intent = getIntent();
        if (intent != null) {
            // If the extra is absent, getSerializableExtra gives null and the cast leaves listBean
            // null.
            listBean = (ZnfpMainDaiFenPeiBean.ListBean) intent.getSerializableExtra("listBean");
        }
    }

    @Override
    protected void findViewById() {
        znfpXiangqingBack = findViewById(R.id.znfp_xiangqing_back);
        znfpXiangqingBack.setActivity(this);
        znfpMainRelative1 = findViewById(R.id.znfp_main_relative1);
        relative1 = findViewById(R.id.relative1);
        znfpXiangqingUserName = findViewById(R.id.znfp_xiangqing_user_name);
        znfpXiangqingJsName = findViewById(R.id.znfp_xiangqing_jis_name);
        znfpMainDaifenpeiRelative1 = findViewById(R.id.znfp_main_daifenpei_relative1);
        znfpMainDaifenpeiPic1 = findViewById(R.id.znfp_main_daifenpei_pic1);
        znfpXiangqingStore = findViewById(R.id.znfp_xiangqing_store);
        znfpXiangqingNumber = findViewById(R.id.znfp_xiangqing_number);
        znfpXiangqingPincileft = findViewById(R.id.znfp_xiangqing_pincileft);
        znfpXiangqingMoney = findViewById(R.id.znfp_xiangqing_money);
        znfpXiangqingProjectLeft = findViewById(R.id.znfp_xiangqing_project_left);
        znfpXiangqingPriceLeft = findViewById(R.id.znfp_xiangqing_price_left);
        znfpMainDaifenpeiJiantou1 = findViewById(R.id.znfp_main_daifenpei_jiantou1);
        znfpMainDaifenpeiFenpei1 = findViewById(R.id.znfp_main_daifenpei_fenpei1);
        znfpMainDaifenpeiPic2 = findViewById(R.id.znfp_main_daifenpei_pic2);
        znfpXiangqingGuanli = findViewById(R.id.znfp_xiangqing_guanli);
        znfpXiangqingGuanli1 = findViewById(R.id.znfp_xiangqing_guanli1);
        znfpXiangqingChuqin = findViewById(R.id.znfp_xiangqing_chuqin);
        znfpXiangqingPinciright = findViewById(R.id.znfp_xiangqing_pinciright);
        znfpXiangqingYeji = findViewById(R.id.znfp_xiangqing_yeji);
        znfpXiangqingProjectRight = findViewById(R.id.znfp_xiangqing_project_right);
        znfpXiangqingPriceRight = findViewById(R.id.znfp_xiangqing_price_right);
        view2 = findViewById(R.id.view2);
        znfpXiangqingRecycler = findViewById(R.id.znfp_xiangqing_recycler);
        rlBottomEnsure = findViewById(R.id.rl_bottom_ensure);
        znfpXiangqingEnsure = findViewById(R.id.znfp_xiangqing_ensure);
        znfpXiangQingPipei = findViewById(R.id.znfp_xiangqing_pipei);
    }

    @Override
    protected void setListener() {
        znfpXiangqingEnsure.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The layout manager is set before initData so the adapter attached later in the network
        // callback can lay out its rows as a vertical list.
        znfpXiangqingRecycler.setLayoutManager(new LinearLayoutManager(mContext));
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.znfp_xiangqing_ensure:
                // 详情数据尚未加载成功时不提交
                if (listFirst == null) {
                    break;
                }
                // A fresh list per tap keeps repeated taps from stacking entries; the jis sent is
                // whichever technician is in listFirst now, including one picked from the list.
                oneKeyList = new ArrayList<>();
                oneKeyList.add(new ZnfpOneKeyBean(Integer.toString(listFirst.getUser_id()), listFirst.getJis(), listFirst.getJoin_code()));
                initOnekeyData();
                break;
        }
    }

    /**
     * 服务器请求数据
     */
    private void initData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        // The join code sent here comes from FrameUtlis, while the confirm request uses the join
        // code returned inside listFirst.
        map.put("user_id", listBean.getUser_id() + "");
        map.put("jis", listBean.getJis());
        map.put("join_code", FrameUtlis.getJoinCode());
        new OkUtils().post("v5.Zhinengfenpei/pf_info", map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList list) {
                        // Element 0 is the status and only "1" is handled; element 2 holds the
                        // detail JSON. Any other status leaves the panels empty and listFirst
                        // null, so the confirm button does nothing.
                        String str = list.get(0).toString();
                        if (str != null && str.equals("1")) {
                            String object = list.get(2).toString();
                            ZnfpCustomerDetailsBean mainBean = GsonFactory.getGson().fromJson(object, ZnfpCustomerDetailsBean.class);
                            // The match count goes into the header, e.g. a count of 5 reads "匹配技师
                            // (5)".
                            znfpXiangQingPipei.setText("匹配技师 (" + mainBean.getCount() + ")");
                            // listFirst is assigned before the adapter and panels use it, and from
                            // here on the confirm button can submit.
                            listFirst = mainBean.getFirst();
                            List<ZnfpCustomerDetailsBean.JisListBean> jisList = mainBean.getJis_list();
                            // A new adapter is built on each successful load, so the click
                            // listener below is bound to this adapter's data.
                            listAdapter = new ZnfpCustomerDetailsAdapter(R.layout.item_znfp_xiangqing, jisList);
                            znfpXiangqingRecycler.setAdapter(listAdapter);

                            // Images load only while a context is available; the text fields below
                            // are filled either way.
                            if (mContext != null) {
                                Glide.with(mContext).load(listFirst.getUser_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(znfpMainDaifenpeiPic1);
                                Glide.with(mContext).load(listFirst.getJis_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(znfpMainDaifenpeiPic2);
                            }

                            znfpXiangqingUserName.setText(listFirst.getUser_name());
                            znfpXiangqingStore.setText(listFirst.getMdname());
                            znfpXiangqingNumber.setText(listFirst.getDdcs() + "");
                            // The int cast drops any fractional part of the visit frequency, e.g.
                            // 2.7 shows as "到店频次：2次".
                            znfpXiangqingPincileft.setText("到店频次：" + ((int) listFirst.getDdpc()) + "次");
                            znfpXiangqingMoney.setText("消费金额：" + listFirst.getXfje() + "元");
                            znfpXiangqingProjectLeft.setText("消耗项目：" + listFirst.getXfxm() + "个");
                            znfpXiangqingPriceLeft.setText("耗卡单价：" + listFirst.getHkdj() + "元");
                            znfpXiangqingJsName.setText(listFirst.getJis_name());
                            znfpXiangqingGuanli.setText(listFirst.getJis_min() + "");
                            znfpXiangqingGuanli1.setText("/" + listFirst.getJis_max());
                            znfpXiangqingChuqin.setText(listFirst.getJis_cql() + "");
                            znfpXiangqingPinciright.setText("到店频次：" + listFirst.getJis_ddpc() + "次");
                            znfpXiangqingYeji.setText("销售业绩：" + listFirst.getJis_xsyj() + "元");
                            znfpXiangqingProjectRight.setText("消耗项目：" + listFirst.getJis_xhxm() + "个");
                            znfpXiangqingPriceRight.setText("耗卡项目：" + listFirst.getJis_hkdj() + "元");

                            // Fires for child views inside a row. It swaps the tapped technician
                            // with the one on the right, so listFirst and the row list never show
                            // the same technician twice.
                            listAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
                                @Override
                                public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                                    // The row is read from the adapter's current data, which holds
                                    // earlier swaps, not from the jisList captured at load time.
                                    ZnfpCustomerDetailsBean.JisListBean jisListBean = listAdapter.getData().get(position);
                                    // The right panel is refreshed from the tapped row before
                                    // listFirst itself is changed.
                                    znfpXiangqingJsName.setText(jisListBean.getJis_name());
                                    znfpXiangqingGuanli.setText(jisListBean.getJis_min() + "");
                                    znfpXiangqingGuanli1.setText("/" + jisListBean.getJis_max());
                                    znfpXiangqingChuqin.setText(jisListBean.getJis_cql() + "");
                                    znfpXiangqingPinciright.setText("到店频次：" + jisListBean.getJis_ddpc() + "次");
                                    znfpXiangqingYeji.setText("销售业绩：" + jisListBean.getJis_xsyj() + "元");
                                    znfpXiangqingProjectRight.setText("消耗项目：" + jisListBean.getJis_xhxm() + "个");
                                    Glide.with(mContext).load(jisListBean.getJis_img()).placeholder(R.mipmap.default_pic).error(R.mipmap.default_pic).into(znfpMainDaifenpeiPic2);
                                    znfpXiangqingPriceRight.setText("耗卡项目：" + jisListBean.getJis_hkdj() + "元");

                                    // Snapshot of listFirst's technician fields, taken before they
                                    // are overwritten. The next block copies the tapped row into
                                    // listFirst, and the last block builds a row from the
                                    // snapshot. Example: the right panel shows A and row 2 shows
                                    // B; after the tap the right shows B and row 2 shows A, and
                                    // tapping row 2 again swaps them back. Customer fields and
                                    // join code in listFirst are not touched.
                                    ZnfpCustomerDetailsBean.FirstBean temp = new ZnfpCustomerDetailsBean.FirstBean();

                                    temp.setAccount_id(listFirst.getAccount_id());
                                    temp.setJis(listFirst.getJis());
                                    temp.setJis_cql(listFirst.getJis_cql());
                                    temp.setJis_hkdj(listFirst.getJis_hkdj());
                                    temp.setJis_xsyj(listFirst.getJis_xsyj());
                                    temp.setJis_xhxm(listFirst.getJis_xhxm());
                                    temp.setJis_ddpc(listFirst.getJis_ddpc());
                                    temp.setJis_img(listFirst.getJis_img());
                                    temp.setJis_name(listFirst.getJis_name());
                                    temp.setJis_max(listFirst.getJis_max());
                                    temp.setJis_min(listFirst.getJis_min());

                                    // The row's account id is turned into a string with + ""
                                    // before it is stored on listFirst.
                                    listFirst.setAccount_id(jisListBean.getAccount_id() + "");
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

                                    ZnfpCustomerDetailsBean.JisListBean bean = new ZnfpCustomerDetailsBean.JisListBean();

                                    bean.setAccount_id(temp.getAccount_id());
                                    bean.setJis(temp.getJis());
                                    bean.setJis_cql(temp.getJis_cql());
                                    bean.setJis_hkdj(temp.getJis_hkdj());
                                    bean.setJis_xsyj(temp.getJis_xsyj());
                                    bean.setJis_xhxm(temp.getJis_xhxm());
                                    bean.setJis_ddpc(temp.getJis_ddpc());
                                    bean.setJis_img(temp.getJis_img());
                                    bean.setJis_name(temp.getJis_name());
                                    bean.setJis_max(temp.getJis_max());
                                    bean.setJis_min(temp.getJis_min());

                                    // The row at the tapped position is replaced by the technician
                                    // that was on the right; the list length stays the same.
                                    listAdapter.setData(position, bean);
                                    // The whole list is redrawn after the row is replaced.
                                    listAdapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }

                    @Override
                    public void loadError(String errMsg) {
                        // Network or server errors only show a toast; the panels keep whatever
                        // they showed before.
                        MyToast.instance().show(errMsg);
                    }
                })
                .execute4List();
    }

    /**
     * 一键分配数据
     */
    private void initOnekeyData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        // The one-entry list is sent as a JSON array under the "data" key.
        map.put("data", GsonFactory.getGson().toJson(oneKeyList));
        new OkUtils().post("v5.Zhinengfenpei/distri", map)
                .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                    @Override
                    public void onSuccess(ArrayList list) {
                        // The screen closes on any successful reply; its contents are not checked.
                        finish();
                    }

                    @Override
                    public void loadError(String errMsg) {
                        // On failure the screen stays open, so the user can tap confirm again,
                        // which rebuilds the payload.
                        MyToast.instance().show(errMsg);
                    }
                })
                .execute4List();
    }
}
