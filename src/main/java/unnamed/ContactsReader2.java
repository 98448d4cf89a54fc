/*
 * Turns a contact picked from the address book into a ContactInfo holding its display name and
 * phone numbers. readContact makes two queries in order: the contact row gives the id and name,
 * then the phone data table gives every number stored under that id.
 */
package unnamed;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the contact the address book's picker gave back.
 */
public class ContactsReader2 {

    private ContactsReader2() {
    }

    /**
     * The contact at contactUri (a ContactsContract.Contacts row): its name and phone numbers.
     */
    public static ContactInfo readContact(Activity activity, Uri contactUri) {
        ContactInfo info = new ContactInfo();
        List<ContactInfo.PhoneData> phones = new ArrayList<>();
        String id = null;
        // Only the first row is read. If the query gives null or no row, id stays null, the phone
        // query is skipped, and the result has no name and no numbers.
        Cursor contact = activity.getContentResolver().query(contactUri,
                new String[]{ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME}, null, null, null);
        if (contact != null) {
            if (contact.moveToFirst()) {
                id = contact.getString(0);
                info.displayName = contact.getString(1);
            }
            contact.close();
        }
        if (id != null) {
            Cursor cursor = activity.getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                    new String[]{ContactsContract.CommonDataKinds.Phone.NUMBER},
                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=?", new String[]{id}, null);
            if (cursor != null) {
                // Each number row becomes one PhoneData, in the provider's order, and duplicate
                // numbers are kept.
                while (cursor.moveToNext()) {
                    ContactInfo.PhoneData phone = new ContactInfo.PhoneData();
                    phone.data = cursor.getString(0);
                    phones.add(phone);
                }
                cursor.close();
            }
        }
        info.setPhoneList(phones);
        return info;
    }
}
