// Replacement for the app's account API (/sms/ login, register, captcha, resetpwd, modifyUserInfo, bandphone, logout, favourites, feedback).
package com.alsatia.cxtz.server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.tonghz.android.util.CipherUtils;

import java.security.SecureRandom;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Users, captchas, favourites and feedback in memory, seeded from data/users.json and data/favorites.json.
 * Passwords are compared as the app sends them (CipherUtils.encrypt(plain, KEY), deterministic): register and
 * reset store the sent string; a seeded user's pwd is the seed's plain text, encrypted the app's way.
 */
public class Accounts {
    static final String KEY = "ENCRYPT_KEY_PLACEHOLDER";
    private static final long CAPTCHA_MILLIS = 10 * 60 * 1000;

    static final class User {
        String userid, loginname, phone, pwd, nickname, sex, headicon, createtimes;
        String logintype = "0";
        String threeloginname = "";
    }

    static final class Captcha {
        String serial, code, purpose;
        long issued;
    }

    private final Transit transit;
    private final List<User> users = new ArrayList<>();
    private final Map<String, Captcha> captchas = new HashMap<>(); // latest per phone
    private final List<Map<String, String>> favorites = new ArrayList<>();
    private final List<String[]> feedback = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private int nextUserId = 10001;
    private int serials;

    Accounts(Transit transit) {
        this.transit = transit;
        for (User u : Seed.list("users.json", User.class)) {
            u.pwd = appEncrypt(u.pwd);
            users.add(u);
            nextUserId = Math.max(nextUserId, Integer.parseInt(u.userid) + 1);
        }
        for (JsonElement e : Seed.array("favorites.json")) {
            JsonObject o = e.getAsJsonObject();
            Map<String, String> m = new LinkedHashMap<>();
            m.put("id", Seed.str(o, "id"));
            m.put("userid", Seed.str(o, "userid"));
            m.putAll(transit.favoriteFields(Seed.str(o, "routeid"), o.get("segment").getAsInt(), Seed.str(o, "station")));
            favorites.add(m);
        }
    }

    // ---- for tests ----

    /** The code of the latest captcha issued for this phone, or null. */
    public synchronized String captchaFor(String phone) {
        Captcha c = captchas.get(phone);
        return c == null ? null : c.code;
    }

    /** Stored feedback texts, oldest first. */
    public synchronized List<String> feedbackTexts() {
        List<String> texts = new ArrayList<>();
        for (String[] f : feedback) {
            texts.add(f[1]);
        }
        return texts;
    }

    /** A user's fields as the login answer gives them (no password), or null. */
    public synchronized Map<String, Object> user(String userId) {
        User u = byId(userId);
        return u == null ? null : userObj(u);
    }

    /** Ids of a user's favourites. */
    public synchronized List<String> favoriteIds(String userId) {
        List<String> ids = new ArrayList<>();
        for (Map<String, String> f : favorites) {
            if (f.get("userid").equals(userId)) {
                ids.add(f.get("id"));
            }
        }
        return ids;
    }

    synchronized boolean isFavorite(String userId, String stationId) {
        for (Map<String, String> f : favorites) {
            if (f.get("userid").equals(userId) && f.get("stationid").equals(stationId)) {
                return true;
            }
        }
        return false;
    }

    // ---- API ----

    synchronized Map<String, Object> call(String name, Map<String, String> p) {
        switch (name) {
            case "login":
                return login(p);
            case "register":
                return register(p);
            case "captcha":
                return captcha(p);
            case "resetpwd":
                return resetPassword(p);
            case "modifyUserInfo":
                return modifyUserInfo(p);
            case "bandphone":
                return bindPhone(p);
            case "logout":
                return byId(v(p, "userid")) == null ? AppServer.fail("用户不存在") : AppServer.ok("退出成功");
            case "busFavoList":
                return favoriteList(p);
            case "delBusFavorite":
                return favorites.removeIf(f -> f.get("id").equals(v(p, "id")))
                        ? AppServer.ok("删除成功") : AppServer.fail("收藏不存在");
            case "userFeedback":
                if (v(p, "feedback").trim().isEmpty()) {
                    return AppServer.fail("反馈内容不能为空");
                }
                feedback.add(new String[]{v(p, "userid"), v(p, "feedback")});
                return AppServer.ok("提交成功");
            default:
                return null;
        }
    }

