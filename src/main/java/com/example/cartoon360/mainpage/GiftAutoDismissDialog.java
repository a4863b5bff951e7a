/*
 * Shows the gift-received layout, ignores taps outside it and closes itself two seconds after
 * creation. A CountDownTimer started in onCreate sends an empty message when it finishes, and the
 * handler then dismisses the dialog.
 */
package com.example.cartoon360.mainpage;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import com.example.cartoon360.R;

public class GiftAutoDismissDialog extends Dialog {

    public GiftAutoDismissDialog(@NonNull Context context) {
        super(context, R.style.new_user_gift_dialog);
    }

    @SuppressLint("HandlerLeak")
    private final Handler dismissHandler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            Log.i("myMessage", "dismiss new user gift receive dialog.");
            GiftAutoDismissDialog.this.dismiss();
        }
    };

    private void startDismissTimer(int seconds) {
        // Only onFinish does anything; the ticks are ignored.
        CountDownTimer timer = new CountDownTimer(seconds * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
            }

            @Override
            public void onFinish() {
                Message message = new Message();
                dismissHandler.sendMessage(message);
            }
        };
        timer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_gift_receive_dialog);
        setCanceledOnTouchOutside(false);

        startDismissTimer(2);
    }
}
