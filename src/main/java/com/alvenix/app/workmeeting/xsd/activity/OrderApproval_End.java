/*
 * Finishes an approval: it reads the request's extras, lets the user enter a reason and pick
 * images, and posts the decision to the approval endpoint. When the page type is 2 it also shows
 * an editable list of award items taken from the parsed ShowApprovalBean. New items are added
 * through a popup: the user picks project or product, a store list is fetched, then one entry and
 * a quantity are chosen. On a successful post the screen walks the app's activity stack and either
 * restarts the calling list screen or returns RESULT_OK, depending on the typeback extra. Setup
 * order matters: views are found before processLogic, which wires the image grid and, only for
 * type 2, the award list.
 */
package com.alvenix.app.workmeeting.xsd.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gyf.barlibrary.ImmersionBar;
import com.alvenix.R;
import com.alvenix.app.apply.spyy.adapters.MyPicSelectAdapter;
import com.alvenix.app.workmeeting.xsd.adapter.OrderApproval_EndAdapter;
import com.alvenix.app.workmeeting.xsd.model.ProAndGoodsBean;
import com.alvenix.app.workmeeting.xsd.model.ShowApprovalBean;
import com.alvenix.base.Activity_Base;
import com.alvenix.base.MyApplication;
import com.alvenix.base.MyURL;
import com.alvenix.custom.views.MyTitleView;
import com.alvenix.custom.views.NumAddSubtractWithEditText;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.ActivityUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;
import com.yanzhenjie.album.Action;
import com.yanzhenjie.album.Album;
import com.yanzhenjie.album.AlbumFile;
import com.yanzhenjie.album.api.widget.Widget;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * <p>
 * 订单审批 结尾
 * </p>
 */
public class OrderApproval_End extends Activity_Base {

