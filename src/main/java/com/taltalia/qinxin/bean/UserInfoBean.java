/*
 * Holds the signed-in chat user's profile as plain strings, set and read through accessors that
 * neither check nor convert anything. FileUtil.createAllFile reads userName from
 * MainApplication.userInfoBean to name the user's own folders.
 */
package com.taltalia.qinxin.bean;

/**
 * The signed-in chat user, as kept in the tb_user table of the app database.
 */
public class UserInfoBean {

    private String id;
    private String user_id;
    /**
     * userName becomes part of a path: FileUtil.createAllFile builds PATH_BASE + userName + "/"
     * from it. A null userName leaves the user folders unset, so only the app folders get made.
     */
    private String userName;
    private String password;
    private String nick;
    private String portrait;
    private String birthday;
    private String signature;
    /**
     * sex, birthday and tel are kept exactly as the text that was set, with no parsing or format
     * rule here.
     */
    private String sex;
    private String tel;
    private String email;

    public void setId(String id) {
        this.id = id;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getNick() {
        return nick;
    }

    public void setNick(String nick) {
        this.nick = nick;
    }

    public String getPortrait() {
        return portrait;
    }

    public void setPortrait(String portrait) {
        this.portrait = portrait;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getSignature() {
        return signature;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }
}
