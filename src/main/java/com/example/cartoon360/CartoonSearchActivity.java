/*
 * Turns typed text into a live list of related words and opens the result page for a chosen word.
 * Every text change goes to loadRelateWords, which either clears the list for empty text or asks
 * ApiClient for words. showWords then rebuilds the adapter's items as HighlightedTitle rows made
 * from the keyword and each word. A tapped row and the keyboard's search action both end in
 * openResult. The text subscription is made in onCreate and disposed in onDestroy.
 */
package com.example.cartoon360;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.http.ApiClient;
import com.example.cartoon360.mainpage.HighlightAdapterDelegate;
import com.example.cartoon360.mainpage.HighlightedTitle;
import com.example.cartoon360.mainpage.RelateWordResponse;

import common.list.adapter.MultiTypeAdapter;
import common.list.adapter.base.OnItemClickListener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import rxbinding.textview.TextViewBindingKt;

/**
 * Search box with related words: each row shows a word with the typed text coloured. A row or the
 * keyboard's search action opens CartoonSearchResultActivity with type 0.
 */
public class CartoonSearchActivity extends Activity {
    private EditText searchEditText;
    private MultiTypeAdapter adapter;
    /**
     * Subscription to the text changes of searchEditText, kept so that onDestroy can end it.
     */
    private Disposable textDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_search);
        searchEditText = findViewById(R.id.searchEditText);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        adapter.register(HighlightedTitle.class, new HighlightAdapterDelegate());
        // An empty list is set before any reply arrives, so the adapter has items to count from
        // the first layout.
        adapter.setItems(new ArrayList<Object>());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                // The cast holds because showWords only ever puts HighlightedTitle rows in the
                // list; the row's word, not the typed keyword, becomes the search term.
                openResult(((HighlightedTitle) item).getText());
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        searchEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // The search action is consumed even when the box is empty, so nothing opens then;
                // other actions return false and get the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    if (!TextUtils.isEmpty(v.getText())) {
                        openResult(v.getText().toString());
                    }
                    return true;
                }
                return false;
            }
        });

        // Each change of text, one letter at a time, starts its own request; replies that arrive
        // after a newer change are dropped in the callback.
        textDisposable = TextViewBindingKt.textChanges(searchEditText).subscribe(new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence text) {
                loadRelateWords(text.toString());
            }
        });
    }

    private void loadRelateWords(final String keyword) {
        // Empty text clears the list at once with no request, since showWords with null words
        // builds no rows.
        if (TextUtils.isEmpty(keyword)) {
            showWords(keyword, null);
            return;
        }
        ApiClient.getInstance().getRelateWords(keyword, new Callback<RelateWordResponse>() {
            @Override
            public void onResponse(Call<RelateWordResponse> call, Response<RelateWordResponse> response) {
                RelateWordResponse body = response.body();
                // A reply for text that has since changed is dropped.
                if (body != null && body.getCode() == 1 && keyword.equals(searchEditText.getText().toString())) {
                    showWords(keyword, body.getData());
                }
            }

            @Override
            public void onFailure(Call<RelateWordResponse> call, Throwable t) {
            }
        });
    }

    /**
     * A fresh list is built each time, so rows from the last keyword never mix with new ones; null
     * words give an empty list.
     */
    private void showWords(String keyword, List<String> words) {
        List<Object> items = new ArrayList<>();
        if (words != null) {
            for (String word : words) {
                items.add(new HighlightedTitle(keyword, word));
            }
        }
        adapter.setItems(items);
        adapter.notifyDataSetChanged();
    }

    private void openResult(String keyword) {
        Intent intent = new Intent();
        intent.setClass(this, CartoonSearchResultActivity.class);
        // Type 0 tells CartoonSearchResultActivity that the keyword is free text; no classifyID is
        // put, so it reads as 0 there.
        intent.putExtra("type", 0);
        intent.putExtra("keyword", keyword);
        startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Null only if onCreate ended before the subscription was made.
        if (textDisposable != null) {
            textDisposable.dispose();
        }
    }
}
