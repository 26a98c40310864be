/*
 * Shows one prescription's details by loading a fixed web page into an AgentWeb view and linking
 * it to native controls through a JavaScript bridge named "androidPhone". The page reads the token
 * and order number from the bridge, then calls setUserinfo with a comma-separated summary, which
 * fills the header and decides which bottom controls are visible. Values cached by setUserinfo are
 * later read by onClick and jumpNextActivity, so those depend on the page having reported first.
 * The buttons open the report, user-info or detail screens, or post a delete or end request
 * through OkUtils and navigate away on success.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.just.library.AgentWeb;
import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * @Description: 处方信息页
 */
public class MldzChufangInfoActivity extends Activity_Base {

    private ImageView mldzChufanginfoHeadpic;
    private TextView mldzChufanginfoName, mldzChufanginfoCount, mldzChufanginfoBtn1, mldzChufanginfoBtn2;
    private LinearLayout mldzChufanginfoWeblayout, mldzChuFangBtnLay, mldzChuFangTextLay;
    private AgentWeb agentWeb;//WebView 管理类
    private TextView mldzChufangEnter;
    private Dialog delDialog;
    /**
     * Order number taken from the "orderNumber" extra; it is returned to the page by
     * getOrderNumber and sent as "ordernum". It becomes null, not "", when the extra is absent.
     */
    private String number = "";
    private String store_code = "";
    private Handler handler = new Handler();
    private String token = "";
    /**
     * Parsed from field [4] of the setUserinfo payload. Zero makes btn2 delete the prescription
     * and makes the enter control do nothing; any other value makes btn2 end it.
     */
    private int zxnum = 0;//已执行次数
    private TextView textView;
    /**
     * Raw state field [0] from the page; it is only forwarded to the detail list screen.
     */
    private String nowState = "";//当前状态 2已终止 3已完成
    private String userImg = "";//用户头像
    private String name = "";//用户姓名
    private String num1 = "";//已执行处方次数
    private String num2 = "";//一共的处方次数

    /**
     * Together with proposal, filled from payload fields [5] and [6]; onClick uses them to choose
     * between the edit and detail report screens.
     */
    private String presentation;//报告描述
    private String proposal;//报告建议

    private UserAllInfoModel.ListBean userinfo;

    /**
     * Read from the "state" extra, defaulting to 0. Besides choosing the back target, 0 is the
     * only value that lets setUserinfo switch the controls by prescription state.
     */
    private int state = 0;//页面状态，为0时返回首页

