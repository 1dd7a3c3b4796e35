// Stand-in for the app's backend (not the real one): the AWS calls the AWS Android SDK makes for the app
// (Cognito identity GetId/GetCredentialsForIdentity/GetOpenIdToken, STS AssumeRoleWithWebIdentity, S3 objects in
// virtual-host or path style incl. presigned GETs, Kinesis Firehose PutRecordBatch/PutRecord). Requests must carry an
// access key issued by the Cognito stand-in (signatures themselves are not checked).
package standin;

import static standin.StandIn.*;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.regex.*;

final class Aws {
    static String s3Endpoint(String region) { return "us-east-1".equals(region) ? "s3.amazonaws.com" : "s3." + region + ".amazonaws.com"; }

    static Res handle(Req r) {
        String h = r.host;
        if (h.startsWith("cognito-identity.")) return cognito(r);
        if (h.startsWith("sts.")) return sts(r);
        if (h.startsWith("firehose.")) return firehose(r);
        String bucket = null, key = r.path.replaceFirst("^/", "");
        for (Map.Entry<String, Object> b : map(cfg().get("s3_buckets")).entrySet())
            if (h.equals(b.getKey() + "." + s3Endpoint(str(b.getValue()))) || h.equals(b.getKey() + ".s3." + b.getValue() + ".amazonaws.com"))
                bucket = b.getKey();
        if (bucket == null && (h.equals("s3.amazonaws.com") || h.matches("s3[.-][a-z0-9-]+\\.amazonaws\\.com"))) {   // path style
            int k = key.indexOf('/');
            bucket = k < 0 ? key : key.substring(0, k);
            key = k < 0 ? "" : key.substring(k + 1);
        }
        return s3(r, bucket, key);
    }

    // ---------------------------------------------------------------- credentials

    static Res amzJson(int code, Object o) {
        Res res = json(code, o);
        res.type = "application/x-amz-json-1.1";
        return res;
    }

    static Res amzError(int code, String type, String msg) {
        return amzJson(code, Json.obj("__type", type, "message", msg)).h("x-amzn-ErrorType", type + ":");
    }

    static Map<String, Object> body(Req r) {
        try { return r.body.length == 0 ? new LinkedHashMap<>() : cast(Json.parse(r.text())); }
        catch (RuntimeException e) { return null; }
    }

    static String op(Req r) {
        String t = Optional.ofNullable(r.header("X-Amz-Target")).orElse("");
        return t.substring(t.indexOf('.') + 1);
    }

    static Map<String, Object> issue(String identityId) {
        Map<String, Object> c = Json.obj("access_key_id", "ASIA" + token(8).toUpperCase(Locale.ROOT), "secret_key", token(20),
                "session_token", "standin/" + token(48), "identity_id", identityId, "expiration", Instant.now().getEpochSecond() + 3600);
        t("aws_credentials").add(c);
        return c;
    }

    static Res cognito(Req r) {
        Map<String, Object> b = body(r);
        if (b == null) return amzError(400, "SerializationException", "Request body is not JSON");
        String op = op(r);
        if (op.equals("GetId")) {
            String pool = str(b.get("IdentityPoolId"));
            if (!list(cfg().get("identity_pools")).contains(pool))
                return amzError(400, "ResourceNotFoundException", "IdentityPool '" + pool + "' not found.");
            String id = pool.split(":")[0] + ":" + UUID.randomUUID();
            t("identities").add(Json.obj("identity_id", id, "pool_id", pool, "logins", b.getOrDefault("Logins", new LinkedHashMap<>()), "created", now()));
            return amzJson(200, Json.obj("IdentityId", id));
        }
        String id = str(b.get("IdentityId"));
        Map<String, Object> ident = find("identities", "identity_id", id);
        if (op.equals("GetCredentialsForIdentity") || op.equals("GetOpenIdToken")) {
            if (ident == null) return amzError(400, "ResourceNotFoundException", "Identity '" + id + "' not found.");
            if (op.equals("GetOpenIdToken")) {
                String tok = "standin-oidc." + token(24);
                ident.put("open_id_token", tok);
                return amzJson(200, Json.obj("IdentityId", id, "Token", tok));
            }
            Map<String, Object> c = issue(id);
            return amzJson(200, Json.obj("IdentityId", id, "Credentials", Json.obj("AccessKeyId", c.get("access_key_id"),
                    "SecretKey", c.get("secret_key"), "SessionToken", c.get("session_token"), "Expiration", c.get("expiration"))));
        }
        return amzError(400, "UnknownOperationException", "Unknown operation " + op);
    }

