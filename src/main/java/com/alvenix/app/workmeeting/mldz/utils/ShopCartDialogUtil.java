/*
 * Shows a bottom-anchored cart dialog. The dialog lists every passed-in item whose use count is
 * above zero, and each row's count can be raised or lowered under rules picked by the item's card
 * type: "pro", "stored", "time" or "num". The constructor filters the items into shopcartlist,
 * builds the dialog and registers this object as the listener for rows, buttons and dismissal.
 * onItemChildClick sends each plus or minus tap to a per-type handler. Each handler edits the
 * shared list entries and their card beans in place, refreshes the adapter and redraws the totals.
 * Lowering a count to zero first asks for confirmation, and then minusaddShopCartItem drops the
 * entry. Every dismissal broadcasts the current list and a clear-state code, and the next-step
 * button opens the prescription screen with the selected entries.
 */
package com.alvenix.app.workmeeting.mldz.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.activity.MldzChufangActivity;
import com.alvenix.app.workmeeting.mldz.adapters.MldzShopCartDialogItemAdapter;
import com.alvenix.app.workmeeting.mldz.model.MldzCartLCXMModel;
import com.alvenix.app.workmeeting.mldz.model.MldzShopCardModel;
import com.alvenix.bean.UserAllInfoModel;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance is the row-child listener, the button listener and the dismiss listener. All three
 * paths read and write the same shopcartlist, so any handler sees the edits made by the others.
 */
public class ShopCartDialogUtil implements BaseQuickAdapter.OnItemChildClickListener,View.OnClickListener, DialogInterface.OnDismissListener
{
    protected Activity context;
    protected Dialog mDialog;//底部弹窗Dialog

    private RecyclerView shopcartDialogRecyclerview;
    /**
     * This list is handed to the adapter at construction and passed back through replaceData after
     * each edit. Entries are the caller's model objects, so changes to counts and beans land on
     * those same objects.
     */
    private ArrayList<MldzCartLCXMModel> shopcartlist = new ArrayList<MldzCartLCXMModel>();
    private final MldzShopCartDialogItemAdapter mldzShopCartDialogItemAdapter;
    private TextView shopcartDialogClear;
    private TextView mldzShopMainGouwuchenumber;
    private TextView mldzShopMainAlltext;
    private TextView mldzShopMainNext;
    private UserAllInfoModel.ListBean userinfo;

    private String linian = "";
    private String chufang = "";
    /**
     * Each decrement to zero makes a new confirmation dialog and stores it here. The anonymous
     * listeners read this field when clicked, so they dismiss whichever dialog was created last.
     */
    private Dialog delDialog;
    private Dialog clearDialog;
    /**
     * This is the code sent in the dismiss broadcast. It starts at 0, becomes 1 after a confirmed
     * clear-all, and becomes 2 in sendMessage when the list ended up empty without the clear-all
     * button.
     */
    private int clearState = 0;
    private Dialog mesDialog;
    /**
     * Set to 1 only when clear-all is confirmed. sendMessage uses it to tell an emptied cart from
     * a cleared one.
     */
    private int clearBtn = 0;

    public ShopCartDialogUtil(Activity context, ArrayList<MldzCartLCXMModel> cartitem, UserAllInfoModel.ListBean userinfo, String linian, String chufang)
    {
        // Runs before any view exists because the adapter built below is given shopcartlist and
        // must receive it already filtered.
        initCartData(cartitem);

        this.context = context;
        this.userinfo = userinfo;
        this.linian = linian;
        this.chufang = chufang;
        mDialog = new Dialog(this.context, R.style.rili_select_diglog);

        Window window = mDialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.dialogstyle_bottom2top);

        View view = LayoutInflater.from(this.context).inflate(R.layout.mldz_shopcart_dialog, null);
        mDialog.setContentView(view);

        WindowManager.LayoutParams params = window.getAttributes();
        // The window height is set in raw pixels to a fixed 950, whatever the screen density.
        params.height = 950;
        window.setAttributes(params);

