// Stand-in for com.yanzhenjie:loading 1.0.2's LoadingDialog, written for this app because album 2.0.2's
// tasks show it and it is not served: a dialog with a spinning progress bar.
package com.yanzhenjie.loading.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {
    public LoadingDialog(Context context) {
        super(context);
        setCancelable(false);
        setContentView(new ProgressBar(context));
    }
}
