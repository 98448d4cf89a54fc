/*
 * Hosts the message center screen by setting a single layout as its content; it adds no other
 * logic of its own.
 */
package com.lanrovan.android.messagecentersdk;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.MessageCenterResources;

public class MessageCenterActivity extends FragmentActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(MessageCenterResources.Layout.mc_act_message_center);
    }
}
