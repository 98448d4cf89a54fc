// Stand-in for React Native (com.facebook.react): the served 0.20.1 lacks the calls the code makes
// and its JavaScript engine cannot load here. No JavaScript runs: makes the values sent to JavaScript.
package com.facebook.react.bridge;

public final class Arguments {
    private Arguments() {
    }

    public static WritableMap createMap() {
        return new WritableMap();
    }
}
