// Stands in for the app's REST backend (https://www.eduapp.example/api/), which can't be had here:
// its sessions (access and refresh tokens), the SMS code service, chat page codes and upload tokens.
package backend;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Error codes: 1001 unknown or expired access token, 1009 bad refresh token, 1011 session ended
 * by a login elsewhere (logoutOthers), 1003 wrong or expired SMS code.
 */
final class Auth {
    static final long ACCESS_TTL = 2 * 3600 * 1000L;
    static final long REFRESH_TTL = 30L * 24 * 3600 * 1000L;
    static final long SMS_TTL = 10 * 60 * 1000L;

    static final class Session {
        int accountId;
        String access;
        long accessUntil;
        String refresh;
        long refreshUntil;
        /** null while live, else "logout" or "others". */
        String ended;
    }

    private final SecureRandom random = new SecureRandom();
    final List<Session> sessions = new ArrayList<>();
    /** phone -> {code, valid-until millis}. */
    final Map<String, String[]> sms = new HashMap<>();
    final Map<String, String> lastSms = new HashMap<>();
    /** temporary chat page code -> account id. */
    final Map<String, Integer> chatCodes = new HashMap<>();
    final Set<String> uploadTokens = new HashSet<>();

    /** Wall-clock time, read through java.time so that a test clock never replaces it. */
    static long now() {
        return Instant.now().toEpochMilli();
    }

    String token() {
        byte[] b = new byte[24];
        random.nextBytes(b);
        return Base64.getUrlEncoder().withoutPadding().encodeToString(b);
    }

    Session login(int accountId, boolean logoutOthers) {
        if (logoutOthers) {
            for (Session s : sessions) {
                if (s.accountId == accountId && s.ended == null) {
                    s.ended = "others";
                }
            }
        }
        Session s = new Session();
        s.accountId = accountId;
        s.access = token();
        s.accessUntil = now() + ACCESS_TTL;
        s.refresh = token();
        s.refreshUntil = now() + REFRESH_TTL;
        sessions.add(s);
        return s;
    }

    /** The session of a live access token, else the error the app expects. */
    Session check(String access) {
        Session s = null;
        for (Session x : sessions) {
            if (access != null && access.equals(x.access)) {
                s = x;
            }
        }
        if (s != null && "others".equals(s.ended)) {
            throw new ApiError(401, 1011, "账号已在其他设备登录");
        }
        if (s == null || s.ended != null || s.accessUntil < now()) {
            throw new ApiError(401, 1001, "登录已过期");
        }
        return s;
    }

    /** A new access token for a live refresh token (and matching account, when one is given). */
    String refresh(Integer accountId, String refresh) {
        for (Session s : sessions) {
            if (refresh != null && refresh.equals(s.refresh)) {
                if ("others".equals(s.ended)) {
                    throw new ApiError(401, 1011, "账号已在其他设备登录");
                }
                if (s.ended != null || s.refreshUntil < now()
                        || (accountId != null && accountId != s.accountId)) {
                    break;
                }
                s.access = token();
                s.accessUntil = now() + ACCESS_TTL;
                return s.access;
            }
        }
        throw new ApiError(401, 1009, "登录已失效，请重新登录");
    }

    void expireAccessTokens() {
        for (Session s : sessions) {
            s.accessUntil = 0;
        }
    }

    /** Issues a 6-digit code for the phone, keeps it and prints it (the SMS stand-in). */
    String sendSms(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        sms.put(phone, new String[]{code, "" + (now() + SMS_TTL)});
        lastSms.put(phone, code);
        System.out.println("[backend sms] " + phone + " 验证码 " + code);
        return code;
    }

    /** Accepts a code once; a wrong or expired one answers 1003. */
    void useSms(String phone, String code) {
        String[] c = phone == null ? null : sms.get(phone);
        if (c == null || code == null || !c[0].equals(code.trim()) || Long.parseLong(c[1]) < now()) {
            throw new ApiError(400, 1003, "验证码错误或已过期");
        }
        sms.remove(phone);
    }

    String chatCode(int accountId) {
        String code = "" + (100000000 + random.nextInt(900000000));
        chatCodes.put(code, accountId);
        return code;
    }

    /** A token in the Qiniu form ak:sign:base64(policy), which the Qiniu SDK parses. */
    String uploadToken() {
        String policy = "{\"scope\":\"edu-media\",\"deadline\":" + (now() / 1000 + 3600) + "}";
        String p = Base64.getUrlEncoder().encodeToString(policy.getBytes(StandardCharsets.UTF_8));
        String t = "edu-ak:" + token() + ":" + p;
        uploadTokens.add(t);
        return t;
    }
}
