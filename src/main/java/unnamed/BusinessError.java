/*
 * Volley error carrying an int business code beside its message; the code stays 0 unless the
 * two-argument constructor sets it.
 */
package unnamed;

import com.android.volley.VolleyError;

public class BusinessError extends VolleyError {
    private int code = 0;

    public BusinessError(){

    }

    public BusinessError(int code, String message){
        super(message);
        this.code = code;
    }

    public BusinessError(String message) {
        super(message);
    }

    public int getCode(){
        return this.code;
    }

}
