/*
 * Contract for producing a LinkResult from a context, a target page and an existing object.
 */
package unnamed;

import android.content.Context;

public interface Provider {

    LinkResult create(Context context, String toPage, Object existing);

}
