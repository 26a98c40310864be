/*
 * Adapts a list of XsdYJModel entries to a RecyclerView. Its holder fetches a name label, a number
 * input and a delete label from each row layout, and two nested callback interfaces each pass a
 * view together with its row position.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdYJModel;

import java.util.List;

public class XsdGuiShuListAdapter extends RecyclerView.Adapter<XsdGuiShuListAdapter.XsdViewHoder>{
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    private OnEditTouchListener onEditTouchListener;

    public interface OnEditTouchListener{
        void onTouchClick(View view, int position);
    }

    private List<XsdYJModel> data;

    /**
     * Looks up the three row views once, when the holder is built, so a recycled row can be bound
     * again without searching its layout.
     */
    class XsdViewHoder extends RecyclerView.ViewHolder{
        private TextView title;
        private EditText numEt;
        private TextView delView;
        public XsdViewHoder(View view){
            super(view);
            title = (TextView)view.findViewById(R.id.xsd_enter_list_item_name);
            numEt = (EditText)view.findViewById(R.id.xsd_enter_list_item_et);
            delView = (TextView)view.findViewById(R.id.xsd_enter_list_item_del);
        }
    }

    @Override
    public XsdViewHoder onCreateViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(XsdViewHoder hoder, int position) {

    }

    @Override
    public int getItemCount() {
        return 0;
    }
}
