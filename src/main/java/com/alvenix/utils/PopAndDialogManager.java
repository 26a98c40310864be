/*
 * Builds modal dialogs. Each builder inflates a layout, finds views by id, wires click handlers,
 * wraps the view in a Dialog with the shared style and turns off dismissal on outside touches. It
 * then returns the dialog without showing it, so the caller decides when to call show. Every
 * builder also stores its dialog in the one static field that getDialog returns. The close
 * handlers of all builders but getDialogForPTTX1 read that field when clicked.
 */
package com.alvenix.utils;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alvenix.R;

public class PopAndDialogManager {
    /**
     * Most close handlers dismiss whatever this field holds when clicked, which is the dialog built
     * most recently by any method here.
     */
    private static Dialog dialog;
    /**
     * desc always fills the body, while title and qd replace the layout's own title and button
     * text only when non-empty, so null or "" keeps the defaults.
     */
    public static Dialog getDialogForPTTX1(Activity context,String title, String qd, String desc, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog_pingtaitixing, null);
        TextView tv_desc = (TextView) view.findViewById(R.id.dialog_entermess_desc);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_know = (TextView) view.findViewById(R.id.tv_know);
        tv_desc.setText(desc);
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if(!TextUtils.isEmpty(qd)){
            tv_know.setText(qd);
        }

        // This is the same view as tv_know, so the caller's listener lands on the button whose
        // text qd sets. Clicking it runs only that listener, which has to dismiss the dialog
        // itself if it should close.
        TextView tv_dialog_ok = (TextView) view.findViewById(R.id.tv_know);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        // The dialog is created before the close handler so the handler captures this instance. A
        // close click therefore dismisses this dialog even after a later builder has replaced the
        // shared field.
        final Dialog thisDialog = new Dialog(context, R.style.dialog);
        iv_close.setOnClickListener(new View.OnClickListener() {//右上角关闭
            @Override
            public void onClick(View v) {
                thisDialog.dismiss();
            }
        });

        tv_dialog_ok.setOnClickListener(onClickListener);
        dialog = thisDialog;
        dialog.setContentView(view);
        // Only outside touches are blocked; setCancelable is left at its default, so the back key
        // still cancels.
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same text rules as getDialogForPTTX1 on another layout, but its close handler reads the
     * shared field when clicked, not a captured local.
     */
    public static Dialog getDialogForPTTX3(Activity context, String title, String qd, String desc, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog_pingtaitixing3, null);
        TextView tv_desc = (TextView) view.findViewById(R.id.dialog_entermess_desc);
        TextView tv_title = (TextView) view.findViewById(R.id.tv_title);
        TextView tv_know = (TextView) view.findViewById(R.id.tv_know);
        tv_desc.setText(desc);
        if(!TextUtils.isEmpty(title)){
            tv_title.setText(title);
        }
        if(!TextUtils.isEmpty(qd)){
            tv_know.setText(qd);
        }

