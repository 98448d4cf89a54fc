/*
 * Carries an Apache HttpClient cookie through Java serialization. Both fields are transient, so
 * writeObject writes the cookie's attributes by hand and readObject rebuilds them into a new
 * BasicClientCookie. getCookie returns that rebuilt cookie after deserialization, and the wrapped
 * one otherwise.
 */
package com.jalvotra.kuaidai.utils;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

/**
 * SerializableCookie.java.
 * 
 * @Description Cookie序列化
 */
public class SerializableCookie implements Serializable {

    private static final long serialVersionUID = 6374381828722046732L;
    /**
     * Set only by readObject.
     */
    private transient BasicClientCookie clientCookie;
    /**
     * Deserialization doesn't run this class's constructor, so on a deserialized copy this final
     * field stays null and getCookie falls back to clientCookie.
     */
    private final transient Cookie cookie;
    
    public SerializableCookie(Cookie cookie) {
        this.cookie = cookie;
    }
    
    public Cookie getCookie() {
        Cookie bestCookie = cookie;
        
        if(clientCookie != null) {
            bestCookie = clientCookie;
        }
        
        return bestCookie;
    }
    
    /**
     * The write order must match readObject exactly: name, value, comment, domain, expiry date,
     * path, version, secure.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.getName());
        out.writeObject(cookie.getValue());
        out.writeObject(cookie.getComment());
        out.writeObject(cookie.getDomain());
        out.writeObject(cookie.getExpiryDate());
        out.writeObject(cookie.getPath());
        out.writeInt(cookie.getVersion());
        out.writeBoolean(cookie.isSecure());
    }
    
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        // Arguments are evaluated left to right, so the first two reads give the name and
        // value in order.
        clientCookie = new BasicClientCookie((String)in.readObject(), (String)in.readObject());
        clientCookie.setComment((String)in.readObject());
        clientCookie.setDomain((String)in.readObject());
        clientCookie.setExpiryDate((Date)in.readObject());
        clientCookie.setPath((String)in.readObject());
        // Version and secure flag use primitive reads to match writeInt and writeBoolean; reading
        // either as an object here would throw.
        clientCookie.setVersion(in.readInt());
        clientCookie.setSecure(in.readBoolean());
    }
}
