// Stand-in for the app's backend (not the real one): the domain rules over the in-memory state (seed loading,
// users, sessions, vehicles, campaign offers and their buckets, drive segments and earnings).
package standin;

import static standin.StandIn.*;
import java.time.*;
import java.util.*;

final class Model {
    /** Every bucket of driver/listCampaigns, in the order the app checks them; all are always sent. */
    static final List<String> BUCKETS = List.of("pending_wrap", "active", "pending_background", "pending_photos", "pending_schedule",
            "pending_photos_approval", "offered", "waitlist", "waitlist_offer", "completed", "removed", "photos_rejected");
    /** Statuses of an offer that driver/listCampaigns lists in no bucket (signature, background approval, removal). */
    static final List<String> UNLISTED = List.of("pending_signature", "pending_background_approval", "removal_required", "pending_removal");
    /** The order in which the driver's current offer is looked for: the buckets, then the unlisted statuses. */
    static final List<String> ORDER = new ArrayList<>(BUCKETS) {{ addAll(UNLISTED); }};
    /** Buckets and statuses that hold a place in a campaign area (count against vehicle_quantity). */
    static final List<String> CURRENT = List.of("active", "pending_wrap", "pending_schedule", "pending_photos_approval",
            "pending_photos", "pending_background", "photos_rejected", "pending_signature", "pending_background_approval",
            "removal_required", "pending_removal");
    /** models.CAVStatus values by bucket. */
    static final Map<String, Integer> STATUS = Map.ofEntries(Map.entry("offered", 1), Map.entry("pending_wrap", 2),
            Map.entry("active", 3), Map.entry("removed", 4), Map.entry("completed", 5), Map.entry("waitlist", 6),
            Map.entry("waitlist_offer", 7), Map.entry("pending_background", 8), Map.entry("pending_photos", 9),
            Map.entry("pending_schedule", 10), Map.entry("pending_photos_approval", 11), Map.entry("photos_rejected", 12),
            Map.entry("pending_background_approval", 13), Map.entry("removal_required", 14), Map.entry("pending_removal", 15),
            Map.entry("pending_signature", 16));
    static final Map<String, String> COVERAGE_ID = Map.of("full", "1", "partial", "2", "lite", "3", "topper", "4");
    static final Map<String, Double> COVERAGE_SHARE = Map.of("full", 1.0, "partial", 0.7, "lite", 0.5, "topper", 0.3);

    /** Turns the seed's relative dates into real ones and prices the seeded drive segments. */
    static void load() {
        LocalDate today = today();
        t("users").forEach(Model::withDefaults);
        for (Map<String, Object> pr : t("photo_requests"))
            if (pr.containsKey("due_days")) pr.put("dueDate", today.plusDays(num(pr.remove("due_days"))) + " 12:00:00");
        for (Map<String, Object> ap : t("appointments"))
            if (ap.containsKey("days_ahead")) ap.put("date", today.plusDays(num(ap.remove("days_ahead"))).toString());
        for (Map<String, Object> c : t("credits"))
            if (c.containsKey("days_ago")) c.put("date", today.minusDays(num(c.remove("days_ago"))).toString());
        List<Map<String, Object>> seeded = new ArrayList<>(t("segments"));
        seeded.sort(Comparator.comparingLong((Map<String, Object> s) -> -num(s.get("days_ago")))
                .thenComparingLong(s -> num(s.get("hour"))));
        t("segments").clear();
        for (Map<String, Object> s : seeded) {
            if (s.containsKey("days_ago")) {
                ZonedDateTime at = today.minusDays(num(s.remove("days_ago"))).atTime((int) num(s.remove("hour")), 0).atZone(ZoneId.systemDefault());
                s.put("time", at.toEpochSecond());
            }
            if (!s.containsKey("zone")) s.put("zone", ZoneId.systemDefault().getId());
            s.put("id", newId("segments"));
            price(s);
            t("segments").add(s);
        }
        List<Map<String, Object>> objs = new ArrayList<>(t("s3_objects"));
        t("s3_objects").clear();
        for (Map<String, Object> o : objs) {
            byte[] b = o.containsKey("png") ? makePng(str(o.get("png"))) : Base64.getDecoder().decode(str(o.getOrDefault("base64", "")));
            Aws.store(str(o.get("bucket")), str(o.get("key")), str(o.getOrDefault("content_type", "image/png")), b);
        }
    }

