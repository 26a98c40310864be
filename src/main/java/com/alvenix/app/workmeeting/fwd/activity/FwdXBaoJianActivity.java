/*
 * Lets staff assign service technicians to each item of a sales service cart, set the service
 * duration and continue to the detail screen. loadViewLayout takes the cart, the customer and the
 * mode key from the Intent. findViewById binds the views, starts an asynchronous technician search
 * and, without waiting for it, fills the header and a default duration taken from the longest
 * item. When the search succeeds, every cart item receives the fetched technician list and the
 * list adapter is created, so row taps only work after that response. Rows add or remove
 * technicians per item, and the OK button checks that each item has at least one technician before
 * passing the cart and duration on to XFwdXiangQingActivity.
 */
package com.alvenix.app.workmeeting.fwd.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.adapter.FwdXBaoJianListAdapter;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;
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
 * 功能描述:保健页面
 */

public class FwdXBaoJianActivity extends Activity_Base implements BaseQuickAdapter.OnItemChildClickListener{

    private MyTitleView fwdBaojianBack;
    private TextView fwdBaojianUsername;
    private EditText fwdBaojianMinet;
    private TextView fwdBaojianStart;
    private RecyclerView fwdBaojianRecycler;
    private TextView xsdBaojianZhuijia;
    private TextView xsdBaojianOk;

    /**
     * Shared by the start, delete-item and delete-technician confirmations; each confirm listener
     * dismisses whichever dialog was assigned here most recently.
     */
    private Dialog mDialog;

    private FwdXBaoJianListAdapter fwdBaoJianListAdapter;

    private UserAllInfoModel.ListBean userinfo;
    private String selectKey;
    private ArrayList<FwdXShopCartModel> shopCartList;

