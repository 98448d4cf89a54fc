/*
 * Plain holder for a login result code and message, with defaults 0 and an empty string.
 */
package unnamed;

public final class LoginResponse {

    public int code = 0;
    public String msg = "";

    @Override
    public String toString() {
        return "LrLoginResponse{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }

}
