/*
 * Builds a right-aligned screening dialog for filtering customers and turns the user's choices
 * into a map of request parameters. The constructor creates the window, then initView binds every
 * widget, then initData fills the option grids: two groups come from network requests and five are
 * fixed lists. Each group's list of GKSearchCustomBean holds a select flag that the grid's click
 * handler keeps at one chosen item. When the confirm button is pressed, getSendData reads those
 * flags, both date pickers and four numeric range pairs, and the map goes to the registered
 * listener.
 */
package com.alvenix.utils;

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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class is its own click listener for the start-time and end-time tabs and the cancel and
 * confirm buttons; onClick tells these apart by view id.
 */
public class GkglScreenDialogUtil implements View.OnClickListener {

    private Button gkgl_screen_esc;
    private Button gkgl_screen_enter;
    /**
     * Each grid is filled by initData from the matching list field below, so its layout manager
     * must be set in initView first.
     */
    private RecyclerView gkglScreenRecyclerViewCardlist;
    private RecyclerView gkglScreenRecyclerViewComelist;
    private RecyclerView gkglScreenDancixiaohaoRecyclerview;
    private RecyclerView gkglScreenJuncixiaohaoRecyclerview;
    private RecyclerView gkglScreenShijianRecyclerview;
    private RecyclerView gkglScreenGukedengjiRecyclerview;
    private RecyclerView gkglScreenAgeRecyclerview;

    private Context context;
    private Dialog mDialog;
    private TextView gkglScreenBack;
    private EditText gkglScreenSarchEditText;
    private ImageView gkglScreenTimeimg;
    private LinearLayout gkglScreenTimeselectLay;
    private ImageView gkglScreenCardimg;
    private ImageView gkglScreenComeimg;

    private LinearLayout gkglScreenCardLay;
    private LinearLayout gkglScreenComeLay;
    private ImageView gkglScreenHaokaimg;
    private LinearLayout gkglScreenDancixiaohaoLay;
    private LinearLayout gkglScreenDancihaokaLay;
    private LinearLayout gkglScreenJuncixiaohaoLay;
    private ImageView gkglScreenJunciimg;
    private ImageView gkglScreenShijianimg;
    private LinearLayout gkglScreenShijianLay;
    private LinearLayout gkglScreenGukedengjiLay;
    private ImageView gkglScreenGukedengjiimg;
    private LinearLayout gkglScreenAgeLay;
    private ImageView gkglScreenAgeimg;
    //选择时间
    private LinearLayout mldzMainTitleLayout;
    private TextView gkglScreenStarttimeTv;
    private TextView gkglScreenEndtimeTv;
    private DatePicker gkglScreenStartDateSelect1;
    private DatePicker gkglScreenStartDateSelect2;
    //右边消费，消耗，金额等等
    private EditText gkglScreenGkglLeftXiaofei;
    private EditText gkglScreenGkglRightXiaofei;
    private EditText gkglScreenGkglLeftXiaohao;
    private EditText gkglScreenGkglRightXiaohao;
    private EditText gkglScreenGkglLeftFuzhai;
    private EditText gkglScreenGkglRightFuzhai;
    private EditText gkglScreenGkglLeftCishu;
    private EditText gkglScreenGkglRightCishu;
    /**
     * Holds the raw card rows parsed from the card_list response; it stays null until that request
     * succeeds.
     */
    private List<ScreenCardBean.DataBean> cardlist;
    /**
     * Filled only inside the card_list success callback, so it is empty until the response arrives
     * and getSendData sends an empty card_code in the meantime.
     */
    private ArrayList<GKSearchCustomBean> cardCustomList=new ArrayList<>();//关卡卡种
    private  GKSearchCustomAdapter customAdapter;
    /**
     * Each option list keeps its beans' select flags, which the grid click handlers change and
     * getSendData reads; the lists are never cleared, so a bean stays selected until another bean
     * in the same group is tapped.
     */
    private ArrayList<GKSearchCustomBean> comeList=new ArrayList();//到店次数
    private ArrayList<GKSearchCustomBean> danciList=new ArrayList();//单次消耗
    private ArrayList<GKSearchCustomBean> junciList=new ArrayList();//均次金额
    private ArrayList<GKSearchCustomBean> shijianList=new ArrayList();//时间
    private ArrayList<GKSearchCustomBean> gukedengjiList=new ArrayList();//股客等级
    private ArrayList<GKSearchCustomBean> ageList=new ArrayList();//年龄范围

