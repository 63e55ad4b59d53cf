package com.taltalia.qinxin.bean;

/**
 * One picture of a personal album page in the picture browser: the picture, its thumbnail, its
 * place in its post ("2/5") and the post's date.
 */
public class AlbumDetailsBean {

    private String imgPath;
    private String thumPath;
    private String position;
    private String date;

    public void setImgPath(String imgPath) {
        this.imgPath = imgPath;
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
