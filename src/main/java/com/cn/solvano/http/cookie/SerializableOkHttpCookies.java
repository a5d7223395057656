/*
 * Wraps an OkHttp Cookie so it can go through Java serialization, writing its fields by hand
 * because both Cookie fields are transient. writeObject records nine values in a fixed order, and
 * readObject must read them back in that same order before rebuilding a Cookie with
 * Cookie.Builder. The rebuilt cookie goes into clientCookies because the final cookies field
 * cannot be assigned outside the constructor, and getCookies returns whichever of the two is set.
 */
package com.cn.solvano.http.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    private final transient Cookie cookies;
    private transient Cookie clientCookies;

    public SerializableOkHttpCookies(Cookie cookies)
    {
        this.cookies=cookies;
    }
    /**
     * Prefers clientCookies, which only readObject sets, so an instance built through the
     * constructor returns the wrapped cookie.
     */
    public Cookie getCookies() {
        Cookie bestCookies = cookies;
        if (clientCookies != null) {
            bestCookies = clientCookies;
        }
        return bestCookies;
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException{
        String name= (String) in.readObject();
        String value= (String) in.readObject();
        long expiresAt=in.readLong();
        String domain= (String) in.readObject();
        String path= (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent flag is read but not applied
        in.readBoolean();
        Cookie.Builder builder=new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiresAt);
        // hostOnlyDomain makes the rebuilt cookie match only that exact host, while domain also
        // lets subdomains match.
        builder=hostOnly?builder.hostOnlyDomain(domain):builder.domain(domain);
        builder=builder.path(path);
        builder=secure?builder.secure():builder;
        builder=httpOnly?builder.httpOnly():builder;
        clientCookies=builder.build();
    }
}
