/*
 * Shows a three-list guide screen for one user. Once the views are bound, it posts the stored
 * token, user_id and join code to the v5.user_sales/guide endpoint and parses the JSON payload
 * with Gson. The first list gets at most one row, built from the guiji, guanlian or fugou section.
 * The second list shows the stored_card list and the third shows the xiaohao list. All network
 * handling happens in the OkUtils callback, and the remaining lifecycle hooks are empty.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.XFYingDao1Adapter;
import com.alvenix.app.apply.gkgl.adapters.XFYingDao2Adapter;
import com.alvenix.app.apply.gkgl.adapters.XFYingDao3Adapter;
import com.alvenix.app.apply.gkgl.bean.XiaoFeiYinDaoBean;
import com.alvenix.app.apply.gkgl.bean.XiaoFeiYinDaoBean1;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Activity_XiaoFeiYinDao extends Activity_Base {

    private MyTitleView gkglXiaofeiyindaoBack;
    private RecyclerView xfyd_recycler1;
    private RecyclerView xfyd_recycler2;
    private RecyclerView xfyd_recycler3;
    /**
     * Rows for the first list. They are filled only inside onSuccess and handed to the adapter as
     * they are.
     */
    private ArrayList<XiaoFeiYinDaoBean1> comeList = new ArrayList<>();
    private int user_id;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_xiaofeiyindao);
    }

    @Override
    protected void findViewById() {
        gkglXiaofeiyindaoBack = (MyTitleView) findViewById(R.id.gkgl_xiaofeiyindao_back);
        gkglXiaofeiyindaoBack.setActivity(this);
        xfyd_recycler1 = (RecyclerView) findViewById(R.id.xfyd_recycler1);
        xfyd_recycler2 = (RecyclerView) findViewById(R.id.xfyd_recycler2);
        xfyd_recycler3 = (RecyclerView) findViewById(R.id.xfyd_recycler3);
        // Each list gets its own vertical LinearLayoutManager, because a RecyclerView without one
        // lays out no items.
        xfyd_recycler1.setLayoutManager(new LinearLayoutManager(mContext));
        xfyd_recycler2.setLayoutManager(new LinearLayoutManager(mContext));
        xfyd_recycler3.setLayoutManager(new LinearLayoutManager(mContext));
        // Falls back to 1 when the caller sends no user_id extra. It is read here, before
        // getNetData, because the request uses it.
        user_id = getIntent().getIntExtra("user_id", 1);
        getNetData();//查询网络数据
    }

    /**
     * 查询网络数据
     */
    private void getNetData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        // The int is sent as text, so 42 becomes "42".
        map.put("user_id", user_id + "");
        map.put("join_code", FrameUtlis.getJoinCode());
        String postUrl = "v5.user_sales/guide";
        new OkUtils().post(postUrl, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {

            @Override
            public void onSuccess(ArrayList list) {
                // The callback list is positional: index 0 holds the result code and index 2 holds
                // the JSON payload. Any code other than "1" leaves all three lists without
                // adapters, and nothing is shown.
                String code = list.get(0).toString();
                if (code != null && code.equals("1")) {
                    String data = list.get(2).toString();
                    XiaoFeiYinDaoBean xiaoFeiYinDaoBean = GsonFactory.getGson().fromJson(data, XiaoFeiYinDaoBean.class);
                    List<XiaoFeiYinDaoBean.XiaohaoBean> xiaohao = xiaoFeiYinDaoBean.getXiaohao();
                    List<XiaoFeiYinDaoBean.StoredCardBean> stored_card = xiaoFeiYinDaoBean.getStored_card();
                    XiaoFeiYinDaoBean.GuijiBean guiji = xiaoFeiYinDaoBean.getGuiji();
                    XiaoFeiYinDaoBean.GuanlianBean guanlian = xiaoFeiYinDaoBean.getGuanlian();
                    XiaoFeiYinDaoBean.FugouBean fugou = xiaoFeiYinDaoBean.getFugou();

                    // Only the first section with a nonzero bfb is added, checked in the order
                    // guiji, guanlian, fugou and tagged 1, 2 or 3. For example, guiji bfb 0 and
                    // guanlian bfb 35 give one row (2, guanlian name, 35f), and fugou is never
                    // looked at.
                    if(guiji.getBfb()!=0){
                        comeList.add(new XiaoFeiYinDaoBean1(1,guiji.getName(),(float)guiji.getBfb()));
                    }else if(guanlian.getBfb()!=0){
                        comeList.add(new XiaoFeiYinDaoBean1(2,(String)guanlian.getName(),(float)guanlian.getBfb()));
                    }else if(fugou.getBfb()!=0){
                        comeList.add(new XiaoFeiYinDaoBean1(3,(String)fugou.getName(),(float)fugou.getBfb()));
                    }

                    //设置recycler1 的adapter
                    XFYingDao1Adapter xfyAdapter1 = new XFYingDao1Adapter(R.layout.item_gkgl_xfyd1_item1,comeList);
                    xfyd_recycler1.setAdapter(xfyAdapter1);
                    //设置recycler2 的adapter
                    XFYingDao2Adapter xfyAdapter2 = new XFYingDao2Adapter(R.layout.item_gkgl_xfyd1_item2,stored_card);
                    xfyd_recycler2.setAdapter(xfyAdapter2);
                    //设置recycler3 的adapter
                    XFYingDao3Adapter xfyAdapter3 = new XFYingDao3Adapter(R.layout.item_gkgl_xfyd1_item3,xiaohao);
                    xfyd_recycler3.setAdapter(xfyAdapter3);

                }

            }

            @Override
            public void loadError(String Msg) {
                // Only the transport failure path shows a toast; a code other than "1" in
                // onSuccess stays silent.
                MyToast.instance().show("服务器连接失败" + Msg);
            }
        }).execute4List();
    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initImmerse() {
        // The status bar takes main_color, and the layout fits system windows so the content
        // starts below the bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor( R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
