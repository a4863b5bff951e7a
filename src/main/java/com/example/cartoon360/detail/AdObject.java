package com.example.cartoon360.detail;

import java.io.Serializable;

/**
 * How many times a banner ad (by its request_id) has been shown.
 */
public class AdObject implements Serializable {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
