/*
 * Public face of an immutable login request, made of abstract getters, an abstract builder, and
 * factories that keep the package-private LoginModelBase and LoginModelData implementations
 * hidden.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class LoginModel {

    /**
     * Every field starts as an empty string except login type, which is "0". build() therefore
     * succeeds with no further setters, and callers override only what they need.
     */
    public static LoginModelBuilder defaultBuilder() {
        return new LoginModelBase.LoginModelBaseBuilder().setBadgeId("").setPassword("").setEmailAddress("").setECode("").setIntegrationType("").setLoginType("0").setMemberId("");
    }

    /**
     * Returns a new adapter on each call; it takes its String adapters from the given Gson.
     */
    public static TypeAdapter<LoginModel> typeAdapter(Gson gson) {
        return new LoginModelData.LoginModelTypeAdapter(gson);
    }

    public abstract String getMemberId();

    public abstract String getPassword();

    public abstract String getEmailAddress();

    public abstract String getBadgeId();

    public abstract String getECode();

    public abstract String getIntegrationType();

    public abstract String getLoginType();

    public abstract static class LoginModelBuilder {
        public abstract LoginModelBuilder setMemberId(String value);

        public abstract LoginModel build();

        public abstract LoginModelBuilder setPassword(String value);

        public abstract LoginModelBuilder setEmailAddress(String value);

        public abstract LoginModelBuilder setBadgeId(String value);

        public abstract LoginModelBuilder setECode(String value);

        public abstract LoginModelBuilder setIntegrationType(String value);

        public abstract LoginModelBuilder setLoginType(String value);
    }
}
