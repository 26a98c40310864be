/*
 * Inflates a page holding a search field and a user recycler through Fragment_Base's hooks.
 * loadViewLayout supplies the root view and findViewById stores the two widgets from it. The
 * listener, logic and click hooks have empty bodies.
 */
package com.alvenix.app.workmeeting.mldz.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.alvenix.R;
import com.alvenix.base.Fragment_Base;
import com.alvenix.custom.views.SuperRecyclerView;

public class MldzMainDjlUserFragment extends Fragment_Base {

    private EditText mldzMainListItemUserSarchEditText;
    private SuperRecyclerView mldzMainUserRecyclerview;

    @Override
    protected View loadViewLayout(LayoutInflater inflater, ViewGroup container) {
        // Inflating with a null parent means the root's XML layout params are not resolved against
        // the container.
        View inflate = inflater.inflate(R.layout.fragment_mldz_mainpage_djl_user, null);
        return inflate;
    }

    @Override
    protected void findViewById(View view) {
        mldzMainListItemUserSarchEditText =  (EditText)view. findViewById(R.id.mldz_main_list_item_user_sarchEditText);
        mldzMainUserRecyclerview = (SuperRecyclerView) view.findViewById(R.id.mldz_main_user_recyclerview);
    }

    @Override
    protected void setListener() {

    }

    @Override
    protected void processLogic() {

    }

    @Override
    public void onClick(View view) {

    }
}
