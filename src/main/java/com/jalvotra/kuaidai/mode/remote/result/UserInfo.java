/*
 * User profile fields stored with msgpack, with positions fixed by the Index annotations. uid is
 * an int and defaults to 0, while the string fields default to null.
 */
package com.jalvotra.kuaidai.mode.remote.result;

import org.msgpack.annotation.Index;
import org.msgpack.annotation.Message;

@Message
public class UserInfo {
    @Index(0)
    public String id;
    @Index(1)
    public String name;
    @Index(2)
    public String account;
    @Index(3)
    public String mob;
    @Index(4)
    public String sex;
    @Index(5)
    public String email;
    @Index(6)
    public int uid;

    /**
     * All seven fields appear in the output, mob and email included.
     */
    @Override
    public String toString() {
        return "UserInfo{"
                + "id='"
                + id
                + '\''
                + ", name='"
                + name
                + '\''
                + ", account='"
                + account
                + '\''
                + ", mob='"
                + mob
                + '\''
                + ", sex='"
                + sex
                + '\''
                + ", email='"
                + email
                + '\''
                + ", uid="
                + uid
                + '}';
    }
}
