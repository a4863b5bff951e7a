package com.example.cartoon360.manba;

/**
 * Posted by the post detail page when its author is followed or unfollowed; id is the post id.
 */
public class FollowEvent {
    private int id;
    public boolean followed;

    public FollowEvent(int id, boolean followed) {
        this.id = id;
        this.followed = followed;
    }

    public int getId() {
        return id;
    }
}
