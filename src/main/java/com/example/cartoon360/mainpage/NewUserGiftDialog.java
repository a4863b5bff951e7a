/*
 * Shows a gift offer dialog with a visible countdown. onCreate inflates the layout, finds the
 * receive and close views, starts a CountDownTimer for the seconds given to the constructor, then
 * binds the click listeners. Timer callbacks reach the dialog as Handler messages: what 0 updates
 * the receive label each second, and what 1 dismisses the dialog when time runs out. Receiving
 * closes this dialog and opens GiftAutoDismissDialog; either button cancels the timer first and
 * logs its own analytics event.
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
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import lib.analytics.core.EventTracker;

import com.example.cartoon360.R;

public class NewUserGiftDialog extends Dialog {
    private TextView receiveView;
    private ImageView closeView;
    /**
     * Length of the countdown in seconds. With zero, the timer finishes at once and the dialog is
     * dismissed without a single tick.
     */
    private int secondsLeft = 0;
    private CountDownTimer timer;

    public NewUserGiftDialog(@NonNull Context context, int seconds) {
        super(context, R.style.new_user_gift_dialog);
        secondsLeft = seconds;
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(){
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Skips the label update when the view lookup found nothing.
                    if (receiveView != null) {
                        receiveView.setText("立即领取(" + msg.arg1+ ")");
                    }
                    break;
                case 1:
                    NewUserGiftDialog.this.dismiss();
                    break;
                default:
                    break;
            }
        }
    };

    private void bindListeners() {
        receiveView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("myMessage", "myDialog click.");
                // Cancelling stops further tick messages and the dismiss message that onFinish
                // would otherwise send.
                timer.cancel();
                NewUserGiftDialog.this.dismiss();
                new GiftAutoDismissDialog(v.getContext()).show();
                EventTracker.getInstance().onEvent("new_user_gift_receive");
            }
        });

        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.i("myMessage", "myDialog cancel.");
                timer.cancel();
                NewUserGiftDialog.this.dismiss();
                EventTracker.getInstance().onEvent("new_user_gift_cancel");
            }
        });
    }

    private void findViews() {
        receiveView = findViewById(R.id.receive_view);
        closeView = findViewById(R.id.icon_view);
    }

    private void startCountdown() {
        timer = new CountDownTimer(secondsLeft * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                Message message = new Message();
                message.what = 0;
                // The cast applies before the division: 4,980 ms becomes 4980 and then 4, so the
                // label shows whole seconds left, rounded down.
                message.arg1 = (int)millisUntilFinished/1000;
                handler.sendMessage(message);
            }

            @Override
            public void onFinish() {
                Message message = new Message();
                message.what = 1;
                handler.sendMessage(message);
            }
        };
        timer.start();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.new_user_gift_dialog);
        setCanceledOnTouchOutside(false);

        // findViews must come first, since bindListeners sets listeners on the views it finds and
        // the tick messages write to receiveView.
        findViews();
        startCountdown();
        bindListeners();
    }
}
