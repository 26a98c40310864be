/*
 * Renders a list of tag categories, each as a wrapping row of tag views followed by a custom
 * button that opens a dialog for adding a tag. Taps, long presses and delete marks only change
 * flags on the beans (is_select, isEdit, Delect, LongPress, is_Del, NameLongPress), then call
 * notifyDataSetChanged so that convert rebuilds every row from those flags. Tapping the confirm
 * view runs dataPacking, which sorts the categories into three submit beans: new categories, new
 * tags under existing categories, and deletions plus selection changes. dataSubmit then copies
 * those beans into a GuKeBiaoQianSubmitBean, shows a prompt, and returns the bean as the activity
 * result.
 */
package com.alvenix.app.apply.gkgl.adapters;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.alvenix.R;
import com.alvenix.app.apply.gkgl.activity.Activity_GuKeBiaoQian;
import com.alvenix.app.apply.gkgl.bean.GuKeBiaoQianBean;
import com.alvenix.app.apply.gkgl.bean.GuKeBiaoQianSubmitBean;
import com.alvenix.app.apply.gkgl.bean.Submit_AddContentBean;
import com.alvenix.app.apply.gkgl.bean.Submit_AddLabelBean;
import com.alvenix.app.apply.gkgl.bean.Submit_EditLabelBean;
import com.alvenix.custom.views.AutoChangeLineView;
import com.alvenix.utils.common.MyToast;
import com.alvenix.utils.layoututil.PopAndDialogManager;

import java.util.ArrayList;
import java.util.List;

public class GuKeBiaoQian_Adapter extends BaseQuickAdapter<GuKeBiaoQianBean.DataBean.ListBean, BaseViewHolder> {
    /**
     * Container (R.id.ll) of the row that addButtonLabel bound most recently; it is reassigned on
     * every call.
     */
    private LinearLayout view1;
    /**
     * Shared by every AutoChangeLineView that convert creates, so each tag row fills its ll
     * container in both directions.
     */
    private final LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
    /**
     * Prompt dialog from dataSubmit, kept as a field so its own button listener can dismiss it.
     */
    private Dialog dialog;
    private Activity_GuKeBiaoQian activity;
    /**
     * Height of ll_main taken from the first row bound. Zero means not yet captured. It is used to
     * restore rows whose height was set to 0 for a deleted category.
     */
    private int view_height;
    private TextView tv_ok;
    private ArrayList<GuKeBiaoQianBean.DataBean.ListBean> data = new ArrayList<>();
    private Submit_AddLabelBean submit_addLabelBean;//新增分类submitBean总包
    private Submit_AddContentBean submit_addContentBean;//新增标签
    private Submit_EditLabelBean submit_editLabelBean;//编辑旧标签