    /**
     * The order of steps matters: initView must run before initData, because initData sets
     * adapters on the RecyclerViews that initView looks up, and both look up views that only exist
     * once setContentView has run.
     */
    public GkglScreenDialogUtil(Context context, WindowManager windowManager) {
        this.context=context;

        //1.初始化Diglog
        mDialog = new Dialog(context, R.style.rili_select_diglog);//用我们自定义的样式初始化
        Window window = mDialog.getWindow();
        //2.1 加载动画 自定义的样式
        window.setWindowAnimations(R.style.dialogstyle_bottom2right);
        // Sets the dialog window to fullscreen so the status bar does not show over it, before the
        // content layout is set.
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Android only accepts requestWindowFeature before setContentView; calling it later
        // throws, so this line has to stay above the inflate and setContentView steps.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 60);
        //2.2 设置布局
        View view = LayoutInflater.from(context).inflate(R.layout.gkgl_dialog_screenlayout,null);
        mDialog.setContentView(view);//给Dialog设置一个布局View(Dialog 本身是一个Window)
        //2.3 设置渐变动画
        mDialog.getWindow().setWindowAnimations(R.style.AnimationFade);
        //2.4 获取window的属性值。
        window.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams lp = window.getAttributes();
        //width,height 设置dialog的宽度和高度
        WindowManager wm = (WindowManager)context.getSystemService(Context.WINDOW_SERVICE);
        // Reads the default display width in pixels; with a width of 1080, the dialog width below
        // becomes (int)(1080 * 0.85) = 918.
        int displayWidth = wm.getDefaultDisplay().getWidth();
        lp.width = (int) (displayWidth * 0.85);//宽度为屏幕的85%
        window.setAttributes(lp);

        //4.控件方法
        initView();
        //5.初始化数据
        initData();

    }

   //显示dialog
    public void show(){
        // Shows the dialog that the constructor has already built and filled; the fixed grids are
        // filled by now, while the two network-backed grids may still be empty if their responses
        // have not arrived.
        mDialog.show();
    }

    /**
     * Starts two asynchronous requests, for the card types and the grades, and builds five fixed
     * option groups; each network grid gets its adapter only inside its success callback, while
     * the fixed grids get theirs at once.
     */
    private void initData() {
        //关卡卡种
        HashMap<String, String> cardMap=new HashMap<>();
        //获得 token
        String token = FrameUtlis.getToken();
        String join_code = FrameUtlis.getJoinCode();
        cardMap.put("token",token);
        cardMap.put("join_code",join_code);
        OkUtils okUtils=new OkUtils();
        // Sends the token and join code; on success the handler creates the card adapter, and on
        // error it only shows the message, leaving the card grid with no adapter.
        okUtils.post("v5.user_management/card_list", cardMap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList loadData) {
                // The loaded list has the status at index 0 and the JSON payload at index 2; only
                // status "1" is treated as success, and any other value leaves the grid empty with
                // no message.
                String status = loadData.get(0).toString();
                if (status!=null&&status.equals("1")){
                    String Data = loadData.get(2).toString();
                    Gson gson=new Gson();
                    // The payload is parsed as a bare JSON array of card rows through a TypeToken,
                    // so Gson keeps the element type of the generic list.
                    cardlist = gson.fromJson(Data,new TypeToken<List<ScreenCardBean.DataBean>>(){}.getType());
                    for (int i=0;i<cardlist.size();i++){
                        ScreenCardBean.DataBean dataBean = cardlist.get(i);
                        // The bean's id is the card id as text, its code is the card code, select
                        // starts at 0, and the card type is kept because getSendData sends each
                        // chosen card as code-type.
                        GKSearchCustomBean customBean=new GKSearchCustomBean(dataBean.getId()+"",dataBean.getName(),dataBean.getCode(),0,dataBean.getType());
                        cardCustomList.add(customBean);
                    }
                    // The card grid uses its own item layout and a 2-column layout manager, while
                    // every other group uses the second item layout and 3 columns.
                    customAdapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item,cardCustomList);
                    gkglScreenRecyclerViewCardlist.setAdapter(customAdapter);
                    customAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            // This gives single choice: the tapped item is set to 1 and every
                            // other item to 0, so tapping a chosen item again keeps it chosen and
                            // a group cannot be cleared back to no choice.
                            cardCustomList.get(position).setSelect(1);
                            for (int i=0;i<cardCustomList.size();i++){
                                if (i!=position){
                                    cardCustomList.get(i).setSelect(0);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }
            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
            }
        }).execute4List();

