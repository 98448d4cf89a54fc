/*
 * Picks one of two shared Cast instances by protocol code; both are created once when the class
 * loads.
 */
package com.lanrovan.pack.factory;

/**
 * Cast工厂
 *
 */
public final class CastFactory {
    private static Cast jsonCast = new JsonCast();
    private static Cast packCast = new PackCast();

    private CastFactory() {
    }

    /**
     * Any code other than "j", null included, gets the pack cast.
     */
    public static Cast getCast(String protocol) {
        return "j".equals(protocol) ? jsonCast : packCast;
    }

    /**
     * Only "j" and "p" match; any other code returns null.
     */
    public static Cast getCastHasNull(String protocol) {
        Cast cast = null;
        if ("j".equals(protocol)) {
            cast = jsonCast;
        } else if ("p".equals(protocol)) {
            cast = packCast;
        }
        return cast;
    }
}
