package com.alvenix.app.workmeeting.mldz.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.alvenix.R;
import com.alvenix.app.workmeeting.mldz.model.MldzMainListModel;
import com.alvenix.custom.views.NoCacheFragment;
import com.alvenix.custom.views.SuperRecyclerView;

/**
 * A constructor takes the context and model directly instead of reading them from
 * arguments. This is why the lint check for non-default fragment constructors is suppressed.
 * The no-argument constructor is used when the system re-creates the fragment.
 */
@SuppressLint("ValidFragment")
public class MldzMainManageFragment extends NoCacheFragment {
    private Context context;
    private MldzMainListModel model;

    private EditText mldzMainListItemUserSarchEditText;
    private SuperRecyclerView mldzMainUserRecyclerview;
    private LinearLayout mldzMainUserLayout;

    public MldzMainManageFragment() {
    }

    public MldzMainManageFragment(Context context, MldzMainListModel model) {
        this.context = context;
        this.model = model;
    }

    @Override
    protected View initLayout(LayoutInflater inflater, ViewGroup container) {
        // Reuses the layout of MldzMainDjlUserFragment, so the three views bound below must exist
        // in it.
        View inflate = inflater.inflate(R.layout.fragment_mldz_mainpage_djl_user, null);
        return inflate;
    }

    @Override
    protected void initView(View view) {
        mldzMainUserLayout = (LinearLayout) view.findViewById(R.id.mldz_main_user_layout);
        mldzMainListItemUserSarchEditText = (EditText) view.findViewById(R.id.mldz_main_list_item_user_sarchEditText);
        mldzMainUserRecyclerview = (SuperRecyclerView) view.findViewById(R.id.mldz_main_user_recyclerview);
    }

    @Override
    protected void loadData() {

    }

}
