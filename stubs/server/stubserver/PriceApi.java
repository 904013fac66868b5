// Part of the server stand-in (see Server): market prices and supply & demand.
// National wholesale prices and the price type tree are operator content (seed.json tables
// "marketPrices" and "priceTypes"); local prices ("localPrices") and supply/demand items ("demands")
// are what users post through the app. The analysis figures are computed from "marketPrices".
package stubserver;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static stubserver.Store.dbl;
import static stubserver.Store.str;

class PriceApi {
    static void register(Server server) {
        Store store = server.store;

        // ---- price types: no type gives the industries, a type gives its species ----
        server.route("baseDemand/priceTypeList.shtml", req -> {
            String parent = req.get("type", "");
            List<String> list = new ArrayList<>();
            for (Map<String, Object> row : store.where("priceTypes", r -> parent.equals(str(r.get("parent"))))) {
                list.add(str(row.get("title")));
            }
            return Store.ok("list", list);
        });

        // ---- national wholesale prices (the price host) ----
        server.route("market/api/price/ajaxFindPriceTodayPage", req -> {
            String province = req.get("province", "");
            String sort = req.get("sort", "");
            String product = req.get("product", "");
            String left = req.get("lefttime", "");
            String right = req.get("righttime", "");
            List<Map<String, Object>> rows = store.where("marketPrices", r ->
                    (province.isEmpty() || province.equals(r.get("province")))
                            && (sort.isEmpty() || sort.equals(r.get("sort")))
                            && (product.isEmpty() || product.equals(r.get("productName")))
                            && (left.isEmpty() || str(r.get("rq")).compareTo(left) >= 0)
                            && (right.isEmpty() || str(r.get("rq")).compareTo(right) <= 0));
            rows.sort(Comparator.comparing((Map<String, Object> r) -> str(r.get("rq"))).reversed());
            List<Map<String, Object>> data = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNum", 1), req.getInt("pageSize", 20))) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("productName", row.get("productName"));
                out.put("market", row.get("market"));
                out.put("price", row.get("price"));
                out.put("priceUnit", row.get("priceUnit"));
                out.put("getTime", millis(str(row.get("rq"))));
                data.add(out);
            }
            return Store.ok("data", data);
        });

