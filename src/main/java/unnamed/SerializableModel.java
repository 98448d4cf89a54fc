/*
 * Marker interface: implementors are Java Serializable and gain no members.
 */
package unnamed;

import java.io.Serializable;

public interface SerializableModel extends Serializable {

}
