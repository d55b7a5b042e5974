// Stand-in backend: the image and file server (store an upload, return its id, serve it back by
// id) and the app's version, with an update package for its download link.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;

import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

class FilesApi {

    FilesApi(final StubServer s) throws IOException {
        s.files.put("apk", new StubServer.Raw("application/vnd.android.package-archive", updatePackage()));
        StubServer.Handler store = r -> {
            if (!r.params.get("method").startsWith("doSave")) {
                StubServer.Raw file = s.files.get(r.p(r.p("method").equals("toFindImage") ? "imageId" : "fileId"));
                return file != null ? file : fail(404, "文件不存在");
            }
            if (r.parts.isEmpty()) return fail("没有文件");
            String id = StubServer.newId();
            s.files.put(id, r.parts.values().iterator().next());
            return ok(obj("fileId", id));
        };
        s.route("/cmpp_image/image.do", store);
        s.route("/cmpp_image/file.do", store);
        s.route("version/android", r -> {
            JsonObject version = s.data.getAsJsonObject("version");
            return ok(version);
        });
    }

    /** The file the version's url names ("fileId=apk"): a small zip, not signed as the app is. */
    private static byte[] updatePackage() throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.setLevel(0);
            zip.putNextEntry(new ZipEntry("notes.txt"));
            StringBuilder notes = new StringBuilder();
            for (int i = 1; notes.length() < 64 * 1024; i++) {
                notes.append("stand-in update package, line ").append(i).append('\n');
            }
            zip.write(notes.toString().getBytes(StandardCharsets.UTF_8));
        }
        return bytes.toByteArray();
    }
}
