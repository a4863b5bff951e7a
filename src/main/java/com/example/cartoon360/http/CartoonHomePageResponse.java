/*
 * Describes the JSON body of one home-page response so that Gson can bind it by reflection,
 * filling fields directly by their @SerializedName keys without calling any setter. The root holds
 * a status code, a message and one DataDTO. DataDTO in turn holds several item lists, two integer
 * counters, a disclaimer string, a TitlesDTO of strings and an UpdateDTO. Every type here
 * implements Serializable, so a parsed response can be written through Java serialization as one
 * object graph, as long as every object its Object and List fields hold at runtime is also
 * serializable. There is no logic beyond plain field access, so all defaults and failure cases
 * come from Gson and the Java language.
 */
package com.example.cartoon360.http;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据结构
 */
@Keep
public class CartoonHomePageResponse implements Serializable {

    /**
     * The JSON key comes from the annotation, not from the Java name. Renaming the field leaves
     * parsing unchanged, but changing the annotation string breaks the binding to the server key.
     * Because code is a primitive int, a body with no "code" key or a null value leaves it at 0. A
     * caller therefore cannot tell a missing code from a real code of 0.
     */
    @SerializedName("code")
    private int code;
    /**
     * This is null when the body has no "data" key or sends null, so a chain such as
     * getData().getBanner() needs a null check first. Gson creates a DataDTO here only when the
     * JSON holds an object at this key.
     */
    @SerializedName("data")
    private DataDTO data;
    /**
     * Holds the raw server string as sent, or null when the key is absent or null. Nothing in this
     * class reads or interprets it.
     */
    @SerializedName("message")
    private String message;

    /**
     * Returns the stored value directly, and only after Gson has filled the field from the "code"
     * key.
     */
    public int getCode() {
        return code;
    }

    /**
     * Returns the same DataDTO instance this response holds, not a copy, so changes made through
     * it are visible to every holder of this response.
     */
    public DataDTO getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    /**
     * The setters are plain assignments with no checks, and Gson never calls them while parsing
     * because it writes the fields directly. They matter only when code builds or edits a response
     * by hand, for example in tests.
     */
    public void setCode(int code) {
        this.code = code;
    }

