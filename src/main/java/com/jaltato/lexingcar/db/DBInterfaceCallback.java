/*
 * Holds a nested callback type that reports success, or failure with a message.
 */
package com.jaltato.lexingcar.db;

public interface DBInterfaceCallback {

    interface DBCustomBack {
        void success();

        void fail(String msg);
    }
}
