// Part of the server stand-in (see Server): the farm products market (优品) and the older points mall.
// Products ("products"), shipping addresses ("addresses") and orders ("orders") are what users post
// through the app. The product types ("industries"), the points-mall categories ("scoreCategories"),
// the units ("scoreUnits") and the mall pictures ("gallery", by type: 12 banner, 13 feature image) are
// operator content from seed.json. The latest price trend is computed from "marketPrices".
package stubserver;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.num;
import static stubserver.Store.str;

class MallApi {
    /** typeId of a farm product for sale (the 优品 market); the points mall uses 2. */
    static final int FARM_PRODUCT = 3;

    static void register(Server server) {
        Store store = server.store;

        // ---- pictures of the mall page ----
        server.route("account/galerry.shtml", req -> {
            String type = req.get("type", "");
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : store.where("gallery", r -> type.equals(str(r.get("type"))))) {
                list.add(new LinkedHashMap<>(row));
            }
            return Store.ok("list", list);
        });

        // ---- product types, categories and units ----
        server.route("qyProduct/getIndustryList.shtml", req -> {
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : store.table("industries")) list.add(new LinkedHashMap<>(row));
            return list;
        });

        server.route("scoreproduct/categorylist.shtml", req -> {
            int typeId = req.getInt("typeId", 2);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : store.where("scoreCategories", r -> typeId == num(r.get("typeId")))) {
                list.add(new LinkedHashMap<>(row));
            }
            return Store.ok("list", list);
        });

        server.route("scoreproduct/unitList.shtml", req -> {
            List<String> list = new ArrayList<>();
            for (Map<String, Object> row : store.table("scoreUnits")) list.add(str(row.get("name")));
            return Store.ok("list", list);
        });

        // ---- products ----
        server.route("scoreproduct/upload.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            if (req.get("name", "").trim().isEmpty()) return Store.fail("请输入商品标题");
            if (parsePrice(req.get("price", "")) < 0) return Store.fail("请输入正确的价格");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountId", accountId);
            row.put("typeId", req.getInt("typeId", FARM_PRODUCT));
            row.put("createTime", System.currentTimeMillis());
            row.put("status", 1);
            row.put("auditStatus", 1);
            row.put("isHot", 0);
            row.put("sales", 0);
            row.put("isDelete", 0);
            row.put("marketPrice", 0);
            row.put("stock", 0);
            fill(row, req);
            row = store.insert("products", row);
            row.put("productSn", "P" + row.get("id"));
            saveFiles(store, req, row);
            return Store.ok("message", "发布成功");
        });

        // Changes the fields sent (the owner only); new pictures replace the old ones.
        server.route("scoreproduct/updateProduct.shtml", req -> {
            Map<String, Object> row = store.find("products", req.getInt("id", 0));
            if (row == null) return Store.fail("商品不存在");
            if (num(row.get("accountId")) != req.getInt("accountId", 0)) return Store.fail("只能修改自己发布的商品");
            if (req.params.containsKey("status")) row.put("status", req.getInt("status", 1));
            if (req.params.containsKey("price") && parsePrice(req.get("price")) < 0) return Store.fail("请输入正确的价格");
            fill(row, req);
            saveFiles(store, req, row);
            return Store.ok("message", "修改成功");
        });

        server.route("scoreproduct/delete.shtml", req -> {
            Map<String, Object> row = store.find("products", req.getInt("id", 0));
            if (row == null) return Store.fail("商品不存在");
            if (num(row.get("accountId")) != req.getInt("accountid", 0)) return Store.fail("只能删除自己发布的商品");
            store.delete("products", req.getInt("id", 0));
            return Store.ok("message", "删除成功");
        });

        // Products on sale of a type, filtered by category, area code prefix and name; with
        // accountId, that account's own products whatever their state. Newest first.
        server.route("scoreproduct/list.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            int typeId = req.getInt("typeId", FARM_PRODUCT);
            int categoryId = req.getInt("categoryId", 0);
            String area = req.get("xzqhcode", "");
            String name = req.get("name", "").trim();
            List<Map<String, Object>> rows = store.where("products", r ->
                    (accountId > 0 ? num(r.get("accountId")) == accountId : num(r.get("status")) == 1)
                            && num(r.get("typeId")) == typeId
                            && (categoryId <= 0 || num(r.get("categoryId")) == categoryId)
                            && str(r.get("xzqhcode")).startsWith(area)
                            && (name.isEmpty() || str(r.get("name")).contains(name)));
            newestFirst(rows);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                list.add(new LinkedHashMap<>(row));
            }
            return Store.ok("list", list);
        });

        // The best sellers on sale, for the points mall banner.
        server.route("scoreproduct/listHot.shtml", req -> {
            int typeId = req.getInt("typeId", FARM_PRODUCT);
            List<Map<String, Object>> rows = store.where("products", r -> num(r.get("status")) == 1 && num(r.get("typeId")) == typeId);
            rows.sort(Comparator.comparing((Map<String, Object> r) -> num(r.get("sales"))).reversed());
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, 1, 5)) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("id", row.get("id"));
                out.put("pic", row.get("pics"));
                out.put("title", row.get("name"));
                result.add(out);
            }
            return Store.ok("result", result);
        });

        // The product as a bare object; nothing (no JSON) when there is none.
        server.route("scoreproduct/detail.shtml", req -> {
            Map<String, Object> row = store.find("products", req.getInt("id", 0));
            return row == null ? "" : new LinkedHashMap<>(row);
        });

        // The description page that the detail screen's web view shows.
        server.route("scoreproduct/detailH5.shtml", req -> {
            Map<String, Object> row = store.find("products", req.getInt("id", 0));
            String text = row == null ? "" : str(row.get("description"));
            return "<html><body>" + text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;") + "</body></html>";
        });

        // What an account put up in the points mall, with its pictures as a list.
        server.route("scoreproduct/uploadlist.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            List<Map<String, Object>> rows = store.where("products", r -> num(r.get("accountId")) == accountId);
            newestFirst(rows);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                Map<String, Object> out = new LinkedHashMap<>(row);
                List<String> picList = new ArrayList<>();
                for (String pic : str(row.get("pics")).split(",")) if (!pic.isEmpty()) picList.add(pic);
                out.put("picList", picList);
                list.add(out);
            }
            return Store.ok("list", list);
        });

        // ---- shipping addresses ----
        server.route("scoreproduct/addressList.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : store.where("addresses", r -> num(r.get("accountId")) == accountId)) {
                list.add(new LinkedHashMap<>(row));
            }
            return Store.ok("list", list);
        });

        server.route("scoreproduct/addressAdd.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountId", accountId);
            row.put("isDelete", 0);
            address(store, row, req);
            store.insert("addresses", row);
            return Store.ok("message", "添加成功");
        });

        server.route("scoreproduct/updateAddress.shtml", req -> {
            Map<String, Object> row = store.find("addresses", req.getInt("id", 0));
            if (row == null) return Store.fail("地址不存在");
            if (num(row.get("accountId")) != req.getInt("accountId", 0)) return Store.fail("只能修改自己的地址");
            address(store, row, req);
            return Store.ok("message", "修改成功");
        });

        server.route("scoreproduct/deleteAddress.shtml", req -> {
            if (!store.delete("addresses", req.getInt("id", 0))) return Store.fail("地址不存在");
            return Store.ok("message", "删除成功");
        });

        // ---- orders: each item takes one from stock and counts a sale ----
        server.route("scoreorder/save.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            List<Map<String, Object>> items = new Gson().fromJson(req.get("items", "[]"),
                    new TypeToken<List<Map<String, Object>>>() {
                    }.getType());
            if (items == null || items.isEmpty()) return Store.fail("请选择商品");
            List<Map<String, Object>> orderItems = new ArrayList<>();
            for (Map<String, Object> item : items) {
                Map<String, Object> product = store.find("products", num(item.get("productId")));
                int count = Math.max(1, num(item.get("count")));
                if (product == null || num(product.get("status")) != 1) return Store.fail("商品已下架");
                if (num(product.get("stock")) < count) return Store.fail("库存不足");
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("productId", product.get("id"));
                out.put("productName", product.get("name"));
                out.put("productPic", product.get("pics"));
                out.put("productPrice", product.get("price"));
                out.put("productQuantity", count);
                orderItems.add(out);
            }
            for (Map<String, Object> item : items) {
                Map<String, Object> product = store.find("products", num(item.get("productId")));
                int count = Math.max(1, num(item.get("count")));
                product.put("stock", num(product.get("stock")) - count);
                product.put("sales", num(product.get("sales")) + count);
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountId", accountId);
            row.put("totalAmount", req.get("totalAmount", "0"));
            row.put("sourceType", req.getInt("sourceType", 1));
            // 1: 待确认发货
            row.put("status", 1);
            row.put("createTime", System.currentTimeMillis());
            for (String key : new String[]{"receiverName", "receiverPhone", "receiverPostCode", "receiverProvince",
                    "receiverCity", "receiverRegion", "receiverDetailAddress", "note"}) {
                row.put(key, req.get(key, ""));
            }
            row.put("orderItems", orderItems);
            row = store.insert("orders", row);
            row.put("orderSn", "SO" + row.get("id"));
            return Store.ok("message", "兑换成功");
        });

        server.route("scoreorder/history.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            List<Map<String, Object>> rows = store.where("orders", r -> num(r.get("accountId")) == accountId);
            newestFirst(rows);
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                list.add(new LinkedHashMap<>(row));
            }
            return Store.ok("list", list);
        });

        // ---- the latest price trend: the product whose national average moved most between its
        // last two days of data, in 元/斤 ----
        server.route("agsoso-market/api/price/FindPriceTrend", req -> {
            Map<String, Map<String, List<Double>>> byProduct = new LinkedHashMap<>();
            for (Map<String, Object> row : store.table("marketPrices")) {
                byProduct.computeIfAbsent(str(row.get("productName")), k -> new java.util.TreeMap<>())
                        .computeIfAbsent(str(row.get("rq")), k -> new ArrayList<>())
                        .add(((Number) row.get("price")).doubleValue());
            }
            Map<String, Object> out = new LinkedHashMap<>();
            double bestChange = -1;
            for (Map.Entry<String, Map<String, List<Double>>> e : byProduct.entrySet()) {
                List<String> days = new ArrayList<>(e.getValue().keySet());
                if (days.size() < 2) continue;
                String last = days.get(days.size() - 1);
                double now = avg(e.getValue().get(last)) / 2;
                double before = avg(e.getValue().get(days.get(days.size() - 2))) / 2;
                double change = Math.abs(now - before) / before;
                if (change > bestChange) {
                    bestChange = change;
                    out.put("productName", e.getKey());
                    out.put("price", Math.round(now * 100) / 100.0);
                    out.put("rq", last);
                    out.put("trend", (int) Math.signum(Math.round(now * 100) - Math.round(before * 100)));
                }
            }
            return out;
        });
    }

    /** The product fields a publish or an update sends; absent fields stay as they are. */
    private static void fill(Map<String, Object> row, Server.Request req) {
        for (String key : new String[]{"name", "description", "unit", "linkMan", "linkPhone", "address", "note"}) {
            if (req.params.containsKey(key)) row.put(key, req.get(key));
        }
        if (req.params.containsKey("xzqhcode")) row.put("xzqhcode", req.get("xzqhcode"));
        if (req.params.containsKey("categoryId")) row.put("categoryId", req.getInt("categoryId", 0));
        if (req.params.containsKey("price")) row.put("price", parsePrice(req.get("price")));
        if (req.params.containsKey("stock")) row.put("stock", req.getInt("stock", 0));
        if (req.params.containsKey("weight")) row.put("weight", req.getInt("weight", 0));
        for (String key : new String[]{"name", "description", "unit", "linkMan", "linkPhone", "address", "xzqhcode", "pics", "video", "videoimgpath"}) {
            row.putIfAbsent(key, "");
        }
        row.putIfAbsent("categoryId", 0);
        row.putIfAbsent("price", 0.0);
    }

    /** Pictures ("file"), a video ("vfile") and its cover ("videoImg"), kept and served by path. */
    private static void saveFiles(Store store, Server.Request req, Map<String, Object> row) {
        List<byte[]> pics = req.files.get("file");
        if (pics != null && !pics.isEmpty()) {
            List<String> paths = new ArrayList<>();
            for (byte[] pic : pics) {
                paths.add(store.saveFile("upload/product/" + row.get("id") + "_" + paths.size() + ".jpg", pic));
            }
            row.put("pics", String.join(",", paths));
        }
        List<byte[]> video = req.files.get("vfile");
        if (video != null && !video.isEmpty()) {
            row.put("video", store.saveFile("upload/product/" + row.get("id") + ".mp4", video.get(0)));
        }
        List<byte[]> cover = req.files.get("videoImg");
        if (cover != null && !cover.isEmpty()) {
            row.put("videoimgpath", store.saveFile("upload/product/" + row.get("id") + "_cover.jpg", cover.get(0)));
        }
    }

    /** Address fields; a new default address makes the account's other ones plain. */
    private static void address(Store store, Map<String, Object> row, Server.Request req) {
        for (String key : new String[]{"receiverName", "receiverPhone", "receiverPostCode", "receiverProvince",
                "receiverCity", "receiverRegion", "receiverDetailAddress"}) {
            row.put(key, req.get(key, ""));
        }
        int isDefault = req.getInt("isDefault", 0);
        if (isDefault == 1) {
            for (Map<String, Object> other : store.where("addresses", r -> num(r.get("accountId")) == num(row.get("accountId")))) {
                other.put("isDefault", 0);
            }
        }
        row.put("isDefault", isDefault);
    }

    private static void newestFirst(List<Map<String, Object>> rows) {
        rows.sort(Comparator.comparing((Map<String, Object> r) -> ((Number) r.get("createTime")).longValue())
                .thenComparing(r -> num(r.get("id"))).reversed());
    }

    /** The price as a number, or -1 when it is none. */
    private static double parsePrice(String text) {
        try {
            double price = Double.parseDouble(text.trim());
            return price >= 0 ? price : -1;
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static double avg(List<Double> values) {
        double sum = 0;
        for (double v : values) sum += v;
        return sum / values.size();
    }
}
