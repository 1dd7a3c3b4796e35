// Stand-in for the app's backend (not the real one): the Retrofit core calls (/core/ at s-api.adfleet.example),
// the Compose screens' OkHttp calls (vendors, bank accounts, user delete, photo requests, marketplace offers)
// and the web pages the app opens (sign page, background-check consent).
package standin;

import static standin.StandIn.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.time.temporal.*;
import java.util.*;

final class Core {
    // ---------------------------------------------------------------- Retrofit core: {"success":int,"errors":[...],"data":...}

    static Res coreOk(Object data) { return json(200, Json.obj("success", 1, "errors", new ArrayList<>(), "data", data)); }
    static Res coreFail(int http, String error, String message) {
        return json(http, Json.obj("success", 0, "errors", Json.arr(Json.obj("code", http, "error", error, "message", message)), "data", null));
    }

    static Res core(Req r) {
        String p = r.path.replaceFirst("^/core", "").replaceAll("/+$", "");
        String call = r.method + " " + p;
        Map<String, Object> u = Model.sessionUser(r.p("session") != null ? r.p("session") : r.p("sessionId"));
        if (!List.of("GET /drivers/summary/today", "GET /drivers/summary/full", "PATCH /campaigns/codes", "PATCH /campaignareavehicles",
                "POST /verification/candidates").contains(call)) return coreFail(404, "not_found", "No such call: " + call);
        if (u == null) return coreFail(401, "invalid_session", "Your session has expired. Please sign in again");
        switch (call) {
            case "GET /drivers/summary/today": return todaySummary(r, u);
            case "GET /drivers/summary/full": return full(r, u);
            case "PATCH /campaigns/codes": return redeem(r, u);
            case "PATCH /campaignareavehicles": return transition(r, u);
            default: return candidate(u);
        }
    }

    static Res todaySummary(Req r, Map<String, Object> u) {
        LocalDate day;
        try { day = LocalDate.parse(r.p("date", "")); } catch (DateTimeException e) { return coreFail(400, "invalid_date", "date must be yyyy-MM-dd"); }
        Map<String, Object> cur = Model.currentOffer(u);
        Map<String, Object> a = cur == null ? null : Model.area(cur.get("campaign_area_id"));
        double cm = 0, hm = 0, pay = 0;
        for (Map<String, Object> s : Model.segments(u, null))
            if (day.toString().equals(s.get("local_date"))) {
                cm += dbl(s.get("campaign_miles")); hm += dbl(s.get("hotspot_miles"));
                pay += dbl(s.get("payment")) + dbl(s.get("hotspot_payment"));
            }
        for (Map<String, Object> c : Model.credits(u, null)) if (day.toString().equals(c.get("date"))) pay += dbl(c.get("amount"));
        double hmax = 0;
        if (a != null && !list(a.get("hotspots")).isEmpty()) hmax = dbl(map(list(a.get("hotspots")).get(0)).get("max_daily_miles"));
        List<Map<String, Object>> vs = Model.vehicles(u);
        return coreOk(Json.obj("campaignMiles", round(cm), "campaignMilesMax", a == null ? 0.0 : dbl(a.get("max_daily_miles")),
                "hotspotMiles", round(hm), "hotspotMilesMax", hmax, "totalPay", money(pay), "lifetimeEarnings", Model.lifetime(u),
                "type", "beacon", "approved", vs.isEmpty() ? 0L : Model.auditApproved(vs.get(0))));
    }

    static double round(double d) { return Math.round(d * 100) / 100.0; }

    static final DateTimeFormatter SHORT = DateTimeFormatter.ofPattern("MMM d", Locale.US);

