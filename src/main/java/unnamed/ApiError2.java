/*
 * A Volley error type, created with or without a message.
 */
package unnamed;

import com.android.volley.VolleyError;

public class ApiError2 extends VolleyError {

    public ApiError2(){
        super();
    }

    public ApiError2(String msg){
        super(msg);
    }

}