        //到店次数
        comeList.add(new GKSearchCustomBean("1","1次","1",0,""));
        comeList.add(new GKSearchCustomBean("2","2次","2",0,""));
        comeList.add(new GKSearchCustomBean("3","3次","3",0,""));
        comeList.add(new GKSearchCustomBean("4","4次","4",0,""));
        // The last option's code ends with a hyphen to mark an open upper end, so choosing it
        // sends "4-" while the others send a single number.
        comeList.add(new GKSearchCustomBean("5","4次以上","4-",0,""));
        // The adapter gets the same list object that the click handler changes, so
        // notifyDataSetChanged redraws the new select flags without any copy.
        GKSearchCustomAdapter customAdapter2 = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,comeList);
        gkglScreenRecyclerViewComelist.setAdapter(customAdapter2);
        customAdapter2.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                comeList.get(position).setSelect(1);
                for (int i=0;i<comeList.size();i++){
                    if (i!=position){
                        comeList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        //单次消耗
        danciList.add(new GKSearchCustomBean("1","1个","1",0,""));
        danciList.add(new GKSearchCustomBean("2","2个","2",0,""));
        danciList.add(new GKSearchCustomBean("3","3个","3",0,""));
        danciList.add(new GKSearchCustomBean("4","4个","4",0,""));
        danciList.add(new GKSearchCustomBean("5","4个以上","4-",0,""));
        GKSearchCustomAdapter customAdapter3 = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,danciList);
        gkglScreenDancixiaohaoRecyclerview.setAdapter(customAdapter3);
        customAdapter3.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                danciList.get(position).setSelect(1);
                for (int i=0;i<danciList.size();i++){
                    if (i!=position){
                        danciList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        //均次金额
        junciList.add(new GKSearchCustomBean("1","200元以下","-200",0,""));
        junciList.add(new GKSearchCustomBean("2","200元","200",0,""));
        junciList.add(new GKSearchCustomBean("3","300元","300",0,""));
        junciList.add(new GKSearchCustomBean("4","400元","400",0,""));
        junciList.add(new GKSearchCustomBean("5","400元以上","400-",0,""));
        GKSearchCustomAdapter customAdapter4 = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,junciList);
        gkglScreenJuncixiaohaoRecyclerview.setAdapter(customAdapter4);
        customAdapter4.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                junciList.get(position).setSelect(1);
                for (int i=0;i<junciList.size();i++){
                    if (i!=position){
                        junciList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        //时间
        shijianList.add(new GKSearchCustomBean("1","1-3月","1-3",0,""));
        shijianList.add(new GKSearchCustomBean("2","4-6月","4-6",0,""));
        shijianList.add(new GKSearchCustomBean("3","7-9月","7-9",0,""));
        shijianList.add(new GKSearchCustomBean("4","10-12月","10-12",0,""));
        shijianList.add(new GKSearchCustomBean("5","12月以上","12-",0,""));
        GKSearchCustomAdapter customAdapter5 = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,shijianList);
        gkglScreenShijianRecyclerview.setAdapter(customAdapter5);
        customAdapter5.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                shijianList.get(position).setSelect(1);
                for (int i=0;i<shijianList.size();i++){
                    if (i!=position){
                        shijianList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        //年龄段
        ageList.add(new GKSearchCustomBean("1","66年以上","-66",0,""));
        ageList.add(new GKSearchCustomBean("2","66-70","66-70",0,""));
        ageList.add(new GKSearchCustomBean("3","71-75","71-75",0,""));
        ageList.add(new GKSearchCustomBean("4","76-80","76-80",0,""));
        ageList.add(new GKSearchCustomBean("5","81-85","81-85",0,""));
        ageList.add(new GKSearchCustomBean("6","86-90","86-90",0,""));
        ageList.add(new GKSearchCustomBean("7","91年后","91-",0,""));
        GKSearchCustomAdapter customAdapter6 = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,ageList);
        gkglScreenAgeRecyclerview.setAdapter(customAdapter6);
        customAdapter6.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ageList.get(position).setSelect(1);
                for (int i=0;i<ageList.size();i++){
                    if (i!=position){
                        ageList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });
        //股客等级
        HashMap<String, String> map = new HashMap<>();
        map.put("token",FrameUtlis.getToken());

        OkUtils okUtils1 = new OkUtils();
        // The grade request sends only the token; unlike card_list, its payload is one object
        // whose list field holds the rows.
        okUtils1.post("v5.user/grade", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList loadData) {
                String status = loadData.get(0).toString();
                if (status!=null&&status.equals("1")){
                    String Data = loadData.get(2).toString();
                    Gson gson=new Gson();
                    GuKeDengJiBean.DataBean dataBean = gson.fromJson(Data, GuKeDengJiBean.DataBean.class);
                    List<GuKeDengJiBean.DataBean.ListBean> blist = dataBean.getList();
                    for (int i=0;i<blist.size();i++){
                        GuKeDengJiBean.DataBean.ListBean listBean = blist.get(i);
                        String name=listBean.getName();
                        // The bean's id is the row's position in the response and its code is the
                        // row's key, so getSendData sends the key and not the position.
                        GKSearchCustomBean customBean=new GKSearchCustomBean(i+"",name,listBean.getKey()+"",0,"");
                        gukedengjiList.add(customBean);
                    }
                    GKSearchCustomAdapter gkSearchCustomAdapter=new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,gukedengjiList);
                    gkglScreenGukedengjiRecyclerview.setAdapter(gkSearchCustomAdapter);
                    gkSearchCustomAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            gukedengjiList.get(position).setSelect(1);
                            for (int i=0;i<gukedengjiList.size();i++){
                                if (i!=position){
                                    gukedengjiList.get(i).setSelect(0);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void loadError(String msg) {
                MyToast.instance().show(msg);
            }
        }).execute4List();

    }

    /**
     * Looks up every widget in the inflated dialog, wires the expand/collapse icons and sets the
     * grid layout managers; it must run before initData uses these RecyclerViews.
     */
    private void initView() {

        gkglScreenBack = (TextView)mDialog.findViewById(R.id.gkgl_screen_back);
        gkglScreenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.dismiss();
            }
        });
        gkglScreenSarchEditText = (EditText)mDialog.findViewById(R.id.gkgl_screen_sarchEditText);
        gkglScreenTimeimg = (ImageView)mDialog.findViewById(R.id.gkgl_screen_timeimg);
        // The handler reads gkglScreenTimeselectLay only when it is clicked, so the field can be
        // assigned a few lines after the listener is registered.
        gkglScreenTimeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv= (ImageView) view;
                setVisibilityReturn(gkglScreenTimeselectLay,iv);
            }
        });
        gkglScreenTimeselectLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_timeselect_lay);
        //选择时间
        mldzMainTitleLayout = (LinearLayout) mDialog.findViewById(R.id.mldz_main_titleLayout);
        gkglScreenStarttimeTv = (TextView)mDialog.findViewById(R.id.gkgl_screen_starttime_tv);
        // Both date tabs use the class's onClick, which shows one picker, hides the other and
        // marks the active tab.
        gkglScreenStarttimeTv.setOnClickListener(this);
        gkglScreenEndtimeTv = (TextView)mDialog.findViewById(R.id.gkgl_screen_endtime_tv);
        gkglScreenEndtimeTv.setOnClickListener(this);
        gkglScreenStartDateSelect1 = (DatePicker)mDialog.findViewById(R.id.gkgl_screen_startDateSelect1);//左边
        gkglScreenStartDateSelect2 = (DatePicker)mDialog.findViewById(R.id.gkgl_screen_startDateSelect2);//右边
        //保存
        gkgl_screen_esc = (Button)mDialog.findViewById(R.id.gkgl_screen_esc);
        gkgl_screen_enter = (Button)mDialog.findViewById(R.id.gkgl_screen_enter);
        gkgl_screen_esc.setOnClickListener(this);
        gkgl_screen_enter.setOnClickListener(this);
        //金额的时间
        gkglScreenGkglLeftXiaofei = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_xiaofei);
        gkglScreenGkglRightXiaofei = (EditText)mDialog.findViewById(R.id.gkgl_screen_gkgl_right_xiaofei);
        gkglScreenGkglLeftXiaohao = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_xiaohao);
        gkglScreenGkglRightXiaohao = (EditText)mDialog.findViewById(R.id.gkgl_screen_gkgl_right_xiaohao);
        gkglScreenGkglLeftFuzhai = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_fuzhai);
        gkglScreenGkglRightFuzhai = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_fuzhai);
        gkglScreenGkglLeftCishu = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_cishu);
        gkglScreenGkglRightCishu = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_cishu);
        //关卡卡种
        gkglScreenCardimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_cardimg);
        gkglScreenCardimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv= (ImageView) view;
                setVisibilityReturn(gkglScreenCardLay,iv);
            }
        });
        gkglScreenCardLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_card_lay);
        gkglScreenRecyclerViewCardlist = (RecyclerView)mDialog.findViewById(R.id.gkgl_screen_recyclerView_cardlist);
        // The card grid shows two items per row; the other groups below use three per row.
        GridLayoutManager manager0 = new GridLayoutManager(context, 2, GridLayoutManager.VERTICAL, false);
        gkglScreenRecyclerViewCardlist.setLayoutManager(manager0);
        //到店次数
        gkglScreenComeimg = (ImageView)mDialog.findViewById(R.id.gkgl_screen_comeimg);
        gkglScreenComeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv= (ImageView) view;
                setVisibilityReturn(gkglScreenComeLay,iv);
            }
        });
        gkglScreenComeLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_come_lay);
        gkglScreenRecyclerViewComelist = (RecyclerView)mDialog.findViewById(R.id.gkgl_screen_recyclerView_comelist);
        GridLayoutManager manager1 = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gkglScreenRecyclerViewComelist.setLayoutManager(manager1);
        //单次消耗
        gkglScreenHaokaimg = (ImageView)mDialog.findViewById(R.id.gkgl_screen_haokaimg);
        gkglScreenHaokaimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv= (ImageView) view;
                setVisibilityReturn(gkglScreenDancixiaohaoLay,iv);
            }
        });
        gkglScreenDancixiaohaoLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_dancixiaohao_lay);
        gkglScreenDancixiaohaoRecyclerview = (RecyclerView)mDialog.findViewById(R.id.gkgl_screen_dancixiaohao_recyclerview);
        GridLayoutManager manager2 = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gkglScreenDancixiaohaoRecyclerview.setLayoutManager(manager2);
        // This field is looked up and kept, but no other shown code reads it.
        gkglScreenDancihaokaLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_juncihaoka_lay);
        //均次消耗
        gkglScreenJunciimg = (ImageView)mDialog.findViewById(R.id.gkgl_screen_junciimg);
        gkglScreenJunciimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv= (ImageView) view;
                setVisibilityReturn(gkglScreenJuncixiaohaoLay,iv);
            }
        });
        gkglScreenJuncixiaohaoLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_juncixiaohao_lay);
        gkglScreenJuncixiaohaoRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_juncixiaohao_recyclerview);
        GridLayoutManager manager3 = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gkglScreenJuncixiaohaoRecyclerview.setLayoutManager(manager3);
        //时间
        gkglScreenShijianimg =(ImageView)mDialog.findViewById(R.id.gkgl_screen_shijianimg);
        gkglScreenShijianimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv= (ImageView) view;
                setVisibilityReturn(gkglScreenShijianLay,iv);
            }
        });
        gkglScreenShijianLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_shijian_lay);
        gkglScreenShijianRecyclerview = (RecyclerView)mDialog.findViewById(R.id.gkgl_screen_shijian_recyclerview);
        GridLayoutManager manager4 = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gkglScreenShijianRecyclerview.setLayoutManager(manager4);
        //股客等级
        gkglScreenGukedengjiimg = (ImageView)mDialog.findViewById(R.id.gkgl_screen_gukedengjiimg);
        gkglScreenGukedengjiimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv= (ImageView) view;
                setVisibilityReturn(gkglScreenGukedengjiLay,iv);
            }
        });
        gkglScreenGukedengjiLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_gukedengji_lay);
        gkglScreenGukedengjiRecyclerview = (RecyclerView)mDialog.findViewById(R.id.gkgl_screen_gukedengji_recyclerview);
        GridLayoutManager manager5 = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gkglScreenGukedengjiRecyclerview.setLayoutManager(manager5);
        //年龄段
        gkglScreenAgeimg = (ImageView)mDialog.findViewById(R.id.gkgl_screen_ageimg);
        gkglScreenAgeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ImageView iv= (ImageView) view;
                setVisibilityReturn(gkglScreenAgeLay,iv);
            }
        });
        gkglScreenAgeLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_age_lay);
        gkglScreenAgeRecyclerview = (RecyclerView)mDialog.findViewById(R.id.gkgl_screen_age_recyclerview);
        GridLayoutManager manager6 = new GridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
        gkglScreenAgeRecyclerview.setLayoutManager(manager6);

    }

    //展开或收起分组，并切换箭头图标
    private void setVisibilityReturn(ViewGroup vp, ImageView iv) {

        // Any state other than GONE, including INVISIBLE, counts as shown, so the next tap hides
        // the group with View.GONE and does not make it visible.
        int visibility = vp.getVisibility();
        if (visibility== View.GONE){
            // Showing the group also switches the icon, so the icon always matches the group's new
            // state.
            vp.setVisibility(View.VISIBLE);
            iv.setImageResource(R.mipmap.sxxiajiantou);
        }else {
            vp.setVisibility(View.GONE);
            iv.setImageResource(R.mipmap.sxshangjiantou);
        }
    }

    @Override
    public void onClick(View view) {

        // Dispatches on view id for the four views registered with this listener; ids of other
        // views fall through the switch with no effect.
        int clickId = view.getId();
        switch (clickId) {
            case R.id.gkgl_screen_starttime_tv://开始时间
                // Only one picker is visible at a time; both keep their dates while hidden, and
                // getSendData reads both no matter which one is shown.
                gkglScreenStartDateSelect1.setVisibility(View.VISIBLE);
                gkglScreenStartDateSelect2.setVisibility(View.GONE);
                gkglScreenStarttimeTv.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                gkglScreenStarttimeTv.setTextColor(Color.parseColor("#f10180"));
                // The fully transparent color removes the tab's highlight background, leaving just
                // the grey text to mark it as inactive.
                gkglScreenEndtimeTv.setBackgroundColor(Color.parseColor("#00000000"));
                gkglScreenEndtimeTv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.gkgl_screen_endtime_tv://结束时间
                gkglScreenStartDateSelect1.setVisibility(View.GONE);
                gkglScreenStartDateSelect2.setVisibility(View.VISIBLE);
                gkglScreenEndtimeTv.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                gkglScreenEndtimeTv.setTextColor(Color.parseColor("#f10180"));
                gkglScreenStarttimeTv.setBackgroundColor(Color.parseColor("#00000000"));
                gkglScreenStarttimeTv.setTextColor(Color.parseColor("#666666"));
                break;
            case R.id.gkgl_screen_esc://取消
                mDialog.dismiss();
                break;
            case R.id.gkgl_screen_enter://保存
                //获取数据
                HashMap<String, String> sendData = getSendData();
                // sendData is null when a range check in getSendData fails; in that case the
                // listener still gets called with null, and the dialog closes either way.
                if (listener!=null){
                    listener.getSuccessData(sendData);
                }
                mDialog.dismiss();
                break;

        }
    }

    /**
     * Callback that gets the built parameter map when confirm is pressed, or null when a range
     * pair was invalid.
     */
    public interface getSuccessData{
        void getSuccessData(HashMap<String, String> param);
    }

    /**
     * Remains null until setListener is called; onClick checks for null, so confirming without a
     * listener just closes the dialog.
     */
    private getSuccessData listener;

    public void setListener(getSuccessData listener){
        this.listener=listener;
    }

    /**
     * Joins the chosen codes of each group with commas into a fixed parameter key, adds both
     * picker dates and the range values, and returns null when any range pair fails its check;
     * empty groups are still sent as empty strings.
     */
    public HashMap<String,String> getSendData() {
        HashMap<String, String> map = new HashMap<>();
        String card="";
        for (GKSearchCustomBean dataBean:cardCustomList) {
            if (dataBean.getSelect()==1){
                // Each chosen card is sent as its code and card type joined by a hyphen; a card
                // with code C and type T gives "C-T".
                card+=dataBean.getCode()+"-"+dataBean.getCardType()+",";
            }
        }
        // Removes the single trailing comma left by the loop; with nothing chosen the string stays
        // empty and is sent as "".
        if (card.endsWith(",")){
            card = card.substring(0, card.length() - 1);
        }
        map.put("card_code",card);

        String come="";
        // Because the click handlers allow only one choice per group, each of these loops adds at
        // most one code, so the result is one code or an empty string.
        for (GKSearchCustomBean customBean:comeList) {
            if (customBean.getSelect()==1){
                come +=customBean.getCode()+",";
            }
        }
        if (come.endsWith(",")){
            come = come.substring(0, come.length() - 1);
        }
        map.put("dao",come);

        String danci="";
        for (GKSearchCustomBean customBean:danciList) {
            if (customBean.getSelect()==1){
                danci +=customBean.getCode()+",";
            }
        }
        if (danci.endsWith(",")){
            danci = danci.substring(0, danci.length() - 1);
        }
        map.put("pro_use_num",danci);

        String junci="";
        for (GKSearchCustomBean customBean:junciList) {
            if (customBean.getSelect()==1){
                junci +=customBean.getCode()+",";
            }
        }
        if (junci.endsWith(",")){
            junci = junci.substring(0, junci.length() - 1);
        }
        map.put("pro_use_price",junci);

        String time="";
        for (GKSearchCustomBean customBean:shijianList) {
            if (customBean.getSelect()==1){
                time +=customBean.getCode()+",";
            }
        }
        if (time.endsWith(",")){
            time = time.substring(0, time.length() - 1);
        }
        map.put("pro_use_time",time);

        String deng="";
        for (GKSearchCustomBean customBean:gukedengjiList) {
            if (customBean.getSelect()==1){
                deng +=customBean.getCode()+",";
            }
        }
        if (deng.endsWith(",")){
            deng = deng.substring(0, deng.length() - 1);
        }
        map.put("grade",deng);

        String age="";
        for (GKSearchCustomBean customBean:ageList) {
            if (customBean.getSelect()==1){
                age +=customBean.getCode()+",";
            }
        }
        if (age.endsWith(",")){
            age = age.substring(0, age.length() - 1);
        }
        map.put("agree",age);

        //时间
        int startyear = gkglScreenStartDateSelect1.getYear();
        // DatePicker months are zero-based, so one is added; month index 0 becomes "1".
        int startmonth = gkglScreenStartDateSelect1.getMonth()+1;
        int startday = gkglScreenStartDateSelect1.getDayOfMonth();

        int endyear = gkglScreenStartDateSelect2.getYear();
        int endmonth = gkglScreenStartDateSelect2.getMonth()+1;
        int endday = gkglScreenStartDateSelect2.getDayOfMonth();
        // Parts are not zero-padded, so month index 2 and day 7 give a date ending in "-3-7"; the
        // end date is not checked against the start date.
        map.put("u_stime",startyear+"-"+startmonth+"-"+startday);
        map.put("u_etime",endyear+"-"+endmonth+"-"+endday);

        //消费的值
        if (checkOne2Two(gkglScreenGkglLeftXiaofei,gkglScreenGkglRightXiaofei)){
            String string1 = gkglScreenGkglLeftXiaofei.getText().toString();
            String string2 = gkglScreenGkglRightXiaofei.getText().toString();
            // Values are sent as typed, so an empty field becomes an empty string for that key.
            map.put("start_sales",string1);
            map.put("end_sales",string2);
            if (checkOne2Two(gkglScreenGkglLeftXiaohao,gkglScreenGkglRightXiaohao)){
                String string3 = gkglScreenGkglLeftXiaohao.getText().toString();
                String string4 = gkglScreenGkglRightXiaohao.getText().toString();
                map.put("start_use",string3);
                map.put("end_use",string4);
                if (checkOne2Two(gkglScreenGkglLeftFuzhai,gkglScreenGkglRightFuzhai)){
                    String string5 = gkglScreenGkglLeftFuzhai.getText().toString();
                    String string6 = gkglScreenGkglRightFuzhai.getText().toString();
                    map.put("start_serv",string5);
                    map.put("end_serv",string6);
                    if (checkOne2Two(gkglScreenGkglLeftCishu,gkglScreenGkglRightCishu)){
                        String string7 = gkglScreenGkglLeftCishu.getText().toString();
                        String string8 = gkglScreenGkglRightCishu.getText().toString();
                        map.put("start_serv_over",string7);
                        map.put("end_serv_over",string8);
                        // The search text is added only on the path where all four range pairs
                        // pass; when any check fails the whole map is thrown away.
                        String string9 = gkglScreenSarchEditText.getText().toString();
                        map.put("q",string9);
                    }else {
                        MyToast.instance().show("余次开始值不能大于余次结束值！");
                        // Replacing the map with null throws away every value gathered above,
                        // which tells the caller that the form is invalid.
                        map=null;
                    }
                }else {
                    MyToast.instance().show("负债开始值不能大于负债结束值！");
                    map=null;
                }
            }else {
                MyToast.instance().show("消耗开始值不能大于消耗结束值！");
                map=null;
            }
        }else {
            MyToast.instance().show("消费开始值不能大于消费结束值！");
            map=null;
        }

        return map;
    }

    /**
     * These fields keep the last parsed values between calls; only checkOne2Two reads them.
     */
    private int num1;
    private int num2;
    /**
     * Returns true when either side is empty, and otherwise returns whether left is no greater
     * than right: "100" and "50" give false, "50" and "" give true, "" and anything gives true.
     */
    public boolean checkOne2Two(EditText left, EditText right){
        String leftStr = left.getText().toString();
        String rightStr = right.getText().toString();
        Boolean check =false;
        if (!TextUtils.isEmpty(leftStr)) {
            // Integer.parseInt throws NumberFormatException for text that is not a whole number in
            // int range, such as "1.5" or "3000000000", and nothing here catches it.
            num1 = Integer.parseInt(leftStr);
            if (!TextUtils.isEmpty(rightStr)) {
                num2 = Integer.parseInt(rightStr);
                if (num1 <= num2) {
                    check = true;
                } else {
                    check = false;
                }
            } else {
                // With an empty right side there is no upper bound to compare against, so any left
                // value passes.
                check = true;
            }
        }else{
            check = true;
        }
        return check;
    }

}
