// Replaces org.apache.http.Header (httpcore's header interface, absent from android-all): working replacement.
package org.apache.http;

public interface Header {
    String getName();

    String getValue();
}
