/*
 * Launch screen that waits delayMillis, 1500 ms, on the shared handler, then finishes itself and
 * starts MainActivity; onDestroy removes the pending runnable, so leaving during the wait opens
 * nothing.
 */
package com.valvotia.spacecleanmaster.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.valvotia.space.cleanmaster.R;

public class SplashActivity extends BaseActivity {
    long delayMillis = 1500;

    Runnable openMainRunnable = () -> openMain();

    /**
     * 打开主窗口
     */
    private final void openMain() {
        // Finishing first keeps the splash out of the back stack; the start still goes through.
        finish();
        startActivity(new Intent(context, MainActivity.class));
    }

    @Override
    int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        handler.postDelayed(openMainRunnable, delayMillis);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(openMainRunnable);
    }
}
