/*
 * Holds one crop in the image-recognition grid, with its id, name and cover picture, through plain
 * getters and setters.
 */
package com.fenlenix.agriculturalinsurance.study.recognize.bean;

/**
 * 看图识病的作物
 */
public class ImgRecognitionGridBean {

    private int id;
    private String name;
    private String coverPic;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCoverPic() {
        return coverPic;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }
}
