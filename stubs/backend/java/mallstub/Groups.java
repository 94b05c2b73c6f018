package mallstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

/** A shop's collected SKUs (isMenu) and its own favourite groups of SKUs. */
final class Groups {
    private Groups() {
    }

    static void routes(MallServer s) {
        s.on("mall-product/app/product/group/addMenu", c -> collect(c, true));
        s.on("mall-product/app/product/group/deleteMenu", c -> collect(c, false));
        s.on("mall-product/app/product/group/list", c -> Json.array(groups(c.state, c.shop(c.num("shopId"))).stream()
                .map(g -> Json.pick(g, "id", "groupName", "sort")).collect(Collectors.toList())));
        // Creates a group (named "新建分组N" when no name is sent), or renames the one whose id is sent.
        s.on("mall-product/app/product/group/insert", c -> {
            JsonObject shop = c.shop(c.num("shopId"));
            List<JsonObject> groups = groups(c.state, shop);
            String name = c.str("groupName").trim();
            for (int n = 1; name.isEmpty() && c.str("id").isEmpty(); n++) {
                String next = "新建分组" + n;
                name = groups.stream().anyMatch(g -> Json.str(g, "groupName").equals(next)) ? "" : next;
            }
            if (name.isEmpty()) {
                throw new Fault(Fault.PARAM, "请输入分组名称");
            }
            String named = name;
            if (groups.stream().anyMatch(g -> Json.str(g, "groupName").equals(named) && !Json.str(g, "id").equals(c.str("id")))) {
                throw new Fault(Fault.RULE, "分组名称已存在");
            }
            if (!c.str("id").isEmpty()) {
                own(c, c.str("id")).addProperty("groupName", name);
                return null;
            }
            c.state.add("groups", Json.obj("shopId", Json.num(shop, "id"), "groupName", name,
                    "sort", groups.stream().mapToInt(g -> Json.num(g, "sort")).max().orElse(0) + 1, "skuIds", new JsonArray()));
            return null;
        });
        s.on("mall-product/app/product/group/sortGroup", c -> {
            for (JsonObject g : Json.objs(c.array("list"))) {
                own(c, Json.str(g, "id")).addProperty("sort", Json.num(g, "sort"));
            }
            return null;
        });
        s.on("mall-product/app/product/group/deleteGroup", c -> {
            c.state.rows("groups").remove(own(c, c.queryParam("id")));
            return null;
        });
        s.on("mall-product/app/product/group/insertAllGroup", c -> {
            JsonArray skuIds = Json.arr(own(c, c.str("groupId")), "skuIds");
            for (JsonElement id : c.array("skuIds")) {
                if (c.state.row("skus", id.getAsString()) == null) {
                    throw new Fault(Fault.PARAM, "商品不存在");
                }
                if (!Json.contains(skuIds, id.getAsString())) {
                    skuIds.add(id.getAsInt());
                }
            }
            return null;
        });
        s.on("mall-product/app/product/group/deleteSku", c -> {
            JsonArray skuIds = Json.arr(own(c, c.str("id")), "skuIds");
            for (JsonElement id : c.array("skuIds")) {
                for (int i = skuIds.size() - 1; i >= 0; i--) {
                    if (skuIds.get(i).getAsString().equals(id.getAsString())) {
                        skuIds.remove(i);
                    }
                }
            }
            return null;
        });
        // The group's SKUs sold at the site, in the order they were filed.
        s.on("mall-product/app/product/getListByGroup", c -> {
            Catalogue.View v = Catalogue.View.of(c, true);
            JsonObject group = own(c, c.str("id"));
            List<JsonObject> skus = Json.strs(Json.arr(group, "skuIds")).stream().map(id -> c.state.row("skus", id))
                    .filter(sku -> Catalogue.sells(sku, v.siteId)).collect(Collectors.toList());
            return Json.page(Catalogue.beans(c.state, skus, v), c.num("pageNum"), c.num("pageSize"));
        });
    }

    private static Object collect(Call c, boolean add) {
        Catalogue.View v = Catalogue.View.of(c, true);
        JsonArray menu = Json.arr(c.state.row("shops", v.shopId), "menuSkuIds");
        JsonObject sku = c.state.row("skus", c.str("skuId"));
        if (sku == null) {
            throw new Fault(Fault.PARAM, "商品不存在");
        }
        boolean has = Json.contains(menu, c.str("skuId"));
        if (add && has || !add && !has) {
            throw new Fault(Fault.RULE, add ? "商品已收藏" : "商品未收藏");
        }
        if (add) {
            menu.add(Json.num(sku, "id"));
        } else {
            for (int i = menu.size() - 1; i >= 0; i--) {
                if (menu.get(i).getAsString().equals(c.str("skuId"))) {
                    menu.remove(i);
                }
            }
        }
        return null;
    }

    static List<JsonObject> groups(State state, JsonObject shop) {
        return state.list("groups").stream().filter(g -> Json.num(g, "shopId") == Json.num(shop, "id"))
                .sorted(Comparator.comparingInt(g -> Json.num(g, "sort"))).collect(Collectors.toList());
    }

    /** A group of a shop the member is bound to. */
    private static JsonObject own(Call c, String id) {
        JsonObject g = c.state.row("groups", id);
        if (g == null) {
            throw new Fault(Fault.PARAM, "分组不存在");
        }
        c.shop(Json.num(g, "shopId"));
        return g;
    }
}
