// Stand-in for the task-wall SDK's page: a plain screen naming the stage it was opened for.
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class YwSDK_WebActivity extends Activity {

    public static void open(Context context) {
        context.startActivity(new Intent(context, YwSDK_WebActivity.class));
    }

    public static void open(Context context, String stageId, int type) {
        Intent intent = new Intent(context, YwSDK_WebActivity.class);
        intent.putExtra("stageId", stageId);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView textView = new TextView(this);
        String stageId = getIntent().getStringExtra("stageId");
        if (stageId == null) {
            textView.setText("tasks of user " + YwSDK.getMediaUserId());
        } else {
            textView.setText("stage " + stageId + " type " + getIntent().getIntExtra("type", 0)
                    + " of user " + YwSDK.getMediaUserId());
        }
        setContentView(textView);
    }
}
