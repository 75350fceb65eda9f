/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads.reward): the reward a video gives.
 */
package com.google.android.gms.ads.reward;

public interface RewardItem {
    String getType();

    int getAmount();
}
