// Stand-in for the app's backend (not the real one): the Volley/WrapifyApi calls at api.sample-drive.example.
// Routed by the last two path segments (family/api, e.g. /user/me); parameters from the query or a form body.
// Answers {"success":1,"data":...}; failures {"success":0,"message":...,"error":...,"data":{}} with HTTP 200.
package standin;

import static standin.StandIn.*;
import java.time.*;
import java.time.temporal.*;
import java.util.*;

final class Lanvira {
    static Res ok(Object data) { return json(200, Json.obj("success", 1, "data", data)); }
    static Res fail(String msg, String code) {
        return json(200, Json.obj("success", 0, "message", msg, "error", code, "data", new LinkedHashMap<>()));
    }
    static final String EXPIRED = "Your session has expired. Please sign in again.";

    static Res handle(Req r) {
        List<String> seg = new ArrayList<>();
        for (String s : r.path.split("/")) if (!s.isEmpty()) seg.add(s.replaceFirst("\\.(php|json)$", ""));
        String fam = r.p("apiFamily"), api = r.p("api");
        if (fam == null || api == null) {
            if (seg.size() < 2) return json(404, Json.obj("success", 0, "message", "unknown call " + r.path, "error", "not_found", "data", null));
            fam = seg.get(seg.size() - 2); api = seg.get(seg.size() - 1);
        }
        String call = fam + "/" + api;
        switch (call) {
            case "login/login": return login(r);
            case "login/checkGoogle": return checkSso(r, "google");
            case "login/checkFacebook": return checkSso(r, "facebook");
            case "login/google": return ssoLogin(r, "google");
            case "login/facebook": return ssoLogin(r, "facebook");
            case "signup/addUser": return addUser(r);
            case "user/forgotPassword": return forgotPassword(r);
            case "user/resetPassword": return resetPassword(r);
            default:
        }
        // A logout without any session (e.g. from the reset-password link) has nothing to end.
        if (api.equals("logout") && blank(r.p("session"))) return ok(Json.obj("logged_out", true));
        Map<String, Object> u = who(r);
        if (u == null) return fail(EXPIRED, "invalid_session");
        switch (call) {
            case "user/me": return ok(Model.userData(u));
            case "user/logout": case "login/logout": return logout(r, u);
            case "user/update": return update(r, u);
            case "user/updateGCMToken": u.put("notification_token", r.p("notification_token", "")); return ok(Json.obj("notification_token", u.get("notification_token")));
            case "user/updateVehicleByVin": return updateVehicleByVin(r, u);
            case "driver/updateAgreement": return updateAgreement(r, u);
            case "driver/listCampaigns": return ok(Json.obj("campaigns", Model.buckets(u)));
            case "driver/removeFromWaitlist": return removeFromWaitlist(r, u);
            case "driver/checkVinForCampaignAreaVehicle": return checkVin(r, u);
            case "driver/joinCampaign": return join(r, u);
            case "driver/getScheduleStatus": return scheduleStatus(r, u);
            case "driver/getInstallerAppointmentSlots": return slots(r, u);
            case "driver/getInstallerAppointment": return appointment(r, u);
            case "installer/addAppointment": return addAppointment(r, u);
            case "drive/getAuditSummary": return auditSummary(r, u);
            case "drive/logPointForBeacon": return logPoint(r, u);
            default: return json(404, Json.obj("success", 0, "message", "unknown call " + call, "error", "not_found", "data", null));
        }
    }

    /** The signed-in user: `session` (WrapifyApi/LanviraClient), or a device_token seen before with a valid session. */
    static Map<String, Object> who(Req r) {
        String tok = null;
        for (String k : List.of("session", "session_token", "sessionId")) if (!blank(r.p(k))) { tok = r.p(k); break; }
        String dev = r.p("device_token");
        if (tok != null) {
            Map<String, Object> u = Model.sessionUser(tok);
            if (u != null && !blank(dev)) {
                t("devices").removeIf(d -> dev.equals(d.get("device_token")));
                t("devices").add(Json.obj("device_token", dev, "user_id", u.get("id")));
            }
            return u;
        }
        Map<String, Object> d = find("devices", "device_token", dev);
        return d == null ? null : Model.user(d.get("user_id"));
    }

