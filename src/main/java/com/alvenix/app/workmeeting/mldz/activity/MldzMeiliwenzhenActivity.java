/*
 * Collects two free-text answers about a user passed in through the intent. On confirm, it
 * forwards the answers together with that user to MldzShopActivity.
 */
package com.alvenix.app.workmeeting.mldz.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.custom.views.MyTitleView;

import java.io.Serializable;

public class MldzMeiliwenzhenActivity extends Activity_Base{
    private MyTitleView mldzMelliwenzhenBack;
    private TextView mldzMeiliwenzhenEnter;
    private UserAllInfoModel.ListBean userinfo;
    private EditText mldzMeiliwenzhenSuqiuEditText;
    private EditText mldzMeiliwenzhenLinianEditText;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_mldz_meiliwenzhen);
    }

    @Override
    protected void findViewById() {
        // When the extra is absent, userinfo stays null and is forwarded as null on confirm.
        Serializable userinfop = getIntent().getSerializableExtra("userinfo");
        if (userinfop!=null){
            userinfo = (UserAllInfoModel.ListBean)userinfop;
        }
        mldzMelliwenzhenBack = (MyTitleView) findViewById(R.id.mldz_melliwenzhen_back);
        mldzMeiliwenzhenEnter = (TextView) findViewById(R.id.mldz_meiliwenzhen_enter);
        mldzMeiliwenzhenEnter.setOnClickListener(this);
        // The back title bar is given this activity.
        mldzMelliwenzhenBack.setActivity(this);
        mldzMeiliwenzhenSuqiuEditText = (EditText) findViewById(R.id.mldz_meiliwenzhen_suqiuEditText);
        mldzMeiliwenzhenLinianEditText = (EditText) findViewById(R.id.mldz_meiliwenzhen_linianEditText);

    }

    @Override
    protected void processLogic() {

    }

    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.mldz_meiliwenzhen_enter:
                // Both fields are read at click time with no checks, so empty text is forwarded as
                // empty strings.
                String suqiu = mldzMeiliwenzhenSuqiuEditText.getText().toString();
                String linian = mldzMeiliwenzhenLinianEditText.getText().toString();

                // The first field's text travels under the key "chufang" and the second under
                // "linian", so MldzShopActivity must read those exact keys.
                Intent intent = new Intent(this,MldzShopActivity.class);
                intent.putExtra("userinfo",userinfo);
                intent.putExtra("chufang",suqiu);
                intent.putExtra("linian",linian);
                startActivity(intent);
                break;
        }
    }
}
