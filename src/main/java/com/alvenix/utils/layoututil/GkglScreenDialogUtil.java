/*
 * Builds a right-aligned filter dialog for a customer list and turns the user's choices into a map
 * of request parameters. The constructor sets up the window, then initView binds the views and the
 * expand and collapse toggles, then initData fills the option lists: five fixed lists and two
 * loaded over the network. Each list has an adapter that keeps one item chosen at a time. The
 * option lists, the two date pickers and the four pairs of range fields are shared state that is
 * read only when the confirm button runs getSendData. getSendData joins the chosen codes, adds the
 * date range if it was touched, validates the numeric ranges and passes the result to the
 * registered listener.
 */
package com.alvenix.utils.layoututil;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.adapters.GKSearchCustomAdapter;
import com.alvenix.app.apply.gkgl.bean.GKSearchCustomBean;
import com.alvenix.app.apply.gkgl.bean.GuKeDengJiBean;
import com.alvenix.app.apply.gkgl.bean.ScreenCardBean;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Serves as the click listener for the start and end date tabs and the two bottom buttons, all
 * registered with setOnClickListener(this) in initView; every other click goes through an
 * anonymous listener.
 */
public class GkglScreenDialogUtil implements View.OnClickListener {

    /**
     * Owns the whole UI. Every view lookup goes through mDialog.findViewById, so setContentView in
     * the constructor has to run before initView or each lookup finds nothing.
     */
    private Dialog mDialog;
    private Context context;
    /**
     * Each option list holds beans whose select flag is 1 for the chosen item and 0 otherwise, and
     * getSendData reads only those flags. This one is filled inside the card_list response
     * callback, so it stays empty until that response arrives; confirming earlier sends an empty
     * card_code.
     */
    private ArrayList<GKSearchCustomBean> cardCustomList = new ArrayList<>();
    private ArrayList<GKSearchCustomBean> comeList = new ArrayList<>();
    private ArrayList<GKSearchCustomBean> danciList = new ArrayList<>();
    private ArrayList<GKSearchCustomBean> junciList = new ArrayList<>();
    private ArrayList<GKSearchCustomBean> shijianList = new ArrayList<>();
    /**
     * Filled inside the grade response callback, so it is empty until that request succeeds, and
     * stays empty if it fails or returns any code other than "1".
     */
    private ArrayList<GKSearchCustomBean> gukedengjiList = new ArrayList<>();
    private ArrayList<GKSearchCustomBean> ageList = new ArrayList<>();
    private EditText gkglScreenSarchEditText;
    private ImageView gkglScreenTimeimg;
    private LinearLayout gkglScreenTimeselectLay;
    private LinearLayout mldzMainTitleLayout;
    private TextView gkglScreenStarttimeTv;
    private TextView gkglScreenEndtimeTv;
    private DatePicker gkglScreenStartDateSelect1;
    private DatePicker gkglScreenStartDateSelect2;
    // Set once the user changes either date, so an untouched range is not sent.
    private boolean dateChosen;
    private Button gkgl_screen_esc;
    private Button gkgl_screen_enter;
    private TextView gkglScreenBack;
    private ImageView gkglScreenCardimg;
    private LinearLayout gkglScreenCardLay;
    /**
     * Stays null until the card list response is parsed, and is used only to build cardCustomList.
     */
    private List<ScreenCardBean.DataBean> cardlist;
    private RecyclerView gkglScreenRecyclerViewCardlist;
    private ImageView gkglScreenComeimg;
    private LinearLayout gkglScreenComeLay;
    private RecyclerView gkglScreenRecyclerViewComelist;
    private ImageView gkglScreenHaokaimg;
    private LinearLayout gkglScreenDancixiaohaoLay;
    private RecyclerView gkglScreenDancixiaohaoRecyclerview;
    private LinearLayout gkglScreenDancihaokaLay;
    private ImageView gkglScreenJunciimg;
    private LinearLayout gkglScreenJuncixiaohaoLay;
    private RecyclerView gkglScreenJuncixiaohaoRecyclerview;
    private ImageView gkglScreenShijianimg;
    private LinearLayout gkglScreenShijianLay;
    private RecyclerView gkglScreenShijianRecyclerview;
    private ImageView gkglScreenGukedengjiimg;
    private LinearLayout gkglScreenGukedengjiLay;
    private RecyclerView gkglScreenGukedengjiRecyclerview;
    private ImageView gkglScreenAgeimg;
    private LinearLayout gkglScreenAgeLay;
    private RecyclerView gkglScreenAgeRecyclerview;
    /**
     * Only the card adapter is kept in a field; the adapters for the other lists live in local
     * variables in initData.
     */
    private GKSearchCustomAdapter customAdapter;
    /**
     * May be null; onClick checks it before calling it.
     */
    private getSuccessData listener;
    //    消费、消耗、负债、次数
    private EditText gkglScreenGkglLeftXiaofei;
    private EditText gkglScreenGkglRightXiaofei;
    private EditText gkglScreenGkglLeftXiaohao;
    private EditText gkglScreenGkglRightXiaohao;
    private EditText gkglScreenGkglLeftFuzhai;
    private EditText gkglScreenGkglRightFuzhai;
    private EditText gkglScreenGkglLeftCishu;
    private EditText gkglScreenGkglRightCishu;

