/*
 * Stand-in backend (see StubServer): the image domains and the pictures they serve.
 *
 * Image domains ("imageHosts"): one row per domain with its path prefix on this server and whether
 * it is up; a domain that is down serves nothing (every picture there answers 404). The host list
 * (/system/v1.0/host/getHostList) names every domain, as the app's host failover expects.
 * Pictures ("images"): one row per image key with its size and colour, served as a PNG file by
 * every domain that is up, at <domain>/<key>. The records name pictures by key; once the server
 * listens they are handed out as full addresses on the first domain that is up (resolve), as the
 * app loads some of them (home tiles, cashier icons) as they come.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

final class ImageRoutes {

    private ImageRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;
        for (Map<String, Object> host : HomeRoutes.copy(d.table("imageHosts"))) {
            if (!Boolean.TRUE.equals(host.get("up"))) {
                continue;
            }
            String prefix = HomeRoutes.text(host.get("prefix"));
            for (Map<String, Object> image : HomeRoutes.copy(d.table("images"))) {
                String key = HomeRoutes.text(image.get("key"));
                s.route(prefix + "/" + key, call -> png((int) HomeRoutes.number(image.get("width")),
                        (int) HomeRoutes.number(image.get("height")), HomeRoutes.text(image.get("color"))));
            }
        }
    }

    /** Turns every picture key in the records (all tables but "images") into its full address. */
    static void resolve(StubServer s) {
        Set<String> keys = new HashSet<>();
        for (Map<String, Object> image : HomeRoutes.copy(s.data.table("images"))) {
            keys.add(HomeRoutes.text(image.get("key")));
        }
        for (Map<String, Object> host : HomeRoutes.copy(s.data.table("imageHosts"))) {
            if (Boolean.TRUE.equals(host.get("up"))) {
                String base = s.url() + HomeRoutes.text(host.get("prefix")) + "/";
                for (Map.Entry<String, List<Map<String, Object>>> t : s.data.tables.entrySet()) {
                    if (!t.getKey().equals("images")) {
                        resolve(t.getValue(), keys, base);
                    }
                }
                return;
            }
        }
    }

    @SuppressWarnings("unchecked")
    private static void resolve(Object o, Set<String> keys, String base) {
        if (o instanceof List) {
            for (Object item : (List<Object>) o) {
                resolve(item, keys, base);
            }
        } else if (o instanceof Map) {
            for (Map.Entry<String, Object> e : ((Map<String, Object>) o).entrySet()) {
                if (e.getValue() instanceof String && keys.contains(e.getValue())) {
                    e.setValue(base + e.getValue());
                } else {
                    resolve(e.getValue(), keys, base);
                }
            }
        }
    }

    /** The addresses of all image domains, in the table's order. */
    static List<String> domains(StubServer s) {
        List<String> out = new ArrayList<>();
        for (Map<String, Object> host : HomeRoutes.copy(s.data.table("imageHosts"))) {
            out.add(s.url() + HomeRoutes.text(host.get("prefix")));
        }
        return out;
    }

    /** A picture of one colour ("#rrggbb") as a PNG file (8-bit RGB, no filter). */
    static byte[] png(int width, int height, String color) {
        int rgb = Integer.parseInt(color.substring(1), 16);
        ByteArrayOutputStream raw = new ByteArrayOutputStream();
        for (int y = 0; y < height; y++) {
            raw.write(0);
            for (int x = 0; x < width; x++) {
                raw.write(rgb >> 16 & 0xff);
                raw.write(rgb >> 8 & 0xff);
                raw.write(rgb & 0xff);
            }
        }
        try {
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                raw.writeTo(z);
            }
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(width);
            h.writeInt(height);
            h.write(new byte[]{8, 2, 0, 0, 0});
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            DataOutputStream o = new DataOutputStream(out);
            chunk(o, "IHDR", ihdr.toByteArray());
            chunk(o, "IDAT", idat.toByteArray());
            chunk(o, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(DataOutputStream out, String type, byte[] data) throws IOException {
        byte[] name = type.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(name);
        crc.update(data);
        out.writeInt(data.length);
        out.write(name);
        out.write(data);
        out.writeInt((int) crc.getValue());
    }
}
