/*
 * Declares the Retrofit endpoints the app calls. Each method returns an unexecuted Call that the
 * caller must enqueue or execute. Relative paths resolve against the base URL of the Retrofit
 * instance that builds this interface. GET methods send their arguments as URL query parameters,
 * while POST methods take a caller-built RequestBody, so the caller decides how the body is
 * encoded.
 */
package com.example.cartoon360.http;

import com.example.cartoon360.BaesHttpResponse;
import com.example.cartoon360.detail.AttentionInfo;
import com.example.cartoon360.mainpage.RelateWordResponse;
import com.example.cartoon360.mainpage.SearchResponse;
import com.example.cartoon360.mainpage.SignInResponse;
import com.example.cartoon360.manba.BasePostResponse;
import com.example.cartoon360.manba.CartoonBarPostResponse;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface CartoonApi {
    @GET("cartoon/agreement")
    Call<AgreeMentResponse> getAgreement();

    @POST("cartoon/homePage")
    Call<CartoonHomePageResponse> getHomePage(@Body RequestBody body);

    @GET("cartoon/relateWords")
    Call<RelateWordResponse> getRelateWords(@Query("keyWord") String keyWord);

    @POST("cartoon/search")
    Call<SearchResponse> search(@Body RequestBody body);

    @POST("userInfo/cancelAccount")
    Call<BaesHttpResponse> cancelAccount(@Body RequestBody body);

    @GET("userInfo/wxLogout")
    Call<BaesHttpResponse> logout();

    @GET("signIn/add")
    Call<SignInResponse> signIn();

    @POST("chapter/detail2")
    Call<CartoonDetailResponse> getChapterDetail(@Body RequestBody body);

    @POST("chapter/uploadChapterBrowseDone")
    Call<CartoonDetailCoin> uploadChapterBrowseDone(@Body RequestBody body);

    /**
     * Shares its path and query names with setAttention below; the two differ only in the type the
     * response is parsed into.
     */
    @GET("userInfo/guanZhu")
    Call<AttentionInfo> getAttentionInfo(@Query("userId") int userId,@Query("type") int type);

    /**
     * offset is passed through unchanged, e.g. offset 20 requests manba/list?offset=20.
     */
    @GET("manba/list")
    Call<CartoonBarPostResponse> getBarPosts(@Query("offset") int offset);

    @GET("manba/detail")
    Call<CartoonBarDetail> getBarDetail(@Query("tieZiId") int postId) ;

    @GET("voteRecord/add")
    Call<BasePostResponse> addVoteRecord(@Query("code") int code, @Query("contentId") int contentId);

    @GET("manba/dianZan")
    Call<BasePostResponse> likeBarPost(@Query("tieZiId") int postId, @Query("type") int type);

    @GET("userInfo/guanZhu")
    Call<BasePostResponse> setAttention(@Query("userId") int userId, @Query("type") int type);

    @GET("cartoon/ad")
    Call<AdResponse> getAd();

    @GET("userInfo/user")
    Call<UserInfoResponse> getUserInfo();

}
