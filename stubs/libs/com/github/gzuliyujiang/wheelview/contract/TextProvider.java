/* Stand-in for AndroidPicker (com.github.gzuliyujiang): an item that gives its own display text to a wheel. */
package com.github.gzuliyujiang.wheelview.contract;

public interface TextProvider {
    String provideText();
}
