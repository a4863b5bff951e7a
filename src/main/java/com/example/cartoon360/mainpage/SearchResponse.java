/*
 * Holds a search reply as Gson fills it from JSON by the @SerializedName keys: a status code, a
 * message and a list of DataDTO entries, one per result. Both classes are plain mutable beans with
 * a getter and setter per field. They implement Serializable, so a reply can be put into a Bundle
 * or Intent extra. Fields absent from the JSON keep Java defaults: 0 for ints and null for strings
 * and lists.
 */
package com.example.cartoon360.mainpage;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class SearchResponse implements Serializable{

    /**
     * code is stored as sent; nothing here interprets it, so callers decide which values mean
     * success.
     */
    @SerializedName("code")
    private int code;
    @SerializedName("message")
    private String message;
    /**
     * data stays null when the key is missing or JSON null, so callers should check it before
     * iterating; an empty JSON array gives an empty list.
     */
    @SerializedName("data")
    private List<DataDTO> data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<DataDTO> getData() {
        return data;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(List<DataDTO> data) {
        this.data = data;
    }

    /**
     * One result row; each field maps the JSON key of the same name, and SearchResultAdapter reads
     * its title, author, siteUrl and coverImageUrl.
     */
    public static class DataDTO implements Serializable {

        @SerializedName("author")
        private String author;
        /**
         * Count fields are Java ints: a JSON null leaves 0, and a fractional number such as 3.5
         * makes Gson fail the whole parse.
         */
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
         * Typed Object, so Gson stores whatever JSON shape arrives: a number becomes a Double,
         * text a String and an object a map, and callers must check the type before casting.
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

        /**
         * May return null; the adapter concatenates it after its label, which renders as the text
         * null.
         */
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

        public int getLoveCount() {
            return loveCount;
        }

        public String getSiteName() {
            return siteName;
        }

        public String getSiteUrl() {
            return siteUrl;
        }

        /**
         * Returns null when the reply lacked a title; SearchResultAdapter passes it to setText
         * unchanged.
         */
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
         * Accepts any object, so a value of a type Gson would never produce can be stored without
         * complaint.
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
}
