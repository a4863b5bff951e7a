/*
 * Runs one search from the intent's extras and lists the results, opening the detail page for a
 * tapped result. onCreate reads type, keyword and classifyID, then sets up a MultiTypeAdapter that
 * only knows SearchResponse.DataDTO rows. It calls searchCartoons once, and a good reply replaces
 * the empty list.
 */
package com.example.cartoon360;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.example.cartoon360.http.ApiClient;
import com.example.cartoon360.mainpage.SearchResponse;
import com.example.cartoon360.mainpage.SearchResultAdapter;
import com.example.cartoon360.util.DeviceInfo;

import common.list.adapter.MultiTypeAdapter;
import common.list.adapter.base.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Results for a keyword. Extras: type (0 free text, 1 classify), keyword, classifyID (type 1 only).
 */
public class CartoonSearchResultActivity extends Activity {
    private MultiTypeAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cartoon_search_result);
        // A missing type reads as 0, the free-text search that CartoonSearchActivity starts.
        int type = getIntent().getIntExtra("type", 0);
        String keyword = getIntent().getStringExtra("keyword");
        // A missing classifyID reads as 0, which is what a type 0 search from
        // CartoonSearchActivity gets.
        int classifyID = getIntent().getIntExtra("classifyID", 0);

        ((TextView) findViewById(R.id.keywordView)).setText(keyword);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new MultiTypeAdapter();
        adapter.register(SearchResponse.DataDTO.class, new SearchResultAdapter());
        adapter.setItems(new ArrayList<Object>());
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                // The cast holds since the only items ever set come from the reply's data list.
                SearchResponse.DataDTO result = (SearchResponse.DataDTO) item;
                // 打开漫画详情页
                Intent intent = new Intent();
                intent.setClass(CartoonSearchResultActivity.this, CartoonDetailActivity.class);
                intent.putExtra("chapterId", result.getCurrentReadChapterId());
                intent.putExtra("title", result.getTitle());
                // The device id read from DeviceInfo goes along as uniqueId.
                intent.putExtra("uniqueId", DeviceInfo.getString("deviceId"));
                startActivity(intent);
            }

            @Override
            public boolean onItemLongClick(View view, RecyclerView.ViewHolder holder, Object item, int position) {
                return false;
            }
        });
        recyclerView.setAdapter(adapter);

        ApiClient.getInstance().searchCartoons(type, classifyID, keyword, new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                SearchResponse body = response.body();
                // Data may come as null or as an empty list; both leave the list empty.
                if (body != null && body.getCode() == 1 && body.getData() != null) {
                    // The results are copied into a List<Object> because setItems takes that type
                    // and a List<DataDTO> is not one; a reply with a code other than 1 leaves the
                    // list empty.
                    adapter.setItems(new ArrayList<Object>(body.getData()));
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
            }
        });
    }
}
