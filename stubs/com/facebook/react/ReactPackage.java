// Stand-in for React Native (com.facebook.react): the served 0.20.1 lacks the calls the code makes
// and its JavaScript engine cannot load here. No JavaScript runs: a set of native modules given to the React instance.
package com.facebook.react;

import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.ReactApplicationContext;

import java.util.List;

public interface ReactPackage {
    List<NativeModule> createNativeModules(ReactApplicationContext reactContext);
}
