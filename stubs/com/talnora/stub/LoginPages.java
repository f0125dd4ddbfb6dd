package com.talnora.stub;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.Base64;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.imageio.ImageIO;

/**
 * Stand-in, not the real thing: the login server's pages (LoginService) and the switch page. It
 * keeps accounts, device bindings, codes and switch values in memory and answers from them. SMS and
 * email codes are made here and only kept (tests read them from {@link #codes}); the captcha page
 * returns a PNG, Base64-encoded, showing its code. After two failed logins (or registrations) the
 * next one needs the captcha of that purpose (code eaa058) until one succeeds.
 */
public class LoginPages {

    /** A login account: name (a phone account's name is "code-number"), password, bindings, session token. */
    public static class Account {
        public String password, email, telephone, token;
    }

    public static final Map<String, Account> accounts = new ConcurrentHashMap<>();
    /** "thirdPlate:thirdPlateId" to the account name it is bound to. */
    public static final Map<String, String> bindings = new ConcurrentHashMap<>();
    /** Sent codes: phone ("code-number") or email to {code, account that asked}. */
    public static final Map<String, String[]> codes = new ConcurrentHashMap<>();
    /** Captcha codes by purpose ("LOGIN", "REGISTER"). */
    public static final Map<String, String> captchas = new ConcurrentHashMap<>();
    /** Switch values by name ("login", "buddy"). */
    public static final Map<String, String> switches = new ConcurrentHashMap<>();
    private static final Map<String, Integer> failures = new ConcurrentHashMap<>();
    private static final Random random = new Random();

    static void register() {
        reset();
        StubServer.page("switch.shtml", p -> {
            StringBuilder data = new StringBuilder();
            for (String name : p.get("typeNames").split(",")) {
                if (switches.containsKey(name)) {
                    data.append(data.length() == 0 ? "" : ",").append(quote(name)).append(':').append(quote(switches.get(name)));
                }
            }
            return "{\"code\":\"e1000\",\"message\":\"ok\",\"data\":{" + data + "}}";
        });
        StubServer.page("checkUserName.shtml", p -> accounts.containsKey(p.get("userName"))
                ? answer("eaa022", "account exists") : answer("eaa013", "account does not exist"));
        StubServer.page("checkBind.shtml", p -> {
            String name = bindings.get(p.get("thirdPlate") + ":" + p.get("thirdPlateId"));
            return ok("{\"bind\":" + (name != null) + ",\"userName\":" + quote(name == null ? "" : name) + "}");
        });
        StubServer.page("getUserInfoByUsername.shtml", p -> {
            Account account = accounts.get(p.get("userName"));
            return account == null ? answer("eaa013", "account does not exist")
                    : ok("{\"email\":" + quote(account.email) + ",\"telephone\":" + quote(account.telephone) + "}");
        });
        StubServer.page("registerVerifyCode.shtml", p -> send(p.get("phone"), p.get("userName")));
        StubServer.page("updatePasswordVerifyCode.shtml", p -> {
            Account account = accounts.get(p.get("userName"));
            String target = p.get("phone");
            if (account == null || !(target.equals(account.email) || target.equals(account.telephone))) {
                return answer("e1004", "not bound to this account");
            }
            return send(target, p.get("userName"));
        });
        StubServer.page("authPhoneVerifyCode.shtml", p -> codeMatches(p.get("phone"), p.get("verifyCode"))
                ? ok("{}") : answer("e1003", "wrong verification code"));
        StubServer.page("authEmailVerifyCode.shtml", p -> codeMatches(p.get("email"), p.get("verifyCode"))
                ? ok("{}") : answer("e1003", "wrong verification code"));
        StubServer.page("bindEmail.shtml", p -> {
            String[] sent = codes.get(p.get("email"));
            if (!codeMatches(p.get("email"), p.get("verifyCode"))) {
                return answer("e1003", "wrong verification code");
            }
            Account account = accounts.get(sent[1]);
            if (account == null || !account.password.equals(p.get("password"))) {
                return answer("e1002", "wrong password");
            }
            account.email = p.get("email");
            codes.remove(p.get("email"));
            return ok("{}");
        });
        StubServer.page("changePassword.shtml", p -> {
            Account account = accounts.get(p.get("userName"));
            if (account == null || !account.password.equals(p.get("oldPassword"))) {
                return answer("e1002", "wrong password");
            }
            account.password = p.get("newPassword");
            return ok("{}");
        });
        StubServer.page("changePasswordByCaptcha.shtml", p -> {
            for (Map.Entry<String, String[]> sent : codes.entrySet()) {
                if (sent.getValue()[1].equals(p.get("userName")) && sent.getValue()[0].equals(p.get("verifyCode"))) {
                    accounts.get(p.get("userName")).password = p.get("password");
                    codes.remove(sent.getKey());
                    return ok("{}");
                }
            }
            return answer("e1003", "wrong verification code");
        });
        StubServer.page("register.shtml", p -> {
            String name = p.get("phone").isEmpty() ? p.get("userName") : p.get("phone");
            String refused = captchaRefused("REGISTER", p.get("gcmResult"));
            if (refused == null && accounts.containsKey(name)) {
                refused = answer("eaa022", "account exists");
            } else if (refused == null && !p.get("phone").isEmpty() && !codeMatches(name, p.get("phoneCode"))) {
                refused = answer("e1003", "wrong verification code");
            }
            if (refused != null) {
                failures.merge("REGISTER", 1, Integer::sum);
                return refused;
            }
            Account account = new Account();
            account.password = p.get("password");
            account.telephone = p.get("phone").isEmpty() ? null : name;
            accounts.put(name, account);
            codes.remove(name);
            return session("REGISTER", account);
        });
        StubServer.page("login.shtml", p -> {
            Account account = accounts.get(p.get("userName"));
            String refused = captchaRefused("LOGIN", p.get("gcmResult"));
            if (refused == null && account == null) {
                refused = answer("eaa013", "account does not exist");
            } else if (refused == null && !account.password.equals(p.get("password"))
                    && !(p.get("password").isEmpty() && !p.get("esgLoginToken").isEmpty() && p.get("esgLoginToken").equals(account.token))) {
                refused = answer("e1002", "wrong password");
            }
            if (refused != null) {
                failures.merge("LOGIN", 1, Integer::sum);
                return refused;
            }
            return session("LOGIN", account);
        });
        StubServer.page("thirdLogin.shtml", p -> {
            if (p.get("thirdPlateId").isEmpty()) {
                return answer("e1001", "no user id");
            }
            return session("THIRD", accounts.computeIfAbsent(p.get("thirdPlate") + ":" + p.get("thirdPlateId"), k -> {
                Account account = new Account();
                account.password = UUID.randomUUID().toString();
                return account;
            }));
        });
        StubServer.page("bindAccount.shtml", p -> {
            String device = p.get("thirdPlate") + ":" + p.get("thirdPlateId");
            String name = p.get("phone").isEmpty() ? p.get("userName") : p.get("phone");
            Account account = accounts.get(name);
            if (bindings.containsKey(device)) {
                return answer("e1005", "device already bound");
            } else if (!p.get("phone").isEmpty() && (account != null || !codeMatches(name, p.get("verifyCode")))) {
                return account != null ? answer("eaa022", "account exists") : answer("e1003", "wrong verification code");
            } else if (account != null && !account.password.equals(p.get("password"))) {
                return answer("e1002", "wrong password");
            }
            if (account == null) {
                account = new Account();
                account.password = p.get("password");
                account.telephone = p.get("phone").isEmpty() ? null : name;
                accounts.put(name, account);
            }
            codes.remove(name);
            bindings.put(device, name);
            return ok("{}");
        });
        StubServer.page("getCaptcha.shtml", p -> {
            String code = String.valueOf(1000 + random.nextInt(9000));
            captchas.put(p.get("purpose"), code);
            return Base64.getEncoder().encodeToString(png(code));
        });
    }

