package query;

import android.os.Bundle;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Turns the string entries of a Bundle into a URL query, "key=value&key=value". Entries without a
 * value are left out; values are URL-encoded.
 */
public final class QueryBuilder {
    public static String buildQuery(Bundle params) {
        StringBuilder query = new StringBuilder();
        // Keys come in whatever order keySet gives, which need not be the order they were put into
        // the Bundle.
        for (String key : params.keySet()) {
            String value = params.getString(key);
            if (value == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            try {
                // Only values are encoded and keys are appended as they are; e.g. key q with value
                // a b&c gives q=a+b%26c.
                query.append(key).append('=').append(URLEncoder.encode(value, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }
        return query.toString();
    }
}
