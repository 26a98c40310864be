/*
 * Permission check and request-parameter building, both driven by the current login state.
 * getJurisdiction posts the token, join code, function role and a permission code to
 * MyURL.GETPOWER. When the reply grants access it opens the activity tied to that code; otherwise
 * it shows a toast. getFramData reads the stored login, caches it and the current join code's
 * framework list in the static fields, and fills a request map and a title from them. The static
 * fields are shared by all callers and only hold values after getFramData has run.
 */
package com.alvenix.app.homepage.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Correcting1;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_LaunchFreeze1;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Transfershop1;
import com.alvenix.app.apply.spyy.activity.Activity_SPYY_Transfershop5;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.base.MyURL;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**权限判断
 */

public class BaseWork {
    public static LoginBean.JoinCodeBean joinCodeBean;
    public static LoginBean loginBean;
    public static ArrayList<LoginBean.JoinCodeBean> joinList ;
    public static ArrayList<LoginBean.JoinCodeBean.FramListBean> fram_list;
    /**
     * ptype 权限代码，该url必传。
     */
    public static void getJurisdiction(final Activity context, final int ptype){
        //创建集合，该集合装访问该url所需的参数。
        HashMap<String, String> map=new HashMap<>();
        String token= FrameUtlis.getToken();
        String join_code=FrameUtlis.getJoinCode();
        String framework_function_role=FrameUtlis.getFramework_function_role();
        map.put("token",token);
        map.put("join_code",join_code);
        map.put("framework_function_role",framework_function_role);
        map.put("ptype",""+ptype);
        //直接调用网络访问方法
        new OkUtils().post(MyURL.GETPOWER,map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList data) {
                //is :   1：跳转，  其他：给出提示
                try {
                    // The reply is taken from the third element of the result list as a JSON
                    // object. A missing is field gives 0 through optInt and is treated as no
                    // permission. A parse failure is only printed, so the user sees nothing.
                    JSONObject jsonObject = new JSONObject(data.get(2).toString());
                    int is = jsonObject.optInt("is");
                    if (is==1){
                        // ptype 1 to 4 each open one activity, and 3 also passes a boolean flag
                        // set to true. Any other code opens nothing, even when is equals 1.
                        switch (ptype){
                            case 1:
                                ActivityUtil.startActivity(context, Activity_SPYY_LaunchFreeze1.class,null,false);
                                break;
                            case 2:
                                ActivityUtil.startActivity(context, Activity_SPYY_Transfershop1.class,null,false);
                                break;
                            case 3:
                                Bundle bundl=new Bundle();
                                bundl.putBoolean("是否清卡",true);
                                ActivityUtil.startActivity(context, Activity_SPYY_Transfershop5.class,bundl,false);
                                break;
                            case 4:
                                ActivityUtil.startActivity(context, Activity_SPYY_Correcting1.class,null,false);
                                break;
                        }
                    }else {
                        MyToast.instance().show("您没有权限，若有疑问可联系管理员！");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void loadError(String message) {
                MyToast.instance().show(message);
            }
        }).execute4List();
    }

    /**
     * 获取数据，展示数据，绑定操作
     * */
    public static void getFramData(TextView tvTitle, HashMap<String, String> paraMap) {
        try {
            //门店参数处理
            String password = SnappyDBUtil.getInstance().get("user_password");
            loginBean = GsonFactory.getGson().fromJson(password, LoginBean.class);
            String account = loginBean.getAccount();
            joinList =(ArrayList<LoginBean.JoinCodeBean>) loginBean.getJoin_code();
            //获取对应的JoinCode下的FramList
            joinCodeBean = FrameUtlis.getJoinCodeBean();
            // The framework list must have at least two entries, since its second entry (index 1)
            // supplies the branch area id put into the map below.
            fram_list =(ArrayList<LoginBean.JoinCodeBean.FramListBean>) joinCodeBean.getFram_list();
            //获取第1层的分店
            LoginBean.JoinCodeBean.FramListBean sort = fram_list.get(1);
            //负责区域
            paraMap.put("one", "" + joinCodeBean.getFram_id());
            paraMap.put("two", "all");
            //分店区域
            paraMap.put("twoFloor", "" + sort.getFram_name_id());
            // Example: with fram_id 5 and a second framework entry whose fram_name_id is 12, the
            // map gets one=5, two=all and twoFloor=12, plus the account as inId and the join
            // code's code.
            paraMap.put("inId", account);
            paraMap.put("join_code", joinCodeBean.getCode());
            paraMap.put("two","all");
            tvTitle.setText(joinCodeBean.getName());
        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }
}
