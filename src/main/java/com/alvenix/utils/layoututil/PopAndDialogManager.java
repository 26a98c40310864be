/*
 * Builds dialogs from layout resources for an activity: each factory inflates a layout, fills some
 * text views from its arguments, wires click listeners and wraps the view in a Dialog with the
 * dialog style that touches outside do not cancel. Most factories give their close or cancel views
 * one listener that dismisses the dialog held in the shared static field, and give a confirm view
 * the caller's listener unchanged, so a confirm click does not dismiss anything on its own. No
 * factory calls show(); the caller shows the returned dialog. getDialog hands back the most
 * recently built dialog, which lets a caller's listener dismiss it.
 */
package com.alvenix.utils.layoututil;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alvenix.R;

/**
 * 主要用来控制各种dialog对象调用
 */
public class PopAndDialogManager {

    /**
     * Holds the dialog built by the most recent factory call. Every factory overwrites it, and
     * most dismiss listeners read it only when clicked, so most close buttons dismiss whichever
     * dialog was built last (getDialogForPTTX1's closes its own), not necessarily their own. It is
     * null until the first factory call and keeps that dialog, and so its activity, referenced
     * until the next call replaces it.
     */
    private static Dialog dialog;

    /**
     * Inflates dialog_pingtaitixing. The hint is always written, but title and sure replace the
     * layout's own text only when non-empty, so null or "" keeps the layout's default. For
     * example, title "" and sure "OK" keep the layout's title and set the button text to "OK".
     */
    public static Dialog getDialogForPTTX1(Activity activity, String title, String sure, String hint, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_pingtaitixing, null);
        TextView hintTv = (TextView) view.findViewById(R.id.dialog_entermess_desc);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        TextView sureTv = (TextView) view.findViewById(R.id.tv_know);
        hintTv.setText(hint);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        if (!TextUtils.isEmpty(sure)) {
            sureTv.setText(sure);
        }
        // Same id as sureTv, so know and sureTv refer to one view; the caller's listener goes on
        // the button whose text sure may have replaced.
        TextView know = (TextView) view.findViewById(R.id.tv_know);
        // Kept in a final local so that the close listener below dismisses this exact instance,
        // whatever later factory calls write to the static field.
        final Dialog thisDialog = new Dialog(activity, R.style.dialog);
        view.findViewById(R.id.dialog_entermess_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                thisDialog.dismiss();
            }
        });
        know.setOnClickListener(listener);
        // Published to the static field before setContentView, so getDialog returns this instance
        // as soon as the call returns.
        dialog = thisDialog;
        dialog.setContentView(view);
        // This blocks only touches outside the window; cancelable is left at its default, so the
        // back key can still cancel the dialog. The same holds for every factory below.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Inflates dialog_pingtaitixing3 and applies only hint and title, with title again replacing
     * the layout text only when non-empty.
     */
    public static Dialog getDialogForPTTX3(Activity activity, String title, String sure, String hint, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_pingtaitixing3, null);
        TextView hintTv = (TextView) view.findViewById(R.id.dialog_entermess_desc);
        TextView titleTv = (TextView) view.findViewById(R.id.tv_title);
        RelativeLayout decor =  view.findViewById(R.id.xsd_piaoquan_dialog);
        hintTv.setText(hint);
        if (!TextUtils.isEmpty(title)) {
            titleTv.setText(title);
        }
        // The dismiss listener sits on the layout with id xsd_piaoquan_dialog rather than on one
        // button. A click on that layout dismisses, unless a child view handles the click itself.
        decor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Created after the listener is attached, which works because the listener reads the
        // static field only when clicked.
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * esc and close share one dismissing listener, and enter gets the caller's listener as is.
     * Confirming therefore leaves the dialog open unless that listener dismisses it, for example
     * through getDialog().
     */
    public static Dialog getDialogForPTTX2(Activity activity, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_pingtaitixing1, null);
        View esc = view.findViewById(R.id.dialog_entermess_esc);
        View enter = view.findViewById(R.id.dialog_entermess_enter);
        View close = view.findViewById(R.id.dialog_entermess_close);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        esc.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same esc/close/enter wiring as getDialogForPTTX2 on dialog_entermessage, leaving all of the
     * layout's text unchanged.
     */
    public static Dialog getDialogForEnterMessage(Activity activity, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_entermessage, null);
        View esc = view.findViewById(R.id.dialog_entermess_esc);
        View enter = view.findViewById(R.id.dialog_entermess_enter);
        View close = view.findViewById(R.id.dialog_entermess_close);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        esc.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Overload on the same layout: the title is fixed to a constant string, and message is written
     * to the description without an emptiness check, unlike the title handling in
     * getDialogForPTTX1.
     */
    public static Dialog getDialogForEnterMessage(Activity activity, View.OnClickListener listener, String message) {
        View view = View.inflate(activity, R.layout.dialog_entermessage, null);
        View esc = view.findViewById(R.id.dialog_entermess_esc);
        View enter = view.findViewById(R.id.dialog_entermess_enter);
        View close = view.findViewById(R.id.dialog_entermess_close);
        TextView tvMessage = view.findViewById(R.id.dialog_entermess_desc);
        TextView tvTitle = view.findViewById(R.id.dialog_entermess_title);
        tvTitle.setText("温馨提醒");


        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        esc.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        tvMessage.setText(message);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Pre-fills dialog_entermess_et with name. Nothing here reads the field back, so the caller's
     * enter listener has to fetch the edited text itself, for example with findViewById on the
     * returned dialog using the same id.
     */
    public static Dialog getDialogForEnterEditMessage(Activity activity, String name, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_entereditmessage, null);
        View esc = view.findViewById(R.id.dialog_entermess_esc);
        View enter = view.findViewById(R.id.dialog_entermess_enter);
        View close = view.findViewById(R.id.dialog_entermess_close);
        EditText et = view.findViewById(R.id.dialog_entermess_et);
        et.setText(name);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        esc.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Differs from the five-argument getDialogForPTTX3 in more than its parameters: it inflates
     * dialog_pingtaitixing2, sets no text, and uses the esc/close/enter wiring instead of a
     * dismiss on the whole layout.
     */
    public static Dialog getDialogForPTTX3(Activity activity, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_pingtaitixing2, null);
        View esc = view.findViewById(R.id.dialog_entermess_esc);
        View enter = view.findViewById(R.id.dialog_entermess_enter);
        View close = view.findViewById(R.id.dialog_entermess_close);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        esc.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * One-button notice. tv_know only dismisses and no caller listener is taken, so a caller that
     * needs to react must attach its own dismiss listener to the returned dialog.
     */
    public static Dialog getDialogForPTTX4(Activity activity) {
        View view = View.inflate(activity, R.layout.dialog_getpower, null);
        TextView know = (TextView) view.findViewById(R.id.tv_know);
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Returns the dialog from the latest factory call, or null if no factory has run yet. A
     * caller's listener that uses it to dismiss gets its own dialog only if no other factory has
     * been called since.
     */
    public static Dialog getDialog() {
        return dialog;
    }

    /**
     * Inflates dialog3 and keeps the layout's own text; getDialogZNFP reuses the same layout and
     * fills in the title and description.
     */
    public static Dialog getDialog3(Activity activity, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog3, null);
        View esc = view.findViewById(R.id.dialog_entermess_esc);
        View enter = view.findViewById(R.id.dialog_entermess_enter);
        View close = view.findViewById(R.id.dialog_entermess_close);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        esc.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Two-button form: tv_cancel dismisses and tv_enter runs the caller's listener. This layout
     * has no separate close view.
     */
    public static Dialog getDialog5(Activity activity, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog5, null);
        View cancel = view.findViewById(R.id.tv_cancel);
        View enter = view.findViewById(R.id.tv_enter);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        cancel.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same esc/close/enter wiring on dialog_pingtaitixing6, with the layout's text unchanged.
     */
    public static Dialog getDialogForPTTX6(Activity activity, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_pingtaitixing6, null);
        View esc = view.findViewById(R.id.dialog_entermess_esc);
        View enter = view.findViewById(R.id.dialog_entermess_enter);
        View close = view.findViewById(R.id.dialog_entermess_close);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        esc.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The argument order is easy to swap: str labels the enter button and str1 the esc button, and
     * both are set unconditionally. For example, ("Confirm", "Cancel", l) gives an enter button
     * "Confirm" that runs l and an esc button "Cancel" that dismisses.
     */
    public static Dialog getDialogForPTTX7(Activity activity,String str,String str1, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_pingtaitixing7, null);
        TextView esc = (TextView) view.findViewById(R.id.dialog_entermess_esc);
        TextView enter = (TextView) view.findViewById(R.id.dialog_entermess_enter);

        enter.setText(str);
        esc.setText(str1);
        esc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same esc/close/enter wiring on dialog_pingtaitixing8.
     */
    public static Dialog getDialogForPTTX8(Activity activity, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog_pingtaitixing8, null);
        View esc = view.findViewById(R.id.dialog_entermess_esc);
        View enter = view.findViewById(R.id.dialog_entermess_enter);
        View close = view.findViewById(R.id.dialog_entermess_close);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        esc.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * @return dialog
     */
    public static Dialog getDialogForPTTX9(Activity activity) {
        // Both enter and close get the same dismissing listener instance, so this dialog gives the
        // caller no callback of its own.
        View view = View.inflate(activity, R.layout.dialog9, null);
        View close = view.findViewById(R.id.dialog_entermess_close);
        View enter = view.findViewById(R.id.dialog_entermess_enter);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        enter.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * @return dialog
     */
    public static Dialog getDialogForPTTX10(Activity activity) {
        // Same single-button pattern as getDialogForPTTX4, on dialog_getpower10: tv_know only
        // dismisses.
        View view = View.inflate(activity, R.layout.dialog_getpower10, null);
        TextView tvOk = view.findViewById(R.id.tv_know);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
    /**
     * 版本更新dialog
     */
    public static Dialog getDialogForUpdate(Activity activity, String name, View.OnClickListener listener) {
        // cancel dismisses and update runs the caller's listener. The layout's content text is
        // replaced only when name is non-empty; for example, null shows whatever tv_content
        // already holds.
        View view = View.inflate(activity, R.layout.dialog_update, null);
        View cancel = view.findViewById(R.id.tv_cancel);
        View update = view.findViewById(R.id.tv_update);
        TextView content=view.findViewById(R.id.tv_content);
        if (!TextUtils.isEmpty(name)){
            content.setText(name);
        }

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        update.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
    /**
     * 版本更新失败dialog
     */
    public static Dialog getDialogForUpdateFailed(Activity activity) {
        // Single tv_know button that only dismisses; no caller callback is taken.
        View view = View.inflate(activity, R.layout.dialog_update_failed, null);
        TextView tvOk = view.findViewById(R.id.tv_know);
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
    /**
     * Reuses the dialog3 layout. str always becomes the title, while str1 replaces the description
     * only when non-empty, so an empty str1 keeps the layout's description. The esc/close/enter
     * wiring matches getDialog3.
     */
    public static Dialog getDialogZNFP(Activity activity, String str, String str1, View.OnClickListener listener) {
        View view = View.inflate(activity, R.layout.dialog3, null);
        TextView title = (TextView) view.findViewById(R.id.dialog_entermess_title);
        TextView desc = (TextView) view.findViewById(R.id.dialog_entermess_desc);
        View esc = view.findViewById(R.id.dialog_entermess_esc);
        View enter = view.findViewById(R.id.dialog_entermess_enter);
        View close = view.findViewById(R.id.dialog_entermess_close);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        title.setText(str);
        if (!TextUtils.isEmpty(str1)) {
            desc.setText(str1);
        }
        esc.setOnClickListener(closeClickListener);
        close.setOnClickListener(closeClickListener);
        enter.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
    /**
     *
     * @param title 标题
     * @param escText 按钮文字，为空时隐藏该按钮
     * @param cancelText  关闭按钮文字
     * @param descText  描述
     * @param listener  点击事件
     */
    public static Dialog getGKGLPerfectData(Activity activity,String title,String escText,String cancelText,String descText,
            View.OnClickListener listener) {
        // title, cancelText and descText are written unconditionally; only the esc button's
        // visibility depends on its text.
        View view = View.inflate(activity, R.layout.gkgl_dialog_entermessage, null);
        TextView desc = (TextView) view.findViewById(R.id.dialog_entermess_desc);
        TextView esc = (TextView) view.findViewById(R.id.dialog_entermess_esc);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_entermess_title);
        TextView cancelView = (TextView) view.findViewById(R.id.dialog_entermess_cancel);

        // TextUtils.isEmpty returns true for null too, so both null and "" hide esc. GONE also
        // takes it out of the layout, so its listener cannot be reached. For example, escText ""
        // leaves the title, description and cancel button.
        if (escText == null || TextUtils.isEmpty(escText)){
            esc.setVisibility(View.GONE);
        }else {
            esc.setVisibility(View.VISIBLE);
            esc.setText(escText);
        }

        titleView.setText(title);
        cancelView.setText(cancelText);
        desc.setText(descText);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        // Here cancel closes and esc carries the caller's action; getGKGLPerfectData2 swaps these
        // two roles on the same layout.
        cancelView.setOnClickListener(closeClickListener);
        esc.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     *
     * @param title 标题
     * @param escText 按钮文字，为空时隐藏该按钮
     * @param cancelText  带点击事件的按钮文字
     * @param descText  描述
     * @param listener  点击事件
     */
    public static Dialog getGKGLPerfectData2(Activity activity,String title,String escText,String cancelText,String descText,
            View.OnClickListener listener) {
        // Same layout and the same text and visibility rules as getGKGLPerfectData; only the click
        // roles below differ.
        View view = View.inflate(activity, R.layout.gkgl_dialog_entermessage, null);
        TextView desc = (TextView) view.findViewById(R.id.dialog_entermess_desc);
        TextView esc = (TextView) view.findViewById(R.id.dialog_entermess_esc);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_entermess_title);
        TextView cancelView = (TextView) view.findViewById(R.id.dialog_entermess_cancel);

        if (escText == null || TextUtils.isEmpty(escText)){
            esc.setVisibility(View.GONE);
        }else {
            esc.setVisibility(View.VISIBLE);
            esc.setText(escText);
        }

        titleView.setText(title);
        cancelView.setText(cancelText);
        desc.setText(descText);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        // With the roles swapped, cancelView runs the caller's listener and esc dismisses, so an
        // empty escText hides the dismissing button rather than the action button.
        cancelView.setOnClickListener(listener);
        esc.setOnClickListener(closeClickListener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     *
     * @param title 标题
     * @param editName 输入框初始内容
     * @param escText 带点击事件的按钮文字
     * @param cancelText  关闭按钮文字
     * @param descText  描述
     * @param listener  点击事件
     */
    public static Dialog getGKGLPerfectData1(Activity activity,String title,String editName,String escText,String cancelText,String descText,
                                            View.OnClickListener listener) {
        // Inflates fwd_dialog_entermessage, which has an EditText. Unlike the other GKGL variants,
        // esc is never hidden and its text is set as given, even when empty.
        View view = View.inflate(activity, R.layout.fwd_dialog_entermessage, null);
        TextView desc = (TextView) view.findViewById(R.id.dialog_entermess_desc);
        TextView esc = (TextView) view.findViewById(R.id.dialog_entermess_esc);
        TextView titleView = (TextView) view.findViewById(R.id.dialog_entermess_title);
        TextView cancelView = (TextView) view.findViewById(R.id.dialog_entermess_cancel);
        EditText editText = (EditText) view.findViewById(R.id.dialog_entermess_edit);
        // The factory keeps no reference to editText, so the caller's listener has to read the
        // edited value from the dialog's views itself.
        editText.setText(editName);
        esc.setText(escText);
        titleView.setText(title);
        cancelView.setText(cancelText);
        desc.setText(descText);

        View.OnClickListener closeClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        // cancel dismisses and esc runs the caller's listener, as in getGKGLPerfectData.
        cancelView.setOnClickListener(closeClickListener);
        esc.setOnClickListener(listener);

        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * @return dialog
     */
    public static Dialog getYYGLUnderstand(Activity activity) {
        // Only iv_close gets a listener here, and it dismisses; no other view in this layout is
        // wired by this method.
        View view = View.inflate(activity, R.layout.pop_yygl_understand, null);
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               dialog.dismiss();
            }
        });
        dialog = new Dialog(activity, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
