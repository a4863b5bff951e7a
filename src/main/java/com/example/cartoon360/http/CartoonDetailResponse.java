/*
 * Holds the chapter-detail reply that ApiClient.getChapterDetail passes to its callback. Gson
 * fills a CartoonDetailResponse from the JSON body: a code, a message and a data object with up to
 * three chapter records under current, next and previous. The three record classes carry the same
 * keys, from chapter ids and image URLs to ad settings and a web rule, but each declares its own
 * nested ad and rule types. All three ad types share the one RequestAdCountsDTO declared in
 * NextDTO.AdDTO. Gson writes the private fields by reflection, and every class implements
 * Serializable so a parsed tree can go through Java serialization.
 */
package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

@Keep
public class CartoonDetailResponse implements Serializable {
    /**
     * Boxed Integer, so a reply without a code key leaves it null, and unboxing getCode() into an
     * int then throws NullPointerException.
     */
    @SerializedName("code")
    private Integer code;
    /**
     * Null when the reply has no data key or sends data as null; reading current, next or previous
     * through it without a check then throws NullPointerException.
     */
    @SerializedName("data")
    private DataDTO data;
    @SerializedName("message")
    private String message;

    /**
     * Gson sets the private fields directly, so these getters and the setters below are not called
     * during parsing, and logic added to them will not run for parsed replies.
     */
    public Integer getCode() {
        return code;
    }

    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public void setCode(Integer code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * Static nested, so it can be created without an enclosing CartoonDetailResponse instance;
     * each of its three records is null when its key is missing.
     */
    public static class DataDTO implements Serializable {
        /**
         * Record under the current key; Gson picks CurrentDTO from the declared field type.
         */
        @SerializedName("current")
        private CurrentDTO current;
        /**
         * Record under next, parsed as NextDTO; it stays null for a reply with no next key.
         */
        @SerializedName("next")
        private NextDTO next;
        /**
         * Record under previous, parsed as PreviousDTO. It has the same keys as the other two
         * records but is a distinct class, so a PreviousDTO cannot be passed where a CurrentDTO is
         * expected.
         */
        @SerializedName("previous")
        private PreviousDTO previous;

        public CurrentDTO getCurrent() {
            return current;
        }

        public NextDTO getNext() {
            return next;
        }

        public PreviousDTO getPrevious() {
            return previous;
        }

        public void setCurrent(CurrentDTO current) {
            this.current = current;
        }

        public void setNext(NextDTO next) {
            this.next = next;
        }

        public void setPrevious(PreviousDTO previous) {
            this.previous = previous;
        }

        /**
         * Chapter record under the previous key. Its fields match CurrentDTO and NextDTO one for
         * one, so a key added to the reply has to be added to all three classes for each record to
         * carry it.
         */
        public static class PreviousDTO implements Serializable {
            /**
             * Ad settings for this record as PreviousDTO.AdDTO, whose count field still uses
             * NextDTO.AdDTO.RequestAdCountsDTO.
             */
            @SerializedName("ad")
            private AdDTO ad;
            @SerializedName("appendAdUrl")
            private String appendAdUrl;
            /**
             * cartoonId, channel, id, partNo, nextChapterId and prevChapterId are boxed Integers,
             * so any of them is null when its key is missing or null in the JSON.
             */
            @SerializedName("cartoonId")
            private Integer cartoonId;
            @SerializedName("channel")
            private Integer channel;
            /**
             * Gson builds this as an ArrayList in the JSON array's order; for example ["u1","u2"]
             * gives a two-element list with u1 at index 0. A missing key leaves null, not an empty
             * list.
             */
            @SerializedName("chapterImageUrls")
            private List<String> chapterImageUrls;
            @SerializedName("chapterUrl")
            private String chapterUrl;
            @SerializedName("id")
            private Integer id;
            @SerializedName("nextChapterId")
            private Integer nextChapterId;
            @SerializedName("partNo")
            private Integer partNo;
            @SerializedName("prevChapterId")
            private Integer prevChapterId;
            @SerializedName("title")
            private String title;
            /**
             * The two matching-rule strings under webRule, parsed into PreviousWebRule.
             */
            @SerializedName("webRule")
            private PreviousWebRule webRule;

            public AdDTO getAd() {
                return ad;
            }

            public String getAppendAdUrl() {
                return appendAdUrl;
            }

            public Integer getCartoonId() {
                return cartoonId;
            }

            public Integer getChannel() {
                return channel;
            }

            /**
             * Returns the stored list itself, not a copy, so a caller that edits it changes this
             * record too.
             */
            public List<String> getChapterImageUrls() {
                return chapterImageUrls;
            }

            public String getChapterUrl() {
                return chapterUrl;
            }

            public Integer getId() {
                return id;
            }

            public Integer getNextChapterId() {
                return nextChapterId;
            }

            public Integer getPartNo() {
                return partNo;
            }

            public Integer getPrevChapterId() {
                return prevChapterId;
            }

            public String getTitle() {
                return title;
            }

            public PreviousWebRule getWebRule() {
                return webRule;
            }

            public void setAd(AdDTO ad) {
                this.ad = ad;
            }

            public void setAppendAdUrl(String appendAdUrl) {
                this.appendAdUrl = appendAdUrl;
            }

            public void setCartoonId(Integer cartoonId) {
                this.cartoonId = cartoonId;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            /**
             * Stores the given list by reference; later changes to that list show through
             * getChapterImageUrls.
             */
            public void setChapterImageUrls(List<String> chapterImageUrls) {
                this.chapterImageUrls = chapterImageUrls;
            }

            public void setChapterUrl(String chapterUrl) {
                this.chapterUrl = chapterUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setNextChapterId(Integer nextChapterId) {
                this.nextChapterId = nextChapterId;
            }

            public void setPartNo(Integer partNo) {
                this.partNo = partNo;
            }

            public void setPrevChapterId(Integer prevChapterId) {
                this.prevChapterId = prevChapterId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWebRule(PreviousWebRule webRule) {
                this.webRule = webRule;
            }

            /**
             * Same keys as CurrentDTO.AdDTO and NextDTO.AdDTO.
             */
            public static class AdDTO implements Serializable {
                /**
                 * Typed with NextDTO.AdDTO.RequestAdCountsDTO, the one counts class the three ad
                 * types share; renaming or moving that class affects all three.
                 */
                @SerializedName("requestAdCounts")
                private NextDTO.AdDTO.RequestAdCountsDTO requestAdCounts;
                /**
                 * Primitive boolean: a missing showBanner key leaves false, so absent and false
                 * cannot be told apart. The same holds for the other show flags below.
                 */
                @SerializedName("showBanner")
                private boolean showBanner;
                @SerializedName("showIncentiveVideo")
                private boolean showIncentiveVideo;
                @SerializedName("showInfoFlow")
                private boolean showInfoFlow;
                /**
                 * Gson does not know the element type, so each JSON object element becomes a Map,
                 * each string a String and each number a Double; for example [1] gives a list
                 * holding 1.0.
                 */
                @SerializedName("showInfoFlowDescribes")
                private List<?> showInfoFlowDescribes;
                /**
                 * Each element must be a whole JSON number. [2, 5] gives Integers 2 and 5, while a
                 * value such as 2.5 makes Gson throw, and the whole reply fails to parse.
                 */
                @SerializedName("showInfoFlowPos")
                private List<Integer> showInfoFlowPos;
                @SerializedName("showOpenScreenBanner")
                private boolean showOpenScreenBanner;

                public NextDTO.AdDTO.RequestAdCountsDTO getRequestAdCounts() {
                    return requestAdCounts;
                }

                /**
                 * Returns the untyped list; callers have to check and cast each element
                 * themselves.
                 */
                public List<?> getShowInfoFlowDescribes() {
                    return showInfoFlowDescribes;
                }

                public List<Integer> getShowInfoFlowPos() {
                    return showInfoFlowPos;
                }

                public boolean isShowBanner() {
                    return showBanner;
                }

                public boolean isShowIncentiveVideo() {
                    return showIncentiveVideo;
                }

                public boolean isShowInfoFlow() {
                    return showInfoFlow;
                }

                public boolean isShowOpenScreenBanner() {
                    return showOpenScreenBanner;
                }

                public void setRequestAdCounts(NextDTO.AdDTO.RequestAdCountsDTO requestAdCounts) {
                    this.requestAdCounts = requestAdCounts;
                }

                public void setShowBanner(boolean showBanner) {
                    this.showBanner = showBanner;
                }

                public void setShowIncentiveVideo(boolean showIncentiveVideo) {
                    this.showIncentiveVideo = showIncentiveVideo;
                }

                public void setShowInfoFlow(boolean showInfoFlow) {
                    this.showInfoFlow = showInfoFlow;
                }

                public void setShowInfoFlowDescribes(List<?> showInfoFlowDescribes) {
                    this.showInfoFlowDescribes = showInfoFlowDescribes;
                }

                public void setShowInfoFlowPos(List<Integer> showInfoFlowPos) {
                    this.showInfoFlowPos = showInfoFlowPos;
                }

                public void setShowOpenScreenBanner(boolean showOpenScreenBanner) {
                    this.showOpenScreenBanner = showOpenScreenBanner;
                }
            }

            /**
             * Holds the two rule strings under previous.webRule, either of which Gson leaves null
             * when its key is absent. It has the same keys as CurrentWebRule and NextWebRule but
             * is a separate class.
             */
            public static class PreviousWebRule implements Serializable {
                @SerializedName("cartoonImgMatchingRule")
                private String cartoonImgMatchingRule;
                @SerializedName("pagingFinishMatchingRule")
                private String pagingFinishMatchingRule;

                public String getCartoonImgMatchingRule() {
                    return cartoonImgMatchingRule;
                }

                public String getPagingFinishMatchingRule() {
                    return pagingFinishMatchingRule;
                }

                public void setCartoonImgMatchingRule(String cartoonImgMatchingRule) {
                    this.cartoonImgMatchingRule = cartoonImgMatchingRule;
                }

                public void setPagingFinishMatchingRule(String pagingFinishMatchingRule) {
                    this.pagingFinishMatchingRule = pagingFinishMatchingRule;
                }
            }
        }

        /**
         * Chapter record under the current key, with the same keys and types as PreviousDTO apart
         * from its own nested AdDTO and CurrentWebRule classes.
         */
        public static class CurrentDTO implements Serializable {
            /**
             * Ad settings for the current record, as CurrentDTO.AdDTO.
             */
            @SerializedName("ad")
            private AdDTO ad;
            @SerializedName("appendAdUrl")
            private String appendAdUrl;
            @SerializedName("cartoonId")
            private Integer cartoonId;
            @SerializedName("channel")
            private Integer channel;
            /**
             * Image URLs in JSON order; null when the key is absent, so code iterating over
             * getChapterImageUrls() needs a null check first.
             */
            @SerializedName("chapterImageUrls")
            private List<String> chapterImageUrls;
            @SerializedName("chapterUrl")
            private String chapterUrl;
            @SerializedName("id")
            private Integer id;
            /**
             * nextChapterId and prevChapterId are boxed. A null value reaching an int parameter,
             * such as that of ApiClient.getChapterDetail(int), throws NullPointerException on
             * unboxing.
             */
            @SerializedName("nextChapterId")
            private Integer nextChapterId;
            @SerializedName("partNo")
            private Integer partNo;
            @SerializedName("prevChapterId")
            private Integer prevChapterId;
            @SerializedName("title")
            private String title;
            @SerializedName("webRule")
            private CurrentWebRule webRule;

            public AdDTO getAd() {
                return ad;
            }

            public String getAppendAdUrl() {
                return appendAdUrl;
            }

            public Integer getCartoonId() {
                return cartoonId;
            }

            public Integer getChannel() {
                return channel;
            }

            /**
             * Returns the stored list, not a copy.
             */
            public List<String> getChapterImageUrls() {
                return chapterImageUrls;
            }

            public String getChapterUrl() {
                return chapterUrl;
            }

            public Integer getId() {
                return id;
            }

            public Integer getNextChapterId() {
                return nextChapterId;
            }

            public Integer getPartNo() {
                return partNo;
            }

            public Integer getPrevChapterId() {
                return prevChapterId;
            }

            public String getTitle() {
                return title;
            }

            /**
             * Null when this record has no webRule key.
             */
            public CurrentWebRule getWebRule() {
                return webRule;
            }

            public void setAd(AdDTO ad) {
                this.ad = ad;
            }

            public void setAppendAdUrl(String appendAdUrl) {
                this.appendAdUrl = appendAdUrl;
            }

            public void setCartoonId(Integer cartoonId) {
                this.cartoonId = cartoonId;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            public void setChapterImageUrls(List<String> chapterImageUrls) {
                this.chapterImageUrls = chapterImageUrls;
            }

            public void setChapterUrl(String chapterUrl) {
                this.chapterUrl = chapterUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setNextChapterId(Integer nextChapterId) {
                this.nextChapterId = nextChapterId;
            }

            public void setPartNo(Integer partNo) {
                this.partNo = partNo;
            }

            public void setPrevChapterId(Integer prevChapterId) {
                this.prevChapterId = prevChapterId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWebRule(CurrentWebRule webRule) {
                this.webRule = webRule;
            }

            /**
             * Same keys as PreviousDTO.AdDTO and NextDTO.AdDTO.
             */
            public static class AdDTO implements Serializable {
                /**
                 * Shares NextDTO.AdDTO.RequestAdCountsDTO with the other two ad types.
                 */
                @SerializedName("requestAdCounts")
                private NextDTO.AdDTO.RequestAdCountsDTO requestAdCounts;
                @SerializedName("showBanner")
                private boolean showBanner;
                @SerializedName("showIncentiveVideo")
                private boolean showIncentiveVideo;
                @SerializedName("showInfoFlow")
                private boolean showInfoFlow;
                /**
                 * Untyped again: here too Gson turns numbers into Double and objects into Map.
                 */
                @SerializedName("showInfoFlowDescribes")
                private List<?> showInfoFlowDescribes;
                @SerializedName("showInfoFlowPos")
                private List<Integer> showInfoFlowPos;
                @SerializedName("showOpenScreenBanner")
                private boolean showOpenScreenBanner;

                public NextDTO.AdDTO.RequestAdCountsDTO getRequestAdCounts() {
                    return requestAdCounts;
                }

                public List<?> getShowInfoFlowDescribes() {
                    return showInfoFlowDescribes;
                }

                public List<Integer> getShowInfoFlowPos() {
                    return showInfoFlowPos;
                }

                public boolean isShowBanner() {
                    return showBanner;
                }

                public boolean isShowIncentiveVideo() {
                    return showIncentiveVideo;
                }

                public boolean isShowInfoFlow() {
                    return showInfoFlow;
                }

                public boolean isShowOpenScreenBanner() {
                    return showOpenScreenBanner;
                }

                public void setRequestAdCounts(NextDTO.AdDTO.RequestAdCountsDTO requestAdCounts) {
                    this.requestAdCounts = requestAdCounts;
                }

                public void setShowBanner(boolean showBanner) {
                    this.showBanner = showBanner;
                }

                public void setShowIncentiveVideo(boolean showIncentiveVideo) {
                    this.showIncentiveVideo = showIncentiveVideo;
                }

                public void setShowInfoFlow(boolean showInfoFlow) {
                    this.showInfoFlow = showInfoFlow;
                }

                public void setShowInfoFlowDescribes(List<?> showInfoFlowDescribes) {
                    this.showInfoFlowDescribes = showInfoFlowDescribes;
                }

                public void setShowInfoFlowPos(List<Integer> showInfoFlowPos) {
                    this.showInfoFlowPos = showInfoFlowPos;
                }

                public void setShowOpenScreenBanner(boolean showOpenScreenBanner) {
                    this.showOpenScreenBanner = showOpenScreenBanner;
                }
            }

            /**
             * Rule strings under current.webRule. Both are kept as received, and either may be
             * null.
             */
            public static class CurrentWebRule implements Serializable {
                @SerializedName("cartoonImgMatchingRule")
                private String cartoonImgMatchingRule;
                @SerializedName("pagingFinishMatchingRule")
                private String pagingFinishMatchingRule;

                public String getCartoonImgMatchingRule() {
                    return cartoonImgMatchingRule;
                }

                public String getPagingFinishMatchingRule() {
                    return pagingFinishMatchingRule;
                }

                public void setCartoonImgMatchingRule(String cartoonImgMatchingRule) {
                    this.cartoonImgMatchingRule = cartoonImgMatchingRule;
                }

                public void setPagingFinishMatchingRule(String pagingFinishMatchingRule) {
                    this.pagingFinishMatchingRule = pagingFinishMatchingRule;
                }
            }
        }

        /**
         * Chapter record under the next key. Only its ad class declares the counts type that the
         * other two records reuse.
         */
        public static class NextDTO implements Serializable {
            /**
             * Ad settings as NextDTO.AdDTO, the class whose nested RequestAdCountsDTO the other ad
             * classes refer to.
             */
            @SerializedName("ad")
            private AdDTO ad;
            @SerializedName("appendAdUrl")
            private String appendAdUrl;
            @SerializedName("cartoonId")
            private Integer cartoonId;
            @SerializedName("channel")
            private Integer channel;
            /**
             * Null when the reply omits the key; an empty JSON array gives an empty list instead.
             */
            @SerializedName("chapterImageUrls")
            private List<String> chapterImageUrls;
            @SerializedName("chapterUrl")
            private String chapterUrl;
            @SerializedName("id")
            private Integer id;
            @SerializedName("nextChapterId")
            private Integer nextChapterId;
            @SerializedName("partNo")
            private Integer partNo;
            @SerializedName("prevChapterId")
            private Integer prevChapterId;
            @SerializedName("title")
            private String title;
            @SerializedName("webRule")
            private NextWebRule webRule;

            public AdDTO getAd() {
                return ad;
            }

            public String getAppendAdUrl() {
                return appendAdUrl;
            }

            public Integer getCartoonId() {
                return cartoonId;
            }

            public Integer getChannel() {
                return channel;
            }

            public List<String> getChapterImageUrls() {
                return chapterImageUrls;
            }

            public String getChapterUrl() {
                return chapterUrl;
            }

            public Integer getId() {
                return id;
            }

            public Integer getNextChapterId() {
                return nextChapterId;
            }

            public Integer getPartNo() {
                return partNo;
            }

            public Integer getPrevChapterId() {
                return prevChapterId;
            }

            public String getTitle() {
                return title;
            }

            public NextWebRule getWebRule() {
                return webRule;
            }

            public void setAd(AdDTO ad) {
                this.ad = ad;
            }

            public void setAppendAdUrl(String appendAdUrl) {
                this.appendAdUrl = appendAdUrl;
            }

            public void setCartoonId(Integer cartoonId) {
                this.cartoonId = cartoonId;
            }

            public void setChannel(Integer channel) {
                this.channel = channel;
            }

            /**
             * A list set here must itself be Serializable, or Java serialization of this record
             * fails with NotSerializableException; the ArrayList that Gson builds meets this.
             */
            public void setChapterImageUrls(List<String> chapterImageUrls) {
                this.chapterImageUrls = chapterImageUrls;
            }

            public void setChapterUrl(String chapterUrl) {
                this.chapterUrl = chapterUrl;
            }

            public void setId(Integer id) {
                this.id = id;
            }

            public void setNextChapterId(Integer nextChapterId) {
                this.nextChapterId = nextChapterId;
            }

            public void setPartNo(Integer partNo) {
                this.partNo = partNo;
            }

            public void setPrevChapterId(Integer prevChapterId) {
                this.prevChapterId = prevChapterId;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setWebRule(NextWebRule webRule) {
                this.webRule = webRule;
            }

            /**
             * Ad settings for the next record, with the same keys as the other two AdDTO classes;
             * RequestAdCountsDTO is declared inside it.
             */
            public static class AdDTO implements Serializable {
                /**
                 * Parsed from the requestAdCounts object; null when that key is missing.
                 */
                @SerializedName("requestAdCounts")
                private RequestAdCountsDTO requestAdCounts;
                /**
                 * Missing show flags default to false, not null.
                 */
                @SerializedName("showBanner")
                private boolean showBanner;
                @SerializedName("showIncentiveVideo")
                private boolean showIncentiveVideo;
                @SerializedName("showInfoFlow")
                private boolean showInfoFlow;
                /**
                 * For example [{"k":1}] gives one Map whose value for k is 1.0.
                 */
                @SerializedName("showInfoFlowDescribes")
                private List<?> showInfoFlowDescribes;
                @SerializedName("showInfoFlowPos")
                private List<Integer> showInfoFlowPos;
                @SerializedName("showOpenScreenBanner")
                private boolean showOpenScreenBanner;

                public RequestAdCountsDTO getRequestAdCounts() {
                    return requestAdCounts;
                }

                public List<?> getShowInfoFlowDescribes() {
                    return showInfoFlowDescribes;
                }

                public List<Integer> getShowInfoFlowPos() {
                    return showInfoFlowPos;
                }

                public boolean isShowBanner() {
                    return showBanner;
                }

                public boolean isShowIncentiveVideo() {
                    return showIncentiveVideo;
                }

                public boolean isShowInfoFlow() {
                    return showInfoFlow;
                }

                public boolean isShowOpenScreenBanner() {
                    return showOpenScreenBanner;
                }

                public void setRequestAdCounts(RequestAdCountsDTO requestAdCounts) {
                    this.requestAdCounts = requestAdCounts;
                }

                public void setShowBanner(boolean showBanner) {
                    this.showBanner = showBanner;
                }

                public void setShowIncentiveVideo(boolean showIncentiveVideo) {
                    this.showIncentiveVideo = showIncentiveVideo;
                }

                public void setShowInfoFlow(boolean showInfoFlow) {
                    this.showInfoFlow = showInfoFlow;
                }

                public void setShowInfoFlowDescribes(List<?> showInfoFlowDescribes) {
                    this.showInfoFlowDescribes = showInfoFlowDescribes;
                }

                public void setShowInfoFlowPos(List<Integer> showInfoFlowPos) {
                    this.showInfoFlowPos = showInfoFlowPos;
                }

                public void setShowOpenScreenBanner(boolean showOpenScreenBanner) {
                    this.showOpenScreenBanner = showOpenScreenBanner;
                }

                /**
                 * Four boxed counts from requestAdCounts. Because it is static nested, the other
                 * AdDTO classes can name it as NextDTO.AdDTO.RequestAdCountsDTO without any
                 * enclosing instance.
                 */
                public static class RequestAdCountsDTO implements Serializable {
                    /**
                     * Each count is an Integer. {"banner":2} leaves incentiveVideo, infoFlow and
                     * openScreen null, and a JSON value such as 1.5 makes parsing fail.
                     */
                    @SerializedName("banner")
                    private Integer banner;
                    @SerializedName("incentiveVideo")
                    private Integer incentiveVideo;
                    @SerializedName("infoFlow")
                    private Integer infoFlow;
                    @SerializedName("openScreen")
                    private Integer openScreen;

                    /**
                     * Getters return the boxed value, so null-check or compare with equals before
                     * unboxing.
                     */
                    public Integer getBanner() {
                        return banner;
                    }

                    public Integer getIncentiveVideo() {
                        return incentiveVideo;
                    }

                    public Integer getInfoFlow() {
                        return infoFlow;
                    }

                    public Integer getOpenScreen() {
                        return openScreen;
                    }

                    public void setBanner(Integer banner) {
                        this.banner = banner;
                    }

                    public void setIncentiveVideo(Integer incentiveVideo) {
                        this.incentiveVideo = incentiveVideo;
                    }

                    public void setInfoFlow(Integer infoFlow) {
                        this.infoFlow = infoFlow;
                    }

                    public void setOpenScreen(Integer openScreen) {
                        this.openScreen = openScreen;
                    }
                }
            }

            /**
             * Rule strings under next.webRule. Like the other two rule classes, it holds only the
             * two fields and their accessors.
             */
            public static class NextWebRule implements Serializable {
                @SerializedName("cartoonImgMatchingRule")
                private String cartoonImgMatchingRule;
                @SerializedName("pagingFinishMatchingRule")
                private String pagingFinishMatchingRule;

                public String getCartoonImgMatchingRule() {
                    return cartoonImgMatchingRule;
                }

                public String getPagingFinishMatchingRule() {
                    return pagingFinishMatchingRule;
                }

                public void setCartoonImgMatchingRule(String cartoonImgMatchingRule) {
                    this.cartoonImgMatchingRule = cartoonImgMatchingRule;
                }

                public void setPagingFinishMatchingRule(String pagingFinishMatchingRule) {
                    this.pagingFinishMatchingRule = pagingFinishMatchingRule;
                }
            }
        }
    }
}
