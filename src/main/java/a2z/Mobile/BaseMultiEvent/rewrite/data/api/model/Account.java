/*
 * Abstract value used as the body of an account registration. builder() returns the
 * AbstractAccount builder and typeAdapter() supplies AccountData's Gson adapter, so callers create
 * and serialize accounts without naming either concrete class.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;

public abstract class Account {

    public static AccountBuilder builder() {
        return new AbstractAccount.AbstractAccountBuilder();
    }

    public static TypeAdapter<Account> typeAdapter(Gson gson) {
        return new AccountData.AccountTypeAdapter(gson);
    }

    public abstract String getEmail();

    public abstract String getPassword();

    public abstract String getFirstName();

    public abstract String getLastName();

    /**
     * Each setter returns the builder so calls chain, as register does with first name, last name,
     * email and password before build.
     */
    public abstract static class AccountBuilder {
        public abstract AccountBuilder setEmail(String value);

        public abstract AccountBuilder setPassword(String value);

        public abstract AccountBuilder setFirstName(String value);

        public abstract AccountBuilder setLastName(String value);

        public abstract Account build();
    }
}