    /** Empties the accounts, bindings and codes and sets the switches to their defaults. */
    public static void reset() {
        accounts.clear();
        bindings.clear();
        codes.clear();
        captchas.clear();
        failures.clear();
        switches.put("login", "{\"logintype\":[{\"logintype\":\"mac\",\"order\":1},{\"logintype\":\"phonelogin\",\"order\":2},"
                + "{\"logintype\":\"efun\",\"order\":3},{\"logintype\":\"google\",\"order\":4},{\"logintype\":\"fb\",\"order\":5},"
                + "{\"logintype\":\"twitter\",\"order\":6},{\"logintype\":\"vk\",\"order\":7}]}");
        switches.put("buddy", "{\"isEs\":\"false\"}");
    }

    private static String send(String target, String account) {
        if (target == null || target.isEmpty()) {
            return answer("e1001", "no phone or email");
        }
        String code = String.valueOf(100000 + random.nextInt(900000));
        codes.put(target, new String[]{code, account});
        System.out.println("login stand-in: code " + code + " sent to " + target);
        return ok("{}");
    }

    private static boolean codeMatches(String target, String code) {
        String[] sent = codes.get(target);
        return sent != null && sent[0].equals(code);
    }

    /** eaa058 when this purpose has failed twice and the captcha given is not the one shown. */
    private static String captchaRefused(String purpose, String captcha) {
        if (failures.getOrDefault(purpose, 0) < 2 || (captcha != null && captcha.equals(captchas.get(purpose)))) {
            return null;
        }
        return answer("eaa058", "please enter the verification code");
    }

    private static String session(String purpose, Account account) {
        failures.remove(purpose);
        captchas.remove(purpose);
        account.token = UUID.randomUUID().toString();
        return ok("{\"sessionToken\":" + quote(account.token) + ",\"status\":\"1\",\"event\":\"\"}");
    }

    private static String ok(String data) {
        return "{\"code\":\"e1000\",\"message\":\"ok\",\"data\":" + data + "}";
    }

    private static String answer(String code, String message) {
        return "{\"code\":\"" + code + "\",\"message\":" + quote(message) + "}";
    }

    private static String quote(String s) {
        return s == null ? "null" : "\"" + s.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    /** The code as seven-segment digits, dark on light. */
    private static byte[] png(String code) throws Exception {
        int[] segments = {0x3F, 0x06, 0x5B, 0x4F, 0x66, 0x6D, 0x7D, 0x07, 0x7F, 0x6F};
        int[][] rects = {{2, 0, 8, 2}, {10, 2, 2, 8}, {10, 12, 2, 8}, {2, 20, 8, 2}, {0, 12, 2, 8}, {0, 2, 2, 8}, {2, 10, 8, 2}};
        BufferedImage image = new BufferedImage(20 * code.length() + 8, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, image.getWidth(), image.getHeight());
        g.setColor(new Color(0x333333));
        for (int i = 0; i < code.length(); i++) {
            int bits = segments[code.charAt(i) - '0'];
            for (int s = 0; s < 7; s++) {
                if ((bits >> s & 1) != 0) {
                    g.fillRect(6 + 20 * i + rects[s][0], 4 + rects[s][1], rects[s][2], rects[s][3]);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
