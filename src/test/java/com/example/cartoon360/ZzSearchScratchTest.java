package com.example.cartoon360;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ZzSearchScratchTest {
    @Test
    public void scratch() throws Exception {
        AppTestSupport.server();
        ActivityController<CartoonSearchActivity> c = Robolectric.buildActivity(CartoonSearchActivity.class).setup();
        CartoonSearchActivity a = c.get();
        EditText et = a.findViewById(R.id.searchEditText);
        RecyclerView rv = a.findViewById(R.id.recyclerView);
        assertEquals(0, rv.getAdapter().getItemCount());
        et.setText("星");
        AppTestSupport.waitUntil(() -> rv.getAdapter().getItemCount() > 0);
        rv.measure(0, 0); rv.layout(0, 0, 1000, 2000);
        System.out.println("ROWS " + rv.getAdapter().getItemCount() + " first " + ((TextView) rv.getChildAt(0).findViewById(R.id.tv_item_title)).getText());
        rv.getChildAt(0).performClick();
        Intent i = shadowOf(a).getNextStartedActivity();
        System.out.println("INTENT " + i.getComponent() + " " + i.getExtras());
        et.setText("");
        AppTestSupport.idle();
        assertEquals(0, rv.getAdapter().getItemCount());
        et.setText("星");
        et.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Intent i2 = shadowOf(a).getNextStartedActivity();
        System.out.println("IME " + i2.getExtras());
        c.destroy();

        ActivityController<CartoonSearchResultActivity> rc = Robolectric.buildActivity(CartoonSearchResultActivity.class, i2).setup();
        CartoonSearchResultActivity r = rc.get();
        RecyclerView rrv = r.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> rrv.getAdapter().getItemCount() > 0);
        rrv.measure(0, 0); rrv.layout(0, 0, 1000, 2000);
        System.out.println("KW " + ((TextView) r.findViewById(R.id.keywordView)).getText() + " rows " + rrv.getAdapter().getItemCount()
            + " " + ((TextView) rrv.getChildAt(0).findViewById(R.id.result_title)).getText() + " / " + ((TextView) rrv.getChildAt(0).findViewById(R.id.author)).getText());
        rrv.getChildAt(0).performClick();
        Intent d = shadowOf(r).getNextStartedActivity();
        System.out.println("DETAIL " + d.getComponent() + " " + d.getExtras());

        Intent k = new Intent(); k.putExtra("type", 1); k.putExtra("keyword", "恋爱"); k.putExtra("classifyID", 2);
        CartoonSearchResultActivity r2 = Robolectric.buildActivity(CartoonSearchResultActivity.class, k).setup().get();
        RecyclerView rv2 = r2.findViewById(R.id.recyclerView);
        AppTestSupport.waitUntil(() -> rv2.getAdapter().getItemCount() > 0);
        System.out.println("CLASSIFY rows " + rv2.getAdapter().getItemCount());
        Intent n = new Intent(); n.putExtra("type", 0); n.putExtra("keyword", "zzzz");
        CartoonSearchResultActivity r3 = Robolectric.buildActivity(CartoonSearchResultActivity.class, n).setup().get();
        for (int j = 0; j < 50; j++) AppTestSupport.idle();
        System.out.println("NONE rows " + ((RecyclerView) r3.findViewById(R.id.recyclerView)).getAdapter().getItemCount());
    }
}
