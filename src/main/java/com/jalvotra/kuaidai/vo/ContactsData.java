/*
 * Holds one contact's name with the contact's phone numbers and email addresses.
 */
package com.jalvotra.kuaidai.vo;

import java.util.ArrayList;
import java.util.List;

public class ContactsData {

    /**
     * 联系人名字
     */
    public String name;

    /**
     * 联系人电话
     */
    public List<String> phoneList = new ArrayList<String>();

    /**
     * 联系人邮箱
     */
    public List<String> emailList = new ArrayList<String>();

    @Override
    public String toString() {
        // Prints only the list sizes, not their contents. The lists are created empty at
        // construction, so the size calls work unless a caller assigns null.
        return "ContactsData{" +
                "name='" + name + '\'' +
                ", phoneSize='" + phoneList.size() + '\'' +
                ", email='" + emailList.size() + '\'' +
                '}';
    }
}