        // Average price per province on the product's latest day; list2 holds the national figures.
        server.route("agsoso-market/api/price/findProvinceMaxMinAVG", req -> {
            List<Map<String, Object>> rows = productRows(store, req.get("product", ""));
            String latest = "";
            for (Map<String, Object> row : rows) if (str(row.get("rq")).compareTo(latest) > 0) latest = str(row.get("rq"));
            Map<String, List<Double>> byProvince = new LinkedHashMap<>();
            for (Map<String, Object> row : rows) {
                if (!latest.equals(row.get("rq"))) continue;
                byProvince.computeIfAbsent(str(row.get("province")), k -> new ArrayList<>()).add(dbl(row.get("price")));
            }
            List<Map<String, Object>> list1 = new ArrayList<>();
            List<Double> all = new ArrayList<>();
            for (Map.Entry<String, List<Double>> e : byProvince.entrySet()) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("province", e.getKey());
                out.put("price", round(avg(e.getValue())));
                list1.add(out);
                all.addAll(e.getValue());
            }
            List<Map<String, Object>> list2 = new ArrayList<>();
            if (!all.isEmpty()) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("maxPrice", all.stream().mapToDouble(Double::doubleValue).max().getAsDouble());
                out.put("minPrice", all.stream().mapToDouble(Double::doubleValue).min().getAsDouble());
                out.put("avgPrice", round(avg(all)));
                out.put("rq", latest);
                list2.add(out);
            }
            return Store.ok("list1", list1, "list2", list2);
        });

        // Daily averages over the last `day` days of data (7 or 30), or monthly ones over 12 months.
        server.route("agsoso-market/api/price/findWeekPrice", req -> {
            List<Map<String, Object>> rows = productRows(store, req.get("product", ""));
            int day = req.getInt("day", 7);
            String latest = "";
            for (Map<String, Object> row : rows) if (str(row.get("rq")).compareTo(latest) > 0) latest = str(row.get("rq"));
            Map<String, List<Double>> byKey = new java.util.TreeMap<>();
            List<Double> all = new ArrayList<>();
            if (!latest.isEmpty()) {
                LocalDate end = LocalDate.parse(latest);
                String from = day == 12 ? end.minusMonths(11).toString().substring(0, 7) : end.minusDays(day - 1).toString();
                for (Map<String, Object> row : rows) {
                    String rq = str(row.get("rq"));
                    String key = day == 12 ? rq.substring(0, 7) + "-01" : rq;
                    if (key.compareTo(from) < 0) continue;
                    byKey.computeIfAbsent(key, k -> new ArrayList<>()).add(dbl(row.get("price")));
                    all.add(dbl(row.get("price")));
                }
            }
            List<Map<String, Object>> list1 = new ArrayList<>();
            for (Map.Entry<String, List<Double>> e : byKey.entrySet()) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("rq", e.getKey());
                out.put("price", round(avg(e.getValue())));
                list1.add(out);
            }
            List<Map<String, Object>> list2 = new ArrayList<>();
            if (!all.isEmpty()) {
                Map<String, Object> out = new LinkedHashMap<>();
                out.put("avg", round(avg(all)));
                list2.add(out);
            }
            return Store.ok("list1", list1, "list2", list2);
        });

        // ---- local prices that users upload ----
        server.route("qyProduct/subPrice.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            String title = req.get("title", "");
            if (accountId <= 0) return Store.fail("请先登录");
            if (title.isEmpty()) return Store.fail("请选择品种");
            double price;
            try {
                price = Double.parseDouble(req.get("price", "").trim());
            } catch (NumberFormatException e) {
                return Store.fail("价格格式不正确");
            }
            // the last price uploaded for the same species is the old price (none: unchanged)
            double oldPrice = price;
            long last = -1;
            for (Map<String, Object> row : store.where("localPrices", r -> title.equals(r.get("title")))) {
                long date = ((Number) row.get("createdate")).longValue();
                if (date >= last) {
                    last = date;
                    oldPrice = dbl(row.get("price"));
                }
            }
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountid", accountId);
            row.put("ptitle", req.get("ptitle", ""));
            row.put("title", title);
            row.put("price", price);
            row.put("oldPrice", oldPrice);
            row.put("unit", req.get("unit", "元/斤"));
            row.put("address", req.get("address", ""));
            row.put("xzqhcode", req.get("xzqhcode", ""));
            row.put("createdate", System.currentTimeMillis());
            store.insert("localPrices", row);
            return Store.ok("message", "发布成功");
        });

        server.route("qyProduct/list.shtml", req -> {
            int accountId = req.getInt("accountid", 0);
            List<Map<String, Object>> rows = store.where("localPrices", r ->
                    accountId == 0 || accountId == ((Number) r.get("accountid")).intValue());
            rows.sort(Comparator.comparing((Map<String, Object> r) -> ((Number) r.get("createdate")).longValue())
                    .thenComparing(r -> ((Number) r.get("id")).intValue()).reversed());
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                list.add(new LinkedHashMap<>(row));
            }
            return Store.ok("list", list);
        });

        server.route("qyProduct/deletePrice.shtml", req -> {
            Map<String, Object> row = store.find("localPrices", req.getInt("id", 0));
            if (row == null) return Store.fail("价格不存在");
            if (((Number) row.get("accountid")).intValue() != req.getInt("accountid", 0)) return Store.fail("只能删除自己的价格");
            store.delete("localPrices", req.getInt("id", 0));
            return Store.ok("message", "删除成功");
        });

        // ---- supply and demand ----
        server.route("baseDemand/addDemandAndroid.shtml", req -> {
            int accountId = req.getInt("accountId", 0);
            if (accountId <= 0) return Store.fail("请先登录");
            if (req.get("title", "").isEmpty()) return Store.fail("请输入标题");
            Map<String, Object> row = new LinkedHashMap<>();
            row.put("accountId", accountId);
            row.put("type", req.getInt("type", 0));
            row.put("title", req.get("title", ""));
            row.put("content", req.get("content", ""));
            row.put("contact", req.get("contact", ""));
            row.put("phone", req.get("telphone", ""));
            row.put("address", req.get("address", ""));
            row.put("xzqhcode", req.get("xzqhcode", ""));
            row.put("price", req.get("price", ""));
            row.put("supplyDemandNumber", req.get("supplyDemand", ""));
            row.put("click", 0);
            row.put("date", System.currentTimeMillis());
            row = store.insert("demands", row);
            List<String> imgList = new ArrayList<>();
            List<byte[]> files = req.files.get("file");
            if (files != null) {
                for (byte[] file : files) {
                    imgList.add(store.saveFile("upload/demand/" + row.get("id") + "_" + imgList.size() + ".jpg", file));
                }
            }
            row.put("imgList", imgList);
            return Store.ok("message", "发布成功");
        });

        server.route("baseDemand/getList.shtml", req -> {
            String type = req.get("type", "");
            int accountId = req.getInt("accountId", 0);
            String title = req.get("title", "");
            List<Map<String, Object>> rows = store.where("demands", r ->
                    (type.isEmpty() || type.equals(String.valueOf(r.get("type"))))
                            && (accountId <= 0 || accountId == ((Number) r.get("accountId")).intValue())
                            && (title.isEmpty() || str(r.get("title")).contains(title)));
            rows.sort(Comparator.comparing((Map<String, Object> r) -> ((Number) r.get("date")).longValue())
                    .thenComparing(r -> ((Number) r.get("id")).intValue()).reversed());
            List<Map<String, Object>> result = new ArrayList<>();
            for (Map<String, Object> row : Store.page(rows, req.getInt("pageNo", 1), req.getInt("pageSize", 10))) {
                result.add(demand(row));
            }
            return Store.ok("result", result);
        });

        // Opening an item counts a view.
        server.route("baseDemand/detailsById.shtml", req -> {
            Map<String, Object> row = store.find("demands", req.getInt("id", 0));
            if (row == null) return Store.fail("信息不存在");
            row.put("click", ((Number) row.get("click")).intValue() + 1);
            return Store.ok("result", demand(row));
        });

        server.route("baseDemand/delete.shtml", req -> {
            Map<String, Object> row = store.find("demands", req.getInt("id", 0));
            if (row == null) return Store.fail("信息不存在");
            if (((Number) row.get("accountId")).intValue() != req.getInt("accountId", 0)) return Store.fail("只能删除自己发布的信息");
            store.delete("demands", req.getInt("id", 0));
            return Store.ok("message", "删除成功");
        });

        // The newest item, as a bare object.
        server.route("baseDemand/getDemandOne.shtml", req -> {
            Map<String, Object> newest = null;
            for (Map<String, Object> row : store.table("demands")) {
                if (newest == null || ((Number) row.get("date")).longValue() >= ((Number) newest.get("date")).longValue()) newest = row;
            }
            Map<String, Object> out = new LinkedHashMap<>();
            if (newest != null) {
                Map<String, Object> d = demand(newest);
                for (String key : new String[]{"Id", "title", "content", "price", "unit", "supplyDemandNumber"}) out.put(key, d.get(key));
            }
            return out;
        });
    }

    private static Map<String, Object> demand(Map<String, Object> row) {
        Map<String, Object> out = new LinkedHashMap<>();
        out.put("Id", row.get("id"));
        out.put("title", row.get("title"));
        out.put("content", row.get("content"));
        out.put("typeid", row.get("type"));
        out.put("type", row.get("type"));
        out.put("address", row.get("address"));
        out.put("serviceName", row.get("contact"));
        out.put("supplyDemandNumber", row.get("supplyDemandNumber"));
        out.put("contact", row.get("contact"));
        out.put("phone", row.get("phone"));
        out.put("price", row.get("price"));
        out.put("unit", "");
        out.put("click", row.get("click"));
        out.put("date", row.get("date"));
        out.put("imgList", row.get("imgList"));
        return out;
    }

    private static List<Map<String, Object>> productRows(Store store, String product) {
        return store.where("marketPrices", r -> !product.isEmpty() && product.equals(r.get("productName")));
    }

    private static long millis(String rq) {
        return LocalDate.parse(rq).atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    private static double avg(List<Double> values) {
        double sum = 0;
        for (double v : values) sum += v;
        return values.isEmpty() ? 0 : sum / values.size();
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }
}
