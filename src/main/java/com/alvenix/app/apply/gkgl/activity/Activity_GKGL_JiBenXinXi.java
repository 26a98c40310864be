/*
 * Customer basic-information form: it fills in name, phone, attribute, grade, store, technician,
 * guide, dates and address, then hands the result back as an activity result. findViewById reads
 * isStyle, uid and store_code from SnappyDB, and processLogic depends on them. processLogic starts
 * server requests through OkUtils that fill the picker lists, and prefills the form either from
 * the intent's mData or, in "wszl" mode, from the user_info request. Picker choices are read back
 * from the TextViews' tags when the form is submitted. dataSubmit validates the form and, outside
 * "wszl" mode, first checks the phone with customer_freeze, which may lead to activation instead
 * of returning a result.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.GradeDialogBean;
import com.alvenix.app.apply.gkgl.bean.GuKeDengJiBean;
import com.alvenix.app.apply.gkgl.bean.GuiShuMenDianBean;
import com.alvenix.app.apply.gkgl.bean.H5Bean;
import com.alvenix.app.apply.gkgl.bean.ImpDialogBean;
import com.alvenix.app.apply.gkgl.bean.JiBenXinXi_LocalBack;
import com.alvenix.app.apply.gkgl.bean.JiBenXinXi_WSZL;
import com.alvenix.app.apply.gkgl.bean.JiShiAndDaoGouBean;
import com.alvenix.app.apply.gkgl.bean.JisDialogBean;
import com.alvenix.app.apply.gkgl.bean.StoreDialogBean;
import com.alvenix.app.apply.gkgl.utils.GkgGradeUtil;
import com.alvenix.app.apply.gkgl.utils.GkgImpUtil;
import com.alvenix.app.apply.gkgl.utils.GkgJisUtil;
import com.alvenix.app.apply.gkgl.utils.GkgStoreUtil;
import com.alvenix.app.apply.gkgl.utils.GkglUtils;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.NumberUtil;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 描述：顾客管理-基本信息
 */

public class Activity_GKGL_JiBenXinXi extends Activity_Base {

    /**
     * Title bar; findViewById hands it this activity through setActivity.
     */
    private MyTitleView gkgl_jibenxinxi_back;

    private TextView gkglTijiao;                    //提交

    private EditText jibenxinxi_phone;              //手机号码
    private TextView jibenxinxi_sxing;              //属性
    private EditText jibenxinxiName;                //顾客姓名
    private TextView jibenxinxiSri;                 //生日
    private TextView jibenxinxiGsmdian;             //归属门店
    private EditText jibenxinxiWxnhao;              //微信昵称
    private TextView jibenxinxiHydji;               //会员等级
    private TextView jibenxinxiGsjshi;              //归属技师
    private TextView jibenxinxiGsdgou;              //归属导购
    private TextView jibenxinxiJdsjian;             //建档时间
    private TextView jibenxinxiZhddian;             //最后到店时间
    private TextView jibenxinxiZhxfei;              //最后消费时间
    private TextView jibenxinxiXzdzhi;              //选择地址
    private EditText jibenxinxiXxdzhi;              //详细地址
    private EditText jibenxinxiGzdwei;              //工作单位
    private EditText jibenxinxiDrzwu;               //担任职务

    /**
     * Entries passed in the intent under "mData"; when non-null, againReture fills the form from
     * them and the submit methods use them as the fallback source of codes.
     */
    private JiBenXinXi_LocalBack mData;
    /**
     * Set only by a successful initPerfect response; dataWSSubmit falls back to it when a picker
     * tag is missing.
     */
    private JiBenXinXi_WSZL dataBean;                 //完善资料
    /**
     * Read from SnappyDB key "gkgl_style"; "wszl" selects the server prefill and dataWSSubmit,
     * "tjgk" may preset the technician, and any other value goes through the customer_freeze check
     * on submit.
     */
    private String isStyle;                           //从何区域跳转过来

