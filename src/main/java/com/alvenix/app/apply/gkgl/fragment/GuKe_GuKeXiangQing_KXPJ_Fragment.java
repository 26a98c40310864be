/*
 * Shows how many cards, projects and products one customer owns out of the store's full range,
 * each section as a two-column preview. The card-item request is started from findViewById using
 * the customer read in loadViewLayout. On success, four card lists are flattened into one typed
 * list, and the project and product lists are kept as they arrive. initCard, initProject and
 * initProduct then each compute an owned/total header and show at most six entries. Tapping a
 * section header opens a full-list screen and passes the matching list.
 */
package com.alvenix.app.apply.gkgl.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_KaXiangPuJi;
import com.alvenix.app.apply.gkgl.activity.Activity_Ka_KaXiangPuJi;
import com.alvenix.app.apply.gkgl.activity.Activity_XM_KaXiangPuJi;
import com.alvenix.app.apply.gkgl.adapters.KXPJ_CP_itemAdapter;
import com.alvenix.app.apply.gkgl.adapters.KXPJ_Ka_itemAdapter;
import com.alvenix.app.apply.gkgl.adapters.KXPJ_XM_itemAdapter;
import com.alvenix.app.apply.gkgl.bean.KaXiangPuJi2Bean;
import com.alvenix.app.apply.gkgl.bean.KaXiangPuJiBean;
import com.alvenix.base.Fragment_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class GuKe_GuKeXiangQing_KXPJ_Fragment extends Fragment_Base {

    private RecyclerView kaRecycler;
    private RecyclerView xmRecycler;
    private RecyclerView cpRecycler;
    private TextView ka_Back;
    private TextView xm_Back;
    private TextView cp_Back;
    private TextView kaZs;
    private TextView xmZs;
    private TextView cpZs;
    /**
     * Counters of entries whose is_have equals 1; they supply the numerator of each section
     * header.
     */
    private int kaCount = 0;
    private int xmCount = 0;
    private int cpCount = 0;
    private UserAllInfoModel.ListBean userinfo;
    private RelativeLayout kaClick,xmClick,cpClick;
    /**
     * Flattened card list, with each entry tagged by type: 1 stored-value, 2 optional, 3 time, 4
     * course. initCard reorders it and the card header click sends it whole.
     */
    private List<KaXiangPuJi2Bean> list = new ArrayList<>();
    /**
     * Assigned only in the success callback; a header click before that puts a null extra into the
     * intent.
     */
    private List<KaXiangPuJiBean.DataBean.ProBean> pro;
    private List<KaXiangPuJiBean.DataBean.GoodsBean> goods;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.item_gkgl_gkxq_kxpj,null);

        Bundle args = getArguments();
        if (args != null) {
            userinfo = (UserAllInfoModel.ListBean) args.get("userinfo");
        }

        return view;
    }

    @Override
    protected void findViewById(View view) {
        kaRecycler = (RecyclerView) view.findViewById(R.id.ka_recycler);
        xmRecycler = (RecyclerView) view.findViewById(R.id.xm_recycler);
        cpRecycler = (RecyclerView) view.findViewById(R.id.cp_recycler);
        kaZs = (TextView) view.findViewById(R.id.k_name);
        xmZs = (TextView) view.findViewById(R.id.xm_zs);
        cpZs = (TextView) view.findViewById(R.id.cp_zs);

        kaClick = (RelativeLayout) view.findViewById(R.id.ka_click);
        xmClick = (RelativeLayout) view.findViewById(R.id.xm_click);
        cpClick = (RelativeLayout) view.findViewById(R.id.cp_click);

        // Starts the network request; userinfo must already have been set by loadViewLayout, or
        // building the parameters throws.
        initGsmd();//展示页数据


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ka_click:
                    Intent intent = new Intent(getActivity(), Activity_Ka_KaXiangPuJi.class);
                    // The card list is passed as a Serializable extra, so the receiving activity
                    // gets a serialized copy of the reordered list.
                    intent.putExtra("list", (Serializable) list);
                    startActivity(intent);
                break;
            case R.id.xm_click:
                    Intent intent1 = new Intent(getActivity(), Activity_GKGL_KaXiangPuJi.class);
                    intent1.putExtra("pro", (Serializable) pro);
                    startActivity(intent1);
                break;

            case R.id.cp_click:
                    Intent intent2 = new Intent(getActivity(), Activity_XM_KaXiangPuJi.class);
                    intent2.putExtra("goods", (Serializable) goods);
                    startActivity(intent2);
                break;

        }
    }

    @Override
    protected void setListener() {
        kaClick.setOnClickListener(this);
        xmClick.setOnClickListener(this);
        cpClick.setOnClickListener(this);
    }

    //展示页数据
    private void initGsmd() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("user_id", userinfo.getUid() + "");
        params.put("join_code",FrameUtlis.getJoinCode());

        new OkUtils().post("v5.user_sales/card_item", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList objects) {
                // As in the other customer fragments, element 0 is the status and only "1" is
                // processed.
                String egm = objects.get(0).toString();
                if (egm!=null&&!egm.equals("")
                        &&egm.equals("1")){
                    String data = objects.get(2).toString();
                    KaXiangPuJiBean.DataBean dataBean = new Gson().fromJson(data, KaXiangPuJiBean.DataBean.class);
                    List<KaXiangPuJiBean.DataBean.StoredCardBean> stored_card = dataBean.getStored_card();
                    List<KaXiangPuJiBean.DataBean.CardTimeBean> card_time = dataBean.getCard_time();
                    List<KaXiangPuJiBean.DataBean.CardNumBean> card_num = dataBean.getCard_num();
                    List<KaXiangPuJiBean.DataBean.CardCourseBean> card_course = dataBean.getCard_course();

                    //储值卡
                    for (int i = 0; i < stored_card.size(); i++) {
                        KaXiangPuJiBean.DataBean.StoredCardBean storedCardBean = stored_card.get(i);
                        // Each entry keeps only its type code, name and is_have flag.
                        list.add(new KaXiangPuJi2Bean(1,storedCardBean.getName(),storedCardBean.getIs_have()));
                    }
                    //任选卡
                    for (int i = 0; i < card_num.size(); i++) {
                        KaXiangPuJiBean.DataBean.CardNumBean cardNumBean = card_num.get(i);
                        list.add(new KaXiangPuJi2Bean(2,cardNumBean.getName(),cardNumBean.getIs_have()));
                    }
                    //时间卡
                    for (int i = 0; i < card_time.size(); i++) {
                        KaXiangPuJiBean.DataBean.CardTimeBean cardTimeBean = card_time.get(i);
                        list.add(new KaXiangPuJi2Bean(3,cardTimeBean.getName(),cardTimeBean.getIs_have()));
                    }
                    //次卡
                    for (int i = 0; i < card_course.size(); i++) {
                        KaXiangPuJiBean.DataBean.CardCourseBean cardCourseBean = card_course.get(i);
                        list.add(new KaXiangPuJi2Bean(4,cardCourseBean.getName(),cardCourseBean.getIs_have()));
                    }
                    //项目
                    pro = dataBean.getPro();
                    //产品
                    goods = dataBean.getGoods();

                    //解析拿到的卡片展示数据
                    initCard();
                    //解析拿到的项目展示数据
                    initProject();
                    //解析拿到的产品展示数据
                    initProduct();
                }
            }

            @Override
            public void loadError(String obj1) {
                // On failure only a toast is shown, and all three sections stay empty.
                MyToast.instance().show(obj1);
            }
        }).execute4List();
    }

    @Override
    protected void processLogic() {
        //卡片布局样式
        GridLayoutManager kaLayoutManager = new GridLayoutManager(getActivity(),2);
        // Each section uses a vertical two-column grid with nested scrolling disabled, so an outer
        // scrolling container handles the scroll instead of each list.
        kaLayoutManager. setOrientation(OrientationHelper.VERTICAL);
        kaRecycler.setLayoutManager(kaLayoutManager);
        kaRecycler.setNestedScrollingEnabled(false);

        //项目布局样式
        GridLayoutManager xmLayoutManager = new GridLayoutManager(getActivity(),2);
        xmLayoutManager. setOrientation(OrientationHelper.VERTICAL);
        xmRecycler.setLayoutManager(xmLayoutManager);
        xmRecycler.setNestedScrollingEnabled(false);

        //产品布局样式
        GridLayoutManager cpLayoutManager = new GridLayoutManager(getActivity(),2);
        cpLayoutManager. setOrientation(OrientationHelper.VERTICAL);
        cpRecycler.setLayoutManager(cpLayoutManager);
        cpRecycler.setNestedScrollingEnabled(false);
    }

    //解析拿到的卡片展示数据
    private void initCard() {

        // Stable partition with owned entries first: [A(0), B(1), C(0), D(1)] becomes [B, D, A,
        // C], and the header reads 卡普及（2/4）.
        List<KaXiangPuJi2Bean> ka1 = new ArrayList<>();
        List<KaXiangPuJi2Bean> ka2 = new ArrayList<>();
        List<KaXiangPuJi2Bean> kaAll = new ArrayList<>();

        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getIshave() == 1){
                kaCount++;
                // Copies are added, so ka1 and ka2 do not share bean instances with the original
                // list.
                ka1.add(new KaXiangPuJi2Bean(list.get(i).getType(),list.get(i).getName(),list.get(i).getIshave()));
            }else {
                ka2.add(new KaXiangPuJi2Bean(list.get(i).getType(),list.get(i).getName(),list.get(i).getIshave()));
            }

        }

        kaAll.addAll(ka1);
        kaAll.addAll(ka2);
        // The list's contents are replaced in place, so the reordered order is what the card
        // header click passes on.
        list.clear();
        list.addAll(kaAll);

        kaZs.setText("卡普及（"+ kaCount +"/"+list.size()+"）");

        List<KaXiangPuJi2Bean> kaDate = new ArrayList<>();
        // The preview is capped at six: with 9 cards, indices 0–5 are shown, and owned cards come
        // first because of the partition above.
        if (list.size()>=6){
            for (int i = 0; i < 6; i++) {
                kaDate.add(list.get(i));
            }
        }else {
            for (int i = 0; i < list.size(); i++) {
                kaDate.add(list.get(i));
            }
        }


        KXPJ_Ka_itemAdapter kxpj_ka_itemAdapter = new KXPJ_Ka_itemAdapter(R.layout.item_gkgl_kxpj,kaDate);
        kaRecycler.setAdapter(kxpj_ka_itemAdapter);
    }

    //解析拿到的项目展示数据
    private void initProject() {

        // Counts owned projects; with 5 projects of which 2 have is_have == 1, the header shows
        // 项目普及（2/5）.
        for (int i = 0; i < pro.size(); i++) {
            if (pro.get(i).getIs_have() == 1){
                xmCount++;
            }
        }
        xmZs.setText("项目普及（"+ xmCount +"/"+pro.size()+"）");

        List<KaXiangPuJiBean.DataBean.ProBean> xmDate = new ArrayList<>();
        // Unlike cards, projects are not reordered, so the first six appear in server order
        // whether owned or not.
        if (pro.size()>=6){
            for (int i = 0; i < 6; i++) {
                xmDate.add(pro.get(i));
            }
        }else {
            for (int i = 0; i < pro.size(); i++) {
                xmDate.add(pro.get(i));
            }
        }

        KXPJ_CP_itemAdapter kxpj_cp_itemAdapter = new KXPJ_CP_itemAdapter(R.layout.item_gkgl_kxpj,xmDate);
        xmRecycler.setAdapter(kxpj_cp_itemAdapter);
    }

    //解析拿到的产品展示数据
    private void initProduct() {

        // Same counting as projects; for example, 10 products with 3 owned give 产品普及（3/10）, and 6
        // of them are previewed.
        for (int i = 0; i < goods.size(); i++) {
            if (goods.get(i).getIs_have() == 1){
                cpCount++;
            }
        }
        cpZs.setText("产品普及（"+ cpCount +"/"+goods.size()+"）");

        List<KaXiangPuJiBean.DataBean.GoodsBean> cpDate = new ArrayList<>();
        if (goods.size()>=6){
            for (int i = 0; i < 6; i++) {
                cpDate.add(goods.get(i));
            }
        }else {
            for (int i = 0; i < goods.size(); i++) {
                cpDate.add(goods.get(i));
            }
        }
        KXPJ_XM_itemAdapter kxpj_xm_itemAdapter = new KXPJ_XM_itemAdapter(R.layout.item_gkgl_kxpj,cpDate);
        cpRecycler.setAdapter(kxpj_xm_itemAdapter);
    }
}
