// Stand-in for the app's REST server: pictures (images/<name>, a generated plain picture for any
// name) and the web pages that banner links open (pages/<name>, from the seed).
package zuaserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class StaticRoutes {

    private static final int WIDTH = 64;
    private static final int HEIGHT = 40;

    private StaticRoutes() {
    }

    static void register(Router router, final Store store) {
        // GET / -> a sign of life
        router.get("", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                return ApiResult.ok("Zua stand-in server");
            }
        });

        final Map<String, byte[]> pictures = new HashMap<>();
        // GET images/<anything> -> a small solid PNG, its colour taken from the name
        router.getPrefix("images/", new Router.Handler() {
            @Override
            public Object handle(Request request) throws IOException {
                byte[] png = pictures.get(request.path());
                if (png == null) {
                    png = picture(request.path());
                    pictures.put(request.path(), png);
                }
                return new RawResponse(200, "image/png", png);
            }
        });

        // GET pages/<name> -> the seed's page of that path
        router.getPrefix("pages/", new Router.Handler() {
            @Override
            public Object handle(Request request) {
                Seed.Page page = store.page(request.path());
                if (page == null) {
                    return RawResponse.html(404, "<html><body><p>页面不存在</p></body></html>");
                }
                return RawResponse.html(200, "<html><head><meta charset=\"utf-8\"><title>" + page.title
                        + "</title></head><body><h1>" + page.title + "</h1><p>" + page.body + "</p></body></html>");
            }
        });
    }

    /**
     * A WIDTH x HEIGHT solid-colour PNG, written by hand (no AWT): signature, IHDR, IDAT, IEND.
     */
    static byte[] picture(String name) throws IOException {
        int hash = name.hashCode();
        byte red = (byte) (0x80 | (hash & 0x7f));
        byte green = (byte) (0x80 | ((hash >> 8) & 0x7f));
        byte blue = (byte) (0x80 | ((hash >> 16) & 0x7f));

        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < HEIGHT; y++) {
            raw.write(0); // filter: none
            for (int x = 0; x < WIDTH; x++) {
                raw.write(red);
                raw.write(green);
                raw.write(blue);
            }
        }
        ByteArrayOutputStream compressed = new ByteArrayOutputStream();
        DeflaterOutputStream deflater = new DeflaterOutputStream(compressed);
        deflater.write(raw.toByteArray());
        deflater.close();

        ByteArrayOutputStream header = new ByteArrayOutputStream();
        DataOutputStream h = new DataOutputStream(header);
        h.writeInt(WIDTH);
        h.writeInt(HEIGHT);
        h.writeByte(8); // bit depth
        h.writeByte(2); // colour type: RGB
        h.writeByte(0); // compression
        h.writeByte(0); // filter
        h.writeByte(0); // interlace

        ByteArrayOutputStream png = new ByteArrayOutputStream();
        DataOutputStream out = new DataOutputStream(png);
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(out, "IHDR", header.toByteArray());
        chunk(out, "IDAT", compressed.toByteArray());
        chunk(out, "IEND", new byte[0]);
        return png.toByteArray();
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.writeInt(data.length);
        out.write(typeBytes);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
