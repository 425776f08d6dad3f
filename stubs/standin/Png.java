/*
 * Stand-in backend (not part of the app): makes the small PNG pictures the stand-in serves in place of the business
 * servers' images (the sign-in image code, advertisement pictures). Plain RGB PNG written with java.util.zip.
 */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class Png {
    private Png() {}

    /** A width x height picture of vertical bands, one band per character of seed, shaded from that character. */
    static byte[] bands(int width, int height, String seed) {
        width = Math.max(1, Math.min(width, 800));
        height = Math.max(1, Math.min(height, 800));
        if (seed == null || seed.isEmpty()) seed = "0";
        try {
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(raw)) {
                for (int y = 0; y < height; y++) {
                    z.write(0); // filter: none
                    for (int x = 0; x < width; x++) {
                        int c = seed.charAt(x * seed.length() / width);
                        boolean dot = ((x / 3 + y / 3 + c) % 7) == 0;
                        z.write(dot ? 40 : (c * 37) & 0xff);
                        z.write(dot ? 40 : (c * 91) & 0xff);
                        z.write(dot ? 40 : (c * 53 + 120) & 0xff);
                    }
                }
            }
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            DataOutputStream out = new DataOutputStream(png);
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0}); // 8 bit, RGB, deflate, no filter method, no interlace
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", raw.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return png.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes(StandardCharsets.US_ASCII);
        out.writeInt(data.length);
        out.write(t);
        out.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.writeInt((int) crc.getValue());
    }
}
