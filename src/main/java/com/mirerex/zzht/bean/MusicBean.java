/*
 * Holds one track's int id and four Strings for name, author, author image and file address. Each
 * has a getter and setter, so an unset String reads null and an unset id reads 0.
 */
package com.mirerex.zzht.bean;

/**
 * A background music entry (fastjson list): id, name, author, author image and file url.
 */
public class MusicBean {
    private int id;
    private String name;
    private String author;
    private String authorImg;
    /**
     * A plain String; nothing here checks that it forms a valid address before use.
     */
    private String url;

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

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getAuthorImg() {
        return authorImg;
    }

    public void setAuthorImg(String authorImg) {
        this.authorImg = authorImg;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
