/*
 * Shows a bottom-anchored dialog listing the cart items whose use count is above zero, lets the
 * user step each count down or up, and reports the resulting list when the dialog closes. The
 * constructor filters the incoming models into shopcartlist, builds the views and registers this
 * one object for the row buttons, the next button, the clear button and dismissal. Each count
 * change edits the shared model objects, rewrites shopcartlist, hands it back to the adapter and
 * refreshes the badge and total text, both of which show the number of entries rather than the sum
 * of counts. Every dismissal calls sendMessage, which broadcasts the list and a clear state under
 * the action "fwdshopcart_receiver".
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
import com.alvenix.app.workmeeting.fwd.activity.FwdBaoJianActivity;
import com.alvenix.app.workmeeting.fwd.fragment.FwdShopCartDialogItemAdapter;
import com.alvenix.app.workmeeting.fwd.model.FwdShopCartModel;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.util.ArrayList;

/**
 * One instance serves as item-child, click and dismiss listener, so all handlers share the cart
 * list and views held in its fields.
 */
public class FwdShopCartDialogUtil implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, DialogInterface.OnDismissListener {
    /**
     * Holds the same model objects the caller passed in, so setUseNum calls here also change the
     * caller's items.
     */
    private ArrayList<FwdShopCartModel> shopcartlist = new ArrayList<>();
    protected Dialog mDialog;
    protected Activity context;
    private TextView shopcartDialogClear;
    private RecyclerView shopcartDialogRecyclerview;
    private TextView mldzShopMainAlltext;
    private TextView mldzShopMainNext;
    private TextView mldzShopMainGouwuchenumber;
    private final FwdShopCartDialogItemAdapter mldzShopCartDialogItemAdapter;
    private UserAllInfoModel.ListBean userinfo;
    private String selectKey = "";
    private Dialog mesDialog, clearDialog;
    private Dialog delDialog;
    private int clearState = 0;//0为正常，1、2为购物车为空
    private int clearBtn = 0;//0没有执行清空操作，1有

