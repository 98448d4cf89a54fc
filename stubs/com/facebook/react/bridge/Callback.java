// Stand-in for React Native (com.facebook.react): the served 0.20.1 lacks the calls the code makes
// and its JavaScript engine cannot load here. No JavaScript runs: a JavaScript function handed to a native method.
package com.facebook.react.bridge;

public interface Callback {
    void invoke(Object... args);
}
