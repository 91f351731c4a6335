// Stand-in for the promotion and upgrade SDK's upgrade dialog: says that cleaning needs the
// upgrade, which cannot be bought here.
package com.promo.core;

import android.app.AlertDialog;
import android.content.Context;

public class UpgradeDialog extends AlertDialog {

    public UpgradeDialog(Context context) {
        super(context);
        setMessage("Cleaning needs the upgrade, which cannot be bought here.");
        setButton(BUTTON_POSITIVE, "Close", (dialog, which) -> dismiss());
    }
}
