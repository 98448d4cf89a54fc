/*
 * Lazily creates one shared MessagePack; the synchronized getter stops concurrent first calls from
 * creating two.
 */
package unnamed;

import org.msgpack.MessagePack;

public class MessagePackProvider {
    private static MessagePack messagePack;

    public static synchronized MessagePack getMessagePack(){
        if(messagePack == null){
            messagePack = new MessagePack();
        }
        return messagePack;
    }
}