    static Res loginAnswer(Map<String, Object> u) {
        List<Object> vs = new ArrayList<>();
        for (Map<String, Object> v : Model.vehicles(u)) vs.add(Model.vehicleJson(v));
        u.put("last_login", now());
        return ok(Json.obj("session_token", Model.newSession(u), "success", true, "application_approved", num(u.get("application_approved")),
                "vehicles", vs, "userdata", Model.loginUser(u)));
    }

    static Res login(Req r) {
        Map<String, Object> u = Model.userByEmail(r.p("username", r.p("email")));
        if (u == null || u.get("password") == null || !str(u.get("password")).equals(r.p("password", "")))
            return fail("Invalid email or password", "invalid_credentials");
        if (num(u.get("enabled")) == 0) return fail("This account has been disabled", "account_disabled");
        return loginAnswer(u);
    }

    /** The e-mail (and names) an SSO token stands for: a seeded token, or the payload of a JWT (Google id token). */
    static Map<String, Object> ssoIdentity(String provider, String token) {
        if (blank(token)) return null;
        for (Map<String, Object> s : t("sso_tokens"))
            if (provider.equals(s.get("provider")) && token.equals(s.get("token"))) return s;
        String[] parts = token.split("\\.");
        if ("google".equals(provider) && parts.length == 3) {
            try {
                Map<String, Object> p = cast(Json.parse(new String(Base64.getUrlDecoder().decode(parts[1]))));
                if (!blank(str(p.get("email"))))
                    return Json.obj("email", p.get("email"), "firstname", str(p.get("given_name")), "lastname", str(p.get("family_name")));
            } catch (RuntimeException ignored) { }
        }
        return null;
    }

    static Res checkSso(Req r, String provider) {
        Map<String, Object> id = ssoIdentity(provider, r.p("token"));
        if (id == null) return fail("Could not verify your " + provider + " sign-in", "invalid_token");
        return ok(Json.obj("has_account", Model.userByEmail(str(id.get("email"))) == null ? 0 : 1));
    }

    static Res ssoLogin(Req r, String provider) {
        Map<String, Object> id = ssoIdentity(provider, r.p("token"));
        if (id == null) return fail("Could not verify your " + provider + " sign-in", "invalid_token");
        Map<String, Object> u = Model.userByEmail(str(id.get("email")));
        if (u == null) {
            if (blank(r.p("rideshare"))) return fail("No account exists for this " + provider + " login", "no_account");
            u = Model.newUser(str(id.get("email")), str(id.get("firstname")), str(id.get("lastname")));
            u.put("rideshare_driver", "1".equals(r.p("rideshare")) ? 1L : 0L);
            u.put("email_verified", 1L);
            u.put(provider + "_linked", true);
        }
        if (num(u.get("enabled")) == 0) return fail("This account has been disabled", "account_disabled");
        return loginAnswer(u);
    }

    static Res addUser(Req r) {
        String email = r.p("email", "").trim(), pw = r.p("password", "");
        for (String k : List.of("firstname", "lastname", "email", "phone", "password", "dateofbirth"))
            if (blank(r.p(k))) return fail("Missing " + k, "missing_" + k);
        if (!email.contains("@")) return fail("Please enter a valid email address", "invalid_email");
        if (pw.length() < 5) return fail("Password must be at least 5 characters", "weak_password");
        if (parseDay(r.p("dateofbirth")) == null) return fail("Invalid date of birth", "invalid_dob");
        if (Model.userByEmail(email) != null) return fail("An account with that email address already exists", "email_taken");
        Map<String, Object> u = Model.newUser(email, r.p("firstname").trim(), r.p("lastname").trim());
        u.put("password", pw);
        u.put("phone", r.p("phone").replaceAll("\\D", ""));
        u.put("dateofbirth", r.p("dateofbirth"));
        u.put("rideshare_driver", "1".equals(r.p("rideshare")) ? 1L : 0L);
        u.put("source", r.p("source", ""));
        if (!blank(r.p("agreement_version"))) { u.put("agreement_made", 1L); u.put("agreement_version", num(r.p("agreement_version"))); }
        return ok(Json.obj("pending", true, "user_id", u.get("id"), "email", u.get("email")));
    }

