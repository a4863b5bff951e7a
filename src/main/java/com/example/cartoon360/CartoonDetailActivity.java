/*
 * Shows one comic chapter as a vertical list of images with optional in-list ad slots, a banner
 * ad, a timed loading bar, previous/next navigation and a one-off coin reward when the reader
 * reaches the bottom. loadChapterDetail fetches the chapter from the API and stores it in
 * detailResponse. Channels 0 to 2 already carry their image URLs and are shown at once. Other
 * channels are scraped on a background thread, which fetches HTML pages, regex-matches image URLs
 * and posts the results back through chapterHandler. The following chapter's items are prepared in
 * nextImageItems so Next can show them before its own request returns. Banner picks are counted
 * per ad request id in a map persisted through DeviceInfo.
 */
package com.example.cartoon360;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdDislike;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.example.app_cartoon.CartoonApplication;
import com.example.cartoon360.databinding.ActivityCartoonDetailBinding;
import com.example.cartoon360.detail.AdObject;
import com.example.cartoon360.util.DeviceInfo;
import com.example.cartoon360.utils.HtmlFetcher;
import com.example.cartoon360.utils.RewardAdCallback;
import com.example.cartoon360.utils.RewardAdLoader;
import com.example.cartoon360.http.ApiClient;
import com.example.cartoon360.http.CartoonDetailCoin;
import com.example.cartoon360.http.CartoonDetailResponse;
import com.example.cartoon360.http.DetailItem;
import com.gyf.immersionbar.ImmersionBar;
import com.tongyangsheng.pangolin.TTAdManagerHolder;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import lib.analytics.core.EventTracker;
import sdk.ui.toast.ToastUtil;

/**
 * Only the main thread touches the lists, the adapter and the views. Background work reaches them
 * through chapterHandler, progressHandler, runOnUiThread or uiHandler.
 */
public class CartoonDetailActivity extends Activity
{
    private ActivityCartoonDetailBinding binding;

    private static final String TAG = CartoonDetailActivity.class.getSimpleName();
    /**
     * Items of the chapter on screen. Type 0 is an image URL and type 1 with an empty URL is an ad
     * slot. It is only ever appended to, so every rebuild must clear it first. The adapter is
     * built on it and afterwards gets a fresh copy after each rebuild.
     */
    private List<DetailItem> imageItems = new ArrayList<>();

    /**
     * Items of the following chapter, filled ahead of time by appendNextChapterImages. It is
     * cleared whenever a new response arrives, so it can be empty if Next is pressed before the
     * scrape finishes.
     */
    private List<DetailItem> nextImageItems = new ArrayList<>();

    private String cartoonName ;
    private String chapterTitle ;
    private int chapterId;
    /**
     * Response of the chapter last returned by the API. Replacing it also acts as the tag that
     * makes chapterHandler ignore messages from scraping threads started for earlier responses.
     */
    private CartoonDetailResponse detailResponse;

