/*
 * Contract for turning objects into bytes and back, where type() names the encoding.
 */
package unnamed;

public interface Serializer {

    String type();

    byte[] serialize(Object input);

    <R> R deSerialize(byte[] input, Class<R> eClass);

}
