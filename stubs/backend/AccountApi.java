// Backend stand-in for the app (not the real server): accounts, SMS codes, tokens, profile,
// identity audits and the IM / cloud secrets (api.md sections 2 and 13).
// Passwords arrive as the hex AES ciphertext of app/helper/AesCipher; they are stored and compared as is.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HexFormat;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import java.util.stream.Stream;

import static backend.Http.map;

final class AccountApi {
    private final Store store;

    AccountApi(Store store) {
        this.store = store;
    }

    /** UserInformationResponse: the fields of UserInfoTable, by the same names. */
    static Map<String, Object> userView(Store.User u, Req r) {
        String address = Stream.of(u.province, u.city, u.area, u.town)
                .filter(s -> s != null && !s.isBlank()).collect(Collectors.joining(" "));
        return map("id", u.id, "nickname", u.displayName(), "avatar", r.abs(u.avatar), "phone", u.phone,
                "birthdayString", u.birthday == null ? "" : u.birthday, "anchor", u.anchor, "identity", u.identity,
                "name", u.nickname, "gender", u.gender, "description", u.description, "plantField", u.plantField,
                "province", u.province, "city", u.city, "area", u.area, "town", u.town, "address", address,
                "professionId", u.professionId, "professionDesc", u.professionDesc,
                "isExpert", u.expert, "isVipFarmer", u.vipFarmer, "createdAt", u.createdAt);
    }

    /** Login data: the UserInformationResponse fields plus "token". */
    private Map<String, Object> session(Store.User u, Req r) {
        Map<String, Object> m = userView(u, r);
        m.put("token", store.issueToken(u));
        return m;
    }

    private static String phone(JsonObject b) {
        String p = Http.required(b, "手机号", "phone");
        if (!p.matches("1\\d{10}")) {
            throw Http.bad("手机号格式不正确 (phone must be 11 digits starting with 1)");
        }
        return p;
    }

    // POST api/user/phoneCode {phone, type}
    Object phoneCode(Req r) {
        JsonObject b = r.json();
        String type = Http.str(b, "type");
        store.sendSms(phone(b), type == null ? "" : type);
        return null;
    }

    // POST api/user/register {password, phone, code}
    Object register(Req r) {
        JsonObject b = r.json();
        String phone = phone(b);
        String password = Http.required(b, "密码", "password");
        String code = Http.required(b, "验证码", "code");
        if (store.userByPhone(phone) != null) {
            throw Http.bad("该手机号已注册 (phone already registered)");
        }
        store.checkSms(phone, code);
        Store.User u = store.newUser();
        store.setPhone(u, phone);
        u.password = password;
        u.nickname = "用户" + phone.substring(7);
        store.message(u.id, Store.MSG_SYSTEM, "欢迎加入", "注册成功，欢迎使用！");
        return session(u, r);
    }

    // POST api/user/login {phone, password}
    Object login(Req r) {
        JsonObject b = r.json();
        String phone = Http.required(b, "手机号", "phone");
        String password = Http.required(b, "密码", "password");
        Store.User u = store.userByPhone(phone);
        if (u == null || u.password == null || !u.password.equals(password)) {
            throw Http.bad("手机号或密码错误 (wrong phone or password)");
        }
        return session(u, r);
    }

    // POST api/user/vxLogin {code}: a code signs in once; the WeChat stand-in's code ("wxcode_<random>.<user>")
    // names the WeChat user after the dot, as WeChat's exchange of the code would: the same user, the same account.
    Object vxLogin(Req r) {
        String code = Http.required(r.json(), "微信授权码", "code");
        if (!store.usedWxCodes.add(code)) {
            throw Http.bad("微信授权码已使用 (code already used)");
        }
        String openId = code.substring(code.indexOf('.') + 1);
        Store.User u = store.users.values().stream().filter(x -> openId.equals(x.wxOpenId)).findFirst().orElse(null);
        if (u == null) {
            u = store.newUser();
            u.wxOpenId = openId;
            u.nickname = "微信用户" + u.id;
        }
        return session(u, r);
    }

    // POST api/user/bindPhone/check {phone} -> {status: the phone already has an account with a password}
    Object bindPhoneCheck(Req r) {
        Store.User u = store.userByPhone(phone(r.json()));
        return map("status", u != null && u.password != null);
    }

