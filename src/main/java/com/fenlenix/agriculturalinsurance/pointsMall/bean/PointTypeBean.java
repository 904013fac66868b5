/*
 * Immutable category entry built through its constructor. ItemRvTypeAdapter shows its name and
 * picture and sends its id as the typeId extra.
 */
package com.fenlenix.agriculturalinsurance.pointsMall.bean;

/**
 * 优品分类：名称、id、图标
 */
public class PointTypeBean {

    private String name;
    private int id;
    private String pic;

    public PointTypeBean(String name, int id, String pic) {
        this.name = name;
        this.id = id;
        this.pic = pic;
    }

    public String getName() {
        return name;
    }

    public int getId() {
        return id;
    }

    public String getPic() {
        return pic;
    }
}
