/*
 * Gson reads the reply's data into nested DTOs: one page of posts (tieZi) with its records and
 * size, a list of votes each holding its options, and one ad block with positions and texts. Every
 * type is a plain holder with getters only, and each @SerializedName string is the JSON key, so a
 * renamed Java field still reads but a changed key stops filling it. Keys absent from the reply
 * leave objects and lists null, ints 0 and booleans false.
 */
package com.example.cartoon360.manba;

import androidx.annotation.Keep;

import com.example.cartoon360.BaesHttpResponse;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * One page of community posts, with the votes and ads to mix into it.
 */
@Keep
public class CartoonBarPostResponse extends BaesHttpResponse {

    /**
     * Null when the reply has no data key; check it before calling getTieZi and the others.
     */
    @SerializedName("data")
    private DataDTO data;

    public DataDTO getData() {
        return data;
    }

    /**
     * Serializable, like each nested type, so a whole page can go into a Bundle or Intent.
     */
    public static class DataDTO implements Serializable {

        /**
         * The post page; null when the key is absent.
         */
        @SerializedName("tieZi")
        private TieZiDTO tieZi;
        /**
         * Several votes may come in one page, each with its own position.
         */
        @SerializedName("vote")
        private List<VoteDTO> vote;
        /**
         * A single object, not a list; its own lists carry the several ad slots.
         */
        @SerializedName("ad")
        private AdDTO ad;

        public TieZiDTO getTieZi() {
            return tieZi;
        }

        public List<VoteDTO> getVote() {
            return vote;
        }

        public AdDTO getAd() {
            return ad;
        }

        /**
         * size is the page size the next offset moves by.
         */
        public static class TieZiDTO implements Serializable {

            /**
             * Null when the key is missing, empty when the page has no posts.
             */
            @SerializedName("records")
            private List<RecordsDTO> records;
            /**
             * 0 when the key is absent, in which case an offset moved by size stays where it is.
             */
            @SerializedName("size")
            private int size;

            public List<RecordsDTO> getRecords() {
                return records;
            }

            public int getSize() {
                return size;
            }

            /**
             * One post as sent, with its author's id, name and avatar, its counts and three
             * boolean flags.
             */
            public static class RecordsDTO implements Serializable {

                @SerializedName("id")
                private int id;
                @SerializedName("userId")
                private int userId;
                @SerializedName("name")
                private String name;
                @SerializedName("headImageUrl")
                private String headImageUrl;
                @SerializedName("content")
                private String content;
                /**
                 * Null or empty when the post has no pictures; the order is kept as sent.
                 */
                @SerializedName("imageUrls")
                private List<String> imageUrls;
                @SerializedName("browseCount")
                private int browseCount;
                @SerializedName("loveCount")
                private int loveCount;
                /**
                 * Read as sent; each of the three flags defaults to false when its key is absent.
                 */
                @SerializedName("hasLiuLan")
                private boolean hasLiuLan;
                @SerializedName("hasDianZan")
                private boolean hasDianZan;
                @SerializedName("hasGuanZhu")
                private boolean hasGuanZhu;

                public int getId() {
                    return id;
                }

                public int getUserId() {
                    return userId;
                }

                public String getName() {
                    return name;
                }

                public String getHeadImageUrl() {
                    return headImageUrl;
                }

                public String getContent() {
                    return content;
                }

                public List<String> getImageUrls() {
                    return imageUrls;
                }

                public int getBrowseCount() {
                    return browseCount;
                }

                public int getLoveCount() {
                    return loveCount;
                }

                public boolean isHasLiuLan() {
                    return hasLiuLan;
                }

                public boolean isHasDianZan() {
                    return hasDianZan;
                }

                public boolean isHasGuanZhu() {
                    return hasGuanZhu;
                }
            }
        }

        /**
         * showVotePos is the index in the page where the vote goes.
         */
        public static class VoteDTO implements Serializable {

            /**
             * Distinct from the id inside each option of list.
             */
            @SerializedName("code")
            private int code;
            @SerializedName("name")
            private String name;
            @SerializedName("headImageUrl")
            private String headImageUrl;
            @SerializedName("title")
            private String title;
            @SerializedName("showVote")
            private boolean showVote;
            /**
             * 0 when the key is missing, which is also a valid index, so a missing key and
             * position 0 read alike.
             */
            @SerializedName("showVotePos")
            private int showVotePos;
            /**
             * The vote's options, each with its own id, text and counts; null when absent.
             */
            @SerializedName("list")
            private List<ListDTO> list;

            public int getCode() {
                return code;
            }

            public String getName() {
                return name;
            }

            public String getHeadImageUrl() {
                return headImageUrl;
            }

            public String getTitle() {
                return title;
            }

            public boolean isShowVote() {
                return showVote;
            }

            public int getShowVotePos() {
                return showVotePos;
            }

            public List<ListDTO> getList() {
                return list;
            }

            /**
             * currentTicket counts this option, totalTicket the whole vote.
             */
            public static class ListDTO implements Serializable {

                @SerializedName("id")
                private int id;
                @SerializedName("content")
                private String content;
                @SerializedName("currentTicket")
                private int currentTicket;
                @SerializedName("totalTicket")
                private int totalTicket;

                public int getId() {
                    return id;
                }

                public String getContent() {
                    return content;
                }

                public int getCurrentTicket() {
                    return currentTicket;
                }

                public int getTotalTicket() {
                    return totalTicket;
                }
            }
        }

        /**
         * showInfoFlowDescribes pairs with showInfoFlowPos by index.
         */
        public static class AdDTO implements Serializable {

            @SerializedName("showInfoFlow")
            private boolean showInfoFlow;
            /**
             * Boxed Integer, so a null entry in the JSON array stays null and unboxing it throws.
             */
            @SerializedName("showInfoFlowPos")
            private List<Integer> showInfoFlowPos;
            /**
             * e.g. positions [3, 9] pair describes 0 with 3 and describes 1 with 9; the two lists'
             * lengths are not checked against each other here.
             */
            @SerializedName("showInfoFlowDescribes")
            private List<DescribesDTO> showInfoFlowDescribes;

            public boolean isShowInfoFlow() {
                return showInfoFlow;
            }

            public List<Integer> getShowInfoFlowPos() {
                return showInfoFlowPos;
            }

            public List<DescribesDTO> getShowInfoFlowDescribes() {
                return showInfoFlowDescribes;
            }

            /**
             * Text for one ad row: name, avatar URL and content.
             */
            public static class DescribesDTO implements Serializable {

                @SerializedName("name")
                private String name;
                @SerializedName("headImageUrl")
                private String headImageUrl;
                @SerializedName("content")
                private String content;

                public String getName() {
                    return name;
                }

                public String getHeadImageUrl() {
                    return headImageUrl;
                }

                public String getContent() {
                    return content;
                }
            }
        }
    }
}
