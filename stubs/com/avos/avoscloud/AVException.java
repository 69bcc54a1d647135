// Stand-in for the LeanCloud SDK: a failed call.
package com.avos.avoscloud;

public class AVException extends Exception {
    public AVException(String message) {
        super(message);
    }
}