    private MyTitleView mldzChufangBack;//标题布局

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_chufanginfo);
    }

    @Override
    protected void findViewById() {

        mldzChufangBack = (MyTitleView) findViewById(R.id.mldz_chufang_back);
        mldzChufangBack.setActivity(this);
        mldzChufangBack.setOnBackListener(new MyTitleView.OnBackListener() {
            @Override
            public void onBack() {
                // With state 0 there may be no earlier screen to return to, so the main charts
                // screen is started before finishing.
                if (state == 0) {
                    //回到首页
                    Intent intent = new Intent(MldzChufangInfoActivity.this, MldzMainChartsActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
            }
        });

        mldzChufanginfoHeadpic = (ImageView) findViewById(R.id.mldz_chufanginfo_headpic);
        mldzChufanginfoName = (TextView) findViewById(R.id.mldz_chufanginfo_name);
        mldzChufanginfoCount = (TextView) findViewById(R.id.mldz_chufanginfo_count);
        mldzChufanginfoBtn1 = (TextView) findViewById(R.id.mldz_chufanginfo_btn1);
        mldzChufanginfoBtn1.setOnClickListener(this);
        mldzChufanginfoBtn2 = (TextView) findViewById(R.id.mldz_chufanginfo_btn2);
        mldzChufanginfoBtn2.setOnClickListener(this);
        mldzChufanginfoWeblayout = (LinearLayout) findViewById(R.id.mldz_chufanginfo_weblayout);
        mldzChufangEnter = (TextView) findViewById(R.id.mldz_chufang_enter);
        mldzChufangEnter.setOnClickListener(this);
        mldzChuFangBtnLay = (LinearLayout) findViewById(R.id.mldz_chufang_btnLay);
        mldzChuFangTextLay = (LinearLayout) findViewById(R.id.mldz_chufang_textLay);
        textView = (TextView) findViewById(R.id.mldz_chufang_text);

        Intent intent = getIntent();
        number = intent.getStringExtra("orderNumber");
        store_code = intent.getStringExtra("store_code");
        // The extra is cast only when present, so userinfo stays null when none was passed and
        // btn1 then forwards null.
        Serializable userinfo1 = intent.getSerializableExtra("userinfo");
        state = intent.getIntExtra("state", 0);
        if (userinfo1 != null) {
            userinfo = (UserAllInfoModel.ListBean) userinfo1;
        }
        // Read once here; the bridge's getToken returns this cached copy, while the network calls
        // below fetch the token again.
        token = FrameUtlis.getToken();
        // 创建WebView
        agentWeb = AgentWeb.with(this)
                .setAgentWebParent(mldzChufanginfoWeblayout, new LinearLayout.LayoutParams(-1, -1))
                .closeProgressBar()
                .createAgentWeb()
                .ready()
                .go(MyURL.MLDZ_CFXIANGQING_URL);
        // 新建JavaScript接口对象，传递“androidPhone”对象名给JS，代码在MldzChufangInfoInterface中
        agentWeb.getJsInterfaceHolder().addJavaObject("androidPhone", new MldzChufangInfoInterface());
    }


    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    // 提供给JavaScript调用的类和方法。
    private class MldzChufangInfoInterface {

        public MldzChufangInfoInterface() {
        }

        /**
         * The payload must hold at least seven comma-separated fields: [0] state, [1] name, [2]
         * avatar URL, [3] total count, [4] executed count, [5] presentation, [6] proposal. Fewer
         * fields throw when indexed, and a non-numeric [4] throws in parseInt. Bridge calls arrive
         * off the UI thread, so all work is posted to the handler created with the activity.
         */
        @JavascriptInterface
        public void setUserinfo(final String str) {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    // An empty string or the literal text "null" is treated as no data and leaves
                    // the screen untouched.
                    if (str != null && !str.equals("") && !str.equals("null")) {
                        // The -1 limit keeps trailing empty fields, so "1,Wang,u,5,2,," still
                        // yields seven entries with empty presentation and proposal instead of
                        // four.
                        String[] strs = str.split(",", -1);
                        presentation = strs[5];
                        proposal = strs[6];
                        // These locals shadow the outer num1 and state fields, which is why the
                        // outer values are assigned below through MldzChufangInfoActivity.this.
                        String num1 = strs[4];
                        String num2 = strs[3];
                        String state = strs[0];//现在的状态
                        zxnum = Integer.parseInt(num1);
                        nowState = state;
                        mldzChufanginfoName.setText("姓名: " + strs[1]);
                        mldzChufanginfoCount.setText("执行: " + num1 + "/" + strs[3]);
                        Glide.with(mContext)
                                .load(strs[2])
                                .into(mldzChufanginfoHeadpic);
                        MldzChufangInfoActivity.this.name = strs[1];
                        MldzChufangInfoActivity.this.num1 = num1;
                        MldzChufangInfoActivity.this.num2 = strs[3];
                        MldzChufangInfoActivity.this.userImg = strs[2];
                        // Traced example: page state 0, payload state "1" and num1 "0" give btn2
                        // the text "删除处方", show the button row and hide the enter control and
                        // status text. Payload states other than 1, 2 or 3 leave visibility as it
                        // was.
                        if (MldzChufangInfoActivity.this.state == 0) {
                            if (state.equals("3")) {
                                mldzChufangEnter.setVisibility(View.VISIBLE);
                                mldzChuFangBtnLay.setVisibility(View.GONE);
                                mldzChuFangTextLay.setVisibility(View.VISIBLE);
                                textView.setText("已完成");
                            } else if (state.equals("2")) {
                                mldzChufangEnter.setVisibility(View.VISIBLE);
                                mldzChuFangBtnLay.setVisibility(View.GONE);
                                mldzChuFangTextLay.setVisibility(View.VISIBLE);
                                textView.setText("已终止");
                            } else if (state.equals("1")) {
                                if (num1.equals("0")) {
                                    mldzChufanginfoBtn2.setText("删除处方");
                                } else {
                                    mldzChufanginfoBtn2.setText("结束处方");
                                }
                                mldzChufangEnter.setVisibility(View.GONE);
                                mldzChuFangBtnLay.setVisibility(View.VISIBLE);
                                mldzChuFangTextLay.setVisibility(View.GONE);
                            }
                        } else {
                            // With a non-zero page state the enter control is always hidden; the
                            // button row and status text are hidden only for role 3 and otherwise
                            // keep their layout defaults.
                            mldzChufangEnter.setVisibility(View.GONE);
                            //角色3时隐藏按钮和文字
                            if(FrameUtlis.isRole("", 3)){
                                mldzChuFangBtnLay.setVisibility(View.GONE);
                                mldzChuFangTextLay.setVisibility(View.GONE);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Forwards the page's raw JSON together with the values cached by setUserinfo; if the page
         * has not called setUserinfo yet, these go out as empty strings.
         */
        @JavascriptInterface
        public void jumpNextActivity(final String json) {
            //用于跳转到处方详情
            Log.e("xxxx", "jumpNextActivity: " + json);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    Intent intent = new Intent(MldzChufangInfoActivity.this, MldzChuFangListInfoActivity.class);
                    intent.putExtra("jsonStr", json);
                    intent.putExtra("number", number);
                    intent.putExtra("name", name);
                    intent.putExtra("num1", num1);
                    intent.putExtra("num2", num2);
                    intent.putExtra("userImg", userImg);
                    intent.putExtra("nowState", nowState);
                    startActivity(intent);
                }
            });
        }

        /**
         * Runs on the bridge thread and only returns the token captured when the views were set
         * up.
         */
        @JavascriptInterface
        public String getToken() {
            //用于请求接口的时候传递参数
            return token;
        }

        @JavascriptInterface
        public String getOrderNumber() {
            return number;
        }

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mldz_chufang_enter:
                // Before any executed run is reported, zxnum is still 0 and the tap is ignored.
                if (zxnum != 0) {
                    //报告描述或建议为空时进入编辑页，否则进入详情页
                    Intent intent;
                    // A report counts as missing when either text is null, blank after trimming,
                    // or the literal "null" produced by string payloads. For example, presentation
                    // "null" opens the edit screen.
                    if (this.presentation == null || this.proposal == null || this.presentation.trim().equals("") || this.proposal.trim().equals("")
                            || this.presentation.trim().equals("null") || this.proposal.trim().equals("null")) {
                        intent = new Intent(MldzChufangInfoActivity.this, MldzChuFangBaoGaoBJActivity.class);
                        // The two target screens expect the order number under different keys,
                        // "number" and "orderNumber".
                        intent.putExtra("number", number);
                    } else {
                        intent = new Intent(MldzChufangInfoActivity.this, MldzChuFangItemInfoActivity.class);
                        intent.putExtra("orderNumber", number);
                    }
                    intent.putExtra("presentation", presentation);
                    intent.putExtra("proposal", proposal);
                    startActivity(intent);
                    finish();
                }
                break;
            //查看用户信息
            case R.id.mldz_chufanginfo_btn1:
                // Opens the user profile with the userinfo object passed in, and closes this
                // screen.
                Intent intent1 = new Intent(MldzChufangInfoActivity.this, MldzUserinfoActivity.class);
                intent1.putExtra("userinfo", userinfo);
                startActivity(intent1);
                finish();
                break;

            case R.id.mldz_chufanginfo_btn2:
                // Both branches show the same confirmation text; only the confirm action differs,
                // deleting when nothing has run yet and ending otherwise.
                if (zxnum == 0) {
                    //显示Dialog
                    delDialog = PopAndDialogManager.getDialogForEnterMessage(MldzChufangInfoActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.dialog_entermess_esc:
                                    delDialog.dismiss();
                                    break;
                                case R.id.dialog_entermess_enter:
                                    // The request is asynchronous, so the dialog closes right away
                                    // while navigation happens later in the callback.
                                    delChufang();
                                    delDialog.dismiss();
                                    break;
                                case R.id.dialog_entermess_close:
                                    delDialog.dismiss();
                                    break;
                            }
                        }

                    },"您确定您要将此处方作废吗？\n 此操作将不可恢复，请谨慎操作!");
                    delDialog.show();
                } else {
                    //显示Dialog
                    delDialog = PopAndDialogManager.getDialogForEnterMessage(MldzChufangInfoActivity.this, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            switch (v.getId()) {
                                case R.id.dialog_entermess_esc:
                                    delDialog.dismiss();
                                    break;
                                case R.id.dialog_entermess_enter:
                                    overChufang();
                                    delDialog.dismiss();
                                    break;
                                case R.id.dialog_entermess_close:
                                    delDialog.dismiss();
                                    break;
                            }
                        }

                    },"您确定您要将此处方作废吗？\n 此操作将不可恢复，请谨慎操作!");
                    delDialog.show();
                }
                break;
        }
    }

    //删除处方
    private void delChufang() {
        // Sends the order number, store code and a freshly read token. Success means the first
        // element of the returned list is the text "1", which leads to the main charts screen; any
        // other value does nothing, and an empty list would throw at get(0).
        HashMap<String, String> map = new HashMap<>();
        map.put("ordernum", number);
        map.put("store_code", store_code);
        map.put("token", FrameUtlis.getToken());
        new OkUtils().post("v5.Meilidingzhi/pres_del", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String s = list.get(0).toString();
                if (s != null && s.equals("1")) {
                    Intent intent = new Intent(MldzChufangInfoActivity.this, MldzMainChartsActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void loadError(String error) {
                // Server or network errors only show a toast, and the user stays on this screen.
                MyToast.instance().show(error);
            }
        }).execute4List();
    }


    //结束处方的方法
    private void overChufang() {
        // Same request shape as delChufang but sent to the end endpoint. On the "1" result it
        // opens the report screen, passing the order as "ordernum" and the store as "scode", then
        // finishes.
        HashMap<String, String> map1 = new HashMap<>();
        map1.put("ordernum", number);
        map1.put("store_code", store_code);
        map1.put("token", FrameUtlis.getToken());
        new OkUtils().post("v5.Meilidingzhi/pres_end", map1).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                String s = list.get(0).toString();
                if (s != null && s.equals("1")) {
                    Intent intent = new Intent(MldzChufangInfoActivity.this, MldzChuFangBaoGaoActivity.class);
                    intent.putExtra("ordernum", number);
                    intent.putExtra("scode", store_code);
                    startActivity(intent);
                    finish();
                }
            }

            @Override
            public void loadError(String error) {
                MyToast.instance().show(error);
            }
        }).execute4List();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Forwards each lifecycle event to AgentWeb so the embedded page pauses, resumes and is
        // released together with the activity.
        agentWeb.getWebLifeCycle().onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        agentWeb.getWebLifeCycle().onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        agentWeb.getWebLifeCycle().onDestroy();
    }

}
