package com.lanrovan.pack.factory;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Type;

/**
 * 序列化能力
 *
 */
public interface Cast {
    /**
     * 发送数据转化为byte[]
     *
     * @param object 数据对象
     * @param debug  是否debug
     * @return 发送请求的byte
     */
    public byte[] cast(Object object, boolean debug) throws IOException, IllegalAccessException;

    /**
     * 返回数据转化为Object
     *
     * @param data  返回的byte
     * @param valueTypes 数据对象
     * @return 返回的返回对象
     */
    public Object[] cast(byte[] data, Type[] valueTypes) throws Exception;

    /**
     * 返回数据转化为Object
     *
     * @param data  返回的byte
     * @param valueTypes 数据对象
     * @return 返回的返回对象
     */
    public Object cast(byte[] data, Type valueTypes) throws IOException, IllegalAccessException, InstantiationException, NoSuchMethodException, InvocationTargetException;
}
