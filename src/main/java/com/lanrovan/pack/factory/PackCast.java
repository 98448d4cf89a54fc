/*
 * Converts objects to and from msgpack bytes. Writing walks the object recursively in write,
 * testing its type in a fixed order and falling back to a map keyed by FieldId for any other
 * object. Reading walks the msgpack Value tree in read, guided by the declared Java type, and uses
 * plain wherever no type is declared. Both directions share the annotated fields that fields
 * collects, so a model's FieldId numbers are its whole wire layout. One MessagePack instance
 * serves every call.
 */
package com.lanrovan.pack.factory;

import com.lanrovan.idl.FieldId;
import com.lanrovan.idl.Marshal;

import org.msgpack.MessagePack;
import org.msgpack.packer.Packer;
import org.msgpack.type.Value;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The pack format: msgpack, where a model is a map from each FieldId to its value (null fields
 * left out), a list or an argument array is an array, a Date its milliseconds. A received model
 * is built through its no-arg constructor and filled through Marshal.decode, or field by field
 * when it is no Marshal.
 */
public class PackCast implements Cast {
    private static final MessagePack msgpack = new MessagePack();

    protected PackCast() {
    }

    @Override
    public byte[] cast(Object object, boolean debug) throws IOException, IllegalAccessException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        write(msgpack.createPacker(out), object);
        return out.toByteArray();
    }

    @Override
    public Object[] cast(byte[] data, Type[] valueTypes) throws Exception {
        // The data must be a single msgpack array, and values pair with types by index. With 3
        // values and 2 types the third value is ignored; with 1 value and 2 types the second slot
        // stays null.
        Value[] values = msgpack.read(data).asArrayValue().getElementArray();
        Object[] result = new Object[valueTypes.length];
        for (int i = 0; i < valueTypes.length && i < values.length; i++) {
            result[i] = read(values[i], valueTypes[i]);
        }
        return result;
    }

    @Override
    public Object cast(byte[] data, Type valueType) throws IOException, IllegalAccessException,
            InstantiationException, NoSuchMethodException, InvocationTargetException {
        return read(msgpack.read(data), valueType);
    }

    private static void write(Packer packer, Object object) throws IOException, IllegalAccessException {
        if (object == null) {
            packer.writeNil();
        } else if (object instanceof String) {
            packer.write((String) object);
        } else if (object instanceof Boolean) {
            packer.write(((Boolean) object).booleanValue());
        } else if (object instanceof Double || object instanceof Float) {
            packer.write(((Number) object).doubleValue());
        } else if (object instanceof Number) {
            packer.write(((Number) object).longValue());
        } else if (object instanceof Date) {
            // A Date goes out as its epoch milliseconds, and read turns that same integer back
            // into a Date.
            packer.write(((Date) object).getTime());
        } else if (object instanceof Object[]) {
            Object[] items = (Object[]) object;
            packer.writeArrayBegin(items.length);
            for (Object item : items) {
                write(packer, item);
            }
            packer.writeArrayEnd();
        } else if (object instanceof Collection) {
            Collection<?> items = (Collection<?>) object;
            packer.writeArrayBegin(items.size());
            for (Object item : items) {
                write(packer, item);
            }
            packer.writeArrayEnd();
        } else if (object instanceof Map) {
            Map<?, ?> map = (Map<?, ?>) object;
            packer.writeMapBegin(map.size());
            for (Map.Entry<?, ?> entry : map.entrySet()) {
                write(packer, entry.getKey());
                write(packer, entry.getValue());
            }
            packer.writeMapEnd();
        } else {
            // Any other object counts as a model. Its FieldId fields with non-null values become a
            // map from id to value, which is written as a map with integer keys, each value
            // written by this same method. For example, a ResultError with code "E1" and a null
            // msg gives {1: "E1"}.
            Map<Integer, Object> fields = new HashMap<>();
            for (Field field : fields(object.getClass())) {
                Object value = field.get(object);
                if (value != null) {
                    fields.put(field.getAnnotation(FieldId.class).value(), value);
                }
            }
            write(packer, fields);
        }
    }

    private static Object read(Value value, Type type) throws IllegalAccessException, InstantiationException,
            NoSuchMethodException, InvocationTargetException {
        // A missing or nil value gives null for every declared type, primitive ones included.
        if (value == null || value.isNilValue()) {
            return null;
        }
        // A parameterized type such as List<String> splits into its raw class and its type
        // arguments; a plain class has no arguments.
        Class<?> raw = (Class<?>) (type instanceof ParameterizedType ? ((ParameterizedType) type).getRawType() : type);
        Type[] args = type instanceof ParameterizedType ? ((ParameterizedType) type).getActualTypeArguments() : null;
        if (raw == Object.class) {
            return plain(value);
        } else if (raw == String.class) {
            return value.isRawValue() ? value.asRawValue().getString() : value.toString();
        } else if (raw == Boolean.class || raw == boolean.class) {
            return value.asBooleanValue().getBoolean();
        } else if (raw == Integer.class || raw == int.class) {
            return value.asIntegerValue().getInt();
        } else if (raw == Long.class || raw == long.class) {
            return value.asIntegerValue().getLong();
        } else if (raw == Double.class || raw == double.class || raw == Float.class || raw == float.class) {
            // An integer sent for a floating field is widened: the integer 3 read as a float gives
            // 3.0f.
            double d = value.isFloatValue() ? value.asFloatValue().getDouble() : value.asIntegerValue().getLong();
            return raw == Float.class || raw == float.class ? (Object) (float) d : (Object) d;
        } else if (raw == Date.class) {
            return new Date(value.asIntegerValue().getLong());
        } else if (Collection.class.isAssignableFrom(raw)) {
            // Every Collection type is filled as an ArrayList. Its elements are read with the
            // first type argument, or untyped when the type is raw.
            List<Object> list = new ArrayList<>();
            for (Value item : value.asArrayValue()) {
                list.add(read(item, args != null ? args[0] : Object.class));
            }
            return list;
        } else if (Map.class.isAssignableFrom(raw)) {
            // Keys take the first type argument and values the second, or both are read untyped
            // when the map type is raw.
            Map<Object, Object> map = new HashMap<>();
            for (Map.Entry<Value, Value> entry : value.asMapValue().entrySet()) {
                map.put(read(entry.getKey(), args != null ? args[0] : Object.class),
                        read(entry.getValue(), args != null ? args[1] : Object.class));
            }
            return map;
        }
        // Anything else is read as a model and needs a no-arg constructor, made accessible so that
        // a private or protected one also works.
        Constructor<?> constructor = raw.getDeclaredConstructor();
        constructor.setAccessible(true);
        Object model = constructor.newInstance();
        List<Field> fields = fields(raw);
        for (Map.Entry<Value, Value> entry : value.asMapValue().entrySet()) {
            // The map keys are FieldId numbers, and ids with no matching field are skipped.
            int id = entry.getKey().asIntegerValue().getInt();
            for (Field field : fields) {
                if (field.getAnnotation(FieldId.class).value() == id) {
                    Object fieldValue = read(entry.getValue(), field.getGenericType());
                    // A Marshal model receives the converted value through decode and sets its own
                    // field; any other model gets the field set by reflection.
                    if (model instanceof Marshal) {
                        ((Marshal) model).decode(id, fieldValue);
                    } else {
                        field.set(model, fieldValue);
                    }
                }
            }
        }
        return model;
    }

    /**
     * A value read without a declared type: Long, Double, Boolean, String, List or Map.
     */
    private static Object plain(Value value) {
        // Integers always come back as Long and floats as Double, whatever their size.
        if (value.isNilValue()) {
            return null;
        } else if (value.isBooleanValue()) {
            return value.asBooleanValue().getBoolean();
        } else if (value.isIntegerValue()) {
            return value.asIntegerValue().getLong();
        } else if (value.isFloatValue()) {
            return value.asFloatValue().getDouble();
        } else if (value.isRawValue()) {
            return value.asRawValue().getString();
        } else if (value.isArrayValue()) {
            List<Object> list = new ArrayList<>();
            for (Value item : value.asArrayValue()) {
                list.add(plain(item));
            }
            return list;
        }
        // Any remaining value is taken to be a map, and its keys and values are read the same
        // untyped way.
        Map<Object, Object> map = new HashMap<>();
        for (Map.Entry<Value, Value> entry : value.asMapValue().entrySet()) {
            map.put(plain(entry.getKey()), plain(entry.getValue()));
        }
        return map;
    }

    private static List<Field> fields(Class<?> type) {
        List<Field> fields = new ArrayList<>();
        // Walks from the class up through its superclasses, stopping before Object, so inherited
        // FieldId fields count too; the subclass's own fields come first.
        for (Class<?> c = type; c != null && c != Object.class; c = c.getSuperclass()) {
            for (Field field : c.getDeclaredFields()) {
                if (field.isAnnotationPresent(FieldId.class)) {
                    // Made accessible once here so that both writing and reading can reach private
                    // fields.
                    field.setAccessible(true);
                    fields.add(field);
                }
            }
        }
        return fields;
    }
}
