/*
 * Shows a customer's card and product items in a two-column grid, with a title counting how many
 * of them the customer has. The item list arrives as the Serializable extra "goods" and is read in
 * findViewById. processLogic then binds that same list to the grid, so it depends on findViewById
 * having filled goodsList first.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.KaXianPauliXM;
import com.alvenix.app.apply.gkgl.bean.KaXiangPuJiBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 顾客详情 -卡项普及
 */
public class Activity_XM_KaXiangPuJi extends Activity_Base {

    private MyTitleView gkgl_kxpj_back;
    private RecyclerView kxpjRecyclerview;
    private KaXianPauliXM adapter;
    /**
     * Full item list from the intent; the grid shows all of it, owned or not.
     */
    private List<KaXiangPuJiBean.DataBean.GoodsBean> goodsList;

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_kaxiangpuji);
    }

    @Override
    protected void findViewById() {
        kxpjRecyclerview = (RecyclerView) findViewById(R.id.kxpj_recyclerview);
        gkgl_kxpj_back = (MyTitleView) findViewById(R.id.gkgl_kxpj_back);
        gkgl_kxpj_back.setActivity(this);
        Intent intent = getIntent();
        if (intent != null) {
            // Unchecked cast; the extra must be a serializable list of GoodsBean.
            goodsList = (List<KaXiangPuJiBean.DataBean.GoodsBean>) intent.getSerializableExtra("goods");
        }
        // Only its size is used, as the count of items with is_have == 1.
        List<KaXiangPuJiBean.DataBean.GoodsBean> mylist = new ArrayList<>();
        for (KaXiangPuJiBean.DataBean.GoodsBean goodsBean:goodsList){
            if (goodsBean.getIs_have() == 1){
                KaXiangPuJiBean.DataBean.GoodsBean bean = new KaXiangPuJiBean.DataBean.GoodsBean();
                bean.setIs_have(goodsBean.getIs_have());

                mylist.add(bean);
            }
            // Rewritten on every pass, so the final title reflects the whole list. Example: 5
            // goods with 3 marked is_have == 1 end as counts 3 / 5. String.valueOf keeps only the
            // text of the parsed HTML, not its colours. With an empty list the title is never set
            // here.
            gkgl_kxpj_back.setTitle(String.valueOf(Html.fromHtml("<font color='#333333' size='28px'>产品普及(</font>" +
                    "  <font color='#f10180' size='28px'>"+mylist.size()+"</font>" +
                    "  <font color='#333333' size='28px'>/ "+goodsList.size()+")</font>")));

        }
    }

    @Override
    protected void processLogic() {
        // Two columns, scrolling vertically.
        GridLayoutManager manager = new GridLayoutManager(this,2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        kxpjRecyclerview.setLayoutManager(manager);
        adapter = new KaXianPauliXM(R.layout.item_gkgl_kxpj,goodsList);
        kxpjRecyclerview.setAdapter(adapter);
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View view) {

    }
}
