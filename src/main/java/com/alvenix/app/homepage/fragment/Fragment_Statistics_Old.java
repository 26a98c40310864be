/*
 * Sales business screen: a three-column grid of sales function icons, plus a title that shows the
 * current join code name and opens a picker when tapped. processLogic reads the stored login from
 * SnappyDB under the key user_password, parses it with Gson into LoginBean and keeps its join code
 * list for the picker. Picking an entry hands its name to FrameUtlis.switchJoinCode. The title is
 * read back from FrameUtlis.getJoinCodeName when the fragment is shown again or resumed, so it
 * follows changes made elsewhere.
 */
package com.alvenix.app.homepage.fragment;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.alvenix.R;
import com.alvenix.app.homepage.adapter.FunctionAdapter;
import com.alvenix.app.homepage.bean.FunctionBean;
import com.alvenix.app.homepage.bean.LoginBean;
import com.alvenix.app.workmeeting.fragment.role_title.RoleDialogUtil;
import com.alvenix.base.Fragment_Base;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.common.IconManage;
import com.alvenix.utils.common.SnappyDBUtil;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.snappydb.SnappydbException;

import java.util.ArrayList;

/**销售业务
 * A simple {@link Fragment} subclass.
 */
public class Fragment_Statistics_Old extends Fragment_Base implements BaseQuickAdapter.OnItemClickListener {
    private RecyclerView mRecyclerView;
    private TextView roleTitle;
    /**
     * Join code entries offered by the picker. They are set in processLogic, and the list is empty
     * when no login could be parsed.
     */
    private ArrayList<LoginBean.JoinCodeBean> join_codeList;

    public Fragment_Statistics_Old() {
        // Required empty public constructor
    }

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_statistics, container,false);
    }

    @Override
    protected void findViewById(View view) {
        mRecyclerView = (RecyclerView) view.findViewById(R.id.mRecyclerView);
        roleTitle = (TextView) view.findViewById(R.id.role_title);
    }

    @Override
    public void onClick(View v) {
        // v is cast to TextView, which holds for roleTitle, the only view this class registers as
        // a click source.
        RoleDialogUtil roleDialogUtil = new RoleDialogUtil(getActivity(), (TextView) v, join_codeList);
        roleDialogUtil.show();
        roleDialogUtil.setOnStoreClickListener(new RoleDialogUtil.onStoreClickListener() {
            @Override
            public void onClick(LoginBean.JoinCodeBean bean) {
                FrameUtlis.switchJoinCode(bean.getName());
            }
        });
    }

    @Override
    protected void setListener() {
          roleTitle.setOnClickListener(this);
    }

    @Override
    protected void processLogic() {
        roleTitle.setText( FrameUtlis.getJoinCodeName());

        // If the read fails, the exception is only printed and password stays null. Gson returns
        // null for a null string, so loginBean is null and the picker falls back to an empty list.
        String password = null;
        try {
            password = SnappyDBUtil.getInstance().get("user_password");
        } catch (SnappydbException e) {
            e.printStackTrace();
        }

        LoginBean loginBean=GsonFactory.getGson().fromJson(password,LoginBean.class);
        //封装门店数组类
        join_codeList = loginBean != null ? (ArrayList<LoginBean.JoinCodeBean>) loginBean.getJoin_code()
                : new ArrayList<LoginBean.JoinCodeBean>();

        FunctionAdapter newFunctionAdapter = new FunctionAdapter(R.layout.item_meeting_more, IconManage.getSaleIcon());

        newFunctionAdapter.setOnItemClickListener(this);
        // 三列网格布局
        GridLayoutManager staggeredGridLayoutManager1 = new GridLayoutManager(mContext,3);
        mRecyclerView.setLayoutManager(staggeredGridLayoutManager1);
        mRecyclerView.setAdapter(newFunctionAdapter);
    }
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        FunctionBean item = (FunctionBean) adapter.getData().get(position);
        String desc = item.getDesc();
        IconManage.onIconClick(getActivity(),desc);

    }

    //返回页面时重新加载角色选项卡
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // fragment 显示时的操作
        if (hidden==false) {
            roleTitle.setText( FrameUtlis.getJoinCodeName());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Only a visible fragment refreshes here; a hidden one is refreshed later by
        // onHiddenChanged when it is shown.
        if (isHidden()==false) {
            roleTitle.setText( FrameUtlis.getJoinCodeName());
        }
    }
}
