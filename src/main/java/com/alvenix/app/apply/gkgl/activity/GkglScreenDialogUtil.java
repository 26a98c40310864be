/*
 * Builds and runs a filter dialog that sits at the right edge of the screen and is 85% of the
 * display width. The constructor sets up the window. initView binds every widget and wires the
 * expand and collapse arrows. initData then fills seven option grids: two from server requests and
 * five from fixed lists. Each grid keeps a single choice by setting the select flag of the tapped
 * GKSearchCustomBean to 1 and every other flag to 0. On enter, getSendData turns those flags, two
 * date pickers and four min/max text pairs into a map of request fields, and that map is handed to
 * the listener given through setListener.
 */
package com.alvenix.app.apply.gkgl.activity;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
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
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The class is its own View.OnClickListener, so the two date tabs and the cancel and enter buttons
 * share the onClick switch below. The arrow icons and the back text use their own anonymous
 * listeners instead.
 */
public class GkglScreenDialogUtil implements View.OnClickListener{
    /**
     * Created once in the constructor. Every widget field below is looked up in this dialog's
     * content view, so the dialog must exist before initView runs.
     */
    private Dialog mDialog;
    private Context context;
    private TextView gkglScreenBack;
    private EditText gkglScreenSarchEditText;
    private ImageView gkglScreenTimeimg;
    private LinearLayout gkglScreenTimeselectLay;
    private LinearLayout mldzMainTitleLayout;
    private TextView gkglScreenStarttimeTv;
    private TextView gkglScreenEndtimeTv;
    private DatePicker gkglScreenStartDateSelect1;
    private DatePicker gkglScreenStartDateSelect2;
    private Button gkgl_screen_esc;
    private Button gkgl_screen_enter;
    private EditText gkglScreenGkglLeftXiaofei;
    private EditText gkglScreenGkglRightXiaofei;
    private EditText gkglScreenGkglLeftXiaohao;
    private EditText gkglScreenGkglRightXiaohao;
    private EditText gkglScreenGkglLeftFuzhai;
    private EditText gkglScreenGkglRightFuzhai;
    private EditText gkglScreenGkglLeftCishu;
    private EditText gkglScreenGkglRightCishu;
    private ImageView gkglScreenCardimg;
    private LinearLayout gkglScreenCardLay;
    private RecyclerView gkglScreenRecyclerViewCardlist;

