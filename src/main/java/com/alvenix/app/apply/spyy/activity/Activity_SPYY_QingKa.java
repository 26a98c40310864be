/*
 * Builds and submits a card-clearing approval request for one customer, found by the phone number
 * passed in the intent extra "num". processLogic fetches the customer's balances and approver
 * lists. When that succeeds it enables submit, fills the labels, sets up the approver choice and
 * builds the duplicate-approver id list. Tapping the generate label adds the three stored balances
 * to three typed amounts and shows the total in tv58. Submit uploads any selected pictures first,
 * then posts the form with the returned image paths; success closes this screen and any open
 * Activity_SPYY_Transfershop5. With several approver candidates, one is picked through
 * Activity_SPYY_LaunchFreeze3 using request code 110.
 */
package com.alvenix.app.apply.spyy.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.MyPicSelectAdapter;
import com.alvenix.app.apply.spyy.bean.ClearCardCBean;
import com.alvenix.app.apply.spyy.bean.LaunchFreezeBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.RoundImageView;
import com.alvenix.utils.common.BigDecimalHelperUtil;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Activity_SPYY_QingKa extends Activity_Base {

    private MyTitleView mytitle;
    private TextView tvNum;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;
    private TextView tv55;
    private TextView tv56;
    private TextView tv57;
    private RelativeLayout rl1;
    private TextView tv12;
    private EditText et56;
    private EditText et59;
    private RelativeLayout rl3;
    private TextView tv22;
    private TextView tv_shengcheng;
    private EditText et57;
    private RelativeLayout rl33;
    private TextView tv58;
    private RelativeLayout rl5;
    private TextView tv66;
    private EditText et58;
    private EditText etYy;
    private TextView tv111;
    private LinearLayout llZhifubao;
    private ImageView iv1;
    private LinearLayout llWeixin;
    private ImageView iv2;
    private LinearLayout llYinhangka;
    private ImageView iv3;
    private LinearLayout llXianjin;
    private ImageView iv4;
    private TextView tv123;
    private GridView mGridView;
    private LinearLayout llShenpiren;
    private ImageView ivShenpi;
    private RoundImageView RoundImageView;
    private TextView tvShenpi;
    private RelativeLayout rlLog1;
    private TextView tvSubmit;


    /**
     * Parsed server response for this customer; null until getData succeeds, which is why compute
     * returns early on null and submit starts disabled.
     */
    private ClearCardCBean dataBean;

    private String userId;

    private MyPicSelectAdapter mAdapter;
    /**
     * Chosen approver id. It is set at load when there is exactly one approver, or after a pick in
     * onActivityResult; otherwise it stays null.
     */
    private String shenpirenID;
    /**
     * Approver candidates in the picker's bean type. It is only filled when the response lists
     * more than one approver, and its being non-null together with a null shenpirenID is what
     * blocks submission.
     */
    private List<LaunchFreezeBean.ApprovalPersonBean> shenpirenBean;
    /**
     * Comma-joined ids of the duplicate approvers from the response, sent unchanged as
     * "duplicatePerson".
     */
    private String duplicatePerson;
    private final int ALIPAY = 1;
    private final int WECHATPAY = 2;
    private final int CARD = 3;
    private final int CASH = 4;
    /**
     * Selected payment code, 1 to 4 from the constants above, sent as "clearType"; it stays 0
     * until a payment row is tapped.
     */
    private int paymode;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_transfer_qingka);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        mytitle.setActivity(this);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tv1 = (TextView) findViewById(R.id.tv_1);
        tv2 = (TextView) findViewById(R.id.tv_2);
        tv3 = (TextView) findViewById(R.id.tv_3);
        tv4 = (TextView) findViewById(R.id.tv_4);
        tv5 = (TextView) findViewById(R.id.tv_5);
        tv6 = (TextView) findViewById(R.id.tv_6);
        tv55 = (TextView) findViewById(R.id.tv_55);
        tv56 = (TextView) findViewById(R.id.tv_56);
        tv57 = (TextView) findViewById(R.id.tv_57);
        rl1 = (RelativeLayout) findViewById(R.id.rl_1);
        tv12 = (TextView) findViewById(R.id.tv_12);
        et56 = (EditText) findViewById(R.id.et_56);
        et59 = (EditText) findViewById(R.id.et_59);
        rl3 = (RelativeLayout) findViewById(R.id.rl_3);
        tv22 = (TextView) findViewById(R.id.tv_22);
        tv_shengcheng = (TextView) findViewById(R.id.tv_shengcheng);
        et57 = (EditText) findViewById(R.id.et_57);
        rl33 = (RelativeLayout) findViewById(R.id.rl_33);
        tv58 = (TextView) findViewById(R.id.tv_58);
        rl5 = (RelativeLayout) findViewById(R.id.rl_5);
        tv66 = (TextView) findViewById(R.id.tv_66);
        et58 = (EditText) findViewById(R.id.et_58);
        etYy = (EditText) findViewById(R.id.et_yy);
        tv111 = (TextView) findViewById(R.id.tv_111);
        llZhifubao = (LinearLayout) findViewById(R.id.ll_zhifubao);
        iv1 = (ImageView) findViewById(R.id.iv1);
        llWeixin = (LinearLayout) findViewById(R.id.ll_weixin);
        iv2 = (ImageView) findViewById(R.id.iv2);
        llYinhangka = (LinearLayout) findViewById(R.id.ll_yinhangka);
        iv3 = (ImageView) findViewById(R.id.iv3);
        llXianjin = (LinearLayout) findViewById(R.id.ll_xianjin);
        iv4 = (ImageView) findViewById(R.id.iv4);
        tv123 = (TextView) findViewById(R.id.tv_123);
        mGridView = (GridView) findViewById(R.id.GridView);
        llShenpiren = (LinearLayout) findViewById(R.id.ll_shenpiren);
        ivShenpi = (ImageView) findViewById(R.id.iv_shenpi);
        RoundImageView = (RoundImageView) findViewById(R.id.RoundImageView);
        tvShenpi = (TextView) findViewById(R.id.tv_shenpi);
        rlLog1 = (RelativeLayout) findViewById(R.id.rl_log1);
        tvSubmit = (TextView) findViewById(R.id.tv_submit);
        // Kept disabled until the getData response arrives, so submitData can never run while
        // dataBean is still null; a load error leaves it disabled.
        tvSubmit.setEnabled(false);
    }

    @Override
    protected void setListener() {
        tv_shengcheng.setOnClickListener(this);
        llZhifubao.setOnClickListener(this);
        llWeixin.setOnClickListener(this);
        llYinhangka.setOnClickListener(this);
        llXianjin.setOnClickListener(this);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // The intent must carry an extras bundle with the phone number under "num", which getData
        // sends as "phone".
        String num = getIntent().getExtras().getString("num");
        getData(num);
        //初始化图片选择器
        initPicSelect();

    }

    /**
     * The adapter's add tile calls back into startCameraOrGallery, and the adapter later provides
     * the encoded picture data read by uploadImg.
     */
    private void initPicSelect() {
        mAdapter = new MyPicSelectAdapter(this);
        mAdapter.setOnAddPicClickListener(new MyPicSelectAdapter.OnAddPicClickListener() {

            @Override
            public void onAdd() {
                // 调用打开系统拍照、相册的方法
                startCameraOrGallery();
            }
        });
        mGridView.setAdapter(mAdapter);
    }

    /**
     * Posts the session fields and the phone number to CLEARCARD. The third element of the
     * returned list is parsed as ClearCardCBean JSON.
     */
    private void getData(String num) {
        HashMap<String, String> map = new HashMap<>();

        map.put("token",FrameUtlis.getToken());
        map.put("join_code",FrameUtlis.getJoinCode());
        map.put("phone",num);
        map.put("account",FrameUtlis.getAccount());
        map.put("fram_id",FrameUtlis.getFram_id());

        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.CLEARCARD, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {

            @Override
            public void onSuccess(ArrayList list) {
                tvSubmit.setEnabled(true);
                // The response also holds the customer's user id, kept here in string form.
                dataBean = GsonFactory.getGson().fromJson(list.get(2).toString(), ClearCardCBean.class);
                userId = "" + dataBean.getUser_id();

                //请求到界面的数据
                setUIdata();

                //审批人
                setShenpiren();

                //查询用户的 发起重复审批人
                List<ClearCardCBean.DuplicatePersonBean> duplicatePersonBeen = dataBean.getDuplicatePerson();
                // Joins the duplicate approver ids with commas and then cuts the trailing comma.
                // For example, ids 7 and 12 give "7,12," and then "7,12". For an empty or missing
                // list, duplicatePerson stays unset.
                if (duplicatePersonBeen != null && duplicatePersonBeen.size() != 0) {
                    duplicatePerson = "";
                    for (ClearCardCBean.DuplicatePersonBean bean : duplicatePersonBeen) {
                        duplicatePerson += bean.getId() + ",";
                    }
                    if (!TextUtils.isEmpty(duplicatePerson)) {
                        duplicatePerson = duplicatePerson.substring(0, duplicatePerson.length() - 1);
                    }

                }
            }


            @Override
            public void loadError(String error) {
            }
        }).execute4List();

    }

    /**
     * With exactly one approver, the approver is shown directly and its id is fixed with no
     * picker. With several, the arrow icon becomes the way to open the picker and the candidates
     * are copied into shenpirenBean. With none, the section keeps its layout defaults and
     * shenpirenID stays null.
     */
    private void setShenpiren() {
        List<ClearCardCBean.ApprovalPersonBean> shenpirenBeen = dataBean.getApprovalPerson();
        if (shenpirenBeen != null && shenpirenBeen.size() != 0) {
            llShenpiren.setVisibility(View.VISIBLE);
            if (shenpirenBeen.size() == 1) {
                RoundImageView.setVisibility(View.VISIBLE);
                tvShenpi.setVisibility(View.VISIBLE);

                Glide.with(mContext)
                        .load(shenpirenBeen.get(0).getHead_img())
                        .placeholder(R.mipmap.default_pic)
                        .error(R.mipmap.default_pic)
                        .into(RoundImageView);
                tvShenpi.setText(shenpirenBeen.get(0).getName());
                // A single candidate counts as already chosen, and shenpirenBean stays null, so
                // the submit check does not ask for a choice.
                shenpirenID = "" + shenpirenBeen.get(0).getId();
            } else {
                ivShenpi.setVisibility(View.VISIBLE);
                ivShenpi.setOnClickListener(this);
                //需要审批
                shenpirenBean = new ArrayList<>();
                for (ClearCardCBean.ApprovalPersonBean bean : shenpirenBeen) {
                    // Each entry is copied into LaunchFreezeBean.ApprovalPersonBean because the
                    // picker receives the list in that type, and onActivityResult reads it back in
                    // that type.
                    LaunchFreezeBean.ApprovalPersonBean personBean = new LaunchFreezeBean.ApprovalPersonBean();
                    personBean.setHead_img(bean.getHead_img());
                    personBean.setId(bean.getId());
                    personBean.frame_name = bean.getFrame_name();
                    personBean.setName(bean.getName());

                    shenpirenBean.add(personBean);
                }
            }
        }
    }

    private void setUIdata() {

        tvNum.setText("审批编号: " + dataBean.getCode());

        tv1.setText("品牌名称: " + dataBean.getJoin_name());
        tv2.setText("审批发起人: " + dataBean.getInitiator());
        tv3.setText("顾客名称: " + dataBean.getUser_name());
        tv4.setText("手机: " + dataBean.getUser_mobile());
        tv5.setText("所属门店: " + dataBean.getUser_mdname());
        tv6.setText("所属技师: " + dataBean.getUser_jis_name());

        // The balance strings are parsed to double only for rounded display. compute and
        // submitData work from the same raw strings.
        tv55.setText(BigDecimalHelperUtil.round(Double.parseDouble(dataBean.getUser_surplus())) + " 元");
        tv56.setText(BigDecimalHelperUtil.round(Double.parseDouble(dataBean.getPre_surplus())) + " 元");
        tv57.setText(BigDecimalHelperUtil.round(Double.parseDouble(dataBean.getUser_freeze())) + " 元");


    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Blocks only the multi-candidate case where nothing has been picked yet. The
                // single-approver and no-approver cases go straight to upload.
                if (shenpirenBean != null && shenpirenID == null) {
                    MyToast.instance().show("请选择审批人");
                    break;
                }
                // Turned off so a second tap cannot start another upload or post while one is
                // running. The error paths of uploadImg and submitData turn it back on.
                tvSubmit.setClickable(false);
                uploadImg();
                break;

            // Sends the current candidate list, with its checked flags, to the picker, whose
            // answer is handled in onActivityResult under code 110.
            case R.id.iv_shenpi:
                Bundle bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) shenpirenBean);
                ActivityUtil.startActivityForResult(this, Activity_SPYY_LaunchFreeze3.class, 110, bundle, false);
                break;
            // The avatar gets this click listener only after a pick, so from then on it reopens
            // the same picker with the same list.
            case R.id.RoundImageView:
                bundle = new Bundle();
                bundle.putSerializable("bean", (Serializable) shenpirenBean);
                ActivityUtil.startActivityForResult(this, Activity_SPYY_LaunchFreeze3.class, 110, bundle, false);
                break;
            // The total has to be generated here before submitting, since submitData reads it from
            // tv58 and sends no total when tv58 is empty.
            case R.id.tv_shengcheng:
                compute();
                break;
            case R.id.ll_zhifubao:
                //支付方式
                switchPayMethod(ALIPAY);
                break;
            case R.id.ll_weixin:

                switchPayMethod(WECHATPAY);
                break;
            case R.id.ll_yinhangka:

                switchPayMethod(CARD);
                break;
            case R.id.ll_xianjin:

                switchPayMethod(CASH);
                break;
        }
    }

    /**
     * Posts the full request to POSTCLEARCARD. It sends the customer's balances as the raw strings
     * from the response and the three typed amounts as typed (possibly empty). The images are sent
     * as the comma-joined paths from uploadImg, or "" when no pictures were chosen.
     */
    private void submitData(String uploadImgs) {

        HashMap<String, String> map = new HashMap<>();

        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("code", "" + dataBean.getCode());
        map.put("approvalPerson", "" + shenpirenID);
        map.put("duplicatePerson", "" + duplicatePerson);//重复审批人
        map.put("account_id", "" + FrameUtlis.getUserID());
        map.put("cause", etYy.getText().toString());
        //顾客原来的余额
        map.put("user_id", "" + dataBean.getUser_id());
        map.put("remainder", "" + dataBean.getUser_surplus());
        map.put("pres_money", "" + dataBean.getPre_surplus());
        map.put("freeze", "" + dataBean.getUser_freeze());
        //转入金额
        map.put("timeCard_remainder", et56.getText().toString());
        map.put("goods_remainder", et57.getText().toString());
        map.put("ticket_remainder", et59.getText().toString());
        //清卡金额
        if (!TextUtils.isEmpty(tv58.getText().toString())) {
            String s = tv58.getText().toString();
            // Drops the last character of the computed text, which compute() always ends with the
            // unit 元, and trims the space before it. For example, "135.00 元" becomes "135.00". If
            // compute() was never run, tv58 is empty and no total is sent.
            map.put("total", s.substring(0, s.length() - 1).trim());
        }

        // The amount actually received is sent exactly as typed and is not checked against the
        // computed total.
        map.put("actual", et58.getText().toString());//实收金额
        //支付方式
        map.put("clearType", "" + paymode);

        map.put("imgs", uploadImgs);

        map.put("user_store_id", dataBean.getUser_store_id());

        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.POSTCLEARCARD, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {

                MyToast.instance().show("提交成功");
                //关闭上一个界面
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity activity = MyApplication.activitys.get(i);
                    if (activity instanceof Activity_SPYY_Transfershop5) {
                        activity.finish();
                        MyApplication.activitys.remove(activity);
                    }
                }

                // Ends this screen after the earlier screens in the flow are closed.
                finish();
            }

            @Override
            public void loadError(String error) {
                tvSubmit.setClickable(true);
                MyToast.instance().show(error);
            }
        }).execute4List();

    }

    /**
     * 上传图片
     */
    public void uploadImg() {

        // Without pictures, the upload request is skipped and the form is submitted at once with
        // an empty image string. Otherwise the encoded picture data is posted to UPLOADIMG with
        // "is" set to "1".
        HashMap<String, String> map = null;
        if (TextUtils.isEmpty(mAdapter.getPostData())) {
            submitData("");
            return;

        } else {
            map = new HashMap<>();

            map.put("token", FrameUtlis.getToken());
            map.put("is", "1");
            map.put("img", mAdapter.getPostData());

        }

        OkUtils okUtils = new OkUtils();
        okUtils.post(MyURL.UPLOADIMG, map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                try {
                    // The upload reply's "list" array holds the stored image paths, joined with
                    // commas for submitData. For example, ["a.jpg","b.jpg"] becomes
                    // "a.jpg,b.jpg,", and then "a.jpg,b.jpg" once the last comma is cut.
                    JSONObject jsonObject = new JSONObject(list.get(2).toString());
                    JSONArray imgs = jsonObject.optJSONArray("list");
                    String trim = "";
                    for (int i = 0; i < imgs.length(); i++) {
                        trim += imgs.get(i) + ",";
                    }
                    trim = trim.substring(0, trim.length() - 1);
                    submitData(trim);


                } catch (JSONException e) {
                    e.printStackTrace();
                    // If the reply cannot be parsed, the submit button is turned back on without a
                    // message, so the user can tap submit again.
                    tvSubmit.setClickable(true);
                }
            }

            @Override
            public void loadError(String error) {
                // An upload failure stops the flow before submitData. The button is turned back on
                // and the server's error text is shown.
                tvSubmit.setClickable(true);
                MyToast.instance().show(error);
            }
        }).execute4List();

    }

    /**
     * @param payMethod 切换支付方式
     */
    private void switchPayMethod(int payMethod) {
        // Clearing all four icons before selecting one keeps exactly one payment icon selected.
        // The code is stored whatever the argument, so any value outside 1 to 4 leaves all four
        // icons unselected.
        iv1.setSelected(false);
        iv2.setSelected(false);
        iv3.setSelected(false);
        iv4.setSelected(false);
        this.paymode = payMethod;
        switch (payMethod) {
            case ALIPAY:
                iv1.setSelected(true);
                break;
            case WECHATPAY:
                iv2.setSelected(true);
                break;
            case CARD:
                iv3.setSelected(true);
                break;
            case CASH:
                iv4.setSelected(true);
                break;
        }
    }

    /**
     * Empty amount fields count as "0". The six values are summed with BigDecimal and converted to
     * double only for the rounded display. For example, balances 100, 20.5 and 0 with typed
     * amounts 10, empty and 4.5 give 100 + 20.5 + 0 + 10 + 0 + 4.5 = 135, which is shown with the
     * unit 元 appended.
     */
    private void compute() {
        if (dataBean == null) {
            return;
        }

        String timeCard = "";
        String ticket = "";
        String goods = "";

        if (!TextUtils.isEmpty(et56.getText().toString())) {
            timeCard = et56.getText().toString();
        } else {
            timeCard = "0";
        }

        if (!TextUtils.isEmpty(et57.getText().toString())) {
            goods = et57.getText().toString();
        } else {
            goods = "0";
        }

        if (!TextUtils.isEmpty(et59.getText().toString())) {
            ticket = et59.getText().toString();
        } else {
            ticket = "0";
        }

        BigDecimal b1 = new BigDecimal(dataBean.getUser_surplus());
        BigDecimal b2 = new BigDecimal(dataBean.getPre_surplus());
        BigDecimal b3 = new BigDecimal(dataBean.getUser_freeze());
        BigDecimal b4 = new BigDecimal(timeCard);
        BigDecimal b5 = new BigDecimal(goods);
        BigDecimal b6 = new BigDecimal(ticket);
        BigDecimal add = b1.add(b2).add(b3).add(b4).add(b5).add(b6);


        tv58.setText(BigDecimalHelperUtil.round(add.doubleValue()) + " 元");


    }

    /**
     * 打开系统相机或者相册
     */
    private void startCameraOrGallery() {

        // Dark-styled album picker titled for choosing images, passed to the album request below.
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")
                .build();


        // Opens multi-choice image selection of up to three, with the camera allowed and four
        // columns. Pictures already in the adapter are passed in as checked, so reopening edits
        // the current selection. The result replaces the adapter's pictures, and cancelling
        // changes nothing.
        Album.image(this) // Image selection.
                .multipleChoice()
                .widget(widget)
                .requestCode(199)
                .camera(true)              // Set whether the camera can be operated.
                .columnCount(4)
                .selectCount(3) //设置最多选择选张
                .checkedList(mAdapter.getPic())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        //操作添加的图片
                        mAdapter.setPic(result);
                    }
                })
                .onCancel(new Action<String>() {
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {
                    }
                })
                .start();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles only the approver picker's successful return. The returned list replaces
        // shenpirenBean, so the next opening of the picker shows the current checked state.
        if (requestCode == 110 && resultCode == RESULT_OK) {
            shenpirenBean = (List<LaunchFreezeBean.ApprovalPersonBean>) data.getSerializableExtra("bean");
            for (LaunchFreezeBean.ApprovalPersonBean bean : shenpirenBean) {
                // The first checked candidate is used. It hides the arrow, shows that approver's
                // name and avatar, stores the id and makes the avatar reopen the picker. If none
                // is checked, the shown approver and shenpirenID stay as they were.
                if (bean.checked) {
                    ivShenpi.setVisibility(View.GONE);
                    RoundImageView.setVisibility(View.VISIBLE);
                    tvShenpi.setVisibility(View.VISIBLE);
                    tvShenpi.setText(bean.getName());
                    Glide.with(this)
                            .load(bean.getHead_img())
                            .placeholder(R.mipmap.default_pic)
                            .error(R.mipmap.default_pic)
                            .into(RoundImageView);
                    shenpirenID = "" + bean.getId();
                    RoundImageView.setOnClickListener(this);
                    break;
                }
            }
        }
    }

}