    static Res sts(Req r) {
        String rid = UUID.randomUUID().toString();
        // Only the Action and WebIdentityToken parameters are read. RoleArn and RoleSessionName,
        // which STS requires, and DurationSeconds are all ignored, so any role is assumed and the
        // credentials always last 3600 seconds.
        if (!"AssumeRoleWithWebIdentity".equals(r.p("Action")))
            return xml(400, "<ErrorResponse><Error><Type>Sender</Type><Code>InvalidAction</Code><Message>Unsupported action</Message></Error><RequestId>" + rid + "</RequestId></ErrorResponse>");
        Map<String, Object> ident = find("identities", "open_id_token", r.p("WebIdentityToken"));
        if (ident == null)
            return xml(400, "<ErrorResponse><Error><Type>Sender</Type><Code>InvalidIdentityToken</Code><Message>Token is not valid</Message></Error><RequestId>" + rid + "</RequestId></ErrorResponse>");
        Map<String, Object> c = issue(str(ident.get("identity_id")));
        return xml(200, "<AssumeRoleWithWebIdentityResponse xmlns=\"https://sts.amazonaws.com/doc/2011-06-15/\"><AssumeRoleWithWebIdentityResult>"
                + "<SubjectFromWebIdentityToken>" + ident.get("identity_id") + "</SubjectFromWebIdentityToken><Credentials><SessionToken>" + c.get("session_token")
                + "</SessionToken><SecretAccessKey>" + c.get("secret_key") + "</SecretAccessKey><Expiration>"
                + Instant.ofEpochSecond(num(c.get("expiration"))) + "</Expiration><AccessKeyId>" + c.get("access_key_id")
                + "</AccessKeyId></Credentials></AssumeRoleWithWebIdentityResult><ResponseMetadata><RequestId>" + rid
                + "</RequestId></ResponseMetadata></AssumeRoleWithWebIdentityResponse>");
    }

    static final Pattern CRED = Pattern.compile("Credential=([^/,\\s]+)");

    /** Null when the request carries a live access key issued here; otherwise the S3-style error code. */
    static String authError(Req r) {
        String akid = null, tok;
        long now = Instant.now().getEpochSecond();
        String auth = r.header("Authorization");
        if (auth != null) {
            Matcher m = CRED.matcher(auth);
            if (m.find()) akid = m.group(1);
            else if (auth.startsWith("AWS ")) akid = auth.substring(4, auth.indexOf(':') < 0 ? auth.length() : auth.indexOf(':'));
            tok = r.header("x-amz-security-token");
        } else if (r.query.containsKey("X-Amz-Credential")) {
            akid = r.query.get("X-Amz-Credential").split("/")[0];
            tok = r.query.get("X-Amz-Security-Token");
            try {
                long start = LocalDateTime.parse(r.query.get("X-Amz-Date"), DateTimeFormatter.ofPattern("yyyyMMdd'T'HHmmss'Z'")).toEpochSecond(ZoneOffset.UTC);
                // Any X-Amz-Expires value is accepted, whereas S3 rejects presigned SigV4 URLs
                // that ask for more than 604800 seconds.
                if (start + num(r.query.get("X-Amz-Expires")) < now) return "AccessDenied:Request has expired";
            } catch (RuntimeException e) { return "AuthorizationQueryParametersError:Bad X-Amz-Date"; }
        } else if (r.query.containsKey("AWSAccessKeyId")) {
            akid = r.query.get("AWSAccessKeyId");
            tok = r.query.get("x-amz-security-token");
            if (num(r.query.get("Expires")) < now) return "AccessDenied:Request has expired";
        } else return "AccessDenied:Anonymous access is not allowed";
        Map<String, Object> c = find("aws_credentials", "access_key_id", akid);
        if (c == null) return "InvalidAccessKeyId:The AWS Access Key Id you provided does not exist in our records.";
        if (tok != null && !tok.equals(c.get("session_token"))) return "InvalidToken:The provided token is malformed or otherwise invalid.";
        if (num(c.get("expiration")) < now) return "ExpiredToken:The provided token has expired.";
        return null;
    }