    // POST api/user/bindPhone {code, againPassword, password, phone}, with the WeChat login's token.
    Object bindPhone(Req r) {
        Store.User current = r.user();
        JsonObject b = r.json();
        String phone = phone(b);
        String code = Http.required(b, "验证码", "code");
        Store.User owner = store.userByPhone(phone);
        if (owner != null && owner != current) {
            store.checkSms(phone, code);
            // The phone's account takes over the WeChat sign-in; the bare WeChat account goes.
            String openId = current.wxOpenId;
            if (current.phone == null) {
                store.deleteUser(current);
            } else {
                current.wxOpenId = null;
            }
            owner.wxOpenId = openId;
            store.dropToken(r.token());
            return session(owner, r);
        }
        String password = Http.required(b, "密码", "password");
        if (!password.equals(Http.str(b, "againPassword"))) {
            throw Http.bad("两次输入的密码不一致 (passwords differ)");
        }
        store.checkSms(phone, code);
        store.setPhone(current, phone);
        current.password = password;
        store.dropToken(r.token());
        return session(current, r);
    }

    // PUT api/user/forgetPassword {phone, password, code}
    Object forgetPassword(Req r) {
        JsonObject b = r.json();
        String phone = phone(b);
        String password = Http.required(b, "密码", "password");
        String code = Http.required(b, "验证码", "code");
        Store.User u = store.userByPhone(phone);
        if (u == null) {
            throw Http.bad("该手机号未注册 (no account with this phone)");
        }
        store.checkSms(phone, code);
        u.password = password;
        store.dropTokens(u.id);
        return null;
    }

    // PUT api/user/password {phone, password, code} (logged in)
    Object updatePassword(Req r) {
        Store.User u = r.user();
        JsonObject b = r.json();
        String phone = phone(b);
        String password = Http.required(b, "密码", "password");
        String code = Http.required(b, "验证码", "code");
        if (!phone.equals(u.phone)) {
            throw Http.bad("手机号与当前账号不符 (not this account's phone)");
        }
        store.checkSms(phone, code);
        u.password = password;
        return null;
    }

    // GET api/user/professions -> [UserProfessionsResponse {id, desc}]
    Object professions(Req r) {
        return store.list("professions");
    }

    // PUT api/user (UserInformationRequest): every field present and non-null is applied.
    Object changeInformation(Req r) {
        Store.User u = r.user();
        JsonObject b = r.json();
        String v;
        // The app sends the nickname typed on the profile as "name".
        if ((v = Http.str(b, "nickname", "name")) != null) {
            u.nickname = v.trim();
        }
        if ((v = Http.str(b, "avatar")) != null) {
            u.avatar = v.trim();
        }
        if ((v = Http.str(b, "remark", "description")) != null) {
            u.description = v.trim();
        }
        if ((v = Http.str(b, "province")) != null) {
            u.province = v.trim();
        }
        if ((v = Http.str(b, "city")) != null) {
            u.city = v.trim();
        }
        if ((v = Http.str(b, "area")) != null) {
            u.area = v.trim();
        }
        if ((v = Http.str(b, "town")) != null) {
            u.town = v.trim();
        }
        if ((v = Http.str(b, "plantField")) != null) {
            u.plantField = v.trim();
        }
        if ((v = Http.str(b, "birthday", "birthdayString")) != null) {
            u.birthday = v.trim();
        }
        Long gender = Http.lng(b, "gender");
        if (gender != null) {
            u.gender = gender.intValue();
        }
        // The profession picked on PerfectInformation (a UserProfessionsResponse id); an "identity"
        // array is not taken here: identities come from passed audits.
        Long profession = Http.lng(b, "identityId", "professionId", "identity");
        if (profession != null) {
            JsonObject p = store.need("professions", profession, "职业");
            u.professionId = profession;
            u.professionDesc = Http.s(p, "desc");
        }
        return userView(u, r);
    }

    // GET api/user/detail
    Object detail(Req r) {
        return userView(r.user(), r);
    }

