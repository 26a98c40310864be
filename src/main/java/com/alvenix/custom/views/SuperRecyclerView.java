/*
 * Extends RecyclerView so callers can attach header and footer views and receive item taps.
 * setAdapter wraps the caller's adapter in WarpAdapter, which puts the heads list before the
 * wrapped items and the footers list after them, and encodes each header's or footer's list index
 * in its view type. Adding or removing a header or footer, and any change notice from the wrapped
 * adapter, refreshes the whole list. Touches feed a GestureDetector whose single-tap callback
 * passes the tapped child's wrapper position to the listener, and setLayoutManager gives headers
 * and footers a full grid row.
 */
package com.alvenix.custom.views;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class SuperRecyclerView extends RecyclerView {


    //头和尾的键值，必须唯一，且超出recyclerview的默认值
    public static int HEADTYPE = -100;
    public static int FOOTERTYPE = 100;


    public SuperRecyclerView(Context context) {
        super(context);
        init();
    }

    public SuperRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SuperRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    //存放头对应的View集合
    List<View> heads = new ArrayList<>();
    //存放尾对应的View集合
    List<View> footers = new ArrayList<>();

    //增加头
    public void addHeadView(View view) {
        // The index in this list becomes the view type offset, so removing one header shifts the
        // types of the headers after it; the full refresh in update() makes the list query types
        // again.
        heads.add(view);
        update();
    }

    //增加尾
    public void addFooterView(View view) {
        footers.add(view);
        update();
    }

    //移除头
    public void removeHead(View view) {
        // A view not in the list leaves it unchanged, but a refresh still happens.
        heads.remove(view);
        update();
    }

    //移除尾
    public void removeFooter(View view) {
        footers.remove(view);
        update();
    }

    //更新
    private void update() {
        // Before setAdapter there is nothing to refresh; the lists are read whenever the wrapper
        // later asks for counts and types.
        if (getAdapter() != null)
            getAdapter().notifyDataSetChanged();
    }

    /**
     * RecyclerView点击事件的处理， OnItemClickListener接口回调
     */
    private OnItemClickListener onItemClickListener;
    //手势
    private GestureDetector detector;

    private void init() {
        // Only single-tap-up is handled, so long presses, flings and scrolls never produce a click
        // callback.
        detector = new GestureDetector(new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                handleOnClick(e);
                return super.onSingleTapUp(e);
            }
        });
    }

    private void handleOnClick(MotionEvent e) {
        View child = findChildViewUnder(e.getX(), e.getY());
        //获取position
        int position = -1;
        // This is the wrapper's position, so with two headers the first wrapped item reports 2;
        // -1, returned when the holder has no position yet, is dropped below.
        if (child != null)
            position = findContainingViewHolder(child).getAdapterPosition();
        //回调
        if ((position >= 0) && onItemClickListener != null)
            onItemClickListener.onItemClick(this, child, position);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(RecyclerView parent, View view, int position);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        //将触摸事件分发给detector
        detector.onTouchEvent(e);
        // The detector only observes, so RecyclerView still handles the event and keeps scrolling.
        return super.onTouchEvent(e);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // getAdapter() returns this wrapper, not the adapter passed in. null detaches the adapter.
        if (adapter == null) {
            super.setAdapter(null);
            return;
        }
        // Every range notice from the wrapped adapter becomes a full refresh of the wrapper, so
        // header and footer offsets stay right without mapping positions.
        final WarpAdapter warpAdapter = new WarpAdapter(adapter);
        // The wrapped adapter's change notices reach the list through the wrapper.
        adapter.registerAdapterDataObserver(new AdapterDataObserver() {
            @Override
            public void onChanged() {
                warpAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                warpAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                warpAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                warpAdapter.notifyDataSetChanged();
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                warpAdapter.notifyDataSetChanged();
            }
        });
        super.setAdapter(warpAdapter);
    }

    //拦截Adapter，处理addHeadView和addFooterView方法， 根据是否头，尾的键值，判断该返回什么类型
    //头的键值小于等于HEADTYPE，尾的键值大于等于FOOTERTYPE
    class WarpAdapter extends Adapter<ViewHolder> {
        //原Adapter
        Adapter rawAdapter;

        public WarpAdapter(Adapter adapter) {
            this.rawAdapter = adapter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            //头
            if (viewType <= HEADTYPE) {
                // Reverses getItemViewType: the header at position 2 has type -102, and -100 -
                // (-102) = 2 picks heads.get(2); the empty anonymous subclass is needed because
                // ViewHolder is abstract.
                int headKey = HEADTYPE - viewType;
                return new ViewHolder(heads.get(headKey)) {
                };
            }    //尾
            else if (viewType >= FOOTERTYPE) {
                int footerKey = viewType - FOOTERTYPE;
                return new ViewHolder(footers.get(footerKey)) {
                };
            }    //原始
            return rawAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Only the wrapped range is bound, shifted by the header count: with 2 headers,
            // position 5 binds wrapped item 3; header and footer holders are never bound.
            if(!(position>=getHeadCount()&&position<rawAdapter.getItemCount()+getHeadCount()))
                return;
            rawAdapter.onBindViewHolder(holder, position - getHeadCount());
        }


        @Override
        public int getItemCount() {
            // With no wrapped items, nothing is shown, headers and footers included.
            if (rawAdapter.getItemCount()==0)
                return 0;
            return rawAdapter.getItemCount() + getHeadCount() + getFooterCount();
        }

        //必须的方法，设置Recyclerview的viewtype
        @Override
        public int getItemViewType(int position) {
            //头
            if (position < getHeadCount()) {
                return HEADTYPE - position;
            }    //原始
            else if (position >= getHeadCount() && position < getHeadCount() + rawAdapter.getItemCount()) {
                return rawAdapter.getItemViewType(position - getHeadCount());
            }    //尾
            // With 2 headers and 10 items, position 13 gives footerIndex 1 and type 101.
            int footerIndex = position - getHeadCount() - rawAdapter.getItemCount();
            return FOOTERTYPE + footerIndex;
        }
    }

    //头部个数
    public int getHeadCount() {
        return heads.size();
    }

    //尾部个数
    public int getFooterCount() {
        return footers.size();
    }

    //设置layoutManager要改写，处理Gridlayout
    @Override
    public void setLayoutManager(final LayoutManager layout) {
        // The lookup asks the current wrapper on each call, so it also works when the adapter is
        // set after the manager.
        if (layout instanceof GridLayoutManager) {
            ((GridLayoutManager) layout).setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    Adapter adapter = getAdapter();
                    if (adapter != null) {
                        // Header and footer types span the whole row; every other position, and
                        // all positions while no adapter is set, takes one span, replacing any
                        // lookup set on this manager before.
                        int type = adapter.getItemViewType(position);
                        if (type <= HEADTYPE)
                            return ((GridLayoutManager) layout).getSpanCount();
                        else if (type >= FOOTERTYPE)
                            return ((GridLayoutManager) layout).getSpanCount();
                    }
                    return 1;
                }
            });
        }
        super.setLayoutManager(layout);
    }

}