    /**
     * Technicians returned by the search; each cart item starts with this same list object as its
     * selection.
     */
    private List<XsdJsModel.ListBean> jislist;
    private HashMap<String,ArrayList<String>> jisMap=new HashMap<>();
    private String jsMessage="";
    /**
     * Holds the longest getShichang value seen across the cart. It stays 0 for an empty cart and
     * is never reset, so it can only grow.
     */
    private int maxTime=0;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_fwd_bao_jian);

        Intent intent = getIntent();

        // This extra is expected to hold the cart, since the loops in initMaxUseTime, checkJsUse
        // and the search callback iterate it directly.
        shopCartList = (ArrayList<FwdXShopCartModel>) intent.getSerializableExtra("shopcart");
        userinfo= (UserAllInfoModel.ListBean) intent.getSerializableExtra("userinfo");
        selectKey = intent.getStringExtra("selectKey");
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void findViewById() {
        fwdBaojianBack =(MyTitleView) findViewById(R.id.fwd_baojian_back);
        fwdBaojianBack.setActivity(this);

        fwdBaojianUsername = (TextView) findViewById(R.id.fwd_baojian_username);

        fwdBaojianMinet = (EditText) findViewById(R.id.fwd_baojian_minet);

        fwdBaojianStart = (TextView) findViewById(R.id.fwd_baojian_start);
        fwdBaojianStart.setOnClickListener(this);

        fwdBaojianRecycler = (RecyclerView) findViewById(R.id.fwd_baojian_recycler);
        fwdBaojianRecycler.setLayoutManager(new LinearLayoutManager(this));

        xsdBaojianZhuijia = (TextView) findViewById(R.id.fwd_baojian_zhuijia);
        xsdBaojianOk = (TextView) findViewById(R.id.fwd_baojian_ok);

        //初始化服务技师
        initJis();


        xsdBaojianOk.setOnClickListener(this);
        xsdBaojianZhuijia.setOnClickListener(this);

        // initJis only queues the request, so initData runs first and the duration field is filled
        // before any adapter exists.
        initData();

    }
    /**
     * 初始化技师
     */
    private void initJis() {
        // The signed-in account is sent as the search query q, together with the token, join code
        // and fram_id from FrameUtlis.
        String account = FrameUtlis.getAccount();
        HashMap<String, String> map=new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("fram_id", FrameUtlis.getFram_id());
        map.put("q",account);
        OkUtils util=new OkUtils();
        util.post(MyURL.XSD_SEARCHJISLIST,map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // The response list is read by position: index 0 holds the status, where "1" means
                // success, and index 2 holds the JSON body. For any other status nothing is shown
                // and no toast appears.
                String result = list.get(0).toString();
                if (result!=null&&result.equals("1")){
                    String json = list.get(2).toString();
                    XsdJsModel niceXsdJsModel = new Gson().fromJson(json, XsdJsModel.class);
                    jislist = niceXsdJsModel.getList();

                    // Every item receives the same list reference, so with a non-empty result each
                    // item passes checkJsUse until its selection is changed.
                    for (FwdXShopCartModel item : shopCartList) {
                        item.setUsejsList(jislist);
                    }
                    // The adapter is created only here, so the rows and their child click listener
                    // appear once the search succeeds.
                    fwdBaoJianListAdapter = new FwdXBaoJianListAdapter(R.layout.fwd_baojian_list_item, shopCartList);
                    fwdBaoJianListAdapter.setOnItemChildClickListener(FwdXBaoJianActivity.this);
                    fwdBaojianRecycler.setAdapter(fwdBaoJianListAdapter);
                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
            }
        }).execute4List();

    }

    private void initData() {
        fwdBaojianUsername.setText(userinfo.getUname() + "  (" + userinfo.getMobile() + ")");
        initMaxUseTime();
    }

    /**
     * 获取服务的最大时间
     */
    private void initMaxUseTime() {
        // For example, items of 30, 45 and 20 give maxTime 45, which is shown as "45" in the
        // duration field.
        for (FwdXShopCartModel model : shopCartList) {
            int shichang = model.getShichang();
            if (maxTime<shichang) {
                maxTime=shichang;
            }
        }
        fwdBaojianMinet.setText(""+maxTime);
    }

    /**
     * 检查技师是否选择完毕
     */
    private boolean checkJsUse() {
        // Stops at the first item whose technician list is null or empty and records that item's
        // name in jsMessage for the toast; an empty cart passes.
        for (FwdXShopCartModel model : shopCartList) {
            List<XsdJsModel.ListBean> usejsList = model.getUsejsList();
            if (usejsList==null||usejsList.size()<=0){
                jsMessage="项目："+model.getName() +"，请选择技师!";
                return false;
            }
        }
        return true;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.fwd_baojian_start:
                mDialog = PopAndDialogManager.getGKGLPerfectData(this, "温馨提示", "确定",
                        "取消", "确定要开始全部服务？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // After confirming, the duration can no longer be edited here and
                                // the start button is hidden, so the start confirmation can only
                                // be given once per screen.
                                fwdBaojianMinet.setEnabled(false);
                                fwdBaojianStart.setVisibility(View.GONE);
                                mDialog.dismiss();
                            }
                        });
                mDialog.show();
                break;
            case R.id.fwd_baojian_ok:
                String qmoney = fwdBaojianMinet.getText().toString();
                //检查技师是否输入完整
                if (!checkJsUse()) {
                    MyToast.instance().show(jsMessage);
                    return;
                }
                //1.检查是否完成
                Dialog dialog1 = PopAndDialogManager.getGKGLPerfectData1(this, "温馨提示",
                        fwdBaojianMinet.getText().toString(), "确定", "取消",
                        "亲，服务已完成，请确认此次服务时长", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The confirmed duration is read from the dialog's own edit field. That
                        // field is found by climbing two parents up from the tapped button and
                        // looking up dialog_entermess_edit, and it starts out holding the current
                        // value of fwdBaojianMinet.
                        String shichang = ((EditText) ((ViewGroup) view.getParent().getParent()).findViewById(R.id.dialog_entermess_edit)).getText().toString();


                        // Only an empty entry or the exact text "0" is rejected; the value is
                        // passed on as the raw string.
                        if (shichang==null||shichang.equals("")||shichang.equals("0")){
                            MyToast.instance().show("时间不能为0！");
                            return;
                        }

                        // The detail screen receives a single Bundle under the "item" extra,
                        // holding userinfo, the cart and the duration string, rather than separate
                        // extras.
                        Bundle bundle=new Bundle();
                        bundle.putSerializable("userinfo",userinfo);
                        bundle.putSerializable("shopcart",shopCartList);
                        bundle.putString("shichang",shichang);
                        Intent intent = new Intent(FwdXBaoJianActivity.this, XFwdXiangQingActivity.class);
                        intent.putExtra("item",bundle);
                        // Closes the dialog tracked by PopAndDialogManager before the detail
                        // screen starts.
                        PopAndDialogManager.getDialog().dismiss();
                        startActivity(intent);

                    }
                });
                dialog1.show();

                break;
            case R.id.fwd_baojian_zhuijia:
                finish();
                break;
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item is captured when it is tapped, and the delete callback removes it by object
        // rather than by position.
        FwdXShopCartModel model = shopCartList.get(position);
        switch (view.getId()){
            case R.id.fwd_baojian_del://删除
                mDialog = PopAndDialogManager.getGKGLPerfectData(this, "温馨提示", "确定",
                        "取消", "确认是否要删除此项？", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                shopCartList.remove(model);
                                adapter.notifyDataSetChanged();
                                mDialog.dismiss();
                            }
                        });
                mDialog.show();

                break;
            case R.id.fwd_baojian_img://选择技师

                // The tapped image also serves as storage: its tag keeps the chosen list, which
                // clearnowClick later reads back from child 5 of the same row.
                final ImageView iv= (ImageView) view;
                FwdSelectJisDialogUtil dialogUtil=new FwdSelectJisDialogUtil(FwdXBaoJianActivity.this,iv);
                dialogUtil.setOnListItemClickedListener(new FwdSelectJisDialogUtil.OnListItemClickedListener() {
                    @Override
                    public void onListItemClicked(List<XsdJsModel.ListBean> list) {
                        iv.setTag(list);
                        model.setUsejsList(list);
                        shopCartList.set(position,model);
                        LinearLayout imgLay= (LinearLayout) iv.getParent();
                        // Redraws this row's four technician slots from the new selection.
                        setItemVisibility(imgLay,list);
                    }
                });
                dialogUtil.show();
                break;
            // All four slot ids share this handler; the tapped FrameLayout carries the technician
            // id in its tag.
            case R.id.fwd_baojian_jis1_lay:
                //删除技师
                showDeleteDialog((FrameLayout) view);
                break;
            case R.id.fwd_baojian_jis2_lay:
                //删除技师
                showDeleteDialog((FrameLayout) view);
                break;
            case R.id.fwd_baojian_jis3_lay:
                //删除技师
                showDeleteDialog((FrameLayout) view);
                break;
            case R.id.fwd_baojian_jis4_lay:
                //删除技师
                showDeleteDialog((FrameLayout) view);
                break;
        }
    }

    private void showDeleteDialog(final FrameLayout frameLayout) {
        mDialog = PopAndDialogManager.getGKGLPerfectData(this, "温馨提示", "确定",
                "取消", "确认是否要删除技师？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        clearnowClick(frameLayout);
                        mDialog.dismiss();
                    }
                });
        mDialog.show();
    }

    /**
     * 设置服务项目技师的显示和隐藏
     */
    private void setItemVisibility(LinearLayout imgLay, List<XsdJsModel.ListBean> list) {
        // With more than four selections the row's views stay unchanged, even though the item
        // already holds the full list.
        if (list.size()>4){
            return;
        }
        //最多显示四个技师

        View img = imgLay.getChildAt(0);
        // Children 1 to 4 are the technician slots and child 0 is the placeholder. All slots are
        // hidden first so that leftovers from a longer earlier selection disappear; for example,
        // going from three technicians to two hides slot 3.
        for (int i = 1; i <= 4; i++) {
            imgLay.getChildAt(i).setVisibility(View.GONE);
        }
        if (list.size()>0){
            int size = list.size();
            img.setVisibility(View.GONE);
            for (int i = 0; i < size; i++) {
                if (i<=3){
                    XsdJsModel.ListBean niceListBean = list.get(i);
                    // Slot i+1 shows technician i: its first child gets the name, and its tag gets
                    // the id as text, which clearnowClick matches against.
                    FrameLayout jisLay = (FrameLayout) imgLay.getChildAt(i+1);
                    TextView jisText = (TextView) jisLay.getChildAt(0);
                    jisText.setText("服务技师:"+niceListBean.getName());
                    jisLay.setVisibility(View.VISIBLE);
                    jisLay.setTag(""+niceListBean.getId());
                }
            }
        }else {
            img.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 删除服务单中的选择好的技师
     */
    private void clearnowClick(FrameLayout jisLay) {
        // Takes the row's selection list from the tag on child 5, removes the first technician
        // whose id text equals this slot's tag, then redraws the row.
        LinearLayout imglay = (LinearLayout) jisLay.getParent();
        View imgBtn = imglay.getChildAt(5);
        Object tag = imgBtn.getTag();
        List<XsdJsModel.ListBean> list=null;
        if (tag!=null){
            list= (List<XsdJsModel.ListBean>) tag;
        }

        String jisid=jisLay.getTag().toString();

        for (XsdJsModel.ListBean bean: list) {
            if (jisid.equals(""+bean.getId())){
                // This is the same list object that onListItemClicked passed to
                // model.setUsejsList, so the item's selection shrinks as well.
                list.remove(bean);
                // Breaking right after the removal stops the for-each from advancing over a
                // modified list, which for lists such as ArrayList throws
                // ConcurrentModificationException.
                break;
            }
        }
        setItemVisibility(imglay,list);
    }

    /**
     * 状态栏颜色设置
     */
    @Override
    protected void initImmerse() {
        // Applies the same status bar colour, window fitting and Flyme white text settings as the
        // other screens.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
