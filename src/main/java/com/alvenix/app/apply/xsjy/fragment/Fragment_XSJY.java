/*
 * Shows a paged order list for Activity_XSJY_Detail and lets the user mark door or express orders
 * as sent. The activity calls getList with its filters, and the fragment keeps those arguments so
 * onLoadMoreRequested can fetch the next page with the same query. Tapping a row's send button
 * either confirms a door delivery in a dialog or opens a bottom popup where a courier is picked
 * from a cached list and a tracking number is typed. sendOrder then posts the delivery and asks
 * the activity to refresh. Every network reply is parsed from element 2 of the list that OkUtils
 * returns.
 */
package com.alvenix.app.apply.xsjy.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.apply.xsjy.activity.Activity_XSJY_Detail;
import com.alvenix.app.apply.xsjy.adapter.DetailAdapter;
import com.alvenix.app.apply.xsjy.bean.DetailListBean;
import com.alvenix.app.apply.xsjy.bean.ExpressBean;
import com.alvenix.base.Fragment_Base;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.layoututil.MyLayoutManager;
import com.alvenix.utils.layoututil.PopAndDialogManager;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class Fragment_XSJY extends Fragment_Base implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.RequestLoadMoreListener {
    protected RecyclerView mRecyclerview;
    private DetailAdapter mAdapter;

    /**
     * index is the page number, and 0 means the first page. It and the next fields are overwritten
     * by each getList call, so load-more repeats the latest query.
     */
    private int index, type;
    private HashMap<String, String> paramMap;
    /**
     * kuaidiCode is written by selectExpress and read by the popup's confirm button.
     */
    private String parame, kuaidiCode;
    private Dialog dialog;
    /**
     * Filled by the first successful getExpress call and then reused, so the courier list is
     * fetched only while this is null or empty.
     */
    private List<ExpressBean.ListBean> expressList;
    private Activity_XSJY_Detail activity;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_xsjy_order, null);
    }

    @Override
    protected void findViewById(View view) {
        mRecyclerview = (RecyclerView) view.findViewById(R.id.xsjy_order_recyclerview);
        // main is the anchor view for showing the popup.
        main = view.findViewById(R.id.main);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {
        mRecyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Starts with no data. Rows arrive only through getList.
        mAdapter = new DetailAdapter(R.layout.item_xsjy_order_fragment2, null);
        mAdapter.setOnItemChildClickListener(this);//item子控件点击事件
        mAdapter.setEmptyView(MyLayoutManager.getEmptyView(mContext));//空布局
        // Scrolling to the end calls onLoadMoreRequested.
        mAdapter.setOnLoadMoreListener(this, mRecyclerview);//加载更多监听
        mRecyclerview.setAdapter(mAdapter);

    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Item type "2" leads to sendOrder with type "2" (door) and empty courier fields. Item
        // type "3" opens the popup, whose confirm sends type "1" (express).
        final DetailListBean.ListBean item = (DetailListBean.ListBean) adapter.getData().get(position);

        if (item.getType().equals("2")) {
            // The field is assigned before any click can happen, so dialog.dismiss() inside the
            // listener refers to this dialog.
            dialog = PopAndDialogManager.getDialog5(getActivity(), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    sendOrder(item.getOrdernum(), "2", "", "");
                    dialog.dismiss();
                }
            });
            dialog.show();
        } else if (item.getType().equals("3")) {
            showPop(item.getOrdernum());
        }
    }

    private PopupWindow popupWindow;
    private View main;
    private TextView kuaidi, tv_cancel, tv_enter;
    private EditText et_num;

    /**
     * Builds a new popup on every call, bound to the given order number.
     */
    private void showPop(final String ordernum) {
        View view = View.inflate(mContext, R.layout.pop_xsjy, null);
        popupWindow = new PopupWindow(view,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        kuaidi = (TextView) view.findViewById(R.id.kuaidi);
        et_num = (EditText) view.findViewById(R.id.et_num);
        tv_cancel = (TextView) view.findViewById(R.id.tv_cancel);
        tv_enter = (TextView) view.findViewById(R.id.tv_enter);
        kuaidi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // On the first tap the list is fetched, and getExpress opens the picker when the
                // reply arrives. Later taps open the picker straight away.
                if (expressList == null || expressList.size() == 0) {
                    getExpress();
                } else {
                    selectExpress();
                }
            }
        });
        tv_cancel.setOnClickListener(new View.OnClickListener() {//取消
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        tv_enter.setOnClickListener(new View.OnClickListener() {//确定
            @Override
            public void onClick(View v) {
                // Hides the keyboard opened by et_num before the input is checked.
                InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(tv_enter.getWindowToken(), 0);


                // Both a chosen courier and a typed number are needed. For example, a courier with
                // an empty number shows the toast and keeps the popup open.
                if (!TextUtils.isEmpty(kuaidiCode) && !TextUtils.isEmpty(et_num.getText().toString())) {
                    sendOrder(ordernum, "1", kuaidiCode, et_num.getText().toString());
                    popupWindow.dismiss();
                } else {
                    MyToast.instance().show("请输入正确的快递信息");
                }
            }
        });


        //设置弹出窗体的背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        //设置点击弹窗外隐藏自身
        popupWindow.setOutsideTouchable(true);
        //设置焦点
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);
        //设置进入退出动画效果
        popupWindow.setAnimationStyle(R.style.dialogstyle_vertical);
        //点击外部关闭PopupWindow
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            @SuppressLint("ClickableViewAccessibility")
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Touches outside the popup are consumed and close it. All other events return
                // false and reach the popup's views.
                if (motionEvent.getAction() == MotionEvent.ACTION_OUTSIDE) {
                    popupWindow.dismiss();//点PopupWindow外时PopupWindow消失
                    return true;
                }
                return false;
            }
        });

        // Restores full opacity however the popup closes: by cancel, confirm or an outside touch.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });


        // Shows the popup pinned to the bottom of main and then dims the activity window to 0.7.
        popupWindow.showAtLocation(main, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.7f);
    }

    //获取物流列表
    private void getExpress() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        new OkUtils().post("v5.Online/express", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Caches the list and opens the picker at once, so the first tap on kuaidi needs
                // no second tap.
                ExpressBean bean = GsonFactory.getGson().fromJson(list.get(2).toString(), ExpressBean.class);
                expressList = bean.getList();
                selectExpress();
            }

            @Override
            public void loadError(String msg) {

            }
        }).execute4List();
    }

    private void selectExpress() {
        // The names array runs parallel to expressList, so the dialog's which index selects both
        // the shown name and its code.
        final String[] strings = new String[expressList.size()];
        for (int i = 0; i < expressList.size(); i++) {
            strings[i] = expressList.get(i).getName();
        }
        new AlertDialog.Builder(getActivity())
                .setItems(strings, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // Keeps the code for the request and shows the name in the popup.
                        kuaidiCode = expressList.get(which).getCode();
                        kuaidi.setText(strings[which]);
                    }
                })
                .show().getWindow().setGravity(Gravity.CENTER);
    }

    /**
     * 发放订单
     *
     * @param type 1快递2上门
     */
    private void sendOrder(String ordernum, String type, String express, String expnum) {
        // For door delivery, express and expnum are sent as empty strings.
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("ordernum", ordernum);//订单编号
        map.put("type", type);//1快递2上门
        map.put("express", express);//快递公司
        map.put("expnum", expnum);//快递单号
        new OkUtils().post("v5.Online/deliver", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                // Shows the server's message and reloads the list with the parame stored by the
                // last getList call.
                MyToast.instance().show(list.get(2).toString());
                ((Activity_XSJY_Detail) getActivity()).refreshList(parame);
            }

            @Override
            public void loadError(String msg) {

            }
        }).execute4List();
    }

    //设置屏幕透明度
    public void backgroundAlpha(float bgAlpha) {
        // Changes the alpha of the whole activity window: 0.7 dims it and 1 restores it.
        WindowManager.LayoutParams lp = getActivity().getWindow().getAttributes();
        lp.alpha = bgAlpha;
        getActivity().getWindow().setAttributes(lp);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onLoadMoreRequested() {
        // Advances to the next page and repeats the stored query.
        index++;
        getList(type, parame, paramMap, index, activity);
    }

    /**
     * The arguments are stored before the request so load-more and the failure rollback can use
     * them. Page 0 replaces the adapter data, and later pages append to it.
     */
    public void getList(final int type, final String parame, final HashMap<String, String> paramMap, final int index, final Activity_XSJY_Detail activity) {
        this.index = index;
        this.type = type;
        this.paramMap = paramMap;
        this.parame = parame;
        this.activity = activity;

        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        // Copies eight filter keys from paramMap, which must not be null.
        map.put("join_code", paramMap.get("join_code"));
        map.put("oneClick", paramMap.get("oneClick"));
        map.put("twoClick", paramMap.get("twoClick"));
        map.put("twoListId", paramMap.get("twoListId"));
        map.put("thrClick", paramMap.get("thrClick"));
        map.put("fouClick", paramMap.get("fouClick"));
        map.put("start", paramMap.get("start"));
        map.put("end", paramMap.get("end"));
        //type为2时请求传3
        if (type == 2) {
            map.put("type", "3");
        } else {
            map.put("type", "" + type);
        }
        map.put("parame", parame);
        map.put("page", "" + index);
        new OkUtils().post("v5.Online/order_list", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList list) {
                DetailListBean bean = GsonFactory.getGson().fromJson(list.get(2).toString(), DetailListBean.class);
                List<DetailListBean.ListBean> data = bean.getList();

                // Page 0 always replaces the data, even when data is null, which clears the list.
                // Later pages append only non-null results.
                if (index == 0) {
                    mAdapter.setNewData(data);
                } else if (data != null) {
                    mAdapter.addData(data);
                }
                // A page with fewer than 10 rows is treated as the last one. For example, 7 rows
                // call loadMoreEnd and stop further loads, while exactly 10 rows call
                // loadMoreComplete and allow another request.
                if (data == null || data.size() == 0 || data.size() < 10) {
                    mAdapter.loadMoreEnd();
                } else {
                    mAdapter.loadMoreComplete();
                }
                activity.dismissProgressDialog(1000);
            }

            @Override
            public void loadError(String msg) {
                // When a later page fails, the field is rolled back to the previous page so the
                // retry asks for the same page again. The qualified name is needed because the
                // parameter hides the field.
                if (index > 0) {
                    Fragment_XSJY.this.index = index - 1;
                    mAdapter.loadMoreFail();
                }
                activity.dismissProgressDialog(1000);
            }
        }).execute4List();
    }
}