    static Res forgotPassword(Req r) {
        Map<String, Object> u = Model.userByEmail(r.p("email"));
        if (u == null) return fail("We could not find an account with that email address", "unknown_email");
        String tok = token(16);
        t("reset_tokens").add(Json.obj("token", tok, "user_id", u.get("id"), "expires", LocalDateTime.now().plusDays(1).format(STAMP),
                "link", str(cfg().get("reset_link_base")) + tok));
        return ok(Json.obj("email", u.get("email"), "sent", true));
    }

    static Res resetPassword(Req r) {
        Map<String, Object> t = find("reset_tokens", "token", r.p("user_token"));
        if (t == null || str(t.get("expires")).compareTo(now()) < 0)
            return fail("This password reset link is invalid or has expired", "invalid_token");
        String pw = r.p("password", "");
        if (pw.length() < 5) return fail("Password must be at least 5 characters", "weak_password");
        Map<String, Object> u = Model.user(t.get("user_id"));
        t("reset_tokens").remove(t);
        if (u == null) return fail("This password reset link is invalid or has expired", "invalid_token");
        u.put("password", pw);
        t("devices").removeIf(s -> str(s.get("user_id")).equals(str(u.get("id"))));
        return ok(Json.obj("reset", true, "email", u.get("email")));
    }

    static Res logout(Req r, Map<String, Object> u) {
        t("sessions").removeIf(s -> s.get("token").equals(r.p("session")));
        t("devices").removeIf(s -> str(s.get("user_id")).equals(str(u.get("id"))));
        return ok(Json.obj("logged_out", true));
    }

    static Res update(Req r, Map<String, Object> u) {
        if (r.p("phone_number") != null) {
            String ph = r.p("phone_number").replaceAll("\\D", "");
            if (ph.length() != 10) return fail("Please enter a 10 digit phone number", "invalid_phone");
            u.put("phone", ph);
        }
        if (r.p("firstname") != null) { if (blank(r.p("firstname"))) return fail("First name is required", "missing_firstname"); u.put("firstname", r.p("firstname").trim()); }
        if (r.p("lastname") != null) { if (blank(r.p("lastname"))) return fail("Last name is required", "missing_lastname"); u.put("lastname", r.p("lastname").trim()); }
        if (r.p("rideshare_driver") != null) u.put("rideshare_driver", "1".equals(r.p("rideshare_driver")) ? 1L : 0L);
        return ok(Model.userData(u));
    }

    static Res updateAgreement(Req r, Map<String, Object> u) {
        long v = num(r.p("agreement_version"));
        if (v < 1) return fail("Unknown agreement version", "invalid_agreement_version");
        u.put("agreement_made", 1L);
        u.put("agreement_version", v);
        return ok(Json.obj("agreement_made", 1, "agreement_version", v));
    }

    static Res updateVehicleByVin(Req r, Map<String, Object> u) {
        String vin = r.p("vin", "").trim().toUpperCase(Locale.ROOT);
        Map<String, Object> car = Model.decodeVin(vin);
        if (car == null) return fail("We could not decode that VIN. Please check it and try again.", "invalid_vin");
        Map<String, Object> v = Model.setVin(u, vin, car);
        Map<String, Object> j = Model.vehicleJson(v);
        double mi = 0; String last = "";
        for (Map<String, Object> s : all("segments", "vehicle_id", v.get("id"))) {
            mi += dbl(s.get("miles"));
            if (str(s.get("local_date")).compareTo(last) > 0) last = str(s.get("local_date"));
        }
        j.put("last_impressions", String.valueOf(Math.round(mi * dbl(cfg().get("impressions_per_mile")))));
        j.put("impressions_date", last);
        j.put("impressions_miles", String.valueOf(money(mi)));
        j.put("fullvehicledata", Json.obj("Count", 1, "Message", "Results returned successfully", "SearchCriteria", "VIN:" + vin,
                "Results", Json.arr(Json.obj("VehicleType", str(car.get("type")), "VIN", vin, "Make", str(car.get("make")),
                        "Model", str(car.get("model")), "ModelYear", str(car.get("year"))))));
        return ok(Json.obj("vehicle", j));
    }

