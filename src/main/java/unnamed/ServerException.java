/*
 * Throwable that carries a message. toString returns only the localized message, or an empty
 * string when that message is null.
 */
package unnamed;

public class ServerException extends Throwable{

    public ServerException(String msg){
        super(msg);
    }

    @Override
    public String toString() {
        String lmsg = getLocalizedMessage();
        if (lmsg == null) {
            return "";
        }
        return lmsg;
    }
}
