/*
 * Pairs a count with an enabled flag; only the flag is public and writable everywhere.
 */
package com.example.cartoon360.manba;

public class CountFlag {
    public boolean enabled;
    int count;

    public CountFlag(int count, boolean enabled) {
        this.count = count;
        this.enabled = enabled;
    }

    public int getCount() {
        return count;
    }
}