    // ---------------------------------------------------------------- users and sessions

    static Map<String, Object> user(Object id) { return find("users", "id", id); }

    static Map<String, Object> userByEmail(String email) {
        if (blank(email)) return null;
        for (Map<String, Object> u : t("users")) if (str(u.get("email")).equalsIgnoreCase(email.trim())) return u;
        return null;
    }

    static Map<String, Object> sessionUser(String token) {
        if (blank(token)) return null;
        Map<String, Object> s = find("sessions", "token", token.trim());
        return s == null ? null : user(s.get("user_id"));
    }

    static String newSession(Map<String, Object> u) {
        String tok = token(20);
        t("sessions").add(cast(Json.obj("token", tok, "user_id", u.get("id"), "created", now())));
        return tok;
    }

    /** Fills the fields a user has unless set (seed users give only what differs). */
    static Map<String, Object> withDefaults(Map<String, Object> u) {
        Map<String, Object> d = Json.obj("password", null, "phone", "", "dateofbirth", "", "rideshare_driver", 0L, "admin", 0L,
                "agreement_made", 1L, "agreement_version", 1L, "application_approved", 1L, "application_completed", 1L,
                "email_verified", 1L, "enabled", 1L, "is_blacklisted", 0L, "uninstall_required", 0L, "beacon_required", 0L,
                "isInstaller", 0L, "picture", "", "date_created", now(),
                "backgroundcheck", Json.obj("checkr", Json.obj("status", "clear"), "required", 1L));
        d.forEach(u::putIfAbsent);
        return u;
    }

    static Map<String, Object> newUser(String email, String first, String last) {
        Map<String, Object> u = withDefaults(Json.obj("id", newId("users"), "email", email.trim().toLowerCase(Locale.ROOT),
                "firstname", first, "lastname", last, "agreement_made", 0L, "agreement_version", 0L, "application_approved", 0L,
                "application_completed", 0L, "email_verified", 0L, "backgroundcheck", Json.obj("checkr", Json.obj("status", ""), "required", 1L)));
        t("users").add(u);
        return u;
    }

    /** Removes a user and everything that belongs to them. */
    static void deleteUser(Map<String, Object> u) {
        Object id = u.get("id");
        for (Map<String, Object> v : all("vehicles", "user_id", id)) {
            t("photo_requests").removeIf(p -> str(p.get("vehicle_id")).equals(str(v.get("id"))));
            t("appointments").removeIf(p -> str(p.get("vehicle_id")).equals(str(v.get("id"))));
        }
        for (Map<String, Object> o : all("offers", "user_id", id)) setStatus(o, "removed", "account deleted");
        for (String t : List.of("sessions", "vehicles", "offers", "vendors", "candidates", "reset_tokens", "credits", "devices"))
            t(t).removeIf(m -> str(m.get("user_id")).equals(str(id)));
        t("users").remove(u);
    }

    static List<Map<String, Object>> vehicles(Map<String, Object> u) { return all("vehicles", "user_id", u.get("id")); }

    static Map<String, Object> vehicleOf(Map<String, Object> u, String vehicleId) {
        Map<String, Object> v = find("vehicles", "id", vehicleId);
        return v != null && str(v.get("user_id")).equals(str(u.get("id"))) ? v : null;
    }

    static Map<String, Object> vehicleJson(Map<String, Object> v) {
        Map<String, Object> cur = null;
        Map<String, Object> u = user(v.get("user_id"));
        if (u != null) cur = currentOffer(u);
        List<Object> beacons = new ArrayList<>(list(v.get("beacons")));
        return Json.obj("id", str(v.get("id")), "make_id", str(v.get("make_id")), "model_id", str(v.get("model_id")),
                "year", str(v.get("year")), "vin", str(v.get("vin")), "sqft", str(v.get("sqft")),
                "wrap_coverage", cur == null ? "" : str(cur.get("wrap_coverage")), "beacons", beacons);
    }

    static boolean hasBeacons(Map<String, Object> u) {
        for (Map<String, Object> v : vehicles(u))
            for (Object b : list(v.get("beacons"))) if (truthy(map(b).get("vehicle_beacon_active"))) return true;
        return false;
    }

