/*
 * Shows one customer's bill as seven tabs. When the view is created, the fragment reads the
 * customer from its arguments and posts the token, user id and join code to the bill endpoint. On
 * a success status, the parsed CustomerBillBean and the user id go into one Bundle that all seven
 * child fragments share. Those fragments are then attached to the ViewPager, which is linked to
 * the TabLayout. The host activity's progress dialog is shown before the request and dismissed on
 * a "1" status or on error.
 */
package com.alvenix.app.apply.gkgl.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GKGL_GuKeXiangQing;
import com.alvenix.app.apply.gkgl.bean.CustomerBillBean;
import com.alvenix.app.apply.gkgl.utils.GkglTestViewPagerAdapter;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

public class GuKe_GuKeXiangQing_GKZD_Fragment extends Fragment {

    private TabLayout gkzdTablayout;
    private ViewPager gkzdViewpager;
    /**
     * Read from the "userinfo" argument; initData dereferences it, so the fragment has to be
     * created with that argument present.
     */
    private UserAllInfoModel.ListBean userinfo;
    private GkglTestViewPagerAdapter mAdapter;
    /**
     * Cast from getActivity(), so this fragment only works when hosted by
     * Activity_GKGL_GuKeXiangQing; any other host fails with a ClassCastException in onCreateView.
     */
    private Activity_GKGL_GuKeXiangQing activity;

    /////////////////////////////////////////////////////////
    //选项卡设置
    private ArrayList<String> titles = new ArrayList<String>() {{
        // The adapter pairs titles and fragments by index, so this order must match the order in
        // which the success callback adds fragments to fraglist.
        add("储值卡");
        add("任选卡");
        add("时间卡");
        add("项目");
        add("产品");
        add("票券");
        add("账户");
    }};

    /**
     * Filled only inside the success callback; until then the ViewPager has no adapter and shows
     * no pages.
     */
    private ArrayList<Fragment> fraglist = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_gkgl_gukexiangqing_gkzd,null);

        activity = (Activity_GKGL_GuKeXiangQing) getActivity();
        gkzdTablayout = (TabLayout) view.findViewById(R.id.gkzd_tablayout);
        gkzdViewpager = (ViewPager) view.findViewById(R.id.gkzd_viewpager);

        Bundle arg = getArguments();
        if (arg != null) {
            // Bundle.get returns an Object, so the value is cast to the model type; a missing key
            // leaves userinfo null.
            userinfo = (UserAllInfoModel.ListBean) arg.get("userinfo");
        }
        activity = (Activity_GKGL_GuKeXiangQing) getActivity();

        // Runs after userinfo is read, because the request parameters need the customer's uid.
        initData();

        return view;
    }
    // 页面初始化
    private void initData(){
        //进入fragment开启dialog
        activity.showProgressDialog(getContext());

        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("user_id", userinfo.getUid() + "");
        map.put("join_code",FrameUtlis.getJoinCode());

        new OkUtils().post("v5.user_sales/index", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList objects) {
                // The first element carries the status; only "1" builds the tabs, and any other
                // value skips the whole block.
                String egm = objects.get(0).toString();
                if (egm!=null&&!egm.equals("")
                        &&egm.equals("1")){
                    // The third element is the JSON payload, parsed in one pass into the bill
                    // bean.
                    String data = objects.get(2).toString();
                    CustomerBillBean customerBillBean = GsonFactory.getGson().fromJson(data, CustomerBillBean.class);

                    //存储数据
                    Bundle bundle = new Bundle();
                    // The same Bundle instance is set on every child, so each tab reads the full
                    // bill and picks out its own section.
                    bundle.putSerializable("customerBillBean",customerBillBean);
                    bundle.putInt("userId", userinfo.getUid());


                    //储值卡
                    CustomerBillStoredCardFragment oneFragment = new CustomerBillStoredCardFragment();
                    oneFragment.setArguments(bundle);
                    fraglist.add(oneFragment);
                    //任选卡
                    CustomerBillNumCardFragment twoFragment = new CustomerBillNumCardFragment();
                    twoFragment.setArguments(bundle);
                    fraglist.add(twoFragment);
                    //时间卡
                    CustomerBillTimeCardFragment threeFragment = new CustomerBillTimeCardFragment();
                    threeFragment.setArguments(bundle);
                    fraglist.add(threeFragment);
                    //项目
                    CustomerBillProCardFragment fourFragment = new CustomerBillProCardFragment();
                    fourFragment.setArguments(bundle);
                    fraglist.add(fourFragment);
                    //产品
                    CustomerBillGoodsCardFragment fiveFragment = new CustomerBillGoodsCardFragment();
                    fiveFragment.setArguments(bundle);
                    fraglist.add(fiveFragment);
                    //票券
                    CustomerBillTicketCardFragment sixFragment = new CustomerBillTicketCardFragment();
                    sixFragment.setArguments(bundle);
                    fraglist.add(sixFragment);
                    //账户
                    CustomerBillBankCardFragment sevenFragment = new CustomerBillBankCardFragment();
                    sevenFragment.setArguments(bundle);
                    fraglist.add(sevenFragment);
                    //关掉dialog
                    activity.dismissProgressDialog();

                    // The adapter and tab wiring are set up only when no adapter exists yet.
                    if (mAdapter ==null){
                        mAdapter = new GkglTestViewPagerAdapter(getChildFragmentManager(),fraglist,titles);

                        gkzdViewpager.setAdapter(mAdapter);
                        // Keeps one page on each side of the current page alive; pages further
                        // away can be destroyed and rebuilt from their arguments.
                        gkzdViewpager.setOffscreenPageLimit(1);//ViewPager的缓存为1帧
                        gkzdTablayout.setTabMode(TabLayout.MODE_FIXED);//设置tab为固定模式
                        gkzdTablayout.setupWithViewPager(gkzdViewpager);//将TabLayout和ViewPager关联起来
                        // The later setTabMode call overrides the earlier MODE_FIXED, so the tabs
                        // end up scrollable.
                        gkzdTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);//设置tab为可滚动模式
                        gkzdViewpager.setCurrentItem(0);//设置当前显示标签页为第一页
                        // Tab 0 exists because setupWithViewPager builds one tab for each of the
                        // seven adapter pages.
                        gkzdTablayout.getTabAt(0).select();//设置第一个tab为选中状态
                    }

                }

            }

            @Override
            public void loadError(String obj) {
                // On failure, the dialog is closed and the error text from the network layer is
                // shown as a toast.
                activity.dismissProgressDialog();
                MyToast.instance().show(obj);
            }
        }).execute4List();



    }

}
