// Stand-in for the ad service's reward item (the ad service is not part of this project).
package com.google.android.gms.ads.reward;

public class b {
    private final int amount;

    public b(int amount) {
        this.amount = amount;
    }

    /** The amount. */
    public int b() {
        return amount;
    }
}
