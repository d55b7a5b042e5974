// Stand-in backend: the image and file server (store an upload, return its id, serve it back by
// id) and the app's version.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;

import com.google.gson.JsonObject;

class FilesApi {

    FilesApi(final StubServer s) {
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
}
