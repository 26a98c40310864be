/*
 * Binds each cart item into one RecyclerView row through BaseQuickAdapter, which calls convert for
 * every bound row on reused holders, so each view state is set on every call. The item's open flag
 * picks which of two layouts is shown. Seven child views are registered for the adapter's
 * child-click listener, and two of them are tagged with data from the item's obj1 string array.
 */
package com.alvenix.app.workmeeting.xsd.adapter;

import android.support.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.workmeeting.xsd.model.XsdShopCartItemModel;

import java.util.ArrayList;
import java.util.List;

public class XsdShopProListAdapter extends BaseQuickAdapter<XsdShopCartItemModel, BaseViewHolder> {

    public XsdShopProListAdapter(int layoutResId, @Nullable List<XsdShopCartItemModel> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, XsdShopCartItemModel item) {
        // Appending "" passes text; a bare int would select setText's string-resource overload. A
        // useNum of 3 therefore shows as "3".
        helper.setText(R.id.xsd_shopcart_item_num, item.getUseNum() + "");
        // obj1 must be a String[] with at least one entry, or the cast or the index-0 read below
        // throws.
        String[] optValueArr = (String[]) item.getObj1();
        helper.setGone(R.id.xsd_shopcart_show2, true);
        helper.setText(R.id.xsd_shopcart_item_show4, "会员价：￥" + item.getPrice2() + "元");
        helper.setText(R.id.xsd_shopcart_item_show3, "零售价：￥" + item.getPrice1() + "元");

        helper.setText(R.id.xsd_shopcart_title, item.getName());
        helper.setText(R.id.xsd_shopcart_show1, "单次时长：" + item.getShow1() + "分钟");
        helper.setText(R.id.xsd_shopcart_show0, "单次时长：" + item.getShow1() + "分钟");

        int is_open = item.getOpen();
        // Open 0 hides the first layout and shows the second; any other value reverses both and
        // swaps the icon.
        if (is_open == 0) {

            helper.setGone(R.id.xsd_shopcart_zhankai_lay,  false);
            helper.setGone(R.id.xsd_shopcart_weizhankai_lay, true);
            helper.setImageResource(R.id.xsd_shopcart_img, R.mipmap.shuoqilai);

        } else {
            helper.setGone(R.id.xsd_shopcart_zhankai_lay,  true);
            helper.setGone(R.id.xsd_shopcart_weizhankai_lay, false);
            helper.setImageResource(R.id.xsd_shopcart_img, R.mipmap.shuosuo);
        }

        helper.addOnClickListener(R.id.xsd_shopcart_title);
        helper.addOnClickListener(R.id.xsd_shopcart_item_jiahao);
        helper.addOnClickListener(R.id.xsd_shopcart_item_jianhao);
        helper.addOnClickListener(R.id.xsd_shopcart_item_addCart);

        helper.addOnClickListener(R.id.xsd_shopcart_item_zhekou);
        helper.addOnClickListener(R.id.xsd_shopcart_item_liaocheng);
        helper.addOnClickListener(R.id.xsd_shopcart_item_diyongjuan);

        helper.setText(R.id.xsd_shopcart_item_zongjia, "￥" + item.getPrice3() + "元");

        helper.setText(R.id.xsd_shopcart_item_zhekou, item.getZhekou().equals("")?"请选择":item.getZhekou());
        // An empty value, or one already equal to the placeholder, falls back to fixed text;
        // equals needs non-null strings.
        helper.setText(R.id.xsd_shopcart_item_diyongjuan, (item.getDiyongjuan().equals("")||item.getDiyongjuan().equals("请选择"))?"暂无可用":item.getDiyongjuan());
        helper.setTag(R.id.xsd_shopcart_item_zhekou, optValueArr);

        helper.setText(R.id.xsd_shopcart_item_liaocheng, item.getLiaocheng() + "次");
        // Index 0 holds the whole option array and index 1 its first entry.
        List<Object> liaochengTag = new ArrayList<>();
        liaochengTag.add(optValueArr);
        liaochengTag.add(optValueArr[0]);
        helper.setTag(R.id.xsd_shopcart_item_liaocheng, liaochengTag);
    }

}
