/*
 * Holds seven login strings as final, non-null fields: member ID, password, email, badge ID,
 * e-code, integration type and login type. Nulls are refused by the constructor and by each
 * builder setter. build() lists every field that was never set before it constructs a
 * LoginModelData. equals and hashCode cover the same seven values in the same order, so they stay
 * consistent.
 */
package a2z.Mobile.BaseMultiEvent.rewrite.data.api.model;

abstract class LoginModelBase extends LoginModel {

    /**
     * Each is assigned once in the constructor after its null check, so later methods use them
     * without guards.
     */
    private final String MemberID;
    private final String Password;
    private final String EmailAddress;
    private final String BadgeID;
    private final String ECode;
    private final String IntegrationType;
    private final String LoginType;

    /**
     * Package-private, so outside this package instances come only from the builder or the Gson
     * adapter.
     */
    LoginModelBase(
            String MemberID,
            String Password,
            String EmailAddress,
            String BadgeID,
            String ECode,
            String IntegrationType,
            String LoginType) {
        // Each check comes before its assignment, and the checks run in parameter order, so only
        // the first null is reported: nulls in ECode and LoginType produce "Null ECode".
        if (MemberID == null) {
            throw new NullPointerException("Null MemberID");
        }
        this.MemberID = MemberID;
        if (Password == null) {
            throw new NullPointerException("Null Password");
        }
        this.Password = Password;
        if (EmailAddress == null) {
            throw new NullPointerException("Null EmailAddress");
        }
        this.EmailAddress = EmailAddress;
        if (BadgeID == null) {
            throw new NullPointerException("Null BadgeID");
        }
        this.BadgeID = BadgeID;
        if (ECode == null) {
            throw new NullPointerException("Null ECode");
        }
        this.ECode = ECode;
        if (IntegrationType == null) {
            throw new NullPointerException("Null IntegrationType");
        }
        this.IntegrationType = IntegrationType;
        if (LoginType == null) {
            throw new NullPointerException("Null LoginType");
        }
        this.LoginType = LoginType;
    }

    @Override
    public String getMemberId() {
        return MemberID;
    }

    @Override
    public String getPassword() {
        return Password;
    }

    @Override
    public String getEmailAddress() {
        return EmailAddress;
    }

    @Override
    public String getBadgeId() {
        return BadgeID;
    }

    @Override
    public String getECode() {
        return ECode;
    }

    @Override
    public String getIntegrationType() {
        return IntegrationType;
    }

    @Override
    public String getLoginType() {
        return LoginType;
    }

