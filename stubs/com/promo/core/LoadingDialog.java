// Stand-in for the promotion and upgrade SDK's loading dialog: a spinning ProgressBar.
package com.promo.core;

import android.app.Dialog;
import android.content.Context;
import android.widget.ProgressBar;

public class LoadingDialog extends Dialog {

    public LoadingDialog(Context context, boolean cancelable) {
        super(context);
        setContentView(new ProgressBar(context));
        setCancelable(cancelable);
    }

    public void showLoading() {
        show();
    }

    public void dismissLoading() {
        dismiss();
    }
}