    // ---------------------------------------------------------------- S3

    static Res xml(int code, String body) {
        return text(code, "application/xml", "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n" + body).h("x-amz-request-id", token(8).toUpperCase(Locale.ROOT));
    }

    static Res s3Error(int code, String err, String resource) {
        String[] cm = err.split(":", 2);
        return xml(code, "<Error><Code>" + cm[0] + "</Code><Message>" + cm[1] + "</Message><Resource>" + resource + "</Resource><RequestId>"
                + token(8).toUpperCase(Locale.ROOT) + "</RequestId></Error>");
    }

    static String md5(byte[] b) {
        try {
            StringBuilder s = new StringBuilder();
            for (byte x : MessageDigest.getInstance("MD5").digest(b)) s.append(String.format("%02x", x));
            return s.toString();
        } catch (Exception e) { throw new IllegalStateException(e); }
    }

    static final DateTimeFormatter HTTP_DATE = DateTimeFormatter.RFC_1123_DATE_TIME;

    static Map<String, Object> store(String bucket, String key, String type, byte[] data) {
        blobs.put(bucket + "/" + key, data);
        t("s3_objects").removeIf(o -> bucket.equals(o.get("bucket")) && key.equals(o.get("key")));
        Map<String, Object> o = Json.obj("bucket", bucket, "key", key, "content_type", blank(type) ? "binary/octet-stream" : type,
                "size", (long) data.length, "etag", md5(data), "last_modified", ZonedDateTime.now(ZoneOffset.UTC).format(HTTP_DATE));
        t("s3_objects").add(o);
        return o;
    }

    static Map<String, Object> object(String bucket, String key) {
        for (Map<String, Object> o : t("s3_objects")) if (bucket.equals(o.get("bucket")) && key.equals(o.get("key"))) return o;
        return null;
    }

    static Res s3(Req r, String bucket, String key) {
        String res = "/" + bucket + "/" + key;
        if (bucket == null || !map(cfg().get("s3_buckets")).containsKey(bucket))
            return s3Error(404, "NoSuchBucket:The specified bucket does not exist", "/" + bucket);
        String region = str(map(cfg().get("s3_buckets")).get(bucket));
        String err = authError(r);
        if (err != null) return s3Error(403, err, res);
        if (key.isEmpty()) {
            if (r.method.equals("HEAD")) return new Res(200, "application/xml", new byte[0]).h("x-amz-bucket-region", region);
            StringBuilder l = new StringBuilder("<ListBucketResult xmlns=\"http://s3.amazonaws.com/doc/2006-03-01/\"><Name>" + bucket + "</Name>");
            // Only the prefix parameter filters the listing. Delimiter, max-keys and continuation
            // tokens are ignored, so every matching key comes back in one page. S3 instead returns
            // at most 1000 keys per response and groups keys into CommonPrefixes when a delimiter
            // is given.
            for (Map<String, Object> o : t("s3_objects"))
                if (bucket.equals(o.get("bucket")) && str(o.get("key")).startsWith(r.p("prefix", "")))
                    l.append("<Contents><Key>").append(o.get("key")).append("</Key><Size>").append(o.get("size")).append("</Size><ETag>&quot;")
                            .append(o.get("etag")).append("&quot;</ETag></Contents>");
            return xml(200, l.append("</ListBucketResult>").toString()).h("x-amz-bucket-region", region);
        }
        switch (r.method) {
            case "PUT": {
                // The body is stored exactly as sent, because unchunk is not applied here: an
                // aws-chunked upload keeps its chunk headers and signatures, whereas S3 decodes
                // such bodies. Content-MD5 is not checked either.
                Map<String, Object> o = store(bucket, key, r.header("Content-Type"), r.body);
                return new Res(200, "application/xml", new byte[0]).h("ETag", "\"" + o.get("etag") + "\"");
            }
            case "DELETE":
                blobs.remove(bucket + "/" + key);
                t("s3_objects").removeIf(o -> bucket.equals(o.get("bucket")) && key.equals(o.get("key")));
                return new Res(204, "application/xml", new byte[0]);
            case "GET": case "HEAD": {
                Map<String, Object> o = object(bucket, key);
                if (o == null) return s3Error(404, "NoSuchKey:The specified key does not exist.", res);
                byte[] data = blobs.get(bucket + "/" + key);
                // A Range header is ignored and the whole object comes back with 200, even though
                // Accept-Ranges advertises bytes. S3 answers a range request with 206 and only the
                // requested bytes.
                Res out = new Res(200, str(o.get("content_type")), data).h("ETag", "\"" + o.get("etag") + "\"")
                        .h("Last-Modified", str(o.get("last_modified"))).h("Accept-Ranges", "bytes");
                if (r.method.equals("HEAD")) out.h("Content-Length", String.valueOf(data.length));
                return out;
            }
            default: return s3Error(405, "MethodNotAllowed:The specified method is not allowed against this resource.", res);
        }
    }