    static Map<String, Object> backgroundCheck(Map<String, Object> u) {
        Map<String, Object> bg = map(u.get("backgroundcheck"));
        return Json.obj("checkr", Json.obj("status", str(map(bg.get("checkr")).get("status"))),
                "required", num(bg.get("required")));
    }

    /** The `userdata` object of login answers (models.LoginUser). */
    static Map<String, Object> loginUser(Map<String, Object> u) {
        return Json.obj("application_approved", num(u.get("application_approved")),
                "application_completed", num(u.get("application_completed")), "admin", num(u.get("admin")),
                "backgroundcheck", backgroundCheck(u), "beacon_required", beaconRequired(u),
                "date_created", str(u.get("date_created")), "date_created_ts", createdTs(u),
                "dateofbirth", str(u.get("dateofbirth")), "email", str(u.get("email")),
                "email_verified", num(u.get("email_verified")), "enabled", num(u.get("enabled")),
                "firstname", str(u.get("firstname")), "id", str(u.get("id")), "isInstaller", num(u.get("isInstaller")),
                "is_blacklisted", num(u.get("is_blacklisted")), "lastname", str(u.get("lastname")),
                "phone", str(u.get("phone")), "picture", str(u.get("picture")),
                "tos_agreed", num(u.get("agreement_made")), "uninstall_required", num(u.get("uninstall_required")),
                "user_hash", sha256(u.get("id") + ":" + u.get("email")));
    }

    static long beaconRequired(Map<String, Object> u) { return num(u.get("beacon_required")) != 0 && hasBeacons(u) ? 1 : 0; }

    static String createdTs(Map<String, Object> u) {
        try { return String.valueOf(LocalDateTime.parse(str(u.get("date_created")), STAMP).atZone(ZoneId.systemDefault()).toEpochSecond()); }
        catch (Exception e) { return ""; }
    }

    /** user/me (models.UserData). */
    static Map<String, Object> userData(Map<String, Object> u) {
        Map<String, Object> d = loginUser(u);
        d.remove("isInstaller"); d.remove("tos_agreed");
        Map<String, Object> cur = currentOffer(u);
        Map<String, Object> cand = find("candidates", "user_id", u.get("id"));
        d.put("agreement_made", num(u.get("agreement_made")));
        d.put("agreement_version", num(u.get("agreement_version")));
        d.put("cav_id", cur == null ? "" : str(cur.get("id")));
        d.put("driver_status_new", (long) driverStatus(u));
        d.put("rideshare_driver", num(u.get("rideshare_driver")));
        d.put("turn_consent_url", cand == null ? "" : str(cand.get("candidate_consent_url")));
        d.put("turn_form_create", needsBackgroundCheck(u) && cand == null ? "1" : "0");
        List<Object> vs = new ArrayList<>();
        for (Map<String, Object> v : vehicles(u)) vs.add(vehicleJson(v));
        d.put("vehicles", vs);
        return d;
    }

    static boolean needsBackgroundCheck(Map<String, Object> u) {
        Map<String, Object> bg = backgroundCheck(u);
        return num(bg.get("required")) != 0 && !"clear".equals(map(bg.get("checkr")).get("status"));
    }

    // ---------------------------------------------------------------- campaigns and offers

    static List<Map<String, Object>> offers(Map<String, Object> u) { return all("offers", "user_id", u.get("id")); }

    static Map<String, Object> offerOf(Map<String, Object> u, String offerId) {
        Map<String, Object> o = find("offers", "id", offerId);
        return o != null && str(o.get("user_id")).equals(str(u.get("id"))) ? o : null;
    }

    /** The offer the driver is in (first in bucket order, then the unlisted statuses, among those holding a place). */
    static Map<String, Object> currentOffer(Map<String, Object> u) {
        for (String b : ORDER)
            if (CURRENT.contains(b)) for (Map<String, Object> o : offers(u)) if (b.equals(o.get("status"))) return o;
        return null;
    }

    static int driverStatus(Map<String, Object> u) {
        Map<String, Object> cur = currentOffer(u);
        if (cur != null) return STATUS.get(str(cur.get("status")));
        for (String b : List.of("waitlist_offer", "offered", "waitlist"))
            for (Map<String, Object> o : offers(u)) if (b.equals(o.get("status"))) return STATUS.get(b);
        return 0;
    }