    private TextView tvEnter;
    private ShowApprovalBean showApprovalBean;
    /**
     * Set from the "type" extra: 1 sends type "2" on submit, 2 sends type "3" plus the award list
     * and also shows the award section.
     */
    private int pageType;
    /**
     * Set from the "typeback" extra: 1 reopens OrderApproval, 2 reopens GXOrderApproval, 3 returns
     * a result to the caller after a successful submit.
     */
    private int pageBack;
    private EditText etReason;
    private RelativeLayout rlContent;
    private RecyclerView mRecyclerView;
    private ImageView iv_add;
    /**
     * Created only in initContent, so it stays null unless pageType is 2; submitData reads it only
     * in that branch.
     */
    private OrderApproval_EndAdapter mAdapter;
    private String uid;
    private String orderNO;
    private MyPicSelectAdapter mPicAdapter;
    private GridView mGridView;
    private String store_code;
    /**
     * Falls back to -1 when the extra is absent and is passed on unchanged when GXOrderApproval is
     * reopened.
     */
    private int urlType;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order_approval_end);
    }

    @Override
    protected void findViewById() {
        tvEnter = (TextView) findViewById(R.id.tv_enter);
        MyTitleView title = (MyTitleView) findViewById(R.id.title);
        title.setActivity(this);
        etReason = (EditText) findViewById(R.id.et_reason);
        mGridView = (GridView) findViewById(R.id.mGridView);
    }

    @Override
    protected void setListener() {
        tvEnter.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        // Every value this screen uses is read from these extras; "data" holds the order number
        // used when a list screen is reopened.
        Bundle bundle = getIntent().getExtras();
        String data = bundle.getString("json");
        uid = bundle.getString("uid");
        // The approval JSON is parsed only when present and non-empty; otherwise showApprovalBean
        // keeps its previous value.
        if (!TextUtils.isEmpty(data)) {
            showApprovalBean = GsonFactory.getGson().fromJson(data, ShowApprovalBean.class);
        }
        pageType = bundle.getInt("type");
        pageBack = bundle.getInt("typeback");
        urlType = bundle.getInt("urlType", -1);
        orderNO = bundle.getString("data");
        store_code = bundle.getString("store_code");
        // Runs after findViewById, because initPicSelect sets the adapter on mGridView.
        initPicSelect();
        if (pageType == 2) {
            initContent();
        }
    }

    /**
     * Shows the award section and binds its list; the hint marks the reason as optional for this
     * page type.
     */
    private void initContent() {
        SpannableString hintStr = new SpannableString("请输入原因(非必填)");
        etReason.setHint(hintStr);
        rlContent = (RelativeLayout) findViewById(R.id.rl_content);
        mRecyclerView = (RecyclerView) findViewById(R.id.mRecyclerView);
        iv_add = (ImageView) findViewById(R.id.iv_add);
        iv_add.setOnClickListener(this);
        rlContent.setVisibility(View.VISIBLE);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is backed by the bean's award list, and addData appends to it, so the list
        // shown is the list that gets submitted.
        mAdapter = new OrderApproval_EndAdapter(R.layout.item_order_approval_end, showApprovalBean.getAward());
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_enter:
                submitData("");
                break;
            case R.id.iv_add:
                showPop();
                break;
        }
    }

    // 提交数据
    private void submitData(String awardString) {
        // Disabled to block repeat submissions while the request runs; only loadError turns it
        // back on, because success leaves or finishes this screen.
        tvEnter.setClickable(false);
        HashMap<String, String> params = new HashMap<>();
        params.put("token", FrameUtlis.getToken());
        params.put("join_code", FrameUtlis.getJoinCode());
        // Any pageType other than 1 or 2 sends no "type" parameter at all.
        if (pageType == 1) {
            params.put("type", "2");
        }
        if (pageType == 2) {
            params.put("type", "3");
            // Serializes the adapter's full current list, including items added through the popup,
            // as one JSON string.
            params.put("award", GsonFactory.getGson().toJson(mAdapter.getData()));
        }
        params.put("code", showApprovalBean.getCode());     // 审批编号
        params.put("account_id", FrameUtlis.getUserID());   // 审批人id
        params.put("reason", etReason.getText().toString());   // 原因
        new OkUtils().post("v5.Approval/changeState", params).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList result) {
                // Walks the stack from the newest entry backwards, so removing a matched activity
                // does not shift the indices still to be visited.
                for (int i = MyApplication.activitys.size() - 1; i >= 0; i--) {
                    Activity activity = MyApplication.activitys.get(i);
                    if (pageBack == 1) {
                        // Each OrderApproval found is finished, dropped from the stack and started
                        // again with the order number and isBack set to true.
                        if (activity instanceof OrderApproval) {
                            activity.finish();
                            MyApplication.activitys.remove(activity);
                            Bundle bundle = new Bundle();
                            bundle.putString("data", orderNO);
                            bundle.putBoolean("isBack", true);
                            ActivityUtil.startActivity(OrderApproval_End.this, OrderApproval.class, bundle, true);
                        }
                    } else if (pageBack == 2) {
                        if (activity instanceof GXOrderApproval) {
                            activity.finish();
                            MyApplication.activitys.remove(activity);
                            Bundle bundle = new Bundle();
                            bundle.putInt("type", urlType);
                            bundle.putString("data", orderNO);
                            // The uid extra must be a numeric string here; Integer.parseInt throws
                            // NumberFormatException otherwise.
                            bundle.putInt("user_id", Integer.parseInt(uid));
                            bundle.putBoolean("isBack", true);
                            ActivityUtil.startActivity(OrderApproval_End.this, GXOrderApproval.class, bundle, true);
                        }
                    } else if (pageBack == 3) {
                        // Returns RESULT_OK to whoever started this screen rather than reopening a
                        // list screen.
                        setResult(RESULT_OK);
                        finish();
                    }
                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
                // Re-enables the button so the user can retry after the error toast.
                tvEnter.setClickable(true);
            }
        }).execute4List();
    }

    // 获取 项目或产品
    private void getProAndGoods(final String type, final TextView pop_tv_2, final TextView pop_tv_3,
                                final NumAddSubtractWithEditText add_sub, final TextView pop_enter, final PopupWindow popupWindow) {
        // Called from showPop with type "pro" or "goods"; it fetches that category's entries for
        // the user and store, then wires the popup's selection, quantity and confirm views to the
        // reply.
        HashMap<String, String> paraMap = new HashMap<>();
        paraMap.put("token", FrameUtlis.getToken());
        paraMap.put("join_code", FrameUtlis.getJoinCode());
        paraMap.put("user_id", uid);
        paraMap.put("type", type);
        paraMap.put("store_code", store_code);
        new OkUtils().post(MyURL.XSD_GD_SHOPLIST, paraMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            // Holds the entry picked in this request's dialog; each call creates a new listener
            // and rebinds the same views, so the latest fetched list wins.
            private ProAndGoodsBean.ListBean selectBean;

            @Override
            public void onSuccess(ArrayList result) {
                // The payload is read from index 2 of the result list and parsed as
                // ProAndGoodsBean.
                final ProAndGoodsBean bean = GsonFactory.getGson().fromJson(result.get(2).toString(), ProAndGoodsBean.class);
                pop_tv_2.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final List<ProAndGoodsBean.ListBean> list = bean.getList();
                        // Builds the dialog's labels in the same order as the list, so the index
                        // in "which" maps straight back to the bean.
                        final String[] worktypeArray = new String[list.size()];
                        for (int i = 0; i < list.size(); i++) {
                            worktypeArray[i] = list.get(i).getName();
                        }
                        Dialog dialog = new AlertDialog.Builder(mContext)
                                .setItems(worktypeArray, new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        selectBean = list.get(which);
                                        pop_tv_2.setText(worktypeArray[which] + "    ");
                                        // 初始化金额
                                        double price = selectBean.getPrice_list().getPro_11().getPrice();
                                        // Total is unit price times the current quantity, e.g. a
                                        // price of 12.5 with quantity 4 shows "￥  50.0".
                                        pop_tv_3.setText("￥  " + price * add_sub.getNum());
                                    }
                                }).show();
                        dialog.getWindow().setGravity(Gravity.CENTER);
                    }
                });

                add_sub.setOnChangListener(new NumAddSubtractWithEditText.OnChangeListener() {
                    @Override
                    public void onChange(int num) {
                        // Before any entry is chosen there is no price, so quantity changes leave
                        // the total as it is.
                        if (selectBean != null) {
                            double price = selectBean.getPrice_list().getPro_11().getPrice();
                            pop_tv_3.setText("￥  " + price * add_sub.getNum());
                        }
                    }
                });

                pop_enter.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The popup closes on confirm in every case; an item is added only for a
                        // positive quantity, and addData also ignores a null selection.
                        popupWindow.dismiss();
                        // 添加数据
                        if (add_sub.getNum() > 0) {
                            addData(type, selectBean, add_sub.getNum());
                        }
                    }
                });
            }

            @Override
            public void loadError(String msg) {

            }
        }).execute4List();
    }

    // 添加数据
    private void addData(final String type, final ProAndGoodsBean.ListBean selectBean, final int num) {
        // Copies the chosen entry into an award row, with id and quantity stored as strings and
        // the category type kept so the server can tell projects from products.
        ShowApprovalBean.AwardBean bean = new ShowApprovalBean.AwardBean();
        if (selectBean != null) {
            bean.setCode(selectBean.getCode());
            bean.setId(selectBean.getId() + "");
            bean.setName(selectBean.getName());
            bean.setPrice(selectBean.getPrice_list().getPro_11().getPrice());
            bean.setNum(num + "");
            bean.setUnit(selectBean.getUnit());
            bean.setType(type);
            // Appending to the adapter refreshes the visible list and changes what submitData will
            // serialize.
            mAdapter.addData(bean);
        }
    }

    // 显示pop弹框
    private void showPop() {
        // 获得View
        View view = View.inflate(mContext, R.layout.dialog4, null);
        // Full screen width, height fitted to the dialog4 layout.
        final PopupWindow popupWindow = new PopupWindow(view,
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setOutsideTouchable(false);
        // Focusable so the quantity field inside add_sub can take keyboard input and the popup can
        // receive key events.
        popupWindow.setFocusable(true);
        popupWindow.setTouchable(true);

        final TextView pop_tv_1 = (TextView) view.findViewById(R.id.tv_1);
        final TextView pop_tv_2 = (TextView) view.findViewById(R.id.tv_2);
        final TextView pop_tv_3 = (TextView) view.findViewById(R.id.tv_3);
        TextView pop_cancel = (TextView) view.findViewById(R.id.cancel);
        final TextView pop_enter = (TextView) view.findViewById(R.id.enter);

        final NumAddSubtractWithEditText add_sub = (NumAddSubtractWithEditText) view.findViewById(R.id.add_sub);

        // Choosing a category both labels the field and starts the fetch that makes the entry and
        // confirm views usable.
        pop_tv_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Dialog dialog = new AlertDialog.Builder(mContext)
                        .setItems(new String[]{"项目", "产品"}, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                if (which == 0) {
                                    pop_tv_1.setText("项目    ");
                                    getProAndGoods("pro", pop_tv_2, pop_tv_3, add_sub, pop_enter, popupWindow);
                                } else {
                                    pop_tv_1.setText("产品    ");
                                    getProAndGoods("goods", pop_tv_2, pop_tv_3, add_sub, pop_enter, popupWindow);
                                }
                            }
                        }).show();
                dialog.getWindow().setGravity(Gravity.CENTER);
            }
        });

        pop_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        // Every dismissal, whether by cancel, confirm or the back key, restores full window
        // opacity and undoes the dimming applied after showing.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        // Centered over the view with id main; the window behind is then dimmed to 0.7.
        popupWindow.showAtLocation((View) findViewById(R.id.main), Gravity.CENTER, 0, 0);
        backgroundAlpha(0.7f);
    }

    /**
     * 设置添加屏幕的背景透明度
     *
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha) {
        // Alpha applies to the whole activity window, from 0.0 fully transparent to 1.0 fully
        // opaque.
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        getWindow().setAttributes(lp);
    }


    /**
     * 改变状态栏颜色（沉浸式状态栏）
     */
    @Override
    protected void initImmerse() {
        // Sets the status bar color, fits content below it and sets the status bar font color;
        // init applies these settings.
        mImmersionBar = ImmersionBar.with(this);
        mImmersionBar.statusBarColor(R.color.main_color)     //状态栏颜色
                .fitsSystemWindows(true)
                .flymeOSStatusBarFontColor(R.color.white);
        mImmersionBar.init();
    }

    /**
     * 实例化图片选择器
     */
    private void initPicSelect() {
        // The grid's add cell opens the image picker; picked images live in this adapter.
        mPicAdapter = new MyPicSelectAdapter(this);
        //自定义监听
        mPicAdapter.setOnAddPicClickListener(new MyPicSelectAdapter.OnAddPicClickListener() {
            @Override
            public void onAdd() {
                // 添加图片
                startCameraOrGallery();
            }
        });
        mGridView.setAdapter(mPicAdapter);
    }

    /**
     * 启动图片选择器（相机，相册）
     */
    private void startCameraOrGallery() {
        Widget widget = Widget.newDarkBuilder(this)
                .title("选择图片")
                .build();

        // Allows at most three images, with the camera enabled, and preselects the adapter's
        // current images so reopening the picker keeps earlier choices.
        Album.image(this)
                .multipleChoice()
                .widget(widget)
                .requestCode(199)
                .camera(true)
                .columnCount(4)
                .selectCount(3)
                .checkedList(mPicAdapter.getPic())
                .onResult(new Action<ArrayList<AlbumFile>>() {
                    @Override
                    public void onAction(int requestCode, @NonNull ArrayList<AlbumFile> result) {
                        // The picker returns the full selection, so it replaces the adapter's
                        // images rather than adding to them.
                        mPicAdapter.setPic(result);
                    }
                })
                .onCancel(new Action<String>() {
                    // Cancelling leaves the current images unchanged.
                    @Override
                    public void onAction(int requestCode, @NonNull String result) {

                    }
                })
                .start();
    }
}
