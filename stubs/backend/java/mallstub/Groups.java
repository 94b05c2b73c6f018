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
        s.on("mall-product/app/product/group/list", c -> J.array(groups(c.st, c.shop(c.i("shopId"))).stream()
                .map(g -> J.pick(g, "id", "groupName", "sort")).collect(Collectors.toList())));
        // Creates a group (named "新建分组N" when no name is sent), or renames the one whose id is sent.
        s.on("mall-product/app/product/group/insert", c -> {
            JsonObject shop = c.shop(c.i("shopId"));
            List<JsonObject> groups = groups(c.st, shop);
            String name = c.s("groupName").trim();
            for (int n = 1; name.isEmpty() && c.s("id").isEmpty(); n++) {
                String next = "新建分组" + n;
                name = groups.stream().anyMatch(g -> J.str(g, "groupName").equals(next)) ? "" : next;
            }
            if (name.isEmpty()) {
                throw new Fault(Fault.PARAM, "请输入分组名称");
            }
            String named = name;
            if (groups.stream().anyMatch(g -> J.str(g, "groupName").equals(named) && !J.str(g, "id").equals(c.s("id")))) {
                throw new Fault(Fault.RULE, "分组名称已存在");
            }
            if (!c.s("id").isEmpty()) {
                own(c, c.s("id")).addProperty("groupName", name);
                return null;
            }
            c.st.add("groups", J.obj("shopId", J.num(shop, "id"), "groupName", name,
                    "sort", groups.stream().mapToInt(g -> J.num(g, "sort")).max().orElse(0) + 1, "skuIds", new JsonArray()));
            return null;
        });
        s.on("mall-product/app/product/group/sortGroup", c -> {
            for (JsonObject g : J.objs(c.a("list"))) {
                own(c, J.str(g, "id")).addProperty("sort", J.num(g, "sort"));
            }
            return null;
        });
        s.on("mall-product/app/product/group/deleteGroup", c -> {
            c.st.rows("groups").remove(own(c, c.q("id")));
            return null;
        });
        s.on("mall-product/app/product/group/insertAllGroup", c -> {
            JsonArray skuIds = J.arr(own(c, c.s("groupId")), "skuIds");
            for (JsonElement id : c.a("skuIds")) {
                if (c.st.row("skus", id.getAsString()) == null) {
                    throw new Fault(Fault.PARAM, "商品不存在");
                }
                if (!J.contains(skuIds, id.getAsString())) {
                    skuIds.add(id.getAsInt());
                }
            }
            return null;
        });
        s.on("mall-product/app/product/group/deleteSku", c -> {
            JsonArray skuIds = J.arr(own(c, c.s("id")), "skuIds");
            for (JsonElement id : c.a("skuIds")) {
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
            JsonObject group = own(c, c.s("id"));
            List<JsonObject> skus = J.strs(J.arr(group, "skuIds")).stream().map(id -> c.st.row("skus", id))
                    .filter(sku -> Catalogue.sells(sku, v.siteId)).collect(Collectors.toList());
            return J.page(Catalogue.beans(c.st, skus, v), c.i("pageNum"), c.i("pageSize"));
        });
    }

    private static Object collect(Call c, boolean add) {
        Catalogue.View v = Catalogue.View.of(c, true);
        JsonArray menu = J.arr(c.st.row("shops", v.shopId), "menuSkuIds");
        JsonObject sku = c.st.row("skus", c.s("skuId"));
        if (sku == null) {
            throw new Fault(Fault.PARAM, "商品不存在");
        }
        boolean has = J.contains(menu, c.s("skuId"));
        if (add && has || !add && !has) {
            throw new Fault(Fault.RULE, add ? "商品已收藏" : "商品未收藏");
        }
        if (add) {
            menu.add(J.num(sku, "id"));
        } else {
            for (int i = menu.size() - 1; i >= 0; i--) {
                if (menu.get(i).getAsString().equals(c.s("skuId"))) {
                    menu.remove(i);
                }
            }
        }
        return null;
    }

    static List<JsonObject> groups(Store st, JsonObject shop) {
        return st.list("groups").stream().filter(g -> J.num(g, "shopId") == J.num(shop, "id"))
                .sorted(Comparator.comparingInt(g -> J.num(g, "sort"))).collect(Collectors.toList());
    }

    /** A group of a shop the member is bound to. */
    private static JsonObject own(Call c, String id) {
        JsonObject g = c.st.row("groups", id);
        if (g == null) {
            throw new Fault(Fault.PARAM, "分组不存在");
        }
        c.shop(J.num(g, "shopId"));
        return g;
    }
}