    /** Where a driver joining or signing for a campaign in [area] goes next: the background check when the area asks
     *  for one the driver has not cleared, otherwise scheduling the install. */
    static String nextStep(Map<String, Object> u, Map<String, Object> area) {
        return num(area.get("background_check_required")) != 0 && needsBackgroundCheck(u) ? "pending_background" : "pending_schedule";
    }

    static Map<String, Object> area(Object id) { return find("campaign_areas", "id", id); }
    static Map<String, Object> campaign(Object id) { return find("campaigns", "id", id); }

    static long placesTaken(Map<String, Object> area) {
        return all("offers", "campaign_area_id", area.get("id")).stream().filter(o -> CURRENT.contains(str(o.get("status")))).count();
    }

    static boolean full(Map<String, Object> area) {
        long q = num(area.get("vehicle_quantity"));
        return q > 0 && placesTaken(area) >= q;
    }

    /** Moves an offer to another bucket; a freed place goes to the area's first wait-listed driver. */
    static void setStatus(Map<String, Object> o, String status, String reason) {
        boolean wasPlace = CURRENT.contains(str(o.get("status")));
        o.put("status", status);
        o.put("status_reason", reason == null ? "" : reason);
        o.put("updated", now());
        if (wasPlace && !CURRENT.contains(status)) {
            Map<String, Object> a = area(o.get("campaign_area_id"));
            if (a != null && !full(a))
                for (Map<String, Object> w : all("offers", "campaign_area_id", a.get("id")))
                    if ("waitlist".equals(w.get("status"))) { w.put("status", "waitlist_offer"); w.put("status_reason", "a place opened"); break; }
        }
    }

    static Map<String, Object> estimate(Map<String, Object> area, String coverage) {
        double monthly = dbl(area.get("driver_pay")) * dbl(area.get("max_daily_miles")) * 22 * COVERAGE_SHARE.getOrDefault(coverage, 1.0);
        return Json.obj("from", money(monthly * 0.6), "to", money(monthly), "average", money(monthly * 0.8));
    }

    static Map<String, Object> areaJson(Map<String, Object> a) {
        Map<String, Object> j = new LinkedHashMap<>(a);
        Json.obj("campaign_area_status_id", "2", "internal_name", str(a.get("name")).toLowerCase(Locale.ROOT), "metro_area_id", "1",
                "onboarding_allow", "1", "rideshare_only", "0", "impressions", "0", "vehicle_quantity", "0",
                "bgcheck_allow", num(a.get("background_check_required")) == 0 ? "0" : "1").forEach(j::putIfAbsent);
        Map<String, Object> est = new LinkedHashMap<>();
        for (String c : List.of("full", "partial", "lite", "topper")) est.put(c, estimate(a, c));
        j.put("wrapestimates", est);
        if (!j.containsKey("hotspots")) j.put("hotspots", new ArrayList<>());
        Map<String, Object> vr = map(a.get("vehicle_restrictions"));
        j.put("vehicle_restrictions", Json.obj("has_vehicle_restrictions", num(vr.get("has_vehicle_restrictions")),
                "vehicle_whitelist", list(vr.get("vehicle_whitelist"))));
        j.put("miles", String.valueOf(money(milesIn(a))));
        return j;
    }

    static double milesIn(Map<String, Object> a) {
        double m = 0;
        for (Map<String, Object> s : all("segments", "campaign_area_id", a.get("id"))) m += dbl(s.get("campaign_miles"));
        return m;
    }