    private TimePickerView pvTime;
    /**
     * Raw server lists; the matching dialog-bean lists below are built from them and handed to the
     * pickers.
     */
    private List<GuKeDengJiBean.DataBean.ListBean> listBeans = new ArrayList<>();
    private List<GuiShuMenDianBean.DataBean.ListBean> storeCodeList = new ArrayList<>();
    /**
     * Shared by both choose callbacks in initShoppingGuide, so it holds whichever response was
     * parsed last.
     */
    private List<JiShiAndDaoGouBean.DataBean.ListBean> accountList = new ArrayList<>();
    /**
     * Grade options, appended by initGrade once its response arrives; the grade picker shows
     * whatever has arrived by the time it opens.
     */
    private ArrayList<GradeDialogBean> gradeDialogBean = new ArrayList<>();
    private ArrayList<StoreDialogBean> storeDialogBean = new ArrayList<>();
    /**
     * Technician options (jisDialogBean) and guide options (daoDialogBean), appended by the two
     * choose responses and cleared when the store changes.
     */
    private ArrayList<JisDialogBean> jisDialogBean = new ArrayList<>();
    private ArrayList<JisDialogBean> daoDialogBean = new ArrayList<>();
    /**
     * impDialogBean1 holds the two attribute options; findViewById copies them into impDialogBean,
     * which is the list the attribute picker receives.
     */
    private ArrayList<ImpDialogBean> impDialogBean1 = new ArrayList<>();
    private ArrayList<ImpDialogBean> impDialogBean = new ArrayList<>();

    /**
     * Current store code: read from SnappyDB, then replaced by mData entries, by the user_info
     * response or by the store picker's tag. It is sent with the user_info, choose and activation
     * requests and written back to SnappyDB on submit.
     */
    private String store_code = "";
    /**
     * 0 means no store is known yet and blocks the technician and guide pickers; it becomes 1 once
     * a store is prefilled or picked.
     */
    private int storeType = 0;                                                                         //门店的判断
    private String provinceName = "北京市", cityName = "北京市", countyName = "东城区";
    /**
     * uid comes from SnappyDB "gkgl_user_id" and is the id for user_info; id comes from the
     * customer_freeze response and is the id for customer_activat.
     */
    private int uid, id;
    /**
     * Returned under "isStore" in the result intent. The store picker sets it to 1 when the store
     * is changed through the confirmation dialog (h5Bean present) and to 0 otherwise.
     */
    private int isStore = 0;

