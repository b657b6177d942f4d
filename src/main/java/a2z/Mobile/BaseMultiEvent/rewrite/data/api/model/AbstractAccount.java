/*
 * Holds an immutable account of email, password, first name and last name, none of which may be
 * null. The constructor and every builder setter reject null at once. The builder's build() also
 * lists every field that was never set, then creates an AccountData. equals and hashCode use the
 * same four values, so records with equal fields compare and hash alike.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

abstract class AbstractAccount extends Account {

    /**
     * Final and non-null after construction, so the getters, equals and hashCode use them without
     * null checks.
     */
    private final String Email;
    private final String Password;
    private final String FName;
    private final String LName;

    AbstractAccount(
            String Email,
            String Password,
            String FName,
            String LName) {
        // Checks run in parameter order, so only the first null is reported: a null Password and a
        // null LName give "Null Password".
        if (Email == null) {
            throw new NullPointerException("Null Email");
        }
        this.Email = Email;
        if (Password == null) {
            throw new NullPointerException("Null Password");
        }
        this.Password = Password;
        if (FName == null) {
            throw new NullPointerException("Null FName");
        }
        this.FName = FName;
        if (LName == null) {
            throw new NullPointerException("Null LName");
        }
        this.LName = LName;
    }

    @Override
    public String getEmail() {
        return Email;
    }

    @Override
    public String getPassword() {
        return Password;
    }

    @Override
    public String getFirstName() {
        return FName;
    }

    @Override
    public String getLastName() {
        return LName;
    }

    @Override
    public String toString() {
        return "Account{"
                + "Email=" + Email + ", "
                + "Password=" + Password + ", "
                + "FName=" + FName + ", "
                + "LName=" + LName
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Compares through the Account getters rather than the fields, so any Account whose four
        // getters return equal strings matches, not only an AccountData.
        if (o instanceof Account) {
            Account that = (Account) o;
            return (this.Email.equals(that.getEmail()))
                    && (this.Password.equals(that.getPassword()))
                    && (this.FName.equals(that.getFirstName()))
                    && (this.LName.equals(that.getLastName()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // For each field in a fixed order, h is multiplied by 1000003 and the field's hash is
        // XORed in; int overflow wraps silently. If the email hashes to 97, h is 1000003 ^ 97 =
        // 999970 after the first field.
        int h = 1;
        h *= 1000003;
        h ^= Email.hashCode();
        h *= 1000003;
        h ^= Password.hashCode();
        h *= 1000003;
        h ^= FName.hashCode();
        h *= 1000003;
        h ^= LName.hashCode();
        return h;
    }

    /**
     * Mutable builder whose fields stay null until a setter runs. The setters refuse null, so a
     * null field here means it was never set.
     */
    static final class AbstractAccountBuilder extends Account.AccountBuilder {
        private String Email;
        private String Password;
        private String FName;
        private String LName;

        @Override
        public AccountBuilder setEmail(String Email) {
            if (Email == null) {
                throw new NullPointerException("Null Email");
            }
            this.Email = Email;
            return this;
        }

        @Override
        public AccountBuilder setPassword(String Password) {
            if (Password == null) {
                throw new NullPointerException("Null Password");
            }
            this.Password = Password;
            return this;
        }

        @Override
        public AccountBuilder setFirstName(String FName) {
            if (FName == null) {
                throw new NullPointerException("Null FName");
            }
            this.FName = FName;
            return this;
        }

        @Override
        public AccountBuilder setLastName(String LName) {
            if (LName == null) {
                throw new NullPointerException("Null LName");
            }
            this.LName = LName;
            return this;
        }

        @Override
        public Account build() {
            // Collects every unset name instead of stopping at the first: with Email and LName
            // unset, the message is "Missing required properties: Email LName".
            String missing = "";
            if (this.Email == null) {
                missing += " Email";
            }
            if (this.Password == null) {
                missing += " Password";
            }
            if (this.FName == null) {
                missing += " FName";
            }
            if (this.LName == null) {
                missing += " LName";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            return new a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.AccountData(
                    this.Email,
                    this.Password,
                    this.FName,
                    this.LName);
        }
    }

}
