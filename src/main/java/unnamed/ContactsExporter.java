package unnamed;

import android.util.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;

/**
 * Writes a picked contact the way a page takes it back.
 */
public class ContactsExporter {

    private ContactsExporter() {
    }

    /**
     * [{"name": the contact's name, "phone": the chosen number}]: an array, as the empty answer
     * of a cancelled pick is.
     */
    public static String buildContactJson(ContactInfo contact, String phone) throws IOException {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginArray().beginObject()
                .name("name").value(contact.displayName)
                .name("phone").value(phone)
                .endObject().endArray();
        writer.close();
        return out.toString();
    }
}