    // GET api/authAudit -> AuthAuditResponse, or no data when never submitted
    Object getAudit(Req r) {
        Store.Audit a = store.audits.get(r.user().id);
        if (a == null) {
            return null;
        }
        return map("status", a.status, "identity", a.identity, "passIdentity", a.passIdentity,
                "notPassIdentity", a.notPassIdentity, "realName", a.realName, "idCardNumber", a.idCardNumber,
                "idCardPhotoFront", r.abs(a.idCardPhotoFront), "idCardPhotoBack", r.abs(a.idCardPhotoBack),
                "rejectReason", a.rejectReason, "editable", a.status != Store.AUDIT_REVIEW,
                "submittedAt", a.submittedAt);
    }

    // POST api/authAudit/check {code, phone}: the SMS step before submitting an audit.
    Object checkAuth(Req r) {
        Store.User u = r.user();
        JsonObject b = r.json();
        String phone = phone(b);
        store.checkSms(phone, Http.required(b, "验证码", "code"));
        u.authCheckedAt = System.currentTimeMillis();
        return null;
    }

    // POST api/authAudit (AuthAuditRequest)
    Object submitAudit(Req r) {
        Store.User u = r.user();
        JsonObject b = r.json();
        if (System.currentTimeMillis() - u.authCheckedAt > 30 * 60_000L) {
            throw Http.bad("请先完成短信验证 (verify the SMS code first)");
        }
        Store.Audit old = store.audits.get(u.id);
        if (old != null && old.status == Store.AUDIT_REVIEW) {
            throw Http.bad("认证审核中，请勿重复提交 (an audit is already under review)");
        }
        Store.Audit a = new Store.Audit();
        a.userId = u.id;
        a.realName = Http.required(b, "真实姓名", "realName");
        a.idCardNumber = Http.required(b, "身份证号", "idCardNumber").toUpperCase();
        if (!a.idCardNumber.matches("\\d{17}[\\dX]|\\d{15}")) {
            throw Http.bad("身份证号格式不正确 (bad ID card number)");
        }
        a.idCardPhotoFront = Http.required(b, "身份证正面照片", "idCardPhotoFront");
        a.idCardPhotoBack = Http.required(b, "身份证反面照片", "idCardPhotoBack");
        a.identity = Http.strList(b, "identity");
        if (a.identity.isEmpty()) {
            throw Http.bad("请选择认证身份 (identity is required)");
        }
        a.submittedAt = System.currentTimeMillis();
        u.authCheckedAt = 0;
        store.audits.put(u.id, a);
        store.message(u.id, Store.MSG_AUDIT, "身份认证已提交", "您的认证资料已提交，请等待审核。");
        if (store.autoApproveAudits) {
            store.review(u, a.identity, null);
        }
        return null;
    }

    // POST api/user/logout
    Object logout(Req r) {
        r.user();
        store.dropToken(r.token());
        return null;
    }

    // DELETE api/user
    Object deleteAccount(Req r) {
        store.deleteUser(r.user());
        return null;
    }

    // POST api/user/registrationId {registrationId}
    Object registrationId(Req r) {
        r.user().registrationId = Http.required(r.json(), "registrationId", "registrationId");
        return null;
    }

    // GET api/supplier/tencent/secret -> SecretResponse {appId, secretId, secretKey}
    Object secret(Req r) {
        return store.seed.getAsJsonObject("tencentSecret");
    }

    // GET api/supplier/im/userSig -> {sdkAppId, userId, userSig}: an HMAC of the user id under the seed key.
    Object userSig(Req r) throws Exception {
        Store.User u = r.user();
        String key = Http.s(store.seed.getAsJsonObject("tencentSecret"), "secretKey");
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
        String sig = HexFormat.of().formatHex(mac.doFinal(String.valueOf(u.id).getBytes(StandardCharsets.UTF_8)));
        JsonElement app = store.seed.get("imSdkAppId");
        return map("sdkAppId", app == null ? 0 : app.getAsLong(), "userId", String.valueOf(u.id), "userSig", sig);
    }

    static List<Object> userBriefs(List<Store.User> users, Req r) {
        List<Object> out = new ArrayList<>();
        for (Store.User u : users) {
            out.add(map("id", u.id, "nickname", u.displayName(), "avatar", r.abs(u.avatar), "description", u.description));
        }
        return out;
    }
}