        TextView tv_dialog_ok = (TextView) view.findViewById(R.id.tv_know);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);

        iv_close.setOnClickListener(new View.OnClickListener() {//右上角关闭
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        tv_dialog_ok.setOnClickListener(onClickListener);

        // The field is assigned here, before the caller can show the dialog, so a close click
        // finds this dialog in it unless another builder has run since.
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Cancel and the corner close share one handler that only dismisses. The caller's listener on
     * the enter view gets no dismissal added, so it decides whether the dialog closes.
     */
    public static Dialog getDialogForPTTX2(Activity context, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog_pingtaitixing1, null);
        View tv_cancel = view.findViewById(R.id.dialog_entermess_esc);
        View tv_enter = view.findViewById(R.id.dialog_entermess_enter);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        // One listener instance serves both dismissing views.
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener1);
        iv_close.setOnClickListener(onClickListener1);
        tv_enter.setOnClickListener(onClickListener);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Wired like getDialogForPTTX2 on the enter-message layout; the layout's own title and body
     * text are left as they are.
     */
    public static Dialog getDialogForEnterMessage(Activity context, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog_entermessage, null);
        View tv_cancel = view.findViewById(R.id.dialog_entermess_esc);
        View tv_enter = view.findViewById(R.id.dialog_entermess_enter);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener1);
        iv_close.setOnClickListener(onClickListener1);
        tv_enter.setOnClickListener(onClickListener);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

	/*弹出提醒框*/
	public static Dialog getDialogForEnterMessage(Activity context, View.OnClickListener onClickListener,String dMessage){
		// Same wiring as the two-argument form, but it also sets a fixed title and puts dMessage
		// in the body view.
		View view = View.inflate(context, R.layout.dialog_entermessage, null);
		View tv_cancel = view.findViewById(R.id.dialog_entermess_esc);
		View tv_enter = view.findViewById(R.id.dialog_entermess_enter);
		View iv_close = view.findViewById(R.id.dialog_entermess_close);
		TextView tv_show = (TextView)view.findViewById(R.id.dialog_entermess_desc);
		TextView tv_title = (TextView)view.findViewById(R.id.dialog_entermess_title);
		tv_title.setText("温馨提醒");
		View.OnClickListener onClickListener1 = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		};
		tv_cancel.setOnClickListener(onClickListener1);
		iv_close.setOnClickListener(onClickListener1);
		tv_enter.setOnClickListener(onClickListener);
		tv_show.setText(dMessage);
		dialog = new Dialog(context,R.style.dialog);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

    /*弹出编辑框*/
    public static Dialog getDialogForEnterEditMessage(Activity context,String min, View.OnClickListener onClickListener){
        // Pre-fills the edit field with min. The method does not return the field, so the caller's
        // enter listener has to look up dialog_entermess_et on the dialog to read the edited text.
        View view = View.inflate(context, R.layout.dialog_entereditmessage, null);
        View tv_cancel = view.findViewById(R.id.dialog_entermess_esc);
        View tv_enter = view.findViewById(R.id.dialog_entermess_enter);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        EditText et = (EditText)view.findViewById(R.id.dialog_entermess_et);
        et.setText(min);
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener1);
        iv_close.setOnClickListener(onClickListener1);
        tv_enter.setOnClickListener(onClickListener);
        dialog = new Dialog(context,R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Overload of getDialogForPTTX3 with only a listener. It shares just the name with the
     * five-argument form and is wired like getDialogForPTTX2.
     */
    public static Dialog getDialogForPTTX3(Activity context, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog_pingtaitixing2, null);
        View tv_cancel = view.findViewById(R.id.dialog_entermess_esc);
        View tv_enter = view.findViewById(R.id.dialog_entermess_enter);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener1);
        iv_close.setOnClickListener(onClickListener1);
        tv_enter.setOnClickListener(onClickListener);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Single-button notice: tv_know only dismisses, and no caller code runs on the click.
     */
    public static Dialog getDialogForPTTX4(Activity context) {
        View view = View.inflate(context, R.layout.dialog_getpower, null);

        TextView tv_dialog_ok = (TextView) view.findViewById(R.id.tv_know);


        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Returns the dialog from the most recent builder call, or null before any builder has run. It
     * never creates one.
     */
    public static Dialog getDialog(){
        return dialog;
    }

    /**
     * Same three-view wiring as getDialogForPTTX2, on the dialog3 layout.
     */
    public static Dialog getDialog3(Activity context, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog3, null);
        View tv_cancel = view.findViewById(R.id.dialog_entermess_esc);
        View tv_enter = view.findViewById(R.id.dialog_entermess_enter);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener1);
        iv_close.setOnClickListener(onClickListener1);
        tv_enter.setOnClickListener(onClickListener);
        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * There is no corner close on this layout. The views are found by tv_cancel and tv_enter, and
     * only cancel dismisses.
     */
    public static Dialog getDialog5(Activity context, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog5, null);
        View tv_cancel = view.findViewById(R.id.tv_cancel);
        View tv_enter = view.findViewById(R.id.tv_enter);
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };
        tv_cancel.setOnClickListener(onClickListener1);
        tv_enter.setOnClickListener(onClickListener);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Only the corner close gets a handler here, and it dismisses whatever dialog the shared field
     * holds.
     */
    public static Dialog getDialogForPTTX6(Activity context, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog_pingtaitixing6, null);
        View tv_cancel = view.findViewById(R.id.dialog_entermess_esc);
        View tv_enter = view.findViewById(R.id.dialog_entermess_enter);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        iv_close.setOnClickListener(onClickListener1);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Wired like getDialogForPTTX6, with the pingtaitixing7 layout.
     */
    public static Dialog getDialogForPTTX7(Activity context, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog_pingtaitixing7, null);
        View tv_cancel = view.findViewById(R.id.dialog_entermess_esc);
        View tv_enter = view.findViewById(R.id.dialog_entermess_enter);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        iv_close.setOnClickListener(onClickListener1);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Wired like getDialogForPTTX6, with the pingtaitixing8 layout.
     */
    public static Dialog getDialogForPTTX8(Activity context, View.OnClickListener onClickListener) {
        View view = View.inflate(context, R.layout.dialog_pingtaitixing8, null);
        View tv_cancel = view.findViewById(R.id.dialog_entermess_esc);
        View tv_enter = view.findViewById(R.id.dialog_entermess_enter);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        iv_close.setOnClickListener(onClickListener1);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The enter view and the corner close share one dismissing handler, so either click just
     * closes the dialog and no caller code runs.
     */
    public static Dialog getDialogForPTTX9(Activity context) {
        View view = View.inflate(context, R.layout.dialog9, null);
        View iv_close = view.findViewById(R.id.dialog_entermess_close);
        View tv_enter = view.findViewById(R.id.dialog_entermess_enter);

        View.OnClickListener onClickListener1 = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        };

        tv_enter.setOnClickListener(onClickListener1);
        iv_close.setOnClickListener(onClickListener1);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * Same as getDialogForPTTX4, on the getpower10 layout.
     */
    public static Dialog getDialogForPTTX10(Activity context) {
        View view = View.inflate(context, R.layout.dialog_getpower10, null);

        TextView tv_dialog_ok = (TextView) view.findViewById(R.id.tv_know);


        tv_dialog_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    /**
     * The getpower10 layout gets no click handlers, so this dialog closes only from code, for
     * example by dismissing getDialog(), or by the back key.
     */
    public static Dialog getDialogForPTTX11(Activity context) {
        View view = View.inflate(context, R.layout.dialog_getpower10, null);

        TextView view1 = (TextView) view.findViewById(R.id.tv_know);

        dialog = new Dialog(context, R.style.dialog);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

}
