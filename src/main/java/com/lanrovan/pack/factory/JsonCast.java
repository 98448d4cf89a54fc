/*
 * Converts between objects and JSON bytes with fastjson: writing goes through a writer set up by
 * getJSONResponseWriter, while reading parses bytes into one typed object or a JSON array into
 * typed elements.
 */
package com.lanrovan.pack.factory;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.JSONSerializer;
import com.alibaba.fastjson.serializer.SerializeWriter;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.lang.reflect.Type;
import java.util.List;

/**
 * Json序列化能力
 *
 */
public class JsonCast implements Cast {
    protected JsonCast() {}

    /**
     * Builds a fresh writer per call with slashes and tabs escaped, circular-reference detection
     * off and field sorting off.
     */
    static SerializeWriter getJSONResponseWriter() {
        SerializeWriter out = new SerializeWriter();
        out.config(SerializerFeature.WriteSlashAsSpecial, true);
        out.config(SerializerFeature.WriteTabAsSpecial, true);
        out.config(SerializerFeature.DisableCircularReferenceDetect, true);
        out.config(SerializerFeature.SortField, false);
        return out;
    }

    @Override
    public Object cast(byte[] data, Type valueType) {
        return JSON.parseObject(data, valueType);
    }

    @Override
    public Object[] cast(byte[] data, Type[] valueTypes) {
        // Bytes are decoded with the platform default charset before parsing; element i is read as
        // valueTypes[i].
        List<Object> list = JSON.parseArray(new String(data), valueTypes);
        return list.toArray(new Object[list.size()]);
    }

    @Override
    public byte[] cast(Object object, boolean debug) {
        // A null object yields an empty array, not the text null.
        if (object == null) return new byte[0];
        SerializeWriter out = null;
        try {
            out = getJSONResponseWriter();
            JSONSerializer serializer = new JSONSerializer(out);
            serializer.write(object);
            byte[] data = out.toBytes("UTF-8");
            return data;
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (Exception e) {
                }
            }
        }
    }
}
