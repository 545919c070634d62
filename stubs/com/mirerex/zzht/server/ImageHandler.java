// Part of the stand-in for the app's own server (see StubServer): the images. Every image path the
// stand-in hands out (goods, lives, banners, navs, avatars, bank logos, the update image, a
// demand's picture: a GET of a .png, .jpg or .gif path) is answered with the same placeholder, a
// small PNG of one solid colour. (A url written with "//img/..." reaches the server as "/..." :
// the HTTP server reads "//img" as a host, so the path alone names an image.)
package com.mirerex.zzht.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.Deflater;

class ImageHandler implements StubServer.Area {
    private static final int SIZE = 16;
    /** The placeholder's one colour (light grey), RGB. */
    private static final byte[] COLOUR = {(byte) 0xDD, (byte) 0xDD, (byte) 0xDD};
    private static final byte[] PNG = placeholder();

    @Override
    public boolean handle(ApiRequest r) throws IOException {
        if (!"GET".equals(r.method) || !r.path.toLowerCase(java.util.Locale.ROOT).matches(".*\\.(png|jpe?g|gif)")) {
            return false;
        }
        r.ok("image/png", PNG);
        return true;
    }

    /** A SIZE x SIZE RGB PNG of COLOUR. */
    private static byte[] placeholder() {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < SIZE; y++) {
            rows.write(0);// filter: none
            for (int x = 0; x < SIZE; x++) {
                rows.write(COLOUR, 0, 3);
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(rows.toByteArray());
        deflater.finish();
        ByteArrayOutputStream packed = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        while (!deflater.finished()) {
            packed.write(buffer, 0, deflater.deflate(buffer));
        }
        ByteBuffer header = ByteBuffer.allocate(13);
        header.putInt(SIZE).putInt(SIZE).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0);
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        png.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'}, 0, 8);
        chunk(png, "IHDR", header.array());
        chunk(png, "IDAT", packed.toByteArray());
        chunk(png, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] body) {
        byte[] name = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(body);
        out.write(ByteBuffer.allocate(4).putInt(body.length).array(), 0, 4);
        out.write(name, 0, 4);
        out.write(body, 0, body.length);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array(), 0, 4);
    }
}
