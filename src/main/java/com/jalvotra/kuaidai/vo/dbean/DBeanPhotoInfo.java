/*
 * Holds one row of the photo table, with one field per column, in the order the DAO binds and
 * reads them. A slot's photo and its thumbnail are two separate rows that share type, aid and
 * position and differ in isThumbnail. The services look rows up by path and update them through
 * their status and token.
 */
package com.jalvotra.kuaidai.vo.dbean;

/**
 * Entity mapped to table "DBEAN_PHOTO_INFO": one stored validation photo or its thumbnail, with
 * its slot position and upload state.
 */
public class DBeanPhotoInfo {

    /**
     * Null until the row is inserted; the DAO then writes the new row id back through setId.
     */
    private Long id;
    private String path;
    private String name;
    private String type;
    private String aid;
    private String token;
    /**
     * One of the PhotoState values the services write, such as UPLOADING, SUCCESSS or FAILE.
     */
    private int status;
    private int position;
    private boolean isThumbnail;

    public DBeanPhotoInfo() {
    }

    /**
     * The arguments follow the column order; the services pass a null id so that inserting assigns
     * one.
     */
    public DBeanPhotoInfo(Long id, String path, String name, String type, String aid, String token, int status, int position, boolean isThumbnail) {
        this.id = id;
        this.path = path;
        this.name = name;
        this.type = type;
        this.aid = aid;
        this.token = token;
        this.status = status;
        this.position = position;
        this.isThumbnail = isThumbnail;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAid() {
        return aid;
    }

    public void setAid(String aid) {
        this.aid = aid;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * Named getIsThumbnail rather than isThumbnail; the DAO calls it by this name.
     */
    public boolean getIsThumbnail() {
        return isThumbnail;
    }

    public void setIsThumbnail(boolean isThumbnail) {
        this.isThumbnail = isThumbnail;
    }
}
