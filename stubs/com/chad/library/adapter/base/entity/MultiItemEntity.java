// Stand-in for BaseRecyclerViewAdapterHelper's MultiItemEntity (com.chad.library), written for this app:
// only the member the app's beans implement.
package com.chad.library.adapter.base.entity;

public interface MultiItemEntity {
    int getItemType();
}
