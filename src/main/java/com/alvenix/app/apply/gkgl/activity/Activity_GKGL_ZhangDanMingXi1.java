/*
 * Shows the detail of one non-approval bill entry passed in from the bill list, and lets the user
 * open the source order behind it. findViewById reads the entry and card name from the intent and
 * binds the views, processLogic fills the views from the entry, and onClick picks the order detail
 * screen from the entry's ly_type. processLogic and onClick both dereference the entry, so the
 * list extra must be present.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.bean.BllInfoBean;
import com.alvenix.app.workmeeting.fwd.activity.FwdDetailActivity;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangInfoActivity;
import com.alvenix.app.workmeeting.xsd.activity.XsdDetailActivity;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;

/**
 * Description： 账单信息界面
 */
public class Activity_GKGL_ZhangDanMingXi1 extends Activity_Base {
    private MyTitleView billBack;
    private TextView gkglText;
    private TextView mGkglBillInfoMoney;
    private TextView mGkglBillInfoName;
    private TextView mGkglBillInfoType;
    private TextView mGkglBillInfoTime;
    private TextView mGkglBillInfoDongjie;
    private TextView mGkglBillInfoNumber;
    private LinearLayout gkglBillInfoNextPage;
    /**
     * The tapped bill entry, received as a serializable extra; every displayed value except the
     * card name comes from it.
     */
    private BllInfoBean.ListBean list;
    private TextView mGkglBillInfoSurplus;
    private ImageView mGkglBillInfoArrow;
    private String type;
    private String card_name;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_zhangdanmingxi1);
    }

    @Override
    protected void findViewById() {
        Intent intent = getIntent();
        if (intent != null) {
            list = (BllInfoBean.ListBean) intent.getSerializableExtra("list");
            type = intent.getStringExtra("type");
            card_name = intent.getStringExtra("card_name");
        }
        billBack = findViewById(R.id.gkgl_zhangdanmingxi1_back);
        billBack.setActivity(this);
        gkglBillInfoNextPage = findViewById(R.id.gkgl_bill_info_nextpage);
        gkglText = findViewById(R.id.glgl_tiele);
        // The next-page row is the only view wired to onClick here.
        gkglBillInfoNextPage.setOnClickListener(this);
        mGkglBillInfoMoney = (TextView) findViewById(R.id.gkgl_bill_info_money);
        mGkglBillInfoName = (TextView) findViewById(R.id.gkgl_bill_info_name);
        mGkglBillInfoType = (TextView) findViewById(R.id.gkgl_bill_info_type);
        mGkglBillInfoTime = (TextView) findViewById(R.id.gkgl_bill_info_time);
        mGkglBillInfoDongjie = (TextView) findViewById(R.id.gkgl_bill_info_dongjie);
        mGkglBillInfoNumber = (TextView) findViewById(R.id.gkgl_bill_info_number);
        mGkglBillInfoSurplus = (TextView) findViewById(R.id.gkgl_bill_info_surplus);
        mGkglBillInfoArrow = (ImageView) findViewById(R.id.gkgl_bill_info_arrow);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        // The entry's name serves as the page title and, further down, also selects which
        // remaining-balance line is shown.
        gkglText.setText(list.getName());
        // Operation 1 colors the amount #F10180, and any other value uses #666666.
        if (list.getOperation() == 1) {
            mGkglBillInfoMoney.setTextColor(Color.parseColor("#F10180"));
        } else {
            mGkglBillInfoMoney.setTextColor(Color.parseColor("#666666"));
        }
        mGkglBillInfoMoney.setText(list.getShow());
        mGkglBillInfoName.setText("名称：" + card_name);
        mGkglBillInfoType.setText("类型：" + list.getLy_name());
        mGkglBillInfoTime.setText("时间：" + list.getInsert_time());
        mGkglBillInfoNumber.setText("交易单号：" + list.getOrdernum());
        String name = list.getName();
        // Name "金额" shows the current value with the 元 unit, and "次数" shows alter_num with the 次
        // unit. For any other name the surplus view keeps its layout text. For example, name "次数"
        // with alter_num 3 gives "剩余次数:3次".
        if (name.equals("金额")) {
            mGkglBillInfoSurplus.setText("剩余" + list.getName() + ":" + list.getCurrent() + "元");
        } else if (name.equals("次数")) {
            mGkglBillInfoSurplus.setText("剩余" + list.getName() + ":" + list.getAlter_num() + "次");
        }
        // The view is made visible first so that frozen states 1 and 2 show their label, while any
        // other value hides it with GONE.
        mGkglBillInfoDongjie.setVisibility(View.VISIBLE);
        switch (list.getFrozen()) {
            case 1:
                mGkglBillInfoDongjie.setText("开始冻结");
                break;
            case 2:
                mGkglBillInfoDongjie.setText("冻结结束");
                break;
            default:
                mGkglBillInfoDongjie.setVisibility(View.GONE);
                break;
        }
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
            // sales and card_course both open the sales order detail with type, ordernum and
            // jumptype "1". serv opens the service order detail without type. pres opens the
            // prescription detail, which takes the order number under orderNumber plus store_code.
            // Any other ly_type ignores the tap.
            switch (list.getLy_type()) {
                case "sales":
                case "card_course":
                    Intent intent = new Intent(Activity_GKGL_ZhangDanMingXi1.this, XsdDetailActivity.class);
                    intent.putExtra("type", list.getType());
                    intent.putExtra("ordernum", list.getOrdernum());
                    intent.putExtra("jumptype", "1");
                    startActivity(intent);
                    break;
                case "serv":
                    Intent intent1 = new Intent(Activity_GKGL_ZhangDanMingXi1.this, FwdDetailActivity.class);
                    intent1.putExtra("ordernum", list.getOrdernum());
                    intent1.putExtra("jumptype", "1");
                    startActivity(intent1);
                    break;
                case "pres":
                    Intent intent2 = new Intent(Activity_GKGL_ZhangDanMingXi1.this, MldzChufangInfoActivity.class);
                    intent2.putExtra("orderNumber", list.getOrdernum());
                    intent2.putExtra("store_code", list.getStore_code());
                    startActivity(intent2);
                    break;
            }
        }
    }
}