    /** Earnings by week (Monday first) and day, newest first, from the logged segments and credits. */
    static Res full(Req r, Map<String, Object> u) {
        String areaId = blank(r.p("campaignAreaID")) ? null : r.p("campaignAreaID").trim();
        String name = "All campaigns";
        if (areaId != null) {
            String id = areaId;
            if (Model.offers(u).stream().noneMatch(o -> id.equals(str(o.get("campaign_area_id")))))
                return coreFail(404, "unknown_campaign_area", "You have no campaign in that area");
            name = str(Model.campaign(Model.area(areaId).get("campaign_id")).get("name"));
        }
        TreeMap<LocalDate, double[]> days = new TreeMap<>(Comparator.reverseOrder()); // campaign, swarm, hotspot
        for (Map<String, Object> s : Model.segments(u, areaId)) {
            double[] d = days.computeIfAbsent(LocalDate.parse(str(s.get("local_date"))), k -> new double[3]);
            d[0] += dbl(s.get("payment")); d[2] += dbl(s.get("hotspot_payment"));
        }
        for (Map<String, Object> c : Model.credits(u, areaId))
            days.computeIfAbsent(LocalDate.parse(str(c.get("date"))), k -> new double[3])[1] += dbl(c.get("amount"));
        LinkedHashMap<LocalDate, List<Object>> weeks = new LinkedHashMap<>();
        Map<LocalDate, double[]> weekSums = new HashMap<>();
        double[] tot = new double[3];
        for (Map.Entry<LocalDate, double[]> e : days.entrySet()) {
            LocalDate monday = e.getKey().with(TemporalAdjusters.previousOrSame(DayOfWeek.MONDAY));
            double[] d = e.getValue(), w = weekSums.computeIfAbsent(monday, k -> new double[3]);
            for (int k = 0; k < 3; k++) { w[k] += d[k]; tot[k] += d[k]; }
            weeks.computeIfAbsent(monday, k -> new ArrayList<>()).add(Json.obj("campaignName", name,
                    "dayName", e.getKey().getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.US) + ", " + e.getKey().format(SHORT),
                    "campaignEarnings", money(d[0]), "swarmEarnings", money(d[1]), "hotSpotEarnings", money(d[2]),
                    "totalEarnings", money(d[0] + d[1] + d[2])));
        }
        List<Object> wl = new ArrayList<>();
        for (Map.Entry<LocalDate, List<Object>> e : weeks.entrySet()) {
            double[] w = weekSums.get(e.getKey());
            wl.add(Json.obj("campaignName", name, "weekName", e.getKey().format(SHORT) + " - " + e.getKey().plusDays(6).format(SHORT) + ", " + e.getKey().plusDays(6).getYear(),
                    "campaignEarnings", money(w[0]), "swarmEarnings", money(w[1]), "hotSpotEarnings", money(w[2]),
                    "totalEarnings", money(w[0] + w[1] + w[2]), "campaignDays", e.getValue()));
        }
        return coreOk(Json.obj("campaignName", name, "campaignEarnings", money(tot[0]), "swarmEarnings", money(tot[1]),
                "hotSpotEarnings", money(tot[2]), "totalEarnings", money(tot[0] + tot[1] + tot[2]), "campaignWeeks", wl));
    }

    static Res redeem(Req r, Map<String, Object> u) {
        String code = r.p("code", "").trim();
        Map<String, Object> pc = null;
        for (Map<String, Object> c : t("promo_codes")) if (str(c.get("code")).equalsIgnoreCase(code)) pc = c;
        if (pc == null) return coreFail(404, "invalid_code", "Invalid promo code");
        String end = str(pc.get("end_date"));
        if (!end.isEmpty() && end.compareTo(today().toString()) < 0) return coreFail(410, "expired_code", "This promo code has expired");
        List<Object> used = list(pc.get("used_by"));
        pc.put("used_by", used);
        if (used.contains(u.get("id"))) return coreFail(409, "already_redeemed", "You have already redeemed this code");
        long max = num(pc.get("max_uses"));
        if (max > 0 && used.size() >= max) return coreFail(410, "code_used_up", "This promo code is no longer available");
        StringBuilder msg = new StringBuilder("Code " + str(pc.get("code")) + " redeemed.");
        String areaId = str(pc.get("campaign_area_id"));
        if (!areaId.isEmpty()) {
            Map<String, Object> a = Model.area(areaId);
            if (Model.offers(u).stream().anyMatch(o -> areaId.equals(str(o.get("campaign_area_id")))
                    && !"removed".equals(o.get("status")) && !"completed".equals(o.get("status"))))
                return coreFail(409, "already_offered", "You already have this campaign");
            t("offers").add(Json.obj("id", newId("offers"), "user_id", u.get("id"), "campaign_area_id", areaId,
                    "status", pc.containsKey("offer_status") ? str(pc.get("offer_status")) : "offered", "status_reason", "promo code " + pc.get("code"), "wrap_coverage", ""));
            msg.append(" New campaign offer: ").append(str(Model.campaign(a.get("campaign_id")).get("name"))).append('.');
        }
        double bonus = dbl(pc.get("bonus"));
        if (bonus > 0) {
            Map<String, Object> cur = Model.currentOffer(u);
            t("credits").add(Json.obj("user_id", u.get("id"), "campaign_area_id", cur == null ? "" : cur.get("campaign_area_id"),
                    "amount", bonus, "date", today().toString(), "code", pc.get("code")));
            msg.append(String.format(Locale.US, " $%.2f bonus added.", bonus));
        }
        used.add(u.get("id"));
        return coreOk(msg.toString());
    }

    static Res transition(Req r, Map<String, Object> u) {
        Map<String, Object> o = Model.offerOf(u, r.p("campaignAreaVehicleID"));
        if (o == null) return coreFail(404, "unknown_campaign_area_vehicle", "Campaign area vehicle not found");
        String to = null;
        for (Map.Entry<String, Integer> e : Model.STATUS.entrySet()) if (e.getValue() == num(r.p("statusID"))) to = e.getKey();
        if (!"active".equals(to)) return coreFail(400, "unsupported_status", "Only a transition to active (3) is allowed");
        String from = str(o.get("status"));
        if (!from.equals("active") && !from.equals("pending_wrap"))
            return coreFail(409, "invalid_transition", "Campaign area vehicle cannot become active from " + from);
        if (from.equals("pending_wrap")) Model.setStatus(o, "active", "wrap installed");
        return coreOk(Json.obj("id", o.get("id"), "status", o.get("status"), "statusID", 3));
    }

    static Res candidate(Map<String, Object> u) {
        Map<String, Object> c = find("candidates", "user_id", u.get("id"));
        String code = "existing";
        if (c == null) {
            String uuid = UUID.randomUUID().toString();
            c = Json.obj("user_id", u.get("id"), "uuid", uuid, "reference_id", "REF-" + u.get("id") + "-" + token(3),
                    "worker_id", "W" + u.get("id"), "candidate_consent_url", "https://" + VERIFY + "/consent/" + uuid,
                    "status", "invited", "created", now());
            t("candidates").add(c);
            Map<String, Object> bg = map(u.get("backgroundcheck"));
            bg.put("checkr", Json.obj("status", "pending"));
            u.put("backgroundcheck", bg);
            code = "created";
        }
        return coreOk(Json.obj("candidate_consent_url", c.get("candidate_consent_url"), "reference_id", c.get("reference_id"),
                "uuid", c.get("uuid"), "worker_id", c.get("worker_id"),
                "message", Json.obj("code", code, "message", "Candidate " + code, "request_uuid", UUID.randomUUID().toString())));
    }

    // ---------------------------------------------------------------- Compose screens (OkHttp): {"success":int,"data":...}

    static Res cOk(Object data) { return json(200, Json.obj("success", 1, "data", data)); }
    static Res cFail(String msg, Object data) { return json(200, Json.obj("success", 0, "message", msg, "data", data)); }

    static Res compose(Req r) {
        String call = r.method + " " + r.host + r.path.replaceAll("/+$", "");
        Map<String, Object> u = Model.sessionUser(r.p("session"));
        switch (call) {
            case "GET api.vendors.example/v1/core/vendors":
                return u == null ? cFail(Lanvira.EXPIRED, null) : cOk(vendorData(find("vendors", "user_id", u.get("id"))));
            case "POST api.vendors.example/v1/core/vendors": case "PATCH api.vendors.example/v1/core/vendors": return vendor(r, u);
            case "POST s-api.backend.example/v1/core/vendors/bankaccounts": case "PATCH s-api.backend.example/v1/core/vendors/bankaccounts": return bank(r, u);
            case "PATCH s-api.backend.example/v1/core/user/delete": case "DELETE s-api.backend.example/v1/core/user/delete":
                if (u == null) return cFail(Lanvira.EXPIRED, null);
                Model.deleteUser(u);
                return cOk(Json.obj("some", "account " + u.get("email") + " deleted"));
            case "GET s-api.service.example/v1/core/photorequests": return photoRequests(r, u);
            case "POST s-api.service.example/v1/core/photorequests/photos": return addPhoto(r, u);
            case "PATCH s-api.service.example/v1/core/photorequests/complete": return complete(r, u);
            case "GET api.marketplace.example/v1/core/offers": return offers(r, u);
            default: return json(404, Json.obj("success", 0, "message", "No such call: " + call, "data", null));
        }
    }

    static Map<String, Object> vendorData(Map<String, Object> v) {
        Map<String, Object> d = new LinkedHashMap<>();
        if (v == null) return d;
        Map<String, Object> u = Model.user(v.get("user_id"));
        String name = u.get("firstname") + " " + u.get("lastname");
        d.put("vendor", Json.obj("entity", "vendor", "id", v.get("id"), "isActive", "1", "name", name, "nameOnCheck", name, "companyName", "",
                "accNumber", "D" + u.get("id"), "email", u.get("email"), "paymentEmail", u.get("email"), "accountType", "individual",
                "contactFirstName", u.get("firstname"), "contactLastName", u.get("lastname"), "payBy", "ACH", "track1099", true,
                "address1", v.get("address1"), "address2", v.get("address2"), "address3", null, "address4", null,
                "addressCity", v.get("city"), "addressState", v.get("state"), "addressZip", v.get("zip"), "addressCountry", "US",
                "phone", str(u.get("phone")), "taxIdType", "1".equals(v.get("tax_id_type")) ? "EIN" : "SSN", "taxId", v.get("tax_id")));
        Map<String, Object> b = map(v.get("bank"));
        if (!b.isEmpty()) d.put("vendorBankAccount", Json.obj("entity", "vendorBankAccount", "vendorId", v.get("id"),
                "accountNumber", b.get("account_number"), "routingNumber", b.get("routing_number"), "isActive", "1",
                "isPersonalAcct", true, "usersId", str(u.get("id"))));
        return d;
    }

    /** Form names as the declared context classes have them, or as the callers pass them. */
    static String any(Req r, String... keys) {
        for (String k : keys) if (r.p(k) != null) return r.p(k).trim();
        return null;
    }

    static Res vendor(Req r, Map<String, Object> u) {
        if (u == null) return cFail(Lanvira.EXPIRED, null);
        Map<String, Object> v = find("vendors", "user_id", u.get("id"));
        boolean post = r.method.equals("POST");
        if (post && v != null) return cFail("A vendor profile already exists", vendorData(v));
        if (!post && v == null) return cFail("No vendor profile to update", new LinkedHashMap<>());
        String a1 = any(r, "addressLine1", "address1"), a2 = any(r, "addressLine2", "address2"), city = any(r, "addressCity", "city"),
                st = any(r, "addressState", "state"), zip = any(r, "addressZip", "zip"), tt = any(r, "taxIDType", "taxIdType"), tax = any(r, "taxID", "taxId");
        if (tt != null) tt = tt.equals("EIN") || tt.equals("1") ? "1" : tt.equals("SSN") || tt.equals("2") ? "2" : "?";
        String[][] need = {{"address", a1}, {"city", city}, {"state", st}, {"zip", zip}, {"tax ID type", tt}, {"tax ID", tax}};
        for (String[] n : need) if (post && blank(n[1])) return cFail("Missing " + n[0], new LinkedHashMap<>());
        if (zip != null && !zip.matches("\\d{5}(-\\d{4})?")) return cFail("Invalid zip code", new LinkedHashMap<>());
        if (st != null && !st.matches("[A-Z]{2}")) return cFail("Invalid state", new LinkedHashMap<>());
        if ("?".equals(tt)) return cFail("Invalid tax ID type", new LinkedHashMap<>());
        if (tax != null && !tax.replaceAll("\\D", "").matches("\\d{9}")) return cFail("A tax ID has 9 digits", new LinkedHashMap<>());
        if (v == null) {
            v = Json.obj("id", "V" + token(4).toUpperCase(Locale.ROOT), "user_id", u.get("id"));
            t("vendors").add(v);
        }
        if (a1 != null) v.put("address1", a1);
        if (a2 != null) v.put("address2", a2);
        if (city != null) v.put("city", city);
        if (st != null) v.put("state", st);
        if (zip != null) v.put("zip", zip);
        if (tt != null) v.put("tax_id_type", tt);
        if (tax != null) v.put("tax_id", tax.replaceAll("\\D", ""));
        return cOk(vendorData(v));
    }

    static boolean abaOk(String rn) {
        if (!rn.matches("\\d{9}")) return false;
        int[] w = {3, 7, 1};
        int s = 0;
        for (int k = 0; k < 9; k++) s += (rn.charAt(k) - '0') * w[k % 3];
        return s % 10 == 0;
    }

    static Res bank(Req r, Map<String, Object> u) {
        if (u == null) return cFail(Lanvira.EXPIRED, null);
        Map<String, Object> v = find("vendors", "user_id", u.get("id"));
        if (v == null) return cFail("Add your address and tax details first", new LinkedHashMap<>());
        boolean post = r.method.equals("POST"), has = !map(v.get("bank")).isEmpty();
        if (post && has) return cFail("A bank account already exists", vendorData(v));
        if (!post && !has) return cFail("No bank account to update", new LinkedHashMap<>());
        String acct = any(r, "bankAccountNumber", "accountNumber"), rn = any(r, "bankRoutingNumber", "routingNumber");
        if (acct == null || !acct.matches("\\d{4,17}")) return cFail("An account number has 4 to 17 digits", new LinkedHashMap<>());
        if (rn == null || !abaOk(rn)) return cFail("Invalid routing number", new LinkedHashMap<>());
        v.put("bank", Json.obj("account_number", acct, "routing_number", rn, "updated", now()));
        Map<String, Object> d = vendorData(v);
        d.remove("vendor");
        return cOk(d);
    }

    static Map<String, Object> photoRequestOf(Map<String, Object> u, String id) {
        Map<String, Object> p = find("photo_requests", "id", id);
        return p != null && Model.vehicleOf(u, str(p.get("vehicle_id"))) != null ? p : null;
    }

    static Res photoRequests(Req r, Map<String, Object> u) {
        if (u == null) return cFail(Lanvira.EXPIRED, null);
        Map<String, Object> v = Model.vehicleOf(u, r.p("vehicleId"));
        if (v == null) return cFail("Unknown vehicle", null);
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> p : all("photo_requests", "vehicle_id", v.get("id")))
            l.add(Json.obj("id", num(p.get("id")), "dueDate", p.get("dueDate"), "complete", truthy(p.get("complete")),
                    "vehiclePhotoRequestType", str(p.get("type")), "photoFront", p.get("photoFront"), "photoBack", p.get("photoBack"),
                    "photoPassenger", p.get("photoPassenger"), "photoDriver", p.get("photoDriver"), "approved", p.get("approved"), "reviewed", p.get("reviewed")));
        return cOk(l);
    }

    static final Map<String, String> SIDES = Map.of("front", "photoFront", "back", "photoBack", "passenger", "photoPassenger", "driver", "photoDriver");

    static Res addPhoto(Req r, Map<String, Object> u) {
        if (u == null) return cFail(Lanvira.EXPIRED, null);
        Map<String, Object> p = photoRequestOf(u, r.p("vehiclePhotoRequestId"));
        if (p == null) return cFail("Unknown photo request", null);
        if (truthy(p.get("complete"))) return cFail("This photo request is already complete", null);
        String field = SIDES.get(r.p("vehicleSide", ""));
        if (field == null) return cFail("Unknown vehicle side", null);
        if (blank(r.p("filePath"))) return cFail("Missing filePath", null);
        p.put(field, r.p("filePath"));
        return json(200, Json.obj("success", 1));
    }

    static Res complete(Req r, Map<String, Object> u) {
        if (u == null) return cFail(Lanvira.EXPIRED, null);
        Map<String, Object> p = photoRequestOf(u, r.p("vehiclePhotoRequestId"));
        if (p == null) return cFail("Unknown photo request", null);
        for (String f : SIDES.values()) if (blank(str(p.get(f)))) return cFail("All four photos are required", null);
        p.put("complete", true);
        p.put("reviewed", "0");
        p.put("approved", "0");
        p.put("completed", now());
        Map<String, Object> cur = Model.currentOffer(u);
        if (cur != null && List.of("pending_photos", "photos_rejected").contains(str(cur.get("status"))))
            Model.setStatus(cur, "pending_photos_approval", "photos submitted");
        return json(200, Json.obj("success", 1));
    }

    /** Enabled, current offers: national ones, plus local ones within their radius of the given position. */
    static Res offers(Req r, Map<String, Object> u) {
        if (u == null) return cFail(Lanvira.EXPIRED, new ArrayList<>());
        Double lat = null, lng = null;
        try { if (r.p("lat") != null && r.p("lng") != null) { lat = Double.parseDouble(r.p("lat")); lng = Double.parseDouble(r.p("lng")); } }
        catch (NumberFormatException e) { return cFail("Bad position", new ArrayList<>()); }
        String today = today().toString();
        List<Map<String, Object>> hit = new ArrayList<>();
        for (Map<String, Object> o : t("marketplace_offers")) {
            if (num(o.get("enabled")) != 1) continue;
            if (str(o.get("startDate")).compareTo(today) > 0 || (!blank(str(o.get("endDate"))) && str(o.get("endDate")).compareTo(today) < 0)) continue;
            if (num(o.get("national")) != 1 && (lat == null
                    || miles(lat, lng, dbl(o.get("lat")), dbl(o.get("lng"))) > dbl(o.get("radius_miles")))) continue;
            hit.add(o);
        }
        hit.sort(Comparator.comparingLong((Map<String, Object> o) -> -num(o.get("featured"))).thenComparing(o -> str(o.get("dateCreated")), Comparator.reverseOrder()));
        List<Object> l = new ArrayList<>();
        for (Map<String, Object> o : hit) {
            Map<String, Object> j = new LinkedHashMap<>();
            for (String k : List.of("industryType", "companyName", "details", "companyLogo", "backgroundColor", "textColor", "featuredImage",
                    "title", "codeEnabled", "code", "link", "startDate", "endDate", "dateCreated", "featured", "national", "enabled")) j.put(k, o.get(k));
            l.add(j);
        }
        return cOk(l);
    }

    // ---------------------------------------------------------------- web pages

    static Res web(Req r) {
        String rest = r.path.replaceFirst("^/", "");
        if (r.host.equals(SIGN)) {
            Map<String, Object> u = Model.sessionUser(rest);
            if (u == null) return page(404, "Link expired", "This signing link is not valid. Sign in to the app again.");
            if (r.method.equals("POST")) {   // signed: a campaign waiting on the signature moves on, as joining would have
                u.put("signed", now());
                Map<String, Object> cur = Model.currentOffer(u);
                if (cur != null && "pending_signature".equals(cur.get("status")))
                    Model.setStatus(cur, Model.nextStep(u, Model.area(cur.get("campaign_area_id"))), "agreement signed");
            }
            return page(200, "Driver agreement", "Driver: " + u.get("firstname") + " " + u.get("lastname") + " (" + u.get("email") + ")"
                    + (u.containsKey("signed") ? "<p>Signed " + u.get("signed") + "</p>" : "<form method=post><button>Sign</button></form>"));
        }
        Map<String, Object> c = find("candidates", "uuid", rest.replaceFirst("^consent/", ""));
        if (c == null) return page(404, "Not found", "Unknown background check.");
        Map<String, Object> u = Model.user(c.get("user_id"));
        if (r.method.equals("POST") && u != null) {   // consent given: the check clears and a waiting campaign moves on
            c.put("status", "clear");
            map(u.get("backgroundcheck")).put("checkr", Json.obj("status", "clear"));
            Map<String, Object> cur = Model.currentOffer(u);
            if (cur != null && "pending_background".equals(cur.get("status"))) Model.setStatus(cur, "pending_schedule", "background check clear");
        }
        return page(200, "Background check", "Candidate " + c.get("reference_id") + ": " + c.get("status")
                + ("clear".equals(c.get("status")) ? "" : "<form method=post><button>I consent</button></form>"));
    }

    static Res page(int code, String title, String body) {
        return text(code, "text/html; charset=utf-8", "<!doctype html><html><head><title>" + title + "</title></head><body><h1>" + title
                + "</h1><p>" + body + "</p><p><small>stand-in backend</small></p></body></html>");
    }
}