    public void setData(DataDTO data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * A static nested class, so Gson can create it through its implicit no-argument constructor
     * without an outer response instance. The list fields are distinct element types with no
     * shared supertype other than Serializable, so code written for one list cannot take another
     * without a conversion.
     */
    public static class DataDTO implements Serializable {

        /**
         * An absent or null "banner" key leaves this null, while "banner": [] gives an empty list.
         * Callers that only loop should check for null before checking isEmpty. Items keep the
         * order of the JSON array.
         */
        @SerializedName("banner")
        private List<BannerDTO> banner;
        @SerializedName("boyChannel")
        private List<BoyChannelDTO> boyChannel;
        /**
         * Its elements are BrowseHistoryDTO, whose currentReadPartNo is an int. The other
         * story-item lists type that field as Object, so the same JSON value parses to different
         * Java types depending on which list it arrives in.
         */
        @SerializedName("browseHistory")
        private List<BrowseHistoryDTO> browseHistory;
        @SerializedName("cartoonClassify")
        private List<CartoonClassifyDTO> cartoonClassify;
        /**
         * A single string, unlike the list keys around it. It is null when absent, and it is shown
         * nowhere in this class.
         */
        @SerializedName("disclaimer")
        private String disclaimer;
        @SerializedName("girlChannel")
        private List<GirlChannelDTO> girlChannel;
        @SerializedName("hotRecommend")
        private List<HotRecommendDTO> hotRecommend;
        /**
         * A primitive int, so a missing key reads as 0. A JSON value with a fractional part, or
         * one outside the int range (above 2147483647), makes Gson throw a JsonSyntaxException
         * while parsing. When that happens the whole response fails to parse, not just this field.
         */
        @SerializedName("readingPrivilegeAcquireTime")
        private int readingPrivilegeAcquireTime;
        @SerializedName("recommend")
        private List<RecommendDTO> recommend;
        /**
         * Same int rules as readingPrivilegeAcquireTime: 0 when absent, and a parse failure for
         * non-integer or out-of-range numbers. No unit is fixed by this code.
         */
        @SerializedName("remainingTime")
        private int remainingTime;
        @SerializedName("tieZi")
        private List<TieZiDTO> tieZi;
        /**
         * One nested object holding one string per section key, or null when absent. See TitlesDTO
         * for how its keys line up with the list keys here.
         */
        @SerializedName("titles")
        private TitlesDTO titles;
        /**
         * Null whenever the body carries no "update" object. Callers must treat null as "no update
         * data" before calling any UpdateDTO getter.
         */
        @SerializedName("update")
        private UpdateDTO update;

        /**
         * Returns the stored list itself. Adding or removing items through the returned list
         * changes this DataDTO in place.
         */
        public List<BannerDTO> getBanner() {
            return banner;
        }

        public List<BoyChannelDTO> getBoyChannel() {
            return boyChannel;
        }

        public List<BrowseHistoryDTO> getBrowseHistory() {
            return browseHistory;
        }

        public List<CartoonClassifyDTO> getCartoonClassify() {
            return cartoonClassify;
        }

        public String getDisclaimer() {
            return disclaimer;
        }

        public List<GirlChannelDTO> getGirlChannel() {
            return girlChannel;
        }

        public List<HotRecommendDTO> getHotRecommend() {
            return hotRecommend;
        }

        public int getReadingPrivilegeAcquireTime() {
            return readingPrivilegeAcquireTime;
        }

        public List<RecommendDTO> getRecommend() {
            return recommend;
        }

        public int getRemainingTime() {
            return remainingTime;
        }

        public List<TieZiDTO> getTieZi() {
            return tieZi;
        }

        public TitlesDTO getTitles() {
            return titles;
        }

        public UpdateDTO getUpdate() {
            return update;
        }

        /**
         * Stores the caller's list reference as given, with no copy or null check. Later changes
         * the caller makes to that list show up here too.
         */
        public void setBanner(List<BannerDTO> banner) {
            this.banner = banner;
        }

        public void setBoyChannel(List<BoyChannelDTO> boyChannel) {
            this.boyChannel = boyChannel;
        }

        public void setBrowseHistory(List<BrowseHistoryDTO> browseHistory) {
            this.browseHistory = browseHistory;
        }

        public void setCartoonClassify(List<CartoonClassifyDTO> cartoonClassify) {
            this.cartoonClassify = cartoonClassify;
        }

        public void setDisclaimer(String disclaimer) {
            this.disclaimer = disclaimer;
        }

        public void setGirlChannel(List<GirlChannelDTO> girlChannel) {
            this.girlChannel = girlChannel;
        }

        public void setHotRecommend(List<HotRecommendDTO> hotRecommend) {
            this.hotRecommend = hotRecommend;
        }

        public void setReadingPrivilegeAcquireTime(int readingPrivilegeAcquireTime) {
            this.readingPrivilegeAcquireTime = readingPrivilegeAcquireTime;
        }

        public void setRecommend(List<RecommendDTO> recommend) {
            this.recommend = recommend;
        }

        public void setRemainingTime(int remainingTime) {
            this.remainingTime = remainingTime;
        }

        public void setTieZi(List<TieZiDTO> tieZi) {
            this.tieZi = tieZi;
        }

        public void setTitles(TitlesDTO titles) {
            this.titles = titles;
        }

        public void setUpdate(UpdateDTO update) {
            this.update = update;
        }

        /**
         * Holds four values per banner entry. Only extra has a loose type, so its shape depends on
         * what the server sends for that key.
         */
        public static class BannerDTO implements Serializable {

            /**
             * Declared as Object, so Gson picks the Java type from the JSON token. An object
             * becomes a map, an array becomes a list, a number becomes a Double, a string stays a
             * String, and null stays null. Code that reads it must check the runtime type before
             * casting.
             */
            @SerializedName("extra")
            private Object extra;
            @SerializedName("imageUrl")
            private String imageUrl;
            @SerializedName("title")
            private String title;
            /**
             * A primitive int that defaults to 0 when the key is missing. No meaning for its
             * values is defined in this class.
             */
            @SerializedName("type")
            private int type;

            /**
             * Returns whatever Gson stored. For JSON {"k":1} this is a map whose "k" entry is the
             * Double 1.0, not an Integer.
             */
            public Object getExtra() {
                return extra;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getType() {
                return type;
            }

            /**
             * Accepts any object. Java serialization of the enclosing response succeeds only if
             * the value stored here, and everything it refers to, is itself Serializable.
             */
            public void setExtra(Object extra) {
                this.extra = extra;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setType(int type) {
                this.type = type;
            }
        }

        /**
         * Has exactly the same nineteen JSON keys and field types as HotRecommendDTO, RecommendDTO
         * and GirlChannelDTO. BrowseHistoryDTO matches them too, except that it types
         * currentReadPartNo as int. An edit to one of these classes has to be repeated in the
         * others if they are meant to stay in step.
         */
        public static class BoyChannelDTO implements Serializable {

            @SerializedName("author")
            private String author;
            /**
             * The count fields (browseCount, commentCount, forwardCount, loveCount) are ints. A
             * missing key gives 0, and a count above 2147483647 or with a fraction makes the whole
             * response fail to parse.
             */
            @SerializedName("browseCount")
            private int browseCount;
            /**
             * Read as a plain int with a default of 0. This class does not relate it to the list
             * it arrives in.
             */
            @SerializedName("channel")
            private int channel;
            @SerializedName("chapterCount")
            private int chapterCount;
            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("coverImageUrl")
            private String coverImageUrl;
            /**
             * Defaults to 0 when the key is absent, so 0 cannot be told apart from "not sent".
             */
            @SerializedName("currentReadChapterId")
            private int currentReadChapterId;
            /**
             * Typed as Object here, unlike the int used in BrowseHistoryDTO. A JSON number 3 is
             * stored as the Double 3.0, a JSON string "3" stays the String "3", and absent or null
             * gives null.
             */
            @SerializedName("currentReadPartNo")
            private Object currentReadPartNo;
            @SerializedName("description")
            private String description;
            @SerializedName("forwardCount")
            private int forwardCount;
            /**
             * The numeric key is read as a primitive int. It is 0 when missing, so two items both
             * lacking an id will compare equal on this field.
             */
            @SerializedName("id")
            private int id;
            @SerializedName("keywords")
            private String keywords;
            @SerializedName("label")
            private String label;
            /**
             * A plain int, set to 0 when missing. No branching on it happens in this class.
             */
            @SerializedName("landingPage")
            private int landingPage;
            @SerializedName("loveCount")
            private int loveCount;
            @SerializedName("siteName")
            private String siteName;
            @SerializedName("siteUrl")
            private String siteUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("updateStatus")
            private int updateStatus;

            public String getAuthor() {
                return author;
            }

            public int getBrowseCount() {
                return browseCount;
            }

            public int getChannel() {
                return channel;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public int getCurrentReadChapterId() {
                return currentReadChapterId;
            }

            /**
             * Callers wanting a number must handle at least Double, String and null. For example,
             * with JSON "currentReadPartNo": 2 this returns Double 2.0, so an (Integer) cast
             * throws ClassCastException, while ((Number) value).intValue() gives 2.
             */
            public Object getCurrentReadPartNo() {
                return currentReadPartNo;
            }

            public String getDescription() {
                return description;
            }

            public int getForwardCount() {
                return forwardCount;
            }

            public int getId() {
                return id;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getLabel() {
                return label;
            }

            public int getLandingPage() {
                return landingPage;
            }

            public int getLoveCount() {
                return loveCount;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getSiteUrl() {
                return siteUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getUpdateStatus() {
                return updateStatus;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }

            public void setCurrentReadChapterId(int currentReadChapterId) {
                this.currentReadChapterId = currentReadChapterId;
            }

            /**
             * Accepts any object, including an Integer, which Gson itself would never store here
             * for a JSON number. Code reading the value back must therefore not assume it is a
             * Double.
             */
            public void setCurrentReadPartNo(Object currentReadPartNo) {
                this.currentReadPartNo = currentReadPartNo;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setForwardCount(int forwardCount) {
                this.forwardCount = forwardCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLandingPage(int landingPage) {
                this.landingPage = landingPage;
            }

            public void setLoveCount(int loveCount) {
                this.loveCount = loveCount;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public void setSiteUrl(String siteUrl) {
                this.siteUrl = siteUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdateStatus(int updateStatus) {
                this.updateStatus = updateStatus;
            }
        }

        /**
         * A separate type from BoyChannelDTO even though its fields are identical, so the two
         * lists cannot be merged into one List type without a conversion.
         */
        public static class HotRecommendDTO implements Serializable {

            @SerializedName("author")
            private String author;
            @SerializedName("browseCount")
            private int browseCount;
            @SerializedName("channel")
            private int channel;
            @SerializedName("chapterCount")
            private int chapterCount;
            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("coverImageUrl")
            private String coverImageUrl;
            @SerializedName("currentReadChapterId")
            private int currentReadChapterId;
            /**
             * Object typed, with the same parsing outcomes as in BoyChannelDTO: Double for
             * numbers, String for strings, null when missing.
             */
            @SerializedName("currentReadPartNo")
            private Object currentReadPartNo;
            @SerializedName("description")
            private String description;
            @SerializedName("forwardCount")
            private int forwardCount;
            @SerializedName("id")
            private int id;
            @SerializedName("keywords")
            private String keywords;
            @SerializedName("label")
            private String label;
            @SerializedName("landingPage")
            private int landingPage;
            @SerializedName("loveCount")
            private int loveCount;
            @SerializedName("siteName")
            private String siteName;
            @SerializedName("siteUrl")
            private String siteUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("updateStatus")
            private int updateStatus;

            public String getAuthor() {
                return author;
            }

            public int getBrowseCount() {
                return browseCount;
            }

            public int getChannel() {
                return channel;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public int getCurrentReadChapterId() {
                return currentReadChapterId;
            }

            /**
             * Returns the parsed value unchanged. A JSON value of 5 is returned as Double 5.0.
             */
            public Object getCurrentReadPartNo() {
                return currentReadPartNo;
            }

            public String getDescription() {
                return description;
            }

            public int getForwardCount() {
                return forwardCount;
            }

            public int getId() {
                return id;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getLabel() {
                return label;
            }

            public int getLandingPage() {
                return landingPage;
            }

            public int getLoveCount() {
                return loveCount;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getSiteUrl() {
                return siteUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getUpdateStatus() {
                return updateStatus;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }

            public void setCurrentReadChapterId(int currentReadChapterId) {
                this.currentReadChapterId = currentReadChapterId;
            }

            /**
             * Stores the argument as-is. The value must be Serializable if the response will go
             * through Java serialization.
             */
            public void setCurrentReadPartNo(Object currentReadPartNo) {
                this.currentReadPartNo = currentReadPartNo;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setForwardCount(int forwardCount) {
                this.forwardCount = forwardCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLandingPage(int landingPage) {
                this.landingPage = landingPage;
            }

            public void setLoveCount(int loveCount) {
                this.loveCount = loveCount;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public void setSiteUrl(String siteUrl) {
                this.siteUrl = siteUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdateStatus(int updateStatus) {
                this.updateStatus = updateStatus;
            }
        }

        /**
         * Field-for-field the same as the other story-item classes. The JSON "recommend" array
         * fills a List of this type in DataDTO.
         */
        public static class RecommendDTO implements Serializable {

            @SerializedName("author")
            private String author;
            @SerializedName("browseCount")
            private int browseCount;
            @SerializedName("channel")
            private int channel;
            @SerializedName("chapterCount")
            private int chapterCount;
            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("coverImageUrl")
            private String coverImageUrl;
            @SerializedName("currentReadChapterId")
            private int currentReadChapterId;
            /**
             * Object typed. JSON 1 gives Double 1.0, and an absent key gives null rather than 0.
             */
            @SerializedName("currentReadPartNo")
            private Object currentReadPartNo;
            @SerializedName("description")
            private String description;
            @SerializedName("forwardCount")
            private int forwardCount;
            @SerializedName("id")
            private int id;
            @SerializedName("keywords")
            private String keywords;
            @SerializedName("label")
            private String label;
            @SerializedName("landingPage")
            private int landingPage;
            @SerializedName("loveCount")
            private int loveCount;
            @SerializedName("siteName")
            private String siteName;
            @SerializedName("siteUrl")
            private String siteUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("updateStatus")
            private int updateStatus;

            public String getAuthor() {
                return author;
            }

            public int getBrowseCount() {
                return browseCount;
            }

            public int getChannel() {
                return channel;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public int getCurrentReadChapterId() {
                return currentReadChapterId;
            }

            /**
             * Check instanceof Number before converting, because the value may also be a String or
             * null.
             */
            public Object getCurrentReadPartNo() {
                return currentReadPartNo;
            }

            public String getDescription() {
                return description;
            }

            public int getForwardCount() {
                return forwardCount;
            }

            public int getId() {
                return id;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getLabel() {
                return label;
            }

            public int getLandingPage() {
                return landingPage;
            }

            public int getLoveCount() {
                return loveCount;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getSiteUrl() {
                return siteUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getUpdateStatus() {
                return updateStatus;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }

            public void setCurrentReadChapterId(int currentReadChapterId) {
                this.currentReadChapterId = currentReadChapterId;
            }

            /**
             * Plain assignment of any object, with no type check.
             */
            public void setCurrentReadPartNo(Object currentReadPartNo) {
                this.currentReadPartNo = currentReadPartNo;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setForwardCount(int forwardCount) {
                this.forwardCount = forwardCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLandingPage(int landingPage) {
                this.landingPage = landingPage;
            }

            public void setLoveCount(int loveCount) {
                this.loveCount = loveCount;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public void setSiteUrl(String siteUrl) {
                this.siteUrl = siteUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdateStatus(int updateStatus) {
                this.updateStatus = updateStatus;
            }
        }

        /**
         * The fourth class with the shared nineteen-key layout. It is filled from the
         * "girlChannel" array.
         */
        public static class GirlChannelDTO implements Serializable {

            @SerializedName("author")
            private String author;
            @SerializedName("browseCount")
            private int browseCount;
            @SerializedName("channel")
            private int channel;
            @SerializedName("chapterCount")
            private int chapterCount;
            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("coverImageUrl")
            private String coverImageUrl;
            @SerializedName("currentReadChapterId")
            private int currentReadChapterId;
            /**
             * Parses the same way as the other Object-typed currentReadPartNo fields: numbers
             * become Double, and a missing key is null.
             */
            @SerializedName("currentReadPartNo")
            private Object currentReadPartNo;
            @SerializedName("description")
            private String description;
            @SerializedName("forwardCount")
            private int forwardCount;
            @SerializedName("id")
            private int id;
            @SerializedName("keywords")
            private String keywords;
            @SerializedName("label")
            private String label;
            @SerializedName("landingPage")
            private int landingPage;
            @SerializedName("loveCount")
            private int loveCount;
            @SerializedName("siteName")
            private String siteName;
            @SerializedName("siteUrl")
            private String siteUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("updateStatus")
            private int updateStatus;

            public String getAuthor() {
                return author;
            }

            public int getBrowseCount() {
                return browseCount;
            }

            public int getChannel() {
                return channel;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public int getCurrentReadChapterId() {
                return currentReadChapterId;
            }

            /**
             * Returns Double 4.0 for JSON 4, so an equality test against Integer 4 with equals is
             * false.
             */
            public Object getCurrentReadPartNo() {
                return currentReadPartNo;
            }

            public String getDescription() {
                return description;
            }

            public int getForwardCount() {
                return forwardCount;
            }

            public int getId() {
                return id;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getLabel() {
                return label;
            }

            public int getLandingPage() {
                return landingPage;
            }

            public int getLoveCount() {
                return loveCount;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getSiteUrl() {
                return siteUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getUpdateStatus() {
                return updateStatus;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }

            public void setCurrentReadChapterId(int currentReadChapterId) {
                this.currentReadChapterId = currentReadChapterId;
            }

            public void setCurrentReadPartNo(Object currentReadPartNo) {
                this.currentReadPartNo = currentReadPartNo;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setForwardCount(int forwardCount) {
                this.forwardCount = forwardCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLandingPage(int landingPage) {
                this.landingPage = landingPage;
            }

            public void setLoveCount(int loveCount) {
                this.loveCount = loveCount;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public void setSiteUrl(String siteUrl) {
                this.siteUrl = siteUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdateStatus(int updateStatus) {
                this.updateStatus = updateStatus;
            }
        }

        /**
         * Has its own key set, unrelated to the story-item classes. Its three booleans default to
         * false and its counts to 0 when their keys are missing.
         */
        public static class TieZiDTO implements Serializable {

            @SerializedName("browseCount")
            private int browseCount;
            @SerializedName("content")
            private String content;
            /**
             * A primitive boolean, so an absent or null key reads as false. A missing key and an
             * explicit false look the same to callers.
             */
            @SerializedName("hasDianZan")
            private boolean hasDianZan;
            /**
             * Follows the same default-false rule as hasDianZan when the key is absent.
             */
            @SerializedName("hasGuanZhu")
            private boolean hasGuanZhu;
            /**
             * Follows the same default-false rule as the other two booleans.
             */
            @SerializedName("hasLiuLan")
            private boolean hasLiuLan;
            @SerializedName("headImageUrl")
            private String headImageUrl;
            @SerializedName("id")
            private int id;
            /**
             * Null when the key is absent, and empty for []. The strings keep the JSON array
             * order, and a JSON null element becomes a null entry in the list.
             */
            @SerializedName("imageUrls")
            private List<String> imageUrls;
            @SerializedName("loveCount")
            private int loveCount;
            @SerializedName("name")
            private String name;
            /**
             * A primitive int that defaults to 0 when absent.
             */
            @SerializedName("userId")
            private int userId;

            public int getBrowseCount() {
                return browseCount;
            }

            public String getContent() {
                return content;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public int getId() {
                return id;
            }

            /**
             * Returns the live list, so callers that sort or trim it change this object.
             */
            public List<String> getImageUrls() {
                return imageUrls;
            }

            public int getLoveCount() {
                return loveCount;
            }

            public String getName() {
                return name;
            }

            public int getUserId() {
                return userId;
            }

            /**
             * The getter is named isHasDianZan from the field name. Renaming it does not affect
             * parsing, because Gson binds the annotated field and not the accessor.
             */
            public boolean isHasDianZan() {
                return hasDianZan;
            }

            public boolean isHasGuanZhu() {
                return hasGuanZhu;
            }

            public boolean isHasLiuLan() {
                return hasLiuLan;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            public void setContent(String content) {
                this.content = content;
            }

            public void setHasDianZan(boolean hasDianZan) {
                this.hasDianZan = hasDianZan;
            }

            public void setHasGuanZhu(boolean hasGuanZhu) {
                this.hasGuanZhu = hasGuanZhu;
            }

            public void setHasLiuLan(boolean hasLiuLan) {
                this.hasLiuLan = hasLiuLan;
            }

            public void setHeadImageUrl(String headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImageUrls(List<String> imageUrls) {
                this.imageUrls = imageUrls;
            }

            public void setLoveCount(int loveCount) {
                this.loveCount = loveCount;
            }

            public void setName(String name) {
                this.name = name;
            }

            public void setUserId(int userId) {
                this.userId = userId;
            }
        }

        /**
         * All seven fields are strings keyed by the same names as seven of DataDTO's list keys.
         * The "banner" key has no counterpart here. Each is null when its key is absent.
         */
        public static class TitlesDTO implements Serializable {

            /**
             * Shares its key name with DataDTO's "boyChannel", but here it binds to a String. That
             * works only because this class is a different JSON object; the DataDTO list is
             * unaffected.
             */
            @SerializedName("boyChannel")
            private String boyChannel;
            @SerializedName("browseHistory")
            private String browseHistory;
            @SerializedName("cartoonClassify")
            private String cartoonClassify;
            @SerializedName("girlChannel")
            private String girlChannel;
            @SerializedName("hotRecommend")
            private String hotRecommend;
            @SerializedName("recommend")
            private String recommend;
            @SerializedName("tieZi")
            private String tieZi;

            public String getBoyChannel() {
                return boyChannel;
            }

            public String getBrowseHistory() {
                return browseHistory;
            }

            public String getCartoonClassify() {
                return cartoonClassify;
            }

            public String getGirlChannel() {
                return girlChannel;
            }

            public String getHotRecommend() {
                return hotRecommend;
            }

            public String getRecommend() {
                return recommend;
            }

            public String getTieZi() {
                return tieZi;
            }

            public void setBoyChannel(String boyChannel) {
                this.boyChannel = boyChannel;
            }

            public void setBrowseHistory(String browseHistory) {
                this.browseHistory = browseHistory;
            }

            public void setCartoonClassify(String cartoonClassify) {
                this.cartoonClassify = cartoonClassify;
            }

            public void setGirlChannel(String girlChannel) {
                this.girlChannel = girlChannel;
            }

            public void setHotRecommend(String hotRecommend) {
                this.hotRecommend = hotRecommend;
            }

            public void setRecommend(String recommend) {
                this.recommend = recommend;
            }

            public void setTieZi(String tieZi) {
                this.tieZi = tieZi;
            }
        }

        /**
         * Holds four values per entry. The list that contains these entries keeps the JSON array
         * order.
         */
        public static class CartoonClassifyDTO implements Serializable {

            @SerializedName("id")
            private int id;
            @SerializedName("imageUrl")
            private String imageUrl;
            /**
             * Only stored here. Nothing in this class reorders items by this value, so callers
             * that want that ordering must sort the list themselves, for example entries with sort
             * 2, 1, 3 stay in JSON order until sorted.
             */
            @SerializedName("sort")
            private int sort;
            @SerializedName("title")
            private String title;

            public int getId() {
                return id;
            }

            public String getImageUrl() {
                return imageUrl;
            }

            public int getSort() {
                return sort;
            }

            public String getTitle() {
                return title;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setImageUrl(String imageUrl) {
                this.imageUrl = imageUrl;
            }

            public void setSort(int sort) {
                this.sort = sort;
            }

            public void setTitle(String title) {
                this.title = title;
            }
        }

        /**
         * Matches the other story-item layouts except for currentReadPartNo. That difference means
         * JSON that parses into this class may fail when the same value appears in another list,
         * and the reverse.
         */
        public static class BrowseHistoryDTO implements Serializable {

            @SerializedName("author")
            private String author;
            @SerializedName("browseCount")
            private int browseCount;
            @SerializedName("channel")
            private int channel;
            @SerializedName("chapterCount")
            private int chapterCount;
            @SerializedName("commentCount")
            private int commentCount;
            @SerializedName("coverImageUrl")
            private String coverImageUrl;
            @SerializedName("currentReadChapterId")
            private int currentReadChapterId;
            /**
             * A primitive int, unlike the Object field in the other four item classes. JSON 3
             * gives 3 and a missing key gives 0, while JSON 3.5 or a non-numeric string makes the
             * whole response fail to parse.
             */
            @SerializedName("currentReadPartNo")
            private int currentReadPartNo;
            @SerializedName("description")
            private String description;
            @SerializedName("forwardCount")
            private int forwardCount;
            @SerializedName("id")
            private int id;
            @SerializedName("keywords")
            private String keywords;
            @SerializedName("label")
            private String label;
            @SerializedName("landingPage")
            private int landingPage;
            @SerializedName("loveCount")
            private int loveCount;
            @SerializedName("siteName")
            private String siteName;
            @SerializedName("siteUrl")
            private String siteUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("updateStatus")
            private int updateStatus;

            public String getAuthor() {
                return author;
            }

            public int getBrowseCount() {
                return browseCount;
            }

            public int getChannel() {
                return channel;
            }

            public int getChapterCount() {
                return chapterCount;
            }

            public int getCommentCount() {
                return commentCount;
            }

            public String getCoverImageUrl() {
                return coverImageUrl;
            }

            public int getCurrentReadChapterId() {
                return currentReadChapterId;
            }

            /**
             * Returns an int directly, so callers need no type check here, which is different from
             * the other item classes.
             */
            public int getCurrentReadPartNo() {
                return currentReadPartNo;
            }

            public String getDescription() {
                return description;
            }

            public int getForwardCount() {
                return forwardCount;
            }

            public int getId() {
                return id;
            }

            public String getKeywords() {
                return keywords;
            }

            public String getLabel() {
                return label;
            }

            public int getLandingPage() {
                return landingPage;
            }

            public int getLoveCount() {
                return loveCount;
            }

            public String getSiteName() {
                return siteName;
            }

            public String getSiteUrl() {
                return siteUrl;
            }

            public String getTitle() {
                return title;
            }

            public int getUpdateStatus() {
                return updateStatus;
            }

            public void setAuthor(String author) {
                this.author = author;
            }

            public void setBrowseCount(int browseCount) {
                this.browseCount = browseCount;
            }

            public void setChannel(int channel) {
                this.channel = channel;
            }

            public void setChapterCount(int chapterCount) {
                this.chapterCount = chapterCount;
            }

            public void setCommentCount(int commentCount) {
                this.commentCount = commentCount;
            }

            public void setCoverImageUrl(String coverImageUrl) {
                this.coverImageUrl = coverImageUrl;
            }

            public void setCurrentReadChapterId(int currentReadChapterId) {
                this.currentReadChapterId = currentReadChapterId;
            }

            /**
             * Replaces the stored int directly. No range check is made.
             */
            public void setCurrentReadPartNo(int currentReadPartNo) {
                this.currentReadPartNo = currentReadPartNo;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public void setForwardCount(int forwardCount) {
                this.forwardCount = forwardCount;
            }

            public void setId(int id) {
                this.id = id;
            }

            public void setKeywords(String keywords) {
                this.keywords = keywords;
            }

            public void setLabel(String label) {
                this.label = label;
            }

            public void setLandingPage(int landingPage) {
                this.landingPage = landingPage;
            }

            public void setLoveCount(int loveCount) {
                this.loveCount = loveCount;
            }

            public void setSiteName(String siteName) {
                this.siteName = siteName;
            }

            public void setSiteUrl(String siteUrl) {
                this.siteUrl = siteUrl;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            public void setUpdateStatus(int updateStatus) {
                this.updateStatus = updateStatus;
            }
        }

        /**
         * Null inside DataDTO whenever the response carries no "update" object. Its primitive
         * fields default to false and 0 when their keys are missing.
         */
        public static class UpdateDTO implements Serializable {

            /**
             * A plain string, null when absent. Nothing in this class checks its format.
             */
            @SerializedName("apkDownloadUrl")
            private String apkDownloadUrl;
            /**
             * The only field here whose Java name differs from its JSON key, which is written in
             * snake case. Gson binds it through the annotation, so the annotation value must stay
             * exactly "complete_phone_model".
             */
            @SerializedName("complete_phone_model")
            private String completePhoneModel;
            /**
             * Null when absent and empty for []. Entries keep the JSON array order.
             */
            @SerializedName("contents")
            private List<String> contents;
            /**
             * A primitive boolean, so a missing key reads as false. The server must send true
             * explicitly for this to be true.
             */
            @SerializedName("force")
            private boolean force;
            @SerializedName("title")
            private String title;
            /**
             * An int that defaults to 0 when absent. Comparing it with a real positive version
             * number would then always rank this update as lower.
             */
            @SerializedName("versionCode")
            private int versionCode;

            public String getApkDownloadUrl() {
                return apkDownloadUrl;
            }

            public String getCompletePhoneModel() {
                return completePhoneModel;
            }

            /**
             * Returns the stored list itself, not a copy.
             */
            public List<String> getContents() {
                return contents;
            }

            public String getTitle() {
                return title;
            }

            public int getVersionCode() {
                return versionCode;
            }

            /**
             * Reads the force flag. It is false whenever the key was missing or null.
             */
            public boolean isForce() {
                return force;
            }

            public void setApkDownloadUrl(String apkDownloadUrl) {
                this.apkDownloadUrl = apkDownloadUrl;
            }

            public void setCompletePhoneModel(String completePhoneModel) {
                this.completePhoneModel = completePhoneModel;
            }

            public void setContents(List<String> contents) {
                this.contents = contents;
            }

            /**
             * Plain assignment. Gson does not call it; it writes the field directly.
             */
            public void setForce(boolean force) {
                this.force = force;
            }

            public void setTitle(String title) {
                this.title = title;
            }

            /**
             * Stores any int, with no check that it is positive.
             */
            public void setVersionCode(int versionCode) {
                this.versionCode = versionCode;
            }
        }
    }
}
