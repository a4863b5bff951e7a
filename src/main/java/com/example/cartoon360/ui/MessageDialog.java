/*
 * The constructor keeps the message and onCreate puts it into the layout's text view, which
 * happens when the dialog is first shown, so the text is fixed from then on.
 */
package com.example.cartoon360.ui;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.example.cartoon360.R;

/**
 * Dialog showing one line of text; a tap outside closes it.
 */
public class MessageDialog extends Dialog {

    private String message;

    public MessageDialog(@NonNull Context context, String message) {
        super(context, R.style.dialog);
        this.message = message;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before findViewById, or message_text is not found.
        setContentView(R.layout.dialog_message);
        setCanceledOnTouchOutside(true);
        TextView messageText = findViewById(R.id.message_text);
        messageText.setText(message);
    }
}