    static Map<String, Object> campaignJson(Map<String, Object> c, Map<String, Object> a) {
        Map<String, Object> j = new LinkedHashMap<>(c);
        Json.obj("campaign_status_id", "2", "should_bill", 1L, "has_custom_margin", 0L, "custom_margin", 0.0, "deposit_per_vehicle", 0.0,
                "driver_pay_multiplier", 1.0, "impressions", "0", "logo", "campaigns/" + c.get("id") + "/logo.png").forEach(j::putIfAbsent);
        Map<String, Object> comps = new LinkedHashMap<>();
        for (String t : List.of("full", "partial", "lite", "topper"))
            comps.put(t, map(c.get("wrapcomps")).getOrDefault(t, "campaigns/" + c.get("id") + "/" + t + ".png"));
        j.put("wrapcomps", comps);
        j.put("logo_url", j.get("logo"));
        j.put("bucket_urls", Json.obj("logo_url", j.get("logo"), "wrapcomps", comps));
        Map<String, Object> types = new LinkedHashMap<>();
        for (String t : List.of("full", "partial", "lite", "topper", "panel")) types.put(t, num(map(c.get("wrap_types")).get(t)));
        j.put("wrap_types", types);
        Map<String, Object> est = estimate(a, str(c.get("max_wrap_coverage")));
        j.put("vehicle_wrap_coverage_pay_estimate", Json.obj("from", est.get("from"), "to", est.get("to")));
        return j;
    }

    /** One entry of a campaign bucket. */
    static Map<String, Object> item(Map<String, Object> o) {
        Map<String, Object> a = area(o.get("campaign_area_id"));
        Map<String, Object> c = campaign(a.get("campaign_id"));
        String cov = str(o.get("wrap_coverage"));
        if (cov.isEmpty()) cov = str(c.get("max_wrap_coverage"));
        return Json.obj("offer_id", str(o.get("id")), "offer_status", str(o.get("status")),
                "offer_status_reason", str(o.get("status_reason")), "wrap_coverage_name", cov,
                "wrap_coverage_id", COVERAGE_ID.getOrDefault(cov, ""), "campaign", campaignJson(c, a), "campaign_area", areaJson(a));
    }

    static Map<String, Object> buckets(Map<String, Object> u) {
        Map<String, Object> b = new LinkedHashMap<>();
        for (String k : BUCKETS) b.put(k, new ArrayList<>());
        for (Map<String, Object> o : offers(u)) list(b.get(str(o.get("status")))).add(item(o));
        return b;
    }

    // ---------------------------------------------------------------- vehicles by VIN

    static Map<String, Object> decodeVin(String vin) {
        if (blank(vin)) return null;
        return map(map(db.get("vins")).get(vin.trim().toUpperCase(Locale.ROOT))).isEmpty()
                ? null : map(map(db.get("vins")).get(vin.trim().toUpperCase(Locale.ROOT)));
    }

    static boolean allowed(Map<String, Object> area, Map<String, Object> car) {
        Map<String, Object> vr = map(area.get("vehicle_restrictions"));
        if (num(vr.get("has_vehicle_restrictions")) == 0) return true;
        if (car == null) return false;
        long year = num(car.get("year"));
        for (Object w : list(vr.get("vehicle_whitelist"))) {
            Map<String, Object> e = map(w);
            String mk = str(e.get("make_nicename")), md = str(e.get("model_nicename"));
            String lo = str(e.get("year_min")), hi = str(e.get("year_max"));
            if ((mk.isEmpty() || mk.equalsIgnoreCase(str(car.get("make_nicename"))))
                    && (md.isEmpty() || md.equalsIgnoreCase(str(car.get("model_nicename"))))
                    && (lo.isEmpty() || year >= num(lo)) && (hi.isEmpty() || year <= num(hi))) return true;
        }
        return false;
    }

    static Map<String, Object> carOf(Map<String, Object> v) { return v == null ? null : decodeVin(str(v.get("vin"))); }

    /** Sets the driver's (first) vehicle to the decoded VIN, creating the vehicle when there is none. */
    static Map<String, Object> setVin(Map<String, Object> u, String vin, Map<String, Object> car) {
        List<Map<String, Object>> vs = vehicles(u);
        Map<String, Object> v = vs.isEmpty() ? null : vs.get(0);
        if (v == null) {
            v = Json.obj("id", newId("vehicles"), "user_id", u.get("id"), "beacons", new ArrayList<>());
            t("vehicles").add(v);
            // a new vehicle's first task: photos of its condition, due in a week
            t("photo_requests").add(Json.obj("id", num(newId("photo_requests")), "vehicle_id", v.get("id"), "dueDate", today().plusDays(7) + " 12:00:00",
                    "complete", false, "type", "1", "photoFront", null, "photoBack", null, "photoPassenger", null, "photoDriver", null,
                    "approved", null, "reviewed", null));
        }
        v.put("vin", vin.trim().toUpperCase(Locale.ROOT));
        v.put("year", str(car.get("year")));
        v.put("make_id", str(car.get("make")));
        v.put("model_id", str(car.get("model")));
        v.put("sqft", str(car.get("sqft")));
        return v;
    }

