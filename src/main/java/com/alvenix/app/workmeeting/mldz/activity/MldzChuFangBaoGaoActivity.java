/*
 * Collects an execution report for one prescription order and submits it. The order number and
 * store code come from the launching intent. Tapping the confirm view posts the two text fields
 * together with the order number and token. On success it opens MldzChufangInfoActivity for the
 * same order and closes this form.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

//处方执行报告提交界面
public class MldzChuFangBaoGaoActivity extends Activity_Base  {

    private MyTitleView mldzZhixingbaogaoBack;
    private EditText mldzZhixingbaogaoSuqiuEditText;
    private EditText mldzZhixingbaogaoLinianEditText;
    private TextView mldzZhixingbaogaoEnter;
    private String ordernum = "";
    private String scode;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_zhixingbaogao);
        // Read before any view exists; if the extra is missing, ordernum's empty default is
        // replaced by null.
        ordernum = getIntent().getStringExtra("ordernum");
        scode = getIntent().getStringExtra("scode");
    }

    @Override
    protected void findViewById() {
        mldzZhixingbaogaoBack = (MyTitleView) findViewById(R.id.mldz_zhixingbaogao_back);
        mldzZhixingbaogaoBack.setActivity(this);
        mldzZhixingbaogaoSuqiuEditText  = (EditText) findViewById(R.id.mldz_zhixingbaogao_suqiuEditText);
        mldzZhixingbaogaoLinianEditText  = (EditText) findViewById(R.id.mldz_zhixingbaogao_linianEditText);
        mldzZhixingbaogaoEnter  = (TextView) findViewById(R.id.mldz_zhixingbaogao_enter);
        mldzZhixingbaogaoEnter.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch(v.getId()){
            case R.id.mldz_zhixingbaogao_enter:
                saveBaoGao();
                break;
        }
    }

    /**
     * The first box is sent as presentation and the second as proposal, both exactly as typed,
     * empty text included, since nothing checks them first.
     */
    private void saveBaoGao(){
        HashMap<String,String> params = new HashMap<>();
        params.put("ordernum",ordernum);
        params.put("presentation",mldzZhixingbaogaoSuqiuEditText.getText().toString());
        params.put("proposal",mldzZhixingbaogaoLinianEditText.getText().toString());
        params.put("token", FrameUtlis.getToken());

        new OkUtils().post("v5.Meilidingzhi/pres_info" ,params)
            .setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
                @Override
                public void onSuccess(ArrayList infoList) {
                    // Element 0 of the result list is the status code, and only "1" leads on to
                    // the detail screen.
                    String s = infoList.get(0).toString();
                    if(s != null && s.equals("1")){
                        Intent intent = new Intent(MldzChuFangBaoGaoActivity.this,MldzChufangInfoActivity.class);
                        // The detail screen reads the keys orderNumber and store_code, unlike the
                        // ordernum and scode extras this screen receives.
                        intent.putExtra("orderNumber",ordernum);
                        intent.putExtra("store_code",scode);
                        startActivity(intent);
                        // Finishing removes the submitted form from the back stack, so pressing
                        // back on the detail screen does not return to it.
                        finish();
                    }
                }

                @Override
                public void loadError(String errMsg) {
                        // Errors only show a toast; the form stays open with its text for another
                        // attempt.
                        MyToast.instance().show(errMsg);
                }
            })
            .execute4List();
    }
}
