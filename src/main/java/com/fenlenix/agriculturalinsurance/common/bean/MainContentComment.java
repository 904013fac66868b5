/*
 * Value holder for one comment on a detail page, filled entirely by the constructor; no field has
 * a getter or setter in this class.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

/**
 * 详情页的一条评论：头像、点赞数、昵称、时间、内容
 */
public class MainContentComment {
    private int headImg;
    private int likeNum;
    private String name;
    private String time;
    private String content;

    public MainContentComment(int headImg, int likeNum, String name, String time, String content) {
        this.headImg = headImg;
        this.likeNum = likeNum;
        this.name = name;
        this.time = time;
        this.content = content;
    }
}
