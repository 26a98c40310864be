/*
 * Card-and-item popularisation screen that receives a list of items from the launching Intent and
 * shows them in a two-column grid. While the views are being bound, it counts the items whose
 * is_have flag is 1 and puts "owned / total" in the title bar. The adapter receives the full
 * received list, and the counted subset is used only for the title.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.KaXianPauliCP;
import com.alvenix.app.apply.gkgl.bean.KaXiangPuJiBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * 项目普及页面
 * */

public class Activity_GKGL_KaXiangPuJi extends Activity_Base {
    private RecyclerView kxpjRecyclerview;

    private KaXianPauliCP adapter;

    private MyTitleView gkgl_kxpj_back;
    /**
     * Items passed by the caller under the "pro" extra; the title counts and the grid displays
     * come from this list.
     */
    private List<KaXiangPuJiBean.DataBean.ProBean> proList;
    private int geshu;
    private int zongshu;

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
            proList = (List<KaXiangPuJiBean.DataBean.ProBean>) intent.getSerializableExtra("pro");
            // Both counts fall back to 1 when the caller omits the extra.
            geshu = intent.getIntExtra("geshu", 1);
            zongshu = intent.getIntExtra("zongshu", 1);
        }
        // Builds a throwaway list only to count owned items, copying just the is_have flag into
        // each new entry.
        List<KaXiangPuJiBean.DataBean.ProBean> pros = new ArrayList<>();
        for (KaXiangPuJiBean.DataBean.ProBean pro : proList) {
            if (pro.getIs_have() == 1) {
                KaXiangPuJiBean.DataBean.ProBean pr = new KaXiangPuJiBean.DataBean.ProBean();
                pr.setIs_have(pro.getIs_have());
                pros.add(pr);
            }
        }
        // String.valueOf turns the parsed HTML into its plain characters, so with 5 items of which
        // 2 are owned, the title reads roughly "项目普及( 2 / 5)".
        gkgl_kxpj_back.setTitle(String.valueOf(Html.fromHtml("<font color='#333333' size='28px'>项目普及(</font>  <font color='#f10180' size='28px'>" + pros.size() + "</font>  <font color='#333333' size='28px'>/ " + proList.size() + ")</font>")));
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Two items per row, scrolling vertically.
        GridLayoutManager linearLayoutManager = new GridLayoutManager(this, 2);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        kxpjRecyclerview.setLayoutManager(linearLayoutManager);
        // Binds the whole proList, owned and not owned, using the item_gkgl_kxpj row layout.
        adapter = new KaXianPauliCP(R.layout.item_gkgl_kxpj,proList);
        kxpjRecyclerview.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initImmerse() {
        // Same status-bar setup as the customer detail screen: main_color bar, content fitted
        // below it, white Flyme status text.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)//使用该属性,必须指定状态栏颜色
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