    @Override
    public String toString() {
        return "LoginModel{"
                + "MemberID=" + MemberID + ", "
                + "Password=" + Password + ", "
                + "EmailAddress=" + EmailAddress + ", "
                + "BadgeID=" + BadgeID + ", "
                + "ECode=" + ECode + ", "
                + "IntegrationType=" + IntegrationType + ", "
                + "LoginType=" + LoginType
                + "}";
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        // Accepts any LoginModel and compares through its getters, so another implementation with
        // the same seven strings compares equal from this side.
        if (o instanceof LoginModel) {
            LoginModel that = (LoginModel) o;
            // This object's fields are never null, so a null from the other side's getter just
            // makes equals false. The && chain stops at the first field that differs.
            return (this.MemberID.equals(that.getMemberId()))
                    && (this.Password.equals(that.getPassword()))
                    && (this.EmailAddress.equals(that.getEmailAddress()))
                    && (this.BadgeID.equals(that.getBadgeId()))
                    && (this.ECode.equals(that.getECode()))
                    && (this.IntegrationType.equals(that.getIntegrationType()))
                    && (this.LoginType.equals(that.getLoginType()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Starts at 1, then for each field in declaration order multiplies by 1000003 and XORs in
        // the field's hash; overflow wraps. Because of the fixed order, swapping two differing
        // values generally changes the result. With a member ID hashing to 97, h is 999970 after
        // the first field.
        int h = 1;
        h *= 1000003;
        h ^= MemberID.hashCode();
        h *= 1000003;
        h ^= Password.hashCode();
        h *= 1000003;
        h ^= EmailAddress.hashCode();
        h *= 1000003;
        h ^= BadgeID.hashCode();
        h *= 1000003;
        h ^= ECode.hashCode();
        h *= 1000003;
        h ^= IntegrationType.hashCode();
        h *= 1000003;
        h ^= LoginType.hashCode();
        return h;
    }

    /**
     * Mutable counterpart to the final fields. Each stays null until its setter is called, and the
     * setters refuse null, so a null here always means never set.
     */
    static final class LoginModelBaseBuilder extends LoginModelBuilder {
        private String MemberID;
        private String Password;
        private String EmailAddress;
        private String BadgeID;
        private String ECode;
        private String IntegrationType;
        private String LoginType;

        /**
         * Returns this so calls can chain, as defaultBuilder does. A null argument throws at once
         * rather than at build time.
         */
        @Override
        public LoginModelBuilder setMemberId(String MemberID) {
            if (MemberID == null) {
                throw new NullPointerException("Null MemberID");
            }
            this.MemberID = MemberID;
            return this;
        }

        @Override
        public LoginModelBuilder setPassword(String Password) {
            if (Password == null) {
                throw new NullPointerException("Null Password");
            }
            this.Password = Password;
            return this;
        }

        @Override
        public LoginModelBuilder setEmailAddress(String EmailAddress) {
            if (EmailAddress == null) {
                throw new NullPointerException("Null EmailAddress");
            }
            this.EmailAddress = EmailAddress;
            return this;
        }

        @Override
        public LoginModelBuilder setBadgeId(String BadgeID) {
            if (BadgeID == null) {
                throw new NullPointerException("Null BadgeID");
            }
            this.BadgeID = BadgeID;
            return this;
        }

        @Override
        public LoginModelBuilder setECode(String ECode) {
            if (ECode == null) {
                throw new NullPointerException("Null ECode");
            }
            this.ECode = ECode;
            return this;
        }

        @Override
        public LoginModelBuilder setIntegrationType(String IntegrationType) {
            if (IntegrationType == null) {
                throw new NullPointerException("Null IntegrationType");
            }
            this.IntegrationType = IntegrationType;
            return this;
        }

        @Override
        public LoginModelBuilder setLoginType(String LoginType) {
            if (LoginType == null) {
                throw new NullPointerException("Null LoginType");
            }
            this.LoginType = LoginType;
            return this;
        }

        @Override
        public LoginModel build() {
            // Gathers all unset names in declaration order before failing. A fresh builder with
            // only setMemberId called reports "Missing required properties: Password EmailAddress
            // BadgeID ECode IntegrationType LoginType".
            String missing = "";
            if (this.MemberID == null) {
                missing += " MemberID";
            }
            if (this.Password == null) {
                missing += " Password";
            }
            if (this.EmailAddress == null) {
                missing += " EmailAddress";
            }
            if (this.BadgeID == null) {
                missing += " BadgeID";
            }
            if (this.ECode == null) {
                missing += " ECode";
            }
            if (this.IntegrationType == null) {
                missing += " IntegrationType";
            }
            if (this.LoginType == null) {
                missing += " LoginType";
            }
            if (!missing.isEmpty()) {
                throw new IllegalStateException("Missing required properties:" + missing);
            }
            // All seven values are non-null at this point, so the LoginModelBase constructor
            // checks cannot fail here.
            return new a2z.Mobile.BaseMultiEvent.rewrite.data.api.model.LoginModelData(
                    this.MemberID,
                    this.Password,
                    this.EmailAddress,
                    this.BadgeID,
                    this.ECode,
                    this.IntegrationType,
                    this.LoginType);
        }
    }

}