    static Res removeFromWaitlist(Req r, Map<String, Object> u) {
        Map<String, Object> o = Model.offerOf(u, r.p("campaign_offer_id"));
        if (o == null || !List.of("waitlist", "waitlist_offer").contains(str(o.get("status"))))
            return fail("You are not on the wait list for this campaign", "not_waitlisted");
        Model.setStatus(o, "removed", "left the wait list");
        return ok(Json.obj("offer_id", o.get("id"), "offer_status", o.get("status")));
    }

    static Res checkVin(Req r, Map<String, Object> u) {
        Map<String, Object> o = Model.offerOf(u, r.p("campaign_area_vehicle_id"));
        if (o == null) return fail("Unknown campaign offer", "unknown_offer");
        String vin = r.p("vin", "").trim().toUpperCase(Locale.ROOT);
        Map<String, Object> car = Model.decodeVin(vin);
        if (car == null) return fail("We could not decode that VIN. Please check it and try again.", "invalid_vin");
        boolean okCar = Model.allowed(Model.area(o.get("campaign_area_id")), car);
        if (okCar) o.put("checked_vin", vin);
        return ok(Json.obj("vincheck", Json.obj("valid", okCar ? 1 : 0, "vin", vin, "year", str(car.get("year")),
                "make", str(car.get("make")), "model", str(car.get("model")))));
    }

    static Res join(Req r, Map<String, Object> u) {
        if (!blank(r.p("app_build_number")) && num(r.p("app_build_number")) < num(cfg().get("min_app_build")))
            return fail("lanvira_version_error", "lanvira_version_error");
        Map<String, Object> o = Model.offerOf(u, r.p("campaign_offer_id"));
        if (o == null || !List.of("offered", "waitlist_offer").contains(str(o.get("status"))))
            return fail("This offer is no longer available", "offer_unavailable");
        Map<String, Object> cur = Model.currentOffer(u);
        if (cur != null) return fail("You are already in a campaign", "already_in_campaign");
        Map<String, Object> a = Model.area(o.get("campaign_area_id"));
        Map<String, Object> c = Model.campaign(a.get("campaign_id"));
        String cov = r.p("wrap_coverage", "").trim();
        Map<String, Object> types = map(c.get("wrap_types"));
        boolean any = false;
        for (String t : List.of("full", "partial", "lite", "topper")) any |= num(types.get(t)) == 1;
        if (!Model.COVERAGE_ID.containsKey(cov) || (any && num(types.get(cov)) != 1))
            return fail("That wrap coverage is not offered for this campaign", "invalid_wrap_coverage");
        String vin = blank(r.p("accepted_vin")) ? null : r.p("accepted_vin").trim().toUpperCase(Locale.ROOT);
        List<Map<String, Object>> vs = Model.vehicles(u);
        Map<String, Object> car = vin != null ? Model.decodeVin(vin) : Model.carOf(vs.isEmpty() ? null : vs.get(0));
        if (!Model.allowed(a, car)) return fail("Your vehicle does not qualify for this campaign", "vehicle_restricted");
        o.put("wrap_coverage", cov);
        if (vin != null) o.put("accepted_vin", vin);
        String status;
        if ("offered".equals(o.get("status")) && Model.full(a)) status = "waitlist";
        else status = Model.nextStep(u, a);
        Model.setStatus(o, status, "waitlist".equals(status) ? "location at capacity" : "");
        o.put("joined", now());
        return ok(Json.obj("campaign_area_vehicle_status", status, "campaign_area_vehicle_id", o.get("id"), "offer_id", o.get("id")));
    }

    static Map<String, Object> nextAppointment(Map<String, Object> v) {
        Map<String, Object> best = null;
        String today = today().toString();
        for (Map<String, Object> a : all("appointments", "vehicle_id", v.get("id")))
            if (str(a.get("date")).compareTo(today) >= 0 && (best == null || str(a.get("date")).compareTo(str(best.get("date"))) < 0)) best = a;
        return best;
    }