    public FwdShopCartDialogUtil(Activity context, ArrayList<FwdShopCartModel> models,
                                 UserAllInfoModel.ListBean info, String selectKey1) {
        // Runs before any view exists; it only fills shopcartlist, which the field initializer has
        // already created.
        initCartData(models);
        this.context = context;
        userinfo = info;
        selectKey = selectKey1;
        mDialog = new Dialog(this.context, R.style.rili_select_diglog);
        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
        window.setWindowAnimations(R.style.dialogstyle_bottom2top); // 添加动画
        View view = LayoutInflater.from(this.context).inflate(R.layout.mldz_shopcart_dialog, null);
        mDialog.setContentView(view);
        WindowManager.LayoutParams params = window.getAttributes();
        // The height is a raw pixel value, so the dialog's physical height differs with screen
        // density.
        params.height = 950;
        window.setAttributes(params);

        // Row width is 92% of the display width, truncated; a 1080 px display gives 993 (993.6 cut
        // down).
        int itemWidth = (int) (mDialog.getWindow().getWindowManager().getDefaultDisplay().getWidth() * 0.92);

        shopcartDialogClear = (TextView) mDialog.findViewById(R.id.shopcart_dialog_clear);
        shopcartDialogRecyclerview = (RecyclerView) mDialog.findViewById(R.id.shopcart_dialog_recyclerview);
        mldzShopMainAlltext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_alltext);
        mldzShopMainNext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_next);
        mldzShopMainNext.setOnClickListener(this);
        mldzShopMainGouwuchenumber = (TextView) mDialog.findViewById(R.id.mldz_shop_main_gouwuchenumber);
        // The adapter gets shopcartlist itself, and every later replaceData call passes that same
        // list back.
        mldzShopCartDialogItemAdapter = new FwdShopCartDialogItemAdapter(R.layout.mldz_shopcart_list_item, shopcartlist, itemWidth);
        shopcartDialogRecyclerview.setAdapter(mldzShopCartDialogItemAdapter);
        shopcartDialogRecyclerview.setLayoutManager(new LinearLayoutManager(context));

        mldzShopCartDialogItemAdapter.setOnItemChildClickListener(this);//二次点击事件

        shopcartDialogClear.setOnClickListener(this);
        mDialog.setOnDismissListener(this);
        // Sets the badge and total from the filtered list before the first show.
        replaceShopCart();
    }

    public void show() {
        mDialog.show();
    }

    /*
    * 初始化购物车数据
    * */
    private void initCartData(ArrayList<FwdShopCartModel> models) {
        // Items with a count of zero or less are dropped; counts 2, 0, 1 leave two entries.
        int size = models.size();
        for (int y = 0; y < size; y++) {
            FwdShopCartModel ml = models.get(y);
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
        // Fetches the row's count TextView so the minus branch can write the new number straight
        // into it.
        TextView viewByPosition = (TextView) adapter.getViewByPosition(shopcartDialogRecyclerview, position, R.id.mldz_shopcart_item_num);
        FwdShopCartModel goodsBeans = null;
        if (view.getTag() == null) goodsBeans = null;
        else goodsBeans = (FwdShopCartModel) view.getTag();
        // The model comes from the clicked view's tag, while position picks the list slot that
        // gets rewritten.
        int num = goodsBeans.getUseNum();
        switch (view.getId()) {

            case R.id.mldz_shopcart_item_jianhao://减
                // A count reaching zero removes the row; count 1 becomes 0 and is removed, count 3
                // becomes 2 and stays.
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
                // The three card types follow their own limits in otherModelSetJiaHao; every other
                // type is capped at getNum.
                if (type.equals("card_num") || type.equals("card_time") || type.equals("stored_card")) {
                    //其它类型卡项
                    otherModelSetJiaHao(goodsBeans, position, type);
                } else {
                    //其他项
                    num += 1;
                    int allnum = goodsBeans.getNum();
                    // Capped at the item's total; with a count of 5 and getNum 5, the new value 6
                    // is cut back to 5.
                    goodsBeans.setUseNum(num < allnum ? num : allnum);
                    shopcartlist.set(position, goodsBeans);
                    mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
                }
                replaceShopCart();
                break;
        }
    }

    /**
     * card_time and stored_card counts rise without a limit; card_num counts rise only while all
     * same-title card_num entries together stay below this item's getNum.
     */
    private void otherModelSetJiaHao(FwdShopCartModel goodsBeans, int position, String type) {
        int useNum = goodsBeans.getUseNum();
        if (type.equals("card_time") || type.equals("stored_card")) {
            useNum += 1;
            goodsBeans.setUseNum(useNum);
        } else {
            int useNum1 = goodsBeans.getNum();//允许可用的最大值
            // The sum includes this entry; two "X" entries with counts 2 and 1 and getNum 3 give
            // 3, 3 <= 3, so a toast shows and nothing changes.
            int cardsum = getAllCardNumUseCount(goodsBeans.getTitle());
            if (useNum1 <= cardsum) {
                MyToast.instance().show("该卡最多选择" + useNum1 + "次");
                return;
            }
            goodsBeans.setUseNum(goodsBeans.getUseNum() + 1);
        }
        shopcartlist.set(position, goodsBeans);
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
        replaceShopCart();
    }


    /*计算出同名次卡已经用的次数*/
    private int getAllCardNumUseCount(String title) {
        int num = 0;
        for (FwdShopCartModel mo : shopcartlist) {
            // Only card_num entries are summed, matched by title, so same-named items of other
            // types never use up the limit.
            if (mo.getType().equals("card_num")) {
                if (mo.getTitle().equals(title)) {
                    num = num + mo.getUseNum();
                }
            }
        }
        return num;
    }

    /**
     * 加减购物车商品
     */
    private void minusaddShopCartItem(int position, int num) {
        // On zero the entry leaves the list without its own count being reset; otherwise the new
        // count is written to the shared model.
        if (num == 0) shopcartlist.remove(position);
        else {
            FwdShopCartModel model = shopcartlist.get(position);
            model.setUseNum(num);
            shopcartlist.set(position, model);
        }
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
    }


    @Override
    public void onClick(View v) {
        Intent intent = null;
        switch (v.getId()) {
            case R.id.tv_know:
                mesDialog.dismiss();
                break;
            case R.id.mldz_shop_main_next:
                // An empty cart shows a toast and leaves the dialog open.
                if (shopcartlist.size() == 0) {
                    MyToast.instance().show("请选择要做的服务项目~！");
                    return;
                }
                intent = new Intent(context, FwdBaoJianActivity.class);
                // The list goes through the Serializable overload of putExtra, so FwdShopCartModel
                // must be serializable for the extra to be written.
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
        for (FwdShopCartModel mo : shopcartlist) {
            // Counts are zeroed on the shared objects before the list is emptied, so the caller's
            // copies of these items also read zero.
            mo.setUseNum(0);
        }
        shopcartlist.clear();
        // Dismissing triggers onDismiss, which broadcasts the now empty list.
        mDialog.dismiss();
    }


    private void sendMessage() {
        int size = shopcartlist.size();
        if (size <= 0) {
            // With an empty cart, clearBtn 0 gives state 2 and any other value gives 1; a
            // non-empty cart leaves clearState unchanged.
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
        // Every way of closing the dialog ends in this broadcast, so receivers see each final
        // state of the cart.
        sendMessage();
    }
}