    private Map<String, Object> login(Map<String, String> p) {
        String type = v(p, "logintype");
        if (type.isEmpty() || type.equals("0")) {
            String account = v(p, "loginname");
            for (User u : users) {
                boolean named = !account.isEmpty() && (account.equals(u.loginname) || account.equals(u.phone));
                if (named && u.logintype.equals("0") && v(p, "pwd").equals(u.pwd)) {
                    return withObj(AppServer.ok("登录成功"), userObj(u));
                }
            }
            return AppServer.fail("用户名或密码错误");
        }
        User u = third(type, v(p, "threeloginname"));
        if (u != null) {
            return withObj(AppServer.ok("登录成功"), userObj(u));
        }
        Map<String, Object> unknown = new LinkedHashMap<>();
        unknown.put("thirdstatus", "0");
        return withObj(AppServer.ok("账号未注册"), unknown);
    }

    private Map<String, Object> register(Map<String, String> p) {
        String type = v(p, "logintype").isEmpty() ? "0" : v(p, "logintype");
        String nickname = v(p, "nickname");
        User u = new User();
        if (v(p, "threeregister").equals("1") || !type.equals("0")) {
            String token = v(p, "threeloginname");
            if (token.isEmpty()) {
                return AppServer.fail("缺少第三方账号");
            }
            if (third(type, token) != null) {
                return AppServer.fail("该账号已注册");
            }
            u.loginname = "";
            u.phone = "";
            u.threeloginname = token;
        } else {
            String phone = v(p, "loginname");
            if (!isPhone(phone)) {
                return AppServer.fail("手机号码格式不正确");
            }
            if (byPhone(phone) != null) {
                return AppServer.fail("该手机号已注册");
            }
            if (!useCaptcha(phone, v(p, "serial"), v(p, "captcha"), "1")) {
                return AppServer.fail("验证码错误或已过期");
            }
            if (v(p, "pwd").isEmpty()) {
                return AppServer.fail("密码不能为空");
            }
            u.loginname = phone;
            u.phone = phone;
            u.threeloginname = "";
        }
        if (nickname.isEmpty()) {
            return AppServer.fail("昵称不能为空");
        }
        u.userid = String.valueOf(nextUserId++);
        u.logintype = type;
        u.pwd = v(p, "pwd");
        u.nickname = nickname;
        u.sex = v(p, "sex").equals("1") ? "1" : "0";
        u.headicon = v(p, "headicon");
        u.createtimes = LocalDateTime.now(Seed.ZONE).format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
        users.add(u);
        return withObj(AppServer.ok("注册成功"), userObj(u));
    }

    private Map<String, Object> captcha(Map<String, String> p) {
        String phone = v(p, "phone");
        String purpose = v(p, "isregister");
        if (!isPhone(phone)) {
            return AppServer.fail("手机号码格式不正确");
        }
        if (purpose.equals("1") && byPhone(phone) != null) {
            return AppServer.fail("该手机号已被注册或绑定");
        }
        if (purpose.equals("2") && byPhone(phone) == null) {
            return AppServer.fail("该手机号未注册");
        }
        if (!purpose.equals("1") && !purpose.equals("2")) {
            return AppServer.fail("参数错误");
        }
        Captcha c = new Captcha();
        c.serial = "SN" + System.currentTimeMillis() + "-" + (++serials);
        c.code = String.format("%06d", random.nextInt(1000000));
        c.purpose = purpose;
        c.issued = System.currentTimeMillis();
        captchas.put(phone, c);
        Map<String, Object> obj = new LinkedHashMap<>();
        obj.put("serial", c.serial);
        return withObj(AppServer.ok("验证码已发送"), obj);
    }

    private Map<String, Object> resetPassword(Map<String, String> p) {
        String phone = v(p, "phone");
        User u = byPhone(phone);
        if (u == null) {
            return AppServer.fail("该手机号未注册");
        }
        if (v(p, "pwd").isEmpty()) {
            return AppServer.fail("密码不能为空");
        }
        if (!useCaptcha(phone, v(p, "serial"), v(p, "captcha"), "2")) {
            return AppServer.fail("验证码错误或已过期");
        }
        u.pwd = v(p, "pwd");
        return AppServer.ok("密码重置成功");
    }

