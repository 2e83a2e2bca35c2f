/*
 * Turns report text into gzip-compressed UTF-8 bytes in memory; the gzip stream is closed before
 * toByteArray so the trailer is written and the bytes can be decompressed.
 */
package com.fennelin.sdk.tracking.common;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPOutputStream;

/**
 * 报告内容的编码：UTF-8 文本经 gzip 压缩
 */
public final class PayloadCodec {

    public static byte[] encode(String text) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        GZIPOutputStream gzip = new GZIPOutputStream(out);
        gzip.write(text.getBytes("UTF-8"));
        gzip.close();
        return out.toByteArray();
    }
}
