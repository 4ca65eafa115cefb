package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 版块搜索：按版块类型与关键字过滤 seed/search.json 的条目，分页返回（每页 10 条），
 * 标题中的关键字以 font 标签高亮。
 */
final class SearchEndpoints {

    static final int PAGE_SIZE = 10;

    static void register() {
        StubServer.register("/search/searchModuleV470", req -> {
            String keywords = req.require("keywords").trim();
            if (keywords.isEmpty()) {
                throw new Refused("请输入搜索关键字");
            }
            String type = req.get("type");
            int page = Integer.parseInt(req.require("page"));
            JsonArray found = new JsonArray();
            for (JsonElement e : Store.area("search").getAsJsonArray("items")) {
                JsonObject item = e.getAsJsonObject();
                String title = item.get("title").getAsString();
                if ((type == null || type.isEmpty() || type.equals(item.get("module").getAsString()))
                        && title.toLowerCase().contains(keywords.toLowerCase())) {
                    found.add(item);
                }
            }
            JsonArray list = new JsonArray();
            for (int i = (page - 1) * PAGE_SIZE; i >= 0 && i < Math.min(found.size(), page * PAGE_SIZE); i++) {
                JsonObject item = found.get(i).getAsJsonObject().deepCopy();
                String title = item.get("title").getAsString();
                int at = title.toLowerCase().indexOf(keywords.toLowerCase());
                item.addProperty("title", title.substring(0, at) + "<font color='#ff0000'>"
                        + title.substring(at, at + keywords.length()) + "</font>" + title.substring(at + keywords.length()));
                list.add(item);
            }
            JsonObject data = new JsonObject();
            data.addProperty("amount", found.size());
            data.addProperty("pageCount", (found.size() + PAGE_SIZE - 1) / PAGE_SIZE);
            data.add("list", list);
            return data;
        });
    }
}
