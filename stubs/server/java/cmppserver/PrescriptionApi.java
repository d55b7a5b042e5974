// Stand-in backend: the prescriptions (prescription/*): the groups with their children, each
// child's prescriptions by its code ("bianma"), paged, and a group's remark. All from data.json.
package cmppserver;

import static cmppserver.StubServer.fail;
import static cmppserver.StubServer.obj;
import static cmppserver.StubServer.ok;
import static cmppserver.StubServer.page;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

class PrescriptionApi {

    PrescriptionApi(final StubServer s) {
        s.route("prescription/index", r -> {
            List<Map<String, Object>> groups = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("prescription_groups")) {
                JsonObject g = e.getAsJsonObject();
                groups.add(obj("id", g.get("id").getAsString(), "name", g.get("name").getAsString(), "children", g.get("children")));
            }
            return ok(groups);
        });
        s.route("prescription/prescription_list", r -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (JsonElement e : s.data.getAsJsonArray("prescriptions")) {
                JsonObject p = e.getAsJsonObject();
                if (p.get("bianma").getAsString().equals(r.p("bianma"))) {
                    list.add(obj("title", p.get("title").getAsString(), "remark", p.get("remark").getAsString()));
                }
            }
            return ok(obj("prescriptions", page(list, r)));
        });
        s.route("prescription/prescription_remark", r -> {
            for (JsonElement e : s.data.getAsJsonArray("prescription_groups")) {
                JsonObject g = e.getAsJsonObject();
                if (g.get("id").getAsString().equals(r.p("id"))) return ok(obj("remark", g.get("remark").getAsString()));
            }
            return fail("分类不存在");
        });
    }
}