    /** Decodes an aws-chunked body (STREAMING-AWS4-HMAC-SHA256-PAYLOAD): "hex;chunk-signature=..\r\n<data>\r\n" ... "0;..\r\n\r\n". */
    static byte[] unchunk(byte[] b) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int i = 0;
        while (i < b.length) {
            int eol = i;
            while (eol + 1 < b.length && !(b[eol] == '\r' && b[eol + 1] == '\n')) eol++;
            String head = new String(b, i, eol - i, StandardCharsets.ISO_8859_1);
            int n = Integer.parseInt(head.split(";")[0].trim(), 16);
            i = eol + 2;
            if (n == 0) break;
            out.write(b, i, n);
            i += n + 2;
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- Firehose

    static Res firehose(Req r) {
        String err = authError(r);
        if (err != null) return amzError(400, "UnrecognizedClientException", err.split(":", 2)[1]);
        Map<String, Object> b = body(r);
        if (b == null) return amzError(400, "SerializationException", "Request body is not JSON");
        String op = op(r), stream = str(b.get("DeliveryStreamName"));
        if (!op.equals("PutRecordBatch") && !op.equals("PutRecord")) return amzError(400, "UnknownOperationException", "Unknown operation " + op);
        if (!list(cfg().get("firehose_streams")).contains(stream))
            return amzError(400, "ResourceNotFoundException", "Firehose " + stream + " under account 000000000000 not found.");
        List<Object> recs = op.equals("PutRecord") ? Json.arr(b.get("Record")) : list(b.get("Records"));
        if (recs.isEmpty() || recs.size() > 500) return amzError(400, "InvalidArgumentException", "1 to 500 records per batch");
        String akid = null;
        Matcher m = CRED.matcher(Optional.ofNullable(r.header("Authorization")).orElse(""));
        if (m.find()) akid = m.group(1);
        Map<String, Object> cred = find("aws_credentials", "access_key_id", akid);
        List<Object> out = new ArrayList<>();
        for (Object rec : recs) {
            String id = token(28);
            String raw = str(map(rec).get("Data")), data;   // the API sends base64; plain text is kept as it came
            try { data = new String(Base64.getDecoder().decode(raw), StandardCharsets.UTF_8); } catch (IllegalArgumentException e) { data = raw; }
            t("firehose_records").add(Json.obj("record_id", id, "stream", stream, "data", data,
                    "identity_id", cred == null ? "" : cred.get("identity_id"), "received", now()));
            out.add(Json.obj("RecordId", id));
        }
        if (op.equals("PutRecord")) return amzJson(200, Json.obj("RecordId", map(out.get(0)).get("RecordId"), "Encrypted", false));
        return amzJson(200, Json.obj("FailedPutCount", 0, "Encrypted", false, "RequestResponses", out));
    }
}
