/*
 * Builds a one-key appointment from three child screens opened for result: customer search
 * (request code 3), item picker (1) and time picker (2). The hasHead, hasPro and hasTime flags
 * gate the steps, so items need a customer first and a time needs items first. A later pick can
 * clear the flags of the steps after it. The confirm dialog calls submitData, which checks all
 * three flags in the same order and then posts the collected customer, technician, time, note and
 * item lists as one request.
 */
package com.alvenix.app.apply.yygl.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.yygl.bean.DaiYuYueBean;
import com.alvenix.app.apply.yygl.bean.OneKeySubmitBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Description：一键预约
 */
public class Activity_YYGL_OnKey extends Activity_Base
    implements TextWatcher {

  /**
   * 标识是否已选择项目、顾客和时间
   */
  private boolean hasPro;
  /**
   * A later pick replaces that step's data. A different customer clears the project and time
   * flags, and a changed service length clears the time flag.
   */
  private boolean hasHead;
  private boolean hasTime;
  private TextView tvFans, tvPhone, tvName, tvFuwu, tvShichang, tvJishi, tvLog, tvShijian;
  private TextView tvSearch, tvYjyy, tv_count;
  private RelativeLayout rlShijian, rlNeirong, rlLog1, rlHead;
  private LinearLayout llYuyue, llShijian;
  private EditText etBeizhu;
  private CircleImageView ivFaceYyy;
  //用于保存项目信息
  private ArrayList<OneKeySubmitBean> proBean, presBean, goodsBean;
  //用于保存提交数据
  private OneKeySubmitBean submitBean;
  //预约项目对应的服务时长
  private int serverTime;
  //预约所需的顾客ID
  private int select_uid;
  //顾客的join
  private String select_join_code;
  //顾客的store
  private String select_store_code;
  //预约时所需的技师
  private String select_jis;
  //预约时所需的时间
  private String select_time;
  //预约时间段id
  private String time_bucket;
  /**
   * Received from the launching intent under "inId" and passed on to the customer search screen.
   */
  private String inid;
  private Dialog dialog;
  /**
   * Comma-joined customer id, join code, store code and service length in minutes, handed to the
   * time picker.
   */
  private String timeInfo;
  private String select_jis_name;

  @Override
  protected void loadViewLayout() {
    setContentView(R.layout.activity_yygl_yijianyuyue);
  }

  @Override
  protected void findViewById() {
    MyTitleView myTitleView = findViewById(R.id.myTitleView_yjyy);
    myTitleView.setActivity(this);
    tvSearch = findViewById(R.id.et_search);
    rlHead = findViewById(R.id.rl_head);
    ivFaceYyy = findViewById(R.id.iv_select);
    tvName = findViewById(R.id.tv_name);
    tvFans = findViewById(R.id.tv_fans);
    tvPhone = findViewById(R.id.tv_phone);
    rlNeirong = findViewById(R.id.rl_neirong);
    llYuyue = findViewById(R.id.ll_yuyue);
    tvFuwu = findViewById(R.id.tv_fuwu);
    tvShichang = findViewById(R.id.tv_shichang);
    rlShijian = findViewById(R.id.rl_shijian);
    llShijian = findViewById(R.id.ll_shijian);
    tvJishi = findViewById(R.id.tv_jishi);
    tvShijian = findViewById(R.id.tv_shijian);
    tvLog = findViewById(R.id.tv_log);
    etBeizhu = findViewById(R.id.et_beizhu);
    rlLog1 = findViewById(R.id.rl_log1);
    tvYjyy = findViewById(R.id.tv_yjyy);
    tv_count = findViewById(R.id.tv_count);
  }

  @Override
  protected void setListener() {
    tvSearch.setOnClickListener(this);
    tvYjyy.setOnClickListener(this);
    rlShijian.setOnClickListener(this);
    rlNeirong.setOnClickListener(this);
    etBeizhu.addTextChangedListener(this);
  }

  @Override
  protected void processLogic() {
    //保存项目信息的集合
    proBean = new ArrayList<>();
    presBean = new ArrayList<>();
    goodsBean = new ArrayList<>();
    //接收inId
    Bundle bundle = getIntent().getExtras();
    // The launching intent must carry extras. The optional "info" entry preselects a customer,
    // just as a search result would.
    inid = bundle.getString("inId");
    UserAllInfoModel.ListBean user = (UserAllInfoModel.ListBean) bundle.getSerializable("info");
    if (user != null) {
      setHead(user);
      rlHead.setVisibility(View.VISIBLE);
    }
  }

  //接收传来的数据
  @Override
  protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    super.onActivityResult(requestCode, resultCode, data);
    if (resultCode == RESULT_OK) {
      if (requestCode == 1) {
        // The item panel is shown before setPro runs, because setPro may hide the time panel if
        // the service length changes.
        llYuyue.setVisibility(View.VISIBLE);
        setPro(data);
      }
      if (requestCode == 2) {
        setTime(data);
        llShijian.setVisibility(View.VISIBLE);
      }
      if (requestCode == 3) {
        UserAllInfoModel.ListBean user = (UserAllInfoModel.ListBean) data
            .getSerializableExtra("info");
        setHead(user);
        rlHead.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      //搜索顾客
      case R.id.et_search: {
        Bundle bundle = new Bundle();
        bundle.putString("inId", inid);
        // Request code 3 routes the chosen customer back through onActivityResult to setHead.
        ActivityUtil.startActivityForResult(this, Activity_YYGL_Search.class,
            3, bundle, false);
      }
      break;
      //添加预约项目
      case R.id.rl_neirong: {
        // Items are tied to a customer id, so the picker is opened only after a customer is set.
        if (hasHead) {
          Bundle bundle = new Bundle();
          bundle.putInt("uid", select_uid);
          ActivityUtil.startActivityForResult(this, Activity_YYGL_YuYueProject.class,
              1, bundle, false);
        } else {
          MyToast.instance().show("请选择预约顾客");
        }
      }
      break;
      //预约时间
      case R.id.rl_shijian: {
        if (hasPro) {
          Bundle bundle = new Bundle();
          // For example, uid 12, join code "J", store code "S" and serverTime 90 give "12,J,S,90".
          timeInfo = select_uid + "," + select_join_code + "," + select_store_code + ","
              + serverTime;
          bundle.putString("info", timeInfo);
          ActivityUtil.startActivityForResult(this, Activity_YYGL_ServerTime_New.class,
              2, bundle, false);
        } else {
          MyToast.instance().show("请选择预约项目");
        }
      }
      break;
      //一键预约
      case R.id.tv_yjyy: {
        // The dialog is kept in a field so submitData and the network callback can dismiss it.
        dialog = PopAndDialogManager
            .getDialogForPTTX3(this, new View.OnClickListener() {
              @Override
              public void onClick(View v) {
                submitData();
              }
            });
        dialog.show();
      }
      break;
      default:
        break;
    }
  }

  /**
   * 提交数据
   */
  private void submitData() {

    // Each failed check dismisses the dialog before showing its toast, so the user can return to
    // the missing step.
    if (!hasHead) {
      dialog.dismiss();
      MyToast.instance().show("请选择预约顾客");
      return;
    }

    if (!hasPro) {
      dialog.dismiss();
      MyToast.instance().show("请选择预约项目");
      return;
    }

    if (!hasTime) {
      dialog.dismiss();
      MyToast.instance().show("请设置预约时间");
      return;
    }

    submitBean = new OneKeySubmitBean();
    submitBean.setPro(proBean);
    submitBean.setPres(presBean);
    submitBean.setGoods(goodsBean);
    submitBean.setUser_id(select_uid + "");
    submitBean.setJis(select_jis);
    submitBean.setAppo_data(select_time);
    // Appending "" turns the Editable note text into a String.
    submitBean.setContent(etBeizhu.getText() + "");
    submitBean.setJoin_code(select_join_code);
    submitBean.setStore_code(select_store_code);

    //提交参数
    HashMap<String, String> params = new HashMap<>();
    params.put("token", FrameUtlis.getToken());
    params.put("user_id", submitBean.getUser_id());
    params.put("jis", submitBean.getJis());
    params.put("appo_data", submitBean.getAppo_data());
    params.put("content", submitBean.getContent());
    params.put("join_code", submitBean.getJoin_code());
    params.put("store_code", submitBean.getStore_code());
    // time_bucket comes from the time picker's result and is sent as it was returned.
    params.put("time_bucket", time_bucket);
    //四种项目
    params.put("pro", GsonFactory.getGson().toJson(submitBean.getPro()));
    params.put("pres", GsonFactory.getGson().toJson(submitBean.getPres()));
    params.put("appo", GsonFactory.getGson().toJson(submitBean.getAppo()));
    params.put("goods", GsonFactory.getGson().toJson(submitBean.getGoods()));

    //加载网络数据
    new OkUtils().post("v5.appo/oneKeyAppo", params).setOnLoadDataListener(
        new OkUtils.OnLoadDataListener() {
          @Override
          public void onSuccess(ArrayList dataList) {
            MyToast.instance().show("操作成功！");
            dialog.dismiss();
            finish();
          }

          @Override
          public void loadError(String error) {

          }
        }
    ).execute4List();

  }

  /**
   * Rebuilds the item state from the picker's "select" list: the display names, the longest
   * service time, and the items split into per-type submit lists.
   */
  private void setPro(Intent data) {
    //设置显示多个项目名称
    ArrayList<DaiYuYueBean.ListBean> selectPro = (ArrayList<DaiYuYueBean.ListBean>) data
        .getSerializableExtra("select");
    String show = "";
    ArrayList<Integer> shichangList = new ArrayList<>();
    for (DaiYuYueBean.ListBean bean : selectPro) {
      // With names A and B the loop builds "A,B,", and the trailing comma is cut off below, giving
      // "A,B".
      show += bean.getName() + ",";
      shichangList.add(bean.getShichang());
    }
    if (!TextUtils.isEmpty(show)) {
      tvFuwu.setText("服务项目: " + show.substring(0, show.length() - 1));
    }
    //求所有服务时间的最大值
    int newServerTime = Collections.max(shichangList);
    // A time slot was chosen for the old length, so a changed length clears the time flag and
    // hides the time panel, forcing a new pick.
    if (newServerTime != serverTime) {
      hasTime = false;
      llShijian.setVisibility(View.GONE);
    }
    serverTime = newServerTime;
    tvShichang.setText("服务时长: " + serverTime + "分钟");
    //先清空所有的集合
    proBean.clear();
    presBean.clear();
    goodsBean.clear();
    //添加所有的服务项目
    for (DaiYuYueBean.ListBean bean : selectPro) {
      OneKeySubmitBean oneKeySubmitBean = new OneKeySubmitBean();
      // Items whose type is not "pro", "pres" or "goods" are dropped from the submission, though
      // they still count toward the name list and the service length.
      if ("pro".equals(bean.getType())) {
        oneKeySubmitBean.setRelation_id(bean.getRelation_id() + "");
        oneKeySubmitBean.setRelation_ordernum(bean.getRelation_ordernum());
        proBean.add(oneKeySubmitBean);
      } else if ("pres".equals(bean.getType())) {
        oneKeySubmitBean.setPres_ordernum(bean.getPres_ordernum());
        presBean.add(oneKeySubmitBean);
      } else if ("goods".equals(bean.getType())) {
        oneKeySubmitBean.setGoods_ordernum(bean.getGoods_ordernum());
        oneKeySubmitBean.setGoods_id(bean.getGoods_id());
        goodsBean.add(oneKeySubmitBean);
      }
    }
    hasPro = true;
  }

  /**
   * 设置开单顾客信息
   */
  public void setHead(UserAllInfoModel.ListBean head) {
    Glide.with(mContext).load(head.getHeadimgurl()).placeholder(R.mipmap.default_pic)
        .error(R.mipmap.default_pic)
        .into(ivFaceYyy);
    tvName.setText("顾客姓名: " + head.getUname());
    tvPhone.setText("顾客电话: " + head.getMobile());
    tvFans.setText("会员等级: " + head.getGrade_name());

    // A first pick, or picking the same customer again, keeps the items and time. A different uid
    // invalidates both, since they belong to the previous customer.
    if (hasHead && select_uid != head.getUid()) {
      hasPro = false;
      hasTime = false;
      llYuyue.setVisibility(View.GONE);
      llShijian.setVisibility(View.GONE);
    }
    select_uid = head.getUid();
    select_join_code = head.getJoin_code();
    select_store_code = head.getStore_code();
    hasHead = true;
  }

  /**
   * The "info" extra must hold at least three comma-separated parts. For example "T,5,Name" sets
   * the time to "T", the technician id to "5" and the name to "Name".
   */
  private void setTime(Intent data) {
    //格式：时间,技师id,技师名称
    String time = data.getStringExtra("info");
    String[] infoArray = time.split(",");
    select_time = infoArray[0];
    select_jis = infoArray[1];
    select_jis_name = infoArray[2];
    time_bucket = data.getStringExtra("time_bucket");

    tvJishi.setText("服务技师: " + select_jis_name);
    tvShijian.setText("服务时间: " + select_time);

    hasTime = true;
  }

  @Override
  public void beforeTextChanged(CharSequence s, int start, int count, int after) {

  }

  @Override
  public void onTextChanged(CharSequence s, int start, int before, int count) {

  }

  @Override
  public void afterTextChanged(Editable s) {
    // Shows the note length against 300. For example, 12 characters display "12/300".
    tv_count.setText(s.length() + "/300");
  }

  @Override
  protected void initImmerse() {
    //初始化沉浸式状态栏
    mImmersionBar = ImmersionBar.with(this);
    mImmersionBar.statusBarColor(R.color.main_color)
        .fitsSystemWindows(true)
        .flymeOSStatusBarFontColor(R.color.white)  //修改flyme OS状态栏字体颜色
        .keyboardEnable(true);
    mImmersionBar.init();
  }

  //顾客等级编号转换为名称
  private String returnState(int state) {
    String grade = "";
    switch (state) {
      case 0:
        grade = "粉丝";
        break;
      case 1:
        grade = "新人";
        break;
      case 2:
        grade = "达人";
        break;
      case 3:
        grade = "会员";
        break;
      default:
        break;
    }
    return grade;
  }


}
