/*
 * Fetches the full work list for one state value and shows it as a vertical list. The state is
 * read from the fragment arguments when the layout is inflated. Finding the views then starts a
 * single POST request. Its success callback parses the JSON payload into beans and attaches a new
 * adapter to the RecyclerView.
 */
package com.alvenix.app.workmeeting.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.alvenix.R;
import com.alvenix.app.homepage.bean.WorkmeetingAllBean;
import com.alvenix.app.workmeeting.adapters.WorkMainListAll;
import com.alvenix.base.Fragment_Base;
import com.alvenix.utils.common.GsonFactory;
import com.alvenix.utils.layoututil.FrameUtlis;
import com.alvenix.utils.netutil.OkUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AllListFragment extends Fragment_Base {

    private RecyclerView workMainListAllItemRecyclerView;
    private LinearLayout workMainListAllItemTitleLayout;
    private TextView workMainListAllItemTitleLayoutFuwu;
    private TextView workMainListAllItemTitleLayoutXiaoshou;
    private String state;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {

        // Arguments may be absent; state then stays null and is put into the request map as a null
        // value.
        Bundle arguments = getArguments();
        if (arguments != null) {
            state = arguments.getString("state");
        }

        // Inflated with a null parent, so layout params declared on the root of the XML are not
        // applied by a container.
        return inflater.inflate(R.layout.fragment_work_list_item, null);
    }

    @Override
    protected void findViewById(View view) {
        workMainListAllItemRecyclerView = view.findViewById(R.id.work_main_list_all_item_recyclerView);
        workMainListAllItemRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The request starts only after the layout manager is set, so the RecyclerView is ready
        // when the callback assigns an adapter.
        postData();
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View v) {

    }

    private void postData() {
        HashMap<String, String> map = new HashMap<>();
        map.put("token", FrameUtlis.getToken());
        map.put("join_code", FrameUtlis.getJoinCode());
        map.put("function_id", FrameUtlis.getFunctionID());
        map.put("fram_id", FrameUtlis.getFram_id());
        map.put("id", FrameUtlis.getUserID());
        map.put("account", FrameUtlis.getAccount());
        map.put("state", state);
        // The body carries the session and frame identifiers from FrameUtlis plus the state;
        // execute4List hands the reply to onSuccess as a list.
        new OkUtils().post("v5.Bdframe/workList_list", map).setOnLoadDataListener(new OkUtils.OnLoadDataListener() {
            @Override
            public void onSuccess(ArrayList arrayList) {
                // Element 0 is the status flag and only the string "1" counts as success; element
                // 2 then holds the JSON array text.
                String flag = arrayList.get(0).toString();
                if (flag != null && flag.equals("1")) {
                    String data = arrayList.get(2).toString();
                    Gson gson = GsonFactory.getGson();
                    // The anonymous TypeToken keeps the generic element type, so Gson builds
                    // WorkmeetingAllBean objects instead of generic maps.
                    List<WorkmeetingAllBean> allBeans = gson.fromJson(data, new TypeToken<List<WorkmeetingAllBean>>() {
                    }.getType());

                    // Each successful reply builds a fresh adapter that replaces whatever adapter
                    // was attached before.
                    WorkMainListAll adapter = new WorkMainListAll(R.layout.work_main_list_all_item, allBeans);
                    workMainListAllItemRecyclerView.setAdapter(adapter);
                }
            }

            @Override
            public void loadError(String msg) {

            }
        }).execute4List();
    }
}
