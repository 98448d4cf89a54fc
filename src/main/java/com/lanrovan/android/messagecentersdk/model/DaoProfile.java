package com.lanrovan.android.messagecentersdk.model;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

/**
 * One value of the message center's settings (ProfileStore), under an int key.
 */
@Table(name = "DaoProfile")
public class DaoProfile extends Model {
    @Column(name = "key")
    public int key;
    @Column(name = "value")
    public String value;
}