    /**
     * Receives the map built by getSendData when confirm is pressed. The argument is null if a
     * range check failed, so an implementation has to handle null.
     */
    public interface getSuccessData {
        void getSuccessData(HashMap<String, String> sendData);
    }

    /**
     * Can be set at any time after construction, because it is read only when the confirm button
     * is clicked; a later call replaces the earlier listener.
     */
    public void setListener(getSuccessData listener) {
        this.listener = listener;
    }

    /**
     * The windowManager argument is not read; the display width comes from a WindowManager fetched
     * through context.getSystemService instead.
     */
    public GkglScreenDialogUtil(Context context, WindowManager windowManager) {
        this.context = context;
        mDialog = new Dialog(context, R.style.rili_select_diglog);

        // 获取Dialog的Window
        Window window = mDialog.getWindow();
        window.setWindowAnimations(R.style.dialogstyle_bottom2right);
        // Makes the dialog window fullscreen, so the status bar is hidden while the panel is
        // shown.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Android requires window features to be requested before content is set, so this has to
        // stay ahead of setContentView below or the framework throws.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The alpha argument is on a 0 to 255 scale, so 60 makes the options panel drawable mostly
        // transparent.
        mDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 60);
        View view = LayoutInflater.from(context).inflate(R.layout.gkgl_dialog_screenlayout, null);
        mDialog.setContentView(view);
        // Runs after the call at the top of the constructor on the same window, so AnimationFade
        // replaces the bottom2right style as the animation in effect.
        mDialog.getWindow().setWindowAnimations(R.style.AnimationFade);
        // Together with the 85% width below, this puts the panel against the right edge of the
        // screen, with the left 15% showing what lies behind it.
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams wl = window.getAttributes();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width is 85% of the display width, truncated to int; for example, a 1080 px wide display
        // gives 918 px.
        wl.width = (int) (wm.getDefaultDisplay().getWidth() * 0.85);   //设置宽度
        window.setAttributes(wl);

