/*
 * Builds a request body by reflection. Each field declared on the parameter object's own class
 * that carries the data-content tag becomes one element, named by the tag's value and holding the
 * escaped string form of the field's value. Untagged fields and inherited fields are not written.
 */
package com.seltadex.sdk.utils;

import com.seltadex.sdk.annotation.SeltadexSdkDataContentTag;

import java.lang.reflect.Field;

/**
 * Writes request parameters as XML.
 */
public class SeltadexSdkObjectParamUtil {

    /**
     * Only static methods are offered, so no instance is made.
     */
    private SeltadexSdkObjectParamUtil() {
    }

    /**
     * The object's tagged fields, in declaration order, as the elements of one request:
     * &lt;Request&gt;&lt;merchantId&gt;...&lt;/merchantId&gt;...&lt;/Request&gt;; null fields are left out.
     */
    public static String toChinaPayReqXml(Object param) {
        StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?><Request>");
        for (Field field : param.getClass().getDeclaredFields()) {
            SeltadexSdkDataContentTag tag = field.getAnnotation(SeltadexSdkDataContentTag.class);
            if (tag == null) {
                continue;
            }
            try {
                // Lets private tagged fields be read.
                field.setAccessible(true);
                Object value = field.get(param);
                if (value != null) {
                    // For example, a field tagged merchantId that holds 12&3 becomes
                    // <merchantId>12&amp;3</merchantId>.
                    xml.append('<').append(tag.value()).append('>').append(escape(String.valueOf(value)))
                            .append("</").append(tag.value()).append('>');
                }
            } catch (IllegalAccessException e) {
                // An unreadable field aborts the whole build rather than being skipped.
                throw new IllegalStateException(e);
            }
        }
        return xml.append("</Request>").toString();
    }

    private static String escape(String text) {
        // The ampersand is replaced first so the entities added after it are not escaped twice.
        // Single quotes are left as they are.
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