    static Res scheduleStatus(Req r, Map<String, Object> u) {
        Map<String, Object> v = Model.vehicleOf(u, r.p("vehicle_id"));
        if (v == null) return fail("Unknown vehicle", "unknown_vehicle");
        int s = 0;
        Map<String, Object> cur = Model.currentOffer(u);
        if (nextAppointment(v) != null) s = 2;
        else if (cur != null && "pending_schedule".equals(cur.get("status"))) s = 1;
        else if (num(u.get("uninstall_required")) != 0) s = 3;
        return ok(Json.obj("schedule", s, "vehicle_id", v.get("id")));
    }

    /** Open dates of a shop: the next days_ahead days, skipping closed weekdays and full days. */
    static List<Object> openDates(Map<String, Object> shop) {
        List<Object> d = new ArrayList<>();
        List<Object> closed = list(shop.get("closed_weekdays"));
        long perDay = Math.max(1, num(shop.get("slots_per_day")));
        for (int k = 1; k <= num(shop.get("days_ahead")); k++) {
            LocalDate day = today().plusDays(k);
            if (closed.contains((long) day.getDayOfWeek().getValue())) continue;
            long booked = all("appointments", "shop_id", shop.get("id")).stream().filter(a -> day.toString().equals(a.get("date"))).count();
            if (booked < perDay) d.add(day + " 00:00:00");
        }
        return d;
    }

