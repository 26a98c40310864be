/*
 * Shows a customer's service cart for reporting, lets staff assign up to four technicians per
 * item, and passes the cart on once the service time is confirmed. Intent extras give the cart and
 * customer. A technician search then fills every item's technician list before the adapter is
 * created, so the list appears only after that reply. Row clicks go through onItemChildClick,
 * which edits the cart model and the row's technician slots in place. Confirming requires each
 * item to have technicians, then asks for a duration and opens FwdXiangQingActivity with the cart,
 * customer and duration.
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.adapter.FwdBaoJianListAdapter;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;
import com.alvenix.app.workmeeting.fwd.utils.FwdSelectJisDialogUtil;
import com.alvenix.app.workmeeting.xsd.model.XsdJsModel;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 报建详情
 */
public class FwdBaoJianActivity extends Activity_Base implements BaseQuickAdapter.OnItemChildClickListener  {

    private MyTitleView fwdBaojianBack;
    private TextView fwdBaojianUsername;
    private EditText fwdBaojianMinet;
    private TextView fwdBaojianStart;
    private RecyclerView fwdBaojianRecycler;
    private TextView xsdBaojianZhuijia;
    private TextView xsdBaojianOk;
    private ArrayList<FwdShopCartModel> shopCartList;
    private UserAllInfoModel.ListBean userinfo;
    private String selectKey;
    private FwdBaoJianListAdapter fwdBaoJianListAdapter;
    /**
     * 存放技师数据
     */
    private HashMap<String, ArrayList<String>> jisMap = new HashMap<>();
    private Dialog mDialog;
    /**
     * Holds the message naming the first item without technicians; checkJsUse sets it and onClick
     * shows it.
     */
    private String jsMessage = "";
    /**
     * Longest getShichang value in the cart, used as the default duration.
     */
    private int maxTime = 0;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fwd_bao_jian);
        Intent intent = getIntent();
        // The cart and customer extras are required, because initJis and initData read them
        // directly; findViewById must therefore run after this method.
        shopCartList = (ArrayList<FwdShopCartModel>) intent.getSerializableExtra("shopcart");
        userinfo = (UserAllInfoModel.ListBean) intent.getSerializableExtra("userinfo");
        selectKey = intent.getStringExtra("selectKey");
    }

    @Override
    protected void findViewById() {
        fwdBaojianBack = (MyTitleView) findViewById(R.id.fwd_baojian_back);
        fwdBaojianBack.setActivity(this);
        fwdBaojianUsername = (TextView) findViewById(R.id.fwd_baojian_username);
        fwdBaojianMinet = (EditText) findViewById(R.id.fwd_baojian_minet);
        fwdBaojianStart = (TextView) findViewById(R.id.fwd_baojian_start);
        fwdBaojianStart.setOnClickListener(this);
        fwdBaojianRecycler = (RecyclerView) findViewById(R.id.fwd_baojian_recycler);
        fwdBaojianRecycler.setLayoutManager(new LinearLayoutManager(this));
        xsdBaojianZhuijia = (TextView) findViewById(R.id.fwd_baojian_zhuijia);
        xsdBaojianOk = (TextView) findViewById(R.id.fwd_baojian_ok);
        xsdBaojianOk.setOnClickListener(this);
        xsdBaojianZhuijia.setOnClickListener(this);
        // The technician request is only started here. initData fills the header and duration at
        // once, while the list waits for the reply.
        initJis();
        initData();
    }

    private void initJis() {
        String keyword = FrameUtlis.getAccount();
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("fram_id", FrameUtlis.getFram_id());
        // Searches technicians with the logged-in account as the query term, scoped by the token,
        // join code and fram_id from FrameUtlis.
        map.put("q", keyword);
        OkUtils records = new OkUtils().post(MyURL.XSD_SEARCHJISLIST, map);
        records.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Reply index 0 holds the state, with "1" as success, and index 2 holds the JSON
                // body; on any other state no adapter is set and the list stays empty.
                String statue = list.get(0).toString();
                if (statue != null && statue.equals("1")) {
                    String json = list.get(2).toString();
                    XsdJsModel xsdJsModel = new Gson().fromJson(json, XsdJsModel.class);
                    List<XsdJsModel.ListBean> jsList = xsdJsModel.getList();
                    // Every cart item starts with the full search result as its technician list,
                    // so checkJsUse passes for all items unless that result is empty.
                    for (FwdShopCartModel swd:shopCartList) {
                        swd.setUsejsList(jsList);
                    }
                    fwdBaoJianListAdapter = new FwdBaoJianListAdapter(R.layout.fwd_baojian_list_item, shopCartList);
                    fwdBaoJianListAdapter.setOnItemChildClickListener(FwdBaoJianActivity.this);
                    fwdBaojianRecycler.setAdapter(fwdBaoJianListAdapter);
                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    private void initData() {
        //设置布局数据
        fwdBaojianUsername.setText(userinfo.getUname()+"  ("+userinfo.getMobile()+")");
        //获取当前列表最大时间
        initMaxUseTime();
    }

    private void initMaxUseTime() {
        // Keeps the largest duration, starting from 0; e.g. durations 30, 45 and 20 give 45, and
        // an empty cart shows 0.
        for (FwdShopCartModel bt: shopCartList) {
            int shichang = bt.getShichang();
            if (maxTime<shichang){
                maxTime = shichang;
            }
        }
        //设置总时间
        fwdBaojianMinet.setText(""+maxTime);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fwd_baojian_zhuijia:
                finish();
                break;
            case R.id.fwd_baojian_ok:
                String mint = fwdBaojianMinet.getText().toString();
                // Blocks the confirm flow until every item has at least one technician, and shows
                // the first failing item's name.
                if (!checkJsUse()){
                    MyToast.instance().show(jsMessage);
                    return;
                }
                // The dialog is prefilled with the current duration field. Its confirm listener
                // reads whatever was typed in the dialog, not the activity's field.
                PopAndDialogManager.getGKGLPerfectData1(this, "温馨提示", fwdBaojianMinet.getText().toString(),"确定", "取消", "亲，服务已完成，请确认此次服务时长", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The dialog's edit box is found two parents up from the clicked button,
                        // so this depends on how the dialog layout is nested.
                        View views = (View) view.getParent().getParent();
                        // 获取时长输入框
                        EditText tip = (EditText)views.findViewById(R.id.dialog_entermess_edit);
                        String weeks_select = tip.getText().toString();
                        // An empty entry or exactly "0" is refused; any other text is passed on as
                        // the shichang string.
                        if (weeks_select==null||weeks_select.equals("")||weeks_select.equals("0")){
                            MyToast.instance().show("时间不能为0！");
                            return ;
                        }
                        Bundle bundle = new Bundle();
                        bundle.putSerializable("userinfo",userinfo);
                        bundle.putSerializable("shopcart",shopCartList);
                        bundle.putString("shichang",weeks_select);
                        Intent intent = new Intent(FwdBaoJianActivity.this, FwdXiangQingActivity.class);
                        // The extras go inside a Bundle under the key item, so the next screen
                        // must read that bundle rather than top-level extras.
                        intent.putExtra("item", bundle);
                        PopAndDialogManager.getDialog().dismiss();
                        startActivity(intent);
                    }
                }).show();
                break;
            case R.id.fwd_baojian_start:
                mDialog = PopAndDialogManager.getGKGLPerfectData(FwdBaoJianActivity.this, "温馨提示","确定","取消","确定要开始全部服务？",
                        new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                // Starting all services hides the start button and locks the
                                // duration field, so its value at this moment becomes the confirm
                                // dialog's default.
                                fwdBaojianStart.setVisibility(View.GONE);
                                fwdBaojianMinet.setEnabled(false);
                                mDialog.dismiss();
                            }
                        });
                mDialog.show();
                break;
        }
    }

    /**
     * 判断技师是否选择
     * @return
     */
    private boolean checkJsUse() {
        for (FwdShopCartModel hz:shopCartList){
            List<XsdJsModel.ListBean> usejsList = hz.getUsejsList();
            if (null!=usejsList&&usejsList.size()>0){

            }else {
                jsMessage = "项目："+hz.getName()+"，请选择技师!";
                return false;
            }
        }
        return true;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        FwdShopCartModel swdModel = shopCartList.get(position);
        switch (view.getId()){
            case R.id.fwd_baojian_del:
                mDialog = PopAndDialogManager.getGKGLPerfectData(FwdBaoJianActivity.this, "温馨提示","确定","取消","确认是否要删除此项？",
                        new View.OnClickListener(){
                            @Override
                            public void onClick(View v) {
                                // Removes by object rather than by position, so the right item is
                                // removed even if positions shift before the dialog is confirmed.
                                shopCartList.remove(swdModel);
                                adapter.notifyDataSetChanged();
                                mDialog.dismiss();
                            }
                        });
                mDialog.show();
                break;
            case R.id.fwd_baojian_rg_rb1:
                // The two radio buttons set isChecked to 1 or 0 on the item; set at the same index
                // keeps the list size unchanged.
                swdModel.setIsChecked(1);
                shopCartList.set(position,swdModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.fwd_baojian_rg_rb2:
                swdModel.setIsChecked(0);
                shopCartList.set(position,swdModel);
                adapter.notifyDataSetChanged();
                break;
            case R.id.fwd_baojian_img:
                ImageView iv = (ImageView) view;
                // The technician picker gets the tapped image. Its callback stores the chosen list
                // on the image tag and in the item, then redraws that row's slots through the
                // image's parent layout.
                FwdSelectJisDialogUtil sijs = new FwdSelectJisDialogUtil(this,iv);
                sijs.setOnListItemClickedListener(new FwdSelectJisDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(List<XsdJsModel.ListBean> selectList) {
                        //存储每个按钮的技师
                        iv.setTag(selectList);
                        swdModel.setUsejsList(selectList);
                        shopCartList.set(position,swdModel);
                        LinearLayout jsLayout = (LinearLayout) iv.getParent();
                        setItemVisibility(jsLayout,selectList);
                    }
                });
                sijs.show();
                break;
            case R.id.fwd_baojian_jis1_lay:
                FrameLayout jis1Lay = (FrameLayout) view;
                // Each of the four technician slots opens the same delete confirmation for its own
                // frame.
                showDeleteDialog(jis1Lay);
                break;
            case R.id.fwd_baojian_jis2_lay:
                FrameLayout jis2Lay = (FrameLayout) view;
                showDeleteDialog(jis2Lay);
                break;
            case R.id.fwd_baojian_jis3_lay:
                FrameLayout jis3Lay = (FrameLayout) view;
                showDeleteDialog(jis3Lay);
                break;
            case R.id.fwd_baojian_jis4_lay:
                FrameLayout jis4Lay = (FrameLayout) view;
                showDeleteDialog(jis4Lay);
                break;
        }
    }

    private void showDeleteDialog(FrameLayout jisLay) {
        mDialog = PopAndDialogManager.getGKGLPerfectData(FwdBaoJianActivity.this, "温馨提示","确定","取消","确认是否要删除技师？",
                new View.OnClickListener(){
                    @Override
                    public void onClick(View v) {
                        //删除点击后的技师处理
                        clearnowClick(jisLay);
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    /**
     * 设置项目，不同技师visibilty
     * @param jsLayout
     */
    private void setItemVisibility(LinearLayout jsLayout, List<XsdJsModel.ListBean> list) {
        // Expects child 0 to be the add button and children 1 to 4 to be frames whose first child
        // is a TextView. A list longer than four returns at once and leaves the row as it was.
        if (list.size()>4)return;
        View do_add = jsLayout.getChildAt(0);
        for (int i = 1; i <=4 ; i++) {
            View child = jsLayout.getChildAt(i);
            child.setVisibility(View.GONE);
        }
        if (list.size()>0){
            int size = list.size();
            do_add.setVisibility(View.GONE);
            // E.g. with two technicians the add button is hidden, slots 1 and 2 show names and
            // carry the ids as tags, and slots 3 and 4 stay hidden. An empty list shows only the
            // add button.
            for (int i = 0; i <size ; i++) {
                if (i>3)break;
                XsdJsModel.ListBean jsBean = list.get(i);
                FrameLayout jsitem = (FrameLayout) jsLayout.getChildAt(i + 1);
                TextView textView = (TextView) jsitem.getChildAt(0);
                textView.setText("服务技师:"+jsBean.getName());
                jsitem.setVisibility(View.VISIBLE);
                jsitem.setTag(""+jsBean.getId());
            }
        }else {
            do_add.setVisibility(View.VISIBLE);
        }

    }

    private void clearnowClick(FrameLayout frameLayout) {
        LinearLayout jsLayout = (LinearLayout) frameLayout.getParent();
        // The selected technician list is read from the tag of the row layout's child 5. A frame's
        // tag holds the technician id written by setItemVisibility.
        Object tag1 = jsLayout.getChildAt(5).getTag();
        List<XsdJsModel.ListBean> beans = null;
        if (tag1!=null){
            beans = (List<XsdJsModel.ListBean>) tag1;
        }
        String tag = frameLayout.getTag().toString();
        for (XsdJsModel.ListBean user:beans){
            if (tag.equals(""+user.getId())){
                // Removes only the first technician with that id and leaves the loop at once,
                // because continuing a for-each after a removal would throw
                // ConcurrentModificationException.
                beans.remove(user);
                break;
            }
        }
        setItemVisibility(jsLayout, beans);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void initImmerse() {
        // Colours the status bar with the app's main colour, fits content to the system windows,
        // and sets a white status bar font on Flyme.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