    /**
     * The list passed in becomes mData, so getData() and the adapter's later additions work on
     * that same list.
     */
    public GuKeBiaoQian_Adapter(int layoutResId, @Nullable ArrayList<GuKeBiaoQianBean.DataBean.ListBean> data,
                                TextView tvOk, Activity_GuKeBiaoQian activity) {
        super(layoutResId, data);
        this.tv_ok = tvOk;
        this.activity = activity;
        // Set once here, so confirm works even when no tag is bound. Packing has to run before
        // dataSubmit, which reads the three submit beans that dataPacking creates.
        tv_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dataPacking();//数据打包
                dataSubmit();
            }
        });
    }

    /**
     * 在列表末尾追加标签分类（列表为空时不追加）
     */
    public void addNewTypeTag(GuKeBiaoQianBean.DataBean.ListBean data) {
        // notifyDataSetChanged rebinds every row, which rebuilds all tag rows from the bean flags
        // rather than inserting only the new one.
        if (mData.size() > 0) {
            mData.add(mData.size(), data);
            notifyDataSetChanged();
        }
    }

    /**
     * Appends the custom button to the tag row, then makes that row the only child of the item's
     * ll container. convert calls it after adding the tags, and the dialog calls it again after
     * each new tag, so the button always ends up last.
     */
    public void addButtonLabel(BaseViewHolder helper, final GuKeBiaoQianBean.DataBean.ListBean item, final AutoChangeLineView view) {
        View zidingyi = View.inflate(mContext, R.layout.item_gkgl_gukebiaoqian2, null);
        zidingyi.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //自定义添加标签
                View view1 = View.inflate(activity, R.layout.gkgl_gkbq_dialog, null);
                EditText dialog_edit = (EditText) view1.findViewById(R.id.dialog_gkbq);
                TextView cancel = (TextView) view1.findViewById(R.id.dialog_entermess_cancel);
                TextView esc = (TextView) view1.findViewById(R.id.dialog_entermess_esc);
                // A new dialog is built on every tap. This local shadows the dialog field, so
                // dataSubmit's dialog is not affected.
                final Dialog dialog = new Dialog(activity, R.style.dialog);
                dialog.setContentView(view1);
                // Outside taps do not close the dialog; only the cancel or confirm view does.
                dialog.setCanceledOnTouchOutside(false);
                dialog_edit.setHint("请输入自定义标签名称");
                cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                esc.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String content = dialog_edit.getText().toString();
                        // Empty input shows a toast and returns before dismiss, so the dialog
                        // stays open for another try.
                        if (TextUtils.isEmpty(content)) {
                            // 弹出提示
                            MyToast.instance().show("请输入自定义标签名称");
                            return;
                        } else if (!TextUtils.isEmpty(content)) {
                            view.removeView(zidingyi);
                            // The new tag starts unselected. is_new 1 makes dataPacking send it as
                            // an added tag, and content_is_sys 0 lets its delete mark appear after
                            // a long press.
                            GuKeBiaoQianBean.DataBean.ListBean.ContentListBean dataFlexBean = new GuKeBiaoQianBean.DataBean.ListBean.ContentListBean(content);
                            dataFlexBean.setIs_select(0);
                            dataFlexBean.is_new = 1;
                            dataFlexBean.setContent_is_sys(0);
                            addNewLabel(dataFlexBean, view);
                            // Adding the bean to the category's list keeps the tag across later
                            // rebinds and lets dataPacking see it. The view itself is added
                            // directly, without a rebind.
                            item.getContent_list().add(dataFlexBean);
                            // 重新把自定义按钮加到末尾
                            addButtonLabel(helper, item, view);
                            dialog.dismiss();
                        }
                    }
                });
                dialog.show();
            }
        });
        view.addView(zidingyi);
        view1 = helper.getView(R.id.ll);
        view1.removeAllViews();
        view1.addView(view);
    }

    /**
     * 添加标签
     */
    public void addNewLabel(final GuKeBiaoQianBean.DataBean.ListBean.ContentListBean dataFlexBean, final AutoChangeLineView flexboxLayout) {
        // Inflates one tag view, styles it from is_select, wires the delete mark, long press and
        // tap toggle, and appends it to the given row.
        final View item = View.inflate(mContext, R.layout.item_gkgl_gukebiaoqian1, null);
        final TextView tv = (TextView) item.findViewById(R.id.changanItem);
        final View chahao = item.findViewById(R.id.chahao);
        chahao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Deletion only flags the bean. convert then skips it, and dataPacking reports it
                // in del.content_id only if it existed before (is_new not 1).
                dataFlexBean.setDelect(true);
                notifyDataSetChanged();
            }
        });
        tv.setText(dataFlexBean.getContent());
        // An is_select value other than 0 or 1 leaves the layout's default styling.
        if (dataFlexBean.getIs_select() == 1) {//已选中
            tv.setBackgroundResource(R.drawable.gkgl_biaoqian_xuanzhong);
            tv.setTextColor(Color.parseColor("#ff9072"));
        } else if (dataFlexBean.getIs_select() == 0) {//未选中
            tv.setBackgroundResource(R.drawable.shape_gray_bag_rectangle);
            tv.setTextColor(Color.parseColor("#cccccc"));
        }

        // Delete-mark visibility is set only for custom tags (content_is_sys 0); system tags keep
        // whatever the layout defines.
        if (dataFlexBean.getContent_is_sys() == 0) {
            if (dataFlexBean.getLongPress()) {
                chahao.setVisibility(View.VISIBLE);
            } else {
                chahao.setVisibility(View.GONE);
            }
        }
        item.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on any tag whose LongPress is off turns LongPress on for every
                // custom tag in every category, so all their delete marks appear after the rebind.
                // Returning true consumes the event, so the tap toggle below does not also run.
                if (!dataFlexBean.getLongPress()) {
                    List<GuKeBiaoQianBean.DataBean.ListBean> data = getData();
                    for (GuKeBiaoQianBean.DataBean.ListBean bean : data) {
                        List<GuKeBiaoQianBean.DataBean.ListBean.ContentListBean> content_list = bean.getContent_list();
                        for (GuKeBiaoQianBean.DataBean.ListBean.ContentListBean flagBean : content_list) {
                            if (flagBean.getContent_is_sys() == 0) {
                                flagBean.setLongPress(true);
                            }
                        }
                    }
                    notifyDataSetChanged();
                }

                return true;
            }
        });
        item.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between 0 and 1 and restyles the view in place, with no rebind.
                switch (dataFlexBean.getIs_select()) {
                    case 0:
                        tv.setBackgroundResource(R.drawable.gkgl_biaoqian_xuanzhong);
                        tv.setTextColor(Color.parseColor("#ff9072"));
                        dataFlexBean.setIs_select(1);
                        break;
                    case 1:
                        tv.setBackgroundResource(R.drawable.shape_gray_bag_rectangle);
                        tv.setTextColor(Color.parseColor("#cccccc"));
                        dataFlexBean.setIs_select(0);
                        break;
                    default:
                        break;
                }
                // isEdit flips on each tap, so an even number of taps restores its starting value.
                // Starting from false, two taps on a selected tag leave is_select 1 and isEdit
                // false, so dataPacking puts the tag in neither select nor unselect.
                dataFlexBean.isEdit = !dataFlexBean.isEdit;//是否编辑过
            }
        });
        flexboxLayout.addView(item);
    }

    private void dataSubmit() {
        // Built as a final local so the dialog listener can put this exact bean into the result
        // intent.
        final GuKeBiaoQianSubmitBean submitBean = new GuKeBiaoQianSubmitBean();
        // The raw casts need getList to return ArrayList instances at runtime.
        submitBean.category_add = (ArrayList) submit_addLabelBean.getList();
        submitBean.content_add = (ArrayList) submit_addContentBean.getList();
        submitBean.del = submit_editLabelBean.getDel();
        submitBean.unselect = submit_editLabelBean.getUnselect();
        submitBean.select = submit_editLabelBean.getSelect();
        // The result is set only when the user taps the dialog's button. Until then the activity
        // stays open and nothing is returned.
        dialog = PopAndDialogManager.getGKGLPerfectData2(activity, "温馨提示", null,
                "我知道了", "该顾客的标签已填充完毕！", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        // The putExtra overload chosen here needs the bean to be Serializable or
                        // Parcelable.
                        intent.putExtra("submitBean", submitBean);
                        activity.setResult(Activity.RESULT_OK, intent);
                        activity.finish();
                        dialog.dismiss();
                    }
                });
        dialog.show();
    }

    /**
     * -数据打包
     */
    private void dataPacking() {
        // Each category goes through three independent checks, so an existing category can feed
        // both content_add and the del/select/unselect lists.
        List<GuKeBiaoQianBean.DataBean.ListBean> data = getData();
        // The beans are recreated on every confirm tap, so repeated taps do not pile up entries
        // from earlier packings.
        submit_addLabelBean = new Submit_AddLabelBean();//新增分类submitBean总包
        submit_addContentBean = new Submit_AddContentBean();//新增标签
        submit_editLabelBean = new Submit_EditLabelBean();//编辑旧标签
        Submit_EditLabelBean.DelBean delBean = new Submit_EditLabelBean.DelBean();
        Submit_EditLabelBean.SelectBean selectBean = new Submit_EditLabelBean.SelectBean();
        Submit_EditLabelBean.UnselectBean unselectBean = new Submit_EditLabelBean.UnselectBean();
        // del, select and unselect are attached even when they stay empty, so dataSubmit always
        // finds them set.
        submit_editLabelBean.setDel(delBean);
        submit_editLabelBean.setSelect(selectBean);
        submit_editLabelBean.setUnselect(unselectBean);
        for (GuKeBiaoQianBean.DataBean.ListBean bean : data) {
            // A new category that has been deleted is dropped entirely, because the server never
            // knew of it. A kept one is sent with its name and only its new, non-deleted tags.
            if (bean.is_new == 1 && bean.is_Del == 0) {//新增分类
                Submit_AddLabelBean.ListBean submit_addLabelBeanList = new Submit_AddLabelBean.ListBean();
                submit_addLabelBeanList.setName(bean.getName());
                List<GuKeBiaoQianBean.DataBean.ListBean.ContentListBean> content_list = bean.getContent_list();
                // A null or empty tag list leaves the category's content unset instead of setting
                // an empty list.
                if (content_list != null && content_list.size() != 0) {
                    ArrayList<Submit_AddLabelBean.ListBean.ContentBean> contentBeanList = new ArrayList<>();
                    for (GuKeBiaoQianBean.DataBean.ListBean.ContentListBean content : content_list) {
                        if (content.is_new == 1 && !content.getDelect()) {//现在过滤新增的
                            Submit_AddLabelBean.ListBean.ContentBean contentBean = new Submit_AddLabelBean.ListBean.ContentBean();
                            contentBean.setContent(content.getContent());
                            // is_select is sent as a string here (1 becomes "1"), but as a number
                            // in content_add below.
                            contentBean.setIs_select(content.getIs_select() + "");
                            contentBeanList.add(contentBean);
                        }
                    }
                    submit_addLabelBeanList.setContent(contentBeanList);
                }
                submit_addLabelBean.getList().add(submit_addLabelBeanList);
            }

            // For an existing, kept category, each new, non-deleted tag goes to content_add with
            // the category's id, so the server knows where to attach it.
            if (bean.is_new == 0 && bean.is_Del == 0) {//新增标签(自定义标签)
                List<GuKeBiaoQianBean.DataBean.ListBean.ContentListBean> content_list = bean.getContent_list();
                // Unlike the new-category branch, this branch has no null check, so existing
                // categories must have a non-null content list.
                for (GuKeBiaoQianBean.DataBean.ListBean.ContentListBean content : content_list) {
                    if (content.is_new == 1 && !content.getDelect()) {//过滤新增
                        Submit_AddContentBean.ListBean listBean = new Submit_AddContentBean.ListBean();
                        listBean.setContent(content.getContent());
                        listBean.setIs_select(content.getIs_select());
                        listBean.setUser_label_id(bean.getId());
                        submit_addContentBean.getList().add(listBean);
                    }
                }


            }

            // Deleting a whole category sends only its id. Otherwise each deleted old tag sends
            // its content_id. Deleted new tags are simply dropped, since they were never sent.
            if (bean.is_new == 0) {//编辑旧标签(非自定义标签)
                if (bean.is_Del == 1) {
                    delBean.getId().add(bean.getId() + "");
                } else if (bean.is_Del == 0) {
                    List<GuKeBiaoQianBean.DataBean.ListBean.ContentListBean> content_list = bean.getContent_list();
                    for (GuKeBiaoQianBean.DataBean.ListBean.ContentListBean contentlistbean : content_list) {
                        if (contentlistbean.getDelect() && contentlistbean.is_new != 1) {
                            delBean.getContent_id().add(contentlistbean.getContent_id() + "");//去除单个标签
                        }
                    }
                }
                // This loop runs whether or not the category was deleted, so edited old tags in a
                // deleted category are still reported as select or unselect.
                List<GuKeBiaoQianBean.DataBean.ListBean.ContentListBean> content_list = bean.getContent_list();
                for (GuKeBiaoQianBean.DataBean.ListBean.ContentListBean contentListBean : content_list) {
                    // Only old tags with isEdit true are sent, and the current is_select picks the
                    // list: 1 goes to select, 0 to unselect.
                    if (contentListBean.isEdit && contentListBean.is_new != 1) {
                        if (contentListBean.getIs_select() == 1) {
                            selectBean.getContent_id().add(contentListBean.getContent_id() + "");//选中的标签
                        } else if (contentListBean.getIs_select() == 0) {
                            unselectBean.getContent_id().add(contentListBean.getContent_id() + "");//取消选中的标签
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, final GuKeBiaoQianBean.DataBean.ListBean item) {
        // Captured once, from the layout params of the first row bound.
        if (view_height == 0) {
            view_height = helper.getView(R.id.ll_main).getLayoutParams().height;
        }
        // Deleted categories stay in mData and are only collapsed, so dataPacking can still report
        // them.
        if (item.is_Del == 0) {
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_main).getLayoutParams();
            // The height is restored on every bind, because a recycled holder may carry the 0
            // height set for a deleted row.
            layoutParams.height = view_height;
            helper.getView(R.id.ll_main).setLayoutParams(layoutParams);
            helper.setText(R.id.gkbq_bqmc, item.getName());
            // A new row view is created on every bind; addButtonLabel clears ll before adding it,
            // so the old one is dropped.
            final AutoChangeLineView view = new AutoChangeLineView(mContext);
            view.setLayoutParams(lp);

            List<GuKeBiaoQianBean.DataBean.ListBean.ContentListBean> data = item.getContent_list();
            if (data != null && data.size() != 0) {
                for (int i = 0; i < data.size(); i++) {
                    GuKeBiaoQianBean.DataBean.ListBean.ContentListBean contentListBean = data.get(i);
                    // Deleted tags are hidden but stay in the list for dataPacking.
                    if (!contentListBean.getDelect()) {
                        addNewLabel(contentListBean, view);
                    }
                }
            }
            // 添加自定义按钮
            addButtonLabel(helper, item, view);
            removeClassification(helper, item);
        } else {
            // 已删除的分类高度设为0隐藏
            ViewGroup.LayoutParams layoutParams = helper.getView(R.id.ll_main).getLayoutParams();
            layoutParams.height = 0;
            helper.getView(R.id.ll_main).setLayoutParams(layoutParams);
        }

    }

    /**
     * 去除分类
     */
    private void removeClassification(BaseViewHolder helper, final GuKeBiaoQianBean.DataBean.ListBean item) {
        // Wires the category's delete mark and the long press on its name. Both only change bean
        // flags and rebind.
        final View chahao1 = helper.getView(R.id.chahao1);
        helper.addOnClickListener(R.id.chahao1);
        helper.getView(R.id.chahao1).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Setting is_Del makes the next convert collapse this row to height 0.
                item.is_Del = 1;
                notifyDataSetChanged();
            }
        });
        if (item.getNameLongPress()) {
            chahao1.setVisibility(View.VISIBLE);
        } else {
            chahao1.setVisibility(View.GONE);
        }
        helper.getView(R.id.gkbq_bqmc).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // A long press on any category name shows delete marks on every custom category
                // (is_sys 0) and hides them on all others once the rows rebind.
                List<GuKeBiaoQianBean.DataBean.ListBean> data = getData();
                for (GuKeBiaoQianBean.DataBean.ListBean listBean : data) {
                    if (listBean.getIs_sys() == 0) {//自定义标签分类才可删除
                        listBean.setNameLongPress(true);
                    } else {
                        listBean.setNameLongPress(false);
                    }
                }
                notifyDataSetChanged();
                return true;
            }
        });
    }
}