    // ---------------------------------------------------------------- drive segments and earnings

    /** Prices a segment against its campaign area's per-mile pay, daily mile cap and first hotspot. */
    static void price(Map<String, Object> s) {
        double fl = dbl(s.get("from_lat")), fg = dbl(s.get("from_lng")), tl = dbl(s.get("to_lat")), tg = dbl(s.get("to_lng"));
        double mi = miles(fl, fg, tl, tg);
        ZoneId z = ZoneId.of(str(s.get("zone")));
        ZonedDateTime at = Instant.ofEpochSecond(num(s.get("time"))).atZone(z);
        String day = at.toLocalDate().toString();
        s.put("local_date", day);
        s.put("event_time", at.toLocalDateTime().format(STAMP));
        s.put("miles", Math.round(mi * 1000) / 1000.0);
        Map<String, Object> a = area(s.get("campaign_area_id"));
        double cm = 0, hm = 0, pay = 0, hpay = 0;
        boolean hot = false;
        if (a != null) {
            double used = 0, usedHot = 0;
            for (Map<String, Object> o : all("segments", "user_id", s.get("user_id")))
                if (day.equals(o.get("local_date")) && str(a.get("id")).equals(str(o.get("campaign_area_id")))) {
                    used += dbl(o.get("campaign_miles")); usedHot += dbl(o.get("hotspot_miles"));
                }
            double max = dbl(a.get("max_daily_miles")), rate = dbl(a.get("driver_pay"));
            cm = max > 0 ? Math.min(mi, Math.max(0, max - used)) : mi;
            List<Object> hs = list(a.get("hotspots"));
            if (!hs.isEmpty()) {
                Map<String, Object> h = map(hs.get(0));
                hot = inPoly(tl, tg, str(h.get("location_poly_text")));
                double hmax = dbl(h.get("max_daily_miles"));
                if (hot) hm = hmax > 0 ? Math.min(cm, Math.max(0, hmax - usedHot)) : cm;
                hpay = money(hm * rate * Math.max(0, dbl(h.get("hotspot_multiplier")) - 1));
            }
            pay = money(cm * rate);
        }
        s.put("campaign_miles", Math.round(cm * 1000) / 1000.0);
        s.put("hotspot_miles", Math.round(hm * 1000) / 1000.0);
        s.put("hotspot", hot ? 1L : 0L);
        s.put("payment", pay);
        s.put("hotspot_payment", hpay);
    }

    static List<Map<String, Object>> segments(Map<String, Object> u, String areaId) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> s : all("segments", "user_id", u.get("id")))
            if (areaId == null || areaId.equals(str(s.get("campaign_area_id")))) r.add(s);
        return r;
    }

    static List<Map<String, Object>> credits(Map<String, Object> u, String areaId) {
        List<Map<String, Object>> r = new ArrayList<>();
        for (Map<String, Object> c : all("credits", "user_id", u.get("id")))
            if (areaId == null || areaId.equals(str(c.get("campaign_area_id")))) r.add(c);
        return r;
    }

    static double lifetime(Map<String, Object> u) {
        double t = 0;
        for (Map<String, Object> s : segments(u, null)) t += dbl(s.get("payment")) + dbl(s.get("hotspot_payment"));
        for (Map<String, Object> c : credits(u, null)) t += dbl(c.get("amount"));
        return money(t);
    }

    /** Latest reviewed photo request of the vehicle decides whether it is approved (audit). */
    static long auditApproved(Map<String, Object> v) {
        Map<String, Object> last = null;
        for (Map<String, Object> p : all("photo_requests", "vehicle_id", v.get("id")))
            if (truthy(p.get("complete")) && "1".equals(str(p.get("reviewed")))
                    && (last == null || str(p.get("dueDate")).compareTo(str(last.get("dueDate"))) > 0)) last = p;
        return last != null && "1".equals(str(last.get("approved"))) ? 1 : 0;
    }
}
