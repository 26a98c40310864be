/*
 * Filter screen for the list of launched approval requests: one grid picks a status, another picks
 * a request type, and the confirm button returns both to the caller. The caller's current filter
 * comes in as extras "state" and "ptype"; stateZ turns the state code into a grid position so both
 * grids start with the caller's choice checked. Tapping a status cell updates the state code at
 * once, while the type is read from its adapter only on confirm. The result carries "state" as a
 * code string and "ptype" as a list position.
 */
package com.alvenix.app.apply.spyy.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.ShaiXuanAdapter;
import com.alvenix.base.Activity_Base;
import com.alvenix.custom.views.MyTitleView;

//这是审批申请发起，赛选界面
public class Activity_SPYY_LaunchScreen extends Activity_Base {

    private MyTitleView spyyLaunchScreenBack;
    private GridView spyyLaunchScreenRecyclerState;
    private GridView spyyLaunchScreenRecyclerType;
    private RelativeLayout spyyLaunchScreenRl;
    private TextView spyyLaunchScreenEnsure;

    //让GridView单选，用的是自定义适配器
    private ShaiXuanAdapter stateAdapter;
    private ShaiXuanAdapter typeAdapter;
    /**
     * Positions here are tied to the codes in onItemClick and stateZ: 0 all, 1 finished, 2 in
     * progress, 3 withdrawn; reordering the labels means updating both mappings.
     */
    String[] stringsState = {"全部", "审批完成", "审批中", "已撤销"};

    /**
     * The selected position itself is returned as ptype, so 0 means all; Activity_SPYY_Main uses
     * ptype 1 to 4 for the same request kinds labelled at positions 1 to 4 here.
     */
    String[] stringsType = {"全部", "会员冻结", "调店申请", "顾客清卡", "账单矫正", "完善资料", "个性制单", "已购置换", "升卡续卡 ", "添加顾客", "奖赠审批"};


    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_launch_screen);
    }

    @Override
    protected void findViewById() {
        spyyLaunchScreenBack = (MyTitleView) findViewById(R.id.spyy_launch_screen_back);
        spyyLaunchScreenBack.setActivity(this);
        spyyLaunchScreenRecyclerState = (GridView) findViewById(R.id.spyy_launch_screen_recycler_state);
        spyyLaunchScreenRecyclerType = (GridView) findViewById(R.id.spyy_launch_screen_recycler_type);
        spyyLaunchScreenRl = (RelativeLayout) findViewById(R.id.spyy_launch_screen_rl);
        spyyLaunchScreenEnsure = (TextView) findViewById(R.id.spyy_launch_screen_ensure);
    }
    /**
     * Holds the status as a server code, not a grid position: "" for all, or "1", "0" or "2".
     */
    private String state ="";
    private int ptype = 0;
    @Override
    protected void setListener() {
        spyyLaunchScreenEnsure.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        Intent intent = getIntent();
        if(intent!=null){
            // The extras must exist; a missing "state" yields null, and switching on a null String
            // in stateZ throws a NullPointerException.
            ptype = intent.getExtras().getInt("ptype");
            state = intent.getExtras().getString("state");
        }

        stateAdapter = new ShaiXuanAdapter(this, stringsState);
        spyyLaunchScreenRecyclerState.setAdapter(stateAdapter);
        typeAdapter = new ShaiXuanAdapter(this, stringsType);
        spyyLaunchScreenRecyclerType.setAdapter(typeAdapter);
        // Example: an incoming state "0" maps to "2", so the in-progress cell starts checked.
        stateAdapter.setCheck(Integer.parseInt(stateZ(state)));
        typeAdapter.setCheck(ptype);

        spyyLaunchScreenRecyclerState.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                stateAdapter.setCheck(position);
                switch (position) {
                    case 0:
                        state = "";
                        break;
                    case 1:
                        state = "1";
                        break;
                    case 2:
                        state = "0";
                        break;
                    case 3:
                        state = "2";
                        break;
                }
            }
        });
        spyyLaunchScreenRecyclerType.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                typeAdapter.setCheck(position);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.spyy_launch_screen_ensure:
                // Shadows the field; the type always comes from the adapter's current check,
                // because the type grid's listener never updates the field.
                int ptype = typeAdapter.getCheck();
                Intent intent = new Intent();
                intent.putExtra("state",state);
                intent.putExtra("ptype",ptype);
                setResult(RESULT_OK,intent);
                finish();
                break;
        }
    }

    private String iState="";
    // 把状态值转换成状态列表中的位置
    private String stateZ(String s) {
        // A code outside the four cases leaves iState unchanged, which on the first call is "0",
        // so the all cell ends up checked.
        switch (s){
            case "":
                iState = "0";
                break;
            case "1":
                iState = "1";
                break;
            case "0":
                iState = "2";
                break;
            case "2":
                iState = "3";
                break;
        }
        return iState;
    }

}