        // initView must come first, because initData attaches adapters to the RecyclerView fields
        // that initView assigns.
        initView();
        initData();
    }

    /**
     * Nothing is reset between shows, so selections, dates and typed values carry over when the
     * same instance is shown again.
     */
    public void show() {
        mDialog.show();
    }

    private void initData() {
//加载卡种数据
        HashMap<String, String> carData = new HashMap<>();
        carData.put("token", FrameUtlis.getToken());
        carData.put("join_code", FrameUtlis.getJoinCode());
        // The request is asynchronous, so initData goes on to build the fixed lists below without
        // waiting, and the card grid fills in later.
        new OkUtils().post("v5.user_management/card_list", carData).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            //ok回调
            @Override
            public void onSuccess(ArrayList data) {
                // The response list carries the status code at index 0 and the JSON payload text
                // at index 2. Any code other than "1" is ignored without a message, and the card
                // list stays empty.
                String codeString = data.get(0).toString();
                if (codeString != null && codeString.equals("1")) {
                    String dataString = data.get(2).toString();
                    Gson gson = new Gson();
                    // A TypeToken is needed because Gson cannot recover the element type of a
                    // generic List from the class alone.
                    cardlist = gson.fromJson(dataString, new TypeToken<List<ScreenCardBean.DataBean>>() {
                    }.getType());
                    for (int i = 0; i < cardlist.size(); i++) {
                        ScreenCardBean.DataBean dataBean = cardlist.get(i);
                        // The numeric id becomes a string by concatenating it with "". The card
                        // type is kept on the bean because getSendData joins it to the code.
                        cardCustomList.add(new GKSearchCustomBean(dataBean.getId() + "", dataBean.getName(), dataBean.getCode(), 0, dataBean.getType()));
                    }

                    // The card options use a different item layout from the other groups, and they
                    // sit in a 2-column grid, set in initView, rather than 3 columns.
                    customAdapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item, cardCustomList);

                    gkglScreenRecyclerViewCardlist.setAdapter(customAdapter);
                    customAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // Single choice: the tapped item is marked 1 and every other item 0.
                            // Tapping the chosen item again leaves it chosen, so no tap clears a
                            // group. notifyDataSetChanged redraws all items so the old choice
                            // loses its highlight.
                            cardCustomList.get(position).setSelect(1);
                            for (int i = 0; i < cardCustomList.size(); i++) {
                                if (i != position) {
                                    cardCustomList.get(i).setSelect(0);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            }

            @Override
            public void loadError(String code) {
                // Shows whatever string the request utility passes back; the card list simply
                // stays empty.
                MyToast.instance().show(code);
            }
        }).execute4List();

//来店次数
        comeList.add(new GKSearchCustomBean("1", "1次", "1", 0, ""));
        comeList.add(new GKSearchCustomBean("2", "2次", "2", 0, ""));
        comeList.add(new GKSearchCustomBean("3", "3次", "3", 0, ""));
        comeList.add(new GKSearchCustomBean("4", "4次", "4", 0, ""));
        comeList.add(new GKSearchCustomBean("5", "4次以上", "4-", 0, ""));

        GKSearchCustomAdapter comeListAdapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2, comeList);
        gkglScreenRecyclerViewComelist.setAdapter(comeListAdapter);
        comeListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                comeList.get(position).setSelect(1);
                for (int i = 0; i < comeList.size(); i++) {
                    if (i != position) {
                        comeList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        //单次消耗数量
        danciList.add(new GKSearchCustomBean("1", "1个", "1", 0, ""));
        danciList.add(new GKSearchCustomBean("2", "2个", "2", 0, ""));
        danciList.add(new GKSearchCustomBean("3", "3个", "3", 0, ""));
        danciList.add(new GKSearchCustomBean("4", "4个", "4", 0, ""));
        danciList.add(new GKSearchCustomBean("5", "4个以上", "4-", 0, ""));

        GKSearchCustomAdapter danciListAdapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2, danciList);
        gkglScreenDancixiaohaoRecyclerview.setAdapter(danciListAdapter);
        danciListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                danciList.get(position).setSelect(1);
                for (int i = 0; i < danciList.size(); i++) {
                    if (i != position) {
                        danciList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        //单次消耗金额
        junciList.add(new GKSearchCustomBean("1", "200元以下", "-200", 0, ""));
        junciList.add(new GKSearchCustomBean("2", "200元", "200", 0, ""));
        junciList.add(new GKSearchCustomBean("3", "300元", "300", 0, ""));
        junciList.add(new GKSearchCustomBean("4", "400元", "400", 0, ""));
        junciList.add(new GKSearchCustomBean("5", "400元以上", "400-", 0, ""));

        GKSearchCustomAdapter junciAdapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2, junciList);
        gkglScreenJuncixiaohaoRecyclerview.setAdapter(junciAdapter);
        junciAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                junciList.get(position).setSelect(1);
                for (int i = 0; i < junciList.size(); i++) {
                    if (i != position) {
                        junciList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        //开发时间
        shijianList.add(new GKSearchCustomBean("1", "1-3月", "1-3", 0, ""));
        shijianList.add(new GKSearchCustomBean("2", "4-6月", "4-6", 0, ""));
        shijianList.add(new GKSearchCustomBean("3", "7-9月", "7-9", 0, ""));
        shijianList.add(new GKSearchCustomBean("4", "10-12月", "10-12", 0, ""));
        shijianList.add(new GKSearchCustomBean("5", "12月以上", "12-", 0, ""));

        GKSearchCustomAdapter shijianAdapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2, shijianList);
        gkglScreenShijianRecyclerview.setAdapter(shijianAdapter);
        shijianAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shijianList.get(position).setSelect(1);
                for (int i = 0; i < shijianList.size(); i++) {
                    if (i != position) {
                        shijianList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        //客户年龄

        ageList.add(new GKSearchCustomBean("1", "66年以上", "-66", 0, ""));
        ageList.add(new GKSearchCustomBean("2", "66-70", "66-70", 0, ""));
        ageList.add(new GKSearchCustomBean("3", "71-75", "71-75", 0, ""));
        ageList.add(new GKSearchCustomBean("4", "76-80", "76-80", 0, ""));
        ageList.add(new GKSearchCustomBean("5", "81-85", "81-85", 0, ""));
        ageList.add(new GKSearchCustomBean("6", "86-90", "86-90", 0, ""));
        ageList.add(new GKSearchCustomBean("7", "91年后", "91-", 0, ""));

        GKSearchCustomAdapter ageAdapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2, ageList);
        gkglScreenAgeRecyclerview.setAdapter(ageAdapter);
        ageAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ageList.get(position).setSelect(1);
                for (int i = 0; i < ageList.size(); i++) {
                    if (i != position) {
                        ageList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });

        //顾客等级
        HashMap<String, String> dengjiData = new HashMap<>();
        dengjiData.put("token", FrameUtlis.getToken());
        // Unlike the card list request, this one sends only the token and no join_code.
        new OkUtils().post("v5.user/grade", dengjiData).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            //ok回调
            @Override
            public void onSuccess(ArrayList data) {
                String codeString = data.get(0).toString();
                if (codeString != null && codeString.equals("1")) {
                    String dataString = data.get(2).toString();
                    Gson gson = new Gson();
                    // The payload is parsed as a single object whose list holds the grades, unlike
                    // the card payload, which is a bare JSON array.
                    GuKeDengJiBean.DataBean guKeDengJiBean = gson.fromJson(dataString, GuKeDengJiBean.DataBean.class);
                    List<GuKeDengJiBean.DataBean.ListBean> list = guKeDengJiBean.getList();
                    for (int i = 0; i < list.size(); i++) {
                        GuKeDengJiBean.DataBean.ListBean listBean = list.get(i);
                        // The bean id is just the loop index, while the code is the grade's key,
                        // and that key is what getSendData sends as grade.
                        gukedengjiList.add(new GKSearchCustomBean(i + "", listBean.getName(), listBean.getKey() + "", 0, ""));
                    }

                    GKSearchCustomAdapter gukedengjiAdapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2, gukedengjiList);
                    gkglScreenGukedengjiRecyclerview.setAdapter(gukedengjiAdapter);
                    gukedengjiAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            gukedengjiList.get(position).setSelect(1);
                            for (int i = 0; i < gukedengjiList.size(); i++) {
                                if (i != position) {
                                    gukedengjiList.get(i).setSelect(0);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });

                }
            }

            @Override
            public void loadError(String code) {
                MyToast.instance().show(code);
            }
        }).execute4List();


    }

    private void initView() {
        // Closes the dialog without calling the listener, so nothing is sent.
        gkglScreenBack = (TextView) mDialog.findViewById(R.id.gkgl_screen_back);
        gkglScreenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mDialog.dismiss();
            }
        });
        gkglScreenSarchEditText = (EditText) mDialog.findViewById(R.id.gkgl_screen_sarchEditText);

        //时间
        gkglScreenTimeimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_timeimg);
        gkglScreenTimeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // gkglScreenTimeselectLay is assigned a few lines below, but this handler only
                // runs on a later tap, after initView has finished, so the field is set by then.
                setVisibilityReturn(gkglScreenTimeselectLay, (ImageView) v);
            }
        });
        gkglScreenTimeselectLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_timeselect_lay);

        //开始结束标题
        mldzMainTitleLayout = (LinearLayout) mDialog.findViewById(R.id.mldz_main_titleLayout);
        gkglScreenStarttimeTv = (TextView) mDialog.findViewById(R.id.gkgl_screen_starttime_tv);
        gkglScreenStarttimeTv.setOnClickListener(this);
        gkglScreenEndtimeTv = (TextView) mDialog.findViewById(R.id.gkgl_screen_endtime_tv);
        gkglScreenEndtimeTv.setOnClickListener(this);
        gkglScreenStartDateSelect1 = (DatePicker) mDialog.findViewById(R.id.gkgl_screen_startDateSelect1);
        gkglScreenStartDateSelect2 = (DatePicker) mDialog.findViewById(R.id.gkgl_screen_startDateSelect2);
        // One listener is shared by both pickers, so a change to either the start or the end date
        // sets the flag.
        DatePicker.OnDateChangedListener dateChanged = new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                dateChosen = true;
            }
        };
        // Re-initializes each picker with its own current date, so the only thing this changes is
        // the change listener that is attached.
        gkglScreenStartDateSelect1.init(gkglScreenStartDateSelect1.getYear(), gkglScreenStartDateSelect1.getMonth(),
                gkglScreenStartDateSelect1.getDayOfMonth(), dateChanged);
        gkglScreenStartDateSelect2.init(gkglScreenStartDateSelect2.getYear(), gkglScreenStartDateSelect2.getMonth(),
                gkglScreenStartDateSelect2.getDayOfMonth(), dateChanged);
        //底部确定取消按钮
        gkgl_screen_esc = (Button) mDialog.findViewById(R.id.gkgl_screen_esc);
        gkgl_screen_enter = (Button) mDialog.findViewById(R.id.gkgl_screen_enter);
        // Both buttons are dispatched by id in this class's onClick.
        gkgl_screen_esc.setOnClickListener(this);
        gkgl_screen_enter.setOnClickListener(this);

        //消费金额，消耗金额，负债，余次
        gkglScreenGkglLeftXiaofei = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_xiaofei);
        gkglScreenGkglRightXiaofei = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_xiaofei);
        gkglScreenGkglLeftXiaohao = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_xiaohao);
        gkglScreenGkglRightXiaohao = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_xiaohao);
        gkglScreenGkglLeftFuzhai = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_fuzhai);
        gkglScreenGkglRightFuzhai = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_fuzhai);
        gkglScreenGkglLeftCishu = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_cishu);
        gkglScreenGkglRightCishu = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_cishu);

        //卡种
        gkglScreenCardimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_cardimg);
        gkglScreenCardimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibilityReturn(gkglScreenCardLay, (ImageView) v);
            }
        });
        gkglScreenCardLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_card_lay);
        gkglScreenRecyclerViewCardlist = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_recyclerView_cardlist);
        // Cards are laid out two per row; every other option group uses three columns.
        gkglScreenRecyclerViewCardlist.setLayoutManager(new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false));


        //来店次数
        gkglScreenComeimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_comeimg);
        gkglScreenComeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibilityReturn(gkglScreenComeLay, (ImageView) v);
            }
        });
        gkglScreenComeLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_come_lay);
        gkglScreenRecyclerViewComelist = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_recyclerView_comelist);
        gkglScreenRecyclerViewComelist.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        //单次消耗卡次
        gkglScreenHaokaimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_haokaimg);
        gkglScreenHaokaimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibilityReturn(gkglScreenDancixiaohaoLay, (ImageView) v);
            }
        });
        gkglScreenDancixiaohaoLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_dancixiaohao_lay);
        gkglScreenDancixiaohaoRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_dancixiaohao_recyclerview);
        gkglScreenDancixiaohaoRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));


        //单次金额
        gkglScreenDancihaokaLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_juncihaoka_lay);
        gkglScreenJunciimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_junciimg);
        gkglScreenJunciimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibilityReturn(gkglScreenJuncixiaohaoLay, (ImageView) v);
            }
        });
        gkglScreenJuncixiaohaoLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_juncixiaohao_lay);
        gkglScreenJuncixiaohaoRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_juncixiaohao_recyclerview);
        gkglScreenJuncixiaohaoRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        //开发时间
        gkglScreenShijianimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_shijianimg);
        gkglScreenShijianimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibilityReturn(gkglScreenShijianLay, (ImageView) v);
            }
        });
        gkglScreenShijianLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_shijian_lay);
        gkglScreenShijianRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_shijian_recyclerview);
        gkglScreenShijianRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        //顾客等级
        gkglScreenGukedengjiimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_gukedengjiimg);
        gkglScreenGukedengjiimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibilityReturn(gkglScreenGukedengjiLay, (ImageView) v);
            }
        });
        gkglScreenGukedengjiLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_gukedengji_lay);
        gkglScreenGukedengjiRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_gukedengji_recyclerview);
        gkglScreenGukedengjiRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

        //客户年龄
        gkglScreenAgeimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_ageimg);
        gkglScreenAgeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setVisibilityReturn(gkglScreenAgeLay, (ImageView) v);
            }
        });
        gkglScreenAgeLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_age_lay);
        gkglScreenAgeRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_age_recyclerview);
        gkglScreenAgeRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false));

    }

    /**
     * A GONE group becomes VISIBLE and the arrow switches to the first icon. Any other state,
     * VISIBLE or INVISIBLE, becomes GONE with the second icon, so each tap flips between open and
     * closed.
     */
    private void setVisibilityReturn(ViewGroup viewgroup, ImageView imageView) {
        if (viewgroup.getVisibility() == View.GONE) {
            viewgroup.setVisibility(View.VISIBLE);
            imageView.setImageResource(R.mipmap.sxxiajiantou);
        } else {
            viewgroup.setVisibility(View.GONE); //隐藏
            imageView.setImageResource(R.mipmap.sxshangjiantou);
        }
    }

    /**
     * Dispatches on view id; clicks from ids not listed here do nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // Shows the start picker and hides the end picker, highlights the start tab and clears
            // the end tab's background with fully transparent ARGB, so only one picker and one
            // highlighted tab are visible at a time. The end tab case mirrors this.
            case R.id.gkgl_screen_starttime_tv:
                gkglScreenStartDateSelect1.setVisibility(View.VISIBLE);
                gkglScreenStartDateSelect2.setVisibility(View.GONE);
                gkglScreenStarttimeTv.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                gkglScreenStarttimeTv.setTextColor(Color.parseColor("#f10180"));
                gkglScreenEndtimeTv.setBackgroundColor(Color.parseColor("#00000000"));
                gkglScreenEndtimeTv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.gkgl_screen_endtime_tv:
                gkglScreenStartDateSelect1.setVisibility(View.GONE);
                gkglScreenStartDateSelect2.setVisibility(View.VISIBLE);
                gkglScreenEndtimeTv.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                gkglScreenEndtimeTv.setTextColor(Color.parseColor("#f10180"));
                gkglScreenStarttimeTv.setBackgroundColor(Color.parseColor("#00000000"));
                gkglScreenStarttimeTv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.gkgl_screen_esc:
                mDialog.dismiss();
                break;
            case R.id.gkgl_screen_enter:
                // getSendData returns null after showing a toast when a range check fails. The
                // listener is still called with that null, and the dialog is dismissed either way.
                HashMap<String, String> sendData = getSendData();

                if (listener != null) {
                    listener.getSuccessData(sendData);
                }

                mDialog.dismiss();
                break;
        }

    }

    /**
     * Every option group key is always put, holding an empty string when nothing is chosen. The
     * two date keys are present only after a picker change. The method stops at the first range
     * pair that fails its check and returns null, and whatever it had already put into the map is
     * discarded.
     */
    public HashMap<String, String> getSendData() {
        HashMap<String, String> sendData = new HashMap<>();

        //卡种
        String cardcode = "";
        for (GKSearchCustomBean gkSearchCustomBean : cardCustomList) {
            if (gkSearchCustomBean.getSelect() == 1) {
                cardcode = cardcode + gkSearchCustomBean.getCode() + "-" + gkSearchCustomBean.getCardType() + ",";
            }
        }

        // Removes the final comma. Because the click handlers keep at most one item chosen, "C-T,"
        // becomes "C-T", and an empty string stays empty.
        if (cardcode.endsWith(",")) {
            cardcode = cardcode.substring(0, cardcode.length() - 1);
        }
        sendData.put("card_code", cardcode);

        //来店次数
        String dao = "";
        for (GKSearchCustomBean gkSearchCustomBean : comeList) {
            if (gkSearchCustomBean.getSelect() == 1) {
                dao = dao + gkSearchCustomBean.getCode() + ",";
            }
        }

        if (dao.endsWith(",")) {
            dao = dao.substring(0, dao.length() - 1);
        }
        sendData.put("dao", dao);

        //单次次数
        String danci = "";
        for (GKSearchCustomBean gkSearchCustomBean : danciList) {
            if (gkSearchCustomBean.getSelect() == 1) {
                danci = danci + gkSearchCustomBean.getCode() + ",";
            }
        }

        if (danci.endsWith(",")) {
            danci = danci.substring(0, danci.length() - 1);
        }
        sendData.put("pro_use_num", danci);


        //平均金额
        String junci = "";
        for (GKSearchCustomBean gkSearchCustomBean : junciList) {
            if (gkSearchCustomBean.getSelect() == 1) {
                junci = junci + gkSearchCustomBean.getCode() + ",";
            }
        }

        if (junci.endsWith(",")) {
            junci = junci.substring(0, junci.length() - 1);
        }
        sendData.put("pro_use_price", junci);

        //开发时间
        String shijian = "";
        for (GKSearchCustomBean gkSearchCustomBean : shijianList) {
            if (gkSearchCustomBean.getSelect() == 1) {
                shijian = shijian + gkSearchCustomBean.getCode() + ",";
            }
        }

        if (shijian.endsWith(",")) {
            shijian = shijian.substring(0, shijian.length() - 1);
        }
        sendData.put("pro_use_time", shijian);

        //顾客等级
        String gukedengji = "";
        for (GKSearchCustomBean gkSearchCustomBean : gukedengjiList) {
            if (gkSearchCustomBean.getSelect() == 1) {
                gukedengji = gukedengji + gkSearchCustomBean.getCode() + ",";
            }
        }

        if (gukedengji.endsWith(",")) {
            gukedengji = gukedengji.substring(0, gukedengji.length() - 1);
        }
        sendData.put("grade", gukedengji);

        //顾客年龄
        String age = "";
        for (GKSearchCustomBean gkSearchCustomBean : ageList) {
            if (gkSearchCustomBean.getSelect() == 1) {
                age = age + gkSearchCustomBean.getCode() + ",";
            }
        }

        if (age.endsWith(",")) {
            age = age.substring(0, age.length() - 1);
        }
        // The age codes go out under the key "agree".
        sendData.put("agree", age);

        //首次时间区间选择
        int y1 = gkglScreenStartDateSelect1.getYear();
        int m1 = gkglScreenStartDateSelect1.getMonth() + 1;
        int d1 = gkglScreenStartDateSelect1.getDayOfMonth();
        int y2 = gkglScreenStartDateSelect2.getYear();
        int m2 = gkglScreenStartDateSelect2.getMonth() + 1;
        int d2 = gkglScreenStartDateSelect2.getDayOfMonth();
        // Parts are not zero-padded, so month index 2 with day 5 gives a string ending in "-3-5".
        String date1 = "" + y1 + "-" + m1 + "-" + d1;
        String date2 = "" + y2 + "-" + m2 + "-" + d2;

        // Both dates are sent together even if only one picker was changed; the untouched picker
        // contributes its current date. The flag is never cleared afterwards, so later confirms on
        // this instance keep sending dates.
        if (dateChosen) {
            sendData.put("u_stime", date1);
            sendData.put("u_etime", date2);
        }


        //消费的开始结束值
        if (checkOne2Two(gkglScreenGkglLeftXiaofei, gkglScreenGkglRightXiaofei)) {
            // The raw text is sent, not the parsed number, so an empty field goes out as an empty
            // string.
            String times1 = gkglScreenGkglLeftXiaofei.getText().toString();
            String times2 = gkglScreenGkglRightXiaofei.getText().toString();
            sendData.put("start_sales", times1);
            sendData.put("end_sales", times2);
        } else {
            MyToast.instance().show("消费开始值不能大于消费结束值！");
            return null;
        }

        //消耗的开始结束值
        if (checkOne2Two(gkglScreenGkglLeftXiaohao, gkglScreenGkglRightXiaohao)) {
            String times1 = gkglScreenGkglLeftXiaohao.getText().toString();
            String times2 = gkglScreenGkglRightXiaohao.getText().toString();
            sendData.put("start_use", times1);
            sendData.put("end_use", times2);
        } else {
            MyToast.instance().show("消耗开始值不能大于消耗结束值！");
            return null;
        }


        //负债的开始结束值
        if (checkOne2Two(gkglScreenGkglLeftFuzhai, gkglScreenGkglRightFuzhai)) {
            String times1 = gkglScreenGkglLeftFuzhai.getText().toString();
            String times2 = gkglScreenGkglRightFuzhai.getText().toString();
            sendData.put("start_serv", times1);
            sendData.put("end_serv", times2);
        } else {
            MyToast.instance().show("负债开始值不能大于负债结束值！");
            return null;
        }

        //次数
        if (checkOne2Two(gkglScreenGkglLeftCishu, gkglScreenGkglRightCishu)) {
            String times1 = gkglScreenGkglLeftCishu.getText().toString();
            String times2 = gkglScreenGkglRightCishu.getText().toString();
            sendData.put("start_serv_over", times1);
            sendData.put("end_serv_over", times2);
        } else {
            MyToast.instance().show("余次开始值不能大于余次结束值！");
            return null;
        }

        // The search text is always included, even when empty.
        sendData.put("q", gkglScreenSarchEditText.getText().toString());

        return sendData;
    }

    // 开始值不大于结束值时返回true，任一为空也返回true
    public boolean checkOne2Two(EditText xiaofei, EditText xiaohao) {
        // Values are parsed as decimal numbers. Text that is not a number makes this return
        // false. Equal values pass, e.g. 100 and 100.
        String s1 = xiaofei.getText().toString();
        // When the left field is empty, the right field is never parsed, so non-numeric text on
        // the right still passes. When the left field holds a number and the right field does not,
        // the exception path returns false.
        String s2 = xiaohao.getText().toString();
        try {
            if (!TextUtils.isEmpty(s1)) {
                double d1 = Double.parseDouble(s1);

                if (!TextUtils.isEmpty(s2)) {
                    double d2 = Double.parseDouble(s2);
                    // For example, 100.5 against 100 returns false, while 99 against 100 returns
                    // true.
                    if (d1 <= d2) {
                        return true;
                    } else {
                        return false;
                    }
                } else {
                    return true;
                }
            } else {
                return true;
            }
        } catch (NumberFormatException e) {
            // getSendData cannot tell this case from an inverted range, so non-numeric input
            // triggers the same start-greater-than-end toast.
            return false;
        }

    }
}
