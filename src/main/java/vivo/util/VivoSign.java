package vivo.util;

import android.text.TextUtils;

import com.vivo.unionsdk.open.VivoPayInfo;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.util.UUID;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import vivo.VivoApi;
import vivo.sdk.OrderItem;

/** 生成订单的支付信息与签名 */
public class VivoSign {

	public static VivoPayInfo createPayInfo(String uid, OrderItem item) {
		// A random UUID without dashes gives a 32-character hex order number.
		String cpOrderNumber = UUID.randomUUID().toString().replace("-", "");
		String amount = String.valueOf(item.price);
		// The fields are joined in this order; any other order or value gives a different
		// signature.
		String signature = sign(VivoApi.appkey, VivoApi.appid, cpOrderNumber, amount, item.name, item.desc, uid);
		return new VivoPayInfo(cpOrderNumber, amount, item.name, item.desc, VivoApi.appid, uid, signature);
	}

	/** HmacSHA256(key) over the fields joined with '&', in hex */
	public static String sign(String key, String... fields) {
		try {
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "HmacSHA256"));
			// Example: fields "a" and "b" sign the text "a&b".
			byte[] hash = mac.doFinal(TextUtils.join("&", fields).getBytes(StandardCharsets.UTF_8));
			// BigInteger drops leading zero bytes, so %064x pads the result back to 64 hex digits.
			return String.format("%064x", new BigInteger(1, hash));
		} catch (GeneralSecurityException e) {
			// Thrown when HmacSHA256 is unavailable or the key is rejected.
			throw new IllegalStateException(e);
		}
	}
}