    /**
     * Raw card entries parsed from the card_list response. It stays null until that request
     * succeeds with flag "1", and it is used only to build cardCustomList.
     */
    private List<ScreenCardBean.DataBean> cardlist;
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
     * Adapter for the card grid. It is created only inside the card_list success callback, so it
     * stays null while that request is pending or if it fails.
     */
    private GKSearchCustomAdapter customAdapter;
    /**
     * These lists back the option grids, and each entry's select flag is the only record of what
     * the user picked; getSendData reads the flags back. cardCustomList and gukedengjiList stay
     * empty until their server responses arrive. If enter is pressed before then, card_code and
     * grade are sent as empty strings.
     */
    private ArrayList<GKSearchCustomBean> cardCustomList =
            new ArrayList<>();
    private ArrayList<GKSearchCustomBean> comeList =
            new ArrayList<>();
    private ArrayList<GKSearchCustomBean> danciList =
            new ArrayList<>();
    private ArrayList<GKSearchCustomBean> junciList =
            new ArrayList<>();
    private ArrayList<GKSearchCustomBean> shijianList =
            new ArrayList<>();
    private ArrayList<GKSearchCustomBean> gukedengjiList =
            new ArrayList<>();
    private ArrayList<GKSearchCustomBean> ageList =
            new ArrayList<>();
    /**
     * Sets up the window, inflates the layout, and then binds views and loads data, in that order.
     * initView must come before initData because the data code and the asynchronous callbacks set
     * adapters on the RecyclerViews that initView finds.
     */
    public GkglScreenDialogUtil(Context context, WindowManager windowManager){

        this.context=context;

        mDialog = new Dialog(context, R.style.rili_select_diglog);
        Window dialogWindow = mDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.dialogstyle_bottom2right);
        dialogWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);// 去掉信息栏
        dialogWindow.setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT);
        // Android requires window features to be requested before content is added. Moving this
        // call below setContentView would make the framework throw.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setFeatureDrawableAlpha(Window.FEATURE_OPTIONS_PANEL, 60);
        mDialog.setContentView(LayoutInflater.from(context).inflate(R.layout.gkgl_dialog_screenlayout, null));
        // This second setWindowAnimations call replaces the style set just after getWindow, so
        // AnimationFade is the animation in effect.
        mDialog.getWindow().setWindowAnimations(R.style.AnimationFade);
        dialogWindow.setGravity(Gravity.RIGHT);
        WindowManager.LayoutParams params = dialogWindow.getAttributes();
        WindowManager windownManager2 = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windownManager2.getDefaultDisplay();
        // The width is 85% of the default display width, truncated to an int; for example, a
        // 1080-pixel-wide display gives 918. This overwrites the MATCH_PARENT width from
        // setLayout, while the height stays WRAP_CONTENT.
        params.width = (int) (display.getWidth() * 0.85);


        // Writes the adjusted width back to the window. Without this call, the change to params
        // has no effect.
        dialogWindow.setAttributes(params);


        initView();

        initData();

    }

    /**
     * Shows the same dialog instance every time. Nothing resets the grids, pickers or text fields,
     * so earlier choices are still there when the dialog reopens after cancel or enter.
     */
    public void show(){
        mDialog.show();
    }

    /**
     * Called once from the constructor. The card and grade grids are filled later by asynchronous
     * callbacks; the come, single-use, average-use, time and age grids are built right away. Every
     * list here is only appended to and never cleared, so a second run would duplicate all
     * entries.
     */
    private void initData() {


        //卡类型
        HashMap<String, String> cardmap = new HashMap<>();
        // The token and join code are read once here. The card request sends both, and the grade
        // request further down reuses the token only.
        String token = FrameUtlis.getToken();
        String joinCode = FrameUtlis.getJoinCode();

        cardmap.put("token",token);
        cardmap.put("join_code",joinCode);
        // execute4List hands the response to onSuccess as a list. This code reads index 0 as a
        // status flag and index 2 as the JSON data text.
        new OkUtils().post("v5.user_management/card_list",cardmap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {

                // Only a flag of "1" builds the card grid. Any other flag leaves the grid without
                // an adapter and shows no message; only loadError raises a toast.
                String flag = arrayList.get(0).toString();
                if(flag !=null && flag.equals("1")){
                    String datalist = arrayList.get(2).toString();
                    Gson gson = new Gson();
                    // The data text is parsed as a JSON array of ScreenCardBean.DataBean. A
                    // TypeToken is used so that Gson keeps the generic element type.
                    cardlist = gson.fromJson(datalist, new TypeToken<List<ScreenCardBean.DataBean>>() {
                    }.getType());

                    for(int i =0;i<cardlist.size();i++){

                        ScreenCardBean.DataBean dataBean = cardlist.get(i);

                        // Copies each card's id (as text), name, code and type into an option
                        // bean. getSendData later reads that bean's code and card type.
                        cardCustomList.add(new GKSearchCustomBean(dataBean.getId()+"", dataBean.getName(),dataBean.getCode(),0,dataBean.getType()));

                    }

                   // The adapter wraps cardCustomList itself, not a copy, so flag changes made in
                   // the click handler show up on the next notifyDataSetChanged.
                   customAdapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item,cardCustomList);
                    gkglScreenRecyclerViewCardlist.setAdapter(customAdapter);
                    customAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                            // Single choice: the tapped item gets 1 and every other item gets 0.
                            // Tapping an item that is already selected keeps it selected, so a tap
                            // never clears the choice.
                            cardCustomList.get(position).setSelect(1);
                            for(int i =0;i<cardCustomList.size();i++){
                                if(i != position){
                                    cardCustomList.get(i).setSelect(0);
                                }
                            }
                            // Redraws every item rather than just the two that changed, because
                            // the item that lost its selection is not tracked.
                            adapter.notifyDataSetChanged();
                        }
                    });


                }


            }

            @Override
            public void loadError(String s) {
                // Shows the error text from the request layer as a toast. The card grid stays
                // without an adapter.
                MyToast.instance().show(s);
            }
        }).execute4List();



        //来院
        comeList.add(new GKSearchCustomBean("1","1次","1",0,""));
        comeList.add(new GKSearchCustomBean("2","2次","2",0,""));
        comeList.add(new GKSearchCustomBean("3","3次","3",0,""));
        comeList.add(new GKSearchCustomBean("4","4次","4",0,""));
        // The open-ended choice is coded with a trailing dash, "4-" for more than four. Codes are
        // sent exactly as written here.
        comeList.add(new GKSearchCustomBean("5","4次以上","4-",0,""));

        // Three-column grid whose layout manager is set in initView. It uses the same
        // single-choice handler pattern as the card grid.
        GKSearchCustomAdapter comeadapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,comeList);
        gkglScreenRecyclerViewComelist.setAdapter(comeadapter);
        comeadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                // Same single-choice rule as the card grid: the tapped item is 1, the rest are 0.
                comeList.get(position).setSelect(1);
                for(int i =0;i<comeList.size();i++){
                    if(i != position){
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
        // The last entry again uses the trailing-dash code "4-" for more than four.
        danciList.add(new GKSearchCustomBean("5","4个以上","4-",0,""));
        GKSearchCustomAdapter danciadapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,danciList);
        gkglScreenDancixiaohaoRecyclerview.setAdapter(danciadapter);
        // Single-choice handler over danciList, sent later as pro_use_num.
        danciadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                danciList.get(position).setSelect(1);
                for(int i =0;i<danciList.size();i++){
                    if(i != position){
                        danciList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });


        //均次消耗
        junciList.add(new GKSearchCustomBean("1","200元以下","-200",0,""));
        junciList.add(new GKSearchCustomBean("2","200元","200",0,""));
        junciList.add(new GKSearchCustomBean("3","300元","300",0,""));
        junciList.add(new GKSearchCustomBean("4","400元","400",0,""));
        // Codes put the dash before the number for the lower open end ("-200", under 200 yuan) and
        // after it for the upper open end ("400-").
        junciList.add(new GKSearchCustomBean("5","400元以上","400-",0,""));
        GKSearchCustomAdapter junciadapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,junciList);
        gkglScreenJuncixiaohaoRecyclerview.setAdapter(junciadapter);
        // Single-choice handler over junciList, sent later as pro_use_price.
        junciadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                junciList.get(position).setSelect(1);
                for(int i =0;i<junciList.size();i++){
                    if(i != position){
                        junciList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });



        //消耗时间
        shijianList.add(new GKSearchCustomBean("1","1-3月","1-3",0,""));
        shijianList.add(new GKSearchCustomBean("2","4-6月","4-6",0,""));
        shijianList.add(new GKSearchCustomBean("3","7-9月","7-9",0,""));
        shijianList.add(new GKSearchCustomBean("4","10-12月","10-12",0,""));
        // Bounded spans are coded "start-end", for example "4-6" for months four to six. The open
        // upper end is "12-".
        shijianList.add(new GKSearchCustomBean("5","12月以上","12-",0,""));
        GKSearchCustomAdapter shijianadapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,shijianList);
        gkglScreenShijianRecyclerview.setAdapter(shijianadapter);
        // Single-choice handler over shijianList, sent later as pro_use_time.
        shijianadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                shijianList.get(position).setSelect(1);
                for(int i =0;i<shijianList.size();i++){
                    if(i != position){
                        shijianList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });


        //客户年龄
        ageList.add(new GKSearchCustomBean("1","66年以上","-66",0,""));
        // Uses the same dash scheme, with "-66" and "91-" as the two open ends and "start-end"
        // codes between them.
        ageList.add(new GKSearchCustomBean("2","66-70","66-70",0,""));
        ageList.add(new GKSearchCustomBean("3","71-75","71-75",0,""));
        ageList.add(new GKSearchCustomBean("4","76-80","76-80",0,""));
        ageList.add(new GKSearchCustomBean("5","81-85","81-85",0,""));
        ageList.add(new GKSearchCustomBean("6","86-90","86-90",0,""));
        ageList.add(new GKSearchCustomBean("7","91年后","91-",0,""));
        GKSearchCustomAdapter ageadapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,ageList);
        gkglScreenAgeRecyclerview.setAdapter(ageadapter);
        // Single-choice handler over ageList. getSendData sends this choice under the key agree.
        ageadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                ageList.get(position).setSelect(1);
                for(int i =0;i<ageList.size();i++){
                    if(i != position){
                        ageList.get(i).setSelect(0);
                    }
                }
                adapter.notifyDataSetChanged();
            }
        });


        //客户等级
        HashMap<String, String> gukedengjimap = new HashMap<>();
        // The grade request carries only the token, unlike the card request, which also sends
        // join_code.
        gukedengjimap.put("token",token);

        // The response is read with the same flag-at-0, data-at-2 convention as the card request.
        new OkUtils().post("v5.user/grade",gukedengjimap).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {

                String flag = arrayList.get(0).toString();
                if(flag !=null && flag.equals("1")){
                    String data = arrayList.get(2).toString();
                    Gson gson = new Gson();
                    // Unlike the card data, this data is a JSON object. It is parsed as
                    // GuKeDengJiBean.DataBean, and the grades come from its list.
                    List<GuKeDengJiBean.DataBean.ListBean> list = gson.fromJson(data,GuKeDengJiBean.DataBean.class).getList();

                    for(int i =0;i<list.size();i++){

                        GuKeDengJiBean.DataBean.ListBean groupBean = list.get(i);

                        // Option ids are the loop index as text ("0", "1", ...). The grade's key,
                        // converted to text, goes in the position where the fixed lists put their
                        // codes, which getSendData later sends as grade.
                        gukedengjiList.add(new GKSearchCustomBean(i+"", groupBean.getName(),groupBean.getKey()+"",0,""));
                    }


                    // The adapter is created only after a flag of "1", so a failed or non-"1"
                    // response leaves the grade grid empty.
                    GKSearchCustomAdapter gukedengjiadapter = new GKSearchCustomAdapter(R.layout.gkgl_searchview_recyclerview_list_item2,gukedengjiList);
                    gkglScreenGukedengjiRecyclerview.setAdapter(gukedengjiadapter);
                    gukedengjiadapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


                            // Single-choice handler over gukedengjiList, the same pattern as the
                            // other grids.
                            gukedengjiList.get(position).setSelect(1);
                            for(int i =0;i<gukedengjiList.size();i++){
                                if(i != position){
                                    gukedengjiList.get(i).setSelect(0);
                                }
                            }
                            adapter.notifyDataSetChanged();
                        }
                    });


                }

            }

            @Override
            public void loadError(String s) {
                // Shows the grade request's error text as a toast.
                MyToast.instance().show(s);
            }
        }).execute4List();

    }

    /**
     * Finds every widget in the dialog's content and attaches listeners. Several anonymous
     * listeners use layout fields that are assigned further down. This works because those fields
     * are read only when a click happens, after this method has finished.
     */
    private void initView() {






        gkglScreenBack = (TextView) mDialog.findViewById(R.id.gkgl_screen_back);
        gkglScreenBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The back text closes the dialog without calling getSendData or the listener. Any
                // choices made stay in the lists.
                mDialog.dismiss();
            }
        });
        gkglScreenSarchEditText = (EditText) mDialog.findViewById(R.id.gkgl_screen_sarchEditText);
        gkglScreenTimeimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_timeimg);
        gkglScreenTimeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView mldz_main_title_leftimg = (ImageView) v;
                // Expands or collapses the time section and flips this icon to match.
                setVisibilityReturn(gkglScreenTimeselectLay, mldz_main_title_leftimg);
            }
        });

        gkglScreenTimeselectLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_timeselect_lay);


        mldzMainTitleLayout = (LinearLayout) mDialog.findViewById(R.id.mldz_main_titleLayout);

        //开始时间
        gkglScreenStarttimeTv = (TextView) mDialog.findViewById(R.id.gkgl_screen_starttime_tv);
        // The start and end labels are routed to the shared onClick, which switches between the
        // two date pickers.
        gkglScreenStarttimeTv.setOnClickListener(this);
        //结束时间
        gkglScreenEndtimeTv = (TextView) mDialog.findViewById(R.id.gkgl_screen_endtime_tv);
        gkglScreenEndtimeTv.setOnClickListener(this);

        // The two pickers share one spot, and onClick shows one while hiding the other.
        // getSendData reads both, whichever one is visible.
        gkglScreenStartDateSelect1 = (DatePicker) mDialog.findViewById(R.id.gkgl_screen_startDateSelect1);
        gkglScreenStartDateSelect2 = (DatePicker) mDialog.findViewById(R.id.gkgl_screen_startDateSelect2);


        gkgl_screen_esc = (Button) mDialog.findViewById(R.id.gkgl_screen_esc);
        gkgl_screen_enter = (Button) mDialog.findViewById(R.id.gkgl_screen_enter);
        // Cancel only dismisses. Enter builds the result map and passes it to the listener before
        // dismissing.
        gkgl_screen_esc.setOnClickListener(this);
        gkgl_screen_enter.setOnClickListener(this);


        // Four min/max text pairs for consumption, use, debt and remaining count. getSendData
        // checks each pair with checkOne2Two.
        gkglScreenGkglLeftXiaofei = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_xiaofei);
        gkglScreenGkglRightXiaofei = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_xiaofei);


        gkglScreenGkglLeftXiaohao = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_xiaohao);
        gkglScreenGkglRightXiaohao = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_xiaohao);

        gkglScreenGkglLeftFuzhai = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_fuzhai);
        gkglScreenGkglRightFuzhai = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_fuzhai);

        gkglScreenGkglLeftCishu = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_left_cishu);
        gkglScreenGkglRightCishu = (EditText) mDialog.findViewById(R.id.gkgl_screen_gkgl_right_cishu);




        gkglScreenCardimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_cardimg);
        gkglScreenCardimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView mldz_main_title_leftimg = (ImageView) v;
                // Toggles the card grid's section. The same pattern repeats for every section icon
                // below.
                setVisibilityReturn(gkglScreenCardLay, mldz_main_title_leftimg);
            }
        });


        gkglScreenCardLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_card_lay);

        gkglScreenRecyclerViewCardlist = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_recyclerView_cardlist);
        // The card grid uses two columns; every other option grid uses three.
        gkglScreenRecyclerViewCardlist.setLayoutManager(new GridLayoutManager(context, 2, OrientationHelper.VERTICAL, false));






        gkglScreenComeimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_comeimg);
        gkglScreenComeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView mldz_main_title_leftimg = (ImageView) v;
                setVisibilityReturn(gkglScreenComeLay, mldz_main_title_leftimg);
            }
        });

        gkglScreenComeLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_come_lay);
        gkglScreenRecyclerViewComelist = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_recyclerView_comelist);
        // Three columns for the five come options, so the grid shows two rows.
        gkglScreenRecyclerViewComelist.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));


        gkglScreenHaokaimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_haokaimg);
        gkglScreenHaokaimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView mldz_main_title_leftimg = (ImageView) v;
                setVisibilityReturn(gkglScreenDancixiaohaoLay, mldz_main_title_leftimg);
            }
        });


        gkglScreenDancixiaohaoLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_dancixiaohao_lay);
        gkglScreenDancixiaohaoRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_dancixiaohao_recyclerview);
        gkglScreenDancixiaohaoRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));


        gkglScreenDancihaokaLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_juncihaoka_lay);


        gkglScreenJunciimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_junciimg);
        gkglScreenJunciimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView mldz_main_title_leftimg = (ImageView) v;
                setVisibilityReturn(gkglScreenJuncixiaohaoLay, mldz_main_title_leftimg);
            }
        });

        gkglScreenJuncixiaohaoLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_juncixiaohao_lay);
        gkglScreenJuncixiaohaoRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_juncixiaohao_recyclerview);
        gkglScreenJuncixiaohaoRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));


        gkglScreenShijianimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_shijianimg);
        gkglScreenShijianimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView mldz_main_title_leftimg = (ImageView) v;
                setVisibilityReturn(gkglScreenShijianLay, mldz_main_title_leftimg);
            }
        });


        gkglScreenShijianLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_shijian_lay);
        gkglScreenShijianRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_shijian_recyclerview);
        gkglScreenShijianRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));



        gkglScreenGukedengjiimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_gukedengjiimg);

        gkglScreenGukedengjiimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView mldz_main_title_leftimg = (ImageView) v;
                setVisibilityReturn(gkglScreenGukedengjiLay, mldz_main_title_leftimg);
            }
        });

        gkglScreenGukedengjiLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_gukedengji_lay);
        gkglScreenGukedengjiRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_gukedengji_recyclerview);
        gkglScreenGukedengjiRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));


        gkglScreenAgeimg = (ImageView) mDialog.findViewById(R.id.gkgl_screen_ageimg);
        gkglScreenAgeimg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageView mldz_main_title_leftimg = (ImageView) v;
                setVisibilityReturn(gkglScreenAgeLay, mldz_main_title_leftimg);
            }
        });

        gkglScreenAgeLay = (LinearLayout) mDialog.findViewById(R.id.gkgl_screen_age_lay);
        gkglScreenAgeRecyclerview = (RecyclerView) mDialog.findViewById(R.id.gkgl_screen_age_recyclerview);
        // Seven age options in three columns fill three rows, with one item on the last row.
        gkglScreenAgeRecyclerview.setLayoutManager(new GridLayoutManager(context, 3, OrientationHelper.VERTICAL, false));


    }




    /**
     * Toggles a section between GONE and VISIBLE and swaps the arrow icon to match. Any state
     * other than GONE, including INVISIBLE, counts as shown and collapses to GONE.
     */
    private void setVisibilityReturn(ViewGroup filterPopLayout, ImageView mldz_main_title_leftImg) {

        if (filterPopLayout.getVisibility() == View.GONE) {
            filterPopLayout.setVisibility(View.VISIBLE);
            mldz_main_title_leftImg.setImageResource(R.mipmap.sxxiajiantou);


        } else {
            filterPopLayout.setVisibility(View.GONE);
            mldz_main_title_leftImg.setImageResource(R.mipmap.sxshangjiantou);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            // Start tab: shows the first picker, hides the second, highlights the start label and
            // resets the end label to a transparent background with grey text.
            case R.id.gkgl_screen_starttime_tv://开始
                //显示开始时间组件
                gkglScreenStartDateSelect1.setVisibility(View.VISIBLE);
                gkglScreenStartDateSelect2.setVisibility(View.GONE);
                //修改开始时间样式
                gkglScreenStarttimeTv.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                gkglScreenStarttimeTv.setTextColor(Color.parseColor("#f10180"));
                //结束样式
                gkglScreenEndtimeTv.setBackgroundColor(Color.parseColor("#00000000"));
                gkglScreenEndtimeTv.setTextColor(Color.parseColor("#666666"));

                break;

            // End tab: the mirror of the start case, showing the second picker and highlighting
            // the end label.
            case R.id.gkgl_screen_endtime_tv://结束
                gkglScreenStartDateSelect1.setVisibility(View.GONE);
                gkglScreenStartDateSelect2.setVisibility(View.VISIBLE);

                gkglScreenEndtimeTv.setBackgroundResource(R.drawable.work_main_list_all_item_titlelayout_textview_select);
                gkglScreenEndtimeTv.setTextColor(Color.parseColor("#f10180"));
                //开始样式
                gkglScreenStarttimeTv.setBackgroundColor(Color.parseColor("#00000000"));
                gkglScreenStarttimeTv.setTextColor(Color.parseColor("#666666"));

                break;

            case R.id.gkgl_screen_esc:
                mDialog.dismiss();
                break;
            case R.id.gkgl_screen_enter:

                // getSendData returns null when a min/max pair fails its check. That null is still
                // passed to the listener, and the dialog closes in either case.
                HashMap<String, String> sendData = getSendData();

                if(listener !=null){
                    listener.getSuccessData(sendData);
                }

                mDialog.dismiss();
                break;

        }

    }


    /**
     * Callback that receives the result map. If setListener was never called, the enter button
     * just closes the dialog.
     */
    public interface getSuccessData{
        public void getSuccessData(HashMap<String, String> resultmap);
    }


    private getSuccessData listener;
    public void setListener(getSuccessData listener){
        this.listener = listener;
    }

    /**
     * Builds the request field map. Each option list becomes a comma-joined string of selected
     * codes, the two pickers become date strings, and each min/max pair is added only after
     * checkOne2Two passes. Since every grid is single choice, each joined string holds at most one
     * code, and nothing chosen gives an empty string. For example, picking age "71-75" gives agree
     * = "71-75".
     */
    public HashMap<String, String> getSendData(){

        String string="";


        HashMap<String, String> resultmap = new HashMap<String, String>();

        //获取卡类型代码字段
        for(int i =0;i<cardCustomList.size();i++){
            GKSearchCustomBean gkCustomBean = cardCustomList.get(i);
            if(gkCustomBean.getSelect() == 1){
                // Card choices are sent as code, dash, card type; for example, code A1 with type 2
                // becomes "A1-2,", which loses its comma below.
                string +=gkCustomBean.getCode()+"-"+gkCustomBean.getCardType()+",";
            }
        }

        // Drops the trailing comma. When nothing is selected, the string stays empty and is still
        // put into the map.
        if(string.endsWith(",")){
            string=string.substring(0,string.length()-1);
        }
        resultmap.put("card_code", string);


        // The same buffer is reused, so it must be cleared before each list or the previous list's
        // codes would leak in.
        string = "";
        //来院
        for(int i =0;i<comeList.size();i++){
            GKSearchCustomBean gkCustomBean = comeList.get(i);
            if(gkCustomBean.getSelect() == 1){
                string +=gkCustomBean.getCode()+",";
            }
        }

        if(string.endsWith(",")){
            string=string.substring(0,string.length()-1);
        }
        resultmap.put("dao", string);

        string = "";
        //单次消耗
        for(int i =0;i<danciList.size();i++){
            GKSearchCustomBean gkCustomBean = danciList.get(i);
            if(gkCustomBean.getSelect() == 1){
                string +=gkCustomBean.getCode()+",";
            }
        }

        if(string.endsWith(",")){
            string=string.substring(0,string.length()-1);
        }
        resultmap.put("pro_use_num", string);
        string = "";
        //均次消耗
        for(int i =0;i<junciList.size();i++){
            GKSearchCustomBean gkCustomBean = junciList.get(i);
            if(gkCustomBean.getSelect() == 1){
                string +=gkCustomBean.getCode()+",";
            }
        }

        if(string.endsWith(",")){
            string=string.substring(0,string.length()-1);
        }
        resultmap.put("pro_use_price", string);

        string = "";
        //消耗时间
        for(int i =0;i<shijianList.size();i++){
            GKSearchCustomBean gkCustomBean = shijianList.get(i);
            if(gkCustomBean.getSelect() == 1){
                string +=gkCustomBean.getCode()+",";
            }
        }

        if(string.endsWith(",")){
            string=string.substring(0,string.length()-1);
        }
        resultmap.put("pro_use_time", string);

        string = "";
        //客户等级
        for(int i =0;i<gukedengjiList.size();i++){
            GKSearchCustomBean gkCustomBean = gukedengjiList.get(i);
            if(gkCustomBean.getSelect() == 1){
                string +=gkCustomBean.getCode()+",";
            }
        }

        if(string.endsWith(",")){
            string=string.substring(0,string.length()-1);
        }
        resultmap.put("grade", string);

        string = "";
        //客户年龄
        for(int i =0;i<ageList.size();i++){
            GKSearchCustomBean gkCustomBean = ageList.get(i);
            if(gkCustomBean.getSelect() == 1){
                string +=gkCustomBean.getCode()+",";
            }
        }

        if(string.endsWith(",")){
            string=string.substring(0,string.length()-1);
        }
        resultmap.put("agree", string);

        int year = gkglScreenStartDateSelect1.getYear();
        // DatePicker months are zero-based, hence the +1: month index 2 becomes 3. Numbers are not
        // zero-padded, so day 5 is written as 5, not 05.
        int month = gkglScreenStartDateSelect1.getMonth() + 1;
        int day = gkglScreenStartDateSelect1.getDayOfMonth();


        int year2 = gkglScreenStartDateSelect2.getYear();
        int month2 = gkglScreenStartDateSelect2.getMonth() + 1;
        int day2 = gkglScreenStartDateSelect2.getDayOfMonth();

        // The start and end dates are sent without checking that the start is not after the end.
        resultmap.put("u_stime", year + "-" + month + "-" + day);
        resultmap.put("u_etime", year2 + "-" + month2 + "-" + day2);




        // On the first failing pair, a toast explains it and the method returns null. Later pairs
        // and the search text are then skipped, and the fields already added are discarded with
        // the map.
        if(checkOne2Two(gkglScreenGkglLeftXiaofei,gkglScreenGkglRightXiaofei)){
            String stringStart = gkglScreenGkglLeftXiaofei.getText().toString();
            String stringEnd = gkglScreenGkglRightXiaofei.getText().toString();

            // Either side may be empty text, and it is stored as an empty string.
            resultmap.put("start_sales",stringStart);
            resultmap.put("end_sales",stringEnd);

        }else{

            MyToast.instance().show("消费开始值不能大于消费结束值！");
            return null;

        }

       if(checkOne2Two(gkglScreenGkglLeftXiaohao,gkglScreenGkglRightXiaohao)){

           String stringStart = gkglScreenGkglLeftXiaohao.getText().toString();
           String stringEnd = gkglScreenGkglRightXiaohao.getText().toString();
           resultmap.put("start_use",stringStart);
           resultmap.put("end_use",stringEnd);

       }else{

           MyToast.instance().show("消耗开始值不能大于消耗结束值！");
           return null;
       }

        if(checkOne2Two(gkglScreenGkglLeftFuzhai,gkglScreenGkglRightFuzhai)){
            String stringStart = gkglScreenGkglLeftFuzhai.getText().toString();
            String stringEnd = gkglScreenGkglRightFuzhai.getText().toString();
            resultmap.put("start_serv",stringStart);
            resultmap.put("end_serv",stringEnd);
        }else{

            MyToast.instance().show("负债开始值不能大于负债结束值！");
            return null;
        }

        if(checkOne2Two(gkglScreenGkglLeftCishu,gkglScreenGkglRightCishu)){
            String stringStart = gkglScreenGkglLeftCishu.getText().toString();
            String stringEnd = gkglScreenGkglRightCishu.getText().toString();
            resultmap.put("start_serv_over",stringStart);
            resultmap.put("end_serv_over",stringEnd);
        }else{

            MyToast.instance().show("余次开始值不能大于余次结束值！");
            return null;
        }

        // The free-text search is added last under q and may be empty.
        resultmap.put("q",gkglScreenSarchEditText.getText().toString());

        return resultmap;
    }

    /**
     * Scratch values that checkOne2Two overwrites on each call. Their values mean nothing between
     * calls.
     */
    private int num1;
    private int num2;

    /**
     * Returns false only when both fields hold numbers and the left exceeds the right; an empty
     * field on either side passes. For example, 300 and 200 fails, while 200 and 300, or 200 and
     * empty, passes. Text that Integer.parseInt cannot read, such as spaces, decimals or values
     * beyond int range, throws NumberFormatException, which propagates out through getSendData and
     * onClick.
     */
    public boolean checkOne2Two(EditText gkglScreenGkglLeftCishu, EditText gkglScreenGkglRightCishu) {



        String trim = gkglScreenGkglLeftCishu.getText().toString();
        String trim1 = gkglScreenGkglRightCishu.getText().toString();
        if(!TextUtils.isEmpty(trim)){
            num1 = Integer.parseInt(trim);
            if(!TextUtils.isEmpty(trim1)){
                num2 = Integer.parseInt(trim1);
                // Equal values pass, so a range like 5 to 5 is accepted.
                if(num1<=num2){
                    return true;
                }else{
                    return false;
                }
            }else {
                return true;
            }


        }else {
            return true;
        }

    }



}
