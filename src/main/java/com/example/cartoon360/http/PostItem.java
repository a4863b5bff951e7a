/*
 * Holds one row of the community list in plain fields that callers fill through setters. The view
 * type is fixed by the constructor and has no setter; every other field starts at 0, false or null
 * until it is set. The vote fields describe two options, each with its text, current and total
 * tickets and an id, next to a vote code.
 */
package com.example.cartoon360.http;

import java.util.List;

/**
 * One row of the community list: a post (view type 0), an ad (1) or a vote (2).
 */
public class PostItem {
    /**
     * Set only by the constructor, so a row keeps its type for life.
     */
    private int viewType;
    /**
     * Post id, read by both getId and getPostId.
     */
    private int id;
    private int userId;
    private String name;
    private String headImageUrl;
    private String content;
    private List<String> imageUrls;
    private int browseCount;
    private boolean hasBrowsed;
    private int loveCount;
    private boolean hasLiked;
    private boolean hasFollowed;

    /**
     * Vote code and the two options' fields; they keep their defaults on any row whose vote
     * setters are never called.
     */
    private int voteCode;
    private String option1Content;
    private int option1CurrentTicket;
    private int option1TotalTicket;
    private int option1Id;
    private String option2Content;
    private int option2CurrentTicket;
    private int option2TotalTicket;
    private int option2Id;

    public PostItem(int viewType) {
        this.viewType = viewType;
    }

    public int getViewType() {
        return viewType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Same value as getId; both read the one id field.
     */
    public int getPostId() {
        return id;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHeadImageUrl() {
        return headImageUrl;
    }

    public void setHeadImageUrl(String headImageUrl) {
        this.headImageUrl = headImageUrl;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public List<String> getImageUrls() {
        return imageUrls;
    }

    /**
     * The list is stored as given, not copied, so later changes to it show in this row.
     */
    public void setImageUrls(List<String> imageUrls) {
        this.imageUrls = imageUrls;
    }

    public int getBrowseCount() {
        return browseCount;
    }

    public void setBrowseCount(int browseCount) {
        this.browseCount = browseCount;
    }

    public boolean isHasBrowsed() {
        return hasBrowsed;
    }

    public void setHasBrowsed(boolean hasBrowsed) {
        this.hasBrowsed = hasBrowsed;
    }

    public int getLoveCount() {
        return loveCount;
    }

    public void setLoveCount(int loveCount) {
        this.loveCount = loveCount;
    }

    public boolean isHasLiked() {
        return hasLiked;
    }

    public void setHasLiked(boolean hasLiked) {
        this.hasLiked = hasLiked;
    }

    public boolean isHasFollowed() {
        return hasFollowed;
    }

    public void setHasFollowed(boolean hasFollowed) {
        this.hasFollowed = hasFollowed;
    }

    public int getVoteCode() {
        return voteCode;
    }

    public void setVoteCode(int voteCode) {
        this.voteCode = voteCode;
    }

    public String getOption1Content() {
        return option1Content;
    }

    public void setOption1Content(String option1Content) {
        this.option1Content = option1Content;
    }

    public int getOption1CurrentTicket() {
        return option1CurrentTicket;
    }

    public void setOption1CurrentTicket(int option1CurrentTicket) {
        this.option1CurrentTicket = option1CurrentTicket;
    }

    public void setOption1TotalTicket(int option1TotalTicket) {
        this.option1TotalTicket = option1TotalTicket;
    }

    public int getOption1Id() {
        return option1Id;
    }

    public void setOption1Id(int option1Id) {
        this.option1Id = option1Id;
    }

    public String getOption2Content() {
        return option2Content;
    }

    public void setOption2Content(String option2Content) {
        this.option2Content = option2Content;
    }

    public int getOption2CurrentTicket() {
        return option2CurrentTicket;
    }

    public void setOption2CurrentTicket(int option2CurrentTicket) {
        this.option2CurrentTicket = option2CurrentTicket;
    }

    public void setOption2TotalTicket(int option2TotalTicket) {
        this.option2TotalTicket = option2TotalTicket;
    }

    public int getOption2Id() {
        return option2Id;
    }

    public void setOption2Id(int option2Id) {
        this.option2Id = option2Id;
    }
}
