/*
 * Entry screen for approval work: it shows badges for pending items, opens the waiting, copied and
 * launch screens, and gates the four request forms behind a server permission check. On each
 * resume getData posts to MyURL.GETNUM, stores waitNum and duplicateNum from the JSON at index 2
 * of the response list, and shows or hides the two badge icons. Those stored counts are passed as
 * "num" when the waiting and copied lists open. Taps on the four form entries call getJurisdiction
 * with ptype 1 to 4, which posts to MyURL.GETPOWER and either opens the matching form or shows a
 * dialog.
 */
package com.alvenix.app.apply.spyy.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.alvenix.R;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyURL;
import com.alvenix.base.Token_Test;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 审批运营
 */
public class Activity_SPYY_Main extends Activity_Base {

    private MyTitleView mytitle;
    private RelativeLayout onclick1;
    /**
     * Badge on the waiting-for-me entry, visible only while waitNum is nonzero.
     */
    private ImageView ivRead1;
    private RelativeLayout onclick2;
    private RelativeLayout onclick3;
    /**
     * Badge on the copied-to-me entry, driven by duplicateNum in the same way.
     */
    private ImageView ivRead3;
    private LinearLayout onclick4;
    private LinearLayout onclick5;
    private LinearLayout onclick6;
    private LinearLayout onclick7;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_spyy_main);
    }

    @Override
    protected void findViewById() {
        mytitle = (MyTitleView) findViewById(R.id.mytitle);
        onclick1 = (RelativeLayout) findViewById(R.id.onclick1);
        ivRead1 = (ImageView) findViewById(R.id.iv_read1);
        onclick2 = (RelativeLayout) findViewById(R.id.onclick2);
        onclick3 = (RelativeLayout) findViewById(R.id.onclick3);
        ivRead3 = (ImageView) findViewById(R.id.iv_read3);
        onclick4 = (LinearLayout) findViewById(R.id.onclick4);
        onclick5 = (LinearLayout) findViewById(R.id.onclick5);
        onclick6 = (LinearLayout) findViewById(R.id.onclick6);
        onclick7 = (LinearLayout) findViewById(R.id.onclick7);

    }

    @Override
    protected void setListener() {
        onclick1.setOnClickListener(this);
        onclick2.setOnClickListener(this);
        onclick3.setOnClickListener(this);
        onclick4.setOnClickListener(this);
        onclick5.setOnClickListener(this);
        onclick6.setOnClickListener(this);
        onclick7.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        mytitle.setActivity(this);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Fetching here rather than once at start refreshes the badges whenever the user returns
        // from a sub screen, for example after handling a pending item.
        getData();
    }
    private void getData() {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", Token_Test.TOKEN_DEBUG);
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("account_id", FrameUtlis.getUserID());
        OkUtils ok = new OkUtils().post(MyURL.GETNUM, params);
        ok.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                try {
                    // The payload is read from element 2 of the list execute4List delivers; optInt
                    // yields 0 for a missing key, which hides the badge.
                    JSONObject object = new JSONObject(data.get(2).toString());
                    waitNum = object.optInt("waitNum");
                    duplicateNum = object.optInt("duplicateNum");
                    if (waitNum != 0) {
                        ivRead1.setVisibility(View.VISIBLE);
                    } else {
                        ivRead1.setVisibility(View.GONE);
                    }
                    if (duplicateNum!=0){
                        ivRead3.setVisibility(View.VISIBLE);
                    }else {
                        ivRead3.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    // A malformed payload is only logged, so both badges keep their previous
                    // visibility.
                    e.printStackTrace();
                }
            }

            // Failures are ignored here, so a network error leaves the counts and badges as they
            // were.
            @Override
            public void loadError(String msg) {
            }
        }).execute4List();
    }

    /**
     * Both stay 0 until the first GETNUM response arrives, so a tap before then passes num 0 to
     * the next screen.
     */
    private int waitNum, duplicateNum;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.onclick1:
                Bundle bundle = new Bundle();
                bundle.putInt("num", waitNum);
                ActivityUtil.startActivity(this, Activity_SPYY_WaitForMe.class,bundle,false);
                break;
            case R.id.onclick4:
                // The form entries never open directly; the server decides per ptype whether this
                // role may start that kind of request.
                getJurisdiction(1);
                break;
            case R.id.onclick5:
                getJurisdiction(2);
                break;
            case R.id.onclick6:
                getJurisdiction(3);
                break;
            case R.id.onclick7:
                getJurisdiction(4);
                break;
            case R.id.onclick2:
                startActivity(new Intent(mContext,Activity_SPYY_Launch.class));
                break;
            case R.id.onclick3:
                Bundle bundle1 = new Bundle();
                bundle1.putInt("num", duplicateNum);
                ActivityUtil.startActivity(this, Activity_SPYY_SendMeCopy.class, bundle1,false);
                break;
        }
    }

    /**
     * Final because the anonymous listener reads ptype later, when the response comes back, to
     * choose which form to open.
     */
    private void getJurisdiction(final int ptype) {
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        params.put("framework_function_role", FrameUtlis.getFramework_function_role());
        // Values 1 to 4 match the switch below and the request kinds at positions 1 to 4 of the
        // type list in Activity_SPYY_LaunchScreen.
        params.put("ptype", ptype + "");
        OkUtils ok = new OkUtils().post(MyURL.GETPOWER, params);
        ok.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                try {
                    JSONObject object = new JSONObject(data.get(2).toString());
                    // Only an "is" value of exactly 1 grants access; 0, a missing key or any other
                    // number shows the dialog instead.
                    if (object.optInt("is") == 1) {
                        switch (ptype){
                            case 1:
                                ActivityUtil.startActivity(Activity_SPYY_Main.this, Activity_SPYY_LaunchFreeze1.class,null,false);
                                break;
                            case 2:
                                ActivityUtil.startActivity(Activity_SPYY_Main.this, Activity_SPYY_Transfershop1.class,null,false);
                                break;
                            case 3:
                                Bundle bundle = new Bundle();
                                // Card clearing reuses Activity_SPYY_Transfershop5 and marks its
                                // mode with this boolean extra set to true; the other three forms
                                // open with no extras.
                                bundle.putBoolean("是否清卡",true);
                                ActivityUtil.startActivity(Activity_SPYY_Main.this, Activity_SPYY_Transfershop5.class,bundle,false);
                                break;
                            case 4:
                                ActivityUtil.startActivity(Activity_SPYY_Main.this, Activity_SPYY_Correcting1.class,null,false);
                                break;
                        }
                    } else {
                        PopAndDialogManager.getDialogForPTTX4(Activity_SPYY_Main.this).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadError(String msg) {
                // Unlike getData, a failed permission request tells the user why through a toast.
                MyToast.instance().show(msg);
            }
        }).execute4List();
    }
}