    private Map<String, Object> modifyUserInfo(Map<String, String> p) {
        User u = byId(v(p, "userid"));
        if (u == null) {
            return AppServer.fail("用户不存在");
        }
        String nickname = v(p, "nickname");
        int length = nickname.codePointCount(0, nickname.length());
        if (length < 2 || length > 16) {
            return AppServer.fail("昵称格式不正确");
        }
        String sex = v(p, "sex");
        if (!sex.isEmpty() && !sex.equals("0") && !sex.equals("1")) {
            return AppServer.fail("性别不正确");
        }
        u.nickname = nickname;
        if (!sex.isEmpty()) {
            u.sex = sex;
        }
        if (!v(p, "headicon").isEmpty()) {
            u.headicon = v(p, "headicon");
        }
        return withObj(AppServer.ok("修改成功"), userObj(u));
    }

    private Map<String, Object> bindPhone(Map<String, String> p) {
        User u = byId(v(p, "userid"));
        if (u == null) {
            return AppServer.fail("用户不存在");
        }
        String phone = v(p, "phone");
        if (phone.isEmpty() && v(p, "serial").isEmpty() && v(p, "captcha").isEmpty()) {
            u.phone = "";
            return AppServer.ok("解绑成功");
        }
        if (!isPhone(phone)) {
            return AppServer.fail("手机号码格式不正确");
        }
        User owner = byPhone(phone);
        if (owner != null && owner != u) {
            return AppServer.fail("该手机号已被其他账号绑定");
        }
        if (!useCaptcha(phone, v(p, "serial"), v(p, "captcha"), "1")) {
            return AppServer.fail("验证码错误或已过期");
        }
        u.phone = phone;
        return AppServer.ok("绑定成功");
    }

    private Map<String, Object> favoriteList(Map<String, String> p) {
        String userId = v(p, "userid");
        if (byId(userId) == null) {
            return AppServer.fail("用户不存在");
        }
        List<Map<String, String>> mine = new ArrayList<>();
        for (Map<String, String> f : favorites) {
            if (f.get("userid").equals(userId)) {
                mine.add(f);
            }
        }
        return AppServer.page(mine, p, 20);
    }

    // ---- helpers ----

    private boolean useCaptcha(String phone, String serial, String code, String purpose) {
        Captcha c = captchas.get(phone);
        boolean valid = c != null && c.purpose.equals(purpose) && c.serial.equals(serial) && c.code.equals(code)
                && System.currentTimeMillis() - c.issued < CAPTCHA_MILLIS;
        if (valid) {
            captchas.remove(phone);
        }
        return valid;
    }

    /** The password string the app sends for this plain text: CipherUtils.encrypt(plain, KEY). */
    private static String appEncrypt(String plain) {
        try {
            return CipherUtils.encrypt(plain, KEY);
        } catch (Exception e) {
            throw new IllegalStateException("CipherUtils.encrypt failed", e);
        }
    }

    private static Map<String, Object> userObj(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userid", u.userid);
        m.put("nickname", u.nickname);
        m.put("headicon", u.headicon);
        m.put("thirdstatus", "1");
        m.put("phone", u.phone);
        m.put("createtimes", u.createtimes);
        m.put("sex", u.sex);
        return m;
    }

    private static Map<String, Object> withObj(Map<String, Object> answer, Object obj) {
        answer.put("obj", obj);
        return answer;
    }

    private User byId(String userId) {
        for (User u : users) {
            if (u.userid.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    private User byPhone(String phone) {
        for (User u : users) {
            if (!phone.isEmpty() && (phone.equals(u.phone) || phone.equals(u.loginname))) {
                return u;
            }
        }
        return null;
    }

    private User third(String type, String token) {
        for (User u : users) {
            if (!token.isEmpty() && u.logintype.equals(type) && token.equals(u.threeloginname)) {
                return u;
            }
        }
        return null;
    }

    private static boolean isPhone(String phone) {
        return phone.matches("1\\d{10}");
    }

    private static String v(Map<String, String> p, String key) {
        String value = p.get(key);
        return value == null ? "" : value;
    }
}
