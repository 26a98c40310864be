/*
 * Keeps the images picked for upload in a grid, followed by an "add" placeholder entry while there
 * is room below the PicNumber limit. setPic rebuilds the list and its placeholder. getView shows a
 * thumbnail with a delete button, or the placeholder that calls the OnAddPicClickListener, and
 * deletions go back through setPic. getPic strips the placeholder, and getPostData and
 * getPostData4List encode each remaining thumbnail file with Base64Utils for upload.
 */
package com.alvenix.app.apply.spyy.adapters;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.bumptech.glide.Glide;
import com.alvenix.R;
import com.alvenix.custom.views.RoundImageView;
import com.alvenix.utils.common.Base64Utils;
import com.yanzhenjie.album.AlbumFile;

import java.util.ArrayList;
import java.util.List;

public class MyPicSelectAdapter extends BaseAdapter {

    private Activity mContext;

    /**
     * 图片集合
     */
    private ArrayList<AlbumFile> mList;

    /**
     * Entry count at which the placeholder stops being added; it is 3 unless the second
     * constructor sets it.
     */
    private int PicNumber = 3;

    public MyPicSelectAdapter(Activity context) {
        mContext = context;
        // Passing null starts the grid with just the placeholder.
        setPic(null);
    }


    public MyPicSelectAdapter(Activity context, int picNumber) {
        mContext = context;
        PicNumber = picNumber;
        setPic(null);
    }

    /**
     * 设置图片
     */
    public void setPic(ArrayList<AlbumFile> mPics) {
        // A new list is built on each call, so passing mList itself, as the delete handler does,
        // copies its entries before mList is replaced.
        mList = new ArrayList<>();
        if (mPics != null) {
            for (AlbumFile mPic : mPics) {
                mList.add(mPic);
            }
        }

        // Example with PicNumber 3: no pictures give one placeholder, two pictures give three
        // entries with the placeholder last, and three pictures give no placeholder. An empty list
        // always gets the placeholder, whatever PicNumber is, and a list already ending in "add"
        // does not get a second one.
        if (mList.size() == 0) {
            AlbumFile albumFile = new AlbumFile();
            albumFile.setTitle("add");
            mList.add(albumFile);
        } else {
            String title = mList.get(mList.size() - 1).getTitle();
            if (mList.size() < PicNumber && !"add".equals(title)) {
                AlbumFile albumFile = new AlbumFile();
                albumFile.setTitle("add");
                mList.add(albumFile);
            }
        }

        notifyDataSetChanged();
    }


    /**
     * 获取图片
     */
    public ArrayList<AlbumFile> getPic() {
        if (mList.size() == 0) {
            return mList;
        }
        // The placeholder is removed from mList itself and the same list is returned, so after
        // this call the adapter holds no placeholder until setPic runs again.
        if ("add".equals(mList.get(mList.size() - 1).getTitle()))
            mList.remove(mList.size() - 1);
        return mList;
    }


    /**
     * 获取整个上传用的String
     */
    public String getPostData() {
        // Encoded thumbnails are joined with the literal "xmh_android" between them and none after
        // the last. If encoding throws, that image and its separator are left out and the
        // exception is only printed.
        List<AlbumFile> picArray = getPic();
        String str = "";
        for (int i = 0; i < picArray.size(); i++) {
            AlbumFile bean = picArray.get(i);


            if (i != picArray.size() - 1) {
                try {
                    str = str + Base64Utils.encodeFile(bean.getThumbPath()) + "xmh_android";
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                try {
                    str = str + Base64Utils.encodeFile(bean.getThumbPath());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return str;
    }


    /**
     * 获取整个上传用的String数组
     */
    public ArrayList<String> getPostData4List() {
        // Each thumbnail becomes one Base64 entry, in order. An image whose encoding throws is
        // skipped, so the list can be shorter than the picture count.
        List<AlbumFile> picArray = getPic();
        ArrayList<String> list = new ArrayList<>();
        for (int i = 0; i < picArray.size(); i++) {
            AlbumFile bean = picArray.get(i);
            if (i != picArray.size() - 1) {

                try {
                    list.add(Base64Utils.encodeFile(bean.getThumbPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else {
                try {
                    list.add(Base64Utils.encodeFile(bean.getThumbPath()));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }

        return list;
    }


    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        View view = View.inflate(mContext, R.layout.item_pic_select, null);

        final View del = view.findViewById(R.id.iv_del);
        del.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is the value captured when this view was built. After the removal,
                // setPic re-adds the placeholder if needed, so deleting one of three full slots
                // leaves two pictures plus the placeholder.
                mList.remove(position);
                setPic(mList);
            }
        });
        final RoundImageView iv_pic = (RoundImageView) view.findViewById(R.id.iv_pic);
        if ("add".equals(mList.get(position).getTitle())) {
            // 如果现在显示的是添加图
            // 不显示删除按钮
            del.setVisibility(View.GONE);
            // 点击按钮
            iv_pic.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //添加按钮
                    if (onAddPicClickListener != null)
                        onAddPicClickListener.onAdd();
                }
            });
            Glide.with(mContext).load(R.mipmap.shangchuantupian).into(iv_pic);

        } else {
            AlbumFile de = mList.get(position);
            // 显示了照片
            // 显示删除图
            del.setVisibility(View.VISIBLE);
            Glide.with(mContext).load(de.getThumbPath()).into(iv_pic);
        }
        return view;
    }


    private OnAddPicClickListener onAddPicClickListener;

    public void setOnAddPicClickListener(OnAddPicClickListener onAddPicClickListener) {
        this.onAddPicClickListener = onAddPicClickListener;
    }

    public interface OnAddPicClickListener {
        void onAdd();
    }

}
