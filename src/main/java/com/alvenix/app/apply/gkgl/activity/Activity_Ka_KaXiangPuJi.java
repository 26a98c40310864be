/*
 * Shows a two-column grid of card items passed in through the intent extra "list" and puts a count
 * in the title. findViewById reads the list and counts the entries whose ishave is 1. processLogic
 * then hands the same list to the KaXianPauliKa adapter, so goodsList has to be read in
 * findViewById before processLogic runs.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.KaXianPauliKa;
import com.alvenix.app.apply.gkgl.bean.KaXiangPuJi2Bean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;

import java.util.ArrayList;
import java.util.List;

public class Activity_Ka_KaXiangPuJi extends Activity_Base {
    private MyTitleView gkgl_kxpj_back;
    private RecyclerView kxpjRecyclerview;
    private KaXianPauliKa adapter;
    private List<KaXiangPuJi2Bean> goodsList;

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
            goodsList = (List<KaXiangPuJi2Bean>) intent.getSerializableExtra("list");
        }
        // kaPuList is used only for its size: each entry with ishave 1 adds an empty bean that
        // carries just that flag.
        List<KaXiangPuJi2Bean> kaPuList = new ArrayList<>();
        for (KaXiangPuJi2Bean bean : goodsList) {
            if (bean.getIshave() == 1) {
                KaXiangPuJi2Bean kaBean = new KaXiangPuJi2Bean();
                kaBean.setIshave(bean.getIshave());
                kaPuList.add(kaBean);
            }
        }
        // The title is built as HTML that shows the matched count against the total. For example,
        // 3 of 5 items with ishave 1 gives 3 and / 5. String.valueOf turns the parsed result into
        // plain text before setTitle.
        gkgl_kxpj_back.setTitle(String.valueOf(Html.fromHtml("<font color='#333333' size='28px'>卡项普及(</font>  <font color='#f10180' size='28px'>" + kaPuList.size()+ "</font>  <font color='#333333' size='28px'>/ " + goodsList.size() + ")</font>")));
    }

    @Override
    protected void processLogic() {
        // Two columns that scroll vertically.
        GridLayoutManager manager = new GridLayoutManager(this, 2);
        manager.setOrientation(GridLayoutManager.VERTICAL);
        kxpjRecyclerview.setLayoutManager(manager);
        adapter = new KaXianPauliKa(R.layout.item_gkgl_kxpj, goodsList);
        kxpjRecyclerview.setAdapter(adapter);

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);// 更改状态栏颜色
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {

    }
}
