package com.jalvotra.kuaidai.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import unnamed.ItemInfo;
import unnamed.StoredCookie;

/**
 * SerializableCookie.java.
 * 
 * @Description Cookie序列化
 */
public class SerializableCookie implements Serializable {

    /**
     * Both fields are transient, so only the values written by writeObject are saved.
     */
    private static final long serialVersionUID = 6374381828722046732L;
    private transient StoredCookie clientCookie;
    private final transient ItemInfo cookie;
    
    public SerializableCookie(ItemInfo cookie) {
        this.cookie = cookie;
    }
    
    /**
     * After deserialization the final cookie field is null, and clientCookie holds the restored
     * copy, which is preferred.
     */
    public ItemInfo getCookie() {
        ItemInfo bestCookie = cookie;
        
        if(clientCookie != null) {
            bestCookie = clientCookie;
        }
        
        return bestCookie;
    }
    
    /**
     * The write order must match readObject exactly: title, subtitle, icon url, description, date,
     * link, status, enabled.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getTitle());
        out.writeObject(cookie.getSubtitle());
        out.writeObject(cookie.getIconUrl());
        out.writeObject(cookie.getDescription());
        out.writeObject(cookie.getDate());
        out.writeObject(cookie.getLink());
        out.writeInt(cookie.getStatus());
        out.writeBoolean(cookie.isEnabled());
    }
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Arguments are evaluated left to right, so the first two reads give the title and
        // subtitle in order.
        clientCookie = new StoredCookie((String)in.readObject(), (String)in.readObject());
        clientCookie.setIconUrl((String)in.readObject());
        clientCookie.setDescription((String)in.readObject());
        clientCookie.setDate((Date)in.readObject());
        clientCookie.setLink((String)in.readObject());
        clientCookie.setStatus(in.readInt());
        clientCookie.setEnabled(in.readBoolean());
    }
}
