package com.taltalia.qinxin.bean;

/**
 * One picture of a personal album page in the picture browser: the post it belongs to, the
 * picture, its thumbnail, its place in its post ("2/5") and the post's date.
 */
public class AlbumDetailsBean {

    private CircleBean bean;
    private String imgPath;
    private String thumPath;
    private String position;
    private String date;

    public CircleBean getBean() {
        return bean;
    }

    public void setBean(CircleBean bean) {
        this.bean = bean;
    }

    public String getImgPath() {
        return imgPath;
    }

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
    }

    public String getThumPath() {
        return thumPath;
    }

    public void setThumPath(String thumPath) {
        this.thumPath = thumPath;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }
}
