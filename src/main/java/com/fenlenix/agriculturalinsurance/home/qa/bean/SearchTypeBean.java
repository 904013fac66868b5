/*
 * Describes one selectable type with ids, a parent id, a name, a picture and a checked flag, and
 * holds no logic beyond getters and setters. Because it implements Serializable, a whole instance
 * can be written with Java serialization.
 */
package com.fenlenix.agriculturalinsurance.home.qa.bean;

import java.io.Serializable;

public class SearchTypeBean implements Serializable {

    /**
     * A new instance starts with checked false, and the value changes only through setChecked.
     */
    private boolean checked;
    private int expertype;
    /**
     * icon, innertypeids and orderid are typed Object, so callers must check or cast whatever was
     * stored. Java serialization succeeds only if the values they hold are themselves
     * Serializable; otherwise writing throws NotSerializableException.
     */
    private Object icon;
    private int id;
    private Object innertypeids;
    private String name;
    private Object orderid;
    private int parentid;
    private String pic;
    private int typeid;


    public boolean isChecked() {
        return checked;
    }

    public int getExpertype() {
        return expertype;
    }

    public Object getIcon() {
        return icon;
    }

    public int getId() {
        return id;
    }

    public Object getInnertypeids() {
        return innertypeids;
    }

    public String getName() {
        return name;
    }

    public Object getOrderid() {
        return orderid;
    }

    public int getParentid() {
        return parentid;
    }

    public String getPic() {
        return pic;
    }

    public int getTypeid() {
        return typeid;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setExpertype(int expertype) {
        this.expertype = expertype;
    }

    public void setIcon(Object icon) {
        this.icon = icon;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setInnertypeids(Object innertypeids) {
        this.innertypeids = innertypeids;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderid(Object orderid) {
        this.orderid = orderid;
    }

    public void setParentid(int parentid) {
        this.parentid = parentid;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTypeid(int typeid) {
        this.typeid = typeid;
    }
}
