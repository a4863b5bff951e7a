/*
 * Shows a centered dialog reporting a sign-in streak. The constructor stores the day count and
 * points, and onCreate sets the layout, sizes the window and then writes both numbers into text
 * views.
 */
package com.example.cartoon360.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.cartoon360.R;

public class CartoonBarSignInDialog extends Dialog {

  private TextView titleText;
  private TextView pointsText;
  private int points;
  private int days;

  public CartoonBarSignInDialog(@NonNull Context context, int days, int points) {
    super(context, R.style.dialog);
    this.points = points;
    this.days = days;
  }

  /**
   * Must run after setContentView, since findViewById searches the dialog's content; onCreate
   * calls it last.
   */
  private void bindViews() {
    titleText = findViewById(R.id.tv_share_textview);
    pointsText = findViewById(R.id.tv_points);

    titleText.setText("已连续签到" +  days+ "天，获得");
    pointsText.setText(points + "");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    setContentView(R.layout.mb_dialog_sign_in);
    setCanceledOnTouchOutside(true);

    Window dialogWindow = this.getWindow();
    if (dialogWindow != null) {
      WindowManager.LayoutParams lp = dialogWindow.getAttributes();
      if (lp != null) {
        // Full width, height fitted to the content, centered on screen.
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.gravity = Gravity.CENTER;
      }
    }
    bindViews();
  }
}