    static Res slots(Req r, Map<String, Object> u) {
        Map<String, Object> v = Model.vehicleOf(u, r.p("vehicle_id"));
        if (v == null) return fail("Unknown vehicle", "unknown_vehicle");
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> s : t("installers")) {
            Map<String, Object> shop = new LinkedHashMap<>(s);
            shop.remove("closed_weekdays"); shop.remove("slots_per_day"); shop.remove("days_ahead");
            shop.put("appointments", openDates(s));
            list.add(Json.obj("installershop", shop));
        }
        return ok(Json.obj("installers", list, "schedule_status", r.p("schedule_status", "")));
    }

    static Res addAppointment(Req r, Map<String, Object> u) {
        Map<String, Object> v = Model.vehicleOf(u, r.p("vehicle_id"));
        if (v == null) return fail("Unknown vehicle", "unknown_vehicle");
        Map<String, Object> shop = find("installers", "id", r.p("partner_shop_id"));
        if (shop == null) return fail("Unknown installer", "unknown_installer");
        LocalDate day = parseDay(r.p("appointment_date"));
        if (day == null || !openDates(shop).contains(day + " 00:00:00")) return fail("That date is no longer available", "date_unavailable");
        String type = "2".equals(r.p("wrap_appointment_type_id")) ? "2" : "1";
        Map<String, Object> cur = Model.currentOffer(u);
        if ("1".equals(type) && (cur == null || !List.of("pending_schedule", "pending_wrap").contains(str(cur.get("status")))))
            return fail("There is no install to schedule", "nothing_to_schedule");
        t("appointments").removeIf(a -> str(a.get("vehicle_id")).equals(str(v.get("id"))) && str(a.get("date")).compareTo(today().toString()) >= 0);
        Map<String, Object> ap = Json.obj("id", newId("appointments"), "vehicle_id", v.get("id"), "shop_id", shop.get("id"),
                "date", day.toString(), "type", type, "offer_id", cur == null ? "" : cur.get("id"));
        t("appointments").add(ap);
        if ("1".equals(type) && "pending_schedule".equals(cur.get("status"))) Model.setStatus(cur, "pending_wrap", "install scheduled");
        return ok(Json.obj("appointment_id", ap.get("id"), "date", day + " 00:00:00"));
    }

    static Res appointment(Req r, Map<String, Object> u) {
        Map<String, Object> v = Model.vehicleOf(u, r.p("vehicle_id"));
        if (v == null) return fail("Unknown vehicle", "unknown_vehicle");
        Map<String, Object> a = nextAppointment(v);
        if (a == null) return fail("No appointment is scheduled", "no_appointment");
        Map<String, Object> s = find("installers", "id", a.get("shop_id"));
        return ok(Json.obj("id", a.get("id"), "name", s.get("name"), "address1", s.get("address"), "city", s.get("city"), "state", s.get("state"),
                "zip", s.get("zip"), "date", a.get("date") + " 00:00:00", "lat", str(s.get("lat")), "lon", str(s.get("lon")),
                "type", a.get("type"), "dropoff", s.get("dropoff"), "pickup", s.get("pickup")));
    }

    static Res auditSummary(Req r, Map<String, Object> u) {
        Map<String, Object> v = Model.vehicleOf(u, r.p("vehicle_id"));
        if (v == null) return fail("Unknown vehicle", "unknown_vehicle");
        return ok(Json.arr(Json.obj("approved", Model.auditApproved(v), "vehicle_id", v.get("id"), "date", today().toString())));
    }

    static Res logPoint(Req r, Map<String, Object> u) {
        Map<String, Object> v = Model.vehicleOf(u, r.p("vehicle_id"));
        if (v == null) return fail("Unknown vehicle", "unknown_vehicle");
        for (String k : List.of("fromLat", "fromLng", "toLat", "toLng"))
            try { Double.parseDouble(r.p(k, "x")); } catch (NumberFormatException e) { return fail("Missing or bad " + k, "bad_point"); }
        String beacon = r.p("beacon_code", "");
        List<Object> beacons = list(v.get("beacons"));
        if (!beacon.isEmpty() && !beacons.isEmpty()
                && beacons.stream().noneMatch(b -> beacon.equals(str(map(b).get("beacon_unique_code")))))
            return fail("That beacon does not belong to this vehicle", "unknown_beacon");
        Map<String, Object> cur = Model.currentOffer(u);
        long t = blank(r.p("device_time")) ? Instant.now().getEpochSecond() : num(r.p("device_time"));
        Map<String, Object> s = Json.obj("id", newId("segments"), "user_id", u.get("id"), "vehicle_id", v.get("id"),
                "campaign_area_id", cur != null && "active".equals(cur.get("status")) ? cur.get("campaign_area_id") : "",
                "time", t, "zone", zone(r.p("localtimezone")).getId(), "from_lat", r.p("fromLat"), "from_lng", r.p("fromLng"),
                "to_lat", r.p("toLat"), "to_lng", r.p("toLng"), "speed", r.p("speed", ""), "direction", r.p("direction", ""),
                "beacon_code", beacon, "speed_calc_method", r.p("speed_calc_method", ""));
        Model.price(s);
        t("segments").add(s);
        LocalDate day = LocalDate.parse(str(s.get("local_date")));
        Map<String, Object> totals = new LinkedHashMap<>();
        totals.put("today", totals(u, d -> d.equals(day)));
        totals.put("week", totals(u, d -> d.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) == day.get(IsoFields.WEEK_OF_WEEK_BASED_YEAR) && d.getYear() == day.getYear()));
        totals.put("month", totals(u, d -> d.getMonth() == day.getMonth() && d.getYear() == day.getYear()));
        totals.put("year", totals(u, d -> d.getYear() == day.getYear()));
        totals.put("all", totals(u, d -> true));
        return ok(Json.obj("hotspot", s.get("hotspot"), "locations", Json.arr(Json.obj("event_time", s.get("event_time"),
                "from_lat", str(s.get("from_lat")), "from_lng", str(s.get("from_lng")), "miles", str(s.get("miles")),
                "segment_payment", str(money(dbl(s.get("payment")) + dbl(s.get("hotspot_payment")))),
                "to_lat", str(s.get("to_lat")), "to_lng", str(s.get("to_lng")))), "summary", Json.obj("totals", totals)));
    }

    static Map<String, Object> totals(Map<String, Object> u, java.util.function.Predicate<LocalDate> when) {
        double mi = 0, pay = 0;
        for (Map<String, Object> s : Model.segments(u, null))
            if (when.test(LocalDate.parse(str(s.get("local_date"))))) {
                mi += dbl(s.get("miles"));
                pay += dbl(s.get("payment")) + dbl(s.get("hotspot_payment"));
            }
        return Json.obj("miles", Math.round(mi * 1000) / 1000.0, "segment_payment", money(pay));
    }
}
