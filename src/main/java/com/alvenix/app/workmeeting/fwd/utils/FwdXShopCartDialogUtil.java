/*
 * Shows a bottom-anchored cart dialog for FwdXShopCartModel items with a positive use count and
 * lets the user step counts down or up, keeping a coupon list in step with removed items. The
 * constructor filters the models into shopcartlist, keeps the caller's coupon list, builds the
 * views and registers this object for row buttons, the next and clear buttons and dismissal.
 * Lowering a count to zero removes the item and the first coupon whose code matches the item's
 * getYhCode; raising a count has no cap, except that course_exper items keep their count. Every
 * change refreshes the adapter and the badge and total, which count entries, and each dismissal
 * broadcasts the list and a clear state under "fwdshopcart_receiver".
 */
package com.alvenix.app.workmeeting.fwd.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.workmeeting.fwd.activity.FwdXBaoJianActivity;
import com.alvenix.app.workmeeting.fwd.adapter.FwdXShopCartDialogItemAdapter;
import com.alvenix.app.workmeeting.fwd.model.FwdXShopCartModel;
import com.alvenix.app.workmeeting.fwd.model.XfwsShopTicketModel;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.util.ArrayList;

public class FwdXShopCartDialogUtil implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Holds the caller's model objects, so count changes made here also show up in the caller's
     * items.
     */
    private ArrayList<FwdXShopCartModel> shopcartlist = new ArrayList<>();
    protected Dialog mDialog;
    protected Activity context;
    private TextView shopcartDialogClear;
    private RecyclerView shopcartDialogRecyclerview;
    private TextView mldzShopMainAlltext;
    private TextView mldzShopMainNext;
    private TextView mldzShopMainGouwuchenumber;
    private final FwdXShopCartDialogItemAdapter mldzShopCartDialogItemAdapter;
    private UserAllInfoModel.ListBean userinfo;
    /**
     * The caller's coupon list itself is kept, so removals in clearTicket are seen by whoever
     * passed it in.
     */
    private ArrayList<XfwsShopTicketModel.ListBean> useList;
    private String selectKey = "";
    private Dialog mesDialog, clearDialog;
    private Dialog delDialog;
    private int clearState = 0;//0为正常，1、2为购物车为空
    private int clearBtn = 0;//0没有执行清空操作，1有

    public FwdXShopCartDialogUtil(Activity context, ArrayList<FwdXShopCartModel> models,
                                  UserAllInfoModel.ListBean info, String selectKey1, ArrayList<XfwsShopTicketModel.ListBean> list) {
        initCartData(models);
        this.context = context;
        userinfo = info;
        selectKey = selectKey1;
        useList = list;
        mDialog = new Dialog(this.context, R.style.rili_select_diglog);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogstyle_bottom2top); // 添加动画
        View view = LayoutInflater.from(this.context).inflate(R.layout.mldz_shopcart_dialog, null);
        mDialog.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // A raw pixel height, so the dialog's physical size depends on screen density.
        params.height = 950;
        window.setAttributes(params);

        // Row width is 92% of the display width, truncated; 720 px gives 662 (662.4 cut down).
        int itemWidth = (int) (mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.92);

        shopcartDialogClear = (TextView) mDialog.findViewById(R.id.shopcart_dialog_clear);
        shopcartDialogRecyclerview = (RecyclerView) mDialog.findViewById(R.id.shopcart_dialog_recyclerview);
        mldzShopMainAlltext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_alltext);
        mldzShopMainNext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_next);
        mldzShopMainNext.setOnClickListener(this);
        mldzShopMainGouwuchenumber = (TextView) mDialog.findViewById(R.id.mldz_shop_main_gouwuchenumber);
        // The adapter shares shopcartlist, and replaceData later gets that same list back.
        mldzShopCartDialogItemAdapter = new FwdXShopCartDialogItemAdapter(R.layout.mldz_shopcart_list_item, shopcartlist, itemWidth);
        shopcartDialogRecyclerview.setAdapter(mldzShopCartDialogItemAdapter);
        shopcartDialogRecyclerview.setLayoutManager(new LinearLayoutManager(context));

        mldzShopCartDialogItemAdapter.setOnItemChildClickListener(this);//二次点击事件

        shopcartDialogClear.setOnClickListener(this);
        mDialog.setOnDismissListener(this);
        replaceShopCart();
    }

    public void show() {
        mDialog.show();
    }

    /*
    * 初始化购物车数据
    * */
    private void initCartData(ArrayList<FwdXShopCartModel> models) {
        int size = models.size();
        for (int y = 0; y < size; y++) {
            FwdXShopCartModel ml = models.get(y);
            // Only items with a count above zero are shown; counts 0, 3 leave one entry.
            if (ml.getUseNum() > 0) shopcartlist.add(ml);
        }
    }

    /**
     * 刷新购物车数量，总数量
     */
    private void replaceShopCart() {
        //直接刷新小球数据
        mldzShopMainGouwuchenumber.setText(shopcartlist.size() + "");
        //直接刷新总数据
        mldzShopMainAlltext.setText("总数量:" + shopcartlist.size());
    }

    /*
    * 设置item子view点击事件
    * */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's count TextView is fetched so the minus branch can write the new number into it
        // directly.
        TextView viewByPosition = (TextView) adapter.getViewByPosition(shopcartDialogRecyclerview, position, R.id.mldz_shopcart_item_num);
        FwdXShopCartModel goodsBeans = null;
        if (view.getTag() == null) goodsBeans = null;
        else goodsBeans = (FwdXShopCartModel) view.getTag();
        // The model comes from the clicked view's tag; position only picks the slot that is
        // rewritten.
        int num = goodsBeans.getUseNum();
        switch (view.getId()) {

            case R.id.mldz_shopcart_item_jianhao://减

                // A count of 1 becomes 0, which removes the row and its coupon; a count of 4
                // becomes 3 and the row stays.
                num -= 1;
                if (num <= 0) {
                    minusaddShopCartItem(position, 0);
                    viewByPosition.setText("0");
                    replaceShopCart();
                } else {
                    minusaddShopCartItem(position, num);
                    viewByPosition.setText(num + "");
                    replaceShopCart();
                }
                break;
            case R.id.mldz_shopcart_item_jiahao://加
                String type = goodsBeans.getType();
                // course_exper items keep their current count, but the list, adapter and totals
                // are still refreshed below.
                if (type.equals("course_exper")) {
                    goodsBeans.getMaxNum();
                } else {
                    num += 1;
                    // Other types grow without any upper bound here.
                    goodsBeans.setUseNum(num);
                }
                shopcartlist.set(position, goodsBeans);
                mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
                replaceShopCart();
                break;
        }
    }


    /**
     * 加减购物车商品
     */
    private void minusaddShopCartItem(int position, int num) {

        if (num == 0) {
            // The item is read before removal so its coupon code can still be matched afterwards.
            FwdXShopCartModel mo = shopcartlist.get(position);
            shopcartlist.remove(position);
            clearTicket(mo);
        } else {
            FwdXShopCartModel model = shopcartlist.get(position);
            model.setUseNum(num);
            shopcartlist.set(position, model);
        }
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
    }

    /*遍历优惠券,清除*/
    private void clearTicket(FwdXShopCartModel mo) {
        String code = mo.getYhCode();
        // Only the first coupon with a matching code is removed; if none matches, useList is left
        // as it is.
        for (XfwsShopTicketModel.ListBean mo1 : useList) {
            if (mo1.getCode().equals(code)) {
                // Leaving the loop right after the removal is required, since advancing an
                // ArrayList for-each iterator after a structural change throws
                // ConcurrentModificationException.
                useList.remove(mo1);
                break;
            }
        }
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_know:
                mesDialog.dismiss();
                break;
            case R.id.mldz_shop_main_next:
                // An empty cart shows a toast and the dialog stays open.
                if (shopcartlist.size() == 0) {
                    MyToast.instance().show("请选择要做的服务项目~！");
                    return;
                }
                intent = new Intent(context, FwdXBaoJianActivity.class);
                // Passed through the Serializable overload of putExtra, so FwdXShopCartModel must
                // be serializable.
                intent.putExtra("shopcart", shopcartlist);
                intent.putExtra("userinfo", userinfo);
                intent.putExtra("selectKey", selectKey);
                context.startActivity(intent);
                break;
            case R.id.shopcart_dialog_clear:
                //清空所有购物车数据
                clearDialog = PopAndDialogManager.getGKGLPerfectData(context, "温馨提示", "确定", "取消", "确认要清空购物车吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        clearAll();
                        clearDialog.dismiss();
                        mDialog.dismiss();
                    }
                });
                clearDialog.show();
                break;
        }

    }

    private void clearAll() {
        for (FwdXShopCartModel mo : shopcartlist) {
            // Counts are zeroed on the shared objects first, so the caller's items read zero once
            // the list is cleared.
            mo.setUseNum(0);
        }
        shopcartlist.clear();
        // Dismissal runs onDismiss, which broadcasts the empty list.
        mDialog.dismiss();
    }


    private void sendMessage() {
        int size = shopcartlist.size();
        if (size <= 0) {
            // With an empty cart, clearBtn 0 gives state 2 and any other value gives 1; otherwise
            // clearState is left as it was.
            if (clearBtn == 0) clearState = 2;
            else clearState = 1;
        }
        Intent intent = new Intent();
        intent.setAction("fwdshopcart_receiver");
        intent.putExtra("shopcartlist", shopcartlist);
        intent.putExtra("clearstate", clearState);
        context.sendBroadcast(intent);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Every close path sends the broadcast, so the receiver always gets the cart as it was
        // when the dialog closed.
        sendMessage();
    }
}
