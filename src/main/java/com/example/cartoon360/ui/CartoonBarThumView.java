/*
 * Stacks a top-left-cropped image, a black mask at 60% opacity and a centered white hint, all
 * filling this frame. The mask and hint are shown or hidden together, and callers load images
 * through the exposed image view.
 */
package com.example.cartoon360.ui;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.example.cartoon360.R;

public class CartoonBarThumView extends FrameLayout {

    CropImageView thumView;

    View maskView;

    TextView hintText;

    public CartoonBarThumView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    private void initViews(Context context) {
        thumView = new CropImageView(getContext());
        thumView.setCropType(CropImageView.CropType.TOP_LEFT_CROP);
        thumView.setImageResource(R.drawable.pre_bg);
        // The image and mask take no clicks and no touch-mode focus, so taps are handled by this
        // frame or its parent.
        thumView.setClickable(false);
        thumView.setFocusableInTouchMode(false);

        maskView = new View(context);
        maskView.setBackgroundColor(Color.BLACK);
        maskView.setAlpha(0.6f);
        maskView.setClickable(false);
        maskView.setFocusableInTouchMode(false);

        hintText = new TextView(context);
        hintText.setText("查看详细内容");
        hintText.setTextColor(Color.WHITE);
        hintText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        hintText.setGravity(Gravity.CENTER);

        // One params object serves all three children. The order of the addView calls sets the
        // drawing order: image at the bottom, hint on top.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);

        addView(thumView, layoutParams);
        addView(maskView, layoutParams);
        addView(hintText, layoutParams);
    }


    /**
     * Uses GONE rather than INVISIBLE, and both views change together.
     */
    public void setMaskVisible(boolean maskVisible) {
        maskView.setVisibility(maskVisible ? View.VISIBLE : View.GONE);
        hintText.setVisibility(maskVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * Returned as an ImageView so callers can load into it; until then it shows pre_bg.
     */
    public ImageView getThumView() {
        return thumView;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }
}