        Display d = mDialog.getWindow().getWindowManager().getDefaultDisplay();
        // The row width passed to the adapter is 92% of the display width, truncated by the int
        // cast. For example, a 1080-pixel display gives 993.6, which becomes 993.
        int ltwidth = (int) (d.getWidth() * 0.92);

        shopcartDialogClear = (TextView) mDialog.findViewById(R.id.shopcart_dialog_clear);
        shopcartDialogRecyclerview = (RecyclerView) mDialog.findViewById(R.id.shopcart_dialog_recyclerview);
        mldzShopCartDialogItemAdapter = new MldzShopCartDialogItemAdapter(R.layout.mldz_shopcart_list_item, shopcartlist, ltwidth);
        mldzShopMainAlltext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_alltext);
        mldzShopMainNext = (TextView) mDialog.findViewById(R.id.mldz_shop_main_next);
        mldzShopMainNext.setOnClickListener(this);
        mldzShopMainGouwuchenumber = (TextView) mDialog.findViewById(R.id.mldz_shop_main_gouwuchenumber);
        shopcartDialogRecyclerview.setAdapter(mldzShopCartDialogItemAdapter);
        shopcartDialogRecyclerview.setLayoutManager(new LinearLayoutManager(this.context));

        // Taps on child views inside rows, such as the plus and minus signs, arrive in
        // onItemChildClick.
        mldzShopCartDialogItemAdapter.setOnItemChildClickListener(this);
        shopcartDialogClear.setOnClickListener(this);
        // Dismissing for any reason, including after clear-all, goes through onDismiss and sends
        // the broadcast.
        mDialog.setOnDismissListener(this);
        // Draws the totals once, before any interaction, from the filtered list.
        setCountText();
    }

    public void show()
    {
        mDialog.show();
    }

    /**
     * Copies references to the entries whose getUseNum is greater than zero. Zero or negative
     * counts are skipped, so the cart never starts with an empty row.
     */
    private void initCartData(ArrayList<MldzCartLCXMModel> cartitem)
    {
        int size = cartitem.size();
        for(int i=0;i<size;i++)
        {
            MldzCartLCXMModel cartItem = cartitem.get(i);
            int usenum = cartItem.getUseNum();
            if(usenum>0)
            {
                shopcartlist.add(cartItem);
            }
        }
    }

    /**
     * Both labels show how many distinct entries the cart holds, not the sum of their counts. For
     * example, entries with counts 3 and 1 show "2".
     */
    private void setCountText()
    {
        int number = 0;
        for(MldzCartLCXMModel pm : shopcartlist)
        {
            int usenum = pm.getUseNum();
            number += usenum;
        }

        mldzShopMainGouwuchenumber.setText(shopcartlist.size()+"");
        mldzShopMainAlltext.setText("规划项目总数:"+shopcartlist.size()+"个");
    }

    private void addShopCartItem(MldzCartLCXMModel product)
    {
        int size = shopcartlist.size();
        boolean isFind = false;
        MldzCartLCXMModel findProduct = null;
        int pposition = 0;
        for(int i=0;i<size;i++)
        {
            MldzCartLCXMModel cartItem = shopcartlist.get(i);
            if(cartItem.equals(product))
            {
                isFind = true;
                findProduct = product;
                pposition = i;
            }
        }

        if(isFind)
        {
            findProduct.setUseNum(findProduct.getUseNum());
            shopcartlist.remove(findProduct);
            shopcartlist.add(pposition,findProduct);
        }
        else
        {
            shopcartlist.add(product);
        }
    }

    //重新装载数据并刷新
    private void replaceItemList(int position)
    {
        MldzCartLCXMModel mldzCartLCXMModel = shopcartlist.get(position);
        int usenum = mldzCartLCXMModel.getUseNum()+1;
        mldzCartLCXMModel.setUseNum(usenum);
        shopcartlist.set(position,mldzCartLCXMModel);
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
    }

    /**
     * Empties the shared list in place, so every later handler sees no entries.
     */
    private void clearShopCartItem()
    {
        shopcartlist.clear();
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
    }

    /**
     * The current count is parsed from the row's count TextView, not from the model, so each
     * handler needs that view to show a valid integer. The model comes from the clicked view's
     * tag. A card type outside the four handled strings changes nothing, though the totals are
     * still redrawn.
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position)
    {
        TextView mldzShopCartItemNum = ((TextView)adapter.getViewByPosition(shopcartDialogRecyclerview,position,R.id.mldz_shopcart_item_num));
        MldzCartLCXMModel mldzCartLCXMModel = (MldzCartLCXMModel) view.getTag();
        String cardType = mldzCartLCXMModel.getCardType();
        switch(view.getId())
        {
            case R.id.mldz_shopcart_item_jianhao:
            {
                if(cardType.equals("pro")){minuProCart(mldzCartLCXMModel, mldzShopCartItemNum, position);}
                if(cardType.equals("stored")){minuStoredCart(mldzCartLCXMModel, mldzShopCartItemNum, position);}
                if(cardType.equals("time")){minuTimeCart(mldzShopCartItemNum, position);}
                if(cardType.equals("num")){minuNumCart(mldzCartLCXMModel, mldzShopCartItemNum, position);}
                // When a confirmation dialog is still pending, this recount sees the unchanged
                // list, and the removal later recounts inside minusaddShopCartItem.
                setCountText();
            }
                break;
            case R.id.mldz_shopcart_item_jiahao:
            {
                if(cardType.equals("pro")){addProCart(mldzCartLCXMModel, mldzShopCartItemNum, position);}
                if(cardType.equals("stored")){addStoredCart(mldzShopCartItemNum, position);}
                if(cardType.equals("time")){addTimeCart(mldzShopCartItemNum, position);}
                if(cardType.equals("num")){addNumCart(mldzCartLCXMModel, mldzShopCartItemNum, position);}
                setCountText();
            }
                break;
        }
    }

    //次卡减
    private void minuNumCart(MldzCartLCXMModel mldzCartLCXMModel, final TextView mldzShopCartItemNum, final int position)
    {
        int number = Integer.parseInt(mldzShopCartItemNum.getText().toString());
        final MldzCartLCXMModel selectModel = shopcartlist.get(position);
        final MldzShopCardModel.CardNumBean cardNumBean = mldzCartLCXMModel.getCardNumBean();
        MldzShopCardModel.CardNumBean.InfoBean.RangeBean numRange = mldzCartLCXMModel.getNumRange();
        List<MldzShopCardModel.CardNumBean.InfoBean.RangeBean> range = cardNumBean.getInfo().getRange();
        int num = cardNumBean.getNum();
        int num1 = cardNumBean.getNum1();

        number = number - 1;
        // Reaching zero only opens a confirmation. Nothing is changed until the enter button is
        // pressed, so choosing esc or close leaves the count and num1 as they were.
        if (number <= 0)
        {
            delDialog = PopAndDialogManager.getDialogForEnterMessage(context, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    switch (v.getId())
                    {
                        case R.id.dialog_entermess_esc:
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_enter:
                            int number = Integer.parseInt(mldzShopCartItemNum.getText().toString());
                            number = 0;
                            mldzShopCartItemNum.setText(number + "");
                            selectModel.setUseNum(number);
                            cardNumBean.setNum1(cardNumBean.getNum1() - 1);
                            selectModel.setCardNumBean(cardNumBean);
                            shopcartlist.set(position, selectModel);
                            // The entry is first updated with count 0 and the reduced num1, and is
                            // then removed from the list by minusaddShopCartItem.
                            minusaddShopCartItem(position, number);
                            mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_close:
                            delDialog.dismiss();
                            break;
                    }
                }
            });
            delDialog.show();
        }
        else
        {
            mldzShopCartItemNum.setText(number + "");
            selectModel.setUseNum(number);
            cardNumBean.setNum1(cardNumBean.getNum1() - 1);
            selectModel.setCardNumBean(cardNumBean);
            shopcartlist.set(position, selectModel);
            mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
        }
    }

    //次卡加
    private void addNumCart(MldzCartLCXMModel mldzCartLCXMModel, TextView mldzShopCartItemNum, int position)
    {
        int number = Integer.parseInt(mldzShopCartItemNum.getText().toString());
        MldzCartLCXMModel selectModel = shopcartlist.get(position);
        MldzShopCardModel.CardNumBean cardNumBean = mldzCartLCXMModel.getCardNumBean();
        MldzShopCardModel.CardNumBean.InfoBean.RangeBean numRange = mldzCartLCXMModel.getNumRange();
        List<MldzShopCardModel.CardNumBean.InfoBean.RangeBean> range = cardNumBean.getInfo().getRange();
        int num = cardNumBean.getNum();
        int num1 = cardNumBean.getNum1();

        // Remaining uses on the card: the total num minus the num1 already taken.
        int shengyushu = num - num1;
        int rights = numRange.getFixed();
        int max_num = numRange.getMax_num();
        int num11 = numRange.getNum();
        //所有不固定次数
        if (rights == 0)
        {
            number = number + 1;
            if (number > max_num)
            {
                // This notice passes this as its click listener, so its button reaches the tv_know
                // case of onClick, which dismisses mesDialog.
                mesDialog = PopAndDialogManager.getGKGLPerfectData(context, "温馨提示", null, "我知道了", "亲，你选择的次数超出顾客应有次数，请重新选择", this);
                mesDialog.show();
                return;
            } else
            {
                mldzShopCartItemNum.setText(number + "");
                selectModel.setUseNum(number);
                cardNumBean.setNum1(cardNumBean.getNum1() + 1);
                selectModel.setCardNumBean(cardNumBean);
                shopcartlist.set(position, selectModel);
                mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
            }
        } else if (rights == 1)//需要判断是否为固定值
        {
            int canusenum = getCanUseCount(shengyushu, range);//剩余数
            int fixednum = getFixedZeroUsed(range);//固定数
            int userselfnum = selectModel.getUseNum();//用户自己选择的
            // The ceiling is the remaining uses after reserving every fixed-0 range's max_num,
            // plus this entry's own count, plus the counts already taken by cart entries in
            // fixed-0 ranges. The own count is added back because each accepted add here also
            // raised num1. Example: num 10 and num1 4 leave 6; one fixed-0 range with max_num 2
            // leaves 4; own count 1 and fixed-0 used 1 give 6.
            canusenum = canusenum + userselfnum + fixednum;
            // A nonzero range num also caps the ceiling at max_num. In the example above, a
            // max_num of 5 lowers the ceiling from 6 to 5, so going from a count of 5 to 6 is
            // refused.
            if (num11 != 0)
            {
                if (max_num < canusenum)
                {
                    canusenum = max_num;
                }
            }
            int selectnum = number + 1;
            if (selectnum > canusenum)
            {
                mesDialog = PopAndDialogManager.getDialogForPTTX1(context, "温馨提示", "我知道了", "亲，你选择的次数超出顾客应有次数，请重新选择", new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        mesDialog.dismiss();
                    }
                });
                mesDialog.show();
                return;
            } else
            {
                mldzShopCartItemNum.setText(selectnum + "");
                selectModel.setUseNum(selectnum);
                cardNumBean.setNum1(cardNumBean.getNum1() + 1);
                selectModel.setCardNumBean(cardNumBean);
                shopcartlist.set(position, selectModel);
                mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
            }
        }
    }

    //获得已选固定为0的
    private int getFixedZeroUsed(List<MldzShopCardModel.CardNumBean.InfoBean.RangeBean> range)
    {
        int numRes = 0;

        for(MldzCartLCXMModel pm : shopcartlist)
        {
            String proRight = pm.getRight();
            for(MldzShopCardModel.CardNumBean.InfoBean.RangeBean numModel : range)
            {
                String rights = numModel.getRights()+"";
                int fixed = numModel.getFixed();
                if(fixed == 0&&proRight.equals(rights))
                {
                    numRes += pm.getUseNum();
                }
            }
        }
        return numRes;
    }

    //获得可以使用的次数
    private int getCanUseCount(int shengyushu, List<MldzShopCardModel.CardNumBean.InfoBean.RangeBean> range)
    {
        for(MldzShopCardModel.CardNumBean.InfoBean.RangeBean numModel : range)
        {
            if(numModel.getFixed() == 0)
            {
                shengyushu = shengyushu - numModel.getMax_num();
            }
        }

        return shengyushu;
    }

    //时间卡减
    private void minuTimeCart(TextView mldzShopCartItemNum, final int position)
    {
        int number = Integer.parseInt(mldzShopCartItemNum.getText().toString());
        number = number - 1;
        if (number<=0)
        {
            delDialog = PopAndDialogManager.getDialogForEnterMessage(context, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    switch (v.getId())
                    {
                        case R.id.dialog_entermess_esc:
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_enter:
                            minusaddShopCartItem(position, 0);
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_close:
                            delDialog.dismiss();
                            break;
                    }

                }
            });
            delDialog.show();
        }
        else
        {
            minusaddShopCartItem(position, number);
            mldzShopCartItemNum.setText(number+"");
        }
    }

    //时间卡加
    private void addTimeCart(TextView mldzShopCartItemNum, int position)
    {
        int number = Integer.parseInt(mldzShopCartItemNum.getText().toString());
        replaceItemList(position);
        mldzShopCartItemNum.setText(number+"");
    }

    //储值卡减
    private void minuStoredCart(MldzCartLCXMModel mldzCartLCXMModel, final TextView mldzShopCartItemNum, final int position)
    {
        int number = Integer.parseInt(mldzShopCartItemNum.getText().toString());
        number = number - 1;
        if (number <= 0)
        {
            delDialog = PopAndDialogManager.getDialogForEnterMessage(context, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    switch (v.getId())
                    {
                        case R.id.dialog_entermess_esc:
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_enter:
                            MldzCartLCXMModel minuModel = shopcartlist.get(position);
                            MldzShopCardModel.StoredCardBean storedCardBean = minuModel.getStoredCardBean();
                            storedCardBean.setMoney((Double.parseDouble(storedCardBean.getMoney())+Double.parseDouble(minuModel.getPrice()))+"");
                            minuModel.setStoredCardBean(storedCardBean);
                            // The refunded balance is copied to the other entries that draw on the
                            // same card before this entry is removed, so those entries keep the
                            // new balance after it is gone.
                            loopMinuShopCart(position,storedCardBean);
                            minusaddShopCartItem(position, 0);
                            mldzShopCartItemNum.setText("0");
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_close:
                            delDialog.dismiss();
                            break;
                    }
                }
            });
            delDialog.show();
        } else
        {
            MldzCartLCXMModel minuModel = shopcartlist.get(position);
            MldzShopCardModel.StoredCardBean storedCardBean = minuModel.getStoredCardBean();
            // The full price is refunded, matching the amount taken in addStoredCart, so one
            // step down returns what one step up deducted.
            storedCardBean.setMoney((Double.parseDouble(storedCardBean.getMoney())+Double.parseDouble(minuModel.getPrice()))+"");
            minuModel.setStoredCardBean(storedCardBean);
            minuModel.setUseNum(minuModel.getUseNum()-1);
            shopcartlist.set(position,minuModel);
            loopMinuShopCart(position,storedCardBean);
            mldzShopCartItemNum.setText(number + "");
        }
    }

    /**
     * Copies the given balance bean into every other "stored" entry whose bean has the same id, so
     * all rows charged to one card hold the same balance. The entry at position is skipped because
     * the caller has already updated it.
     */
    private void loopMinuShopCart(int position,MldzShopCardModel.StoredCardBean storedCardBean)
    {
        for(int i=0;i<shopcartlist.size();i++)
        {
            if(i!=position)
            {
                MldzCartLCXMModel cartItem = shopcartlist.get(i);
                if(cartItem.getCardType().equals("stored"))
                {
                    MldzShopCardModel.StoredCardBean itemStored = cartItem.getStoredCardBean();
                    if(itemStored.getId() == storedCardBean.getId())
                    {
                        cartItem.setStoredCardBean(storedCardBean);
                        shopcartlist.set(i,cartItem);
                    }
                }
            }
        }
    }

    //储值卡加
    private void addStoredCart(TextView mldzShopCartItemNum, int position)
    {
        MldzCartLCXMModel selectModel = shopcartlist.get(position);
        MldzShopCardModel.StoredCardBean storedCardBean = selectModel.getStoredCardBean();
        double money = Double.parseDouble(storedCardBean.getMoney());
        int number = Integer.parseInt(mldzShopCartItemNum.getText().toString());
        double selectmoney = Double.parseDouble(selectModel.getPrice());
        if (selectmoney > money)
        {
            mesDialog = PopAndDialogManager.getDialogForPTTX1(context, "温馨提示", "我知道了", "亲，你选择的次数超出顾客已有卡项金额，请重新选择", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mesDialog.dismiss();
                }
            });
            mesDialog.show();
            return;
        } else
        {
            double newmoney = money - selectmoney;
            storedCardBean.setMoney(newmoney + "");
            selectModel.setStoredCardBean(storedCardBean);
            selectModel.setUseNum(selectModel.getUseNum() + 1);
            shopcartlist.set(position, selectModel);
            mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
            number = number + 1;
            mldzShopCartItemNum.setText(number + "");
        }
    }

    //项目次数加1
    private void addProCart(MldzCartLCXMModel mldzCartLCXMModel, TextView mldzShopCartItemNum, int position)
    {
        int allNum = mldzCartLCXMModel.getAllNum();
        int number = Integer.parseInt(mldzShopCartItemNum.getText().toString());

        number = number + 1;
        if (number > allNum)
        {
            mesDialog = PopAndDialogManager.getDialogForPTTX1(context, "温馨提示", "我知道了", "亲，您选择的次数超出顾客应有次数，请重新选择", new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    mesDialog.dismiss();
                }
            });
            mesDialog.show();
            return;
        } else
        {
            replaceItemList(position);
            mldzShopCartItemNum.setText(number + "");
        }
    }

    //项目次数减1
    private void minuProCart(MldzCartLCXMModel mldzCartLCXMModel, final TextView mldzShopCartItemNum, final int position)
    {
        int number = Integer.parseInt(mldzShopCartItemNum.getText().toString());

        number = number - 1;
        if (number <= 0)
        {
            delDialog = PopAndDialogManager.getDialogForEnterMessage(context, new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    switch (v.getId())
                    {
                        case R.id.dialog_entermess_esc:
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_enter:
                            minusaddShopCartItem(position, 0);
                            mldzShopCartItemNum.setText("0");
                            delDialog.dismiss();
                            break;
                        case R.id.dialog_entermess_close:
                            delDialog.dismiss();
                            break;
                    }
                }
            });
            delDialog.show();
        }
        else
        {
            minusaddShopCartItem(position, number);
            mldzShopCartItemNum.setText(number + "");
        }
    }

    /**
     * Writes the count into the entry. A count of 0 also removes the entry, which shifts every
     * later row up by one index. The adapter and totals are then refreshed, so the next tap is
     * matched against the new positions.
     */
    private void minusaddShopCartItem(int position,int usenum)
    {
        MldzCartLCXMModel selectModel = shopcartlist.get(position);
        selectModel.setUseNum(usenum);
        shopcartlist.set(position, selectModel);
        if(usenum==0)
        {
            shopcartlist.remove(position);
        }
        mldzShopCartDialogItemAdapter.replaceData(shopcartlist);
        setCountText();
    }

    /**
     * Handles the clear-all button, the tv_know button of notices built with this as listener, and
     * the next-step button.
     */
    @Override
    public void onClick(View v)
    {

        switch (v.getId())
        {
            case R.id.shopcart_dialog_clear://清空购物车
            {
                clearDialog = PopAndDialogManager.getDialogForEnterMessage(context, new View.OnClickListener()
                {
                    @Override
                    public void onClick(View v)
                    {
                        switch (v.getId())
                        {
                            case R.id.dialog_entermess_esc:
                                clearDialog.dismiss();
                                break;
                            case R.id.dialog_entermess_enter:
                                // A confirmed clear-all empties the list, records clearState 1 and
                                // clearBtn 1, and closes the cart dialog itself. That dismissal
                                // runs onDismiss, which broadcasts the empty list.
                                clearShopCartItem();
                                mldzShopCartDialogItemAdapter.notifyDataSetChanged();
                                clearState = 1;
                                clearBtn = 1;
                                clearDialog.dismiss();
                                mDialog.dismiss();
                                break;
                            case R.id.dialog_entermess_close:
                                clearDialog.dismiss();
                                break;
                        }
                    }
                });
                clearDialog.show();
            }
                break;
            case R.id.tv_know://我知道了
            {
                mesDialog.dismiss();
            }
                break;
            case R.id.mldz_shop_main_next://下一步
            {
                // Only entries with a positive count are sent to the next screen, together with
                // the user info and the two strings given to the constructor. The cart dialog
                // stays open while that screen starts.
                ArrayList<MldzCartLCXMModel> allItemList = getAllSelectItem();
                if(allItemList!=null&&allItemList.size()>0)
                {
                    Intent intent = new Intent(context,MldzChufangActivity.class);
                    intent.putExtra("userinfo",userinfo);
                    intent.putExtra("linian",linian);
                    intent.putExtra("chufang",chufang);
                    intent.putExtra("cartitem",allItemList);
                    context.startActivity(intent);
                }
                else
                {
                    // An empty selection shows a toast and opens nothing.
                    MyToast.instance().show("请选择项目");
                }
            }
                break;
        }
    }

    /**
     * Builds a new list of references to the entries whose count is above zero. It returns an
     * empty list, never null, when nothing qualifies.
     */
    private ArrayList<MldzCartLCXMModel> getAllSelectItem()
    {
        int size = shopcartlist.size();
        ArrayList<MldzCartLCXMModel> allItemList = new ArrayList<MldzCartLCXMModel>();
        for(int i=0;i<size;i++)
        {
            MldzCartLCXMModel mldzCartLCXMModel = shopcartlist.get(i);
            int nuseNum = mldzCartLCXMModel.getUseNum();
            if(nuseNum>0)
            {
                allItemList.add(mldzCartLCXMModel);
            }
        }
        return allItemList;
    }

    /**
     * An empty cart sets clearState to 1 if clear-all was confirmed and to 2 if it was emptied by
     * removing rows one at a time; for example, two rows each lowered to zero give 2. A non-empty
     * cart sends clearState unchanged. The broadcast carries the current list under "shopcartlist"
     * and the code under "clearstate".
     */
    private void sendMessage()
    {
        if(shopcartlist.size()<=0)
        {
            if(clearBtn == 0)
            {
                clearState = 2;
            }
            else
            {
                clearState = 1;
            }
        }
        Intent intent = new Intent();
        intent.setAction("shopcart_receiver");
        intent.putExtra("shopcartlist",shopcartlist);
        intent.putExtra("clearstate",clearState);
        context.sendBroadcast(intent);
    }

    /**
     * Runs on every close of the cart dialog, including a cancel, since Dialog routes cancels
     * through dismiss. Each close therefore broadcasts the cart's current state.
     */
    @Override
    public void onDismiss(DialogInterface dialog)
    {
        sendMessage();
    }
}
