package com.lanrovan.android.messagecentersdk.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * A message of the signed-in user as the message center keeps it in "message.db".
 */
@Table(name = "DaoMessage")
public class DaoMessage extends Model {
    @Column(name = "nid")
    public long nid;
    @Column(name = "title")
    public String title;
    @Column(name = "summary")
    public String summary;
    @Column(name = "createTime")
    public long createTime;
    @Column(name = "isRead")
    public boolean isRead;
    @Column(name = "image")
    public String image;
    @Column(name = "url")
    public String url;
    @Column(name = "icon")
    public String icon;
}