    ChapterAdapter adapter;
    private TTAdNative adNative;
    private TTNativeExpressAd bannerAd;
    /**
     * Set just before render is called and used only to log how long rendering took.
     */
    private long bannerRequestTime;

    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * it runs on the main looper. Every list and view change that starts on a scraping thread is
     * applied here.
     */
    private final Handler chapterHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            // 0 shows a chapter for the first time (banner plus list). 1 appends the next
            // chapter's items into nextImageItems. 2 clears the list and rebuilds it from the
            // current URL list. A message from the thread of a chapter no longer shown is dropped.
            if (msg.obj != detailResponse) return;
            switch (msg.what)
            {
                case 0:
                    refreshBannerAd();
                    refreshChapterList();
                    break;
                case 1:
                    appendNextChapterImages();
                    break;
                case 2:
                    // refreshChapterList only appends, so without this clear each incremental
                    // refresh would show the images found so far a second time.
                    imageItems.clear();
                    refreshChapterList();
                    break;
            }
        }
    };

    /**
     * Token of the newest progress timer. Each start draws a random value from 0 to 99, and any
     * older timer that sees a different value cancels itself.
     */
    private int progressId = 0;
    /**
     * Code 0 widens the bar to arg1 pixels and code 1 hides it. The timer's callbacks post here
     * instead of touching the bar directly.
     */
    private Handler progressHandler = new Handler()
    {
        @Override
        public void handleMessage(Message msg)
        {
            switch (msg.what)
            {
                case 0:
                    binding.progressBar.setMinimumWidth(msg.arg1);
                    break;
                case 1:
                    binding.progressBar.setVisibility(View.GONE);
                    break;
            }
        }
    };

    /**
     * Maps an ad's request_id to the number of times selectBannerAd has picked it. When no stored
     * map exists, the new one holds at most 10 entries. It keeps insertion order, and putting an
     * existing key does not move it, so the entry added first is dropped first.
     */
    private LinkedHashMap<Object, AdObject> adInfoCache;
    /**
     * Shared timer for dismissing the coin dialog. Its posts carry goldDialog as a token so they
     * can be removed as a group.
     */
    static final Handler uiHandler = new Handler();
    /**
     * Created on the first coin toast and reused for later toasts.
     */
    Dialog goldDialog;
    /**
     * Attaches the render and dislike listeners before render is called. A successful render swaps
     * the rendered view into adContainer and shows it. A failed render only logs and leaves the
     * container as it was.
     */
    private void setupBannerAd(TTNativeExpressAd ad)
    {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener()
        {
            @Override
            public void onAdClicked(View view, int type)
            {
            }

            @Override
            public void onAdShow(View view, int type)
            {

            }

            @Override
            public void onRenderFail(View view, String msg, int code)
            {
                Log.e("ExpressView", "render fail:" + (System.currentTimeMillis() - bannerRequestTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height)
            {
                EventTracker.getInstance().onEvent("detail_banneradshow");
                Log.e("ExpressView", "render suc:" + (System.currentTimeMillis() - bannerRequestTime));
                Log.e("ExpressView", "render suc view:" + view.toString());
                // Clearing first keeps the container to a single banner view when a new render
                // replaces an older one.
                binding.adContainer.removeAllViews();
                binding.adContainer.addView(view);
                binding.adContainer.setVisibility(View.VISIBLE);
            }
        });
        bindDislikeCallback(ad);
    }
    /**
     * Once the user picks a dislike reason, the banner view is removed and its container hidden.
     * The other dislike callbacks change nothing.
     */
    private void bindDislikeCallback(TTNativeExpressAd ad)
    {
        ad.setDislikeCallback(this, new TTAdDislike.DislikeInteractionCallback()
        {
            @Override
            public void onShow()
            {

            }

            @Override
            public void onSelected(int position, String value)
            {
                binding.adContainer.removeAllViews();
                binding.adContainer.setVisibility(View.GONE);
            }

            @Override
            public void onCancel()
            {

            }

            @Override
            public void onRefuse()
            {

            }
        });
    }

    /**
     * Makes the reward request happen once per chapter, because the scroll listener calls
     * requestCoinReward on every scroll event at the bottom. Next and Prev reset it.
     */
    private boolean coinRequested = false;
    /**
     * The flag is set before the request and stays set on failure, so a failed request is not
     * retried until the chapter changes. A null body, code -1, null data or zero coins end without
     * any feedback.
     */
    private void requestCoinReward()
    {
        if (coinRequested) return;

        coinRequested = true;
        ApiClient.getInstance().getChapterCoin(chapterId, new Callback<CartoonDetailCoin>() {
            @Override
            public void onResponse(Call<CartoonDetailCoin> call, Response<CartoonDetailCoin> response) {
                CartoonDetailCoin res = response.body();
                if (res == null) return;
                if (res.getCode()==-1)
                {
                    return;
                }
                if (res.getData() == null) return;
                if (res.getData().getCoin() > 0)
                {
                    showGoldToast(res.getData().getCoin());
                }
            }

            @Override
            public void onFailure(Call<CartoonDetailCoin> call, Throwable t) {

            }
        });
    }

    /**
     * Example: at density 1.5, 3 dp gives 4.5 + 0.5 = 5.0, which truncates to 5. For -3 dp the
     * result is -4.5 - 0.5 = -5.0, so negative values round away from zero as well.
     */
    private int dpToPx(float dp) {
        // 获取屏幕密度
        float scale = getResources().getDisplayMetrics().density;
        return (int) (scale * dp + (dp >= 0 ? 0.5f : -0.5f)); // 四舍五入
    }
    /**
     * Compiles the rule on every call and collects each whole match (group 0) in page order. A
     * page with no match yields an empty list, which the paging loops treat as the end of a
     * chapter. A malformed rule makes Pattern.compile throw.
     */
    private List<String> findAllMatches(String source, String regex) {
        List<String> matches = new ArrayList<>();
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(source);
        while (matcher.find()) {
            matches.add(matcher.group());
        }
        return matches;
    }

    //选取展示次数未达上限的广告 最后一个广告兜底
    private void selectBannerAd(List<TTNativeExpressAd> ads)
    {
        // Walks the ads in order and picks the first whose request_id has never been picked or has
        // been picked fewer than 3 times, then raises its count. The last ad is taken regardless
        // of its count. Example: for ads A, B, C with counts 3, 1 and 0, B is picked and goes to
        // 2. With A and B both at 3, C is picked. A non-empty list therefore always leaves
        // bannerAd set.
        for (int i=0;i<ads.size();i++)
        {
            // The ad's request_id is the key for counting picks. If it is absent the key is null,
            // which LinkedHashMap accepts.
            Map<String,Object> infoMap = ads.get(i).getMediaExtraInfo();
            Object requestId = infoMap.get("request_id");
            Log.i("test66","---reqid=="+requestId);
            // The last-index branch runs before the other checks, so an unseen last ad also starts
            // at count 1 here. This branch updates the map without calling DeviceInfo.save.
            if (i==ads.size()-1)
            {
                bannerAd =  ads.get(i);
                AdObject adObject = adInfoCache.get(requestId);
                if (adObject == null)
                {
                    adObject = new AdObject();
                    adObject.setCount(1);
                }
                else
                {
                    adObject.setCount(adObject.getCount()+1);
                }
                adInfoCache.put(requestId,adObject);
                return;
            }
            if (adInfoCache.containsKey(requestId)==false)
            {
                AdObject adObject = new AdObject();
                adObject.setCount(1);
                adInfoCache.put(requestId,adObject);
                bannerAd =  ads.get(i);
                // The counts are persisted after each pick made inside the loop, so they carry
                // over to later visits of this screen.
                DeviceInfo.save(adInfoCache,"ad_info_key");
                return;
            }
            if (adInfoCache.get(requestId).getCount()>=3)
            {
                continue;
            }
            AdObject adObject = adInfoCache.get(requestId);
            adObject.setCount(adObject.getCount()+1);
            adInfoCache.put(requestId,adObject);
            bannerAd =  ads.get(i);
            DeviceInfo.save(adInfoCache,"ad_info_key");
            return;
        }
    }

    /**
     * Reads chapterId and title from the Intent, restores the ad counts, wires the list and
     * buttons, then starts the first chapter request and creates the ad loader. adNative is used
     * only when a banner load begins from a response or handler message.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityCartoonDetailBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.statusBarColor(R.color.white);
        immersionBar.fitsSystemWindows(true);
        immersionBar.statusBarDarkFont(true,0.2f);
        immersionBar.init();
        setContentView(view);
        // If the extra is missing, the id is -1, the same value the response uses to mean that no
        // chapter exists.
        chapterId = getIntent().getIntExtra("chapterId",-1);
        cartoonName = getIntent().getStringExtra("title");

        // A stored map that is null or empty is replaced with the bounded map below. A non-empty
        // stored map is used as it was loaded.
        adInfoCache = DeviceInfo.load("ad_info_key");
        if (adInfoCache==null || adInfoCache.isEmpty())
        {
            adInfoCache = new LinkedHashMap<Object, AdObject>()
            {
                private static final long serialVersionUID = 1L;
                @Override
                protected boolean removeEldestEntry(Map.Entry<Object, AdObject> eldest) {
                    // Inserting the 11th key drops the oldest one, so at most 10 ads are tracked.
                    return size() > 10; // 重写该方法以限制Map的大小
                }
            };
        }

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter starts on imageItems itself. Later refreshes pass it copies through setData.
        adapter = new ChapterAdapter(this, imageItems);
        binding.recyclerView.setAdapter(adapter);

        binding.catalogButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventTracker.getInstance().onEvent("detail_indexclick");
                finish();
            }
        });

        // Tapping any item, image or ad slot, brings back the navigation bar that scrolling down
        // hides.
        adapter.setItemClickListener(new ChapterAdapter.ItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                setNavVisible(true);
            }

            @Override
            public void onItemLongClick(View view, int position) {

            }
        });

        binding.nextButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // This is also false before the first response, so Next does nothing until a
                // chapter has loaded.
                if (hasNextChapter()==false)
                {
                    ToastUtil.show("这是最后一章了哦，去看看其它漫画吧！");
                    return;
                }
                // When the next chapter's ad config asks for it, a reward video is loaded and
                // shown on load. Navigation below goes ahead without waiting for the video.
                if (detailResponse.getData().getNext().getAd() != null)
                {
                    if (detailResponse.getData().getNext().getAd().isShowIncentiveVideo()==true)
                    {
                        RewardAdLoader.getInstance().loadAd("YOUR_REWARD_VIDEO_CODE_ID", new RewardAdCallback() {
                            @Override
                            public void onAdLoaded(TTRewardVideoAd ad) {
                                // 广告加载成功的回调
                                EventTracker.getInstance().onEvent("detail_videoadshow");
                                ad.showRewardVideoAd(CartoonDetailActivity.this, TTAdConstant.RitScenes.GAME_GIFT_BONUS,null);
                            }
                        });
                    }
                }
                EventTracker.getInstance().onEvent("detail_nextclick");
                // Shows the prepared next-chapter items and title at once. If the scrape has not
                // filled them yet, the list stays empty until the new response rebuilds it.
                if (nextImageItems != null)
                {
                    ArrayList<DetailItem> tmp = new ArrayList<>();
                    tmp.addAll(nextImageItems);
                    // A copy goes to the adapter, so clearing nextImageItems on the next response
                    // does not empty what is shown.
                    adapter.setData(tmp);
                    chapterTitle = detailResponse.getData().getNext().getTitle();
                    updateTitle();
                }
                binding.recyclerView.scrollToPosition(0);
                // The id must be read from the current response before loadChapterDetail replaces
                // detailResponse.
                chapterId = detailResponse.getData().getCurrent().getNextChapterId();
                coinRequested = false;
                loadChapterDetail();
            }
        });

        // Unlike Next, Prev has no prepared items, so the old chapter stays on screen until the
        // previous chapter's response arrives.
        binding.prevButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                if (hasPrevChapter()==false)
                {
                    ToastUtil.show("这是第一章哦，继续往下看吧！");
                    return;
                }
                EventTracker.getInstance().onEvent("detail_lastclick");
                chapterId = detailResponse.getData().getCurrent().getPrevChapterId();
                coinRequested = false;
                loadChapterDetail();
            }
        });
        binding.recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                 // Scrolling down hides the navigation and removes the bottom padding, and
                 // scrolling up shows the navigation again. Pure horizontal or zero moves change
                 // neither.
                 if (dy > 0)
                 {
                     binding.recyclerView.setPadding(0,0,0,0);
                     setNavVisible(false);
                 }
                if (dy < 0)
                {
                    setNavVisible(true);
                }
                // canScrollVertically(1) is false only at the bottom. The padding keeps the last
                // image clear of the navigation bar, and reaching the bottom is what claims the
                // chapter's coin reward.
                if (!recyclerView.canScrollVertically(1)) {
                    binding.recyclerView.setPadding(0,0,0,getResources().getDimensionPixelOffset(R.dimen.pad_bottom_h));
                    setNavVisible(true);
                    requestCoinReward();
                }
                super.onScrolled(recyclerView, dx, dy);
            }
        });
        binding.backButton.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                EventTracker.getInstance().onEvent("detail_backclick");
                finish();
            }
        });
        // Placeholder title until refreshChapterList or Next supplies the chapter title through
        // updateTitle.
        binding.titleView.setText(cartoonName+"—");

        loadChapterDetail();
        initAdLoader();
    }
    /**
     * -1 marks a missing chapter. A response that has not arrived yet, or lacks data or current,
     * also counts as no next chapter.
     */
    private boolean hasNextChapter()
    {
        if (detailResponse == null) return false;

        if (detailResponse.getData() == null) return false;
        if (detailResponse.getData().getCurrent() == null) return false;
        if (detailResponse.getData().getCurrent().getNextChapterId() == -1) return false;
        return true;
    }
    /**
     * Same rules as hasNextChapter, applied to the previous chapter id.
     */
    private boolean hasPrevChapter()
    {

        if (detailResponse == null) return false;

        if (detailResponse.getData() == null) return false;
        if (detailResponse.getData().getCurrent() == null) return false;
        if (detailResponse.getData().getCurrent().getPrevChapterId() == -1) return false;
        return true;
    }

    private void initAdLoader()
    {
        adNative = TTAdManagerHolder.get().createAdNative(this);
    }

    /**
     * Clamps the requested count to the range 1 to 20. For example, 0 gives 1, 35 gives 20 and 5
     * stays 5. The old banner view is cleared before the request, so a failed load leaves the
     * container empty.
     */
    private void loadBannerAd(int adCount)
    {
        int counts = adCount;
        if (counts <= 0)
        {
            counts = 1;
        }
        else if (counts>=20)
        {
            counts = 20;
        }
        binding.adContainer.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId("YOUR_BANNER_CODE_ID")
                .setSupportDeepLink(true)
                .setAdCount(counts)
                .setExpressViewAcceptedSize(600, 90)
                .build();

        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener()
        {


            @Override
            public void onError(int code, String message)
            {
                binding.adContainer.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads)
            {
                // An empty result returns before the destroy below, so the previous banner object
                // is kept.
                if (ads == null || ads.size() == 0)
                {
                    return;
                }

                if (bannerAd != null)
                {
                    // The banner this one replaces is released first.
                    bannerAd.destroy();
                }
                // selectBannerAd always sets bannerAd for a non-empty list, so the calls after it
                // have an ad to work on.
                selectBannerAd(ads);
                setupBannerAd(bannerAd);
                // The banner rotates its creatives every 30 seconds.
                bannerAd.setSlideIntervalTime(30000);
                bannerRequestTime = System.currentTimeMillis();
                // Rendering is started on the UI thread. The result arrives in the render listener
                // from setupBannerAd, which inserts the view.
                runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        bannerAd.render();
                    }
                });
            }
        });
    }

    /**
     * Every chapter change passes through here. It starts the fake progress bar, then replaces
     * detailResponse and the item lists when the API answers. A failed request does nothing, and
     * the progress bar still hides itself after 6 seconds.
     */
    private void loadChapterDetail()
    {
        EventTracker.getInstance().onEvent("detail_show");
        startProgressTimer();
        ApiClient.getInstance().getChapterDetail(chapterId, new Callback<CartoonDetailResponse>() {
            @Override
            public void onResponse(Call<CartoonDetailResponse> call, Response<CartoonDetailResponse> response) {
                // 请求成功，处理响应数据
                imageItems.clear();
                // The lists are cleared before the null checks, so a null body leaves them empty
                // while the adapter keeps showing its last copy.
                nextImageItems.clear();
                // From here on, messages from threads started for the previous response fail
                // chapterHandler's identity check.
                detailResponse = response.body();
                if (detailResponse == null) return;
                if (detailResponse.getData() == null) return;
                // Channels 0 to 2 carry ready-made URL lists. Any other channel needs a web rule
                // to scrape with, and without one nothing is shown for the chapter.
                int channel = detailResponse.getData().getCurrent().getChannel();
                if (channel>=0 && channel<=2)
                {
                    showCachedChapter();
                }
                else
                {
                    if (detailResponse.getData().getCurrent().getWebRule() == null)
                    {
                        Log.i("myMessage","webRule is null");
                        return;
                    }
                    loadChaptersAsync();
                }
            }

            @Override
            public void onFailure(Call<CartoonDetailResponse> call, Throwable t) {
            }
        });

    }
    /**
     * An empty URL gives an empty list without any network call. Otherwise it fetches that single
     * page and returns its matches.
     */
    private List<String> fetchChapterImages(String requestURL,String pattern) throws  Exception
    {
        List<String> tmp = new ArrayList<>();
        if ("".equals(requestURL))
        {
            return tmp;
        }
        String html = HtmlFetcher.fetch(requestURL);
        tmp = findAllMatches(html,pattern);
        Log.i("myMessage","tmp.size : "+tmp.size());
        return tmp;
    }

    /**
     * Warms Glide's cache for each URL without a target view, so the list can draw the images
     * sooner. The application context keeps these loads from being tied to this activity. The
     * listener returns false, so Glide's default handling still runs.
     */
    private void preloadImages(String[] urls)
    {
        for (String url : urls)
        {
            RequestBuilder<Drawable> request = Glide.with(CartoonApplication.Companion.getApplication()).load(url).diskCacheStrategy(DiskCacheStrategy.ALL);
            request.listener(new RequestListener<Drawable>() {
                @Override
                public boolean onLoadFailed(GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                    return false;
                }

                @Override
                public boolean onResourceReady(Drawable drawable, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                    Log.i(TAG,"下载完成");
                    return false;
                }
            });
            request.preload();
        }
    }
    private void appendNextChapterImages()
    {
        if (detailResponse == null) return;
        if (detailResponse.getData() == null) return;
        if (detailResponse.getData().getNext().getChapterImageUrls() == null) return;
        // The count also sizes the array passed to preloadImages. getNext is assumed to be
        // non-null.
        int imgCnt = detailResponse.getData().getNext().getChapterImageUrls().size();
        //返回值大于0说明下一章需要拉取新的一章 追加到列表
        if (hasNextChapter() && imgCnt > 0)
        {
            for (String url : detailResponse.getData().getNext().getChapterImageUrls())
            {
                // Type 0 marks an image row.
                nextImageItems.add(new DetailItem(0,url));
            }
            if (detailResponse.getData().getNext().getAd() != null)
            {
                if (detailResponse.getData().getNext().getAd().isShowInfoFlow() == true)
                {
                    //如果需要显示信息流 按位置信息把广告项插入列表
                    for (int insertIndex:detailResponse.getData().getNext().getAd().getShowInfoFlowPos())
                    {
                        // Each ad slot is inserted into the list as it grows, so every earlier
                        // slot pushes later positions by one.
                        DetailItem adItem = new DetailItem(1,"");
                        nextImageItems.add(insertIndex,adItem);
                    }
                }
            }
            preloadImages(detailResponse.getData().getNext().getChapterImageUrls().toArray(new String[imgCnt]));
        }
    }

    /**
     * Scrapes a chapter spread over numbered pages. It fetches requestURL first and then
     * base-2.html, base-3.html and so on, all built from the original URL. For example, c.html is
     * followed by c-2.html. It stops at the first page with no match, when the activity is
     * destroyed, or after page 998 without a final message. A URL without .html makes substring
     * throw, and the caller's catch ends the scrape.
     */
    private void pollChapterPages(String requestURL,String pattern,int step,CartoonDetailResponse detailResponse) throws Exception
    {
        String nextRequestURL = requestURL;
        List<String> tmp;
        List<String> result = new ArrayList<>();
        boolean alreadyNotified = false;
        for (int page=2;page<999;page++)
        {
            if (isDestroyed()) return;
            tmp = findAllMatches(HtmlFetcher.fetch(nextRequestURL),pattern);//爬虫获取
            Log.i("myMessage","repeatedlyRequestImagesUrls tmp.size : "+tmp.size());
            result.addAll(tmp);
            // A copy of the accumulated list is stored after every page so a refresh posted mid-way
            // shows everything found so far, and the main thread never reads the list this thread
            // goes on adding to.
            detailResponse.getData().getCurrent().setChapterImageUrls(new ArrayList<>(result));
            //当前页没有匹配到图片 视为本章结束 补齐广告位后通知列表更新
            if (tmp.size()<1)
            {
                Log.i("myMessage","tmp size is 0.");
                Log.i("myMessage","4 appendURL : "+detailResponse.getData().getCurrent().getAppendAdUrl());
                if (detailResponse.getData().getCurrent().getAppendAdUrl() != null && !detailResponse.getData().getCurrent().getAppendAdUrl().isEmpty())
                {
                    result.add(detailResponse.getData().getCurrent().getAppendAdUrl());
                    // The thread returns right after this, so storing result itself, instead of a
                    // copy, leaves nothing that keeps adding to it.
                    detailResponse.getData().getCurrent().setChapterImageUrls(result);
                }
                // The in-list ad positions are computed only here, once the full image count is
                // known.
                placeInfoFlowAds( detailResponse.getData().getCurrent().getChapterImageUrls().size(),10,detailResponse);
                Message msg = Message.obtain();
                msg.obj = detailResponse;
                // Code 0 is sent if no refresh has gone out yet, so the banner loads once per
                // chapter. Otherwise code 2 rebuilds the list that is already shown.
                if (alreadyNotified == false)
                {
                    msg.what = 0;
                    chapterHandler.sendMessage(msg);
                    Log.i("myMessage","return 1");
                }
                else
                {
                    msg.what = 2;
                    chapterHandler.sendMessage(msg);
                    Log.i("myMessage","return 2");
                }
                return;
            }

            // A refresh goes out whenever the running total is a multiple of step. With 3 images
            // per page and step 3, the first page sends code 0 and later pages send code 2. Totals
            // that never land on a multiple show nothing until the end.
            if (result.size()%step == 0)
            {
                Message msg = Message.obtain();
                msg.obj = detailResponse;
                if (alreadyNotified == false)
                {
                    msg.what = 0;
                    chapterHandler.sendMessage(msg);
                    alreadyNotified = true;
                    Log.i("myMessage","notify 1");
                }
                else
                {
                    msg.what = 2;
                    chapterHandler.sendMessage(msg);
                    Log.i("myMessage","notify 2");
                }

            }

            //重置
            nextRequestURL = requestURL.substring(0,requestURL.indexOf(".html"))+"-"+page+".html";
            Log.i("myMessage","next requestURL : "+nextRequestURL);
        }
    }
    //后台线程爬取章节图片
    private void loadChaptersAsync() {
        // The scraping runs off the main thread because HtmlFetcher.fetch does network I/O. All
        // list updates go back through chapterHandler, tagged with the response they belong to.
        // The thread keeps to the response it was started for, so it never writes into the one
        // of a chapter loaded after it.
        final CartoonDetailResponse detailResponse = this.detailResponse;
        // Only one thread per response is started, and it runs its steps in order: the current
        // chapter first, then the next one.
        new Thread() {
            @Override
            public void run()
            {
                try
                {
                    /////----step0 解析正则匹配规则
                    int channel = detailResponse.getData().getCurrent().getChannel();
                    String pattern = detailResponse.getData().getCurrent().getWebRule().getCartoonImgMatchingRule();
                    Log.i("myMessage","pattern : "+pattern);
                    ////-----step1 获取当前章节所有的图片url
                    String requestURL = detailResponse.getData().getCurrent().getChapterUrl();
                    Log.i("myMessage","requestURL : "+requestURL);

                    // Channel 3 is a single page. Its whole list, plus the optional appended ad
                    // URL, goes out in one code 0 message.
                    if (channel == 3)
                    {
                        List<String> imageUrls = fetchChapterImages(requestURL,pattern);
                        Log.i("myMessage","3 appendURL : "+detailResponse.getData().getCurrent().getAppendAdUrl());
                        if (detailResponse.getData().getCurrent().getAppendAdUrl() != null && !detailResponse.getData().getCurrent().getAppendAdUrl().isEmpty())
                        {
                            imageUrls.add(detailResponse.getData().getCurrent().getAppendAdUrl());
                        }
                        detailResponse.getData().getCurrent().setChapterImageUrls(imageUrls);
                        // One in-list ad is planned per 10 images.
                        placeInfoFlowAds(imageUrls.size(),10,detailResponse);
                        Message msg0 = Message.obtain();
                        msg0.obj = detailResponse;
                        msg0.what = 0;
                        chapterHandler.sendMessage(msg0);
                    }
                    else if (channel == 4)
                    {
                        // Channel 4 pages through the chapter with a refresh every 3 images.
                        pollChapterPages(requestURL,pattern,3,detailResponse);
                    }

                    ////-----step2 获取下一章图片url
                    String nextRequestURL = detailResponse.getData().getNext().getChapterUrl();
                    Log.i("myMessage","nextRequestURL : "+nextRequestURL);

                    // The next chapter is fetched only after the current one is done. Other
                    // channels skip the current-chapter step and only reach this point.
                    List<String> nextImageUrls = fetchNextChapterImages(nextRequestURL,pattern,channel);
                    detailResponse.getData().getNext().setChapterImageUrls(nextImageUrls);
                    Message msg = Message.obtain();
                    msg.obj = detailResponse;
                    msg.what = 1;
                    // Code 1 makes appendNextChapterImages read this.detailResponse. The identity
                    // check guarantees that field is the same object filled here.
                    chapterHandler.sendMessage(msg);
                } catch (Exception e) {
                    // Any exception ends the thread here. Network errors, bad rules, missing .html
                    // and null fields all count. Messages already sent stay applied, and the next
                    // chapter is then left unfilled.
                    Log.e(TAG,e.toString());
                }
            }
        }.start();
    }
    /**
     * Uses the same page-naming scheme as pollChapterPages but sends no messages. It stops after
     * one page for channel 3, at the first page without matches, or when the activity is
     * destroyed, and returns whatever it has gathered.
     */
    private List<String> fetchNextChapterImages(String requestURL,String pattern,int channel) throws Exception
    {
        List<String> nextImgUrls = new ArrayList<>();
        if ("".equals(requestURL))
        {
            return nextImgUrls;
        }

        String nextRequestURL = requestURL;
        List<String> nextTmp;

        for (int page=2;page<999;page++)
        {
            if (isDestroyed()) break;
            String nextHtml = HtmlFetcher.fetch(nextRequestURL);
            nextTmp = findAllMatches(nextHtml,pattern);
            Log.i("myMessage","tmp.size : "+nextTmp.size());
            if (nextTmp.size()<1)
            {
                Log.i("myMessage","tmp size is 0.");
                break;
            }
            nextImgUrls.addAll(nextTmp);

            if (channel == 3)
            {
                Log.i("myMessage","once finsh.");
                break;
            }

            //重置
            nextRequestURL = requestURL.substring(0,requestURL.indexOf(".html"))+"-"+page+".html";
            Log.i("myMessage","next requestURL : "+nextRequestURL);
        }
        return nextImgUrls;
    }

    //按间距计算当前章节信息流广告的插入位置
    private void placeInfoFlowAds(int chapterSize,int infoFlowSpacing,CartoonDetailResponse detailResponse)
    {
        if (chapterSize < 1)
        {
            Log.i("myMessage","page total is 0, no need show ad.");
            return;
        }
        int showCount;
        // The slot count is the image count divided by the spacing, rounded up. For example, 23
        // images with spacing 10 give 3 slots.
        if (chapterSize%infoFlowSpacing==0)
        {
            showCount = chapterSize/infoFlowSpacing;
        }
        else
        {
            showCount = chapterSize/infoFlowSpacing+1;
        }//eg. 3/10 info flow count is 1
        Log.i("myMessage","showCount : "+showCount);
        List<Integer> posArray = new ArrayList<>();
        for (int i=0;i<showCount;i++)//find ad position
        {
            // Each slot sits just before the middle of its group of ten, so the first is at index
            // 4. For 23 images, slots 0 and 1 get 4 and 14. Slot 2 would be 24, past the last
            // index 22, so the middle of the short last group is used: 20 + 3/2 - 1 = 20.
            int tmpPos = i*infoFlowSpacing+infoFlowSpacing/2-1;
            if (tmpPos > chapterSize-1)
            {
                //超出一页的索引范围 找最后一页最正中间的位置
                tmpPos = i*infoFlowSpacing+(chapterSize-i*infoFlowSpacing)/2-1;
            }
            // A short last group can give -1. For a single image, 0 + 1/2 - 1 = -1, which falls
            // back to the last index, 0.
            if (tmpPos<0)
            {
                tmpPos = chapterSize-1;
            }
            Log.i("myMessage","show ad index : "+tmpPos);
            posArray.add(tmpPos);
        }
        // The positions are inserted one after another into the growing list, so each earlier slot
        // shifts later images by one. A chapter without ad config takes none.
        if (detailResponse.getData().getCurrent().getAd() != null)
        {
            // The positions are stored only on the current chapter's ad config and are used by
            // refreshChapterList when isShowInfoFlow is true.
            detailResponse.getData().getCurrent().getAd().setShowInfoFlowPos(posArray);
        }
    }
    /**
     * The bar is timed, not tied to real loading. It grows linearly over 6 seconds in 50 ms ticks
     * and is then hidden. Starting a new timer makes any older one cancel itself on its next tick.
     */
    private void startProgressTimer()
    {
        progressId = new Random().nextInt(100);
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth();
        binding.progressBar.setVisibility(View.VISIBLE);
        CountDownTimer timer = new CountDownTimer(6000,50)
        {
            // Captured when the timer is created, so later starts can be told apart from this one.
            int id = progressId;
            @Override
            public void onTick(long millisUntilFinished) {
                if (id != progressId)
                {
                    Log.i("myMessage","progressId is change to : "+progressId+", return : "+id);
                    this.cancel();
                    return;
                }
                int millisLeft = (int) millisUntilFinished;
                // Example: with a 1080 px screen and 3000 ms left, the width is 1080 × 3000 / 6000
                // = 540.
                int progressBarLen = screenWidth * (6000-millisLeft) / 6000;
                Message msg = new Message();
                msg.what = 0;
                msg.arg1 = progressBarLen;
                progressHandler.sendMessage(msg);
            }

            @Override
            public void onFinish()
            {
                // A superseded timer must not hide the bar that a newer load is still filling.
                if (id != progressId)
                {
                    Log.i("myMessage","progressId is change to : "+progressId+", return : "+id);
                    this.cancel();
                    return;
                }
                Message msg = new Message();
                msg.what = 1;
                progressHandler.sendMessage(msg);
            }
        };
        timer.start();
    }
    private void updateTitle()
    {
        binding.titleView.setText(cartoonName +"-"+chapterTitle);
    }
    /**
     * The banner is requested only when the current chapter has an ad config with showBanner set,
     * using the configured banner count. Every other case clears and hides the container.
     */
    private void refreshBannerAd()
    {
        if (detailResponse == null) return;
        if (detailResponse.getData() == null) return;
        if (detailResponse.getData().getCurrent() == null) return;
        if (detailResponse.getData().getCurrent().getAd() != null)//如果当前章节没有广告配置 视为章节不需要广告
        {
            if (detailResponse.getData().getCurrent().getAd().isShowBanner())
            {
                loadBannerAd(detailResponse.getData().getCurrent().getAd().getRequestAdCounts().getBanner());
            }
            else
            {
                binding.adContainer.removeAllViews();
                binding.adContainer.setVisibility(View.GONE);
            }
        }
        else
        {
            binding.adContainer.removeAllViews();
            binding.adContainer.setVisibility(View.GONE);
        }

    }
    /**
     * This can be called from the network callback's thread, so all dialog work goes through
     * runOnUiThread.
     */
    private void showGoldToast(int coin)
    {
        EventTracker.getInstance().onEvent("detail_goldshow");
        runOnUiThread(new Runnable()
        {
            @Override
            public void run()
            {
                if (goldDialog == null)
                {
                    goldDialog = new Dialog(CartoonDetailActivity.this);
                    // The 100 dp square size is set once, when the dialog is first built.
                    goldDialog.getWindow().setLayout(dpToPx(100), dpToPx(100));
                }

                // A toast still showing is dismissed and reused, and its content is replaced with
                // the new amount.
                if (goldDialog.isShowing())
                {
                    goldDialog.dismiss();
                }
                View view = LayoutInflater.from(CartoonDetailActivity.this).inflate(R.layout.toast_gold,null);
                TextView textView = view.findViewById(R.id.desc);
                textView.setText("+"+coin);
                goldDialog.setContentView(view);
                goldDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                goldDialog.show();

                // 定义一个定时器来关闭对话框. A newer toast drops the older one's timer, so each stays
                // its full three seconds.
                uiHandler.removeCallbacksAndMessages(goldDialog);
                uiHandler.postAtTime(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        goldDialog.dismiss();
                    }
                }, goldDialog, SystemClock.uptimeMillis() + 3000);
            }
        });
    }
    /**
     * Appends the current chapter's images, preloads them, inserts the ad slots in stored order
     * and hands the adapter a copy. Callers must clear imageItems first. For example, 23 images
     * with slots at 4, 14 and 20 end as 26 rows.
     */
    private void refreshChapterList()
    {
        if (detailResponse == null) return;
        if (detailResponse.getData() == null) return;
        if (detailResponse.getData().getCurrent() == null) return;
        if (detailResponse.getData().getCurrent().getChapterImageUrls() == null) return;
        for (String url : detailResponse.getData().getCurrent().getChapterImageUrls())
        {
            imageItems.add(new DetailItem(0,url));
        }
        // Preloading starts only after every URL has been added to the list.
        preloadImages(detailResponse.getData().getCurrent().getChapterImageUrls().toArray(new String[detailResponse.getData().getCurrent().getChapterImageUrls().size()]));
        if (detailResponse.getData().getCurrent().getAd() != null)
        {
            if (detailResponse.getData().getCurrent().getAd().isShowInfoFlow() == true)
            {
                //如果需要显示信息流 按位置信息把广告项插入列表
                for (int insertIndex:detailResponse.getData().getCurrent().getAd().getShowInfoFlowPos())
                {
                    DetailItem adItem = new DetailItem(1,"");
                    imageItems.add(insertIndex,adItem);
                }
            }
        }
        chapterTitle = detailResponse.getData().getCurrent().getTitle();
        updateTitle();
        ArrayList<DetailItem> tmp = new ArrayList<>();
        tmp.addAll(imageItems);
        adapter.setData(tmp);
    }
    /**
     * Used for channels whose URLs come with the response. The banner, the current list and the
     * prepared next chapter are all set up at once, without any background thread.
     */
    private void showCachedChapter()
    {
        refreshBannerAd();
        refreshChapterList();
        appendNextChapterImages();
    }
    private void setNavVisible(boolean visible)
    {
        if (visible)
        {
            binding.navLayout.setVisibility(View.VISIBLE);
            binding.nextButton.setVisibility(View.VISIBLE);
            binding.prevButton.setVisibility(View.VISIBLE);
            binding.catalogButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.navLayout.setVisibility(View.GONE);
            binding.nextButton.setVisibility(View.GONE);
            binding.prevButton.setVisibility(View.GONE);
            binding.catalogButton.setVisibility(View.GONE);
        }
    }
    /**
     * Releases the banner and closes any coin toast with its pending timer. It then posts the
     * "main_refresh" event, so any subscriber for it can update. Scraping threads notice
     * isDestroyed at their next page and stop.
     */
    @Override
    protected void onDestroy()
    {
        super.onDestroy();
        if (bannerAd != null)
        {
            bannerAd.destroy();
        }
        if (goldDialog != null)
        {
            // A coin toast still up, and its timer, go with the activity.
            uiHandler.removeCallbacksAndMessages(goldDialog);
            goldDialog.dismiss();
        }
        EventBus.getDefault().post(new AppEvent("main_refresh"));
    }
}
