/*
 * Plain holder with three constructors: empty, picture and title only, or all three fields.
 */
package com.fenlenix.agriculturalinsurance.common.bean;

/**
 * Banner数据：图片、标题与视频
 */
public class BannerBean {
    private String pic;
    private String title;
    private String video;

    public String getPic() {
        return pic;
    }

    public String getTitle() {
        return title;
    }

    public String getVideo() {
        return video;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVideo(String video) {
        this.video = video;
    }

    public BannerBean() {
    }

    public BannerBean(String pic, String title) {
        this.pic = pic;
        this.title = title;
    }

    /**
     * The argument order is pic, video, title, unlike the two-argument form. So BannerBean(a, b)
     * sets title b, while BannerBean(a, b, c) sets video b and title c.
     */
    public BannerBean(String pic, String video, String title) {
        this.pic = pic;
        this.video = video;
        this.title = title;
    }
}
