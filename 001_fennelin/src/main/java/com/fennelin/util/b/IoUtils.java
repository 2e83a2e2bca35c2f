/*
 * Closes a stream or other Closeable when it is not null, ignoring any Exception the close throws.
 */
package com.fennelin.util.b;

import java.io.Closeable;

public final class IoUtils {


	/**
	 * 关闭资源流
	 * @param closeable
	 */
    public static void closeQuietly(Closeable closeable) {
        try {
            if (closeable != null) {
                closeable.close();
            }
        } catch (Exception e) {
        }
    }
}
