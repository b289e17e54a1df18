/*
 * Stand-in backend (see StubServer): the web pages the app's web container opens and the H5 mini
 * programs it downloads.
 *
 * Pages ("h5pages"): one row per page with its path, title and body; served as an HTML document.
 * Mini programs ("h5programs"): one row per program with its businessId and its files (name to
 * text); served at /h5/program/<businessId>.zip as a zip archive of those files, built on request.
 */
package stubserver;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

final class WebRoutes {

    private WebRoutes() {
    }

    static void register(StubServer s) {
        Data d = s.data;

        for (Map<String, Object> p : HomeRoutes.copy(d.table("h5pages"))) {
            String path = String.valueOf(p.get("path"));
            s.route(path, call -> {
                Map<String, Object> page = Data.find(d.table("h5pages"), "path", path);
                if (page == null) {
                    throw new StubServer.Failure("404", "页面不存在");
                }
                return new StubServer.Html("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                        + page.get("title") + "</title></head><body>" + page.get("body") + "</body></html>");
            });
        }

        for (Map<String, Object> p : HomeRoutes.copy(d.table("h5programs"))) {
            String id = String.valueOf(p.get("businessId"));
            s.route("/h5/program/" + id + ".zip", call -> {
                Map<String, Object> program = Data.find(d.table("h5programs"), "businessId", id);
                if (program == null) {
                    throw new StubServer.Failure("404", "小程序不存在");
                }
                return zip((Map<?, ?>) program.get("files"));
            });
        }
    }

    /** The files (name to text) packed as a zip archive. */
    static byte[] zip(Map<?, ?> files) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (Map.Entry<?, ?> f : files.entrySet()) {
                zip.putNextEntry(new ZipEntry(String.valueOf(f.getKey())));
                zip.write(String.valueOf(f.getValue()).getBytes(StandardCharsets.UTF_8));
                zip.closeEntry();
            }
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return bytes.toByteArray();
    }
}
