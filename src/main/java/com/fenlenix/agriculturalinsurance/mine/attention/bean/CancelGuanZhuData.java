/*
 * Holds the single int state parsed from a follow or unfollow response.
 */
package com.fenlenix.agriculturalinsurance.mine.attention.bean;

/**
 * 关注、取消关注的结果：state 1 已关注，0 未关注
 */
public class CancelGuanZhuData {
    private int state;

    public int getState() {
        return state;
    }
}
