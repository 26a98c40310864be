/*
 * Shows the approval detail of a bill entry whose ly_type is approval_changeorder_reg, as sent by
 * the bill list. The entry and card name come from the intent, and processLogic prints the money
 * and count figures along with the common fields. Tapping the next-page row opens the approval H5
 * page with a comma-joined data string built from the entry and the logged-in user.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.BllInfoBean;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Detail_H5;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;

/**
 * Description：    余额账单栏，审批详情界面
 */
public class Activity_GKGL_ZhangDanMingXi2 extends Activity_Base {
    private MyTitleView mGkglZhangdanmingxi1Back;
    private TextView mGkglBillInfoJieguo;
    private TextView mGkglBillInfoShengyu;
    private LinearLayout mGkglBillInfoNextpage;
    /**
     * Tapped entry from the bill list; processLogic and onClick both read it, so the list extra
     * must be present.
     */
    private BllInfoBean.ListBean list;
    private String type;
    private TextView mGkglBillInfoName;
    private TextView mGkglBillInfoType;
    private TextView mGkglBillInfoTime;
    private TextView mGkglBillInfoNumber;
    private ImageView mGkglBillInfoArrow;
    private TextView mGkglBillInfoJieguo1;
    private TextView mGkglBillInfoShengyu1;
    private String card_name;


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_zhangdanmingxi2);
    }

    @Override
    protected void findViewById() {
        Intent intent = getIntent();
        if (intent != null) {
            list = (BllInfoBean.ListBean) intent.getSerializableExtra("list");
            type = intent.getStringExtra("type");
            card_name = intent.getStringExtra("card_name");
        }
        mGkglZhangdanmingxi1Back = findViewById(R.id.gkgl_zhangdanmingxi2_back);
        mGkglZhangdanmingxi1Back.setActivity(this);
        mGkglBillInfoJieguo = (TextView) findViewById(R.id.gkgl_bill_info_jieguo);
        mGkglBillInfoShengyu = (TextView) findViewById(R.id.gkgl_bill_info_shengyu);
        mGkglBillInfoJieguo1 = (TextView) findViewById(R.id.gkgl_bill_info_jieguo1);
        mGkglBillInfoShengyu1 = (TextView) findViewById(R.id.gkgl_bill_info_shengyu1);
        mGkglBillInfoName = (TextView) findViewById(R.id.gkgl_bill_info_name);
        mGkglBillInfoType = (TextView) findViewById(R.id.gkgl_bill_info_type);
        mGkglBillInfoTime = (TextView) findViewById(R.id.gkgl_bill_info_time);
        mGkglBillInfoNumber = (TextView) findViewById(R.id.gkgl_bill_info_number);
        mGkglBillInfoNextpage = (LinearLayout) findViewById(R.id.gkgl_bill_info_nextpage);
        mGkglBillInfoNextpage.setOnClickListener(this);
        mGkglBillInfoArrow = (ImageView) findViewById(R.id.gkgl_bill_info_arrow);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // Money figures get the 元 suffix and counts the 次 suffix. current and alter_num fill the
        // first pair of views, and count and num fill the second; for example, current 80 and
        // count 100 display 80元 and 100元.
        mGkglBillInfoJieguo.setText(list.getCurrent() + "元");
        mGkglBillInfoShengyu.setText(list.getCount() + "元");
        mGkglBillInfoJieguo1.setText(list.getAlter_num() + "次");
        mGkglBillInfoShengyu1.setText(list.getNum() + "次");
        mGkglBillInfoName.setText("名称：" + card_name);
        mGkglBillInfoType.setText("类型：" + list.getLy_name());
        mGkglBillInfoTime.setText("时间：" + list.getInsert_time());
        mGkglBillInfoNumber.setText("交易单号：" + list.getOrdernum());

    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar
                .statusBarColor(R.color.main_color)
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.gkgl_bill_info_nextpage) {
            Bundle bundle = new Bundle();
            // The H5 page receives eight comma-separated fields in this order: token, join_code,
            // ordernum, user ID, 1, ordernum again, 4, user ID again. With token t, join_code J,
            // ordernum N and user 7, the string is t,J,N,7,1,N,4,7. A comma inside any value would
            // shift the fields that follow it.
            bundle.putString("data", FrameUtlis.getToken() + "," + list.getJoin_code() + "," + list.getOrdernum() + "" +
                    "," + FrameUtlis.getUserID() + ",1," + list.getOrdernum() + ",4," + FrameUtlis.getUserID());
            // This int extra repeats the 4 that appears as the seventh field of the data string.
            bundle.putInt("type", 4);
            ActivityUtil.startActivity(Activity_GKGL_ZhangDanMingXi2.this, Activity_SPYY_Detail_H5.class, bundle, false);
        }

    }


}