    /**
     * Shared by the store-change confirmation and the activation prompt; each click handler
     * dismisses this field, so it refers to the dialog created most recently.
     */
    private Dialog dialog;                             //弹框
    /**
     * Read from the intent extra "h5Bean"; only whether it is null is used, and non-null makes a
     * store change go through a confirmation dialog first.
     */
    private H5Bean h5Bean;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_jibenxinxi);
    }

    @Override
    protected void findViewById() {
        gkgl_jibenxinxi_back = (MyTitleView) findViewById(R.id.gkgl_jibenxinxi_back);
        gkgl_jibenxinxi_back.setActivity(this);

        gkglTijiao = (TextView) findViewById(R.id.gkgl_tijiao);

        jibenxinxi_phone = (EditText) findViewById(R.id.jibenxinxi_sjhao);
        jibenxinxi_sxing = (TextView) findViewById(R.id.jibenxinxi_sxing);
        jibenxinxiName = (EditText) findViewById(R.id.jibenxinxi_xming);
        jibenxinxiSri = (TextView) findViewById(R.id.jibenxinxi_sri);
        jibenxinxiGsmdian = (TextView) findViewById(R.id.jibenxinxi_gsmdian);
        jibenxinxiWxnhao = (EditText) findViewById(R.id.jibenxinxi_wxhao);
        jibenxinxiHydji = (TextView) findViewById(R.id.jibenxinxi_hydji);
        jibenxinxiGsjshi = (TextView) findViewById(R.id.jibenxinxi_gsjshi);
        jibenxinxiGsdgou = (TextView) findViewById(R.id.jibenxinxi_gsdgou);
        jibenxinxiJdsjian = (TextView) findViewById(R.id.jibenxinxi_jdsjian);
        jibenxinxiZhddian = (TextView) findViewById(R.id.jibenxinxi_zhddian);
        jibenxinxiZhxfei = (TextView) findViewById(R.id.jibenxinxi_zhxfei);
        jibenxinxiXzdzhi = (TextView) findViewById(R.id.jibenxinxi_xzdzhi);
        jibenxinxiXxdzhi = (EditText) findViewById(R.id.jibenxinxi_xxdzhi);
        jibenxinxiGzdwei = (EditText) findViewById(R.id.jibenxinxi_gzdwei);
        jibenxinxiDrzwu = (EditText) findViewById(R.id.jibenxinxi_drzwu);

        // Attribute options: key 1 is "已有卡项顾客" and key 0 is "新顾客", the same mapping that
        // initPerfect and dataWSSubmit use for getImp().
        impDialogBean1.add(new ImpDialogBean(1, "已有卡项顾客"));
        impDialogBean1.add(new ImpDialogBean(0, "新顾客"));

        // Copies each option into a new ImpDialogBean with the same key and name.
        for (ImpDialogBean bean : impDialogBean1) {
            impDialogBean.add(new ImpDialogBean(bean.getKey(), bean.getName()));
        }

        // If SnappyDB throws, the fields keep their initial values (store_code "", uid 0).
        try {
            isStyle = SnappyDBUtil.getInstance().get("gkgl_style");
            uid = SnappyDBUtil.getInstance().getInt("gkgl_user_id");
            store_code = SnappyDBUtil.getInstance().get("gkgl_store_code");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void processLogic() {
        // Both extras may be absent, in which case mData and h5Bean stay null.
        Intent intent = getIntent();
        if (intent != null) {
            mData = (JiBenXinXi_LocalBack) intent.getExtras().getSerializable("mData");
            h5Bean = (H5Bean) intent.getExtras().getSerializable("h5Bean");

        }
        // Attaches the shared date picker to the birthday, file-creation, last-visit and
        // last-purchase views.
        GkglUtils.initTimePicker(this, jibenxinxiSri, jibenxinxiJdsjian, jibenxinxiZhddian, jibenxinxiZhxfei);            //时间选择器
        // initStore and initGrade are asynchronous and fill the picker lists later; againReture
        // runs at once and also starts the technician/guide load for the prefilled store.
        initStore();
        initGrade();
        againReture();

        // Server prefill runs only when no mData was passed in, so entries carried back in mData
        // are not replaced by user_info data.
        if (isStyle.equals("wszl") && mData == null) {
            initPerfect();
        } else if (isStyle.equals("tjgk") && FrameUtlis.isRole("", 8, 9, 10)) {
            jibenxinxiGsjshi.setText(FrameUtlis.getName());
        }
    }

    /**
     * Each entry overwrites the same views, so with several entries the last one is what stays on
     * screen; initShoppingGuide runs once per entry.
     */
    private void againReture() {
        if (mData != null) {
            for (JiBenXinXi_LocalBack.InfoBean bean : mData.getData()) {

                jibenxinxiName.setText(bean.getName());
                jibenxinxi_phone.setText(bean.getMobile());
                jibenxinxiWxnhao.setText(bean.getWx());
                jibenxinxiSri.setText(bean.getBirthday());
                jibenxinxi_sxing.setText(bean.getImp1());
                jibenxinxiHydji.setText(bean.getGrade1());
                jibenxinxiGsmdian.setText(bean.getStore_code1());
                jibenxinxiGsjshi.setText(bean.getJis1());
                jibenxinxiGsdgou.setText(bean.getDao1());
                jibenxinxiJdsjian.setText(bean.getJd_time());
                jibenxinxiZhddian.setText(bean.getLast_fw_time());
                jibenxinxiZhxfei.setText(bean.getLast_shop_time());
                jibenxinxiXzdzhi.setText(bean.getArea_name());
                jibenxinxiXxdzhi.setText(bean.getAddress());
                jibenxinxiGzdwei.setText(bean.getCompany());
                jibenxinxiDrzwu.setText(bean.getPost());
                store_code = bean.getStore_code();
                // Marks the store as known so that the technician and guide pickers open.
                storeType = 1;

                initShoppingGuide();
            }
        }
    }

    //客户激活
    private void initCustomerActiva() {
        // Sends the id taken from the customer_freeze response, the current store_code and, when a
        // technician was picked, that technician's account.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("id", id + "");
        map.put("store_code", store_code);
        JisDialogBean tag = (JisDialogBean) jibenxinxiGsjshi.getTag();
        if (tag != null) {
            map.put("jis", tag.getAccount());
        }

        // No result is set on this path: on success the activity just closes.
        new OkUtils().post("v5.user/customer_activat", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                MyToast.instance().show("激活成功");

                // Walks MyApplication.activitys backwards, closing and removing every
                // Activity_TianJiaGuKe; going from the end means a removal never shifts an element
                // that has not been visited yet.
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity activity = MyApplication.activitys.get(i);
                    if (activity instanceof Activity_TianJiaGuKe) {
                        activity.finish();
                        MyApplication.activitys.remove(activity);
                    }
                }
                finish();

            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();

    }

    //会员等级
    private void initGrade() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());

        new OkUtils().post("v5.user/grade", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {

            @Override
            public void onSuccess(ArrayList list) {
                // Response layout used throughout: index 0 is the status, where "1" means success,
                // and index 2 is the JSON payload. Any other status is ignored without a message.
                String s = list.get(0).toString();
                if (s != null && s.equals("1")) {
                    String s1 = list.get(2).toString();
                    GuKeDengJiBean.DataBean bean = new Gson().fromJson(s1, GuKeDengJiBean.DataBean.class);
                    listBeans = bean.getList();

                    for (GuKeDengJiBean.DataBean.ListBean bean1 : listBeans) {
                        gradeDialogBean.add(new GradeDialogBean(bean1.getKey(), bean1.getName()));
                    }
                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    //归属门店
    private void initStore() {
        // The progress dialog shown here is dismissed in the status "1" branch or in loadError.
        showProgressDialog(this);
        HashMap<String, String> map = new HashMap<>();
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("token", FrameUtlis.getToken());

        new OkUtils().post("v5.user/stores_list", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {

            @Override
            public void onSuccess(ArrayList list) {
                String s = list.get(0).toString();
                if (s != null && s.equals("1")) {
                    String s1 = list.get(2).toString();
                    // A payload of the literal string "null" skips parsing and leaves the store
                    // list empty.
                    if (!s1.equals("null")) {
                        GuiShuMenDianBean.DataBean bean = new Gson().fromJson(s1, GuiShuMenDianBean.DataBean.class);
                        storeCodeList = bean.getList();

                        for (GuiShuMenDianBean.DataBean.ListBean bean1 : storeCodeList) {
                            storeDialogBean.add(new StoreDialogBean(bean1.getStore_code(), bean1.getStore_name()));
                        }
                    }
                    dismissProgressDialog();
                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
                dismissProgressDialog();
            }
        }).execute4List();
    }

    //完善信息
    private void initPerfect() {
        // Loads the stored customer by uid and store_code and copies every field into the form.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("id", uid + "");
        map.put("store_code", store_code);

        new OkUtils().post("v5.user/user_info", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String s = list.get(0).toString();
                if (s != null && s.equals("1")) {
                    String s1 = list.get(2).toString();

                    dataBean = GsonFactory.getGson().fromJson(s1, JiBenXinXi_WSZL.class);

                    // store_code takes the customer's stored store before the technician/guide
                    // lists are requested below.
                    store_code = dataBean.getStore_code();
                    jibenxinxiName.setText(dataBean.getName());
                    jibenxinxi_phone.setText(dataBean.getMobile());
                    jibenxinxiWxnhao.setText(dataBean.getWx());
                    jibenxinxiSri.setText(dataBean.getBirthday());
                    // Converts the numeric attribute to its label: 1 gives "已有卡项顾客", and every
                    // other value gives "新顾客".
                    if (dataBean.getImp() == 1) {
                        jibenxinxi_sxing.setText("已有卡项顾客");
                    } else {
                        jibenxinxi_sxing.setText("新顾客");
                    }
                    jibenxinxiXzdzhi.setText(dataBean.getArea_name());
                    jibenxinxiXxdzhi.setText(dataBean.getAddress());
                    jibenxinxiGzdwei.setText(dataBean.getCompany());
                    jibenxinxiDrzwu.setText(dataBean.getPost());
                    jibenxinxiHydji.setText(dataBean.getGrade_name());
                    jibenxinxiGsmdian.setText(dataBean.getStore_name());
                    jibenxinxiGsjshi.setText(dataBean.getJis_name());
                    jibenxinxiGsdgou.setText(dataBean.getDao_name());
                    jibenxinxiJdsjian.setText(dataBean.getJd_time());
                    jibenxinxiZhddian.setText(dataBean.getLast_fw_time());
                    jibenxinxiZhxfei.setText(dataBean.getLast_shop_time());

                    // The store is now known, so the pickers are enabled and the technician/guide
                    // lists for that store are loaded.
                    storeType = 1;
                    initShoppingGuide();
                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    //技师、导购
    private void initShoppingGuide() {
        // A store picked in the dialog (the tag on the store view) takes precedence over the
        // current store_code.
        showProgressDialog(this);

        StoreDialogBean tag = (StoreDialogBean) jibenxinxiGsmdian.getTag();
        if (tag != null) {
            store_code = tag.getStore_code();
        }

        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        // store_code can be null after it is copied from a tag or a bean; in that case the
        // parameter is left out of the request.
        if (store_code != null) {
            map.put("store_code", store_code);
        }
        // The same endpoint is called twice: first with type "jis" to fill jisDialogBean, then
        // with "dao" to fill daoDialogBean.
        map.put("type", "jis");

        new OkUtils().post("v5.user/choose", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String s = list.get(0).toString();

                if (s != null && s.equals("1")) {
                    String s1 = list.get(2).toString();

                    JiShiAndDaoGouBean.DataBean bean = new Gson().fromJson(s1, JiShiAndDaoGouBean.DataBean.class);
                    accountList = bean.getList();

                    for (JiShiAndDaoGouBean.DataBean.ListBean bean1 : accountList) {
                        jisDialogBean.add(new JisDialogBean(bean1.getAccount(), bean1.getName()));
                    }

                }
                // Each response dismisses the progress dialog, so it closes when the first of the
                // two finishes.
                dismissProgressDialog();
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
                dismissProgressDialog();
            }
        }).execute4List();

        // Reuses the same map, changing only type, for the guide request.
        map.put("type", "dao");

        new OkUtils().post("v5.user/choose", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String s = list.get(0).toString();

                if (s != null && s.equals("1")) {
                    String s1 = list.get(2).toString();

                    JiShiAndDaoGouBean.DataBean bean = new Gson().fromJson(s1, JiShiAndDaoGouBean.DataBean.class);
                    accountList = bean.getList();

                    for (JiShiAndDaoGouBean.DataBean.ListBean bean1 : accountList) {
                        daoDialogBean.add(new JisDialogBean(bean1.getAccount(), bean1.getName()));
                    }
                }
                dismissProgressDialog();
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
                dismissProgressDialog();
            }
        }).execute4List();
    }

    @Override
    protected void setListener() {
        // The date views and selection views are clickable TextViews; the plain EditTexts need no
        // listener.
        jibenxinxiHydji.setOnClickListener(this);
        jibenxinxiGsdgou.setOnClickListener(this);
        gkglTijiao.setOnClickListener(this);
        jibenxinxiGsjshi.setOnClickListener(this);
        jibenxinxiSri.setOnClickListener(this);
        jibenxinxiJdsjian.setOnClickListener(this);
        jibenxinxiZhddian.setOnClickListener(this);
        jibenxinxiZhxfei.setOnClickListener(this);
        jibenxinxi_sxing.setOnClickListener(this);
        jibenxinxiGsmdian.setOnClickListener(this);
        jibenxinxiXzdzhi.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        // Dispatches on the view id.
        switch (view.getId()) {
            case R.id.gkgl_tijiao:   //提交

                dataSubmit();
                break;
            case R.id.jibenxinxi_sxing:      //客户属性
                TextView view1 = (TextView) view;

                new GkgImpUtil(this, view1, impDialogBean).show();
                break;
            case R.id.jibenxinxi_hydji:      //选择会员等级
                TextView view2 = (TextView) view;

                new GkgGradeUtil(this, view2, gradeDialogBean).show();
                break;
            case R.id.jibenxinxi_gsmdian:               //选择归属门店
                final TextView tv = (TextView) view;
                // Captures the store text before the picker opens; after a pick, a different text
                // clears the technician and guide texts, because those belong to the old store.
                final String s = jibenxinxiGsmdian.getText().toString();

                if (h5Bean != null) {
                    // With h5Bean present, the user must confirm the change first (it clears bill
                    // data already filled in); the picker opens only on "是".
                    dialog = PopAndDialogManager.getGKGLPerfectData(this, "", "是", "否", "修改所属门店，您已经填写的顾客账单信息将被清除，需要重新填写。是否继续？", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            dialog.dismiss();

                            GkgStoreUtil util = new GkgStoreUtil(Activity_GKGL_JiBenXinXi.this, tv, storeDialogBean);
                            util.show();

                            util.setOnStoreClickListener(new GkgStoreUtil.onStoreClickListener() {
                                @Override
                                public void onClick() {
                                    String s1 = jibenxinxiGsmdian.getText().toString();

                                    if (!s.equals(s1)) {
                                        jibenxinxiGsjshi.setText("");
                                        jibenxinxiGsdgou.setText("");
                                    }

                                    // The option lists are emptied before reloading so that the
                                    // new store's staff replace the old store's staff.
                                    jisDialogBean.clear();
                                    daoDialogBean.clear();

                                    initShoppingGuide();
                                    storeType = 1;
                                    isStore = 1;

                                }
                            });
                        }
                    });
                    dialog.show();
                } else {
                    GkgStoreUtil util1 = new GkgStoreUtil(this, tv, storeDialogBean);
                    util1.show();

                    util1.setOnStoreClickListener(new GkgStoreUtil.onStoreClickListener() {
                        @Override
                        public void onClick() {
                            String s1 = jibenxinxiGsmdian.getText().toString();

                            if (!s.equals(s1)) {
                                jibenxinxiGsjshi.setText("");
                                jibenxinxiGsdgou.setText("");
                            }

                            jisDialogBean.clear();
                            daoDialogBean.clear();

                            initShoppingGuide();
                            storeType = 1;
                            isStore = 0;
                        }
                    });
                }
                break;
            case R.id.jibenxinxi_gsjshi:                 //选择归属技师
                // Technician and guide lists depend on a store, so these pickers stay closed until
                // storeType is 1.
                if (storeType == 0) {
                    MyToast.instance().show("请先选择门店");
                    return;
                }

                TextView view3 = (TextView) view;

                new GkgJisUtil(this, view3, jisDialogBean).show();
                break;
            case R.id.jibenxinxi_gsdgou:                    //归属导购
                if (storeType == 0) {
                    MyToast.instance().show("请先选择门店");
                    return;
                }

                TextView view4 = (TextView) view;

                new GkgJisUtil(this, view4, daoDialogBean).show();
                break;
            case R.id.jibenxinxi_sri:                      //选择生日
                // All four date fields share one picker; the tapped view is passed to show.
                GkglUtils.pvTime.show(view);
                break;
            case R.id.jibenxinxi_jdsjian:                  //建档时间
                GkglUtils.pvTime.show(view);
                break;
            case R.id.jibenxinxi_zhddian:                  //最后到店时间
                GkglUtils.pvTime.show(view);
                break;
            case R.id.jibenxinxi_zhxfei:                   //最后消费时间
                GkglUtils.pvTime.show(view);
                break;
            case R.id.jibenxinxi_xzdzhi:                  //选择地址
                // Opens the region selector, which writes into the address view.
                GkglUtils.showAddressSelect(this, jibenxinxiXzdzhi);
                break;
        }
    }

    //数据提交
    private void dataSubmit() {
        // Checks run in a fixed order and the first failure shows its message and stops. The phone
        // format is checked last, so with an empty last-visit time and a malformed phone only the
        // last-visit message appears.
        if (TextUtils.isEmpty(jibenxinxiName.getText().toString())) {
            MyToast.instance().show("顾客姓名必须填写呦！");
            return;
        } else if (TextUtils.isEmpty(jibenxinxi_phone.getText().toString())) {
            MyToast.instance().show("请输入手机号码！");
            return;
        } else if (TextUtils.isEmpty(jibenxinxi_sxing.getText().toString())) {
            MyToast.instance().show("顾客属性必须进行选择");
            return;
        } else if (TextUtils.isEmpty(jibenxinxiGsmdian.getText().toString())) {
            MyToast.instance().show("请选择归属门店！");
            return;
        } else if (TextUtils.isEmpty(jibenxinxiGsjshi.getText().toString())) {
            MyToast.instance().show("请选择归属技师！");
            return;
        } else if (TextUtils.isEmpty(jibenxinxiZhddian.getText().toString())) {
            MyToast.instance().show("最后到店时间填写，有助于系统更好的判断顾客的活动情况呦！");
            return;
        } else if (!NumberUtil.checkNum(jibenxinxi_phone.getText().toString())) {
            MyToast.instance().show("请输入正确手机号码！");
            return;
        }

        // Stores the current store_code in SnappyDB; if the write fails, submission continues
        // anyway.
        try {
            SnappyDBUtil.getInstance().put("gkgl_store_code", store_code);
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        // Builds a new container and entry from the text fields. The technician defaults to the
        // current user's account and name, and the submit method below overwrites it when a tag or
        // fallback exists.
        final JiBenXinXi_LocalBack data = new JiBenXinXi_LocalBack();
        final JiBenXinXi_LocalBack.InfoBean data1 = new JiBenXinXi_LocalBack.InfoBean();

        data1.setName(jibenxinxiName.getText().toString());
        data1.setMobile(jibenxinxi_phone.getText().toString());
        data1.setWx(jibenxinxiWxnhao.getText().toString());
        data1.setBirthday(jibenxinxiSri.getText().toString());
        data1.setJd_time(jibenxinxiJdsjian.getText().toString());
        data1.setLast_fw_time(jibenxinxiZhddian.getText().toString());
        data1.setLast_shop_time(jibenxinxiZhxfei.getText().toString());
        data1.setArea_name(jibenxinxiXzdzhi.getText().toString());
        data1.setAddress(jibenxinxiXxdzhi.getText().toString());
        data1.setCompany(jibenxinxiGzdwei.getText().toString());
        data1.setPost(jibenxinxiDrzwu.getText().toString());
        data1.setJis(FrameUtlis.getAccount());
        data1.setJis1(FrameUtlis.getName());

        // "wszl" returns the data directly; every other style first asks customer_freeze whether
        // the mobile is already known.
        if (isStyle.equals("wszl")) {                           //完善资料
            dataWSSubmit(data1, data);
        } else {                                                //添加顾客
            HashMap<String, String> map = new HashMap<>();
            map.put("token", FrameUtlis.getToken());
            map.put("mobile", jibenxinxi_phone.getText().toString());

            new OkUtils().post("v5.user/customer_freeze", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                @Override
                public void onSuccess(ArrayList list) {
                    // Parses index 2 without checking the status at index 0. A parse failure or a
                    // missing "id" both give id 0 (optInt's default), which means a new customer.
                    JSONObject json = null;
                    try {
                        json = new JSONObject(list.get(2).toString());
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }

                    id = json == null ? 0 : json.optInt("id");

                    // A non-zero id leads to a prompt to activate that existing customer instead
                    // of returning the form data; on "是", initCustomerActiva uses this id.
                    if (id != 0) {
                        dialog = PopAndDialogManager.getGKGLPerfectData(Activity_GKGL_JiBenXinXi.this, "", "是", "否", "是否激活会员", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                initCustomerActiva();
                                dialog.dismiss();
                            }
                        });
                        dialog.show();
                    } else {
                        dataTJSubmit(data1, data);
                    }
                }

                @Override
                public void loadError(String error) {
                    MyToast.instance().show(error);
                }
            }).execute4List();
        }
    }

    //完善资料
    private void dataWSSubmit(final JiBenXinXi_LocalBack.InfoBean data1, final JiBenXinXi_LocalBack data) {
        // Resolves each coded field in priority order: picker tag first, then the passed-in
        // entries or the visible text, then the server record in dataBean. For attribute and grade
        // the middle branch depends on dataBean being null; for store, technician and guide it
        // depends on mData being non-null.
        ImpDialogBean tag1 = (ImpDialogBean) jibenxinxi_sxing.getTag();
        if (tag1 != null) {
            data1.setImp(tag1.getKey() + "");
            data1.setImp1(tag1.getName() + "");
        } else if (dataBean == null) {

            if (mData != null) {
                // With several entries the loop keeps the last entry's code.
                for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                    data1.setImp(bean1.getImp() + "");
                }
            }

            data1.setImp1(jibenxinxi_sxing.getText().toString());
        } else {

            // Same label mapping as initPerfect: 1 gives "已有卡项顾客", and every other value gives
            // "新顾客".
            if (dataBean.getImp() == 1) {
                data1.setImp1("已有卡项顾客");
            } else {
                data1.setImp1("新顾客");
            }

            data1.setImp(dataBean.getImp() + "");
        }

        GradeDialogBean tag = (GradeDialogBean) jibenxinxiHydji.getTag();
        if (tag != null) {
            data1.setGrade(tag.getKey() + "");
            data1.setGrade1(tag.getName());
        } else if (dataBean == null) {

            if (mData != null) {
                for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                    data1.setGrade(bean1.getGrade());
                }
            }

            data1.setGrade1(jibenxinxiHydji.getText().toString());
        } else {
            // Example: with no tag and dataBean grade 3, grade becomes "3" and grade1 becomes the
            // record's grade_name.
            data1.setGrade(dataBean.getGrade() + "");
            data1.setGrade1(dataBean.getGrade_name() + "");
        }

        StoreDialogBean tag2 = (StoreDialogBean) jibenxinxiGsmdian.getTag();
        if (tag2 != null) {
            data1.setStore_code(tag2.getStore_code());
            data1.setStore_code1(tag2.getStore_name());
        } else if (mData != null) {
            for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                data1.setStore_code(bean1.getStore_code());
            }

            data1.setStore_code1(jibenxinxiGsmdian.getText().toString());
        } else {
            data1.setStore_code(dataBean.getStore_code());
            data1.setStore_code1(dataBean.getStore_name());
        }

        JisDialogBean tag3 = (JisDialogBean) jibenxinxiGsjshi.getTag();
        if (tag3 != null) {
            data1.setJis(tag3.getAccount());
            data1.setJis1(tag3.getName());
        } else if (mData != null) {
            for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                data1.setJis(bean1.getJis());
            }

            data1.setJis1(jibenxinxiGsjshi.getText().toString());
        } else {
            data1.setJis(dataBean.getJis());
            data1.setJis1(dataBean.getJis_name());
        }

        // For the guide there is no final fallback: when there is no tag, no mData and no
        // dataBean, dao and dao1 stay as the new entry left them.
        JisDialogBean tag4 = (JisDialogBean) jibenxinxiGsdgou.getTag();
        if (tag4 != null) {
            data1.setDao(tag4.getAccount());
            data1.setDao1(tag4.getName());
        } else if (mData != null) {
            for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                data1.setDao(bean1.getDao());
            }

            data1.setDao1(jibenxinxiGsdgou.getText().toString());
        } else if (dataBean != null) {
            data1.setDao(dataBean.getDao());
            data1.setDao1(dataBean.getDao_name());
        }

        // The result carries the container with this entry added, plus isStore, under the keys
        // "data" and "isStore".
        data.getData().add(data1);

        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("isStore", isStore);

        // RESULT_OK then finish; the caller reads the extras from the returned intent.
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    //添加顾客
    private void dataTJSubmit(JiBenXinXi_LocalBack.InfoBean data1, JiBenXinXi_LocalBack data) {
        // Same tag-then-mData order as dataWSSubmit but with no server-record fallback; with
        // neither source, a field keeps what dataSubmit set, for example the technician keeps the
        // current user's account and name.
        ImpDialogBean tag = (ImpDialogBean) jibenxinxi_sxing.getTag();
        if (tag != null) {
            data1.setImp(tag.getKey() + "");
            data1.setImp1(tag.getName() + "");
        } else if (mData != null) {
            for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                data1.setImp(bean1.getImp() + "");
            }

            data1.setImp1(jibenxinxi_sxing.getText().toString());
        }

        GradeDialogBean tag1 = (GradeDialogBean) jibenxinxiHydji.getTag();
        if (tag1 != null) {
            data1.setGrade(tag1.getKey() + "");
            data1.setGrade1(tag1.getName());
        } else if (mData != null) {
            // Keeps the last entry's grade when several are present.
            for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                data1.setGrade(bean1.getGrade());
            }

            data1.setGrade1(jibenxinxiHydji.getText().toString());
        }

        StoreDialogBean tag2 = (StoreDialogBean) jibenxinxiGsmdian.getTag();
        if (tag2 != null) {
            data1.setStore_code(tag2.getStore_code());
            data1.setStore_code1(tag2.getStore_name());
        } else if (mData != null) {
            for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                data1.setStore_code(bean1.getStore_code());
            }

            data1.setStore_code1(jibenxinxiGsmdian.getText().toString());
        }

        JisDialogBean tag3 = (JisDialogBean) jibenxinxiGsjshi.getTag();
        if (tag3 != null) {
            data1.setJis(tag3.getAccount());
            data1.setJis1(tag3.getName());
        } else if (mData != null) {
            for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                data1.setJis(bean1.getJis());
            }

            data1.setJis1(jibenxinxiGsjshi.getText().toString());
        }

        JisDialogBean tag4 = (JisDialogBean) jibenxinxiGsdgou.getTag();
        if (tag4 != null) {
            data1.setDao(tag4.getAccount());
            data1.setDao1(tag4.getName());
        } else if (mData != null) {
            for (JiBenXinXi_LocalBack.InfoBean bean1 : mData.getData()) {
                data1.setDao(bean1.getDao());
            }

            data1.setDao1(jibenxinxiGsdgou.getText().toString());
        }
        // Returns the assembled entry the same way as dataWSSubmit, with isStore alongside.
        data.getData().add(data1);

        Intent intent = new Intent();
        intent.putExtra("data", data);
        intent.putExtra("isStore", isStore);

        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    protected void initImmerse() {
        // Status bar uses main_color and white Flyme font color, with fitsSystemWindows so content
        // starts below the bar.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

}
