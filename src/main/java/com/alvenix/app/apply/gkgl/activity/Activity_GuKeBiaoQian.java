/*
 * Shows customer tag categories in a vertical list and lets the user add custom categories.
 * findViewById reads a style flag and a user id from SnappyDB. processLogic builds the adapter
 * with a footer that holds the add-category button, then calls initNetData, which posts to
 * "v5.user_label/index" and, when the status is "1", parses the payload and replaces the adapter
 * data. Adding a category opens a dialog whose confirmed text becomes a new ListBean passed to the
 * adapter. initNetData reads isStyle and uid, so they need to have been set in findViewById before
 * processLogic runs.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.app.Dialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.GuKeBiaoQian_Adapter;
import com.alvenix.app.apply.gkgl.bean.GuKeBiaoQianBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.Token_Test;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.netutil.OkUtils;
import com.snappydb.SnappydbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/*
* 故客标签
* */
public class Activity_GuKeBiaoQian extends Activity_Base {
    private MyTitleView gkglGukebiaoqianBack;
    private RecyclerView gkbqRecycler;
    private GuKeBiaoQian_Adapter adapter;
    /**
     * Assigned only by the network callback in initNetData, so it is still unset when the adapter
     * is first built.
     */
    private List<GuKeBiaoQianBean.DataBean.ListBean> bean1List;//标签分类
    private TextView gkglQueding;//确定
    private TextView tianjiafenlei;//添加分类
    private ImageView chahao1;
    private GuKeBiaoQianBean.DataBean.ListBean.ContentListBean contentListBean;//自定义分类bean

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_gkgl_gukebiaoqian);
    }

    @Override
    protected void findViewById() {
        gkglGukebiaoqianBack = (MyTitleView) findViewById(R.id.gkgl_gukebiaoqian_back);
        gkglGukebiaoqianBack.setActivity(this);
        gkglQueding = (TextView) findViewById(R.id.gkgl_queding);
        gkbqRecycler = (RecyclerView) findViewById(R.id.gkbq_recycler);
        //判断团队or我的,
        try {
            // If either read throws, the exception is only logged. isStyle then stays null and uid
            // may stay 0, so the request below is sent without user_id.
            String gkgl_style = SnappyDBUtil.getInstance().get("gkgl_style");
            uid = SnappyDBUtil.getInstance().getInt("gkgl_user_id");
            isStyle = gkgl_style;

        } catch (SnappydbException e) {
            e.printStackTrace();
        }
    }

    private String isStyle;
    private String user_id;
    private int WSid;
    private int uid;

    //获取数据
    private void initNetData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", Token_Test.TOKEN_DEBUG);
        // user_id is sent only when the stored style is "wszl"; any other value, including null,
        // sends just the token. Calling equals on the constant means a null isStyle does not
        // throw.
        if ("wszl".equals(isStyle)) {
            map.put("user_id", uid + "");

        }
        OkUtils okUtils = new OkUtils().post("v5.user_label/index", map);
        //此处的List是返回值
        okUtils.setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // The callback list is read by position: element 0 is a status string and element
                // 2 is the JSON body. Any status other than "1" leaves the list unchanged and
                // shows nothing to the user.
                String s = arrayList.get(0).toString();
                if (s != null && s.equals("1")) {
                    String url = arrayList.get(2).toString();
                    Gson gson = new Gson();
                    // The JSON is parsed as DataBean, and its list replaces the adapter's whole
                    // data set.
                    GuKeBiaoQianBean.DataBean bean = gson.fromJson(url, GuKeBiaoQianBean.DataBean.class);
                    bean1List = bean.getList();
                    adapter.replaceData(bean1List);

                }
            }

            @Override
            public void loadError(String str) {
                MyToast.instance().show(str);
            }
        }).execute4List();
    }

    @Override
    protected void processLogic() {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        gkbqRecycler.setLayoutManager(manager);
        // bean1List has not been filled yet here, since only the network callback assigns it. The
        // adapter also receives the confirm TextView and this activity.
        adapter = new GuKeBiaoQian_Adapter(R.layout.item_gkgl_gukebiaoqian, (ArrayList<GuKeBiaoQianBean.DataBean.ListBean>) bean1List, gkglQueding, this);
        View v2 = View.inflate(mContext, R.layout.gkgl_gkbiaoqian_foot, null);
        // The footer holds the add-category button. Its click listener is this activity, so taps
        // arrive in onClick below.
        adapter.addFooterView(v2);
        tianjiafenlei = (TextView) v2.findViewById(R.id.tianjiafenlei);
        tianjiafenlei.setOnClickListener(this);
        gkbqRecycler.setAdapter(adapter);
        // The request starts only after the adapter exists, because the success callback calls
        // adapter.replaceData.
        initNetData();
    }


    @Override
    protected void setListener() {

    }

    @Override
    public void onClick(View v) {
        // Only the footer's add-category id is handled; any other id does nothing.
        switch (v.getId()) {
            case R.id.tianjiafenlei:
                //添加分类
                View bildDialogView = View.inflate(this, R.layout.gkgl_gkbq_dialog, null);
                final EditText dialog_edit = (EditText) bildDialogView.findViewById(R.id.dialog_gkbq);
                TextView dialog_entermess_cancel = (TextView) bildDialogView.findViewById(R.id.dialog_entermess_cancel);
                TextView dialog_entermess_esc = (TextView) bildDialogView.findViewById(R.id.dialog_entermess_esc);
                //展示dialog也需要一个上下文引用
                final Dialog dialog = new Dialog(Activity_GuKeBiaoQian.this, R.style.dialog);
                dialog.setContentView(bildDialogView);
                // Touching outside does not close the dialog, so only its two buttons dismiss it.
                dialog.setCanceledOnTouchOutside(false);
                dialog_edit.setHint("请输入自定义分类名称");
                dialog_entermess_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                dialog_entermess_esc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //点击后的事件
                        String string = dialog_edit.getText().toString();
                        // Empty input keeps the dialog open and shows a toast. Text made only of
                        // spaces passes this check.
                        if (TextUtils.isEmpty(string)) {
                            MyToast.instance().show("请输入自定义分类名称");
                        } else {
                            // The new category is built locally with is_sys 0 and is_new 1 and
                            // handed to the adapter. No request is sent here.
                            GuKeBiaoQianBean.DataBean.ListBean bean = new GuKeBiaoQianBean.DataBean.ListBean();
                            bean.setName(string);
                            bean.setIs_sys(0);
                            bean.is_new = 1;
                            adapter.addNewTypeTag(bean);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
                break;
        }
    }

    @Override
    protected void initImmerse() {
        mImmersionBar = ImmersionBar.with(this);// 更改状态栏颜色
        mImmersionBar.statusBarColor(R.color.main_color).fitsSystemWindows(true).flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }
}
